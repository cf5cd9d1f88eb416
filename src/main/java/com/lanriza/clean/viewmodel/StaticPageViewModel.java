/*
 * Loads a static page by id through HttpMethods.getStaticHtml and posts the StaticInfo to
 * mutableLiveData, or posts null when the request fails.
 */
package com.lanriza.clean.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.lanriza.clean.net.HttpMethods;
import com.lanriza.kit.base.BaseViewModel;
import com.lanriza.kit.net.StaticInfo;
import com.lanriza.kit.net.ZSubscriber;

public class StaticPageViewModel extends BaseViewModel {
    MutableLiveData<StaticInfo> mutableLiveData=new MutableLiveData<>();

    public MutableLiveData<StaticInfo> getMutableLiveData() {
        return mutableLiveData;
    }

    public void getHtml(String id){
        HttpMethods.getInstance().getStaticHtml(id, new ZSubscriber<StaticInfo>() {
            @Override
            public void accept(StaticInfo staticInfo) {
                mutableLiveData.postValue(staticInfo);
            }

            @Override
            public void onError(Throwable e) {
                // Null tells observers that the load failed.
                mutableLiveData.postValue(null);
                super.onError(e);
            }
        });
    }
}
