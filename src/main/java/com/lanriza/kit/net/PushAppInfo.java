package com.lanriza.kit.net;

/**
 * An app the server recommends: package, name, a one-line description and a picture URL.
 */
public class PushAppInfo {
    private String packageName;
    private String name;
    private String appDesc;
    private String recPic;

    public String getPackageName() {
        return packageName;
    }

    public String getName() {
        return name;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public String getRecPic() {
        return recPic;
    }
}
