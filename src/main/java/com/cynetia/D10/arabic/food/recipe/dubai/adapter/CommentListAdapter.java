/*
 * Builds comment rows for a MyLinearLayout rather than a ListView: appendItems and setItems call
 * getView themselves and add each returned row to the container in order. Each row shows a shaped
 * name and comment text, a formatted comment time, and an icon from ImageLoader, which
 * CommentIconCallback updates later by its URL-plus-position tag. getView records its last
 * arguments in lastView and lastParent, and the two building methods pass those back in.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.DetailData;
import com.cynetia.D10.arabic.food.recipe.dubai.util.ImageLoader;
import com.cynetia.D10.arabic.food.recipe.dubai.util.StringUtils;
import com.cynetia.D10.arabic.food.recipe.dubai.widget.MyLinearLayout;

import java.util.LinkedList;

public class CommentListAdapter extends BaseAdapter {

	private Context context;
	private LinkedList items;
	private LayoutInflater inflater;
	
	private ImageLoader loader;
	MyLinearLayout container;
	View lastView;
	ViewGroup lastParent;
	public CommentListAdapter(Context context, MyLinearLayout container, LinkedList items){
		this.context = context;
		this.container = container;
		this.items = items;
		inflater = LayoutInflater.from(context);
		loader = new ImageLoader();
	}
	
	/**
	 * New rows go after the existing ones: with 5 items and 3 appended, rows are built for
	 * positions 5, 6 and 7 and inserted at those container indices. The container is filled
	 * directly, so notifyDataSetChanged only informs any observers.
	 */
	public void appendItems(LinkedList list){
		int start = items.size();
		items.addAll(list);
		
		int n = list.size();
		for (int i=0;i<n;i++){
			View item = getView(start+i,lastView,lastParent);
			container.addView(item, start+i);
		}
		
		notifyDataSetChanged();
	}
	
	public void setItems(LinkedList list){
		// Copies into a fresh list, so the caller's list is not kept, and removes every existing
		// row before rebuilding from position 0.
		items = new LinkedList();
		items.addAll(list);
		container.removeAllViews();
		int n = items.size();
		for (int i=0;i<n;i++){
			View item = getView(i,lastView,lastParent);
			container.addView(item, i);
		}
		
		notifyDataSetChanged();
	}
	
	public int getCount() {
		return items!=null?items.size():0;
	}



	public Object getItem(int position) {
		return items!=null?items.get(position):null;
	}



	public long getItemId(int position) {
		return position;
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		lastView = convertView;
		lastParent = parent;
	    CommentViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_comment, null);
			holder = new CommentViewHolder(this);
			holder.icon = (ImageView)convertView.findViewById(R.id.comment_icon);
			holder.nameText = (TextView)convertView.findViewById(R.id.comment_name);
			holder.dateText = (TextView)convertView.findViewById(R.id.comment_date);
			holder.descText = (TextView)convertView.findViewById(R.id.comment_desc);
			convertView.setTag(holder);
			// The view id is the position the row was first inflated for.
			convertView.setId(position);
		} else{
			holder = (CommentViewHolder)convertView.getTag();
		}
		
		DetailData data = (DetailData)getItem(position);
		String name = data.getName();
		String desc = data.getContent();
		// If the name fails to shape both stay raw; if only the content fails, the name is
		// already shaped.
		try {
			name = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(name);
			desc = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(desc);
		} catch (ArabicShapingException e) {
			e.printStackTrace();
		}
		holder.nameText.setText(name);
		holder.descText.setText(desc);
		
		holder.dateText.setText(StringUtils.formatCommentTime(data.getCommentTime()));
		String url = data.getImageUrl();
		// The position suffix must match the tag CommentIconCallback looks up.
		holder.icon.setTag(url+position);
		Drawable cachedImage = loader.loadDrawable(url, new CommentIconCallback(this,position));
		// Without a ready drawable, the launcher icon is shown until the callback delivers one.
		if(cachedImage == null) {
			holder.icon.setImageResource(R.drawable.icon_launcher);
		} else {
			holder.icon.setImageDrawable(cachedImage);
		}

		return convertView;
	}

}
