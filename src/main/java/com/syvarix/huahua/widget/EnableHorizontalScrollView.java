/*
 * Horizontal scroll view that fills its first child LinearLayout with item views from an adapter,
 * records each view's index, and reports taps through OnItemClickListener with that index. On
 * touch down, move and cancel it asks its direct parent, and an optional CustomScrollView set
 * through setParent, not to intercept touches, so horizontal drags stay with this view. setAdapter
 * requires child 0 of the layout to already be a LinearLayout.
 */
package com.syvarix.huahua.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.syvarix.huahua.adapter.EnableHorizontalScrollViewAdapter;

import java.util.HashMap;
import java.util.Map;

public class EnableHorizontalScrollView extends HorizontalScrollView
		implements View.OnClickListener {

	private EnableHorizontalScrollViewAdapter mAdapter;
	private LinearLayout mContainer;
	private OnItemClickListener mOnClickListener;
	private CustomScrollView parentScrollView;
	/**
	 * Filled by initView and read in onClick to turn a clicked item view back into its adapter
	 * position.
	 */
	private Map<View, Integer> mViewPos = new HashMap<View, Integer>();

	public EnableHorizontalScrollView(Context context) {
		super(context);
	}

	public EnableHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public EnableHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

	}

	/**
	 * 数据适配器
	 * 
	 * @param adapter
	 */
	public void setAdapter(EnableHorizontalScrollViewAdapter adapter) {
		this.mAdapter = adapter;
		// Child 0 must be a LinearLayout or the cast fails; removeAllViews drops any earlier items
		// before the rebuild.
		mContainer = (LinearLayout) getChildAt(0);
		mContainer.removeAllViews();
		initView(adapter.getCount());
	}

	/**
	 * The adapter gets a null convertView, so it makes a new view for every position; count 3 adds
	 * views for positions 0, 1 and 2 in container order.
	 */
	public void initView(int count) {
		for (int i = 0; i < count; i++) {
			View view = mAdapter.getView(i, null, mContainer);
			view.setOnClickListener(this);
			mContainer.addView(view);
			mViewPos.put(view, i);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Down, move and cancel are handled the same way; every other action, such as up, only
		// goes on to the superclass.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			setParentScrollAble(false);
			if (parentScrollView != null)
				parentScrollView.setParentScrollAble(false);
			break;
		case MotionEvent.ACTION_MOVE:
			setParentScrollAble(false);
			if (parentScrollView != null)
				parentScrollView.setParentScrollAble(false);
			break;
		case MotionEvent.ACTION_CANCEL:
			setParentScrollAble(false);
			if (parentScrollView != null)
				parentScrollView.setParentScrollAble(false);
			break;

		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onClick(View v) {
		if (mOnClickListener != null) {
			// Only views added by initView get this listener, so each clicked view has an entry in
			// mViewPos.
			mOnClickListener.onClick(v, mViewPos.get(v));
		}
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.mOnClickListener = onItemClickListener;
	}

	/**
	 * 单击接口
	 */
	public interface OnItemClickListener {
		void onClick(View view, int pos);
	}

	public void setParent(CustomScrollView parentScrollView) {
		this.parentScrollView = parentScrollView;
	}

	/**
	 * 设置父类ScrollView是否滚动
	 * 
	 * @param able
	 */
	private void setParentScrollAble(boolean able) {
		// able false becomes disallow true, which stops the direct parent from intercepting the
		// rest of the current gesture.
		getParent().requestDisallowInterceptTouchEvent(!able);
	}

}
