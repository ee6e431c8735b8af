/*
 * Encrypts strings with an RSA public key and decrypts bytes with an RSA private key. The SDK's
 * public key is stored AES-encrypted in two variants. getKey picks one from the isSdkDebug config,
 * decrypts it with AesEncryptUtil under KEY and caches it in rsaKey. encryptByRsaPublicKey takes a
 * Base64 X.509 key, encrypts the UTF-8 bytes with PKCS#1 v1.5 padding and returns Base64.
 * decryptByPrivateKey works on raw bytes with a PKCS#8 key and lets every exception reach the
 * caller.
 */
package com.wf.sdk.base.utils;

import android.util.Base64;

import com.wf.sdk.base.BaseLibManager;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * rsa加密工具类
 */
public class RsaEncryptUtil {

    /**
     * 非对称加密密钥
     */
    private static String rsaKey;

    //Aes加密后的调试环境公钥
    public static final String RSA_PUB_EN = "JM2bV/PszOgL2WZLGcSPb9d6RMrdbkgg1Ko8hc/069J8zdjimQyki9BxQK/GXfHkQl+V3V+7GxwlDU3keqtf8G4qnLO2rMWzTXBXYUh68/W7qipZ6DUmBWCvVqplkrwLOtf9j0ngyv8LKQzIH79HPtrOiqcCzQl41b5aaC5nv1PPkAy+5s9oEqJOP8AOf3RDkLc5W22I2RPwDjF/jIS7GOPN/rHdjsO+1dHJhr+gxmGxXX7uf/GkZV6PBWN0SOw37Qhj3QWl6try2TfDGZ/8l1rIf5IlQ5ukzu35wFnKFZE=";

    //Aes加密后的正式环境公钥
    public static final String RSA_PUB_RELEASE_EN = "JM2bV/PszOgL2WZLGcSPb9d6RMrdbkgg1Ko8hc/069IWllOhOIrW/9DRw6cz8vdIhS0667Um9OjYkCZBvAppRY/wJjs8vGGmDJsv3SfYAK/XmzFRp6/yqmoiDkVKBabiwEv37sVVRlARIT9C6a98KrQadp3q4Id2L9hm6LTbnnaZHcj+1jP95Ehw+3ku/qeigm1TUbyT/VtSGnqLb1xMCGHfEfLQWzG7Z/nuIvuZtFiplBKdGAH0hWYvRRVjnOSDJUcLUhb9l3ey05YDO+fCXh65V4OKDlL247qN7TGjay4=";

    //算法/模式/填充
    public static final String TRANSFORMATION = "RSA/None/PKCS1Padding";


    /**
     * AES key that getKey passes to aesDecrypt for both stored public keys.
     */
    public static final String KEY = "YOUR_AES_KEY_16B";


    /**
     * Algorithm name handed to KeyFactory for both the public and the private key specs.
     */
    public static final String RSA = "RSA";

    //根据isSdkDebug配置解密调试或正式环境的公钥，结果缓存
    public static String getKey() {
        // The config is read only on a call that finds rsaKey null, so once a key is cached the
        // debug or release choice stays fixed for the process. If the decryption returns null, the
        // check runs again on the next call.
        if (null == rsaKey) {
            // Only a config value of exactly 1 selects the debug key; any other value picks the
            // release key.
            boolean isSdkDebug = BaseLibManager.getInstance().getSdkConfig().getIntConfig("isSdkDebug", 0) == 1;
            if (isSdkDebug) {
                rsaKey = AesEncryptUtil.aesDecrypt(RSA_PUB_EN, KEY);
            } else {
                rsaKey = AesEncryptUtil.aesDecrypt(RSA_PUB_RELEASE_EN, KEY);
            }
        }
        return rsaKey;
    }

    /**
     * 公钥加密
     *
     * @param str       明文
     * @param publicKey Base64编码的公钥
     * @return Base64编码的密文，失败返回null
     */
    public static String encryptByRsaPublicKey(String str, String publicKey) {

        // A null publicKey and the listed checked exceptions turn into a null return. Runtime
        // ones still propagate, such as an IllegalArgumentException for malformed Base64 or a
        // NullPointerException for a null str.
        if (publicKey == null) {
            return null;
        }
        try {
            //解码公钥
            byte[] publicByte = Base64.decode(publicKey, Base64.DEFAULT);
            X509EncodedKeySpec spec = new X509EncodedKeySpec(publicByte);
            KeyFactory kf = KeyFactory.getInstance(RSA);
            PublicKey pubKey = kf.generatePublic(spec);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            //对数据进行加密
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // PKCS#1 v1.5 padding uses 11 bytes of the block, so with a 2048-bit key at most 256 -
            // 11 = 245 UTF-8 bytes fit. Longer text throws IllegalBlockSizeException and ends as
            // null. The random padding makes the ciphertext differ on each call for the same
            // input.
            byte[] data = cipher.doFinal(str.getBytes("UTF-8"));
            return CommonUtils.base64Encode(data);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 私钥解密
     *
     * @param data       密文
     * @param privateKey PKCS8编码的私钥
     * @return 明文
     */
    public static byte[] decryptByPrivateKey(byte[] data, byte[] privateKey) throws Exception {
        // 得到私钥
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(privateKey);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        // 生成私钥
        PrivateKey key = keyFactory.generatePrivate(pkcs8KeySpec);
        // 对数据解密
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The input must be one whole ciphertext block, e.g. 256 bytes for a 2048-bit key, not
        // Base64 text. A wrong key or corrupted data reaches the caller as BadPaddingException.
        cipher.init(Cipher.DECRYPT_MODE, key);

        return cipher.doFinal(data);
    }


}
