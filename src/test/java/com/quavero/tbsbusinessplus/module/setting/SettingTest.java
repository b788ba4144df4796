/*
 * Tests Act_User_Setting, which the field initializer builds anew for every test because JUnit
 * creates a new instance per test. Rows are reached through row(), which scrolls first so the view
 * holder exists. Row 0 leads to suggestions, rows 1 to 4 to web pages, row 5 to closing the
 * account, and row 6 shows the version. Screens started from a row are rebuilt from their intent
 * with Robolectric.
 */
package com.quavero.tbsbusinessplus.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavero.tbsbusinessplus.AppTest;
import com.quavero.tbsbusinessplus.R;
import com.quavero.tbsbusinessplus.module.setting.ui.Act_User_Killme;
import com.quavero.tbsbusinessplus.module.setting.ui.Act_User_Setting;
import com.quavero.tbsbusinessplus.module.setting.ui.Act_User_Suggest;
import com.quavero.tbsbusinessplus.module.webview.Act_X5Webview;
import com.quavero.tbsbusinessplus.widget.Dialog_Title;
import com.wolf.frame.control.SystemTool;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Act_User_Setting's rows and the screens they open: suggestion, web pages, closing the account. */
public class SettingTest extends AppTest {

    private final Act_User_Setting setting = Robolectric.buildActivity(Act_User_Setting.class).setup().get();

    /**
     * The row is scrolled into view first, because off-screen positions have no view holder.
     */
    private RecyclerView.ViewHolder row(int row) {
        RecyclerView list = setting.findViewById(R.id.recyclerview);
        list.scrollToPosition(row);
        await("row " + row, () -> list.findViewHolderForAdapterPosition(row) != null);
        return list.findViewHolderForAdapterPosition(row);
    }

    /** Opens the suggestion screen from row 0 and sends the text. */
    private Act_User_Suggest suggest(String text) {
        // Signs in before tapping, and the server records the suggestion under the signed-in
        // user's id.
        signedIn();
        row(0).itemView.performClick();
        Intent started = awaitStarted(setting, Act_User_Suggest.class);
        Act_User_Suggest suggest = Robolectric.buildActivity(Act_User_Suggest.class, started).setup().get();
        ((EditText) suggest.findViewById(R.id.et_suggest)).setText(text);
        suggest.findViewById(R.id.btn_suggest).performClick();
        return suggest;
    }

    @Test
    public void aSuggestionIsKeptByTheServerAndTheScreenCloses() {
        // Leading and trailing spaces are trimmed before sending, as the stored text shows.
        Act_User_Suggest suggest = suggest("  订单列表希望能按时间筛选 ");

        awaitToast("提交成功，感谢您的反馈");
        assertTrue(suggest.isFinishing());
        assertEquals(1, data().suggestions().size());
        // Each stored suggestion is a pair of user id and text.
        assertEquals("10001", data().suggestions().get(0)[0]);
        assertEquals("订单列表希望能按时间筛选", data().suggestions().get(0)[1]);
    }

    @Test
    public void anEmptySuggestionIsRefused() {
        // A text of only spaces counts as empty once trimmed, so nothing reaches the server and
        // the screen stays open.
        Act_User_Suggest suggest = suggest("   ");

        awaitToast("请输入反馈内容");
        assertFalse(suggest.isFinishing());
        assertTrue(data().suggestions().isEmpty());
    }

    @Test
    public void pageRowsOpenTheirWebPagesAndTheLastRowShowsTheVersion() {
        // Rows 1 to 4 open the web view in this order, each with its title extra and an address
        // ending in its path.
        String[][] pages = {{"关于我们", "/introduce"}, {"隐私协议", "/privacy.html"},
                {"用户协议", "/agreement.html"}, {"服务条款", "/terms.html"}};
        for (int i = 0; i < pages.length; i++) {
            row(i + 1).itemView.performClick();
            Intent web = awaitStarted(setting, Act_X5Webview.class);
            assertEquals(pages[i][0], web.getStringExtra("title"));
            assertTrue(web.getStringExtra("url").endsWith(pages[i][1]));
        }
        // Row 6 shows the installed version name.
        TextView version = row(6).itemView.findViewById(R.id.tv_item_desc);
        assertEquals(SystemTool.getAppVersionName(setting), version.getText().toString());
    }

    @Test
    public void closingTheAccountAsksThenShowsHow() {
        signedIn();
        // Row 5 asks for confirmation in a Dialog_Title before anything is started.
        row(5).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof Dialog_Title && dialog.isShowing());
        assertEquals("销户管理", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());

        // Only after the agree button is tapped does the account-closing screen start.
        Intent started = awaitStarted(setting, Act_User_Killme.class);
        Act_User_Killme killme = Robolectric.buildActivity(Act_User_Killme.class, started).setup().get();
        assertEquals("销户管理", ((TextView) killme.findViewById(R.id.tv_toolbar)).getText().toString());
        assertTrue(((TextView) killme.findViewById(R.id.tv_killme_steps)).getText().toString().contains("销户"));
    }
}
