/*
 * Wraps one private SharedPreferences file that stores a sound id string and two JSON objects
 * mapping package names to booleans. Each JSON setter reads the current object, puts one key and
 * writes the whole string back, so entries for other packages are kept. The constructor reassigns
 * a static field, so every instance uses the preferences from the last context passed in.
 */
package shaders.minecraft.PE.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class SharedPrefs {
    private final static String APP_SHARED_PREFS = SharedPrefs.class.getSimpleName();
    private static final String MUSIC_NAME = "MUSIC_NAME";
    private static final String PACKAGES = "PACKAGES";
    private static final String PACKAGES_PROMO = "PACKAGES_PROMO";
    static SharedPreferences sPref;

    public SharedPrefs(Context context) {
        sPref = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
    }

    public void setSoundID(String soundId) {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(MUSIC_NAME, soundId);
        // commit writes synchronously, unlike the apply used by the JSON setters below.
        ed.commit();
    }

    public String getSoundID() {
        return sPref.getString(MUSIC_NAME, "");
    }

    public void setPackages4Install(String packageName, boolean isLookToInstall) {
        try {
            // If the stored string fails to parse, the update is dropped silently in the catch
            // below.
            JSONObject jsonObject = new JSONObject(getPackages4Install());
            jsonObject.put(packageName, isLookToInstall);
            SharedPreferences.Editor ed = sPref.edit();
            ed.putString(PACKAGES, jsonObject.toString());
            ed.apply();
        } catch (Exception e) {
        }
    }

    public String getPackages4Install() {
        // Defaults to an empty JSON object, so a first read parses without error.
        return sPref.getString(PACKAGES, "{}");
    }

    public void setPackages4InstallPromo(String packageName, boolean isLookToInstall) {
        try {
            JSONObject jsonObject = new JSONObject(getPackages4InstallPromo());
            jsonObject.put(packageName, isLookToInstall);
            SharedPreferences.Editor ed = sPref.edit();
            ed.putString(PACKAGES_PROMO, jsonObject.toString());
            ed.apply();
        } catch (Exception e) {
        }
    }

    public String getPackages4InstallPromo() {
        return sPref.getString(PACKAGES_PROMO, "{}");
    }
}
