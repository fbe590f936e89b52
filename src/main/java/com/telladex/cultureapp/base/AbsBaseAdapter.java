/*
 * Base list adapter that keeps a list of items, reuses each row view through a ViewHolder that
 * caches child views by id, and leaves filling a row to the subclass through bindDatas. getView
 * inflates the row layout only for a new row, keeps the holder in the view's tag, and passes the
 * item at that position to bindDatas. When it is built with the remember flag, it also keeps a map
 * from position to ItemState, which pairs each item with a selected flag. setDatas, addDatas and
 * the selection methods keep that map and lastSeletPosition in step, then refresh the list.
 */
package com.telladex.cultureapp.base;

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

/**
 * 这是一个可复用的万能adapter
 */
public abstract class AbsBaseAdapter<T> extends BaseAdapter{
	protected Context context;

	protected List<T> datas;

	/**
	 * This is set once in the constructor. When it is false, map_isSelected stays null and the
	 * selection methods below have no map to work on.
	 */
	protected boolean isNeedToRemember=false;  //判断是否需要记住选中状态,默认不记住

	public  HashMap<Integer, ItemState> map_isSelected;//选中状态

	private	int resid;

	public AbsBaseAdapter(Context context,int resid) {
		this.context = context;
		this.resid=resid;
		datas = new ArrayList<T>();
	}

	/**
	 * 可设置为记住选中状态
	 * @param context
	 * @param isRemember 
	 * @param resid
	 */
	public AbsBaseAdapter(Context context,boolean isRemember,int resid) {
		this.context = context;
		this.resid=resid;
		this.isNeedToRemember=isRemember;
		datas = new ArrayList<T>();
		if (isNeedToRemember) {
			map_isSelected=new HashMap<Integer, AbsBaseAdapter.ItemState>();
		}
	}

	public HashMap<Integer, ItemState> getMap_isSelected() {
		return map_isSelected;
	}

	public void setMap_isSelected(HashMap<Integer, ItemState> map_isSelected) {
		this.map_isSelected = map_isSelected;
	}
	
	/**
	 * 给选中数据init
	 */
	private void initDate(){
        // Puts one unselected ItemState at each index from 0 to size-1, replacing any entry under
        // those keys. It needs map_isSelected, which the three-argument constructor creates only
        // when isRemember is true.
        for(int i=0;i<datas.size();i++) {
        	ItemState itemState=new ItemState<>();
        	itemState.setSelected(false);
        	itemState.setData(datas.get(i));
            map_isSelected.put(i, itemState);
        }
	}

	public void setDatas(List<T> datas) {
		// The list is kept by reference, not copied, so later changes the caller makes to it show
		// up in the adapter.
		this.datas = datas;
		if (isNeedToRemember) {
			initDate();
		}
		notifyDataSetChanged();
	}

	public void addDatas(List<T> datas) {
		this.datas.addAll(datas);
		if (isNeedToRemember) {
			// Only the appended tail gets new states. With 3 items before and 2 added, size is 5
			// and the loop covers indexes 3 and 4, whose selected flag starts as the boolean
			// default, false.
			for(int i=this.datas.size()-datas.size();i<this.datas.size();i++) {
				ItemState itemState=new ItemState<>();
				itemState.setData(this.datas.get(i));
				map_isSelected.put(i, itemState);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A reused row already carries its ViewHolder in its tag. A new row is inflated from resid
		// and gets a fresh holder, so bindDatas must set every view it uses or old values show
		// through.
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(resid, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		bindDatas(position, convertView, holder,datas.get(position));
		return convertView;
	}

	/**
	 * 重用时显示数据
	 * @param postion 
	 * @param convertView 
	 * @param holder 
	 * @param data 
	 */
	public abstract void bindDatas(int postion, View convertView, ViewHolder holder,T data);

	public class ViewHolder {

		View layoutView;

		Map<Integer, View> cacheMap = new HashMap<Integer, View>();

		public ViewHolder(View layoutView) {
			this.layoutView = layoutView;
		}

		@SuppressWarnings("unchecked")
		public <T extends View> T getView(int id) {
			// Each id is looked up at most once per row. A missing id caches null, so later calls
			// return null without searching again. The cast is unchecked, so a wrong view type
			// only fails where the caller assigns the result.
			if (cacheMap.containsKey(id))
				return (T) cacheMap.get(id);
			else {
				View view = layoutView.findViewById(id);
				cacheMap.put(id, view);
				return (T) view;
			}
		}

		public ViewHolder bindTextView(int viewId, String text) {
			TextView textView = getView(viewId);
			textView.setText(text);
			return this;
		}

		public ViewHolder bindDifferentColorTextView(int viewId, String text) {
			TextView textView = getView(viewId);
			// The text is parsed as HTML, so markup such as font colors is rendered rather than
			// shown as text.
			textView.setText(Html.fromHtml(text));
			return this;
		}

		public ViewHolder bindListView(int viewId, BaseAdapter adapter) {
			ListView listView = getView(viewId);
			listView.setAdapter(adapter);
			return this;
		}

		public ViewHolder bindGridView(int viewId, BaseAdapter adapter) {
			GridView gridView = getView(viewId);
			gridView.setAdapter(adapter);
			return this;
		}

		public ViewHolder bindImageView(int viewId, int resId) {
			ImageView imageView = getView(viewId);
			imageView.setImageResource(resId);
			return this;
		}
        
		public ViewHolder bindImageView(int viewId, Bitmap bitmap) {
			ImageView imageView = getView(viewId);
			imageView.setImageBitmap(bitmap);
			return this;
		}
	}
	
	
	// 背景变换的状态
	private int clickPosition = -1;

	private int lastSeletPosition = -1;

	public int getClickPosition() {
		return clickPosition;
	}

	public void setClickPosition(int clickPosition) {
		this.clickPosition = clickPosition;
	}
	
	public int getLastSeletPosition() {
		return lastSeletPosition;
	}

	public void setLastSeletPosition(int position) {
		lastSeletPosition = position;
	}
	
	/*------------------------------------------记忆选中背景------------------------------------------*/
    
	/**
	 *  清除所有选中状态
	 */
	public void cleanAllState(){
		lastSeletPosition=-1;
		initDate();
		notifyDataSetChanged();
	}
	/**
	 * 改变点击选项
	 * @param position
	 */
	public void changeSel(int position){
		// The previous choice is unmarked first, which gives single selection. Choosing 2 and then
		// 5 runs cleanSel(2), sets lastSeletPosition to 5 and marks 5. The position must already
		// have an entry in the map.
		cleanSel(lastSeletPosition);
		this.lastSeletPosition=position;
		map_isSelected.get(position).setSelected(true);
		notifyDataSetChanged();
	}
	
	/**
	 * 取消一个选中的状态
	 * @param position
	 */
	public void cleanSel(int position){
		if (position==-1) {
			return;//一开始是-1
		}
		// The remembered position is reset only when it is the one being cleared, so clearing
		// another row leaves the current choice in place.
		if (lastSeletPosition==position) {
			this.lastSeletPosition=-1;
		}
		map_isSelected.get(position).setSelected(false);
	}
	
	/**
	 * 全选
	 * @param position
	 */
	public void selectAllState(int position){
		// Every entry is replaced with a selected state, and the last index becomes the remembered
		// one, for example 4 for 5 items. A following changeSel then unmarks only that row.
		this.lastSeletPosition=datas.size()-1;
		for(int i=0;i<datas.size();i++) {
			ItemState itemState=new ItemState<>();
			itemState.setSelected(true);
			itemState.setData(datas.get(i));
			map_isSelected.put(i, itemState);
        }
		notifyDataSetChanged();
	}


	/**
	 * 给一个item绑定data和状态
	 * @param <T>
	 */
	public static class ItemState<T>{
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
}
