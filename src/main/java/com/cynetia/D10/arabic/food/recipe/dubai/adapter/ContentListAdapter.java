/*
 * Shows DetailData entries as rows with a sized image, a shaped title line, a formatted date and a
 * count. When displayType is 1, each row's new badge follows StringUtils.isNew on the creation
 * time; any other type always hides it. The image size comes from the item's width and height, and
 * WaterFallImageView.loadImage fetches the image with the row position. clear, setItems and
 * addItems change the backing list and then notify the list view.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.adapter;

import android.content.Context;
import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.DetailData;
import com.cynetia.D10.arabic.food.recipe.dubai.util.StringUtils;
import com.cynetia.D10.arabic.food.recipe.dubai.widget.MyTextView;
import com.cynetia.D10.arabic.food.recipe.dubai.widget.WaterFallImageView;

import java.util.LinkedList;

/**
 * 列表显示的适配器 根据displayType设置new标记
 * 
 */
public class ContentListAdapter extends BaseAdapter {

	private Context context;
	private LinkedList items;

	private LayoutInflater inflater;

	/**
	 * Set by the constructor; only the value 1 enables the new badge.
	 */
	private int displayType = 1;

	public ContentListAdapter(Context context, LinkedList items, int displayType) {
		this.context = context;

		this.displayType = displayType;

		// The caller's list is kept by reference, so addItems changes it until setItems or clear
		// swaps in a new list.
		this.items = items;
		inflater = LayoutInflater.from(context);
		
	}

	public void clear() {
		// Does nothing when the list is already empty, so no redundant refresh happens.
		if (items != null && items.size() > 0) {
			items = new LinkedList();
			notifyDataSetChanged();
		}
	}

	public void setItems(LinkedList list) {
		// Copies the entries so later changes to the passed list do not reach the adapter.
		items = new LinkedList();
		items.addAll(list);
		notifyDataSetChanged();
	}

	public void addItems(LinkedList list) {
		items.addAll(list);
		notifyDataSetChanged();
	}

	public int getCount() {
		return items != null ? items.size() : 0;
	}

	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ContentViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_content, null);
			holder = new ContentViewHolder(this);
			holder.root = (LinearLayout) convertView.findViewById(R.id.list_item);
			holder.image = (WaterFallImageView) convertView.findViewById(R.id.list_item_image);
			holder.newBadge = (ImageView) convertView.findViewById(R.id.list_item_new);
			holder.divider = (ImageView)convertView.findViewById(R.id.list_item_line_hor);
			holder.bottom = (LinearLayout)convertView.findViewById(R.id.list_item_bottom);
			holder.titleText = (MyTextView) convertView
					.findViewById(R.id.list_item_title);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.list_item_date);
			holder.numText = (TextView) convertView
					.findViewById(R.id.list_item_num);
			convertView.setTag(holder);
		} else {
			holder = (ContentViewHolder) convertView.getTag();
		}
		
		DetailData data = (DetailData) getItem(position);
		
		if (displayType == 1) {
			if (StringUtils.isNew(data.getCreateTime())){
				holder.newBadge.setVisibility(View.VISIBLE);
			}else{
				holder.newBadge.setVisibility(View.GONE);
			}
			
		} else {
			holder.newBadge.setVisibility(View.GONE);
		}

		String url = data.getImageUrl();
		int w = data.getWidth();
		// Height scales with width by a divisor of 120 in integer arithmetic. Width 240 and height
		// 100 give 100*240/120 = 200; width 100 and height 50 give 5000/120 = 41.
		int h = data.getHeight() * w / 120;
		holder.image.setMinimumHeight(h);
		holder.image.setMinimumWidth(w);
		holder.image.setTag(url);
		
		String title = data.getTitle();
		String others = data.getDescription();
		// On a shaping failure the raw text is kept; if the title fails, the description stays raw
		// too.
		try {
			title = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(title);
			others = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(others);
		} catch (ArabicShapingException e) {
			e.printStackTrace();
		}
		// The check uses the stored description, not the shaped text. With a description the line
		// reads 【title】description; otherwise it shows just the title.
		if ("".equals(data.getDescription())||data.getDescription()==null){
			holder.titleText.setText(title);
		}else{
			holder.titleText.setText("【"+title+"】"+others);
		}
		
		holder.dateText
				.setText(StringUtils.formatTime(data.getCreateTime()));
		
		holder.numText.setText(data.getNum());
		// Fixed layout params of exactly w by h with 10 pixel margins on every side replace any
		// size the recycled row had before.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
		params.setMargins(10, 10, 10, 10);
		holder.image.setLayoutParams(params);
		holder.image.loadImage(url, w, true, position, ImageView.ScaleType.FIT_XY, null);
		// Requests a redraw after the new size and image request.
		holder.image.invalidate();
		return convertView;
	}

}
