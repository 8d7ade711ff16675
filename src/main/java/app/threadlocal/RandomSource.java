package app.threadlocal;

import fallback.FallbackRandom;

import build.BuildInfo;

public abstract class RandomSource {

    public RandomSource() {
    }

    public RandomSource(int unused) {
    }

    /**
     * Chosen once at class load; every caller shares this provider.
     */
    public static final RandomProvider random;

    // Per-thread Random below API 34 (when the SDK level is known), otherwise the fallback
    static {
        Integer sdkVersion = BuildInfo.sdkVersion;
        // A null SDK level counts as unknown and also gets the fallback.
        if ((sdkVersion != null) && (sdkVersion < 34)) {
            random = new ThreadRandom();
        } else {
            random = new FallbackRandom();
        }
    }
}
