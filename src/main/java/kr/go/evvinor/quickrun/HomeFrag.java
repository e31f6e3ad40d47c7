/*
 * Hosts a content area whose fragment is swapped by setFragment, and a three-button bottom bar,
 * MenuGroup, that calls back through setF. Pages 0 to 2 replace the content without a back stack
 * entry. Pages 3 to 7 add one, tagged and named with the fragment's class name, so
 * getCurrentFragment can find the top page again. The field index remembers the last page
 * requested, and onKeyDown uses it with the back stack depth to choose between going back and
 * asking to exit. Choosing "yes" in the exit dialog sets ENDING.EXIT and returns to
 * LauncherActivity, which ends the process.
 */
package kr.go.evvinor.quickrun;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import kr.go.evvinor.quickrun.fragment.AppMainFragment;
import kr.go.evvinor.quickrun.fragment.HelfFragment;
import kr.go.evvinor.quickrun.fragment.HistoryFragment;
import kr.go.evvinor.quickrun.fragment.InfoFragment;
import kr.go.evvinor.quickrun.fragment.IntroFragment;
import kr.go.evvinor.quickrun.fragment.MainFragment;
import kr.go.evvinor.quickrun.fragment.WebFragment;
import kr.go.evvinor.quickrun.fragment.WebMainFragment;

public class HomeFrag  extends FragmentActivity implements MenuGroup.MainA{
	
	/**
	 * index is the page number last passed to setFragment. inx comes from the launching Intent's
	 * "inx" extra and defaults to 0.
	 */
	int index, inx;
	
	
	MenuGroup btgroup;
	
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.homefrag);
	inx = getIntent().getIntExtra("inx", 0);
	LayoutInflater inflater = getLayoutInflater();
	
	ViewGroup rootView4 = (ViewGroup)findViewById(R.id.BottomLayout);
	
	// The bottom layout must be inflated before MenuGroup is built. Its constructor looks up
	// footbtn1 to footbtn3 in this view, and a missing button would throw on setOnClickListener.
	inflater.inflate(R.layout.bottom, rootView4);	
	btgroup = new MenuGroup(rootView4);
	// This instance is built with the constructor that sets no buttons. startIntent only stores
	// this activity in that MenuGroup's act.
	prepareIntent().startIntent(this);
	// Highlights button 1 to match page 1, which is shown below. maina is set before any click can
	// arrive, so moveActivity never sees it null.
	btgroup.ButtonChange(1);
	btgroup.setMainA(this);
	setFragment(1, "", "", 0, 0);
	
	}//end of onCreate
	
	/**
	 * Builds a fresh MenuGroup with no buttons each time it is called. The instance is not kept.
	 */
	private MenuGroup prepareIntent() {
		return new MenuGroup(getApplication(), "", "");
	}

	/**
	 * i selects the page from 0 to 7. url, title, logo and state matter only for page 7, where
	 * they become the WebFragment's arguments. Any other value of i changes index and nothing
	 * else.
	 */
	public void setFragment(int i, String url, String title, int logo, int state)
	{
		index = i;
		if(i == 0)
		{
			FragmentManager fMgr = getSupportFragmentManager();
			FragmentTransaction transaction = fMgr.beginTransaction();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			WebMainFragment newCustomFragment = new WebMainFragment();
			transaction.replace(R.id.contents, newCustomFragment);
			transaction.commit();
			
		}else if(i == 1)
		{
			// With back stack entries present, page 1 re-shows the fragment tagged by the top
			// entry rather than a new MainFragment. Example: after page 3 the stack holds
			// InfoFragment's class name, so InfoFragment is put back into contents.
			if(getSupportFragmentManager().getBackStackEntryCount() > 0)
			{
				removeCurrentFragment();
			
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			Log.w("getCurrentFragment()", " "+getCurrentFragment());
			ft.replace(R.id.contents, getCurrentFragment());
			ft.commit();
			}else
			{
				FragmentManager fMgr = getSupportFragmentManager();
				FragmentTransaction transaction = fMgr.beginTransaction();
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				MainFragment newCustomFragment = new MainFragment();
				transaction.replace(R.id.contents, newCustomFragment);
				transaction.commit();
				
			}
		}else if(i == 2)
		{
			FragmentManager fMgr = getSupportFragmentManager();
			FragmentTransaction transaction = fMgr.beginTransaction();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			AppMainFragment newCustomFragment = new AppMainFragment();
			transaction.replace(R.id.contents, newCustomFragment);
			transaction.commit();
			
		}else if(i == 3)
		{
			
			FragmentManager fMgr = getSupportFragmentManager();
			FragmentTransaction transaction = fMgr.beginTransaction();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			InfoFragment newCustomFragment = new InfoFragment();
			// The tag and the back stack name are the same string, which is what
			// getCurrentFragment relies on to map the top entry to its fragment.
			transaction.replace(R.id.contents, newCustomFragment, newCustomFragment.getClass().getName());
			transaction.addToBackStack(newCustomFragment.getClass().getName());
			transaction.commit();
			
		}else if(i == 4)
		{
			FragmentManager fMgr = getSupportFragmentManager();
			FragmentTransaction transaction = fMgr.beginTransaction();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			HistoryFragment newCustomFragment = new HistoryFragment();
			transaction.replace(R.id.contents, newCustomFragment, newCustomFragment.getClass().getName());
			transaction.addToBackStack(newCustomFragment.getClass().getName());
			transaction.commit();
		}else if(i == 5)
		{
			FragmentManager fMgr = getSupportFragmentManager();
			FragmentTransaction transaction = fMgr.beginTransaction();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			IntroFragment newCustomFragment = new IntroFragment();
			transaction.replace(R.id.contents, newCustomFragment, newCustomFragment.getClass().getName());
			transaction.addToBackStack(newCustomFragment.getClass().getName());
			transaction.commit();
		}else if(i == 6)
		{
			FragmentManager fMgr = getSupportFragmentManager();
			FragmentTransaction transaction = fMgr.beginTransaction();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			HelfFragment newCustomFragment = new HelfFragment();
			transaction.replace(R.id.contents, newCustomFragment, newCustomFragment.getClass().getName());
			transaction.addToBackStack(newCustomFragment.getClass().getName());
			transaction.commit();
		}else if(i == 7)
		{
			FragmentManager fMgr = getSupportFragmentManager();
			FragmentTransaction transaction = fMgr.beginTransaction();
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			WebFragment newCustomFragment = new WebFragment();
			// WebFragment receives its parameters under the keys "url", "title", "logo" and
			// "state".
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			bundle.putString("title", title);
			bundle.putInt("logo", logo);	
			bundle.putInt("state", state);
			newCustomFragment.setArguments(bundle);
			transaction.replace(R.id.contents, newCustomFragment, newCustomFragment.getClass().getName());
			transaction.addToBackStack(newCustomFragment.getClass().getName());
			transaction.commit();
		}
	}//end of setFragment method
	
	/**
	 * Reads the name of the top back stack entry and returns the fragment with that tag. Any
	 * exception, such as an index of -1 on an empty stack, is printed and null is returned.
	 */
	private Fragment getCurrentFragment() {
		Fragment frag = null;

		try{
			FragmentManager fm = getSupportFragmentManager();
			String tag = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
			Log.w("fragmentTag", ""+tag);
			frag = getSupportFragmentManager().findFragmentByTag(tag);
			
			
		}catch( Exception ex ){
			ex.printStackTrace();
		}
		
		return frag;
		
	}
	
	

	/**
	 * Removes whatever fragment sits in R.id.contents, in its own committed transaction, separate
	 * from the replace that setFragment commits afterwards.
	 */
	public void removeCurrentFragment() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment prev = getSupportFragmentManager().findFragmentById(R.id.contents);
		if(prev != null)
		{
		    prev.getClass().getSimpleName();
		}

		    if(prev != null)
		    ft.remove(prev);
		

		ft.commit();
	}
	
	/**
	 * Back on page 0 or 2, or with an empty back stack, asks to exit and consumes the key.
	 * Otherwise a WebFragment that goes back in its page history consumes the key. Anything else,
	 * including a cast failure or a null fragment caught below, pops the back stack. Other keys
	 * return false for default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.w("onKeyDown", "onKeyDown");
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(index == 0 || index == 2){
						showDialog(DIALOG_FINISH_MESSAGE);
						return true;
				}else{ 
			if(getSupportFragmentManager().getBackStackEntryCount() == 0)
			{
				showDialog(DIALOG_FINISH_MESSAGE);
				return true;
			}else{

			try{
			WebFragment newCustomFragment = (WebFragment)getSupportFragmentManager().findFragmentById(R.id.contents);
			if(newCustomFragment.goBack())return true;
		
			// Pops the top back stack entry. index is not updated here, so after leaving page 3 it
			// still reads 3.
			super.onBackPressed();
			}catch(Exception e)
			{
				super.onBackPressed();
			}
						
				}//end of count else	
				}//end of index else
			}
		
			return false;
	}
    
	/**
	 * Id passed to showDialog. onCreateDialog builds the dialog for this id.
	 */
	private static final int DIALOG_FINISH_MESSAGE = 0;
	
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch(id) {
			case DIALOG_FINISH_MESSAGE:
				// Asks whether to exit, with "yes" and "no" buttons.
				dialog = new AlertDialog.Builder(HomeFrag.this).setMessage("종료 하시겠습니까?")
				.setPositiveButton("예", new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog, int whichButton) {
		                // Build.VERSION.SDK is a string, so it is parsed. Below FROYO,
		                // restartPackage ends the package directly. Otherwise the flag is set and
		                // CLEAR_TOP brings LauncherActivity back, clearing the activities above
		                // it.
		                final int version = Integer.parseInt(Build.VERSION.SDK);
		                
		                if( version < Build.VERSION_CODES.FROYO ){ 
		                   ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		                   am.restartPackage(getPackageName());
		                }else{
		                	ENDING.EXIT = true;
		                	Intent home = new Intent(HomeFrag.this, LauncherActivity.class);
							home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(home);
		                	HomeFrag.this.finish();
		                }
						}
				})
				.setNeutralButton("아니오", new DialogInterface.OnClickListener(){
					// "No" does nothing, and the dialog simply closes.
					public void onClick(DialogInterface dialog, int whichButton) {
		
						}
				})
			.create();
			break;
		default:
			dialog = null;
		}
		return dialog;
	}


	/**
	 * Callback from MenuGroup. Buttons 0 to 2 map to pages 0 to 2 with empty web arguments.
	 */
	@Override
	public void setF(int i) {
		
		setFragment(i, "", "", 0, 0);
	}
	

}
