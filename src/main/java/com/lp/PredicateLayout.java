/*
 * onMeasure and onLayout apply the same line-breaking walk over the visible children, so the
 * positions placed match the size measured. A child starts a new line when it would pass the inner
 * width and is not the first child on its line. Lines are spacing apart, and each line is as tall
 * as its tallest child. GONE children take no space.
 */
package com.lp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的布局：子控件按加入顺序从左到右排列，一行放不下时换到下一行。
 */
public class PredicateLayout extends ViewGroup {
	// 子控件之间的间距
	private int spacing;

	public PredicateLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			// With no width limit, every child stays on one line.
			width = Integer.MAX_VALUE;
		}
		int x = 0, y = 0, lineHeight = 0, maxWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) continue;
			// Height is left unlimited so each child reports its natural height.
			measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int cw = child.getMeasuredWidth();
			// The x > 0 check keeps an over-wide child on its own line rather than leaving an
			// empty line. With width 100 and spacing 4, a 60-wide child leaves x at 64, so a
			// 50-wide child wraps. If the first child is 30 high, the second lands at y 34.
			if (x > 0 && x + cw > width) {
				x = 0;
				y += lineHeight + spacing;
				lineHeight = 0;
			}
			// Measured before spacing is added, so the trailing gap is not counted.
			maxWidth = Math.max(maxWidth, x + cw);
			x += cw + spacing;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		// resolveSize takes the smaller value under AT_MOST and the spec's size under EXACTLY.
		setMeasuredDimension(resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Uses the real bounds, which may differ from the width measured when the parent assigns
		// another size.
		int width = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0, y = 0, lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) continue;
			int cw = child.getMeasuredWidth();
			int ch = child.getMeasuredHeight();
			if (x > 0 && x + cw > width) {
				x = 0;
				y += lineHeight + spacing;
				lineHeight = 0;
			}
			child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + cw, getPaddingTop() + y + ch);
			x += cw + spacing;
			lineHeight = Math.max(lineHeight, ch);
		}
	}
}
