/*
 * Overrides setImageResource so a picture set by resource id becomes a new bitmap: the picture, a
 * 4-pixel gap, then its lower half upside down, faded by a gradient drawn in DST_IN mode. Pictures
 * set any other way show unchanged.
 */
package com.renlelin.bbxrenwu.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.widget.ImageView;

/**
 * Shows its picture with a fading mirror image of the picture's lower half underneath. The
 * drawable stays a BitmapDrawable.
 */
public class ReflectionImage extends ImageView {
	/** Space between the picture and its mirror image. */
	private static final int GAP = 4;

	public ReflectionImage(Context context) {
		super(context);
	}

	@Override
	public void setImageResource(int resId) {
		Bitmap original = BitmapFactory.decodeResource(getResources(), resId);
		int width = original.getWidth();
		int height = original.getHeight();

		Matrix flip = new Matrix();
		flip.preScale(1, -1);
		Bitmap mirror = Bitmap.createBitmap(original, 0, height / 2, width, height / 2, flip, false);

		// Example: a 100 by 80 picture gives a 100 by 124 bitmap, 80 + 4 + 40 rows high.
		Bitmap result = Bitmap.createBitmap(width, height + GAP + height / 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(original, 0, 0, null);
		canvas.drawBitmap(mirror, 0, height + GAP, null);

		// Fades the mirror image from half opaque to clear.
		Paint fade = new Paint();
		fade.setShader(new LinearGradient(0, height + GAP, 0, result.getHeight(), 0x80ffffff,
				0x00ffffff, Shader.TileMode.CLAMP));
		// DST_IN keeps the pixels already drawn and scales their alpha by the gradient's, from
		// about half at the gap to none at the bottom edge, leaving the colours as they are.
		fade.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawRect(0, height + GAP, width, result.getHeight(), fade);
		setImageBitmap(result);
	}
}
