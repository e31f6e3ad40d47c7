/*
 * Holds static values shared across the app for the life of its process: an exit flag that
 * HomeFrag's exit dialog sets and LauncherActivity reads, plus fixed tables of header drawables,
 * web addresses and package names.
 */
package kr.go.evvinor.quickrun;

public class ENDING {


	/**
	 * Set to true by HomeFrag's exit dialog just before it brings LauncherActivity back with
	 * CLEAR_TOP. LauncherActivity.onCreate then ends the process instead of opening HomeFrag
	 * again.
	 */
	public static boolean EXIT = false;
	
	public static String noticeurl = "http://m.agency.example/web/cop/bbs/selectMobileIndexArticleListApp.do";
	
	/**
	 * Ten entries. Indexes 0 and 1 hold the same drawable, so from index 1 up, index n maps to
	 * header sNN of the same number.
	 */
	public static Integer[] mLogo = {
			R.drawable.s01_tit_head, R.drawable.s01_tit_head, R.drawable.s02_tit_head,
			R.drawable.s03_tit_head, R.drawable.s04_tit_head, R.drawable.s05_tit_head,
			R.drawable.s06_tit_head, R.drawable.s07_tit_head, R.drawable.s08_tit_head,
			R.drawable.s09_tit_head};
	// 배열선언
	public static String[] mURL = {
			"http://m.agency.example",
			"http://m.agency.example/web/html/MobileHtmlPage.do?pg=/rest/rest_010401.html&mn=MENU_01_01_02&orgId=org",
			"http://m.agency.example/web/html/MobileHtmlPage.do?pg=/rest/rest_070201.html&mn=MENU_14_10_03",
			"http://m.agency.example/web/html/MobileHtmlPage.do?pg=/rest/rest_08010101.html&mn=MENU_01_07_02_01_01",
			"http://m.agency.example/web/html/MobileHtmlPage.do?pg=/mrest/m0401.html&mn=MENU_01_05",
			"http://m.agency.example/web/html/MobileHtmlPage.do?pg=/rest/rest_08020101.html&mn=MENU_01_08_02_01_01",
			"http://m.agency.example/web/html/MobileHtmlPage.do?pg=/rest/rest_08030101.html&mn=MENU_01_07_02_03_01",
			"http://m.nature.go.kr/", "http://twitter.com/agency_news", "http://www.facebook.com/agency", "http://me2day.net/agency_news/"};
	/**
	 * Five package names, kept as a list separate from mURL.
	 */
	public static String[] mPakage = {
			"com.knowledgeware.pqandroid.slc", "com.forest.ForestDamageReport", "org.kworks.SmartForest1", "kr.go.evvinor.landslide.android.nation","com.voiceye.reader.ch2"
	};
	
}
