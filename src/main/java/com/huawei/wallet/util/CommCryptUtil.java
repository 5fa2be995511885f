package com.huawei.wallet.util;

import java.security.SecureRandom;

public class CommCryptUtil {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] genSecureRandomByte(int size) {
        byte[] bytes = new byte[size];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}
