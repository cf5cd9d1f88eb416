/*
 * Loads, on io threads, the apps with sensitive permissions and the background apps from
 * PermissionsMgr, and exposes each list through its own SingleLiveData, read via the two getters.
 */
package com.lanriza.clean.ui.home.sensitive_permissions;

import com.lanriza.clean.utils.PermissionsMgr;
import com.lanriza.kit.base.BaseViewModel;
import com.z048.common.bean.LocalAppBean;
import com.z048.common.livedatas.SingleLiveData;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class SensitivePermissionsViewModel extends BaseViewModel {
    private SingleLiveData<List<SensitivePerAppInfo>> mLiveData = new SingleLiveData<>();
    private SingleLiveData<List<LocalAppBean>> mLiveDataBackApp = new SingleLiveData<>();

    public SingleLiveData<List<SensitivePerAppInfo>> getLiveData() {
        return mLiveData;
    }



    public SingleLiveData<List<LocalAppBean>> getLiveDataBackApp() {
        return mLiveDataBackApp;
    }

    public void start(){
        // The seed item only starts the stream and map ignores it; the two loads run
        // independently, so either LiveData may receive its list first, and each further start
        // call launches two more loads.
        Observable.just("").map(s-> PermissionsMgr.getPermissionList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list->{
                    mLiveData.postValue(list);
                });
        Observable.just("").map(s-> PermissionsMgr.getBackgroundApp())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list->{
                    mLiveDataBackApp.postValue(list);
                });
    }
}
