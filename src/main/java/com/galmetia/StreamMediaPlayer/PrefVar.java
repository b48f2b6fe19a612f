/*
 * Holds string constants, including a default four-entry URL list joined by
 * URL_ENTRIES_SPLIT_CHARS.
 */
package com.galmetia.StreamMediaPlayer;

public class PrefVar {
	
	/**
	 * Must stay declared above URL_ENTRIES_DEFAULT, whose static initializer reads it.
	 */
	public static String URL_ENTRIES_SPLIT_CHARS = "$";
	public static String URL_ENTRIES = "URL_ENTRIES";
	public static String LAST_STREAM_URL = "LAST_STREAM_URL_VRS_1";
	
	// Default URL entries, joined by URL_ENTRIES_SPLIT_CHARS
	public static String URL_ENTRIES_DEFAULT = 
			"http://"+URL_ENTRIES_SPLIT_CHARS+			
			"rtsp://"+URL_ENTRIES_SPLIT_CHARS+
			"http://www."+URL_ENTRIES_SPLIT_CHARS+
			"https://media.example/Happy_Donkey.3gp";
}
