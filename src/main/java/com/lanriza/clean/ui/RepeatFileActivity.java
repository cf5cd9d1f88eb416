/*
 * Shows the groups of duplicate files found by a scan in a sectioned four-column grid, lets the
 * user tick files, and hands the groups to the view model for deletion. initData first checks for
 * Android data-directory access on Android R and above. Without it, a dialog asks for access and
 * the flow resumes in onActivityResult, which calls initData again. Once access is granted, it
 * sets grid spacing, observes the view model's "ScanProgress", "CleanProgress", "clean" and
 * "result" values, then starts the scan. The single repeatGarbages list is shared by the adapter,
 * stateCheck and countCallback; countCallback recounts the ticked files to drive the clean button
 * and the three-state check icon.
 */
package com.lanriza.clean.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.filewalk.IFile;
import com.lanriza.clean.entity.garbage.RepeatGarbage;
import com.lanriza.clean.holder.RepeatChooseChildViewHolder;
import com.lanriza.clean.holder.RepeatDateSectionViewHolder;
import com.lanriza.clean.ui.dialog.AndroidRDialgo;
import com.lanriza.clean.ui.dialog.CleanExitDialog;
import com.lanriza.clean.ui.dialog.CleanProgressDialog;
import com.lanriza.clean.ui.home.garbage.PhotoCleanDialog;
import com.lanriza.clean.ui.home.view.CheckCountCallback;
import com.lanriza.clean.viewmodel.RepeatFileViewModel;
import com.lanriza.clean.widget.NoDatasView;
import com.lanriza.clean.widget.StateCheckImageView;
import com.lanriza.kit.base.BaseTransitions;
import com.lanriza.kit.widget.FoldItemDecoration;
import com.lanriza.kit.widget.FoldViewAdapter;
import com.lanriza.kit.widget.SectionedSpanSizeLookup;
import com.z048.common.utils.Logger;
import com.z048.common.utils.PermissionsUtils;
import com.z048.common.utils.Utils;

import java.util.List;

public class RepeatFileActivity extends DarkToolBarActivity<RepeatFileViewModel> implements CheckCountCallback {
    @BindView(R.id.nodata)
    NoDatasView mNoDatasView;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_size)
    TextView mTvLength;
    @BindView(R.id.list)
    RecyclerView mRecyclerView;
    @BindView(R.id.check)
    StateCheckImageView mStateCheckImageView;
    @BindView(R.id.clean)
    Button clean;
    FoldViewAdapter adapter;

    CleanProgressDialog mCleanProgressDialog;
    List<RepeatGarbage> repeatGarbages;
    /**
     * Column count, used by both the grid layout manager and the item decoration; the per-column
     * spacing entries below cover indices 0 to 3 to match it.
     */
    int spanCount = 4;
    /**
     * Total number of files across all groups, written by setInfo; countCallback compares the
     * ticked count with it to tell "all" from "some".
     */
    int numbers;
    /**
     * Kept in a field so onActivityResult can dismiss the dialog once access has been granted.
     */
    AndroidRDialgo mAndroidRDialog;

    @Override
    public boolean isStatusDark() {
        return !isNightMode();
    }

    @Override
    public BaseTransitions bindTransitions() {
        return new ScannRepeatsTransitions();
    }

    @Override
    public boolean isHasUsedAdvertising() {
        return true;
    }

    /**
     * Returns false after showing the access dialog: OK requests data-directory access and Cancel
     * finishes the activity. Below Android R it returns true without checking anything.
     */
    boolean hasPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!PermissionsUtils.isGrantDataDir(getApplicationContext())){
                mAndroidRDialog = new AndroidRDialgo(this);
                mAndroidRDialog.getOkView().setOnClickListener(v -> PermissionsUtils.requestAccessAndroidData(this));
                mAndroidRDialog.setCancelClickListener(v -> finish());
                mAndroidRDialog.show();
                return false;
            }
        }
        return true;
    }

    @Override
    public void initData() {
        setTitle(R.string.home_repeat);
        // Without access, sets the transition's lottie flag and stops before any observer or scan
        // is set up; onActivityResult clears the flag and calls initData again.
        if (!hasPermissions()){
            ((ScannRepeatsTransitions)getTransitions()).setLottie(true);
            return;
        }
        int dp40 = getResources().getDimensionPixelSize(R.dimen.dp_40);
        // dp10 works out to one eighth of dp40, not a quarter, because dp20 is divided by 4; e.g.
        // dp40 = 120 px gives dp20 = 60 and dp10 = 15.
        int dp20 = dp40 / 2;
        int dp10 = dp20 / 4;
        FoldItemDecoration foldItemDecoration = new FoldItemDecoration(spanCount);
        foldItemDecoration.addHeaderConfig(dp40, 0, dp40, 0, 0);
        foldItemDecoration.addHeaderConfig(dp40, dp20, dp40, 0);
        // One spacing entry per column index, 0 to 3; the entry for column 3 passes 0 as its third
        // argument where the other columns pass dp10.
        foldItemDecoration.addItemRelative(0, 0, dp10, dp10, 0);
        foldItemDecoration.addItemRelative(0, 0, dp10, dp10, 1);
        foldItemDecoration.addItemRelative(0, 0, dp10, dp10, 2);
        foldItemDecoration.addItemRelative(0, 0, (int) 0, dp10, 3);
        mRecyclerView.addItemDecoration(foldItemDecoration);
        mStateCheckImageView.setOnClickListener((view -> stateCheck()));
        mCleanProgressDialog = new CleanProgressDialog(this);
        mViewModel.withMutable("ScanProgress", Float.class).observe(this, (Observer<Float>) aFloat -> {
            // getTransitions can return null once the transition has ended, so later progress
            // values are dropped.
            if (getTransitions() != null)
                ((ScannRepeatsTransitions) getTransitions()).setProgress(aFloat);
        });
        mViewModel.withMutable("CleanProgress", Integer.class).observe(this, progress -> {
            if (mCleanProgressDialog != null) {
                mCleanProgressDialog.count(progress);
            }
        });
        // Runs after a deletion: it re-expands all sections, hides the clean button, and then
        // shows either the empty view or fresh totals, with icon 1, the icon countCallback uses
        // when nothing is ticked.
        mViewModel.withMutable("clean", Integer.class).observe(this, aByte -> {
            adapter.setDefalutExpanded();
            adapter.notifyDataSetChanged();
            clean.setVisibility(View.GONE);
            if (repeatGarbages.isEmpty()) {
                mNoDatasView.set();
            } else {
                setInfo();
                mStateCheckImageView.setIcon(1);
            }
        });
        mViewModel.withMutable("result", List.class).observe(this, iFiles -> {
            // The list is refilled in place because the adapter was built over this same list
            // object; replacing the reference would leave the adapter showing old data. On the
            // first result, the emitted list itself is adopted.
            if (repeatGarbages != null) {
                repeatGarbages.clear();
                repeatGarbages.addAll(iFiles);
            } else {
                repeatGarbages = iFiles;
            }
            setDatas();
        });

        // The scan starts only after every observer is attached.
        mViewModel.scan();
    }

    /**
     * True once any scan result has arrived, even an empty one.
     */
    public boolean getDatas() {
        return repeatGarbages != null;
    }

    /**
     * Inverts the current check state: if the icon reports all ticked, every enabled file is
     * unticked, otherwise every enabled file is ticked. Disabled files keep their state.
     * countCallback then recounts and sets the button and icon.
     */
    void stateCheck() {
        if (repeatGarbages == null)
            return;
        boolean cheackAll = mStateCheckImageView.isCheackAll();
        for (int i = 0; i < repeatGarbages.size(); i++) {
            for (int a = 0; a < (repeatGarbages.get(i)).getData().size(); a++) {
                if ((repeatGarbages.get(i)).getData().get(a).isEnable()) {
                    (repeatGarbages.get(i)).getData().get(a).setCleanable(!cheackAll);
                }
            }
        }
        countCallback(null, false);
        if (mRecyclerView.getAdapter() != null)
            mRecyclerView.getAdapter().notifyDataSetChanged();
    }


    /**
     * File count comes from each group's list size, but the byte total comes from each group's own
     * getSize, not from summing file lengths; e.g. groups of 3 and 2 files show "(5)".
     */
    private void setInfo() {
        long size = 0;
        numbers = 0;
        for (int i = 0; i < repeatGarbages.size(); i++) {
            numbers = numbers + (repeatGarbages.get(i)).getData().size();
            size += repeatGarbages.get(i).getSize();
        }
        mTvNumber.setText("(" + numbers + ")");
        mTvLength.setText(Utils.bytes2kb(size));
    }

    /**
     * A null or empty result shows the no-data view and leaves any existing adapter untouched.
     */
    private void setDatas() {
        Logger.e("setDatas....");
        if (repeatGarbages == null || repeatGarbages.isEmpty()) {
            mNoDatasView.set();
            return;
        }
        setInfo();
        // The first call builds the adapter and grid, with SectionedSpanSizeLookup taking span
        // sizes from the adapter's sections. Later calls only re-expand and refresh.
        if (mRecyclerView.getAdapter() == null) {
            adapter = new FoldViewAdapter<RepeatDateSectionViewHolder, RepeatChooseChildViewHolder, RepeatGarbage, IFile>(repeatGarbages) {
                @NonNull
                @Override
                public List<IFile> getItemListForSection(@NonNull RepeatGarbage repeatGarbage, int postion) {
                    // Raw cast so each group's data list can serve as the section's IFile
                    // children.
                    return (List) repeatGarbage.getData();
                }
            };
            adapter.setDefalutExpanded();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
            gridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, gridLayoutManager));
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setDefalutExpanded();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 计算选中数量
     */
    @Override
    public void countCallback(Object o, boolean bo) {
        // counts sums the bytes of ticked files and size counts them. With numbers = 5: ticking 5
        // sets icon 0, ticking 3 sets icon 2, ticking none sets icon 1. The clean button shows
        // only when the ticked byte total is above zero.
        long counts = 0;
        int size = 0;
        for (int c = 0; c < repeatGarbages.size(); c++) {
            RepeatGarbage repeatGarbage = repeatGarbages.get(c);
            for (int i = 0; i < (repeatGarbage.getData()).size(); i++) {
                if (repeatGarbage.getData().get(i).isCleanable()) {
                    size++;
                    counts += repeatGarbage.getData().get(i).length();
                }
            }
        }
        if (counts > 0) {
            clean.setVisibility(View.VISIBLE);
            clean.setText(getString(R.string.clean) + " (" + Utils.bytes2kb(counts) + ")");
        } else {
            clean.setVisibility(View.GONE);
        }
        // The progress dialog's maximum is the number of ticked files, so the "CleanProgress"
        // counts are measured against it.
        mCleanProgressDialog.setProMax(size);
        Logger.d("numbers==" + numbers + " ,counts size==" + size);
        if (size > 0) {
            mStateCheckImageView.setIcon(size == numbers ? 0 : 2);
        } else {
            mStateCheckImageView.setIcon(1);
        }
    }

    public void onClean(View view) {
        // Deletion starts only after the confirm dialog's OK. The whole group list is passed to
        // deleteFiles, and the progress dialog is shown first.
        PhotoCleanDialog cleanDialog = new PhotoCleanDialog(this);
        cleanDialog.setOkClickListener(view1 -> {
            if (mCleanProgressDialog != null) {
                mCleanProgressDialog.show();
            }
            mViewModel.deleteFiles(repeatGarbages);
        });
        cleanDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        // Handles only request code 103, and only when a tree URI comes back; any other result is
        // ignored.
        if (requestCode == 103) {
            Uri treeUri = data.getData();
            if (treeUri != null) {
                // Masking with the result's flags keeps only the read and write grants actually
                // returned before making them persistent.
                getContentResolver().takePersistableUriPermission(treeUri, data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                if (mAndroidRDialog != null && mAndroidRDialog.isShowing())
                    mAndroidRDialog.dismiss();
                ((ScannRepeatsTransitions)getTransitions()).setLottie(false);
                initData();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the scan transition is still present, Back asks for confirmation; OK stops the
        // scan and closes the activity.
        if (getTransitions() != null) {
            CleanExitDialog dialog = new CleanExitDialog(this);
            dialog.setContent(getString(R.string.key_219));
            dialog.setOkClickListener(v->{
                mViewModel.stopScan();
                finish();
            });
            dialog.show();
        } else
            super.onBackPressed();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_repeat_file;
    }


}
