/*
 * Robolectric tests of the VIP screen on a tall w360dp-h1600dp screen. The first test checks that
 * pay stays off until the screen's own sign-in ends, that picking a plan redraws its card, and
 * that a pay click without a paid purchase leaves VIP off, sends no order and keeps the status
 * text. The second test queues a paid purchase through TestBilling and expects the backend to
 * record and refuse the order and the screen to report the refusal on the BILL_FAIL event.
 */
package com.lanriza.clean.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.TestBilling;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanriza.clean.Config;
import com.lanriza.clean.R;
import com.lanriza.clean.TestBackend;
import com.lanriza.clean.ui.AboutActivity;
import com.lanriza.clean.ui.vip.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

/** VIP purchase; the billing stand-in answers unpaid, a paid order is refused by the backend. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
public class VipTest {

    /**
     * Signs in through the first activity and waits up to 10 s for login. It then clears the VIP
     * infos so the screen opens for a non-VIP account.
     */
    private static VipActivity openLoggedIn() {
        Robolectric.buildActivity(AboutActivity.class).setup(); // the first activity signs in
        TestBackend.idleUntil(() -> Config.get().getAccount().isLogin(), 10000);
        Config.get().getAccount().setVipInfos(null);
        return Robolectric.buildActivity(VipActivity.class).setup().get();
    }

    /**
     * Returns the fill colour of the background the card draws in its present state, through
     * getCurrent on its state drawable. The cast fails if that background is not a
     * GradientDrawable, and a position that is not laid out gives a null holder.
     */
    static int fill(RecyclerView plans, int position) {
        View card = plans.findViewHolderForAdapterPosition(position).itemView;
        return ((GradientDrawable) card.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void payIsOffUntilLoginAndAnUnpaidAnswerLeavesVipOff() throws Exception {
        Robolectric.buildActivity(AboutActivity.class).setup(); // the first activity signs in
        TestBackend.idleUntil(() -> Config.get().getAccount().isLogin(), 10000);
        Config.get().getAccount().setVipInfos(null);
        Config.get().getAccount().setAccountId(null); // as before a sign-in has finished
        VipActivity activity;
        // The pay button check must sit inside the block, before the monitor is released and the
        // login answer can arrive.
        synchronized (TestBackend.server()) { // the backend's answers wait
            activity = Robolectric.buildActivity(VipActivity.class).setup().get();
            assertFalse("Pay is off before login", activity.findViewById(R.id.btnBilling).isEnabled());
        }
        TextView pay = activity.findViewById(R.id.btnBilling);
        TestBackend.idleUntil(pay::isEnabled, 10000); // the login asked for by the screen ends
        assertTrue(Config.get().getAccount().isLogin());
        RecyclerView plans = activity.findViewById(R.id.recyclerView);
        // Picks the second plan so that positions 0 and 1 can be compared afterwards.
        plans.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertNotEquals("the picked plan is drawn apart from the others", fill(plans, 0), fill(plans, 1));
        // The status text and the orders file are snapshotted before paying, so that the checks
        // after the click can prove that nothing changed.
        String status = ((TextView) activity.findViewById(R.id.status)).getText().toString();
        String orders = Backend.read("orders.txt");

        pay.performClick();
        // Idles the main looper for 1 s, sleeps 300 ms of real time so background threads can
        // answer, then idles again to deliver what they posted.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(Config.get().getAccount().isVip());
        assertEquals("no order is sent", orders, Backend.read("orders.txt"));
        assertEquals(status, ((TextView) activity.findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void aPaidOrderReachesTheBackendWhichRefusesIt() throws Exception {
        VipActivity activity = openLoggedIn();
        AtomicReference<String> fail = new AtomicReference<>();
        // The activity is the lifecycle owner, and the failure text lands in an AtomicReference
        // that the poll below reads.
        LiveEventBus.get("BILL_FAIL", String.class).observe(activity, fail::set);
        // nanoTime makes the order id unique across runs, so the contains checks on the growing
        // orders.txt cannot match an earlier run's line.
        String orderId = "GPA.test-" + System.nanoTime();
        // Queues, for the next billing flow, a purchase with this order id, product id, purchase
        // token and purchase time.
        TestBilling.payNext(orderId, "dp_sub_m_1", "token-" + orderId, System.currentTimeMillis());
        activity.findViewById(R.id.btnBilling).performClick();
        TestBackend.idleUntil(() -> fail.get() != null, 10000);
        assertTrue(fail.get(), fail.get().contains("could not be verified"));
        String orders = Backend.read("orders.txt");
        assertTrue(orders, orders.contains("refused account=" + Config.get().getAccount().getAccountId()));
        assertTrue(orders, orders.contains("orderId=" + orderId + " sku=dp_sub_m_1"));
        assertFalse(Config.get().getAccount().isVip());
    }
}
