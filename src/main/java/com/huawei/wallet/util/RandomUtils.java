package com.huawei.wallet.util;

import org.bouncycastle.util.encoders.Hex;

public class RandomUtils {

    private RandomUtils() {}

    /**
     * 生成安全随机数
     *
     * @param size size
     * @return byte[]
     */
    public static byte[] generateSecureRandomByte(int size) {
        // size is a count of bytes.
        return CommCryptUtil.genSecureRandomByte(size);
    }

    /**
     * 生成安全随机因子
     *
     * @param size size
     * @return String
     */
    public static String generateSecureRandomFactor(int size) {
        // The result has 2 * size hex characters, so size 16 gives 32.
        return Hex.toHexString(generateSecureRandomByte(size));
    }

}
