/*
 * Turns a list of DetailData entries into rows of an app list shown in a MyListView. Each row gets
 * its name as HTML, a shaped Arabic description, two badges driven by flags, and an icon. The icon
 * comes from an ImageLoader, and AppIconCallback updates the row later through the listView
 * reference and the icon's URL tag.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.DetailData;
import com.cynetia.D10.arabic.food.recipe.dubai.util.ImageLoader;
import com.cynetia.D10.arabic.food.recipe.dubai.widget.MyListView;

import java.util.LinkedList;

public class AppListAdapter extends BaseAdapter {

	private Context context;
	private LinkedList items;
	private LayoutInflater inflater;
	
	private ImageLoader loader;
	/**
	 * Read by AppIconCallback to find an icon view by its URL tag, so it must be the list these
	 * rows are shown in.
	 */
	MyListView listView;
	public AppListAdapter(Context context, MyListView listView,LinkedList items){
		this.context = context;
		this.listView = listView;
		this.items = items;
		inflater = LayoutInflater.from(context);
		loader = new ImageLoader();
		
	}
	
	
	@Override
	public int getCount() {
		// A null list counts as empty rather than failing.
		return items!=null?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		return items!=null?items.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    AppViewHolder holder = null;
		// A fresh row is inflated only when there is nothing to recycle; the holder stored as its
		// tag lets later calls skip the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_app, null);
			holder = new AppViewHolder(this);
			holder.icon = (ImageView)convertView.findViewById(R.id.app_list_item_icon);
			holder.newBadge = (ImageView)convertView.findViewById(R.id.app_list_item_new);
			holder.unlineText = (TextView)convertView.findViewById(R.id.app_item_unline);
			holder.titleText = (TextView)convertView.findViewById(R.id.app_list_item_title);
			holder.descText = (TextView)convertView.findViewById(R.id.app_list_item_desc);
			convertView.setTag(holder);
		} else{
			holder = (AppViewHolder)convertView.getTag();
		}
		
		DetailData data = (DetailData)getItem(position);
		String des = data.getDescription();
		// If shaping throws, the raw description is shown.
		try {
			des = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(des);
		} catch (ArabicShapingException e) {
			e.printStackTrace();
		}
		
        // Only the description is shaped; the name goes into the markup as stored.
        holder.titleText.setText(Html.fromHtml("<p style=\"font-family:Helvetica Neue\">" + data.getName() + "</p>"));
		holder.descText.setText(des);
		
		// The flags are numeric strings, and parseInt throws on null or non-numeric values. An
		// unline flag of 0 shows the marker and any other number hides it; a new flag above 0
		// shows the badge, so 0 or a negative value hides it.
		if (Integer.parseInt(data.getUnlineFlag())==0){
			holder.unlineText.setVisibility(View.VISIBLE);
		}else{
			holder.unlineText.setVisibility(View.GONE);
		}
		if (Integer.parseInt(data.getNewFlag())>0){
			holder.newBadge.setVisibility(View.VISIBLE);
		}else{
			holder.newBadge.setVisibility(View.GONE);
		}
		// The tag must be set before loading, since the callback finds this view by matching the
		// URL to the tag.
		holder.icon.setTag(data.getImageUrl());
        Drawable cachedImage = loader.loadDrawable(data.getImageUrl(), new AppIconCallback(this));
        // A null result means no drawable is ready yet, so the default icon fills in until the
        // callback supplies one; otherwise the returned drawable is shown at once.
        if(cachedImage == null) {
                holder.icon.setImageResource(R.drawable.cynetia_icon_default);
        } else {
                holder.icon.setImageDrawable(cachedImage);
        }
		return convertView;
	}

}
