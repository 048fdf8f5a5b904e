/*
 * Registers itself as a global layout listener on the given root view when constructed. On each
 * layout pass it compares the root view's height with the window's visible frame. A change across
 * the threshold flips the stored open flag and notifies every registered listener, once per
 * transition. setContext changes the threshold from 100 raw pixels to 100dp.
 */
package com.mitebex.ldd.user.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the soft keyboard opening (with its height) and closing, from the layout changes of a
 * screen's root view: open while the visible frame is more than 100dp shorter than the root.
 */
public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View activityRootView;
    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private boolean isSoftKeyboardOpened;
    /**
     * Stays at 100 px until setContext scales it by the screen density; for example, density 3
     * gives 300 px.
     */
    private float minHeight = 100;

    public SoftKeyboardStateHelper(View activityRootView, boolean isSoftKeyboardOpened) {
        this.activityRootView = activityRootView;
        // The initial flag decides which transition can be reported first: passing true means the
        // first report can only be a close.
        this.isSoftKeyboardOpened = isSoftKeyboardOpened;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /** Gives the screen density for the 100dp threshold. */
    public void setContext(Context context) {
        minHeight = 100 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(r);
        // This is the height hidden by the keyboard or anything else covering the window; for
        // example, a 2000 px root with a 1200 px visible frame gives 800.
        int heightDiff = activityRootView.getRootView().getHeight() - r.height();
        // Only transitions are reported, so repeated layouts while the keyboard is open notify
        // nothing. A difference exactly equal to minHeight matches neither branch and leaves the
        // state unchanged.
        if (!isSoftKeyboardOpened && heightDiff > minHeight) {
            isSoftKeyboardOpened = true;
            // Iterating over a copy lets a listener add or remove listeners inside its callback
            // without a ConcurrentModificationException.
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < minHeight) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : new ArrayList<>(listeners)) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        // Duplicates are allowed: a listener added twice is called twice per transition.
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        // List.remove drops only the first matching entry, so a listener added twice needs two
        // removals.
        listeners.remove(listener);
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
