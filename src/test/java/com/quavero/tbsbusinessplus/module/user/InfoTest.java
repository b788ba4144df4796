/*
 * Tests Act_User_Info as user 10002 with nothing bound: the rows read from SpUtil, binding a phone
 * through Act_User_BindTele with an SMS code the test server records, and binding WeChat with a
 * unionid set as a system property. openInfo must run first, since row() and bind() read the
 * activity it builds. Outcomes are checked both on screen and in the server's data.
 */
package com.quavero.tbsbusinessplus.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavero.tbsbusinessplus.AppTest;
import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.user.ui.Act_User_BindTele;
import com.quavero.tbsbusinessplus.module.user.ui.Act_User_Info;
import com.quavero.tbsbusinessplus.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Data;

/** Act_User_Info: the list of the stored user, and binding a phone or WeChat to account 10002. */
public class InfoTest extends AppTest {

    private Act_User_Info info;

    /** Account 10002 signed in (nothing bound), with its personal info open. */
    private void openInfo() {
        // Both checks at 0 leave the phone and WeChat rows reading 未绑定.
        SpUtil.setUserId(app(), "10002");
        SpUtil.setCompanyId(app(), Data.COMPANY_ID);
        SpUtil.setNickname(app(), "鸿宇小李");
        SpUtil.setCellPhoneCheck(app(), "0");
        SpUtil.setWechatCheck(app(), "0");
        info = Robolectric.buildActivity(Act_User_Info.class).setup().get();
    }

    private RecyclerView.ViewHolder row(int row) {
        RecyclerView list = info.findViewById(R.id.recyclerview);
        // Waits until the list has bound a holder for this position, which only exists after
        // layout.
        await("row " + row, () -> list.findViewHolderForAdapterPosition(row) != null);
        return list.findViewHolderForAdapterPosition(row);
    }

    private String value(int row) {
        return ((TextView) row(row).itemView.findViewById(R.id.tv_item_desc)).getText().toString();
    }

    /** Opens Act_User_BindTele from the phone row, asks for a code and binds with it or a wrong one. */
    private Act_User_BindTele bind(boolean rightCode) {
        // Row 1 is the phone row; its tap starts Act_User_BindTele, built here from the started
        // intent.
        row(1).itemView.performClick();
        Intent started = awaitStarted(info, Act_User_BindTele.class);
        Act_User_BindTele bind = Robolectric.buildActivity(Act_User_BindTele.class, started).setup().get();
        ((EditText) bind.findViewById(R.id.et_account)).setText(Data.FREE_CELLPHONE);
        bind.findViewById(R.id.btn_sms).performClick();
        // The server records the code it sends, so the test reads it from the server's data.
        await("sms code", () -> data().smsCode(Data.FREE_CELLPHONE) != null);
        String code = data().smsCode(Data.FREE_CELLPHONE);
        ((EditText) bind.findViewById(R.id.et_sms)).setText(rightCode ? code : code.equals("000000") ? "111111" : "000000");
        // The bind button must be enabled once phone and code are filled in.
        assertTrue(bind.findViewById(R.id.btn_bind).isEnabled());
        bind.findViewById(R.id.btn_bind).performClick();
        return bind;
    }

    @Test
    public void bindingAPhoneReturns6666AndTheListShowsTheNumber() {
        openInfo();
        assertEquals("鸿宇小李", value(0));
        assertEquals("未绑定", value(1));
        Act_User_BindTele bind = bind(true);

        awaitToast("绑定成功");
        assertTrue(bind.isFinishing());
        assertEquals(6666, shadowOf(bind).getResultCode());
        assertEquals(Data.FREE_CELLPHONE, data().userInfo("10002").getCellphone());
        // Handing the 6666 result back to the info screen makes row 1 show the bound number.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, 6666, null);
        assertEquals(Data.FREE_CELLPHONE, value(1));
    }

    @Test
    public void aWrongCodeIsRefusedAndNothingIsBound() {
        openInfo();
        Act_User_BindTele bind = bind(false);

        awaitToast("验证码错误");
        assertFalse(bind.isFinishing());
        // The server still marks the phone as unbound.
        assertEquals("0", data().userInfo("10002").getCellphone_check());
    }

    @Test
    public void bindingWeChatSendsTheUnionidAndTheListShowsBound() {
        // Set before the screen opens; a WeChat login with this unionid afterwards finds the
        // account bound.
        System.setProperty("umeng.wx.unionid", Data.FREE_UNIONID);
        openInfo();
        assertEquals("未绑定", value(2));
        row(2).itemView.performClick();

        await("bound", () -> "已绑定".equals(value(2)));
        assertEquals("1", data().userInfo("10002").getWechat_check());
        assertEquals("1", data().loginWX(Data.FREE_UNIONID).getWechat_check());
    }

    @Test
    public void aUnionidOfAnotherAccountGetsTheServersMessage() {
        // A unionid already held by another account: the server's refusal is shown and the row
        // stays 未绑定.
        System.setProperty("umeng.wx.unionid", Data.UNIONID);
        openInfo();
        row(2).itemView.performClick();

        awaitToast("该微信已绑定其他账号");
        assertEquals("未绑定", value(2));
    }
}
