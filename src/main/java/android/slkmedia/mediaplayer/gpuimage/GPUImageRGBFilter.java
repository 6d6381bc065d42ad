package android.slkmedia.mediaplayer.gpuimage;

// The plain picture, each colour channel as decoded.
public class GPUImageRGBFilter extends GPUImageFilter {
}
