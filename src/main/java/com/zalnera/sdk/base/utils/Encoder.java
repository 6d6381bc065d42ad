package com.zalnera.sdk.base.utils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A generic encoder/decoder interface
 */
public  interface  Encoder {
    /**
     * <p>
     * Encodes a sequence of bytes
     * </p>
     * 
     * @param data
     *            input to encode
     * @param offset
     *            offset
     * @param length
     *            length
     * @param out
     *            OutputStream
     * @throws IOException
     *             if writing to the stream fails
     */
    public abstract int encode(byte[] data, int offset, int length,OutputStream out)throws IOException;
    /**
     * <p>
     * Decodes a sequence of bytes
     * </p>
     * 
     * @param data
     *            input to decode
     * @param offset
     *            offset
     * @param length
     *            length
     * @param out
     *            OutputStream
     * @throws IOException
     *             if writing to the stream fails
     */
    public abstract  int decode(byte[] data, int offset, int length,OutputStream out)throws IOException;

    /**
     * <p>
     * Decodes a string
     * </p>
     * 
     * @param data
     *            input to decode
     * @param out
     *            OutputStream
     * @throws IOException
     *             if writing to the stream fails
     */
    public abstract  int decode(String data,OutputStream out)throws IOException;
    
}
