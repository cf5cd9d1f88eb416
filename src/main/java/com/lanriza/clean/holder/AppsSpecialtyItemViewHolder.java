/*
 * Shows one child entry of a foldable app-junk list: its name, its icon, an item count with the
 * formatted total size, and either a check mark or a count badge. Enabled entries toggle their
 * cleanable flag directly on click. Other entries open a detail dialog for picking files, and its
 * OK action refreshes the badge. Both paths end by calling compute on the hosting
 * AppsSpecialtyCleanActivity, so the holder must live inside that activity.
 */
package com.lanriza.clean.holder;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.clean.entity.garbage.AppSpecialtyChildGarbage;
import com.lanriza.clean.ui.AppsSpecialtyCleanActivity;
import com.lanriza.clean.ui.dialog.AppsSpecialtyDeatilDialog;
import com.lanriza.kit.widget.FoldRecyclerViewHolder;
import com.z048.common.utils.StringUtil;

public class AppsSpecialtyItemViewHolder extends FoldRecyclerViewHolder<AppSpecialtyChildGarbage> {
    @BindView(R.id.check)
    ImageView mIvCheck;
    @BindView(R.id.icon)
    ImageView mIvIcon;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.length)
    TextView mTvLenght;
    @BindView(R.id.select_number)
    TextView mTvSelectNumber;

    Context mContext;

    public AppsSpecialtyItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.adapter_appspecialty_child);
        mContext = parent.getContext();
    }

    long fileLength = 0;

    @Override
    public void setData(AppSpecialtyChildGarbage data) {
        // The itemView's selected state is reused to flag the last child of its group, as reported
        // by isLastItem.
        itemView.setSelected(isLastItem());
        mTvTitle.setText(data.getName());
        mIvIcon.setImageDrawable(data.getIcon());
        fileLength = data.getSize();
        int garbageNumber = data.getGarbageNumber();
        mTvLenght.setText(garbageNumber + " " + mContext.getString(R.string.items) + "    " + StringUtil.formatFileSize(fileLength));
        if (data.isEnable()) {
            mIvCheck.setSelected(data.isCleanable());
            mIvCheck.setImageResource(R.drawable.bg_select_choose);
            mTvSelectNumber.setVisibility(View.GONE);
        } else {
            int cleanableNumber = data.getCleanableNumber();
            // The badge font shrinks once the count reaches five digits: a count of 9999 uses
            // sp_21, and 10000 switches to sp_16.
            mTvSelectNumber.setVisibility(cleanableNumber > 0 ? View.VISIBLE : View.GONE);
            mTvSelectNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    mContext.getResources().getDimension(cleanableNumber > 9999 ? R.dimen.sp_16 : R.dimen.sp_21));
            mTvSelectNumber.setText("" + cleanableNumber);
            mIvCheck.setSelected(false);
            mIvCheck.setImageResource(R.drawable.ic_apps_more);

        }
        itemView.setOnClickListener(view -> {
            if (data.isEnable()) {
                data.setCleanable(!data.isCleanable());
                mIvCheck.setSelected(data.isCleanable());
                ((AppsSpecialtyCleanActivity) view.getContext()).compute();
            } else {
                // The dialog is created once per holder and reused on later clicks; setData and
                // setOkClickListener are called again each time so that it shows the current item.
                if (dialog == null) {
                    dialog = new AppsSpecialtyDeatilDialog((Activity) view.getContext());
                }
                dialog.setData(data);
                dialog.setOkClickListener(view2 -> {
                    // The count is read again after the dialog because the choices made there
                    // change it; the font size is not recomputed here.
                    int cleanableNumber = data.getCleanableNumber();
                    mTvSelectNumber.setVisibility(cleanableNumber > 0 ? View.VISIBLE : View.GONE);
                    mTvSelectNumber.setText("" + cleanableNumber);
                    ((AppsSpecialtyCleanActivity) view.getContext()).compute();
                });
                dialog.show();
            }
        });
    }

    AppsSpecialtyDeatilDialog dialog;
}
