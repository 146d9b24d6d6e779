package com.drasavel.anandnogarbo;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture Listener for Music Controller seeking.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Returning true makes GestureDetector.onTouchEvent report true when a single tap is released.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // report single taps as handled to onTouch
        return true;
    }
}
