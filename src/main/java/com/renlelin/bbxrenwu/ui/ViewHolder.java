/*
 * State that SwapViews reads from a view's tag: images, arrows, index and the img1V flag.
 */
package com.renlelin.bbxrenwu.ui;

import android.widget.ImageView;

public class ViewHolder {
	public ImageView img1;
	public ImageView img2;
	public ImageView imgNext;
	public ImageView imgPrev;
	public int index;
	public boolean img1V = false;
}
