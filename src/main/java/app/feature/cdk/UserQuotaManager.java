/*
 * One shared slot for the latest quota. BaseModel stores every UserQuotaBean reply here before its
 * listener runs, so readers get null until the first quota reply and the newest one after that.
 */
package app.feature.cdk;

import com.zalsabex.mall.bean.UserQuotaBean;

/** Holds the user's latest quota from the server. */
public class UserQuotaManager {
    private static final UserQuotaManager INSTANCE = new UserQuotaManager();
    private UserQuotaBean userQuota;

    public static UserQuotaManager getInstance() {
        return INSTANCE;
    }

    public UserQuotaBean getUserQuota() {
        return userQuota;
    }

    public void setUserQuota(UserQuotaBean userQuota) {
        this.userQuota = userQuota;
    }
}
