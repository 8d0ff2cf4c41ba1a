import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Part of the stand-in server (see StandInServer), not a rebuilt server: audio: the sound effects, the songs and the instruments they play.
 */
final class AudioContent {

    /** Archive 4 groups: the tone the instrument plays, and the sound effect sent after login. */
    static final int INSTRUMENT_SAMPLE = 0;
    static final int LOGIN_SOUND = 1;
    /** Archive 4 group: the looping ambient sound of the tree (WorldContent's loc 0, opcode 78). */
    static final int AMBIENT_SOUND = 2;
    /** Archive 6 groups: the title song and the two songs sent after login. */
    static final int TITLE_SONG = 0;
    static final int LOGIN_SONG = 1;
    static final int SECOND_SONG = 2;
    /** Archive 11 group: the jingle sent while the second song plays. */
    static final int JINGLE = 0;
    /** The player variable (config group 16) of client setting 3, the music volume. */
    static final int MUSIC_VOLUME_VARP = 300;

    /** Adds the cache groups this part serves to StandInServer.archives. */
    static void addCacheGroups() {
        // 4: sound effects (SoundEffect): a second of middle C for the instrument, and a short ping.
        StandInServer.archives[4].add(INSTRUMENT_SAMPLE, null, effect(262, 1000));
        StandInServer.archives[4].add(LOGIN_SOUND, null, effect(880, 300));
        StandInServer.archives[4].add(AMBIENT_SOUND, null, looped(1500, 1000));
        // 6: songs in the packed form MidiSequence reads, on channel 0 (program 0: patch 0).
        StandInServer.archives[6].add(TITLE_SONG, "scape main", song(60, 64, 67, 72));
        StandInServer.archives[6].add(LOGIN_SONG, null, song(72, 67, 64, 60, 62, 64, 60));
        StandInServer.archives[6].add(SECOND_SONG, null, song(79, 84, 79, 84, 79, 84, 79, 84, 79, 84, 79, 84, 79, 84, 79, 84, 79, 84, 79, 84));
        StandInServer.archives[11].add(JINGLE, null, song(67, 71, 74));
        // 2 group 16: the music volume variable has client setting type 3 (opcode 5).
        StandInServer.archives[2].groups.get(16).files.set(MUSIC_VOLUME_VARP, new byte[] {5, 0, 3, 0});
        // 15: patch 0, every key playing sample 0 of archive 4 at its own pitch on key 60.
        StandInServer.archives[15].add(0, null, patch());
    }

    /** Sends this part's packets once the player is in the region. */
    static void start(OutputStream out, StandInServer.Isaac cipher) throws IOException {
        // 174: sound id, loops, delay.
        StandInServer.Session.send(out, cipher, 174, 0, new byte[] {0, LOGIN_SOUND, 1, 0, 0});
        // 74: song id.
        StandInServer.Session.send(out, cipher, 74, 0, new byte[] {0, LOGIN_SONG});
        Thread later = new Thread(() -> {
            try {
                // The second song replaces the first while it plays; then the music volume setting
                // (0 to 4: 255, 192, 128, 64, 0) goes to 64, to 0 (the song stops) and back to 255
                // (the song starts again); last a jingle, after which the song starts again.
                Thread.sleep(2000);
                StandInServer.Session.send(out, cipher, 74, 0, new byte[] {0, SECOND_SONG});
                int[][] volumes = {{3000, 3}, {3000, 4}, {2000, 0}};
                for (int[] step : volumes) {
                    Thread.sleep(step[0]);
                    StandInServer.Session.send(out, cipher, 36, 0, new byte[] {MUSIC_VOLUME_VARP >> 8, (byte) MUSIC_VOLUME_VARP, (byte) step[1]});
                }
                Thread.sleep(3000);
                // 140: jingle id, delay.
                StandInServer.Session.send(out, cipher, 140, 0, new byte[] {0, JINGLE, 0, 0});
            } catch (InterruptedException | IOException e) {
                // The session has ended.
            }
        });
        later.setDaemon(true);
        later.start();
    }

    /**
     * One sine tone at a constant pitch (Hz) and half volume, in the layout SoundTone.decode reads:
     * pitch and volume envelopes (form byte, start, end, point count, points), no vibrato, tremolo
     * or gate, one harmonic, no echo, duration and delay, no filter; then nine empty slots and the
     * loop points.
     */
    static byte[] effect(int hz, int ms) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        envelope(out, 2, hz);
        envelope(out, 2, 32768);
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(100);
        out.write(64);
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(0);
        StandInServer.writeShort(out, ms);
        StandInServer.writeShort(out, 0);
        out.write(0);
        for (int i = 1; i < 10; i++) {
            out.write(0);
        }
        StandInServer.writeShort(out, 0);
        StandInServer.writeShort(out, 0);
        return out.toByteArray();
    }

    /** The tone of effect(hz, ms) with its loop points (the last two shorts) over its whole length. */
    static byte[] looped(int hz, int ms) {
        byte[] effect = effect(hz, ms);
        effect[effect.length - 2] = (byte) (ms >> 8);
        effect[effect.length - 1] = (byte) ms;
        return effect;
    }

    /** A constant envelope: form, start and end level, two points at full level. */
    static void envelope(ByteArrayOutputStream out, int form, int level) {
        out.write(form);
        StandInServer.writeInt(out, level);
        StandInServer.writeInt(out, level);
        out.write(2);
        StandInServer.writeShort(out, 0);
        StandInServer.writeShort(out, 65535);
        StandInServer.writeShort(out, 65535);
        StandInServer.writeShort(out, 65535);
    }

    /**
     * One track of notes, each a quarter (96 ticks, half a second at the default tempo): the
     * opcodes (0 note on, 1 note off, 7 end of track), the delta times, then the value streams,
     * keys and velocities as deltas from the previous one; last the track count and the division.
     */
    static byte[] song(int... keys) {
        ByteArrayOutputStream opcodes = new ByteArrayOutputStream();
        ByteArrayOutputStream deltas = new ByteArrayOutputStream();
        ByteArrayOutputStream keyDeltas = new ByteArrayOutputStream();
        ByteArrayOutputStream onVelocities = new ByteArrayOutputStream();
        ByteArrayOutputStream offVelocities = new ByteArrayOutputStream();
        int previous = 0;
        for (int i = 0; i < keys.length; i++) {
            opcodes.write(0);
            deltas.write(0);
            keyDeltas.write(keys[i] - previous);
            onVelocities.write(i == 0 ? 100 : 0);
            opcodes.write(1);
            deltas.write(96);
            keyDeltas.write(0);
            offVelocities.write(i == 0 ? 64 : 0);
            previous = keys[i];
        }
        opcodes.write(7);
        deltas.write(0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(opcodes.toByteArray());
        out.writeBytes(deltas.toByteArray());
        out.writeBytes(keyDeltas.toByteArray());
        out.writeBytes(onVelocities.toByteArray());
        out.writeBytes(offVelocities.toByteArray());
        out.write(1);
        StandInServer.writeShort(out, 96);
        return out.toByteArray();
    }

    /**
     * An instrument patch as SoundInstrument reads it: no step or gain runs, one segment with one
     * release point, no key envelopes, one sample run; the pitch offsets of the keys (low bytes, then
     * high bytes: 60 << 8 on the first key, the others adding 0); sample 1 (sample 0 of the effects
     * archive) for every key; key volume and patch volume (each less one: 32 and 64, a note at a
     * quarter of full scale), release level, start offset, release rate, end offset.
     */
    static byte[] patch() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {0, 0, 0, 0, 0, 1, 0, 0, 0, 0});
        for (int i = 0; i < 256; i++) {
            out.write(i == 128 ? 60 : 0);
        }
        out.writeBytes(new byte[] {1, 31, 63, 0, 0, 0, 0});
        return out.toByteArray();
    }
}
