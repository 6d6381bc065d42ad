/*
 * An Error whose stack trace puts the frames in natSt before the Java frames, with the thread id
 * appended to its message.
 */
package android.slkmedia.mediaplayer.nativehandler;

public class NativeError extends Error {

    private static final long serialVersionUID = 1L;

    static StackTraceElement[] natSt = new StackTraceElement[0];
    public NativeError(final String message, final int tid) {
        super(message + " in thread " + tid);
    }

    public Throwable fillInStackTrace()
    {
        super.fillInStackTrace();
        StackTraceElement[] st = getStackTrace();
        // native frames first, then the Java frames without the first one
        StackTraceElement[] st2 = new StackTraceElement[st.length + natSt.length - 1];
        for (int i = 0; i < natSt.length; i ++) {
            st2[i] = natSt[i];
        }
        for (int i = 1; i < st.length; i ++) {
            st2[i+natSt.length-1] = st[i];
        }
        setStackTrace(st2);
        return this;
    }

}
