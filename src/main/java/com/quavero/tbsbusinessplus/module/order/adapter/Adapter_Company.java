/*
 * Shows companies in a RecyclerView, one row per CompanyListBean, with the company name and a
 * status label chosen from the bean's integer state. The adapter keeps a reference to the list it
 * is given and reads it on every bind and count call. Changes the caller makes to that list
 * therefore appear only after the adapter is notified.
 */
package com.quavero.tbsbusinessplus.module.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.order.bean.CompanyListBean;

import java.util.List;

public class Adapter_Company extends RecyclerView.Adapter {

    public LayoutInflater layoutInflater;
    /**
     * Shared with the caller, not copied; its size is the row count.
     */
    private List<CompanyListBean> companyListBeanList;
    private Context context;

    public Adapter_Company(Context context, List<CompanyListBean> companyListBeanList) {
        this.context = context;
        this.companyListBeanList = companyListBeanList;
        // The inflater is built once from the given context and reused for every row.
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one layout is used, whatever the viewType. attachToRoot is false because
        // RecyclerView attaches the row itself.
        return new CompanyHolder(layoutInflater.inflate(R.layout.recycle_detail_company, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only creates CompanyHolder, so this check always passes here.
        if (holder instanceof CompanyHolder){
            CompanyHolder companyHolder = (CompanyHolder) holder;
            companyHolder.tvCompanyName.setText(companyListBeanList.get(position).getCompany_name());
            // Integer state codes 1 to 5 map to fixed labels. Any other code clears the status
            // view, so a reused row does not keep the label of its previous company.
            if (companyListBeanList.get(position).getState() == 1){
                companyHolder.tvCompanyStatus.setText("新订单");
            }else if (companyListBeanList.get(position).getState() == 2){
                companyHolder.tvCompanyStatus.setText("未量房");
            }else if (companyListBeanList.get(position).getState() == 3){
                companyHolder.tvCompanyStatus.setText("已量房");
            }else if (companyListBeanList.get(position).getState() == 4){
                companyHolder.tvCompanyStatus.setText("已签单");
            }else if (companyListBeanList.get(position).getState() == 5){
                companyHolder.tvCompanyStatus.setText("未签单");
            }else {
                companyHolder.tvCompanyStatus.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per list entry with no header or footer; an empty list shows nothing.
        return companyListBeanList.size();
    }

    class CompanyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_company_name)
        TextView tvCompanyName;
        @BindView(R.id.tv_company_status)
        TextView tvCompanyStatus;

        public CompanyHolder(View view) {
            super(view);
            // Assigns the two annotated TextViews from the inflated row view.
            ButterKnife.bind(this, view);
        }
    }
}
