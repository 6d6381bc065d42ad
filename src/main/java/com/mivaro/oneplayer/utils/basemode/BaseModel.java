/*
 * Base for serializable result models that carry an error code and message, with a deep copy made
 * by serializing the object to an in-memory byte array and reading it back. Subclasses must supply
 * toString and keep their fields serializable, or deepClone logs the failure and returns null.
 */
package com.mivaro.oneplayer.utils.basemode;

import com.mivaro.oneplayer.utils.log.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public abstract class BaseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int errorCode;

    private String message;

    /**
     * Redeclared abstract so every concrete model must provide its own toString.
     */
    public abstract String toString();

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 通过序列化/反序列化实现深拷贝
     *
     * @return
     */
    public Object deepClone() {
        ByteArrayOutputStream bao = null;
        ByteArrayInputStream bai = null;
        ObjectInputStream ois = null;
        ObjectOutputStream oos = null;
        try {
            bao = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bao);
            // Writes the whole object graph, including subclass fields, into bao; a
            // non-serializable field throws here.
            oos.writeObject(this);
            bai = new ByteArrayInputStream(bao.toByteArray());
            ois = new ObjectInputStream(bai);
            // Reads a fresh, independent copy from the same bytes; the caller must cast the
            // returned Object.
            return ois.readObject();
        } catch (Exception e) {
            LogUtils.error("" + e);
        } finally {
            // Streams are closed in reverse order of creation, each in its own try, so one failing
            // close still lets the rest run.
            if (ois != null) {
                try {
                    ois.close();
                } catch (Exception e) {
                    LogUtils.error("" + e);
                } finally {
                    ois = null;
                }
            }
            if (bai != null) {
                try {
                    bai.close();
                } catch (Exception e) {
                    LogUtils.error("" + e);
                } finally {
                    bai = null;
                }
            }
            if (oos != null) {
                try {
                    oos.close();
                } catch (Exception e) {
                    LogUtils.error("" + e);
                } finally {
                    oos = null;
                }
            }
            if (bao != null) {
                try {
                    bao.close();
                } catch (Exception e) {
                    LogUtils.error("" + e);
                } finally {
                    bao = null;
                }
            }
        }
        // Reached only when serialization or deserialization threw.
        return null;
    }
}
