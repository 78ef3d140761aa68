// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK): hands out the platform of a name. Its
// actions all report cancelled (see Platform).
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
