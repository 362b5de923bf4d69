/*
 * One paragraph's fields, filled by MainActivity from the JSON asset; the string fields start
 * empty.
 */
package com.SDTCOStyle.Layers;

public class Parag {
	public String Text = "";
	public String Image = "";
	public String StylePath = "";
	public int V;
	public boolean CanShare;
}
