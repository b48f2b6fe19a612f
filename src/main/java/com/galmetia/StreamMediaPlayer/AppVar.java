/*
 * Sets the inherited BaseAppVar fields to this app's name, version, store, developer, package and
 * ad values; both constructors call init, the no-argument one with "MainActivity" as activity
 * name.
 */
package com.galmetia.StreamMediaPlayer;

import com.google.android.gms.ads.AdSize;
import com.linxborg.librarymanager.BaseAppVar;
import com.linxborg.librarymanager.dev.DevVar;

public class AppVar extends BaseAppVar {
	public AppVar()
	{
		init("MainActivity");
	}
	public AppVar(String getActivityName)
	{
		init(getActivityName);
	}
	
		public void init(String getActivityName)
		{
			appName = "StreamMediaPlayer";
			versionCode = 16;
			versionName = "1.0.8";
			appstore = "AndroidMarket";
			date = "08Feb2014Sat0345";
			// Must follow the assignments it reads; with versionCode 16 and appstore AndroidMarket
			// it starts "VC16AndroidMarket" before date.
			appReleaseDate = "VC"+versionCode+appstore+date;
			appDevInt = DevVar.DEV_INT_W;
			appDevName = "exampledev";
			
			appPackageName = "com.galmetia.StreamMediaPlayer";
			appPackageGoProName = "com.galmetia.StreamMediaPlayerFx";
			isSamsungAppStore = false;
			isSlideMeAppStore = false;
			adNetId0 = "";
			adNetId1 = "YOUR_AD_NETWORK_ID";
			admobAdsize = AdSize.SMART_BANNER;

			appNameTag ="smp";
			activityName = getActivityName;
			appNameWithSpace = "Stream Media Player";
		}
}
