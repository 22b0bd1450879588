package org.cocos2dx.cpp;

import com.galrevan.AdHelper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's C++ side, which is not rebuilt: receives AdHelper's native jni* calls,
 * prints each and keeps it in the list that tests read.
 */
@Implements(AdHelper.class)
public class ShadowAdHelper {
    public static final List<String> received = new ArrayList<>();

    static void receive(String call, int code) {
        String line = call + "(" + code + ")";
        System.out.println("game received " + line);
        received.add(line);
    }

    @Implementation
    protected static void jniInterstitialDidEnd(int result) {
        receive("jniInterstitialDidEnd", result);
    }

    @Implementation
    protected static void jniRewardedVideoDidUpdateStatus(int status) {
        receive("jniRewardedVideoDidUpdateStatus", status);
    }

    @Implementation
    protected static void jniBannerShown(int height) {
        receive("jniBannerShown", height);
    }
}
