/*
 * Splits a byte array into a 24-byte key part and a ciphertext part, undoes the bitwise inversion
 * of both, and decrypts the ciphertext with AesDecryptor. It returns null when decryption fails.
 */
package app.ads;

import android.util.Base64;

@Deprecated
public final class StringDecoder {

    public static String decode(byte[] bytes) {
        byte[] keyBytes = new byte[24];
        for (int i = 0; i < 24; i++) {
            // Input shorter than 24 bytes throws ArrayIndexOutOfBoundsException here, before the
            // try block. For a 30-byte input, bytes 0–23 form the key and bytes 24–29 form the
            // value.
            keyBytes[i] = (byte) ~bytes[i];
        }

        byte[] value = new byte[bytes.length - 24];
        for (int i = 0; i < value.length; i++) {
            if (i + 24 >= bytes.length)
                break;
            value[i] = (byte) ~bytes[i + 24];
        }

        String text = new String(value);
        String keyText = new String(keyBytes);
        String reversedKey = new StringBuffer(keyText).reverse().toString();
        // The inverted key bytes are reversed as text and Base64-decoded, and the result becomes
        // the passphrase.
        String key = new String(Base64.decode(reversedKey, Base64.DEFAULT));

        try {
            AesDecryptor decryptor = new AesDecryptor(key);
            return decryptor.decrypt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
