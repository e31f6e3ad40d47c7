/*
 * Record of one institution, filled only by the constructor and read through getters. It carries
 * strings for the texts and links, and an int for the logo.
 */
package kr.go.evvinor.quickrun.arraylist;

/**
 * One affiliated institution: name, homepage, map page, description and logo drawable.
 */
public class ListData1 {
	private String name;
	private String url;
	private String mapurl;
	private String description;
	/**
	 * A drawable resource id to pass to an ImageView, not an image itself.
	 */
	private int mlogo;

	public ListData1(String name, String url, String mapurl, String description, int mlogo) {
		this.name = name;
		this.url = url;
		this.mapurl = mapurl;
		this.description = description;
		this.mlogo = mlogo;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getMapurl() {
		return mapurl;
	}

	public String getDescription() {
		return description;
	}

	public int getMlogo() {
		return mlogo;
	}
}
