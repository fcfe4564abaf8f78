package com.example.http.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okio.ByteString;

/**
 * AES for the texts the app and its server exchange: AES/ECB/PKCS5Padding over the UTF-8 bytes of
 * the text, the cipher text in standard Base64 (with '=' padding). The 16-byte AES key is the MD5
 * digest of the UTF-8 bytes of a key text.
 * <p>
 * The app encrypts request bodies (newData) with {@link #encrypt(String)}, i.e. with the key text
 * {@link #DEFAULT_KEY}, and the server decrypts them with it. The server encrypts the content of
 * chat messages with a user or group id as key text, and the app decrypts them with
 * {@link #decrypt(String, String)}.
 */
public class AESUtil {

    /** Key text of {@link #encrypt(String)}. */
    public static final String DEFAULT_KEY = "newData";

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * Encrypts with the key text {@link #DEFAULT_KEY}.
     */
    public static String encrypt(String content) {
        return encrypt(content, DEFAULT_KEY);
    }

    /**
     * Encrypts content with the given key text; Base64 of the cipher text.
     */
    public static String encrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
            return ByteString.of(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8))).base64();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Decrypts what {@link #encrypt(String, String)} gave for the same key text. Returns "" when
     * content is not such a cipher text (e.g. plain text) or the key text does not fit, so the
     * callers can keep the text as it came.
     */
    public static String decrypt(String content, String key) {
        if (content == null || key == null)
            return "";
        ByteString cipherText = ByteString.decodeBase64(content);
        if (cipherText == null || cipherText.size() == 0)
            return "";
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keyOf(key));
            return new String(cipher.doFinal(cipherText.toByteArray()), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    private static SecretKeySpec keyOf(String key) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }
}
