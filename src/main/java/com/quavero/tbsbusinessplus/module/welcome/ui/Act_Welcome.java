/*
 * Shows the welcome image and chooses where the app goes next, each time the screen resumes. While
 * the stored contract flag is "0", a privacy dialog appears: agreeing stores "1" and opens login,
 * and declining closes the screen. Once the flag is set, any missing stored login field sends the
 * user to login after three seconds. Otherwise the stored credentials go through
 * CheckInfoPresenter, and the reply or failure comes back through CheckInfo or DialogStatus, which
 * opens the main screen or login after a delay.
 */
package com.quavero.tbsbusinessplus.module.welcome.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.aamodel.Model;
import com.quavero.tbsbusinessplus.module.login.ui.Act_Login_Tele;
import com.quavero.tbsbusinessplus.module.main.presenter.impl.JPushOutPresenter;
import com.quavero.tbsbusinessplus.module.main.presenter.impl.JPushPresenter;
import com.quavero.tbsbusinessplus.module.main.ui.Act_Main;
import com.quavero.tbsbusinessplus.module.main.view.IJPushOutView;
import com.quavero.tbsbusinessplus.module.main.view.IJPushView;
import com.quavero.tbsbusinessplus.module.webview.Act_X5Webview;
import com.quavero.tbsbusinessplus.module.welcome.presenter.impl.CheckInfoPresenter;
import com.quavero.tbsbusinessplus.module.welcome.view.ICheckInfoView;
import com.quavero.tbsbusinessplus.utils.PswdUtil;
import com.quavero.tbsbusinessplus.utils.SpUtil;
import com.quavero.tbsbusinessplus.widget.Dialog_Contract;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wolf.frame.base.BaseActivity;
import com.wolf.frame.base.inter.OnItemClickListener;
import com.wolf.frame.bean.BaseObject;
import com.wolf.frame.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 欢迎页
 */
public class Act_Welcome extends BaseActivity implements ICheckInfoView, IJPushOutView, IJPushView {

    @BindView(R.id.iv_welcome)
    AppCompatImageView ivWelcome;

    /**
     * The handler is built on the thread that constructs the activity, which is the main thread,
     * so the delayed navigations below run there. onDestroy empties it.
     */
    Handler handler = new Handler(Looper.myLooper());
    /**
     * All three presenters receive this activity as their view, so their results come back through
     * the callback methods below.
     */
    CheckInfoPresenter checkInfoPresenter;
    JPushPresenter jPushPresenter;
    JPushOutPresenter jPushOutPresenter;
    UMShareAPI umShareAPI;
    UMShareConfig umShareConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_welcome);
        // Binding must come after setContentView, because it looks up iv_welcome in the inflated
        // layout. It must also come before initView, which loads the image into ivWelcome.
        ButterKnife.bind(this);
        // The configured UMShareAPI instance is kept for the "201" branch of CheckInfo, which
        // deletes the WEIXIN authorization.
        umShareConfig = new UMShareConfig();
        umShareConfig.isNeedAuthOnGetUserInfo(true);
        umShareAPI = UMShareAPI.get(context);
        umShareAPI.setShareConfig(umShareConfig);
        checkInfoPresenter = new CheckInfoPresenter(new Model(), this);
        jPushPresenter = new JPushPresenter(new Model(), this);
        jPushOutPresenter = new JPushOutPresenter(new Model(), this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check runs on every resume. Coming back from an agreement page while the flag is
        // still "0" therefore builds and shows a new dialog.
        if (SpUtil.getContract(context).equals("0")) {
            // 隐私政策
            Dialog_Contract dialogContract = new Dialog_Contract(context);
            dialogContract.setAgreeListener(new Dialog_Contract.OnAgreeListener() {
                @Override
                public void OnAgreeClick() {
                    dialogContract.dismiss();
                    // The flag is stored before navigating, so later resumes skip the dialog.
                    SpUtil.setContract(context, "1");
                    skipActivity(context, Act_Login_Tele.class);
                }
            });
            dialogContract.setDisAgreeListener(new Dialog_Contract.OnDisAgreeListener() {
                @Override
                public void OnDisAgreeClick() {
                    dialogContract.dismiss();
                    ToastUtil.toasts(context, "点击“同意”后方可使用本软件");
                    // Declining leaves the flag at "0", so the dialog appears again the next time
                    // this screen resumes.
                    finish();
                }
            });
            dialogContract.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void OnItemClick(View view, Integer position) {
                    // The dialog closes before a page opens. Position 0 opens the privacy
                    // agreement and position 1 opens the user agreement in Act_X5Webview, while
                    // any other position only closes the dialog.
                    dialogContract.dismiss();
                    Bundle bundle = new Bundle();
                    switch (position) {
                        case 0:
                            // 阅读隐私协议
                            bundle.putString("url", "http://m.vendor.example/legal/app/business/privacy.html");
                            bundle.putString("title", "隐私协议");
                            showActivity(context, Act_X5Webview.class, bundle);
                            break;
                        case 1:
                            // 阅读用户协议
                            bundle.putString("url", "http://m.vendor.example/legal/app/business/agreement.html");
                            bundle.putString("title", "用户协议");
                            showActivity(context, Act_X5Webview.class, bundle);
                            break;
                    }
                }
            });
            dialogContract.show();
        } else {
            // The user id, login account and login type must all be non-null and non-empty,
            // because CheckInfo() sends all three. If any one fails, login opens after 3000 ms and
            // no request is sent.
            if (SpUtil.getUserId(context) == null || SpUtil.getUserId(context).isEmpty() || SpUtil.getUserLoginAccount(context) == null || SpUtil.getUserLoginAccount(context).isEmpty() || SpUtil.getUserLoginType(context) == null || SpUtil.getUserLoginType(context).isEmpty()) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        skipActivity(context, Act_Login_Tele.class);
                    }
                }, 3000);
            } else {
                CheckInfo();
            }
        }
    }

    /**
     * 加载view
     */
    private void initView() {
        // 加载
        Glide.with(context)
                .load(R.drawable.welcome)
                .centerCrop()
                .placeholder(R.drawable.welcome)
                .error(R.drawable.welcome)
                .into(ivWelcome);
    }

    @Override
    public void JPush(BaseObject<String> baseObject) {

    }

    @Override
    public void CheckInfo(BaseObject<String> baseObject) {
        // On "200", the push registration request is sent and the main screen opens after 2000 ms.
        if (baseObject.getStatus().equals("200")) {
            JPush();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    skipActivity(context, Act_Main.class);
                }
            }, 2000);
        } else if (baseObject.getStatus().equals("201")) {
            // JPushOut reads the device and company ids, so it goes before the user is cleared.
            JPushOut();
            SpUtil.setCleanUser(context);
            MobclickAgent.onProfileSignOff();
            umShareAPI.deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
            MobclickAgent.onProfileSignOff();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    skipActivity(context, Act_Login_Tele.class);
                }
            }, 2000);
        } else {
            // Any other status still opens the main screen, as "200" does, but without push
            // registration.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    skipActivity(context, Act_Main.class);
                }
            }, 2000);
        }
    }

    @Override
    public void JPushOut(BaseObject<String> baseObject) {
        // Whatever status the deregistration reply carries, the app's JPush notifications are
        // cleared.
        JPushInterface.clearAllNotifications(context);
    }

    @Override
    public void DialogStatus(int status, String msg) {
        // The presenter sends status 1 on a request error. The error text is ignored in favour of
        // a fixed toast asking the user to check the network, and the main screen still opens
        // after 2500 ms. Other statuses are ignored here.
        if (status == 1) {
            ToastUtil.toasts(context, "服务器连接失败，请检查网络");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    skipActivity(context, Act_Main.class);
                }
            }, 2500);
        }
    }

    /* 验证App的登录信息是否准确 */
    private void CheckInfo() {
        // The three stored login fields go out with the token from PswdUtil. onResume calls this
        // only after checking that all three are non-empty.
        Map<String, Object> map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("uid", SpUtil.getUserId(context));
        map.put("account", SpUtil.getUserLoginAccount(context));
        map.put("type", SpUtil.getUserLoginType(context));
        checkInfoPresenter.CheckInfo(map);
    }

    /* 极光推送JPush设备靶向 */
    private void JPush() {
        // Registration is skipped when the stored user id is empty. device_id carries the stored
        // JPush id, and system_type is always "1".
        if (!SpUtil.getUserId(context).isEmpty()) {
            Map<String, Object> map = new HashMap<>();
            map.put("token", PswdUtil.getTBSToken());
            map.put("company_id", SpUtil.getCompanyId(context));
            map.put("system_type", "1");
            map.put("device_id", SpUtil.getJPushId(context));
            jPushPresenter.JPush(map);
        }
    }

    /* 极光推送JPushOut设备靶向 */
    private void JPushOut() {
        Map<String, Object> map = new HashMap<>();
        map.put("device_id", SpUtil.getJPushId(context));
        map.put("company_id", SpUtil.getCompanyId(context));
        jPushOutPresenter.JPushOut(map);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the running check and pending navigations so none starts an activity after this
        // screen is destroyed.
        checkInfoPresenter.dispose();
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }
}
