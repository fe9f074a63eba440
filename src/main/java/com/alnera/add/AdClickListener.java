/*
 * Nests a listener type that adds nothing to the one it extends.
 */
package com.alnera.add;

public interface AdClickListener {
    /**
     * The listener that AdControllerPanel_test.showOnAdLoad calls once the interstitial is gone.
     */
    interface CustomAdListener extends AdControllerPanel_test.CustomAdListener {
    }
}
