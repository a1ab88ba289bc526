package com.renlelin.bbxrenwu;

import android.app.Application;
import android.os.Build;
import android.util.Log;

public class GameApp extends Application {
    /**
     * 0 means "not measured yet". MainActivity fills these on its first touch, and SCALE_X/SCALE_Y
     * stay 0 until then.
     */
    public static int SCREEN_WIDTH = 0;

    public static int SCREEN_HEIGHT = 0;

    public static float SCALE_X;

    public static float SCALE_Y;

    // CLICKED: this app is developed in 320*480, so all the position
    // is fixed bases on this resolution.
    public static final int CLICKED_X = 320;

    public static final int CLICKED_Y = 480;

    // MAX_GAME
    public static int MAX_GAME = 44;

    // Phone Info
    public static String model;

    public static String sdk;

    public static String version;

    public static final String URL = "http://bookstore.example/android/bookcase";

    // Log.TAG
    public static final String TAG = "BBEnglish";

    @Override
    public void onCreate() {
        model = Build.MODEL;
        sdk = Build.VERSION.SDK;
        version = Build.VERSION.RELEASE;
        Log.d(TAG, "Product Model: " + model + "," + sdk + "," + version);
    }
}
