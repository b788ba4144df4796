/*
 * Drives the store-profile screen, with myStore as the one piece of shared state. onCreate binds
 * the views and initListener starts the first load with the empty layout in its loading state; the
 * MyStore callback keeps the data, fills null parts through fillMissing, and initViewEvent draws
 * every row from it. A row tap either opens an editor activity carrying the current value as
 * extras, or edits the loaded object directly in a dialog (short name, service area, styles).
 * Editor answers are written into myStore in onActivityResult and the rows are redrawn.
 * SubmitStore flattens the whole object into a form map; DialogStatus ends both the load and the
 * submit.
 */
package com.quavero.tbsbusinessplus.module.store.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.aamodel.Model;
import com.quavero.tbsbusinessplus.module.store.adapter.Adapter_ServiceArea;
import com.quavero.tbsbusinessplus.module.store.adapter.Adapter_Style;
import com.quavero.tbsbusinessplus.module.store.bean.LocalCity;
import com.quavero.tbsbusinessplus.module.store.bean.MyStore;
import com.quavero.tbsbusinessplus.module.store.presenter.impl.MyStorePresenter;
import com.quavero.tbsbusinessplus.module.store.presenter.impl.SubmitStorePresenter;
import com.quavero.tbsbusinessplus.module.store.view.IMyStoreView;
import com.quavero.tbsbusinessplus.module.store.view.ISubmitStoreView;
import com.quavero.tbsbusinessplus.utils.PswdUtil;
import com.quavero.tbsbusinessplus.utils.SpUtil;
import com.wolf.frame.base.BaseActivity;
import com.wolf.frame.base.inter.OnItemClickListener;
import com.wolf.frame.bean.BaseObject;
import com.wolf.frame.utils.ToastUtil;
import com.wolf.frame.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的店铺。Opened from Frag_User (request 100). Loads the store (MyStore), opens one editor per
 * row and takes its 7777 result back, edits the short name, service area and styles in place, and
 * sends the whole store with SubmitStore; on success it answers 6666 so Frag_User refreshes.
 */
public class Act_User_Store extends BaseActivity implements IMyStoreView, ISubmitStoreView {

    // Request codes of the editor screens; every editor answers with result code 7777.
    private static final int REQUEST_FULLNAME = 1;
    /**
     * The values must stay distinct: onActivityResult picks which field to overwrite by
     * requestCode alone.
     */
    private static final int REQUEST_ONLINE = 2;
    private static final int REQUEST_BRAND = 3;
    private static final int REQUEST_ADDRESS = 4;
    private static final int REQUEST_SCOPE = 5;
    private static final int REQUEST_LICENSE = 6;
    private static final int REQUEST_RECEPTION = 7;
    private static final int REQUEST_HONOR = 8;

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before it.
     */
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_company_fullname)
    TextView tvCompanyFullname;
    @BindView(R.id.tv_company_simplename)
    TextView tvCompanySimplename;
    @BindView(R.id.tv_logo_online)
    TextView tvLogoOnline;
    @BindView(R.id.tv_logo_brand)
    TextView tvLogoBrand;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_service_area)
    TextView tvServiceArea;
    @BindView(R.id.tv_decoration_scope)
    TextView tvDecorationScope;
    @BindView(R.id.tv_decoration_style)
    TextView tvDecorationStyle;
    @BindView(R.id.tv_business_license)
    TextView tvBusinessLicense;
    @BindView(R.id.tv_company_photo)
    TextView tvCompanyPhoto;
    @BindView(R.id.tv_company_honor)
    TextView tvCompanyHonor;
    @BindView(R.id.ll_expand_info)
    LinearLayout llExpandInfo;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Covers the form while a load runs (type 2) and after a failed one (type 1); DialogStatus
     * dismisses it once a store is present.
     */
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Both presenters report to this activity: loads through MyStore(BaseObject), submits through
     * SubmitStore(BaseObject), and the end of either through DialogStatus.
     */
    MyStorePresenter myStorePresenter;
    SubmitStorePresenter submitStorePresenter;
    /**
     * The store being edited; null until the first successful load.
     */
    MyStore myStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_store);
        // Must follow setContentView and come before initToolBar, which already uses tvToolbar.
        ButterKnife.bind(this);
        initToolBar();
        initListener();
    }

    private void initToolBar() {
        tvToolbar.setText("我的店铺");
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initListener() {
        myStorePresenter = new MyStorePresenter(new Model(), this);
        submitStorePresenter = new SubmitStorePresenter(new Model(), this);
        // Tapping the error layout loads the store again.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyStore();
                // Type 2 is the loading state; DialogStatus later switches it to type 1 or
                // dismisses it.
                emptyLayout.setErrorType(2);
            }
        });
        // The only load is here and on the error-layout tap, not on resume, so coming back from an
        // editor never reloads and overwrites the unsaved changes held in myStore.
        MyStore();
        emptyLayout.setErrorType(2);
    }

    @OnClick({R.id.btn_submit, R.id.ll_company_fullname, R.id.ll_company_simplename, R.id.ll_logo_online,
            R.id.ll_logo_brand, R.id.ll_company_address, R.id.ll_service_area, R.id.ll_decoration_scope,
            R.id.ll_decoration_style, R.id.ll_business_license, R.id.ll_company_photo, R.id.ll_company_honor})
    public void onViewClicked(View view) {
        // Nothing can be edited before the store has loaded.
        if (myStore == null) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_submit:
                // Sends the local copy, including every edit not yet submitted; the progress
                // dialog is closed by DialogStatus flag 2 or 3.
                SubmitStore();
                dialogProgressBar.show();
                break;
            case R.id.ll_company_fullname:
                // A null full name is passed as "", so the editor always receives a string under
                // "FullName".
                bundle.putString("FullName", myStore.getFull_name() == null ? "" : myStore.getFull_name());
                openEditor(Act_Store_FullName.class, bundle, REQUEST_FULLNAME);
                break;
            case R.id.ll_company_simplename:
                showSimpleNameDialog();
                break;
            case R.id.ll_logo_online:
                // Image editors take the URL only when there is one; an empty extra bundle is fine.
                putUrl(bundle, "OnLine", myStore.getOnline_logo());
                openEditor(Act_Store_OnLine.class, bundle, REQUEST_ONLINE);
                break;
            case R.id.ll_logo_brand:
                putUrl(bundle, "Brand", myStore.getBrand_logo());
                openEditor(Act_Store_Brand.class, bundle, REQUEST_BRAND);
                break;
            case R.id.ll_company_address:
                // Changes made in the address editor reach myStore only through its "address"
                // result in onActivityResult.
                bundle.putSerializable("Address", myStore.getAddress());
                openEditor(Act_Store_Address.class, bundle, REQUEST_ADDRESS);
                break;
            case R.id.ll_service_area:
                showServiceAreaDialog();
                break;
            case R.id.ll_decoration_scope:
                // Wrapped in ArrayList because putSerializable needs a Serializable and the getter
                // is typed only as List; fillMissing has already made sure neither list is null.
                bundle.putSerializable("Private", new ArrayList<>(myStore.getHome_improvement()));
                bundle.putSerializable("Public", new ArrayList<>(myStore.getTool_improvement()));
                openEditor(Act_Store_Scope.class, bundle, REQUEST_SCOPE);
                break;
            case R.id.ll_decoration_style:
                showStyleDialog();
                break;
            case R.id.ll_business_license:
                bundle.putSerializable("License", myStore.getBusiness_license());
                openEditor(Act_Store_License.class, bundle, REQUEST_LICENSE);
                break;
            case R.id.ll_company_photo:
                putUrl(bundle, "Reception", myStore.getCompany_photo());
                openEditor(Act_Store_Reception.class, bundle, REQUEST_RECEPTION);
                break;
            case R.id.ll_company_honor:
                // Same wrapping as the scope lists; honor_img is never null here because
                // fillMissing replaced a missing one.
                bundle.putSerializable("Honor", new ArrayList<>(myStore.getHonor_img()));
                openEditor(Act_Store_Honor.class, bundle, REQUEST_HONOR);
                break;
        }
    }

    /**
     * For example a null or "" URL leaves the bundle without the key at all, rather than holding
     * an empty value.
     */
    private void putUrl(Bundle bundle, String key, String url) {
        if (!TextUtils.isEmpty(url)) {
            bundle.putString(key, url);
        }
    }

    /**
     * The requestCode given here comes back in onActivityResult and decides which field the answer
     * overwrites.
     */
    private void openEditor(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Takes back each editor's values by the keys it writes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor, or any result code other than 7777, leaves myStore untouched; the
        // null check keeps an answer from writing into a store that is not loaded.
        if (resultCode != 7777 || data == null || myStore == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_FULLNAME:
                // getStringExtra returns null for a missing key, so an answer without "fullname"
                // clears the name and the row falls back to its hint.
                myStore.setFull_name(data.getStringExtra("fullname"));
                break;
            case REQUEST_ONLINE:
                myStore.setOnline_logo(data.getStringExtra("online"));
                break;
            case REQUEST_BRAND:
                myStore.setBrand_logo(data.getStringExtra("brand"));
                break;
            case REQUEST_ADDRESS:
                myStore.setAddress((MyStore.AddressBean) data.getSerializableExtra("address"));
                // "area" comes only when the region changed: the new city's districts become the
                // service area choices, none chosen yet.
                List<LocalCity.DistrictBean> area = (List<LocalCity.DistrictBean>) data.getSerializableExtra("area");
                if (area != null) {
                    // For example three returned districts become three entries, all with
                    // is_selected 0; the earlier selections are dropped, because they belonged to
                    // the old city.
                    List<MyStore.ServiceAreaBean> serviceAreaList = new ArrayList<>();
                    for (LocalCity.DistrictBean district : area) {
                        MyStore.ServiceAreaBean serviceAreaBean = new MyStore.ServiceAreaBean();
                        serviceAreaBean.setName(district.getDistrict_name());
                        serviceAreaList.add(serviceAreaBean);
                    }
                    myStore.setService_area(serviceAreaList);
                }
                break;
            case REQUEST_SCOPE:
                // The answer keys are lowercase "private" and "public", unlike the "Private" and
                // "Public" keys sent out; both lists are replaced whole.
                myStore.setHome_improvement((List<MyStore.HomeImprovementBean>) data.getSerializableExtra("private"));
                myStore.setTool_improvement((List<MyStore.ToolImprovementBean>) data.getSerializableExtra("public"));
                break;
            case REQUEST_LICENSE:
                myStore.setBusiness_license((MyStore.BusinessLicenseBean) data.getSerializableExtra("license"));
                break;
            case REQUEST_RECEPTION:
                myStore.setCompany_photo(data.getStringExtra("reception"));
                break;
            case REQUEST_HONOR:
                // The editor answers plain URLs; they become the store's honour images.
                List<String> urls = (List<String>) data.getSerializableExtra("honor");
                List<MyStore.HonorImgBean> honorList = new ArrayList<>();
                // A missing extra leaves honorList empty instead of null, so initViewEvent can
                // still take its size and shows "未上传".
                if (urls != null) {
                    for (String url : urls) {
                        MyStore.HonorImgBean honorImgBean = new MyStore.HonorImgBean();
                        honorImgBean.setImg_url(url);
                        honorList.add(honorImgBean);
                    }
                }
                myStore.setHonor_img(honorList);
                break;
        }
        // Redrawn after every accepted answer so the rows match the changed myStore.
        initViewEvent();
    }

    /**
     * 公司简称: edited here in a small dialog; an empty name is refused.
     */
    private void showSimpleNameDialog() {
        final EditText editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setHint("请输入公司简称");
        // Preset with the current name and, on the next line, the cursor placed after its last
        // character.
        editText.setText(myStore.getSimple_name());
        editText.setSelection(editText.getText().length());
        new AlertDialog.Builder(context)
                .setTitle("公司简称")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = editText.getText().toString().trim();
                        // The dialog closes on the positive button either way, so an empty entry
                        // only shows the toast and keeps the old name.
                        if (name.isEmpty()) {
                            ToastUtil.toasts(context, "请输入公司简称");
                        } else {
                            myStore.setSimple_name(name);
                            initViewEvent();
                        }
                    }
                })
                .show();
    }

    /**
     * 服务区域: chips of the store's districts; a tap toggles one.
     */
    private void showServiceAreaDialog() {
        // The list is the one held by myStore, so each tap changes the store at once; there is
        // nothing to cancel when the dialog closes.
        final List<MyStore.ServiceAreaBean> list = myStore.getService_area();
        // An empty list means no districts are known yet; the choices come only from the address
        // editor's "area" answer.
        if (list.isEmpty()) {
            ToastUtil.toasts(context, "请先选择公司地址");
            return;
        }
        final Adapter_ServiceArea adapter = new Adapter_ServiceArea(context, list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, Integer position) {
                // Example: 0 becomes 1, 1 becomes 0, and any other value also becomes 1.
                list.get(position).setIs_selected(list.get(position).getIs_selected() == 1 ? 0 : 1);
                adapter.notifyDataSetChanged();
            }
        });
        showChipDialog("服务区域", adapter);
    }

    /**
     * 擅长风格: chips of the styles; a tap toggles one.
     */
    private void showStyleDialog() {
        // Also the live list of myStore; styles come only from the loaded store, as nothing on
        // this screen adds any.
        final List<MyStore.GoodAtStyleBean> list = myStore.getGood_at_style();
        if (list.isEmpty()) {
            ToastUtil.toasts(context, "暂无可选风格");
            return;
        }
        final Adapter_Style adapter = new Adapter_Style(context, list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, Integer position) {
                list.get(position).setIs_selected(list.get(position).getIs_selected() == 1 ? 0 : 1);
                adapter.notifyDataSetChanged();
            }
        });
        showChipDialog("擅长风格", adapter);
    }

    /**
     * Shows a three-column chip grid; the rows are redrawn when the dialog closes.
     */
    private void showChipDialog(String title, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = new RecyclerView(context);
        // Three chips per row, filled row by row from the top.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(recyclerView)
                .setPositiveButton("确定", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        initViewEvent();
                    }
                })
                .show();
    }

    /**
     * Fills every row from myStore.
     */
    private void initViewEvent() {
        // Runs after a load and after each edit, and reads the address, the lists and the licence
        // without null checks, so fillMissing must have run first.
        tvCompanyFullname.setText(orEmpty(myStore.getFull_name(), "请输入公司全称"));
        tvCompanySimplename.setText(orEmpty(myStore.getSimple_name(), "请输入公司简称"));
        tvLogoOnline.setText(uploaded(myStore.getOnline_logo()));
        tvLogoBrand.setText(uploaded(myStore.getBrand_logo()));
        MyStore.AddressBean address = myStore.getAddress();
        // The parts are joined with no separator: province "P", city "C", district "" and a null
        // street give "PC"; all four empty gives the hint.
        tvCompanyAddress.setText(orEmpty(notNull(address.getProvince_name()) + notNull(address.getCity_name())
                + notNull(address.getDistrict_name()) + notNull(address.getAddress()), "请选择公司地址"));

        // One list is reused for three rows and cleared between them; selected names ["X", "Y"]
        // show as "X、Y", and none shows "请选择".
        List<String> names = new ArrayList<>();
        for (MyStore.ServiceAreaBean bean : myStore.getService_area()) {
            if (bean.getIs_selected() == 1) names.add(bean.getName());
        }
        tvServiceArea.setText(orEmpty(TextUtils.join("、", names), "请选择"));

        names.clear();
        // The scope row merges both kinds, home kinds first, then public ones.
        for (MyStore.HomeImprovementBean bean : myStore.getHome_improvement()) {
            if (bean.getIs_selected() == 1) names.add(bean.getName());
        }
        for (MyStore.ToolImprovementBean bean : myStore.getTool_improvement()) {
            if (bean.getIs_selected() == 1) names.add(bean.getName());
        }
        tvDecorationScope.setText(orEmpty(TextUtils.join("、", names), "请选择"));

        names.clear();
        for (MyStore.GoodAtStyleBean bean : myStore.getGood_at_style()) {
            if (bean.getIs_selected() == 1) names.add(bean.getName());
        }
        tvDecorationStyle.setText(orEmpty(TextUtils.join("、", names), "请选择"));

        tvBusinessLicense.setText(uploaded(myStore.getBusiness_license().getImg_url()));
        tvCompanyPhoto.setText(uploaded(myStore.getCompany_photo()));
        // For example three images show "已上传3张", and none shows "未上传".
        int honorSize = myStore.getHonor_img().size();
        tvCompanyHonor.setText(honorSize > 0 ? "已上传" + honorSize + "张" : "未上传");
    }

    /**
     * Turns null into "" so string joins never produce the text "null".
     */
    private static String notNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * Both null and "" fall back to the hint.
     */
    private static String orEmpty(String text, String hint) {
        return TextUtils.isEmpty(text) ? hint : text;
    }

    /**
     * Reduces an image URL to its upload state; null and "" both count as not uploaded.
     */
    private static String uploaded(String url) {
        return TextUtils.isEmpty(url) ? "未上传" : "已上传";
    }

    /**
     * Parts the server left out become empty, so the editors always get their required extras;
     * missing address names become "", as Act_Store_Address joins them into the region it shows.
     */
    private void fillMissing(MyStore store) {
        if (store.getAddress() == null) store.setAddress(new MyStore.AddressBean());
        MyStore.AddressBean address = store.getAddress();
        // The street detail is left as it is; initViewEvent wraps it with notNull when it builds
        // the row.
        address.setProvince_name(notNull(address.getProvince_name()));
        address.setCity_name(notNull(address.getCity_name()));
        address.setDistrict_name(notNull(address.getDistrict_name()));
        if (store.getService_area() == null) store.setService_area(new ArrayList<MyStore.ServiceAreaBean>());
        if (store.getHome_improvement() == null) store.setHome_improvement(new ArrayList<MyStore.HomeImprovementBean>());
        if (store.getTool_improvement() == null) store.setTool_improvement(new ArrayList<MyStore.ToolImprovementBean>());
        if (store.getGood_at_style() == null) store.setGood_at_style(new ArrayList<MyStore.GoodAtStyleBean>());
        if (store.getBusiness_license() == null) store.setBusiness_license(new MyStore.BusinessLicenseBean());
        if (store.getHonor_img() == null) store.setHonor_img(new ArrayList<MyStore.HonorImgBean>());
    }

    /**
     * 获取门店
     */
    private void MyStore() {
        // Load and submit send the same token, uid and company_id; the ids come from stored
        // settings.
        Map<String, Object> map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("uid", SpUtil.getUserId(context));
        map.put("company_id", SpUtil.getCompanyId(context));
        myStorePresenter.MyStore(map);
    }

    /**
     * 提交门店: every store field under its own name; lists and nested parts as JSON text.
     */
    private void SubmitStore() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        map.put("uid", SpUtil.getUserId(context));
        map.put("company_id", SpUtil.getCompanyId(context));
        // Each top-level field becomes one form entry: a string such as full_name "A" is sent as
        // "A", while address, the lists and the licence are sent as JSON text such as
        // [{"name":"X","is_selected":1}]. A default Gson leaves null fields out of the tree, so
        // they are not sent at all.
        for (Map.Entry<String, JsonElement> entry : new Gson().toJsonTree(myStore).getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        submitStorePresenter.SubmitStore(map);
    }

    @Override
    public void MyStore(BaseObject<MyStore> data) {
        // A "200" that carries no data is treated like a failure and leaves myStore null.
        if (data.getStatus().equals("200") && data.getData() != null) {
            myStore = data.getData();
            // The order matters: initViewEvent reads the nested parts without checks, so it would
            // fail on a null part if fillMissing had not run first.
            fillMissing(myStore);
            initViewEvent();
        } else {
            emptyLayout.setErrorMessage(data.getMsg());
            ToastUtil.toasts(context, data.getMsg());
        }
    }

    @Override
    public void SubmitStore(BaseObject<String> data) {
        ToastUtil.toasts(context, data.getMsg());
        // On any other status the screen stays open, still holding the unsaved edits, so the user
        // can submit again.
        if (data.getStatus().equals("200")) {
            setResult(6666);
            finish();
        }
    }

    /**
     * 0/1 end a load (MyStorePresenter), 2/3 end a submit (SubmitStorePresenter).
     */
    @Override
    public void DialogStatus(int flag, String msg) {
        // Load flags only change emptyLayout and submit flags only the progress dialog, so the two
        // requests never touch each other's indicator.
        switch (flag) {
            case 0:
                // A load answered without a store still leaves the error layout up.
                if (myStore != null) {
                    emptyLayout.dismiss();
                } else {
                    emptyLayout.setErrorType(1);
                }
                break;
            case 1:
                // A failed load leaves myStore as it was; tapping the error layout starts a new
                // load.
                emptyLayout.setErrorType(1);
                break;
            case 2:
                dialogProgressBar.dismiss();
                break;
            case 3:
                dialogProgressBar.dismiss();
                ToastUtil.toasts(context, "服务器连接失败，请检查网络");
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returning true for every item marks all menu selections as handled.
        return true;
    }
}
