/*
 * Shows the user tab: a header with avatar, nickname and grade badge drawn from values kept in
 * SpUtil, a fixed menu list, and an empty layout used for loading and retry. initData sets up the
 * toolbar, then creates the presenter and adapter, then draws the header, then attaches the item
 * handler. A refresh sends UserInfo() through the presenter, and the IUserInfoView reply
 * UserInfo(BaseObject) writes the user fields to SpUtil and redraws the header from them, so
 * SpUtil is the state shared between fetch and display. Callbacks check getView() because replies
 * can arrive after onDestroyView.
 */
package com.quavero.tbsbusinessplus.module.main.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.config.Contracts;
import com.quavero.tbsbusinessplus.control.Decoration_User;
import com.quavero.tbsbusinessplus.module.aamodel.Model;
import com.quavero.tbsbusinessplus.module.login.bean.User;
import com.quavero.tbsbusinessplus.module.main.adapter.Adapter_User;
import com.quavero.tbsbusinessplus.module.main.ui.Act_Main;
import com.quavero.tbsbusinessplus.module.setting.ui.Act_User_Setting;
import com.quavero.tbsbusinessplus.module.store.ui.Act_User_Store;
import com.quavero.tbsbusinessplus.module.user.presenter.impl.UserInfoPresenter;
import com.quavero.tbsbusinessplus.module.user.ui.Act_User_Info;
import com.quavero.tbsbusinessplus.module.user.view.IUserInfoView;
import com.quavero.tbsbusinessplus.utils.PswdUtil;
import com.quavero.tbsbusinessplus.utils.SpUtil;
import com.quavero.tbsbusinessplus.widget.Dialog_Title;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wolf.frame.base.BaseFragment;
import com.wolf.frame.base.inter.OnItemClickListener;
import com.wolf.frame.bean.BaseObject;
import com.wolf.frame.utils.ToastUtil;
import com.wolf.frame.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IUserInfoView so the presenter built in initListener with this fragment can report
 * back through UserInfo(BaseObject) and DialogStatus.
 */
public class Frag_User extends BaseFragment implements IUserInfoView {

    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_userhead)
    ImageView ivUserhead;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * Assigned in initListener, not at construction, so it is null until initData has run that
     * step.
     */
    Adapter_User adapterUser;
    UserInfoPresenter userInfoPresenter;
    /**
     * Holds the binder returned by ButterKnife.bind; onDestroyView releases it.
     */
    private Unbinder unbinder;

    @Override
    public View initView() {
        // Inflated with no parent so the fragment framework attaches it; binding right after fills
        // every @BindView field and throws here if a required view id is missing.
        View mRootView = View.inflate(context, R.layout.frag_user, null);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void initData() {
        super.initData();
        // Order matters: initListener creates adapterUser, which initRecy dereferences, so
        // initRecy must stay after it.
        initToolBar();
        initListener();
        initViewEvent();
        initRecy();
    }

    private void initRecy() {
        adapterUser.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, Integer position) {
                // Positions are hard-coded; any position other than 0 to 4 does nothing.
                switch (position) {
                    case 0:
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent();
                        intent.setClass(context, Act_User_Store.class);
                        intent.putExtras(bundle);
                        // Request code 100 is what onActivityResult matches to refetch user info
                        // when this screen returns result 6666.
                        startActivityForResult(intent, 100);
                        break;
                    case 1:
                        initTeleDialog(SpUtil.getCusTel(context));
                        break;
                    case 2:
                        // The WeChat package is checked first so the SDK call only runs when that
                        // app is installed; otherwise a toast reports it missing.
                        if (isAvilible(context, "com.tencent.mm")) {
                            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            // The mini program to open comes from the id stored in SpUtil,
                            // launched in its release build.
                            req.userName = SpUtil.getAppletsId(context);
                            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                            api.sendReq(req);
                        } else {
                            ToastUtil.toasts(context, "未安装微信");
                        }
                        break;
                    case 3:
                        // j counts markets found missing. The first installed market opens the
                        // app's page; the toast shows only when every entry in Contracts.Market is
                        // absent.
                        int j = 0;
                        // Example with three markets where only the second is installed: i=0
                        // misses and j becomes 1, i=1 launches the detail page and breaks, so no
                        // toast appears.
                        for (int i = 0; i < Contracts.Market.size(); i++) {
                            if (isAvilible(context, Contracts.Market.get(i))) {
                                launchAppDetail(context, "com.quavero.tbsbusinessplus", Contracts.Market.get(i));
                                break;
                            } else {
                                if (j == Contracts.Market.size() - 1) {
                                    ToastUtil.toasts(context, "未识别到应用市场，请确认！");
                                } else {
                                    j++;
                                }
                            }
                        }
                        break;
                    case 4:
                        startActivity(new Intent(context, Act_User_Setting.class));
                        break;
                }
            }
        });
    }

    /**
     * 打开应用市场中该应用的详情页
     *
     * @param appPkg    应用包名
     * @param marketPkg 应用市场包名，为空时由系统选择
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            // An empty app package means there is no page to open, so the method returns without
            // acting.
            if (TextUtils.isEmpty(appPkg)) return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            // NEW_TASK lets this static helper start the activity from any Context, not only an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every installed package name into a list and checks membership, so each call scans
     * all installed packages; case 3 calls it once per market entry.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the result code is 6666 and the request was 100; it refetches user info
        // and sets the empty layout to type 2, as its retry tap does.
        switch (resultCode) {
            case 6666:
                switch (requestCode) {
                    case 100:
                        UserInfo();
                        emptyLayout.setErrorType(2);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * content is both the number shown in the dialog and the number dialled.
     */
    private void initTeleDialog(final String content) {
        final Dialog_Title dialogTitle = new Dialog_Title(context);
        dialogTitle.setTitle("示例公司热线");
        dialogTitle.setMessage(content);
        dialogTitle.setAgreeListener(new Dialog_Title.OnAgreeListener() {
            @Override
            public void OnAgreeClick() {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + content));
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
    }

    private void initListener() {
        // The empty layout starts hidden; DialogStatus later hides it or sets type 1, and a
        // refetch sets type 2.
        emptyLayout.dismiss();
        userInfoPresenter = new UserInfoPresenter(new Model(), this);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.addItemDecoration(new Decoration_User(context));
        recyclerview.setHasFixedSize(true);
        adapterUser = new Adapter_User(context, Contracts.dataUserList);
        recyclerview.setAdapter(adapterUser);

        // Tapping the empty layout retries the fetch and switches it to type 2.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo();
                emptyLayout.setErrorType(2);
            }
        });
    }

    private void initViewEvent() {
        // Loads the stored icon circle-cropped; the logo shows while loading, when the source is
        // null and when loading fails.
        Glide.with(context)
                .load(SpUtil.getIcon(context))
                .fallback(R.drawable.tbs_logo)
                .error(R.drawable.tbs_logo)
                .placeholder(R.drawable.tbs_logo)
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivUserhead);
        tvUsername.setText(SpUtil.getNickname(context));
        // Grade is stored as a string by saveUserInfo, so string comparison is used. "0" hides the
        // badge; values other than "0" to "6" show it with the image it had.
        ivVip.setVisibility(View.VISIBLE);
        if (SpUtil.getGrade(context).equals("0")) {
            ivVip.setVisibility(View.GONE);
        } else if (SpUtil.getGrade(context).equals("1")) {
            ivVip.setImageResource(R.drawable.vip_normal);
        } else if (SpUtil.getGrade(context).equals("2")) {
            ivVip.setImageResource(R.drawable.vip_primary);
        } else if (SpUtil.getGrade(context).equals("3")) {
            ivVip.setImageResource(R.drawable.vip_senior);
        } else if (SpUtil.getGrade(context).equals("4")) {
            ivVip.setImageResource(R.drawable.vip_diamonds);
        } else if (SpUtil.getGrade(context).equals("5")) {
            ivVip.setImageResource(R.drawable.vip_crown);
        } else if (SpUtil.getGrade(context).equals("6")) {
            ivVip.setImageResource(R.drawable.vip_super);
        }
    }

    private void initToolBar() {
        tvToolbar.setText("我的");
        // The action bar's own title is blanked so only tvToolbar's text shows; the next line
        // casts context to Act_Main, so the fragment must be hosted there.
        toolbar.setTitle("");
        ((Act_Main) context).setSupportActionBar(toolbar);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field and removes the ll_user listener; it must run
        // once, since a second unbind throws.
        unbinder.unbind();
    }

    /**
     * Reached through the debouncing listener set in Frag_User_ViewBinding, so rapid repeat taps
     * on ll_user are dropped.
     */
    @OnClick(R.id.ll_user)
    public void onViewClicked() {
        startActivity(new Intent(context, Act_User_Info.class));
    }

    @Override
    public void UserInfo(BaseObject<User> baseObject) {
        // Status is compared as the string "200"; any other status shows the server message and
        // leaves stored values unchanged.
        if (baseObject.getStatus().equals("200")) {
            saveUserInfo(baseObject.getData());
        } else {
            ToastUtil.toasts(context, baseObject.getMsg());
        }
    }

    private void saveUserInfo(User data) {
        // Overwrites the stored user fields that initViewEvent and UserInfo() read back, so the
        // next fetch uses the uid returned here.
        SpUtil.setUserId(context, data.getUid());
        SpUtil.setCompanyId(context, data.getCompany_id());
        SpUtil.setCellPhone(context, data.getCellphone());
        SpUtil.setCellPhoneCheck(context, data.getCellphone_check());
        SpUtil.setWechatCheck(context, data.getWechat_check());
        SpUtil.setNickname(context, data.getNickname());
        SpUtil.setIcon(context, data.getIcon());
        SpUtil.setGender(context, data.getGender());
        SpUtil.setGrade(context, String.valueOf(data.getGrade()));
        // Redraws the header from the values just saved, unless the view was destroyed meanwhile.
        if (getView() != null) {
            initViewEvent();
        }
    }

    @Override
    public void DialogStatus(int status, String msg) {
        // Only 0 and 1 are acted on. Other values, and replies after the view was destroyed, are
        // ignored.
        if (getView() == null) {
            return;
        }
        if (status == 0) {
            emptyLayout.dismiss();
        } else if (status == 1) {
            emptyLayout.setErrorType(1);
        }
    }

    /**
     * Reads uid from SpUtil, so it refetches whichever user is currently stored; the token comes
     * from PswdUtil and the device id from SpUtil.getJPushId.
     */
    private void UserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("uid", SpUtil.getUserId(context));
        map.put("device_id", SpUtil.getJPushId(context));
        userInfoPresenter.UserInfo(map);
    }
}
