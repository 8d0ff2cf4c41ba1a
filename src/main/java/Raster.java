import java.util.ArrayList;

/**
 * The bitmap font on top of the 2D rasterizer: glyph metrics read from the font's metrics file,
 * text width, line wrapping and the drawing of tagged text. Text is measured and drawn glyph by
 * glyph; the concrete font (ClipRaster) blits each glyph into the target through the clip.
 *
 * <p>Tags in the text: {@code <col=rrggbb>} and {@code </col>} (colour), {@code <shad=rrggbb>},
 * {@code <shad>} and {@code </shad>} (shadow), {@code <str=rrggbb>}, {@code <str>} and
 * {@code </str>} (strike-through), {@code <u=rrggbb>}, {@code <u>} and {@code </u>} (underline),
 * {@code <lt>} and {@code <gt>} (the brackets themselves), {@code <img=n>} (icon n of
 * {@link ChatIconRefs#modIcons}) and {@code <br>} (line break, in wrapped text). Other tags draw nothing.
 */
public abstract class Raster extends DrawUtil {
    byte[][] glyphs = new byte[256][];
    int[] advances;
    int[] offsetsX;
    int[] offsetsY;
    int[] glyphWidths;
    int[] glyphHeights;
    /** Height of a line from its top to the baseline. */
    public int ascent;
    public int lineHeight;
    public int lineSpacing;
    public int fontHeight;
    /** Highest glyph top above the baseline and lowest glyph bottom below it. */
    public int maxAscent;
    public int maxDescent;

    int textColor;
    int baseColor;
    int shadowColor = -1;
    int baseShadow = -1;
    int strikeColor = -1;
    int underlineColor = -1;
    int textAlpha = 256;

    abstract void drawGlyph(byte[] glyph, int x, int y, int width, int height, int color);

    abstract void drawGlyphClipped(byte[] glyph, int x, int y, int width, int height, int color);

    abstract void renderGlyph(byte[] glyph, int x, int y, int width, int height, int color);

    abstract void paintGlyph(byte[] glyph, int x, int y, int width, int height, int color);

    abstract void blitGlyph(byte[] glyph, int x, int y, int width, int height, int color);

    abstract void drawGlyphAlpha(byte[] glyph, int x, int y, int width, int height, int color, int alpha);

    abstract void renderGlyphAlpha(byte[] glyph, int x, int y, int width, int height, int color, int alpha);

    abstract void blitGlyphAlpha(byte[] glyph, int x, int y, int width, int height, int color, int alpha);

    /** A font with glyphs: metrics plus the glyph boxes and bitmaps of the font's sprite group. */
    Raster(byte[] data, int[] offsetsX, int[] offsetsY, int[] glyphWidths, int[] glyphHeights, int[] palette,
            byte[][] glyphs) {
        this.offsetsX = offsetsX;
        this.offsetsY = offsetsY;
        this.glyphWidths = glyphWidths;
        this.glyphHeights = glyphHeights;
        this.glyphs = glyphs;
        readMetrics(data);
        int top = Integer.MAX_VALUE;
        int bottom = Integer.MIN_VALUE;
        for (int c = 0; c < 256; c++) {
            if (glyphHeights[c] != 0 && offsetsY[c] < top) {
                top = offsetsY[c];
            }
            if (offsetsY[c] + glyphHeights[c] > bottom) {
                bottom = offsetsY[c] + glyphHeights[c];
            }
        }
        maxAscent = ascent - top;
        maxDescent = bottom - ascent;
    }

    /** A metrics-only font: it measures text but has no glyphs to draw. */
    Raster(byte[] data) {
        readMetrics(data);
    }

    /** The metrics file: the advance of each of the 256 characters, then the ascent. */
    void readMetrics(byte[] data) {
        advances = new int[256];
        for (int c = 0; c < 256; c++) {
            advances[c] = data[c] & 255;
        }
        ascent = data[256] & 255;
        lineHeight = ascent;
        lineSpacing = ascent;
        fontHeight = ascent;
    }

    /** Puts &lt; and &gt; in tag form so that text cannot carry tags of its own. */
    public static String formatText(String text) {
        int length = text.length();
        StringBuilder out = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            if (c == '<') {
                out.append("<lt>");
            } else if (c == '>') {
                out.append("<gt>");
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /** Font index of a character: its Windows-1252 code. */
    static int charIndex(char c) {
        if (c < 128 || c >= 160 && c < 256) {
            return c;
        }
        byte[] one = new byte[1];
        Cp1252Codec.encodeCp1252(String.valueOf(c), 0, 1, one, 0);
        return one[0] & 255;
    }

    /** Width of the text in pixels; tags take no room except lt, gt and img. */
    public int stringWidth(String text) {
        if (text == null) {
            return 0;
        }
        int tagStart = -1;
        int total = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '<') {
                tagStart = i;
            } else if (c == '>' && tagStart != -1) {
                String tag = text.substring(tagStart + 1, i);
                tagStart = -1;
                if (tag.equals("lt")) {
                    total += advances['<'];
                } else if (tag.equals("gt")) {
                    total += advances['>'];
                } else if (tag.startsWith("img=")) {
                    PaletteSprite icon = icon(tag);
                    if (icon != null) {
                        total += icon.width;
                    }
                }
            } else if (tagStart == -1) {
                total += advances[charIndex(c)];
            }
        }
        return total;
    }

    public int getTextWidth(String text) {
        return stringWidth(text);
    }

    public int measureText(String text) {
        return stringWidth(text);
    }

    public int getWidth(String text) {
        return stringWidth(text);
    }

    public int textWidth(String text) {
        return stringWidth(text);
    }

    static PaletteSprite icon(String tag) {
        try {
            int id = Integer.parseInt(tag.substring(4));
            return ChatIconRefs.modIcons != null && id >= 0 && id < ChatIconRefs.modIcons.length ? ChatIconRefs.modIcons[id] : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Splits the text into lines no wider than maxWidth (0: no limit), breaking after a space or a
     * hyphen where it can, and always at a br tag. A word wider than the line stays whole.
     */
    public String[] splitLines(String text, int maxWidth) {
        ArrayList<String> lines = new ArrayList<String>();
        if (text == null) {
            return new String[0];
        }
        int lineStart = 0;
        int width = 0;
        int breakAt = -1;
        int widthAtBreak = 0;
        int tagStart = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int advance = 0;
            if (c == '<') {
                tagStart = i;
                continue;
            }
            if (tagStart != -1) {
                if (c != '>') {
                    continue;
                }
                String tag = text.substring(tagStart + 1, i);
                tagStart = -1;
                if (tag.equals("br")) {
                    lines.add(text.substring(lineStart, i + 1));
                    lineStart = i + 1;
                    width = 0;
                    breakAt = -1;
                    continue;
                }
                if (tag.equals("lt")) {
                    advance = advances['<'];
                } else if (tag.equals("gt")) {
                    advance = advances['>'];
                } else if (tag.startsWith("img=")) {
                    PaletteSprite icon = icon(tag);
                    advance = icon == null ? 0 : icon.width;
                }
            } else {
                advance = advances[charIndex(c)];
            }
            width += advance;
            if (maxWidth > 0 && width > maxWidth && breakAt != -1) {
                lines.add(text.substring(lineStart, breakAt));
                lineStart = breakAt;
                width -= widthAtBreak;
                breakAt = -1;
            }
            if (c == ' ' || c == '-') {
                breakAt = i + 1;
                widthAtBreak = width;
            }
        }
        if (lineStart < text.length() || lines.isEmpty()) {
            lines.add(text.substring(lineStart));
        }
        return lines.toArray(new String[lines.size()]);
    }

    /** Number of lines the text takes when wrapped at maxWidth. */
    public int lineCount(String text, int maxWidth) {
        return splitLines(text, maxWidth).length;
    }

    /** Width of the widest line of the text wrapped at maxWidth. */
    public int lineWidth(String text, int maxWidth) {
        int widest = 0;
        for (String line : splitLines(text, maxWidth)) {
            int w = stringWidth(line);
            if (w > widest) {
                widest = w;
            }
        }
        return widest;
    }

    public int paragraphWidth(String text, int maxWidth) {
        return lineWidth(text, maxWidth);
    }

    public int countLines(String text, int maxWidth) {
        return lineCount(text, maxWidth);
    }

    void setColors(int color, int shadow) {
        strikeColor = -1;
        underlineColor = -1;
        baseShadow = shadow;
        shadowColor = shadow;
        baseColor = color;
        textColor = color;
        textAlpha = 256;
    }

    /** Draws the text with its left end at x and its baseline at y; shadow -1 is none. */
    public void drawLeft(String text, int x, int y, int color, int shadow) {
        if (text != null) {
            setColors(color, shadow);
            drawTagged(text, x, y, null, null);
        }
    }

    public void drawText(String text, int x, int y, int color, int shadow) {
        drawLeft(text, x, y, color, shadow);
    }

    public void drawString(String text, int x, int y, int color, int shadow) {
        drawLeft(text, x, y, color, shadow);
    }

    public void drawStringAt(String text, int x, int y, int color, int shadow) {
        drawLeft(text, x, y, color, shadow);
    }

    public void draw(String text, int x, int y, int color, int shadow) {
        drawLeft(text, x, y, color, shadow);
    }

    /** Draws the text blended with alpha (0..256). */
    public void drawAlpha(String text, int x, int y, int color, int shadow, int alpha) {
        if (text != null) {
            setColors(color, shadow);
            textAlpha = alpha;
            drawTagged(text, x, y, null, null);
        }
    }

    /** Draws the text with its right end at x. */
    public void drawRight(String text, int x, int y, int color, int shadow) {
        if (text != null) {
            setColors(color, shadow);
            drawTagged(text, x - stringWidth(text), y, null, null);
        }
    }

    /** Draws the text centred on x. */
    public void drawCentered(String text, int x, int y, int color, int shadow) {
        if (text != null) {
            setColors(color, shadow);
            drawTagged(text, x - stringWidth(text) / 2, y, null, null);
        }
    }

    public void drawStringCentred(String text, int x, int y, int color, int shadow) {
        drawCentered(text, x, y, color, shadow);
    }

    public void drawTextCentered(String text, int x, int y, int color, int shadow) {
        drawCentered(text, x, y, color, shadow);
    }

    /** Centred text whose letters ride a sine wave up and down as the cycle advances. */
    public void drawCenteredWave(String text, int x, int y, int color, int shadow, int cycle) {
        if (text == null) {
            return;
        }
        setColors(color, shadow);
        int[] dy = new int[text.length()];
        for (int i = 0; i < dy.length; i++) {
            dy[i] = (int) (Math.sin((double) i / 2.0D + (double) cycle / 5.0D) * 5.0D);
        }
        drawTagged(text, x - stringWidth(text) / 2, y, null, dy);
    }

    public void drawStringShadowed(String text, int x, int y, int color, int shadow, int cycle) {
        drawCenteredWave(text, x, y, color, shadow, cycle);
    }

    /** Centred text whose letters sway both sideways and up and down. */
    public void drawCenteredWave2(String text, int x, int y, int color, int shadow, int cycle) {
        if (text == null) {
            return;
        }
        setColors(color, shadow);
        int[] dx = new int[text.length()];
        int[] dy = new int[text.length()];
        for (int i = 0; i < dy.length; i++) {
            dx[i] = (int) (Math.sin((double) i / 5.0D + (double) cycle / 5.0D) * 5.0D);
            dy[i] = (int) (Math.sin((double) i / 3.0D + (double) cycle / 5.0D) * 5.0D);
        }
        drawTagged(text, x - stringWidth(text) / 2, y, dx, dy);
    }

    public void drawStringRight(String text, int x, int y, int color, int shadow, int cycle) {
        drawCenteredWave2(text, x, y, color, shadow, cycle);
    }

    /**
     * Centred text whose letters shake; the shake is strongest when elapsed is 0 and has died
     * out once elapsed reaches 56.
     */
    public void drawCenteredShake(String text, int x, int y, int color, int shadow, int cycle, int elapsed) {
        if (text == null) {
            return;
        }
        setColors(color, shadow);
        double strength = 7.0D - (double) elapsed / 8.0D;
        if (strength < 0.0D) {
            strength = 0.0D;
        }
        int[] dy = new int[text.length()];
        for (int i = 0; i < dy.length; i++) {
            dy[i] = (int) (Math.sin((double) i / 1.5D + (double) cycle) * strength);
        }
        drawTagged(text, x - stringWidth(text) / 2, y, null, dy);
    }

    public void drawTextShadow(String text, int x, int y, int color, int shadow, int cycle) {
        drawCenteredWave(text, x, y, color, shadow, cycle);
    }

    public void drawTextWave(String text, int x, int y, int color, int shadow, int cycle) {
        drawCenteredWave2(text, x, y, color, shadow, cycle);
    }

    public void drawTextFade(String text, int x, int y, int color, int shadow, int cycle, int elapsed) {
        drawCenteredShake(text, x, y, color, shadow, cycle, elapsed);
    }

    public void drawTextClipped(String text, int x, int y, int color, int shadow) {
        drawLeft(text, x, y, color, shadow);
    }

    public void drawStringMono(String text, int x, int y, int color, int shadow, int cycle, int elapsed) {
        drawCenteredShake(text, x, y, color, shadow, cycle, elapsed);
    }

    /** The name the interface drawing of version E uses for drawParagraph. */
    public int drawWrapped(String text, int x, int y, int w, int h, int color, int shadow, int xAlign,
            int yAlign, int lineHeight) {
        return drawParagraph(text, x, y, w, h, color, shadow, xAlign, yAlign, lineHeight);
    }

    /**
     * Wraps the text to the box (x, y, w, h) and draws it aligned: xAlign and yAlign 0 left/top,
     * 1 centre, 2 right/bottom (3 spreads the lines over the height). lineHeight 0 uses the
     * font's ascent. Returns the number of lines.
     */
    public int drawParagraph(String text, int x, int y, int w, int h, int color, int shadow, int xAlign,
            int yAlign, int lineHeight) {
        if (text == null) {
            return 0;
        }
        setColors(color, shadow);
        if (lineHeight == 0) {
            lineHeight = ascent;
        }
        String[] lines = splitLines(text, w);
        if (yAlign == 3 && lines.length == 1) {
            yAlign = 1;
        }
        int lineY;
        if (yAlign == 0) {
            lineY = y + maxAscent;
        } else if (yAlign == 1) {
            lineY = y + maxAscent + (h - maxAscent - maxDescent - lineHeight * (lines.length - 1)) / 2;
        } else if (yAlign == 2) {
            lineY = y + h - maxDescent - lineHeight * (lines.length - 1);
        } else {
            int gap = (h - maxAscent - maxDescent - lineHeight * (lines.length - 1)) / (lines.length + 1);
            if (gap < 0) {
                gap = 0;
            }
            lineY = y + maxAscent + gap;
            lineHeight += gap;
        }
        for (String line : lines) {
            if (xAlign == 0) {
                drawTagged(line, x, lineY, null, null);
            } else if (xAlign == 1) {
                drawTagged(line, x + (w - stringWidth(line)) / 2, lineY, null, null);
            } else {
                drawTagged(line, x + w - stringWidth(line), lineY, null, null);
            }
            lineY += lineHeight;
        }
        return lines.length;
    }

    public int drawWrappedText(String text, int x, int y, int w, int h, int color, int shadow, int xAlign,
            int yAlign, int lineHeight) {
        return drawParagraph(text, x, y, w, h, color, shadow, xAlign, yAlign, lineHeight);
    }

    public int drawTextBox(String text, int x, int y, int w, int h, int color, int shadow, int xAlign,
            int yAlign, int lineHeight) {
        return drawParagraph(text, x, y, w, h, color, shadow, xAlign, yAlign, lineHeight);
    }

    public int drawAligned(String text, int x, int y, int w, int h, int color, int shadow, int xAlign,
            int yAlign, int lineHeight) {
        return drawParagraph(text, x, y, w, h, color, shadow, xAlign, yAlign, lineHeight);
    }

    public int drawInBox(String text, int x, int y, int w, int h, int color, int shadow, int xAlign,
            int yAlign, int lineHeight) {
        return drawParagraph(text, x, y, w, h, color, shadow, xAlign, yAlign, lineHeight);
    }

    static int parseColor(String tag, int start, int absent) {
        if (tag.length() <= start) {
            return absent;
        }
        try {
            return Integer.parseInt(tag.substring(start), 16);
        } catch (NumberFormatException e) {
            return absent;
        }
    }

    void applyTag(String tag) {
        if (tag.startsWith("col=")) {
            textColor = parseColor(tag, 4, textColor);
        } else if (tag.equals("/col")) {
            textColor = baseColor;
        } else if (tag.startsWith("shad")) {
            shadowColor = parseColor(tag, 5, 0);
        } else if (tag.equals("/shad")) {
            shadowColor = baseShadow;
        } else if (tag.startsWith("str")) {
            strikeColor = parseColor(tag, 4, 8388608);
        } else if (tag.equals("/str")) {
            strikeColor = -1;
        } else if (tag.startsWith("u")) {
            underlineColor = parseColor(tag, 2, 0);
        } else if (tag.equals("/u")) {
            underlineColor = -1;
        }
    }

    /** Draws tagged text from x with its baseline at y; dx/dy shift letter i when given. */
    void drawTagged(String text, int x, int y, int[] dx, int[] dy) {
        y -= ascent;
        int tagStart = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '<') {
                tagStart = i;
                continue;
            }
            if (tagStart != -1) {
                if (c != '>') {
                    continue;
                }
                String tag = text.substring(tagStart + 1, i);
                tagStart = -1;
                if (tag.equals("lt")) {
                    c = '<';
                } else if (tag.equals("gt")) {
                    c = '>';
                } else {
                    if (tag.startsWith("img=")) {
                        PaletteSprite icon = icon(tag);
                        if (icon != null) {
                            int iconY = dy == null ? y : y + dy[i];
                            icon.drawClipped(dx == null ? x : x + dx[i], iconY + ascent - icon.height);
                            x += icon.width;
                        }
                    } else {
                        applyTag(tag);
                    }
                    continue;
                }
            }
            int index = charIndex(c);
            int gx = x + (dx == null ? 0 : dx[i]);
            int gy = y + (dy == null ? 0 : dy[i]);
            int advance = advances[index];
            if (c != ' ' && glyphs != null && glyphs[index] != null) {
                byte[] glyph = glyphs[index];
                int w = glyphWidths[index];
                int h = glyphHeights[index];
                if (textAlpha == 256) {
                    if (shadowColor != -1) {
                        drawGlyph(glyph, gx + offsetsX[index] + 1, gy + offsetsY[index] + 1, w, h, shadowColor);
                    }
                    drawGlyph(glyph, gx + offsetsX[index], gy + offsetsY[index], w, h, textColor);
                } else {
                    if (shadowColor != -1) {
                        drawGlyphAlpha(glyph, gx + offsetsX[index] + 1, gy + offsetsY[index] + 1, w, h, shadowColor,
                                textAlpha);
                    }
                    drawGlyphAlpha(glyph, gx + offsetsX[index], gy + offsetsY[index], w, h, textColor, textAlpha);
                }
            }
            if (strikeColor != -1) {
                drawHorizontalLine(gx, y + ascent * 7 / 10, advance, strikeColor);
            }
            if (underlineColor != -1) {
                drawHorizontalLine(gx, y + ascent + 1, advance, underlineColor);
            }
            x += advance;
        }
    }

    /** Writes color into dest wherever the glyph bitmap is set, row by row. */
    static void fillGlyph(int[] dest, byte[] glyph, int color, int srcIndex, int destIndex, int width, int height,
            int destStep, int srcStep) {
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                if (glyph[srcIndex++] != 0) {
                    dest[destIndex] = color;
                }
                destIndex++;
            }
            destIndex += destStep;
            srcIndex += srcStep;
        }
    }

    /** Blends color into dest with alpha (0..256) wherever the glyph bitmap is set. */
    static void fillGlyphAlpha(int[] dest, byte[] glyph, int color, int srcIndex, int destIndex, int width,
            int height, int destStep, int srcStep, int alpha) {
        int inv = 256 - alpha;
        int rb = ((color & 0xff00ff) * alpha) & 0xff00ff00;
        int g = ((color & 0xff00) * alpha) & 0xff0000;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                if (glyph[srcIndex++] != 0) {
                    int d = dest[destIndex];
                    dest[destIndex] = ((((d & 0xff00ff) * inv) & 0xff00ff00) + rb
                            | (((d & 0xff00) * inv) & 0xff0000) + g) >>> 8;
                }
                destIndex++;
            }
            destIndex += destStep;
            srcIndex += srcStep;
        }
    }
}
