package shaders.minecraft.PE.utils;

import android.content.Context;

import com.inappertising.ads.ad.AdParameters;
import com.inappertising.ads.ad.AdParametersBuilder;
import com.inappertising.ads.ad.AdSize;

import shaders.minecraft.PE.R;

/**
 * Builds ad request parameters from string resources. The two methods differ only in the placement
 * key.
 */
public class DeviceUtils {
	public static AdParameters getAdParams(Context context) {
		// Each call reads the resources again and builds a new object; nothing is cached.
		return new AdParametersBuilder()
		// set your app key
		.setAppKey(context.getString(R.string.app_key))
		// set your affiliate id
		.setAffId(context.getString(R.string.aff_id))
		// set banner ad placement key
		.setPlacementKey("r_game")
		// set your user id
		.setPublisherId(context.getString(R.string.user_id))
		// set market
		.setMarket(context.getString(R.string.market))
		// set date of app creation
		.setCreatedDate(context.getString(R.string.created_date))
		.setScaleToFit(true)
		.setSize(AdSize.SMART_BANNER)
		.build();
	}
	
	/**
	 * Differs from getAdParams only in the "ir_game" placement; size, scaling and every key value
	 * are the same.
	 */
	public static AdParameters getAdFullscreenParams(Context context) {
		
		return new AdParametersBuilder()
		// set your app key
		.setAppKey(context.getString(R.string.app_key))
		// set your affiliate id
		.setAffId(context.getString(R.string.aff_id))
		// set fullscreen ad placement key
		.setPlacementKey("ir_game")
		// set your user id
		.setPublisherId(context.getString(R.string.user_id))
		// set market
		.setMarket(context.getString(R.string.market))
		// set date of app creation
		.setCreatedDate(context.getString(R.string.created_date))
		.setScaleToFit(true)
		.setSize(AdSize.SMART_BANNER)
		.build();
	}
}
