package android.slkmedia.mediaplayer.gpuimage;

// The "amaro" look: tone curve amaro.png from the filter directory.
public class GPUImageAmaroFilter extends GPUImageCurveFilter {
    public GPUImageAmaroFilter(String filterDir) {
        super(filterDir, "amaro");
    }
}
