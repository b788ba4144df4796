/*
 * Settings screen: a list of menu rows whose taps open feedback, web pages for the about and legal
 * texts, an account-closing confirmation, or a version check. onCreate binds the views, sets up
 * the toolbar, creates the presenter and adapter, then attaches the tap handler. A version check
 * sends the app's platform, channel and version through UpdateInfoPresenter. The reply comes back
 * in UpdateInfo, which closes the progress dialog and offers the update through UpdateManager when
 * one is available.
 */
package com.quavero.tbsbusinessplus.module.setting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.config.Contracts;
import com.quavero.tbsbusinessplus.control.Decoration_Setting;
import com.quavero.tbsbusinessplus.module.aamodel.Model;
import com.quavero.tbsbusinessplus.module.main.bean.UpdateInfo;
import com.quavero.tbsbusinessplus.module.main.presenter.impl.UpdateInfoPresenter;
import com.quavero.tbsbusinessplus.module.main.view.IUpdateInfoView;
import com.quavero.tbsbusinessplus.module.setting.adapter.Adapter_Setting;
import com.quavero.tbsbusinessplus.module.webview.Act_X5Webview;
import com.quavero.tbsbusinessplus.utils.UpdateManager;
import com.quavero.tbsbusinessplus.widget.Dialog_Title;
import com.wolf.frame.base.PermissionActivity;
import com.wolf.frame.base.inter.OnItemClickListener;
import com.wolf.frame.bean.BaseObject;
import com.wolf.frame.control.SystemTool;
import com.wolf.frame.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class Act_User_Setting extends PermissionActivity implements IUpdateInfoView {


    Adapter_Setting adapterSetting;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    UpdateInfoPresenter updateInfoPresenter;

    UpdateManager updateManager;


    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_setting);
        // Binding must come first because the toolbar and list setup below use the bound views.
        ButterKnife.bind(this);
        initToolBar();
        // initListener has to run before initRecy, which calls setOnItemClickListener on the
        // adapter that initListener creates; the other order would throw a NullPointerException.
        initListener();
        initRecy();

    }

    private void initRecy() {
        // Taps are dispatched by row position, so the cases must stay in the same order as
        // Contracts.settingList, and case 6 must match the version row the adapter draws at
        // position 6.
        adapterSetting.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, final Integer position) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                switch (position) {
                    case 0:            //意见反馈
                        startActivity(new Intent(context, Act_User_Suggest.class));
                        break;
                    case 1:            //关于我们
                        // Rows 1 to 4 all open Act_X5Webview, passing the page address and the
                        // toolbar title as the "url" and "title" extras.
                        bundle.putString("url", "http://m.decor-site.example/introduce");
                        bundle.putString("title", "关于我们");
                        intent.setClass(context, Act_X5Webview.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 2:            //隐私协议
                        bundle.putString("url", "http://m.decor-site.example/legal/app/business/privacy.html");
                        bundle.putString("title", "隐私协议");
                        intent.setClass(context, Act_X5Webview.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 3:            //用户协议
                        bundle.putString("url", "http://m.decor-site.example/legal/app/business/agreement.html");
                        bundle.putString("title", "用户协议");
                        intent.setClass(context, Act_X5Webview.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 4:            //服务条款
                        bundle.putString("url", "http://m.decor-site.example/legal/app/business/terms.html");
                        bundle.putString("title", "服务条款");
                        intent.setClass(context, Act_X5Webview.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;

                    case 5:            //销户

                        // Closing the account needs explicit confirmation: only the agree button
                        // opens Act_User_Killme, and either button dismisses the dialog.
                        final Dialog_Title dialogTitle = new Dialog_Title(context);
                        dialogTitle.setTitle("销户管理");
                        dialogTitle.setMessage("是否确认进行销户操作，操作后您将无法正常使用该账号登录使用本款软件。");
                        dialogTitle.setAgreeListener(new Dialog_Title.OnAgreeListener() {
                            @Override
                            public void OnAgreeClick() {
                                // This Intent shadows the outer one, which was built for the
                                // web-page rows.
                                Intent intent = new Intent(context, Act_User_Killme.class);
                                startActivity(intent);
                                dialogTitle.dismiss();
                            }
                        });
                        dialogTitle.setDisAgreeListener(new Dialog_Title.OnDisAgreeListener() {
                            @Override
                            public void OnDisAgreeClick() {
                                dialogTitle.dismiss();
                            }
                        });
                        dialogTitle.show();
                        break;
                    case 6:            //版本更新
                        // The request is started before the progress dialog is shown; the dialog
                        // is dismissed when UpdateInfo receives the reply.
                        UpdateInfo();
                        dialogProgressBar.show();
                        break;
                }
            }
        });

    }


    private void initListener() {
        // The presenter reports back to this activity through the IUpdateInfoView callbacks.
        updateInfoPresenter = new UpdateInfoPresenter(new Model(), this);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new Decoration_Setting(context));
        recyclerview.setHasFixedSize(true);

        // Row texts come from Contracts.settingList, whose size sets the row count.
        adapterSetting = new Adapter_Setting(context, Contracts.settingList);
        recyclerview.setAdapter(adapterSetting);


    }

    private void initToolBar() {
        tvToolbar.setText("设置");
        // The toolbar's own title is blanked so that only tvToolbar shows a title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // The up arrow enabled here arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void DialogStatus(int status, String msg) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow has an action, but returning true marks every menu item as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }


    @Override
    public void UpdateInfo(BaseObject<UpdateInfo> baseObject) {
        // The dialog is dismissed before any check, so the spinner closes even when no update is
        // offered.
        dialogProgressBar.dismiss();
        // An offer is shown only when the status is "200" and is_update is "1"; any other reply
        // closes silently.
        if (baseObject.getStatus().equals("200")) {
            final UpdateInfo updateInfo = baseObject.getData();
            if (updateInfo.getIs_update().equals("1")) {              //是否有更新版本
                // Both branches show the same dialog; off Wi-Fi, a toast first warns that mobile
                // data is in use.
                if (SystemTool.isWifiConnected(context)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showUpdateDialog(updateInfo);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.toasts(context, "当前处于移动流量状态");
                            showUpdateDialog(updateInfo);
                        }
                    });
                }
            }

        }
    }


    //提示版本升级
    private void showUpdateDialog(UpdateInfo updateInfo) {

        // A new UpdateManager is made for each offer, replacing the one kept from the last.
        updateManager = new UpdateManager(this, updateInfo);
        updateManager.showNoticeDialog();

    }

    //版本更新
    private void UpdateInfo() {
        // The check sends platform "1", the channel type and the current version name.
        Map<String, Object> map = new HashMap<>();
        map.put("system_plat", "1");
        map.put("chcode", SystemTool.getChannType(context));
        map.put("version", SystemTool.getAppVersionName(context));
        updateInfoPresenter.UpdateInfo(map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A reply still on its way would open the update prompt on this closed screen.
        updateInfoPresenter.dispose();
    }
}
