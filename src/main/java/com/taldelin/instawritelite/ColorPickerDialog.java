/*
 * Shows a modal colour wheel sized by the static CENTER_X, CENTER_Y and CENTER_RADIUS. These must
 * be set before the dialog is created, because the view reads them in its constructor and on every
 * measure, draw and touch. onCreate installs a ColorPickerView seeded with the initial colour.
 * Touches on the ring recolour the centre through hueAt, and an ACTION_UP inside the centre passes
 * that colour to the listener and dismisses the dialog.
 */
package com.taldelin.instawritelite;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ring of hues around a centre circle that shows the current colour. Touching the ring takes
 * the hue under the finger into the centre; touching the centre hands that colour to the listener
 * and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	/**
	 * Centre of the wheel and radius of its centre circle, in px. The wheel's view is 2 x CENTER_X
	 * by 2 x CENTER_Y; MainActivity sets them to fit the screen before building the dialog.
	 */
	public static int CENTER_X;
	public static int CENTER_Y;
	public static int CENTER_RADIUS;

	private final OnColorChangedListener mListener;
	private final int mInitialColor;

	public ColorPickerDialog(Context context, OnColorChangedListener listener, int initialColor) {
		super(context);
		mListener = listener;
		mInitialColor = initialColor;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new ColorPickerView(getContext(), mInitialColor));
		setTitle("Pick a color");
	}

	/**
	 * The hue at angle degrees clockwise from the wheel's right-hand side, full saturation and
	 * value, as the ring shows it.
	 */
	static int hueAt(float angle) {
		// Wraps the angle into 0..360 first, so atan2's negative results work: -90 becomes 270,
		// and 405 becomes 45.
		return Color.HSVToColor(new float[] { (angle % 360 + 360) % 360, 1f, 1f });
	}

	private class ColorPickerView extends View {
		private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Paint mCenterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		ColorPickerView(Context context, int color) {
			super(context);
			// Seven stops at 0, 60, ..., 360 degrees. The last one repeats red, so the sweep
			// closes without a seam. With null positions the stops are spaced evenly.
			int[] hues = new int[7];
			for (int i = 0; i < hues.length; i++) {
				hues[i] = hueAt(i * 60);
			}
			// Centred at 0,0 because onDraw translates the canvas to the wheel's centre before
			// drawing.
			mRingPaint.setShader(new SweepGradient(0, 0, hues, null));
			mRingPaint.setStyle(Paint.Style.STROKE);
			// The width leaves an 8 px gap. onDraw centres the stroke at CENTER_X minus half the
			// width, so its inner edge lies at CENTER_RADIUS + 8 and its outer edge meets the
			// view's edge.
			mRingPaint.setStrokeWidth(CENTER_X - CENTER_RADIUS - 8);
			mCenterPaint.setColor(color);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Ignores the parent's measure specs, so the size never depends on the space the
			// parent offers.
			setMeasuredDimension(CENTER_X * 2, CENTER_Y * 2);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			float r = CENTER_X - mRingPaint.getStrokeWidth() / 2;
			canvas.translate(CENTER_X, CENTER_Y);
			canvas.drawCircle(0, 0, r, mRingPaint);
			canvas.drawCircle(0, 0, CENTER_RADIUS, mCenterPaint);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX() - CENTER_X;
			float y = event.getY() - CENTER_Y;
			// Any point outside the centre circle picks the hue of its angle, including the
			// corners beyond the ring. Screen y grows downward, so angles run clockwise: a touch
			// 110 px right and 110 px down gives atan2 of 45 degrees and hue 45.
			boolean inCenter = Math.sqrt(x * x + y * y) <= CENTER_RADIUS;
			if (inCenter) {
				// Only the lift commits, so sliding from the ring into the centre and lifting
				// there closes the dialog.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					mListener.colorChanged(mCenterPaint.getColor());
					dismiss();
				}
			} else {
				mCenterPaint.setColor(hueAt((float) Math.toDegrees(Math.atan2(y, x))));
				invalidate();
			}
			// Returning true keeps the later events of the gesture, including ACTION_UP, coming to
			// this view.
			return true;
		}
	}
}
