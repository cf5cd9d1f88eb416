/*
 * Builds the settings tab: a list of setting items, a user header with avatar, name and VIP
 * status, a protection-day counter and a button to the VIP screen. The header is refreshed from
 * Config's current account in onStart and after a successful login. The login dialog opens only
 * for anonymous accounts when the avatar or name is tapped. onResume swaps the card image when the
 * VIP state changes, and activity results are forwarded to the open dialog.
 */
package com.lanriza.clean.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.lanriza.clean.Config;
import com.lanriza.clean.R;
import com.lanriza.clean.entity.item.ItemFactory;
import com.lanriza.clean.firebase.FirebaseEvents;
import com.lanriza.clean.holder.SettingViewHolder;
import com.lanriza.clean.ui.vip.VipActivity;
import com.lanriza.clean.viewmodel.SettingViewModel;
import com.lanriza.kit.auth.AuthResultCallback;
import com.lanriza.kit.base.BaseApplication;
import com.lanriza.kit.base.BaseFragment;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.bean.Account;
import com.lanriza.kit.bean.AccountType;
import com.lanriza.kit.bean.item.ItemData;
import com.lanriza.kit.widget.VRecyclerView;
import com.z048.auth.FirebaseAuthMgr;
import com.z048.auth.LoginDialog;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;

import java.util.List;

public class SettingFragment extends BaseFragment<SettingViewModel> {
    RecyclerViewAdapter<SettingViewHolder, ItemData> mAdapter;

    @BindView(R.id.recyclerView)
    VRecyclerView mRecyclerView;
    @BindView(R.id.imageView)
    ImageView mIvCard;
    @BindView(R.id.userView)
    ImageView userView;
    @BindView(R.id.day_number)
    TextView mTvProtect;
    @BindView(R.id.days)
    TextView mTvDays;
    @BindView(R.id.nameView)
    TextView nameView;
    @BindView(R.id.vipDaysView)
    TextView vipDaysView;
    @BindView(R.id.btnSubscriptVip)
    View btnSubscriptVip;
    /**
     * Makes the brand event fire only on the first selection of this tab for this instance.
     */
    boolean isFirstSetting;
    /**
     * Kept so that onActivityResult can forward results to the most recently shown dialog.
     */
    private LoginDialog loginDialog;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_setting;
    }

    /**
     * Last VIP state drawn on the card: -1 before any update, then 1 or 0, so the first resume
     * with a logged-in account always sets the image.
     */
    int mVipType = -1;

    @Override
    public void onResume() {
        super.onResume();
        // The image changes only when the account is logged in and its VIP state differs from
        // mVipType; e.g. going from 0 to VIP yields 1 and shows the VIP card.
        if (Config.get().getAccount().isLogin() && (Config.get().getAccount().isVip() ? 1 : 0) != mVipType) {
            mVipType = Config.get().getAccount().isVip() ? 1 : 0;
            mIvCard.setImageResource(mVipType == 1 ? R.drawable.ic_setting_vipcard_s : R.drawable.ic_setting_vipcard);
        }
    }

    @Override
    public void initView(View view) {
        List<ItemData> itemDataList = ItemFactory.createSettings();
        mAdapter = new RecyclerViewAdapter<SettingViewHolder, ItemData>(itemDataList) {
        };
        mRecyclerView.setAdapter(mAdapter);
        // Tapping the avatar or name opens login only for an anonymous account with a non-empty
        // id; other accounts are left alone.
        View.OnClickListener onClickListener = v -> {
            Account account = Config.get().getAccount();
            if (account == null || TextUtils.isEmpty(account.getAccountId()) || !account.isAnonymous()) {
                return;
            }
            showLogin();
        };
        userView.setOnClickListener(onClickListener);
        nameView.setOnClickListener(onClickListener);

        initData();
        initProtectDays();
        btnSubscriptVip.setOnClickListener(v -> VipActivity.start(getLifecycleActivity()));
    }

    private void initProtectDays() {
        // Days are read from MMKV under "protect_days", 0 when absent. The plural label is used
        // only above 1, so both 0 and 1 read with the singular label.
        int days = MmkvUtil.getInt("protect_days", 0);
        mTvProtect.setText("" + days);
        mTvDays.setText(getString(days > 1 ? R.string.days : R.string.day));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshing here keeps the header current each time the fragment starts again.
        updateUser();
    }

    @Override
    public void onFragmentSelected() {
        super.onFragmentSelected();
        // Every selection logs a switch to tab index 3.
        FirebaseEvents.insertTabSwitch(3);
        if (!isFirstSetting) {
            isFirstSetting = true;
            FirebaseEvents.insertMobileBrand();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (loginDialog != null) {
            loginDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showLogin() {
        // A new dialog replaces any earlier one. On login success the auth manager is told the
        // account type and the header is rebuilt; the other outcomes do nothing.
        loginDialog = new LoginDialog();
        loginDialog.setAuthResultCallback(new AuthResultCallback<FirebaseUser>() {
            @Override
            public void onLoginSuccess(AccountType accountType, FirebaseUser data) {
                FirebaseAuthMgr.get().onFirebaseLogined(accountType);
                updateUser();
            }

            @Override
            public void onLoginFail(int code, String message) {

            }

            @Override
            public void onLogoutSuccess(String message) {

            }

            @Override
            public void onLogoutFail(int code, String message) {

            }

            @Override
            public void onCancel(String message) {

            }

            @Override
            public void onLoginSelect(int accountType) {

            }
        });
        // showNow adds the dialog to the child manager at once, tagged with the login_now string.
        loginDialog.showNow(getChildFragmentManager(), getString(R.string.login_now));
    }

    private void updateUser() {
        Account account = Config.get().getAccount();
        // With no account or an empty id, the header shows the underlined login prompt.
        if (account == null || TextUtils.isEmpty(account.getAccountId())) {
            showAccountUpgradeUi();
            Logger.e("Auth:" + "当前无登录");
        } else {
            // Clears the underline left by the login prompt; for anonymous accounts
            // showAccountUpgradeUi sets it again.
            nameView.getPaint().setFlags(0);
            Logger.e("Auth:" + account.toString());
            if (account.isAnonymous()) {
                showAccountUpgradeUi();
            } else {
                // Name and avatar start as the guest string and the default head image. Each
                // provider entry other than "firebase" overwrites both, so the last such entry
                // wins.
                String accountName = getString(R.string.guest);
                // avatar相关
                Object avatar = R.drawable.ic_account_head;
                FirebaseUser firebaseCurrentUser = FirebaseAuth.getInstance().getCurrentUser();

                if (firebaseCurrentUser != null) {
                    List<? extends UserInfo> providerData = firebaseCurrentUser.getProviderData();
                    if (providerData != null && providerData.size() > 0) {
                        for (UserInfo userInfo : providerData) {
                            if (!userInfo.getProviderId().equalsIgnoreCase("firebase")) {
                                avatar = userInfo.getPhotoUrl();
                                accountName = userInfo.getDisplayName();
                            }
                        }
                    }
                }
                Glide.with(this).load(avatar).into(userView);
                nameView.setText(accountName);
                // 显示剩余vip时长相关
                vipDaysView.setVisibility(View.VISIBLE);
                // A VIP account shows its expiry date in the remaining text; other accounts show
                // the none string.
                if (Config.get().getAccount().isVip()) {
                    vipDaysView.setText(BaseApplication.getInstance().getString(R.string.remaining_vip, Config.get().getAccount().getVipExpireDate()));
                } else {
                    vipDaysView.setText(R.string.none_vip);
                }
            }
        }
    }

    private void showAccountUpgradeUi() {
        // setFlags replaces every flag of the name's paint with the underline alone.
        final TextPaint paint = nameView.getPaint();
        nameView.setText(R.string.login_now);
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void initData() {
    }

    @Override
    public int getStatusColor() {
        return R.color.colorPrimary;
    }

}
