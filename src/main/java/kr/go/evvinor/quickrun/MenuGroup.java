/*
 * Drives the three-button bottom bar. It looks up the buttons in a given view, highlights the
 * selected one, and forwards clicks on a different button to the MainA host through setF. index
 * holds the selected button, so a second click on it is ignored.
 */
package kr.go.evvinor.quickrun;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

public class MenuGroup  extends Intent{

	
	/**
	 * btn, btni, btnover and btnout are parallel arrays indexed 0 to 2: the buttons, their view
	 * ids, their highlighted backgrounds and their normal backgrounds.
	 */
	private ImageButton[] btn = new ImageButton[3];
	
	private int[] btni = new int[3];
	private int[] btnover = new int[3];
	private int[] btnout = new int[3];

	private int index, initIndex, buttonIndex;

	
	
	 public static Intent category;       //category 인텐트
	 private Intent more;   //more 인텐트
	 private Intent home;   //home 인텐트
	 private Intent inbox;    //inbox 인텐트
	 private Intent search;  //search 인텐트
	
	 
	
	private int extraCountA, extraCountB, extraCountC, extraCountD;
	
	
	
	Activity act;
	
	MainA maina;

		/**
		 * Sets no buttons, so btn holds only nulls, and ButtonChange or noButtonChange on such an
		 * instance would throw a NullPointerException.
		 */
		public MenuGroup(Application application, String string, String string2)
	{

	}
	
	public MenuGroup(View view) {
		
		     
		btni[0] = R.id.footbtn1;
		btni[1] = R.id.footbtn2;
		btni[2] = R.id.footbtn3;
		
		btnover[0] = R.drawable.tab_01_ov;
		btnover[1] = R.drawable.tab_02_ov;
		btnover[2] = R.drawable.tab_03_ov;
		
		btnout[0] = R.drawable.footmenubt1;
		btnout[1] = R.drawable.footmenubt2;
		btnout[2] = R.drawable.footmenubt3;
		
		for(initIndex=0; initIndex<3; initIndex++){   
		    	 // Copied into a final local so that each listener keeps its own index 0, 1 or 2.
		    	 final int number = initIndex;
			btn[initIndex] = (ImageButton) view.findViewById(btni[initIndex]);  
		     btn[initIndex].setOnClickListener(new View.OnClickListener() {  
		    	   public void onClick(View v) {
		    		   // maina must be set before the first click.
		    		   if(index != number){
		    		moveActivity(number);
		    		ButtonChange(number);
		    		  }
		    	   }
		     });
		     
		     }
		
	       
	    }
	   
	/**
	 * Stores j and highlights only button j. Example: j = 1 gives footmenubt1, tab_02_ov and
	 * footmenubt3. A j outside 0 to 2 leaves every button normal but still stores it.
	 */
	public void ButtonChange(int j){		//버튼색 바꾸기..
	 	 
     index = j;
 	 
     for(buttonIndex=0; buttonIndex<3; buttonIndex ++){
    	 if(buttonIndex == j){
    		 btn[buttonIndex].setBackgroundResource(btnover[buttonIndex]); 
         }else{
        	 btn[buttonIndex].setBackgroundResource(btnout[buttonIndex]);
         }
     }//end of for BtnIndex
	
	}
	
	   
	/**
	 * Only 0 to 2 are forwarded to the host.
	 */
	private void moveActivity(int number) {
		
		if(number == 0){ 
			maina.setF(0);
        }else if(number == 1){
       	 maina.setF(1);
        }else if(number == 2){
       	 maina.setF(2);
        }
		
		
	}// end of moveActivity method..

	public interface MainA {
	   	public void setF(int i);
	   }
	
	public void startIntent(Activity	ACT) 
	{
		act = ACT;
	}
	
	/**
	 * Resets every button to normal but leaves index unchanged, so a click on the last selected
	 * button is still ignored.
	 */
	public void noButtonChange(){
		
		for(buttonIndex=0; buttonIndex<3; buttonIndex ++){
       	 btn[buttonIndex].setBackgroundResource(btnout[buttonIndex]);
        }
	}
	
	void setMainA(MainA maa)	{
	   	this.maina = maa;
	}
	
	
}
