/*
 * Resolves host names for OkHttp through the system resolver and reorders the results so IPv4
 * addresses come before all others. A null host name, or a NullPointerException from the resolver,
 * is reported as UnknownHostException.
 */
package com.lanlevan.xiaodangrecycle.transformer;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

/**
 * Okhttp 本地DNS解析
 */

public class ApiDns implements Dns {

    public ApiDns() {

    }

    /**
     * IPv4 地址优先返回
     *
     * @param hostname the hostname to lookup.
     */
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {

        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }

        try {
            List<InetAddress> resultList = new ArrayList<>();

            InetAddress[] addresses = InetAddress.getAllByName(hostname);//通过系统的DNS解析,Doc请参考InetAddress
            for (InetAddress address : addresses) {
                if (address instanceof Inet4Address) {
                    // Inserting at the head puts every IPv4 address ahead of the rest but reverses
                    // their order: a result of [v6a, v4a, v4b] becomes [v4b, v4a, v6a].
                    resultList.add(0, address);
                } else {
                    resultList.add(address);
                }
            }
            return resultList;
        } catch (NullPointerException e) {
            // Rethrowing as UnknownHostException keeps the failure inside the one checked
            // exception the Dns contract declares.
            UnknownHostException unknownHostException =
                    new UnknownHostException("Broken system behaviour");
            unknownHostException.initCause(e);
            throw unknownHostException;
        }


    }
}
