/*
 * Shows a history screen. onCreateView inflates the shared main_sub frame, and initView places
 * history_layout inside its ContentLayout, sets the header image, sends the back button to the
 * host activity's back handling and gives five images spoken descriptions. The fragment assumes
 * its host activity is a HomeFrag and builds its view only when it is given a container.
 */
package kr.go.evvinor.quickrun.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import kr.go.evvinor.quickrun.HomeFrag;
import kr.go.evvinor.quickrun.R;

public class HistoryFragment extends Fragment {

	/**
	 * Host activity, cast in onCreateView; initView and the back button listener both read it, so
	 * it must be set before initView runs.
	 */
	HomeFrag mainActivity;

	View mContentView;
	private LayoutInflater inflater;
	ImageButton goback;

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
		View view = null;
		// With no container nothing is built and null is returned, so initView never runs and the
		// view fields stay null.
		if (container != null) {

			this.inflater = inflater;

			// Inflated without a parent; the fragment manager attaches the returned view to the
			// container itself.
			mContentView = inflater.inflate(R.layout.main_sub, null);
			// Throws ClassCastException if the hosting activity is not a HomeFrag.
			mainActivity = (HomeFrag) getActivity();

			// Needs mContentView and mainActivity to be assigned first, since initView reads both.
			initView();
			view = mContentView;
		}
		return view;
	}

	private void initView() {

		LayoutInflater inflater = mainActivity.getLayoutInflater();
		ViewGroup rootView3 = (ViewGroup) mContentView
				.findViewById(R.id.ContentLayout);
		// Passing rootView3 attaches history_layout under ContentLayout, so the findViewById calls
		// on mContentView below reach views from both layouts.
		inflater.inflate(R.layout.history_layout, rootView3);
		ImageView img = (ImageView) mContentView.findViewById(R.id.imageView1);
		img.setImageResource(R.drawable.s01_tit_head);
		// This header description is replaced further down, where imageView1 gets the description
		// of the latest period.
		img.setContentDescription("연혁");

		goback = (ImageButton) mContentView.findViewById(R.id.backbtn);

		goback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back navigation is left to the activity's own back handling.
				mainActivity.onBackPressed();
			}
		});

		// Loading has an empty body, so this call changes nothing; the descriptions set below are
		// the text that screen readers speak for each history image.
		Loading();

		((ImageView) mContentView.findViewById(R.id.imageView1))
				.setContentDescription("2008년 ~ 현재 1, 제5차 산림기본계획 추진 2, 2관 3국 2단 21과 3팀, 49개 소속기관 3,산림예산 1조8,000억원 돌파");

		((ImageView) mContentView.findViewById(R.id.imageView2))
				.setContentDescription("1998년 ~ 2007년 1, 제4차 산림기본계획 추진 2, 숲가꾸기 공공근로사업시행(43만 7,000ha) 3, 녹색자금 신설 4, 국립수목원 신설 5, 숲의 명예 전당 건립 6, 산림헌장 제정 7, 산의 날(10월 18일) 지정 8, 숲가꾸기 5개년 계획 추진(100만ha)  9, 국립자연휴양림관리소 신설 10, 백두대간보호지역 지정(26만 3,000ha) 11, 제주시험림 및 홍천 국유림 국제인증(FSC)획득 12, 실국과를 본부, 단, 팀으로 전면개편");

		((ImageView) mContentView.findViewById(R.id.imageView3))
				.setContentDescription("1988년 ~ 1997년 1, 제3차 산지자원화 계획 완료(32만ha 조림) 2, 대관령자연휴양림 개장 3, 임업진흥촉진지역 지정  4, 국토녹화기념탑 건립 5, 2개 양림서, 13개 관리소, 산림항공관리소 신설 6, 임업후계자 제도 도입 7, 임업진흥기금 설치  8, 광릉숲 보전대책 수립");

		((ImageView) mContentView.findViewById(R.id.imageView4))
				.setContentDescription("1973년 ~ 1987년 1, 제3차 산지자원화 계획 완료(32만ha 조림) 2, 대관령자연휴양림 개장 3, 임업진흥촉진지역 지정 4, 국토녹화기념탑 건립 5, 2개 양림서, 13개 관리소, 산림항공관리소 신설  6, 임업후계자 제도 도입 7, 임업진흥기금 설치  8, 광릉숲 보전대책 수립");

		((ImageView) mContentView.findViewById(R.id.imageView5))
				.setContentDescription("1967년 ~ 1972년 1, 산림청 발족(농림부 산림국 -> 산림청) 2, 본청 4국 14과, 44개 소속기관, 정원 1,083명, 예산 21억원 3, 대단지 조림계획 수립(14단지 320만ha) 4, 통일동산 조성(1,100개소, 1,967ha)");

	}

	/**
	 * Has an empty body; initView calls it before it sets the image descriptions.
	 */
	public void Loading() {
	}

}
