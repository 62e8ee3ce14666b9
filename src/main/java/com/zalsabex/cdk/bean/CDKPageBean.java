/*
 * CDK page reply as read by Gson: the user's current diamonds, a list of items, a new-user flag,
 * and the reward and minDiamond numbers. Missing keys leave objects and lists null and numbers 0,
 * so callers need to check userDiamondInfo and skinList before use.
 */
package com.zalsabex.cdk.bean;

import java.util.List;

public class CDKPageBean {
    private UserDiamondInfo userDiamondInfo;
    private List<SkinListBean> skinList;
    private boolean newUser;
    private int reward;
    private int playVideoReward;
    private int minDiamond;

    public UserDiamondInfo getUserDiamondInfo() {
        return userDiamondInfo;
    }

    public List<SkinListBean> getSkinList() {
        return skinList;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public int getReward() {
        return reward;
    }

    public int getPlayVideoReward() {
        return playVideoReward;
    }

    public int getMinDiamond() {
        return minDiamond;
    }

    /**
     * A nested object, so the count sits under userDiamondInfo.currentDiamond in the JSON.
     */
    public static class UserDiamondInfo {
        private int currentDiamond;

        public int getCurrentDiamond() {
            return currentDiamond;
        }
    }

    /**
     * One item row, which the CDK adapter binds to its item layout.
     */
    public static class SkinListBean {
        private int id;
        private String skinName;
        private String skinAttributes;
        private int skinActive;
        private int diamond;

        public int getId() {
            return id;
        }

        public String getSkinName() {
            return skinName;
        }

        public String getSkinAttributes() {
            return skinAttributes;
        }

        public int getSkinActive() {
            return skinActive;
        }

        public int getDiamond() {
            return diamond;
        }
    }
}
