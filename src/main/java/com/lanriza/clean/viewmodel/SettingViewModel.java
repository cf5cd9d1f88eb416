/*
 * Fetches the list of promoted apps through HttpMethods and posts it to mutableLiveData without
 * this app's own entry; if the request fails, observers receive null.
 */
package com.lanriza.clean.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.lanriza.clean.net.HttpMethods;
import com.lanriza.kit.base.BaseApplication;
import com.lanriza.kit.base.BaseViewModel;
import com.lanriza.kit.net.PushAppInfo;
import com.lanriza.kit.net.ZSubscriber;
import com.z048.common.utils.Logger;

import java.util.List;

public class SettingViewModel extends BaseViewModel {
    MutableLiveData<List<PushAppInfo>> mutableLiveData=new MutableLiveData<>();

    public MutableLiveData<List<PushAppInfo>> getMutableLiveData() {
        return mutableLiveData;
    }

    public void getPushApps(){
        HttpMethods.getInstance().getPushApps(new ZSubscriber<List<PushAppInfo>>() {
            @Override
            public void accept(List<PushAppInfo> pushAppInfos) {
                // Only the first entry matching this app's package is removed; the loop breaks
                // right after, so the index shift caused by remove never matters.
                for (int i=0;i<pushAppInfos.size();i++){
                    if(BaseApplication.getInstance().getPackageName().equals(pushAppInfos.get(i).getPackageName())){
                        pushAppInfos.remove(i);
                        break;
                    }
                }
                mutableLiveData.postValue(pushAppInfos);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mutableLiveData.postValue(null);
                Logger.d("e>>"+e.getMessage());
            }
        });
    }
}
