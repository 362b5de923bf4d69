/*
 * Simple holder pairing a text with an image name, shown as its text.
 */
package saeed.amoozesh.nasbe.windows;

public class textRowType {
	
	public textRowType(String txt, String img) {
		this.Image=img;
		this.Text=txt;
	}
public String Text;
public String Image;
	
@Override
public String toString() {
	return Text;
}

}
