#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
uniform vec4 SourceSize;
uniform float pixelSize;

void main() {
    vec2 step = max(pixelSize, 1.0) / SourceSize.xy;
    vec2 uv = (floor(v_texCoords / step) + 0.5) * step;
    gl_FragColor = v_color * texture2D(u_texture, uv);
}
