/*
 * Shows a static page and titles it by the inherited type: 1 sets the terms of service title, 2
 * leaves the title as it is, and any other value sets the privacy policy title.
 */
package com.lanriza.clean.ui;

import com.lanriza.clean.R;
import com.lanriza.clean.viewmodel.StaticPageViewModel;

public class StaticPageActivity extends BaseStaticPageActivity<StaticPageViewModel> {

    @Override
    public void setTitle() {
        switch (type) {
            case 1:
                setTitle(R.string.setting_terms_of_service);
                break;
            case 2:
                break;
            default:
                setTitle(R.string.setting_privacy_policy);
                break;
        }
    }

    @Override
    protected String getHtmlPackageName() {
        return getPackageName();
    }
}
