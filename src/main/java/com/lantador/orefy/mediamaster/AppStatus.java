/*
 * Reports whether the device is online, through one lazily created shared instance. getInstance
 * does not keep the Context it is given, so isOnline needs a Context on every call.
 */
package com.lantador.orefy.mediamaster;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online before a part is streamed or downloaded.
 */
public class AppStatus {
	private static AppStatus instance;

	public static synchronized AppStatus getInstance(Context context) {
		if (instance == null) {
			instance = new AppStatus();
		}
		return instance;
	}

	/** True when the active network is connected */
	public boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the manager gives null, which counts as offline rather than
		// throwing.
		return info != null && info.isConnected();
	}
}
