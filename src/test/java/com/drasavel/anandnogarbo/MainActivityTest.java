/*
 * Drives MainActivity under Robolectric, opening it from a click on LaunchActivity, with shadow
 * media players and a hand-wired MusicService binding set up in open. The tests check text and
 * font sizing, the share and rate intents, playback after a tap, seeking from the seek bar, and
 * repeated seeking while a finger stays past the play button's edge. Time moves only through
 * idleFor, which runs the paused main looper's due tasks, so handler-driven updates are checked at
 * exact moments.
 */
package com.drasavel.anandnogarbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open and queried directly for the player's position, bypassing the screen.
     */
    private MusicService service;
    /**
     * Kept so a test can drive the rest of the lifecycle after open returns.
     */
    private ActivityController<MainActivity> controller;

    /**
     * Opens the text screen from the launch screen's button, doing the device's part: the audio's
     * media info (garbo 20 s, bavani 15 s), a player that throws when misused and an unbind that
     * calls no onServiceDisconnected, as on a device, and the service that bindService reaches.
     */
    private MainActivity open(int button) {
        // setupActivity resumes the launch screen before its button click records the intent that
        // carries the btn extra.
        LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
        launch.findViewById(button).performClick();
        // Only create runs here; start, resume and visible wait until the audio info, player and
        // binding below are in place.
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).create();
        String audio = "android.resource://" + app.getPackageName() + "/";
        // Media info is keyed by the package and raw id that MusicService passes to
        // MediaPlayer.create, giving garbo a 20000 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio + R.raw.garbo), new ShadowMediaPlayer.MediaInfo(20000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio + R.raw.bavani), new ShadowMediaPlayer.MediaInfo(15000, 0));
        // A one-element array lets the lambda store the shadow of the next created player, because
        // lambdas capture only effectively final locals.
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = shadow);
        // setupService runs onCreate, which creates the player and so fills player[0] before it is
        // used below.
        service = Robolectric.setupService(MusicService.class);
        player[0].setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // Any bindService for MusicService now connects to this same instance, so the service the
        // tests query is the one the activity plays through.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.onBind(null));
        // The activity now starts and resumes against the prepared service and becomes visible, so
        // its views are laid out.
        return controller.start().resume().visible().get();
    }

    /**
     * Sends one touch event at x, centred vertically, through normal dispatch so the view's touch
     * listener sees it.
     */
    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are both the current uptime; the last argument is
        // metaState 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    /**
     * Advances the main looper's clock by millis and runs every task due by then; idleFor(0) runs
     * only the tasks already due.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void showsTheChosenTextInItsFontSizedToTheScreenWidth() {
        int[][] texts = {{R.id.btnGarbo, R.string.garbo, R.string.longstring_garbo},
                {R.id.btnBavani, R.string.bavani, R.string.longstring_bavani}};
        // Each pass opens a fresh activity, so the controller field ends up pointing at the last
        // one.
        for (int[] text : texts) {
            MainActivity activity = open(text[0]);
            TextView tv = activity.findViewById(R.id.tvmain);
            assertEquals(activity.getString(text[1]), tv.getText().toString());
            // This only shows that a non-default typeface was set, not which one.
            assertNotEquals(Typeface.DEFAULT, tv.getTypeface());
            assertEquals(0xFFFF0A05, tv.getCurrentTextColor());

            Point size = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(size);
            // The text must fit in the display width minus 10 px.
            int width = size.x - 10;
            // The size found is 2 sp below the first whole sp at which the longest line overflows.
            String longest = activity.getString(text[2]);
            float sp = activity.getResources().getDisplayMetrics().scaledDensity;
            // Copying the view's paint keeps its typeface, so measurements match the view while
            // changes to the copy leave it untouched.
            Paint paint = new Paint(tv.getPaint());
            Rect bounds = new Rect();
            // Together the two checks pin the size: if the longest line first overflows at 30 sp,
            // the view is at 28 sp, 29 sp fits and 30 sp does not.
            paint.setTextSize(tv.getTextSize() + sp);
            paint.getTextBounds(longest, 0, longest.length(), bounds);
            assertTrue(bounds.width() <= width);
            paint.setTextSize(tv.getTextSize() + 2 * sp);
            paint.getTextBounds(longest, 0, longest.length(), bounds);
            assertTrue(bounds.width() > width);

            // The image may be at most two thirds of the text width, in integer pixels: 710 gives
            // 473.
            assertEquals(width * 2 / 3, ((ImageView) activity.findViewById(R.id.imageView)).getMaxWidth());
            LinearLayout ads = activity.findViewById(R.id.adViewContainer);
            assertTrue(ads.getChildAt(0) instanceof AdView);
        }
    }

    @Test
    public void shareOffersTheAppAndItsStoreLink() {
        MainActivity activity = open(R.id.btnGarbo);
        activity.findViewById(R.id.share).performClick();
        // The chooser wraps the send intent, so the checks below read it back from EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Anand No Garbo", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The match is exact, including the period right after the link and the trailing newline.
        assertEquals("Take a look at \"Anand No Garbo\". "
                        + "http://play.google.com/store/apps/details?id=com.drasavel.anandnogarbo.\n",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStoreOrElseItsWebPage() {
        MainActivity activity = open(R.id.btnGarbo);
        activity.findViewById(R.id.rate).performClick();
        // By default Robolectric does not check that anything handles an intent, so the market
        // link is started as it is.
        assertEquals(Uri.parse("market://details?id=com.drasavel.anandnogarbo"),
                shadowOf(activity).getNextStartedActivity().getData());

        // With no store app, only a browser takes the link.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.drasavel.anandnogarbo"));
        // With checkActivities(true), startActivity throws ActivityNotFoundException for an intent
        // that nothing resolves; only the web link gets a resolver here, so rate must fall back to
        // it.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);
        activity.findViewById(R.id.rate).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void tapPlaysTheChosenAudioAndShowsItsProgressUntilLeaving() {
        MainActivity activity = open(R.id.btnGarbo);
        ImageView play = activity.findViewById(R.id.btnPlay);
        // A down and an up at the same x inside the button count as a tap, not a swipe.
        touch(play, MotionEvent.ACTION_DOWN, 5);
        touch(play, MotionEvent.ACTION_UP, 5);
        // A timer text of 0:03 needs a position of 3000 to 3999 ms, and 17 percent of 20000 needs
        // 3400 to 3599 ms, so the last update ran at least 3.4 s in.
        idleFor(3550);
        assertEquals(R.drawable.ic_pause_white_36dp, shadowOf(play.getDrawable()).getCreatedFromResId());
        assertEquals("0:03", ((TextView) activity.findViewById(R.id.currentTime)).getText().toString());
        assertEquals("0:20", ((TextView) activity.findViewById(R.id.totalTime)).getText().toString());
        assertEquals(17, ((SeekBar) activity.findViewById(R.id.progressBar)).getProgress());

        // Leaving while playing ends the updates before they reach the released player.
        controller.pause().stop().destroy();
        service.onDestroy(); // as the device does for the stopped service
        // A second of posted work runs after the release, and the emulated player fails any update
        // that still calls it.
        idleFor(1000);
    }

    @Test
    public void releasingTheSeekBarSeeksToItsShareOfTheDuration() {
        MainActivity activity = open(R.id.btnBavani);
        SeekBar bar = activity.findViewById(R.id.progressBar);
        // setProgress alone does not seek; the seek comes from the tracking callbacks below.
        bar.setProgress(40);
        // The listener is called directly because no real drag takes place.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        listener.onStopTrackingTouch(bar);
        idleFor(100);
        // 40 percent of bavani's 15000 ms through progressToTimer is 6000 ms, shown as 0:06.
        assertEquals(6000, service.getCurrentPosition());
        assertEquals("0:06", ((TextView) activity.findViewById(R.id.currentTime)).getText().toString());
        assertEquals("0:15", ((TextView) activity.findViewById(R.id.totalTime)).getText().toString());
    }

    @Test
    public void swipePastAnEdgeSeeksEvery300msUntilTheEndOrStartOrTheLift() {
        MainActivity activity = open(R.id.btnGarbo);
        View play = activity.findViewById(R.id.btnPlay);
        touch(play, MotionEvent.ACTION_DOWN, 5);
        // Moving 20 px past the right edge starts stepping forward by 5000 ms.
        touch(play, MotionEvent.ACTION_MOVE, play.getWidth() + 20);
        // idleFor(0) runs the first step, which is already due, so 0 becomes 5000 at once.
        idleFor(0);
        assertEquals(5000, service.getCurrentPosition());
        // One step per 300 ms: at 300 ms the position is 10000, and 900 ms later three more steps
        // reach 25000, held at the 20000 end.
        idleFor(300);
        assertEquals(10000, service.getCurrentPosition());
        idleFor(900);
        assertEquals(20000, service.getCurrentPosition());

        // Crossing the left edge reverses the direction: 20000 becomes 15000 at once.
        touch(play, MotionEvent.ACTION_MOVE, -20);
        idleFor(0);
        assertEquals(15000, service.getCurrentPosition());
        // Four more steps give 10000, 5000 and 0, then the position holds at 0.
        idleFor(1200);
        assertEquals(0, service.getCurrentPosition());

        touch(play, MotionEvent.ACTION_MOVE, play.getWidth() + 20);
        idleFor(0);
        // After one step from 0 to 5000, lifting the finger stops the repeats, so the next second
        // changes nothing.
        touch(play, MotionEvent.ACTION_UP, play.getWidth() + 20);
        idleFor(1000);
        assertEquals(5000, service.getCurrentPosition());
    }
}
