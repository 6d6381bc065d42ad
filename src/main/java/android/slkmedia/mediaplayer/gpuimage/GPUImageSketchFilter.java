package android.slkmedia.mediaplayer.gpuimage;

// Pencil lines: dark where the brightness changes, white elsewhere.
public class GPUImageSketchFilter extends GPUImageFilter {
    public GPUImageSketchFilter() {
        super(VERTEX_SHADER, FRAGMENT_HEAD
                + "float lum(vec2 d) {\n  return dot(texture2D(uTexture, vTexCoord + d * uTexelSize).rgb, vec3(0.299, 0.587, 0.114));\n}\n"
                + "void main() {\n  float gx = lum(vec2(1.0, 0.0)) - lum(vec2(-1.0, 0.0));\n  float gy = lum(vec2(0.0, 1.0)) - lum(vec2(0.0, -1.0));\n"
                + "  gl_FragColor = vec4(vec3(1.0 - clamp(length(vec2(gx, gy)) * 3.0, 0.0, 1.0)), 1.0);\n}\n");
    }
}
