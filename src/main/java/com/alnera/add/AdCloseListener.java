/*
 * One-method callback; the isRewarded flag carries the outcome to the implementer.
 */
package com.alnera.add;

/**
 * Told when a rewarded video closes, and whether it earned its reward.
 */
public interface AdCloseListener {
    void onAdClosed(boolean isRewarded);
}
