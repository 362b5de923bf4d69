/*
 * Holds one string that HtmlActivity loads into its WebView as HTML.
 */
package com.SDTCOStyle.Layers;

public class eventDitails {
	public String URL;
}
