/* Stand-in for the ad SDK's ad (stubs/): the values AdClickListener reads, given when it is made. */
package com.evranex.adsdk;

class Ad {

	private final String url, caseeUrl, extData, ssq, sid, asq, aid;

	Ad(String url, String caseeUrl, String extData, String ssq, String sid, String asq, String aid) {
		this.url = url;
		this.caseeUrl = caseeUrl;
		this.extData = extData;
		this.ssq = ssq;
		this.sid = sid;
		this.asq = asq;
		this.aid = aid;
	}

	String getUrl() { return url; }
	String getCaseeUrl() { return caseeUrl; }
	String getExtData() { return extData; }
	String getSsq() { return ssq; }
	String getSid() { return sid; }
	String getAsq() { return asq; }
	String getAid() { return aid; }
}
