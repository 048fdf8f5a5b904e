/*
 * Holds an int kept within min and max, which come from layout attributes, and mirrors it in an
 * EditText. Both buttons and the text watcher go through change, which clamps the number, rewrites
 * the field when needed and notifies the listener only when the stored value really moves. show
 * sets the updating flag around its own setText so the watcher ignores text the code writes
 * itself.
 */
package com.mitebex.ldd.user.view.snappingstepper;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.snappingstepper.listener.SnappingStepperValueChangeListener;

/**
 * A number between a minimum and a maximum (layout attributes stepperMin, stepperMax,
 * stepperValue; 0, 100 and 0 by default) with "-" and "+" buttons and a field to type it in. Every
 * change, by button or typed, is reported; a typed number past the limits is put back within
 * them, an emptied field keeps the last value.
 */
public class SnappingStepper extends LinearLayout {
    private final TextView btnMinus;
    private final TextView btnPlus;
    private final EditText etValue;
    private final int min;
    private final int max;
    private int value;
    /**
     * True only while show writes the field; afterTextChanged returns early on it, so a rewrite
     * does not call change again.
     */
    private boolean updating;
    private SnappingStepperValueChangeListener listener;

    public SnappingStepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_snapping_stepper, this, true);
        btnMinus = findViewById(R.id.view_stepper_minus);
        btnPlus = findViewById(R.id.view_stepper_plus);
        etValue = findViewById(R.id.view_stepper_value);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SnappingStepper);
        min = a.getInt(R.styleable.SnappingStepper_stepperMin, 0);
        max = a.getInt(R.styleable.SnappingStepper_stepperMax, 100);
        // Clamps the starting value, e.g. stepperValue 150 with stepperMax 100 gives 100.
        value = Math.max(min, Math.min(max, a.getInt(R.styleable.SnappingStepper_stepperValue, 0)));
        a.recycle();
        // Runs before the TextWatcher is added, so the first text never reaches change.
        show(value);
        btnMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At min, change(min - 1) clamps back to min, so nothing is reported; the plus
                // button behaves the same way at max.
                change(value - 1);
            }
        });
        btnPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                change(value + 1);
            }
        });
        etValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field stays empty and value keeps its last number; isEtEmpty lets
                // callers detect this state.
                if (updating || TextUtils.isEmpty(s)) {
                    return;
                }
                int typed;
                try {
                    typed = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    // Text that is not an int, such as 99999999999, which overflows int, is taken
                    // as max and is then shown as max.
                    typed = max;
                }
                change(typed);
            }
        });
    }

    private void show(int v) {
        updating = true;
        etValue.setText(String.valueOf(v));
        // Keeps the cursor after the last digit so typing continues at the end.
        etValue.setSelection(etValue.length());
        updating = false;
    }

    private void change(int v) {
        int clamped = Math.max(min, Math.min(max, v));
        // The field is rewritten only if the number was clamped or its text differs from the plain
        // form, e.g. typed 007 becomes 7, and typed 150 with max 100 becomes 100; text that
        // already matches is left alone, so the cursor stays put.
        if (clamped != v || !String.valueOf(clamped).equals(etValue.getText().toString())) {
            show(clamped);
        }
        if (clamped != value) {
            value = clamped;
            if (listener != null) {
                // Both arguments carry the same clamped value, the second widened to float.
                listener.onValueChange(this, value, value);
            }
        }
    }

    public int getValue() {
        return value;
    }

    public boolean isEtEmpty() {
        return TextUtils.isEmpty(etValue.getText());
    }

    /** Shows text and takes value as the current value, without reporting it. */
    public void setDefaultValue(String text, float value) {
        // Math.round on a float rounds halves up, e.g. 2.5f gives 3; the text is shown as given,
        // neither clamped nor compared with value, and show keeps it from being reported.
        this.value = Math.round(value);
        show(Integer.parseInt(text));
    }

    public void setViewEnable(boolean enable) {
        btnMinus.setEnabled(enable);
        btnPlus.setEnabled(enable);
        etValue.setEnabled(enable);
    }

    public void setOnValueChangeListener(SnappingStepperValueChangeListener listener) {
        this.listener = listener;
    }
}
