/**
 * Loads and starts a song on the shared SoundSynthesizer in GameSession.current through static
 * state. setLoaders stores three archives and the synthesizer. The setRequest variants and reset
 * record a source archive, group, offset, level and fade value, some of them in RenderLoop and
 * ClientUtil2. tick lowers the level of the playing song and, once it stops, moves state on.
 * tryComplete and tryLoad are polled and return false until loadTrack succeeds; then they start
 * the song and clear the request. An exception in tick or a poll resets the synthesizer and drops
 * the request.
 */
public class StreamLoader
{

	public static ArchiveStore source;
	/**
	 * primary is passed to loadTrack, while secondary and tertiary go into the ModelLoader.
	 */
	static ArchiveStore primary;
	static ArchiveStore tertiary;
	public static int state = 0;
	public static boolean ready;
	public static int length;
	/**
	 * Built on the first poll that gets a song and reused on later polls until the request ends.
	 */
	static ModelLoader buffer;
	public static final int retryLimit = 4;
	static final int timeoutTicks = 30;
	public static final int bufferSize = 193;
	static ArchiveStore secondary;
	/** The song being loaded or played. */
	static MidiSequence song;
	/** Fade-out state of the song being replaced (kept multiplied). */
	static int bufferLimit;

	public static void queueFile(ArchiveStore archive, String groupName, String entryName, int priority,
			boolean urgent)
	{
		// Resolves the group by name, then the entry by name within it, and queues the pair with
		// the given priority and urgency.
		int id = archive.findId(groupName, (short)-19030);
		ClientHandler.setPendingAction(archive, id, archive.findEntry(id, entryName, 334476355), priority, urgent,
				1467917663);
	}

	public static boolean setLoaders(ArchiveStore archive1, ArchiveStore archive2, ArchiveStore archive3,
			SoundSynthesizer synth)
	{
		primary = archive1;
		secondary = archive2;
		tertiary = archive3;
		GameSession.current = synth;
		return true;
	}

	public static void queueFileAlt(ArchiveStore archive, String groupName, String entryName, int priority,
			boolean urgent)
	{
		int id = archive.findId(groupName, (short)-3358);
		ClientHandler.setPendingAction(archive, id, archive.findEntry(id, entryName, 1042348288), priority,
				urgent,
				1467917663);
	}

	public static void setRequest(ArchiveStore archive, int groupId, int offset, int frames, boolean ready)
	{
		// Values are stored multiplied and read back with other multipliers in tryComplete and
		// tick, so a setter and its readers must change together.
		state = 903651899;
		StreamLoader.source = archive;
		RenderLoop.activeCount = groupId * -1191990993;
		length = -1791530169 * offset;
		ClientUtil2.frameCounter = -1591834665 * frames;
		StreamLoader.ready = ready;
		StreamLoader.bufferLimit = 583612496;
	}

	public static void reset(int limit)
	{
		state = -1136572769;
		source = null;
		RenderLoop.activeCount = -500042417;
		length = 1001628133;
		ClientUtil2.frameCounter = 0;
		ready = false;
		// limit becomes, in multiplied form, the amount tick subtracts from the level on each
		// call.
		StreamLoader.bufferLimit = limit * 289539157;
	}

	public static void queueFileOther(ArchiveStore archive, String groupName, String entryName, int priority,
			boolean urgent)
	{
		int id = archive.findId(groupName, (short)-16283);
		ClientHandler.setPendingAction(archive, id, archive.findEntry(id, entryName, 2062421491), priority, urgent,
				1467917663);
	}

	public static boolean tryComplete()
	{
		try
		{
			if (741102943 * state != 2)
			{
				return false;
			}
			// song and buffer survive a false return, so a later poll resumes at the step that was
			// not ready instead of reloading.
			if (StreamLoader.song == null)
			{
				StreamLoader.song = MidiSequence.loadFromGroup(source,
						-1121714607 * RenderLoop.activeCount,
						length * -172209343);
				if (null == StreamLoader.song)
				{
					return false;
				}
			}
			if (null == buffer)
			{
				buffer = new ModelLoader(tertiary, secondary);
			}
			// On false nothing is cleared, so the next poll retries loadTrack with the same song
			// and buffer.
			if (!GameSession.current.loadTrack(StreamLoader.song, primary, buffer, 22050, 527361543))
			{
				return false;
			}
			// Current output is stopped before the requested level is applied and the new song
			// starts, with ready passed to startSequence.
			GameSession.current.stopAll(-1554498679);
			GameSession.current.setLevel(ClientUtil2.frameCounter * 149314535, -879840259);
			GameSession.current.startSequence(StreamLoader.song, ready, 1795185377);
			state = 0;
			StreamLoader.song = null;
			buffer = null;
			source = null;
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			GameSession.current.reset(1865598370);
			state = 0;
			StreamLoader.song = null;
			buffer = null;
			source = null;
			return false;
		}
	}

	public static void setRequestAlt(ArchiveStore archive, int groupId, int offset, int frames, boolean ready)
	{
		state = -38613547;
		StreamLoader.source = archive;
		RenderLoop.activeCount = groupId * 500042417;
		length = -318757102 * offset;
		ClientUtil2.frameCounter = -1591834665 * frames;
		StreamLoader.ready = ready;
		StreamLoader.bufferLimit = 583612496;
	}

	public static boolean setLoadersWith(ArchiveStore archive1, ArchiveStore archive2,
			ArchiveStore archive3, SoundSynthesizer synth)
	{
		primary = archive1;
		secondary = archive2;
		tertiary = archive3;
		GameSession.current = synth;
		return true;
	}

	public static void setRequestSecond(ArchiveStore archive, int groupId, int offset, int frames, boolean ready)
	{
		state = -1136572769;
		StreamLoader.source = archive;
		RenderLoop.activeCount = groupId * 500042417;
		length = 999179457 * offset;
		ClientUtil2.frameCounter = -1591834665 * frames;
		StreamLoader.ready = ready;
		StreamLoader.bufferLimit = 583612496;
	}

	public static boolean tryLoad()
	{
		try
		{
			if (state * -989670784 != 2)
			{
				return false;
			}
			if (StreamLoader.song == null)
			{
				StreamLoader.song = MidiSequence.loadFromGroup(source,
						-1121714607 * RenderLoop.activeCount,
						length * -172209343);
				if (null == StreamLoader.song)
				{
					return false;
				}
			}
			if (null == buffer)
			{
				buffer = new ModelLoader(tertiary, secondary);
			}
			if (!GameSession.current.loadTrack(StreamLoader.song, primary, buffer, -1129790998, -1508054885))
			{
				return false;
			}
			GameSession.current.stopAll(-2015202481);
			GameSession.current.setLevel(ClientUtil2.frameCounter * 149314535, -879840259);
			GameSession.current.startSequence(StreamLoader.song, ready, 559430830);
			state = 0;
			StreamLoader.song = null;
			buffer = null;
			source = null;
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			GameSession.current.reset(1936223680);
			state = 0;
			StreamLoader.song = null;
			buffer = null;
			source = null;
			return false;
		}
	}

	public static boolean isBusy()
	{
		// Reports busy while any request is pending, and otherwise whether the synthesizer is
		// still playing.
		if (741102943 * state != 0)
		{
			return true;
		}
		return GameSession.current.isPlaying(-63217222);
	}

	public static boolean isDone()
	{
		if (741102943 * state != 0)
		{
			return true;
		}
		return GameSession.current.isPlaying(1614618027);
	}

	public static boolean isWaiting()
	{
		if (741102943 * state != 0)
		{
			return true;
		}
		return GameSession.current.isPlaying(-402286150);
	}

	public static void setRequestThird(ArchiveStore archive, int groupId, int offset, int frames, boolean ready)
	{
		state = -1136572769;
		StreamLoader.source = archive;
		RenderLoop.activeCount = groupId * 500042417;
		length = -734283662 * offset;
		ClientUtil2.frameCounter = -1591834665 * frames;
		StreamLoader.ready = ready;
		StreamLoader.bufferLimit = -1006747067;
	}

	StreamLoader() throws Throwable
	{
		try
		{
			throw new Error();
		}
		catch (RuntimeException e)
		{
			// The Error is not a RuntimeException, so this catch never applies and the constructor
			// always fails with the Error.
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("fg.<init>(").append(')').toString());
		}
	}

	public static void tick()
	{
		try
		{
			// Acts only when state matches the value checked here; every other state returns
			// without touching the synthesizer.
			if (1 != state * 741102943)
			{
				return;
			}
			int available = GameSession.current.getVolumeValue(-463187359);
			// Once the level is 0 or playback has ended, output is stopped. state then moves to a
			// pending value if source holds a request, else to 0.
			if (available <= 0 || !GameSession.current.isPlaying(-2115286246))
			{
				GameSession.current.reset(1849363152);
				GameSession.current.flushHandlers(-757998517);
				if (null != source)
				{
					state = 2021821758;
				}
				else
				{
					state = 0;
				}
				StreamLoader.song = null;
				buffer = null;
				return;
			}
			// Each call lowers the level by the stored step: 100 with a step of 30 becomes 70, and
			// a step of 150 clamps to 0.
			int remaining = available - 1337121021 * StreamLoader.bufferLimit;
			if (remaining < 0)
			{
				remaining = 0;
			}
			GameSession.current.setLevel(remaining, -879840259);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			GameSession.current.reset(1802183161);
			state = 0;
			StreamLoader.song = null;
			buffer = null;
			source = null;
		}
	}

	/**
	 * Script opcode 3202: plays jingle id of the jingle archive once at the music volume (delay is
	 * not read). EntityMover.processSoundQueue restarts the song once the jingle has played.
	 */
	public static void playJingle(int id, int delay)
	{
		// frames receives the music volume, which tryComplete reads back to set the level before
		// the jingle starts.
		if (client.musicVolume * 99489839 != 0 && id != -1)
		{
			setRequestSecond(JingleRefs.jingleArchive, id, 0, client.musicVolume * 99489839, false);
			client.musicPending = true;
		}
	}
}
