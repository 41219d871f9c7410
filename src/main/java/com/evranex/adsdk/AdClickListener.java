/*
 * Handles a click on an ad view by opening the ad's target through an Android intent chosen from
 * the URL's prefix. Only when that activity start succeeds does it post form data to the ad's
 * tracking URL, following up to five temporary redirects. All of this, including the activity
 * start, runs on a fresh background thread, so the click handler returns at once, and failures are
 * logged rather than thrown.
 */
package com.evranex.adsdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;

class AdClickListener implements View.OnClickListener {

	Ad ad;
	Context context;

	AdClickListener(Context context, Ad ad) {
		this.context = context;
		this.ad = ad;
	}

	public void onClick(View v) {
		Log.i("CASEE-AD", "click ad.");
		new Thread() {
			public void run() {
				// The activity is started first; a false result (empty URL or a failed start)
				// skips the tracking request entirely.
				boolean isIntent = startIntent();
				try {
					if (isIntent) {
						HttpURLConnection conn = AdFetcher.getConnection(context, ad.getCaseeUrl());
						OutputStream out = null;
						Writer writer = null;
						try {
						        out = conn.getOutputStream();
							writer = new BufferedWriter(new OutputStreamWriter(out));
							String data = AdFetcher.getPostString(context, null);
							writer.write(data);
							writer.flush();
							int respCode = conn.getResponseCode();

							// Each pass reads the Location header of a 302 reply, drops the old
							// connection and opens the new address without a request body; it
							// stops after five hops whatever the code is.
							for (int i = 0; respCode == HttpURLConnection.HTTP_MOVED_TEMP && i < 5; i++) {//重定向
								String location = conn.getHeaderField("Location");
								conn.disconnect();
								conn = AdFetcher.getConnection(context, location);
								respCode =  conn.getResponseCode();
							}
						} catch (Exception e) {
							Log.e("CASEE-AD", e.getMessage(), e);
						} finally {
							// The finally block runs on success and on failure, and it disconnects
							// the latest connection, including one reached through a redirect.
							if (writer != null) {
								try {
									writer.close();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							if (conn != null) {
								conn.disconnect();
							}
						}

						Log.d("CASEE-AD", "notify platform successfully: ");
					}
				} catch (Exception e) {
					Log.e("CASEE-AD", e.getMessage(), e);
				}
			}
		}.start();

	}

	/**
	 * Returns true only once startActivity has been called; a URL starting with "tel" opens the
	 * dialer, "smsto" and "mailto" open a send-to intent (the SMS one carries the ad's ext data as
	 * its body), "geo" and any other URL are viewed.
	 */
	private boolean startIntent() {
		try {
			Intent intent = null;
			String urlStr = ad.getUrl();
			if (urlStr == null || "".equals(urlStr)) {
				return false;
			}

			if (urlStr.startsWith("tel")) {
				Uri uri = Uri.parse(urlStr);
				intent = new Intent(Intent.ACTION_DIAL, uri);
			} else if (urlStr.startsWith("smsto")) {
				Uri uri = Uri.parse(urlStr);
				intent = new Intent(Intent.ACTION_SENDTO, uri);
				intent.putExtra("sms_body", ad.getExtData());
			} else if (urlStr.startsWith("mailto")) {
				Uri uri = Uri.parse(urlStr);
				intent = new Intent(Intent.ACTION_SENDTO, uri);
			} else if (urlStr.startsWith("geo")) {
				Uri uri = Uri.parse(urlStr);
				intent = new Intent(Intent.ACTION_VIEW, uri);
			} else {
				if (urlStr != null && !"".equals(urlStr)) {
					urlStr = urlStr.replace("$(ssq)", ad.getSsq());
                    urlStr = urlStr.replace("$(sid)", ad.getSid());
                    
                    urlStr = urlStr.replace("$(asq)", ad.getAsq());
                    urlStr = urlStr.replace("$(aid)", ad.getAid());
				}
				Uri uri = Uri.parse(urlStr);
				intent = new Intent(Intent.ACTION_VIEW, uri);
			}
			if (intent == null) {
				return false;
			}
			// NEW_TASK is required when startActivity is called from a context that is not an
			// Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);

			return true;
		} catch (Exception e) {
			Log.e("CASEE-AD", "open new activity error:" + ad.getUrl(), e);
			return false;
		}
	}

}
