/*
 * Walks the device's network interfaces in enumeration order and returns the text form of the
 * first IPv4 address on an interface that is up and not loopback. On any listing error, or when no
 * address qualifies, it returns the loopback address.
 */
package com.aldenex.lib.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 本机 IP 地址 (微信支付下单时要传终端 IP).
 */
public class IPAddressUtils {

    /**
     * 第一个已启用的非回环 IPv4 地址 (WLAN 或移动网络); 没有网络时为回环地址.
     */
    public static String getIp(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 addresses are skipped, so an IPv6-only network gets the loopback
                    // fallback.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            e.printStackTrace();
        }
        return InetAddress.getLoopbackAddress().getHostAddress();
    }
}
