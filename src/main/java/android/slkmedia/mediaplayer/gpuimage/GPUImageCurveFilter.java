package android.slkmedia.mediaplayer.gpuimage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.opengl.GLES20;

import java.io.File;

// Maps each colour channel through a tone curve read from <filter dir>/<name>.png, an image whose
// first row gives at column x the red, green and blue output for input x/width. Without the file
// the curve is the identity and the picture stays as it is.
public class GPUImageCurveFilter extends GPUImageFilter {
    private static final String CURVE_FRAGMENT_SHADER = FRAGMENT_HEAD
            + "uniform sampler2D uCurve;\nvoid main() {\n  vec4 c = texture2D(uTexture, vTexCoord);\n"
            + "  gl_FragColor = vec4(texture2D(uCurve, vec2(c.r, 0.5)).r, texture2D(uCurve, vec2(c.g, 0.5)).g,"
            + " texture2D(uCurve, vec2(c.b, 0.5)).b, c.a);\n}\n";

    private final String mCurvePath;
    private int mCurveTexture = -1;
    private int mCurveLocation;

    GPUImageCurveFilter(String filterDir, String name) {
        super(VERTEX_SHADER, CURVE_FRAGMENT_SHADER);
        mCurvePath = new File(filterDir == null ? "" : filterDir, name + ".png").getPath();
    }

    @Override
    protected void onInit() {
        mCurveLocation = GLES20.glGetUniformLocation(mProgram, "uCurve");
        Bitmap curve = BitmapFactory.decodeFile(mCurvePath);
        if (curve == null) {
            curve = Bitmap.createBitmap(256, 1, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < 256; x++) {
                curve.setPixel(x, 0, Color.rgb(x, x, x));
            }
        }
        mCurveTexture = OpenGLUtils.loadTexture(curve);
        curve.recycle();
    }

    @Override
    protected void onDestroy() {
        if (mCurveTexture != -1) {
            GLES20.glDeleteTextures(1, new int[]{mCurveTexture}, 0);
            mCurveTexture = -1;
        }
    }

    @Override
    protected void onDrawArraysPre() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mCurveTexture);
        GLES20.glUniform1i(mCurveLocation, 1);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }
}
