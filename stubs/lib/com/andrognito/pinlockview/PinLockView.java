// Stand-in for pinlockview's PinLockView (com.andrognito.pinlockview), which no registry serves here: a keypad
// collecting digits up to the PIN length, filling the attached dots and calling onPinChange, onComplete and onEmpty;
// a digit typed on a complete PIN starts a new one.
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PinLockView extends RecyclerView {
    private String pin = "";
    private int pinLength = 4;
    private PinLockListener pinLockListener;
    private IndicatorDots indicatorDots;

    /**
     * This stub ignores the layout's attributes, whereas the library reads the pin length and
     * keypad styling from XML. Here the length stays 4 until setPinLength is called.
     */
    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        PinLockAdapter adapter = new PinLockAdapter();
        adapter.setOnItemClickListener(keyValue -> {
            setPin((pin.length() < pinLength ? pin : "") + keyValue);
            if (pinLockListener != null) {
                if (pin.length() == pinLength) {
                    pinLockListener.onComplete(pin);
                } else {
                    pinLockListener.onPinChange(pin.length(), pin);
                }
            }
        });
        adapter.setOnDeleteClickListener(() -> {
            if (pin.isEmpty()) return;
            setPin(pin.substring(0, pin.length() - 1));
            if (pinLockListener != null) {
                if (pin.isEmpty()) {
                    pinLockListener.onEmpty();
                } else {
                    pinLockListener.onPinChange(pin.length(), pin);
                }
            }
        });
        setAdapter(adapter);
    }

    private void setPin(String pin) {
        this.pin = pin;
        if (indicatorDots != null) {
            indicatorDots.updateDot(pin.length());
        }
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        this.indicatorDots = indicatorDots;
    }

    public void setPinLockListener(PinLockListener pinLockListener) {
        this.pinLockListener = pinLockListener;
    }

    public int getPinLength() {
        return pinLength;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
    }

    public void resetPinLockView() {
        setPin("");
    }
}
