/**
 * Generates a piecewise-linear envelope in which each point pairs a time, as a fraction of 65536
 * of the caller's scale, with a level, and the stepping methods interpolate between points one
 * sample per call. The read methods fill the points from a PacketBuffer, with the header forms
 * first taking attack, decay and sustain. The reset methods rewind the shared stepping state so a
 * fresh run starts at the first point. The several step, read and reset methods have identical
 * bodies.
 */
public class Envelope {
    int sustain;
    int[] times;
    int[] levels;
    /**
     * Matches the two points the constructor fills in, and is replaced by the count read from the
     * buffer.
     */
    int pointCount = 2;
    int slope;
    int attack;
    int decay;
    int pointIndex;
    int segmentEnd;
    int current;
    int elapsed;

    // Steps one sample along the piecewise-linear envelope; levels are kept shifted left by 15 bits.
    final int next(int scale) {
        // A segment ends when elapsed reaches segmentEnd, and only then is the next point loaded;
        // after the last point, pointIndex is held at pointCount - 1.
        if (elapsed >= segmentEnd) {
            current = levels[pointIndex++] << 15;
            if (pointIndex >= pointCount) {
                pointIndex = pointCount - 1;
            }
            // With the default points and scale 100, the first load reads times[1] = 65535, so
            // segmentEnd is (int)(65535 / 65536.0 * 100) = 99.
            segmentEnd = (int) (this.times[pointIndex] / 65536.0 * scale);
            if (segmentEnd > elapsed) {
                // The slope is recomputed only for a segment that ends after elapsed, which keeps
                // the divisor positive; for the default ramp it is (65535 << 15) / 99 = 21691423.
                slope = ((levels[pointIndex] << 15) - current) / (segmentEnd - elapsed);
            }
        }
        current += slope;
        elapsed++;
        // Returns the level from before this step, so the first call of a run yields the first
        // point's level, which is 0 for the default ramp.
        return (current - slope) >> 15;
    }

    final void readPoints(PacketBuffer buffer) {
        // The count is one unsigned byte, so there are at most 255 points; each point is an
        // unsigned-short time then an unsigned-short level, so level << 15 stays within int range.
        pointCount = buffer.readUnsignedByte((byte) 2);
        times = new int[pointCount];
        levels = new int[pointCount];
        for (int index = 0; index < pointCount; index++) {
            times[index] = buffer.readUnsignedShort(482986613);
            levels[index] = buffer.readUnsignedShort(1181337552);
        }
    }

    final void readHeader(PacketBuffer buffer) {
        // Reads an unsigned byte and two ints ahead of the points, so the buffer must hold fields
        // in that order.
        attack = buffer.readUnsignedByte((byte) 2);
        decay = buffer.readInt(2132361459);
        sustain = buffer.readInt(1903407329);
        readPoints(buffer);
    }

    /**
     * Run this before a new pass so the first step reloads point 0 instead of continuing the old
     * segment.
     */
    final void reset() {
        segmentEnd = 0;
        pointIndex = 0;
        slope = 0;
        current = 0;
        elapsed = 0;
    }

    /**
     * Same body as next; all stepping methods share pointIndex, segmentEnd, current and elapsed,
     * so mixing them on one envelope advances a single run.
     */
    final int nextStep(int scale) {
        if (elapsed >= segmentEnd) {
            current = levels[pointIndex++] << 15;
            if (pointIndex >= pointCount) {
                pointIndex = pointCount - 1;
            }
            segmentEnd = (int) (this.times[pointIndex] / 65536.0 * scale);
            if (segmentEnd > elapsed) {
                slope = ((levels[pointIndex] << 15) - current) / (segmentEnd - elapsed);
            }
        }
        current += slope;
        elapsed++;
        return (current - slope) >> 15;
    }

    /**
     * Reads the same layout as readHeader.
     */
    final void readEnvelope(PacketBuffer buffer) {
        attack = buffer.readUnsignedByte((byte) 2);
        decay = buffer.readInt(1657846768);
        sustain = buffer.readInt(1759822125);
        readPoints(buffer);
    }

    final void readAlt(PacketBuffer buffer) {
        attack = buffer.readUnsignedByte((byte) 2);
        decay = buffer.readInt(1923998093);
        sustain = buffer.readInt(1975641781);
        readPoints(buffer);
    }

    final int nextAlt(int scale) {
        if (elapsed >= segmentEnd) {
            current = levels[pointIndex++] << 15;
            if (pointIndex >= pointCount) {
                pointIndex = pointCount - 1;
            }
            segmentEnd = (int) (this.times[pointIndex] / 65536.0 * scale);
            if (segmentEnd > elapsed) {
                slope = ((levels[pointIndex] << 15) - current) / (segmentEnd - elapsed);
            }
        }
        current += slope;
        elapsed++;
        return (current - slope) >> 15;
    }

    /**
     * Replaces both arrays, so a run in progress should be reset afterwards or pointIndex may
     * point past the new arrays.
     */
    final void readLevels(PacketBuffer buffer) {
        pointCount = buffer.readUnsignedByte((byte) 2);
        times = new int[pointCount];
        levels = new int[pointCount];
        for (int index = 0; index < pointCount; index++) {
            times[index] = buffer.readUnsignedShort(1066838421);
            levels[index] = buffer.readUnsignedShort(2051356748);
        }
    }

    final void readTimes(PacketBuffer buffer) {
        pointCount = buffer.readUnsignedByte((byte) 2);
        times = new int[pointCount];
        levels = new int[pointCount];
        for (int index = 0; index < pointCount; index++) {
            times[index] = buffer.readUnsignedShort(1480798383);
            levels[index] = buffer.readUnsignedShort(980435210);
        }
    }

    final void resetA() {
        segmentEnd = 0;
        pointIndex = 0;
        slope = 0;
        current = 0;
        elapsed = 0;
    }

    final void resetB() {
        segmentEnd = 0;
        pointIndex = 0;
        slope = 0;
        current = 0;
        elapsed = 0;
    }

    final void resetC() {
        segmentEnd = 0;
        pointIndex = 0;
        slope = 0;
        current = 0;
        elapsed = 0;
    }

    final void readShape(PacketBuffer buffer) {
        pointCount = buffer.readUnsignedByte((byte) 2);
        times = new int[pointCount];
        levels = new int[pointCount];
        for (int index = 0; index < pointCount; index++) {
            times[index] = buffer.readUnsignedShort(1224363384);
            levels[index] = buffer.readUnsignedShort(679517177);
        }
    }

    final int nextWide(int scale) {
        if (elapsed >= segmentEnd) {
            current = levels[pointIndex++] << 15;
            if (pointIndex >= pointCount) {
                pointIndex = pointCount - 1;
            }
            segmentEnd = (int) (this.times[pointIndex] / 65536.0 * scale);
            if (segmentEnd > elapsed) {
                slope = ((levels[pointIndex] << 15) - current) / (segmentEnd - elapsed);
            }
        }
        current += slope;
        elapsed++;
        return (current - slope) >> 15;
    }

    /**
     * The default shape is a single ramp from level 0 at time 0 to level 65535 at the full scale.
     */
    Envelope() {
        times = new int[2];
        levels = new int[2];
        times[0] = 0;
        times[1] = 65535;
        levels[0] = 0;
        levels[1] = 65535;
    }

    final int nextRamp(int scale) {
        if (elapsed >= segmentEnd) {
            current = levels[pointIndex++] << 15;
            if (pointIndex >= pointCount) {
                pointIndex = pointCount - 1;
            }
            segmentEnd = (int) (this.times[pointIndex] / 65536.0 * scale);
            if (segmentEnd > elapsed) {
                slope = ((levels[pointIndex] << 15) - current) / (segmentEnd - elapsed);
            }
        }
        current += slope;
        elapsed++;
        return (current - slope) >> 15;
    }
}
