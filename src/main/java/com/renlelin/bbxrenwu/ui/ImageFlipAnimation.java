/*
 * Runs a Rotate3DImageFlip forward or in reverse and passes the end of its two-stage flip on to an
 * AnimationCompletedListener. addAnimation must supply the flip before startAnimation or
 * reverseAnimation is called. Each start registers this object as the flip's end listener,
 * prepares the rotations, and then posts the actual start to a Handler.
 */
package com.renlelin.bbxrenwu.ui;

import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;

import com.renlelin.bbxrenwu.GameApp;

public class ImageFlipAnimation implements Animation.AnimationListener {
	Rotate3DImageFlip flip;
	private AnimationCompletedListener listener;
	private class ReverseRunable implements Runnable {

		public ReverseRunable() {
		}

		@Override
		public void run() {
			reverseAnimation();
		}
	}
	public void reverseAnimation() {
		Handler handler = new Handler();
		flip.setAnimationCompletedListener(this);
		flip.prepare(true);
		handler.post(new StartRunnable());
	}
	class StartRunnable implements Runnable {

		@Override
		public void run() {
			flip.start();
		}
	}
	public void addAnimation(Rotate3DImageFlip first) {
		this.flip = first;
	}

	@Override
	public void onAnimationEnd(Animation arg0) {		 
		Log.e(GameApp.TAG, "onAnimationEnd------------------");
		if(listener != null) {			
			listener.animationCompleted();
		}		 
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {
		
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		
	}

	public void setListener(AnimationCompletedListener l) {
		listener = l;
	}

	public void startAnimation() {
		Handler handler = new Handler();
		flip.setAnimationCompletedListener(this);
		flip.prepare(false);
		handler.post(new StartRunnable());
	}
	 
}
