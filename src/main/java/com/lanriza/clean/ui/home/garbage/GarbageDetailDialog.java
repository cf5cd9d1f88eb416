/*
 * Full-screen dialog that shows one cache or APK garbage entry with its title, size and path list,
 * and lets the user either clean it or add it to the whitelist. Both modes share the ok button:
 * the whitelist button switches to whitelist mode and the undo button switches back, and the undo
 * button's visibility is the only state that records the active mode. setData must run before the
 * ok click, because onOkClick reads the entry back through getData.
 */
package com.lanriza.clean.ui.home.garbage;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.db.DbHelper;
import com.lanriza.clean.db.WhiteList;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.garbage.ApkGarbage;
import com.lanriza.clean.entity.garbage.CacheGarbage;
import com.lanriza.clean.entity.garbage.GarbageType;
import com.lanriza.clean.entity.garbage.IGarbage;
import com.lanriza.kit.base.RecyclerViewAdapter;
import com.lanriza.kit.dialog.FullScreenDialog;
import com.z048.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class GarbageDetailDialog extends FullScreenDialog<TextView, IGarbage> {
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.sizeView)
    TextView sizeView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnWhiteList)
    Button btnWhiteList;
    @BindView(R.id.undoView)
    Button btnUndo;
    /**
     * The view fields are used right after super returns, so the base constructor must already
     * have bound them, or these listener calls fail on a null reference.
     */
    public GarbageDetailDialog(Activity activity) {
        super(activity, R.layout.dialog_garbage_cache_detail);
        btnWhiteList.setOnClickListener(view -> {
            showWhitelistUi();
        });
        btnUndo.setOnClickListener(view -> {
            showCleanUi();
        });
    }

    /**
     * Runs the action for the current mode first, then hands the click to the base class.
     */
    @Override
    protected void onOkClick(View v) {
        if(isDoWhileListAction()){
            doMoveToWhiteList();
        }else {
            doClean();
        }
        super.onOkClick(v);
    }

    private void doClean() {
        if (getData() instanceof CacheGarbage) {
            CacheGarbage cacheGarbage = (CacheGarbage) getData();
        }else if(getData() instanceof ApkGarbage) {
            ApkGarbage cacheGarbage = (ApkGarbage) getData();
        }
    }

    /**
     * A cache entry is whitelisted by its package name and an APK by its file path; each record is
     * tagged with the GarbageType name so the two kinds stay apart. Any other IGarbage type saves
     * nothing.
     */
    private void doMoveToWhiteList() {
        if(getData() instanceof CacheGarbage){
            CacheGarbage cacheGarbage = (CacheGarbage) getData();
            String packageName = cacheGarbage.getPackageName();
            WhiteList whiteList = new WhiteList();
            whiteList.setData(packageName);
            whiteList.setGarbageType(GarbageType.Cache.name());
            DbHelper.save(whiteList);
        }else if(getData() instanceof ApkGarbage) {
            ApkGarbage cacheGarbage = (ApkGarbage) getData();
            String packageName = cacheGarbage.getData().getPath();
            WhiteList whiteList = new WhiteList();
            whiteList.setData(packageName);
            whiteList.setGarbageType(GarbageType.Apk.name());
            DbHelper.save(whiteList);
        }
    }

    /**
     * Whitelist mode means exactly that undo is VISIBLE; showCleanUi leaves it INVISIBLE, so both
     * INVISIBLE and GONE mean clean mode.
     */
    private boolean isDoWhileListAction() {
        return btnUndo.getVisibility() == View.VISIBLE;
    }
    /**
     * Hides cancel, shows undo and disables the whitelist button so it cannot be pressed again
     * while this mode is active.
     */
    private void showWhitelistUi() {
        cancelView.setVisibility(View.GONE);
        btnUndo.setVisibility(View.VISIBLE);
        okView.setText(R.string.key_720);
        btnWhiteList.setEnabled(false);
        btnWhiteList.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_choose, 0, 0, 0);
    }

    /**
     * Reverses showWhitelistUi, restoring the cancel button, the clean label and the list icon.
     */
    private void showCleanUi() {
        cancelView.setVisibility(View.VISIBLE);
        okView.setText(R.string.clean);
        btnUndo.setVisibility(View.INVISIBLE);
        btnWhiteList.setEnabled(true);
        btnWhiteList.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_senior_set_list, 0, 0, 0);
    }

    /**
     * super.setData stores the entry for later getData calls; the cache branch lists every
     * WalkFile it holds, and the APK branch builds a one-item list with the package file path. Any
     * other type leaves the previous title, size and adapter in place.
     */
    @Override
    public void setData(IGarbage data) {
        super.setData(data);
        if (data instanceof CacheGarbage) {
            CacheGarbage cacheGarbage = (CacheGarbage) data;
            sizeView.setText(StringUtil.formatFileSize(cacheGarbage.getSize()));
            titleView.setText(cacheGarbage.getName());

            RecyclerViewAdapter<CacheGarbageSubItemView, WalkFile> recyclerViewAdapter = new RecyclerViewAdapter<CacheGarbageSubItemView, WalkFile>(cacheGarbage.getData()) {
            };
            recyclerView.setAdapter(recyclerViewAdapter);

        }else if (data instanceof ApkGarbage) {
            ApkGarbage apkGarbage = (ApkGarbage) data;
            sizeView.setText(StringUtil.formatFileSize(apkGarbage.getSize()));
            titleView.setText(apkGarbage.getName());
            List<String> data1 = new ArrayList<>();
            data1.add(apkGarbage.getData().getPath());
            RecyclerViewAdapter<ApkGarbageSubItemView, String> recyclerViewAdapter = new RecyclerViewAdapter<ApkGarbageSubItemView, String>(data1) {
            };
            recyclerView.setAdapter(recyclerViewAdapter);
        }
    }

    /**
     * Ids of the layout's cancel and ok buttons, handed to the base dialog, which owns the
     * cancelView and okView fields.
     */
    @Override
    protected int getCancelViewId() {
        return R.id.cancelView;
    }

    @Override
    protected int getOkViewId() {
        return R.id.okView;
    }


}
