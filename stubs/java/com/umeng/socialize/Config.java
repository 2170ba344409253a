// Stand-in for the Umeng share SDK (not served): debug switch.
package com.umeng.socialize;

public class Config {
	public static boolean DEBUG;
}
