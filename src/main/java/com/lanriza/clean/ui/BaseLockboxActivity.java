/*
 * Abstract base for the lockbox screen. On entry it adds a password fragment, loads locked files
 * through the view model, groups them into parent carriers with FileSorter, and hands them to the
 * subclass, or shows the empty view. Selection changes count cleanable files across all carriers
 * to show or hide the action bar. The bar's move-out and delete actions confirm by dialog, run the
 * view-model operation on mLargeDataList, and refresh when the notifier LiveData fires. While a
 * move-out's loading fragment is up, finish is blocked.
 */
package com.lanriza.clean.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.app.LockBoxHelper;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.mediacollecter.FileParentCarrier;
import com.lanriza.clean.entity.mediacollecter.sort.FileSorter;
import com.lanriza.clean.ui.dialog.MoveOutDialog;
import com.lanriza.clean.ui.fragment.LoadingFragment;
import com.lanriza.clean.ui.fragment.LockPassdFragment;
import com.lanriza.clean.ui.home.garbage.PhotoCleanDialog;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.clean.widget.NoDatasView;
import com.lanriza.kit.base.BaseActivity;
import com.z048.common.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLockboxActivity <VM extends LockViewModel, V extends View> extends BaseActivity<VM> implements CheckCountCallback<WalkFile> {
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.linear)
    LinearLayout mLinear;
    @BindView(R.id.reset)
    ImageView mIvRest;
    /**
     * Not bound by annotation; the subclass assigns it, for example in initV.
     */
    protected V mRecyclerView;
    @BindView(R.id.nodata)
    NoDatasView mNoDatasView;
    /**
     * Null until the first locked-files result arrives; countCallback, onMoveOut and onDelete all
     * read it.
     */
    List<FileParentCarrier> mLargeDataList;
    LoadingFragment mLoadingFragment;
    @Override
    public int getLayoutResID() {
        return R.layout.activity_lockbox;
    }

    @Override
    public boolean isStatusDark() {
        // Dark status-bar content is requested only outside night mode.
        return !isNightMode();
    }

    @Override
    public boolean isHasUsedAdvertising() {
        return true;
    }

    @Override
    public int getStatusColor() {
        return R.color.color200;
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.stongbox));
        initV();
    }

    protected abstract void initV();

    @Override
    public void initData() {
        // The password fragment is added before the locked files are requested.
        LockPassdFragment.addFragment(this);
        mViewModel.getSingleLiveData().observe(this, list -> {
            FileSorter carrierList = new FileSorter();
            mLargeDataList = carrierList.getLocksData(list);
            if (!mLargeDataList.isEmpty()) {
                onFileParentCarrierChanged(mLargeDataList);
            }else {
                mNoDatasView.set();
            }
        });
        mViewModel.getLockFiles();
        // Reset deletes the stored password and relaunches this same concrete class, whose
        // initData adds the password fragment again.
        mIvRest.setOnClickListener(view->{
            LockBoxHelper.deletePd();//重设密码
            finish();
            startActivity(new Intent(this, getClass()));
        });

        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Only image MIME types on single or multiple share intents are routed; other shares are
        // ignored.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                handleSendImage(intent);
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                handleSendMultipleImages(intent);
            }
        }
    }

    void handleSendImage(Intent intent) {
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    void handleSendMultipleImages(Intent intent) {
        ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
    }

    /**
     * The arguments are ignored; cleanable files are counted across every carrier. Visibility
     * changes only when needed: 0 hides mLinear and 1 or more shows it.
     */
    @Override
    public void countCallback(WalkFile data, boolean isChecked) {
        int count = 0;
        for (int i = 0; i < mLargeDataList.size(); i++) {
            FileParentCarrier carrier = mLargeDataList.get(i);
            for (int k = 0; k < carrier.getData().size(); k++) {
                if (carrier.getData().get(k).isCleanable()) {
                    count ++;
                }
            }
        }
        com.z048.common.utils.Logger.d("count>>"+ count);
        if (count > 0 && mLinear.getVisibility() != View.VISIBLE){
            mLinear.setVisibility(View.VISIBLE);
        }else if (count <= 0 && mLinear.getVisibility() == View.VISIBLE){
            mLinear.setVisibility(View.GONE);
        }
    }

    /**
     * The loading fragment is stored before the work starts, so finish() is blocked until the
     * notifier fires. The notifier is reset before it is observed, and only then does moveOut
     * begin.
     */
    public void onMoveOut(View view){
        MoveOutDialog dialog = new MoveOutDialog(this);
        dialog.setOkClickListener(view1->{
            mLoadingFragment = LoadingFragment.addFragment(this);
            mViewModel.setNotifyerLiveData();
            mViewModel.getNotifyerLiveData().observe(this, integer -> {
                if (mLargeDataList.isEmpty()){
                    mNoDatasView.set();
                }
                notifyDataSetChanged();
                mLinear.setVisibility(View.GONE);
                LoadingFragment.remove(this, mLoadingFragment);
                mLoadingFragment = null;
            });
            mViewModel.moveOut(mLargeDataList);
        });
        dialog.show();
    }
    protected abstract void notifyDataSetChanged();

    /**
     * The pressed view stays disabled until the notifier fires. No loading fragment is used here,
     * so finish is not blocked during a delete.
     */
    public void onDelete(View view){
        PhotoCleanDialog dialog = new PhotoCleanDialog(this);
        dialog.setOkClickListener(view2->{
            view.setEnabled(false);
            mViewModel.setNotifyerLiveData();
            mViewModel.getNotifyerLiveData().observe(this, integer -> {
                if (mLargeDataList.isEmpty()){
                    mNoDatasView.set();
                }
                notifyDataSetChanged();
                view.setEnabled(true);
                mLinear.setVisibility(View.GONE);
            });
            mViewModel.deleteLocks(mLargeDataList);
        });
        dialog.show();
    }

    protected abstract void onFileParentCarrierChanged(List<FileParentCarrier> carrierList);

    @Override
    public void finish() {
        // Leaving is refused while a move-out is still running.
        if (mLoadingFragment != null){
            return;
        }
        super.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 9527 the activity finishes on an empty result or a denied
        // WRITE_EXTERNAL_STORAGE; otherwise initData reruns and adds the password fragment again.
        if (requestCode == 9527) {
            if ((permissions == null || permissions.length <= 0)
                    || (grantResults == null || grantResults.length <= 0)
                    || (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                finish();
            }else {
                initData();
            }
        }
    }

}
