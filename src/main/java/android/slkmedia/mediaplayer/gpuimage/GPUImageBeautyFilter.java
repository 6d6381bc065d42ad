package android.slkmedia.mediaplayer.gpuimage;

// Skin smoothing: each pixel averaged with the neighbours of like colour, then brightened a little.
public class GPUImageBeautyFilter extends GPUImageFilter {
    public GPUImageBeautyFilter() {
        super(VERTEX_SHADER, FRAGMENT_HEAD
                + "void main() {\n  vec4 c = texture2D(uTexture, vTexCoord);\n  vec3 sum = vec3(0.0);\n  float weight = 0.0;\n"
                + "  for (int x = -2; x <= 2; x++) {\n    for (int y = -2; y <= 2; y++) {\n"
                + "      vec3 s = texture2D(uTexture, vTexCoord + vec2(float(x), float(y)) * 2.0 * uTexelSize).rgb;\n"
                + "      float w = 1.0 - clamp(distance(s, c.rgb) * 4.0, 0.0, 1.0);\n      sum += s * w;\n      weight += w;\n    }\n  }\n"
                + "  vec3 soft = sum / weight;\n  gl_FragColor = vec4(clamp(soft * 1.05 + 0.02, 0.0, 1.0), c.a);\n}\n");
    }
}
