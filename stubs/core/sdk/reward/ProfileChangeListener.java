/*
 * Stand-in for the reward SDK (see RewardManager): hears a new profile.
 */
package core.sdk.reward;

public interface ProfileChangeListener {
    void onProfileChanged(UserProfile profile);
}
