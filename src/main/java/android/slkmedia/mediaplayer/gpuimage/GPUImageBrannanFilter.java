package android.slkmedia.mediaplayer.gpuimage;

// The "brannan" look: tone curve brannan.png from the filter directory.
public class GPUImageBrannanFilter extends GPUImageCurveFilter {
    public GPUImageBrannanFilter(String filterDir) {
        super(filterDir, "brannan");
    }
}
