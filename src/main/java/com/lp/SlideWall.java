/*
 * Holds a Handler, a public drawer field and a static SlideWall field, with no methods.
 */
package com.lp;

import android.os.Handler;

public class SlideWall {
	private final Handler mHandler = new Handler();
	public SlideWallDrawer slideWallDrawer;
	private static SlideWall slideWall;

}
