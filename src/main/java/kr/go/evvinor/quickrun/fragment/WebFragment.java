/*
 * Shows one web page inside the HomeFrag activity, using the URL, title and logo index passed as
 * fragment arguments. onCreateView reads the arguments and inflates the frame. initView then fills
 * in the header and back button, and Loading sets up the WebView's JavaScript bridge, alert
 * dialogs, progress bar, link routing and downloads. Links on the starting URL's host stay in the
 * WebView, while mail, phone and other-host links go to outside apps. The host activity steps back
 * through page history with goBack or allowBackPressed.
 */
package kr.go.evvinor.quickrun.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.StringTokenizer;

import kr.go.evvinor.quickrun.ENDING;
import kr.go.evvinor.quickrun.HomeFrag;
import kr.go.evvinor.quickrun.R;
import kr.go.evvinor.quickrun.WebAppInterface;
import kr.go.evvinor.quickrun.adapter.NoticeAdapter;
import kr.go.evvinor.quickrun.arraylist.ListData;
import kr.go.evvinor.quickrun.async.FileDownLoadTask;

public class WebFragment extends Fragment {
	
	int logo ;
	String weburl;
	String title;
	int state ;
	ProgressBar progressBar1;
	ImageButton mainBtn;
	ImageButton goback;
	ImageButton goforward;
	View mContentView;
	WebView webView;
	HomeFrag mainActivity;
	
	private LayoutInflater inflater;
	
	 public NoticeAdapter noticeadapter;
	 ListView listView1;
	 public ArrayList<ListData> listdata = null;
	
	 /**
	  * Any message posted here refreshes noticeadapter on the main thread, so noticeadapter must
	  * be set before a message arrives.
	  */
	 private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	
            noticeadapter.notifyDataSetChanged();
        }
    };
    
    /**
     * Passed to FileDownLoadTask below; any message it receives shows a short toast on the main
     * thread, with mainActivity as context.
     */
    private Handler mHandler1 = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			
			Toast.makeText(mainActivity, "뷰어를 찾을수 없습니다.", Toast.LENGTH_SHORT).show();

		}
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
        
    }

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// getArguments() must not be null. A missing "url" or "title" leaves the field null, while
		// "logo" and "state" default to 0.
		weburl = getArguments().getString("url");
		title = getArguments().getString("title");
		logo = getArguments().getInt("logo",0);
		state = getArguments().getInt("state",0);
		
		
		
		if (container == null) {
            return null;
        }

        this.inflater = inflater;
        mContentView = inflater.inflate(R.layout.main_sub, null);
       
        // The host must be a HomeFrag; any other activity makes this cast throw
        // ClassCastException.
        mainActivity = (HomeFrag) getActivity();

        initView();
      
        return mContentView;
    }

	private void initView() {
		
		LayoutInflater inflater = mainActivity.getLayoutInflater();
		
		ViewGroup rootView3 = (ViewGroup) mContentView.findViewById(R.id.ContentLayout);
		// The web layout is inflated into main_sub's ContentLayout, so the lookups below through
		// mContentView find its views too; Loading depends on this to find R.id.webView.
		inflater.inflate(R.layout.webview_layout, rootView3);
		ImageView img = (ImageView) mContentView.findViewById(R.id.imageView1);
		// logo indexes ENDING.mLogo, so it must lie within that array; the default argument 0
		// picks the first entry.
		img.setImageResource(ENDING.mLogo[logo]);
		img.setContentDescription(title);
		
		progressBar1 = (ProgressBar) mContentView.findViewById(R.id.progressBar1);
		
		goback = (ImageButton) mContentView.findViewById(R.id.backbtn);
		goback.setOnClickListener(new View.OnClickListener() {
	
			public void onClick(View v) {
				// Acts like the device back key, leaving the activity to decide whether to step
				// back in the WebView or leave.
				mainActivity.onBackPressed();
			}
		});
		Loading();
		
	}
	
	public void  Loading(){
		
		webView =  (WebView) mContentView.findViewById(R.id.webView);
		webView.clearCache(true);
		
		WebSettings set = webView.getSettings();

		set.setJavaScriptEnabled(true);
		webView.loadUrl(weburl);
		
	
		// Exposes a WebAppInterface under the JavaScript name "Android", so page scripts reach it
		// as window.Android.
		webView.addJavascriptInterface(new WebAppInterface(mainActivity), "Android");
		webView.setVerticalScrollbarOverlay(true);
		
		webView.setWebChromeClient(new WebChromeClient() {
			
			// Returning true tells the WebView the alert is handled here. The page's script waits
			// until result is confirmed by OK or cancelled when the dialog is dismissed, so both
			// paths must call one of them.
			public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
				new AlertDialog.Builder(mainActivity).setTitle("JavaScript Alert !").setMessage(message).setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								result.confirm();
							}
						}).setOnCancelListener(new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								result.cancel();
							}
						}).create().show();
				return true;
			};

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The bar is hidden only at full progress; shouldOverrideUrlLoading shows it again
				// before each same-site load.
				if (newProgress == 100) {
					progressBar1.setVisibility(ProgressBar.GONE);
					// print the first two ">"-separated parts of the page title
					StringTokenizer stringtokenizer = new StringTokenizer(webView.getTitle(), ">");
				     for (int i = 0; stringtokenizer.hasMoreTokens(); i++) {
				         String rowStr = stringtokenizer.nextToken();
				         System.out.println(rowStr);
				            if (i == 1)
				            break;
				     }
				     webView.canGoBack();
				     webView.canGoForward();
					
				}
			}
		});

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				if (url.startsWith("mailto:") || url.startsWith("tel:")) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				} else if (isSameSite(url)) {
					progressBar1.setVisibility(ProgressBar.VISIBLE);
					view.loadUrl(url);
				} else {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
				return true;
				}
		});
		
		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(final String url, String userAgent,  String contentDisposition, String mimetype, long contentLength) {
				
							// The download is handed to FileDownLoadTask with the URL, the
							// Content-Disposition header and mHandler1; the WebView itself saves
							// nothing.
							new FileDownLoadTask(mainActivity, "다운로드중...").execute(mainActivity,url,contentDisposition,mHandler1);
				
			}});
		
	}
	
	/**
	 * Compares the hosts of weburl and url, ignoring case, so hosts differing only in letter case
	 * match. If both have no host the result is true; if only url lacks one,
	 * equalsIgnoreCase(null) gives false and the link goes to an outside app.
	 */
	private boolean isSameSite(String url) {
		String baseHost = Uri.parse(weburl).getHost();
		String host = Uri.parse(url).getHost();
		return baseHost == null ? host == null : baseHost.equalsIgnoreCase(host);
	}
	
	/**
	 * Streams the file at fileUrl one byte per read() into a fixed path on external storage, then
	 * shows a completion toast and starts an ACTION_VIEW intent. contentDisposition and mimetype
	 * play no part.
	 */
	private void downloadUpdateFile(String fileUrl, String contentDisposition, String mimetype) {
		URL myFileUrl = null;
		
		try {
		myFileUrl = new URL(fileUrl);
		} catch (MalformedURLException e) {
		e.printStackTrace();
		}

		try {
		HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
		conn.setDoInput(true);
		conn.connect();
		InputStream is = conn.getInputStream();

		String mPath = Environment.getExternalStorageDirectory() + "/Apps_temp.pdf";

		File f = new File(mPath);

		// an existing file is deleted and written anew
		if( f.createNewFile()) {
		FileOutputStream fos = new FileOutputStream(mPath);
		int read;
		while ((read = is.read()) != -1) {
		Log.w("read", read + "");
		fos.write(read);
		}
		fos.close();

		} else {
		f.delete();
		FileOutputStream fos = new FileOutputStream(mPath);
		int read;
		while ((read = is.read()) != -1) {
		fos.write(read);
		}
		fos.close();
		}

		} catch (IOException e) {
		e.printStackTrace();
		}

		Toast.makeText(mainActivity.getApplicationContext(), "다운로드 완료", Toast.LENGTH_SHORT).show();

		File f = new File(Environment.getExternalStorageDirectory() + "/Apps_temp.pdf");

		Intent intent = new Intent(Intent.ACTION_VIEW);
		startActivity(intent);
        }

	public void allowBackPressed() {
        if(webView.canGoBack()==true)
        webView.goBack();
	}
	
	/**
	 * Returns true when it stepped back in the WebView history and false when there is none, so
	 * the caller can fall back to its own back handling.
	 */
	public boolean goBack(){
		
		if(webView.canGoBack()){
			webView.goBack();
			return true;
		}
		return false;
		
	}
	

	
}
