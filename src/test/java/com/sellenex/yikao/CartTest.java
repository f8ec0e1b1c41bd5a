/*
 * Robolectric tests of the cart, ordering, payment, top-up, coupon, agreement, re-study and
 * invoice screens, run as a member who is logged in before each test. Each test drives an activity
 * and then checks the result both on screen and by asking the stub server through the helpers
 * cart, orders and order. Every payment path ends unpaid: balance is too short, the WeChat app is
 * missing or the payment check answers unpaid. A WeChat success is only ever faked through the
 * entry activity.
 */
package com.sellenex.yikao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sellenex.yikao.stub.StubServer;
import com.sellenex.yikao.ui.activity.AgreementActivity;
import com.sellenex.yikao.ui.activity.ApplyLearnActivity;
import com.sellenex.yikao.ui.activity.ChcekLearingActivity;
import com.sellenex.yikao.ui.activity.ClassDetailsActivity;
import com.sellenex.yikao.ui.activity.CouponActivity;
import com.sellenex.yikao.ui.activity.FaillPayActivity;
import com.sellenex.yikao.ui.activity.GetLiveActivity;
import com.sellenex.yikao.ui.activity.InvoiceActivity;
import com.sellenex.yikao.ui.activity.OrderActivity;
import com.sellenex.yikao.ui.activity.PayMoneyActivity;
import com.sellenex.yikao.ui.activity.PayOrederActivity;
import com.sellenex.yikao.ui.activity.ShoppingActivity;
import com.sellenex.yikao.ui.activity.SucessPayActivity;
import com.sellenex.yikao.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Cart, orders, payment, balance, coupons, agreements, re-study and invoice. Billing stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * Starts the stub server once for the whole class, so cart and order state made through it can
     * carry from one test to the next.
     */
    @BeforeClass
    public static void server() {
        Net.server();
    }

    @Before
    public void member() {
        // Every test runs logged in, so the Net.member calls and the screens act for the same
        // member.
        Net.login();
    }

    @Test
    public void addCourseAndLiveToCartThenDeleteOne() {
        ClassDetailsActivity course = Robolectric.buildActivity(ClassDetailsActivity.class,
                new Intent().putExtra("courseIds", "101").putExtra("courseName", "金融市场基础知识题库")).setup().get();
        View add = course.findViewById(R.id.rl_classdetail_addshopping);
        // The add button gets its listener only after the details load, and clicking before that
        // would do nothing.
        Net.until(add::hasOnClickListeners);
        add.performClick();
        Net.until(() -> "加入购物车成功".equals(Net.toast()));
        // A second add of the same course gets the already-in-cart toast rather than a second
        // entry.
        add.performClick();
        Net.until(() -> "该课程已在购物车中".equals(Net.toast()));

        GetLiveActivity live = Robolectric.buildActivity(GetLiveActivity.class, new Intent().putExtra("courseIds", "304")).setup().get();
        TextView buy = live.findViewById(R.id.tv_live_sates);
        // The live screen's status text reads "购买" once it has loaded. Clicking it adds the live
        // to the cart, so the server cart ends with two items.
        Net.until(() -> "购买".contentEquals(buy.getText()));
        buy.performClick();
        Net.until(() -> cart().size() == 2);

        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        Net.until(() -> Net.texts(shop).contains("证券法律法规精讲直播课"));
        assertTrue(Net.texts(shop).contains("金融市场基础知识题库"));
        // The total covers both checked rows: 168.00 for course 101 plus 99.00 for the live gives
        // 267.00.
        assertEquals("￥ 267.00", this.<TextView>view(shop, R.id.tv_shopping_price).getText().toString());
        CheckBox first = row(shop, R.id.rv_shopping_recyclerview, 0).findViewById(R.id.rb_shopping_check);
        first.setChecked(false); // keep the first row, delete the other
        // The expected text is built from Java's double arithmetic: 267.00 - 168.00 gives 99.0, so
        // the label must read "￥99.0".
        assertEquals("￥" + (267.00 - 168.00), this.<TextView>view(shop, R.id.tv_shopping_price).getText().toString());
        shop.getShoppingAdapater().notifyDataSetChanged(); // the rows bind again, as on a scroll
        Net.idle();
        // The unchecked state has to survive rebinding. Otherwise a scroll would tick the row
        // again and change the total.
        assertFalse(((CheckBox) row(shop, R.id.rv_shopping_recyclerview, 0).findViewById(R.id.rb_shopping_check)).isChecked());
        assertEquals("￥" + (267.00 - 168.00), this.<TextView>view(shop, R.id.tv_shopping_price).getText().toString());
        // Delete removes the rows that are still checked, here only the live. The server cart then
        // holds just course 101.
        view(shop, R.id.aciv_shopping_dels).performClick();
        Net.until(() -> cart().size() == 1 && !Net.texts(shop).contains("证券法律法规精讲直播课"));
        assertEquals("101", cart().get(0).getAsJsonObject().get("course_id").getAsString());
    }

    @Test
    public void orderFromCartRefusesShortBalanceAndOnlinePayStaysUnpaid() {
        // Puts course 101 in the server cart directly, and the cart screen shows it when it loads.
        addToCart("101");
        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        Net.until(() -> Net.texts(shop).contains("金融市场基础知识题库"));
        view(shop, R.id.tv_shopping_commit).performClick();
        // A one-item array lets the lambda store the started intent, because a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        Net.until(() -> (next[0] = shadowOf(shop).getNextStartedActivity()) != null);
        assertEquals(PayOrederActivity.class.getName(), next[0].getComponent().getClassName());
        // Kept to check later that the unpaid order on the server is this one.
        String orderNo = next[0].getStringExtra("order_no");
        assertEquals("168.00", next[0].getStringExtra("total_price"));
        Net.until(() -> cart().size() == 0); // the ordered items leave the cart

        PayOrederActivity pay = Robolectric.buildActivity(PayOrederActivity.class, next[0]).setup().get();
        Net.until(() -> Net.texts(pay).contains("金融市场基础知识题库")); // the order's courses with their prices
        assertTrue(Net.texts(pay).contains("￥168.00"));
        view(pay, R.id.tv_payoreder_pay).performClick(); // balance is the default choice
        Net.until(() -> "余额不足，请先充值".equals(Net.toast()));
        // The short-balance refusal keeps the payment screen open.
        assertFalse(pay.isFinishing());
        this.<android.widget.RadioButton>view(pay, R.id.rb_payoreder_wechat).setChecked(true);
        view(pay, R.id.tv_payoreder_pay).performClick(); // no WeChat app on this device
        Net.until(() -> ShadowToast.showedToast("当前微信版本不支持支付"));
        // Once WeChat is refused, no next screen is started.
        assertNull(shadowOf(pay).getNextStartedActivity());
        this.<android.widget.RadioButton>view(pay, R.id.rb_payoreder_alipay).setChecked(true);
        view(pay, R.id.tv_payoreder_pay).performClick();
        Net.until(() -> started(pay, FaillPayActivity.class)); // the payment check answers unpaid
        // Sends the confirm request again with the trade number the app used. The server's record
        // of that payment shows the amount and pay_type "3".
        JsonObject check = Net.post("Pay/confirmrec", "out_trade_no", StubServer.lastRequest("Pay/confirmrec").get("out_trade_no"));
        assertEquals("168.00", check.getAsJsonObject("data").get("pay_amount").getAsString());
        assertEquals("3", check.getAsJsonObject("data").get("pay_type").getAsString());
        // The server lists this order as unpaid, and there are no paid orders.
        assertEquals(orderNo, orders("N").get(0).getAsJsonObject().get("order_no").getAsString());
        assertEquals(0, orders("Y").size());
    }

    @Test
    public void myOrdersListsUnpaidCancelsOneAndPaysAnother() {
        // Both orders are placed through the server, so the screen's first load shows them.
        String first = order("101");
        String second = order("304");
        OrderActivity screen = Robolectric.buildActivity(OrderActivity.class).setup().get();
        Net.until(() -> Net.texts(screen).contains("订单号：" + first) && Net.texts(screen).contains("订单号：" + second));
        assertTrue(Net.texts(screen).contains("总计金额：￥168.00"));
        View newest = row(screen, R.id.recy_nopayorder_recycler, 0); // newest first
        newest.findViewById(R.id.tv_nopayorder_cancel).performClick();
        // Cancelling the newest order takes it off the screen, and the server's unpaid list drops
        // to one.
        Net.until(() -> "订单已取消".equals(Net.toast()) && !Net.texts(screen).contains("订单号：" + second));
        assertEquals(1, orders("N").size());

        // After the cancel, row 0 is the first order. Its pay button opens the payment screen with
        // that order's number and total.
        row(screen, R.id.recy_nopayorder_recycler, 0).findViewById(R.id.tv_nopayorder_pay).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayOrederActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first, next.getStringExtra("order_no"));
        assertEquals("168.00", next.getStringExtra("total_price"));
    }

    @Test
    public void topUpWithWeChatAndAlipayStaysUnpaid() {
        // The avatar URL points at the stub server, and a balance of 0.00 is saved for the label
        // to show.
        SPUtils.getInstance().put("avatar", System.getProperty("yikao.server") + "img/avatar.png");
        SPUtils.getInstance().put("money", "0.00");
        PayMoneyActivity top = Robolectric.buildActivity(PayMoneyActivity.class).setup().get();
        assertEquals("可用余额：0.00 元", this.<TextView>view(top, R.id.tv_paymoney_usemoney).getText().toString());
        // Pressing pay with no amount entered fails at once, so the toast is checked without
        // polling.
        view(top, R.id.tv_paymoney_pay).performClick();
        assertEquals("请输入充值的金额!", Net.toast());

        this.<EditText>view(top, R.id.et_paymoney_money).setText("50");
        view(top, R.id.tv_paymoney_pay).performClick(); // WeChat is the default; no WeChat app on this device
        Net.until(() -> "当前微信版本不支持支付".equals(Net.toast()));
        // Switching to Alipay before paying. The result is the failure screen, the top-up screen
        // finishes and the server balance stays 0.00.
        view(top, R.id.rl_paymoney_alipay).performClick();
        view(top, R.id.tv_paymoney_pay).performClick();
        Net.until(() -> started(top, FaillPayActivity.class)); // the payment check answers unpaid
        assertTrue(top.isFinishing());
        assertEquals("0.00", Net.member("Member/getmeminfo").getAsJsonObject("data").get("balance").getAsString());

        // WeChat hands its result to the entry activity: cancelled, then (a test alone) paid
        WXPayEntryActivity cancelled = Robolectric.buildActivity(WXPayEntryActivity.class,
                WeChatResult.pay(WXPayEntryActivity.class.getName(), -2)).setup().get();
        // A result code of -2 given to the entry activity shows the cancel toast and opens the
        // failure screen.
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(started(cancelled, FaillPayActivity.class));
        WXPayEntryActivity paid = Robolectric.buildActivity(WXPayEntryActivity.class,
                WeChatResult.pay(WXPayEntryActivity.class.getName(), 0)).setup().get();
        assertTrue(started(paid, SucessPayActivity.class));
    }

    @Test
    public void couponsUsableAndUsed() {
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        Net.until(() -> Net.texts(coupons).contains("满200元可用"));
        assertTrue(Net.texts(coupons).contains("满500元可用"));
        // Page 1 is fragment index 1, the used coupons. Neither coupon appears there, so that page
        // shows the empty text.
        this.<android.support.v4.view.ViewPager>view(coupons, R.id.vp_coupon_viewpager).setCurrentItem(1);
        View used = coupons.getFragments().get(1).getView();
        Net.until(() -> Net.texts(used).contains("暂无数据"));
        assertFalse(Net.texts(used).contains("满200元可用"));
    }

    @Test
    public void agreementsFollowOrdersAndOpenInDetail() {
        // With no order yet there are no agreements, so the list shows the empty text.
        AgreementActivity none = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        Net.until(() -> Net.texts(none).contains("暂无数据"));
        // Ordering 304 adds its agreement. Clicking the row opens a popup with the fee and the
        // member's stored phone number.
        order("304");
        AgreementActivity list = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        Net.until(() -> Net.texts(list).contains("证券法律法规精讲直播课"));
        row(list, R.id.recy_aggreement_recycler, 0).performClick();
        TextView fee = list.getMPopuWindows().getContentView().findViewById(R.id.tv_content_use_content);
        assertEquals("99.00", fee.getText().toString());
        assertEquals(SPUtils.getInstance().getString("phone"),
                this.<TextView>view(list.getMPopuWindows().getContentView(), R.id.et_content_phone_content).getText().toString());
    }

    @Test
    public void applyToRestudyAPickedCourse() {
        ApplyLearnActivity apply = Robolectric.buildActivity(ApplyLearnActivity.class).setup().get();
        // Submitting before any course or field is filled gives the fill-in-everything toast at
        // once.
        view(apply, R.id.tv_apply_commit).performClick();
        assertEquals("请填写完整内容", Net.toast());

        view(apply, R.id.tv_apply_check).performClick();
        Intent pick = shadowOf(apply).getNextStartedActivity();
        ChcekLearingActivity picker = Robolectric.buildActivity(ChcekLearingActivity.class, pick).setup().get();
        Net.until(() -> Net.texts(picker).contains("证券市场基本法律法规免费题库"));
        // Picking a row finishes the picker with its result.
        row(picker, R.id.recy_check_recycler, 0).performClick();
        assertTrue(picker.isFinishing());
        // Results between separately built activities are handed over by hand. The apply screen
        // then shows the chosen course.
        shadowOf(apply).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("证券市场基本法律法规免费题库", this.<TextView>view(apply, R.id.tv_apply_checkshows).getText().toString());

        this.<EditText>view(apply, R.id.et_apply_num).setText("2024001");
        this.<EditText>view(apply, R.id.et_apply_pwd).setText("888888");
        this.<EditText>view(apply, R.id.et_apply_card).setText("110101199001011234");
        view(apply, R.id.tv_apply_commit).performClick();
        Net.until(() -> "重学申请已提交".equals(Net.toast()));
    }

    @Test
    public void requestInvoicesPersonalAndCompany() {
        InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        this.<EditText>view(invoice, R.id.et_invoice_price).setText("99");
        // A five-digit phone number fails the phone check, and the warning toast is shown at once.
        this.<EditText>view(invoice, R.id.et_invoice_phone).setText("12345");
        this.<EditText>view(invoice, R.id.et_invoice_address).setText("北京市海淀区");
        view(invoice, R.id.tv_invoice_commit).performClick();
        assertEquals("请填写正确的手机号码", Net.toast());

        // Switches to the company invoice, which needs a name and a tax number before anything is
        // sent.
        view(invoice, R.id.rb_invoice_we).performClick();
        this.<EditText>view(invoice, R.id.et_invoice_phone).setText("13900000001");
        this.<EditText>view(invoice, R.id.et_invoice_name).setText("某某公司");
        view(invoice, R.id.tv_invoice_commit).performClick(); // no tax number: nothing is sent
        this.<EditText>view(invoice, R.id.et_invoice_num).setText("91110000123456789X");
        view(invoice, R.id.rb_invoice_server).performClick();
        view(invoice, R.id.tv_invoice_commit).performClick();
        Net.until(() -> "发票申请已提交".equals(Net.toast()));
        assertEquals("dw", StubServer.lastRequest("Member/invoice").get("type")); // 单位, not 个人 ("gr")
    }

    // ------------------------------------------------------------------ helpers

    @SuppressWarnings("unchecked")
    private <T extends View> T view(Activity a, int id) {
        // Casts to whatever view type the caller names. A wrong type shows up as a
        // ClassCastException where the result is used.
        return (T) a.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(View v, int id) {
        return (T) v.findViewById(id);
    }

    private static View row(Activity a, int list, int index) {
        // Reads a laid-out child of the list, so only rows on screen can be reached. An index past
        // them gives null.
        return ((ViewGroup) a.findViewById(list)).getChildAt(index);
    }

    private static boolean started(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call inside
        // Net.until uses up one started screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(screen.getName());
    }

    static JsonArray cart() {
        // Asks the server for the member's cart and returns its carinfo array, with one object per
        // cart row.
        return Net.member("Cart/getcart").getAsJsonObject("data").getAsJsonArray("carinfo");
    }

    static JsonArray orders(String paid) {
        // paid is sent as is_success. The tests use "Y" for paid orders and "N" for unpaid ones.
        return Net.member("Order/getorderlist", "is_success", paid).getAsJsonObject("data").getAsJsonArray("orderinfo");
    }

    static void addToCart(String courseId) {
        // The add must answer state 1. A course that is already in the cart fails this assertion.
        assertEquals(1, Net.member("Cart/addcart", "courseid", courseId).get("state").getAsInt());
    }

    /** puts the course in the cart and orders it through the server; returns the order number */
    static String order(String courseId) {
        addToCart(courseId);
        String id = null;
        // Finds the cart row id of this course. If there are several matches the last one wins,
        // and with no match the id stays null.
        for (com.google.gson.JsonElement e : cart()) {
            if (courseId.equals(e.getAsJsonObject().get("course_id").getAsString())) id = e.getAsJsonObject().get("id").getAsString();
        }
        JsonObject r = Net.member("Order/addorder", "check_id", id);
        // The cart row is deleted after the order is placed, so each order leaves the cart as it
        // was.
        Net.member("Cart/delcart", "id", id);
        return r.getAsJsonObject("data").get("order_no").getAsString();
    }
}
