/*
 * Stand-in for the reward SDK (see RewardManager): the end of a withdraw (onWithdrawn, onClosed, onError) or of a
 * reward request (onSuccess with the new balance, onFailure); a caller overrides the ones it needs.
 */
package core.sdk.reward;

public interface WithdrawCallback {
    default void onWithdrawn(float amount, int coin) {
    }

    default void onClosed() {
    }

    default void onError(String message) {
    }

    default void onSuccess(float balance) {
    }

    default void onFailure(String message) {
    }
}
