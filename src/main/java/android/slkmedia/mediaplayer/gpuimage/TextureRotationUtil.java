/*
 * Supplies a fixed full-screen quad and fills a caller's array with texture coordinates for a
 * cropped region, remapped for a chosen rotation or flip. The quad lists its corners as
 * bottom-left, bottom-right, top-left, top-right. The filled array gives one (x, y) texture pair
 * per corner in that same order, so the two can be drawn together to show the crop in that
 * orientation.
 */
package android.slkmedia.mediaplayer.gpuimage;

public class TextureRotationUtil {

    /**
     * Clip-space corners as x, y pairs, in an order that suits a four-vertex triangle strip
     * covering the whole viewport.
     */
    public static final float CUBE[] = {
            -1.0f, -1.0f,
            1.0f,  -1.0f,
            -1.0f, 1.0f,
            1.0f,  1.0f,
    };

    /**
     * Writes indices 0 to 7 of cropTextureCoordinates, so the array must hold at least eight
     * floats. The edges are expected in the 0 to 1 texture range, since the rotated cases mirror
     * them as 1.0f minus the value.
     */
    public static void calculateCropTextureCoordinates(
            GPUImageRotationMode rotationMode,
            float left,
            float top,
            float right,
            float bottom,
            float[] cropTextureCoordinates
    ) {
        // A null rotationMode makes the switch throw NullPointerException, while any mode without
        // its own case falls to default and gets the unrotated crop.
        switch (rotationMode) {
            case kGPUImageNoRotation:
            default:
                cropTextureCoordinates[0] = left;        cropTextureCoordinates[1] = top;    // X, Y of left, top point
                cropTextureCoordinates[2] = right;       cropTextureCoordinates[3] = top;    // X, Y of right, top point
                cropTextureCoordinates[4] = left;        cropTextureCoordinates[5] = bottom; // X, Y of left, bottom point
                cropTextureCoordinates[6] = right;       cropTextureCoordinates[7] = bottom; // X, Y of right, bottom point
                break;

            // The axes swap: x comes from the vertical edges and y from the mirrored horizontal
            // ones. With left 0.1, top 0.2, right 0.9, bottom 0.8, the first pair is (0.2, 0.9)
            // and the last is (0.8, 0.1).
            case kGPUImageRotateRight:
                cropTextureCoordinates[0] = top;         cropTextureCoordinates[1] = 1.0f - left;
                cropTextureCoordinates[2] = top;         cropTextureCoordinates[3] = 1.0f - right;
                cropTextureCoordinates[4] = bottom;      cropTextureCoordinates[5] = 1.0f - left;
                cropTextureCoordinates[6] = bottom;      cropTextureCoordinates[7] = 1.0f - right;
                break;

            case kGPUImageRotateLeft:
                cropTextureCoordinates[0] = bottom;      cropTextureCoordinates[1] = 1.0f - right;
                cropTextureCoordinates[2] = bottom;      cropTextureCoordinates[3] = 1.0f - left;
                cropTextureCoordinates[4] = top;         cropTextureCoordinates[5] = 1.0f - right;
                cropTextureCoordinates[6] = top;         cropTextureCoordinates[7] = 1.0f - left;
                break;

            // Both axes are mirrored by exchanging edges rather than subtracting from 1, so the
            // pairs stay inside the same crop box and only their corner order reverses.
            case kGPUImageRotate180:
                cropTextureCoordinates[0] = right;       cropTextureCoordinates[1] = bottom;
                cropTextureCoordinates[2] = left;        cropTextureCoordinates[3] = bottom;
                cropTextureCoordinates[4] = right;       cropTextureCoordinates[5] = top;
                cropTextureCoordinates[6] = left;        cropTextureCoordinates[7] = top;
                break;

            case kGPUImageFlipHorizonal:
                cropTextureCoordinates[0] = right;       cropTextureCoordinates[1] = top;
                cropTextureCoordinates[2] = left;        cropTextureCoordinates[3] = top;
                cropTextureCoordinates[4] = right;       cropTextureCoordinates[5] = bottom;
                cropTextureCoordinates[6] = left;        cropTextureCoordinates[7] = bottom;
                break;

            case kGPUImageFlipVertical:
                cropTextureCoordinates[0] = left;        cropTextureCoordinates[1] = bottom;
                cropTextureCoordinates[2] = right;       cropTextureCoordinates[3] = bottom;
                cropTextureCoordinates[4] = left;        cropTextureCoordinates[5] = top;
                cropTextureCoordinates[6] = right;       cropTextureCoordinates[7] = top;
                break;

            case kGPUImageRotateRightFlipVertical:
                cropTextureCoordinates[0] = top;         cropTextureCoordinates[1] = 1.0f - right;
                cropTextureCoordinates[2] = top;         cropTextureCoordinates[3] = 1.0f - left;
                cropTextureCoordinates[4] = bottom;      cropTextureCoordinates[5] = 1.0f - right;
                cropTextureCoordinates[6] = bottom;      cropTextureCoordinates[7] = 1.0f - left;
                break;

            // Uses the same axis swap as the right rotation but with top and bottom exchanged, so
            // with the sample crop above the first pair becomes (0.8, 0.9).
            case kGPUImageRotateRightFlipHorizontal:
                cropTextureCoordinates[0] = bottom;      cropTextureCoordinates[1] = 1.0f - left;
                cropTextureCoordinates[2] = bottom;      cropTextureCoordinates[3] = 1.0f - right;
                cropTextureCoordinates[4] = top;         cropTextureCoordinates[5] = 1.0f - left;
                cropTextureCoordinates[6] = top;         cropTextureCoordinates[7] = 1.0f - right;
                break;
        }
    }

}
