/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. The UTF-8 bytes of one
 * key string serve as both the key and the initialization vector. aesEncrypt returns the
 * ciphertext as unwrapped Base64 through CommonUtils, and aesDecrypt reverses that path, so output
 * of one decrypts with the other only under the same key string. Both methods catch every
 * exception, print it and return null.
 */
package com.wf.sdk.base.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** aes 加解密 */
public class AesEncryptUtil {

  private static final String TAG = AesEncryptUtil.class.getSimpleName();

  /** 默认采用AES加密，添加CBC模式 */
  private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";

  /** 密钥算法 */
  private static final String KEY_ALGORITHM = "AES";

  private static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;

  /**
   * aes加密
   * 
   * @param originText 需加密的数据
   * @param keyGen aes密钥
   * @return java.lang.String
   */
  public static String aesEncrypt(String originText, String keyGen) {
    try {
      // 创建密码器
      Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
      // 以密钥作为CBC初始向量
      IvParameterSpec iv = new IvParameterSpec(keyGen.getBytes(CHARSET_UTF8));
      // For AES, Cipher.init accepts only a 16-byte IV, so keyGen must encode to exactly 16 UTF-8
      // bytes, such as a string from CommonUtils.getAesKey(16); any other length ends in the catch
      // and returns null.
      cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(keyGen),
          iv);

      byte[] byteRet = cipher.doFinal(originText.getBytes(CHARSET_UTF8));
      // 加密后Base64 编码
      return CommonUtils.base64Encode(byteRet);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * aes解密
   * 
   * @param encryText 解密的数据
   * @param keyGen aes密钥
   * @return java.lang.String
   */
  public static String aesDecrypt(String encryText, String keyGen) {

    try {
      byte[] bytesKeyGen = keyGen.getBytes(CHARSET_UTF8);
      SecretKeySpec secretKeySpec = new SecretKeySpec(bytesKeyGen, KEY_ALGORITHM);
      // 创建密码器
      Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);

      IvParameterSpec iv = new IvParameterSpec(keyGen.getBytes(CHARSET_UTF8));
      cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, iv);

      // An empty encryText decodes to null, which doFinal rejects. That failure, like bad Base64
      // or a wrong key, is caught and yields null.
      byte[] encryBytes = CommonUtils.base64DecodeAes(encryText);
      encryBytes = cipher.doFinal(encryBytes);

      return new String(encryBytes, CHARSET_UTF8);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * 字符转密钥
   * 
   * @param keyGen keyGen
   * @return javax.crypto.spec.SecretKeySpec
   */
  public static SecretKeySpec getSecretKey(String keyGen) {
    return new SecretKeySpec(keyGen.getBytes(CHARSET_UTF8), KEY_ALGORITHM);
  }

  private static void handleException(Exception exp) {
    exp.printStackTrace();
  }

  private static final String HEX = "0123456789ABCDEF";

  private static String byteToHex(byte[] dataBytes) {
    if (dataBytes == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder();
    for (byte bt : dataBytes) {
      // Each byte becomes two uppercase hex digits, high nibble first. Masking with 0x0f drops the
      // sign extension of the shift, so byte -1 gives "FF" and 0x3C gives "3C".
      sb.append(HEX.charAt((bt >> 4) & 0x0f)).append(HEX.charAt(bt & 0x0f));
    }
    return sb.toString();
  }
}
