/*
 * Opens an order's detail screen from the 全部 list and compares every field shown with the server's
 * record of that order, which the test fetches with data().orderDetail. Enum-like fields are
 * mapped to their labels inside the test, so the mapping itself is checked. The company list is
 * compared row by row, and so is the track list.
 */
package com.quavero.tbsbusinessplus.module.order;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.common.MyApplication;
import com.quavero.tbsbusinessplus.module.order.bean.CompanyListBean;
import com.quavero.tbsbusinessplus.module.order.bean.OrderDetail;
import com.quavero.tbsbusinessplus.module.order.bean.OrderTrackBean;
import com.quavero.tbsbusinessplus.module.order.ui.Act_Order_Detail;

import org.junit.Test;

/** The order detail opened from a row of the 全部 tab. */
public class OrderDetailTest extends OrderScreens {

    @Test
    public void theDetailShowsEveryFieldOfTheOrder() {
        // Setting the flag beforehand lets the tap open the detail directly; OrderPasswordTest
        // shows the password dialog coming first otherwise.
        MyApplication.IS_ORDER_PSWD = true;
        openMain();
        row(list(0), 2).performClick();
        // awaitStarted returns the intent the main screen fired; the detail is built from it, and
        // its content root is used for all lookups.
        View detail = screen(Act_Order_Detail.class, awaitStarted(main, Act_Order_Detail.class))
                .findViewById(android.R.id.content);
        OrderDetail order = data().orderDetail("3048");
        // The empty layout hides once the detail has loaded, so the checks below do not read blank
        // fields.
        await("detail", () -> !detail.findViewById(R.id.empty_layout).isShown());

        assertEquals("订单TB2405048", text(detail, R.id.tv_toolbar));
        assertEquals("已量房", text(detail, R.id.tv_status));
        assertEquals(order.getOwner_name() + " " + order.getCellphone(), text(detail, R.id.tv_owner_name));
        assertEquals(order.getDistrict_name(), text(detail, R.id.tv_house_region));
        assertEquals(order.getArea(), text(detail, R.id.tv_house_area));
        assertEquals(order.getLayout_name(), text(detail, R.id.tv_house_shape));
        assertEquals(order.getHouse_type(), text(detail, R.id.tv_house_type));
        assertEquals(order.getCommunity_name(), text(detail, R.id.tv_house_residential));
        assertEquals(order.getAddress(), text(detail, R.id.tv_house_address));
        assertEquals(order.getDecorate_style(), text(detail, R.id.tv_decoration_style));
        // Only "1" counts as having the key; any other value shows 无.
        assertEquals(order.getIs_get_key().equals("1") ? "有" : "无", text(detail, R.id.tv_decoration_key));
        // is_old_house is an index into the five labels; for example, "2" gives 毛坯房.
        assertEquals(new String[]{"新房", "旧房", "毛坯房", "简装房", "精装房"}[Integer.parseInt(order.getIs_old_house())],
                text(detail, R.id.tv_decoration_reform));
        // The budget is shown with 万 appended.
        assertEquals(order.getBudget() + "万", text(detail, R.id.tv_decoration_budget));
        assertEquals(order.getDecorate_type(), text(detail, R.id.tv_decoration_type));
        assertEquals(order.getLf_time(), text(detail, R.id.tv_decoration_measuretime));
        assertEquals(order.getDecorate_time(), text(detail, R.id.tv_decoration_decorationtime));
        assertEquals(order.getOrder_demand(), text(detail, R.id.tv_decoration_demand));
        RecyclerView companies = detail.findViewById(R.id.recycler_company);
        // Index 0 is null because company states start at 1; for example, state 3 gives 已量房.
        String[] labels = {null, "新订单", "未量房", "已量房", "已签单", "未签单"};
        for (int i = 0; i < order.getCompany_list().size(); i++) {
            CompanyListBean company = order.getCompany_list().get(i);
            // allText joins the visible TextViews of the row, so the company name and its state
            // label appear with no separator.
            assertEquals(company.getCompany_name() + labels[company.getState()], allText(row(companies, i)));
        }
        RecyclerView track = detail.findViewById(R.id.recycler_schedule);
        for (int i = 0; i < order.getOrder_track().size(); i++) {
            OrderTrackBean step = order.getOrder_track().get(i);
            assertEquals(step.getTitle(), text(row(track, i), R.id.tv_detail_status));
            assertEquals(step.getTime(), text(row(track, i), R.id.tv_detail_time));
        }
        // The first track row holds the most recent step, here the measure confirmation with its
        // feedback.
        assertEquals("确认量房：已上门量房，业主满意", text(row(track, 0), R.id.tv_detail_status));
    }
}
