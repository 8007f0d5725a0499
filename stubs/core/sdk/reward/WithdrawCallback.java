/*
 * Stand-in for the reward SDK (see RewardManager): the end of a withdraw.
 */
package core.sdk.reward;

public interface WithdrawCallback {
    void onWithdrawn(float amount, int coin);

    void onClosed();

    void onError(String message);
}
