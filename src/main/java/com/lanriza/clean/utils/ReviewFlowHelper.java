/*
 * Shows the Google Play in-app review dialog over a given activity. reviewFlow creates the
 * ReviewManager on an IO thread, then switches to the main thread to request review info. Only
 * when that request succeeds does it launch the review flow on the same activity and log whether
 * the launch completed. A failed request is logged and the caller carries on without an error.
 */
package com.lanriza.clean.utils;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.z048.common.utils.Logger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ReviewFlowHelper {
    public static void reviewFlow(Activity activity) {
        // The caller gets no result; everything runs asynchronously, and success or failure only
        // shows up in the logs.
        Observable.just(activity)
                .map(activity1 -> ReviewManagerFactory.create(activity1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReviewManager>() {
                    @Override
                    public void accept(ReviewManager manager) throws Throwable {
                        // Review info must be requested first; launchReviewFlow takes the
                        // ReviewInfo it returns.
                        Task<ReviewInfo> request = manager.requestReviewFlow();
                        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                            @Override
                            public void onComplete(@NonNull Task<ReviewInfo> task) {
                                // getResult is called only on success, because a failed task has
                                // no ReviewInfo to return.
                                if (task.isSuccessful()) {
                                    // We got the ReviewInfo object
                                    ReviewInfo reviewInfo = task.getResult();

                                    // Uses the activity passed to reviewFlow, so it must still be
                                    // in front when this callback runs.
                                    Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {

                                            // Success here means the flow finished, not that the
                                            // user left a rating.
                                            Logger.d("ReviewFlowHelper, launchReviewFlow :" + task.isSuccessful());
                                        }
                                    });

                                } else {
                                    // There was some problem, continue regardless of the result.
                                    Logger.d("ReviewFlowHelper, There was some problem, continue regardless of the result, error:" + task.toString());

                                }
                            }
                        });

                    }
                });


    }
}
