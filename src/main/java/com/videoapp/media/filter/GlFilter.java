package com.videoapp.media.filter;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The glitch filter: draws a video frame (an external texture) letterboxed by scaleX and scaleY,
 * through the effect chosen by effectType, driven by param1 to param3 and by points: bands of six
 * floats (x0, x1, y0, y1, shift, colour mode) in the frame's 0..1 coordinates. Its program is built
 * on the GL thread at the first draw; release() drops it.
 */
public class GlFilter {
    /**
     * Sizes the shader's band arrays; bands in points beyond 20 are ignored.
     */
    public static final int MAX_BANDS = 20;

    /**
     * uScale shrinks the full-frame quad while texture coordinates stay 0..1, which letterboxes
     * the frame.
     */
    private static final String VERTEX_SHADER = ""
            + "attribute vec2 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "uniform vec2 uScale;\n"
            + "varying vec2 vTex;\n"
            + "void main() {\n"
            + "  gl_Position = vec4(aPosition * uScale, 0.0, 1.0);\n"
            + "  vTex = aTexCoord;\n"
            + "}\n";

    // One branch per effect type; 0 (and any type without a branch) draws the frame as it is.
    private static final String FRAGMENT_SHADER = ""
            + "#extension GL_OES_EGL_image_external : require\n"
            + "#ifdef GL_FRAGMENT_PRECISION_HIGH\n"
            + "precision highp float;\n"
            + "#else\n"
            + "precision mediump float;\n"
            + "#endif\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "uniform mat4 uSTMatrix;\n"
            + "uniform int uEffect;\n"
            + "uniform vec3 uParam;\n"
            + "uniform vec4 uBand[" + MAX_BANDS + "];\n"
            + "uniform vec2 uBandFx[" + MAX_BANDS + "];\n"
            + "uniform int uBandCount;\n"
            + "varying vec2 vTex;\n"
            + "vec4 tex(vec2 p) {\n"
            + "  return texture2D(sTexture, (uSTMatrix * vec4(clamp(p, 0.0, 1.0), 0.0, 1.0)).xy);\n"
            + "}\n"
            // x: the band's shift, y: its colour mode, z: 1 inside a band (the last one wins)
            + "vec3 band(vec2 p) {\n"
            + "  vec3 r = vec3(0.0);\n"
            + "  for (int i = 0; i < " + MAX_BANDS + "; i++) {\n"
            + "    if (i >= uBandCount) break;\n"
            + "    vec4 b = uBand[i];\n"
            + "    if (p.x >= b.x && p.x < b.y && p.y >= b.z && p.y < b.w) r = vec3(uBandFx[i], 1.0);\n"
            + "  }\n"
            + "  return r;\n"
            + "}\n"
            + "vec4 split(vec2 p, float s) {\n"
            + "  return vec4(tex(p + vec2(s, 0.0)).r, tex(p).g, tex(p - vec2(s, 0.0)).b, 1.0);\n"
            + "}\n"
            // colour modes: 0 as it is, 1 RGB split, 2 channels rotated, 3 inverted
            + "vec4 colour(vec2 p, vec3 b) {\n"
            + "  if (b.y >= 3.0) return vec4(1.0 - tex(p).rgb, 1.0);\n"
            + "  if (b.y >= 2.0) return vec4(tex(p).gbr, 1.0);\n"
            + "  if (b.y >= 1.0) return split(p, b.x);\n"
            + "  return tex(p);\n"
            + "}\n"
            + "float noise(vec2 p) {\n"
            + "  return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453);\n"
            + "}\n"
            + "void main() {\n"
            + "  vec2 p = vTex;\n"
            + "  vec3 b = band(p);\n"
            + "  float t = 6.2832 * uParam.x;\n"
            + "  vec4 c;\n"
            + "  if (uEffect == 1) {\n" // RGB split, torn along the bands
            + "    c = split(p + vec2(b.x, 0.0), 0.005 + 0.03 * uParam.x);\n"
            + "  } else if (uEffect == 3) {\n" // drifting band shifts, each in its colour mode
            + "    c = colour(p + vec2(b.x + b.z * uParam.x, 0.0), b);\n"
            + "  } else if (uEffect == 4) {\n" // wide band shifts, dimmed over the slow ramp
            + "    c = colour(p + vec2(b.x * uParam.y, 0.0), b);\n"
            + "    c.rgb *= 1.0 - 0.4 * b.z * uParam.x;\n"
            + "  } else if (uEffect == 5 || uEffect == 100) {\n" // wavy RGB split; 100 flashes it
            + "    float k = uEffect == 100 ? 0.04 : 0.01;\n"
            + "    c = split(p + vec2(k * sin(p.y * 30.0 + t), 0.0), k * sin(t));\n"
            + "    if (uEffect == 100) c.rgb = min(c.rgb * 1.5, 1.0);\n"
            + "  } else if (uEffect == 7) {\n" // zoom ramp over a fading copy of the frame
            + "    c = mix(tex((p - 0.5) / uParam.x + 0.5), tex(p), uParam.y);\n"
            + "  } else if (uEffect == 8) {\n" // scale ramp, x and y apart, split by the stretch
            + "    c = split((p - 0.5) / uParam.xy + 0.5, uParam.x - 1.0);\n"
            + "  } else if (uEffect == 10) {\n" // block displacement, swinging with param1
            + "    c = colour(p + vec2(b.x * cos(t), 0.0), b);\n"
            + "  } else if (uEffect == 11) {\n" // vertical block displacement with RGB split
            + "    c = split(p + vec2(0.0, b.x * cos(t)), b.z * b.x);\n"
            + "  } else if (uEffect == 12) {\n" // rolling scan lines, bands jittered by param3
            + "    c = tex(p + vec2(b.z * uParam.z * 0.1, 0.0));\n"
            + "    c.rgb *= 0.7 + 0.3 * step(0.5, fract((p.y + uParam.x) / (uParam.y * 0.1 + 0.001)));\n"
            + "  } else if (uEffect == 13) {\n" // pixelated bands
            + "    float n = 16.0 + 48.0 * uParam.z;\n"
            + "    c = b.z > 0.0 ? tex(floor(p * n) / n) : tex(p);\n"
            + "  } else if (uEffect == 14) {\n" // vertical roll
            + "    c = tex(vec2(p.x, fract(p.y + uParam.z + b.z * uParam.y)));\n"
            + "  } else if (uEffect == 15) {\n" // horizontal jitter of the bands with RGB split
            + "    c = split(p + vec2(b.z * uParam.z, 0.0), abs(uParam.z) * 0.2);\n"
            + "  } else if (uEffect == 16) {\n" // mirrored bands
            + "    c = tex(vec2(b.z > 0.0 ? 1.0 - p.x + uParam.z : p.x, p.y));\n"
            + "  } else if (uEffect == 17) {\n" // noise in the bands
            + "    c = mix(tex(p), vec4(vec3(noise(p + uParam.x)), 1.0), b.z * (0.3 + uParam.z));\n"
            + "  } else if (uEffect == 18) {\n" // colour inversion ramp
            + "    c = tex(p);\n"
            + "    c.rgb = mix(c.rgb, 1.0 - c.rgb, uParam.x);\n"
            + "  } else if (uEffect == 19) {\n" // posterise, fewest levels at the ramp's top
            + "    float n = 2.0 + floor(10.0 * (1.0 - uParam.x));\n"
            + "    c = tex(p);\n"
            + "    c.rgb = floor(c.rgb * n) / n;\n"
            + "  } else {\n"
            + "    c = tex(p);\n"
            + "  }\n"
            + "  gl_FragColor = c;\n"
            + "}\n";

    // A triangle strip over the whole frame: x, y, s, t.
    private final FloatBuffer quad = ByteBuffer.allocateDirect(16 * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer()
            .put(new float[]{-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f});

    public final Context context;
    /**
     * 1 fills the viewport. 0.75 spans −0.75..0.75 of the −1..1 range, leaving 12.5% bars on each
     * side.
     */
    public float scaleX = 1f;
    public float scaleY = 1f;
    /**
     * Selects the shader branch. A number without a branch draws the frame unchanged.
     */
    public int effectType;
    /** Set by the editor with the filter; the drawing is the same for preview and export. */
    public int exportMode;
    /**
     * These reach the shader as uParam.x, y and z. Effect 7 divides by param1 and effect 8 by
     * param1 and param2, so those must be nonzero there.
     */
    public float param1;
    public float param2;
    public float param3;
    /**
     * Six floats per band. A trailing partial band is ignored: 13 floats give 2 bands. null gives
     * none.
     */
    public float[] points = new float[0];
    /** The GL program, 0 until built on the GL thread. */
    public int program;

    public GlFilter(Context context) {
        this.context = context;
    }

    /**
     * Builds the shader program in the GL context current on this thread.
     */
    public void setup() {
        program = GLES20.glCreateProgram();
        int vertexShader = compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragmentShader = compile(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        // Attribute bindings take effect at link, so they must come before glLinkProgram. draw
        // relies on indices 0 and 1.
        GLES20.glBindAttribLocation(program, 0, "aPosition");
        GLES20.glBindAttribLocation(program, 1, "aTexCoord");
        GLES20.glLinkProgram(program);
        int[] linked = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0);
        // A link failure is only logged; program stays nonzero.
        if (linked[0] == 0) {
            Log.e("GlFilter", "Program not linked: " + GLES20.glGetProgramInfoLog(program));
        }
        // Attached and linked: flagged for deletion now, they go with the program.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
    }

    /**
     * Returns the shader even when compilation failed; the failure then shows up again as a link
     * failure.
     */
    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            Log.e("GlFilter", "Shader not compiled: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    /**
     * Draws the external texture texName, sampled through the SurfaceTexture's transform matrix,
     * over the current viewport.
     */
    public void draw(int texName, float[] stMatrix) {
        // Built lazily so it is created in whichever GL context is current at the first draw.
        if (program == 0) {
            setup();
        }
        float[] pts = points;
        // Whole bands only, at most MAX_BANDS.
        int count = pts == null ? 0 : Math.min(pts.length / 6, MAX_BANDS);
        // Full-size arrays because all 20 slots are uploaded. Unused slots stay zero, and the
        // shader stops at uBandCount anyway.
        float[] bands = new float[MAX_BANDS * 4];
        float[] effects = new float[MAX_BANDS * 2];
        for (int i = 0; i < count; i++) {
            // x0, x1, y0, y1 become the band's vec4 (x, y, z, w as tested in band()); shift and
            // colour mode go to uBandFx.
            System.arraycopy(pts, i * 6, bands, i * 4, 4);
            effects[i * 2] = pts[i * 6 + 4];
            effects[i * 2 + 1] = pts[i * 6 + 5];
        }
        GLES20.glUseProgram(program);
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uScale"), scaleX, scaleY);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uSTMatrix"), 1, false, stMatrix, 0);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uEffect"), effectType);
        GLES20.glUniform3f(GLES20.glGetUniformLocation(program, "uParam"), param1, param2, param3);
        GLES20.glUniform4fv(GLES20.glGetUniformLocation(program, "uBand"), MAX_BANDS, bands, 0);
        GLES20.glUniform2fv(GLES20.glGetUniformLocation(program, "uBandFx"), MAX_BANDS, effects, 0);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uBandCount"), count);
        // The sampler reads unit 0, matching the unit activated next.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texName);
        // Stride is 16 bytes (4 floats): position from float 0, texture coordinate from float 2.
        quad.position(0);
        GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 16, quad);
        quad.position(2);
        GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glEnableVertexAttribArray(1);
        // Four vertices as a strip give the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(0);
        GLES20.glDisableVertexAttribArray(1);
    }

    /**
     * Deletes the program (GL thread); the next draw builds it again.
     */
    public void release() {
        // GL ignores deleting program 0, so releasing a filter that was never built does nothing.
        GLES20.glDeleteProgram(program);
        program = 0;
    }
}
