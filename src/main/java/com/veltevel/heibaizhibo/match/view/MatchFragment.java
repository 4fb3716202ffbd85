/*
 * Shows match categories as swipeable pages with a custom tab strip and an error/loading overlay.
 * initView() shows loading and asks SplashPresenter for categories through otherCategory(). The
 * presenter's reply arrives in appSync(), which builds one MatchItemFragment per category,
 * attaches MyAdapter to the pager, creates the custom tab views and installs a page listener that
 * restyles them. mCurrentIndex is shared by switchTab(), getTabView() and that listener, so a tab
 * chosen before the data arrives is still applied when the pages are built.
 */
package com.veltevel.heibaizhibo.match.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.mvp.annotations.CreatePresenterAnnotation;
import com.veltevel.R;
import com.veltevel.common.base.BaseAppFragment;
import com.veltevel.common.view.error.ErrorView;
import com.veltevel.common.view.error.ErrorViewHelpler;
import com.veltevel.common.view.tablayout.SlidingTabLayout;
import com.veltevel.heibaizhibo.entity.advert.AdvertListEntity;
import com.veltevel.heibaizhibo.entity.match.MatchTypeEntity;
import com.veltevel.heibaizhibo.feedback.view.FeedbackActivity;
import com.veltevel.heibaizhibo.splash.mvp.SplashPresenter;
import com.veltevel.heibaizhibo.splash.mvp.SplashView;
import com.veltevel.heibaizhibo.usercenter.common.SettingInfo;

import java.util.ArrayList;
import java.util.List;

public class MatchFragment extends BaseAppFragment implements SplashView {

    @BindView(R.id.imgFeedback)
    ImageView imgFeedback;
    @BindView(R.id.matchPager)
    ViewPager matchPager;
    @BindView(R.id.tabMatch)
    SlidingTabLayout tabMatch;
    @BindView(R.id.imgTabMenu)
    ImageView imgTabMenu;
    @BindView(R.id.layTitle)
    RelativeLayout layTitle;
    @BindView(R.id.layMenu)
    RelativeLayout layMenu;
    @BindView(R.id.layContent)
    RelativeLayout layContent;
    /**
     * Pages in category order; MyAdapter reads this list directly, so it must be complete before
     * the adapter is set.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private MyAdapter adapter;

    private SettingInfo mSettingInfo;
    /**
     * Last successful category reply, also read by MyAdapter.getPageTitle and getTabView.
     */
    MatchTypeEntity matchEntiy;
    @CreatePresenterAnnotation(SplashPresenter.class)
    SplashPresenter splashPresenter;
    /**
     * Overlay over layContent that switches between loading, no-data, error and dismissed states.
     */
    ErrorView errorView;
    /**
     * Index of the selected page; it starts at 0 and is updated by switchTab() and by the page
     * listener.
     */
    int mCurrentIndex = 0;


    /**
     * Custom tab views in creation order; onPageSelected indexes this list by page position.
     */
    private List<View> tabViews = new ArrayList<>();

    /**
     * Before appSync() has run, the pager has no adapter, so the stored index is what counts:
     * appSync() calls setCurrentItem(mCurrentIndex) once the pages exist.
     */
    public void switchTab(int index){
        mCurrentIndex = index;
        if(null!=matchPager) matchPager.setCurrentItem(index);
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.home_match;
    }

    @Override
    protected void initView() {
        mSettingInfo = SettingInfo.getInstance(getActivity());
        errorView = ErrorViewHelpler.init(getActivity(), layContent);
        // Retry repeats the initial load: show loading again, then request categories, whose reply
        // returns through appSync().
        errorView.setErrorRetryListener(() -> {
            errorView.showLoging();
            splashPresenter.otherCategory();
        });
        errorView.showLoging();
        splashPresenter.otherCategory();
    }

    @Override
    protected void initData() {
    }

    /**
     * Gives each tab created in appSync() its own view from getTabView, in position order.
     */
    private void setupTabViews() {
        final int tabCount = tabMatch.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            tabMatch.getTabAt(i).setCustomView(getTabView(i));
        }
    }

    /**
     * Inflates one tab view, labels it from the category at this position, and styles it as
     * selected when the position equals mCurrentIndex (bold, marker shown, 18sp) or as unselected
     * otherwise (14sp).
     */
    public View getTabView(int position) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_match_head_item, null);
        TextView tvItem = view.findViewById(R.id.txtMatchTitle);
        ImageView imgStatus = view.findViewById(R.id.imgMatchTitle);
        ImageView imgMathcHot = view.findViewById(R.id.imgMatchHot);
        // The position is stored as a tag so the shared click handler can parse it back; a click
        // on tab 2 calls setCurrentItem(2).
        tvItem.setTag(position);
        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                matchPager.setCurrentItem(Integer.parseInt(String.valueOf(v.getTag())));
            }
        });

        // Any failure while reading the category (no reply yet, position out of range or a null
        // id) hides the hot icon and leaves the inflated text unchanged.
        try {
            tvItem.setText(matchEntiy.getList().get(position).getName());
            // The hot icon appears only for the category whose id equals "-1"; with ids "-1" and
            // "5", only tab 0 shows it.
            imgMathcHot.setVisibility(matchEntiy.getList().get(position).getId().equals("-1") ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            imgMathcHot.setVisibility(View.GONE);
            e.printStackTrace();
        }
        if (position == mCurrentIndex) {
            tvItem.getPaint().setFakeBoldText(true);
            imgStatus.setVisibility(View.VISIBLE);
            tvItem.setTextSize(18);
        } else {
            imgStatus.setVisibility(View.GONE);
            tvItem.getPaint().setFakeBoldText(false);
            tvItem.setTextSize(14);
        }

        // Kept so onPageSelected can restyle the tab later.
        tabViews.add(view);
        return view;
    }

    /**
     * Opens FeedbackActivity; the feedback icon is the only view routed to this method.
     */
    @OnClick({R.id.imgFeedback})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imgFeedback) {
            Intent intent = new Intent(getContext(), FeedbackActivity.class);
            startActivity(intent);
        }
    }

    /**
     * A successful reply with categories rebuilds the pages and tabs, an empty or null reply shows
     * no-data, and a failure shows the error state with its retry.
     */
    @Override
    public void appSync(boolean result, String message, final MatchTypeEntity data) {
        if (result) {
            if (data == null || data.getList().size() == 0) {
                errorView.showNoData();
            } else {
                errorView.dismiss();

                // Both lists are cleared first, so positions in fragments and tabViews keep
                // matching category positions after a reload.
                fragments.clear();
                tabViews.clear();
                matchEntiy = data;
                for (int i = 0; i < matchEntiy.getList().size(); i++) {
                    MatchTypeEntity.ListBean bean=matchEntiy.getList().get(i);
                    // The id is turned into a string by concatenation, whatever type getId
                    // returns.
                    fragments.add(new MatchItemFragment(bean.getId()+""));
                }
                adapter = new MyAdapter(getChildFragmentManager());
                matchPager.setAdapter(adapter);
                for (int i = 0; i < fragments.size(); i++){
                    tabMatch.addTab(tabMatch.newTab().setTag(i));
                }

                tabMatch.setupWithViewPager(matchPager);

                // This runs before setupTabViews(), so getTabView sees the final mCurrentIndex and
                // draws that tab as selected.
                matchPager.setCurrentItem(mCurrentIndex);
                setupTabViews();
                matchPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Restyles every tab: the tab at the new position becomes bold at 16sp
                        // with a dark colour and a visible marker, and every other tab becomes
                        // regular at 14sp with its marker hidden.
                        for (int i = 0; i < tabViews.size(); i++) {
                            TextView mTextView = tabViews.get(i).findViewById(R.id.txtMatchTitle);
                            ImageView imgView = tabViews.get(i).findViewById(R.id.imgMatchTitle);

                            if (i == position) {
                                mTextView.getPaint().setFakeBoldText(true);
                                mTextView.setTextSize(16);
                                mTextView.setTextColor(getResources().getColor(R.color.color_55595d));
                                imgView.setVisibility(View.VISIBLE);
                            } else {
                                mTextView.getPaint().setFakeBoldText(false);
                                mTextView.setTextColor(getResources().getColor(R.color.color_484c50));
                                mTextView.setTextSize(14);
                                imgView.setVisibility(View.GONE);
                            }
                        }

                        // Stored after restyling, so a later rebuild or getTabView call keeps this
                        // selection.
                        mCurrentIndex = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
        } else {
            errorView.showError();
        }
    }

    /**
     * Advert results from the presenter are not shown in this fragment; the body is empty.
     */
    @Override
    public void advertList(boolean result, AdvertListEntity entity) {

    }

    /**
     * Serves the pages prebuilt in fragments, so page i is the MatchItemFragment for category i.
     */
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from matchEntiy, which appSync() assigns before the adapter is created.
            return matchEntiy.getList().get(position).getName();
        }
    }
}
