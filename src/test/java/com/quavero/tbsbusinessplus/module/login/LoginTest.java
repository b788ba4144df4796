/*
 * Tests each sign-in path to the main screen: an SMS code, a password, WeChat, and a forgotten
 * password replaced after an SMS check. Each test starts at the login screen reached through
 * Act_Welcome, or opens a login screen directly, and types and taps as a user would. The real SMS
 * code is read from the fake server. Once Act_Main is started, SpUtil is checked for the user id,
 * company, login type and account that the path stored.
 */
package com.quavero.tbsbusinessplus.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.login.ui.Act_Forget_Pswd;
import com.quavero.tbsbusinessplus.module.login.ui.Act_Forget_Tele;
import com.quavero.tbsbusinessplus.module.login.ui.Act_Login_Pswd;
import com.quavero.tbsbusinessplus.module.login.ui.Act_Login_Tele;
import com.quavero.tbsbusinessplus.module.main.ui.Act_Main;
import com.quavero.tbsbusinessplus.utils.PswdUtil;
import com.quavero.tbsbusinessplus.utils.SpUtil;

import org.junit.Test;

import java.time.Duration;

import server.Data;

/** The sign-in jobs: SMS code, password, WeChat and a forgotten password. */
public class LoginTest extends LoginAppTest {

    @Test
    public void smsCodeLoginStoresTheUserAndOpensMain() {
        Act_Login_Tele login = loginScreen();
        // A number of only ten digits leaves the SMS button disabled.
        type(login, R.id.et_account, "1380000000");
        assertFalse(login.findViewById(R.id.btn_sms).isEnabled());
        type(login, R.id.et_account, Data.CELLPHONE);
        tap(login, R.id.btn_sms);

        awaitToast("验证码已发送");
        // During the countdown the button shows the remaining seconds and stays disabled.
        assertTrue(text(login, R.id.btn_sms).matches("还剩\\d+秒"));
        assertFalse(login.findViewById(R.id.btn_sms).isEnabled());
        // Running the looper 60 seconds ahead ends the countdown, so the button is enabled again
        // and shows its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(login, R.id.btn_sms));
        assertTrue(login.findViewById(R.id.btn_sms).isEnabled());

        type(login, R.id.et_sms, data().smsCode(Data.CELLPHONE));
        tap(login, R.id.btn_login);
        awaitStarted(login, Act_Main.class);
        assertEquals("10001", SpUtil.getUserId(app()));
        assertEquals(Data.COMPANY_ID, SpUtil.getCompanyId(app()));
        // The SMS path stores login type "3". The password path stores "1" and WeChat stores "2".
        assertEquals("3", SpUtil.getUserLoginType(app()));
        assertEquals(Data.CELLPHONE, SpUtil.getUserLoginAccount(app()));
        // Binding the push id happens after Act_Main starts, so the test polls for it.
        await("push bound", () -> data().devices(Data.COMPANY_ID).contains(SpUtil.getJPushId(app())));
    }

    @Test
    public void passwordLoginOpensMainAndSwitchesWithTheSmsScreen() {
        Act_Login_Tele tele = loginScreen();
        tap(tele, R.id.tv_right);
        Act_Login_Pswd login = open(Act_Login_Pswd.class, awaitStarted(tele, Act_Login_Pswd.class));
        // Switching to the password screen finishes the SMS screen.
        assertTrue(tele.isFinishing());
        TextView pswd = login.findViewById(R.id.et_pswd);
        // Each tap of the eye toggles the password field between plain text and hidden dots.
        tap(login, R.id.cb_see);
        assertFalse(pswd.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(login, R.id.cb_see);
        assertTrue(pswd.getTransformationMethod() instanceof PasswordTransformationMethod);

        // An account name that is not a cellphone is accepted too.
        type(login, R.id.et_account, "hongyu");
        type(login, R.id.et_pswd, Data.PASSWORD);
        tap(login, R.id.btn_login);
        awaitStarted(login, Act_Main.class);
        assertEquals("10001", SpUtil.getUserId(app()));
        assertEquals("1", SpUtil.getUserLoginType(app()));

        // A second password screen, with no intent, leads back to the SMS screen through its right
        // button.
        Act_Login_Pswd again = open(Act_Login_Pswd.class, null);
        tap(again, R.id.tv_right);
        awaitStarted(again, Act_Login_Tele.class);
    }

    @Test
    public void weChatLoginOnEitherScreenOpensMain() {
        System.setProperty("umeng.wx.unionid", Data.UNIONID);
        Act_Login_Tele tele = loginScreen();
        tap(tele, R.id.iv_third_weixin);
        awaitStarted(tele, Act_Main.class);
        assertEquals("2", SpUtil.getUserLoginType(app()));
        assertEquals(Data.UNIONID, SpUtil.getUserLoginAccount(app()));

        // The stored user is cleared, so the user id checked below can only come from the second
        // sign-in.
        SpUtil.setCleanUser(app());
        Act_Login_Pswd pswd = open(Act_Login_Pswd.class, null);
        tap(pswd, R.id.iv_third_weixin);
        awaitStarted(pswd, Act_Main.class);
        assertEquals("10001", SpUtil.getUserId(app()));
    }

    @Test
    public void aForgottenPasswordIsReplacedAfterAnSmsCheck() {
        Act_Login_Tele tele = loginScreen();
        tap(tele, R.id.tv_right);
        Act_Login_Pswd login = open(Act_Login_Pswd.class, awaitStarted(tele, Act_Login_Pswd.class));
        tap(login, R.id.tv_forgetpswd);
        Act_Forget_Tele forget = open(Act_Forget_Tele.class, awaitStarted(login, Act_Forget_Tele.class));
        type(forget, R.id.et_account, Data.CELLPHONE);
        tap(forget, R.id.btn_sms);
        awaitToast("验证码已发送");
        assertTrue(text(forget, R.id.btn_sms).matches("还剩\\d+秒"));
        type(forget, R.id.et_sms, data().smsCode(Data.CELLPHONE));
        tap(forget, R.id.btn_next);
        Act_Forget_Pswd reset = open(Act_Forget_Pswd.class, awaitStarted(forget, Act_Forget_Pswd.class));
        // Moving on to the reset step finishes the screen where the code was entered.
        assertTrue(forget.isFinishing());
        type(reset, R.id.et_pswd, "654321");
        tap(reset, R.id.btn_true);
        awaitToast("密码修改成功");
        assertTrue(reset.isFinishing());

        // The password screen opened earlier is still in use. The old password is now refused and
        // only the new one leads to Act_Main.
        type(login, R.id.et_account, Data.CELLPHONE);
        type(login, R.id.et_pswd, Data.PASSWORD);
        tap(login, R.id.btn_login);
        awaitToast("账号或密码错误");
        type(login, R.id.et_pswd, "654321");
        tap(login, R.id.btn_login);
        awaitStarted(login, Act_Main.class);
        // After this sign-in the stored login account is the MD5 of the password used, so it must
        // match the new password's hash and not the old one's.
        assertEquals(PswdUtil.md5("654321"), SpUtil.getUserLoginAccount(app()));
        assertNotEquals(PswdUtil.md5(Data.PASSWORD), SpUtil.getUserLoginAccount(app()));
    }
}
