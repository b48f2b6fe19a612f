package com.linxborg.librarymanager.dev;

public class DevVar {
	// Developer ids that BaseAppVar.appDevInt takes.
	public static final int DEV_INT_W = 1;
}
