/*
 * Holds static strings for the save location of pictures, the share message and the store link.
 */
package com.tl.skyfilter.util;

import android.os.Environment;

public class ShareConstants {
    /**
     * Read once when the class loads.
     */
    public static String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String appFolder = "Pictures";
    public static String creationFolder = "Sky Photo Editor";
    public static String shareMessage = "Look at the picture I made!";
    /**
     * The app's package name goes after this prefix.
     */
    public static String storeUrl = "https://play.google.com/store/apps/details?id=";
}
