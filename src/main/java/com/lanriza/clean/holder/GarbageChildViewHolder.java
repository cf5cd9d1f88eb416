/*
 * Binds one junk entry under a garbage group, showing its check state, icon, name, and formatted
 * size with an optional sub text. For app cache entries (CacheGarbage or CacheForRGarbage) it also
 * manages a whitelist. The dialog's OK action toggles the entry's package name in the list stored
 * under app_whitelist in MMKV, flips the entry's whited flag and rebinds the row. It then tells
 * the hosting Context, which must implement IProtectedCallback. itemCheck ignores whitelisted
 * entries, so their cleanable flag is left unchanged.
 */
package com.lanriza.clean.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.garbage.CacheForRGarbage;
import com.lanriza.clean.entity.garbage.CacheGarbage;
import com.lanriza.clean.entity.garbage.IGarbage;
import com.lanriza.clean.ui.dialog.WhiteDialog;
import com.lanriza.clean.ui.home.view.IProtectedCallback;
import com.lanriza.clean.ui.home.view.ItemSelectedViewHolder;
import com.z048.common.utils.MmkvUtil;
import com.z048.common.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GarbageChildViewHolder extends ItemSelectedViewHolder<IGarbage> {
    @BindView(R.id.check)
    ImageView mIvCheck;
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.length)
    TextView mTvLenght;
    Context mContext;
    /**
     * Size of the bound entry, refreshed on every setData.
     */
    long fileLength = 0;

    public GarbageChildViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_garbage_child);
        mContext = parent.getContext();
    }

    @Override
    public void setData(IGarbage data) {
        // The activated state of the check view marks a whitelisted entry.
        check.setActivated(data.isWhited());
        super.setData(data);
        itemView.setSelected(isLastItem());
        mTvTitle.setText(data.getName());
        // getIcon may return a Drawable or an Integer drawable resource id; any other value leaves
        // the previous icon in place.
        Object o = data.getIcon();
        if (o instanceof Drawable) {
            mIvIcon.setImageDrawable((Drawable) o);
        } else if (o instanceof Integer) {
            mIvIcon.setImageResource((Integer) o);
        }
        fileLength = data.getSize();
        // Example: with sub text v2 the row reads the formatted size, four spaces, then v2; a null
        // or empty sub text leaves just the size.
        mTvLenght.setText(StringUtil.formatFileSize(fileLength) + (TextUtils.isEmpty(data.getSubText()) ? "" : "    " + data.getSubText()));
        // A tap on a non-whitelisted cache entry opens the whitelist dialog; every other entry,
        // including whitelisted caches, uses checkClicker instead.
        if (!data.isWhited()&&(data instanceof CacheGarbage || data instanceof CacheForRGarbage) ) {
            itemView.setOnClickListener(v -> {
                showWhite();
            });
        } else {
            itemView.setOnClickListener(checkClicker);
        }
    }

    @Override
    public void activatedClick() {
        super.activatedClick();
        showWhite();
    }

    private void showWhite() {
        WhiteDialog whiteDialog = new WhiteDialog((Activity) mContext);
        whiteDialog.setData(getItemData());
        whiteDialog.show();
        whiteDialog.setOkClickListener(v -> {
            // A null result means no list is stored yet, so the list starts empty.
            List list = MmkvUtil.getSerializableList("app_whitelist");
            if (list == null) {
                list = new ArrayList<>();
            }
            // packageName stays null for entries that are neither cache type.
            String packageName = null;
            if(getItemData() instanceof CacheGarbage){
                packageName = ((CacheGarbage) getItemData()).getPackageName();
            }else if(getItemData() instanceof CacheForRGarbage){
                packageName = ((CacheForRGarbage) getItemData()).getPackageName();
            }
            // The current flag sets the direction: a whitelisted entry's package is removed and
            // any other is added.
            if (getItemData().isWhited()) {
                list.remove(packageName);
            } else {
                list.add(packageName);
            }
            // The flag is flipped before setData so the rebind shows the new state and picks the
            // matching click behaviour.
            getItemData().setWhited(!getItemData().isWhited());
            setData(getItemData());
            ((IProtectedCallback) mContext).onFuncProtected(getItemData(), getItemData().isWhited());

            notifySection();
            // The updated list is written back only after the row, the callback and the section
            // have been updated.
            MmkvUtil.put("app_whitelist", (Serializable) list);
        });
    }

    @Override
    public boolean getDataChecked() {
        if (getItemData() == null)
            return false;
        else return getItemData().isCleanable();
    }

    @Override
    public void itemCheck(IGarbage data, boolean checked) {
        // Whitelisted entries keep their cleanable flag whatever checked value arrives.
        if (!data.isWhited()) {
            data.setCleanable(checked);
        }
    }
}
