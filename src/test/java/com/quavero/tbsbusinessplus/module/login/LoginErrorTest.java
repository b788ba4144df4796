/*
 * Tests that refused sign-ins leave the user signed out: a wrong SMS code, a wrong password, a
 * WeChat account the server does not know, a missing WeChat, a wrong request token, and an SMS
 * code asked for an unregistered cellphone. Each test drives a sign-in screen with the shared type
 * and tap helpers, waits for the toast the server's answer produces, and then checks that no
 * screen was started and no user id was stored. The last test instead checks that the server kept
 * no code for that cellphone.
 */
package com.quavero.tbsbusinessplus.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.aamodel.Model;
import com.quavero.tbsbusinessplus.module.login.presenter.impl.LoginPswdPresenter;
import com.quavero.tbsbusinessplus.module.login.ui.Act_Forget_Tele;
import com.quavero.tbsbusinessplus.module.login.ui.Act_Login_Pswd;
import com.quavero.tbsbusinessplus.module.login.ui.Act_Login_Tele;
import com.quavero.tbsbusinessplus.utils.PswdUtil;
import com.quavero.tbsbusinessplus.utils.SpUtil;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import server.Data;

/** Refused sign-ins: the screen shows the server's message and nobody is signed in. */
public class LoginErrorTest extends LoginAppTest {

    /**
     * The test treats an empty stored user id as meaning nobody is signed in.
     */
    private static void assertStaysSignedOut(Activity screen) {
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", SpUtil.getUserId(app()));
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        Act_Login_Tele login = loginScreen();
        type(login, R.id.et_account, Data.CELLPHONE);
        tap(login, R.id.btn_sms);
        awaitToast("验证码已发送");
        String code = data().smsCode(Data.CELLPHONE);
        // Keeps the first five characters of the real code and replaces the sixth with a different
        // digit, so the code is always wrong. For example, 123450 becomes 123451, and 123456
        // becomes 123450. The code must be at least six characters long.
        type(login, R.id.et_sms, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        tap(login, R.id.btn_login);

        awaitToast("验证码错误");
        assertStaysSignedOut(login);
    }

    @Test
    public void aWrongPasswordIsRefused() {
        Act_Login_Pswd login = open(Act_Login_Pswd.class, null);
        type(login, R.id.et_account, Data.CELLPHONE);
        type(login, R.id.et_pswd, "1234567");
        tap(login, R.id.btn_login);

        awaitToast("账号或密码错误");
        assertStaysSignedOut(login);
    }

    @Test
    public void aWeChatAccountTheServerDoesNotKnowIsRefused() {
        // The property must be set before the screen opens. The union id used here is one the test
        // expects the server not to know.
        System.setProperty("umeng.wx.unionid", Data.FREE_UNIONID);
        Act_Login_Tele login = loginScreen();
        tap(login, R.id.iv_third_weixin);

        awaitToast("该微信未绑定账号");
        assertStaysSignedOut(login);
    }

    @Test
    public void withoutWeChatTheScreenSaysSo() {
        Act_Login_Pswd login = open(Act_Login_Pswd.class, null);
        tap(login, R.id.iv_third_weixin);

        awaitToast("未安装微信");
        assertStaysSignedOut(login);
    }

    @Test
    public void aRequestWithAnotherTokenIsRefused() {
        Act_Login_Pswd login = open(Act_Login_Pswd.class, null);
        Map<String, Object> map = new HashMap<>();
        // Sends the same fields as a password sign-in, but with the MD5 of a different string as
        // the token, so only the token check can fail.
        map.put("token", PswdUtil.md5("another app"));
        map.put("user_name", Data.CELLPHONE);
        map.put("password", PswdUtil.md5(Data.PASSWORD));
        map.put("client_type", "1");
        map.put("device_id", SpUtil.getJPushId(app()));
        // The presenter is called directly with this map, so the screen's own fields are not used.
        new LoginPswdPresenter(new Model(), login).LoginPswd(map);

        awaitToast("token验证失败，请更新应用或校准手机时间");
        assertStaysSignedOut(login);
    }

    @Test
    public void anUnknownCellphoneGetsNoCode() {
        Act_Forget_Tele forget = open(Act_Forget_Tele.class, null);
        type(forget, R.id.et_account, Data.FREE_CELLPHONE);
        tap(forget, R.id.btn_sms);

        awaitToast("该手机号未注册");
        // No code was stored for the unregistered cellphone, so none was sent.
        assertNull(data().smsCode(Data.FREE_CELLPHONE));
    }
}
