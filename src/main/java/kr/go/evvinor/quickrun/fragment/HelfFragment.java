/*
 * Shows a help screen inside the shared sub-page layout, with a back button and shortcuts to
 * outside web pages, an in-app page and the phone dialer. onCreateView inflates the frame and runs
 * initView. initView adds the help layout and then wires the buttons in Loading, so the buttons
 * exist only after that inflation.
 */
package kr.go.evvinor.quickrun.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import kr.go.evvinor.quickrun.HomeFrag;
import kr.go.evvinor.quickrun.R;

public class HelfFragment extends Fragment {
    HomeFrag mainActivity;
    ImageButton goback;
    View mContentView;
    private LayoutInflater inflater;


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
        View view = null;
        // Without a container nothing is inflated and null is returned, so no button is wired.
        if (container != null) {
            this.inflater = inflater;
            mContentView = inflater.inflate(R.layout.main_sub, null);

            mainActivity = (HomeFrag) getActivity();

            initView();
            view = mContentView;
        }
        return view;
    }

    private void initView() {
        ViewGroup rootView = (ViewGroup) mContentView.findViewById(R.id.ContentLayout);

        // Uses the inflater saved by onCreateView, so initView must run after that assignment.
        inflater.inflate(R.layout.helf_layout, rootView);

        ImageView img = (ImageView) mContentView.findViewById(R.id.imageView1);
        img.setImageResource(R.drawable.s08_tit_head);
        img.setContentDescription("고객센터");

        goback = (ImageButton) mContentView.findViewById(R.id.backbtn);
        goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button defers to the host activity's own back handling.
                mainActivity.onBackPressed();
            }
        });

        Loading();
    }

    private void Loading() {
        ImageButton btn1 = (ImageButton) mContentView.findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // btn1 and btn2 open the same web page in whichever app handles the link.
                Uri uri = Uri.parse("http://m.epeople.go.kr/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        ImageButton btn2 = (ImageButton) mContentView.findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Uri uri = Uri.parse("http://m.epeople.go.kr/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        ImageButton btn3 = (ImageButton) mContentView.findViewById(R.id.btn3);
        btn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Asks the host activity to show the directions page in the app, passing the URL,
                // the header description and the numeric arguments as they stand.
                mainActivity.setFragment(7, "http://m.evvinor.go.kr/newkfsweb/cop/bbs/selectMobileMap.do?mn=KFS_05_05_01_06&mapname=1", "찾아오시는길 로고", 7, 1);
            }
        });
        TextView teltext = (TextView) mContentView.findViewById(R.id.teltext);
        teltext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // ACTION_VIEW on a tel: URI opens the dialer with the number filled in; the user
                // must still place the call.
                Uri uri = Uri.parse("tel:1588-3249");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
		
		
    }
}
