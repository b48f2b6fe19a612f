package com.linxborg.librarymanager.dialog;

import android.app.Activity;
import android.app.AlertDialog;

public class DialogManager {
	/**
	 * Shows the message in an alert dialog whose OK button closes it.
	 */
	public static void launchMessageDialog(Activity activity, String message) {
		new AlertDialog.Builder(activity)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
