package com.linxborg.librarymanager;

import com.google.android.gms.ads.AdSize;

/**
 * The app's identity, store and ad settings. An app sets them in its own subclass and hands it to
 * ActivityBaseF.setBaseAppVar.
 */
public class BaseAppVar {
	public String appName;
	public int versionCode;
	public String versionName;
	public String appstore;
	public String date;
	public String appReleaseDate;
	public int appDevInt;
	public String appDevName;
	public String appPackageName;
	public String appPackageGoProName;
	public boolean isSamsungAppStore;
	public boolean isSlideMeAppStore;
	public String adNetId0;
	public String adNetId1;
	public AdSize admobAdsize;
	public String appNameTag;
	public String activityName;
	public String appNameWithSpace;
}
