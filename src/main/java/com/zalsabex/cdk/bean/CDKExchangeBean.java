/*
 * Exchange reply as read by Gson: a status flag, wantage, the CD key and a message. Unset keys
 * stay false, 0 or null.
 */
package com.zalsabex.cdk.bean;

public class CDKExchangeBean {
    private boolean status;
    private int wantage;
    private String cdKey;
    private String msg;

    public boolean isStatus() {
        return status;
    }

    public int getWantage() {
        return wantage;
    }

    public String getCdKey() {
        return cdKey;
    }

    public String getMsg() {
        return msg;
    }
}
