/*
 * Loads the list of installed apps off the main thread and hands it to observers through a
 * SingleLiveData that they reach via getLocalAppLiveData; each requestLocalAppList call runs one
 * more load.
 */
package com.lanriza.clean.ui.home.notification_clean;

import com.lanriza.kit.base.BaseApplication;
import com.lanriza.kit.base.BaseViewModel;
import com.z048.common.bean.LocalAppBean;
import com.z048.common.livedatas.LocalAppDataProvider;
import com.z048.common.livedatas.SingleLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class NotificationViewModel extends BaseViewModel {

    SingleLiveData<List<LocalAppBean>> localAppLiveData;

    public NotificationViewModel() {
        localAppLiveData = new SingleLiveData<>();
    }

    public void requestLocalAppList(){
        // The application instance only seeds the stream and map ignores it; the
        // LocalAppDataProvider query runs on an io thread, and the list is delivered on the main
        // thread, where setValue runs.
        Flowable.just(BaseApplication.getInstance())
                .map((o) -> LocalAppDataProvider.getInstance().getAllApps())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    localAppLiveData.setValue(list);
                });
    }

    public SingleLiveData<List<LocalAppBean>> getLocalAppLiveData() {
        return localAppLiveData;
    }

}
