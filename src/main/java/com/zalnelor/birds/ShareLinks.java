/*
 * Supplies link prefixes for each Store: getMarketPrefix gives the in-app store scheme and
 * getStoreUrl gives the web address. A package name is appended to either, except where the value
 * is complete.
 */
package com.zalnelor.birds;

public final class ShareLinks {

    public static final Store defaultStore = Store.GOOGLE;


    /**
     * OPERA gets an empty prefix; the default branch falls back to the GOOGLE value. A null store
     * throws NullPointerException at the switch.
     */
    public static String getMarketPrefix(Store store) {
        String result = "";
        switch (store) {
            case AMAZON:
                result = "amzn://apps/android?p=";
                break;
            case GOOGLE:
                result = "market://details?id=";
                break;
            case OPERA:
                result = "";
                break;
            default:
                result = "market://details?id=";
                break;
        }

        return result;
    }

    public static String getStoreUrl(Store store) {
        String result = "";
        switch (store) {
            case AMAZON:
                result = "http://www.amazon.com/gp/mas/dl/android?p=";
                break;
            case GOOGLE:
                result = "http://play.google.com/store/apps/details?id=";
                break;
            // For OPERA the result is a full page address, not a prefix.
            case OPERA:
                result = "http://apps.opera.com/it_it/eco_flash_led_flashlight.html";
                break;
            default:
                result = "http://play.google.com/store/apps/details?id=";
                break;
        }

        return result;
    }

}
