/*
 * Shows the company's notices as a list loaded 20 at a time and opens the order behind a tapped
 * notice. NoticeList(int) sends a page request through NoticePresenter, and the reply comes back
 * to NoticeList(BaseList), which replaces the list on page 1, appends on later pages and moves
 * nowpage forward. Page 1 is reloaded on resume, when the fragment is shown again, on a tap of the
 * empty layout and after a pull to refresh. A tap opens the item at once if
 * MyApplication.IS_ORDER_PSWD is set. Otherwise it first asks for a password, checks it through
 * CheckPswdPresenter, and on "200" sets that flag and opens the item. nowpage, size and
 * loadingMore are shared by the request side and the reply side.
 */
package com.quavero.tbsbusinessplus.module.main.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.common.MyApplication;
import com.quavero.tbsbusinessplus.module.aamodel.Model;
import com.quavero.tbsbusinessplus.module.feed.ui.Act_Order_FeedBack;
import com.quavero.tbsbusinessplus.module.main.adapter.Adapter_NoticeList;
import com.quavero.tbsbusinessplus.module.main.bean.NoticeItem;
import com.quavero.tbsbusinessplus.module.main.presenter.impl.CheckReadPresenter;
import com.quavero.tbsbusinessplus.module.main.presenter.impl.NoticePresenter;
import com.quavero.tbsbusinessplus.module.main.ui.Act_Main;
import com.quavero.tbsbusinessplus.module.main.view.ICheckReadView;
import com.quavero.tbsbusinessplus.module.main.view.INoticeView;
import com.quavero.tbsbusinessplus.module.order.presenter.impl.CheckPswdPresenter;
import com.quavero.tbsbusinessplus.module.order.ui.Act_Order_Detail;
import com.quavero.tbsbusinessplus.module.order.view.ICheckPswdView;
import com.quavero.tbsbusinessplus.utils.PswdUtil;
import com.quavero.tbsbusinessplus.utils.SpUtil;
import com.quavero.tbsbusinessplus.widget.Dialog_Pswd;
import com.wolf.frame.base.BaseFragment;
import com.wolf.frame.base.inter.OnItemClickListener;
import com.wolf.frame.bean.BaseList;
import com.wolf.frame.bean.BaseObject;
import com.wolf.frame.decoration.Decoration_Footer;
import com.wolf.frame.utils.ToastUtil;
import com.wolf.frame.widget.EmptyLayout;
import com.wolf.frame.widget.RecyclerScrollBottom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Frag_Notice extends BaseFragment implements INoticeView, ICheckPswdView, ICheckReadView {

    /**
     * Set by ButterKnife.bind in initView and released in onDestroyView, after which the bound
     * view fields are null.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    Adapter_NoticeList adapterNoticeList;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;

    //刷新
    Handler handler = new Handler(Looper.myLooper());
    /**
     * Reset to 1 before each full reload and raised by one on each "200" reply, so it always names
     * the next page to request.
     */
    private int nowpage = 1;//当前页，默认为1
    /**
     * Item count of the last "200" reply. onLoadMore only sends a request when this equals 20, the
     * page_size sent. Since it starts at 0, no load-more request goes out before the first
     * successful reply.
     */
    int size;
    /** True while a next page is requested, so reaching the bottom again asks for no second copy. */
    private boolean loadingMore;
    /**
     * Passed to the adapter in initRecy. ClickEvent reads the tapped item from it by adapter
     * position.
     */
    List<NoticeItem> noticeItemList = new ArrayList<>();
    /**
     * The three presenters are created in initListener, and each one reports back through the
     * matching view callback on this fragment.
     */
    NoticePresenter noticePresenter;
    CheckPswdPresenter checkPswdPresenter;
    CheckReadPresenter checkReadPresenter;


    /**
     * Inflates frag_notice with no parent and binds the annotated fields. initData uses those
     * fields, so binding must come first.
     */
    @Override
    public View initView() {
        View view = View.inflate(context, R.layout.frag_notice, null);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * initListener creates the presenters and the layout manager before initRecy attaches the
     * adapter and the scroll listener.
     */
    @Override
    public void initData() {
        super.initData();
        initToolBar();
        initListener();
        initRecy();
    }

    /**
     * Each resume starts over from page 1, and the first page of the reply replaces what is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        nowpage = 1;
        NoticeList(nowpage);
    }

    private void initRecy() {
        adapterNoticeList = new Adapter_NoticeList(context, noticeItemList);
        recyclerview.setAdapter(adapterNoticeList);

        // The page asked for is nowpage, which the last "200" reply has already moved past the
        // pages on screen.
        recyclerview.addOnScrollListener(new RecyclerScrollBottom() {
            @Override
            public void onLoadMore() {
                // A full page of 20 means more may follow. A shorter page stops further load-more
                // requests until page 1 is reloaded, and none goes while the previous one is out.
                if (size == 20 && !loadingMore) {
                    loadingMore = true;
                    adapterNoticeList.changeMoreStatus(Adapter_NoticeList.LOADING_MORE);
                    NoticeList(nowpage);
                }
            }
        });

        // The flag is set by a successful password check in CheckPswd, so after one "200" later
        // taps skip the dialog.
        adapterNoticeList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, Integer position) {
                if (MyApplication.IS_ORDER_PSWD) {
                    ClickEvent(position);
                } else {
                    initPswdDialog(position);
                }
            }
        });
    }

    /**
     * Saves the notice's com_order_id as the order id and its order_id as the show id, along with
     * the receiver string, before the next screen starts. Notice type "5" opens Act_Order_FeedBack
     * and every other type opens Act_Order_Detail. The notice is then marked read by its id.
     */
    private void ClickEvent(int position) {
        SpUtil.setOrderId(context, noticeItemList.get(position).getCom_order_id());
        SpUtil.setShowId(context, noticeItemList.get(position).getOrder_id());
        SpUtil.setReceiver(context, "com.tab.null");
        if (noticeItemList.get(position).getNotice_type().equals("5")) {
            startActivity(new Intent(context, Act_Order_FeedBack.class));
        } else {
            startActivity(new Intent(context, Act_Order_Detail.class));
        }
        CheckRead(noticeItemList.get(position).getId());
    }

    /**
     * An empty entry shows a toast and leaves the dialog open. Any other entry sends the check,
     * closes the dialog and shows dialogProgressBar, which DialogStatus closes on 2 or 3. The
     * tapped position goes along with the request so the reply can open the same item.
     */
    private void initPswdDialog(int position) {
        Dialog_Pswd dialogPswd = new Dialog_Pswd(context);

        //同意的点击事件
        dialogPswd.setAgreeListener(new Dialog_Pswd.OnAgreeListener() {
            @Override
            public void OnAgreeClick(String pswd) {
                if (pswd.isEmpty()) {
                    ToastUtil.toasts(context, "请输入查单密码~");
                } else {
                    CheckPswd(pswd, 0, position);
                    dialogPswd.dismiss();
                    dialogProgressBar.show();
                }
            }
        });
        //拒绝的点击事件
        dialogPswd.setDisAgreeListener(new Dialog_Pswd.OnDisAgreeListener() {
            @Override
            public void OnDisAgreeClick() {
                dialogPswd.dismiss();
            }
        });
        dialogPswd.show();
    }


    /**
     * Besides creating the presenters, this sets the layout manager and footer decoration that
     * initRecy's adapter depends on.
     */
    private void initListener() {
        noticePresenter = new NoticePresenter(new Model(), this);
        checkPswdPresenter = new CheckPswdPresenter(new Model(), this);
        checkReadPresenter = new CheckReadPresenter(new Model(), this);

        swiperefresh.setColorSchemeResources(R.color.green, R.color.blue, R.color.pink, R.color.purple);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new Decoration_Footer(context));

        // A tap on the empty or error layout reloads page 1 and switches the layout to type 2
        // while the request is out.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nowpage = 1;
                NoticeList(nowpage);
                emptyLayout.setErrorType(2);
            }
        });

        initPullToRefresh();

    }

    /**
     * The spinner is stopped right after the delayed request is sent, not when its reply arrives.
     * The Runnable goes through handler, so onDestroyView can cancel it.
     */
    private void initPullToRefresh() {
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //延迟4秒后重新加载第一页
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nowpage = 1;
                        NoticeList(nowpage);
                        swiperefresh.setRefreshing(false);
                    }
                }, 4 * 1000);
            }
        });
    }


    /**
     * The visible title is written to tvToolbar and the Toolbar's own title is cleared. The cast
     * assumes the host activity is Act_Main and throws ClassCastException under any other host.
     */
    private void initToolBar() {
        tvToolbar.setText("消息");//标题文字
        toolbar.setTitle("");
        ((Act_Main) context).setSupportActionBar(toolbar);//将toolbar与ActionBar关联
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending pull-to-refresh reload, which would use the views unbound below.
        handler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }


    /**
     * Coming back from hidden reloads page 1, the same as onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            nowpage = 1;
            NoticeList(nowpage);
        }
    }

    /**
     * 查询消息列表
     */
    private void NoticeList(int page) {
        // The request carries the token, company id, page as a string, a fixed page_size of "20"
        // that matches the size check, and the push device id. The reply arrives in
        // NoticeList(BaseList).
        Map map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("id", SpUtil.getCompanyId(context));
        map.put("page", page + "");
        map.put("page_size", "20");
        map.put("device_id", SpUtil.getJPushId(context));
        noticePresenter.NoticeList(map);
    }


    @Override
    public void NoticeList(BaseList<NoticeItem> object) {
        // "200" means data came back. "201" is treated as no data. Any other status shows the
        // server message. A reply that comes after the view was destroyed is dropped.
        loadingMore = false;
        // loadingMore is cleared before this check, so a reply dropped here still lets a later
        // scroll send a request.
        if (getView() == null) {
            return;
        }
        if (object.getStatus().equals("200")) {
            emptyLayout.dismiss();
            // size is only updated on "200". After a "201" or an error it keeps its last value.
            size = object.getData().size();
            //第一次进入或手动初始化
            if (nowpage == 1) {
                if (size > 0) {
                    noticeItemList.clear();
                    noticeItemList.addAll(object.getData());
                    adapterNoticeList.notifyDataSetChanged();
                } else {
                    emptyLayout.setErrorMessage("暂无相关信息");
                    emptyLayout.setErrorType(3);
                    emptyLayout.setErrorImag(R.drawable.nonotice);
                }
            } else {
                // Later pages are handed to the adapter to append below the items already shown.
                adapterNoticeList.AddFooterItem(object.getData());
            }
            // NO_LOAD_MORE ends paging and PULLUP_LOAD_MORE allows more. For example, 20 items sets
            // PULLUP_LOAD_MORE and nowpage moves from 1 to 2.
            if (size < 20) {
                adapterNoticeList.changeMoreStatus(Adapter_NoticeList.NO_LOAD_MORE);
            } else {
                adapterNoticeList.changeMoreStatus(Adapter_NoticeList.PULLUP_LOAD_MORE);
            }
            // nowpage is raised even when the page came back empty.
            nowpage = nowpage + 1;
        } else if (object.getStatus().equals("201")) {
            // On page 1, the "201" case sets only the type and image and leaves the error message
            // unchanged. On a later page it shows the server message and ends paging.
            if (nowpage == 1) {
                emptyLayout.setErrorType(3);
                emptyLayout.setErrorImag(R.drawable.nonotice);
            } else {
                ToastUtil.toasts(context, object.getMsg());
                adapterNoticeList.changeMoreStatus(Adapter_NoticeList.NO_LOAD_MORE);
            }
        } else {
            if (nowpage == 1) {
                emptyLayout.setErrorMessage(object.getMsg());
                emptyLayout.setErrorType(1);
            } else {
                ToastUtil.toasts(context, object.getMsg());
                adapterNoticeList.changeMoreStatus(Adapter_NoticeList.PULLUP_LOAD_MORE);
            }
        }
    }

    @Override
    public void DialogStatus(int what, String msg) {
        // A failure (1) on page 1 shows the error layout. On a later page it resets the footer to
        // PULLUP_LOAD_MORE so scrolling can retry. 2 and 3 close the progress dialog shown by the
        // password dialog.
        if (what == 1) {
            // Cleared before the view check, the same as in NoticeList(BaseList).
            loadingMore = false;
            if (getView() == null) {
                return;
            }
            if (nowpage == 1) {
                emptyLayout.setErrorType(1);
            } else {
                ToastUtil.toasts(context, "服务器连接失败，请检查网络");
                adapterNoticeList.changeMoreStatus(Adapter_NoticeList.PULLUP_LOAD_MORE);
            }
        } else if (what == 2) {
            dialogProgressBar.dismiss();
        } else if (what == 3) {
            dialogProgressBar.dismiss();
            ToastUtil.toasts(context, "服务器连接失败，请重新验证");
        }
    }

    /**
     * The password is sent as PswdUtil.md5 of the input, never as typed. requestCode and position
     * are passed through so the reply can be matched to the tapped item.
     */
    private void CheckPswd(String checkword, int requestCode, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("id", SpUtil.getCompanyId(context));
        map.put("password", PswdUtil.md5(checkword));
        checkPswdPresenter.CheckPswd(map, requestCode, position);
    }

    /**
     * Status "200" sets the app-wide flag and opens the item at the position carried with the
     * request. Any other status shows the server message and opens nothing.
     */
    @Override
    public void CheckPswd(BaseObject<String> object, int requestCode, int postion) {
        if (object.getStatus().equals("200")) {
            MyApplication.IS_ORDER_PSWD = true;
            ClickEvent(postion);
        } else {
            ToastUtil.toasts(context, object.getMsg());
        }
    }

    /**
     * Only the token and the notice id are sent, and the reply callback below does nothing with
     * the result.
     */
    private void CheckRead(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("id", id);//消息id
        checkReadPresenter.CheckRead(map);
    }

    @Override
    public void CheckRead(BaseObject<String> object) {

    }


}
