import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AudioTest {

    private int savedRate;
    private int savedDevices;
    private boolean savedStereo;

    @Before
    public void save() {
        savedRate = ClientUtils.flagCounter;
        savedDevices = ClientUtils.bufferCount;
        savedStereo = AudioMixer.stereo;
    }

    @After
    public void restore() {
        ClientUtils.flagCounter = savedRate;
        ClientUtils.bufferCount = savedDevices;
        AudioMixer.stereo = savedStereo;
    }

    private static void i32(ByteArrayOutputStream out, int v) { i16(out, v >>> 16); i16(out, v); }

    private static void i16(ByteArrayOutputStream out, int v) { out.write(v >>> 8); out.write(v); }

    /** A constant envelope: form byte, start and end level, two points. */
    private static void envelope(ByteArrayOutputStream out, int form, int level) {
        out.write(form);
        i32(out, level);
        i32(out, level);
        out.write(2);
        i16(out, 0); i16(out, 0);
        i16(out, 65535); i16(out, 65535);
    }

    /** One tone: constant pitch (Hz) and volume, one harmonic at 100%, no echo, no filter. */
    private static void tone(ByteArrayOutputStream out, int form, int hz, int volume, int ms, int delay) {
        envelope(out, form, hz);       // the pitch form is the waveform and the slot's presence byte
        envelope(out, 0, volume);      // the volume form is not read
        out.write(0); out.write(0); out.write(0);  // no vibrato, tremolo, gate
        out.write(100); out.write(64); out.write(0);  // harmonic: 100%, 0 semitones, no delay
        out.write(0);                  // end of harmonics
        out.write(0); out.write(0);    // echo delay and volume
        i16(out, ms);
        i16(out, delay);
        out.write(0);                  // no filter
    }

    private static SoundEffect effect(int[][] tones, int loopStart, int loopEnd) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int[] t : tones) tone(out, t[0], t[1], t[2], t[3], t[4]);
        for (int i = tones.length; i < 10; i++) out.write(0);
        i16(out, loopStart);
        i16(out, loopEnd);
        return new SoundEffect(new PacketBuffer(out.toByteArray()));
    }

    @Test
    public void soundEffectSynthesisedAndPlayedThroughMixer() {
        SoundSystem.initialize(22050, false, 1, 0);
        // 100 ms of a 1000 Hz sine at half of full scale.
        FrameDescriptor sound = effect(new int[][] {{2, 1000, 32768, 100, 0}}, 0, 0).toSound();
        assertEquals(22050, sound.offsetX);
        byte[] pcm = sound.pixelData;
        assertEquals(2205, pcm.length);
        int crossings = 0;
        int peak = 0;
        for (int i = 1; i < pcm.length; i++) {
            if ((pcm[i - 1] < 0) != (pcm[i] < 0)) {
                crossings++;
            }
            peak = Math.max(peak, Math.abs(pcm[i]));
        }
        assertTrue("crossings " + crossings, crossings >= 196 && crossings <= 202);
        assertTrue("peak " + peak, peak >= 60 && peak <= 64);

        // Played at its own rate (100%) at half volume, mono, through the effects mixer.
        ModelEffect stream = ModelEffect.create(sound, 100, 128);
        assertEquals(256, stream.getRate());
        SoundMixer mixer = new SoundMixer();
        mixer.attachSource(stream);
        int[] out = new int[3000];
        mixer.fill(out, 0, out.length);
        for (int i = 0; i < pcm.length; i++) assertEquals("sample " + i, pcm[i] * 128 << 8, out[i]);
        assertEquals(0, out[pcm.length]);
        // Played out: the stream has left the mixer.
        assertTrue(stream.isDone());
        assertNull(mixer.sinks.first());
    }

    @Test
    public void soundEffectClampsTrimsAndSkipsShortTones() {
        // Two overlapping full-scale squares: each clamps at 16 bits, their sum at 8 bits.
        SoundEffect loud = effect(new int[][] {{1, 500, 1 << 17, 60, 45}, {1, 500, 1 << 17, 60, 45}}, 0, 0);
        byte[] pcm = loud.toSound().pixelData;
        int start = 45 * 22050 / 1000;
        for (int i = start; i < pcm.length; i++) {
            assertTrue("sample " + i + " = " + pcm[i], pcm[i] == 127 || pcm[i] == -128);
        }
        // Delays 45 and 130 ms give two whole 20 ms steps; the loop moves with them.
        SoundEffect trimmed = effect(new int[][] {{1, 500, 1000, 60, 45}, {1, 500, 1000, 60, 130}}, 300, 400);
        assertEquals(2, trimmed.trimLeadingGap());
        assertEquals(5, trimmed.tones[0].delay);
        assertEquals(90, trimmed.tones[1].delay);
        FrameDescriptor looped = trimmed.toSound();
        assertEquals(22050 * 260 / 1000, looped.frameWidth);
        assertEquals(22050 * 360 / 1000, looped.frameHeight);
        assertEquals(0, trimmed.trimLeadingGap());
        // A tone under 10 ms is silent.
        assertArrayEquals(new byte[198], effect(new int[][] {{2, 1000, 32768, 9, 0}}, 0, 0).toSound().pixelData);
    }

    @Test
    public void modelEffectLoopsPingPongAndFades() {
        SoundSystem.initialize(22050, false, 1, 0);
        byte[] data = {10, 20, 30, 40};
        // Loop over samples 1..2 once, then run to the end.
        ModelEffect once = ModelEffect.create(new FrameDescriptor(22050, data, 1, 3), 256, 16384, 8192);
        once.setLoop(1);
        assertArrayEquals(new int[] {10, 20, 30, 20, 30, 40, 0, 0}, play(once, 8));
        // Ping-pong loop, forever: it turns back at each end.
        ModelEffect pingPong = ModelEffect.create(new FrameDescriptor(22050, data, 1, 3, true), 256, 16384, 8192);
        pingPong.setLoop(-1);
        assertArrayEquals(new int[] {10, 20, 30, 30, 20, 20, 30, 30}, play(pingPong, 8));
        assertFalse(pingPong.isDone());
        // A sound effect's volume 256 is the synthesiser's voice volume 16384: both play at unity.
        assertArrayEquals(new int[] {10, 20, 30, 40},
                play(ModelEffect.create(new FrameDescriptor(22050, data, 0, 0), 100, 256), 4));
        // A fade out glides to silence and ends the sound there.
        ModelEffect fading = ModelEffect.create(new FrameDescriptor(22050, new byte[64], 0, 0), 256, 256, 8192);
        fading.fadeOut(4);
        fading.skip(3);
        assertFalse(fading.isDone());
        fading.skip(1);
        assertTrue(fading.isDone());
        assertEquals(0, fading.getVolume());
        // Stereo: pan 0 puts everything on the left.
        AudioMixer.stereo = true;
        ModelEffect left = ModelEffect.create(new FrameDescriptor(22050, data, 0, 0), 256, 16384, 0);
        int[] out = new int[4];
        left.mix(out, 0, 2);
        assertEquals(10 << 17, out[0]);
        assertEquals(0, out[1]);
        assertEquals(20 << 17, out[2]);
    }

    @Test
    public void refreshDuringLongStepsFeedsTheDevices() {
        SoundSystem.initialize(22050, false, 1, 0);
        final int[] chunks = {0, 0};
        AudioMixer device = new AudioMixer() {
            int getLimitChecked() { return 0; }   // an empty device: nothing queued
            void flushChunk() { chunks[0]++; chunks[1] = mixBuffer[255]; }
            void fillPending() { chunks[0] = -1000; }
        };
        device.mixBuffer = new int[256];
        device.capacity = 1024 * 1781120501;
        device.limit = 2048 * -1508277749;
        byte[] level = new byte[4096];
        java.util.Arrays.fill(level, (byte) 50);
        device.setSourceStream(ModelEffect.create(new FrameDescriptor(22050, level, 0, 0), 100, 256), 0);
        ObjType.musicPlayer = device;
        try {
            // Called between the costly steps of a frame: it mixes up to the device's fill, never drops what is queued.
            Decompressor.refreshClient((byte) 0);
        } finally {
            ObjType.musicPlayer = null;
        }
        assertEquals(4, chunks[0]);
        assertEquals(50 << 16, chunks[1]);
    }

    @Test
    public void musicVolumeSettingSetsTheSongLevelAndUnmuteRestartsTheSong() {
        SoundSynthesizer savedSynth = GameSession.current;
        int savedVolume = client.musicVolume, savedTrack = client.musicTrackId, savedState = StreamLoader.state;
        SoundSynthesizer synth = new SoundSynthesizer();
        GameSession.current = synth;
        SpriteDefinition setting = new SpriteDefinition();
        setting.type = 3 * 1766698643;
        SpriteDefinition.cache.put(setting, 1999);
        try {
            StreamLoader.state = 0;
            client.musicVolume = 255 * -1954664753;
            client.musicTrackId = 2 * -2006166825;
            // Setting 3, value 3: the music plays at 64.
            BitTables.packedValues[1999] = 3;
            ClientController.applySetting(1999, (byte) 0);
            assertEquals(64, client.musicVolume * 99489839);
            assertEquals(64, synth.getVolumeValue(0));
            // Value 4 mutes it; value 0 (255) requests the current song again.
            BitTables.packedValues[1999] = 4;
            ClientController.applySetting(1999, (byte) 0);
            assertEquals(0, client.musicVolume * 99489839);
            BitTables.packedValues[1999] = 0;
            ClientController.applySetting(1999, (byte) 0);
            assertEquals(255, client.musicVolume * 99489839);
            assertEquals(1, StreamLoader.state * 741102943);
            assertEquals(2, RenderLoop.activeCount * -1121714607);
            assertEquals(255, ClientUtil2.frameCounter * 149314535);
        } finally {
            SpriteDefinition.cache.remove(1999);
            BitTables.packedValues[1999] = 0;
            GameSession.current = savedSynth;
            client.musicVolume = savedVolume;
            client.musicTrackId = savedTrack;
            StreamLoader.state = savedState;
        }
    }

    @Test
    public void songPacketFadesOutThePlayingSong() {
        SoundSynthesizer savedSynth = GameSession.current;
        int savedVolume = client.musicVolume, savedTrack = client.musicTrackId, savedState = StreamLoader.state;
        SoundSynthesizer synth = new SoundSynthesizer();
        GameSession.current = synth;
        try {
            MidiSequence song = new MidiSequence(new PacketBuffer(new byte[] {0, 0, 96}));
            song.data = midi();
            synth.startSong(song, false);
            synth.setLevel(255, 0);
            StreamLoader.state = 0;
            client.musicVolume = 255 * -1954664753;
            client.musicTrackId = 1 * -2006166825;
            // Packet 74: song 2 while song 1 plays.
            client.inBuffer.offset = 0;
            client.inBuffer.data[0] = 0;
            client.inBuffer.data[1] = 2;
            client.handlePacket(74, 2);
            assertEquals(2, client.musicTrackId * -1260338969);
            assertEquals(1, StreamLoader.state * 741102943);
            assertEquals(2, RenderLoop.activeCount * -1121714607);
            // The next ticks fade the playing song out and stop it.
            StreamLoader.tick();
            assertEquals(0, synth.getVolumeValue(0));
            assertTrue(synth.isPlaying(0));
            StreamLoader.tick();
            assertFalse(synth.isPlaying(0));
        } finally {
            client.musicPending = false;
            GameSession.current = savedSynth;
            client.musicVolume = savedVolume;
            client.musicTrackId = savedTrack;
            StreamLoader.state = savedState;
        }
    }

    @Test
    public void songStartsAgainAfterAJingle() {
        SoundSynthesizer savedSynth = GameSession.current;
        int savedVolume = client.musicVolume, savedTrack = client.musicTrackId, savedState = StreamLoader.state;
        GameSession.current = new SoundSynthesizer();
        try {
            StreamLoader.state = 0;
            client.musicVolume = 255 * -1954664753;
            client.musicTrackId = 2 * -2006166825;
            StreamLoader.playJingle(5, 0);
            assertEquals(5, RenderLoop.activeCount * -1121714607);
            // While the jingle loads or plays, the song waits.
            EntityMover.processSoundQueue((byte) 0);
            assertEquals(5, RenderLoop.activeCount * -1121714607);
            StreamLoader.state = 0;
            EntityMover.processSoundQueue((byte) 0);
            assertEquals(2, RenderLoop.activeCount * -1121714607);
            assertEquals(1, StreamLoader.state * 741102943);
            assertFalse(client.musicPending);
        } finally {
            client.musicPending = false;
            GameSession.current = savedSynth;
            client.musicVolume = savedVolume;
            client.musicTrackId = savedTrack;
            StreamLoader.state = savedState;
        }
    }

    @Test
    public void positionedSoundPlaysAtTheAreaVolume() {
        SoundSystem.initialize(22050, false, 1, 0);
        Entity savedPlayer = Players.localPlayer;
        SoundMixer savedMixer = DefinitionTables.mixer;
        Resampler savedResampler = SoundSystem.resampler;
        SoundMixer mixer = new SoundMixer();
        DefinitionTables.mixer = mixer;
        SoundSystem.resampler = new Resampler(22050, 22050);
        Entity player = new Entity();
        player.localX = (10 * 128 + 64) * 1254407651;
        player.localY = (10 * 128 + 64) * 71107033;
        Players.localPlayer = player;
        try {
            // A sound on the player's tile (10, 10) with a range of 5 tiles.
            client.sounds[0] = effect(new int[][] {{2, 1000, 32768, 100, 0}}, 0, 0);
            client.soundIds[0] = 0;
            client.soundLoops[0] = 1;
            client.soundDelays[0] = 0;
            client.soundPositions[0] = 10 << 16 | 10 << 8 | 5;
            client.soundCount = 1 * 363428145;
            EntityMover.processSoundQueue((byte) 0);
            ModelEffect played = (ModelEffect) mixer.sinks.first();
            assertNotNull(played);
            assertEquals(ModelEffect.create(client.sounds[0].toSound(), 100, 127).getVolume(), played.getVolume());
        } finally {
            client.soundCount = 0;
            client.sounds[0] = null;
            client.soundPositions[0] = 0;
            Players.localPlayer = savedPlayer;
            DefinitionTables.mixer = savedMixer;
            SoundSystem.resampler = savedResampler;
        }
    }

    @Test
    public void placedLocWithASoundFadesWithDistance() {
        SoundSystem.initialize(22050, false, 1, 0);
        SoundMixer savedMixer = DefinitionTables.mixer;
        SoundMixer mixer = new SoundMixer();
        DefinitionTables.mixer = mixer;
        AmbientSoundSpawner.instances.clear();
        try {
            // Loc 4000: opcode 78, sound 0 within 4 tiles, placed as a ground decoration at (10, 10).
            LocType loc = new LocType();
            loc.id = 4000 * -1077215439;
            loc.decode(new Buffer(new byte[] {78, 0, 0, 4, 0}), (byte) -61);
            loc.finishDecode(-587529539);
            loc.fillVersionNames();
            LocType.definitionCache.put(loc, 4000);
            SceneLoader.placeLocation(0, 10, 10, 4000, 0, 22, new Scene(4, 104, 104, RegionLoader.heights), null, (byte) 61);
            AmbientSoundSpawner spawner = (AmbientSoundSpawner) AmbientSoundSpawner.instances.first();
            assertNotNull(spawner);
            spawner.loopSound = ModelEffect.create(effect(new int[][] {{2, 1000, 32768, 100, 0}}, 0, 100).toSound(), 100, 0);
            mixer.add(spawner.loopSound);
            // 3 tiles east of the tile's centre: 320 units from its edge, the first 64 free, so
            // (512 - 256) / 512 of the volume.
            AmbientSoundSpawner.updateSounds(0, 13 * 128 + 64, 10 * 128 + 64, 1);
            assertEquals(ModelEffect.create(spawner.loopSound.sound, 100, 127 * 256 / 512).getVolume(), spawner.loopSound.getVolume());
            // 6 tiles east is out of range: the loop leaves the mixer.
            AmbientSoundSpawner.updateSounds(0, 16 * 128 + 64, 10 * 128 + 64, 1);
            assertNull(spawner.loopSound);
            assertNull(mixer.sinks.first());
        } finally {
            LocType.definitionCache.clear();
            AmbientSoundSpawner.instances.clear();
            DefinitionTables.mixer = savedMixer;
        }
    }

    private static int[] play(ModelEffect e, int n) {
        int[] out = new int[n];
        e.mix(out, 0, n);
        for (int i = 0; i < n; i++) out[i] = out[i] >> 16;   // volume 16384 (unity), mono: sample << 16
        return out;
    }

    /** Format 0, one track, 96 ticks a quarter: note on, running-status note off, tempo change, note off. */
    static byte[] midi() {
        ByteArrayOutputStream track = new ByteArrayOutputStream();
        int[] events = {
            0x00, 0x90, 0x3c, 0x64,                    // tick 0: note on 60
            0x60, 0x3c, 0x00,                          // tick 96: running status, velocity 0
            0x00, 0xff, 0x51, 0x03, 0x0f, 0x42, 0x40,  // tick 96: 1 000 000 us a quarter
            0x81, 0x40, 0x80, 0x3c, 0x40,              // tick 288 (delta 192): note off
            0x00, 0xff, 0x2f, 0x00 };                  // end of track
        for (int b : events) track.write(b);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("MThd".getBytes());
        i32(out, 6); i16(out, 0); i16(out, 1); i16(out, 96);
        out.writeBytes("MTrk".getBytes());
        i32(out, track.size());
        out.writeBytes(track.toByteArray());
        return out.toByteArray();
    }

    @Test
    public void packedSongBecomesAMidiFile() {
        // Opcodes (note on, note off, end), delta times, keys, on and off velocities; 1 track, division 96.
        byte[] packed = {0, 1, 7, 0, 96, 0, 60, 0, 100, 64, 1, 0, 96};
        byte[] midi = new MidiSequence(new PacketBuffer(packed)).data;
        byte[] expected = {'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0, 96,
            'M', 'T', 'r', 'k', 0, 0, 0, 12,
            0, (byte) 0x90, 60, 100, 96, (byte) 0x80, 60, 64, 0, (byte) 0xff, 0x2f, 0};
        assertArrayEquals(expected, midi);
        SequenceReader reader = new SequenceReader(midi);
        assertEquals(1, reader.trackCount());
        assertEquals(96, reader.tempo);
    }

    @Test
    public void midiEventsComeAtTheirTimes() {
        SequenceReader reader = new SequenceReader(midi());
        assertEquals(1, reader.trackCount());
        assertEquals(96, reader.tempo);
        // As the synthesiser starts a song: read each track's first delta.
        reader.prepareTrack(0);
        reader.skipTrack(0);
        reader.resetTrack(0);
        StringBuilder log = new StringBuilder();
        while (!reader.isTrackEnd()) {
            int t = reader.firstTrack();
            long time = reader.timeOf(reader.trackPositions[t]);
            reader.prepareTrack(t);
            int event = reader.readCommand(t);
            if (event == 1) {
                reader.nextCommand();
                reader.resetTrack(t);
                log.append("end@").append(time / (96L * 1000)).append(' ');
                continue;
            }
            if (event != 0) {
                log.append(Integer.toHexString(event)).append('@').append(time / (96L * 1000)).append(' ');
            }
            reader.skipTrack(t);
            reader.resetTrack(t);
        }
        // Times in ms: 96 ticks at 0.5 s a quarter, then 192 ticks at 1 s a quarter.
        assertEquals("643c90@0 3c90@500 403c80@2500 end@2500 ", log.toString());
        // Starting again from a given time puts tick 0 there.
        reader.waitUntil(96L * 1000000);
        assertEquals(0, reader.trackPositions[0]);
        assertEquals(96L * 1000000, reader.timeOf(0));
    }

    /** A patch for every key: no runs, one segment with a one-point release, pitch offset 60 << 8. */
    private static SoundInstrument patch(byte[] sample) {
        ByteArrayOutputStream p = new ByteArrayOutputStream();
        p.write(0); p.write(0);            // step runs, step value
        p.write(0); p.write(0);            // gain runs, gain value
        p.write(0);                        // segment runs: one segment
        p.write(1); p.write(0);            // its release points, volume points
        p.write(0); p.write(0);            // no key volume or gain envelopes
        p.write(0);                        // sample runs
        for (int i = 0; i < 256; i++) p.write(i == 128 ? 60 : 0);  // pitch offsets: low bytes, high bytes
        p.write(1);                        // sample index for all keys
        p.write(99);                       // volume
        p.write(127);                      // duration
        p.write(0);                        // release level
        p.write(0); p.write(0); p.write(0); // start offset, release rate, end offset
        SoundInstrument instrument = new SoundInstrument(p.toByteArray());
        // Sample index 1 is sample 0 of the primary archive; the loader stands in for the cache.
        final FrameDescriptor sound = new FrameDescriptor(22050, sample, 0, 0);
        assertTrue(instrument.loadSounds(new ModelLoader(null, null) {
            public FrameDescriptor fetchModelByPrimary(int id, int[] keys, int guard) {
                return id == 0 ? sound : null;
            }
        }, null, null));
        assertSame(sound, instrument.sounds[60]);
        return instrument;
    }

    @Test
    public void musicThroughTheSynthesiser() {
        SoundSystem.initialize(22050, false, 1, 0);
        byte[] sample = new byte[22050];   // one second of a square wave, 11 samples a half period
        for (int i = 0; i < sample.length; i++) sample[i] = (byte) ((i / 11 & 1) == 0 ? 100 : -100);
        SoundSynthesizer synth = new SoundSynthesizer();
        synth.instrumentCache.addNode(patch(sample), 0);
        synth.setVolume(256);
        MidiSequence song = new MidiSequence(new PacketBuffer(new byte[] {0, 0, 96}));
        song.data = midi();
        synth.startSong(song, false);
        assertTrue(synth.isPlaying(0));
        int[] out = new int[22050 * 3];
        for (int off = 0; off < out.length; off += 256) synth.fill(out, off, Math.min(256, out.length - off));
        // The note sounds from 0 to its release at 500 ms, at the sample's own pitch (key 60).
        int crossings = 0;
        for (int i = 0; i < 22050 * 490 / 1000; i++) {
            assertTrue("sample " + i, out[i] != 0);
            if (i > 0 && (out[i - 1] < 0) != (out[i] < 0)) {
                crossings++;
            }
        }
        assertTrue("crossings " + crossings, Math.abs(crossings - 22050 * 490 / 1000 / 11) <= 2);
        // After the release (a short ramp) it is silent, though the sample runs on to 1 s.
        for (int i = 22050 * 520 / 1000; i < out.length; i++) assertEquals("sample " + i, 0, out[i]);
        // The end of the track at 2.5 s ends the song.
        assertFalse(synth.isPlaying(0));
    }

    @Test
    public void envelopeStartsAtItsFirstLevelAndCodebookIsCanonical() {
        Envelope env = new Envelope();
        env.times = new int[] {0, 32768, 65535};
        env.levels = new int[] {1000, 30000, 5000};
        env.pointCount = 3;
        env.reset();
        assertEquals(1000, env.next(100));

        // Codebook: 1 dimension, 4 entries, lengths 1,2,3,3, no lookup; then the codewords
        // 111, 0, 10, 110 (first bit sent first).
        StringBuilder bits = new StringBuilder();
        put(bits, 0x564342, 24); put(bits, 1, 16); put(bits, 4, 24);
        put(bits, 0, 1); put(bits, 0, 1);
        for (int len : new int[] {1, 2, 3, 3}) put(bits, len - 1, 5);
        put(bits, 0, 4);
        bits.append("111").append("0").append("10").append("110");
        byte[] data = new byte[bits.length() / 8 + 1];
        for (int i = 0; i < bits.length(); i++) if (bits.charAt(i) == '1') data[i >> 3] |= 1 << (i & 7);
        BitReader.setData(data, 0);
        Codebook book = new Codebook();
        assertEquals(3, book.readEntry());
        assertEquals(0, book.readEntry());
        assertEquals(1, book.readEntry());
        assertEquals(2, book.readEntry());
        BitReader.data = null;
        BitReader.position = 0;
    }

    /** Appends value as count bits, lowest first (the order BitReader.readBits reads). */
    private static void put(StringBuilder bits, int value, int count) {
        for (int i = 0; i < count; i++) bits.append((value >> i & 1) != 0 ? '1' : '0');
    }
}
