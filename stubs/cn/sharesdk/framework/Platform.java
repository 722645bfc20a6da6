/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.Platform (host service, not served): a share
 * target by name. No platform's client app exists on this host, so none is valid.
 */
package cn.sharesdk.framework;

public class Platform {

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isClientValid() {
        return false;
    }
}
