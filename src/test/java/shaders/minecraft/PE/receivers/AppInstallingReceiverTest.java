/*
 * Checks, under Robolectric, that the package-added receiver reports an install only for packages
 * marked beforehand in SharedPrefs, and only once. The test marks one package in the app-wall list
 * and one in the promo list, then sends four installs through the install helper. It then reads
 * the ModernTracker stub's log: two events are expected, an app-wall INSTALL and a PROMO_INSTALL,
 * and both marks must read false afterwards.
 */
package shaders.minecraft.PE.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import shaders.minecraft.PE.sharedpreferences.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class AppInstallingReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void install(String packageName) {
        // Robolectric ignores the manifest filter's <data>, so the broadcast names its receiver.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName))
                .setComponent(new ComponentName(app, AppInstallingReceiver.class)));
        // Robolectric's paused main looper delivers a queued broadcast only when idled, so without
        // this the receiver would not have run before the next install or the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void markedInstallsAreTrackedOnceAndOthersNotAtAll() throws Exception {
        SharedPrefs prefs = new SharedPrefs(app);
        prefs.setPackages4Install("com.example.wall", true);
        prefs.setPackages4InstallPromo("com.example.promo", true);

        install("com.example.wall");
        // A repeat of the first install: with two events expected, this one must log nothing
        // because the first cleared the mark.
        install("com.example.wall");
        install("com.example.promo");
        // Never marked, so it must leave no event.
        install("com.example.other");

        // The stub logs each event as its name, a space and the parameter map's toString, which
        // the prefix and contains checks match.
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("ModernTracker");
        assertEquals(2, events.size());
        assertTrue(events.get(0).msg.startsWith("INSTALL {"));
        assertTrue(events.get(0).msg.contains("request_type=appwall"));
        assertTrue(events.get(1).msg.startsWith("PROMO_INSTALL {"));
        // getBoolean throws on a missing key, so this also proves the flag was set to false rather
        // than removed.
        assertFalse(new JSONObject(prefs.getPackages4Install()).getBoolean("com.example.wall"));
        assertFalse(new JSONObject(prefs.getPackages4InstallPromo()).getBoolean("com.example.promo"));
    }
}
