/*
 * Reacts to package-install broadcasts by looking up the added package in two JSON flag maps kept
 * by SharedPrefs. For each map that flags the package true, it clears the flag and sends one
 * tracking event. The two checks run in separate try blocks, so a failure in the first does not
 * stop the second.
 */
package shaders.minecraft.PE.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.inappertising.ads.tracking.ModernTracker;

import org.json.JSONObject;

import shaders.minecraft.PE.analytics.AnalyticsHelper;
import shaders.minecraft.PE.sharedpreferences.SharedPrefs;

public class AppInstallingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED) ||
                intent.getAction().equals("android.intent.action.PACKAGE_INSTALL")) {

            SharedPrefs sharedPrefs = new SharedPrefs(context);
            JSONObject object = null;
            String newApp = null;
            try {
                // The data string has the form package:name, so index 1 after splitting on the
                // colon is the package name, e.g. package:com.example.app gives com.example.app.
                newApp = intent.getDataString().split(":", -1)[1];
                object = new JSONObject(sharedPrefs.getPackages4Install());
                // getBoolean throws for unlisted packages, which then fall to the empty catch;
                // clearing the flag stops a repeat broadcast from sending a second event.
                if (object.getBoolean(newApp)) {
                    sharedPrefs.setPackages4Install(newApp, false);
                    ModernTracker.getInstance(context).sendEvent(ModernTracker.TrackEvent.INSTALL, AnalyticsHelper.constructParamsAppWall(context));
                }
            } catch (Exception e) {
            }
            try {
                newApp = intent.getDataString().split(":", -1)[1];
                object = new JSONObject(sharedPrefs.getPackages4InstallPromo());
                if (object.getBoolean(newApp)) {
                    sharedPrefs.setPackages4InstallPromo(newApp, false);
                    ModernTracker.getInstance(context).sendEvent("PROMO_INSTALL", AnalyticsHelper.constructParamsAppWall(context));
                }
            } catch (Exception e) {
            }
        }
    }
}
