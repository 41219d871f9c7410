/*
 * Lays out image pieces as a grid: setImageView makes a rows-by-columns array of ImageViews the
 * children and asks for a new layout. onMeasure sizes the container to columns times rows of the
 * first piece's size, and onLayout puts piece [i][j] at column j, row i. onLayout uses each
 * child's measured size, so measurement must run before it.
 */
package com.xy.game.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

//拼图块的网格容器
public class ImageLayout extends ViewGroup {

	/**
	 * Stays null until setImageView is called, and onLayout places nothing while it is.
	 */
	private ImageView[][] mViews;//mViews[i][j]: 第i行第j列

	public ImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 放入新的图片块, 替换原有的
	public void setImageView(ImageView[][] views) {
		// Drops the old pieces first, so only the new array's views remain as children.
		removeAllViews();
		mViews = views;
		for (int i = 0; i < views.length; i++)
			for (int j = 0; j < views[i].length; j++)
				addView(views[i][j]);
		// The new pieces can change the grid's size, so measure and layout must run again.
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = 0, h = 0;
		if (mViews != null && mViews.length > 0) {
			// Every piece is measured at its bitmap's size; the grid is columns x rows of them.
			measureChildren(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			View first = mViews[0][0];
			w = first.getMeasuredWidth() * mViews[0].length;
			// For example, 4 columns of 60x80 pieces in 6 rows give 240 by 480.
			h = first.getMeasuredHeight() * mViews.length;
		}
		// With no pieces the wanted size is 0, and the parent's spec decides the result.
		setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (mViews == null)
			return;
		for (int i = 0; i < mViews.length; i++)
			for (int j = 0; j < mViews[i].length; j++) {
				View v = mViews[i][j];
				int w = v.getMeasuredWidth();
				int h = v.getMeasuredHeight();
				// For example, piece [2][1] at 60x80 gets left 60, top 160, right 120, bottom 240.
				v.layout(j * w, i * h, (j + 1) * w, (i + 1) * h);
			}
	}
}
