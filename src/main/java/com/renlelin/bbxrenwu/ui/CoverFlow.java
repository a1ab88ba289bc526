/*
 * Gives each Gallery child a 3D matrix every time it is drawn. The child's offset from the centre,
 * in its own widths, sets a Y rotation capped at 60 degrees and a push back along Z that has no
 * cap. The constructor turns on static transformations, without which Gallery never asks for them.
 */
package com.renlelin.bbxrenwu.ui;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * A Gallery whose covers stand as in a cover flow: each one turned about its vertical axis and
 * pushed back by its distance from the centre, where the cover faces the user.
 */
public class CoverFlow extends Gallery {
	/** The angle of a cover one cover width or more away from the centre. */
	private static final float MAX_ROTATION = 60.0f;
	/** How far back a cover stands for each cover width away from the centre. */
	private static final float ZOOM_STEP = 120.0f;
	private final Camera camera = new Camera();
	private boolean circleMode;

	public CoverFlow(Context context) {
		super(context);
		setStaticTransformationsEnabled(true);
	}

	/** Only the plain cover flow (false) is drawn; the flag is kept. */
	public void setCircleMode(boolean circleMode) {
		this.circleMode = circleMode;
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int center = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
		int childWidth = child.getWidth();
		int childHeight = child.getHeight();
		// Example: with the centre at 160, a child 100 wide whose left is 60 has its middle at
		// 110, so distance is 50 / 100 = 0.5, giving a 30 degree turn and 60 back; a zero width,
		// before layout, gives no turn.
		float distance = childWidth == 0 ? 0
				: (center - (child.getLeft() + childWidth / 2)) / (float) childWidth;
		float rotation = MAX_ROTATION * Math.max(-1.0f, Math.min(1.0f, distance));

		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.translate(0.0f, 0.0f, ZOOM_STEP * Math.abs(distance));
		camera.rotateY(rotation);
		camera.getMatrix(matrix);
		camera.restore();
		// Moving the child's centre to the origin and back makes the turn and the push happen
		// about that centre, not about its corner.
		matrix.preTranslate(-childWidth / 2.0f, -childHeight / 2.0f);
		matrix.postTranslate(childWidth / 2.0f, childHeight / 2.0f);
		return true;
	}
}
