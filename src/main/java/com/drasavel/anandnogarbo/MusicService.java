/*
 * Bound service that owns one MediaPlayer for its whole life, from onCreate to onDestroy. Clients
 * bind through MusicBinder to get this instance and then call its playback, seek and position
 * methods directly.
 */
package com.drasavel.anandnogarbo;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

/**
 * Plays the audio of the text that MainActivity shows: garbo for btn 1, bavani for any other value.
 */
public class MusicService extends Service {
    /**
     * Binder handed to MainActivity's service connection.
     */
    private final IBinder musicBind = new MusicBinder();

    /**
     * Player of the chosen text's audio.
     */
    private MediaPlayer player;

    /**
     * Returns the enclosing service itself, so this direct-call binding works only inside the
     * app's own process.
     */
    public class MusicBinder extends Binder {
        MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MainActivity.btn is read only here, so it must be set before the service is created;
        // changing it later does not switch the audio.
        player = MediaPlayer.create(this, MainActivity.btn == 1 ? R.raw.garbo : R.raw.bavani);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same binder, and so the same service.
        return musicBind;
    }

    /**
     * Starts or resumes playback.
     */
    public void playSong() {
        // A player from MediaPlayer.create is already prepared, so start needs no prepare call
        // first.
        player.start();
    }

    public int getDuration() {
        return player.getDuration();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public void seekTo(int position) {
        player.seekTo(position);
    }

    @Override
    public void onDestroy() {
        // Once released, the player must not be used, so clients must stop calling the other
        // methods after the service is destroyed.
        player.release();
        super.onDestroy();
    }
}
