package android.slkmedia.mediaplayer.gpuimage;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

// Draws a 2D texture through a fragment shader onto the current viewport. Shaders see the texture
// as uTexture at vTexCoord, and one output pixel's size in texture units as uTexelSize.
public class GPUImageFilter {
    static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\nattribute vec4 aTexCoord;\nvarying vec2 vTexCoord;\n"
            + "void main() {\n  gl_Position = aPosition;\n  vTexCoord = aTexCoord.xy;\n}\n";
    static final String FRAGMENT_HEAD =
            "precision mediump float;\nvarying vec2 vTexCoord;\nuniform sampler2D uTexture;\nuniform vec2 uTexelSize;\n";
    static final String NO_FILTER_FRAGMENT_SHADER = FRAGMENT_HEAD
            + "void main() {\n  gl_FragColor = texture2D(uTexture, vTexCoord);\n}\n";

    private final String mVertexShader;
    private final String mFragmentShader;
    protected int mProgram = 0;
    private int mPositionLocation;
    private int mTexCoordLocation;
    private int mTextureLocation;
    private int mTexelSizeLocation;
    protected int mOutputWidth;
    protected int mOutputHeight;
    private boolean mInitialized = false;

    public GPUImageFilter() {
        this(VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        mVertexShader = vertexShader;
        mFragmentShader = fragmentShader;
    }

    public void init() {
        mProgram = OpenGLUtils.loadProgram(mVertexShader, mFragmentShader);
        mPositionLocation = GLES20.glGetAttribLocation(mProgram, "aPosition");
        mTexCoordLocation = GLES20.glGetAttribLocation(mProgram, "aTexCoord");
        mTextureLocation = GLES20.glGetUniformLocation(mProgram, "uTexture");
        mTexelSizeLocation = GLES20.glGetUniformLocation(mProgram, "uTexelSize");
        onInit();
        mInitialized = true;
    }

    protected void onInit() {
    }

    public void destroy() {
        if (!mInitialized) return;
        mInitialized = false;
        GLES20.glDeleteProgram(mProgram);
        mProgram = 0;
        onDestroy();
    }

    protected void onDestroy() {
    }

    public void onOutputSizeChanged(int width, int height) {
        mOutputWidth = width;
        mOutputHeight = height;
    }

    public void onDrawFrame(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (!mInitialized || textureId == -1) return;
        GLES20.glUseProgram(mProgram);
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(mPositionLocation, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(mPositionLocation);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(mTexCoordLocation, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(mTexCoordLocation);
        if (mTexelSizeLocation >= 0 && mOutputWidth > 0 && mOutputHeight > 0) {
            GLES20.glUniform2f(mTexelSizeLocation, 1.0f / mOutputWidth, 1.0f / mOutputHeight);
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(mTextureLocation, 0);
        onDrawArraysPre();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(mPositionLocation);
        GLES20.glDisableVertexAttribArray(mTexCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    protected void onDrawArraysPre() {
    }
}
