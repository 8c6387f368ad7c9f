/*
 * Stand-in for the legacy AdMob SDK's AdRequest, which no registry serves. No ad is ever fetched,
 * so nothing reads whether the request asks for test ads.
 */
package com.google.ads;

public class AdRequest {

	public void setTesting(boolean testing) {
	}
}
