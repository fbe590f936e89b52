/*
 * Generic BaseAdapter base that keeps a list of items, inflates the resid layout for each new row,
 * reuses rows through a ViewHolder stored as the view tag, and hands filling to the subclass's
 * bindDatas. When built with isNeedToRemember true it also keeps map_isSelected, a position-keyed
 * map of ItemState (a selected flag plus the item). setDatas rebuilds that map and addDatas
 * extends it. changeSel, cleanSel, selectAllState and cleanAllState edit the map and
 * lastSeletPosition, so they need an adapter built with the flag and already given data.
 */
package com.brivotra.photohandler.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsBaseAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> datas;
	private int resid;
	protected boolean isNeedToRemember = false;
	/**
	 * Keys are indexes into datas. The map stays null unless the three-argument constructor gets
	 * true or the setter supplies one.
	 */
	public HashMap<Integer, ItemState> map_isSelected;
	/* 点击的位置 */
	private int clickPosition = -1;
	/**
	 * -1 means no last selection; cleanSel also treats -1 as nothing to clear.
	 */
	private int lastSeletPosition = -1;

	public static class ItemState<T> {
		private boolean isSelected;
		private T data;

		public boolean isSelected() {
			return isSelected;
		}

		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}

		public T getData() {
			return data;
		}

		public void setData(T data) {
			this.data = data;
		}
	}

	public HashMap<Integer, ItemState> getMap_isSelected() {
		return map_isSelected;
	}

	public void setMap_isSelected(HashMap<Integer, ItemState> map_isSelected) {
		this.map_isSelected = map_isSelected;
	}

	/**
	 * Leaves map_isSelected null and isNeedToRemember false, so setDatas skips initDate and the
	 * selection methods cannot be used.
	 */
	public AbsBaseAdapter(Context context, int resid) {
		this.context = context;
		this.resid = resid;
		datas = new ArrayList<T>();
	}

	public AbsBaseAdapter(Context context, boolean isNeedToRemember, int resid) {
		this.context = context;
		this.resid = resid;
		this.isNeedToRemember = isNeedToRemember;
		datas = new ArrayList<T>();
		if (isNeedToRemember)
			map_isSelected = new HashMap<Integer, ItemState>();
	}

	/**
	 * Puts a fresh unselected state at every index from 0 to size-1, replacing existing keys. Keys
	 * past the new size stay: if the map held 5 entries and the list now has 3, keys 0-2 are reset
	 * and 3-4 keep their old states.
	 */
	private void initDate() {
		for (int i = 0; i < datas.size(); i++) {
			ItemState itemState = new ItemState();
			itemState.setSelected(false);
			itemState.setData(datas.get(i));
			map_isSelected.put(i, itemState);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	public void setDatas(List<T> d) {
		// Keeps the caller's list object itself, so later changes the caller makes to it show on
		// the next refresh.
		datas = d;
		if (isNeedToRemember)
			initDate();
		notifyDataSetChanged();
	}

	/**
	 * Positions added here get an unselected entry in map_isSelected when it is kept.
	 */
	public void addDatas(List<T> list) {
		datas.addAll(list);
		if (isNeedToRemember) {
			// Walks only the appended range. Example: 4 items plus 3 new gives size 7, so i runs 4
			// to 6. Each new ItemState starts unselected because boolean fields default to false.
			for (int i = datas.size() - list.size(); i < datas.size(); i++) {
				ItemState itemState = new ItemState();
				itemState.setData(datas.get(i));
				map_isSelected.put(i, itemState);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		T data = datas.get(position);
		// A recycled row already carries its ViewHolder tag; only a new row is inflated and
		// tagged. bindDatas runs in both cases, so it must set every view state, because a reused
		// row still shows the previous item's values.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(resid, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		bindDatas(position, convertView, holder, data);
		return convertView;
	}

	public abstract void bindDatas(int position, View view, ViewHolder holder, T data);

	public int getClickPosition() {
		return clickPosition;
	}

	public void setClickPosition(int clickPosition) {
		this.clickPosition = clickPosition;
	}

	public int getLastSeletPosition() {
		return lastSeletPosition;
	}

	public void setLastSeletPosition(int lastSeletPosition) {
		this.lastSeletPosition = lastSeletPosition;
	}

	/**
	 * Resets every entry to unselected but does not call notifyDataSetChanged, so the caller must
	 * refresh the list.
	 */
	public void cleanAllState() {
		lastSeletPosition = -1;
		initDate();
	}

    /**
     * Marks pos selected without clearing other entries, so several positions can be selected at
     * once; lastSeletPosition only records the latest.
     */
    public void changeSel(int pos) {
        lastSeletPosition = pos;
        map_isSelected.get(pos).setSelected(true);
        notifyDataSetChanged(); // 通知listView刷新
    }
    
    public void cleanSel(int pos) {
        if(pos == -1){
            return;
        }
        // lastSeletPosition is cleared only when it points at the position being unselected.
        if(lastSeletPosition == pos){
            lastSeletPosition = -1;
        }
        map_isSelected.get(pos).setSelected(false);
        notifyDataSetChanged(); // 通知listView刷新
    }
    public void selectAllState(int pos){
        // Becomes the last index: 5 items gives 4, and an empty list gives -1. No refresh is
        // triggered here.
        lastSeletPosition = datas.size()-1;
        for (int i = 0; i < datas.size(); i++) {
            ItemState itemState = new ItemState();
            itemState.setSelected(true);
            itemState.setData(datas.get(i));
            map_isSelected.put(i, itemState);
        }
    }
	/**
	 * Inner class tied to one inflated row. It caches each id lookup so that rebinding a recycled
	 * row skips findViewById.
	 */
	public class ViewHolder {

		View layoutView;
		Map<Integer, View> cacheMap = new HashMap<Integer, View>();

		public ViewHolder(View view) {
			layoutView = view;
		}

		@SuppressWarnings("unchecked")
		public <T extends View> T getView(int id) {
			if (cacheMap.containsKey(id)) {
				return (T) cacheMap.get(id);
			}
			T view = (T) layoutView.findViewById(id);
			cacheMap.put(id, view);
			return view;
		}

		public ViewHolder bindTextView(int id, String text) {
			TextView textView = getView(id);
			textView.setText(text);
			return this;
		}

		/**
		 * 绑定有不同颜色的textView
		 * 
		 * @param id 资源ID
		 * @param text
		 * @return 当前自己
		 */
		public ViewHolder bindDifferentColorTextView(int id, String text) {
			TextView textView = getView(id);
			// The text is parsed as HTML, so markup such as font colour tags renders, and literal
			// angle brackets must be escaped.
			textView.setText(Html.fromHtml(text));
			return this;
		}

		public ViewHolder bindListView(int id, BaseAdapter adapter) {
			ListView listView = getView(id);
			listView.setAdapter(adapter);
			return this;
		}

		public ViewHolder bindGridView(int id, BaseAdapter adapter) {
			GridView gridView = getView(id);
			gridView.setAdapter(adapter);
			return this;
		}

		public ViewHolder bindImageView(int id, int resid) {
			ImageView imageView = getView(id);
			imageView.setImageResource(resid);
			return this;
		}

		public ViewHolder bindImageView(int id, Bitmap bitmap) {
			ImageView imageView = getView(id);
			imageView.setImageBitmap(bitmap);
			return this;
		}
	}
}
