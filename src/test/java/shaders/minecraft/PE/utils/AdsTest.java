/*
 * Checks the ad and analytics parameter helpers and the fullscreen ad cycle, with the ad SDK
 * supplied by stubs. The first test compares the banner and fullscreen placement keys. It then
 * checks that the base analytics map holds exactly five string resources, and that the placement
 * and app-wall variants equal that map plus one key. The second test preloads on a fresh activity,
 * shows twice, and reads the SDKManager stub's log.
 */
package shaders.minecraft.PE.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.inappertising.ads.ad.AdParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import shaders.minecraft.PE.R;
import shaders.minecraft.PE.analytics.AnalyticsHelper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void adAndAnalyticsParametersCarryPlacementsAndKeys() {
        AdParameters banner = DeviceUtils.getAdParams(app);
        AdParameters fullscreen = DeviceUtils.getAdFullscreenParams(app);
        assertEquals("r_game", banner.getPlacementKey());
        assertEquals("ir_game", fullscreen.getPlacementKey());

        Map<String, String> base = AnalyticsHelper.constructParams(app);
        assertEquals(app.getString(R.string.aff_id), base.get("aff"));
        assertEquals(app.getString(R.string.user_id), base.get("pub"));
        assertEquals(app.getString(R.string.app_key), base.get("app"));
        assertEquals(app.getString(R.string.market), base.get("market"));
        assertEquals(app.getString(R.string.created_date), base.get("created_date"));
        // With exactly five keys fixed, each variant below can be compared with base once its one
        // extra key is removed.
        assertEquals(5, base.size());

        Map<String, String> placed = AnalyticsHelper.constructParams(app, fullscreen);
        // remove both returns the value and strips it, so any other extra or missing key then
        // fails the equality.
        assertEquals("ir_game", placed.remove("placement"));
        assertEquals(base, placed);
        Map<String, String> wall = AnalyticsHelper.constructParamsAppWall(app);
        assertEquals("appwall", wall.remove("request_type"));
        assertEquals(base, wall);
    }

    @Test
    public void fullscreenAdIsPreloadedShownAndTheNextPreloaded() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SDKUtils.preloadFullscreenAd(activity);
        assertTrue(SDKUtils.isReady());

        SDKUtils.showFullscreenAd();
        // The stub logs a show only while an ad is preloaded and then drops that ad, so two logged
        // shows mean a new ad was preloaded after the first show.
        SDKUtils.showFullscreenAd();
        assertEquals(2, ShadowLog.getLogsForTag("SDKManager").size());
        // The shown ad carries the fullscreen placement key from the parameters its slot was made
        // with.
        assertTrue(ShadowLog.getLogsForTag("SDKManager").get(0).msg.contains("ir_game"));
        // Still ready after the second show, so a preload followed that show too.
        assertTrue(SDKUtils.isReady());
    }
}
