/*
 * Frame layout that inflates a two-field form and returns the text of its component field and its
 * dosage field, each trimmed of surrounding whitespace.
 */
package com.dravovio.shougong.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dravovio.shougong.R;

public class DosageView extends FrameLayout {

	private Context mContext;
	private EditText mComponent;
	private EditText mDosage;//数量
	
	
	public DosageView(Context context) {
		this(context, null);
	}
	
	public DosageView(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}

	public DosageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		init();
	}
	
	private void init() {
		View.inflate(mContext, R.layout.widget_dosage, this);
		mComponent = findViewById(R.id.widget_course_component);
		mDosage = findViewById(R.id.widget_course_dosage);
	}
	
	/**
	 * Returns an empty string when the field is blank or holds only whitespace.
	 */
	public String getComponent(){
		return mComponent.getText().toString().trim();
	}
	public String getDosage(){
		return mDosage.getText().toString().trim();
	}
	
}
