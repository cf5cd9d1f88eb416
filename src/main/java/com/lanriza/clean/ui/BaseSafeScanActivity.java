/*
 * Scans a code with zxing's CaptureActivity and shows the scanned text with copy and browser
 * actions, leaving ad view creation and loading to subclasses. initData starts the scanner if
 * camera permission is already held, otherwise it requests the permission, and
 * onRequestPermissionsResult starts the scanner once every result is granted. The scan comes back
 * in onActivityResult, which fills the text and sets the browser label depending on whether the
 * text begins with "http". The click handler later compares that label to choose between opening
 * and searching. A denied permission or a missing scan result closes the activity.
 */
package com.lanriza.clean.ui;

import android.Manifest;
import android.app.SearchManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.zxing.CaptureActivity;
import com.lanriza.clean.R;
import com.lanriza.kit.base.ToolBarActivity;
import com.z048.common.utils.PermissionsUtils;

public abstract class BaseSafeScanActivity<ADVIEW> extends ToolBarActivity {



    /**
     * Request code for the scanner screen, checked in onActivityResult.
     */
    static final int REQUEST_SCAN_CODE = 1001;

    @BindView(R.id.tv_scan_result)
    TextView mTvScanResult;
    @BindView(R.id.tv_browser_action)
    TextView mTvBrowser;
    @BindView(R.id.layout_search)
    LinearLayout mLayoutSearch;
    @BindView(R.id.layout_copy)
    LinearLayout mLayoutCopy;
    @BindView(R.id.tv_safety_certificate)
    TextView mTvSafety;
    @BindView(R.id.iv_safety_certificate)
    ImageView mIvSafety;

    /**
     * Created by the subclass in initView; its type is up to the subclass.
     */
    ADVIEW templateView;
    /**
     * The activity's content root, set in initView. It is hidden while the permission is pending
     * so no empty result screen shows, and shown once scanning starts or a result arrives.
     */
    ViewGroup viewGroup;
    @Override
    public int getLayoutResID() {
        return R.layout.activity_safe_scan;
    }

    @Override
    public void initData() {

        if (PermissionsUtils.isPermissions(this, Manifest.permission.CAMERA)) {
            this.startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_SCAN_CODE);
            viewGroup.setVisibility(View.VISIBLE);
        } else {
            PermissionsUtils.requestPermissions(this, Manifest.permission.CAMERA);
            viewGroup.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        super.initView();
        viewGroup = findViewById(android.R.id.content);
        templateView = createAdView();
        setTitle(R.string.security_scan);
    }


    @Override
    public boolean isHasUsedAdvertising() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ads reload on every resume, including each return from the scanner.
        loadNativeAds();
    }

    protected abstract ADVIEW createAdView();
    public abstract void loadNativeAds();
    @OnClick({R.id.layout_copy, R.id.layout_search})
    void onClick(View v) {
        // Whatever scanned text is shown, which need not be a URL.
        String url = mTvScanResult.getText().toString();
        switch (v.getId()) {
            case R.id.layout_copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", url);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(BaseSafeScanActivity.this, R.string.copyed, Toast.LENGTH_SHORT).show();
                break;
            case R.id.layout_search:
                // The label set in onActivityResult acts as the state: the open-by-browser wording
                // means the text starts with "http", so it is opened with ACTION_VIEW; any other
                // text goes to ACTION_WEB_SEARCH as the query.
                if (getString(R.string.open_by_browser).equals(mTvBrowser.getText().toString())) {
                    final Uri uri = Uri.parse(url);
                    final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                    intent.putExtra(SearchManager.QUERY, url); // query contains search string
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                break;


        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty permissions array is treated the same as a denial.
        if (permissions.length == 0) {
            finish();
        } else {
            for (int grantResult : grantResults) {
                // 0 is PackageManager.PERMISSION_GRANTED; any other result closes the activity.
                if (grantResult != 0) {
                    finish();
                    return;
                }
            }
            startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_SCAN_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SCAN_CODE:
                // No result intent means there is nothing to show, so the activity closes.
                if(data!=null){
                    viewGroup.setVisibility(View.VISIBLE);
                    String result = data.getStringExtra("SCAN_RESULT");
                    mTvScanResult.setText(result);
                    if (!TextUtils.isEmpty(result) && result.startsWith("http")) {
                        mTvBrowser.setText(R.string.open_by_browser);
                        mTvSafety.setVisibility(View.VISIBLE);
                        mIvSafety.setVisibility(View.VISIBLE);
                    } else {
                        mTvBrowser.setText(R.string.search_by_browser);
                        mTvSafety.setVisibility(View.INVISIBLE);
                        mIvSafety.setVisibility(View.INVISIBLE);
                    }
                }else{
                    finish();
                }
                break;
        }
    }


}
