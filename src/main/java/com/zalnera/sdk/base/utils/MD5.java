/*
 * Computes MD5 digests of strings, byte arrays and files and renders them as lowercase hex. The
 * 32-character form is the full 16-byte digest, and the 16-character form is its middle slice.
 * Every path turns digest bytes into text through byteToHex, and caught failures are logged and
 * returned as null rather than thrown.
 */
package com.zalnera.sdk.base.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
	
	/**
	 * 计算字符串的MD5
	 */
	public static String MD5_32(final String value) {
		// Null or zero-length input yields null instead of a digest.
		if(TextUtils.isEmpty(value)) return null ;
		try {
			// Encoding as UTF-8 makes the same text hash the same whatever the platform's default
			// charset is.
			return MD5_32(value.getBytes("utf-8"));
		} catch (UnsupportedEncodingException e) {
			LogUtils.error(e.toString(),e);
		}
		return null;
	}
	
	public static String MD5_32(byte[] data){
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			StringBuffer sb = new StringBuffer();
			md5.update(data);
			byte[] result = md5.digest();
			// Each of the 16 digest bytes becomes two hex characters, giving a 32-character
			// string.
			for (int i = 0; i < result.length; i++) {
				sb.append(byteToHex(result[i]));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			LogUtils.error(e.toString(),e);
		}
		return null;
	}

	/**
	 * 计算文件的MD5
	 */
	public static String MD5_32(final File file) {
		if (file == null) {
			return null;
		}

		MessageDigest md5 = null;
		FileInputStream fis = null;
		DigestInputStream dis = null;

		try {
			md5 = MessageDigest.getInstance("MD5");
			fis = new FileInputStream(file);
			dis = new DigestInputStream(fis, md5);

			byte[] buffer = new byte[10240];

			while (dis.read(buffer) > 0);

			md5 = dis.getMessageDigest();

			StringBuffer md5sb = new StringBuffer();

			byte[] digest = md5.digest();
			for (int i = 0; i < digest.length; i++) {
				md5sb.append(byteToHex(digest[i]));
			}
			return md5sb.toString();
		} catch (Exception e) {
			// A missing file or a read error is logged, and the method falls through to return
			// null.
			LogUtils.error(e.toString());
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
					LogUtils.error(e.toString());
				}
			}
			if (dis != null) {
				try {
					dis.close();
				} catch (Exception e) {
					LogUtils.error(e.toString());
				}
			}
		}
		return null;
	}

	public static String MD5_16(final byte[] value){
		// Keeps characters 8 to 23 of the 32-character hex, which are digest bytes 4 to 11.
		return MD5_32(value).subSequence(8, 24).toString();
	}
	
	public static String MD5_16(final String value) {
		String md5 = MD5_32(value);
		return md5 == null ? null : md5.subSequence(8, 24).toString();
	}

	private static String byteToHex(byte b) {
		int i = b;
		// Java bytes are signed, so adding 256 maps for example -1 to 255, which prints as ff.
		if (i < 0)
			i += 256;
		// Pads values below 16, so 10 becomes 0a and every byte yields exactly two characters.
		return (i < 16 ? "0" : "") + Integer.toHexString(i).toLowerCase();
	}

}
