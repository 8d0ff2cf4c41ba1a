import java.util.Arrays;

/**
 * Unlit model data as the model archive holds it: vertices, triangles with HSL colours, optional
 * render types (0 gouraud, 1 flat), priorities, alphas (-2 hides a face), textures with their
 * mapping triangles, and skeleton labels for vertices and faces. Recolour, retexture and the
 * turns work in place; light(...) makes the drawable Model.
 *
 * File layout (big-endian): u16 vertexCount, u16 faceCount, u8 texCount, u8 flags
 * (1 types, 2 priorities, 4 alphas, 8 vertex labels, 16 face labels, 32 textures); then
 * vertexCount * (s16 x, s16 y, s16 z); [u8 label per vertex]; faceCount * (u16 a, u16 b, u16 c);
 * u16 colour per face; [u8 type]; [u8 priority]; [u8 alpha]; [u8 face label];
 * [u16 texture (65535 none), u8 mapping triangle (255: the face itself) per face];
 * texCount * (u16 p, u16 m, u16 n).
 */
public class ModelData extends Renderable {
    int vertexCount;
    int[] verticesX, verticesY, verticesZ;
    int faceCount;
    int[] faceA, faceB, faceC;
    short[] faceColors;
    byte[] faceTypes, facePriorities, faceAlphas;
    int[] vertexLabels, faceLabels;
    short[] faceTextures;
    byte[] faceTexCoords;
    int texCount;
    int[] texP, texM, texN;
    /** Vertex normals (sums of the unit-256 face normals, with the count of faces) and flat-face normals. */
    int[] normalX, normalY, normalZ, normalCount;
    int[] faceNormalX, faceNormalY, faceNormalZ;
    public short ambient, contrast;

    ModelData() {
    }

    /** Decodes file 0 of group id; null when the archive does not hold it yet. */
    public static ModelData load(ArchiveStore archive, int id, int guard) {
        byte[] bytes = archive.getFile(id, 0, guard);
        return bytes == null ? null : new ModelData(bytes);
    }

    ModelData(byte[] bytes) {
        PacketBuffer in = new PacketBuffer(bytes);
        vertexCount = in.readUnsignedShort(0);
        faceCount = in.readUnsignedShort(0);
        texCount = in.readUnsignedByte(0);
        int flags = in.readUnsignedByte(0);
        verticesX = new int[vertexCount];
        verticesY = new int[vertexCount];
        verticesZ = new int[vertexCount];
        for (int v = 0; v < vertexCount; v++) {
            verticesX[v] = (short) in.readUnsignedShort(0);
            verticesY[v] = (short) in.readUnsignedShort(0);
            verticesZ[v] = (short) in.readUnsignedShort(0);
        }
        if ((flags & 8) != 0) {
            vertexLabels = new int[vertexCount];
            for (int v = 0; v < vertexCount; v++) vertexLabels[v] = in.readUnsignedByte(0);
        }
        faceA = new int[faceCount];
        faceB = new int[faceCount];
        faceC = new int[faceCount];
        for (int f = 0; f < faceCount; f++) {
            faceA[f] = in.readUnsignedShort(0);
            faceB[f] = in.readUnsignedShort(0);
            faceC[f] = in.readUnsignedShort(0);
        }
        faceColors = new short[faceCount];
        for (int f = 0; f < faceCount; f++) faceColors[f] = (short) in.readUnsignedShort(0);
        if ((flags & 1) != 0) faceTypes = bytes(in, faceCount);
        if ((flags & 2) != 0) facePriorities = bytes(in, faceCount);
        if ((flags & 4) != 0) faceAlphas = bytes(in, faceCount);
        if ((flags & 16) != 0) {
            faceLabels = new int[faceCount];
            for (int f = 0; f < faceCount; f++) faceLabels[f] = in.readUnsignedByte(0);
        }
        if ((flags & 32) != 0) {
            faceTextures = new short[faceCount];
            faceTexCoords = new byte[faceCount];
            for (int f = 0; f < faceCount; f++) {
                faceTextures[f] = (short) in.readUnsignedShort(0);
                faceTexCoords[f] = in.readByte(0);
            }
        }
        texP = new int[texCount];
        texM = new int[texCount];
        texN = new int[texCount];
        for (int t = 0; t < texCount; t++) {
            texP[t] = in.readUnsignedShort(0);
            texM[t] = in.readUnsignedShort(0);
            texN[t] = in.readUnsignedShort(0);
        }
    }

    private static byte[] bytes(PacketBuffer in, int count) {
        byte[] out = new byte[count];
        for (int i = 0; i < count; i++) out[i] = in.readByte(0);
        return out;
    }

    /** Joins parts (null parts are skipped); optional arrays are filled with defaults where a part lacks them. */
    public ModelData(ModelData[] parts, int count) {
        for (int i = 0; i < count; i++) {
            if (parts[i] == null) continue;
            vertexCount += parts[i].vertexCount;
            faceCount += parts[i].faceCount;
            texCount += parts[i].texCount;
        }
        verticesX = new int[vertexCount];
        verticesY = new int[vertexCount];
        verticesZ = new int[vertexCount];
        faceA = new int[faceCount];
        faceB = new int[faceCount];
        faceC = new int[faceCount];
        faceColors = new short[faceCount];
        texP = new int[texCount];
        texM = new int[texCount];
        texN = new int[texCount];
        int v = 0, f = 0, t = 0;
        for (int i = 0; i < count; i++) {
            ModelData p = parts[i];
            if (p == null) continue;
            System.arraycopy(p.verticesX, 0, verticesX, v, p.vertexCount);
            System.arraycopy(p.verticesY, 0, verticesY, v, p.vertexCount);
            System.arraycopy(p.verticesZ, 0, verticesZ, v, p.vertexCount);
            if (p.vertexLabels != null) System.arraycopy(p.vertexLabels, 0, vertexLabels = orNew(vertexLabels, vertexCount), v, p.vertexCount);
            for (int j = 0; j < p.faceCount; j++) {
                faceA[f + j] = p.faceA[j] + v;
                faceB[f + j] = p.faceB[j] + v;
                faceC[f + j] = p.faceC[j] + v;
            }
            System.arraycopy(p.faceColors, 0, faceColors, f, p.faceCount);
            if (p.faceTypes != null) System.arraycopy(p.faceTypes, 0, faceTypes = orNew(faceTypes, faceCount), f, p.faceCount);
            if (p.facePriorities != null) System.arraycopy(p.facePriorities, 0, facePriorities = orNew(facePriorities, faceCount), f, p.faceCount);
            if (p.faceAlphas != null) System.arraycopy(p.faceAlphas, 0, faceAlphas = orNew(faceAlphas, faceCount), f, p.faceCount);
            if (p.faceLabels != null) System.arraycopy(p.faceLabels, 0, faceLabels = orNew(faceLabels, faceCount), f, p.faceCount);
            if (p.faceTextures != null) {
                if (faceTextures == null) {
                    faceTextures = new short[faceCount];
                    Arrays.fill(faceTextures, (short) -1);
                    faceTexCoords = new byte[faceCount];
                    Arrays.fill(faceTexCoords, (byte) -1);
                }
                System.arraycopy(p.faceTextures, 0, faceTextures, f, p.faceCount);
                for (int j = 0; j < p.faceCount; j++) faceTexCoords[f + j] = (byte) (p.faceTexCoords[j] < 0 ? -1 : p.faceTexCoords[j] + t);
            } else if (faceTextures != null) {
                Arrays.fill(faceTextures, f, f + p.faceCount, (short) -1);
                Arrays.fill(faceTexCoords, f, f + p.faceCount, (byte) -1);
            }
            for (int j = 0; j < p.texCount; j++) {
                texP[t + j] = p.texP[j] + v;
                texM[t + j] = p.texM[j] + v;
                texN[t + j] = p.texN[j] + v;
            }
            v += p.vertexCount;
            f += p.faceCount;
            t += p.texCount;
        }
    }

    private static int[] orNew(int[] a, int n) {
        return a != null ? a : new int[n];
    }

    private static byte[] orNew(byte[] a, int n) {
        return a != null ? a : new byte[n];
    }

    /**
     * A copy that shares the vertices, colours or textures when asked (the arrays it will not
     * change); faces and labels are always shared.
     */
    public ModelData(ModelData src, boolean shareVertices, boolean shareColours, boolean shareTextures, boolean shareAlphas) {
        vertexCount = src.vertexCount;
        faceCount = src.faceCount;
        texCount = src.texCount;
        verticesX = shareVertices ? src.verticesX : src.verticesX.clone();
        verticesY = shareVertices ? src.verticesY : src.verticesY.clone();
        verticesZ = shareVertices ? src.verticesZ : src.verticesZ.clone();
        faceColors = shareColours ? src.faceColors : src.faceColors.clone();
        faceTextures = shareTextures || src.faceTextures == null ? src.faceTextures : src.faceTextures.clone();
        faceAlphas = shareAlphas || src.faceAlphas == null ? src.faceAlphas : src.faceAlphas.clone();
        faceA = src.faceA;
        faceB = src.faceB;
        faceC = src.faceC;
        faceTypes = src.faceTypes;
        facePriorities = src.facePriorities;
        faceTexCoords = src.faceTexCoords;
        vertexLabels = src.vertexLabels;
        faceLabels = src.faceLabels;
        texP = src.texP;
        texM = src.texM;
        texN = src.texN;
        ambient = src.ambient;
        contrast = src.contrast;
    }

    public ModelData copy() {
        return new ModelData(this, false, false, false, false);
    }

    public void recolor(short from, short to) {
        for (int f = 0; f < faceCount; f++) if (faceColors[f] == from) faceColors[f] = to;
    }

    public void retexture(short from, short to) {
        if (faceTextures == null) return;
        for (int f = 0; f < faceCount; f++) if (faceTextures[f] == from) faceTextures[f] = to;
    }

    /** Mirrors east-west; the faces turn round so they still face out. */
    public void mirror() {
        for (int v = 0; v < vertexCount; v++) verticesZ[v] = -verticesZ[v];
        int[] b = faceB;
        faceB = faceC;
        faceC = b;
        normalX = null;
    }

    /** Turns about the vertical axis by angle (0..2047). */
    public void rotate(int angle) {
        int s = AudioMixer2.sineTable[angle & 2047], c = AudioMixer2.cosineTable[angle & 2047];
        for (int v = 0; v < vertexCount; v++) {
            int x = verticesX[v];
            verticesX[v] = verticesZ[v] * s + x * c >> 16;
            verticesZ[v] = verticesZ[v] * c - x * s >> 16;
        }
        normalX = null;
    }

    public void rotate90() {
        for (int v = 0; v < vertexCount; v++) {
            int x = verticesX[v];
            verticesX[v] = verticesZ[v];
            verticesZ[v] = -x;
        }
        normalX = null;
    }

    public void rotate180() {
        for (int v = 0; v < vertexCount; v++) {
            verticesX[v] = -verticesX[v];
            verticesZ[v] = -verticesZ[v];
        }
        normalX = null;
    }

    public void rotate270() {
        for (int v = 0; v < vertexCount; v++) {
            int z = verticesZ[v];
            verticesZ[v] = verticesX[v];
            verticesX[v] = -z;
        }
        normalX = null;
    }

    public void scale(int x, int y, int z) {
        for (int v = 0; v < vertexCount; v++) {
            verticesX[v] = verticesX[v] * x / 128;
            verticesY[v] = verticesY[v] * y / 128;
            verticesZ[v] = verticesZ[v] * z / 128;
        }
        normalX = null;
    }

    public void translate(int x, int y, int z) {
        for (int v = 0; v < vertexCount; v++) {
            verticesX[v] += x;
            verticesY[v] += y;
            verticesZ[v] += z;
        }
    }

    /** Face normals scaled to length 256, summed per vertex (with counts) for the smooth faces. */
    public void calculateNormals() {
        if (normalX != null) return;
        normalX = new int[vertexCount];
        normalY = new int[vertexCount];
        normalZ = new int[vertexCount];
        normalCount = new int[vertexCount];
        faceNormalX = new int[faceCount];
        faceNormalY = new int[faceCount];
        faceNormalZ = new int[faceCount];
        for (int f = 0; f < faceCount; f++) {
            int a = faceA[f], b = faceB[f], c = faceC[f];
            long ux = verticesX[b] - verticesX[a], uy = verticesY[b] - verticesY[a], uz = verticesZ[b] - verticesZ[a];
            long wx = verticesX[c] - verticesX[a], wy = verticesY[c] - verticesY[a], wz = verticesZ[c] - verticesZ[a];
            long nx = uy * wz - uz * wy, ny = uz * wx - ux * wz, nz = ux * wy - uy * wx;
            double length = Math.sqrt((double) nx * nx + (double) ny * ny + (double) nz * nz);
            if (length == 0) length = 1;
            int x = (int) (nx * 256 / length), y = (int) (ny * 256 / length), z = (int) (nz * 256 / length);
            faceNormalX[f] = x;
            faceNormalY[f] = y;
            faceNormalZ[f] = z;
            if (faceTypes == null || faceTypes[f] == 0) {
                for (int v : new int[] {a, b, c}) {
                    normalX[v] += x;
                    normalY[v] += y;
                    normalZ[v] += z;
                    normalCount[v]++;
                }
            }
        }
    }

    /** The lit, drawable model (see Model's lighting). */
    public Model light(int ambient, int contrast, int lx, int ly, int lz) {
        return new Model(this, ambient, contrast, lx, ly, lz);
    }

    /**
     * Fits the model to the ground: each vertex moves by the ground height under it (heights are
     * per tile corner, 128 units a tile) less y, the height at the model's origin (x, z). copy
     * leaves this model as it was.
     */
    public ModelData contourGround(int[][] heights, int x, int y, int z, boolean copy, int guard) {
        ModelData m = copy ? new ModelData(this, false, true, true, true) : this;
        contour(heights, x, y, z, m.vertexCount, m.verticesX, m.verticesY, m.verticesZ);
        m.normalX = null;
        return m;
    }

    static void contour(int[][] heights, int x, int y, int z, int count, int[] vx, int[] vy, int[] vz) {
        for (int v = 0; v < count; v++) {
            int gx = Math.max(0, Math.min((heights.length - 1) * 128 - 1, vx[v] + x));
            int gz = Math.max(0, Math.min((heights[0].length - 1) * 128 - 1, vz[v] + z));
            int tx = gx >> 7, tz = gz >> 7, fx = gx & 127, fz = gz & 127;
            int north = heights[tx][tz] * (128 - fx) + heights[tx + 1][tz] * fx >> 7;
            int south = heights[tx][tz + 1] * (128 - fx) + heights[tx + 1][tz + 1] * fx >> 7;
            vy[v] += (north * (128 - fz) + south * fz >> 7) - y;
        }
    }
}
