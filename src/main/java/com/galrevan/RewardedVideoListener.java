/*
 * Callback through which RewardedVideo reports ad status as an integer code.
 */
package com.galrevan;

public interface RewardedVideoListener {

    public void rewardedVideoDidUpdateStatus(final int status);


}
