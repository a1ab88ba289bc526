/*
 * Flips a view in two 3D rotation halves and swaps which image is shown at the edge-on midpoint.
 * prepare builds both halves around the view's current center and must run before start. start
 * runs the first half, and DisplayNextView posts SwapViews when that half ends. SwapViews toggles
 * the images and arrow buttons from the ViewHolder tag and runs the second half, then
 * SetFinalState forwards the end to the registered listener.
 */
package com.renlelin.bbxrenwu.ui;

import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.renlelin.bbxrenwu.GameApp;

public class Rotate3DImageFlip {
	public static final float depth = 0;
	public static final long FLIP_DURATION = 700;
	private Rotate3dAnimation first;
	private Rotate3dAnimation second;
	private View onView;
	private Animation.AnimationListener animationCompletedListener;

	public Rotate3DImageFlip(View v) {
		onView = v;
	}

	public Animation.AnimationListener getAnimationCompletedListener() {
		return animationCompletedListener;
	}

	public View getOnView() {
		return onView;
	}

	public void prepare(boolean reverse) {
		Log.e(GameApp.TAG, "prepare-----------" + reverse);
		float centerX;
		float centerY;

		// locate center of the view
		centerX = onView.getWidth() / 2.0f;
		centerY = onView.getHeight() / 2.0f;

		// first new Rotate3dAnimation, rotating 0 to -90 or 90 degrees.
		if (reverse) {
			first = new Rotate3dAnimation(0, -90, centerX, centerY, depth,
					false);
			second = new Rotate3dAnimation(90, 0, centerX, centerY, depth, false);
		} else {
			first = new Rotate3dAnimation(0, 90, centerX, centerY, depth, true);
			second = new Rotate3dAnimation(-90, 0, centerX, centerY, depth, true);
		}
		first.setDuration(500L);
		// Fill-after holds the first half at its final edge-on angle until the swap.
		first.setFillAfter(true);
		first.setInterpolator(new AccelerateInterpolator());
		first.setAnimationListener(new DisplayNextView());

		// and the second new Rotate3dAnimation, rotating 90 or -90 back to 0 degrees.
		second.setDuration(500L);
		second.setFillAfter(true);
		second.setInterpolator(new DecelerateInterpolator());
		second.setAnimationListener(new SetFinalState());

	}

	public void setAnimationCompletedListener(Animation.AnimationListener listener) {
		animationCompletedListener = listener;
	}

	public void start() {
		onView.startAnimation(first);
	}

	// after halfway, this swaps the views, and applies the new Rotate3DAnimation
	// facing the user to complete the effect of flipping up the image.
	final class DisplayNextView implements Animation.AnimationListener {
		public void onAnimationStart(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
			onView.post(new SwapViews());
		}

		public void onAnimationRepeat(Animation animation) {
		}

	}

	final class SetFinalState implements Animation.AnimationListener {
		public void onAnimationStart(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
			if (animationCompletedListener != null) {
				// Passes null as the Animation, and ImageFlipAnimation ignores the argument.
				animationCompletedListener.onAnimationEnd(null);
			}
		}

		public void onAnimationRepeat(Animation animation) {
		}

	}

	final class SwapViews implements Runnable {
		public void run() {
			// Requires the view's tag to be a ViewHolder.
			ViewHolder holder = (ViewHolder) onView.getTag();
			if (holder.img1V) {
				holder.img2.setVisibility(View.VISIBLE);
				holder.img1.setVisibility(View.GONE);
			} else {
				holder.img1.setVisibility(View.VISIBLE);
				holder.img2.setVisibility(View.GONE);
			}
			// Index 1 hides the previous arrow and index MAX_GAME hides the next arrow; any other
			// index shows both.
			if (holder.index == 1) {
				holder.imgPrev.setVisibility(View.GONE);
				holder.imgNext.setVisibility(View.VISIBLE);
			} else if (holder.index == GameApp.MAX_GAME) {
				holder.imgNext.setVisibility(View.GONE);
				holder.imgPrev.setVisibility(View.VISIBLE);
			} else {
				holder.imgPrev.setVisibility(View.VISIBLE);
				holder.imgNext.setVisibility(View.VISIBLE);
			}
			onView.startAnimation(second);
		}
	}
}
