/* Stand-in for ShareSDK's entry: hands out a platform by name (see Platform). */
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
