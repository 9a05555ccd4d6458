/*
 * A horizontal strip of tab views that draws a colored bar under the selected tab.
 * SlidingTabLayout's page listener writes selectedPosition and selectionOffset while the pager
 * moves, then invalidates the strip. onDraw slides the bar between the current and next tab by
 * that offset and blends their indicator colors. The colors come from the custom colorizer when
 * one is set, or else from the default colorizer.
 */
package com.melnenix.android.common.views.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Simple Linear Layout which can display a stripe for selected items
 */
public final class SlidingTabStrip extends LinearLayout {
	/**
	 * The height of the indicator bar, 4 dp in pixels.
	 */
	public final int bottomBorderThickness;
	public final Paint selectedIndicatorPaint;
	/**
	 * Used when no custom colorizer is set; setSelectedIndicatorColors replaces its array.
	 */
	public final SimpleTabColorizer defaultTabColorizer;
	public final float indicatorOpacity;

	public SlidingTabLayout.TabColorizer customTabColorizer;

	/**
	 * The index of the tab the pager is on, or is swiping away from.
	 */
	public int selectedPosition;
	/**
	 * A fraction from 0 to 1 of the way toward the next tab.
	 */
	public float selectionOffset;

	public SlidingTabStrip(Context context) {
		super(context, null);
		// A LinearLayout otherwise skips onDraw, and the indicator would never appear.
		setWillNotDraw(false);

		float density = getResources().getDisplayMetrics().density;

		TypedValue outValue = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue,
				true);
		int argb = outValue.data;

		Color.argb(0x26, Color.red(argb), Color.green(argb), Color.blue(argb));

		defaultTabColorizer = new SimpleTabColorizer();
		defaultTabColorizer.indicatorColors = new int[]{0xFF33B5E5};

		Color.argb(0x20, Color.red(argb), Color.green(argb), Color.blue(argb));

		bottomBorderThickness = (int) (4 * density);

		selectedIndicatorPaint = new Paint();
		indicatorOpacity = 0.5f;

		Paint dividerPaint = new Paint();
		dividerPaint.setStrokeWidth((int) (1f * density));
	}

	@Override
	public final void onDraw(Canvas canvas) {

		final int height = getHeight();
		final int childCount = getChildCount();
		Math.min(Math.max(0f, indicatorOpacity), 1f);
		final SlidingTabLayout.TabColorizer customTabColorizer = this.customTabColorizer != null
				? this.customTabColorizer : defaultTabColorizer;

		// Thick colored underline below the current selection
		if (childCount > 0) {
			// selectedPosition is taken to be a valid child index, which the page listener's
			// bounds check keeps.
			View selectedTitle = getChildAt(selectedPosition);
			int left = selectedTitle.getLeft();
			int right = selectedTitle.getRight();
			int color = customTabColorizer.getIndicatorColor(selectedPosition);

			// Blending and sliding happen only mid-swipe and only when a next tab exists;
			// otherwise the bar sits under the selected tab.
			if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
				int nextColor = customTabColorizer.getIndicatorColor(selectedPosition + 1);
				if (color != nextColor) {
					// Blend the two indicator colors by the selection offset
					float inverseRatio = 1f - selectionOffset;
					// Each channel is weighted linearly; with an offset of 0.25, a red of 200
					// moving toward 0 gives 0 * 0.25 + 200 * 0.75 = 150.
					float r = Color.red(nextColor) * selectionOffset + Color.red(color) * inverseRatio;
					float g = Color.green(nextColor) * selectionOffset + Color.green(color) * inverseRatio;
					float b = Color.blue(nextColor) * selectionOffset + Color.blue(color) * inverseRatio;
					color = Color.rgb((int) r, (int) g, (int) b);
				}

				// Draw the selection partway between the tabs
				View nextTitle = getChildAt(selectedPosition + 1);
				// With a left edge of 0, a next tab's left edge of 100 and an offset of 0.25, the
				// bar starts at 25.
				left = (int) (selectionOffset * nextTitle.getLeft() +
						(1.0f - selectionOffset) * left);
				right = (int) (selectionOffset * nextTitle.getRight() +
						(1.0f - selectionOffset) * right);
			}

			selectedIndicatorPaint.setColor(color);

			// The bar spans the bottom bottomBorderThickness pixels of the strip.
			canvas.drawRect(left, height - bottomBorderThickness, right,
					height, selectedIndicatorPaint);
		}
	}

	public static final class SimpleTabColorizer implements SlidingTabLayout.TabColorizer {
		public int[] indicatorColors;

		@Override
		public final int getIndicatorColor(int position) {
			// The colors repeat in a cycle: with 3 colors, position 4 uses index 1.
			return indicatorColors[position % indicatorColors.length];
		}
	}
}
