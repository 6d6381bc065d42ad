package android.slkmedia.mediaplayer.gpuimage;

// Faded sepia tones with darkened corners.
public class GPUImageAntiqueFilter extends GPUImageFilter {
    public GPUImageAntiqueFilter() {
        super(VERTEX_SHADER, FRAGMENT_HEAD
                + "void main() {\n  vec4 c = texture2D(uTexture, vTexCoord);\n  float l = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
                + "  vec3 sepia = vec3(l * 1.07, l * 0.74, l * 0.43);\n  float v = 1.0 - 0.6 * distance(vTexCoord, vec2(0.5));\n"
                + "  gl_FragColor = vec4(mix(c.rgb, sepia, 0.8) * v, c.a);\n}\n");
    }
}
