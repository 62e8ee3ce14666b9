/*
 * One exchange record as read by Gson. time is kept as the server's text and is not parsed.
 */
package com.zalsabex.cdk.bean;

public class RecordBean {
    private String skinName;
    private String cdKey;
    private String time;

    public String getSkinName() {
        return skinName;
    }

    public String getCdKey() {
        return cdKey;
    }

    public String getTime() {
        return time;
    }
}
