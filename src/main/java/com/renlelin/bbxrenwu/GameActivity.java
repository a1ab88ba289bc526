/*
 * Shows one illustrated page at a time, selected by index, and plays narration clips for it. The
 * starting page comes from the INDEX intent extra, and init() loads that page's five clip ids into
 * static fields and plays the main one. Touches on the page are mapped onto a fixed coordinate
 * grid and matched against four regions to pick a clip. next() and prev() load the neighbouring
 * page into whichever of two stacked image views is hidden and start a flip; animationCompleted()
 * then swaps the views and loads the new page's sounds.
 */
package com.renlelin.bbxrenwu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adview.AdViewLayout;
import com.renlelin.bbxrenwu.ui.AnimationCompletedListener;
import com.renlelin.bbxrenwu.ui.ImageFlipAnimation;
import com.renlelin.bbxrenwu.ui.PointRect;
import com.renlelin.bbxrenwu.ui.Rotate3DImageFlip;
import com.renlelin.bbxrenwu.ui.ViewHolder;

/**
 * Listens to touches on the page layout itself and receives flip-finished callbacks from
 * ImageFlipAnimation, so one instance drives both input and page changes.
 */
public class GameActivity extends Activity implements View.OnTouchListener, AnimationCompletedListener{
	
	/**
	 * Root layout that receives touches and is handed to Rotate3DImageFlip; its tag carries the
	 * ViewHolder snapshot for each flip.
	 */
	private RelativeLayout mainLayout;
	/**
	 * img1 and img2 are stacked page views: one shows the current page while the other is blank or
	 * holds the page being flipped to, as tracked by img1Visable.
	 */
	private ImageView img2;
	private ImageView img1;
	/**
	 * Arrow buttons, hidden on the first and last page in onCreate and also passed into each
	 * flip's ViewHolder.
	 */
	private ImageView imgPrev;
	private ImageView imgNext;
	
	/**
	 * Single player for every clip; playSound, next, prev and onPause each stop and release it
	 * before it is replaced or left null.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * Resource ids of the current page's clips. They are static, so they keep the last loaded
	 * page's values across activity instances and stay unchanged when index has no matching
	 * initSounds method.
	 */
	public static int SOUND_MAIN;
	public static int SOUND_1;
	public static int SOUND_2;
	public static int SOUND_3;
	public static int SOUND_4;
	
	/**
	 * True while img1 shows the current page; it is toggled only in animationCompleted, after the
	 * flip ends.
	 */
	private boolean img1Visable = true;
	
	/**
	 * Set by next and prev and cleared in animationCompleted, so arrow taps during a flip are
	 * ignored instead of moving index again.
	 */
	private boolean animating = false;
	
	/**
	 * Created and acquired in each onResume and released in onPause.
	 */
	PowerManager.WakeLock wakeLock; 
	/**
	 * Current page number; getImage and init both switch on it, so it must be updated before
	 * either is called.
	 */
	private int index;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        mainLayout = findViewById(R.id.main);
        mainLayout.setOnTouchListener(this);
        // Asks the layout to keep its children's drawing caches after animations, since every flip
        // animates this layout.
        mainLayout.setPersistentDrawingCache(RelativeLayout.PERSISTENT_ANIMATION_CACHE);
        imgPrev = findViewById(R.id.prev);
        imgNext = findViewById(R.id.next);
		
		// When GameApp.SCREEN_WIDTH is at most 540, all four navigation buttons switch to their _m
		// drawables.
		if(GameApp.SCREEN_WIDTH <= 540){
			imgPrev.setImageResource(R.drawable.prev_m);
	        imgNext.setImageResource(R.drawable.next_m);
			ImageView imgHome = findViewById(R.id.home);
	        imgHome.setImageResource(R.drawable.home_m);
	        ImageView imgSelect = findViewById(R.id.select);
	        imgSelect.setImageResource(R.drawable.select_m);
		}
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        // The page defaults to 1 when the launching intent carries no INDEX extra.
        index = getIntent().getIntExtra("INDEX", 1);
        // Only the two end pages change arrow visibility here; any other page keeps whatever
        // visibility the layout declares for both arrows.
        if(index == 1){
        	imgPrev.setVisibility(View.GONE);
        	imgNext.setVisibility(View.VISIBLE);
        }else if(index == GameApp.MAX_GAME){
        	imgNext.setVisibility(View.GONE);
        	imgPrev.setVisibility(View.VISIBLE);
        }
        // img1 starts as the visible page, matching img1Visable's initial true; an index outside
        // 1..44 makes getImage return -1.
        img1.setBackgroundResource(getImage());
        
        // Runs once the views are set up and plays the page's main clip straight away.
        init();
        
        LinearLayout adLayout = findViewById(R.id.adView);
		// The banner is added only when the layout defines an adView container, and it takes the
		// container's full width.
		if (adLayout != null) {
			AdViewLayout adViewLayout = new AdViewLayout(this, "YOUR_ADVIEW_SDK_KEY");
			RelativeLayout.LayoutParams layout_params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			adLayout.addView(adViewLayout, layout_params);
			adLayout.invalidate();
		}
    }
    
    /**
     * Each initSoundsN stores page N's main clip and four region clips in the static fields read
     * by playNormal, then plays the main clip; the forty-four methods differ only in the resource
     * ids.
     */
    private void initSounds1(){
    	SOUND_MAIN = R.raw.page1vcn;
    	SOUND_1 = R.raw.page1_1cn;
    	SOUND_2 = R.raw.page1_2cn;
    	SOUND_3 = R.raw.page1_3cn;
    	SOUND_4 = R.raw.page1_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds2(){
    	SOUND_MAIN = R.raw.page2vcn;
    	SOUND_1 = R.raw.page2_1cn;
    	SOUND_2 = R.raw.page2_2cn;
    	SOUND_3 = R.raw.page2_3cn;
    	SOUND_4 = R.raw.page2_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds3(){
    	SOUND_MAIN = R.raw.page3vcn;
    	SOUND_1 = R.raw.page3_1cn;
    	SOUND_2 = R.raw.page3_2cn;
    	SOUND_3 = R.raw.page3_3cn;
    	SOUND_4 = R.raw.page3_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds4(){
    	SOUND_MAIN = R.raw.page4vcn;
    	SOUND_1 = R.raw.page4_1cn;
    	SOUND_2 = R.raw.page4_2cn;
    	SOUND_3 = R.raw.page4_3cn;
    	SOUND_4 = R.raw.page4_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds5(){
    	SOUND_MAIN = R.raw.page5vcn;
    	SOUND_1 = R.raw.page5_1cn;
    	SOUND_2 = R.raw.page5_2cn;
    	SOUND_3 = R.raw.page5_3cn;
    	SOUND_4 = R.raw.page5_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds6(){   	
    	SOUND_MAIN = R.raw.page6vcn;
    	SOUND_1 = R.raw.page6_1cn;
    	SOUND_2 = R.raw.page6_2cn;
    	SOUND_3 = R.raw.page6_3cn;
    	SOUND_4 = R.raw.page6_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds7(){  	
    	SOUND_MAIN = R.raw.page7vcn;
    	SOUND_1 = R.raw.page7_1cn;
    	SOUND_2 = R.raw.page7_2cn;
    	SOUND_3 = R.raw.page7_3cn;
    	SOUND_4 = R.raw.page7_4cn;	
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds8(){
    	SOUND_MAIN = R.raw.page8vcn;
    	SOUND_1 = R.raw.page8_1cn;
    	SOUND_2 = R.raw.page8_2cn;
    	SOUND_3 = R.raw.page8_3cn;
    	SOUND_4 = R.raw.page8_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds9(){ 
    	SOUND_MAIN = R.raw.page9vcn;
    	SOUND_1 = R.raw.page9_1cn;
    	SOUND_2 = R.raw.page9_2cn;
    	SOUND_3 = R.raw.page9_3cn;
    	SOUND_4 = R.raw.page9_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds10(){ 
    	SOUND_MAIN = R.raw.page10vcn;
    	SOUND_1 = R.raw.page10_1cn;
    	SOUND_2 = R.raw.page10_2cn;
    	SOUND_3 = R.raw.page10_3cn;
    	SOUND_4 = R.raw.page10_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds11(){ 	
    	SOUND_MAIN = R.raw.page11vcn;
    	SOUND_1 = R.raw.page11_1cn;
    	SOUND_2 = R.raw.page11_2cn;
    	SOUND_3 = R.raw.page11_3cn;
    	SOUND_4 = R.raw.page11_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds12(){ 
    	SOUND_MAIN = R.raw.page12vcn;
    	SOUND_1 = R.raw.page12_1cn;
    	SOUND_2 = R.raw.page12_2cn;
    	SOUND_3 = R.raw.page12_3cn;
    	SOUND_4 = R.raw.page12_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds13(){ 
    	SOUND_MAIN = R.raw.page13vcn;
    	SOUND_1 = R.raw.page13_1cn;
    	SOUND_2 = R.raw.page13_2cn;
    	SOUND_3 = R.raw.page13_3cn;
    	SOUND_4 = R.raw.page13_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds14(){ 
    	SOUND_MAIN = R.raw.page14vcn;
    	SOUND_1 = R.raw.page14_1cn;
    	SOUND_2 = R.raw.page14_2cn;
    	SOUND_3 = R.raw.page14_3cn;
    	SOUND_4 = R.raw.page14_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds15(){
    	SOUND_MAIN = R.raw.page15vcn;
    	SOUND_1 = R.raw.page15_1cn;
    	SOUND_2 = R.raw.page15_2cn;
    	SOUND_3 = R.raw.page15_3cn;
    	SOUND_4 = R.raw.page15_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds16(){
    	SOUND_MAIN = R.raw.page16vcn;
    	SOUND_1 = R.raw.page16_1cn;
    	SOUND_2 = R.raw.page16_2cn;
    	SOUND_3 = R.raw.page16_3cn;
    	SOUND_4 = R.raw.page16_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds17(){
    	SOUND_MAIN = R.raw.page17vcn;
    	SOUND_1 = R.raw.page17_1cn;
    	SOUND_2 = R.raw.page17_2cn;
    	SOUND_3 = R.raw.page17_3cn;
    	SOUND_4 = R.raw.page17_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds18(){
    	SOUND_MAIN = R.raw.page18vcn;
    	SOUND_1 = R.raw.page18_1cn;
    	SOUND_2 = R.raw.page18_2cn;
    	SOUND_3 = R.raw.page18_3cn;
    	SOUND_4 = R.raw.page18_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds19(){
    	SOUND_MAIN = R.raw.page19vcn;
    	SOUND_1 = R.raw.page19_1cn;
    	SOUND_2 = R.raw.page19_2cn;
    	SOUND_3 = R.raw.page19_3cn;
    	SOUND_4 = R.raw.page19_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds20(){
    	SOUND_MAIN = R.raw.page20vcn;
    	SOUND_1 = R.raw.page20_1cn;
    	SOUND_2 = R.raw.page20_2cn;
    	SOUND_3 = R.raw.page20_3cn;
    	SOUND_4 = R.raw.page20_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds21(){
    	SOUND_MAIN = R.raw.page21vcn;
    	SOUND_1 = R.raw.page21_1cn;
    	SOUND_2 = R.raw.page21_2cn;
    	SOUND_3 = R.raw.page21_3cn;
    	SOUND_4 = R.raw.page21_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds22(){
    	SOUND_MAIN = R.raw.page22vcn;
    	SOUND_1 = R.raw.page22_1cn;
    	SOUND_2 = R.raw.page22_2cn;
    	SOUND_3 = R.raw.page22_3cn;
    	SOUND_4 = R.raw.page22_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds23(){
    	SOUND_MAIN = R.raw.page23vcn;
    	SOUND_1 = R.raw.page23_1cn;
    	SOUND_2 = R.raw.page23_2cn;
    	SOUND_3 = R.raw.page23_3cn;
    	SOUND_4 = R.raw.page23_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds24(){
    	SOUND_MAIN = R.raw.page24vcn;
    	SOUND_1 = R.raw.page24_1cn;
    	SOUND_2 = R.raw.page24_2cn;
    	SOUND_3 = R.raw.page24_3cn;
    	SOUND_4 = R.raw.page24_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds25(){
    	SOUND_MAIN = R.raw.page25vcn;
    	SOUND_1 = R.raw.page25_1cn;
    	SOUND_2 = R.raw.page25_2cn;
    	SOUND_3 = R.raw.page25_3cn;
    	SOUND_4 = R.raw.page25_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds26(){
    	SOUND_MAIN = R.raw.page26vcn;
    	SOUND_1 = R.raw.page26_1cn;
    	SOUND_2 = R.raw.page26_2cn;
    	SOUND_3 = R.raw.page26_3cn;
    	SOUND_4 = R.raw.page26_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds27(){
    	SOUND_MAIN = R.raw.page27vcn;
    	SOUND_1 = R.raw.page27_1cn;
    	SOUND_2 = R.raw.page27_2cn;
    	SOUND_3 = R.raw.page27_3cn;
    	SOUND_4 = R.raw.page27_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds28(){
    	SOUND_MAIN = R.raw.page28vcn;
    	SOUND_1 = R.raw.page28_1cn;
    	SOUND_2 = R.raw.page28_2cn;
    	SOUND_3 = R.raw.page28_3cn;
    	SOUND_4 = R.raw.page28_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds29(){
    	SOUND_MAIN = R.raw.page29vcn;
    	SOUND_1 = R.raw.page29_1cn;
    	SOUND_2 = R.raw.page29_2cn;
    	SOUND_3 = R.raw.page29_3cn;
    	SOUND_4 = R.raw.page29_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds30(){
    	SOUND_MAIN = R.raw.page30vcn;
    	SOUND_1 = R.raw.page30_1cn;
    	SOUND_2 = R.raw.page30_2cn;
    	SOUND_3 = R.raw.page30_3cn;
    	SOUND_4 = R.raw.page30_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds31(){
    	SOUND_MAIN = R.raw.page31vcn;
    	SOUND_1 = R.raw.page31_1cn;
    	SOUND_2 = R.raw.page31_2cn;
    	SOUND_3 = R.raw.page31_3cn;
    	SOUND_4 = R.raw.page31_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds32(){
    	SOUND_MAIN = R.raw.page32vcn;
    	SOUND_1 = R.raw.page32_1cn;
    	SOUND_2 = R.raw.page32_2cn;
    	SOUND_3 = R.raw.page32_3cn;
    	SOUND_4 = R.raw.page32_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds33(){
    	SOUND_MAIN = R.raw.page33vcn;
    	SOUND_1 = R.raw.page33_1cn;
    	SOUND_2 = R.raw.page33_2cn;
    	SOUND_3 = R.raw.page33_3cn;
    	SOUND_4 = R.raw.page33_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds34(){
    	SOUND_MAIN = R.raw.page34vcn;
    	SOUND_1 = R.raw.page34_1cn;
    	SOUND_2 = R.raw.page34_2cn;
    	SOUND_3 = R.raw.page34_3cn;
    	SOUND_4 = R.raw.page34_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds35(){
    	SOUND_MAIN = R.raw.page35vcn;
    	SOUND_1 = R.raw.page35_1cn;
    	SOUND_2 = R.raw.page35_2cn;
    	SOUND_3 = R.raw.page35_3cn;
    	SOUND_4 = R.raw.page35_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds36(){
    	SOUND_MAIN = R.raw.page36vcn;
    	SOUND_1 = R.raw.page36_1cn;
    	SOUND_2 = R.raw.page36_2cn;
    	SOUND_3 = R.raw.page36_3cn;
    	SOUND_4 = R.raw.page36_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds37(){
    	SOUND_MAIN = R.raw.page37vcn;
    	SOUND_1 = R.raw.page37_1cn;
    	SOUND_2 = R.raw.page37_2cn;
    	SOUND_3 = R.raw.page37_3cn;
    	SOUND_4 = R.raw.page37_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds38(){
    	SOUND_MAIN = R.raw.page38vcn;
    	SOUND_1 = R.raw.page38_1cn;
    	SOUND_2 = R.raw.page38_2cn;
    	SOUND_3 = R.raw.page38_3cn;
    	SOUND_4 = R.raw.page38_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds39(){
    	SOUND_MAIN = R.raw.page39vcn;
    	SOUND_1 = R.raw.page39_1cn;
    	SOUND_2 = R.raw.page39_2cn;
    	SOUND_3 = R.raw.page39_3cn;
    	SOUND_4 = R.raw.page39_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds40(){
    	SOUND_MAIN = R.raw.page40vcn;
    	SOUND_1 = R.raw.page40_1cn;
    	SOUND_2 = R.raw.page40_2cn;
    	SOUND_3 = R.raw.page40_3cn;
    	SOUND_4 = R.raw.page40_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds41(){
    	SOUND_MAIN = R.raw.page41vcn;
    	SOUND_1 = R.raw.page41_1cn;
    	SOUND_2 = R.raw.page41_2cn;
    	SOUND_3 = R.raw.page41_3cn;
    	SOUND_4 = R.raw.page41_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds42(){
    	SOUND_MAIN = R.raw.page42vcn;
    	SOUND_1 = R.raw.page42_1cn;
    	SOUND_2 = R.raw.page42_2cn;
    	SOUND_3 = R.raw.page42_3cn;
    	SOUND_4 = R.raw.page42_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds43(){
    	SOUND_MAIN = R.raw.page43vcn;
    	SOUND_1 = R.raw.page43_1cn;
    	SOUND_2 = R.raw.page43_2cn;
    	SOUND_3 = R.raw.page43_3cn;
    	SOUND_4 = R.raw.page43_4cn;
    	playSound(SOUND_MAIN);
    }
    
    private void initSounds44(){
    	SOUND_MAIN = R.raw.page44vcn;
    	SOUND_1 = R.raw.page44_1cn;
    	SOUND_2 = R.raw.page44_2cn;
    	SOUND_3 = R.raw.page44_3cn;
    	SOUND_4 = R.raw.page44_4cn;
    	playSound(SOUND_MAIN);
    }
    
	/**
	 * Replaces whatever is playing with the given raw resource. Any previous player is stopped,
	 * reset and released first, so at most one player is held and a new tap cuts off the old clip.
	 * An id of -1 returns early and leaves the current clip running.
	 */
	public void playSound(int sound){
		if(sound == -1){
			return ;
		}
		if(mediaPlayer != null){
			if(mediaPlayer.isPlaying()){
				mediaPlayer.stop();
			}
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
			Log.d(GameApp.TAG, "MediaPlayer is released.");
		}
		try {
			// MediaPlayer.create returns null when the resource cannot be prepared; that case is
			// logged instead of started, and thrown exceptions are caught and logged so a bad clip
			// does not end the activity.
			mediaPlayer = MediaPlayer.create(this, sound);
			if (mediaPlayer != null) {
				mediaPlayer.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
				// Each clip plays once and then stays finished until the next playSound call.
				mediaPlayer.setLooping(false);
				mediaPlayer.start();
			}else{
				Log.e(GameApp.TAG, "Error Sound:" + sound);
			}
		}catch(Exception e){
			Log.e(GameApp.TAG, e.getMessage());
		}
	}

	 /**
	  * Releases the wake lock taken in onResume, saves the current page and drops the player;
	  * onResume does not recreate the player, so sound resumes only on the next playSound call.
	  */
	 protected void onPause() {
	        super.onPause();
	        if (wakeLock != null)
	        	wakeLock.release();
	        saveSettings();
	        
	        if (mediaPlayer != null) {
	            if (mediaPlayer.isPlaying())
	            	mediaPlayer.stop();
	            
	            mediaPlayer.reset();
	            mediaPlayer.release();
	            mediaPlayer = null;
	        }
	 }   
	 
	 /**
	  * Handles only the initial press: the touch is converted from screen pixels to the grid used
	  * by playNormal's rectangles, then a clip is chosen from that point.
	  */
	 public boolean onTouch(View v, MotionEvent event) {
	    	
	    	int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
	    		// Falls back to img2's height when img1 reports 0.
	    		int IMG_HEIGHT = img1.getHeight();
	    		if(IMG_HEIGHT == 0){
	    			IMG_HEIGHT = img2.getHeight();
	    		}
	    		// SCALE_Y maps image pixels to grid units and AD_HEIGHT is the screen space not
	    		// taken by the image, subtracted from y. Example: with an image 800 high,
	    		// GameApp.CLICKED_Y of 400 and SCREEN_HEIGHT of 1000, SCALE_Y is 2 and AD_HEIGHT
	    		// is 200, so a touch at y 600 becomes (600 - 200) / 2 = 200.
	    		float SCALE_Y = IMG_HEIGHT / (float) GameApp.CLICKED_Y;
				int AD_HEIGHT = GameApp.SCREEN_HEIGHT - IMG_HEIGHT;
				
				Log.d(GameApp.TAG, "IMG Height:" + IMG_HEIGHT + "SCALE_Y:" + SCALE_Y);
				// x gets no offset, only division by GameApp.SCALE_X, so horizontal positions are
				// measured from the left edge of the screen.
				int x = (int)(event.getX() / GameApp.SCALE_X);
				int y = (int)((event.getY() - AD_HEIGHT) / SCALE_Y);
				
				playNormal(x,y);
			}
			// Returning false leaves the event unconsumed.
			return false;
	    }
	    
	    /**
	     * Tests the grid point against the four regions in order and plays the first match's clip;
	     * a point outside all of them replays the page's main clip. The rectangles are the same
	     * for every page, and only the clip ids behind them change.
	     */
	    public void playNormal(int x, int y){
	    	
	    	Log.d(GameApp.TAG, "X:" + x + " Y:" + y);
			PointRect rectSound1 = new PointRect(14, 23, 306, 63);
			if(rectSound1.checkClick(x, y)){
				playSound(SOUND_1);
				return;
			}
			PointRect rectSound2 = new PointRect(14, 63, 306, 300);
			if(rectSound2.checkClick(x, y)){
				playSound(SOUND_2);
				return;
			}
			PointRect rectSound3 = new PointRect(14, 300, 306, 390);
			if(rectSound3.checkClick(x, y)){
				playSound(SOUND_3);
				return;
			}
			// rectSound4 starts at the same 300 as rectSound3, but since rectSound3 is checked
			// first, any point it accepts returns before this test, so SOUND_4 plays only for
			// points rectSound3 rejects.
			PointRect rectSound4 = new PointRect(14, 300, 306, 460);
			if(rectSound4.checkClick(x, y)){
				playSound(SOUND_4);
				return;
			}
			
			playSound(SOUND_MAIN);
	    }
	    
	    /**
	     * Loads and plays the sounds for the current index; an index with no case leaves the
	     * static sound fields as they were and plays nothing.
	     */
	    public void init(){
	    	switch(index){
	        case 1:
	        	initSounds1();
	        	break;
	        case 2:
	        	initSounds2();
	        	break;
	        case 3:
	        	initSounds3();
	        	break;
	        case 4:
	        	initSounds4();
	        	break;
	        case 5:
	        	initSounds5();
	        	break;
	        case 6:
	        	initSounds6();
	        	break;
	        case 7:
	        	initSounds7();
	        	break;
	        case 8:
	        	initSounds8();
	        	break;
	        case 9:
	        	initSounds9();
	        	break;
	        case 10:
	        	initSounds10();
	        	break;
	        case 11:
	        	initSounds11();
	        	break;
	        case 12:
	        	initSounds12();
	        	break;
	        case 13:
	        	initSounds13();
	        	break;
	        case 14:
	        	initSounds14();
	        	break;
	        case 15:
	        	initSounds15();
	        	break;
	        case 16:
	        	initSounds16();
	        	break;
	        case 17:
	        	initSounds17();
	        	break;
	        case 18:
	        	initSounds18();
	        	break;
	        case 19:
	        	initSounds19();
	        	break;
	        case 20:
	        	initSounds20();
	        	break;
	        case 21:
	        	initSounds21();
	        	break;
	        case 22:
	        	initSounds22();
	        	break;
	        case 23:
	        	initSounds23();
	        	break;
	        case 24:
	        	initSounds24();
	        	break;
	        case 25:
	        	initSounds25();
	        	break;
	        case 26:
	        	initSounds26();
	        	break;
	        case 27:
	        	initSounds27();
	        	break;
	        case 28:
	        	initSounds28();
	        	break;
	        case 29:
	        	initSounds29();
	        	break;
	        case 30:
	        	initSounds30();
	        	break;
	        case 31:
	        	initSounds31();
	        	break;
	        case 32:
	        	initSounds32();
	        	break;
	        case 33:
	        	initSounds33();
	        	break;
	        case 34:
	        	initSounds34();
	        	break;
	        case 35:
	        	initSounds35();
	        	break;
	        case 36:
	        	initSounds36();
	        	break;
	        case 37:
	        	initSounds37();
	        	break;
	        case 38:
	        	initSounds38();
	        	break;
	        case 39:
	        	initSounds39();
	        	break;
	        case 40:
	        	initSounds40();
	        	break;
	        case 41:
	        	initSounds41();
	        	break;
	        case 42:
	        	initSounds42();
	        	break;
	        case 43:
	        	initSounds43();
	        	break;
	        case 44:
	        	initSounds44();
	        	break;
	     
	        }
	    	
	    }
	    
	/**
	 * Advances one page unless already on the last page or a flip is still running.
	 */
	public void next(View v) {
		if(index == GameApp.MAX_GAME || animating){
			return;
		}
		
		Log.d(GameApp.TAG, "Start to next operation.....");
		// Set before any other work so a second tap during the flip returns at the guard above.
		animating = true;
		// Stops the current clip so it does not carry on over the flip; the new page's sounds
		// start only in animationCompleted.
		if(mediaPlayer != null){
			if(mediaPlayer.isPlaying()){
				mediaPlayer.stop();
			}
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		
		// index must change before getImage so the hidden view receives the new page's image.
		index++;
		
		Log.d(GameApp.TAG, "Start to set background image.....");
		// Loads the new page into whichever view is not currently shown, leaving the visible page
		// untouched until the flip ends.
		if(img1Visable){
			img2.setBackgroundResource(getImage());
		}else{
			img1.setBackgroundResource(getImage());
		}
		
		Log.d(GameApp.TAG, "Start to animation.....");
		startAnimation();
	}

	/**
	 * Goes back one page with the same guard, player release and hidden-view loading as next, but
	 * runs the flip in reverse.
	 */
	public void prev(View v) {
		if(index == 1 || animating){
			return;
		}
		animating = true;
		if(mediaPlayer != null){
			if(mediaPlayer.isPlaying()){
				mediaPlayer.stop();
			}
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		index--;
		if(img1Visable){
			img2.setBackgroundResource(getImage());
		}else{
			img1.setBackgroundResource(getImage());
		}
		reverseAnimation();
	}
	
	/**
	 * Builds a one-step flip over mainLayout and runs it backwards. The ViewHolder snapshot
	 * records the new index, which view is showing and all four views, and is set as mainLayout's
	 * tag before the animation starts, so anything holding mainLayout during the flip can read it.
	 */
	public void reverseAnimation(){
		ImageFlipAnimation animation = new ImageFlipAnimation();
	    animation.setListener(this);
	    Rotate3DImageFlip flipAnimation = new Rotate3DImageFlip(mainLayout);
	    
	    ViewHolder v = new ViewHolder();
	    v.index = index;
	    v.img1V = img1Visable;
	    v.img1 = img1;
	    v.img2 = img2;
	    v.imgPrev = imgPrev;
	    v.imgNext = imgNext;
	    
	    mainLayout.setTag(v);
	    animation.addAnimation(flipAnimation);
	    animation.reverseAnimation();
	}
	
	/**
	 * Closes this screen and returns to the activity beneath it.
	 */
	public void home(View v){
		this.finish();
	}
	
	/**
	 * Finishes this screen and opens ChoiceActivity in its place.
	 */
	public void choice(View v){
		this.finish();
		Intent intent = new Intent();
		intent.setClass(this, ChoiceActivity.class);
		startActivity(intent);
	}
	
	/**
	 * Stores the current page under INDEX in the private settingInfo preferences; commit writes
	 * synchronously and runs on every onPause.
	 */
	private void saveSettings(){
		SharedPreferences settings = this.getSharedPreferences("settingInfo", MODE_PRIVATE);
		settings.edit().putInt("INDEX", index).commit();
	}

	/**
	 * Called through the listener set on ImageFlipAnimation when a flip ends. Clearing animating
	 * re-enables next and prev, init plays the new page's main clip, toggling img1Visable makes
	 * the freshly loaded view current, and the other view's background is removed so only the
	 * current page image stays set.
	 */
	public void animationCompleted() {
		animating = false;
		
		init();
		
		img1Visable = !img1Visable;
		if(img1Visable){
			img2.setBackgroundDrawable(null);
		}else{
			img1.setBackgroundDrawable(null);
		}	
	}
    
    /**
     * Same setup as reverseAnimation but runs the flip forwards; next uses it.
     */
    public void startAnimation(){
    	ImageFlipAnimation animation = new ImageFlipAnimation();
	    animation.setListener(this);
	    Rotate3DImageFlip flipAnimation = new Rotate3DImageFlip(mainLayout);
	    
	    ViewHolder v = new ViewHolder();
	    v.index = index;
	    v.img1V = img1Visable;
	    v.img1 = img1;
	    v.img2 = img2;
	    v.imgPrev = imgPrev;
	    v.imgNext = imgNext;
	    
	    mainLayout.setTag(v);
	    animation.addAnimation(flipAnimation);
	    animation.startAnimation();
    }
    
    /**
     * Maps index 1..44 to its page drawable; any other value returns -1.
     */
    public int getImage(){
    	int image = -1;
    	switch(index){
        case 1:
            image = R.drawable.ipage1;
            break;
        case 2:
            image = R.drawable.ipage2;
            break;
        case 3:
            image = R.drawable.ipage3;
            break;
        case 4:
            image = R.drawable.ipage4;
            break;
        case 5:
            image = R.drawable.ipage5;
            break;
        case 6:
            image = R.drawable.ipage6;
            break;
        case 7:
            image = R.drawable.ipage7;
            break;
        case 8:
            image = R.drawable.ipage8;
            break;
        case 9:
            image = R.drawable.ipage9;
            break;
        case 10:
            image = R.drawable.ipage10;
            break;
        case 11:
            image = R.drawable.ipage11;
            break;
        case 12:
            image = R.drawable.ipage12;
            break;
        case 13:
            image = R.drawable.ipage13;
            break;
        case 14:
            image = R.drawable.ipage14;
            break;
        case 15:
            image = R.drawable.ipage15;
            break;
        case 16:
            image = R.drawable.ipage16;
            break;
        case 17:
            image = R.drawable.ipage17;
            break;
        case 18:
            image = R.drawable.ipage18;
            break;
        case 19:
            image = R.drawable.ipage19;
            break;
        case 20:
            image = R.drawable.ipage20;
            break;
        case 21:
            image = R.drawable.ipage21;
            break;
        case 22:
            image = R.drawable.ipage22;
            break;
        case 23:
            image = R.drawable.ipage23;
            break;
        case 24:
            image = R.drawable.ipage24;
            break;
        case 25:
            image = R.drawable.ipage25;
            break;
        case 26:
            image = R.drawable.ipage26;
            break;
        case 27:
            image = R.drawable.ipage27;
            break;
        case 28:
            image = R.drawable.ipage28;
            break;
        case 29:
            image = R.drawable.ipage29;
            break;
        case 30:
            image = R.drawable.ipage30;
            break;
        case 31:
            image = R.drawable.ipage31;
            break;
        case 32:
            image = R.drawable.ipage32;
            break;
        case 33:
            image = R.drawable.ipage33;
            break;
        case 34:
            image = R.drawable.ipage34;
            break;
        case 35:
            image = R.drawable.ipage35;
            break;
        case 36:
            image = R.drawable.ipage36;
            break;
        case 37:
            image = R.drawable.ipage37;
            break;
        case 38:
            image = R.drawable.ipage38;
            break;
        case 39:
            image = R.drawable.ipage39;
            break;
        case 40:
            image = R.drawable.ipage40;
            break;
        case 41:
            image = R.drawable.ipage41;
            break;
        case 42:
            image = R.drawable.ipage42;
            break;
        case 43:
            image = R.drawable.ipage43;
            break;
        case 44:
            image = R.drawable.ipage44;
            break;
      
    	}
    	return image;
    }
    
    @Override
	protected void onResume() {
		// Each resume creates and acquires a new wake lock, paired with the release in onPause, so
		// the screen is held bright only while this activity is in the foreground.
		super.onResume();
		// Instantiate the Power Manager
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);

		// Create an instance of wake lock that keeps the screen bright
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "BBEnglish");
		// Acquire wake lock
		wakeLock.acquire();
	}
    
}
