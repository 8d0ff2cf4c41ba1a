/**
 * The 3D software rasterizer (one class for all versions; Colour, ConfigStore and FontRenderer hold
 * the other versions' names of the same statics). It draws triangles into the 2D target of DrawUtil:
 * flat (one RGB), gouraud (a 16-bit HSL colour per corner, looked up in the palette per pixel) and
 * textured (per-corner texture coordinates into the provider's square texture). Faces are drawn in
 * the order given (painter's rule), with no depth buffer. HSL colours are packed hue(6) sat(3)
 * light(7). Trig tables hold sin/cos of i * 2pi / 2048 times 65536.
 */
public final class AudioMixer2 {
    public static final int[] palette = new int[65536];
    public static final int[] sineTable = new int[2048];
    public static final int[] cosineTable = new int[2048];
    public static final int[] sinTable = sineTable;
    public static final int[] cosTable = cosineTable;
    /** True when triangles may reach past the clip and must be clipped per scanline. */
    public static boolean enabled = true;
    /** Projection centre inside the target. */
    public static int centerX;
    public static int centerY;
    /** The texture provider; null draws textured faces in their average colour. */
    public static ObjectCache paletteSource;
    static double brightness = 0.8;

    static {
        for (int i = 0; i < 2048; i++) {
            sineTable[i] = (int) (65536.0 * Math.sin(i * 0.0030679615));
            cosineTable[i] = (int) (65536.0 * Math.cos(i * 0.0030679615));
        }
        setBrightness(0.8);
    }

    /** Takes the bounds of the current 2D target and clip; the centre goes to the middle of the clip. */
    public static void reset() {
        centerX = (DrawUtil.clipLeft + DrawUtil.clipRight) / 2;
        centerY = (DrawUtil.clipTop + DrawUtil.clipBottom) / 2;
    }

    /** Sets the projection centre (an item icon of 32x32 uses 16, 16). */
    public static void setSize(int x, int y) {
        centerX = DrawUtil.clipLeft + x;
        centerY = DrawUtil.clipTop + y;
    }

    public static void setTextureProvider(ObjectCache provider) {
        paletteSource = provider;
        Colour.textureIndex = provider;
        ConfigStore.objectCache = ConfigStore.hslTable = provider;
        FontRenderer.textureProvider = provider;
        FontRenderer.target = FontRenderer.mixer = provider;
        TrigTables.textureProvider = TrigTables.textures = provider;
    }

    /** Rebuilds the palette with every channel raised to the power brightness (below 1 is lighter). */
    public static void setBrightness(double gamma) {
        brightness = gamma;
        int index = 0;
        for (int hs = 0; hs < 512; hs++) {
            double hue = (hs >> 3) / 64.0 + 0.0078125;
            double sat = (hs & 7) / 8.0 + 0.0625;
            for (int l = 0; l < 128; l++) {
                double light = l / 128.0;
                double r = light, g = light, b = light;
                if (sat != 0.0) {
                    double q = light < 0.5 ? light * (1.0 + sat) : light + sat - light * sat;
                    double p = 2.0 * light - q;
                    r = hueToChannel(p, q, hue + 1.0 / 3.0);
                    g = hueToChannel(p, q, hue);
                    b = hueToChannel(p, q, hue - 1.0 / 3.0);
                }
                int rgb = ((int) (r * 256.0) << 16) | ((int) (g * 256.0) << 8) | (int) (b * 256.0);
                rgb = adjustBrightness(rgb, gamma);
                palette[index++] = rgb == 0 ? 1 : rgb;
            }
        }
    }

    private static double hueToChannel(double p, double q, double t) {
        if (t < 0.0) t += 1.0;
        if (t > 1.0) t -= 1.0;
        if (6.0 * t < 1.0) return p + (q - p) * 6.0 * t;
        if (2.0 * t < 1.0) return q;
        if (3.0 * t < 2.0) return p + (q - p) * (2.0 / 3.0 - t) * 6.0;
        return p;
    }

    /** Raises each channel of rgb (0..255 read as 0..1) to the power gamma. */
    public static int adjustBrightness(int rgb, double gamma) {
        int r = (int) (Math.pow(Math.min(255, (rgb >> 16) & 0xff) / 256.0, gamma) * 256.0);
        int g = (int) (Math.pow(Math.min(255, (rgb >> 8) & 0xff) / 256.0, gamma) * 256.0);
        int b = (int) (Math.pow(Math.min(255, rgb & 0xff) / 256.0, gamma) * 256.0);
        return (Math.min(255, r) << 16) | (Math.min(255, g) << 8) | Math.min(255, b);
    }

    /** The average colour (HSL) of a texture, from the provider. */
    static int textureColour(int texture) {
        return paletteSource == null ? 0 : paletteSource.getIndex(texture, (short) 29155);
    }

    public static void drawFlat(int y1, int y2, int y3, int x1, int x2, int x3, int rgb, int alpha) {
        fill(y1, y2, y3, x1, x2, x3, rgb, rgb, rgb, 0, 0, 0, null, 0, alpha, 0);
    }

    /** Colours are 16-bit HSL per corner. */
    public static void drawGouraud(int y1, int y2, int y3, int x1, int x2, int x3, int hsl1, int hsl2, int hsl3, int alpha) {
        fill(y1, y2, y3, x1, x2, x3, hsl1, hsl2, hsl3, 0, 0, 0, null, 0, alpha, 1);
    }

    /**
     * Texture coordinates u and v run 0..1 over the texture. Without the texture's pixels the face
     * takes the texture's average colour, shaded by the corner lightness.
     */
    public static void drawTextured(int y1, int y2, int y3, int x1, int x2, int x3, int hsl1, int hsl2, int hsl3,
            float u1, float v1, float u2, float v2, float u3, float v3, int texture, int alpha) {
        int[] texels = paletteSource == null ? null : paletteSource.getWords(texture);
        if (texels == null) {
            int average = textureColour(texture) & 0xff80;
            fill(y1, y2, y3, x1, x2, x3, average | (hsl1 & 0x7f), average | (hsl2 & 0x7f), average | (hsl3 & 0x7f), 0, 0, 0, null, 0, alpha, 1);
            return;
        }
        int size = (int) Math.sqrt(texels.length);
        float s = size;
        fill(y1, y2, y3, x1, x2, x3, (int) (u1 * s * 256), (int) (u2 * s * 256), (int) (u3 * s * 256),
                (int) (v1 * s * 256), (int) (v2 * s * 256), (int) (v3 * s * 256), texels, size, alpha, 2);
    }

    /**
     * Scanline fill of one triangle with one or two interpolated values (a, b): mode 0 a is RGB,
     * mode 1 a is HSL, mode 2 (a, b) are texture coordinates times 256.
     */
    private static void fill(int y1, int y2, int y3, int x1, int x2, int x3, int a1, int a2, int a3,
            int b1, int b2, int b3, int[] texels, int size, int alpha, int mode) {
        int[] target = DrawUtil.pixels;
        if (target == null) return;
        int top = Math.max(DrawUtil.clipTop, Math.min(y1, Math.min(y2, y3)));
        int bottom = Math.min(DrawUtil.clipBottom - 1, Math.max(y1, Math.max(y2, y3)));
        float area = (float) (x2 - x1) * (y3 - y1) - (float) (x3 - x1) * (y2 - y1);
        if (area == 0f || top > bottom) return;
        // Attribute gradients per unit x and y (the plane through the three corners).
        float dadx = ((a2 - a1) * (float) (y3 - y1) - (a3 - a1) * (float) (y2 - y1)) / area;
        float dady = ((a3 - a1) * (float) (x2 - x1) - (a2 - a1) * (float) (x3 - x1)) / area;
        float dbdx = ((b2 - b1) * (float) (y3 - y1) - (b3 - b1) * (float) (y2 - y1)) / area;
        float dbdy = ((b3 - b1) * (float) (x2 - x1) - (b2 - b1) * (float) (x3 - x1)) / area;
        int keep = 256 - alpha;
        for (int y = top; y <= bottom; y++) {
            float left = Float.MAX_VALUE, right = -Float.MAX_VALUE;
            float cy = y + 0.5f;
            left = edge(x1, y1, x2, y2, cy, left, true); right = edge(x1, y1, x2, y2, cy, right, false);
            left = edge(x2, y2, x3, y3, cy, left, true); right = edge(x2, y2, x3, y3, cy, right, false);
            left = edge(x3, y3, x1, y1, cy, left, true); right = edge(x3, y3, x1, y1, cy, right, false);
            int from = (int) Math.ceil(left - 0.5f), to = (int) Math.ceil(right - 0.5f);
            if (enabled || from < DrawUtil.clipLeft || to > DrawUtil.clipRight) {
                from = Math.max(from, DrawUtil.clipLeft);
                to = Math.min(to, DrawUtil.clipRight);
            }
            float a = a1 + (from + 0.5f - x1) * dadx + (cy - y1) * dady;
            float b = b1 + (from + 0.5f - x1) * dbdx + (cy - y1) * dbdy;
            int row = y * DrawUtil.width;
            for (int x = from; x < to; x++, a += dadx, b += dbdx) {
                int rgb;
                if (mode == 0) {
                    rgb = a1;
                } else if (mode == 1) {
                    rgb = palette[Math.max(0, Math.min(65535, (int) a))];
                } else {
                    int u = ((int) a >> 8) & (size - 1), v = ((int) b >> 8) & (size - 1);
                    rgb = texels[u + v * size];
                    if (rgb == 0) continue;
                }
                if (alpha == 0) {
                    target[row + x] = rgb;
                } else {
                    int old = target[row + x];
                    target[row + x] = ((((rgb & 0xff00ff) * keep + (old & 0xff00ff) * alpha) & 0xff00ff00)
                            + (((rgb & 0xff00) * keep + (old & 0xff00) * alpha) & 0xff0000)) >>> 8;
                }
            }
        }
    }

    /** Widens left (or right) by the crossing of edge (xa, ya)-(xb, yb) with the line y = cy. */
    private static float edge(int xa, int ya, int xb, int yb, float cy, float bound, boolean left) {
        if ((cy < ya) == (cy < yb)) return bound;
        float x = xa + (cy - ya) * (xb - xa) / (float) (yb - ya);
        return left ? Math.min(bound, x) : Math.max(bound, x);
    }
}
