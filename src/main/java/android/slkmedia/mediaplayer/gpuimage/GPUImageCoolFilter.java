package android.slkmedia.mediaplayer.gpuimage;

// A cool tint: less red, more blue.
public class GPUImageCoolFilter extends GPUImageFilter {
    public GPUImageCoolFilter() {
        super(VERTEX_SHADER, FRAGMENT_HEAD
                + "void main() {\n  vec4 c = texture2D(uTexture, vTexCoord);\n"
                + "  gl_FragColor = vec4(clamp(c.rgb + vec3(-0.06, 0.0, 0.1), 0.0, 1.0), c.a);\n}\n");
    }
}
