/*
 * A confirmation panel that either deletes the collected files or moves them into the lock box.
 * setData supplies the type, count and callback and starts the opening animation. On ok, the work
 * runs on an io thread while an animation loops on the main thread, and each repeat of that
 * animation polls a success flag set by the work. Once the flag is seen, a result label appears,
 * and one second later IOperate is told the work is complete. Cancel, or any other click, goes
 * straight to IOperate.cancel().
 */
package com.lanriza.clean.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanriza.clean.R;
import com.lanriza.clean.app.AccumulateMgrs;
import com.lanriza.clean.app.Constant;
import com.lanriza.clean.app.LockBoxHelper;
import com.lanriza.clean.entity.filewalk.WalkFile;
import com.lanriza.clean.entity.mediacollecter.FileOperateType;
import com.lanriza.clean.entity.mediacollecter.ICollecter;
import com.lanriza.clean.smasher.Traverser;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.z048.common.utils.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OperateDeleteView extends ConstraintLayout {
    TextView mTvTitle;
    TickerView mTvNumber;
    TextView mTvOk;
    ImageView mIcon;
    TextView mTvCancel;
    SpreadBothView mSpreadBothView;
    LoadingAnimateView mLoadingAnimateView;
    /**
     * This is the source of the files to act on. Its data list is changed in place, because
     * handled entries are removed through its iterator.
     */
    ICollecter<WalkFile> mICollecter;
    int fileNumbers;

    FileOperateType mFileOperateType;
    IOperate mIOperate;

    /**
     * Set on the main thread after move() returns, and read by the loading animation's repeat
     * listener.
     */
    boolean isMoveOutSuccessful;
    /**
     * Volatile because the io thread writes it while the main thread reads it on each progress
     * animation repeat.
     */
    volatile boolean isDeleteSuccessful;

    /**
     * True from the ok tap until one second after the result is shown, and exposed through
     * isDoing().
     */
    boolean mIsDoing;

    public OperateDeleteView(@NonNull Context context) {
        this(context, null);
    }

    public OperateDeleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OperateDeleteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_operate_delete, this);
        mTvTitle = findViewById(R.id.title);
        mTvNumber = findViewById(R.id.number);
        mTvNumber.setCharacterLists(TickerUtils.provideNumberList());
        mTvOk = findViewById(R.id.ok);
        mIcon = findViewById(R.id.imageView2);
        mTvCancel = findViewById(R.id.cancel);
        mSpreadBothView = findViewById(R.id.spread);
        mLoadingAnimateView = findViewById(R.id.loading);
        mLoadingAnimateView.setOther("put_lock.json");
        // A repeat count of 0 plays the lock animation once; moveToSafe switches it to infinite
        // before it starts.
        mLoadingAnimateView.setRepeatCount(0);
        mSpreadBothView.setInterpolator(new LinearInterpolator());
        setClickable(true);
        mTvOk.setOnClickListener(onClickListener);
        mTvCancel.setOnClickListener(onClickListener);
        // Animates the visibility changes made during the operation, such as hiding the buttons.
        setLayoutTransition(new LayoutTransition());
    }

    View.OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.ok:
                    mIsDoing = true;
                    // Both buttons are hidden so the operation cannot be started twice or
                    // cancelled from here while it runs.
                    mTvOk.setVisibility(INVISIBLE);
                    mTvCancel.setVisibility(INVISIBLE);
                    if (mFileOperateType == FileOperateType.DELETE) {
                        isDeleteSuccessful = false;

                        // The deletion runs on an io thread. The subscriber only logs errors;
                        // success is signalled through isDeleteSuccessful. If the work throws, the
                        // flag stays false.
                        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
                            long startTime = System.currentTimeMillis();
                            List<String> pathList = new ArrayList<>();
                            long size = 0;
                            Iterator<WalkFile> it = mICollecter.getDatas().iterator();
                            while (it.hasNext()) {
                                WalkFile file = it.next();
                                // Null, missing or non-cleanable entries are skipped and stay in
                                // the list; every other entry is removed before it is cleaned.
                                if (file != null && file.exists() && file.isCleanable()) {
                                    it.remove();
                                    // The length is read before clean() so the total reflects each
                                    // file as it was found.
                                    size += file.length();
                                    file.clean();
                                    pathList .add(file.getPath());
                                }
                            }
                            // The summed byte count goes into the accumulated garbage total, and
                            // the collected paths are passed to Traverser.notifyMediaDatab.
                            AccumulateMgrs.get().accumulateGarbageInfo(size);
                            Constant.iImageDividerDeleted = true;
                            Traverser.notifyMediaDatab(pathList);
                            // Set only after all bookkeeping, so the main thread sees success only
                            // once the totals and notifications are done.
                            isDeleteSuccessful = true;
                            Logger.d("deleteTime==" + (System.currentTimeMillis() - startTime));
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(o -> { }, throwable -> Logger.d("deleteError==" + throwable));
                        mTvTitle.setText(getContext().getString(R.string.deleting_file));
                        // The title and the progress animation start right after subscribing,
                        // without waiting for the work. Success is checked only when the animation
                        // repeats, so the result appears at the first repeat after the work ends.
                        mSpreadBothView.startProgress(1000, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationRepeat(Animator animation) {
                                super.onAnimationRepeat(animation);
                                Logger.d("isDeleteSuccessful==" + isDeleteSuccessful);
                                if (isDeleteSuccessful) {
                                    // Cancelling the animator stops the polling, and the cancel
                                    // button becomes a disabled label with no icon that shows the
                                    // result.
                                    mSpreadBothView.cancelAnimator();
                                    mTvCancel.setText(getContext().getString(R.string.successfully_deleted));
                                    mTvCancel.setCompoundDrawables(null, null, null, null);
                                    mTvCancel.setVisibility(VISIBLE);
                                    mTvCancel.setEnabled(false);
                                    dissmiss();
                                }
                            }
                        });
                    } else if (mFileOperateType == FileOperateType.SAFE) {
                        mTvTitle.setText(getContext().getString(R.string.moving_files) + " ...");
                        mIcon.setVisibility(GONE);
                        mTvNumber.setVisibility(GONE);
                        moveToSafe();
                    }
                    break;
                case R.id.cancel:
                default:
                    if (mIOperate != null) mIOperate.cancel();
                    break;
            }
        }
    };

    /**
     * Must be called before ok is tapped, because the click handler reads the type and collector
     * set here. If the type is neither DELETE nor SAFE, ok hides the buttons but starts no work.
     * For example, a number of 12 shows "12 " followed by the files string. The count is for
     * display only and is not checked against the collector.
     */
    public void setData(FileOperateType type, ICollecter<WalkFile> collecter, int number, int perFileDelayTime, IOperate iOperate) {
        mFileOperateType = type;
        fileNumbers = number;
        mICollecter = collecter;
        mIOperate = iOperate;
        mTvTitle.setText(getContext().getString(type == FileOperateType.SAFE ? R.string.sure_move_to_safe : R.string.sure_delete_files));
        mTvNumber.setText(fileNumbers + " " + getContext().getString(R.string.files));
        if (type == FileOperateType.SAFE) {
            mSpreadBothView.setBgColor(type.getTvColor());
            mIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_operate_stongbox_white));
        }
        // The listener is null, so nothing waits for the opening animation to end.
        mSpreadBothView.startSpreadBoth(true, perFileDelayTime, 250, null);
    }

    public boolean isDoing() {
        return mIsDoing;
    }

    void dissmiss() {
        // The result stays up for 1000 ms; only then are compeleted() called and mIsDoing cleared,
        // so isDoing() stays true until then.
        mTvCancel.postDelayed(() -> {
            if (mIOperate != null) mIOperate.compeleted();
            mIsDoing = false;
        }, 1000);
    }

    public void moveToSafe() {
        isMoveOutSuccessful = false;
        // move() runs on an io thread. Back on the main thread, the flag is set unless the host
        // activity is already destroyed, which requires the context to be an Activity.
        Observable.just(true).map(o -> {
            return move();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    if (((Activity) getContext()).isDestroyed()) return;
                    isMoveOutSuccessful = true;
                });
        // Each repeat of the loading animation polls the flag. Once it is set, the loop is
        // cancelled and the success state is shown.
        mLoadingAnimateView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                if (((Activity) getContext()).isDestroyed()) return;
                if (isMoveOutSuccessful) {
                    mLoadingAnimateView.cancelAnimation();
                    moveSuccesssful();
                }
            }
        });
        // Switched from the single play set in the constructor to endless repeats, so the loop
        // runs until the move finishes.
        mLoadingAnimateView.setRepeatCount(ValueAnimator.INFINITE);
        mLoadingAnimateView.startAnimate();


    }

    /**
     * Runs on the io thread. Every existing, cleanable entry is removed from the list once it has
     * been moved; one whose move throws stays. The result is always true.
     */
    boolean move() {
        long startTime = System.currentTimeMillis();
        Iterator<WalkFile> it = mICollecter.getDatas().iterator();
        while (it.hasNext()) {
            WalkFile file = it.next();
            // Unlike the delete loop, there is no null check here, so the list must not hold null
            // entries.
            if (file.exists() && file.isCleanable()) {
                Logger.d("move it..");
                try {
                    LockBoxHelper.moveTo(file.getData());
                    file.setExists(false);
                    it.remove();
                } catch (Throwable throwable) {

                }
            }
        }
        Logger.d("moveToSafe==" + (System.currentTimeMillis() - startTime));
        return true;
    }

    void moveSuccesssful() {
        // Hides the animation and the title, turns the cancel button into a disabled success
        // label, then schedules completion.
        mLoadingAnimateView.setVisibility(GONE);
        mTvTitle.setVisibility(GONE);
        mTvCancel.setText(getContext().getString(R.string.successs_move_to_safe));
        mTvCancel.setCompoundDrawables(null, null, null, null);
        mTvCancel.setVisibility(VISIBLE);
        mTvCancel.setEnabled(false);
        dissmiss();
    }


}
