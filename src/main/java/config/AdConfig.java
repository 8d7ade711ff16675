package config;

import java.util.ArrayList;
import java.util.HashMap;

import model.DnsEntry;
import model.LiveItem;
import model.SeriesEpisode;

/**
 * App-wide state shared between screens for the running process: the ad settings, the lists the
 * players step through, and the one-shot flags a screen raises for another to act on when it
 * resumes (each reader resets its flag once handled).
 */
public final class AdConfig {

    /**
     * Holds only static state, so it is never created.
     */
    private AdConfig() {
    }

    // ---- ads ----------------------------------------------------------------------------------

    public static Boolean adsEnabled = false;
    public static String adNetwork = "admob";
    public static String bannerAdUnitId = "";
    public static String interstitialAdId = "";
    /**
     * A separate field from interstitialAdId and adInterstitialUnitId; setting one leaves the
     * others unchanged.
     */
    public static String interstitialAdUnitId = "";
    public static String adInterstitialUnitId = "";
    public static String rewardedAdId = "";
    /**
     * A separate field from rewardedAdId and adRewardedUnitId; each reader sees only the field it
     * reads.
     */
    public static String rewardedAdUnitId = "";
    public static String adRewardedUnitId = "";
    public static Boolean interstitialEnabled = false;
    /**
     * Independent of interstitialEnabled; the two are not kept in step here.
     */
    public static Boolean isInterstitialAd = false;
    /** Non-personalised ad requests ("npa"). */
    public static Boolean adNonPersonalized = false;
    /**
     * A separate flag from adNonPersonalized and nonPersonalizedAds; a reader of one does not see
     * changes to the others.
     */
    public static Boolean npaEnabled = false;
    public static Boolean nonPersonalizedAds = false;
    /** Clicks counted towards the next interstitial; one is shown every interstitialInterval. */
    public static int interstitialClickCount = 0;
    /**
     * With the default 5, every fifth counted click triggers an interstitial, e.g. clicks 5, 10
     * and 15.
     */
    public static int interstitialInterval = 5;

    /** Banner switches per screen. */
    public static Boolean EPG_ADS = false;
    public static Boolean bannerMovieDetails = false;
    public static Boolean bannerSeriesDetails = false;

    /** Rewarded ads in front of the content sections. */
    public static boolean isRewardLive = false;
    public static boolean isRewardMovies = false;
    public static boolean isRewardSeries = false;
    public static boolean isRewardEpg = false;
    public static boolean isRewardCatchUp = false;
    public static boolean isRewardMultiScreen = false;
    public static boolean isRewardAdLive = false;
    public static boolean isRewardAdMovies = false;
    public static boolean isRewardAdSeries = false;
    public static boolean isRewardAdEpg = false;
    public static boolean isRewardAdCatchUp = false;
    public static boolean rewardedOnLive = false;
    public static boolean rewardedOnMovies = false;
    public static boolean rewardedOnSeries = false;
    public static boolean rewardedOnEpg = false;
    public static boolean rewardedOnCatchUp = false;
    public static boolean isRewardedVideo = false;
    public static boolean isRewardedMovie = false;
    public static boolean isRewardedSeries = false;
    public static boolean isRewardedLive = false;
    public static boolean isRewardedDownload = false;
    public static boolean adNetworkEnabled1 = false;
    public static boolean adNetworkEnabled2 = false;
    public static boolean adNetworkEnabled3 = false;
    public static boolean adNetworkEnabled4 = false;
    public static boolean adNetworkEnabled5 = false;
    public static boolean rewardedEnabled1 = false;
    public static boolean rewardedEnabled2 = false;
    public static boolean rewardedEnabled3 = false;
    public static boolean rewardedEnabled4 = false;
    public static boolean rewardedEnabled5 = false;

    // ---- player lists -------------------------------------------------------------------------

    /** Channels the live player steps through, and the one playing. */
    public static final ArrayList<LiveItem> liveList = new ArrayList<>();
    /**
     * Index into liveList. Keep it below liveList.size() while the list has entries, and reset it
     * whenever the list is refilled.
     */
    public static int position = 0;

    /** Episodes the movie player steps through, and the one playing. */
    public static final ArrayList<SeriesEpisode> episodes = new ArrayList<>();
    /**
     * Index into episodes, under the same rule: reset it when the list is refilled so it never
     * points past the end.
     */
    public static int episodeIndex = 0;

    /** Plays the next episode when one ends. */
    public static Boolean autoPlayEnabled = true;
    /** Longest a title plays before the player stops it, in minutes. */
    public static int maxDurationMinutes = 240;
    /** Idle time after which the live player hides its controls, in minutes. */
    public static int controllerTimeoutMinutes = 1;

    /** Parsed lists kept for the session; emptied on sign-out. */
    public static final HashMap<String, Object> liveCache = new HashMap<>();
    /**
     * These HashMaps are not thread-safe, so fill and clear them from one thread at a time.
     */
    public static final HashMap<String, Object> moviesCache = new HashMap<>();
    public static final HashMap<String, Object> seriesCache = new HashMap<>();
    public static final HashMap<String, Object> epgCache = new HashMap<>();

    /** Server addresses that may not be used to sign in. */
    public static final ArrayList<DnsEntry> blacklist = new ArrayList<>();

    /** Message and link of the app configuration shown by the launcher dialogs. */
    public static String configValue = "";
    /**
     * The link that goes with configValue; empty until the configuration provides one.
     */
    public static String url = "";

    // ---- one-shot flags -----------------------------------------------------------------------

    /** "1" once the live (and movie) data sync finished: the home screen shows its live progress. */
    public static String dataSynced = "0";
    /** "1" once the series data sync finished: the home screen shows its series progress. */
    public static String seriesSynced = "0";

    /** Raised by the theme setting: the settings screen is rebuilt on its next resume. */
    public static Boolean reload = false;
    /** Raised by the settings screens on save: the home screen redraws its data dates. */
    public static Boolean settingsChanged = false;
    /** Raised by the settings screen after a theme change: the home screen is rebuilt on resume. */
    public static Boolean isRecreate = false;
}
