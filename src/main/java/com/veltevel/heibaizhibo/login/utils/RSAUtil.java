/*
 * Holds one embedded RSA public key and uses it both ways: encrypt turns a string into
 * PKCS#1-padded ciphertext in a single block, and decrypt takes Base64 text and processes it in
 * 128-byte pieces. Both reload the key from KEY through loadPublicKey on every call.
 */
package com.veltevel.heibaizhibo.login.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {
   /**
    * Base64 text of an X.509-encoded public key, the form loadPublicKey expects.
    */
   private final static String KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCpsOp7fCynf0vT1jiRFbb3rqLIicuMq4NdbisK+WMJYzA+eCMFyBrYcmUEKh/3WTsHZrEn6zIgFFcl57y4Upcc/Y+MJJ/x2Kl/fq5FkNflVik87GOsXm6KtIr4zptxQGZCzHEKWDXmAzokIQUjQnSJ+Tph4/VeKFmDrV3eOZak9QIDAQAB";
    public static RSAPublicKey loadPublicKey(String publicKeyStr) throws Exception {
        try {
            // Only the three caught exceptions get new messages; anything else, such as a Base64
            // decode failure, propagates unchanged.
            byte[] buffer = Base64.decode(publicKeyStr,Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return (RSAPublicKey) keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }

    /**
     *
     * @param source 源字符串
     * @return 公钥加密之后的数据
     * @throws Exception
     */
    public static byte[] encrypt(String source) throws Exception {
        RSAPublicKey publicKey = loadPublicKey(KEY);
        if (null == publicKey) {
            throw new Exception("加密公钥为空, 请设置");
        }

        // Stays empty if anything below throws, so a failed encryption returns a zero-length array
        // instead of an exception. PKCS#1 v1.5 padding limits input to the modulus size minus 11
        // bytes, so an overlong source also ends here.
        byte[] encrypted = new byte[0];
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            encrypted = cipher.doFinal(source.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encrypted;
    }

    public static byte[] decrypt(byte[] encryptedData) throws Exception{
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        RSAPublicKey publicKey = loadPublicKey(KEY);
        cipher.init(Cipher.DECRYPT_MODE, publicKey);

        // The input is Base64 text and is decoded before the cipher sees it.
        byte[] enBytes = Base64.decode(encryptedData,Base64.DEFAULT);
        int inputLen = enBytes.length;
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段解密
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each pass handles at most 128 bytes: 300 decoded bytes give pieces of 128, 128 and 44
        // bytes at offsets 0, 128 and 256, while empty input skips the loop and returns an empty
        // array.
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > 128) {
                cache = cipher.doFinal(enBytes, offSet, 128);
            } else {
                cache = cipher.doFinal(enBytes, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the pass count rather than added to.
            offSet = i * 128;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();

        return decryptedData;
    }

}
