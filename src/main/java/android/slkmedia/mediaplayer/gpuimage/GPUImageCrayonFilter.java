package android.slkmedia.mediaplayer.gpuimage;

// Crayon drawing: flat colour bands with dark strokes on the edges.
public class GPUImageCrayonFilter extends GPUImageFilter {
    public GPUImageCrayonFilter() {
        super(VERTEX_SHADER, FRAGMENT_HEAD
                + "float lum(vec2 d) {\n  return dot(texture2D(uTexture, vTexCoord + d * uTexelSize).rgb, vec3(0.299, 0.587, 0.114));\n}\n"
                + "void main() {\n  vec4 c = texture2D(uTexture, vTexCoord);\n  vec3 poster = floor(c.rgb * 5.0 + 0.5) / 5.0;\n"
                + "  float edge = length(vec2(lum(vec2(1.0, 0.0)) - lum(vec2(-1.0, 0.0)), lum(vec2(0.0, 1.0)) - lum(vec2(0.0, -1.0))));\n"
                + "  gl_FragColor = vec4(poster * (1.0 - clamp(edge * 2.0, 0.0, 0.8)), c.a);\n}\n");
    }
}
