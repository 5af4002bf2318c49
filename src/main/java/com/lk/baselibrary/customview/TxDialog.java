package com.lk.baselibrary.customview;

/**
 * A dialog type the step screen keeps a field of but never shows.
 */
public class TxDialog {
}
