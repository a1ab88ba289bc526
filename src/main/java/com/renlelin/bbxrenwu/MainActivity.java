/*
 * Runs the title menu: touches on a full-screen layout are mapped back into the 320 by 480 design
 * space and checked against two fixed regions, one starting the game and one opening MoreActivity.
 * The first touch also measures the layout and stores the screen size and scale factors in GameApp
 * for the other screens. Each resume rereads the saved page and plays the bj sound, and each pause
 * stops and releases that player, so at most one MediaPlayer is held at a time.
 */
package com.renlelin.bbxrenwu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.renlelin.bbxrenwu.ui.PointRect;

public class MainActivity extends Activity implements View.OnTouchListener {
    private RelativeLayout mainLayout;

    private MediaPlayer mediaPlayer;

    /**
     * Saved page number, default 1, passed to GameActivity by start().
     */
    private int index;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);

        mainLayout = findViewById(R.id.main);
        mainLayout.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Get the screen size when in first time.
        if (GameApp.SCREEN_WIDTH == 0) {
            // Measured on touch rather than in onCreate because the layout has a size only after
            // it has been laid out, which has happened by the time a touch arrives.
            GameApp.SCREEN_WIDTH = mainLayout.getWidth();
            GameApp.SCREEN_HEIGHT = mainLayout.getHeight();
            // For multi-resolution
            GameApp.SCALE_X = GameApp.SCREEN_WIDTH / (float) GameApp.CLICKED_X;
            GameApp.SCALE_Y = GameApp.SCREEN_HEIGHT / (float) GameApp.CLICKED_Y;
            Log.d(GameApp.TAG, "SCREEN SIZE : " + GameApp.SCREEN_WIDTH + "X" + GameApp.SCREEN_HEIGHT);
            Log.d(GameApp.TAG, "SCALE_XY: " + GameApp.SCALE_X + "," + GameApp.SCALE_Y);
        }
        Log.d(GameApp.TAG, "XY:" + event.getX() / GameApp.SCALE_X + "," + event.getY() / GameApp.SCALE_Y);
        PointRect rect = new PointRect(101, 376, 319, 435);
        // Converts to design coordinates: on a 480 by 800 screen the scales are 1.5 and about
        // 1.667, so a touch at (300, 700) becomes (200, 420).
        int x = (int) (event.getX() / GameApp.SCALE_X);
        int y = (int) (event.getY() / GameApp.SCALE_Y);
        // No event action is checked, so any event reaching this listener, including the initial
        // press, can trigger the action; the second region is tried only when the first misses.
        if (rect.checkClick(x, y)) {
            start();
        } else {
            rect = new PointRect(169, 438, 318, 479);
            if (rect.checkClick(x, y)) {
                more();
            }
        }
        // Every touch is reported as not consumed.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        restoreSettings();
        // The sound replays on every return to the foreground, after onPause has released the
        // previous player.
        playSound(R.raw.bj);
    }

    private void restoreSettings() {
        SharedPreferences data = getSharedPreferences("settingInfo", 0);
        index = data.getInt("INDEX", 1);
    }

    public void start() {
        Intent intent = new Intent();
        intent.setClass(this, GameActivity.class);
        intent.putExtra("INDEX", index);
        // Unlike the chooser, the menu does not finish, so it stays beneath the game.
        startActivity(intent);
    }

    public void more() {
        Intent intent = new Intent();
        intent.setClass(this, MoreActivity.class);
        startActivity(intent);
    }
    
    public void playSound(int sound) {
        // -1 means no sound and leaves any current player untouched.
        if (sound != -1) {
            // Before play the new music, the old music need be release.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
                Log.d(GameApp.TAG, "MediaPlayer is released.");
            }

            try {
                // create returns null when the resource cannot be prepared, which the else branch
                // logs.
                mediaPlayer = MediaPlayer.create(this, sound);
                if (mediaPlayer != null) {
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mediaPlayer.setLooping(false);
                    mediaPlayer.start();
                } else {
                    Log.e(GameApp.TAG, "Error Sound:" + sound);
                }
            } catch (Exception ex) {
                Log.e(GameApp.TAG, ex.getMessage());
            }
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops the audio as soon as the menu leaves the screen; playSound in
        // onResume builds a new player.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }
}
