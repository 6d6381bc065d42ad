package android.slkmedia.mediaplayer.gpuimage;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

// Copies a SurfaceTexture's external (OES) frame, through its transform matrix, into a 2D texture
// of the video's size that the work filters can sample.
public class GPUImageInputFilter {
    private static final String VERTEX_SHADER =
            "uniform mat4 uTextureTransform;\nattribute vec4 aPosition;\nattribute vec4 aTexCoord;\nvarying vec2 vTexCoord;\n"
            + "void main() {\n  gl_Position = aPosition;\n  vTexCoord = (uTextureTransform * aTexCoord).xy;\n}\n";
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 vTexCoord;\n"
            + "uniform samplerExternalOES uTexture;\nvoid main() {\n  gl_FragColor = texture2D(uTexture, vTexCoord);\n}\n";
    private static final float[] TEXTURE_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final FloatBuffer mCubeBuffer = floatBuffer(TextureRotationUtil.CUBE);
    private final FloatBuffer mTextureBuffer = floatBuffer(TEXTURE_COORDS);
    private float[] mTextureTransformMatrix = new float[16];
    private int mProgram = 0;
    private int mPositionLocation;
    private int mTexCoordLocation;
    private int mTextureLocation;
    private int mTransformLocation;
    private int mFrameBuffer = -1;
    private int mFrameBufferTexture = -1;
    private int mFrameWidth = -1;
    private int mFrameHeight = -1;

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public void init() {
        mProgram = OpenGLUtils.loadProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        mPositionLocation = GLES20.glGetAttribLocation(mProgram, "aPosition");
        mTexCoordLocation = GLES20.glGetAttribLocation(mProgram, "aTexCoord");
        mTextureLocation = GLES20.glGetUniformLocation(mProgram, "uTexture");
        mTransformLocation = GLES20.glGetUniformLocation(mProgram, "uTextureTransform");
    }

    public void destroy() {
        destroyFrameBuffer();
        if (mProgram != 0) {
            GLES20.glDeleteProgram(mProgram);
            mProgram = 0;
        }
    }

    public void setTextureTransformMatrix(float[] matrix) {
        mTextureTransformMatrix = matrix;
    }

    // Returns the 2D texture holding the frame, or -1 when nothing can be drawn.
    public int onDrawToTexture(int textureId, int width, int height) {
        if (mProgram == 0 || textureId == -1 || width <= 0 || height <= 0) return -1;
        if (width != mFrameWidth || height != mFrameHeight) {
            destroyFrameBuffer();
            createFrameBuffer(width, height);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(mProgram);
        GLES20.glVertexAttribPointer(mPositionLocation, 2, GLES20.GL_FLOAT, false, 0, mCubeBuffer);
        GLES20.glEnableVertexAttribArray(mPositionLocation);
        GLES20.glVertexAttribPointer(mTexCoordLocation, 2, GLES20.GL_FLOAT, false, 0, mTextureBuffer);
        GLES20.glEnableVertexAttribArray(mTexCoordLocation);
        GLES20.glUniformMatrix4fv(mTransformLocation, 1, false, mTextureTransformMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(mTextureLocation, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(mPositionLocation);
        GLES20.glDisableVertexAttribArray(mTexCoordLocation);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return mFrameBufferTexture;
    }

    private void createFrameBuffer(int width, int height) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        mFrameBufferTexture = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFrameBufferTexture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        OpenGLUtils.setTextureParameters(GLES20.GL_TEXTURE_2D);
        GLES20.glGenFramebuffers(1, ids, 0);
        mFrameBuffer = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, mFrameBufferTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        mFrameWidth = width;
        mFrameHeight = height;
    }

    private void destroyFrameBuffer() {
        if (mFrameBufferTexture != -1) {
            GLES20.glDeleteTextures(1, new int[]{mFrameBufferTexture}, 0);
            GLES20.glDeleteFramebuffers(1, new int[]{mFrameBuffer}, 0);
            mFrameBufferTexture = -1;
            mFrameBuffer = -1;
        }
        mFrameWidth = -1;
        mFrameHeight = -1;
    }
}
