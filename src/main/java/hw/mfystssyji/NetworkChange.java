/*
 * Reacts to a broadcast by checking the mobile and Wi-Fi networks. When no present network is
 * connected, it shows a dialog that can't be cancelled and offers to open the wireless settings.
 * Either button finishes the activity taken from the broadcast context. The receiver therefore has
 * to be registered with an Activity as its context, or the cast in onReceive throws.
 */
package hw.mfystssyji;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

public class NetworkChange extends BroadcastReceiver {

	/*
	 * 广播监测网络变化情况
	 */

	Activity activity;

	@Override
	public void onReceive(Context context, Intent intent) {

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo mobNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		NetworkInfo wifiNetInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
		// Stored so that the dialog buttons can later finish this activity.
		activity = (Activity) context;

		// A network type the system doesn't report (null) counts as not connected. For example,
		// mobile null with Wi-Fi present but disconnected still shows the dialog.
		if (mobNetInfo == null && wifiNetInfo == null) {
			setNetworkMethod(context);

		} else if (mobNetInfo == null && wifiNetInfo != null) {
			if (!wifiNetInfo.isConnected()) {
				
				setNetworkMethod(context);
			}

		} else if (mobNetInfo != null && wifiNetInfo == null) {
			if (!mobNetInfo.isConnected()) {
				
				setNetworkMethod(context);
			}

		} else if (!mobNetInfo.isConnected() && !wifiNetInfo.isConnected()) {
			
			setNetworkMethod(context);
		}else{
			
			// At least one network is connected here, so nothing is done.
			if(wifiNetInfo.isConnected() || mobNetInfo.isConnected()){
			}else{
			}
			
		}

	}

	public void setNetworkMethod(final Context context) {

		final AlertDialog.Builder builder = new AlertDialog.Builder(context);

		// Not cancelable, so the back key can't close it and the user has to press one of the two
		// buttons, both of which finish the activity.
		builder.setCancelable(false);

		builder.setTitle(R.string.title)

		.setMessage(R.string.action_settings)

		.setPositiveButton("设置", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				Intent intent;

				// Above API 10 the public wireless-settings action is used. Older versions open
				// the Settings app's WirelessSettings screen directly by component name.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {

					intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);

				} else {

					intent = new Intent();

					ComponentName component = new ComponentName(
							"com.android.settings",
							"com.android.settings.WirelessSettings");

					intent.setComponent(component);

					intent.setAction("android.intent.action.VIEW");

				}

				context.startActivity(intent);

				// The current activity closes once settings are opened, so the user comes back to
				// a fresh start.
				activity.finish();

			}

		})

		.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();

				activity.finish();

			}

		}).show();

	}

}
