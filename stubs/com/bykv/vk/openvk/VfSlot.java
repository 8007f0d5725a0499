// Stand-in for the Pangle ad SDK: what a reward video is asked for.
package com.bykv.vk.openvk;

public class VfSlot {
    public String codeId;
    public boolean supportDeepLink;
    public String rewardName;
    public int rewardAmount;
    public float expressWidth;
    public float expressHeight;
    public int imageWidth;
    public int imageHeight;
    public String userId;
    public String mediaExtra;
    public int orientation;

    public static class Builder {
        private final VfSlot slot = new VfSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            slot.supportDeepLink = support;
            return this;
        }

        public Builder setRewardName(String name) {
            slot.rewardName = name;
            return this;
        }

        public Builder setRewardAmount(int amount) {
            slot.rewardAmount = amount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String extra) {
            slot.mediaExtra = extra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public VfSlot build() {
            return slot;
        }
    }
}
