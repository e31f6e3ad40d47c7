/*
 * Holds one notice's strings, set once in the constructor and read back through getters.
 * NoticeAdapter uses getTitle as each row's text.
 */
package kr.go.evvinor.quickrun.arraylist;

/**
 * One notice of the feed: its title, the link on the mobile site and its contents.
 */
public class ListData {
	private String title;
	private String link;
	private String contents;

	public ListData(String title, String link, String contents) {
		this.title = title;
		this.link = link;
		this.contents = contents;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}
}
