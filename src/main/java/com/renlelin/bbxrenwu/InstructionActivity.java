/*
 * Shows one of two full-screen pictures chosen by the TYPE extra, and for TYPE 0 only speaks while
 * the screen is in front. onResume makes a new player each time and onPause releases it, so every
 * return to the screen restarts the speech from its beginning.
 */
package com.renlelin.bbxrenwu;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.RelativeLayout;

/**
 * TYPE 0, the first cover, shows the instructions and speaks them; TYPE 1, the last cover,
 * shows the end picture.
 */
public class InstructionActivity extends Activity {
    private MediaPlayer mediaPlayer;

    private int type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instruction);

        type = getIntent().getIntExtra("TYPE", 0);
        RelativeLayout mainLayout = findViewById(R.id.main);
        mainLayout.setBackgroundResource(type == 0 ? R.drawable.ipage0 : R.drawable.ipageend);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (type == 0) {
            mediaPlayer = MediaPlayer.create(this, R.raw.pagesm);
            // MediaPlayer.create gives null when the sound cannot be prepared, and the screen then
            // stays silent.
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
