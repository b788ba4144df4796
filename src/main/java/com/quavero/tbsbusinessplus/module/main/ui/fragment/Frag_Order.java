/*
 * Order screen with seven tabs titled by mTitle. A ViewPager2 fed by Adapter_OrderPager holds the
 * pages, and TabLayoutMediator labels the tabs. Selecting a page sends a broadcast whose action
 * depends on the page index. A tap on the toolbar's search area, wired through ButterKnife's
 * @OnClick, opens Act_Order_Search.
 */
package com.quavero.tbsbusinessplus.module.main.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.main.adapter.Adapter_OrderPager;
import com.quavero.tbsbusinessplus.module.main.ui.Act_Main;
import com.quavero.tbsbusinessplus.module.order.ui.Act_Order_Search;
import com.wolf.frame.base.BaseFragment;

public class Frag_Order extends BaseFragment {

    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager2 viewpager;

    Adapter_OrderPager adapterOrderPager;
    /**
     * The array order sets the tab indexes, and onPageSelected maps the same indexes 0 to 6 to
     * broadcast actions. Adding or reordering titles means changing that switch too. An index
     * above 6 would send an Intent with no action.
     */
    String[] mTitle = new String[]{"全部", "新订单", "未量房", "已量房", "已签单", "未签单", "已撤单"};


    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.frag_order, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void initData() {
        super.initData();
        initToolBar();

        adapterOrderPager = new Adapter_OrderPager(context, mTitle);
        viewpager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        viewpager.setAdapter(adapterOrderPager);
        viewpager.setOffscreenPageLimit(mTitle.length);//不会被销毁
        // Each tab's text is mTitle at the tab's pager position.
        TabLayoutMediator mediator = new TabLayoutMediator(tablayout, viewpager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(mTitle[position]);
            }
        });
        mediator.attach();//必须放在setAdapter调用之后。

        // onPageScrolled only calls super and adds nothing.
        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The Intent has only an action and goes out through context.sendBroadcast. For
                // example, selecting the "新订单" tab at index 1 broadcasts "com.tab.neworder".
                Intent intent = new Intent();
                switch (position) {
                    case 0:
                        intent.setAction("com.tab.all");
                        break;
                    case 1:
                        intent.setAction("com.tab.neworder");
                        break;
                    case 2:
                        intent.setAction("com.tab.nomeasure");
                        break;
                    case 3:
                        intent.setAction("com.tab.newmeasure");
                        break;
                    case 4:
                        intent.setAction("com.tab.newsign");
                        break;
                    case 5:
                        intent.setAction("com.tab.nosign");
                        break;
                    case 6:
                        intent.setAction("com.tab.revoke");
                        break;
                }
                context.sendBroadcast(intent);

            }

        });
    }

    /**
     * The cast requires an Act_Main host. After setSupportActionBar, getSupportActionBar returns
     * the bar backed by this toolbar, and the logo icon is set on it.
     */
    private void initToolBar() {
        toolbar.setTitle("");
        ((Act_Main) context).setSupportActionBar(toolbar);//将toolbar与ActionBar关联
        ((Act_Main) context).getSupportActionBar().setIcon(R.drawable.tbs_logo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Reached through the listener set up in Frag_Order_ViewBinding, which drops rapid repeat
     * clicks.
     */
    @OnClick({R.id.ll_order_toolbar})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_order_toolbar) {
            startActivity(new Intent(context, Act_Order_Search.class));
        }
    }
}
