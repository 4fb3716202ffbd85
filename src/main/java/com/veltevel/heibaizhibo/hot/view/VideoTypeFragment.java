/*
 * Hosts three VideoListFragment pages, built with the arguments "1", "2" and "3", in a ViewPager
 * tied to a TabLayout. initView builds the adapter and the tabs, links them, keeps every page
 * alive off screen and shows the first page. Selecting a tab starts the first video of that page
 * unless a floating window exists, and playDefult does the same for page 0 on request. The adapter
 * and the tab listener share fragments[], and the adapter overwrites each slot with the instance
 * the child fragment manager actually attaches.
 */
package com.veltevel.heibaizhibo.hot.view;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.veltevel.R;
import com.veltevel.common.base.BaseAppFragment;
import com.veltevel.common.view.tablayout.TabLayout;
import com.veltevel.heibaizhibo.match.common.smallwindow.FloatWindow;

public class VideoTypeFragment extends BaseAppFragment {
    @BindView(R.id.videoTabLayout)
    TabLayout videoTabLayout;
    @BindView(R.id.vpContent)
    ViewPager vpContent;
    /**
     * Page titles, indexed like fragments; getPageTitle reads them by position, so both arrays
     * must keep the same length.
     */
    private String[] title = {"集锦", "回放", "节目"};
    /**
     * Built once with this fragment; the adapter hands out these instances, or puts back the ones
     * the manager restored, which lets the tab listener cast fragments[position] and call
     * autoPlayFirst on the live page.
     */
    private Fragment[] fragments = {new VideoListFragment("1"), new VideoListFragment("2"), new VideoListFragment("3")};

    private FragmentAdapter adapter;

    @Override
    protected void initView() {
        initTab();
    }

    private void initTab() {
        adapter = new FragmentAdapter(getChildFragmentManager());
        vpContent.setAdapter(adapter);
        videoTabLayout.removeAllTabs();

        for (String title : title) {
            TabLayout.Tab tab = videoTabLayout.newTab();
            tab.setTag(title);
            videoTabLayout.addTab(tab);
        }
        videoTabLayout.setupWithViewPager(vpContent);

        videoTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("HU", "onTabSelected==2222==" + tab.getPosition());
                // When FloatWindow.get() returns an instance, selecting a tab changes the page
                // without starting playback.
                if(FloatWindow.get()==null) {
                    ((VideoListFragment) fragments[tab.getPosition()]).autoPlayFirst();
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // With a limit of 3 and only 3 pages, pages are kept instead of destroyed when off screen,
        // so the fragments[] entries stay attached.
        vpContent.setOffscreenPageLimit(fragments.length);
        vpContent.setCurrentItem(0);
    }

    /**
     * Unlike the tab listener, this does not check FloatWindow before starting playback.
     */
    public void playDefult(){
        ((VideoListFragment) fragments[0]).autoPlayFirst();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.hot_fragment_video_type;
    }

    @Override
    protected void initData() {
    }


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
}
