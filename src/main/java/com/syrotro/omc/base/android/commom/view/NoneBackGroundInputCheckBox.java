/*
 * A compound input control whose layout holds a title label, a text field and a check box. It
 * shows the field, the box or both according to the type attribute read from XML. The attribute
 * constructor reads title, type, maxLength, maxlines and hint once. The accessors then read or
 * write the field or box directly, so each one works only when the chosen type made that widget
 * visible and assigned it.
 */
package com.syrotro.omc.base.android.commom.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.syrotro.omc.base.android.R;
import com.syrotro.smartfast.android.util.NumberUtil;
import com.syrotro.smartfast.android.util.StringUtil;

/**
 * 描述：带CheckBox的输入输入体控件
 * 
 * 使用方法：
 *   <com.syrotro.omc.base.android.commom.view.NoneBackGroundInputCheckBox
 *   	android:id="@+id/publicTitleInputCheckBox"
 *   	android:layout_width="wrap_content"
 *   	android:layout_height="wrap_content"
 *   	android:layout_gravity="center_vertical"
 *   	title="描述"
 *   	type="text_checkbox"
 *   	hint="备注"
 *   	maxLength="200"
 *   	maxlines="2"
 *   	/>
 *     
 *   	type
 *   	[text,checkbox,text_checkbox] 类型 默认为:text
 *   	title
 *   	标题
 *	maxLength
 *		输入框输入的最大长度
 *	
 *	hint
 *		输入提示信息
 *	
 *	maxlines
 *		输入框默认显示行数
 */

public class NoneBackGroundInputCheckBox extends AbstractBaseControls{
	/**
	 * Attribute names are looked up with a null namespace, so in XML they are written without a
	 * prefix, as in title="...".
	 */
	static final String MAXLINES="maxlines";
	static final String HINT="hint";
	static final String TITLE="title";
	static final String TYPE="type";
	static final String MAXLENGTH="maxLength";
	
	static final String  TYPE_TEXT="text";
	static final String  TYPE_CHECKBOX="checkbox";
	static final String  TYPE_TEXT_CHECKBOX="text_checkbox";
	
	
	
	EditText editText; 
	CheckBox checkBox;
	
	
	
	public NoneBackGroundInputCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	/**
	 * This constructor skips initView, so editText and checkBox stay null, and every accessor
	 * below needs the attribute constructor.
	 */
	public NoneBackGroundInputCheckBox(Context context) {
		super(context);
	}
	
	private void initView(AttributeSet attrs){
		setLayoutId(R.layout.none_background_input_checkbox);
		String title=attrs.getAttributeValue(null, TITLE);
		if(!StringUtil.isEmptyString(title)){
			TextView t=(TextView)findViewById(R.id.title_tip);
			t.setText(title);
		}
		String type=attrs.getAttributeValue(null, TYPE);
		// A missing or empty type falls back to text, so a bare tag shows only the input field.
		if(StringUtil.isEmptyString(type)){
			type=TYPE_TEXT;
		}
		if(TYPE_TEXT.equals(type)||TYPE_TEXT_CHECKBOX.equals(type)){
			editText=(EditText) this.findViewById(R.id.content_input);
			editText.setVisibility(View.VISIBLE);
		}
		if(TYPE_TEXT_CHECKBOX.equals(type)||TYPE_CHECKBOX.equals(type)){
			checkBox=(CheckBox) this.findViewById(R.id.checkbox);
			checkBox.setVisibility(View.VISIBLE);
		}
		if(editText!=null){
			String length=attrs.getAttributeValue(null, MAXLENGTH);
			// An absent or unparsable value becomes 0 through the default, and 0 or a negative
			// value leaves the field unchanged. For example, maxLength="200" installs a
			// 200-character LengthFilter, and setFilters replaces any filters set by the layout.
			int len=NumberUtil.StringToInteger(length, 0);
			if(len>0){
				editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(len)});  
			}
			String lines=attrs.getAttributeValue(null, MAXLINES);
			int lin=NumberUtil.StringToInteger(lines, 0);
			if(lin>0){
				editText.setMaxLines(lin);
			}
			String hint=attrs.getAttributeValue(null, HINT);
			if(!StringUtil.isEmptyString(hint)){
				editText.setHint(hint);
			}
		}
	}
	
	public boolean isChecked(){
		return checkBox.isChecked();
	}
	
	public void setIsCheck(boolean isCheck){
		checkBox.setChecked(isCheck);
	}
	
	public String getText(){
		return editText.getText().toString();
	}
	
	public void setText(String text){
		editText.setText(text);
	}
}
