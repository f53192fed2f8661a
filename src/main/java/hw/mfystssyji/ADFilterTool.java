package hw.mfystssyji;

import android.content.Context;

public class ADFilterTool {
	/**
	 * True when url contains any entry of adBlockUrl as a substring. An empty list gives false,
	 * and a null url throws.
	 */
	public static boolean hasAd(Context context,String url) {
		String[] adBlockList = context.getResources().getStringArray(R.array.adBlockUrl);
		for (String ad : adBlockList) {
			if(url.contains(ad))
				return true;
		}
		return false;
	}

	public static String murl = "";
	public static boolean hasAdToReplace(Context context,String url) {

		// each entry is "pattern,replacement"; the replacement of the last checked entry is kept in murl
		String[] adBlockList = context.getResources().getStringArray(R.array.adBlockUrlth);
		for (String ad : adBlockList) {
			// Every entry needs a comma, or str[1] throws. A miss still overwrites murl.
			String str[] = ad.split(",");
			murl = str[1];
			if(url.contains(str[0]))
				return true;
		}
		return false;
	}
	
}
