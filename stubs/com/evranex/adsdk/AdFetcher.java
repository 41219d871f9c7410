/*
 * Stand-in for the ad SDK's server connection (stubs/): it opens a plain HTTP connection to the
 * url it is given and builds the click report from the app; it knows no ad server of its own.
 */
package com.evranex.adsdk;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

class AdFetcher {

	// The caller follows redirects itself, and may write a body.
	static HttpURLConnection getConnection(Context context, String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setInstanceFollowRedirects(false);
		conn.setDoOutput(true);
		return conn;
	}

	// The report body: the app's package, then any other fields given.
	static String getPostString(Context context, String params) throws IOException {
		String data = "package=" + URLEncoder.encode(context.getPackageName(), "UTF-8");
		return params == null ? data : data + "&" + params;
	}
}
