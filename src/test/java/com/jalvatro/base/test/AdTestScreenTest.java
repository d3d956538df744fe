/*
 * Drives MainActivity's ad test screen on Robolectric. Each ad button is clicked, and the lines
 * logged under JalvatroBaseManager and AdShowManager show which ad was asked for. The test also
 * checks the content view for the added banner, feeds fake running services to isServiceRunning,
 * and checks that test() loads an image. Log messages are compared as exact text, so changing a
 * log string breaks these tests.
 */
package com.jalvatro.base.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrizo.childrenpuzzlepro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdTestScreenTest {

    /**
     * Returns the messages logged under the tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        List<String> list = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) list.add(item.msg);
        return list;
    }

    @Test
    public void eachButtonAsksForItsOwnAdAndTheBannerIsAdded() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The lines logged during setup are counted first, so only the lines from the clicks are
        // compared.
        List<String> before = logs("JalvatroBaseManager");
        int[] ids = {R.id.bt_b1, R.id.bt_b2, R.id.bt_b3, R.id.bt_b4, R.id.bt_b5, R.id.bt_wall_point};
        for (int id : ids) activity.findViewById(id).performClick();
        // Takes exactly one line per click; if fewer lines were logged, this call throws.
        List<String> asked = logs("JalvatroBaseManager").subList(before.size(), before.size() + ids.length);
        // The ads do not follow button order: bt_b2 asks for ad 3 and bt_b4 for ad 2.
        assertEquals(Arrays.asList("showBaseAd 1", "showBaseAd 3", "showBaseAd 4", "showBaseAd 2",
                "showInterstitialAd", "showWallPointsList"), asked);
        activity.findViewById(R.id.bt_wall).performClick();
        // The wall button logs one line, and no other line exists under that tag.
        assertEquals(Collections.singletonList("showPackageList"), logs("AdShowManager"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The two children are the inflated layout and the banner view.
        assertEquals(2, content.getChildCount());
    }

    /**
     * Installs the given class names, all in the package com.jalvatro.base, as the running
     * services the ActivityManager reports, then asks MainActivity.
     */
    private static boolean running(Context context, String... services) {
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<ActivityManager.RunningServiceInfo>();
        for (String name : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName("com.jalvatro.base", name);
            list.add(info);
        }
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(list);
        return MainActivity.isServiceRunning(context);
    }

    @Test
    public void isServiceRunningLooksForActivityStartService() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(running(activity));
        assertFalse(running(activity, "com.jalvatro.base.service.OtherService"));
        // The result is true once ActivityStartService is among the services, even when it is not
        // listed first.
        assertTrue(running(activity, "com.jalvatro.base.service.OtherService", "com.jalvatro.base.service.ActivityStartService"));
    }

    @Test
    public void testLoadsAnImageIntoImageLayout() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView image = activity.findViewById(R.id.test_image_load);
        // The image starts empty and gets its drawable only after the main looper runs the work
        // that test() posted.
        assertNull(image.getDrawable());
        activity.test();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(image.getDrawable());
    }
}
