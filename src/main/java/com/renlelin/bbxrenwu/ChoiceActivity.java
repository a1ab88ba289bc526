/*
 * Shows a horizontal cover-flow of 46 page images and turns a tap into the next screen. onCreate
 * builds the flow through initUI and adds it to the layout. onResume then reads the saved page
 * number from the "settingInfo" preferences and scrolls the flow to it. Tapping the first or last
 * image opens InstructionActivity with TYPE 0 or 1. Any other tap stores the position in index and
 * hands it to GameActivity through pageNext, and each of these paths closes this activity.
 */
package com.renlelin.bbxrenwu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renlelin.bbxrenwu.ui.CoverFlow;
import com.renlelin.bbxrenwu.ui.ReflectionImage;

public class ChoiceActivity extends Activity {

    private RelativeLayout mainLayout;
    CoverFlow cf;
    /**
     * Page to show: read from preferences on every resume (default 1), then overwritten by a
     * tapped position just before it is sent to GameActivity.
     */
    private int index;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choice);
        mainLayout = findViewById(R.id.main);
        initUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
        restoreSettings();
        // Runs after restoreSettings so the flow scrolls to the freshly read page; cf already
        // exists because onCreate built it through initUI.
        cf.setSelection(index);
    }

    private void restoreSettings() {
        SharedPreferences data = getSharedPreferences("settingInfo", 0);
        index = data.getInt("INDEX", 1);
    }

    // Create a ImageAdapter which contain all images.
    public class ImageAdapter extends BaseAdapter {
        int mGalleryItemBackground;
        private Context mContext;
        /**
         * Positions 0 to 45 map one-to-one onto these 46 drawables, and the click listener relies
         * on that: 0 and 45 open the instruction pages, every position between them is a game
         * page.
         */
        private Integer[] mImageIds = {
                R.drawable.ipage_0, R.drawable.ipage_1, R.drawable.ipage_2, R.drawable.ipage_3,
                R.drawable.ipage_4,
                R.drawable.ipage_5, R.drawable.ipage_6, R.drawable.ipage_7, R.drawable.ipage_8,
                R.drawable.ipage_9,
                R.drawable.ipage_10, R.drawable.ipage_11, R.drawable.ipage_12, R.drawable.ipage_13,
                R.drawable.ipage_14,
                R.drawable.ipage_15, R.drawable.ipage_16, R.drawable.ipage_17, R.drawable.ipage_18,
                R.drawable.ipage_19,
                R.drawable.ipage_20, R.drawable.ipage_21, R.drawable.ipage_22, R.drawable.ipage_23,
                R.drawable.ipage_24,
                R.drawable.ipage_25, R.drawable.ipage_26, R.drawable.ipage_27, R.drawable.ipage_28,
                R.drawable.ipage_29,
                R.drawable.ipage_30, R.drawable.ipage_31, R.drawable.ipage_32, R.drawable.ipage_33,
                R.drawable.ipage_34,
                R.drawable.ipage_35, R.drawable.ipage_36, R.drawable.ipage_37, R.drawable.ipage_38,
                R.drawable.ipage_39,
                R.drawable.ipage_40, R.drawable.ipage_41, R.drawable.ipage_42, R.drawable.ipage_43,
                R.drawable.ipage_44,
                R.drawable.ipage_45
        };

        public ImageAdapter(Context c) {
            mContext = c;
        }

        public int getCount() {
            return mImageIds.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ReflectionImage i = new ReflectionImage(mContext);
            i.setImageResource(mImageIds[position]);
            // Size follows the 320-wide design scaled by SCALE_X (screen width divided by 320, set
            // in MainActivity): on a 480-wide screen SCALE_X is 1.5, giving 180 by 170 pixels, the
            // height kept 10 short of the width.
            i.setLayoutParams(new Gallery.LayoutParams((int) (120.0f * GameApp.SCALE_X),
                    (int) (120.0f * GameApp.SCALE_X) - 10));
            i.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ((BitmapDrawable) i.getDrawable()).setAntiAlias(true);
            return i;
        }

        public float getScale(boolean focused, int offset) {
            // Halves for each step away from the centre: offset 0 gives 1, offset 1 or -1 gives
            // 0.5, offset 2 gives 0.25.
            return Math.max(0, 1.0f / (float) Math.pow(2, Math.abs(offset)));
        }

    }

    public void initUI() {
        cf = new CoverFlow(this);
        cf.setAdapter(new ImageAdapter(this));
        cf.setCircleMode(false);
        // Negative spacing makes neighbouring images overlap by 25 pixels.
        cf.setSpacing(-25);
        cf.setAnimationDuration(1000);
        cf.setFocusableInTouchMode(true);
        cf.requestFocus();

        // Pushes the images into the lower part of the screen: on a 480-high screen the top
        // padding is 216 pixels. SCREEN_HEIGHT is filled in on the first touch in MainActivity,
        // and while it is still 0 the padding is 0.
        cf.setPadding(0, (int) (0.45 * GameApp.SCREEN_HEIGHT), 0, 0);
        cf.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));

        cf.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Position 0 and the last position 45 open the instructions in two modes; finish()
                // closes the chooser so Back does not return here.
                if (position == 0) {
                    Intent intent = new Intent();
                    intent.setClass(ChoiceActivity.this, InstructionActivity.class);
                    intent.putExtra("TYPE", 0);
                    startActivity(intent);
                    finish();
                } else if (position == 45) {
                    Intent intent = new Intent();
                    intent.setClass(ChoiceActivity.this, InstructionActivity.class);
                    intent.putExtra("TYPE", 1);
                    startActivity(intent);
                    finish();
                } else {
                    // Stored first because pageNext reads index to build its intent.
                    index = position;
                    pageNext();
                }
            }
        });
        mainLayout.addView(cf);

    }

    public void pageNext() {
        // Calling finish() before startActivity still starts the game, since the activity only
        // ends after this method returns.
        finish();
        Intent intent = new Intent();
        intent.setClass(this, GameActivity.class);
        intent.putExtra("INDEX", index);
        startActivity(intent);
    }

    public void home(View v) {
        // Closes the chooser without picking a page.
        finish();
    }
}
