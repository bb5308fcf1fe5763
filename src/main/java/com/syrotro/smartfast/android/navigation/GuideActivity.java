/*
 * Shows a swipeable series of guide images whose drawable ids come in the launching intent's
 * "guideResourceIds" list, with a row of dot indicators below. onCreate reads the extras and
 * rejects an empty list. initView then finds the views, builds one dot per image through initData,
 * attaches the pager adapter and registers the listeners. The page-change listener keeps the
 * highlighted dot in step with currentImageIndex, and on the last page it swaps the dot row for
 * the end button. That button either finishes the activity or starts the one named by the
 * "targetIntentAction" extra.
 */
package com.syrotro.smartfast.android.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrotro.smartfast.android.R;

import java.util.List;

/**
 * 指引类，用于程序启动时显示图片资源的指引
 * <br/>
 */
public class GuideActivity extends Activity implements View.OnClickListener
{
    private ViewPager mGuideViewPager;                 // 指引页View页面容器
    private LinearLayout guideIndexViewArea;           // 指引索引View容器
    private Button guideEndBtn;                      // 指引结束按钮
    private GuideViewPagerAdapter mViewPagerAdapter;   // 指引自定义Adapter类
    private List<Integer> guideResourceIdList;         // 资源id列表
    
    private String targetAction;                       // 继续进入页面的Action
    
    /**
     * Set from the list size in initData; onPageSelected compares positions against
     * imageResourceNum - 1 to spot the last page.
     */
    private int imageResourceNum = 0;                  // 页面数量
    /**
     * Records which dot is highlighted, so the next selection can reset it before highlighting the
     * new one.
     */
    private int currentImageIndex = 0;                 // 当前显示哪一个
    
    private Context mContext;                          // 上下文

    /**
     * 类的构造函数
     * <br/>
     */
    public GuideActivity()
    {
        super();
    }

    /**
     * 初始化View
     * <br/>
     */
    private void initView()
    {
        // Must be assigned before initData, which builds each dot ImageView with mContext.
        mContext = this;
        mGuideViewPager = (ViewPager)findViewById(R.id.guide_view_pager);
        guideIndexViewArea = (LinearLayout)findViewById(R.id.guide_index_view_area);
        guideIndexViewArea.setVisibility(View.VISIBLE);
        guideEndBtn = (Button)findViewById(R.id.guide_end_btn);
        // Runs after the dot container is found and before the adapter is attached, so dot 0 is
        // already highlighted when the first page shows.
        initData();
        // 程序启动时，首先显示欢迎页面
        mViewPagerAdapter = new GuideViewPagerAdapter(this, guideResourceIdList);
        mGuideViewPager.setAdapter(mViewPagerAdapter);
        registerListener();
    }

    /**
     * 初始化数据
     * <br/>
     */
    private void initData()
    {
        imageResourceNum = guideResourceIdList.size();
        for (int i = 0; i < imageResourceNum; i++)
        {
            ImageView indexImage = new ImageView(mContext);
            indexImage.setImageResource(R.drawable.guide_index_normal);
            // This tag is the key changeIndexImageState looks up; with three images the dots are
            // tagged index0, index1 and index2.
            indexImage.setTag("index" + i);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 0, 0, 0);
            guideIndexViewArea.addView(indexImage, layoutParams);
        }
        changeIndexImageState(0, true);
        currentImageIndex = 0;
    }

    /**
     * 获得索引资源的View
     * <br/>
     * @param index 索引号
     * @param isSelected 是否选中
     */
    private void changeIndexImageState(int index, boolean isSelected)
    {
        // The lookup is by tag, so index must lie in 0..imageResourceNum-1.
        ImageView imageView = (ImageView)guideIndexViewArea.findViewWithTag("index" + index);
        if (isSelected)
        {
            imageView.setImageResource(R.drawable.guide_index_selected);
        }
        else
        {
            imageView.setImageResource(R.drawable.guide_index_normal);
        }
    }

    /**
     * 注册监听
     * <br/>
     */
    private void registerListener()
    {
        guideEndBtn.setOnClickListener(this);
        // 页面变化时触发事件
        mGuideViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            // 当有新的页面被选中时触发该事件
            public void onPageSelected(int position)
            {
                // With 3 images, selecting position 2 shows the end button and hides the dots.
                // Selecting 0 or 1 restores the dots if they were hidden and moves the highlight.
                if (position == imageResourceNum - 1)
                {
                    guideEndBtn.setVisibility(View.VISIBLE);
                    guideIndexViewArea.setVisibility(View.GONE);
                }
                else
                {
                    if (guideIndexViewArea.getVisibility() == View.GONE)
                    {
                        guideEndBtn.setVisibility(View.GONE);
                        guideIndexViewArea.setVisibility(View.VISIBLE);
                    }
                    changeIndexImageState(currentImageIndex, false); // 当前显示的设为未选中
                    changeIndexImageState(position, true);
                }
                // Updated in both branches, so leaving the last page resets that page's dot, which
                // was never highlighted.
                currentImageIndex = position;
            }

            // 当页面被滑动时触发调用该函数
            public void onPageScrolled(int position, float arg1, int arg2)
            {
                // 默认自带
            }

            // 页面状态变化时触发这个事件
            public void onPageScrollStateChanged(int position)
            {
                // 默认自带
            }
        });
    }

    /**
     * 创建时的事件处理
     * @param savedInstanceState 参数
     */
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Android needs this feature request before setContentView, so it must stay above that
        // call.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
        // 注册布局
        setContentView(R.layout.guide);
        Intent intent = getIntent();
        guideResourceIdList = intent.getIntegerArrayListExtra("guideResourceIds");
        // Throws on a null or empty list, and must run before initView because initData calls
        // size() on this list.
        validateGuideResourceId(guideResourceIdList);
        targetAction = intent.getStringExtra("targetIntentAction");
        initView();
    }
    
    /**
     * 校验指引图片资源id是否有效
     * @param guideResourceIds 指引图片资源id
     * <br/>
     */
    private void validateGuideResourceId(List<Integer> guideResourceIds) {
    	if (guideResourceIds == null || guideResourceIds.isEmpty()) {
            throw new RuntimeException("指引图片资源id不能为空!");
        }
    }

    /**
     * 点击事件处理
     * @param v view
     * <br/>
     */
	public void onClick(View v) {
		// A blank or whitespace-only action such as "  " finishes the activity; any other string
		// starts an intent built with that action.
		if (v.equals(guideEndBtn)) {
			//进入targetAction，或者finish掉自己
			if (targetAction == null || "".equals(targetAction.trim())) {
				finish();
			} else {
				Intent intent = new Intent(targetAction);
				startActivity(intent);
			}
		}
	}
}
