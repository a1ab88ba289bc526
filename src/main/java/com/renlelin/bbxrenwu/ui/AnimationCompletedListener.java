/*
 * Callback with no arguments, invoked when a flip animation finishes.
 */
package com.renlelin.bbxrenwu.ui;

public interface AnimationCompletedListener {

    public void animationCompleted();
}
