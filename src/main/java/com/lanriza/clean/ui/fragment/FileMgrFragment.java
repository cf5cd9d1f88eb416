/*
 * Shows device storage as free and total space, a category chart and a category list, or a
 * permission view when storage access is missing. Once access is granted, getStorageInfo swaps the
 * views and getAllFiles observes the view model's file collectors. Each new list is compared with
 * the held fileScanners by total length before the chart and list are redrawn. The fragment
 * re-checks permission and reloads data on tab selection, on resume and after a permission result,
 * because access can be granted outside this screen.
 */
package com.lanriza.clean.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanriza.clean.MainActivity;
import com.lanriza.clean.R;
import com.lanriza.clean.entity.DeviceInfo;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.mediacollecter.ICollecter;
import com.lanriza.clean.firebase.FirebaseEvents;
import com.lanriza.clean.holder.CategoryItemViewHolder;
import com.lanriza.clean.ui.StorageBrowseActivity;
import com.lanriza.clean.viewmodel.FileViewModel;
import com.lanriza.clean.widget.CategoriesView;
import com.lanriza.clean.widget.CategoryPortion;
import com.lanriza.clean.widget.PermissionGetView;
import com.lanriza.kit.base.BaseFragment;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.widget.IItemDecoration;
import com.z048.common.utils.Logger;
import com.z048.common.utils.PermissionsUtils;
import com.z048.common.utils.StringUtil;

import java.util.List;

public class FileMgrFragment extends BaseFragment<FileViewModel> {
    @BindView(R.id.cardview)
    CategoriesView mCategoriesView;
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.free_space)
    TextView mTvFree;
    @BindView(R.id.free_unit)
    TextView mTvFreeUnit;
    @BindView(R.id.total_space)
    TextView mTvTotal;
    @BindView(R.id.length)
    TextView mTvLenght;
    @BindView(R.id.unit)
    TextView mTvUnit;
    @BindView(R.id.permissionview)
    PermissionGetView mPermission;
    @BindView(R.id.search)
    ImageView mIvSearach;
    @BindView(R.id.shape)
    View cicleShape;

    DeviceInfo deviceInfo;
    /**
     * Stays null until the first list arrives. After that it holds the list the adapter shows, and
     * the adapter is updated in place.
     */
    List<ICollecter<WalkFile>> fileScanners;
    /**
     * Cached permission result. onFragmentSelected and onResume re-check it only while it is
     * false.
     */
    boolean isPermissions;
    /**
     * Guards against adding more than one observer to the all-files LiveData across repeated
     * getAllFiles calls.
     */
    boolean isObservingAll;

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public int getStatusColor() {
        return R.color.color200;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_file_mgr;
    }

    @Override
    public void initView(View view) {
        // Without permission, the chart and size texts are hidden and the permission view is
        // stretched to the tab content height. This needs the host to be a MainActivity and the
        // permission view's parent to be a ConstraintLayout, or the casts throw.
        isPermissions = hasWritePermissions();
        if (isPermissions) {
            getStorageInfo();
        } else {
            mCategoriesView.setVisibility(View.GONE);
            cicleShape.setVisibility(View.GONE);
            mTvLenght.setVisibility(View.GONE);
            mTvUnit.setVisibility(View.GONE);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mPermission.getLayoutParams();
            layoutParams.height = ((MainActivity) getLifecycleActivity()).getTabContentHeight();
            mPermission.setLayoutParams(layoutParams);
            mPermission.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 9527) {
            // The result passes when the first permission is not WRITE_EXTERNAL_STORAGE or when it
            // was granted. For example, WRITE_EXTERNAL_STORAGE with PERMISSION_DENIED is skipped,
            // while any other first permission passes whatever its result. Empty or null arrays
            // are also skipped.
            if (permissions != null && permissions.length > 0 && grantResults != null
                    && grantResults.length > 0
                    && (!permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // initView re-checks permission and, if it is granted, switches to the chart and
                // starts loading; initStorageInfo then fills the space texts.
                initView(getView());
                initStorageInfo();
            }
        }
    }

    /**
     * Undoes what initView hides without permission, then starts loading the files.
     */
    private void getStorageInfo() {
        if (mPermission.getVisibility() == View.VISIBLE)
            mPermission.setVisibility(View.GONE);
        if (mCategoriesView.getVisibility() != View.VISIBLE) {
            mCategoriesView.setVisibility(View.VISIBLE);
            cicleShape.setVisibility(View.VISIBLE);
            mTvLenght.setVisibility(View.VISIBLE);
            mTvUnit.setVisibility(View.VISIBLE);
        }
        getAllFiles();
    }

    private void getAllFiles() {
        // The observer is tied to this fragment's lifecycle and is attached only once.
        if (!isObservingAll) {
        isObservingAll = true;
        // The observer is bound to this fragment, so it stops receiving updates when the
        // fragment's lifecycle ends.
        mViewModel.getAllLiveData().observe(this, new Observer<List<ICollecter<WalkFile>>>() {
            @Override
            public void onChanged(final List<ICollecter<WalkFile>> list) {
                if (list != null) {
                    // 首次数据为空即为首次加载
                    boolean firstLoad = false;
                    // firstLoad can be true only on this branch, so the setCategories call in the
                    // comparison branch below always receives false.
                    if (fileScanners == null) {
                        firstLoad = true;
                    }

                    // 已有数据时, 比较新旧数据的总容量
                    if (fileScanners != null) {
                        // A list is treated as changed only when its summed length differs. A new
                        // list totalling 500 against an old total of 500 counts as unchanged, even
                        // if its entries differ.
                        long o = getListIcollecterLength(fileScanners);
                        long n = getListIcollecterLength(list);
                        Logger.d("old>>" + o + " ,news>>" + n);

                        if (o != n) {
                            Logger.d("文件资源出现变更 需更新");
                            // The held list is refilled in place, not replaced, so the adapter
                            // built on it sees the new entries when setListData notifies it.
                            fileScanners.clear();
                            fileScanners.addAll(list);
                            setCategories(firstLoad);
                        } else {
                            // 无需更新则清空
                            list.clear();
                            Logger.d("文件资源没有变更 无需更新");
                        }
                    } else {
                        // The delivered list object is kept as-is. setListData later hands this
                        // same object to the adapter.
                        fileScanners = list;
                        setCategories(firstLoad);
                    }
                }
            }
        });
        }
        // The load is requested on every call, even when the observer is already attached.
        mViewModel.getAll();
    }

    /**
     * Free space is refreshed on every call. Total space is written only while its text is empty,
     * so the storage event below is sent once for each view of this fragment. formatFileUnitSize
     * returns the number at index 0 and its unit at index 1.
     */
    void initStorageInfo() {
        deviceInfo = new DeviceInfo();
        //空閑空間
        String[] freeSpace = StringUtil.formatFileUnitSize(deviceInfo.getAvailableRom(), 1024);
        mTvFree.setText(freeSpace[0]);
        mTvFreeUnit.setText(freeSpace[1]);

        //总空间
        if (TextUtils.isEmpty(mTvTotal.getText().toString())) {
            String[] totalSpace = StringUtil.formatFileUnitSize(deviceInfo.getTotalRom(), 1024);
            mTvTotal.setText(getString(R.string.file_totalspace) + " " + totalSpace[0] + totalSpace[1]);
            //手机存储信息埋点
            FirebaseEvents.insertMobileStorageInfo(totalSpace[0] + totalSpace[1]);
        }
    }

    @Override
    public void onFragmentSelected() {
        super.onFragmentSelected();
        // Same sequence as onResume, but without the visibility check, and the tab switch is
        // logged each time the tab is selected.
        if (!isPermissions) {
            isPermissions = hasWritePermissions();
            if (isPermissions) {
                getStorageInfo();
            }
        }
        if (isPermissions) {
            initStorageInfo();
            admendListData();
        }
        FirebaseEvents.insertTabSwitch(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isPermissions) {
            isPermissions = hasWritePermissions();
            if (isPermissions) {
                getStorageInfo();
            }
        }
        // Skipped when the fragment is not visible, so a resume in the background does not reload
        // data.
        if (isVisible() && isPermissions) {
            initStorageInfo();
            admendListData();
        }
    }

    @OnClick(R.id.search)
    public void onClick(View view) {
        startOtherActivity(StorageBrowseActivity.class);
    }

    void setCategories(boolean firstLoad) {
        // The size text shows the summed length of all collectors.
        String[] length = StringUtil.formatFileUnitSize(getListIcollecterLength(fileScanners), 1024);
        mTvLenght.setText(length[0]);
        mTvUnit.setText(length[1]);

        List<CategoryPortion> categories = ((FileViewModel) mViewModel).getCategoryPortions(fileScanners);
        mCategoriesView.setCategories(categories, firstLoad);

        setListData();
    }

    void setListData() {
        if (fileScanners != null) {
            // The adapter, layout manager and decoration are created only on the first call. Later
            // calls just notify the existing adapter, which is backed by fileScanners, and adding
            // the decoration only here keeps it from stacking on each refresh.
            if (mRecyclerView.getAdapter() == null) {
                RecyclerViewAdapter<CategoryItemViewHolder, ICollecter<WalkFile>> adapter = new RecyclerViewAdapter<CategoryItemViewHolder, ICollecter<WalkFile>>(fileScanners) {
                };
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                mRecyclerView.setAdapter(adapter);
                int bottomSpace = getResources().getDimensionPixelSize(R.dimen.dp_24);
                int sideSpace = getResources().getDimensionPixelSize(R.dimen.dp_40);
                IItemDecoration iItemDecoration = new IItemDecoration();
                // sideSpace / 8 is integer division in pixels.
                iItemDecoration.addConfig(sideSpace / 8, sideSpace, sideSpace, bottomSpace, 0);
                iItemDecoration.addConfig(0, sideSpace, sideSpace, bottomSpace);
                mRecyclerView.addItemDecoration(iItemDecoration);
            } else {
                Logger.d("刷新适配器.");
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    private void admendListData() {
        // The null check covers a call made while the views are not bound. A reload happens only
        // once the chart reports it has completed.
        if (mCategoriesView != null && mCategoriesView.isCompeleted()) {
            getAllFiles();
        }
    }

    /**
     * Returns the sum of getLength over all collectors, and 0 for an empty list.
     */
    private long getListIcollecterLength(List<ICollecter<WalkFile>> collecters) {
        long size = 0;
        for (int i = 0; i < collecters.size(); i++) {
            size += collecters.get(i).getLength();
        }
        return size;
    }

    /**
     * True if the storage permissions are granted, or if the activity holds the all-files
     * management permission.
     */
    private boolean hasWritePermissions() {
        return PermissionsUtils.isGranted(getContext(), PermissionsUtils.STORAGE_PERMISSIONS) || PermissionsUtils.hasAllManageStoragePermissons(getLifecycleActivity());
    }
}
