/* Stand-in for the ad SDK's settings (stubs/): it keeps the value given and nothing more. */
package com.selrorio;

public class AdViewManager {

	static long configExpireTimeout;

	public static void setConfigExpireTimeout(long timeout) {
		configExpireTimeout = timeout;
	}
}
