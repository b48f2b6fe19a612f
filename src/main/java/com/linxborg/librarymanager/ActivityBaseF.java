package com.linxborg.librarymanager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

/**
 * Base activity: the go-pro item of the options menu and the banner in the ad slot, both from
 * the app var that the subclass sets before onCreate.
 */
public class ActivityBaseF extends Activity {
	public BaseAppVar baseAppVar;
	public String goProMenuButtonName;
	public boolean menuGoProButtonEnabled;

	public void setBaseAppVar(BaseAppVar baseAppVar) {
		this.baseAppVar = baseAppVar;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (menuGoProButtonEnabled) {
			menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, goProMenuButtonName);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (menuGoProButtonEnabled && item.getItemId() == Menu.FIRST) {
			// The store page of the go-pro package.
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + baseAppVar.appPackageGoProName)));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void addAdView(LinearLayout adslot) {
		AdView adView = new AdView(this);
		adView.setAdUnitId(baseAppVar.adNetId1);
		adView.setAdSize(baseAppVar.admobAdsize);
		adslot.addView(adView);
	}

	public void removeAdView(LinearLayout adslot) {
		adslot.removeAllViews();
	}
}
