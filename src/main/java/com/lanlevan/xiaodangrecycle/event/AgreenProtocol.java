package com.lanlevan.xiaodangrecycle.event;

/**
 * The user agreed to the protocol: the third-party SDKs may start.
 */
public class AgreenProtocol {
}
