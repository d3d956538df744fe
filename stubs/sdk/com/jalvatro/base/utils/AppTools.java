// Stand-in for the ad SDK's app helper (not the real one).
package com.jalvatro.base.utils;

import android.content.Context;

public class AppTools {
    /**
     * The id of the view named name in the app's resources, or 0 when there is none.
     */
    public static int getWidgetIdByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
