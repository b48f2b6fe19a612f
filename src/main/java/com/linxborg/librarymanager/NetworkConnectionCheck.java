/*
 * Reports whether the device has a connected active network by asking the system
 * ConnectivityManager through the stored context.
 */
package com.linxborg.librarymanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkConnectionCheck {
	Context context;

	public NetworkConnectionCheck(Context context) {
		this.context = context;
	}

	/**
	 * True when the active network is connected.
	 */
	public boolean isConnectionAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// A null NetworkInfo means no active network and counts as offline.
		return networkInfo != null && networkInfo.isConnected();
	}
}
