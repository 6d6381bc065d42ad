package android.slkmedia.mediaplayer.gpuimage;

// The "1977" look: tone curve 1977.png from the filter directory.
public class GPUImageN1977Filter extends GPUImageCurveFilter {
    public GPUImageN1977Filter(String filterDir) {
        super(filterDir, "1977");
    }
}
