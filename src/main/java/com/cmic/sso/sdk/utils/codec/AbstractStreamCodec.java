/*
 * Runs a block-based stream transformation that subclasses customise through hooks. transform
 * wraps the input in a PushbackInputStream and calls start once. It then loops, asking
 * nextBlockSize for a frame size, passing that frame to processBlock in chunks of at most
 * blockSize, and calling afterBlock after each frame. The loop has no normal exit: a subclass ends
 * it by throwing StreamEndException, which leads to finish, and any other exception is rethrown
 * unchecked.
 */
package com.cmic.sso.sdk.utils.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public abstract class AbstractStreamCodec {
    protected abstract int blockSize();

    protected void start(PushbackInputStream in, OutputStream out) {
    }

    /**
     * By default every frame has the fixed length from frameLength; an override can read from the
     * pushback stream to choose a different size per frame.
     */
    protected int nextBlockSize(PushbackInputStream in, OutputStream out) {
        return this.frameLength();
    }

    protected abstract int frameLength();

    protected void processBlock(PushbackInputStream in, OutputStream out, int length) {
        // Unless overridden, the first block call ends the transform loop and goes straight to
        // finish.
        throw sneakyThrow(new StreamEndException());
    }

    protected void afterBlock(PushbackInputStream in, OutputStream out) {
    }

    protected void finish(PushbackInputStream in, OutputStream out) {
    }

    /**
     * Reads one byte at a time into buffer from offset. It returns -1 if the stream is already at
     * its end, otherwise the count stored, which is below length only when the stream ends early.
     */
    protected int readBytes(InputStream in, byte[] buffer, int offset, int length) {
        try {
            for(int index = 0; index < length; ++index) {
                int value = in.read();
                if (value == -1) {
                    if (index == 0) {
                        return -1;
                    }

                    return index;
                }

                buffer[index + offset] = (byte)value;
            }

            return length;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public void transform(InputStream input, OutputStream output) {
        PushbackInputStream in = new PushbackInputStream(input);
        this.start(in, output);

        try {
            while(true) {
                int size = this.nextBlockSize(in, output);

                int done;
                // With blockSize 4 and size 10, full blocks run at done 0 and 4; the loop stops at
                // done 8 because 12 is not below 10, and the remaining 2 bytes are handled below.
                for(done = 0; done + this.blockSize() < size; done += this.blockSize()) {
                    this.processBlock(in, output, this.blockSize());
                }

                // An exact multiple ends here: size 8 leaves the loop at done 4, and the last full
                // block of 4 is processed. A size of 0 still makes one call, with length 0.
                if (done + this.blockSize() == size) {
                    this.processBlock(in, output, this.blockSize());
                } else {
                    this.processBlock(in, output, size - done);
                }

                this.afterBlock(in, output);
            }
        } catch (Exception e) {
            // The end of the stream is signalled by StreamEndException; anything else propagates
            if (!(e instanceof StreamEndException)) {
                throw sneakyThrow(e);
            }
            this.finish(in, output);
        }
    }

    public byte[] transformString(String text) {
        byte[] bytes = new byte[text.length()];
        // This deprecated overload keeps only the low eight bits of each char, giving one byte per
        // character with no charset involved.
        text.getBytes(0, text.length(), bytes, 0);
        ByteArrayInputStream input = new ByteArrayInputStream(bytes);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        this.transform(input, output);
        return output.toByteArray();
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
