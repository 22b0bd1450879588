/*
 * Callback an interstitial uses to report that it has ended, with a result code.
 */
package com.galrevan;

public interface InterstitialListener {
    void interstitialDidEnd(int result);
}
