/*
 * Hosts the two-page hot screen: a tab bar over a ViewPager whose pages are a RecommendFragment
 * and a VideoTypeFragment, kept in the fragments array. initView builds custom text tabs, links
 * them to the pager and styles them. Selecting a tab restyles the status bar, the tab background
 * and the indicator for that page, and switches which page's video plays. If a FloatWindow is
 * open, the recommend player only shows its paused UI instead. The tab listener reaches into
 * fragments by index and casts each entry, so the array order must match the tab titles.
 */
package com.veltevel.heibaizhibo.hot.view;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.base.view.status.StatusBarUtil;
import com.veltevel.R;
import com.veltevel.common.base.BaseAppFragment;
import com.veltevel.common.view.tablayout.TabLayout;
import com.veltevel.heibaizhibo.match.common.smallwindow.FloatWindow;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * desc:热门Fragment
 */

public class HotFragment extends BaseAppFragment {

    private FragmentAdapter adapter;

    /**
     * Index 0 must be the RecommendFragment and index 1 the VideoTypeFragment, because the tab
     * listener casts by these positions and the adapter returns entries by page index.
     */
    public Fragment[] fragments = new Fragment[]{
            new RecommendFragment(),
            new VideoTypeFragment()
    };

    @BindView(R.id.flTabLayoutRoot)
    FrameLayout flTabLayoutRoot;

    @BindView(R.id.hotTabLayout)
    public TabLayout hotTabLayout;

    @BindView(R.id.vpContent)
    ViewPager vpContent;

    /**
     * Tab titles in page order; getPageTitle indexes this array with pager positions, so it must
     * be at least as long as fragments.
     */
    private String[] title = {"推荐", "视频"};


    @Override
    protected void initView() {
        initTab();
    }

    @Override
    protected void initData() {

    }

    private void initTab() {

        // Top padding equal to the status bar height keeps the tabs below the status bar, whose
        // colour the listener changes per tab.
        flTabLayoutRoot.setPadding(0, StatusBarUtil.getStatusBarHeight(requireContext()), 0, 0);

        adapter = new FragmentAdapter(getChildFragmentManager());//获取FragmetnManager
        vpContent.setAdapter(adapter);
        hotTabLayout.setupWithViewPager(vpContent);
        // Existing tabs are dropped and rebuilt with buildTab, so every tab carries a TextView
        // custom view; the listener and the styling below rely on this when they cast
        // getCustomView.
        hotTabLayout.removeAllTabs();
        for (String s : title) {
            hotTabLayout.addTab(buildTab(s));
        }
        // With two pages, a limit of 2 keeps the hidden page alive, so the players the listener
        // pauses or starts still exist.
        vpContent.setOffscreenPageLimit(fragments.length);
        hotTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabTextView = (TextView) tab.getCustomView();
                if (tabTextView == null) {
                    return;
                }
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
                tabTextView.getPaint().setFakeBoldText(true);

                // On the recommend page without a floating window, global GSY playback is paused
                // and the recommend default video starts; with a floating window, the recommend
                // player only switches to its paused look. Any exception from these casts or calls
                // is printed instead of thrown, so the restyle below still runs.
                if (tab.getPosition() == 0) {
                    try {
                        if (FloatWindow.get() == null) {
                            GSYVideoManager.onPause();
                            ((RecommendFragment) fragments[0]).playDefult();
                        } else {
                            ((RecommendFragment) fragments[0]).videoPlayer.changeUiToPauseShow();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    StatusBarUtil.setStatusBarDarkTheme(getActivity(), true);
                    StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.color_ffffff));
                    flTabLayoutRoot.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
                    tabTextView.setTextColor(getResources().getColor(R.color.color_000000));
                    hotTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorAccent));
                } else {
                    // The video page uses light status bar icons on a transparent bar over an
                    // image background, with white text and a white indicator.
                    StatusBarUtil.setStatusBarDarkTheme(getActivity(), false);
                    StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.transparent));
                    flTabLayoutRoot.setBackgroundResource(R.mipmap.hot_video_tab_background);
                    tabTextView.setTextColor(getResources().getColor(R.color.color_ffffff));
                    hotTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.color_ffffff));

                    try {
                        // Without a floating window, the recommend player is paused before the
                        // video page's default video starts, so only one page plays at a time.
                        if (FloatWindow.get() == null) {
                            ((RecommendFragment) fragments[0]).videoPlayer.onVideoPause();
                            ((VideoTypeFragment) fragments[1]).playDefult();
                        } else {
                            ((RecommendFragment) fragments[0]).videoPlayer.changeUiToPauseShow();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                TextView tabTextView = (TextView) tab.getCustomView();
                if (tabTextView == null) {
                    return;
                }
                // Unselected tabs return to 17dp regular weight; the grey differs by position.
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                tabTextView.getPaint().setFakeBoldText(false);

                if (tab.getPosition() == 0) {
                    tabTextView.setTextColor(getResources().getColor(R.color.color_929fab));
                } else {
                    tabTextView.setTextColor(getResources().getColor(R.color.color_999999));
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The listener is added after the tabs, so the starting look is applied here by hand: tab
        // 0 as selected (19dp, bold, black) and tab 1 as unselected, both on a white bar.
        if (hotTabLayout.getTabAt(0) != null) {
            TextView tabTextView = (TextView) hotTabLayout.getTabAt(0).getCustomView();
            if (tabTextView == null) {
                return;
            }
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
            tabTextView.getPaint().setFakeBoldText(true);
            tabTextView.setTextColor(getResources().getColor(R.color.color_000000));
            flTabLayoutRoot.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        }
        if (hotTabLayout.getTabAt(1) != null) {
            TextView tabTextView = (TextView) hotTabLayout.getTabAt(1).getCustomView();
            if (tabTextView == null) {
                return;
            }
            tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tabTextView.getPaint().setFakeBoldText(false);
            tabTextView.setTextColor(getResources().getColor(R.color.color_999999));
            flTabLayoutRoot.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        }
    }

    /**
     * Each tab is a single-line, centred, wrap-content TextView starting at 17dp black; initTab
     * and the listener restyle it afterwards.
     */
    private TabLayout.Tab buildTab(CharSequence text) {
        final TextView textView = new TextView(hotTabLayout.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(lp);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        textView.setGravity(Gravity.CENTER);

        textView.setMaxLines(1);
        textView.setTextColor(Color.BLACK);
        return hotTabLayout.newTab().setCustomView(textView);
    }


    @Override
    public int getFragmentLayout() {
        return R.layout.hot_fragment_hot;
    }

    /**
     * Serves pages directly from the fragments array; getCount follows the array's length.
     */
    class FragmentAdapter extends FragmentPagerAdapter {
        FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page restored by the manager replaces the built one, so fragments[] holds what shows.
            fragments[position] = (Fragment) super.instantiateItem(container, position);
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
