/*
 * The user's activity points and diamond balance, read for the quota labels on skin cards and on
 * the CDK page.
 */
package com.zalsabex.mall.bean;

public class UserQuotaBean {
    private int userActive;
    private int userDiamond;

    public int getUserActive() {
        return userActive;
    }

    public int getUserDiamond() {
        return userDiamond;
    }
}
