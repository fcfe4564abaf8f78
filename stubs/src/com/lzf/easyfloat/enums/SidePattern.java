/*
 * Stand-in for EasyFloat 1.3.x's SidePattern (served by no registry): how a dragged float window
 * settles. Only RESULT_SIDE is named by this app: when the drag ends, the window moves to the
 * nearer of the left and right screen edges.
 */
package com.lzf.easyfloat.enums;

public enum SidePattern {
    RESULT_SIDE
}
