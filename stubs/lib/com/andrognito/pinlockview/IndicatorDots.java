// Stand-in for pinlockview's IndicatorDots (com.andrognito.pinlockview), which no registry serves here: one dot per
// PIN digit, the first ones filled (and activated) as digits are typed; drawn in the theme's primary text colour.
package com.andrognito.pinlockview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class IndicatorDots extends LinearLayout {
    private int pinLength;

    /**
     * This stub reads none of the view's XML attributes. The library instead takes dot diameter,
     * spacing and the filled and empty dot drawables from the layout, while here they are fixed.
     */
    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public int getPinLength() {
        return pinLength;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        removeAllViews();
        TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        int color = a.getColor(0, Color.WHITE);
        a.recycle();
        int size = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pinLength; i++) {
            GradientDrawable empty = new GradientDrawable();
            empty.setShape(GradientDrawable.OVAL);
            empty.setStroke(size / 6, color);
            GradientDrawable filled = new GradientDrawable();
            filled.setShape(GradientDrawable.OVAL);
            filled.setColor(color);
            StateListDrawable dot = new StateListDrawable();
            dot.addState(new int[]{android.R.attr.state_activated}, filled);
            dot.addState(new int[]{}, empty);
            View view = new View(getContext());
            view.setBackground(dot);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(view, params);
        }
    }

    void updateDot(int length) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setActivated(i < length);
        }
    }
}
