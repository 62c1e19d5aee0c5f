// Stand-in for the QMUI slide direction.
package com.qmuiteam.qmui.util;

/**
 * Only the two vertical directions exist here; QMUI's enum also has LEFT_TO_RIGHT and
 * RIGHT_TO_LEFT.
 */
public enum QMUIDirection { BOTTOM_TO_TOP, TOP_TO_BOTTOM }
