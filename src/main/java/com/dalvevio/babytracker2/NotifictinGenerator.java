package com.dalvevio.babytracker2;

import android.content.Context;

/**
 * openActivity has an empty body, so calling it does nothing.
 */
public class NotifictinGenerator {
    private static final int NOTIFICTION_ID_OPEN_ACTIVITY = 9;

    public static void openActivity(Context context) {

    }
}
