/*
 * Ad cycle settings shared app-wide through one replaceable instance. The default instance has
 * every value at zero until AppConfigHelp swaps in the copy Gson reads from the app config.
 */
package app.ad.core.config;

/** The ad cycle from the app config: a cycle of cycleLength items holds one ad per adInterval. */
public class AdConfig {
    private static AdConfig instance = new AdConfig();
    private int cycleLength;
    private int adInterval;
    private int adProbability;

    public static AdConfig getInstance() {
        return instance;
    }

    public static void setInstance(AdConfig config) {
        instance = config;
    }

    public int getCycleLength() {
        return cycleLength;
    }

    public int getAdInterval() {
        return adInterval;
    }

    public int getAdProbability() {
        return adProbability;
    }
}
