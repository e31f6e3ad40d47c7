/*
 * Shows a splash screen and, two seconds later, opens HomeFrag from a timer thread, staying
 * beneath it in the task. When HomeFrag's exit dialog brings it back with ENDING.EXIT set,
 * onCreate instead starts the process shutdown and finishes. Every onDestroy cancels the timer and
 * calls restartPackage on the app's own package.
 */
package kr.go.evvinor.quickrun;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LauncherActivity extends Activity{

	boolean g3alert;
	private ImageView imageView;
	/**
	 * One timer per activity instance. Once onDestroy cancels it, a pending run is dropped and the
	 * timer cannot be scheduled again.
	 */
	private final Timer timer = new Timer();
	private Handler mHandler = new Handler();
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.launcher);
       
        // EXIT is static, so it is only true in the same process after the exit dialog has set it.
        if(ENDING.EXIT){
        	requestKillProcess(getApplication());
        	finish();
        }else{
        	// The timer runs myTask once after 2000 ms on its own thread; onDestroy cancels it.
            timer.schedule(myTask, 2000);
        }
		}
	
	@Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE); 
		// Runs on every destroy, including the finish that follows requestKillProcess.
		am.restartPackage(getPackageName());
    }
	/**
	 * Runs on the Timer's thread, not the main thread. LauncherActivity is not finished, which is
	 * what lets CLEAR_TOP find it later.
	 */
	TimerTask myTask = new TimerTask() {
        
        @Override
        public void run() {
            //일정 시간 뒤에 할 작업...
        	Log.d("myTask", "run()");
        	 Intent intent = new Intent(LauncherActivity.this,HomeFrag.class);
             startActivity(intent);
        }
    };
	
	 /**
	  * From FROYO on, a background thread polls without end. Each pass scans the running processes
	  * for the first one named like this app. If its importance is at least IMPORTANCE_BACKGROUND,
	  * meaning it is no longer visible, restartPackage is called. Otherwise the thread yields and
	  * scans again. Example: while the app is still in front, its importance is 100, which is
	  * below 400, so the thread keeps yielding.
	  */
	 public void requestKillProcess(final Context context){
	        final int version = Integer.parseInt(Build.VERSION.SDK);
	        
	        if( version < Build.VERSION_CODES.FROYO ){ 
	           ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	           am.restartPackage(context.getPackageName());
	        }else{
	        	Thread thread = new Thread( new Runnable(){
		           public void run(){
		                  ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		                  String currentPackage = context.getApplicationInfo().processName;
		                  for(;;){
		                     List<ActivityManager.RunningAppProcessInfo> pidsTask = am.getRunningAppProcesses();
		                     for( ActivityManager.RunningAppProcessInfo info: pidsTask ){
		                        if( info.processName.equals(currentPackage) ){
		                           if( info.importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND ){
		                              am.restartPackage(context.getPackageName());
		                           } else{
		                              Thread.yield();
		                           }
		                           break;
		                        } 
		                     } 
		                  }
		           }
		        }, "Process Killer");
		        thread.start();
	        }
	     }
	 
	
	
}
