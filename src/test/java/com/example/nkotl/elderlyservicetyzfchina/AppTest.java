/*
 * Robolectric tests that drive each screen through its real views. They build activities from
 * intents, click, fill text fields, and then wait on toasts, dialogs, list rows or server state.
 * Helpers open screens with a "data" bundle shaped as the router builds it, read row order
 * numbers, and fill forms in a fixed field order. The order numbers, amounts and messages asserted
 * are the server replies the tests expect.
 */
package com.example.nkotl.elderlyservicetyzfchina;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.Observable;

import com.example.nkotl.elderlyservicetyzfchina.base.utils.ConstUtils;
import com.example.nkotl.elderlyservicetyzfchina.common.router.WebViewActivity;
import com.example.nkotl.elderlyservicetyzfchina.loginAndregister.login.ui.supplement.address.AddressBean;
import com.example.nkotl.elderlyservicetyzfchina.servicepersion.serviceinfo.ServiceInfoOneActivity;
import com.example.nkotl.elderlyservicetyzfchina.setting.aboutus.AboutUsActivity;
import com.example.nkotl.elderlyservicetyzfchina.setting.bean.PassWordBean;
import com.example.nkotl.elderlyservicetyzfchina.setting.changepassword.ChangePasswordActivity;
import com.example.nkotl.elderlyservicetyzfchina.setting.entity.CommonEntityActivity;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.IndentActivity;
import com.example.nkotl.elderlyservicetyzfchina.shopping.indent.IndentInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

public class AppTest extends StandInTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * ToastUtil shows toasts through App.app, where ShadowToast sees them; server replies arrive
     * in a later main-thread post, hence the wait.
     */
    private static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Wraps one key and value in the "data" extra, the same shape NikoyoRouter.jump produces, so
     * screens read it as if routed; setup() runs the lifecycle through onCreate.
     */
    private static <T extends Activity> T open(Class<T> type, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return Robolectric.buildActivity(type, new Intent().putExtra("data", bundle)).setup().get();
    }

    private static ViewGroup rows(Activity activity) {
        return activity.findViewById(R.id.rv_indent_list);
    }

    /**
     * Compares the exact sequence of order numbers in the list's child views, so both order and
     * count matter; a missing or extra row keeps the condition false.
     */
    private static void awaitRows(Activity activity, String... orders) throws InterruptedException {
        await(() -> {
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < rows(activity).getChildCount(); i++) {
                // substring(4) drops the four-character prefix "订单号：" that IndentAdapter.show
                // writes, e.g. "订单号：DD1001" becomes "DD1001".
                shown.add(((TextView) rows(activity).getChildAt(i).findViewById(R.id.tv_order_num)).getText().toString().substring(4));
            }
            return shown.equals(List.of(orders));
        });
    }

    /**
     * Opens the order list under the launcher's first label and waits for the two unpaid orders it
     * starts with.
     */
    private static IndentActivity openOrders() throws InterruptedException {
        IndentActivity activity = open(IndentActivity.class, "indentName", "购物订单");
        awaitRows(activity, "DD1001", "DD1002");
        return activity;
    }

    /**
     * ids and values pair by index, so values needs at least ids.length entries; the button is
     * clicked only after every field is set.
     */
    private static <T extends Activity> T fill(T activity, int button, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) {
            ((TextView) activity.findViewById(ids[i])).setText(values[i]);
        }
        activity.findViewById(button).performClick();
        return activity;
    }

    /**
     * Picks the fourth area (index 3) from the latest alert dialog before filling the rest, so the
     * area comes from the list rather than from typing; tel is a parameter so one test can leave
     * it empty.
     */
    private static ServiceInfoOneActivity saveServiceInfo(String tel) {
        ServiceInfoOneActivity activity = Robolectric.buildActivity(ServiceInfoOneActivity.class).setup().get();
        activity.findViewById(R.id.ll_select_area).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        return fill(activity, R.id.btn_save, new int[]{R.id.et_your_name, R.id.et_servant_name, R.id.et_servant_tel,
                R.id.et_area_detail}, "王芳", "李梅", tel, "学院路8号");
    }

    /**
     * Field order is old password, new password, then confirmation.
     */
    private static ChangePasswordActivity changePassword(String... passwords) {
        return fill(Robolectric.buildActivity(ChangePasswordActivity.class).setup().get(), R.id.btn_confirm_pwd,
                new int[]{R.id.edit_old_pwd, R.id.edit_new_pwd, R.id.edit_sure_new_pwd}, passwords);
    }

    @Test
    public void launcherOpensEachScreenThroughTheRouter() throws Exception {
        // Child 0 of the content frame is the LinearLayout that MainActivity builds, with one
        // button per entry.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) launcher().findViewById(android.R.id.content)).getChildAt(0);
        // Must follow the order of MainActivity's PATHS, since button i is checked against screen
        // i.
        List<Class<? extends Activity>> screens = List.of(IndentActivity.class, ServiceInfoOneActivity.class,
                ChangePasswordActivity.class, AboutUsActivity.class, CommonEntityActivity.class);
        for (int i = 0; i < screens.size(); i++) {
            buttons.getChildAt(i).performClick();
            // The router starts activities from App.app, so the started intent is read from the
            // application's shadow rather than the launcher's.
            Intent intent = shadowOf(App.app).getNextStartedActivity();
            assertEquals(screens.get(i).getName(), intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens.get(i), intent).setup().get();
            // For the order list, checks that the button's "indentName" reached the screen through
            // the "data" extra.
            if (i == 0) {
                assertEquals("购物订单", text(screen, R.id.tv_indent_name));
            }
        }
    }

    @Test
    public void orderListShowsUnpaidOrdersTabsReloadAndPullRefreshes() throws Exception {
        IndentActivity activity = openOrders();
        // This tab must list DD3001 and DD3002, turn its own text to #FF7804, and return
        // tv_indent_obligation to #8F8983.
        TextView receipt = activity.findViewById(R.id.tv_indent_sendgood);
        receipt.performClick();
        awaitRows(activity, "DD3001", "DD3002");
        assertEquals(Color.parseColor("#FF7804"), receipt.getCurrentTextColor());
        assertEquals(Color.parseColor("#8F8983"), ((TextView) activity.findViewById(R.id.tv_indent_obligation)).getCurrentTextColor());
        signOut();
        for (int pulls = 1; pulls <= 2; pulls++) {
            // A down at y 10 and an up at y 400 form a 390 pixel downward drag on the list, which
            // must trigger a refresh.
            rows(activity).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
            rows(activity).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 400, 0));
            // Copied so the lambda gets an effectively final value; each pull must add exactly one
            // toast, so after pull n the count is n.
            int shown = pulls;
            await(() -> ShadowToast.shownToastCount() == shown);
        }
        // After signOut both refreshes are refused, and the latest toast must be the refusal text
        // given here.
        assertEquals("token\u627e\u4e0d\u5230", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderListUnderAnotherNameShowsOnlyTheFrame() {
        // A label other than the shopping one hides the shopping tabs and leaves only the frame
        // visible.
        IndentActivity activity = open(IndentActivity.class, "indentName", "其他订单");
        assertEquals(View.GONE, activity.findViewById(R.id.ll_indent_shopping).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.indent_frame).getVisibility());
    }

    @Test
    public void tappedOrderOpensItsDetail() throws Exception {
        IndentActivity activity = openOrders();
        // The row tap sends its order number to itemClickListener, and the detail screen is then
        // opened through the router.
        rows(activity).getChildAt(0).performClick();
        Intent intent = shadowOf(App.app).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(IndentInfoActivity.class, intent).setup().get();
        assertEquals(IndentInfoActivity.class.getName(), intent.getComponent().getClassName());
        // Detail fields fill only after the order_info reply is posted back, so the total is
        // awaited; the same show call has already set the status.
        await(() -> text(detail, R.id.tv_total).equals("合计：￥58.00"));
        assertEquals("状态：待付款", text(detail, R.id.tv_status));
    }

    @Test
    public void cancelledOrderLeavesTheListForTheCancelTab() throws Exception {
        IndentActivity activity = openOrders();
        // Row 0, DD1001, is unpaid, so its cancel button is visible.
        rows(activity).getChildAt(0).findViewById(R.id.btn_cancel).performClick();
        awaitRows(activity, "DD1002");
        activity.findViewById(R.id.tv_indent_cancel).performClick();
        // The cancelled DD1001 must now appear in the cancel tab, ahead of DD5001.
        awaitRows(activity, "DD1001", "DD5001");
    }

    @Test
    public void paymentIsHandedOnAndReportedUnpaid() throws Exception {
        IndentActivity activity = openOrders();
        // Row 1, DD1002, is unpaid, so its sure button reads 去付款 and carries state "payment"; the
        // dialog that opens uses PayUtils' message format.
        rows(activity).getChildAt(1).findViewById(R.id.btn_sure).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("订单号：DD1002\n金额：￥126.50", shadowOf(dialog).getMessage().toString());
        // The click dismisses the dialog and toasts the result of the synchronous pay call, so the
        // toast can be read without waiting; here the payment is reported as not completed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("支付未完成，订单未付款", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmedOrderLeavesTheListAndIsRecorded() throws Exception {
        IndentActivity activity = openOrders();
        activity.findViewById(R.id.tv_indent_sendgood).performClick();
        awaitRows(activity, "DD3001", "DD3002");
        // Row 0 of this tab shows 确认收货 with state "confirm"; confirming it must remove DD3001 from
        // the list.
        rows(activity).getChildAt(0).findViewById(R.id.btn_sure).performClick();
        awaitRows(activity, "DD3002");
        // Opens the detail directly under the "indent" key to check that the server now reports
        // DD3001 as 已收货.
        Activity detail = open(IndentInfoActivity.class, "indent", "DD3001");
        await(() -> text(detail, R.id.tv_status).equals("状态：已收货"));
    }

    @Test
    public void serviceInfoAreaIsPickedAndAFullFormIsStored() throws Exception {
        ServiceInfoOneActivity activity = saveServiceInfo("13800000000");
        assertEquals("海淀区", text(activity, R.id.tv_area));
        // A successful save finishes the screen after the reply, so finishing is awaited before
        // the recorded JSON is checked.
        await(activity::isFinishing);
        assertTrue(StandInServer.serviceInfo.contains("\"area\":\"海淀区\""));
    }

    @Test
    public void serviceInfoEmptyFieldIsNamedAndNothingIsSent() {
        // With tel empty, VerifyEmpty stops at index 2 because name and servantName hold text, so
        // the servant phone prompt is toasted and the screen stays open.
        assertFalse(saveServiceInfo("").isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请输入服务人员电话", ShadowToast.getTextOfLatestToast());
        // No request reached the server, so its recorded service info stays null.
        assertNull(StandInServer.serviceInfo);
    }

    @Test
    public void serviceInfoRefusalAndFailureAreShown() throws Exception {
        // After signOut the server refuses the save, and the screen must toast the text awaited
        // next.
        signOut();
        saveServiceInfo("13800000000");
        awaitToast("\u8bf7\u60a8\u767b\u5f55\u540e\u67e5\u8be2");
        // With the server stopped, the post ends in BasePresenter's catch, and the screen must
        // toast the failure text awaited next.
        StandInServer.stop();
        saveServiceInfo("13800000000");
        awaitToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\"");
    }

    @Test
    public void passwordIsChangedOnTheServerThenTheOldOneIsRefused() throws Exception {
        ChangePasswordActivity activity = changePassword("123456", "654321", "654321");
        // ProgressDialog extends AlertDialog, so the latest alert dialog stays the progress one
        // until the success dialog replaces it.
        await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修改密码成功", shadowOf(dialog).getMessage().toString());
        // The success dialog's button must finish the screen; this is checked right after the
        // click.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(activity.isFinishing());
        // 123456 is no longer the current password, so the server must refuse this attempt with
        // 原密码错误.
        changePassword("123456", "111111", "111111");
        awaitToast("原密码错误");
        // The progress dialog must not be left showing after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void passwordInputsAreChecked() {
        // Both checks fail before any request, so each toast is read without waiting.
        changePassword("", "654321", "654321");
        assertEquals("请填写原密码、新密码和确认密码", ShadowToast.getTextOfLatestToast());
        // 654321 differs from 654322, so the second check reports the mismatch.
        changePassword("123456", "654321", "654322");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aboutShowsVersionAndOpensEachLinkInTheWebView() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("当前版本：1", text(about, R.id.tv_app_version));
        // tv_privacy_service must open a web screen titled 服务协议 that loads
        // ConstUtils.USER_AGREEMENT, checked here on a real WebViewActivity.
        about.findViewById(R.id.tv_privacy_service).performClick();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        assertEquals("服务协议", text(web, R.id.tv_titleName));
        assertEquals(ConstUtils.USER_AGREEMENT, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        about.findViewById(R.id.tv_privacy_agreement).performClick();
        // The second link is checked only through its intent extras, title and url.
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertEquals(ConstUtils.PRIVACY_HTML, privacy.getStringExtra("url"));
        about.findViewById(R.id.iv_about_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void faqShowsItsTitleAndBackCloses() {
        CommonEntityActivity faq = Robolectric.buildActivity(CommonEntityActivity.class).setup().get();
        assertEquals("常见问题", text(faq, R.id.tv_titleName));
        faq.findViewById(R.id.iv_back).performClick();
        assertTrue(faq.isFinishing());
    }

    @Test
    public void addressButtonIsClickableOnlyWhileBothFieldsHoldText() {
        // btnCanClick holds only while both address and detailAddress hold text: address alone
        // gives false, both give true, and clearing address gives false again.
        AddressBean bean = new AddressBean();
        bean.setAddress("朝阳区");
        assertFalse(bean.isBtnCanClick());
        bean.setDetailAddress("幸福路1号");
        assertTrue(bean.isBtnCanClick());
        bean.setAddress("");
        assertFalse(bean.isBtnCanClick());
    }

    @Test
    public void eachPasswordSetterNotifiesItsOwnProperty() {
        PassWordBean bean = new PassWordBean();
        List<Integer> changed = new ArrayList<>();
        // Records each notified property id in the order it arrives.
        bean.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed.add(propertyId);
            }
        });
        bean.setOldPassword("a");
        bean.setNewPassword("b");
        bean.setConfirmNewPassword("c");
        // Each setter must notify its own BR id exactly once, in call order.
        assertEquals(List.of(BR.oldPassword, BR.newPassword, BR.confirmNewPassword), changed);
    }
}
