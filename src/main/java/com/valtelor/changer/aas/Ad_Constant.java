/*
 * Plain mutable statics holding the ad unit id and the app-list address, read whenever code uses
 * them.
 */
package com.valtelor.changer.aas;

public class Ad_Constant {
    public static String ADMOB_INTERSTITIAL = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Where the start screen asks for its list of other apps. A run or a test may point it
     * elsewhere before Ac_Start is created.
     */
    public static String APP_LIST_URL = "http://appstore.example/apps";
}
