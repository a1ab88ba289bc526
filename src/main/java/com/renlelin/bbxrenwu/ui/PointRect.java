/*
 * Tests a point against four fixed edges with >= and <=, so a point on an edge counts, and a box
 * whose right is below its left matches nothing.
 */
package com.renlelin.bbxrenwu.ui;

/**
 * A hit box in the 320x480 base coordinates; its edges belong to it.
 */
public class PointRect {
	private int left;
	private int top;
	private int right;
	private int bottom;

	public PointRect(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public boolean checkClick(int x, int y) {
		return x >= left && x <= right && y >= top && y <= bottom;
	}
}
