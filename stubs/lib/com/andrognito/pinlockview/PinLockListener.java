// Stand-in for pinlockview's PinLockListener (com.andrognito.pinlockview), which no registry serves here.
package com.andrognito.pinlockview;

public interface PinLockListener {
    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
