/**
 * Declares abstract hooks for a sound source and two static helpers: one unpacks a
 * length-prefixed, optionally compressed byte block; the other fades area ambient sounds by
 * distance from a position. updateSounds keeps each spawner's looping and one-shot streams in
 * SoundSystem.cacheStore while in range and removes them when out of range, so it is meant to be
 * called repeatedly with the elapsed delta.
 */
public abstract class SoundUtils {
	public static final int DEFAULT_SOUND_ID = 35;
	static final int MAX_VOLUME = 50;
	static final int COMPRESSION_MODE = 1;

	public abstract void reset();

	public abstract void setVolume(int volume);

	abstract int computeVolume(int value, int limit, int shift);

	public abstract void start();

	public abstract void stop();

	SoundUtils() {
	}

	abstract int mixSample(int sample, int count);

	/**
	 * A compression byte and a length are read; type 0 copies that many raw bytes. Other types
	 * read a second length that sizes the output: type 1 passes both lengths to BlockUnpacker, and
	 * any other type goes to the shared buffer. RuntimeExceptions are rewrapped with a tag.
	 */
	static final byte[] decompress(byte[] input, int flags) {
		try {
			Buffer reader = new Buffer(input);
			int compression = reader.readUnsignedByte(-409743453);
			int decompressedSize = reader.readInt(-2052620163);
			// a size limit of zero means no limit
			if (decompressedSize < 0 || 0 != ArchiveStore.maxSize * -124919821 && decompressedSize > ArchiveStore.maxSize * -124919821)
				throw new RuntimeException();
			if (0 == compression) {
				byte[] output = new byte[decompressedSize];

				reader.readBytes(output, 0, decompressedSize, 903659224);
				return output;
			} else {
				int compressedSize = reader.readInt(-1126106424);
				if (compressedSize < 0 || ArchiveStore.maxSize * -124919821 != 0 && compressedSize > ArchiveStore.maxSize * -124919821)
					throw new RuntimeException();
				byte[] output = new byte[compressedSize];

				if (1 == compression)
					BlockUnpacker.unpackBlock(output, compressedSize, input, decompressedSize, 9);
				else
					ArchiveStore.sharedBuffer.readInto(reader, output, -823644058);
				return output;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "dp.m(" + ')');
		}
	}

	static void updateSounds(int group, int x, int y, int delta, int token) {
		try {
			// The distance is the summed X and Y gap outside the spawner's rectangle, zero inside:
			// with x 100..200 and y 50..80, the point (250,40) gives 50 + 10 = 60.
			for (AmbientSoundSpawner sound = (AmbientSoundSpawner) AmbientSoundSpawner.instances.first(); sound != null;
					sound = (AmbientSoundSpawner) AmbientSoundSpawner.instances.next()) {
				// Spawners with neither an object sound nor a random set are skipped.
				if (-1 == sound.objectId * -334416303 && null == sound.soundIds)
					continue;
				int distance = 0;
				if (x > 140094871 * sound.maxX)
					distance += x - 140094871 * sound.maxX;
				else if (x < sound.minX * 1862183739)
					distance += sound.minX * 1862183739 - x;
				if (y > 44003657 * sound.maxY)
					distance += y - sound.maxY * 44003657;
				else if (y < sound.minY * 81851441)
					distance += 81851441 * sound.minY - y;
				// The first 64 units play at full volume, so a spawner is heard up to range + 64
				// outside its box, only for the requested group and a nonzero master volume.
				if (distance - 64 <= sound.range * 1063011983 && 0 != -164160813 * client.masterVolume
						&& group == 730037925 * sound.group) {
					distance -= 64;
					if (distance < 0)
						distance = 0;
					// Linear falloff: master 255, range 256 and distance 128 give 255*128/256 =
					// 127 by integer division.
					int volume = -164160813 * client.masterVolume * (sound.range * 1063011983 - distance) / (1063011983 * sound.range);
					if (null == sound.loopSound) {
						if (-334416303 * sound.objectId >= 0) {
							SoundEffect track = SoundEffect.loadSoundEffectLooped(SoundArchives.cacheStore, sound.objectId * -334416303, 0);
							if (null != track) {
								SoundStream effect = SoundStream.create(track.toAudioStream().createFrom(AudioContext.cache), 100, volume);

								effect.setLoopCount(-1);
								SoundSystem.cacheStore.add(effect);
								sound.loopSound = effect;
							}
						}
					} else
						sound.loopSound.setVolume(volume);
					if (null == sound.randomSound) {
						if (null != sound.soundIds) {
							// The countdown runs only while no one-shot is playing; if loading
							// fails, the timer stays at or below zero and a load is retried on the
							// next call.
							if ((sound.delayTimer -= 148703363 * delta) * 66684459 <= 0) {
								int index = (int) (Math.random() * sound.soundIds.length);
								SoundEffect track = SoundEffect.loadSoundEffectLooped(SoundArchives.cacheStore, sound.soundIds[index], 0);
								if (null != track) {
									SoundStream effect = SoundStream.create(track.toAudioStream().createFrom(AudioContext.cache), 100, volume);

									effect.setLoopCount(0);
									SoundSystem.cacheStore.add(effect);
									sound.randomSound = effect;
									// The next delay is minDelay plus a random part below maxDelay
									// minus minDelay.
									sound.delayTimer = (sound.minDelay * -604622325
											+ (int) (Math.random() * (164894985 * sound.maxDelay - -604622325 * sound.minDelay))) * 148703363;
								}
							}
						}
					} else {
						sound.randomSound.setVolume(volume);
						// Clearing a finished one-shot lets the countdown resume on the next call.
						if (!sound.randomSound.isActive())
							sound.randomSound = null;
					}
				} else {
					// Out of range, both streams are removed so they are rebuilt on return.
					if (null != sound.loopSound) {
						SoundSystem.cacheStore.remove(sound.loopSound);
						sound.loopSound = null;
					}
					if (null != sound.randomSound) {
						SoundSystem.cacheStore.remove(sound.randomSound);
						sound.randomSound = null;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "dp.j(" + ')');
		}
	}
}
