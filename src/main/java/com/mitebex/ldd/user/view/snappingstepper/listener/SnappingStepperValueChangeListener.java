package com.mitebex.ldd.user.view.snappingstepper.listener;

import android.view.View;

public interface SnappingStepperValueChangeListener {
    /**
     * @param view  the stepper
     * @param value its new value
     * @param input the same value as a float
     */
    void onValueChange(View view, int value, float input);
}
