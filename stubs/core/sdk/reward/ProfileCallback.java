/*
 * Stand-in for the reward SDK (see RewardManager): the answer to a profile request.
 */
package core.sdk.reward;

public interface ProfileCallback {
    void onSuccess(UserProfile profile);

    void onFailure(String message);
}
