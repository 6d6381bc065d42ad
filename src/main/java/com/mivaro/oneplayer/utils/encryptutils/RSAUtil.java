/*
 * Encrypts strings with an RSA public key given as Base64 X.509 text, and decrypts Base64
 * ciphertext with a Base64 PKCS#8 private key. encryptByPublicKeyString builds the PublicKey and
 * passes it to the private encryptByPublicKey, which returns Base64 output. decryptByPrivateKey
 * reverses the steps chunk by chunk, with DECRY_MAX_SIZE as the chunk length. Both paths log their
 * result.
 */
package com.mivaro.oneplayer.utils.encryptutils;

import com.mivaro.oneplayer.utils.log.LogUtils;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {
    public static final String PUBLIC_KEY_PPI = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCJoDjX+w9G+/vfAFLT2n/7V5al9KvHRAQI4YTsF1eJ/RJ/kNDI1P1TP2oq2csnAv7w8i/Jfc6xmaIkQwjCTeIiDsN/5Gfbz/0EB7QM2Qp8ajOv/QQ+axbaYsTIgR+NE9Ulc26GUn6voEsMVSTB++D3kO08Odbk/owljIVpiKctuwIDAQAB";
    public static final String PUBLIC_KEY_AD = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDP1Kih/K38O5JKETk5bTWQerfE3fxHffwIaz/GTECPC8SsywzwTZexB/BpJqGck9I35Jp4RsD2BlJldLiOEgRlA1bdmY/SOSyxTY9Hkh+vFqADQVo8vWtnLOwloNRkhp5kQiQxEyGEr6zJRd+DLVyFYuhgzlqOhyIS8XYkLnyZqwIDAQAB";
    /**
     * This constant and some others contain embedded newline characters, which are passed to
     * Base64.decode as they are.
     */
    public static final String PUBLIC_KEY_SETTING = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDowuSi6k3UF0hWmwLdlL4rVrhF\nQ4G8RX2HvjjPYLLgw/9UUvuo/mgqKTD0GZgM4sSal0H9s2DcbL2PyTpw+gLnwJGe\n3UcSZ1kAAihhVCY1XH6/g45DdUxTgHofYGyyVsD/PatYfQjfc9dxjy7htjD+eNyY\nQerkfa6Mcr6PXDKZOQIDAQAB";
    public static final String PUBLIC_KEY_UNIONREGISTER = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC7ABgtkp5CT/n/Btxe08vwdxDL\njwq/TRAqj15fGRxbblfQSL4NHkFoXsvjPxXnKTVlEPiwoFo6TaT07wBOLhaxJ4Bb\nxWAj9/Unt6IKgPdktfJ87LuxPFr8O8ldBDnzBZGLoEsAQJckcyRz3+cELXNhTA4A\nE/FXdqsOfL68snzXgQIDAQAB";
    public static final String PUBLIC_KEY_JUJINGCAI = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCjuzakZhNTuAh6dZlCjih5n2ZXL0J64MM+2IxtOX5Y7WZ+wstSH+HxVB0p7VVMLBkGc2ClabrxJg+OLccRdwIiH5tN04I5Le3AYa73Wx5JdpOqT7mooCQlc66terJZFu0YtbLH0cPGejailWLAYY0f5WOb65nwsUCPuvPzt9WN1wIDAQAB";
    public static final String PUBLIC_KEY_NEW_PLAY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqe6XLQF2JmXWgfh09t8TTZsOb6bnj+duiWw4G7pd5Uo1/DN7Xij3Tys9E7XBX0gdXKYI9j+6Fr45bM28fzl4AxUxnhzmbExRt1NJarDGMKo49ViRg1VbL+Wh9kRi+rAxBisdRiP2JEAL+Awqu80chZxxdyoI1k3fSLoZsv/PGkwolE71qsEM4BO1J9RWNp0wlNGqgR+bTwLKkoe7oiZaKaMsSBWNIBDkwgGKFJZzXMXMnqGsDmfbdi32j6hW9DdrxjCx/i9Nzahd1TWVnw9O1AHL5PD5kM3HzqkAewBu38sZxw8DSGYqG0fgVAQtiLHhlD/19F4NKxqL8IVCinMBHQIDAQAB";
    public static final String PUBLIC_KEY_FEEDBACK = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCu4Pxk3ddz+jmapZCL9zTC6rQG\ndk0djB2+RhyLTrdxpaAIutPURWsBo0YrRdc5dhoXUTXa3aLRq+fWzi6LA0QOrMtB\nBDnbb1Nnk7P4OqiThTNziwcABA6Irx+o8dIG0IrTcEvuSmjsLXY/IgDkzr5Fq3Oj\n0CN+vVy4WNCsILbeGQIDAQAB";
    /**
     * Length in bytes of each ciphertext chunk handed to doFinal in decryptByPrivateKey; chunks
     * must line up with whole RSA blocks of the key in use.
     */
    public static final int DECRY_MAX_SIZE = 128;

    /**
     * 公钥加密
     *
     * @param json 加密前数据
     * @return 加密后数据
     */
    private static String encryptByPublicKey(String json, PublicKey publicKey) throws Exception {
        // 使用默认RSA
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // The whole input goes through a single doFinal, so it must fit in one RSA block; longer
        // input makes doFinal throw rather than being split. getBytes uses the platform default
        // charset.
        json = new String(Base64.encode(cipher.doFinal(json.getBytes())));
        LogUtils.info("加密后的数据->" + json);
        return json;
    }

    /**
     * 数据加密
     *
     * @param json 加密前数据
     * @return 加密后数据
     */
    public static String encryptByPublicKeyString(String json, String publicKeyString) throws Exception {
        // 从字符串中得到公钥
        byte[] publickeybyte = Base64.decode(publicKeyString);
        // The key string must be a Base64 X.509 public key; a malformed one throws from
        // generatePublic, and the exception reaches the caller.
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publickeybyte);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
        return encryptByPublicKey(json, publicKey);
    }

    /**
     * 数据解密
     *
     * @param msgJson 加密后数据
     * @param privateKeyString Base64编码的私钥
     * @return 原文
     */
    public String decryptByPrivateKey(String msgJson, String privateKeyString) throws Exception {
        // Unlike the encrypt methods, this is an instance method, so callers need an RSAUtil
        // object.
        byte[] msg = Base64.decode(msgJson);
        // 从字符串中得到私钥
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKeyString));
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(keySpec);
        // The transformation names PKCS1 padding explicitly, matching the encrypt side.
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int inputLen = msg.length;
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段解密
        while (inputLen - offSet > 0) {
            // Each pass decrypts one full chunk or the shorter tail. For a 300-byte message,
            // offsets 0 and 128 take 128 bytes each and offset 256 takes 44. The loop ends when
            // offSet reaches 384.
            if (inputLen - offSet > DECRY_MAX_SIZE) {
                cache = cipher.doFinal(msg, offSet, DECRY_MAX_SIZE);
            } else {
                cache = cipher.doFinal(msg, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // offSet is recomputed from the pass counter, not from the bytes consumed, so it steps
            // by DECRY_MAX_SIZE even on the final pass.
            offSet = i * DECRY_MAX_SIZE;
        }
        // The joined bytes become text in the platform default charset, so the result matches the
        // encrypt side only when both ends use the same default.
        String json = out.toString();
        out.close();
        LogUtils.info("解密后的明文->" + json);
        return json;
    }
}
