/**
 * Plays a multi-track note sequence through a software synthesizer. loadSequence primes the
 * sequencer; renderSamples and skipSamples then split each output block at the next event time,
 * mixing voices up to that point and calling processUntilSync to apply every event due there.
 * Events arrive as packed MIDI words, and handleMidiMessage turns them into per-channel controller
 * state, kept in sixteen-entry arrays, and into Voice objects on the mixer's active list.
 * noteVoices indexes voices by channel and note for note-off lookup, and releaseVoices by channel
 * and slot, so a new note in a taken slot releases the old one. Patches are cached in patchCache
 * and must be loaded with loadPatches first, because noteOn skips notes that have no cached patch
 * or sample; most entry points, including the render and skip overrides, are synchronized on the
 * instance.
 */
public class SynthChannelMixer extends SoundSink
{
    /**
     * Per channel, indexed by a patch region's slot number: the voice most recently started in
     * that slot. noteOn releases the earlier occupant when a new note lands in the same slot,
     * updateVoice does not step the release envelope of the current occupant, and setProgram
     * clears a channel's whole row when the program changes.
     */
    Voice[][]        releaseVoices;
    public static final int MAX_CHANNEL_PAGES  = 52;
    int              outputRate;
    /**
     * Fourteen-bit channel volume: controller 7 writes bits 7 to 13 and controller 39 writes bits
     * 0 to 6. resetChannel sets 12800, which is coarse 100 with fine 0; computeVoiceGainD
     * multiplies it with channelExpression.
     */
    int[]            channelVolume;
    /**
     * Fourteen-bit pan from controllers 10 and 42, centred at 8192 by resetChannel and mapped per
     * voice by computeVoicePan.
     */
    int[]            channelPan;
    /**
     * Fourteen-bit expression from controllers 11 and 43; resetChannel sets the maximum 16383, so
     * channel volume alone sets the level after a reset.
     */
    int[]            channelExpression;
    /**
     * Program restored to each channel by stopAllVoicesAlt; written by setFineTuningPlain,
     * setProgramDefault and the similar setters, whose value also seeds bankSelect with its low
     * seven bits removed.
     */
    int[]            programDefault;
    /**
     * Parameter number selected for data entry. Controllers 99 and 98 write bits 7 to 13 and 0 to
     * 6 with bit 14 cleared; controllers 101 and 100 write the same bits with bit 14 (16384) set.
     * Data entry through controllers 6 and 38 only reaches dataEntry while this equals exactly
     * 16384, meaning both parts zero with bit 14 set.
     */
    int[]            registeredParam;
    /**
     * Patches keyed by patch id, created with capacity argument 128; loadPatches fills it and
     * noteOn looks it up with the channel's program value as the key.
     */
    LinkedCache      patchCache;
    /**
     * Set by loadSequence; at the end of data the event pass rewinds instead of stopping only when
     * this is true and the current time is not 0.
     */
    boolean          looping;
    public static final int MAX_VELOCITY      =    94;
    int[]            portamentoTime;
    static final int defaultFlag               =     1;
    /**
     * Per-channel bit set. Bit 1 follows controller 64 and, while set, keeps released voices from
     * stepping through their release envelope in updateVoice. Bit 2 follows controller 65 and
     * makes noteOn glide an already held voice instead of starting a new one. Bit 4 follows
     * controller 81 and lets clearDataEntry zero resetFlag on the channel's voices. resetChannel
     * clears all bits.
     */
    int[]            channelFlags;
    /**
     * Sequence time reached by rendering, in the same units as nextEventTime; every rendered or
     * skipped sample adds tickScale, and loadSequence sets it to 0.
     */
    long             sampleCounter;
    int[]            modulation;
    int[]            generalPurposeA;
    int              masterVolume;
    /**
     * Derived from fineTuning and kept in step with it; update both together through
     * setFineTuningRaw, setFineTuning or setTuningRaw.
     */
    int[]            tuningRatio;
    /**
     * Voice that answers note-off for each channel and note, 16 by 128. noteOn stores the new
     * voice here after releasing any voice already under that note; release paths null the entry,
     * and a still-held voice with a null entry is what resetPortamento releases.
     */
    Voice[][]        noteVoices;
    int[]            fineTuning;
    Sequencer        sequencer;
    /**
     * Current program per channel and the key noteOn uses in patchCache; a program change adds the
     * 7-bit program number to bankSelect, so bank bits sit above bit 6.
     */
    int[]            program;
    /**
     * Index of the track holding the next event, written at the end of each event pass and read
     * back at the start of the next one.
     */
    int              playPosition;
    /**
     * Sequence time of the pending event; the event pass keeps handling tracks while the next
     * track's time still equals this value.
     */
    int              playMarker;
    /**
     * Data-entry value, written by controllers 6 and 38 while registeredParam is 16384.
     * computeVoicePitch multiplies the pitch-bend offset by it and shifts right by 12, so the
     * reset value 256 gives a full upward bend of 511 pitch units.
     */
    int[]            dataEntry;
    /**
     * Event time derived from the pending track time; the render loops mix only up to this point
     * before running processUntilSync.
     */
    long             nextEventTime;
    Mixer            mixer;
    /**
     * Bank bits per channel. Controller 0 puts its value in bits 14 to 20 and controller 32 in
     * bits 7 to 13, which leaves bits 0 to 6 for the program number added at program change.
     * Example: controller 0 value 1, controller 32 value 0, then program 5 gives program 16389.
     */
    int[]            bankSelect;
    public static final int MAX_TEMPO          =   186;
    public static final int MIN_NOTE           =    48;
    public static final int DEFAULT_NOTE       =    67;
    /**
     * Fourteen-bit pitch bend per channel, with 8192 as no bend; computeVoicePitch reads it on
     * every voice update.
     */
    int[]            pitchBend;

    /**
     * Restarts playback with a new sequence. It resets the synth, hands the sequence data to the
     * sequencer, primes every track and caches which track plays first and when. The track loop
     * returns early unless guard equals -1965395366, and in that case the play position fields
     * keep their old values.
     */
    synchronized void loadSequence(Sequence sequence, boolean loop, int guard)
    {
        try
        {
            // The reset comes first, so voices and controller values from the previous sequence do
            // not carry into the new one.
            this.resetSynth(1380289218);
            this.sequencer.load(sequence.data);
            this.looping = loop;
            // Sequence time restarts at 0 to match the freshly primed tracks.
            this.sampleCounter = 0L;
            // The track count comes from the data just loaded, so priming has to follow load.
            int trackCount = this.sequencer.trackCount();

            for (int track = 0; track < trackCount; ++track)
            {
                if (guard != -1965395366)
                {
                    return;
                }

                // Reads each track's first pending entry, so the sequencer holds a start time for
                // every track before the earliest one is chosen.
                this.sequencer.stepTrack(track);
                this.sequencer.advanceEvent(track);
                this.sequencer.refreshTrack(track);
            }

            // Caches the track the sequencer reports as next, that track's pending time and the
            // event time derived from it; processUntilSync and the render loops start from these
            // three fields.
            this.playPosition = this.sequencer.nextTrack() * -1233161637;
            this.playMarker = 1410211063 * this.sequencer.trackTimes[-284398125 * this.playPosition];
            this.nextEventTime = this.sequencer.trackNext(-851352377 * this.playMarker) * 749878934916230731L;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.n(" + ')');
        }
    }

    /**
     * Stores the master volume that computeVoiceGainD multiplies into every voice gain before a
     * shift right by 8; the guard argument is not checked. Each voice picks up the change at its
     * next updateVoice, which sets gain again.
     */
    public synchronized void setMasterVolume(int volume, byte guard)
    {
        try
        {
            this.masterVolume = volume * -575139807;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.l(" + ')');
        }
    }

    /**
     * Runs the same event pass as processUntilSync without the exception wrapper: it dispatches
     * the events due at the saved play time across tracks and saves where the next pass starts.
     */
    void runSequencer()
    {
        int track = playPosition * -284398125;
        int time = 1526606642 * playMarker;
        long eventTime = nextEventTime * -5124140268328195229L;

        while (playMarker * -851352377 == time)
        {
            while (sequencer.trackTimes[track] == time)
            {
                sequencer.stepTrack(track);
                int event = sequencer.readEvent(track);
                // An entry of 1 marks a track sync or end rather than a MIDI word. Any other entry
                // with bit 7 set carries a status byte and goes to handleMidiMessage.
                if (event != 1)
                {
                    if (0 != (event & 128))
                    {
                        handleMidiMessage(event, -1193998013);
                    }

                    sequencer.advanceEvent(track);
                    sequencer.refreshTrack(track);
                }
                else
                {
                    sequencer.consumeSync();
                    sequencer.refreshTrack(track);
                    if (sequencer.hasEnded())
                    {
                        // The pass stops and resets when not looping, or when the end is reached
                        // at time 0, so an end at the very start is never rewound.
                        if (!looping || time == 0)
                        {
                            stopAllVoicesAlt(-592871878);
                            sequencer.reset();
                            return;
                        }

                        sequencer.rewindTo(eventTime);
                    }
                    break;
                }
            }

            // Once a track's events at this time are done, the sequencer names the next track; the
            // outer loop ends as soon as that track's time differs from the saved marker.
            track = sequencer.nextTrack();
            time = sequencer.trackTimes[track];
            eventTime = sequencer.trackNext(time);
        }

        // These saved fields are what the render loops compare with sampleCounter to decide where
        // the next chunk ends.
        playPosition = 1871263246 * track;
        playMarker = -920839215 * time;
        nextEventTime = 749878934916230731L * eventTime;
    }

    /**
     * Stores a tuning value and its ratio 2^21 × 2^(value × 9/16384), rounded. Example: 0 gives
     * 2097152 and the reset value 8192 gives 2^25.5, about 47453133; every 1820.44 units doubles
     * the ratio.
     */
    void setFineTuning(int channel, int value)
    {
        fineTuning[channel] = value;
        tuningRatio[channel] = (int) (2.097152E06 * Math.pow(2.0, value * 0.00054931640625) + 0.5);
    }

    /**
     * Calls stop on every patch in patchCache, in the cache's iteration order. A non-zero guard
     * throws at the first patch, and the catch block rethrows it wrapped; an empty cache does
     * nothing.
     */
    synchronized void stopAllVoices(byte guard)
    {
        try
        {
            for (Patch patch = (Patch) this.patchCache.first(); null != patch; patch = (Patch) this.patchCache.next())
            {
                if (guard != 0)
                {
                    throw new IllegalStateException();
                }

                patch.stop(-1875929946);
            }
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.j(" + ')');
        }
    }

    /**
     * Calls reset on every cached patch; a guard of 1804026436 or more throws before the first
     * reset when the cache is not empty.
     */
    public synchronized void updateAllVoices(int guard)
    {
        try
        {
            for (Patch patch = (Patch) this.patchCache.first(); null != patch; patch = (Patch) this.patchCache.next())
            {
                if (guard >= 1804026436)
                {
                    throw new IllegalStateException();
                }

                patch.reset();
            }
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.w(" + ')');
        }
    }

    // Dispatches a packed MIDI event: status in the low byte, data bytes above it.
    void handleMidiMessage(int message, int guard)
    {
        try
        {
            // The low nibble of the status byte is the channel and the high nibble is the message
            // type. Example: 0x403C90 gives status 144, channel 0, note 60 and velocity 64, so
            // noteOn runs.
            int status = message & 0xf0;
            if (128 == status)
            {
                // Every caller in this class passes a guard below -867035793, so these checks do
                // not fire for those calls; a guard at or above it throws or returns, depending on
                // the branch.
                if (guard >= -867035793)
                {
                    throw new IllegalStateException();
                }

                this.noteOff(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, -1360710204);
            }
            else if (144 == status)
            {
                int channel = message & 0xf;
                int note = message >> 8 & 0x7f;
                int velocity = message >> 16 & 0x7f;
                // A note-on with velocity 0 is handled as a note-off with release velocity 64.
                if (velocity > 0)
                {
                    // Note and velocity are masked to seven bits, so note always indexes within
                    // noteVoices' 128 entries.
                    this.noteOn(channel, note, velocity, 1794649401);
                }
                else
                {
                    this.noteOff(channel, note, 64, -1360710204);
                }
            }
            else if (status == 160)
            {
                if (guard >= -867035793)
                {
                    return;
                }

                this.onPolyPressure(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, (byte) -98);
            }
            else if (176 == status)
            {
                int channel = message & 0xf;
                int controller = message >> 8 & 0x7f;
                // Each control change sets at most one field; the controller tests below are
                // independent if statements, and only the one matching the controller number takes
                // effect.
                int value = message >> 16 & 0x7f;
                if (0 == controller)
                {
                    if (guard >= -867035793)
                    {
                        throw new IllegalStateException();
                    }

                    // Controller 0 replaces bits 14 to 20 and keeps the rest. Example: value 3
                    // puts 49152 in those bits.
                    this.bankSelect[channel] = (this.bankSelect[channel] & ~0x1fc000) + (value << 14);
                }

                if (32 == controller)
                {
                    if (guard >= -867035793)
                    {
                        throw new IllegalStateException();
                    }

                    this.bankSelect[channel] = (value << 7) + (this.bankSelect[channel] & ~0x3f80);
                }

                // Modulation, portamento time, volume, pan, expression and generalPurposeA all
                // follow one pattern: controller n replaces bits 7 to 13 and controller n+32
                // replaces bits 0 to 6. A coarse change therefore keeps the last fine value.
                if (1 == controller)
                {
                    if (guard >= -867035793)
                    {
                        return;
                    }

                    this.modulation[channel] = (value << 7) + (this.modulation[channel] & ~0x3f80);
                }

                if (33 == controller)
                {
                    this.modulation[channel] = value + (this.modulation[channel] & ~0x7f);
                }

                if (5 == controller)
                {
                    if (guard >= -867035793)
                    {
                        throw new IllegalStateException();
                    }

                    // portamentoTime sets how fast a glide runs out: updateVoice subtracts 16 ×
                    // 2^(portamentoTime/2032) from pitchStep on every update.
                    this.portamentoTime[channel] = (this.portamentoTime[channel] & ~0x3f80) + (value << 7);
                }

                if (37 == controller)
                {
                    if (guard >= -867035793)
                    {
                        return;
                    }

                    this.portamentoTime[channel] = (this.portamentoTime[channel] & ~0x7f) + value;
                }

                if (7 == controller)
                {
                    if (guard >= -867035793)
                    {
                        throw new IllegalStateException();
                    }

                    this.channelVolume[channel] = (value << 7) + (this.channelVolume[channel] & ~0x3f80);
                }

                if (39 == controller)
                {
                    if (guard >= -867035793)
                    {
                        return;
                    }

                    this.channelVolume[channel] = value + (this.channelVolume[channel] & ~0x7f);
                }

                if (10 == controller)
                {
                    if (guard >= -867035793)
                    {
                        throw new IllegalStateException();
                    }

                    this.channelPan[channel] = (value << 7) + (this.channelPan[channel] & ~0x3f80);
                }

                if (42 == controller)
                {
                    if (guard >= -867035793)
                    {
                        return;
                    }

                    this.channelPan[channel] = value + (this.channelPan[channel] & ~0x7f);
                }

                if (controller == 11)
                {
                    if (guard >= -867035793)
                    {
                        return;
                    }

                    this.channelExpression[channel] = (this.channelExpression[channel] & ~0x3f80) + (value << 7);
                }

                if (43 == controller)
                {
                    if (guard >= -867035793)
                    {
                        throw new IllegalStateException();
                    }

                    this.channelExpression[channel] = (this.channelExpression[channel] & ~0x7f) + value;
                }

                if (controller == 64)
                {
                    if (guard >= -867035793)
                    {
                        throw new IllegalStateException();
                    }

                    // Values of 64 and above turn sustain bit 1 on; lower values turn it off.
                    if (value >= 64)
                    {
                        this.channelFlags[channel] |= 1;
                    }
                    else
                    {
                        this.channelFlags[channel] &= ~1;
                    }
                }

                // Switching controller 65 off calls resetPortamento while bit 2 is still set,
                // because resetPortamento only acts when that bit is set. It releases the voices
                // that noteOff left sounding.
                if (controller == 65)
                {
                    if (value >= 64)
                    {
                        if (guard >= -867035793)
                        {
                            return;
                        }

                        this.channelFlags[channel] |= 2;
                    }
                    else
                    {
                        resetPortamento(channel, 469235246);
                        this.channelFlags[channel] &= ~2;
                    }
                }

                // Selecting with controller 99 or 98 clears bit 14, so registeredParam can no
                // longer equal 16384 and data entry stops reaching dataEntry.
                if (controller == 99)
                {
                    if (guard >= -867035793)
                    {
                        throw new IllegalStateException();
                    }

                    this.registeredParam[channel] = (value << 7) + (this.registeredParam[channel] & 0x7f);
                }

                if (controller == 98)
                {
                    if (guard >= -867035793)
                    {
                        throw new IllegalStateException();
                    }

                    this.registeredParam[channel] = value + (this.registeredParam[channel] & 0x3f80);
                }

                // Controllers 101 and 100 set bit 14. Example: from the reset value 32767, 101
                // with value 0 gives 16511, then 100 with value 0 gives 16384, the only value that
                // lets controllers 6 and 38 write dataEntry.
                if (controller == 101)
                {
                    if (guard >= -867035793)
                    {
                        return;
                    }

                    this.registeredParam[channel] = (this.registeredParam[channel] & 0x7f) + 16384 + (value << 7);
                }

                if (controller == 100)
                {
                    this.registeredParam[channel] = 16384 + (this.registeredParam[channel] & 0x3f80) + value;
                }

                // Controller 120 cuts every voice on the channel at once through
                // releaseChannelVoices. Controller 121 restores the channel's controller defaults,
                // and controller 123 moves held notes into their release stage through
                // stopNotesWithId.
                if (controller == 120)
                {
                    if (guard >= -867035793)
                    {
                        throw new IllegalStateException();
                    }

                    releaseChannelVoices(channel, -495875013);
                }

                if (controller == 121)
                {
                    if (guard >= -867035793)
                    {
                        throw new IllegalStateException();
                    }

                    resetChannel(channel, -113792346);
                }

                if (controller == 123)
                {
                    if (guard >= -867035793)
                    {
                        throw new IllegalStateException();
                    }

                    stopNotesWithId(channel, -1658997736);
                }

                if (6 == controller)
                {
                    if (guard >= -867035793)
                    {
                        throw new IllegalStateException();
                    }

                    // Data entry lands only while parameter 16384 is selected. Example: controller
                    // 6 with value 2 puts 256 in bits 7 to 13, the same value resetChannel uses.
                    if (this.registeredParam[channel] == 16384)
                    {
                        if (guard >= -867035793)
                        {
                            return;
                        }

                        this.dataEntry[channel] = (this.dataEntry[channel] & ~0x3f80) + (value << 7);
                    }
                }

                if (38 == controller)
                {
                    if (guard >= -867035793)
                    {
                        throw new IllegalStateException();
                    }

                    if (this.registeredParam[channel] == 16384)
                    {
                        if (guard >= -867035793)
                        {
                            throw new IllegalStateException();
                        }

                        this.dataEntry[channel] = value + (this.dataEntry[channel] & ~0x7f);
                    }
                }

                // Controllers 16 and 48 build generalPurposeA. When it is non-zero, noteOn creates
                // the source with gain 0 and passes it a position that updateVoiceVolume computes
                // from the sample length.
                if (controller == 16)
                {
                    this.generalPurposeA[channel] = (this.generalPurposeA[channel] & ~0x3f80) + (value << 7);
                }

                if (48 == controller)
                {
                    if (guard >= -867035793)
                    {
                        throw new IllegalStateException();
                    }

                    this.generalPurposeA[channel] = (this.generalPurposeA[channel] & ~0x7f) + value;
                }

                if (81 == controller)
                {
                    if (guard >= -867035793)
                    {
                        throw new IllegalStateException();
                    }

                    // Controller 81 below 64 calls clearDataEntry before clearing bit 4, since
                    // clearDataEntry only touches voices while that bit is set.
                    if (value >= 64)
                    {
                        if (guard >= -867035793)
                        {
                            throw new IllegalStateException();
                        }

                        this.channelFlags[channel] |= 4;
                    }
                    else
                    {
                        clearDataEntry(channel, (byte) -27);
                        this.channelFlags[channel] &= ~4;
                    }
                }

                if (controller == 17)
                {
                    if (guard >= -867035793)
                    {
                        return;
                    }

                    // Controllers 17 and 49 update fineTuning through setFineTuningRaw, so
                    // tuningRatio is recomputed with it.
                    setFineTuningRaw(channel, (this.fineTuning[channel] & ~0x3f80) + (value << 7), (byte) 21);
                }

                if (controller == 49)
                {
                    if (guard >= -867035793)
                    {
                        throw new IllegalStateException();
                    }

                    setFineTuningRaw(channel, (this.fineTuning[channel] & ~0x7f) + value, (byte) 68);
                }
            }
            else if (192 == status)
            {
                if (guard >= -867035793)
                {
                    throw new IllegalStateException();
                }

                int channel = message & 0xf;
                // Program change combines the channel's bank bits with the 7-bit program number;
                // setProgram ignores a value equal to the current program.
                setProgram(channel, this.bankSelect[channel] + (message >> 8 & 0x7f), (byte) 26);
            }
            else if (status == 208)
            {
                if (guard >= -867035793)
                {
                    throw new IllegalStateException();
                }

                onChannelPressure(message & 0xf, message >> 8 & 0x7f, (byte) -114);
            }
            else if (status == 224)
            {
                if (guard >= -867035793)
                {
                    throw new IllegalStateException();
                }

                // Pitch bend carries its low seven bits in the second byte and its high seven in
                // the third. Shifting right by 9 and masking with 0x3f80 moves bits 16 to 22 to
                // bits 7 to 13. Example: data bytes 0 and 64 give 8192, no bend.
                onPitchBend(message & 0xf, (message >> 9 & 0x3f80) + (message >> 8 & 0x7f), (byte) -77);
            }
            else if ((message & 0xff) == 255)
            {
                if (guard >= -867035793)
                {
                    throw new IllegalStateException();
                }

                stopAllVoicesAlt(-81359256);
            }
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.ax(" + ')');
        }
    }

    /**
     * Makes sure every patch the sequence lists is cached and prepared. Missing patches are loaded
     * from the archive and cached, and each patch is prepared with the note entry's parameter and
     * a rates argument. It returns true and calls sequence.finish only if every patch was found
     * and prepared. Patches loaded during a failed pass stay cached, so a later call finds them
     * and loads only the missing ones. Guards of 2022885498 or more throw.
     */
    synchronized boolean loadPatches(Sequence sequence, ArchiveStore archive, SoundContext context, int sampleRate, int guard)
    {
        try
        {
            sequence.prepare();
            // allLoaded starts true and turns false on any missing or unprepared patch, so an
            // empty note list returns true.
            boolean allLoaded = true;
            int[] rates = null;
            if (sampleRate > 0)
            {
                if (guard >= 2022885498)
                {
                    throw new IllegalStateException();
                }

                // A positive sampleRate reaches prepare as a one-element array; zero or a negative
                // value passes null.
                rates = new int[]{sampleRate};
            }

            for (SequenceNote note = (SequenceNote) sequence.notes.first(); note != null; note = (SequenceNote) sequence.notes.next())
            {
                if (guard >= 2022885498)
                {
                    throw new IllegalStateException();
                }

                // The note entry's id selects the patch. Entries with the same id share one cached
                // patch, but each entry still calls prepare with its own parameter.
                int patchId = (int) note.patchId;
                Patch patch = (Patch) this.patchCache.lookup(patchId);
                if (patch == null)
                {
                    // A failed load is not cached, so the next call asks the archive again.
                    patch = PatchLoader.loadPatch(archive, patchId, (byte) 0);
                    if (patch == null)
                    {
                        if (guard >= 2022885498)
                        {
                            throw new IllegalStateException();
                        }

                        allLoaded = false;
                        continue;
                    }

                    // The cache key is the id, which noteOn later looks up through
                    // program[channel].
                    this.patchCache.put(patch, patchId);
                }

                // The loop keeps going after any failure, so every listed patch gets one attempt
                // per pass.
                if (!patch.prepare(context, note.param, rates, -1960033685))
                {
                    allLoaded = false;
                }
            }

            if (allLoaded)
            {
                if (guard >= 2022885498)
                {
                    throw new IllegalStateException();
                }

                // finish runs only after a fully successful pass.
                sequence.finish();
            }

            return allLoaded;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.g(" + ')');
        }
    }

    /**
     * Runs the same loading pass as loadPatches without guard checks. It returns true and finishes
     * the sequence only when every listed patch is cached and prepared.
     */
    synchronized boolean loadInstruments(Sequence sequence, ArchiveStore archive, SoundContext context, int sampleRate)
    {
        sequence.prepare();
        boolean allLoaded = true;
        int[] rates = null;
        if (sampleRate > 0)
        {
            rates = new int[]{sampleRate};
        }

        for (SequenceNote note = (SequenceNote) sequence.notes.first(); note != null; note = (SequenceNote) sequence.notes.next())
        {
            int patchId = (int) note.patchId;
            Patch patch = (Patch) this.patchCache.lookup(patchId);
            if (patch == null)
            {
                patch = PatchLoader.loadPatch(archive, patchId, (byte) 0);
                if (patch == null)
                {
                    allLoaded = false;
                    continue;
                }

                this.patchCache.put(patch, patchId);
            }

            if (!patch.prepare(context, note.param, rates, -2066527914))
            {
                allLoaded = false;
            }
        }

        if (allLoaded)
        {
            sequence.finish();
        }

        return allLoaded;
    }

    /**
     * Allocates the sixteen-channel controller arrays and the voice tables, then creates the
     * sequencer, the mixer bound to this synth and the patch cache. stopAllVoicesAlt has to run
     * last: it walks the mixer's active voice list and writes the controller arrays to their
     * defaults, so both must already exist.
     */
    public SynthChannelMixer()
    {
        super();
        try
        {
            this.masterVolume = -1206902528;
            this.outputRate = 15143616;
            this.channelVolume = new int[16];
            this.channelPan = new int[16];
            this.channelExpression = new int[16];
            this.programDefault = new int[16];
            this.program = new int[16];
            this.bankSelect = new int[16];
            this.pitchBend = new int[16];
            this.modulation = new int[16];
            this.portamentoTime = new int[16];
            this.channelFlags = new int[16];
            this.registeredParam = new int[16];
            this.dataEntry = new int[16];
            this.generalPurposeA = new int[16];
            this.fineTuning = new int[16];
            this.tuningRatio = new int[16];
            // Both voice tables are 16 channels by 128 entries, matching 4-bit channel numbers and
            // 7-bit note numbers.
            this.noteVoices = new Voice[16][128];
            this.releaseVoices = new Voice[16][128];
            this.sequencer = new Sequencer();
            this.mixer = new Mixer(this);
            this.patchCache = new LinkedCache(128);
            stopAllVoicesAlt(-892023811);
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.<init>(" + ')');
        }
    }

    /**
     * Runs the same event pass as processUntilSync without the exception wrapper.
     */
    void runSequencerSync()
    {
        int track = playPosition * -284398125;
        int time = -851352377 * playMarker;
        long eventTime = nextEventTime * -5124140268328195229L;

        while (playMarker * -851352377 == time)
        {
            while (sequencer.trackTimes[track] == time)
            {
                sequencer.stepTrack(track);
                int event = sequencer.readEvent(track);
                if (event != 1)
                {
                    if (0 != (event & 128))
                    {
                        handleMidiMessage(event, -1941841013);
                    }

                    sequencer.advanceEvent(track);
                    sequencer.refreshTrack(track);
                }
                else
                {
                    sequencer.consumeSync();
                    sequencer.refreshTrack(track);
                    if (sequencer.hasEnded())
                    {
                        if (!looping || time == 0)
                        {
                            stopAllVoicesAlt(-1006752466);
                            sequencer.reset();
                            return;
                        }

                        sequencer.rewindTo(eventTime);
                    }
                    break;
                }
            }

            track = sequencer.nextTrack();
            time = sequencer.trackTimes[track];
            eventTime = sequencer.trackNext(time);
        }

        playPosition = -1233161637 * track;
        playMarker = 1410211063 * time;
        nextEventTime = 749878934916230731L * eventTime;
    }

    /**
     * Changes a channel's program. Only when the new value differs from the current one does it
     * also clear the channel's releaseVoices row, so voices started under the old program are not
     * released by slot when the new program's notes start. Every caller in this class passes 26,
     * the only guard that does not throw.
     */
    void setProgram(int channel, int programId, byte guard)
    {
        try
        {
            if (programId != this.program[channel])
            {
                if (guard != 26)
                {
                    throw new IllegalStateException();
                }

                // The program is stored even when no patch with this key is cached; noteOn then
                // starts nothing on the channel until the patch is loaded.
                this.program[channel] = programId;

                for (int slot = 0; slot < 128; ++slot)
                {
                    if (guard != 26)
                    {
                        throw new IllegalStateException();
                    }

                    this.releaseVoices[channel][slot] = null;
                }
            }
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.z(" + ')');
        }
    }

    /**
     * Starts a note. It first releases any voice already on this channel and note. Then it either
     * glides an existing held voice, when channel bit 2 is set, or builds a new voice from the
     * patch for the channel's program. A guard of 1080292697 makes it return or throw at its
     * checks; the callers in this class pass other values.
     */
    void noteOn(int channel, int note, int velocity, int guard)
    {
        try
        {
            this.noteOff(channel, note, 64, -1360710204);
            // With bit 2 set, the first active voice on the channel that is still held takes the
            // new note, and no new voice starts.
            if (0 != (this.channelFlags[channel] & 2))
            {
                if (guard == 1080292697)
                {
                    return;
                }

                // The scan stops at the first matching voice, so when several voices are held only
                // the earliest in list order glides.
                for (Voice voice = (Voice) this.mixer.activeVoices.first(); null != voice; voice = (Voice) this.mixer.activeVoices.next())
                {
                    if (guard == 1080292697)
                    {
                        throw new IllegalStateException();
                    }

                    if (2058112329 * voice.channel == channel && -640872093 * voice.holdTimer < 0)
                    {
                        if (guard == 1080292697)
                        {
                            throw new IllegalStateException();
                        }

                        // The voice moves from its old note entry to the new one, so a later
                        // note-off for the new note finds it.
                        this.noteVoices[channel][voice.note * -312041949] = null;
                        this.noteVoices[channel][note] = voice;
                        // currentPitch is what the voice sounds now, including any glide already
                        // running. The base pitch then jumps by the note distance, 256 units per
                        // semitone, and pitchSpeed becomes the old sounding pitch minus the new
                        // base pitch. Example: moving from note 60 to 64 with no glide running
                        // raises pitch by 1024 and sets pitchSpeed to -1024; updateVoice then
                        // counts pitchStep down toward the new note.
                        int currentPitch = voice.pitch * -2005406763 + (-122291835 * voice.pitchSpeed * (voice.pitchStep * -1793878497) >> 12);
                        voice.pitch += 1615066493 * (note - -312041949 * voice.note << 8);
                        voice.pitchSpeed = 1799690061 * (currentPitch - voice.pitch * -2005406763);
                        voice.pitchStep = -1503793152;
                        // note is written last because the pitch change above reads the old note.
                        voice.note = note * -1404173941;
                        return;
                    }
                }
            }

            // No voice is created when the program has no cached patch or the patch has no sample
            // for this note. The note is then silent, and a later note-off finds nothing.
            Patch patch = (Patch) this.patchCache.lookup(this.program[channel]);
            if (null == patch)
            {
                return;
            }

            // The patch's samples, regions and per-region arrays are all indexed by note number,
            // so each note can map to its own sample and settings.
            Sample sample = patch.samples[note];
            if (null == sample)
            {
                return;
            }

            Voice voice = new Voice();
            // Channel, note and slot are stored on the voice so the release and update paths can
            // find its noteVoices and releaseVoices entries again.
            voice.channel = channel * -419023623;
            voice.patch = patch;
            voice.sample = sample;
            voice.region = patch.regions[note];
            voice.slot = patch.regionSlot[note] * 217588063;
            voice.note = note * -1404173941;
            // Gain grows with the square of velocity, scaled by the patch scale and the note's
            // region value; adding 1024 before the shift by 11 rounds to nearest.
            voice.gain = -131718767 * (1024 + -1953475717 * patch.scale * (velocity * velocity) * patch.regionB[note] >> 11);
            // Only the low byte of the region's velocity entry is kept; computeVoicePan uses it to
            // shape pan.
            voice.velocity = (patch.regionVel[note] & 0xff) * 869512607;
            // Pitch is kept in 1/256-semitone units: the note times 256 minus the low 15 bits of
            // the region offset. Example: note 69 with offset 15360 gives 2304, nine semitones
            // above pitch 0. The sign of regionOffset separately marks looping below, which is why
            // only its low 15 bits enter the pitch.
            voice.pitch = 1615066493 * ((note << 8) - (patch.regionOffset[note] & 0x7fff));
            // Envelope positions and indices start at zero, so every new voice begins at the first
            // breakpoint of each envelope.
            voice.ampA = 0;
            voice.ampB = 0;
            voice.envIndexA = 0;
            // The held checks elsewhere test holdTimer for below zero. noteOff and the other
            // release paths set it to 0, and updateVoice then advances it through envelopeB.
            voice.holdTimer = -1037891659;
            voice.envIndexB = 0;
            // With generalPurposeA at zero the source starts at the computed gain. Otherwise it
            // starts at gain 0, and updateVoiceVolume passes it a position derived from the sample
            // length and that controller.
            if (0 == generalPurposeA[channel])
            {
                if (guard == 1080292697)
                {
                    return;
                }
                // Pitch, gain and pan are computed from the voice fields assigned above, so those
                // assignments must come first.
                voice.source = ModelEffect.create(sample, computeVoicePitch(voice, -1719947868), computeVoiceGainD(voice, 1898303668), computeVoicePan(voice, 1147860247));
            }
            else
            {
                voice.source = ModelEffect.create(sample, computeVoicePitch(voice, -1946525820), 0, computeVoicePan(voice, 1147860247));
                boolean loopBack;
                if (patch.regionOffset[note] < 0)
                {
                    if (guard == 1080292697)
                    {
                        throw new IllegalStateException();
                    }

                    loopBack = true;
                }
                else
                {
                    loopBack = false;
                }

                updateVoiceVolume(voice, loopBack, (byte) 26);
            }

            if (patch.regionOffset[note] < 0)
            {
                if (guard == 1080292697)
                {
                    throw new IllegalStateException();
                }

                // A negative region offset makes the source loop, with a loop count of -1.
                voice.source.setLoopCount(-1);
            }

            // A region with a slot of 0 or more is exclusive within the channel. A still-held
            // voice in the same slot is unlinked from its note and moved into release before the
            // new voice takes the slot.
            if (-1551598945 * voice.slot >= 0)
            {
                if (guard == 1080292697)
                {
                    throw new IllegalStateException();
                }

                Voice previous = this.releaseVoices[channel][voice.slot * -1551598945];
                if (null != previous)
                {
                    if (guard == 1080292697)
                    {
                        throw new IllegalStateException();
                    }

                    if (previous.holdTimer * -640872093 < 0)
                    {
                        if (guard == 1080292697)
                        {
                            throw new IllegalStateException();
                        }

                        this.noteVoices[channel][previous.note * -312041949] = null;
                        // Setting holdTimer to 0 moves the previous voice into its release stage;
                        // it is not cut off.
                        previous.holdTimer = 0;
                    }
                }

                this.releaseVoices[channel][-1551598945 * voice.slot] = voice;
            }

            // The voice joins the mixer's active list, which the render path walks, and becomes
            // the voice noteOff finds for this note.
            this.mixer.activeVoices.add(voice);
            this.noteVoices[channel][note] = voice;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.u(" + ')');
        }
    }

    /**
     * Computes a sample position with 8 fractional bits as generalPurposeA/64 times the sample
     * length, so the 14-bit controller range spans just under one pass of the sample, and passes
     * it to source.setPan. Example: length 1000 and value 8192 give 128000, sample index 500.
     * Guards of 0 or below throw; callers in this class pass positive values.
     */
    void updateVoiceVolume(Voice voice, boolean loopBack, byte guard)
    {
        try
        {
            // length is the sample array's length; positions carry 8 fractional bits, so the end
            // of the sample is length × 256.
            int length = voice.sample.samples.length;
            int position;
            if (loopBack)
            {
                if (guard <= 0)
                {
                    throw new IllegalStateException();
                }

                // For a looped sample with loopBack set, the range covers the whole sample plus
                // the loop section once more. A position past the end is reflected back and the
                // source gets setMuted(true). Example: length 1000, loopStart 600 and value 12288
                // give 268800, past the end 256000, reflected to 243199.
                if (voice.sample.looped)
                {
                    if (guard <= 0)
                    {
                        throw new IllegalStateException();
                    }

                    position = (int) ((long) (length + length - voice.sample.loopStart) * this.generalPurposeA[2058112329 * voice.channel] >> 6);
                    int end = length << 8;
                    if (position >= end)
                    {
                        if (guard <= 0)
                        {
                            throw new IllegalStateException();
                        }

                        position = end + end - 1 - position;
                        voice.source.setMuted(true);
                    }
                }
                else
                {
                    // A sample without a loop uses the plain controller fraction of its length,
                    // the same as when loopBack is false.
                    position = (int) ((long) this.generalPurposeA[2058112329 * voice.channel] * length >> 6);
                }
            }
            else
            {
                position = (int) ((long) this.generalPurposeA[2058112329 * voice.channel] * length >> 6);
            }

            voice.source.setPan(position);
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.s(" + ')');
        }
    }

    /**
     * Ends a note. The voice for this channel and note is unlinked from noteVoices and normally
     * moves into release when holdTimer is set to 0. With channel bit 2 set, it is released only
     * if another voice on the channel is still held; otherwise it keeps sounding until
     * resetPortamento or a later slot or reset releases it. When no voice is mapped, it returns at
     * once.
     */
    void noteOff(int channel, int note, int velocity, int guard)
    {
        try
        {
            Voice voice = this.noteVoices[channel][note];
            if (null == voice)
            {
                if (guard != -1360710204)
                {
                    throw new IllegalStateException();
                }

                return;
            }

            // The entry is cleared first so that, with bit 2 set, a voice left sounding counts as
            // a left-over voice for resetPortamento.
            this.noteVoices[channel][note] = null;
            if (0 != (this.channelFlags[channel] & 2))
            {
                if (guard != -1360710204)
                {
                    throw new IllegalStateException();
                }

                for (Voice other = (Voice) this.mixer.activeVoices.consumeFirst(); null != other; other = (Voice) this.mixer.activeVoices.nextB())
                {
                    if (other.channel * 2058112329 == 2058112329 * voice.channel)
                    {
                        if (guard != -1360710204)
                        {
                            throw new IllegalStateException();
                        }

                        if (other.holdTimer * -640872093 < 0)
                        {
                            if (guard != -1360710204)
                            {
                                throw new IllegalStateException();
                            }

                            // The voice itself does not count; only a different held voice on the
                            // same channel lets it release.
                            if (voice != other)
                            {
                                voice.holdTimer = 0;
                                return;
                            }
                        }
                    }
                }
            }
            else
            {
                // Without bit 2, release always starts at note-off.
                voice.holdTimer = 0;
            }
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.i(" + ')');
        }
    }

    void onPolyPressure(int channel, int note, int pressure, byte guard)
    {
        try
        {
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.e(" + ')');
        }
    }

    void onChannelPressure(int channel, int pressure, byte guard)
    {
        try
        {
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.q(" + ')');
        }
    }

    /**
     * Stores the 14-bit bend; computeVoicePitch applies it at each voice's next update.
     */
    void onPitchBend(int channel, int value, byte guard)
    {
        try
        {
            this.pitchBend[channel] = value;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.ak(" + ')');
        }
    }

    /**
     * Cuts voices at once instead of letting them run their release. It handles the given channel,
     * or every channel when channel is negative. Each voice with a source gets setVolume with
     * Clock.rate / 100, has its source queued on mixer.pending when isFinished reports true, and
     * is silenced. Held voices are unlinked from noteVoices, and every matched voice is freed. All
     * callers in this class pass a guard below -192077021, which passes the guard checks.
     */
    void releaseChannelVoices(int channel, int guard)
    {
        try
        {
            for (Voice voice = (Voice) this.mixer.activeVoices.consumeFirst(); voice != null; voice = (Voice) this.mixer.activeVoices.nextB())
            {
                if (guard >= -192077021)
                {
                    throw new IllegalStateException();
                }

                // A negative channel matches every voice.
                if (channel >= 0)
                {
                    if (channel != voice.channel * 2058112329)
                    {
                        continue;
                    }

                    if (guard >= -192077021)
                    {
                        throw new IllegalStateException();
                    }
                }

                // setVolume, the pending queue and silence apply only to voices that still have a
                // source; voices without one are just unlinked and freed.
                if (null != voice.source)
                {
                    voice.source.setVolume(-1757337595 * Clock.rate / 100);
                    if (voice.source.isFinished())
                    {
                        if (guard >= -192077021)
                        {
                            throw new IllegalStateException();
                        }

                        this.mixer.pending.add(voice.source);
                    }

                    voice.silence((byte) -90);
                }

                if (-640872093 * voice.holdTimer < 0)
                {
                    if (guard >= -192077021)
                    {
                        return;
                    }

                    // Only held voices still own a noteVoices entry, because released voices were
                    // unlinked when they were released.
                    this.noteVoices[2058112329 * voice.channel][-312041949 * voice.note] = null;
                }

                voice.free();
            }
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.ah(" + ')');
        }
    }

    /**
     * Restores controller defaults for one channel, or for all sixteen when channel is negative.
     * resetPortamento and clearDataEntry run before channelFlags is cleared, because each acts
     * only while its flag bit is set; held glide voices are released and resetFlag cleared first.
     * A guard at or below -382739562 throws.
     */
    void resetChannel(int channel, int guard)
    {
        try
        {
            if (channel < 0)
            {
                if (guard <= -382739562)
                {
                    throw new IllegalStateException();
                }

                for (int index = 0; index < 16; ++index)
                {
                    if (guard <= -382739562)
                    {
                        throw new IllegalStateException();
                    }

                    resetChannel(index, 1009611157);
                }
            }
            else
            {
                // Defaults: volume 12800 (coarse 100), pan and pitch bend centred at 8192, full
                // expression 16383, no modulation and portamento time 8192.
                this.channelVolume[channel] = 12800;
                this.channelPan[channel] = 8192;
                this.channelExpression[channel] = 16383;
                this.pitchBend[channel] = 8192;
                this.modulation[channel] = 0;
                this.portamentoTime[channel] = 8192;
                // Called before channelFlags is cleared, since it releases voices only while bit 2
                // is still set.
                this.resetPortamento(channel, 469235246);
                this.clearDataEntry(channel, (byte) -85);
                this.channelFlags[channel] = 0;
                // 32767 is not 16384, so data entry is ignored until a parameter is selected
                // again; dataEntry itself goes back to 256.
                this.registeredParam[channel] = 32767;
                this.dataEntry[channel] = 256;
                this.generalPurposeA[channel] = 0;
                // Tuning goes through setFineTuningRaw so tuningRatio is refreshed together with
                // fineTuning.
                setFineTuningRaw(channel, 8192, (byte) 95);
            }
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.aw(" + ')');
        }
    }

    /**
     * Sets the channel's default program and current program through setFineTuningPlain; the bank
     * bits come from the value's upper bits.
     */
    public synchronized void setVolumeC(int channel, int value)
    {
        this.setFineTuningPlain(channel, value, -514758116);
    }

    /**
     * Full reset. It cuts every voice at once, restores all channels' controllers, and sets
     * program and bank back to programDefault. A guard of 1053835381 or more throws inside the
     * loops.
     */
    void stopAllVoicesAlt(int guard)
    {
        try
        {
            // Voices are cut before the controllers reset, so resetPortamento inside the reset
            // finds no voices left to release.
            releaseChannelVoices(-1, -2042760281);
            resetChannel(-1, 1228913045);

            for (int channel = 0; channel < 16; ++channel)
            {
                if (guard >= 1053835381)
                {
                    throw new IllegalStateException();
                }

                this.program[channel] = this.programDefault[channel];
            }

            for (int channel = 0; channel < 16; ++channel)
            {
                if (guard >= 1053835381)
                {
                    throw new IllegalStateException();
                }

                // The bank is the default with its program bits removed; the next program change
                // adds its own 7-bit number to it.
                this.bankSelect[channel] = this.programDefault[channel] & ~0x7f;
            }
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.au(" + ')');
        }
    }

    /**
     * While channel bit 2 is set, releases each voice on the channel that is still held although
     * its noteVoices entry is already null, which is how noteOff leaves voices sounding in that
     * mode. Callers pass 469235246, the only guard that neither throws nor returns.
     */
    void resetPortamento(int channel, int guard)
    {
        try
        {
            if (0 != (this.channelFlags[channel] & 2))
            {
                for (Voice voice = (Voice) this.mixer.activeVoices.consumeFirst(); null != voice; voice = (Voice) this.mixer.activeVoices.nextB())
                {
                    if (guard != 469235246)
                    {
                        throw new IllegalStateException();
                    }

                    if (voice.channel * 2058112329 == channel)
                    {
                        if (guard != 469235246)
                        {
                            throw new IllegalStateException();
                        }

                        // A null entry means the note-off already arrived; a voice still mapped
                        // under its note stays held.
                        if (this.noteVoices[channel][voice.note * -312041949] == null)
                        {
                            if (guard != 469235246)
                            {
                                throw new IllegalStateException();
                            }

                            if (-640872093 * voice.holdTimer < 0)
                            {
                                if (guard != 469235246)
                                {
                                    return;
                                }

                                voice.holdTimer = 0;
                            }
                        }
                    }
                }
            }
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.aq(" + ')');
        }
    }

    /**
     * While channel bit 4 is set, sets resetFlag to 0 on every active voice of the channel;
     * nothing happens while the bit is clear. Guards of 1 or more throw; callers in this class
     * pass negative values.
     */
    void clearDataEntry(int channel, byte guard)
    {
        try
        {
            if ((this.channelFlags[channel] & 4) != 0)
            {
                for (Voice voice = (Voice) this.mixer.activeVoices.consumeFirst(); voice != null; voice = (Voice) this.mixer.activeVoices.nextB())
                {
                    if (channel == 2058112329 * voice.channel)
                    {
                        if (guard >= 1)
                        {
                            throw new IllegalStateException();
                        }

                        voice.resetFlag = 0;
                    }
                }
            }
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.am(" + ')');
        }
    }

    /**
     * Computes the same position as updateVoiceVolume, without guard checks.
     */
    void applyVoiceVolumeA(Voice voice, boolean loopBack)
    {
        int length = voice.sample.samples.length;
        int position;
        if (loopBack && voice.sample.looped)
        {
            position = (int) ((long) (length + length - voice.sample.loopStart) * this.generalPurposeA[2058112329 * voice.channel] >> 6);
            int end = length << 8;
            if (position >= end)
            {
                position = end + end - 1 - position;
                voice.source.setMuted(true);
            }
        }
        else
        {
            position = (int) ((long) this.generalPurposeA[2058112329 * voice.channel] * length >> 6);
        }

        voice.source.setPan(position);
    }

    /**
     * Sets the channel's default program and current program through setFineTuningPlain, wrapping
     * any runtime failure.
     */
    public synchronized void startNoteAlt(int channel, int value, int unused)
    {
        try
        {
            setFineTuningPlain(channel, value, 1493050340);
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.b(" + ')');
        }
    }

    /**
     * Follows the same note-start steps as noteOn: it releases the same note, then glides a held
     * voice or builds a new one.
     */
    void startNote(int channel, int note, int velocity)
    {
        this.noteOff(channel, note, 1743650332, -1360710204);
        if (0 != (channelFlags[channel] & 2))
        {
            for (Voice voice = (Voice) mixer.activeVoices.first(); null != voice; voice = (Voice) mixer.activeVoices.next())
            {
                if (2058112329 * voice.channel == channel && -390671212 * voice.holdTimer < 0)
                {
                    noteVoices[channel][voice.note * -1269659073] = null;
                    noteVoices[channel][note] = voice;
                    int currentPitch = voice.pitch * -2005406763 + (653093066 * voice.pitchSpeed * (voice.pitchStep * -440727705) >> 12);
                    voice.pitch += 1521423531 * (note - -312041949 * voice.note << 8);
                    voice.pitchSpeed = 1799690061 * (currentPitch - voice.pitch * -2005406763);
                    voice.pitchStep = -1820419052;
                    voice.note = note * -1046673663;
                    return;
                }
            }
        }

        Patch patch = (Patch) this.patchCache.lookup(this.program[channel]);
        if (null == patch)
        {
            return;
        }

        Sample sample = patch.samples[note];
        if (null == sample)
        {
            return;
        }

        Voice voice = new Voice();
        voice.channel = channel * 2137054004;
        voice.patch = patch;
        voice.sample = sample;
        voice.region = patch.regions[note];
        voice.slot = patch.regionSlot[note] * 27426876;
        voice.note = note * -2054702552;
        voice.gain = -288532322 * (-1287082658 + 852097272 * patch.scale * (velocity * velocity) * patch.regionB[note] >> 11);
        voice.velocity = (patch.regionVel[note] & 0x326f8522) * 1323808528;
        voice.pitch = 820408306 * ((note << 8) - (patch.regionOffset[note] & 0x7fff));
        voice.ampA = 0;
        voice.ampB = 0;
        voice.envIndexA = 0;
        voice.holdTimer = -1037891659;
        voice.envIndexB = 0;
        if (0 == generalPurposeA[channel])
        {
            voice.source = ModelEffect.create(sample, computeVoicePitch(voice, -1778215745), computeVoiceGainD(voice, 2037740586), computeVoicePan(voice, 1147860247));
        }
        else
        {
            voice.source = ModelEffect.create(sample, computeVoicePitch(voice, -1965999577), 0, computeVoicePan(voice, 1147860247));
            updateVoiceVolume(voice, patch.regionOffset[note] < 0, (byte) 71);
        }

        if (patch.regionOffset[note] < 0)
        {
            voice.source.setLoopCount(-1);
        }

        if (-1551598945 * voice.slot >= 0)
        {
            Voice previous = releaseVoices[channel][voice.slot * -847173633];
            if (null != previous && previous.holdTimer * -640872093 < 0)
            {
                noteVoices[channel][previous.note * -312041949] = null;
                previous.holdTimer = 0;
            }

            releaseVoices[channel][-1551598945 * voice.slot] = voice;
        }

        mixer.activeVoices.add(voice);
        noteVoices[channel][note] = voice;
    }

    /**
     * Cuts voices at once, like releaseChannelVoices, for one channel or for all when channel is
     * negative, without guard checks.
     */
    void releaseAllChannels(int channel)
    {
        for (Voice voice = (Voice) this.mixer.activeVoices.consumeFirst(); voice != null; voice = (Voice) this.mixer.activeVoices.nextB())
        {
            if (channel < 0 || channel == voice.channel * 2058112329)
            {
                if (null != voice.source)
                {
                    voice.source.setVolume(-1757337595 * Clock.rate / 100);
                    if (voice.source.isFinished())
                    {
                        this.mixer.pending.add(voice.source);
                    }

                    voice.silence((byte) -83);
                }

                if (-640872093 * voice.holdTimer < 0)
                {
                    this.noteVoices[629594540 * voice.channel][789962258 * voice.note] = null;
                }

                voice.free();
            }
        }
    }

    /**
     * Shapes the channel pan with the voice's velocity byte. Left of centre, pan is scaled by
     * velocity/64; from centre on, the distance from 16384 is scaled by (128 − velocity)/64. A
     * byte of 64 keeps pan unchanged, and both halves meet at 8192. Example: with a byte of 32,
     * pan 4096 gives 2048 and pan 12288 gives 10240.
     */
    int computeVoicePan(Voice voice, int guard)
    {
        try
        {
            int pan = this.channelPan[2058112329 * voice.channel];
            if (pan < 8192)
            {
                return pan * (-1840896417 * voice.velocity) + 32 >> 6;
            }

            return 16384 - (32 + (128 - -1840896417 * voice.velocity) * (16384 - pan) >> 6);
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.al(" + ')');
        }
    }

    @Override
    protected synchronized SoundSink getOutput()
    {
        try
        {
            return this.mixer;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.c(" + ')');
        }
    }

    @Override
    protected synchronized SoundSink getDelegate()
    {
        try
        {
            return null;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.x(" + ')');
        }
    }

    /**
     * Returns the master volume as computeVoiceGainD reads it.
     */
    public int getVolume(int guard)
    {
        try
        {
            return -291802143 * this.masterVolume;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.y(" + ')');
        }
    }

    /**
     * Fills count samples while keeping events sample-accurate. Each step either finds the next
     * event beyond the block, advances sampleCounter to the block end and leaves the loop, or
     * mixes up to the event, runs processUntilSync and repeats while the sequencer has more.
     * Whatever remains is mixed at the end with no further events.
     */
    @Override
    protected synchronized void renderSamples(int[] buffer, int offset, int count)
    {
        try
        {
            if (this.sequencer.hasMore())
            {
                // tickScale is sequence time per output sample, tickRate × outputRate /
                // Clock.rate, computed once per call.
                int tickScale = sequencer.tickRate * (-814002309 * outputRate) / (Clock.rate * -1757337595);

                do
                {
                    long target = (long) count * (long) tickScale + sampleCounter * -3089482019728709933L;
                    // An event exactly at the block end is left for the next call: sampleCounter
                    // moves to the end and the remaining samples are mixed below.
                    if (-5124140268328195229L * nextEventTime - target >= 0L)
                    {
                        sampleCounter = -6203112688796163749L * target;
                        break;
                    }

                    // Rounding up makes the chunk end at the first sample boundary at or after the
                    // event. Example: tickScale 10, sampleCounter 0, event at 25 and count 100
                    // give chunk 3; sampleCounter becomes 30 and 97 samples remain. Because the
                    // event lies before the block end, chunk never exceeds count.
                    int chunk = (int) ((nextEventTime * -5124140268328195229L - -3089482019728709933L * sampleCounter + (long) tickScale - 1L) / (long) tickScale);
                    sampleCounter += -6203112688796163749L * ((long) chunk * (long) tickScale);
                    this.mixer.mixInto(buffer, offset, chunk);
                    offset += chunk;
                    count -= chunk;
                    // Events are applied after their chunk is mixed, so new notes and controller
                    // values affect only the samples that follow.
                    this.processUntilSync((short) -1180);
                }
                while (this.sequencer.hasMore());
            }

            // After the sequencer runs out, or after the event loop breaks, the rest of the block
            // is mixed in one call.
            this.mixer.mixInto(buffer, offset, count);
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.t(" + ')');
        }
    }

    /**
     * Advances playback by count samples without producing output. It uses the same chunking as
     * renderSamples, with mixer.advance in place of mixInto, so events still fire at their times.
     */
    @Override
    protected synchronized void skipSamples(int count)
    {
        try
        {
            if (this.sequencer.hasMore())
            {
                int tickScale = sequencer.tickRate * (outputRate * -814002309) / (Clock.rate * -1757337595);

                do
                {
                    long target = (long) count * (long) tickScale + -3089482019728709933L * sampleCounter;

                    if (nextEventTime * -5124140268328195229L - target >= 0L)
                    {
                        sampleCounter = target * -6203112688796163749L;
                        break;
                    }

                    int chunk = (int) ((nextEventTime * -5124140268328195229L - -3089482019728709933L * sampleCounter + (long) tickScale - 1L) / (long) tickScale);
                    sampleCounter += -6203112688796163749L * ((long) chunk * (long) tickScale);
                    this.mixer.advance(chunk);
                    count -= chunk;
                    this.processUntilSync((short) -5457);
                }
                while (this.sequencer.hasMore());
            }

            this.mixer.advance(count);
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.p(" + ')');
        }
    }

    /**
     * Applies every event due at the saved play time. The inner loop reads entries from the
     * current track while that track's pending time equals the current time. The outer loop asks
     * the sequencer for the next track and continues while its time still equals playMarker, so
     * all tracks sharing the time are handled in one call. Callers pass guards other than 339, the
     * only value that throws or returns early.
     */
    void processUntilSync(short guard)
    {
        try
        {
            // Local copies of the saved track, time and event time are used during the pass and
            // written back at the end.
            int track = playPosition * -284398125;
            int time = -851352377 * playMarker;
            long eventTime = nextEventTime * -5124140268328195229L;

            // playMarker is not changed during the pass, so the outer loop ends at the first track
            // whose time differs from the starting time.
            while (playMarker * -851352377 == time)
            {
                // Each track is read until its pending time moves past the current time.
                while (sequencer.trackTimes[track] == time)
                {
                    if (guard == 339)
                    {
                        throw new IllegalStateException();
                    }

                    sequencer.stepTrack(track);
                    int event = sequencer.readEvent(track);
                    // Entries with bit 7 set reach handleMidiMessage; after any non-sync entry the
                    // track moves on to its next entry.
                    if (event != 1)
                    {
                        if (0 != (event & 128))
                        {
                            handleMidiMessage(event, -1650782834);
                        }

                        sequencer.advanceEvent(track);
                        sequencer.refreshTrack(track);
                    }
                    else
                    {
                        if (guard == 339)
                        {
                            throw new IllegalStateException();
                        }

                        sequencer.consumeSync();
                        sequencer.refreshTrack(track);
                        // At the end of data, the sequence rewinds to the saved event time only
                        // when looping and the time is not 0. Otherwise it falls through to cut
                        // all voices, restore defaults, reset the sequencer and return without
                        // saving the play fields.
                        if (sequencer.hasEnded())
                        {
                            if (looping)
                            {
                                if (guard == 339)
                                {
                                    return;
                                }

                                if (time != 0)
                                {
                                    if (guard == 339)
                                    {
                                        throw new IllegalStateException();
                                    }

                                    // rewindTo receives the event time derived at the start of
                                    // this time step; the break then returns to the outer loop to
                                    // pick the next track.
                                    sequencer.rewindTo(eventTime);
                                    break;
                                }
                            }

                            stopAllVoicesAlt(-1216429341);
                            sequencer.reset();
                            return;
                        }

                        if (guard == 339)
                        {
                            throw new IllegalStateException();
                        }
                        break;
                    }
                }

                // After a track is done, the sequencer names the next track; that track's time and
                // derived event time become the values saved below.
                track = sequencer.nextTrack();
                time = sequencer.trackTimes[track];
                eventTime = sequencer.trackNext(time);
            }

            playPosition = -1233161637 * track;
            playMarker = 1410211063 * time;
            nextEventTime = 749878934916230731L * eventTime;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.aj(" + ')');
        }
    }

    int computeVoiceRate(Voice voice)
    {
        int pan = this.channelPan[2058112329 * voice.channel];
        if (pan < -765477415)
        {
            return pan * (-1840896417 * voice.velocity) + 32 >> 6;
        }

        return 955964319 - (32 + (128 - -1840896417 * voice.velocity) * (-265189514 - pan) >> 6);
    }

    /**
     * Advances one voice by one mixer step and returns true when the voice is done. A released
     * voice whose source is missing or reports isReady is freed at once. Otherwise the glide step
     * shrinks, pitch is refreshed, vibrato and envelope positions advance, and the voice ends when
     * envelopeA reaches a final zero level or envelopeB reaches its last point. A live voice gets
     * fresh gain and pan. Guards of 1800205475 or less throw.
     */
    boolean updateVoice(Voice voice, int[] buffer, int offset, int count, int guard)
    {
        try
        {
            // envelopeEnd is recomputed from Clock.rate / 100 on every update and is the first
            // argument setVolume and setGain receive below.
            voice.envelopeEnd = 1499337003 * (Clock.rate * -1757337595 / 100);
            label136:
            {
                if (-640872093 * voice.holdTimer >= 0)
                {
                    if (null != voice.source)
                    {
                        if (guard <= 1800205475)
                        {
                            throw new IllegalStateException();
                        }

                        // A released voice whose source is not ready yet keeps updating instead of
                        // being dropped.
                        if (!voice.source.isReady())
                        {
                            break label136;
                        }

                        if (guard <= 1800205475)
                        {
                            throw new IllegalStateException();
                        }
                    }

                    voice.silence((byte) -29);
                    voice.free();
                    // The slot entry is cleared only while this voice still owns it, so a newer
                    // voice in the same slot keeps its entry.
                    if (-1551598945 * voice.slot > 0)
                    {
                        if (guard <= 1800205475)
                        {
                            throw new IllegalStateException();
                        }

                        if (releaseVoices[voice.channel * 2058112329][voice.slot * -1551598945] == voice)
                        {
                            if (guard <= 1800205475)
                            {
                                throw new IllegalStateException();
                            }

                            releaseVoices[voice.channel * 2058112329][-1551598945 * voice.slot] = null;
                        }
                    }

                    return true;
                }
            }

            // Each update lowers the glide step by 16 × 2^(portamentoTime/2032), rounded and
            // clamped at 0. Example: the reset value 8192 removes about 262 per update, and
            // portamento time 0 removes 16.
            int step = -1793878497 * voice.pitchStep;
            if (step > 0)
            {
                if (guard <= 1800205475)
                {
                    throw new IllegalStateException();
                }

                int remaining = step - (int) (16.0 * Math.pow(2.0, this.portamentoTime[voice.channel * 2058112329] * 0.0004921259842519685) + 0.5);
                if (remaining < 0)
                {
                    remaining = 0;
                }

                voice.pitchStep = -477469217 * remaining;
            }

            // Pitch is set on every update, so bend, glide and vibrato changes are heard at once.
            voice.source.setPitch(computeVoicePitch(voice, -2032775205));
            PatchRegion region = voice.region;
            boolean finished = false;
            // phase advances by the region's vibratoDepth and sets the vibrato speed in
            // computeVoicePitch; timerA drives the vibrato delay ramp there.
            voice.timerA -= 1221987079;
            voice.phase += 2089042567 * region.vibratoDepth;
            // rate makes envelopes faster for higher notes: (note − 60) × 256 plus the current
            // glide term, divided by 196608. Steps are 128 × 2^(regionRate × rate). Example: note
            // 72 with no glide gives rate 1/64, so a region rate of 64 doubles the step from 128
            // to 256.
            double rate = 5.086263020833333e-06
                    * ((voice.note * -312041949 - 60 << 8) + (voice.pitchSpeed * -122291835 * (-1793878497 * voice.pitchStep) >> 12));
            // Attenuation advances ampA, which computeVoiceGainD turns into an exponential
            // fall-off.
            if (region.attenuation * -446918451 > 0)
            {
                if (guard <= 1800205475)
                {
                    throw new IllegalStateException();
                }

                // A positive ampRate makes the step depend on rate; otherwise a fixed step is
                // added.
                if (973490821 * region.ampRate > 0)
                {
                    if (guard <= 1800205475)
                    {
                        throw new IllegalStateException();
                    }

                    voice.ampA += (int) (128.0 * Math.pow(2.0, 973490821 * region.ampRate * rate) + 0.5) * -1263187597;
                }
                else
                {
                    voice.ampA += 1520744832;
                }
            }

            if (region.envelopeA != null)
            {
                if (guard <= 1800205475)
                {
                    throw new IllegalStateException();
                }

                // The gain envelope position ampB moves the same way: a rate-dependent step with a
                // positive gainRate and a fixed step otherwise.
                if (1118957617 * region.gainRate > 0)
                {
                    if (guard <= 1800205475)
                    {
                        throw new IllegalStateException();
                    }

                    voice.ampB += (int) (128.0 * Math.pow(2.0, 1118957617 * region.gainRate * rate) + 0.5) * 826072475;
                }
                else
                {
                    voice.ampB -= 1636905600;
                }

                // envelopeA holds pairs of position and level bytes. The index moves on while ampB
                // is past the next pair's position × 256, and it stops at the last pair.
                while (voice.envIndexA * 1673885851 < region.envelopeA.length - 2
                        && voice.ampB * -2058207085 > (region.envelopeA[2 + 1673885851 * voice.envIndexA] & 0xff) << 8)
                {
                    voice.envIndexA -= 1895605466;
                }

                // Reaching the last pair with a level of 0 ends the voice.
                if (region.envelopeA.length - 2 == voice.envIndexA * 1673885851)
                {
                    if (guard <= 1800205475)
                    {
                        throw new IllegalStateException();
                    }

                    if (0 == region.envelopeA[1 + voice.envIndexA * 1673885851])
                    {
                        finished = true;
                    }
                }
            }

            label94:
            {
                // The release envelope advances only for a released voice whose channel has
                // sustain bit 1 off and which is not the current owner of its slot. While any of
                // these fails, holdTimer stays where it is.
                if (-640872093 * voice.holdTimer >= 0)
                {
                    if (guard <= 1800205475)
                    {
                        throw new IllegalStateException();
                    }

                    if (region.envelopeB != null)
                    {
                        if (guard <= 1800205475)
                        {
                            throw new IllegalStateException();
                        }

                        if ((this.channelFlags[2058112329 * voice.channel] & 1) == 0)
                        {
                            if (guard <= 1800205475)
                            {
                                throw new IllegalStateException();
                            }

                            // A slot owner does not step its release until a newer voice takes its
                            // slot.
                            if (voice.slot * -1551598945 >= 0)
                            {
                                if (guard <= 1800205475)
                                {
                                    throw new IllegalStateException();
                                }

                                if (releaseVoices[voice.channel * 2058112329][voice.slot * -1551598945] == voice)
                                {
                                    break label94;
                                }

                                if (guard <= 1800205475)
                                {
                                    throw new IllegalStateException();
                                }
                            }

                            // releaseRate scales the release speed the same way ampRate scales
                            // attenuation.
                            if (-1747297977 * region.releaseRate > 0)
                            {
                                if (guard <= 1800205475)
                                {
                                    throw new IllegalStateException();
                                }

                                voice.holdTimer += (int) (128.0 * Math.pow(2.0, rate * (-1747297977 * region.releaseRate)) + 0.5) * 1037891659;
                            }
                            else
                            {
                                voice.holdTimer -= 293853824;
                            }

                            // envelopeB uses the same pair layout as envelopeA, with holdTimer as
                            // the position.
                            while (voice.envIndexB * 1096201011 < region.envelopeB.length - 2)
                            {
                                if (guard <= 1800205475)
                                {
                                    throw new IllegalStateException();
                                }

                                if (-640872093 * voice.holdTimer <= (region.envelopeB[1096201011 * voice.envIndexB + 2] & 0xff) << 8)
                                {
                                    break;
                                }

                                voice.envIndexB -= 1122959370;
                            }

                            // Reaching the last pair of envelopeB ends the voice, whatever that
                            // pair's level is.
                            if (1096201011 * voice.envIndexB == region.envelopeB.length - 2)
                            {
                                if (guard <= 1800205475)
                                {
                                    throw new IllegalStateException();
                                }

                                finished = true;
                            }
                        }
                    }
                }
            }

            // An ending voice mixes its last count samples into the buffer here, and a source that
            // reports isFinished is queued on mixer.pending before the voice is silenced.
            if (finished)
            {
                if (guard <= 1800205475)
                {
                    throw new IllegalStateException();
                }

                voice.source.setVolume(voice.envelopeEnd * 1613112707);
                if (buffer != null)
                {
                    if (guard <= 1800205475)
                    {
                        throw new IllegalStateException();
                    }

                    voice.source.mixInto(buffer, offset, count);
                }
                else
                {
                    // With no buffer, the remaining samples are skipped, which keeps the source in
                    // step during skipSamples.
                    voice.source.advance(count);
                }

                if (voice.source.isFinished())
                {
                    if (guard <= 1800205475)
                    {
                        throw new IllegalStateException();
                    }

                    mixer.pending.add(voice.source);
                }

                voice.silence((byte) -17);
                // A voice that ended while still held is silenced but is neither freed nor removed
                // from its slot here.
                if (-640872093 * voice.holdTimer >= 0)
                {
                    voice.free();
                    if (-1551598945 * voice.slot > 0 && voice == releaseVoices[voice.channel * 2058112329][voice.slot * -1551598945])
                    {
                        if (guard <= 1800205475)
                        {
                            throw new IllegalStateException();
                        }

                        releaseVoices[voice.channel * 2058112329][voice.slot * -1551598945] = null;
                    }
                }

                return true;
            }
            else
            {
                // A live voice gets envelopeEnd, the current gain and the current pan on each
                // update, so controller changes take effect within one step.
                voice.source.setGain(1613112707 * voice.envelopeEnd, computeVoiceGainD(voice, 1800805237), computeVoicePan(voice, 1147860247));
                return false;
            }
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.ai(" + ')');
        }
    }

    /**
     * Returns true when the voice has no source, after freeing it and clearing its slot if it has
     * been released; a voice with a source returns false. Any guard other than 1653346272 throws
     * on the no-source path.
     */
    boolean releaseVoiceIfFinished(Voice voice, int guard)
    {
        try
        {
            if (null == voice.source)
            {
                if (guard != 1653346272)
                {
                    throw new IllegalStateException();
                }

                if (-640872093 * voice.holdTimer >= 0)
                {
                    if (guard != 1653346272)
                    {
                        throw new IllegalStateException();
                    }

                    voice.free();
                    if (voice.slot * -1551598945 > 0)
                    {
                        if (guard != 1653346272)
                        {
                            throw new IllegalStateException();
                        }

                        if (releaseVoices[voice.channel * 2058112329][voice.slot * -1551598945] == voice)
                        {
                            if (guard != 1653346272)
                            {
                                throw new IllegalStateException();
                            }

                            releaseVoices[2058112329 * voice.channel][voice.slot * -1551598945] = null;
                        }
                    }
                }

                return true;
            }
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.ae(" + ')');
        }

        return false;
    }

    @Override
    protected synchronized SoundSink getOutputB()
    {
        return this.mixer;
    }

    boolean isVoiceFinished(Voice voice)
    {
        if (null == voice.source)
        {
            if (-640872093 * voice.holdTimer >= 0)
            {
                voice.free();
                if (voice.slot * -1356734244 > 0 && releaseVoices[voice.channel * 2058112329][voice.slot * -477480939] == voice)
                {
                    releaseVoices[-595066066 * voice.channel][voice.slot * -1551598945] = null;
                }
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    protected synchronized int getPolyphony()
    {
        return 0;
    }

    @Override
    protected synchronized SoundSink getOutputC()
    {
        return this.mixer;
    }

    @Override
    protected synchronized void skipSamplesLocked(int count)
    {
        if (this.sequencer.hasMore())
        {
            int tickScale = sequencer.tickRate * (outputRate * 1165933160) / (Clock.rate * -1757337595);

            do
            {
                long target = (long) count * (long) tickScale + -3089482019728709933L * sampleCounter;
                if (nextEventTime * -5124140268328195229L - target >= 0L)
                {
                    sampleCounter = target * -6203112688796163749L;
                    break;
                }

                int chunk = (int) ((nextEventTime * -5124140268328195229L - -3089482019728709933L * sampleCounter + (long) tickScale - 1L) / (long) tickScale);
                sampleCounter += -6203112688796163749L * ((long) chunk * (long) tickScale);
                mixer.advance(chunk);
                count -= chunk;
                processUntilSync((short) -13209);
            }
            while (this.sequencer.hasMore());
        }

        mixer.advance(count);
    }

    /**
     * Uses the same block splitting as renderSamples, without the exception wrapper.
     */
    @Override
    protected synchronized void renderSamplesLocked(int[] buffer, int offset, int count)
    {
        if (this.sequencer.hasMore())
        {
            int tickScale = sequencer.tickRate * (-814002309 * outputRate) / (Clock.rate * -1757337595);

            do
            {
                long target = (long) count * (long) tickScale + sampleCounter * -3089482019728709933L;
                if (-5124140268328195229L * nextEventTime - target >= 0L)
                {
                    sampleCounter = -6203112688796163749L * target;
                    break;
                }

                int chunk = (int) ((nextEventTime * -5124140268328195229L - -3089482019728709933L * sampleCounter + (long) tickScale - 1L) / (long) tickScale);
                sampleCounter += -6203112688796163749L * ((long) chunk * (long) tickScale);
                this.mixer.mixInto(buffer, offset, chunk);
                offset += chunk;
                count -= chunk;
                this.processUntilSync((short) -7190);
            }
            while (this.sequencer.hasMore());
        }

        this.mixer.mixInto(buffer, offset, count);
    }

    void setProgramMasked(int channel, int value)
    {
        programDefault[channel] = value;
        bankSelect[channel] = value & 0xc7630cd4;
        setProgram(channel, value, (byte) 26);
    }

    public synchronized void setMasterVolumeA(int volume)
    {
        masterVolume = volume * -575139807;
    }

    /**
     * Sets the program that stopAllVoicesAlt restores and the current program; the bank takes the
     * value with its low seven bits cleared. Example: 16389 gives bank 16384 and program 16389.
     */
    void setProgramDefault(int channel, int value)
    {
        programDefault[channel] = value;
        bankSelect[channel] = value & ~0x7f;
        setProgram(channel, value, (byte) 26);
    }

    public synchronized void setMasterVolumeB(int volume)
    {
        masterVolume = volume * -1419331887;
    }

    public synchronized void setMasterVolumeC(int volume)
    {
        masterVolume = volume * -575139807;
    }

    public int getVolumeB()
    {
        return -291802143 * masterVolume;
    }

    /**
     * Performs the same per-step voice update as updateVoice, with its checks folded into single
     * conditions and no guard.
     */
    boolean updateVoiceB(Voice voice, int[] buffer, int offset, int count)
    {
        voice.envelopeEnd = 1499337003 * (Clock.rate * -1757337595 / 100);
        // Released voices with no source or a ready source are freed at once, as in updateVoice.
        if (-640872093 * voice.holdTimer >= 0 && (null == voice.source || voice.source.isReady()))
        {
            voice.silence((byte) -93);
            voice.free();
            if (-1551598945 * voice.slot > 0 && releaseVoices[voice.channel * 2058112329][voice.slot * -1551598945] == voice)
            {
                releaseVoices[voice.channel * 2058112329][-1551598945 * voice.slot] = null;
            }

            return true;
        }

        int step = -1793878497 * voice.pitchStep;
        if (step > 0)
        {
            int remaining = step - (int) (16.0 * Math.pow(2.0, portamentoTime[voice.channel * 2058112329] * 0.0004921259842519685) + 0.5);
            if (remaining < 0)
            {
                remaining = 0;
            }

            voice.pitchStep = -477469217 * remaining;
        }

        voice.source.setPitch(computeVoicePitch(voice, -1979382492));
        PatchRegion region = voice.region;
        boolean finished = false;
        voice.timerA -= 1221987079;
        voice.phase += 2089042567 * region.vibratoDepth;
        double rate = 5.086263020833333e-06
                * ((voice.note * -312041949 - 60 << 8) + (voice.pitchSpeed * -122291835 * (-1793878497 * voice.pitchStep) >> 12));
        if (region.attenuation * -446918451 > 0)
        {
            if (973490821 * region.ampRate > 0)
            {
                voice.ampA += (int) (128.0 * Math.pow(2.0, 973490821 * region.ampRate * rate) + 0.5) * -1263187597;
            }
            else
            {
                voice.ampA += 1520744832;
            }
        }

        if (region.envelopeA != null)
        {
            if (1118957617 * region.gainRate > 0)
            {
                voice.ampB += (int) (128.0 * Math.pow(2.0, 1118957617 * region.gainRate * rate) + 0.5) * 826072475;
            }
            else
            {
                voice.ampB -= 1636905600;
            }

            while (voice.envIndexA * 1673885851 < region.envelopeA.length - 2
                    && voice.ampB * -2058207085 > (region.envelopeA[2 + 1673885851 * voice.envIndexA] & 0xff) << 8)
            {
                voice.envIndexA -= 1895605466;
            }

            if (region.envelopeA.length - 2 == voice.envIndexA * 1673885851 && 0 == region.envelopeA[1 + voice.envIndexA * 1673885851])
            {
                finished = true;
            }
        }

        // The release conditions match updateVoice: released, envelopeB present, sustain bit 1
        // off, and not the current slot owner.
        if (-640872093 * voice.holdTimer >= 0 && region.envelopeB != null && (channelFlags[2058112329 * voice.channel] & 1) == 0
                && (voice.slot * -1551598945 < 0 || releaseVoices[voice.channel * 2058112329][voice.slot * -1551598945] != voice))
        {
            if (-1747297977 * region.releaseRate > 0)
            {
                voice.holdTimer += (int) (128.0 * Math.pow(2.0, rate * (-1747297977 * region.releaseRate)) + 0.5) * 1037891659;
            }
            else
            {
                voice.holdTimer -= 293853824;
            }

            while (voice.envIndexB * 1096201011 < region.envelopeB.length - 2
                    && -640872093 * voice.holdTimer > (region.envelopeB[1096201011 * voice.envIndexB + 2] & 0xff) << 8)
            {
                voice.envIndexB -= 1122959370;
            }

            if (1096201011 * voice.envIndexB == region.envelopeB.length - 2)
            {
                finished = true;
            }
        }

        if (finished)
        {
            voice.source.setVolume(voice.envelopeEnd * 1613112707);
            if (buffer != null)
            {
                voice.source.mixInto(buffer, offset, count);
            }
            else
            {
                voice.source.advance(count);
            }

            if (voice.source.isFinished())
            {
                mixer.pending.add(voice.source);
            }

            voice.silence((byte) -113);
            if (-640872093 * voice.holdTimer >= 0)
            {
                voice.free();
                if (-1551598945 * voice.slot > 0 && voice == releaseVoices[voice.channel * 2058112329][voice.slot * -1551598945])
                {
                    releaseVoices[voice.channel * 2058112329][voice.slot * -1551598945] = null;
                }
            }

            return true;
        }

        voice.source.setGain(1613112707 * voice.envelopeEnd, computeVoiceGainD(voice, 1760963601), computeVoicePan(voice, 1147860247));
        return false;
    }

    /**
     * Restarts with a new sequence the same way loadSequence does, without the guard or exception
     * wrapper.
     */
    synchronized void loadSequenceB(Sequence sequence, boolean loop)
    {
        this.resetSynth(724905750);
        this.sequencer.load(sequence.data);
        this.looping = loop;
        this.sampleCounter = 0L;
        int trackCount = this.sequencer.trackCount();

        for (int track = 0; track < trackCount; ++track)
        {
            this.sequencer.stepTrack(track);
            this.sequencer.advanceEvent(track);
            this.sequencer.refreshTrack(track);
        }

        this.playPosition = this.sequencer.nextTrack() * -1233161637;
        this.playMarker = 1410211063 * this.sequencer.trackTimes[-284398125 * this.playPosition];
        this.nextEventTime = this.sequencer.trackNext(-851352377 * this.playMarker) * 749878934916230731L;
    }

    @Override
    protected synchronized int getPolyphonyB()
    {
        return 0;
    }

    /**
     * Calls stop on every cached patch, like stopAllVoices without its guard.
     */
    synchronized void stopAllVoicesB()
    {
        for (Patch patch = (Patch) this.patchCache.first(); null != patch; patch = (Patch) this.patchCache.next())
        {
            patch.stop(-2056965921);
        }
    }

    synchronized void stopAllVoicesC()
    {
        for (Patch patch = (Patch) this.patchCache.first(); null != patch; patch = (Patch) this.patchCache.next())
        {
            patch.stop(-1996059094);
        }
    }

    synchronized void stopAllVoicesD()
    {
        for (Patch patch = (Patch) this.patchCache.first(); null != patch; patch = (Patch) this.patchCache.next())
        {
            patch.stop(-2005274495);
        }
    }

    synchronized void stopAllVoicesE()
    {
        for (Patch patch = (Patch) this.patchCache.first(); null != patch; patch = (Patch) this.patchCache.next())
        {
            patch.stop(-1815925248);
        }
    }

    synchronized void stopAllVoicesF()
    {
        for (Patch patch = (Patch) this.patchCache.first(); null != patch; patch = (Patch) this.patchCache.next())
        {
            patch.stop(-1806152981);
        }
    }

    /**
     * Calls reset on every cached patch, like updateAllVoices without its guard.
     */
    public synchronized void updateAllVoicesA()
    {
        for (Patch patch = (Patch) this.patchCache.first(); null != patch; patch = (Patch) this.patchCache.next())
        {
            patch.reset();
        }
    }

    public synchronized void updateAllVoicesB()
    {
        for (Patch patch = (Patch) this.patchCache.first(); null != patch; patch = (Patch) this.patchCache.next())
        {
            patch.reset();
        }
    }

    public synchronized void updateAllVoicesC()
    {
        for (Patch patch = (Patch) this.patchCache.first(); null != patch; patch = (Patch) this.patchCache.next())
        {
            patch.reset();
        }
    }

    /**
     * Resets the sequencer, then cuts every voice and restores channel and program defaults;
     * loadSequence calls it first. The guard argument is not checked.
     */
    public synchronized void resetSynth(int guard)
    {
        try
        {
            sequencer.reset();
            stopAllVoicesAlt(-2012681039);
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.a(" + ')');
        }
    }

    public synchronized void resetPlaybackB()
    {
        sequencer.reset();
        stopAllVoicesAlt(-1484110457);
    }

    public int getVolumeC()
    {
        return -291802143 * masterVolume;
    }

    synchronized boolean loadInstrumentsB(Sequence sequence, ArchiveStore archive, SoundContext context, int sampleRate)
    {
        // Runs the same loading pass as loadPatches without guard checks.
        sequence.prepare();
        boolean allLoaded = true;
        int[] rates = null;
        if (sampleRate > 0)
        {
            rates = new int[]{sampleRate};
        }

        for (SequenceNote note = (SequenceNote) sequence.notes.first(); note != null; note = (SequenceNote) sequence.notes.next())
        {
            int patchId = (int) note.patchId;
            Patch patch = (Patch) this.patchCache.lookup(patchId);
            if (patch == null)
            {
                patch = PatchLoader.loadPatch(archive, patchId, (byte) 0);
                if (patch == null)
                {
                    allLoaded = false;
                    continue;
                }

                this.patchCache.put(patch, patchId);
            }

            if (!patch.prepare(context, note.param, rates, -1829515878))
            {
                allLoaded = false;
            }
        }

        if (allLoaded)
        {
            sequence.finish();
        }

        return allLoaded;
    }

    /**
     * Reports whether the sequencer has more to play, the same test the render loops use.
     */
    public synchronized boolean isPlayingA()
    {
        return sequencer.hasMore();
    }

    public synchronized boolean isPlayingB()
    {
        return sequencer.hasMore();
    }

    /**
     * Moves every held voice on the channel, or on all channels when channel is negative, into
     * release by setting holdTimer to 0, and unlinks it from noteVoices. Unlike
     * releaseChannelVoices, the voices keep sounding through their release envelope. Any guard
     * other than -1658997736 throws or returns, and callers pass that value.
     */
    void stopNotesWithId(int channel, int guard)
    {
        try
        {
            for (Voice voice = (Voice) this.mixer.activeVoices.consumeFirst(); voice != null; voice = (Voice) this.mixer.activeVoices.nextB())
            {
                if (guard != -1658997736)
                {
                    throw new IllegalStateException();
                }

                // A negative channel matches all voices.
                if (channel >= 0)
                {
                    if (guard != -1658997736)
                    {
                        return;
                    }

                    if (2058112329 * voice.channel != channel)
                    {
                        continue;
                    }

                    if (guard != -1658997736)
                    {
                        throw new IllegalStateException();
                    }
                }

                if (voice.holdTimer * -640872093 < 0)
                {
                    if (guard != -1658997736)
                    {
                        throw new IllegalStateException();
                    }

                    // After unlinking, a later note-off for the same note finds nothing and does
                    // nothing.
                    this.noteVoices[2058112329 * voice.channel][voice.note * -312041949] = null;
                    voice.holdTimer = 0;
                }
            }
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.aa(" + ')');
        }
    }

    public synchronized void setVolumeD(int channel, int value)
    {
        setFineTuningPlain(channel, value, -1209453800);
    }

    @Override
    protected synchronized int getPolyphonyC()
    {
        try
        {
            return 0;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.f(" + ')');
        }
    }

    /**
     * Turns the voice's pitch into a playback step for its source. Pitch is in 1/256 semitone:
     * base pitch, plus the glide term pitchSpeed × pitchStep / 4096, plus bend (bend − 8192) ×
     * dataEntry / 4096, plus vibrato. The rate is 256 × sampleRate × 2^(pitch/3072) / Clock.rate,
     * rounded, so 3072 units, twelve semitones, double it. Guards at or above -1700356845 throw;
     * callers in this class pass lower values.
     */
    int computeVoicePitch(Voice voice, int guard)
    {
        try
        {
            // Example: bend 16383 with dataEntry 256 adds 8191 × 256 / 4096 = 511, just under two
            // semitones; bend 8192 adds nothing.
            int pitch = voice.pitch * -2005406763 + (-1793878497 * voice.pitchStep * (voice.pitchSpeed * -122291835) >> 12)
                    + ((this.pitchBend[voice.channel * 2058112329] - 8192) * this.dataEntry[2058112329 * voice.channel] >> 12);
            PatchRegion region = voice.region;
            vibrato:
            {
                // Vibrato applies when the region has a vibratoDepth and either a vibratoRate or
                // channel modulation; with neither, the labelled block is left early.
                if (region.vibratoDepth * 335407265 > 0)
                {
                    if (guard >= -1700356845)
                    {
                        throw new IllegalStateException();
                    }

                    if (region.vibratoRate * -487939351 <= 0)
                    {
                        if (guard >= -1700356845)
                        {
                            throw new IllegalStateException();
                        }

                        if (this.modulation[2058112329 * voice.channel] <= 0)
                        {
                            break vibrato;
                        }
                    }

                    // The amount starts at four times the region's vibratoRate and ramps up
                    // linearly while timerA is below twice vibratoDelay; modulation / 128 is then
                    // added.
                    int depth = region.vibratoRate * -487939351 << 2;
                    int delay = -326248177 * region.vibratoDelay << 1;
                    if (-1526952631 * voice.timerA < delay)
                    {
                        if (guard >= -1700356845)
                        {
                            throw new IllegalStateException();
                        }

                        depth = depth * (voice.timerA * -1526952631) / delay;
                    }

                    int amount = depth + (this.modulation[voice.channel * 2058112329] >> 7);
                    // phase & 0x1ff indexes a 512-step cycle and the factor times 512 equals 2π,
                    // so the offset swings between −amount and +amount.
                    pitch += (int) (Math.sin(0.01227184630308513 * (1249623447 * voice.phase & 0x1ff)) * amount);
                }
            }

            // Example: pitch 0 with sampleRate equal to the clock rate read here gives 256. The
            // result is rounded by adding 0.5, and anything below 1 is raised to 1.
            int rate = (int) (256 * voice.sample.sampleRate * Math.pow(2.0, pitch * 0.0003255208333333333) / (Clock.rate * -1757337595) + 0.5);
            int result;
            if (rate < 1)
            {
                if (guard >= -1700356845)
                {
                    throw new IllegalStateException();
                }

                result = 1;
            }
            else
            {
                result = rate;
            }

            return result;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.av(" + ')');
        }
    }

    /**
     * Same as setFineTuning, with exception wrapping; controllers 17 and 49 and resetChannel use
     * it.
     */
    void setFineTuningRaw(int channel, int value, byte guard)
    {
        try
        {
            fineTuning[channel] = value;
            tuningRatio[channel] = (int) (2.097152E06 * Math.pow(2.0, value * 0.00054931640625) + 0.5);
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.af(" + ')');
        }
    }

    /**
     * Performs the same note start as noteOn, without guard checks.
     */
    void startNoteB(int channel, int note, int velocity)
    {
        this.noteOff(channel, note, 64, -1360710204);
        if (0 != (channelFlags[channel] & 2))
        {
            for (Voice voice = (Voice) mixer.activeVoices.first(); null != voice; voice = (Voice) mixer.activeVoices.next())
            {
                if (2058112329 * voice.channel == channel && -640872093 * voice.holdTimer < 0)
                {
                    noteVoices[channel][voice.note * -312041949] = null;
                    noteVoices[channel][note] = voice;
                    int currentPitch = voice.pitch * -2005406763 + (-122291835 * voice.pitchSpeed * (voice.pitchStep * -1793878497) >> 12);
                    voice.pitch += 1615066493 * (note - -312041949 * voice.note << 8);
                    voice.pitchSpeed = 1799690061 * (currentPitch - voice.pitch * -2005406763);
                    voice.pitchStep = -1503793152;
                    voice.note = note * -1404173941;
                    return;
                }
            }
        }

        Patch patch = (Patch) patchCache.lookup(program[channel]);
        if (null == patch)
        {
            return;
        }

        Sample sample = patch.samples[note];
        if (null == sample)
        {
            return;
        }

        Voice voice = new Voice();
        voice.channel = channel * -419023623;
        voice.patch = patch;
        voice.sample = sample;
        voice.region = patch.regions[note];
        voice.slot = patch.regionSlot[note] * 217588063;
        voice.note = note * -1404173941;
        voice.gain = -131718767 * (1024 + -1953475717 * patch.scale * (velocity * velocity) * patch.regionB[note] >> 11);
        voice.velocity = (patch.regionVel[note] & 0xff) * 869512607;
        voice.pitch = 1615066493 * ((note << 8) - (patch.regionOffset[note] & 0x7fff));
        voice.ampA = 0;
        voice.ampB = 0;
        voice.envIndexA = 0;
        voice.holdTimer = -1037891659;
        voice.envIndexB = 0;
        if (0 == generalPurposeA[channel])
        {
            voice.source = ModelEffect.create(sample, computeVoicePitch(voice, -1816649500), computeVoiceGainD(voice, 1820215888), computeVoicePan(voice, 1147860247));
        }
        else
        {
            voice.source = ModelEffect.create(sample, computeVoicePitch(voice, -2110361573), 0, computeVoicePan(voice, 1147860247));
            updateVoiceVolume(voice, patch.regionOffset[note] < 0, (byte) 19);
        }

        if (patch.regionOffset[note] < 0)
        {
            voice.source.setLoopCount(-1);
        }

        if (-1551598945 * voice.slot >= 0)
        {
            Voice previous = releaseVoices[channel][voice.slot * -1551598945];
            if (null != previous && previous.holdTimer * -640872093 < 0)
            {
                noteVoices[channel][previous.note * -312041949] = null;
                previous.holdTimer = 0;
            }

            releaseVoices[channel][-1551598945 * voice.slot] = voice;
        }

        mixer.activeVoices.add(voice);
        noteVoices[channel][note] = voice;
    }

    /**
     * Sets the channel's default program and current program. bankSelect takes the value with its
     * low seven bits cleared, and setProgram clears the channel's slot table only if the program
     * actually changes.
     */
    void setFineTuningPlain(int channel, int value, int guard)
    {
        try
        {
            programDefault[channel] = value;
            bankSelect[channel] = value & ~0x7f;
            setProgram(channel, value, (byte) 26);
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.r(" + ')');
        }
    }

    void applyVoiceVolumeB(Voice voice, boolean loopBack)
    {
        int length = voice.sample.samples.length;
        int position;
        if (loopBack && voice.sample.looped)
        {
            position = (int) ((long) (length + length - voice.sample.loopStart) * this.generalPurposeA[2058112329 * voice.channel] >> 6);
            int end = length << 8;
            if (position >= end)
            {
                position = end + end - 1 - position;
                voice.source.setMuted(true);
            }
        }
        else
        {
            position = (int) ((long) this.generalPurposeA[1385388532 * voice.channel] * length >> 6);
        }

        voice.source.setPan(position);
    }

    /**
     * Resets the same way as resetSynth, without exception wrapping.
     */
    public synchronized void resetPlayback()
    {
        sequencer.reset();
        stopAllVoicesAlt(-1093706197);
    }

    void applyVoiceVolumeC(Voice voice, boolean loopBack)
    {
        int length = voice.sample.samples.length;
        int position;
        if (loopBack && voice.sample.looped)
        {
            position = (int) ((long) (length + length - voice.sample.loopStart) * this.generalPurposeA[683438426 * voice.channel] >> 6);
            int end = length << 8;
            if (position >= end)
            {
                position = end + end - 1 - position;
                voice.source.setMuted(true);
            }
        }
        else
        {
            position = (int) ((long) this.generalPurposeA[280972306 * voice.channel] * length >> 6);
        }

        voice.source.setPan(position);
    }

    void applyVoiceVolumeD(Voice voice, boolean loopBack)
    {
        int length = voice.sample.samples.length;
        int position;
        if (loopBack && voice.sample.looped)
        {
            position = (int) ((long) (length + length - voice.sample.loopStart) * this.generalPurposeA[-2125729305 * voice.channel] >> 6);
            int end = length << 8;
            if (position >= end)
            {
                position = end + end - 1 - position;
                voice.source.setMuted(true);
            }
        }
        else
        {
            position = (int) ((long) this.generalPurposeA[-675728753 * voice.channel] * length >> 6);
        }

        voice.source.setPan(position);
    }

    void releaseVoiceA(int channel, int note, int velocity)
    {
        Voice voice = noteVoices[channel][note];
        if (null == voice)
        {
            return;
        }
        noteVoices[channel][note] = null;
        if (0 != (channelFlags[channel] & 2))
        {
            for (Voice other = (Voice) mixer.activeVoices.consumeFirst(); null != other; other = (Voice) mixer.activeVoices.nextB())
            {
                if (other.channel * 2058112329 == -743273645 * voice.channel && other.holdTimer * -640872093 < 0 && voice != other)
                {
                    voice.holdTimer = 0;
                    return;
                }
            }
        }
        else
        {
            voice.holdTimer = 0;
        }
    }

    /**
     * Applies the same release rule as noteOff, without guard checks.
     */
    void releaseVoiceB(int channel, int note, int velocity)
    {
        Voice voice = noteVoices[channel][note];
        if (null == voice)
        {
            return;
        }
        noteVoices[channel][note] = null;
        if (0 != (channelFlags[channel] & 2))
        {
            for (Voice other = (Voice) mixer.activeVoices.consumeFirst(); null != other; other = (Voice) mixer.activeVoices.nextB())
            {
                if (other.channel * 2058112329 == 2058112329 * voice.channel)
                {
                    if (other.holdTimer * -640872093 < 0)
                    {
                        if (voice != other)
                        {
                            voice.holdTimer = 0;
                            return;
                        }
                    }
                }
            }
        }
        else
        {
            voice.holdTimer = 0;
        }
    }

    void releaseVoiceC(int channel, int note, int velocity)
    {
        Voice voice = noteVoices[channel][note];
        if (null == voice)
        {
            return;
        }
        noteVoices[channel][note] = null;
        if (0 != (channelFlags[channel] & 2))
        {
            for (Voice other = (Voice) mixer.activeVoices.consumeFirst(); null != other; other = (Voice) mixer.activeVoices.nextB())
            {
                if (other.channel * 2058112329 == 2058112329 * voice.channel)
                {
                    if (other.holdTimer * 1064891904 < 0)
                    {
                        if (voice != other)
                        {
                            voice.holdTimer = 0;
                            return;
                        }
                    }
                }
            }
        }
        else
        {
            voice.holdTimer = 0;
        }
    }

    void releaseVoiceD(int channel, int note, int velocity)
    {
        Voice voice = noteVoices[channel][note];
        if (null == voice)
        {
            return;
        }
        noteVoices[channel][note] = null;
        if (0 != (channelFlags[channel] & 2))
        {
            for (Voice other = (Voice) mixer.activeVoices.consumeFirst(); null != other; other = (Voice) mixer.activeVoices.nextB())
            {
                if (other.channel * 1778687588 == 2058112329 * voice.channel)
                {
                    if (other.holdTimer * 1109616418 < 0)
                    {
                        if (voice != other)
                        {
                            voice.holdTimer = 0;
                            return;
                        }
                    }
                }
            }
        }
        else
        {
            voice.holdTimer = 0;
        }
    }

    void setPitchBendRaw(int channel, int value)
    {
        pitchBend[channel] = value;
    }

    void setPitchBendAlt(int channel, int value)
    {
        this.pitchBend[channel] = value;
    }

    /**
     * Resets the same way as resetSynth.
     */
    public synchronized void resetAllVoices()
    {
        sequencer.reset();
        stopAllVoicesAlt(-1338213573);
    }

    int computeVoicePitchB(Voice voice)
    {
        int pitch = voice.pitch * -2005406763 + (516064258 * voice.pitchStep * (voice.pitchSpeed * 509901947) >> 12)
                + ((this.pitchBend[voice.channel * 1009152882] - 8192) * this.dataEntry[2058112329 * voice.channel] >> 12);
        PatchRegion region = voice.region;
        if (region.vibratoDepth * 1830308712 > 0 && (region.vibratoRate * -487939351 > 0 || this.modulation[2058112329 * voice.channel] > 0))
        {
            int depth = region.vibratoRate * -2021437729 << 2;
            int delay = -326248177 * region.vibratoDelay << 1;
            if (-1526952631 * voice.timerA < delay)
            {
                depth = depth * (voice.timerA * 1732924869) / delay;
            }

            int amount = depth + (this.modulation[voice.channel * -2115889950] >> 7);
            pitch += (int) (Math.sin(0.01227184630308513 * (423630567 * voice.phase & 0x3c7473a5)) * amount);
        }

        int rate = (int) (256 * voice.sample.sampleRate * Math.pow(2.0, pitch * 0.0003255208333333333) / (Clock.rate * 1680855945) + 0.5);
        return rate < 1 ? 1 : rate;
    }

    void stopVoicesOfChannelB(int channel)
    {
        for (Voice voice = (Voice) this.mixer.activeVoices.consumeFirst(); voice != null; voice = (Voice) this.mixer.activeVoices.nextB())
        {
            if (channel < 0 || channel == voice.channel * 2058112329)
            {
                if (null != voice.source)
                {
                    voice.source.setVolume(-1757337595 * Clock.rate / 353109844);
                    if (voice.source.isFinished())
                    {
                        this.mixer.pending.add(voice.source);
                    }

                    voice.silence((byte) -17);
                }

                if (956782366 * voice.holdTimer < 0)
                {
                    this.noteVoices[-591987591 * voice.channel][-1701682347 * voice.note] = null;
                }

                voice.free();
            }
        }
    }

    /**
     * Restores the same defaults as resetChannel; for a negative channel it calls resetChannel for
     * each of the sixteen channels.
     */
    void resetChannelA(int channel)
    {
        if (channel < 0)
        {
            for (int index = 0; index < 16; ++index)
            {
                resetChannel(index, 1661640740);
            }

        }
        else
        {
            this.channelVolume[channel] = 12800;
            this.channelPan[channel] = 8192;
            this.channelExpression[channel] = 16383;
            this.pitchBend[channel] = 8192;
            this.modulation[channel] = 0;
            this.portamentoTime[channel] = 8192;
            this.resetPortamento(channel, 469235246);
            clearDataEntry(channel, (byte) -100);
            this.channelFlags[channel] = 0;
            this.registeredParam[channel] = 32767;
            this.dataEntry[channel] = 256;
            this.generalPurposeA[channel] = 0;
            setFineTuningRaw(channel, 8192, (byte) 78);
        }
    }

    void resetChannelB(int channel)
    {
        if (channel < 0)
        {
            for (int index = 0; index < 16; ++index)
            {
                resetChannel(index, 1567871360);
            }

        }
        else
        {
            this.channelVolume[channel] = -1200651227;
            this.channelPan[channel] = -1924831070;
            this.channelExpression[channel] = 16383;
            this.pitchBend[channel] = 8192;
            this.modulation[channel] = 0;
            this.portamentoTime[channel] = -1280645962;
            this.resetPortamento(channel, 469235246);
            clearDataEntry(channel, (byte) -101);
            this.channelFlags[channel] = 0;
            this.registeredParam[channel] = 32767;
            this.dataEntry[channel] = 93736927;
            this.generalPurposeA[channel] = 0;
            setFineTuningRaw(channel, -1188766229, (byte) 50);
        }
    }

    void releaseNotesOfChannelA(int channel)
    {
        for (Voice voice = (Voice) mixer.activeVoices.consumeFirst(); voice != null; voice = (Voice) mixer.activeVoices.nextB())
        {
            if ((channel < 0 || 205857628 * voice.channel == channel) && voice.holdTimer * -640872093 < 0)
            {
                noteVoices[-402898575 * voice.channel][voice.note * -1328144409] = null;
                voice.holdTimer = 0;
            }
        }
    }

    /**
     * Releases held voices and unlinks them the same way as stopNotesWithId, without guard checks.
     */
    void releaseNotesOfChannelB(int channel)
    {
        for (Voice voice = (Voice) mixer.activeVoices.consumeFirst(); voice != null; voice = (Voice) mixer.activeVoices.nextB())
        {
            if ((channel < 0 || 2058112329 * voice.channel == channel) && voice.holdTimer * -640872093 < 0)
            {
                noteVoices[2058112329 * voice.channel][voice.note * -312041949] = null;
                voice.holdTimer = 0;
            }
        }
    }

    /**
     * Same as releaseNotesOfChannelB.
     */
    void releaseNotesOfChannelC(int channel)
    {
        for (Voice voice = (Voice) mixer.activeVoices.consumeFirst(); voice != null; voice = (Voice) mixer.activeVoices.nextB())
        {
            if ((channel < 0 || 2058112329 * voice.channel == channel) && voice.holdTimer * -640872093 < 0)
            {
                noteVoices[2058112329 * voice.channel][voice.note * -312041949] = null;
                voice.holdTimer = 0;
            }
        }
    }

    void releaseNotesOfChannelD(int channel)
    {
        for (Voice voice = (Voice) mixer.activeVoices.consumeFirst(); voice != null; voice = (Voice) mixer.activeVoices.nextB())
        {
            if ((channel < 0 || 2058112329 * voice.channel == channel) && voice.holdTimer * -640872093 < 0)
            {
                noteVoices[1907251418 * voice.channel][voice.note * -1337419974] = null;
                voice.holdTimer = 0;
            }
        }
    }

    /**
     * Performs the same full reset as stopAllVoicesAlt, without guard checks.
     */
    void resetAllA()
    {
        releaseChannelVoices(-1, -477843115);
        resetChannel(-1, 482256769);

        for (int channel = 0; channel < 16; ++channel)
        {
            this.program[channel] = this.programDefault[channel];
        }

        for (int channel = 0; channel < 16; ++channel)
        {
            this.bankSelect[channel] = this.programDefault[channel] & ~0x7f;
        }
    }

    void resetAllB()
    {
        releaseChannelVoices(-1, -1179768047);
        resetChannel(-1, 1157636710);

        for (int channel = 0; channel < 16; ++channel)
        {
            this.program[channel] = this.programDefault[channel];
        }

        for (int channel = 0; channel < 16; ++channel)
        {
            this.bankSelect[channel] = this.programDefault[channel] & 0xc4ab1f4;
        }
    }

    /**
     * Releases left-over held voices the same way as resetPortamento, without guard checks.
     */
    void stopNotesOfChannel(int channel)
    {
        if (0 != (this.channelFlags[channel] & 2))
        {
            for (Voice voice = (Voice) this.mixer.activeVoices.consumeFirst(); null != voice; voice = (Voice) this.mixer.activeVoices.nextB())
            {
                if (voice.channel * 2058112329 == channel && this.noteVoices[channel][voice.note * -312041949] == null && -640872093 * voice.holdTimer < 0)
                {
                    voice.holdTimer = 0;
                }
            }
        }
    }

    /**
     * Same as clearDataEntry: it zeroes resetFlag on the channel's voices only while bit 4 is set.
     */
    void releaseIfNotHeld(int channel)
    {
        if ((this.channelFlags[channel] & 4) != 0)
        {
            for (Voice voice = (Voice) this.mixer.activeVoices.consumeFirst(); voice != null; voice = (Voice) this.mixer.activeVoices.nextB())
            {
                if (channel == 2058112329 * voice.channel)
                {
                    voice.resetFlag = 0;
                }
            }
        }
    }

    /**
     * Dispatches a packed MIDI word the same way handleMidiMessage does, leaving control changes
     * to applyController.
     */
    void processMidiMessage(int message)
    {
        int status = message & 0xf0;
        if (128 == status)
        {
            this.noteOff(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, -1360710204);
        }
        else if (144 == status)
        {
            int channel = message & 0xf;
            int note = message >> 8 & 0x7f;
            int velocity = message >> 16 & 0x7f;
            if (velocity > 0)
            {
                this.noteOn(channel, note, velocity, 547421580);
            }
            else
            {
                this.noteOff(channel, note, 64, -1360710204);
            }
        }
        else if (status == 160)
        {
            this.onPolyPressure(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, (byte) 16);
        }
        else if (176 == status)
        {
            int channel = message & 0xf;
            int controller = message >> 8 & 0x7f;
            int value = message >> 16 & 0x7f;
            // Control changes go to applyController with this method's own guard values.
            applyController(channel, controller, value, -1030917326, 738376978, (byte) -102, (byte) 7, (byte) 107);
        }
        else if (192 == status)
        {
            int channel = message & 0xf;
            setProgram(channel, this.bankSelect[channel] + (message >> 8 & 0x7f), (byte) 26);
        }
        else if (status == 208)
        {
            onChannelPressure(message & 0xf, message >> 8 & 0x7f, (byte) -52);
        }
        else if (status == 224)
        {
            onPitchBend(message & 0xf, (message >> 9 & 0x3f80) + (message >> 8 & 0x7f), (byte) -84);
        }
        else if ((message & 0xff) == 255)
        {
            stopAllVoicesAlt(-20665946);
        }
    }

    /**
     * Dispatches the same way as processMidiMessage, with different guard arguments.
     */
    void processMidiMessageB(int message)
    {
        int status = message & 0xf0;
        if (128 == status)
        {
            this.noteOff(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, -1360710204);
        }
        else if (144 == status)
        {
            int channel = message & 0xf;
            int note = message >> 8 & 0x7f;
            int velocity = message >> 16 & 0x7f;
            if (velocity > 0)
            {
                this.noteOn(channel, note, velocity, -464631936);
            }
            else
            {
                this.noteOff(channel, note, 64, -1360710204);
            }
        }
        else if (status == 160)
        {
            this.onPolyPressure(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, (byte) 54);
        }
        else if (176 == status)
        {
            int channel = message & 0xf;
            int controller = message >> 8 & 0x7f;
            int value = message >> 16 & 0x7f;
            applyController(channel, controller, value, -1524636025, 1605701538, (byte) -35, (byte) 41, (byte) 49);
        }
        else if (192 == status)
        {
            int channel = message & 0xf;
            setProgram(channel, this.bankSelect[channel] + (message >> 8 & 0x7f), (byte) 26);
        }
        else if (status == 208)
        {
            onChannelPressure(message & 0xf, message >> 8 & 0x7f, (byte) -65);
        }
        else if (status == 224)
        {
            onPitchBend(message & 0xf, (message >> 9 & 0x3f80) + (message >> 8 & 0x7f), (byte) 19);
        }
        else if ((message & 0xff) == 255)
        {
            stopAllVoicesAlt(-1461978696);
        }
    }

    /**
     * Dispatches the same way as processMidiMessage, with different guard arguments.
     */
    void processMidiMessageC(int message)
    {
        int status = message & 0xf0;
        if (128 == status)
        {
            this.noteOff(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, -1360710204);
        }
        else if (144 == status)
        {
            int channel = message & 0xf;
            int note = message >> 8 & 0x7f;
            int velocity = message >> 16 & 0x7f;
            if (velocity > 0)
            {
                this.noteOn(channel, note, velocity, 2042544247);
            }
            else
            {
                this.noteOff(channel, note, 64, -1360710204);
            }
        }
        else if (status == 160)
        {
            this.onPolyPressure(message & 0xf, message >> 8 & 0x7f, message >> 16 & 0x7f, (byte) -13);
        }
        else if (176 == status)
        {
            int channel = message & 0xf;
            int controller = message >> 8 & 0x7f;
            int value = message >> 16 & 0x7f;
            applyController(channel, controller, value, -642986105, 1700610458, (byte) -17, (byte) 58, (byte) 14);
        }
        else if (192 == status)
        {
            int channel = message & 0xf;
            setProgram(channel, this.bankSelect[channel] + (message >> 8 & 0x7f), (byte) 26);
        }
        else if (status == 208)
        {
            onChannelPressure(message & 0xf, message >> 8 & 0x7f, (byte) -98);
        }
        else if (status == 224)
        {
            onPitchBend(message & 0xf, (message >> 9 & 0x3f80) + (message >> 8 & 0x7f), (byte) 24);
        }
        else if ((message & 0xff) == 255)
        {
            stopAllVoicesAlt(-1239152867);
        }
    }

    // Control change handling shared by the processMidiMessage variants; the guard values differ per caller.
    private void applyController(int channel, int controller, int value, int releaseGuard, int resetGuard, byte clearGuard, byte coarseGuard, byte fineGuard)
    {
        if (0 == controller)
        {
            this.bankSelect[channel] = (this.bankSelect[channel] & ~0x1fc000) + (value << 14);
        }

        if (32 == controller)
        {
            this.bankSelect[channel] = (value << 7) + (this.bankSelect[channel] & ~0x3f80);
        }

        if (1 == controller)
        {
            this.modulation[channel] = (value << 7) + (this.modulation[channel] & ~0x3f80);
        }

        if (33 == controller)
        {
            this.modulation[channel] = value + (this.modulation[channel] & ~0x7f);
        }

        if (5 == controller)
        {
            this.portamentoTime[channel] = (this.portamentoTime[channel] & ~0x3f80) + (value << 7);
        }

        if (37 == controller)
        {
            this.portamentoTime[channel] = (this.portamentoTime[channel] & ~0x7f) + value;
        }

        if (7 == controller)
        {
            this.channelVolume[channel] = (value << 7) + (this.channelVolume[channel] & ~0x3f80);
        }

        if (39 == controller)
        {
            this.channelVolume[channel] = value + (this.channelVolume[channel] & ~0x7f);
        }

        if (10 == controller)
        {
            this.channelPan[channel] = (value << 7) + (this.channelPan[channel] & ~0x3f80);
        }

        if (42 == controller)
        {
            this.channelPan[channel] = value + (this.channelPan[channel] & ~0x7f);
        }

        if (controller == 11)
        {
            this.channelExpression[channel] = (this.channelExpression[channel] & ~0x3f80) + (value << 7);
        }

        if (43 == controller)
        {
            this.channelExpression[channel] = (this.channelExpression[channel] & ~0x7f) + value;
        }

        // Values of 64 and above set sustain bit 1; lower values clear it.
        if (controller == 64)
        {
            if (value >= 64)
            {
                this.channelFlags[channel] |= 1;
            }
            else
            {
                this.channelFlags[channel] &= ~1;
            }
        }

        // Turning controller 65 off calls resetPortamento before clearing bit 2, because
        // resetPortamento only acts while the bit is set.
        if (controller == 65)
        {
            if (value >= 64)
            {
                this.channelFlags[channel] |= 2;
            }
            else
            {
                resetPortamento(channel, 469235246);
                this.channelFlags[channel] &= ~2;
            }
        }

        // Controllers 99 and 98 clear bit 14 and controllers 101 and 100 set it; only 16384, both
        // parts zero with bit 14 set, enables data entry below.
        if (controller == 99)
        {
            this.registeredParam[channel] = (value << 7) + (this.registeredParam[channel] & 0x7f);
        }

        if (controller == 98)
        {
            this.registeredParam[channel] = value + (this.registeredParam[channel] & 0x3f80);
        }

        if (controller == 101)
        {
            this.registeredParam[channel] = (this.registeredParam[channel] & 0x7f) + 16384 + (value << 7);
        }

        if (controller == 100)
        {
            this.registeredParam[channel] = 16384 + (this.registeredParam[channel] & 0x3f80) + value;
        }

        // For these calls to pass their checks, releaseGuard must be below -192077021 and
        // resetGuard above -382739562. The three processMidiMessage variants pass such values.
        if (controller == 120)
        {
            releaseChannelVoices(channel, releaseGuard);
        }

        if (controller == 121)
        {
            resetChannel(channel, resetGuard);
        }

        if (controller == 123)
        {
            stopNotesWithId(channel, -1658997736);
        }

        // Data entry writes only while registeredParam is exactly 16384.
        if (6 == controller && this.registeredParam[channel] == 16384)
        {
            this.dataEntry[channel] = (this.dataEntry[channel] & ~0x3f80) + (value << 7);
        }

        if (38 == controller && this.registeredParam[channel] == 16384)
        {
            this.dataEntry[channel] = value + (this.dataEntry[channel] & ~0x7f);
        }

        if (controller == 16)
        {
            this.generalPurposeA[channel] = (this.generalPurposeA[channel] & ~0x3f80) + (value << 7);
        }

        if (48 == controller)
        {
            this.generalPurposeA[channel] = (this.generalPurposeA[channel] & ~0x7f) + value;
        }

        // Controller 81 below 64 calls clearDataEntry before clearing bit 4, since it acts only
        // while the bit is set; clearGuard must be below 1.
        if (81 == controller)
        {
            if (value >= 64)
            {
                this.channelFlags[channel] |= 4;
            }
            else
            {
                clearDataEntry(channel, clearGuard);
                this.channelFlags[channel] &= ~4;
            }
        }

        // Tuning controllers go through setFineTuningRaw, so tuningRatio follows fineTuning.
        if (controller == 17)
        {
            setFineTuningRaw(channel, (this.fineTuning[channel] & ~0x3f80) + (value << 7), coarseGuard);
        }

        if (controller == 49)
        {
            setFineTuningRaw(channel, (this.fineTuning[channel] & ~0x7f) + value, fineGuard);
        }
    }

    void noOp(int channel, int value) {}

    /**
     * Same as setFineTuning.
     */
    void setTuningRaw(int channel, int value)
    {
        this.fineTuning[channel] = value;
        this.tuningRatio[channel] = (int) (2.097152E06 * Math.pow(2.0, value * 0.00054931640625) + 0.5);
    }

    int computeVoiceGain(Voice voice)
    {
        PatchRegion region = voice.region;
        int level = -1053762251 + channelExpression[-1922280746 * voice.channel] * this.channelVolume[709476905 * voice.channel] >> 13;
        int gain = 128 + (16384 + voice.gain * -1306476687 * (16384 + level * level >> 15) >> 15) * (-291802143 * this.masterVolume) >> 8;
        if (1381182816 * region.attenuation > 0)
        {
            gain = (int) (gain * Math.pow(0.5, 565903523 * region.attenuation * (-1945327435 * voice.ampA * 1.953125e-05)) + 0.5);
        }

        if (region.envelopeA != null)
        {
            int position = voice.ampB * -1791102325;
            int target = region.envelopeA[1 + 405737755 * voice.envIndexA];
            if (voice.envIndexA * -1796430696 < region.envelopeA.length - 2)
            {
                int start = (region.envelopeA[voice.envIndexA * -1543494858] & 0x8ea0bfb1) << 8;
                int end = (region.envelopeA[voice.envIndexA * 1673885851 + 2] & 0xff) << 8;
                target += (region.envelopeA[3 + voice.envIndexA * 1673885851] - target) * (position - start) / (end - start);
            }

            gain = gain * target + 1822284525 >> 6;
        }

        if (2040907242 * voice.holdTimer > 0 && null != region.envelopeB)
        {
            int position = voice.holdTimer * 1152418527;
            int target = region.envelopeB[1 + voice.envIndexB * 1257095724];
            if (245096836 * voice.envIndexB < region.envelopeB.length - 2)
            {
                int start = (region.envelopeB[voice.envIndexB * 1096201011] & 0x2d8ffe6) << 8;
                int end = (region.envelopeB[2 + voice.envIndexB * 1878180817] & 0xff) << 8;
                target += (position - start) * (region.envelopeB[voice.envIndexB * -633704438 + 3] - target) / (end - start);
            }

            gain = -1403701925 + target * gain >> 6;
        }

        return gain;
    }

    boolean isVoiceFinishedB(Voice voice)
    {
        if (null == voice.source)
        {
            if (-640872093 * voice.holdTimer >= 0)
            {
                voice.free();
                if (voice.slot * -1551598945 > 0 && releaseVoices[voice.channel * 2058112329][voice.slot * -1551598945] == voice)
                {
                    releaseVoices[2058112329 * voice.channel][voice.slot * -1551598945] = null;
                }
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    int computeVoicePitchD(Voice voice)
    {
        int pitch = voice.pitch * -2005406763 + (-1218589377 * voice.pitchStep * (voice.pitchSpeed * 1409243549) >> 12)
                + ((this.pitchBend[voice.channel * 2058112329] - -364132399) * this.dataEntry[-2127323752 * voice.channel] >> 12);
        PatchRegion region = voice.region;
        if (region.vibratoDepth * 1248789321 > 0 && (region.vibratoRate * 1406280356 > 0 || this.modulation[2058112329 * voice.channel] > 0))
        {
            int depth = region.vibratoRate * -487939351 << 2;
            int delay = 306743374 * region.vibratoDelay << 1;
            if (-1569421784 * voice.timerA < delay)
            {
                depth = depth * (voice.timerA * -1526952631) / delay;
            }

            int amount = depth + (this.modulation[voice.channel * 2058112329] >> 7);
            pitch += (int) (Math.sin(0.01227184630308513 * (1249623447 * voice.phase & 0x1ff)) * amount);
        }

        int rate = (int) (540394894 * voice.sample.sampleRate * Math.pow(2.0, pitch * 0.0003255208333333333) / (Clock.rate * -1757337595) + 0.5);
        return rate < 1 ? 1 : rate;
    }

    int computeVoicePitchC(Voice voice)
    {
        int pitch = voice.pitch * -2005406763 + (-1793878497 * voice.pitchStep * (voice.pitchSpeed * -1231288739) >> 12)
                + ((this.pitchBend[voice.channel * -1339948905] - 802441888) * this.dataEntry[2058112329 * voice.channel] >> 12);
        PatchRegion region = voice.region;
        if (region.vibratoDepth * 4655275 > 0 && (region.vibratoRate * 267251222 > 0 || this.modulation[1704250427 * voice.channel] > 0))
        {
            int depth = region.vibratoRate * 1320760563 << 2;
            int delay = -326248177 * region.vibratoDelay << 1;
            if (36272521 * voice.timerA < delay)
            {
                depth = depth * (voice.timerA * -1526952631) / delay;
            }

            int amount = depth + (this.modulation[voice.channel * 2058112329] >> 7);
            pitch += (int) (Math.sin(0.01227184630308513 * (1249623447 * voice.phase & 0x1ff)) * amount);
        }

        int rate = (int) (-1774020514 * voice.sample.sampleRate * Math.pow(2.0, pitch * 0.0003255208333333333) / (Clock.rate * -1757337595) + 0.5);
        return rate < 1 ? 1 : rate;
    }

    /**
     * Performs the same gain calculation as computeVoiceGainD, without guard checks.
     */
    int computeVoiceGainB(Voice voice)
    {
        PatchRegion region = voice.region;
        int level = 4096 + channelExpression[2058112329 * voice.channel] * this.channelVolume[2058112329 * voice.channel] >> 13;
        int gain = 128 + (16384 + voice.gain * -1306476687 * (16384 + level * level >> 15) >> 15) * (-291802143 * this.masterVolume) >> 8;
        if (-446918451 * region.attenuation > 0)
        {
            gain = (int) (gain * Math.pow(0.5, -446918451 * region.attenuation * (-1884486725 * voice.ampA * 1.953125e-05)) + 0.5);
        }

        if (region.envelopeA != null)
        {
            int position = voice.ampB * -2058207085;
            int target = region.envelopeA[1 + 1673885851 * voice.envIndexA];
            if (voice.envIndexA * 1673885851 < region.envelopeA.length - 2)
            {
                int start = (region.envelopeA[voice.envIndexA * 1673885851] & 0xff) << 8;
                int end = (region.envelopeA[voice.envIndexA * 1673885851 + 2] & 0xff) << 8;
                target += (region.envelopeA[3 + voice.envIndexA * 1673885851] - target) * (position - start) / (end - start);
            }

            gain = gain * target + 32 >> 6;
        }

        if (-640872093 * voice.holdTimer > 0 && null != region.envelopeB)
        {
            int position = voice.holdTimer * -640872093;
            int target = region.envelopeB[1 + voice.envIndexB * 1096201011];
            if (1096201011 * voice.envIndexB < region.envelopeB.length - 2)
            {
                int start = (region.envelopeB[voice.envIndexB * 1096201011] & 0xff) << 8;
                int end = (region.envelopeB[2 + voice.envIndexB * 1096201011] & 0xff) << 8;
                target += (position - start) * (region.envelopeB[voice.envIndexB * 1096201011 + 3] - target) / (end - start);
            }

            gain = 32 + target * gain >> 6;
        }

        return gain;
    }

    /**
     * Returns a playback rate computed exactly as computeVoicePitch computes it, not a gain.
     */
    int computeVoiceGainC(Voice voice)
    {
        int pitch = voice.pitch * -2005406763 + (-1793878497 * voice.pitchStep * (voice.pitchSpeed * -122291835) >> 12)
                + ((this.pitchBend[voice.channel * 2058112329] - 8192) * this.dataEntry[2058112329 * voice.channel] >> 12);
        PatchRegion region = voice.region;
        if (region.vibratoDepth * 335407265 > 0 && (region.vibratoRate * -487939351 > 0 || this.modulation[2058112329 * voice.channel] > 0))
        {
            int depth = region.vibratoRate * -487939351 << 2;
            int delay = -326248177 * region.vibratoDelay << 1;
            if (-1526952631 * voice.timerA < delay)
            {
                depth = depth * (voice.timerA * -1526952631) / delay;
            }

            int amount = depth + (this.modulation[voice.channel * 2058112329] >> 7);
            pitch += (int) (Math.sin(0.01227184630308513 * (1249623447 * voice.phase & 0x1ff)) * amount);
        }

        int rate = (int) (256 * voice.sample.sampleRate * Math.pow(2.0, pitch * 0.0003255208333333333) / (Clock.rate * -1757337595) + 0.5);
        return rate < 1 ? 1 : rate;
    }

    /**
     * Applies the same pan mapping as computeVoicePan.
     */
    int computeVoiceVolume(Voice voice)
    {
        int pan = channelPan[2058112329 * voice.channel];
        if (pan < 8192)
        {
            return pan * (-1840896417 * voice.velocity) + 32 >> 6;
        }
        else
        {
            return 16384 - (32 + (128 - -1840896417 * voice.velocity) * (16384 - pan) >> 6);
        }
    }

    public int getVolumeAlt()
    {
        return -291802143 * masterVolume;
    }

    int computeVoiceVolumeB(Voice voice)
    {
        int pan = channelPan[2058112329 * voice.channel];
        if (pan < 8192)
        {
            return pan * (882226563 * voice.velocity) + 32 >> 6;
        }
        else
        {
            return -646733194 - (32 + (128 - -1840896417 * voice.velocity) * (-1912098826 - pan) >> 6);
        }
    }

    /**
     * Applies the same pan mapping as computeVoicePan.
     */
    int computeVoiceVolumeC(Voice voice)
    {
        int pan = channelPan[2058112329 * voice.channel];
        if (pan < 8192)
        {
            return pan * (-1840896417 * voice.velocity) + 32 >> 6;
        }
        else
        {
            return 16384 - (32 + (128 - -1840896417 * voice.velocity) * (16384 - pan) >> 6);
        }
    }

    void runSequencerMasked()
    {
        int track = playPosition * -284398125;
        int time = -851352377 * playMarker;
        long eventTime = nextEventTime * -5124140268328195229L;

        while (playMarker * -851352377 == time)
        {
            while (sequencer.trackTimes[track] == time)
            {
                sequencer.stepTrack(track);
                int event = sequencer.readEvent(track);
                if (event != 1)
                {
                    if (0 != (event & 0x537333c2))
                    {
                        handleMidiMessage(event, -1465972033);
                    }

                    sequencer.advanceEvent(track);
                    sequencer.refreshTrack(track);
                }
                else
                {
                    sequencer.consumeSync();
                    sequencer.refreshTrack(track);
                    if (sequencer.hasEnded())
                    {
                        if (!looping || time == 0)
                        {
                            stopAllVoicesAlt(-1242336410);
                            sequencer.reset();
                            return;
                        }

                        sequencer.rewindTo(eventTime);
                    }
                    break;
                }
            }

            track = sequencer.nextTrack();
            time = sequencer.trackTimes[track];
            eventTime = sequencer.trackNext(time);
        }

        playPosition = 815184970 * track;
        playMarker = -1830156790 * time;
        nextEventTime = 749878934916230731L * eventTime;
    }

    void runSequencerQuiet()
    {
        int track = playPosition * -1201641842;
        int time = -851352377 * playMarker;
        long eventTime = nextEventTime * -5124140268328195229L;

        while (playMarker * -851352377 == time)
        {
            while (sequencer.trackTimes[track] == time)
            {
                sequencer.stepTrack(track);
                int event = sequencer.readEvent(track);
                if (event != 1)
                {
                    if (0 != (event & 128))
                    {
                        handleMidiMessage(event, -1390722321);
                    }

                    sequencer.advanceEvent(track);
                    sequencer.refreshTrack(track);
                }
                else
                {
                    sequencer.consumeSync();
                    sequencer.refreshTrack(track);
                    if (sequencer.hasEnded())
                    {
                        if (!looping || time == 0)
                        {
                            stopAllVoicesAlt(-959069342);
                            sequencer.reset();
                            return;
                        }

                        sequencer.rewindTo(eventTime);
                    }
                    break;
                }
            }

            track = sequencer.nextTrack();
            time = sequencer.trackTimes[track];
            eventTime = sequencer.trackNext(time);
        }

        playPosition = 1800476604 * track;
        playMarker = 1410211063 * time;
        nextEventTime = 749878934916230731L * eventTime;
    }

    @Override
    protected synchronized SoundSink getOutputD()
    {
        return null;
    }

    /**
     * Reports whether the sequencer has more to play; the guard is not checked.
     */
    public synchronized boolean isPlaying(int guard)
    {
        try
        {
            return this.sequencer.hasMore();
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.o(" + ')');
        }
    }

    /**
     * Same as setProgramDefault.
     */
    void setProgramRaw(int channel, int value)
    {
        programDefault[channel] = value;
        bankSelect[channel] = value & ~0x7f;
        setProgram(channel, value, (byte) 26);
    }

    /**
     * Builds the voice's current gain: the velocity gain times a squared volume curve, times
     * master volume, then the attenuation fall-off and the two envelopes. Guards at or below
     * 1612183910 throw; callers in this class pass higher values.
     */
    int computeVoiceGainD(Voice voice, int guard)
    {
        try
        {
            PatchRegion region = voice.region;
            // level is expression × volume / 8192, rounded, and squaring it over 32768 gives a
            // curve that nearly reaches 32768 at full settings. Example: expression 16383 and
            // volume 12800 give level 25598 and a factor of 19997, about 0.61.
            int level = 4096 + channelExpression[2058112329 * voice.channel] * this.channelVolume[2058112329 * voice.channel] >> 13;
            // voice.gain is scaled by that factor over 32768 with rounding, then by master volume
            // over 256 with rounding.
            int gain = 128 + (16384 + voice.gain * -1306476687 * (16384 + level * level >> 15) >> 15) * (-291802143 * this.masterVolume) >> 8;
            if (-446918451 * region.attenuation > 0)
            {
                if (guard <= 1612183910)
                {
                    throw new IllegalStateException();
                }

                // Attenuation halves the gain for every 51200 units of attenuation × ampA, so the
                // level falls exponentially as ampA grows.
                gain = (int) (gain * Math.pow(0.5, -446918451 * region.attenuation * (-1884486725 * voice.ampA * 1.953125e-05)) + 0.5);
            }

            if (region.envelopeA != null)
            {
                if (guard <= 1612183910)
                {
                    throw new IllegalStateException();
                }

                // Linear interpolation inside envelopeA: between the current and next pair
                // positions (bytes × 256), the level moves from the current level to the next. A
                // level of 64 is unity after the shift by 6. Example: positions 0 and 25600,
                // levels 64 and 0, and ampB 12800 give level 32, which halves the gain.
                int position = voice.ampB * -2058207085;
                int target = region.envelopeA[1 + 1673885851 * voice.envIndexA];
                if (voice.envIndexA * 1673885851 < region.envelopeA.length - 2)
                {
                    if (guard <= 1612183910)
                    {
                        throw new IllegalStateException();
                    }

                    int start = (region.envelopeA[voice.envIndexA * 1673885851] & 0xff) << 8;
                    int end = (region.envelopeA[voice.envIndexA * 1673885851 + 2] & 0xff) << 8;
                    target += (region.envelopeA[3 + voice.envIndexA * 1673885851] - target) * (position - start) / (end - start);
                }

                gain = gain * target + 32 >> 6;
            }

            // The release envelope applies only once holdTimer has moved above 0, so a voice just
            // released at 0 keeps its full level for that step.
            if (-640872093 * voice.holdTimer > 0 && null != region.envelopeB)
            {
                int position = voice.holdTimer * -640872093;
                int target = region.envelopeB[1 + voice.envIndexB * 1096201011];
                if (1096201011 * voice.envIndexB < region.envelopeB.length - 2)
                {
                    int start = (region.envelopeB[voice.envIndexB * 1096201011] & 0xff) << 8;
                    int end = (region.envelopeB[2 + voice.envIndexB * 1096201011] & 0xff) << 8;
                    target += (position - start) * (region.envelopeB[voice.envIndexB * 1096201011 + 3] - target) / (end - start);
                }

                // Uses the same rounding and the same unity level of 64 as the envelopeA step.
                gain = 32 + target * gain >> 6;
            }

            return gain;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrap(ex, "fp.ao(" + ')');
        }
    }

    /**
     * Uses the same block splitting as renderSamples, without the exception wrapper.
     */
    @Override
    protected synchronized void renderSamplesB(int[] buffer, int offset, int count)
    {
        if (this.sequencer.hasMore())
        {
            int tickScale = sequencer.tickRate * (-814002309 * outputRate) / (Clock.rate * -1757337595);

            do
            {
                long target = (long) count * (long) tickScale + sampleCounter * -3089482019728709933L;
                if (-5124140268328195229L * nextEventTime - target >= 0L)
                {
                    sampleCounter = -6203112688796163749L * target;
                    break;
                }

                int chunk = (int) ((nextEventTime * -5124140268328195229L - -3089482019728709933L * sampleCounter + (long) tickScale - 1L) / (long) tickScale);
                sampleCounter += -6203112688796163749L * ((long) chunk * (long) tickScale);
                this.mixer.mixInto(buffer, offset, chunk);
                offset += chunk;
                count -= chunk;
                this.processUntilSync((short) 26360);
            }
            while (this.sequencer.hasMore());
        }

        this.mixer.mixInto(buffer, offset, count);
    }
}
