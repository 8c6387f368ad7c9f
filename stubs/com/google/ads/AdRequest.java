/*
 * Stand-in for the legacy AdMob SDK's AdRequest, which no registry serves. No ad is ever fetched;
 * it only keeps whether the request asks for test ads.
 */
package com.google.ads;

public class AdRequest {
	boolean testing;

	public void setTesting(boolean testing) {
		this.testing = testing;
	}
}
