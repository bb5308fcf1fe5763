/*
 * Supplies a ViewPager with one full-size ImageView per drawable resource ID in the list,
 * stretched with FIT_XY to fill the page. instantiateItem creates and attaches the view and
 * returns that same view as the page key, so isViewFromObject can match by identity and
 * destroyItem can detach it directly.
 */
package com.syrotro.smartfast.android.navigation;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 指引页Adapter：每页是一张铺满的指引图片
 * <br/>
 */
public class GuideViewPagerAdapter extends PagerAdapter
{
    private final Context mContext;
    /**
     * Kept as passed in, not copied; after the list changes the pager must be told through
     * notifyDataSetChanged.
     */
    private final List<Integer> mResourceIdList;

    public GuideViewPagerAdapter(Context context, List<Integer> resourceIdList)
    {
        mContext = context;
        mResourceIdList = resourceIdList;
    }

    @Override
    public int getCount()
    {
        return mResourceIdList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(mResourceIdList.get(position));
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
