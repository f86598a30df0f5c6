/*
 * Holds app-wide settings as public static fields that other classes read directly: ad placement
 * ids, an app id, store and privacy page addresses, HTML credit strings and a switch for ads.
 */
package photography.inc.maxplayer;

/**
 * Code for storing app configuration and feature enablement.
 */

public class AppConfig {

    /**
     * VideoAdCursorAdapter passes adPlacementPlayer as the Facebook native ad placement when it
     * builds its NativeAd.
     */
    public static  String adPlacementMain = "YOUR_MAIN_PLACEMENT_ID";
    public static  String adPlacementPlayer = "YOUR_PLAYER_PLACEMENT_ID";
    public static  String adPlacementList= "YOUR_LIST_PLACEMENT_ID";
    public static  String startAppId = "YOUR_APP_ID";
    public static  String developerPageUrl = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    /**
     * Both credit strings are HTML anchor markup, so whatever shows them must render HTML for the
     * link to work.
     */
    public static  String themesCredit = "<a href='http://sample-studio.example/2017/05/privacy-policy.html'>Themes by Sample Studio</a>";
    public static  String adsCredit = "<a href='http://sample-studio.example/2017/05/privacy-policy.html'>Ads by Sample Studio</a>";
    public static  String privacyPolicyUrl = "http://sample-studio.example/2017/05/privacy-policy.html";
    /**
     * Address of the ad service (getallads.php, updatedownloadcount.php), ending in a slash.
     */
    public static  String adServiceUrl = "http://adservice.example/prank_adservice/";
    /**
     * No field here is final, so any code can change these values at runtime, and readers see the
     * latest value.
     */
    public static  boolean adsEnabled = true;


}
