/*
 * Binds notice entries to list rows. getView inflates the notice_list layout only when no row is
 * handed back for reuse, keeps the row's title TextView in a ViewHolder stored as the row's tag,
 * and then sets the title of the ListData at that position. The inflater comes from the caller
 * rather than being looked up from the context.
 */
package kr.go.evvinor.quickrun.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kr.go.evvinor.quickrun.HomeFrag;
import kr.go.evvinor.quickrun.R;
import kr.go.evvinor.quickrun.arraylist.ListData;

/**
 * Shows one notice title a row. The list handed in stays the adapter's backing list, so what is
 * added through the adapter can be read back from it by position.
 */
public class NoticeAdapter extends ArrayAdapter<ListData>{

	/**
	 * Set by the constructor and used for every newly inflated row.
	 */
	private LayoutInflater mAdapterInflater = null;

	public NoticeAdapter(HomeFrag context, int textViewResourceId,
			ArrayList<ListData> listdata, LayoutInflater mAdapterInflater) {
		super(context, textViewResourceId, listdata);
		this.mAdapterInflater = mAdapterInflater;
	}

	/**
	 * Caches the title view found once per inflated row, so a reused row skips findViewById.
	 */
	static class ViewHolder {
	    public TextView ttitle;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A null convertView means there is no row to reuse, so one is inflated and tagged.
            // Otherwise the tag is read back as a ViewHolder, which holds only because every row
            // this adapter hands out is built in this branch.
            if (convertView == null) {
                    convertView = mAdapterInflater.inflate(R.layout.notice_list, null);
                    holder = new ViewHolder();
                    holder.ttitle = (TextView) convertView.findViewById(R.id.title);
                    convertView.setTag(holder);
            } else {
                    holder = (ViewHolder) convertView.getTag();
            }

            // Runs for both new and reused rows, so a recycled row never keeps the previous
            // position's title.
            holder.ttitle.setText(getItem(position).getTitle());

            return convertView;
    }
}
