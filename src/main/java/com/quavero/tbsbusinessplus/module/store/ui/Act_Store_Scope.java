/*
 * Lets the user toggle decoration categories in two grids, one for the list passed as "Private"
 * and one for "Public", and returns both lists with their selection flags. Each list is copied
 * into an ArrayList that its adapter displays and that the tap handlers change in place, flipping
 * is_selected between 0 and 1. Confirming counts the selected items across both lists. An empty
 * selection is refused with a toast; otherwise the full lists are returned under lowercase keys
 * with result code 7777.
 */
package com.quavero.tbsbusinessplus.module.store.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.store.adapter.Adapter_ScopePrivate;
import com.quavero.tbsbusinessplus.module.store.adapter.Adapter_ScopePublic;
import com.quavero.tbsbusinessplus.module.store.bean.MyStore;
import com.wolf.frame.base.BaseActivity;
import com.wolf.frame.base.inter.OnItemClickListener;
import com.wolf.frame.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/***
 网点--装修类型
 ***/
public class Act_Store_Scope extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar)
    TextView tvToolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerview_private)
    RecyclerView recyclerviewPrivate;
    @BindView(R.id.recyclerview_public)
    RecyclerView recyclerviewPublic;

    /**
     * Working copies that the adapters display and the tap handlers edit. They are returned whole,
     * not just the selected entries.
     */
    private ArrayList<MyStore.HomeImprovementBean> homeImprovementBeanArrayList = new ArrayList<>();
    private ArrayList<MyStore.ToolImprovementBean> toolImprovementBeanArrayList = new ArrayList<>();
    Adapter_ScopePrivate adapterScopePrivate;
    Adapter_ScopePublic adapterScopePublic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_store_scope);
        ButterKnife.bind(this);

        initToolBar();
        initListener();

    }

    //=========数据处理===========
    private void initListener() {
        // Both extras must be present, because addAll on a null list throws NullPointerException.
        List<MyStore.HomeImprovementBean> homeImprovementList = (List<MyStore.HomeImprovementBean>) getIntent().getSerializableExtra("Private");
        List<MyStore.ToolImprovementBean> toolImprovementList = (List<MyStore.ToolImprovementBean>) getIntent().getSerializableExtra("Public");

        homeImprovementBeanArrayList.clear();
        homeImprovementBeanArrayList.addAll(homeImprovementList);
        recyclerviewPrivate.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        adapterScopePrivate = new Adapter_ScopePrivate(context, homeImprovementBeanArrayList);
        recyclerviewPrivate.setAdapter(adapterScopePrivate);
        toolImprovementBeanArrayList.clear();
        toolImprovementBeanArrayList.addAll(toolImprovementList);
        recyclerviewPublic.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        adapterScopePublic = new Adapter_ScopePublic(context, toolImprovementBeanArrayList);
        recyclerviewPublic.setAdapter(adapterScopePublic);

        adapterScopePrivate.setOnItemClickListener(new com.wolf.frame.base.inter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, Integer position) {
                // A flag of 1 becomes 0 and any other value becomes 1, so an unknown flag counts
                // as unselected and is switched on by a tap. The whole grid is then redrawn.
                if (homeImprovementBeanArrayList.get(position).getIs_selected() == 1) {
                    homeImprovementBeanArrayList.get(position).setIs_selected(0);
                } else {
                    homeImprovementBeanArrayList.get(position).setIs_selected(1);
                }
                adapterScopePrivate.notifyDataSetChanged();
            }
        });

        adapterScopePublic.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, Integer position) {
                // Same toggle as the private grid, applied to the public list and its adapter.
                if (toolImprovementBeanArrayList.get(position).getIs_selected() == 1) {
                    toolImprovementBeanArrayList.get(position).setIs_selected(0);
                } else {
                    toolImprovementBeanArrayList.get(position).setIs_selected(1);
                }
                adapterScopePublic.notifyDataSetChanged();
            }
        });
    }

    //=========顶部的处理===========
    private void initToolBar() {
        tvToolbar.setText("装修类型");
        toolbar.setTitle("");
        tvRight.setText("确定");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    //开启功能键
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow acts; returning true consumes every menu selection.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        // Counts selected items across both lists. For example, two private and zero public
        // selections give size 2 and the lists are returned, while zero in both shows the toast
        // and keeps the screen open.
        int size = 0;
        for (int i = 0; i < homeImprovementBeanArrayList.size(); i++) {
            if (homeImprovementBeanArrayList.get(i).getIs_selected() == 1) {
                size++;
            }
        }
        for (int j = 0; j < toolImprovementBeanArrayList.size(); j++) {
            if (toolImprovementBeanArrayList.get(j).getIs_selected() == 1) {
                size++;
            }
        }
        if (size == 0) {
            ToastUtil.toasts(context, "至少选择一项~");
        } else {
            Bundle bundle = new Bundle();
            Intent intent = new Intent();
            // ArrayList is Serializable, so the lists are stored as they are, under "private" and
            // "public", in lowercase unlike the incoming keys.
            bundle.putSerializable("private", homeImprovementBeanArrayList);
            bundle.putSerializable("public", toolImprovementBeanArrayList);
            intent.putExtras(bundle);
            setResult(7777, intent);
            finish();
        }
    }

}
