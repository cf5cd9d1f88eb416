package com.lanriza.clean.account;

import com.lanriza.clean.Config;
import com.lanriza.clean.TestBackend;
import com.z048.common.utils.MmkvUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

/** Account data in the backend replacement's files, for the account tests. */
final class Backend {
    private Backend() {
    }

    /** Keeps, for this install's device id, the account id and VIP list (productId:expireMs,...). */
    static void keepAccount(String accountId, String vipList) throws Exception {
        File file = TestBackend.file("accounts.properties");
        Properties accounts = new Properties();
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                accounts.load(in);
            }
        }
        String deviceId = Config.get().getAccount().getDeviceId();
        if (accountId == null) {
            accounts.remove(deviceId);
        } else {
            accounts.setProperty(deviceId, accountId + "|" + vipList);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            accounts.store(out, null);
        }
    }

    /** Waits for the backend's answer to the sign-in that a start makes (it caches the VIP expiry). */
    static void signedIn() {
        TestBackend.idleUntil(() -> MmkvUtil.getLong("VipExpireTimestamp", -1L) != -1L, 10000);
    }

    /** Runs the app's after-login step (init info from the backend) and waits for its answer. */
    static void login() {
        MmkvUtil.put("VipExpireTimestamp", -1L);
        Config.get().onAccountLogin();
        signedIn();
    }

    static String read(String name) throws Exception {
        File file = TestBackend.file(name);
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }
}
