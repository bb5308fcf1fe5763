/*
 * A full-screen image browser that pages through a list of picture identifiers passed in the
 * launching Intent. onCreate reads the list and the starting index through getList, then hands the
 * list to the pager's adapter. If no list arrives, it shows an error toast and closes. The back
 * key closes it directly.
 */
package com.syrotro.omc.feedback.android.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.syrotro.omc.feedback.R;
import com.syrotro.omc.feedback.android.adapter.LookIngImageAdapter;
import com.syrotro.smartfast.android.activity.AbstractActivity;

import java.util.List;

public class LookIngImageActivity extends AbstractActivity {

    private ViewPager mViewPager;

    private LookIngImageAdapter mAdapter;

    private int currentItemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the title removal does not
        // apply.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.looking_image_index);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mAdapter = new LookIngImageAdapter(this);
        mViewPager.setAdapter(mAdapter);
        // getList also sets currentItemId as a side effect, so it must run before setCurrentItem
        // below; with no "currentItemId" extra the pager starts at page 0.
        List<String> list = getList();
        if (list != null) {
        	mAdapter.changeData(list);
        	mViewPager.setCurrentItem(currentItemId);
        } else {
        	Toast.makeText(LookIngImageActivity.this, getString(R.string.feedback_get_data_error_hint), Toast.LENGTH_LONG).show();
        	finish();
        }
    }
    
    private List<String> getList() {
    	List<String> paths = null;
        if (getIntent() != null) {
        	paths = (List<String>) getIntent().getStringArrayListExtra("picIdList");
        	this.currentItemId = getIntent().getIntExtra("currentItemId", 0);
        }
        return paths;
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press finishes; repeat events from a held key fall through to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	finish();
        	return true;
	    }
		return super.onKeyDown(keyCode, event);
	}

}
