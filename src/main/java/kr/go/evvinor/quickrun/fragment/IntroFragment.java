/*
 * Builds a screen that lists eleven affiliated agencies and opens a chosen agency's site inside
 * the host activity. onCreateView inflates the outer frame, casts the host to HomeFrag and calls
 * initView. initView places the intro layout into ContentLayout, wires the back button and then
 * calls Loading. Loading creates the empty listdata1 list and binds it through an IntroAdapter to
 * listView1, and initView then fills that list from five parallel arrays. A tapped row passes that
 * row's stored URL to the host's setFragment.
 */
package kr.go.evvinor.quickrun.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import kr.go.evvinor.quickrun.HomeFrag;
import kr.go.evvinor.quickrun.R;
import kr.go.evvinor.quickrun.adapter.IntroAdapter;
import kr.go.evvinor.quickrun.arraylist.ListData1;

public class IntroFragment extends Fragment {
	// http관련 인터넷이 켜져있는지 확진하는 변수
	boolean isMobile;
	boolean isWifi;

	// 현재 줄 설명 필드변수
	private LayoutInflater inflater;
	// 프레그먼트 보조 변수들
	ListView listView1;
	LinearLayout HeaderLayout;
	LinearLayout ContentLayout;
	LinearLayout BottomLayout;
	ProgressBar progressBar1;
	ImageButton goback;
	ImageButton goforward;
	ImageButton mainBtn;
	// 컨시넌트레이아웃 사용
	View mContentView;
	WebView webView;
	// 클래스 받는 필드들
	HomeFrag mainActivity;

	/**
	 * Null until Loading assigns a fresh list, and filled only at the end of initView, so nothing
	 * may read it before onCreateView has run.
	 */
	public ArrayList<ListData1> listdata1 = null;
	public IntroAdapter introadapter;
	private LayoutInflater mAdapterInflater;

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			introadapter.notifyDataSetChanged();
		};
	}; // Handler EoC

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		getActivity();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout container. This is the ViewGroup in which the View
		// is to be created.
		if (container == null) {
			// Currently in a layout without a container, so no reason to create
			// our view.
			return null;
		}
		this.inflater = inflater;

		// Inflated with no parent, so the returned view is unattached; the framework adds it to
		// container after onCreateView returns. The host is then cast to HomeFrag before initView,
		// because initView and Loading call back into it; a host of any other type fails with a
		// ClassCastException.
		mContentView = inflater.inflate(R.layout.main_sub, null);

		// 캐스팅
		mainActivity = (HomeFrag) getActivity();
		// 메소드 부름
		initView();

		return mContentView;
	}

	private void initView() {
		ViewGroup rootView;
		// 태그추가
		LayoutInflater inflater = mainActivity.getLayoutInflater();

		rootView = (ViewGroup) mContentView.findViewById(R.id.ContentLayout);

		// The two-argument inflate attaches intro_layout directly to ContentLayout, which is why
		// views it contains, such as listView1, can later be found from mContentView.
		inflater.inflate(R.layout.intro_layout, rootView);

		// The header image slot gets this screen's title image, and the content description gives
		// screen readers text for it.
		ImageView img = (ImageView) mContentView.findViewById(R.id.imageView1);
		img.setImageResource(R.drawable.s02_tit_head);
		img.setContentDescription("소속기관 소개");

		goback = (ImageButton) mContentView.findViewById(R.id.backbtn);
		goback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back is handed to the activity, so this button behaves the same as the system
				// back key.
				mainActivity.onBackPressed();
			}

		});
		// Must run before the fill loop below: it creates listdata1, and calling add on the field
		// while it is still null would throw a NullPointerException.
		Loading();

		// mName, mUrl, mMapUrl, mDescription and mLogo are parallel arrays: index i in each
		// describes the same agency, and all five hold eleven entries.
		String[] mName = { "국립수목원", "산림교육원", "산림항공본부", "국립산림품종관리센터", "북부지방산림청",
				"동부지방산림청", "남부지방선림청", "중부지방산림청", "서부지방선림청", "국립산림과학원",
				"국립자연휴양관리소" };

		String[] mUrl = {
				"http://kna.go.kr/",
				"http://www.evvinor.go.kr/newkfsweb/kfs/idx/SubIndex.do?orgId=fhi",
				"http://www.evvinor.go.kr/newkfsweb/kfs/idx/SubIndex.do?orgId=fao",
				"http://www.evvinor.go.kr/newkfsweb/kfs/idx/SubIndex.do?orgId=kfsv",
				"http://www.evvinor.go.kr/newkfsweb/kfs/idx/SubIndex.do?orgId=north",
				"http://www.evvinor.go.kr/newkfsweb/kfs/idx/SubIndex.do?orgId=east",
				"http://www.evvinor.go.kr/newkfsweb/kfs/idx/SubIndex.do?orgId=south",
				"http://www.evvinor.go.kr/newkfsweb/kfs/idx/SubIndex.do?orgId=cntr",
				"http://www.evvinor.go.kr/newkfsweb/kfs/idx/SubIndex.do?orgId=west",
				"http://www.evvinor.go.kr/newkfsweb/kfs/idx/SubIndex.do?orgId=kfri",
				"http://www.evvinor.go.kr/newkfsweb/kfs/idx/SubIndex.do?orgId=huyang" };

		// 오시는길 배열 데이터셋
		String[] mMapUrl = {
				"http://m.evvinor.go.kr/newkfsweb/cop/bbs/selectMobileMap.do?mn=KFS_05_05_01_06&mapname=2",
				"http://m.evvinor.go.kr/newkfsweb/cop/bbs/selectMobileMap.do?mn=KFS_05_05_02_07&mapname=3",
				"http://m.evvinor.go.kr/newkfsweb/cop/bbs/selectMobileMap.do?mn=KFS_05_05_03_07&mapname=4",
				"http://m.evvinor.go.kr/newkfsweb/cop/bbs/selectMobileMap.do?mn=KFS_05_05_04_06&mapname=5",
				"http://m.evvinor.go.kr/newkfsweb/cop/bbs/selectMobileMap.do?mn=KFS_05_05_05_07_01&mapname=6",
				"http://m.evvinor.go.kr/newkfsweb/cop/bbs/selectMobileMap.do?mn=KFS_05_05_06_07_01&mapname=7",
				"http://m.evvinor.go.kr/newkfsweb/cop/bbs/selectMobileMap.do?mn=KFS_05_05_08_07_01&mapname=9",
				"http://m.evvinor.go.kr/newkfsweb/cop/bbs/selectMobileMap.do?mn=KFS_05_05_07_07_01&mapname=8",
				"http://m.evvinor.go.kr/newkfsweb/cop/bbs/selectMobileMap.do?mn=KFS_05_05_09_07_01&mapname=10",
				"http://m.evvinor.go.kr/newkfsweb/cop/bbs/selectMobileMap.do?mn=KFS_05_05_10_06_01&mapname=11",
				"http://m.evvinor.go.kr/newkfsweb/cop/bbs/selectMobileMap.do?mn=KFS_05_05_11_06&mapname=12" };

		String[] mDescription = {
				"국내외 산림생물자원의 조사·수집 보존 및 자원화연구",
				"산림인재양성을 위한 교육기관입니다.",
				"헬리콥터를 이용하여 산불, 산림병해충,풍수해, 등산객 조난 등과 같은 자연재해로부터 국민과 국가재산을 보호합니다.",
				"산림품종보호와 고품질의 종자생산을 위한 연구기관입니다.",
				"서울, 경기, 수도권과 강원영서지역국유림을 경영·관리 합니다.",
				"강원도, 영동·영서지방의 국유림을 경영·관리 합니다.",
				"영주, 영덕, 구미, 울진, 양산 국유림을 경영·관리 합니다.",
				"충주, 보은, 단양, 부여 국유림을 경영·관리 합니다.",
				"전라남북도, 서부, 경남일부의 국유림을 경영·관리 합니다.",
				"산림, 임업,목재산업에 관한 연구를 수행하는 연구기관입니다.",
				"국립자연휴양림을 조성·운영하며 숲해설 등 다양한 산림 문화·휴양 서비스를 제공합니다." };

		// 로고이미지 배열 변수
		Integer[] mLogo = { R.drawable.s02_ic_01, R.drawable.s02_ic_02,
				R.drawable.s02_ic_03, R.drawable.s02_ic_04, R.drawable.s02_ic_05,
				R.drawable.s02_ic_06, R.drawable.s02_ic_07, R.drawable.s02_ic_08,
				R.drawable.s02_ic_09, R.drawable.s02_ic_10, R.drawable.s02_ic_11 };
		// 배열순서대로 클래스로 보내주기위해 클래스작업 해오는 소스
		for (int i = 0; i < mDescription.length; i++) {
			// The loop bound comes from mDescription alone, so any array shorter than it would
			// throw ArrayIndexOutOfBoundsException. With i = 0, the entry combines the first name,
			// site URL, map URL, description and logo.
			ListData1 epp1 = new ListData1(mName[i], mUrl[i], mMapUrl[i],
					mDescription[i], mLogo[i]);
			listdata1.add(epp1);
		}

	}
	
	public void Loading() {
		listdata1 = new ArrayList<ListData1>();

		// Row views are inflated with an inflater tied to the host activity, which is passed to
		// the adapter together with notice_list as the row layout.
		mAdapterInflater = LayoutInflater.from(mainActivity);

		introadapter = new IntroAdapter(mainActivity, R.layout.notice_list,
				listdata1, mAdapterInflater);
		listView1 = (ListView) mContentView.findViewById(R.id.listView1);
		listView1.setAdapter(introadapter);

		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the tapped row's position. It indexes listdata1 directly because the
				// adapter shows that list in order. The stored URL is already absolute and is
				// opened as it is.
				mainActivity.setFragment(7, listdata1.get(arg2).getUrl(), "공지 / 공고 로고", 5, 1);
			}
			
		});
	}
	static class ViewHolder {
		public TextView tv;
		public ImageView iv;
	}
}
