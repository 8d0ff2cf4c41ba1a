import java.util.Arrays;

/**
 * The lit model: a triangle mesh whose faces carry lit HSL colours (or a texture), made by
 * ModelData.light. It is transformed in place (copy first when it is shared), animated by a frame
 * over its skeleton, and drawn through AudioMixer2. Coordinates: x east, y down, z north; angles
 * run 0..2047. A face whose third colour is -1 is flat (colour one), -2 is hidden. Faces are drawn
 * far to near; a face whose corners wind anticlockwise on the screen faces away and is skipped.
 * While mouseInViewport is set, the tag of each drawn model whose faces cover the viewport mouse
 * point is added to hoveredTags. It extends BaseWidget (B, C) over ContainerNode (A), the renderable base chain.
 */
public class Model extends BaseWidget {
    public static boolean mouseInViewport;
    public static int viewportMouseX, viewportMouseY, hoveredCount;
    public static int[] hoveredTags = new int[1000];
    static int[] screenX = new int[4096], screenY = new int[4096], depth = new int[4096];
    static int[] camX = new int[4096], camY = new int[4096];
    static long[] order = new long[4096];

    int vertexCount;
    int[] verticesX, verticesY, verticesZ;
    int faceCount;
    int[] indices1, indices2, indices3;
    int[] faceColors1, faceColors2, faceColors3;
    short[] faceTextures;
    float[] texU, texV;
    byte[] faceAlphas;
    int[][] vertexGroups, faceGroups;
    public int modelHeight, bottomY, radius, xzRadius;
    /** The model height stored multiplied (the icon drawers read boundWidth * 223660393, boundsWidth * 1931219915). */
    public int boundWidth, boundsWidth;
    public boolean singleTile;

    Model() {
    }

    /** Lights model data: ambient plus the normal towards (lx, ly, lz), divided by contrast. */
    Model(ModelData data, int ambient, int contrast, int lx, int ly, int lz) {
        data.calculateNormals();
        vertexCount = data.vertexCount;
        verticesX = Arrays.copyOf(data.verticesX, vertexCount);
        verticesY = Arrays.copyOf(data.verticesY, vertexCount);
        verticesZ = Arrays.copyOf(data.verticesZ, vertexCount);
        faceCount = data.faceCount;
        indices1 = data.faceA;
        indices2 = data.faceB;
        indices3 = data.faceC;
        faceColors1 = new int[faceCount];
        faceColors2 = new int[faceCount];
        faceColors3 = new int[faceCount];
        faceAlphas = data.faceAlphas == null ? null : data.faceAlphas.clone();
        faceTextures = data.faceTextures;
        int divisor = Math.max(1, contrast * (int) Math.sqrt(lx * lx + ly * ly + lz * lz) >> 8);
        for (int f = 0; f < faceCount; f++) {
            int hsl = data.faceColors[f] & 0xffff;
            boolean textured = faceTextures != null && faceTextures[f] != -1;
            if (textured) hsl = 127;
            if (faceAlphas != null && faceAlphas[f] == -2) {
                faceColors3[f] = -2;
            } else if (data.faceTypes == null || data.faceTypes[f] == 0) {
                int[] corner = {indices1[f], indices2[f], indices3[f]};
                int[] lit = new int[3];
                for (int i = 0; i < 3; i++) {
                    int v = corner[i], n = Math.max(1, data.normalCount[v]);
                    int dot = lx * data.normalX[v] + ly * data.normalY[v] + lz * data.normalZ[v];
                    lit[i] = shade(hsl, ambient + dot / (divisor * n));
                }
                faceColors1[f] = lit[0];
                faceColors2[f] = lit[1];
                faceColors3[f] = lit[2];
            } else {
                int dot = lx * data.faceNormalX[f] + ly * data.faceNormalY[f] + lz * data.faceNormalZ[f];
                faceColors1[f] = shade(hsl, ambient + dot / divisor);
                faceColors3[f] = -1;
            }
        }
        vertexGroups = groups(data.vertexLabels, vertexCount);
        faceGroups = groups(data.faceLabels, faceCount);
        if (faceTextures != null) {
            texU = new float[faceCount * 3];
            texV = new float[faceCount * 3];
            for (int f = 0; f < faceCount; f++) {
                if (faceTextures[f] == -1) continue;
                int t = data.faceTexCoords == null ? -1 : data.faceTexCoords[f];
                int p = t < 0 ? indices1[f] : data.texP[t], m = t < 0 ? indices2[f] : data.texM[t], n = t < 0 ? indices3[f] : data.texN[t];
                int[] corner = {indices1[f], indices2[f], indices3[f]};
                for (int i = 0; i < 3; i++) {
                    texU[f * 3 + i] = project(data, corner[i], p, m);
                    texV[f * 3 + i] = project(data, corner[i], p, n);
                }
            }
        }
        calculateBounds();
    }

    /** Where vertex v lies along p->q, 0 at p and 1 at q. */
    private static float project(ModelData d, int v, int p, int q) {
        float ax = d.verticesX[q] - d.verticesX[p], ay = d.verticesY[q] - d.verticesY[p], az = d.verticesZ[q] - d.verticesZ[p];
        float len = ax * ax + ay * ay + az * az;
        if (len == 0f) return 0f;
        return ((d.verticesX[v] - d.verticesX[p]) * ax + (d.verticesY[v] - d.verticesY[p]) * ay + (d.verticesZ[v] - d.verticesZ[p]) * az) / len;
    }

    /** Lightness light (0..127 scale, 64 unchanged... ) applied to an HSL colour. */
    static int shade(int hsl, int light) {
        light = light * (hsl & 0x7f) >> 7;
        return (hsl & 0xff80) | Math.max(2, Math.min(126, light));
    }

    /** Index lists per label: groups[label] holds the vertices (or faces) with that label. */
    static int[][] groups(int[] labels, int count) {
        if (labels == null) return null;
        int max = 0;
        for (int i = 0; i < count; i++) max = Math.max(max, labels[i]);
        int[] sizes = new int[max + 1];
        for (int i = 0; i < count; i++) sizes[labels[i]]++;
        int[][] groups = new int[max + 1][];
        for (int g = 0; g <= max; g++) groups[g] = new int[sizes[g]];
        Arrays.fill(sizes, 0);
        for (int i = 0; i < count; i++) groups[labels[i]][sizes[labels[i]]++] = i;
        return groups;
    }

    /** Joins lit models into one; the parts are left as they were. */
    public Model(Model[] parts, int count) {
        for (int i = 0; i < count; i++) {
            if (parts[i] == null) continue;
            vertexCount += parts[i].vertexCount;
            faceCount += parts[i].faceCount;
        }
        verticesX = new int[vertexCount];
        verticesY = new int[vertexCount];
        verticesZ = new int[vertexCount];
        indices1 = new int[faceCount];
        indices2 = new int[faceCount];
        indices3 = new int[faceCount];
        faceColors1 = new int[faceCount];
        faceColors2 = new int[faceCount];
        faceColors3 = new int[faceCount];
        int v = 0, f = 0;
        for (int i = 0; i < count; i++) {
            Model p = parts[i];
            if (p == null) continue;
            System.arraycopy(p.verticesX, 0, verticesX, v, p.vertexCount);
            System.arraycopy(p.verticesY, 0, verticesY, v, p.vertexCount);
            System.arraycopy(p.verticesZ, 0, verticesZ, v, p.vertexCount);
            for (int j = 0; j < p.faceCount; j++, f++) {
                indices1[f] = p.indices1[j] + v;
                indices2[f] = p.indices2[j] + v;
                indices3[f] = p.indices3[j] + v;
                faceColors1[f] = p.faceColors1[j];
                faceColors2[f] = p.faceColors2[j];
                faceColors3[f] = p.faceColors3[j];
                if (p.faceAlphas != null) {
                    if (faceAlphas == null) faceAlphas = new byte[faceCount];
                    faceAlphas[f] = p.faceAlphas[j];
                }
                if (p.faceTextures != null && p.faceTextures[j] != -1) {
                    if (faceTextures == null) {
                        faceTextures = new short[faceCount];
                        Arrays.fill(faceTextures, (short) -1);
                        texU = new float[faceCount * 3];
                        texV = new float[faceCount * 3];
                    }
                    faceTextures[f] = p.faceTextures[j];
                    System.arraycopy(p.texU, j * 3, texU, f * 3, 3);
                    System.arraycopy(p.texV, j * 3, texV, f * 3, 3);
                }
            }
            v += p.vertexCount;
        }
        calculateBounds();
    }

    /**
     * A copy to transform: own vertex arrays; the alphas are shared when shareAlphas is set (the
     * frame changes no alpha), else copied. Faces, colours and groups are shared.
     */
    public Model copy(boolean shareAlphas) {
        Model m = new Model();
        m.vertexCount = vertexCount;
        m.verticesX = verticesX.clone();
        m.verticesY = verticesY.clone();
        m.verticesZ = verticesZ.clone();
        m.faceCount = faceCount;
        m.indices1 = indices1;
        m.indices2 = indices2;
        m.indices3 = indices3;
        m.faceColors1 = faceColors1;
        m.faceColors2 = faceColors2;
        m.faceColors3 = faceColors3;
        m.faceTextures = faceTextures;
        m.texU = texU;
        m.texV = texV;
        m.faceAlphas = shareAlphas || faceAlphas == null ? faceAlphas : faceAlphas.clone();
        m.vertexGroups = vertexGroups;
        m.faceGroups = faceGroups;
        m.modelHeight = modelHeight;
        m.boundWidth = boundWidth;
        m.boundsWidth = boundsWidth;
        m.height = height;
        m.bottomY = bottomY;
        m.radius = radius;
        m.xzRadius = xzRadius;
        m.singleTile = singleTile;
        return m;
    }

    public Model copyAlternate(boolean shareAlphas) {
        return copy(shareAlphas);
    }

    public Model duplicate(boolean shareAlphas) {
        return copy(shareAlphas);
    }

    /** Applies frame number frame of the frame collection to the whole model. */
    public void applyFrame(FileSetLoader frames, int frame) {
        if (frames == null || frame == -1 || vertexGroups == null) return;
        animate(frames.entries[frame], null, false);
    }

    /**
     * Applies the first frame to the labels not listed in mask and the second to those listed
     * (the second sequence's animated parts, e.g. the upper body).
     */
    public void applyBlendedFrames(FileSetLoader frames, int frame, FileSetLoader frames2, int frame2, int[] mask) {
        if (frame == -1) return;
        if (mask == null || frame2 == -1) {
            applyFrame(frames, frame);
            return;
        }
        if (vertexGroups == null) return;
        animate(frames.entries[frame], mask, false);
        animate(frames2.entries[frame2], mask, true);
    }

    public void applyFrames(FileSetLoader frames, int frame, FileSetLoader frames2, int frame2, int[] mask) {
        applyBlendedFrames(frames, frame, frames2, frame2, mask);
    }

    static int originX, originY, originZ;

    /**
     * Runs the frame's transforms in order over its skeleton. With a mask, a transform is kept when
     * one of its labels is (inMask) or is not (!inMask) in the mask; origin transforms always run.
     */
    void animate(FrameSetReader frame, int[] mask, boolean inMask) {
        if (frame == null) return;
        LocationFile skeleton = frame.typeTable;
        originX = originY = originZ = 0;
        for (int i = 0; i < frame.count; i++) {
            int t = frame.indices[i];
            int type = skeleton.keys[t];
            if (mask != null && type != 0 && masked(skeleton.data[t], mask) != inMask) continue;
            transform(type, skeleton.data[t], frame.valuesA[i], frame.valuesB[i], frame.valuesC[i]);
        }
    }

    private static boolean masked(int[] labels, int[] mask) {
        for (int l : labels) for (int m : mask) if (l == m) return true;
        return false;
    }

    /** Type 0 sets the origin to the centre of the labelled vertices; 1 moves, 2 turns, 3 scales (128 = 1), 5 adds alpha. */
    void transform(int type, int[] labels, int dx, int dy, int dz) {
        if (type == 5) {
            if (faceGroups == null || faceAlphas == null) return;
            for (int label : labels) {
                if (label >= faceGroups.length) continue;
                for (int f : faceGroups[label]) faceAlphas[f] = (byte) Math.max(0, Math.min(255, (faceAlphas[f] & 0xff) + dx * 8));
            }
            return;
        }
        int count = 0;
        if (type == 0) {
            originX = originY = originZ = 0;
        }
        for (int label : labels) {
            if (label >= vertexGroups.length) continue;
            for (int v : vertexGroups[label]) {
                if (type == 0) {
                    originX += verticesX[v];
                    originY += verticesY[v];
                    originZ += verticesZ[v];
                    count++;
                } else if (type == 1) {
                    verticesX[v] += dx;
                    verticesY[v] += dy;
                    verticesZ[v] += dz;
                } else if (type == 2) {
                    int x = verticesX[v] - originX, y = verticesY[v] - originY, z = verticesZ[v] - originZ;
                    int roll = (dz & 0xff) * 8, pitch = (dx & 0xff) * 8, yaw = (dy & 0xff) * 8;
                    int s = AudioMixer2.sineTable[roll], c = AudioMixer2.cosineTable[roll];
                    int t = y * s + x * c >> 16;
                    y = y * c - x * s >> 16;
                    x = t;
                    s = AudioMixer2.sineTable[pitch];
                    c = AudioMixer2.cosineTable[pitch];
                    t = y * c - z * s >> 16;
                    z = y * s + z * c >> 16;
                    y = t;
                    s = AudioMixer2.sineTable[yaw];
                    c = AudioMixer2.cosineTable[yaw];
                    t = z * s + x * c >> 16;
                    z = z * c - x * s >> 16;
                    x = t;
                    verticesX[v] = x + originX;
                    verticesY[v] = y + originY;
                    verticesZ[v] = z + originZ;
                } else if (type == 3) {
                    verticesX[v] = (verticesX[v] - originX) * dx / 128 + originX;
                    verticesY[v] = (verticesY[v] - originY) * dy / 128 + originY;
                    verticesZ[v] = (verticesZ[v] - originZ) * dz / 128 + originZ;
                }
            }
        }
        if (type == 0) {
            if (count > 0) {
                originX = originX / count + dx;
                originY = originY / count + dy;
                originZ = originZ / count + dz;
            } else {
                originX = dx;
                originY = dy;
                originZ = dz;
            }
        }
    }

    /** A quarter turn about the vertical axis (x takes z, z takes -x). */
    public void rotate90() {
        for (int v = 0; v < vertexCount; v++) {
            int x = verticesX[v];
            verticesX[v] = verticesZ[v];
            verticesZ[v] = -x;
        }
    }

    public void rotate180() {
        for (int v = 0; v < vertexCount; v++) {
            verticesX[v] = -verticesX[v];
            verticesZ[v] = -verticesZ[v];
        }
    }

    public void rotate270() {
        for (int v = 0; v < vertexCount; v++) {
            int z = verticesZ[v];
            verticesZ[v] = verticesX[v];
            verticesX[v] = -z;
        }
    }

    /** Version A name of rotate90. */
    public void rotate() {
        rotate90();
    }

    /** Turns the model about the east-west axis (a projectile's climb or fall). */
    public void rotatePitch(int angle) {
        int s = AudioMixer2.sineTable[angle & 2047], c = AudioMixer2.cosineTable[angle & 2047];
        for (int v = 0; v < vertexCount; v++) {
            int y = verticesY[v];
            verticesY[v] = y * c - verticesZ[v] * s >> 16;
            verticesZ[v] = y * s + verticesZ[v] * c >> 16;
        }
    }

    /** Scales each axis by a factor of 128 = unchanged. */
    public void scale(int x, int y, int z) {
        for (int v = 0; v < vertexCount; v++) {
            verticesX[v] = verticesX[v] * x / 128;
            verticesY[v] = verticesY[v] * y / 128;
            verticesZ[v] = verticesZ[v] * z / 128;
        }
    }

    public void resize(int x, int y, int z) {
        scale(x, y, z);
    }

    public void translate(int x, int y, int z) {
        for (int v = 0; v < vertexCount; v++) {
            verticesX[v] += x;
            verticesY[v] += y;
            verticesZ[v] += z;
        }
    }

    /** Height above the origin (y is down), depth below it, and the radii of the bounds. */
    public void calculateBounds() {
        int top = 0, bottom = 0, xz = 0;
        for (int v = 0; v < vertexCount; v++) {
            top = Math.min(top, verticesY[v]);
            bottom = Math.max(bottom, verticesY[v]);
            xz = Math.max(xz, verticesX[v] * verticesX[v] + verticesZ[v] * verticesZ[v]);
        }
        modelHeight = height = -top;
        bottomY = bottom;
        xzRadius = (int) (Math.sqrt(xz) + 0.99);
        radius = (int) (Math.sqrt(xzRadius * xzRadius + Math.max(top * top, bottom * bottom)) + 0.99);
        boundWidth = modelHeight * 1421367001;
        boundsWidth = modelHeight * -447809053;
    }

    /** As ModelData.contourGround, on the lit vertices. */
    public Model contourGround(int[][] heights, int x, int y, int z, boolean copy, int guard) {
        Model m = copy ? copy(true) : this;
        ModelData.contour(heights, x, y, z, m.vertexCount, m.verticesX, m.verticesY, m.verticesZ);
        m.calculateBounds();
        return m;
    }

    public void computeBounds() {
        calculateBounds();
    }

    public void prepare() {
        calculateBounds();
    }

    public void reset() {
        calculateBounds();
    }

    public int getHeight() {
        return modelHeight;
    }

    public int getModelHeight() {
        return modelHeight;
    }

    public int getDepth() {
        return modelHeight;
    }

    /** Version B name of the height above the origin (the shadow strength is a quarter of it). */
    public int getLimit() {
        return modelHeight;
    }

    @Override
    protected Model getModel() {
        return this;
    }

    /** The scene's draw (see Renderable): turned by orientation, placed at x, y, z from the camera. */
    @Override
    void draw(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, int tag) {
        int os = AudioMixer2.sineTable[orientation & 2047], oc = AudioMixer2.cosineTable[orientation & 2047];
        grow();
        for (int v = 0; v < vertexCount; v++) {
            int px = verticesX[v], pz = verticesZ[v];
            if (orientation != 0) {
                int t = pz * os + px * oc >> 16;
                pz = pz * oc - px * os >> 16;
                px = t;
            }
            px += x;
            int py = verticesY[v] + y;
            pz += z;
            int t = pz * yawSin + px * yawCos >> 16;
            pz = pz * yawCos - px * yawSin >> 16;
            px = t;
            t = py * pitchCos - pz * pitchSin >> 16;
            pz = py * pitchSin + pz * pitchCos >> 16;
            camX[v] = px;
            camY[v] = t;
            depth[v] = pz;
        }
        render(0, tag);
    }

    void propagateSize(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, int tag) {
        draw(orientation, pitchSin, pitchCos, yawSin, yawCos, x, y, z, tag);
    }

    void propagateMove(int orientation, int pitchSin, int pitchCos, int yawSin, int yawCos, int x, int y, int z, int tag) {
        draw(orientation, pitchSin, pitchCos, yawSin, yawCos, x, y, z, tag);
    }

    /**
     * The single-model draw of interfaces and icons: turned by orientation and yaw about the
     * vertical axis, roll about the view axis and pitch about the east-west axis, then placed at
     * x, y, z from the eye.
     */
    public void render(int orientation, int yaw, int roll, int pitch, int x, int y, int z) {
        renderOrtho(orientation, yaw, roll, pitch, x, y, z, 0);
    }

    /** As render, with a fixed zoom in place of the depth when zoom is not 0 (no perspective). */
    public void renderOrtho(int orientation, int yaw, int roll, int pitch, int x, int y, int z, int zoom) {
        int ys = AudioMixer2.sineTable[(orientation + yaw) & 2047], yc = AudioMixer2.cosineTable[(orientation + yaw) & 2047];
        int rs = AudioMixer2.sineTable[roll & 2047], rc = AudioMixer2.cosineTable[roll & 2047];
        int ps = AudioMixer2.sineTable[pitch & 2047], pc = AudioMixer2.cosineTable[pitch & 2047];
        grow();
        for (int v = 0; v < vertexCount; v++) {
            int px = verticesX[v], py = verticesY[v], pz = verticesZ[v];
            int t = pz * ys + px * yc >> 16;
            pz = pz * yc - px * ys >> 16;
            px = t;
            t = py * rs + px * rc >> 16;
            py = py * rc - px * rs >> 16;
            px = t;
            t = py * pc - pz * ps >> 16;
            pz = py * ps + pz * pc >> 16;
            camX[v] = px + x;
            camY[v] = t + y;
            depth[v] = pz + z;
        }
        render(zoom, -1);
    }

    public void draw(int orientation, int yaw, int roll, int pitch, int x, int y, int z) {
        render(orientation, yaw, roll, pitch, x, y, z);
    }

    public void setTransform(int orientation, int yaw, int roll, int pitch, int x, int y, int z) {
        render(orientation, yaw, roll, pitch, x, y, z);
    }

    /** As render, with the offset (x, y, z) added before the pitch turn (item icons, interface models). */
    public void renderAt(int orientation, int yaw, int roll, int pitch, int x, int y, int z) {
        renderScaledAt(orientation, yaw, roll, pitch, x, y, z, 0);
    }

    /** As renderOrtho, with the offset added before the pitch turn. */
    public void renderScaledAt(int orientation, int yaw, int roll, int pitch, int x, int y, int z, int zoom) {
        int ps = AudioMixer2.sineTable[pitch & 2047], pc = AudioMixer2.cosineTable[pitch & 2047];
        renderOrtho(orientation, yaw, roll, pitch, x, y * pc - z * ps >> 16, y * ps + z * pc >> 16, zoom);
    }

    private void grow() {
        if (screenX.length < vertexCount) {
            screenX = new int[vertexCount];
            screenY = new int[vertexCount];
            depth = new int[vertexCount];
            camX = new int[vertexCount];
            camY = new int[vertexCount];
        }
        if (order.length < faceCount) order = new long[faceCount];
    }

    /** Projects camX/camY/depth (zoom 0: perspective, 512 / depth), sorts the faces far to near and draws them. */
    private void render(int zoom, int tag) {
        for (int v = 0; v < vertexCount; v++) {
            int d = zoom != 0 ? zoom : depth[v];
            if (d < 50) {
                screenX[v] = Integer.MIN_VALUE;
                continue;
            }
            screenX[v] = AudioMixer2.centerX + (camX[v] << 9) / d;
            screenY[v] = AudioMixer2.centerY + (camY[v] << 9) / d;
        }
        int n = 0;
        for (int f = 0; f < faceCount; f++) {
            if (faceColors3[f] == -2) continue;
            int a = indices1[f], b = indices2[f], c = indices3[f];
            if (screenX[a] == Integer.MIN_VALUE || screenX[b] == Integer.MIN_VALUE || screenX[c] == Integer.MIN_VALUE) continue;
            long cross = (long) (screenX[b] - screenX[a]) * (screenY[c] - screenY[a]) - (long) (screenY[b] - screenY[a]) * (screenX[c] - screenX[a]);
            if (cross <= 0) continue;
            order[n++] = ((long) -(depth[a] + depth[b] + depth[c]) << 32) | f;
        }
        Arrays.sort(order, 0, n);
        boolean hovered = false;
        for (int i = 0; i < n; i++) {
            int f = (int) order[i];
            int a = indices1[f], b = indices2[f], c = indices3[f];
            int alpha = faceAlphas == null ? 0 : faceAlphas[f] & 0xff;
            if (faceTextures != null && faceTextures[f] != -1) {
                int c1 = faceColors1[f], c3 = faceColors3[f] == -1 ? c1 : faceColors3[f], c2 = faceColors3[f] == -1 ? c1 : faceColors2[f];
                AudioMixer2.drawTextured(screenY[a], screenY[b], screenY[c], screenX[a], screenX[b], screenX[c], c1, c2, c3,
                        texU[f * 3], texV[f * 3], texU[f * 3 + 1], texV[f * 3 + 1], texU[f * 3 + 2], texV[f * 3 + 2], faceTextures[f], alpha);
            } else if (faceColors3[f] == -1) {
                AudioMixer2.drawFlat(screenY[a], screenY[b], screenY[c], screenX[a], screenX[b], screenX[c], AudioMixer2.palette[faceColors1[f]], alpha);
            } else {
                AudioMixer2.drawGouraud(screenY[a], screenY[b], screenY[c], screenX[a], screenX[b], screenX[c], faceColors1[f], faceColors2[f], faceColors3[f], alpha);
            }
            if (mouseInViewport && tag != -1 && !hovered && contains(viewportMouseX, viewportMouseY, a, b, c)) {
                hovered = true;
                if (hoveredCount < hoveredTags.length) hoveredTags[hoveredCount++] = tag;
            }
        }
    }

    private static boolean contains(int x, int y, int a, int b, int c) {
        long d1 = (long) (screenX[b] - screenX[a]) * (y - screenY[a]) - (long) (screenY[b] - screenY[a]) * (x - screenX[a]);
        long d2 = (long) (screenX[c] - screenX[b]) * (y - screenY[b]) - (long) (screenY[c] - screenY[b]) * (x - screenX[b]);
        long d3 = (long) (screenX[a] - screenX[c]) * (y - screenY[c]) - (long) (screenY[a] - screenY[c]) * (x - screenX[c]);
        return d1 >= 0 && d2 >= 0 && d3 >= 0;
    }
}
