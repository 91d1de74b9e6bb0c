package com.lp;

/**
 * SlideWall 持有的抽屉，目前没有用到。
 */
public class SlideWallDrawer {
}
