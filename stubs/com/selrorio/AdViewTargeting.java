/* Stand-in for the ad SDK's targeting (stubs/): it keeps the value given and nothing more. */
package com.selrorio;

public class AdViewTargeting {

	static boolean testMode;

	public static void setTestMode(boolean mode) {
		testMode = mode;
	}
}
