/*
 * Decrypts Base64 text with AES in CBC mode using PKCS7 padding. The key is derived once from a
 * passphrase and reused for every call.
 */
package app.ads;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesDecryptor {

    private final Cipher cipher;

    private final SecretKeySpec secretKey;

    private IvParameterSpec iv;

    public AesDecryptor(String inputKey) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        // The passphrase is encoded as UTF-8 before hashing, so the same text always yields the
        // same key.
        sha.update(inputKey.getBytes("UTF-8"));
        byte[] keyBytes = new byte[32];
        // SHA-256 yields exactly 32 bytes and all are copied, giving a 256-bit AES key.
        System.arraycopy(sha.digest(), 0, keyBytes, 0, keyBytes.length);
        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        secretKey = new SecretKeySpec(keyBytes, "AES");
        // The IV is fixed at construction at 16 bytes, the AES block size, and is reused by every
        // decrypt call.
        iv = new IvParameterSpec(new byte[16]);
    }

    public final String decrypt(String text) throws
            UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        // Re-initialising on each call resets the CBC state. Calls on one instance share the one
        // Cipher, so they must not overlap.
        cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
        // A wrong key or corrupted ciphertext surfaces here as BadPaddingException or
        // IllegalBlockSizeException.
        byte[] bytes = cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
        return new String(bytes, "UTF-8");
    }
}
