/*
 * Shows the privacy policy, terms of service or test HTML page in a WebView, with subclasses
 * supplying the title and the package name used to request the page addresses. initView reads the
 * page type from the launching intent and configures the WebView. initData uses the StaticInfo
 * cached in Constant if present; otherwise it requests it through the view model, caches a
 * non-null answer and loads the page. The loading animation runs from initData until the page
 * finishes or fails, or until the request returns null. getLayoutResID also runs hookWebView
 * first, which acts only when the process runs under the system uid.
 */
package com.lanriza.clean.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.google.billing.utils.NetworkUtils;
import com.lanriza.clean.R;
import com.lanriza.clean.app.Constant;
import com.lanriza.clean.viewmodel.StaticPageViewModel;
import com.lanriza.clean.widget.LoadingAnimateView;
import com.lanriza.kit.base.ToolBarActivity;
import com.lanriza.kit.net.StaticInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class BaseStaticPageActivity<V extends StaticPageViewModel> extends ToolBarActivity<V> {


    /**
     * Intent extra key for the page type; a missing value means the privacy policy.
     */
    static final String STATIC_PAGE_TYPE = "static_page_type";
    public static final int PAGE_TYPE_PRIVACY_POLICY = 0;
    public static final int PAGE_TYPE_TERMS_SERVICE = 1;
    public static final int PAGE_TYPE_TEST_HTML = 2;
    protected int type;


    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.view_loading)
    LoadingAnimateView mLoading;

    @Override
    public int getLayoutResID() {
        hookWebView();
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        super.initView();
        // Any value other than the three constants is later treated as the privacy policy by the
        // switch in loadWebView.
        type = getIntent().getIntExtra(STATIC_PAGE_TYPE, PAGE_TYPE_PRIVACY_POLICY);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true); //自适应屏幕
        settings.setSupportZoom(true); //支持缩放
        settings.setBuiltInZoomControls(true); //支持放大缩小
        settings.setDisplayZoomControls(false); //不显示缩放控件

        setTitle();
    }

    protected abstract void setTitle();

    @Override
    public void initData() {
        mLoading.startAnimate();
        StaticInfo mStaticInfo = Constant.mStaticInfo;
        // The cache is a static in Constant, so only the first page shown in the process needs the
        // network. Without a connection the user sees a toast and the activity closes.
        if (mStaticInfo == null) {
            if (!NetworkUtils.isNetworkConnected(this)) {
                Toast.makeText(this, R.string.no_network, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // A null answer stops the animation and shows a failure toast but leaves the activity
            // open with an empty WebView.
            mViewModel.getMutableLiveData().observe(this, staticInfo -> {
                if (staticInfo != null) {
                    Constant.mStaticInfo = staticInfo;
                    loadWebView(staticInfo);
                } else {
                    mLoading.stopAnimate();
                    Toast.makeText(this, R.string.request_failed, Toast.LENGTH_SHORT).show();
                }
            });
            mViewModel.getHtml(getHtmlPackageName());
        } else {
            loadWebView(mStaticInfo);
        }

    }

    protected abstract String getHtmlPackageName();

    /**
     * Always launches StaticPageActivity, whichever class the call is made through.
     */
    public static void startStaticPage(Context context, int type) {
        context.startActivity(new Intent(context, StaticPageActivity.class)
                .putExtra(STATIC_PAGE_TYPE, type));
    }

    /**
     * The client is set before loadUrl so this load's callbacks reach it. Both callbacks return
     * early if the activity is already destroyed, so a late callback does not touch its views.
     */
    private void loadWebView(StaticInfo staticInfo) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(isDestroyed()){
                    return;
                }
                mLoading.stopAnimate();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if(isDestroyed()){
                    return;
                }
                mLoading.stopAnimate();
            }
        });

        String pagerUrl;
        // For example, type 1 loads getTermsService and type 2 loads getTesthtml, while 0 or any
        // other value loads getPrivacyPolicy.
        switch (type) {
            case PAGE_TYPE_TERMS_SERVICE:
                pagerUrl = staticInfo.getTermsService();
                break;
            case PAGE_TYPE_TEST_HTML:
                pagerUrl = staticInfo.getTesthtml();
                break;

            case PAGE_TYPE_PRIVACY_POLICY:
            default:
                pagerUrl = staticInfo.getPrivacyPolicy();
                break;
        }
        webView.loadUrl(pagerUrl);
    }



    /**
     * Runs only in a process under the system uid, and returns early if WebViewFactory's
     * sProviderInstance is already set. Otherwise it picks the provider-class getter by SDK level:
     * getProviderClass above 22, getFactoryClass at 22, and nothing below that. Below 26 it builds
     * the provider through its constructor with a new WebViewDelegate. From 26 it calls the static
     * method named by CHROMIUM_WEBVIEW_FACTORY_METHOD, falling back to "create". Any reflection
     * failure is swallowed and leaves the field untouched.
     */
    private void hookWebView() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (android.os.Process.myUid() == android.os.Process.SYSTEM_UID) {
            try {
                Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
                Field field = factoryClass.getDeclaredField("sProviderInstance");
                field.setAccessible(true);
                Object sProviderInstance = field.get(null);
                if (sProviderInstance != null) {
                    return;
                }

                Method getProviderClassMethod;
                if (sdkInt > 22) {
                    getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass");
                } else if (sdkInt == 22) {
                    getProviderClassMethod = factoryClass.getDeclaredMethod("getFactoryClass");
                } else {
                    return;
                }
                getProviderClassMethod.setAccessible(true);
                Class<?> providerClass = (Class<?>) getProviderClassMethod.invoke(factoryClass);
                Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
                Constructor<?> delegateConstructor = delegateClass.getDeclaredConstructor();
                delegateConstructor.setAccessible(true);
                if (sdkInt < 26) {//低于Android O版本
                    Constructor<?> providerConstructor = providerClass.getConstructor(delegateClass);
                    if (providerConstructor != null) {
                        providerConstructor.setAccessible(true);
                        sProviderInstance = providerConstructor.newInstance(delegateConstructor.newInstance());
                    }
                } else {
                    Field chromiumMethodName = factoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD");
                    chromiumMethodName.setAccessible(true);
                    String chromiumMethodNameStr = (String) chromiumMethodName.get(null);
                    if (chromiumMethodNameStr == null) {
                        chromiumMethodNameStr = "create";//默认值是create
                    }
                    Method staticFactory = providerClass.getMethod(chromiumMethodNameStr, delegateClass);
                    if (staticFactory != null) {
                        sProviderInstance = staticFactory.invoke(null, delegateConstructor.newInstance());
                    }
                }
                if (sProviderInstance != null) {
                    // Field.set ignores the object argument for a static field, so this writes the
                    // static sProviderInstance.
                    field.set("sProviderInstance", sProviderInstance);
                }
            } catch (Exception e) {
            }
        }
    }
}
