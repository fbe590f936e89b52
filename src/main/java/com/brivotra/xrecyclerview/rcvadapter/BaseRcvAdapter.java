package com.brivotra.xrecyclerview.rcvadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivotra.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list of beans. Each bean's public int field layout_type picks its
 * row layout: -1 takes the first layout id given (the empty view), any other value the second.
 * The value is handed to convert as layoutType. Rows of the first layout send no clicks.
 */
public abstract class BaseRcvAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    private final int[] mLayoutIds;
    private OnItemClickListener mOnItemClickListener;

    public BaseRcvAdapter(Context context, List<T> datas, int... layoutIds) {
        mContext = context;
        mDatas = datas;
        mLayoutIds = layoutIds;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    public void convert(int position, ViewHolder holder, T item, int layoutType) {
        // The empty view's row is passed on as position -1, which subclasses skip.
        convert(holder, item, layoutType == -1 ? -1 : position);
    }

    public void setDatas(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private int layoutTypeOf(T item) {
        try {
            return item.getClass().getField("layout_type").getInt(item);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return layoutTypeOf(mDatas.get(position)) == -1 ? mLayoutIds[0] : mLayoutIds[1];
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        if (viewType != mLayoutIds[0]) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = clickPosition(parent, holder);
                    if (mOnItemClickListener != null && position >= 0) {
                        mOnItemClickListener.onItemClick(parent, v, position);
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = clickPosition(parent, holder);
                    return mOnItemClickListener != null && position >= 0
                            && mOnItemClickListener.onItemLongClick(parent, v, position);
                }
            });
        }
        return holder;
    }

    /**
     * In an XRecyclerView the refresh header holds adapter position 0 and is not counted; added
     * header views are.
     */
    private int clickPosition(ViewGroup parent, ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        return parent instanceof XRecyclerView ? position - 1 : position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        T item = mDatas.get(position);
        convert(position, holder, item, layoutTypeOf(item));
    }
}
