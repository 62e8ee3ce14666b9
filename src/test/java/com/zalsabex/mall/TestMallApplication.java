/*
 * Starts the local mall server at the server_url string before the app's own onCreate runs, so
 * requests made during start-up reach it. A server that fails to start fails the application.
 */
package com.zalsabex.mall;

import com.zalsabex.server.MallServer;

/** Robolectric's application for tests: starts the server stand-in, then the app as it is. */
public class TestMallApplication extends MallApplication {
    @Override
    public void onCreate() {
        try {
            MallServer.start(getString(R.string.server_url));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
