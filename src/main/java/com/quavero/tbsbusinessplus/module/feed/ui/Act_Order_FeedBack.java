/*
 * Shows an order's feedback conversation, loads it page by page and sends new messages. Page
 * requests go through FeedListPresenter and land in FeedList(BaseList), which fills the adapter's
 * list and advances nowpage. Sends go through AddFeedPresenter and land in AddFeed(BaseObject,
 * String), which adds the sent text at the bottom. The list uses a reversed layout, so position 0
 * is drawn at the bottom and older pages, appended at the end, appear at the top. While the input
 * has focus, a background thread polls for the soft keyboard and keeps position 0 in view; losing
 * focus or destroying the screen stops it.
 */
package com.quavero.tbsbusinessplus.module.feed.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.aamodel.Model;
import com.quavero.tbsbusinessplus.module.feed.adapter.Adapter_FeedList;
import com.quavero.tbsbusinessplus.module.feed.bean.FeedItem;
import com.quavero.tbsbusinessplus.module.feed.presenter.impl.AddFeedPresenter;
import com.quavero.tbsbusinessplus.module.feed.presenter.impl.FeedListPresenter;
import com.quavero.tbsbusinessplus.module.feed.view.IAddFeedView;
import com.quavero.tbsbusinessplus.module.feed.view.IFeedListView;
import com.quavero.tbsbusinessplus.module.order.ui.Act_Order_Detail;
import com.quavero.tbsbusinessplus.utils.PswdUtil;
import com.quavero.tbsbusinessplus.utils.SpUtil;
import com.wolf.frame.base.BaseActivity;
import com.wolf.frame.bean.BaseList;
import com.wolf.frame.bean.BaseObject;
import com.wolf.frame.utils.ToastUtil;
import com.wolf.frame.widget.EmptyLayout;
import com.wolf.frame.widget.RecyclerScrollHead;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评审联系单：
 */
public class Act_Order_FeedBack extends BaseActivity implements IFeedListView, IAddFeedView {

    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.et_feedback_input)
    EditText etFeedbackInput;
    @BindView(R.id.tv_feedback_send)
    TextView tvFeedbackSend;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    Adapter_FeedList adapterFeedList;
    FeedListPresenter feedListPresenter;
    AddFeedPresenter addFeedPresenter;

    /** Read by the polling thread, so volatile: a clear on the UI thread reaches its loop. */
    private volatile boolean isListerSoftShowing = false;

    /**
     * Backing list handed to the adapter; a page-1 reply refills it in place before notifying the
     * adapter.
     */
    List<FeedItem> feedItemList = new ArrayList<>();
    /**
     * Scratch list reused for each older page and cleared before every fill.
     */
    List<FeedItem> feedItemListArea = new ArrayList<>();

    /**
     * Next page to request: starts at 1 and grows by one only after a reply with status "200", so
     * a failed page is asked for again.
     */
    private int nowpage = 1;
    /**
     * Holds 0 after a reply whose status is not "200", which keeps onLoadMore from requesting
     * more.
     */
    int size;
    /** True while an older page is requested, so reaching the top again asks for no second copy. */
    private boolean loadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_feedback);
        ButterKnife.bind(this);
        initToolBar();
        initListener();
    }

    private void initListener() {
        // Each presenter gets its own Model; both call back into this activity.
        feedListPresenter = new FeedListPresenter(new Model(), this);
        addFeedPresenter = new AddFeedPresenter(new Model(), this);

        // reverseLayout is true: position 0 is drawn at the bottom and later positions stack
        // upward.
        recyclerview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, true));
        adapterFeedList = new Adapter_FeedList(context, feedItemList);
        recyclerview.setAdapter(adapterFeedList);
        etFeedbackInput.setOnFocusChangeListener(onEditListener);

        // Page 1 is the one FeedList(BaseList) treats as a full reload rather than an append.
        nowpage = 1;
        FeedList(nowpage);

        recyclerview.addOnScrollListener(new RecyclerScrollHead() {
            @Override
            public void onLoadMore() {
                // size is the item count of the last page received; a full page of 20 means
                // older rows may follow.
                if (size == 20 && !loadingMore) {
                    loadingMore = true;
                    adapterFeedList.changeMoreStatus(Adapter_FeedList.LOADING_MORE);//正在加载中......
                    FeedList(nowpage);
                }
            }
        });
    }

    private void initToolBar() {
        tvToolbar.setText("订单" + SpUtil.getShowId(context));
        toolbar.setTitle("");
        tvRight.setText("详情");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OnClick({R.id.tv_right, R.id.tv_feedback_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                skipActivity(context, Act_Order_Detail.class);
                break;
            case R.id.tv_feedback_send:
                if (etFeedbackInput.getText().toString().trim().isEmpty()) {
                    ToastUtil.toasts(context, "请输入反馈内容！");
                } else {
                    AddFeed(etFeedbackInput.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void FeedList(BaseList<FeedItem> baseList) {
        loadingMore = false;
        // Status is compared as a string; any value other than "200" ends paging.
        if (baseList.getStatus().equals("200")) {
            size = baseList.getData().size();
            if (nowpage == 1) {
                feedItemList.clear();
                // Items are added in reverse, which the reversed layout undoes on screen. Example:
                // data [A, B, C] becomes list [C, B, A]; C sits at position 0, drawn lowest, so
                // the screen reads A, B, C from the top.
                for (int i = baseList.getData().size() - 1; i >= 0; i--) {
                    feedItemList.add(baseList.getData().get(i));
                }
                adapterFeedList.notifyDataSetChanged();
                // Position 0 is the bottom row, so this shows the last item of the page.
                recyclerview.scrollToPosition(0);
            } else {
                feedItemListArea.clear();
                for (int i = baseList.getData().size() - 1; i >= 0; i--) {
                    feedItemListArea.add(baseList.getData().get(i));
                }
                // Older rows go after the existing ones, and the reversed layout draws them above.
                adapterFeedList.AddFooterItem(feedItemListArea);
            }
            // 20 matches the page_size sent by FeedList(int); a shorter page, for example 7 items,
            // is taken as the last one.
            if (size == 20) {
                adapterFeedList.changeMoreStatus(Adapter_FeedList.PULLUP_LOAD_MORE);
            } else {
                adapterFeedList.changeMoreStatus(Adapter_FeedList.NO_LOAD_MORE);
            }
            nowpage++;
        } else {
            // A size of 0 fails the size == 20 check in onLoadMore, so no further page is
            // requested.
            size = 0;
            adapterFeedList.changeMoreStatus(Adapter_FeedList.NO_LOAD_MORE);//加载完毕，没有数据。
        }
    }

    @Override
    public void AddFeed(BaseObject<String> baseObject, String content) {
        // Only a "200" reply clears the input; on failure the text stays for another try.
        if (baseObject.getStatus().equals("200")) {
            etFeedbackInput.setText("");
            // The new row is built locally from the sent text, not read back from the server.
            FeedItem feedItem = new FeedItem();
            feedItem.setContent(content);
            feedItem.setSend_type(1);
            // AddHeaderItem puts the row at position 0, the bottom row, which the scroll then
            // brings into view.
            adapterFeedList.AddHeaderItem(feedItem);
            recyclerview.scrollToPosition(0);
        } else {
            ToastUtil.toasts(context, "发送失败，请检查网络是否连接！");
        }
    }

    @Override
    public void DialogStatus(int loadstatus, String msg) {
        // Codes come from the presenters: 0 means the list loaded, 1 the list failed, 3 a send
        // failed; code 2, reported after every send reply, matches no branch.
        if (loadstatus == 0) {

            emptyLayout.dismiss();
        } else if (loadstatus == 1) {
            // Releases the guard set in onLoadMore; size and nowpage stay as they were, so the
            // same page is requested on the next pull.
            loadingMore = false;
            emptyLayout.setErrorType(1);

        } else if (loadstatus == 3) {
            ToastUtil.toasts(context, "服务器连接失败，请检查网络");

        }
    }

    /*
      获取评审联系单列表
     * */
    private void FeedList(int page) {

        Map<String, Object> params = new HashMap<>();
        params.put("token", PswdUtil.getTBSToken());
        params.put("id", SpUtil.getOrderId(context));
        params.put("comid", SpUtil.getCompanyId(context));
        params.put("orderid", SpUtil.getShowId(context));
        // page and page_size are sent as strings; page_size has to stay in step with the size ==
        // 20 checks.
        params.put("page", page + "");
        params.put("page_size", "20");
        feedListPresenter.FeedList(params);
    }

    /*
      发送反馈内容
     * */
    private void AddFeed(String content) {

        Map<String, Object> params = new HashMap<>();
        params.put("token", PswdUtil.getTBSToken());
        params.put("id", SpUtil.getOrderId(context));
        // The same trimmed text is sent and passed along, so the added row shows exactly what was
        // sent.
        params.put("content", content);
        addFeedPresenter.AddFeed(params, content);
    }

    /**
     * Focus on the input starts the polling thread; losing focus, or leaving the screen, clears
     * the flag that ends its loop.
     */
    private View.OnFocusChangeListener onEditListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Each gain of focus starts a new polling thread. The loop reads the volatile flag, so
            // clearing it ends the thread within about one 100 ms sleep.
            if (hasFocus) {
                isListerSoftShowing = true;
                CheckSoftIsShowing();
            } else {
                isListerSoftShowing = false;

            }
        }
    };


    /**
     * Compares the decor view's height with the bottom of the visible frame and treats any gap as
     * the keyboard. Example: a height of 2340 with a visible bottom of 1500 leaves 840, so the
     * result is true; with the keyboard hidden the bottom equals the height and the result is
     * false.
     */
    private boolean isSoftShowing() {
        // Returns false when the activity's context field is unset.
        if (null == context) {
            return false;
        }
        //获取当屏幕内容的高度
        int boxHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //若不可视区域高度不为0，则键盘显示
        return (boxHeight - rect.bottom) != 0;
    }

    private void CheckSoftIsShowing() {

        // Checks every 100 ms. Each time the keyboard is seen, it posts a scroll to position 0
        // onto the UI thread, because views may only be changed there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isListerSoftShowing) {
                    try {
                        Thread.sleep(100);
                        if (isSoftShowing()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    recyclerview.scrollToPosition(0);
                                }
                            });
                        }
                    } catch (InterruptedException e) {
                        // An interrupt only prints its trace; the loop goes on until the flag is
                        // cleared.
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // 点击隐藏键盘。
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();//保留最后获取焦点的view
            if (isShouldHideInput(v, ev)) {

                // Hides the keyboard from the focused view's window, then clears focus, which
                // makes onEditListener stop the polling thread.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    if (etFeedbackInput != null) {
                        etFeedbackInput.clearFocus();
                    }
                }
            }
            // The press still goes through the normal dispatch, so the tapped view receives its
            // click.
            return super.dispatchTouchEvent(ev);
        }
        // Any action other than a press takes the same path Activity.dispatchTouchEvent uses: the
        // window first, then onTouchEvent.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);

    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its bounds
     * in window coordinates. Example: left 0, top 1700, width 1080 and height 120 give a bottom of
     * 1820, so a touch at y 900 is outside and the result is true. The comparisons are strict, so
     * a touch exactly on an edge also counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Points the bound field at the focused EditText; dispatchTouchEvent then clears focus
            // through it.
            etFeedbackInput = (EditText) v;
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {

                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow leaves the same way as the back key, and every item is reported as handled.
        if (id == android.R.id.home) {
            initIntent();
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            initIntent();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Broadcasts an intent whose action is the receiver name stored by SpUtil, then closes the
     * screen; both the up arrow and the back key go through here.
     */
    private void initIntent() {
        Intent intent = new Intent();
        intent.setAction(SpUtil.getReceiver(context));
        sendBroadcast(intent);

        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The input may still have focus here, so the polling thread is ended too.
        isListerSoftShowing = false;
        // Clearing drops replies that would otherwise reach this destroyed activity's views.
        feedListPresenter.dispose();
        addFeedPresenter.dispose();
    }
}
