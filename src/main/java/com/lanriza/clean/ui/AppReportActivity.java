/*
 * Shows how much cache garbage a single-type scan found and lists each item, with a button that
 * leads to the cleaning screen. initView creates and shows a loading dialog and sets list spacing.
 * initData observes the view model's scan result and starts a Cache scan; the observer hides the
 * dialog, sums the sizes of the first GarbageSet, shows them as a number and a unit, and fills or
 * refreshes the adapter. onClick checks storage permissions before opening
 * OurGarbageCleanActivity, and sets a flag so that onRestart rescans once.
 */
package com.lanriza.clean.ui;

import android.Manifest;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.garbage.GarbageSet;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.IGarbage;
import com.lanriza.clean.ui.dialog.LoadingDialog;
import com.lanriza.clean.ui.home.app_report.AppReportViewHolder;
import com.lanriza.clean.ui.home.garbage.GarbageViewModel;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.base.ToolBarActivity;
import com.lanriza.kit.widget.IItemDecoration;
import com.lanriza.kit.widget.VRecyclerView;
import com.z048.common.utils.PermissionsUtils;
import com.z048.common.utils.StringUtil;

import java.util.List;

public class AppReportActivity extends ToolBarActivity<GarbageViewModel> {

    @BindView(R.id.tv_total_size)
    TextView mTvTotalSize;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.recyclerView)
    VRecyclerView mRecyclerView;
    @BindView(R.id.btn_bottom)
    Button mBtnBottom;
    /**
     * Created in initView; showDialog and dismissDialog check it for null, so calls made before
     * that do nothing.
     */
    LoadingDialog loadingDialog;
    /**
     * Built on the first non-empty result and reused afterwards through setDatas, so later rescans
     * do not replace the adapter.
     */
    RecyclerViewAdapter<AppReportViewHolder, IGarbage> adapter;
    /**
     * Passed to checkPermissionFirst and matched in onRequestPermissionsResult to recognise this
     * request.
     */
    public static final int REQUEST_CODE_SCAN_PERMISSION=100;


    @Override
    public void initView() {
        super.initView();
        loadingDialog = new LoadingDialog(this);
        showDialog();
        IItemDecoration itemDecoration = new IItemDecoration();
        // Sizes are read with getDimensionPixelSize, so the spacing is in whole pixels for the
        // current screen density.
        itemDecoration.addConfig(getResources().getDimensionPixelSize(R.dimen.dp_24),
                getResources().getDimensionPixelSize(R.dimen.dp_40),
                getResources().getDimensionPixelSize(R.dimen.dp_40),
                getResources().getDimensionPixelSize(R.dimen.dp_20),
                0);
        itemDecoration.addConfig(0,
                getResources().getDimensionPixelSize(R.dimen.dp_40),
                getResources().getDimensionPixelSize(R.dimen.dp_40),
                getResources().getDimensionPixelSize(R.dimen.dp_20));
        mRecyclerView.addItemDecoration(itemDecoration);

    }

    @Override
    public void initData() {
        setTitle(R.string.key_24);
        mViewModel.getScanResultLiveData().observe(this, new Observer<List<GarbageSet>>() {
            @Override
            public void onChanged(List<GarbageSet> garbageSets) {
                dismissDialog();
                // A null or empty result takes the else branch. Otherwise only the first
                // GarbageSet is used, and any further sets are ignored.
                if (garbageSets!=null&&!garbageSets.isEmpty()){
                    List<IGarbage> iGarbages = garbageSets.get(0).getGarbageSet();
                    // Sizes are summed into a long, e.g. items of 1024 and 2048 give s = 3072. The
                    // formatter then splits this into the number text, index 0, and the unit text,
                    // index 1.
                    long s=0;
                    for (IGarbage iGarbage:iGarbages){
                        s+=iGarbage.getSize();
                    }
                    String[] unites = StringUtil.formatFileUnitSize(s);
                    mTvTotalSize.setText(unites[0]);
                    mTvUnit.setText(unites[1]);
                    mBtnBottom.setVisibility(View.VISIBLE);
                    if (adapter==null){
                        adapter=new RecyclerViewAdapter<AppReportViewHolder, IGarbage>(iGarbages) {};
                        mRecyclerView.setAdapter(adapter);
                    }else {
                        adapter.setDatas(iGarbages);
                    }
                }else {
                    // With nothing found, the list and button are hidden and zero bytes is written
                    // directly, without the formatter.
                    mRecyclerView.setVisibility(View.GONE);
                    mBtnBottom.setVisibility(View.GONE);
                    mTvTotalSize.setText("0");
                    mTvUnit.setText("B");
                }

            }
        });
        // The observer is registered before the scan starts, so it receives this scan's result.
        mViewModel.scannSingle(GarbageType.Cache);
    }

    public void showDialog(){
        if (loadingDialog!=null&&!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    public void dismissDialog(){
        if (loadingDialog!=null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }


    public void onClick(View view) {
        // Set on every click, even if permission is then refused, so the next onRestart rescans
        // the cache.
        isCleanNow =true;
        String[] Permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Both storage permissions must be granted. Otherwise a request is made and the clean
        // screen opens only from onRequestPermissionsResult.
        if(!PermissionsUtils.isGranted(this, Permissions)) {
            PermissionsUtils.checkPermissionFirst(this, REQUEST_CODE_SCAN_PERMISSION, Permissions);
        } else {
            OurGarbageCleanActivity.start(this);
        }
    }

    private boolean isCleanNow;

    @Override
    protected void onRestart() {
        // The flag is cleared first, so one click causes at most one rescan. The loading dialog is
        // not shown again for it.
        if (isCleanNow){
            isCleanNow =false;
            mViewModel.scannSingle(GarbageType.Cache);
        }
        super.onRestart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == REQUEST_CODE_SCAN_PERMISSION) {
            String[] Permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            // Grant state is checked again through isGranted rather than grantResults. If either
            // permission is still missing, nothing happens.
            if (PermissionsUtils.isGranted(this,Permissions)){
                OurGarbageCleanActivity.start(this);

            }
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_app_report;
    }
}
