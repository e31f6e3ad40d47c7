/*
 * Binds each ListData1 entry to a row inflated from intro_list, showing its logo, name and
 * description and wiring two buttons. The home button opens a confirmation dialog, and its
 * positive button opens the entry's URL with an ACTION_VIEW intent started through the HomeFrag
 * context. The location button passes the entry's map URL to HomeFrag.setFragment. Row views are
 * recycled through a ViewHolder kept as each row's tag.
 */
package kr.go.evvinor.quickrun.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kr.go.evvinor.quickrun.HomeFrag;
import kr.go.evvinor.quickrun.R;
import kr.go.evvinor.quickrun.arraylist.ListData1;

public class IntroAdapter extends ArrayAdapter<ListData1>{
	
	HomeFrag ctx;
	private ArrayList<ListData1> listdata;
	private LayoutInflater mAdapterInflater = null;
	private boolean firstdate, iswifi, lastdate;

	public IntroAdapter(HomeFrag context, int textViewResourceId,
			ArrayList<ListData1> listdata, LayoutInflater mAdapterInflater) {
		super(context, textViewResourceId, listdata);
		this.mAdapterInflater = mAdapterInflater;
		this.ctx = context;
		this.listdata = listdata;
		
	}
	
	/**
	 * Caches a row's child views so that a recycled row skips the findViewById lookups.
	 */
	static class ViewHolder {
	    public ImageView thumb;
	    public TextView ttitle;
	    public TextView description;
	    public ImageButton homebtn;
	    public ImageButton locationbtn;
	}

	
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // First let's verify the convertView is not null
            if (convertView == null) {
                    convertView = mAdapterInflater.inflate(R.layout.intro_list, null);
                    // Now we can fill the layout with the right values
                    holder = new ViewHolder();
                    holder.thumb = (ImageView) convertView.findViewById(R.id.thumb);
                    holder.ttitle = (TextView) convertView.findViewById(R.id.title);
                    holder.description = (TextView) convertView.findViewById(R.id.description);
                    holder.homebtn = (ImageButton) convertView.findViewById(R.id.homebtn);
                    holder.locationbtn = (ImageButton) convertView.findViewById(R.id.locationbtn);
            } else {
                    // Works only because setTag at the end of this method ran when this view was
                    // first inflated.
                    holder = (ViewHolder) convertView.getTag();
            }

            holder.thumb.setImageResource(listdata.get(position).getMlogo());
            holder.thumb.setContentDescription(listdata.get(position)
					.getName());
            // The title and description are filled only when the layout supplied those views,
            // while the thumb and both buttons are used without a check.
            if (holder.ttitle != null) {
            		holder.ttitle.setText(listdata.get(position).getName());
            }
            if (holder.description != null) {
            		holder.description.setText(listdata.get(position).getDescription());
            }

            // Listeners are replaced on every bind, so a recycled row's buttons act on the current
            // position and not on the one the row was first built for.
            holder.homebtn.setOnClickListener(new View.OnClickListener() {
				  public void onClick(View arg0) {
						  new AlertDialog.Builder(ctx)
						  .setMessage(listdata.get(position).getName() + " 홈페이지로 이동하시겠습니까?")
						  .setPositiveButton("확인", new DialogInterface.OnClickListener() {
							 public void onClick(DialogInterface dialog, int whichButton) {
								   // If no installed app handles this URI, startActivity throws
								   // ActivityNotFoundException, which is not caught here.
								   Uri uri = Uri.parse(listdata.get(position).getUrl());
			            	            Intent i = new Intent(Intent.ACTION_VIEW, uri);
			            	            ctx.startActivity(i);
							 }
						  })
						  .setNegativeButton("취소", null)
						  .show();
				  }
				 });
            
            
            holder.locationbtn.setOnClickListener(new View.OnClickListener() {
				  public void onClick(View arg0) {
					  // Sends this entry's map URL, together with fixed arguments, to
					  // HomeFrag.setFragment.
					  ctx.setFragment(7, listdata.get(position).getMapurl(), "찾아오시는길 로고", 7, 1);
				  }
				 });
            
            convertView.setTag(holder);

            return convertView;
    }
}
