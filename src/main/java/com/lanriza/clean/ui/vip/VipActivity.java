/*
 * Shows the VIP plans as a selectable list and buys the chosen one. initData marks the status when
 * the account is already VIP. If no one is logged in, it disables the pay button and shows a
 * loading animation until the login callback arrives. Only then does init build the list, hook up
 * the pay button and start listening for the BILL_SUCCESS event, which refreshes the VIP status.
 */
package com.lanriza.clean.ui.vip;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanriza.clean.Config;
import com.lanriza.clean.R;
import com.lanriza.clean.widget.BackView;
import com.lanriza.clean.widget.LoadingAnimateView;
import com.lanriza.kit.base.BaseActivity;
import com.lanriza.kit.base.BaseApplication;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.bean.Vip;
import com.lanriza.kit.widget.IItemDecoration;

public class VipActivity extends BaseActivity<VipViewModel> {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnBilling)
    Button btnPay;
    @BindView(R.id.loading)
    LoadingAnimateView loadingAnimateView;
    @BindView(R.id.back)
    BackView backView;
    @BindView(R.id.status)
    TextView mTvStatus;
    @BindView(R.id.imageView)
    ImageView mIv;

    @Override
    public void initView() {
        backView.setImageResource(R.drawable.ic_arrow_back_white);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_vip;
    }

    @Override
    public void initData() {
        // The selected state of mIv is the visual VIP marker, and the status text gets the expiry
        // date from the account.
        if (Config.get().getAccount().isVip()) {
            mIv.setSelected(true);
            mTvStatus.setText(BaseApplication.getInstance().getString(R.string.remaining_vip, Config.get().getAccount().getVipExpireDate()));
        }
        if (Config.get().getAccount().isLogin()) {
            onAccountLogined();
        } else {
            btnPay.setEnabled(false);
            loadingAnimateView.startAnimate();
            // The pay button stays disabled until this callback runs onAccountLogined, which
            // enables it.
            Config.get().requestAccountLogin(this, o -> onAccountLogined());
        }
    }

    private void onAccountLogined() {
        btnPay.setEnabled(true);
        loadingAnimateView.stopAnimate();
        init();
    }

    @Override
    public int getStatusColor() {
        return R.color.color202;
    }

    /**
     * Adapter position of the chosen plan; starting at 0 preselects the first plan.
     */
    private int selectPosition = 0;
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the position set in onBindViewHolder, and rebinding every row moves the
            // selected state. For example, tapping row 2 sets selectPosition to 2, so only row 2
            // is bound as selected.
            selectPosition = (int) v.getTag();
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    };

    private void init() {
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_40);
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_30);
        IItemDecoration itemDecoration = new IItemDecoration();
        // The padding and spacing come from dimension resources, so they are already in pixels.
        itemDecoration.addConfig(0, padding, padding, spacing);
        recyclerView.addItemDecoration(itemDecoration);
        RecyclerViewAdapter adapter = new RecyclerViewAdapter<VipViewHolder, Vip>(mViewModel.getVipList()) {
            @Override
            public void onBindViewHolder(VipViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The tag and listener are set on every bind because a recycled view still carries
                // the previous row's tag.
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(itemClickListener);
                holder.itemView.setSelected(selectPosition == position);
            }
        };
        recyclerView.setAdapter(adapter);
        btnPay.setOnClickListener(v -> {
            // Buys the product id of the plan at selectPosition in the view model's list.
            mViewModel.pay(this, mViewModel.getVipList().get(selectPosition).getProductId(), () -> {
            });
        });
        // Observing with this activity as owner ties the subscription to its lifecycle.
        LiveEventBus.get("BILL_SUCCESS", Vip.class).observe(this, new Observer<Vip>() {
            @Override
            public void onChanged(Vip vip) {
                mIv.setSelected(true);
                mTvStatus.setText(BaseApplication.getInstance().getString(R.string.remaining_vip, Config.get().getAccount().getVipExpireDate()));
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, VipActivity.class);
        context.startActivity(intent);
    }
}
