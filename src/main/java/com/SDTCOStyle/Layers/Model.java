/*
 * Plain holder for an entry's title, lock flag, icon, event type and event details; HtmlActivity
 * reads its Title and e.URL.
 */
package com.SDTCOStyle.Layers;

public class Model {

	public enum eventType {
		html
	}

	public String Title;
	public boolean Lock;
	public String Icon;
	public eventType Type;
	public eventDitails e;

	public Model(String Title, boolean Lock, String Icon, eventType Type,
			eventDitails e) {
		this.Title = Title;
		this.Lock = Lock;
		this.Icon = Icon;
		this.Type = Type;
		this.e = e;
	}
}
