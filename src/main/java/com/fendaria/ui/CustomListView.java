/*
 * Rows are caller views kept in a list that the inner RowAdapter hands back unchanged, while the
 * header and footer hold one TextView each. onTouchEvent follows a downward drag that starts at
 * the top and updates the header text as the drag goes on. Releasing beyond pullDistance calls
 * freshData, and the header then stays until the caller calls onRefreshComplete. A footer click
 * goes through getMore, which stays locked until onGetMoreComplete. The footer stays hidden until
 * the caller calls setBottomViewVisible(true), so paging is off by default.
 */
package com.fendaria.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendaria.util.DisplayUtil;

import java.util.ArrayList;

/**
 * List whose rows are views added by the caller. Pulling down at the top refreshes it (the header
 * shows the state), and the "more" footer asks for the next page. Header and footer are not
 * list items, so item clicks only report the added rows.
 */
public class CustomListView extends ListView {

	public interface OnGetMoreListener {
		public void onGetmore();
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}

	private OnGetMoreListener getMoreListener;
	private OnRefreshListener refreshListener;

	private ArrayList<View> rows = new ArrayList<View>();
	private RowAdapter adapter = new RowAdapter();

	// The texts sit in wrapping layouts, so hiding a text collapses its header or footer.
	private TextView headText;
	private TextView bottomText;

	private boolean isRefreshing = false;
	private boolean isGettingMore = false;
	/**
	 * -1 means no pull is being tracked; a non-negative value is the Y where a valid pull began.
	 */
	private float downY = -1;
	/**
	 * Pull threshold in pixels, obtained from DisplayUtil.dip2px with 60 and the screen density.
	 */
	private int pullDistance;

	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		pullDistance = (int) DisplayUtil.dip2px(60, density);
		int padding = (int) DisplayUtil.dip2px(12, density);

		headText = new TextView(context);
		headText.setGravity(Gravity.CENTER);
		headText.setPadding(0, padding, 0, padding);
		headText.setVisibility(View.GONE);
		LinearLayout head = new LinearLayout(context);
		head.addView(headText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// Header and footer are added before setAdapter below, because older Android ListViews
		// accept them only before an adapter is set. The false flag keeps them from being
		// selectable.
		addHeaderView(head, null, false);

		bottomText = new TextView(context);
		bottomText.setGravity(Gravity.CENTER);
		bottomText.setPadding(0, padding, 0, padding);
		bottomText.setText("更多");
		// Hidden at start, so no "more" footer shows until the caller enables it.
		bottomText.setVisibility(View.GONE);
		bottomText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through getMore, so taps during a load are dropped there.
				getMore();
			}
		});
		LinearLayout bottom = new LinearLayout(context);
		bottom.addView(bottomText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addFooterView(bottom, null, false);

		setAdapter(adapter);
	}

	public void setonGetMoreListener(OnGetMoreListener listener) {
		this.getMoreListener = listener;
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	public void setMoreTextColor(int color) {
		bottomText.setTextColor(color);
	}

	public void setUpdateTextColor(int color) {
		headText.setTextColor(color);
	}

	public void setHeadBackgrondColor(int color) {
		headText.setBackgroundColor(color);
	}

	public void setBottomBackgrondColor(int color) {
		bottomText.setBackgroundColor(color);
	}

	/**
	 * 刷新数据: shows the refreshing header and calls the refresh listener.
	 */
	public void freshData() {
		isRefreshing = true;
		headText.setText("正在刷新...");
		headText.setVisibility(View.VISIBLE);
		// Position 0 is the header, so this scrolls the refreshing text into view.
		setSelection(0);
		// With no listener, nothing reloads, but the header stays until onRefreshComplete.
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	public void onRefreshComplete() {
		// ACTION_DOWN tracks no pull while this flag is set, so without this call no later pull
		// can refresh.
		isRefreshing = false;
		headText.setVisibility(View.GONE);
	}

	private void getMore() {
		// Repeated taps while a page loads are ignored; only onGetMoreComplete reopens paging.
		if (isGettingMore) {
			return;
		}
		isGettingMore = true;
		bottomText.setText("正在加载...");
		if (getMoreListener != null) {
			getMoreListener.onGetmore();
		}
	}

	public void onGetMoreComplete() {
		isGettingMore = false;
		bottomText.setText("更多");
	}

	public void setBottomViewVisible(boolean visible) {
		bottomText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void addViewToLast(View view) {
		rows.add(view);
		// Rows stay in insertion order; the notify makes the list call getView again for the new
		// count.
		adapter.notifyDataSetChanged();
	}

	public void removeAllView() {
		rows.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		// While a refresh runs, downY becomes -1, so a second pull cannot start on top of it.
		case MotionEvent.ACTION_DOWN:
			// A pull counts only when it starts with the top of the list shown.
			downY = (getFirstVisiblePosition() == 0 && !isRefreshing) ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// Only downward drags change the header. With a pullDistance of 120, a drag of 130
			// shows 松开刷新 and a drag of 100 shows 下拉刷新.
			if (downY >= 0 && ev.getY() - downY > 0) {
				headText.setText(ev.getY() - downY > pullDistance ? "松开刷新" : "下拉刷新");
				headText.setVisibility(View.VISIBLE);
			}
			break;
		case MotionEvent.ACTION_UP:
		// A cancelled gesture is handled like a short pull: it hides the header and does not
		// refresh.
		case MotionEvent.ACTION_CANCEL:
			if (downY >= 0) {
				// Refresh needs a real release beyond the threshold. A shorter pull, or a finger
				// moved back up, only hides the header again.
				if (ev.getAction() == MotionEvent.ACTION_UP && ev.getY() - downY > pullDistance) {
					freshData();
				} else {
					headText.setVisibility(View.GONE);
				}
			}
			// Reset so that each gesture must begin with its own ACTION_DOWN at the top.
			downY = -1;
			break;
		}
		// The event still reaches ListView, so scrolling and clicks keep working, and the returned
		// result is ListView's own.
		return super.onTouchEvent(ev);
	}

	private class RowAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Counts only the added rows; ListView accounts for the header and footer itself.
			return rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored, and the stored view for the position is returned every time.
			return rows.get(position);
		}

		// Every row is its own view, so none is recycled for another position.
		@Override
		public int getItemViewType(int position) {
			return IGNORE_ITEM_VIEW_TYPE;
		}
	}
}
