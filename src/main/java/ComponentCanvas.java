/*
 * Wraps an AWT Component in a Canvas and routes painting to it. The same class also sends a
 * zero-length message through client.outBuffer and encodes text to Windows-1252 bytes. The canvas
 * is built with its target and stores it in target; paint, update and the extra forwarding methods
 * all call into that target with the Graphics they receive. The paint and update overrides rethrow
 * runtime failures through ErrorReporter.wrap, while the other forwarders let them pass unchanged.
 */
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;

public final class ComponentCanvas extends Canvas {
    public static final int LIMIT_A = 161;

    static final int LIMIT_B = 2;

    static byte mode;

    public static final int LIMIT_C = 143;

    static final int MAX_MEMORY = 1048576;

    static final int LIMIT_D = 43;

    static final int LIMIT_E = 400;

    /**
     * Must be non-null before the first repaint, since every forwarder dereferences it.
     */
    Component target;

    /**
     * AWT calls this when the canvas needs drawing. The target draws with this canvas's Graphics,
     * so its output appears on the canvas.
     */
    @Override
    public final void paint(Graphics graphics) {
        try {
            target.paint(graphics);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "dg.paint(" + ')');
        }
    }

    /**
     * Canvas.update would first fill the area with the background color. Forwarding to
     * target.update skips that, leaving any clearing to the target.
     */
    @Override
    public final void update(Graphics graphics) {
        try {
            target.update(graphics);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "dg.update(" + ')');
        }
    }

    // removeEntry is kept in src/left-out/ComponentCanvas.removeEntry.java.

    ComponentCanvas(Component target) {
        try {
            this.target = target;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "dg.<init>(" + ')');
        }
    }

    /**
     * Starts message 79 in client.outBuffer and writes a length of zero straight after; guard is
     * not read.
     */
    static final void sendClear(byte guard) {
        try {
            client.outBuffer.begin(79, -2073225218);
            client.outBuffer.writeLength(0, (byte) -59);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "dg.ds(" + ')');
        }
    }

    static Object current;

    /**
     * updateFrame, updateView, updateBuffer and paintView forward to target.update, and paintFrame
     * forwards to target.paint. None of them has the ErrorReporter wrapping that the overrides
     * apply.
     */
    public final void updateFrame(Graphics graphics) {
        this.target.update(graphics);
    }

    public final void updateView(Graphics graphics) {
        this.target.update(graphics);
    }

    public final void updateBuffer(Graphics graphics) {
        this.target.update(graphics);
    }

    public final void paintFrame(Graphics graphics) {
        this.target.paint(graphics);
    }

    /**
     * Writes one byte per char, so the array length always equals text.length(). Characters 1 to
     * 127 and 160 to 255 are copied as their low byte, and the listed symbols map to their
     * Windows-1252 bytes 0x80 to 0x9F. Every other character becomes 63 ('?'), including char 0
     * and chars 128 to 159. guard must be 40 or the first character throws; empty text returns an
     * empty array without reading guard.
     */
    public static byte[] encodeCp1252(CharSequence text, byte guard) {
        try {
            int length = text.length();
            byte[] dst = new byte[length];

            for (int idx = 0; idx < length; ++idx) {
                if (guard != 40) throw new IllegalStateException();
                char ch = text.charAt(idx);
                // Characters outside the direct Latin-1 ranges map to CP1252 bytes or '?'
                if ((ch <= 0 || ch >= 128)
                        && (ch < 160 || ch > 255)) {
                    if ('\u20ac' == ch) {
                        if (guard != 40) throw new IllegalStateException();
                        // For example the euro sign U+20AC becomes -128, which is byte 0x80.
                        dst[idx] = -128;
                    } else if ('\u201a' == ch) {
                        if (guard != 40) throw new IllegalStateException();
                        dst[idx] = -126;
                    } else if ('\u0192' == ch) {
                        if (guard != 40) throw new IllegalStateException();
                        dst[idx] = -125;
                    } else if ('\u201e' == ch) {
                        if (guard != 40) throw new IllegalStateException();
                        dst[idx] = -124;
                    } else if (ch == '\u2026') {
                        dst[idx] = -123;
                    } else if ('\u2020' == ch) {
                        if (guard != 40) throw new IllegalStateException();
                        dst[idx] = -122;
                    } else if (ch == '\u2021') {
                        if (guard != 40) throw new IllegalStateException();
                        dst[idx] = -121;
                    } else if ('\u02c6' == ch) {
                        if (guard != 40) throw new IllegalStateException();
                        dst[idx] = -120;
                    } else if (ch == '\u2030') {
                        if (guard != 40) throw new IllegalStateException();
                        dst[idx] = -119;
                    } else if ('\u0160' == ch) {
                        if (guard != 40) throw new IllegalStateException();
                        dst[idx] = -118;
                    } else if (ch == '\u2039') {
                        if (guard != 40) throw new IllegalStateException();
                        dst[idx] = -117;
                    } else if ('\u0152' == ch) {
                        if (guard != 40) throw new IllegalStateException();
                        dst[idx] = -116;
                    } else if (ch == '\u017d') {
                        dst[idx] = -114;
                    } else if ('\u2018' == ch) {
                        if (guard != 40) throw new IllegalStateException();
                        dst[idx] = -111;
                    } else if ('\u2019' == ch) {
                        if (guard != 40) throw new IllegalStateException();
                        dst[idx] = -110;
                    } else if (ch == '\u201c') {
                        if (guard != 40) throw new IllegalStateException();
                        dst[idx] = -109;
                    } else if (ch == '\u201d') {
                        if (guard != 40) throw new IllegalStateException();
                        dst[idx] = -108;
                    } else if (ch == '\u2022') {
                        if (guard != 40) throw new IllegalStateException();
                        dst[idx] = -107;
                    } else if ('\u2013' == ch) {
                        if (guard != 40) throw new IllegalStateException();
                        dst[idx] = -106;
                    } else if (ch == '\u2014') {
                        dst[idx] = -105;
                    } else if ('\u02dc' == ch) {
                        if (guard != 40) throw new IllegalStateException();
                        dst[idx] = -104;
                    } else if ('\u2122' == ch) {
                        if (guard != 40) throw new IllegalStateException();
                        dst[idx] = -103;
                    } else if (ch == '\u0161') {
                        if (guard != 40) throw new IllegalStateException();
                        dst[idx] = -102;
                    } else if ('\u203a' == ch) {
                        dst[idx] = -101;
                    } else if (ch == '\u0153') {
                        if (guard != 40) throw new IllegalStateException();
                        dst[idx] = -100;
                    } else if ('\u017e' == ch) {
                        if (guard != 40) throw new IllegalStateException();
                        dst[idx] = -98;
                    } else if ('\u0178' == ch) {
                        dst[idx] = -97;
                    } else {
                        // Surrogate halves also land here, so a character outside the Basic
                        // Multilingual Plane becomes two '?' bytes.
                        dst[idx] = 63;
                    }
                } else {
                    // For example 'é' (233) becomes (byte) 233, which is -23, the bit pattern
                    // 0xE9.
                    dst[idx] = (byte) ch;
                }
            }

            return dst;
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "dg.k(" + ')');
        }
    }

    public final void paintView(Graphics graphics) {
        this.target.update(graphics);
    }
}
