/*
 * Robolectric tests of sign-in, run through a Host that taps views by id name and waits for
 * conditions. The main-path test reads the SMS code the test backend issued and checks that the
 * main and mine tabs then show the user. The refusal test walks through each rejected input. The
 * last test calls the operator and phone-number helpers directly. Session state lives in the
 * "user_info" preferences, which the assertions read back.
 */
package cn.selsafen.celldataking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.selsafen.celldataking.common.RegexUtils;
import cn.selsafen.celldataking.common.SpUtils;
import cn.selsafen.celldataking.ui.Activity.LoginActivity;
import cn.selsafen.celldataking.ui.Activity.MainActivity;
import cn.selsafen.celldataking.ui.Activity.ServiceAgreementActivity;
import cn.selsafen.celldataking.utils.OperatorUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    /**
     * Tapping tv_details on the main screen with no session leads to the login screen; each UI
     * test here starts from there.
     */
    private static Host openLogin() {
        Host host = new Host();
        host.tap("tv_details");
        host.until(() -> host.top() instanceof LoginActivity);
        return host;
    }

    @Test
    public void signsInWithTheSmsCodeAndTheCallingTabsShowTheUser() {
        Host host = openLogin();
        // The agreement screen is opened and left with its back button first, so the rest of the
        // test also shows that login works after returning.
        host.tap("tv_agreement");
        host.until(() -> host.top() instanceof ServiceAgreementActivity);
        host.tap("imgbtn_back");
        host.until(() -> host.top() instanceof LoginActivity);

        host.type("et_phone", "13912345678");
        host.tap("btn_verfy");
        host.until(() -> "验证码已发送!".equals(ShadowToast.getTextOfLatestToast()));
        // Right after a code is sent, the button is disabled and its text ends with the
        // seconds-left suffix.
        assertFalse("the code button counts down", host.view("btn_verfy").isEnabled());
        assertTrue(host.text("btn_verfy").endsWith("秒后再获取"));
        // The code comes from the test backend's record for this number, so the login succeeds
        // only if the app requested it for the same number.
        host.type("et_code", backend.lastSmsCode("13912345678"));
        host.tap("btn_login");

        host.until(() -> host.top() instanceof MainActivity && "710".equals(host.text("tv_remain")));
        // After login the preferences hold the number as user_name and a non-empty token_key.
        assertEquals("13912345678", SpUtils.getSpString("user_info", "user_name", ""));
        assertFalse(SpUtils.getSpString("user_info", "token_key", "").isEmpty());
        assertEquals("710", host.text("tv_total"));
        assertEquals("100%", host.text("tv_progress"));
        host.tap("rb_mine");
        host.until(() -> "710M".equals(host.text("tv_flow")));
        // The phone is masked: the first three and last four digits are kept and the middle four
        // become stars.
        assertEquals("139****5678", host.text("tv_phone"));
        assertEquals("移动用户", host.text("tv_operator"));
    }

    @Test
    public void refusesAnEmptyOrMalformedPhoneAnEmptyCodeAndAWrongCode() {
        Host host = openLogin();
        // With an empty field the toast appears at once, so no wait is needed; the malformed
        // number below is checked by polling.
        host.tap("btn_verfy");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        host.type("et_phone", "12345");
        host.tap("btn_verfy");
        host.until(() -> "手机号输入错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("no countdown for a refused number", host.view("btn_verfy").isEnabled());

        host.type("et_phone", "13912345678");
        host.tap("btn_login");
        host.until(() -> "手机号或验证码不能为空".equals(ShadowToast.getTextOfLatestToast()));

        host.tap("btn_verfy");
        host.until(() -> backend.lastSmsCode("13912345678") != null);
        // Picks a code that must differ from the issued one: if the backend sent "000000" the test
        // types "111111", otherwise "000000".
        String wrong = backend.lastSmsCode("13912345678").equals("000000") ? "111111" : "000000";
        host.type("et_code", wrong);
        host.tap("btn_login");
        host.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.top() instanceof LoginActivity);
        // A refused code leaves no token behind.
        assertTrue(SpUtils.getSpString("user_info", "token_key", "").isEmpty());
    }

    @Test
    public void mapsNumbersToTheirOperators() {
        assertEquals("移动", OperatorUtils.execute("13912345678"));
        assertEquals("移动", OperatorUtils.execute("19812345678"));
        assertEquals("联通", OperatorUtils.execute("13012345678"));
        assertEquals("联通", OperatorUtils.execute("18612345678"));
        assertEquals("电信", OperatorUtils.execute("18912345678"));
        // Checked next to the plain 13x cases: a number starting 1349 is expected to map to 电信.
        assertEquals("电信", OperatorUtils.execute("13491234567"));
        assertEquals("未知", OperatorUtils.execute("12345"));
        assertEquals("未知", OperatorUtils.execute(""));
        // isMobileExact wants eleven digits and an accepted prefix: 199 passes, while ten digits
        // or a 129 prefix fail.
        assertTrue(RegexUtils.isMobileExact("19912345678"));
        assertFalse(RegexUtils.isMobileExact("1391234567"));
        assertFalse(RegexUtils.isMobileExact("12912345678"));
    }
}
