/*
 * Base type for SDK result objects: it carries an error code and message, and subclasses must
 * implement toString. deepClone copies an object by writing it through Java serialization into a
 * byte array and reading it back, so every field reachable from a subclass must itself be
 * Serializable.
 */
package com.zalnera.sdk.base.model;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * sdk api返回的错误信息.
 */
public abstract class BaseModel implements Serializable {
   
	private static final long serialVersionUID = 1L;
	
	private int errorCode;
	private String message;
	
	public BaseModel() {
		super();
	}

	/**
	 * 通过序列化深拷贝当前对象，失败时返回null.
	 */
	public Object deepClone() {
		ObjectOutputStream oo = null;
		ByteArrayOutputStream bo = null;
		ObjectInputStream oi = null;
		ByteArrayInputStream bi = null;
		try {
			bo = new ByteArrayOutputStream();
			oo = new ObjectOutputStream(bo);
			oo.writeObject(this);
			bi = new ByteArrayInputStream(bo.toByteArray());
			oi = new ObjectInputStream(bi);
			// The result is a separate object graph with the same content, returned as Object, so
			// the caller must cast it to the subclass type.
			return (oi.readObject());
		} catch (Exception e) {
			// Any failure, such as a NotSerializableException on write or a missing class on read,
			// gives null rather than an exception, so callers must check for null.
			return null;
		} finally {
			// Close failures are caught here so they cannot replace the value already being
			// returned.
			if (oi != null) {
				try {
					oi.close();
				} catch (Exception e) {
					Log.e("pptv_sdk", "oi.close failed: " + e.toString());
				}
			}
			if (bi != null) {
				try {
					bi.close();
				} catch (Exception e) {
				}
			}
			if (oo != null) {
				try {
					oo.close();
				} catch (Exception e) {
				}
			}
			if (bo != null) {
				try {
					bo.close();
				} catch (Exception e) {
				}
			}			
		}
	}
	
	public int getErrorCode() {
		return errorCode;
	}

	public String getMessage() {
		return message;
	}

	public void setErrorCode(int errcode) {
		errorCode = errcode;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
	@Override
	public abstract String toString() ;
}
