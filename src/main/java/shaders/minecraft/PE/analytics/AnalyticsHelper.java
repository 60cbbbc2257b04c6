/*
 * Builds string maps of analytics parameters from app string resources: affiliate, publisher, app
 * key, market and created date. The ad overload adds the placement key from the ad parameters. The
 * app wall variant adds a fixed request type instead.
 */
package shaders.minecraft.PE.analytics;

import android.content.Context;

import com.inappertising.ads.ad.AdParameters;

import java.util.HashMap;
import java.util.Map;

import shaders.minecraft.PE.R;

public class AnalyticsHelper {

    public static Map<String, String> constructParams(Context context, AdParameters adParams) {
        // Starts from the five base keys. Each call gets a new HashMap, so adding placement does
        // not touch any other map.
        Map<String, String> result = constructParams(context);

        result.put("placement", adParams.getPlacementKey());
        return result;
    }
    public static Map<String, String> constructParams(Context context) {
        Map<String, String> analyticsParams = new HashMap<>();
        analyticsParams.put("aff", context.getString(R.string.aff_id));
        analyticsParams.put("pub", context.getString(R.string.user_id));
        analyticsParams.put("app", context.getString(R.string.app_key));
        analyticsParams.put("market", context.getString(R.string.market));
        analyticsParams.put("created_date", context.getString(R.string.created_date));

        return analyticsParams;
    }

    public static Map<String, String> constructParamsAppWall(Context context) {
        Map<String, String> analyticsParams = new HashMap<>();
        analyticsParams.put("aff", context.getString(R.string.aff_id));
        analyticsParams.put("pub", context.getString(R.string.user_id));
        analyticsParams.put("app", context.getString(R.string.app_key));
        analyticsParams.put("market", context.getString(R.string.market));
        analyticsParams.put("created_date", context.getString(R.string.created_date));
        // Marks the request as an app wall one; the other five keys match those of
        // constructParams(Context).
        analyticsParams.put("request_type", "appwall");

        return analyticsParams;
    }
}
