package org.cocos2dx.cpp;

import com.galrevan.IAPHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's C++ side, which is not rebuilt: receives IAPHelper's native jni* calls
 * into ShadowAdHelper's list.
 */
@Implements(IAPHelper.class)
public class ShadowIAPHelper {
    @Implementation
    protected static void jniResponse(int result) {
        ShadowAdHelper.receive("jniResponse", result);
    }

    @Implementation
    protected static void jniRestorePurchasesResponse(int result) {
        ShadowAdHelper.receive("jniRestorePurchasesResponse", result);
    }
}
