package com.lanlevan.xiaodangrecycle.util;

import android.util.Base64;

import com.google.gson.Gson;
import com.lanlevan.xiaodangrecycle.bean.CommonRequest;
import com.lanlevan.xiaodangrecycle.bean.RSAResponse;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * RSA of the protocol. Sensitive request data goes as the JSON of its parameters encrypted with the
 * backend's public key; sensitive answers come encrypted with the backend's private key and are
 * read back with the same public key. Texts are Base64 (no line breaks) of the concatenated RSA
 * blocks of the 1024-bit key: at most 117 bytes in and 128 bytes out per block.
 */
public class RsaUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final int MAX_ENCRYPT_BLOCK = 117;
    private static final int MAX_DECRYPT_BLOCK = 128;

    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDAlHKjXX1i6sWlJ+Mp4DLiQNUjMGibEjkpmr/LqYXEZlFzdu/K+32309eYtdKYKi3+RDQpE+Z3ttrrciLfle/KpmNlCZXbLv8S0YLpT86/iOUJd59RHzrUclICdjzihC1DW42GqPwcJjS5af+ICk2dDPK4UAgr0hxF0T1TDd5FaQIDAQAB";

    private RsaUtils() {
    }

    /**
     * The request body of the parameters: their JSON, encrypted, as CommonRequest.data.
     */
    public static CommonRequest encrypt(Map<String, ?> params) {
        return new CommonRequest(encryptStr(new Gson().toJson(params)));
    }

    /**
     * Same as encrypt, for parameters holding lists (they become JSON arrays).
     */
    public static CommonRequest encryptWithList(Map<String, ?> params) {
        return new CommonRequest(encryptStr(new Gson().toJson(params)));
    }

    /**
     * The plain JSON of an encrypted answer's data.
     */
    public static String getDecryptStr(RSAResponse response) {
        return decrypt(response.getData());
    }

    /**
     * Plain text of a Base64 text the backend encrypted with its private key; null when it cannot
     * be read.
     */
    public static String decrypt(String data) {
        if (data == null) {
            return null;
        }
        try {
            byte[] plain = doFinal(Cipher.DECRYPT_MODE, Base64.decode(data, Base64.NO_WRAP), MAX_DECRYPT_BLOCK);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            L.e("RsaUtils", "decrypt failed: " + e);
            return null;
        }
    }

    private static String encryptStr(String text) {
        try {
            byte[] encrypted = doFinal(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8), MAX_ENCRYPT_BLOCK);
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }

    private static byte[] doFinal(int mode, byte[] input, int blockSize) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, publicKey());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < input.length; offset += blockSize) {
            out.write(cipher.doFinal(input, offset, Math.min(blockSize, input.length - offset)));
        }
        return out.toByteArray();
    }

    private static Key publicKey() throws Exception {
        byte[] encoded = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }
}
