/*
 * Shows a horizontally scrolling row of borderless white text buttons built from a list of
 * text/tag pairs, and keeps exactly one of them highlighted. Construction inflates a layout into
 * this view and finds the inner row and its HorizontalScrollView. buildUIFromTexts then adds one
 * button per pair and highlights the first. Each click moves the highlight and then passes the
 * clicked button, whose tag is the pair's obj, to the listener set through setItemClickListener.
 */
package com.fendaria.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lp.R;

import java.util.ArrayList;

public class ScrollView extends LinearLayout {
	
	private LinearLayout scrollPanel;
	private Activity context;
	private OnClickListener itemClickListener;
	private Button currentClick;
	public ScrollView(Context context) {
		super(context);
		// The context must be an Activity; any other Context throws ClassCastException here.
		this.context = (Activity) context;
		this.initGUI();
	}

	public ScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = (Activity) context;
		this.initGUI();
	}

	private void initGUI() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View thisView = inflater.inflate(R.attr.actionBarStyle, this, true);
		this.scrollPanel = (LinearLayout) thisView.findViewById(R.drawable.abc_cab_background_internal_bg);
		HorizontalScrollView panel = (HorizontalScrollView) thisView.findViewById(R.drawable.abc_btn_switch_to_on_mtrl_00012);
		panel.setHorizontalScrollBarEnabled(false);
	}

	public void setItemClickListener(OnClickListener listener) {
		this.itemClickListener = listener;
	}

	public void buildUIFromTexts(ArrayList<TextAndTag> textAndTag) {
		if (textAndTag == null || textAndTag.size() == 0) {
			return;
		} else {
			TextAndTag[] textAndTag2 = new TextAndTag[textAndTag.size()];
			for (int i = 0; i < textAndTag.size(); i++) {
				textAndTag2[i] = textAndTag.get(i);
			}
			this.buildUIFromTexts(textAndTag2);
		}
	}

	public void buildUIFromTexts(TextAndTag[] values) {
		if (values == null || values.length == 0) {
			return;
		}
		// Buttons are appended to scrollPanel without clearing it, so a second call adds after the
		// existing row and its first new button takes over the highlight.
		for (int i = 0; i < values.length; i++) {
			Button button = new Button(this.context);
			button.setText(values[i].text);
			button.setTag(values[i].obj);
			button.setBackgroundColor(0x00000000);
			button.setTextSize(android.util.TypedValue.COMPLEX_UNIT_DIP,16);
			button.setTextColor(Color.WHITE);
			// Keeps the default side padding but removes top and bottom padding.
			button.setPadding(button.getPaddingLeft(), 0, button.getPaddingRight(), 0);
			button.setGravity(Gravity.CENTER);
			if (i == 0) {
				if (currentClick != null) {
					currentClick.setTextColor(Color.WHITE);
					currentClick.setBackgroundColor(0x00000000);
				}
				currentClick = button;
				currentClick.setBackgroundResource(R.array.logicsop);
				currentClick.setTextColor(Color.parseColor("#0099cc"));
			}
			this.scrollPanel.addView(button);
			button.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// currentClick is never null here, since every build selects its first button
					// before any of these handlers can fire.
					ScrollView.this.currentClick.setTextColor(Color.WHITE);
					ScrollView.this.currentClick.setBackgroundColor(0x00000000);
					ScrollView.this.currentClick = (Button) v;
					ScrollView.this.currentClick.setBackgroundResource(R.array.logicsop);
					ScrollView.this.currentClick.setTextColor(Color.parseColor("#0099cc"));
					if (ScrollView.this.itemClickListener != null){
						ScrollView.this.itemClickListener.onClick(v);
					}
					
				}
			});

		}

	}

	/**
	 * Inner non-static class, so instances must be created through an enclosing ScrollView, e.g.
	 * scrollView.new TextAndTag().
	 */
	public class TextAndTag {
		public String text;
		public Object obj;
		
	}

}
