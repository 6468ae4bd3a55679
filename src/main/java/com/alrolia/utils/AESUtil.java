/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding, using a fixed key and IV, and returns
 * the ciphertext as text through the Base64 helper. Any failure, including a null input, yields an
 * empty string instead of an exception.
 */
package com.alrolia.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    public static String encrypt(String plainString) {
        String cipherText;
        try {
            String key = "YOUR_AES_KEY_16B";
            String ivString = "2009120520150101";

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKey secretKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            IvParameterSpec zeroIv = new IvParameterSpec(ivString.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, zeroIv);
            final byte[] bytes = plainString.getBytes(StandardCharsets.UTF_8);
            byte[] cipherBytes = cipher.doFinal(bytes);
            cipherText = Base64.getInstance().encodeToString(cipherBytes);
        } catch (Exception e) {
            cipherText = "";
        }
        return cipherText;

    }
}
