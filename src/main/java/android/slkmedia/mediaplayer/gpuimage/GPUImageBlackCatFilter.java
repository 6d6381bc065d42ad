package android.slkmedia.mediaplayer.gpuimage;

// Dark, contrasty tones with a cold cast.
public class GPUImageBlackCatFilter extends GPUImageFilter {
    public GPUImageBlackCatFilter() {
        super(VERTEX_SHADER, FRAGMENT_HEAD
                + "void main() {\n  vec4 c = texture2D(uTexture, vTexCoord);\n"
                + "  vec3 d = pow(c.rgb, vec3(1.5)) * vec3(0.9, 0.95, 1.1);\n  gl_FragColor = vec4(clamp(d, 0.0, 1.0), c.a);\n}\n");
    }
}
