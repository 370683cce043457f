/*
 * Shows a three-page swipeable guide only on the first launch. An int stored under "Guide" in
 * shared preferences records whether the guide has been shown. Later launches go straight to
 * LoginActivity. From the guide itself, a tap on an area of the last page also opens login.
 */
package com.syvarix.huahua.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.syvarix.huahua.R;
import com.syvarix.huahua.base.BaseActivity;
import com.syvarix.huahua.utils.SharedPreferencesUtils;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity{
    /**
     * One layout per page; getCount returns this array's length, so adding a layout here adds a
     * page.
     */
    private int[] guidePage = new int[]{R.layout.guide_page_1, R.layout.guide_page_2, R.layout.guide_page_3};
    private ViewPager vp;
    private GuideActivity ctx;
    private SharedPreferences sp;

    @Override
    public View createRootView(Bundle savedInstanceState) {
        ctx = this;
        // Makes the status and navigation bars translucent so the guide can draw behind them.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        return getLayoutInflater().inflate(R.layout.activity_guide, null);
    }

    @Override
    protected void initView() {
        addActivity(this);
        vp = (ViewPager) this.findViewById(R.id.viewpager);
        // An absent key reads as 0, which means this is the first run.
        int guide = SharedPreferencesUtils.getInt(GuideActivity.this, "Guide",0);
        if (guide == 0){
            vp.setAdapter(new MyPagerAdapter());
            // The flag is saved as soon as the pager is set up, so leaving partway through still
            // counts as having seen the guide.
            SharedPreferencesUtils.saveInt(GuideActivity.this,"Guide",1);
        }else {
            activityStart(GuideActivity.this,LoginActivity.class,null,null);
        }
    }

    @Override
    protected void operation() {

    }

    private class MyPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return guidePage.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its inflated view, so the match is by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View ll_guide = ctx.getLayoutInflater().inflate(guidePage[position],null);
            // Only the third layout (index 2) contains rl_test; the other pages get no click
            // handling.
            if (position == 2){
                RelativeLayout in = (RelativeLayout) ll_guide.findViewById(R.id.rl_test);
                in.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //进入登录页面
                        activityStart(GuideActivity.this,LoginActivity.class,null,null);
                    }
                });
            }
            // The page must be added to the container here; returning the view alone would not
            // display it.
            container.addView(ll_guide);
            return ll_guide;
        }
        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }
    }
}
