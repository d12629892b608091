/*
 * Shows favorite DetailData entries in a MultiColumnListView, each row with a sized image, a
 * shaped title line, a formatted date and a cancel button. A click on the button reaches
 * onFavorCancel through FavorCancelListener. That method removes the favorite through
 * ContentRepository, drops it from the list and shows a toast. When no items remain, it swaps the
 * list for the empty view.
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
import android.widget.Toast;

import com.cynetia.D10.arabic.food.recipe.dubai.R;
import com.cynetia.D10.arabic.food.recipe.dubai.data.ContentRepository;
import com.cynetia.D10.arabic.food.recipe.dubai.extras.DetailData;
import com.cynetia.D10.arabic.food.recipe.dubai.util.StringUtils;
import com.cynetia.D10.arabic.food.recipe.dubai.util.ToastUtils;
import com.cynetia.D10.arabic.food.recipe.dubai.widget.MultiColumnListView;
import com.cynetia.D10.arabic.food.recipe.dubai.widget.MyTextView;
import com.cynetia.D10.arabic.food.recipe.dubai.widget.WaterFallImageView;

import java.util.LinkedList;

/**
 * 收藏列表 适配器
 * 
 */
public class FavorListAdapter extends BaseAdapter {

	private Context context;
	private LinkedList items;
	private LayoutInflater inflater;
	private MultiColumnListView listView;
	private TextView emptyView;

	public FavorListAdapter(Context context, MultiColumnListView listView, TextView emptyView,
			LinkedList items) {
		this.context = context;
		this.items = items;
		this.listView = listView;
		this.emptyView = emptyView;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 取消收藏
	 */
	void onFavorCancel(DetailData data) {

		String id = data.getId();

		// The list is changed only when the repository reports that the delete succeeded; on false
		// nothing changes and no toast appears.
		if (new ContentRepository(context).deleteFavor(id)) {
			removeById(id);

			ToastUtils.show(context, R.string.detail_favor_cancel, Toast.LENGTH_SHORT);
			// The list is hidden and emptyView shown only once the last item is gone; a null list
			// is treated the same way.
			if (items == null || items.size() <= 0) {

				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
		}

	}

	public void removeById(String id) {
		// Removes every item with a matching id, notifying once per removal. Stepping i back after
		// a remove rechecks the slot the next item shifted into: deleting b from a, b, b, a moves
		// the second b to index 1, where it is still found.
		for (int i = 0; i < items.size(); i++) {
			DetailData ch = (DetailData) items.get(i);
			if (ch.getId().equals(id)) {
				items.remove(i--);
				this.notifyDataSetChanged();
			}
		}
	}

	public void addItems(LinkedList list) {
		// Appends to the current list, which is the one passed to the constructor.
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavorViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_favor, null);
			holder = new FavorViewHolder(this);
			holder.image = (WaterFallImageView) convertView
					.findViewById(R.id.list_favor_item_image);
			holder.titleText = (MyTextView) convertView
					.findViewById(R.id.list_favor_item_title);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.list_favor_item_date);
			holder.cancelButton = (ImageView) convertView
					.findViewById(R.id.list_favor_item_cancel);
			convertView.setTag(holder);
		} else {
			holder = (FavorViewHolder) convertView.getTag();
		}

		DetailData data = (DetailData) getItem(position);
		String title = data.getTitle();
		String others = data.getDescription();
		// A title shaping failure leaves both texts raw.
		try {
			title = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(title);
			others = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(others);
		} catch (ArabicShapingException e) {
			e.printStackTrace();
		}
		// Decided on the stored description, not the shaped one; if present the line reads
		// 【title】description.
		if ("".equals(data.getDescription())||data.getDescription()==null){
			holder.titleText.setText(title);
		}else{
			holder.titleText.setText("【"+title+"】"+others);
		}
		
		holder.dateText
				.setText(StringUtils.formatTime(data.getCreateTime()));

		String url = data.getImageUrl();
		holder.image.setTag(url);
		int w = data.getWidth();
		// Height is width times stored height divided by 120, in integer arithmetic: width 180 and
		// height 90 give 90*180/120 = 135.
		int h = data.getHeight() * w / 120;
		holder.image.setMinimumHeight(h);
		holder.image.setMinimumWidth(w);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
		params.setMargins(10, 10, 10, 10);
		holder.image.setLayoutParams(params);

		holder.image.loadImage(url, w, true, position, ImageView.ScaleType.FIT_XY, null);
		
		// A new listener is attached on each bind, so a recycled row's button cancels the item it
		// now shows, not the one it was inflated for.
		holder.cancelButton.setOnClickListener(new FavorCancelListener(this, data));
		
		return convertView;
	}

}
