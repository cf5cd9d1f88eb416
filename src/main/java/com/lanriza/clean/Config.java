/*
 * Holds app-wide cleaner state in a lazily created singleton that also serves as the account
 * config. The constructor loads the last garbage scan result from the database. init must run
 * later with a context: it starts the accumulated start times, builds the storage manager,
 * measures RAM and resolves the social app list. Until init has run, the social list is null and
 * the low-RAM flag is false. On account login it fetches init info from the server, applies the
 * VIP data and the server's account id, and announces the login on the event bus.
 */
package com.lanriza.clean;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lanriza.clean.app.AccumulateMgrs;
import com.lanriza.clean.db.CleanConfig;
import com.lanriza.clean.db.DbHelper;
import com.lanriza.clean.db.GarbageScanResult;
import com.lanriza.clean.db.SecurityConfig;
import com.lanriza.clean.db.WhiteList;
import com.lanriza.clean.entity.DeviceInfo;
import com.lanriza.clean.entity.ImInfo;
import com.lanriza.clean.entity.garbage.StrorageMgr;
import com.lanriza.clean.entity.rule.AppsRuleHelper;
import com.lanriza.clean.net.HttpMethods;
import com.lanriza.clean.utils.DeviceUtil;
import com.lanriza.clean.utils.ImHelper;
import com.lanriza.kit.base.BaseApplication;
import com.lanriza.kit.bean.Account;
import com.lanriza.kit.bean.AccountConfig;
import com.lanriza.kit.bean.VipInfo;
import com.lanriza.kit.net.BaseInitInfo;
import com.lanriza.kit.net.ZSubscriber;
import com.z048.common.bean.LocalAppBean;
import com.z048.common.livedatas.LocalAppDataProvider;
import com.z048.common.utils.Logger;
import com.z048.common.utils.MmkvUtil;

import java.util.List;

public class Config extends AccountConfig<Account> {

    private GarbageScanResult mGarbageScanResult;
    private CleanConfig mCleanConfig;
    private SecurityConfig mSecurityConfig;
    private List<LocalAppBean> mLocalAppList;
    private StrorageMgr mStrorageMgr;
    private DeviceInfo mDeviceInfo;
    private String mDeviceId;

    private boolean mIsLowRamDevice;
    private List<ImInfo> imInfos;

    public static final String CRASH_LOG_DIR = "/MgClean/";

    /**
     * Creates the instance on the first call; CustomApplication first calls it right after setting
     * up the database.
     */
    public static Config get() {
        if (sConfig == null) {
            sConfig = new Config();
        }
        return sConfig;
    }

    private static Config sConfig;

    public Config() {
        mGarbageScanResult = DbHelper.queryGarbageScanResult();
    }

    public void init(Context context) {
        AccumulateMgrs.get().initStartTimes();//累计类信息根据初始化
        mStrorageMgr = new StrorageMgr();
        mStrorageMgr.getDefault();
        mIsLowRamDevice = isLowRamDevice();
        imInfos = ImHelper.getSocialAppList(context, AppsRuleHelper.getAppRules(context));
    }

    /**
     * 2 * 1024 * 1024 stays an int (2,097,152); the last multiply by 1024L widens the result to
     * long, giving 2,147,483,648 bytes, which would not fit in an int.
     */
    private final static long RAM_SIZE = 2 * 1024 * 1024 * 1024L;

    /**
     * 是否是低内存设备
     */
    private boolean isLowRamDevice() {
        long totalSize = DeviceUtil.getRAMTotalMemorySize(BaseApplication.getInstance());
        // A device reporting 2 GiB or less counts as low-RAM: 2,147,483,648 bytes gives true, and
        // one byte more gives false.
        return totalSize <= RAM_SIZE;
    }

    public StrorageMgr getStorageMgr() {
        // Falls back to the shared StrorageMgr instance when init has not built one yet.
        if (mStrorageMgr == null) {
            mStrorageMgr = StrorageMgr.getInstance();
        }
        return mStrorageMgr;
    }

    private float mMemoryUsagePercent;

    public float getMemoryUsagePercent() {
        return mMemoryUsagePercent;
    }

    public void setMemoryUsagePercent(float memoryUsagePercent) {
        this.mMemoryUsagePercent = memoryUsagePercent;
    }

    public GarbageScanResult getGarbageScanResult() {
        return mGarbageScanResult;
    }

    public List<ImInfo> getSocialAppList() {
        return imInfos;
    }

    public boolean hasSocialApp() {
        // A null or empty list, as before init finishes, gives false; otherwise the first listed
        // package that the package manager reports as installed gives true.
        if (imInfos != null && !imInfos.isEmpty()) {
            for (ImInfo imInfo : imInfos) {
                android.content.pm.PackageInfo appBean = LocalAppDataProvider.isExistPkg(BaseApplication.getInstance().getPackageManager(), imInfo.getPkg());
                if (appBean != null)
                    return true;
            }
        }
        return false;
    }

    public CleanConfig getCleanConfig() {
        return mCleanConfig;
    }

    public SecurityConfig getSecurityConfig() {
        return mSecurityConfig;
    }

    public void addWhiteListPath(WhiteList whiteList) {
    }

    public DeviceInfo getDeviceInfo() {
        // Creates a default DeviceInfo on first access, so this getter does not return null.
        if (mDeviceInfo == null) {
            setDeviceInfo(new DeviceInfo());
        }
        return mDeviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.mDeviceInfo = deviceInfo;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public static boolean isReleaseBuildType() {
        // With the shown BuildConfig, where DEBUG is false, this returns true.
        return BuildConfig.DEBUG == false;
    }

    public static void makeGooglePlayServicesAvailable(Activity activity) {
        // Both static helpers only delegate to the current flavor's platform-services methods.
        BaseApplication.getInstance().getFlavors().makePlatformServicesAvailable(activity);
    }

    public static boolean isGooglePlayServicesAvailable(Activity activity) {
        return BaseApplication.getInstance().getFlavors().isPlatformServicesAvailable(activity);
    }

    @Override
    protected Account newAccount(Context context) {
        return new Account(context);
    }

    @Override
    public void onAccountLogin() {
        Logger.e("MGAuth \u8d26\u53f7\u4fe1\u606f:%s", BaseApplication.getInstance().getAccountConfig().getAccount().toString());
        HttpMethods.getInstance().requestInitInfo(new ZSubscriber<BaseInitInfo>() {
            @Override
            public void accept(BaseInitInfo initinfo) throws Throwable {
                Logger.d("timestamp>>" + initinfo.getTimestamp() + " ,appId>>" + initinfo.getAppId() + " ,vips>>" + initinfo.getVipInfos().size());
                // Each VipInfo is stamped with the server's timestamp before the list is handed to
                // the account, so every entry carries server time rather than the device clock.
                for (int i = 0; i < initinfo.getVipInfos().size(); i++) {
                    ((VipInfo) initinfo.getVipInfos().get(i)).setServerTimestamp(initinfo.getTimestamp());
                }
                getAccount().setVipInfos(initinfo.getVipInfos());
                long vipExpireTimestamp = getAccount().getVipExpireTimestamp();
                Logger.e("vipExpireTimestamp==" + vipExpireTimestamp + ", account>>" + initinfo.getAccount() + " ,uuid>>" + getAccount().getDeviceId());
                // The expiry worked out from those VIP entries is saved under the
                // "VipExpireTimestamp" key.
                MmkvUtil.put("VipExpireTimestamp", vipExpireTimestamp);
                String newAccountId = initinfo.getAccount();
                //若两者不一样需要改一下
                if (!TextUtils.isEmpty(newAccountId) && !newAccountId.equals(getAccount().getAccountId())) {
                    Logger.e("两者account不一致 做处理");
                    getAccount().setAccountId(newAccountId);
                    getAccount().save();
                } else {
                    Logger.e("两者account一致 不需做处理");
                }
                // Posted on every successful reply, whether or not the id changed, and carries the
                // account object.
                LiveEventBus.get("ON_ACCOUNT_LOGINED").post(getAccount());
            }
        });
    }

    public boolean isIsLowRamDevice() {
        return mIsLowRamDevice;
    }
}
