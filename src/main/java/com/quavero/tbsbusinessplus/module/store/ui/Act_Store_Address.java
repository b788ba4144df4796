/*
 * Lets the user edit a store's address. It receives a MyStore.AddressBean under the "Address"
 * extra, shows its region and street, and returns the edited bean with result code 7777. The
 * province/city/district picker is fed from a JSON city list cached by SpUtil. When the cache is
 * empty, the list is fetched through GetCityPresenter, and the GetCity callback caches and parses
 * it. initJsonData turns the list into three nested picker lists and presets the selection indexes
 * from the bean's ids. saveInfo copies ids from those indexes only when the shown region text
 * differs from the opening one.
 */
package com.quavero.tbsbusinessplus.module.store.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.aamodel.Model;
import com.quavero.tbsbusinessplus.module.store.bean.LocalCity;
import com.quavero.tbsbusinessplus.module.store.bean.MyStore;
import com.quavero.tbsbusinessplus.module.store.presenter.impl.GetCityPresenter;
import com.quavero.tbsbusinessplus.module.store.view.IGetCityView;
import com.quavero.tbsbusinessplus.utils.PswdUtil;
import com.quavero.tbsbusinessplus.utils.SpUtil;
import com.wolf.frame.base.BaseActivity;
import com.wolf.frame.bean.BaseObject;
import com.wolf.frame.utils.ToastUtil;
import com.wolf.frame.widget.ClearEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Act_Store_Address extends BaseActivity implements IGetCityView {

    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_address_city)
    TextView tvAddressCity;
    @BindView(R.id.ll_address_city)
    LinearLayout llAddressCity;
    @BindView(R.id.et_address_detail)
    ClearEditText etAddressDetail;
    GetCityPresenter getCityPresenter;
    String cityJsonArrayList;
    /**
     * Picker level one: the parsed provinces themselves, whose nested city and district objects
     * saveInfo reads ids from.
     */
    private ArrayList<LocalCity> options1Items = new ArrayList<>();
    /**
     * Level two: for province i, the names of its cities, in the same order as that province's
     * city list.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Level three: for province i and city j, the district names, or a single empty string when
     * the city has none, so every city has at least one entry.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Region text the screen opened with; saveInfo compares the shown text to it to decide whether
     * the picker changed the region.
     */
    private String mTempCityName = "";
    /**
     * Selected province, city and district indexes, set by initJsonData from the bean and by the
     * picker listener; they index options1Items and its nested lists and seed the picker's initial
     * selection.
     */
    private int mShengPosition = 0;
    private int mShiPosition = 0;
    private int mQuPosition = 0;
    /**
     * Bean passed in by the caller; it is edited in place and sent back as the "address" result.
     */
    MyStore.AddressBean addressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_store_address);
        ButterKnife.bind(this);
        initToolBar();

        initListener();

    }


    private void initListener() {

        // The caller must supply this extra, since every later step dereferences addressBean
        // without a null check.
        addressBean = (MyStore.AddressBean) getIntent().getSerializableExtra("Address");

        // Created before initCityWheel because an empty cache makes that step send the request
        // immediately.
        getCityPresenter = new GetCityPresenter(new Model(), this);

//        设置转换后的城市名称为用户默认城市
        mTempCityName = addressBean.getProvince_name() + addressBean.getCity_name() + addressBean.getDistrict_name();
//        设置城市选择
        initCityWheel();
//        设置现有地址信息
        initViewEvent(addressBean);
    }

    /**
     * Shows the bean as it came in; this text equals mTempCityName, so saving without using the
     * picker keeps the bean's ids.
     */
    private void initViewEvent(MyStore.AddressBean addressBean) {
        tvAddressCity.setText(addressBean.getProvince_name() + addressBean.getCity_name() + addressBean.getDistrict_name());
        etAddressDetail.setText(addressBean.getAddress());
    }

    private void initCityWheel() {
        // A non-empty cached list is parsed right away; otherwise it arrives later through the
        // GetCity callback, and until then the picker lists stay empty.
        if (TextUtils.isEmpty(SpUtil.getLocalCity(context))) {
            GetCity();
        } else {
            initJsonData(SpUtil.getLocalCity(context));
        }
    }

    private void initToolBar() {
        tvToolbar.setText("公司地址");
        toolbar.setTitle("");
        tvRight.setText("确定");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Returns true for every item, but only the home arrow acts: it closes the screen without
     * calling setResult.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @OnClick({R.id.ll_address_city, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address_city:
                showCityPickerView();
                break;
            case R.id.tv_right:
                saveInfo();
                break;
        }
    }

    /**
     * Both a region and a street text are required; if either is empty a toast names what is
     * missing and nothing is returned.
     */
    private void saveInfo() {
        if (TextUtils.isEmpty(tvAddressCity.getText().toString())) {
            ToastUtil.toasts(context, "请选择城市");
            return;
        }
        if (TextUtils.isEmpty(etAddressDetail.getText().toString())) {
            ToastUtil.toasts(context, "请填写详细地址");
            return;
        }

        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        // Changed text means the picker was used, so ids and names come from the selected indexes.
        // Example: a bean opened as "A"+"B"+"C" gives "ABC"; picking another city changes the
        // text, and ids are read at mShengPosition and mShiPosition. Picking the original region
        // again restores "ABC" and leaves the bean's ids untouched.
        if (!mTempCityName.equals(tvAddressCity.getText().toString())) {
            // The selected city's district list is returned under "area" only when the region
            // changed; otherwise the bundle carries just "address".
            bundle.putSerializable("area",(Serializable)options1Items.get(mShengPosition).getCity().get(mShiPosition).getDistrict());
            addressBean.setProvince_id(options1Items.get(mShengPosition).getProvince_id());
            addressBean.setProvince_name(options1Items.get(mShengPosition).getProvince_name());
            addressBean.setCity_id(options1Items.get(mShengPosition).getCity().get(mShiPosition).getCity_id());
            addressBean.setCity_name(options1Items.get(mShengPosition).getCity().get(mShiPosition).getCity_name());
            // A city without districts clears the bean's district, as the picker shows "" for it.
            if (options1Items.get(mShengPosition).getCity().get(mShiPosition).getDistrict() != null
                    && !options1Items.get(mShengPosition).getCity().get(mShiPosition).getDistrict().isEmpty()) {
                // District ids are strings here and are parsed into the bean's int field, so each
                // must be a decimal integer or parseInt throws NumberFormatException.
                addressBean.setDistrict_id(Integer.parseInt(options1Items.get(mShengPosition).getCity().get(mShiPosition).getDistrict().get(mQuPosition).getDistrict_id()));
                addressBean.setDistrict_name(options1Items.get(mShengPosition).getCity().get(mShiPosition).getDistrict().get(mQuPosition).getDistrict_name());
            } else {
                addressBean.setDistrict_id(0);
                addressBean.setDistrict_name("");
            }
        }
        // The street text is written back whether or not the region changed.
        addressBean.setAddress(etAddressDetail.getText().toString());
        bundle.putSerializable("address", addressBean);
        intent.putExtras(bundle);
        // The calling screen must match result code 7777 to read the "address" and optional "area"
        // extras.
        setResult(7777, intent);
        finish();

    }

    /**
     * A new picker is built on every tap and preselects the stored indexes, so reopening it shows
     * the last choice or the bean's own region.
     */
    private void showCityPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(Act_Store_Address.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int shengIndex, int shiIndex, int quIndex, View v) {
                // Joins the three level texts with no separator; for a city without districts the
                // third part is "", giving province plus city. The indexes stored next are what
                // saveInfo reads.
                String city = options1Items.get(shengIndex).getPickerViewText()
                        + options2Items.get(shengIndex).get(shiIndex)
                        + options3Items.get(shengIndex).get(shiIndex).get(quIndex);
                mShengPosition = shengIndex;
                mShiPosition = shiIndex;
                mQuPosition = quIndex;
                tvAddressCity.setText(city);
            }
        })
                .setTitleText("")
                .setCancelColor(ContextCompat.getColor(context, R.color.gray_text))
                .setSubmitText("确认")
                .setSubmitColor(ContextCompat.getColor(context, R.color.theme))
                .setDividerColor(ContextCompat.getColor(context, R.color.theme))
                .setTextColorCenter(ContextCompat.getColor(context, R.color.theme))
                .setContentTextSize(16)
                .setSelectOptions(mShengPosition, mShiPosition, mQuPosition)
                .build();

        // The three lists must match in shape, one level-two list per province and one level-three
        // list per city, which initJsonData provides.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * View callback carrying the fetched list, distinct from the private no-argument GetCity that
     * sends the request. Only status "200" is accepted: the JSON is cached so later openings skip
     * the request, then parsed; any other status shows the server's message.
     */
    @Override
    public void GetCity(BaseObject<String> object) {
        if (object.getStatus().equals("200")) {
            cityJsonArrayList = object.getData();
            SpUtil.setLocalCity(context, cityJsonArrayList);
            initJsonData(cityJsonArrayList);
        } else {
            ToastUtil.toasts(context, object.getMsg());
        }
    }

    /**
     * Builds the picker lists from a JSON array of LocalCity objects. Example: a province with
     * cities X (districts d1, d2) and Y (none) adds [X, Y] to options2Items and [[d1, d2], [""]]
     * to options3Items.
     */
    private void initJsonData(String cityJsonArrayList) {
        List<LocalCity> mCitybeen = JSONObject.parseArray(cityJsonArrayList, LocalCity.class);

        /**
         * 添加省份数据
         */
        options1Items.clear();
        // Level one holds the LocalCity objects themselves; the selection listener labels them
        // through getPickerViewText.
        options1Items.addAll(mCitybeen);

        /**
         * 添加城市对应区县数据
         */
        for (int i = 0; i < mCitybeen.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            // Each province's getCity() is used without a null check, so the JSON must give every
            // province a city list.
            for (int j = 0; j < mCitybeen.get(i).getCity().size(); j++) {//遍历该省份的所有城市
                CityList.add(mCitybeen.get(i).getCity().get(j).getCity_name());//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (mCitybeen.get(i).getCity().get(j).getDistrict() != null && mCitybeen.get(i).getCity().get(j).getDistrict().size() != 0) {
                    for (int k = 0; k < mCitybeen.get(i).getCity().get(j).getDistrict().size(); k++) {//该城市对应地区所有数据
                        City_AreaList.add(mCitybeen.get(i).getCity().get(j).getDistrict().get(k).getDistrict_name());
                    }
                } else {
                    City_AreaList.add("");
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

//        设置省市区选中
        if (options1Items != null && !options1Items.isEmpty() && addressBean.getProvince_id() != null && addressBean.getCity_id() != null) {
            // Finds the bean's province by id and then its city by id to preselect them; the
            // district index is not searched and keeps its current value.
            first:
            for (int i = 0; i < options1Items.size(); i++) {
                if (options1Items.get(i).getProvince_id().equals(addressBean.getProvince_id())) {
                    mShengPosition = i;
                    for (int j = 0; j < options1Items.get(i).getCity().size(); j++) {
                        if (options1Items.get(i).getCity().get(j).getCity_id().equals(addressBean.getCity_id())) {
                            mShiPosition = j;
                            // Leaves both loops once the city is found.
                            break first;
                        }
                    }
                    // The province matched but no city id did, so searching stops with
                    // mShengPosition on that province and mShiPosition unchanged.
                    break;
                }
            }
        }
    }


    /**
     * Only tag 1, the failure report from GetCityPresenter, shows a toast; the success tag 0 is
     * ignored.
     */
    @Override
    public void DialogStatus(int tag, String msg) {
        if (tag == 1) {
            ToastUtil.toasts(context, msg);
        }
    }

    /**
     * Sends the city-list request with the token from PswdUtil; the reply comes back on the main
     * thread through the public GetCity callback.
     */
    private void GetCity() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PswdUtil.getTBSToken());
        getCityPresenter.GetCity(map);
    }
}
