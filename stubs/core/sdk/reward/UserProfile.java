/*
 * Stand-in for the reward SDK (see RewardManager): a signed-in user's profile; none is ever made here.
 */
package core.sdk.reward;

public class UserProfile {
    private String avatarUrl;
    private String nickname;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }
}
