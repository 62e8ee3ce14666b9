/*
 * Carries the panic-buy status and current session, and pushes countdown changes to one observer:
 * the list header registers a redraw runnable, and each setCountdownTime runs it at once on the
 * caller's thread. A new observer replaces the old one.
 */
package com.zalsabex.mall.bean;

import com.obvadex.common.contract.BaseCustomViewModel;

/** The panic-buy header; the shown header observes its countdown text. */
public class PanicBuyBean extends BaseCustomViewModel {
    private boolean status;
    private SessionInfo currentSessionInfo;
    private String countdownTime;
    /**
     * transient keeps the view-bound runnable out of serialization, so a restored or parsed bean
     * starts with no observer.
     */
    private transient Runnable observer;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public SessionInfo getCurrentSessionInfo() {
        return currentSessionInfo;
    }

    public String getCountdownTime() {
        return countdownTime;
    }

    public void setCountdownTime(String countdownTime) {
        // The field is set before the observer runs, so the redraw reads the new text; with no
        // observer, only the field changes.
        this.countdownTime = countdownTime;
        if (observer != null) {
            observer.run();
        }
    }

    public void setObserver(Runnable observer) {
        this.observer = observer;
    }

    public static class SessionInfo {
        private String session;
        private int status;
        private String startTime;
        private String endTime;

        public String getSession() {
            return session;
        }

        public void setSession(String session) {
            this.session = session;
        }

        public int getStatus() {
            return status;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
