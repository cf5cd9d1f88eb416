/*
 * Shows deletion progress. setProMax stores the file count and shows it in the heading; each count
 * call then turns the current count into a percentage for the bar, the percent text and the
 * "done/total" line. At 100 percent the heading switches to the success string and the dialog
 * closes itself after 650 ms. A total of 0 closes it at once.
 */
package com.lanriza.clean.ui.dialog;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.lanriza.clean.R;
import com.lanriza.kit.dialog.FullScreenDialog;

/**
 *    清理过程
 */
public class CleanProgressDialog extends FullScreenDialog {

    // 进度条条
    @BindView(R.id.bar)
    ProgressBar progressBar;

    // 进度百分比
    @BindView(R.id.progress)
    TextView progress;

    // 进度数量
    @BindView(R.id.status)
    TextView status;

    // 头部描述
    @BindView(R.id.textView)
    TextView top;

    /**
     * Heading string resource; count changes it only once the percentage reaches exactly 100.
     */
    int topRes = R.string.deleting_file;

    // 最大值
    int max;

    public CleanProgressDialog(@NonNull Activity activity) {
        super(activity, R.layout.dialog_clean_progress);
        getWindow().setWindowAnimations(R.style.dialogWindowFullAnim);
    }

    /**
     *    设置最大值
     * @param pro
     */
    public void setProMax(int pro){
        this.max = pro;
        top.setText(top.getContext().getString(R.string.dialog_deleting_file,pro));
    }


    /**
     *     计数
     * @param progress: 当前值
     */
    public void count(int progress) {

        // 如果没有可删除的文件, 直接关闭弹窗
        if (max == 0) {
            // The cast assumes the view's context is an Activity, and no dismiss is tried once
            // that Activity is destroyed.
            if (((Activity)this.progress.getContext()).isDestroyed()) {
                return;
            }
            dismiss();
            return;
        }

        // 计算百分比
        int pro = progress * 100 / max;
        this.progressBar.setProgress(pro);

        this.progress.setText(progressBar.getProgress()+"%");
        this.status.setText(progress+"/"+this.max);

        if(pro == 100){
            topRes = R.string.successfully_deleted;
            top.setText(topRes);
        }

        // 完成之后, 停留片刻, 自动关闭
        if (progressBar.getProgress() >= 100) {
            this.progress.postDelayed(() -> {

                // By the time this runs 650 ms later, the dialog may be unbound or its Activity
                // gone, so each step is checked before dismissing.
                if (this.progress == null) {
                    return;
                }
                if (this.progress.getContext() == null) {
                    return;
                }
                if (((Activity)this.progress.getContext()).isDestroyed()) {
                    return;
                }
                dismiss();
            }, 650);
        }
    }



    @Override
    protected int getCancelViewId() {
        return 0;
    }

    @Override
    protected int getOkViewId() {
        return 0;
    }
}
