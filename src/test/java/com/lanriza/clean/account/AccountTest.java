/*
 * Checks the account flow against the test backend. The first activity signs in and takes the
 * account id and VIP entries the backend keeps, and VIP holds only while some entry's expiry lies
 * ahead. The settings tab's login dialog then links the anonymous user to a provider.
 * Backend.keepAccount sets what the backend answers, with VIP entries written as sku:expiry-millis
 * pairs joined by commas.
 */
package com.lanriza.clean.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.lanriza.clean.Config;
import com.lanriza.clean.MainActivity;
import com.lanriza.clean.R;
import com.lanriza.clean.TestBackend;
import com.lanriza.clean.ui.AboutActivity;
import com.lanriza.kit.bean.Account;
import com.lanriza.kit.bean.AccountType;
import com.z048.auth.LoginDialog;
import com.z048.common.utils.MmkvUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Sign-in and init info; VIP from the backend's list; provider sign-in from LoginDialog. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * One day in milliseconds, for expiry times placed around the current time.
     */
    private static final long DAY = 86400000L;

    /**
     * Runs after each test: a fresh anonymous sign-in whose uid becomes the saved account id, no
     * local VIP infos, and nothing kept by the backend, so the next test starts without VIP.
     */
    @After
    public void anonymousWithoutVip() throws Exception {
        FirebaseAuth.getInstance().signInAnonymously();
        Account account = Config.get().getAccount();
        account.setAccountId(FirebaseAuth.getInstance().getCurrentUser().getUid());
        account.setAccountType(AccountType.ANONYMOUS);
        account.save();
        account.setVipInfos(null);
        Backend.keepAccount(null, null);
    }

    @Test
    public void firstActivitySignsInAndTakesTheBackendsAccountAndVipList() throws Exception {
        // A nanoTime-based id cannot match an id left by an earlier test, so matching it proves it
        // came from the backend.
        String serverId = "srv" + System.nanoTime();
        long expire = System.currentTimeMillis() + 30 * DAY;
        // One entry expires in 30 days and the other expired a day ago, so the account's expiry
        // should equal the later one, expire.
        Backend.keepAccount(serverId, "dp_sub_m_1:" + expire + ",dp_sub_y_1_new:" + (System.currentTimeMillis() - DAY));
        // A value no sign-in stores, so the final check shows the sign-in overwrote it.
        MmkvUtil.put("VipExpireTimestamp", -1L);
        Robolectric.buildActivity(AboutActivity.class).setup(); // the first activity signs in
        // The backend's answer comes on io threads and is posted to the main thread; idleUntil
        // runs the looper until the id switches, or fails after 10 s.
        TestBackend.idleUntil(() -> serverId.equals(Config.get().getAccount().getAccountId()), 10000);
        Account account = Config.get().getAccount();
        assertTrue(account.isLogin());
        assertTrue(account.isAnonymous());
        assertTrue(account.isVip());
        assertEquals(expire, account.getVipExpireTimestamp());
        assertEquals(expire, MmkvUtil.getLong("VipExpireTimestamp", 0));
    }

    @Test
    public void noEntryOrOnlyExpiredEntriesIsNotVip() throws Exception {
        Robolectric.buildActivity(AboutActivity.class).setup();
        Backend.signedIn();
        String accountId = Config.get().getAccount().getAccountId();
        // After each keepAccount the test calls Backend.login so the account is read again with
        // the newly kept entries.
        Backend.keepAccount(accountId, "dp_sub_m_1:" + (System.currentTimeMillis() + DAY));
        Backend.login();
        assertTrue(Config.get().getAccount().isVip());
        // Both entries lie in the past, the nearest by one second, so neither counts.
        Backend.keepAccount(accountId, "dp_sub_m_1:" + (System.currentTimeMillis() - 1000) + ",dp_sub_m_3_new:" + (System.currentTimeMillis() - DAY));
        Backend.login();
        assertFalse("expired at the server's time", Config.get().getAccount().isVip());
        // An empty list means the account has no entries at all.
        Backend.keepAccount(accountId, "");
        Backend.login();
        assertFalse(Config.get().getAccount().isVip());
    }

    @Test
    public void providerSignInFromTheLoginDialog() {
        // Skips the first-start panel so the tabs can be reached after the three-second start.
        MmkvUtil.put("isFirstStart", false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3000, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Position 2 is the settings tab; while signed out its name view shows login_now, and
        // tapping it opens the login dialog under that same string as its fragment tag.
        activity.getTabLayout().findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        Fragment settings = activity.getTabLayout().getCurrentFragment();
        TextView name = settings.getView().findViewById(R.id.nameView);
        assertEquals(activity.getString(R.string.login_now), name.getText().toString());
        name.performClick();
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        LoginDialog dialog = (LoginDialog) settings.getChildFragmentManager().findFragmentByTag(activity.getString(R.string.login_now));
        androidx.appcompat.app.AlertDialog alert = (androidx.appcompat.app.AlertDialog) dialog.getDialog();
        // Clicking the first row of the dialog's list chooses that provider; the 300 ms run lets
        // the sign-in complete.
        alert.getListView().performItemClick(alert.getListView().getChildAt(0), 0, 0); // Google
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);

        // Linking keeps the anonymous uid as the account id, makes the account non-anonymous and
        // shows the provider's name; with no VIP entries kept, the days view reads none_vip.
        Account account = Config.get().getAccount();
        assertFalse(account.isAnonymous());
        assertEquals("the uid is kept when the anonymous user is linked", FirebaseAuth.getInstance().getCurrentUser().getUid(), account.getAccountId());
        assertEquals("Google", name.getText().toString());
        assertEquals(activity.getString(R.string.none_vip), ((TextView) settings.getView().findViewById(R.id.vipDaysView)).getText().toString());
    }
}
