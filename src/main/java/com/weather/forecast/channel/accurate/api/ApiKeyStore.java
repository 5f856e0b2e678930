package com.weather.forecast.channel.accurate.api;

import android.util.Base64;

public final class ApiKeyStore {

    private ApiKeyStore() {

    }

    /**
     * Base64 解码
     *
     * @param encodedCode Base64 编码的字符串
     * @return 解码后的字符串
     */
    public static String decodeCode(String encodedCode) {
        // Malformed input throws IllegalArgumentException, and bytes decode with the platform
        // default charset.
        return new String(Base64.decode(encodedCode, Base64.DEFAULT));
    }
}
