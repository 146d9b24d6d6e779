package com.drasavel.anandnogarbo;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Shows one of two texts chosen by the "btn" extra, scaled to the screen width, with a banner ad
 * and MusicService playback controls.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Intent for Music Service.
     */
    private Intent playIntent;

    /**
     * Music Service.
     */
    private MusicService musicService;

    /**
     * Handler using Runnable for Music Controller seeking.
     */
    private Handler handler = new Handler();

    /**
     * Is first play.
     */
    private boolean isFirstPlay = true;

    /**
     * Flag for if Music Service is bound or not.
     */
    private boolean isBound = false;

    /**
     * Play button.
     */
    @Bind(R.id.btnPlay)
    ImageButton btnPlay;

    /**
     * Gesture detector.
     */
    private GestureDetector gestureDetector;

    /**
     * Current time text view.
     */
    @Bind(R.id.currentTime)
    TextView currentTime;

    /**
     * Total time text view.
     */
    @Bind(R.id.totalTime)
    TextView totalTime;

    /**
     * Music progress bar.
     */
    @Bind(R.id.progressBar)
    SeekBar progressBar;

    /**
     * Banner Ad.
     */
    private AdView adView;

    private boolean isAdReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setMusicController();

        LinearLayout adViewContainer = findViewById(R.id.adViewContainer);
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adViewContainer.addView(adView);

        // Request an ad
        adView.loadAd();



        // Defaults to 1 when the extra is absent. The field is static, so every instance shares
        // the latest value.
        btn = getIntent().getIntExtra("btn",1);

        String strStuti;

        if(btn==1){
            strStuti = getString(R.string.garbo);
        }else{
            strStuti = getString(R.string.bavani);
        }
         // ButterKnife.bind already filled _tv from the same id, so this lookup returns that same
         // view.
         _tv = findViewById(R.id.tvmain);
        _tv.setTypeface(Typeface.createFromAsset(getAssets(),  "fonts/shrutib.ttf"));
        _tv.setTextColor(Color.parseColor("#FF0A05"));
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);

        int width = size.x;
        // The 10 px margin reduces both the text-fit width and the image width below.
        width -= 10;

        /// Find the size of longest string
        Rect rc = new Rect();
        // Starting size in sp, which is the unit setTextSize(float) uses.
        float textSize = 7.0f;
        Paint p = _tv.getPaint();
        String strLongString;
        if(btn==1){
            strLongString = getString(R.string.longstring_garbo);
        }else{
            strLongString = getString(R.string.longstring_bavani);
        }

        // Setting text size such that text takes max width.
        while (true) {
            // setTextSize changes the view's own paint p, so the measurement below uses the new
            // size.
            _tv.setTextSize(textSize);
            p.getTextBounds(strLongString, 0, strLongString.length(), rc);
            // Grows the size 1 sp per pass until strLongString, not the displayed text, is wider
            // than the width, then steps back 2. For example, if it fits at 20 and overflows at
            // 21, the final size is 19. If it already overflows at 7, the result is 5.
            if (rc.width() > width) {
                textSize -= 2;
                _tv.setTextSize(textSize);
                break;
            }
            textSize += 1;
        }

        _tv.setText(strStuti);
        /// Display image based on screen size
        ImageView iv = findViewById(R.id.imageView);
        // Image width is two thirds of the reduced width. For example, 1080 px gives 1070 and then
        // 713.
        iv.setMaxWidth(width*2/3);



    }
    @Override
    protected void onStart() {
        super.onStart();
        if (playIntent == null) {
            playIntent = new Intent(this, MusicService.class);
            bindService(playIntent, musicConnection, Context.BIND_AUTO_CREATE);
            startService(playIntent);
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding doesn't call onServiceDisconnected, so the flag is cleared here to end
        // updateTimeTask's chain.
        isBound = false;
        unbindService(musicConnection);
        stopService(playIntent);
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Using Runnable to enable Music Controller seeking.
     */
    private Runnable updateTimeTask = new Runnable() {
        // Reposts itself every 100 ms only while the service is bound and non-null. Once that
        // fails, the chain stops until updateProgressBar is called again.
        @Override
        public void run() {
            // If Music Service is bound
            if (musicService != null && isBound) {
                // get total song duration (in milliseconds)
                long totalDuration = musicService.getDuration();
                // get current duration (in milliseconds)
                long currentDuration = musicService.getCurrentPosition();

                // Displaying Total Duration time
                totalTime.setText(Converter.milliSecondsToTimer(totalDuration));
                // Displaying time completed playing
                currentTime.setText(Converter.milliSecondsToTimer(currentDuration));

                // Updating progress bar
                progressBar.setProgress(Converter.getProgressPercentage(currentDuration, totalDuration));

                // Running this thread after 100 milliseconds
                handler.postDelayed(this, 100);
            }
        }
    };

    /**
     * Instantiate Music Controller.
     */
    private void setMusicController() {
        // The detector uses GestureListener, so onTouch sees true for a completed single tap.
        gestureDetector = new GestureDetector(this, new GestureListener());

        // Listeners
        btnPlay.setOnClickListener(onClickListener);
        btnPlay.setOnTouchListener(onTouchListener);
        findViewById(R.id.share).setOnClickListener(onClickListener);
        findViewById(R.id.rate).setOnClickListener(onClickListener);
        progressBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    /**
     * Updating progress bar.
     */
    private void updateProgressBar() {
        // Every call adds one more self-repeating chain. onStopTrackingTouch removes the pending
        // task first so only one chain runs.
        handler.postDelayed(updateTimeTask, 100);
    }

    /**
     * Shows share application dialog.
     */
    private void share() {
        String appUrl = "http://play.google.com/store/apps/details?id=" + getPackageName() + ".\n";
        String whatToSay = "Take a look at \"" + getText(R.string.app_name) + "\". " + appUrl;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, whatToSay);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getText(R.string.app_name)));
    }

    /**
     * Redirect to Google Play store for rate application.
     */
    private void OpenPlayStore(String package_name) {
        Uri uri = Uri.parse("market://details?id=" + package_name);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + package_name)));
        }
    }

    /**
     * Listener for detecting swipe on Play Controller for seek time forward and backward.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        // Non-null from ACTION_DOWN until ACTION_UP, marking a press in progress.
        Handler seekHandler;
        // The seek runnable posted on seekHandler, if any.
        Runnable seeking;
        // Step sizes in milliseconds.
        int seekForwardTime = 5000;
        int seekBackwardTime = 5000;

        Runnable seekForward = new Runnable() {
            @Override
            public void run() {
                int currentPosition = musicService.getCurrentPosition();
                // Clamped to the duration. For example, position 58000 of 60000 seeks to 60000,
                // not 63000.
                if (currentPosition + seekForwardTime <= musicService.getDuration()) {
                    // forward song
                    musicService.seekTo(currentPosition + seekForwardTime);
                } else {
                    // forward to end position
                    musicService.seekTo(musicService.getDuration());
                }
                // Reschedules itself every 300 ms, moving 5 s per step.
                seekHandler.postDelayed(this, 300);
            }
        };

        Runnable seekBackward = new Runnable() {
            @Override
            public void run() {
                int currentPosition = musicService.getCurrentPosition();
                // Clamped at 0. For example, position 3000 seeks to 0, not -2000.
                if (currentPosition - seekBackwardTime >= 0) {
                    // rewind song
                    musicService.seekTo(currentPosition - seekBackwardTime);
                } else {
                    // rewind to start position
                    musicService.seekTo(0);
                }
                seekHandler.postDelayed(this, 300);
            }
        };

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The detector must see the event before the ACTION_UP branch below clears
            // seekHandler. Otherwise a tap's release would always hit the null check.
            if (gestureDetector.onTouchEvent(event)) {
                // single tap
                if (seekHandler == null) {
                    return true;
                }

                btnPlay.setImageResource(R.drawable.ic_pause_white_36dp);
                musicService.playSong();

                updateProgressBar();
            }

            // A repeated ACTION_DOWN during a press, and an ACTION_UP with no press, are consumed
            // here.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (seekHandler != null) {
                    return true;
                } else {
                    seekHandler = new Handler();
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (seekHandler == null) {
                    return true;
                } else {
                    seekHandler.removeCallbacks(seeking);
                    seeking = null;
                    seekHandler = null;
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE && seekHandler != null) {
                // Past the right edge seeks forward, past the left edge backward, one at a time.
                Runnable seek = event.getX() > v.getWidth() ? seekForward
                        : event.getX() < 0 ? seekBackward : null;
                if (seek != seeking) {
                    seekHandler.removeCallbacks(seeking);
                    seeking = seek;
                    if (seek != null) {
                        seekHandler.post(seek);
                    }
                }
            }

            // Returning false leaves every other event unconsumed.
            return false;
        }
    };

    /**
     * Listener for detecting press on Play Controller button.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the share and rate ids act. btnPlay is also given this listener but matches no
            // case.
            switch (v.getId()) {
                case R.id.share:
                    share();
                    break;
                case R.id.rate:
                    OpenPlayStore(getPackageName());
                    break;
            }
        }
    };

    /**
     * Listener for detecting user seek on progress bar.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        /**
         * When user starts moving the progress handler
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // remove message Handler from updating progress bar
            handler.removeCallbacks(updateTimeTask);
        }

        /**
         * When user stops moving the progress handler
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Removed again in case a chain was posted after tracking began, so updateProgressBar
            // below starts exactly one.
            handler.removeCallbacks(updateTimeTask);
            int totalDuration = musicService.getDuration();
            int currentPosition = Converter.progressToTimer(seekBar.getProgress(), totalDuration);

            // forward or backward to certain seconds
            musicService.seekTo(currentPosition);

            // update timer progress again
            updateProgressBar();
        }
    };

    /**
     * Service Connection to Music Service.
     */
    private ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only for the MusicBinder returned by MusicService.
            musicService = ((MusicService.MusicBinder) service).getService();

            // Set after musicService is assigned, so when updateTimeTask sees isBound it also
            // finds a service.
            isBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared and musicService keeps its last reference, which is why
            // updateTimeTask checks both.
            isBound = false;
        }
    };
    /**
     * Static field, overwritten in every onCreate.
     */
    public  static int btn = 1;

    /**
     * Filled by ButterKnife.bind and cleared by unbind.
     */
    @Bind(R.id.tvmain)
    TextView _tv;
}
