/*
 * Builds the home screen: a header, a list of recent notices and a nine-button grid of shortcuts
 * into the host activity. onCreateView inflates the outer frame, casts the host to HomeFrag and
 * calls initView. initView places main_layout into ContentLayout, sets the header images, calls
 * Loading to bind an empty notice list to listView1, then fills the grid. Each onResume shows the
 * progress bar, clears the adapter and starts a NoticeASyncTask with the notice URL, mHandler,
 * listdata and the adapter. When mHandler gets a message, it refreshes the list and hides the
 * progress bar.
 */
package kr.go.evvinor.quickrun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import kr.go.evvinor.quickrun.ENDING;
import kr.go.evvinor.quickrun.HomeFrag;
import kr.go.evvinor.quickrun.MenuGroup;
import kr.go.evvinor.quickrun.R;
import kr.go.evvinor.quickrun.adapter.NoticeAdapter;
import kr.go.evvinor.quickrun.arraylist.ListData;
import kr.go.evvinor.quickrun.async.NoticeASyncTask;

public class MainFragment extends Fragment {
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

	// 클래스 받는 필드들
	HomeFrag mainActivity;
	// 그룹 매소드 클래스
	MenuGroup btgroup;
	// 어댑터받는 필드
	private LayoutInflater mAdapterInflater;

	// 컨시넌트레이아웃 사용
	View mContentView;

	// 관련 공지사항 배열 데이터셋
	public ArrayList<ListData> listdata = null;
	public NoticeAdapter noticeadapter;

	/**
	 * handleMessage runs on the looper of the thread that constructed the fragment, so the adapter
	 * refresh and hiding progressBar1 happen there whatever thread sends the message.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			noticeadapter.notifyDataSetChanged();
			progressBar1.setVisibility(View.GONE);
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

		// Inflated without a parent; the framework attaches it to container after return. The cast
		// to HomeFrag that follows must come before initView, which uses mainActivity for
		// inflaters, adapters and every click handler.
		mContentView = inflater.inflate(R.layout.main, null);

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
		inflater.inflate(R.layout.main_layout, rootView);

		// progressBar1 is found here, then shown in onResume and hidden by mHandler, so onResume
		// relies on initView having already run.
		progressBar1 = (ProgressBar) mContentView
				.findViewById(R.id.progressBar1);

		HeaderLayout = (LinearLayout) mContentView
				.findViewById(R.id.HeaderLayout);
		HeaderLayout.setBackgroundResource(R.drawable.a_title);
		HeaderLayout.setContentDescription("산림청 스마트 서비스 로고");

		ImageView img = (ImageView) mContentView.findViewById(R.id.imageView1);
		img.setBackgroundResource(R.drawable.a_img_tit);
		img.setContentDescription("우리산이 좋아요, 산림청! 이미지");

		// Sets noticeadapter and listView1, which onResume uses, and looks up listView1 inside the
		// content just inflated.
		Loading();

		// The grid is found in rootView, where main_layout was attached. ImageAdapter is an inner
		// class, so its getView can use mainActivity's inflater.
		GridView gridview = (GridView) rootView.findViewById(R.id.moregrid);
		gridview.setAdapter(new ImageAdapter(mainActivity));

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Positions follow the order of mThumbIds1 and mString1 in ImageAdapter, so
				// reordering either array means reordering these cases; for example, position 4 is
				// the fifth label and opens code 3. Web pages go through code 7 with a URL, a
				// description and two more numbers, while the other screens use codes 3 to 6 with
				// empty strings and zeros.
				switch (arg2) {
				case 0:
					mainActivity
							.setFragment(
									7,
									"http://m.evvinor.go.kr/newkfsweb/cop/bbs/selectMobileBoardList.do?bbsId=BBSMSTR_1031&mn=KFS_03_01&app=ok",
									"공고 / 공지 로고", 5, 1);
					break;
				case 1:
					mainActivity
							.setFragment(
									7,
									"http://m.evvinor.go.kr/newkfsweb/cop/bbs/selectMobileBoardList.do?bbsId=BBSMSTR_1036&mn=KFS_03_02&app=ok",
									"보도자료 로고", 6, 1);
					break;
				case 2:
					mainActivity
							.setFragment(
									7,
									"http://m.evvinor.go.kr/newkfsweb/kfi/kfs/mbm/selectMobileEmployeeList.do?mn=KFS_05_03_02&app=ok",
									"직원찾기 로고", 3, 1);
					break;
				case 3:
					mainActivity
							.setFragment(
									7,
									"http://m.evvinor.go.kr/newkfsweb/html/MobileHtmlPage.do?pg=/mintro/intro1_0101.html&mn=KFS_05_03_03&app=ok",
									"일반현황 로고", 9, 1);
					break;
				case 4:
					mainActivity.setFragment(3, "", "", 0, 0);
					break;
				case 5:
					mainActivity.setFragment(4, "", "", 0, 0);
					break;
				case 6:
					mainActivity.setFragment(5, "", "", 0, 0);
					break;
				case 7:
					mainActivity
							.setFragment(
									7,
									"http://m.evvinor.go.kr/newkfsweb/cop/bbs/selectMobileMap.do?mn=KFS_05_05_01_06&mapname=1",
									"찾아오시는길 로고", 7, 1);
					break;
				case 8:
					mainActivity.setFragment(6, "", "", 0, 0);
					break;
				}
			}
		});

	}

	public void Loading() {
		listdata = new ArrayList<ListData>();

		mAdapterInflater = LayoutInflater.from(mainActivity);

		noticeadapter = new NoticeAdapter(mainActivity, R.layout.notice_list,
				listdata, mAdapterInflater);
		listView1 = (ListView) mContentView.findViewById(R.id.listView1);
		listView1.setAdapter(noticeadapter);

		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// getLink is appended to the mobile host, so links in listdata must be paths
				// relative to that host, unlike the complete URLs IntroFragment stores.
				mainActivity.setFragment(7, "http://m.evvinor.go.kr"+listdata.get(arg2).getLink(), "공지 / 공고 로고", 5, 1);
				System.out.println("공지URL : "+listdata.get(arg2).getLink());
			}
			
		});
	}

	/**
	 * Supplies the nine grid cells from two parallel arrays. getCount uses mThumbIds1's length, so
	 * mString1 must have at least that many entries or getView throws.
	 */
	public class ImageAdapter extends BaseAdapter {

		private Integer[] mThumbIds1 = { R.drawable.a_bt_05, R.drawable.a_bt_06,
				R.drawable.a_bt_03, R.drawable.a_bt_09, R.drawable.a_bt_04,
				R.drawable.a_bt_01, R.drawable.a_bt_02, R.drawable.a_bt_07,
				R.drawable.a_bt_08 };

		private String[] mString1 = { "공고·공지", "보도자료", "직원검색", "일반현황",
				"산림의\n공익적정보", "연혁", "소속기관\n소개", "찾아\n오시는 길", "고객센터" };

		public ImageAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return mThumbIds1.length;
		}

		public Object getItem(int position) {
			// No item object exists; callers work from the position, as the grid's click listener
			// does.
			return null;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;

			// A new cell is inflated once and its two child views are cached in a ViewHolder on
			// the tag; a recycled cell gets the holder back, so findViewById runs only for new
			// cells.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mainActivity.getLayoutInflater().inflate(
						R.layout.gridviewicon, null);
				holder.tv = (TextView) convertView.findViewById(R.id.icon_text);
				holder.iv = (ImageView) convertView
						.findViewById(R.id.icon_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.iv.setImageResource(mThumbIds1[position]);
			holder.tv.setText(mString1[position]);
			// Set on every call, so a recycled view still gets the image, text and label for its
			// current position.
			convertView.setContentDescription(mString1[position] + "버튼");
			return convertView;

		}

		private Context mContext;

	}

	/**
	 * Caches a grid cell's label and icon views so getView can skip repeated lookups.
	 */
	static class ViewHolder {
		public TextView tv;
		public ImageView iv;
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e("onResume", "onResume");
		// Shown at the start of every load; only mHandler hides it again.
		progressBar1.setVisibility(View.VISIBLE);
		// Cleared before each load so rows from a previous resume are not kept alongside the new
		// ones.
		noticeadapter.clear();
		// The task gets the same handler, list and adapter that this fragment displays. The
		// spinner stays visible until a message reaches mHandler.
		new NoticeASyncTask().execute(ENDING.noticeurl, mHandler,	listdata, noticeadapter);
	}
}
