/*
 * Builds the home screen: a header and a grid of eleven icon buttons, each opening an outside web
 * page after a confirmation dialog. One grid position indexes mString1 for labels, ImageAdapter's
 * mThumbIds1 for icons and ENDING.mURL for targets. The three arrays must therefore stay in the
 * same order, and mString1 and ENDING.mURL must be at least as long as mThumbIds1. On confirm, the
 * matching URL opens through an ACTION_VIEW intent.
 */
package kr.go.evvinor.quickrun.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.go.evvinor.quickrun.ENDING;
import kr.go.evvinor.quickrun.HomeFrag;
import kr.go.evvinor.quickrun.R;

public class WebMainFragment extends Fragment {
	
	View mContentView;
	HomeFrag mainActivity;
	
	LinearLayout HeaderLayout;
	LinearLayout ContentLayout;
	
	private LayoutInflater inflater;
	
	/**
	 * Labels for the grid cells, indexed by position; a "\n" splits a label over two lines in the
	 * cell text.
	 */
	private String[] mString1 ={ "산림청 대표포털","국립(광릉)\n수목원","홍릉숲","점봉산생태\n관리센터","울진금강\n소나무숲",
			"장성\n치유의숲","제주시험림","우리땅\n우리식물","트위터","페이스북","미투데이"};
	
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		if (container == null) {
            return null;
        }

        this.inflater = inflater;
        mContentView = inflater.inflate(R.layout.main, null);
       
        mainActivity = (HomeFrag) getActivity();

        initView();
      
        return mContentView;
    }

	private void initView() {
		
		LayoutInflater inflater = mainActivity.getLayoutInflater();
		
		ViewGroup rootView3 = (ViewGroup) mContentView.findViewById(R.id.ContentLayout);
		// webmain_layout is inflated into ContentLayout, which is why moregrid is looked up under
		// rootView3.
		inflater.inflate(R.layout.webmain_layout, rootView3);
		
		HeaderLayout = (LinearLayout) mContentView.findViewById(R.id.HeaderLayout);
		HeaderLayout.setBackgroundResource(R.drawable.b_title);
		HeaderLayout.setContentDescription("산림청 스마트 서비스 로고");
		
		
		ImageView img = (ImageView) mContentView.findViewById(R.id.imageView1);
		img.setBackgroundResource(R.drawable.b_img_tit);
		img.setContentDescription("숲으로가자!");
		
		GridView gridview = (GridView) rootView3.findViewById(R.id.moregrid);
        gridview.setAdapter(new ImageAdapter(mainActivity));

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
        		
               
        		// position comes straight from the grid and indexes both mString1 and ENDING.mURL,
        		// since getItem supplies no data. The cancel button only closes the dialog.
        		new AlertDialog.Builder(mainActivity)
        		.setMessage(mString1[position]+" 홈페이지로 이동하시겠습니까?")
        		.setPositiveButton("확인", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					Uri uri = Uri.parse(ENDING.mURL[position]);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
					}
				}).setNegativeButton("취소", null).show();
        		
        	        
             }
        });
		
		
	}

	/**
	 * A non-static inner class, so getView can use the fragment's mainActivity and mString1.
	 * getCount is the icon array length, giving eleven cells.
	 */
	public class ImageAdapter extends BaseAdapter {
        private Context mContext;

        private Integer[] mThumbIds1 = {R.drawable.b_bt_11,R.drawable.b_bt_01,R.drawable.b_bt_02,
        								R.drawable.b_bt_03,R.drawable.b_bt_04,R.drawable.b_bt_05,
        								R.drawable.b_bt_06,R.drawable.b_bt_07,R.drawable.b_bt_08,
        								R.drawable.b_bt_09,R.drawable.b_bt_10};


        public ImageAdapter(Context c) {
            mContext = c;
        }

        public int getCount() {
            return mThumbIds1.length;
        }

        public Object getItem(int position) {
            // Returns null, so click handling works from the position alone.
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
           
        	 ViewHolder holder;
          
             // A recycled view keeps its ViewHolder in the tag, which skips findViewById; a new
             // view gets a holder built once.
             if (convertView == null) {
                   holder = new ViewHolder();

                   convertView = mainActivity.getLayoutInflater().inflate(R.layout.gridviewicon, null);
              
                   holder.tv = (TextView) convertView.findViewById(R.id.icon_text);	
                   holder.iv = (ImageView) convertView.findViewById(R.id.icon_image);
                         
                   Log.w("holder.iv",""+holder.tv);

                   convertView.setTag(holder);
                   
              } else {
                   holder = (ViewHolder) convertView.getTag();
             }

             // Icon and text are set on every call, because a recycled view still shows the cell
             // it last held.
             holder.iv.setImageResource(mThumbIds1[position]);
             holder.tv.setText(mString1[position]);
        	
             return convertView;
        }
    }
	
	static class ViewHolder {
        public ImageView iv ;
        public TextView tv;
    }



	
}
