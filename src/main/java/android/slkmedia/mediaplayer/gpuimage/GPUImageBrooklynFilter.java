package android.slkmedia.mediaplayer.gpuimage;

// The "brooklyn" look: tone curve brooklyn.png from the filter directory.
public class GPUImageBrooklynFilter extends GPUImageCurveFilter {
    public GPUImageBrooklynFilter(String filterDir) {
        super(filterDir, "brooklyn");
    }
}
