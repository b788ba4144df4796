/*
 * Hosts the main screen, which has three tab fragments, a disclaimer banner and a double-press
 * back key to exit. On creation it binds the views and builds one presenter per request, each with
 * its own Model, then starts four requests: push registration, disclaimer state, config info and
 * the update check. Replies come back on the main thread through the view interfaces this class
 * implements. The disclaimer reply can slide the banner in, the config reply copies values into
 * SpUtil storage, and the update reply uses a stored marker to decide whether to show the update
 * dialog.
 */
package com.quavero.tbsbusinessplus.module.main.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.aamodel.Model;
import com.quavero.tbsbusinessplus.module.main.bean.ConfigInfo;
import com.quavero.tbsbusinessplus.module.main.bean.UpdateInfo;
import com.quavero.tbsbusinessplus.module.main.presenter.impl.ConfigInfoPresenter;
import com.quavero.tbsbusinessplus.module.main.presenter.impl.JPushPresenter;
import com.quavero.tbsbusinessplus.module.main.presenter.impl.UpdateInfoPresenter;
import com.quavero.tbsbusinessplus.module.main.ui.fragment.Frag_Notice;
import com.quavero.tbsbusinessplus.module.main.ui.fragment.Frag_Order;
import com.quavero.tbsbusinessplus.module.main.ui.fragment.Frag_User;
import com.quavero.tbsbusinessplus.module.main.view.IConfigInfoView;
import com.quavero.tbsbusinessplus.module.main.view.IJPushView;
import com.quavero.tbsbusinessplus.module.main.view.IUpdateInfoView;
import com.quavero.tbsbusinessplus.module.order.bean.Disclaimer;
import com.quavero.tbsbusinessplus.module.order.presenter.impl.CloseDisclaimerPresenter;
import com.quavero.tbsbusinessplus.module.order.presenter.impl.IsDisclaimerPresenter;
import com.quavero.tbsbusinessplus.module.order.view.ICloseDisclaimerView;
import com.quavero.tbsbusinessplus.module.order.view.IIsDisclaimerView;
import com.quavero.tbsbusinessplus.utils.PswdUtil;
import com.quavero.tbsbusinessplus.utils.SpUtil;
import com.quavero.tbsbusinessplus.utils.UpdateManager;
import com.wolf.frame.base.ExitApplication;
import com.wolf.frame.base.TabActivity;
import com.wolf.frame.bean.BaseObject;
import com.wolf.frame.control.SystemTool;
import com.wolf.frame.utils.DateUtil;
import com.wolf.frame.utils.ToastUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 主页Activity
 */
public class Act_Main extends TabActivity implements IUpdateInfoView ,IConfigInfoView, IIsDisclaimerView, ICloseDisclaimerView, IJPushView {

    @BindView(R.id.tv_disclaimer)
    TextView tvDisclaimer;
    @BindView(R.id.ll_disclaimer)
    LinearLayout llDisclaimer;
   
    /**
     * Holds the time in milliseconds of the last back press that did not exit; because it starts
     * at 0, the first press always shows the toast.
     */
    private long firstTime = 0;
    /**
     * Each fragment is created once in initView, and the same instance is passed to chooseFragment
     * on every tab switch.
     */
    Frag_Order fragOrder;
    Frag_Notice fragNotice;
    Frag_User fragUser;
   
    UpdateInfoPresenter updateInfoPresenter;
    ConfigInfoPresenter configInfoPresenter;
    CloseDisclaimerPresenter closeDisclaimerPresenter;
    IsDisclaimerPresenter isDisclaimerPresenter;
    JPushPresenter jPushPresenter;
    UpdateManager updateManager;

    /**
     * Handles only the back key. A press less than 3000 ms after the recorded one exits through
     * ExitApplication; otherwise the method shows a toast and records the time. Example: presses
     * at t and t+2000 exit, while presses at t and t+3500 only show the toast twice, the second
     * press resetting the timer. Returning true consumes the key, so the default back handling
     * does not finish the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (secondTime - firstTime < 3000) {
                ExitApplication.getInstance().exit();
            } else {
                ToastUtil.toasts(context, "再按一次退出程序");
                firstTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        // Binding has to come before initView, because initView writes to tvDisclaimer.
        ButterKnife.bind(this);
    
        initView();
    }
    
    private void initView() {

        // Html.fromHtml turns the font tags into styled spans, so the two parts of the text show
        // in different colours.
        String disclaimer="<font color='#ff6b14'>温馨提醒：</font><font color='#ffffff'>订单分配后48小时内没有反馈的视为有效订单；反馈信息与客服回访不符的视为有效订单，以客服核实业主内容为准！</font>";
        tvDisclaimer.setText(Html.fromHtml(disclaimer));
    
        // The presenters must exist before the request methods below, which call them, and each
        // presenter gets its own new Model.
        jPushPresenter = new JPushPresenter(new Model(), this);
        updateInfoPresenter = new UpdateInfoPresenter(new Model(), this);
        configInfoPresenter = new ConfigInfoPresenter(new Model(), this);
        isDisclaimerPresenter = new IsDisclaimerPresenter(new Model(), this);
        closeDisclaimerPresenter = new CloseDisclaimerPresenter(new Model(), this);
    
        fragOrder = new Frag_Order();
        fragNotice = new Frag_Notice();
        fragUser = new Frag_User();
        chooseFragment(R.id.frameLayout, fragOrder);
    
        // These requests are started one after another without waiting, so their replies can
        // arrive in any order.
        JPush();//推送
        IsDisclaimer();//判断是否结束声明了
        ConfigInfo();//系统配置文件
        UpdateInfo();//判断是否需要更新了
    }
    
    /**
     * The tab buttons swap the fragment shown in R.id.frameLayout. The disclaimer close icon sends
     * CloseDisclaimer and hides the banner at once, without waiting for the reply.
     */
    @OnClick({R.id.rb_order, R.id.rb_notice,  R.id.rb_user, R.id.iv_disclaimer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_order:
                chooseFragment(R.id.frameLayout, fragOrder);
                break;
            case R.id.rb_notice:
                chooseFragment(R.id.frameLayout, fragNotice);
                break;
            case R.id.rb_user:
                chooseFragment(R.id.frameLayout, fragUser);
                
                break;
            case R.id.iv_disclaimer:
                CloseDisclaimer();
                llDisclaimer.setVisibility(View.GONE);
                
                break;
        }
    }
    
    @Override
    public void JPush(BaseObject<String> baseBean) {
        
    }

    /**
     * The banner slides in only when the reply status string equals "200" and the data's status is
     * 1; any other combination leaves it as the layout set it.
     */
    @Override
    public void IsDisclaimer(BaseObject<Disclaimer> baseBean) {
        if (baseBean.getStatus().equals("200")) {
            if (baseBean.getData().getStatus() == 1) {
           
                showAnimation();
                
            }
        }
    }

    /**
     * Moves the banner from one of its own heights below its place (a Y delta of 1 relative to
     * itself) up to its place (0) over 600 ms. setAnimation starts the animation when the view is
     * next drawn, and making it VISIBLE brings that draw about.
     */
    private void showAnimation() {
        TranslateAnimation showAction = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        showAction.setDuration(600);
        llDisclaimer.setAnimation(showAction);
        llDisclaimer.setVisibility(View.VISIBLE);
    }

    @Override
    public void CloseDisclaimer(BaseObject<String> baseBean) {
        
    }
    
    /**
     * Decides whether to prompt for an update. With status "200" and is_update "1", a stored
     * marker of "0" shows the dialog at once. Any other marker is read as a date, and the dialog
     * shows only when DateUtil.getDatePoor between now and that date is above 3, so a value of 4
     * shows it and 3 does not. When is_update is not "1", the marker is reset to "0" so that the
     * next required update prompts at once.
     */
    @Override
    public void UpdateInfo(BaseObject<UpdateInfo> baseBean) {
        if (baseBean.getStatus().equals("200")) {
            final UpdateInfo updateInfo= baseBean.getData();
            if(updateInfo.getIs_update().equals("1")){
                if(SpUtil.getUpdate(context).equals("0")){
                    showUpdateDialog(updateInfo);
                }else{
                    String updateTime=SpUtil.getUpdate(context);
                    Date now = new Date();
                    Date updateDate = DateUtil.getDateLong(updateTime);
                    long days= DateUtil.getDatePoor(now.getTime(),updateDate.getTime());
                    if(days>3){
                        showUpdateDialog(updateInfo);
                    }
                }
            }else{
                SpUtil.setUpdate(context,"0");
            }
        }
    }

    /**
     * Both branches create a fresh UpdateManager and show its notice dialog on the UI thread;
     * without Wi-Fi a toast comes first. runOnUiThread runs the block at once when it is already
     * on the main thread, as it is for these replies.
     */
    private void showUpdateDialog(final UpdateInfo updateInfo) {
        if (SystemTool.isWifiConnected(context)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateManager = new UpdateManager(context,updateInfo);
                    updateManager.showNoticeDialog();
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.toasts(context,"当前处于移动流量状态");
                    updateManager = new UpdateManager(context,updateInfo);
                    updateManager.showNoticeDialog();
                }
            });
        }
    }

    /**
     * When the status is "200", copies five config values into SpUtil storage so they can be read
     * later through SpUtil.
     */
    @Override
    public void ConfigInfo(BaseObject<ConfigInfo> baseBean) {
        if (baseBean.getStatus().equals("200")) {
            final ConfigInfo configInfo = baseBean.getData();
            SpUtil.setCusTel(context,configInfo.getCustom_service_tel());
            SpUtil.setCusQQ(context,configInfo.getCustom_service_qq());
            SpUtil.setAppletsName(context,configInfo.getApplets_name());
            SpUtil.setPublic_number(context,configInfo.getOfficial_accounts());
            SpUtil.setAppletsId(context,configInfo.getApplets_id());
        }
    }

    @Override
    public void DialogStatus(int status, String msg) {
        
    }

    /**
     * Registers the push device only when a user id is stored; an empty id skips the request
     * entirely. The map carries the token, the company id, system_type "1" and the stored push id.
     */
    private void JPush() {
        if(!SpUtil.getUserId(context).isEmpty()) {
            Map<String, Object> map = new HashMap<>();
            map.put("token", PswdUtil.getTBSToken());
            map.put("company_id", SpUtil.getCompanyId(context));
            map.put("system_type", "1");
            map.put("device_id", SpUtil.getJPushId(context));
            jPushPresenter.JPush(map);
        }
    }

    /**
     * IsDisclaimer and CloseDisclaimer send the same two keys, token and comid, and differ only in
     * the presenter that receives them.
     */
    private void IsDisclaimer() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("comid", SpUtil.getCompanyId(context));
        isDisclaimerPresenter.IsDisclaimer(map);
    }
    
    private void CloseDisclaimer() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("comid", SpUtil.getCompanyId(context));
        closeDisclaimerPresenter.CloseDisclaimer(map);
    }

    /**
     * Sends the platform code "1", the channel type and the installed version name.
     */
    private void UpdateInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("system_plat", "1");
        map.put("chcode", SystemTool.getChannType(context));
        map.put("version", SystemTool.getAppVersionName(context));
        updateInfoPresenter.UpdateInfo(map);
    }
    
    private void ConfigInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        configInfoPresenter.ConfigInfo(map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A reply still on its way would open the update prompt on this closed screen.
        updateInfoPresenter.dispose();
    }
}
