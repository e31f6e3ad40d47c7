/*
 * Shows a grid of five shortcuts to other apps and launches the chosen one, or offers to open a
 * market page when that app is not installed. onCreateView inflates the layout and finds the grid.
 * onActivityCreated then calls getApp, which needs that grid and the host activity, so it relies
 * on onCreateView having run with a container. A grid position indexes the icon array, the label
 * array mString1 and the package array ENDING.mPakage alike. The clicked package is kept in
 * runPackage so that the market button's listener, which runs later, knows which app to open.
 */
package kr.go.evvinor.quickrun.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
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

import java.util.List;

import kr.go.evvinor.quickrun.ENDING;
import kr.go.evvinor.quickrun.HomeFrag;
import kr.go.evvinor.quickrun.R;

public class AppMainFragment extends Fragment {
    View mContentView;
    HomeFrag mainActivity;
    GridView gridview;
    LinearLayout HeaderLayout;
    LinearLayout ContentLayout;
    /**
     * Holds the package chosen by the last grid click; androidClick reads it when the market
     * button is pressed.
     */
    String runPackage = "kr.go.evvinor";
    String productId = "";
    ImageAdapter imageAdapter;
    private LayoutInflater inflater;
    /**
     * Labels in grid order; each index must match the icon and the package at the same position.
     */
    private String[] mString1 = {"국립자연휴양림", "산림훼손신고",
            "산불신고", "산사태정보", "국립수목원 생물정보 바코드리더"
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        getActivity();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getApp();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // With no container the fragment has no view, and initView is skipped.
        if (container != null) {
            this.inflater = inflater;
            mContentView = inflater.inflate(R.layout.main, null);

            mainActivity = (HomeFrag) getActivity();

            initView();
            view = mContentView;
        }
        return view;
    }

    private void initView() {

        LayoutInflater inflater = mainActivity.getLayoutInflater();
        ViewGroup rootView = (ViewGroup) mContentView.findViewById(R.id.ContentLayout);

        // The grid lives in webmain_layout, so that layout must be inflated into the content area
        // before moregrid can be found.
        inflater.inflate(R.layout.webmain_layout, rootView);

        HeaderLayout = (LinearLayout) mContentView.findViewById(R.id.HeaderLayout);
        HeaderLayout.setBackgroundResource(R.drawable.c_title);
        HeaderLayout.setContentDescription("산림청 스마트 서비스 로고");

        ImageView img = (ImageView) mContentView.findViewById(R.id.imageView1);
        img.setBackgroundResource(R.drawable.c_img_tit);
        img.setContentDescription("녹색성장을 선도하는 산림강국");

        gridview = (GridView) mContentView.findViewById(R.id.moregrid);

    }

    public void getApp() {
        imageAdapter = new ImageAdapter(mainActivity);
        gridview.setAdapter(imageAdapter);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
                // The clicked position picks the package. launch is null when that package is not
                // installed or has no launcher activity, and that case leads to the market offer.
                runPackage = ENDING.mPakage[arg2];

                PackageManager pm = mainActivity.getPackageManager();
                final Intent launch = pm.getLaunchIntentForPackage(runPackage);
                Log.w("launch", "" + launch);
                if (launch != null) {
                    try {
                        // The confirmation names the app by its label. A failure while building or
                        // showing the dialog falls back to the market offer.
                        new AlertDialog.Builder(mainActivity)
                                .setMessage(mString1[arg2] + " 앱으로 이동하시겠습니까?")
                                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        startActivity(launch);
                                    }
                                }).setNegativeButton("취소", null).show();
                    } catch (Exception e) {
                        goMarket("A");
                    }
                } else {
                    goMarket("A");
                }

            }
        });
    }

    public class ImageAdapter extends BaseAdapter {
        private Context mContext;
        private Integer[] mThumbIds1 = {R.drawable.c_bt_01,
                R.drawable.c_bt_02, R.drawable.c_bt_03,
                R.drawable.c_bt_04, R.drawable.c_bt_05};
        List<ApplicationInfo> mInstalledPkgList;

        public ImageAdapter(Context c) {
            mContext = c;
            mInstalledPkgList = mainActivity.getPackageManager().getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        }

        /**
         * The cell count is the icon count, five, so mString1 and ENDING.mPakage need at least
         * five entries.
         */
        public int getCount() {
            return mThumbIds1.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * getApplicationInfo throws NameNotFoundException for an absent package, so reaching the
         * next line means the package is installed. getView calls this on every bind, querying the
         * package manager each time.
         */
        private boolean isInstalledApplication(String packageName) {
            PackageManager packageManager = mainActivity.getPackageManager();
            boolean isExist = false;

            try {
                packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                isExist = true;
            } catch (PackageManager.NameNotFoundException e) {
                isExist = false;
                e.printStackTrace();
            }
            return isExist;
        }


        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A cell is inflated only when none is recycled, and filled for its position on
            // every call.
            if(convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = mainActivity.getLayoutInflater();
                convertView = inflater.inflate(R.layout.gridviewicon, null);
                holder.tv = (TextView)convertView.findViewById(R.id.icon_text);
                holder.iv = (ImageView)convertView.findViewById(R.id.icon_image);
                Log.w("holder.iv",""+ holder.tv);
                holder.ic = (ImageView)convertView.findViewById(R.id.downimg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.iv.setImageResource(mThumbIds1[position]);
            holder.tv.setText(mString1[position]);

            boolean isExists = isInstalledApplication(ENDING.mPakage[position]);

            // Installed apps are drawn at full opacity (255). Missing ones are drawn at 100 of
            // 255, about 39%, with the download badge shown. Both branches set both views, so a
            // recycled cell never keeps another position's state.
            if (isExists){
                holder.iv.setAlpha(255);
                holder.ic.setVisibility(View.GONE);
            }else{
                holder.iv.setAlpha(100);
                holder.ic.setVisibility(View.VISIBLE);
            }

            return convertView;
        }
    }

    /**
     * Caches a cell's icon, label and badge views; it is stored as the cell's tag so recycled
     * cells skip findViewById.
     */
    static class ViewHolder {
        public ImageView iv;
        public TextView tv;
        public ImageView ic;
    }

    /**
     * Shows a title, a notice and a close-only button; nothing follows when it is closed.
     */
    private void goReady() {
        new AlertDialog.Builder(mainActivity)
                .setTitle("산림청")
                .setMessage("준비중 입니다.")
                .setIcon(R.drawable.icon)
                .setNegativeButton("닫기", null).show();
    }

    DialogInterface.OnClickListener androidClick = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
            // Only the confirm button acts.
            if (whichButton == DialogInterface.BUTTON_POSITIVE) {

                try {
                    // Opens the market page for runPackage. If no app handles market links,
                    // startActivity throws and the kind-A error dialog is shown.
                    Uri uri = Uri.parse("market://details?id=" + runPackage);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                } catch (Exception e) {
                    marketError("A");
                }
            }
        }
    };
    DialogInterface.OnClickListener tstoreClick = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int whichButton) {
            if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                try {
                    // Builds an explicit request to a specific store app's component, passing the
                    // product path PRODUCT_VIEW/<productId>/0 as bytes. If that component is
                    // absent, startActivity throws and the kind-T error dialog appears.
                    Intent launch = new Intent();
                    launch.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    launch.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
                    launch.setAction("COLLAB_ACTION");
                    launch.putExtra("com.skt.skaf.COL.URI", ("PRODUCT_VIEW/" + productId + "/0").getBytes());
                    launch.putExtra("com.skt.skaf.COL.REQUESTER", "A000Z00040");
                    startActivity(launch);
                } catch (Exception e) {
                    marketError("T");
                }
            }
        }
    };

    /**
     * Kind "A" selects the first message and any other kind the second; the dialog offers only a
     * close button.
     */
    private void marketError(String marketKind) {
        String msgA = "마켓으로 이동 할 수 없습니다.\n마켓 설치 여부를 확인하세요";
        String msgT = "마켓으로 이동 할 수 없습니다.\nSK 전용 단말기만 사용가능 합니다.";
        new AlertDialog.Builder(mainActivity)
                .setTitle("산림청")
                .setMessage(marketKind == "A" ? msgA : msgT)
                .setIcon(R.drawable.icon)
                .setNegativeButton("닫기", null).show();

    }

    /**
     * Kind "A" wires the market button to androidClick and any other kind to tstoreClick; both act
     * only on the positive button.
     */
    private void goMarket(String marketKind) {
        new AlertDialog.Builder(mainActivity)
                .setTitle("산림청")
                .setMessage("어플이 설치되지 않았습니다.\n마켓으로 이동합니다.")
                .setPositiveButton("마켓이동", marketKind == "A" ? androidClick : tstoreClick)
                .setNegativeButton("닫기", null).show();

    }


}
