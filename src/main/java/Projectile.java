/**
 * Models a projectile that flies from a start point to a target along a parabola, and also holds
 * some unrelated static client helpers. One of the setup methods (startTrajectory, initPath,
 * resetPath or restartPath) must run before any advance method: it computes a constant horizontal
 * velocity, an initial vertical velocity and a vertical acceleration so the height reaches targetZ
 * when the remaining cycles run out. The advance methods integrate position over elapsed cycles,
 * set moving, derive yaw and pitch, and step the animation frame in pathIndex. The model getters
 * fetch the model for that frame and tilt it by pitch.
 */
public final class Projectile extends ContainerNode {
	// Zone-update origin x of the version-A zone packets (read * -634275713; y is RegionBase.unusedCounter).
	static int regionX;

	public static final int FORTY_FOUR = 44;

	public static final int FORTY_SIX = 46;

	static final int FIFTY_TWO = 52;

	static final int FOURTEEN = 14;

	static final int SIXTY_SEVEN = 67;

	static final int ONE = 1;

	int typeId;

	int startY;

	int startX;

	int targetX;

	int startZ;

	double velocityY;

	int targetZ;

	double posX;

	double posY;

	int duration;

	double posZ;

	double acceleration;

	double horizontalSpeed;

	/**
	 * Read by the setup methods as an angle in 256ths of a turn, which sets the launch slope of
	 * the vertical velocity.
	 */
	int angle;

	int yaw;

	int pitch;

	/**
	 * Index of the current animation frame in sequence; it picks the model the getters return.
	 */
	int pathIndex;

	/**
	 * Cycles accumulated toward the end of the current frame; the advance methods subtract each
	 * finished frame's length.
	 */
	int elapsed;

	int stepSize;

	double velocityX;

	double velocityZ;

	int speed;

	/**
	 * Animation of the projectile's definition, or null when the definition has animation id -1;
	 * when it is null, the advance methods skip frame stepping.
	 */
	MapObjectDef sequence;

	int category;

	/**
	 * Starts false and is set by the advance methods; while it is false, the setup methods place
	 * the start point and initial vertical speed, and once it is true, later setup calls keep the
	 * current position and vertical speed and only retarget the horizontal velocity and
	 * acceleration.
	 */
	boolean moving;

	static int sharedCounter;

	static int sharedOffset;

	static int sharedBase;

	/**
	 * Looks up the definition by typeId, takes its model for the frame in pathIndex, returns null
	 * if there is none, and otherwise applies rotatePitch with the current pitch.
	 */
	@Override
	protected final Model getOwner() {
		Model model = FrameThrottle.getDefinition(typeId * 1656012451, -1845164865).getModel(pathIndex * 1666736857, 1421618088);
		if (model == null) {
			return null;
		}
		model.rotatePitch(pitch * 117027331);
		return model;
	}

	/**
	 * Sets up the path toward (targetX, targetY, targetZ) with steps cycles already gone; while
	 * not yet moving, it returns with no change unless guard exceeds 1143011730.
	 */
	final void startTrajectory(int targetX, int targetY, int targetZ, int steps, int guard) {
		try {
			if (!moving) {
				if (guard <= 1143011730) {
					return;
				}

				// The start point is pushed speed units toward the target: from (0,0) toward
				// (30,40), distance 50 and speed 10 give (6,8); if the target equals the start,
				// distance is 0 and the division yields NaN.
				double dx = targetX - startX * 2084655819;
				double dy = targetY - -29944449 * startY;
				double distance = Math.sqrt(dx * dx + dy * dy);
				posX = startX * 2084655819 + dx * (-1763327043 * speed) / distance;
				posY = -1763327043 * speed * dy / distance + -29944449 * startY;
				posZ = 462763103 * startZ;
			}

			// Cycles left until arrival; with duration 20 and steps 5 this is 16, and it divides
			// both velocities, so a value of 0 gives infinite or NaN results.
			double remaining = 1 + 183957957 * duration - steps;
			velocityX = (targetX - posX) / remaining;
			velocityY = (targetY - posY) / remaining;
			horizontalSpeed = Math.sqrt(velocityY * velocityY + velocityX * velocityX);

			if (!moving) {
				// 0.02454369 is 2π/256, turning the angle into radians; the vertical speed is the
				// horizontal speed times the slope's tangent, negated.
				velocityZ = -horizontalSpeed * Math.tan(0.02454369 * (708396517 * angle));
			}

			// Solves targetZ = posZ + velocityZ·t + ½·a·t² for a at t = remaining: with posZ 0,
			// targetZ 100, remaining 10 and velocityZ -20, a = 2·(100+200)/100 = 6, and the height
			// lands on 100.
			acceleration = 2.0 * (targetZ - posZ - remaining * velocityZ) / (remaining * remaining);
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("w.g(").append(')').toString());
		}
	}

	/**
	 * Same lookup and pitch tilt as getOwner, wrapped so that a runtime error is rethrown through
	 * ClientError.wrap.
	 */
	@Override
	protected final Model findChild(int guard) {
		try {
			Model model = FrameThrottle.getDefinition(typeId * 334793741, -1973765124).getModel(pathIndex * 826197369, 1185396503);
			if (model == null) {
				return null;
			}
			model.rotatePitch(pitch * -1774539153);
			return model;
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("w.j(").append(')').toString());
		}
	}

	/**
	 * Same steps as startTrajectory without the guard: offset start, per-cycle velocities over the
	 * remaining cycles, launch slope, then the acceleration that lands on targetZ.
	 */
	final void initPath(int targetX, int targetY, int targetZ, int steps) {
		if (!moving) {
			double dx = targetX - startX * 2084655819;
			double dy = targetY - -29944449 * startY;
			double distance = Math.sqrt(dx * dx + dy * dy);
			posX = startX * 571381697 + dx * (271811630 * speed) / distance;
			posY = -1763327043 * speed * dy / distance + -29944449 * startY;
			posZ = 1945636880 * startZ;
		}

		double remaining = 1 + 183957957 * duration - steps;
		velocityX = (targetX - posX) / remaining;
		velocityY = (targetY - posY) / remaining;
		horizontalSpeed = Math.sqrt(velocityY * velocityY + velocityX * velocityX);

		if (!moving) {
			velocityZ = -horizontalSpeed * Math.tan(0.02454369 * (angle * 2126452914));
		}

		acceleration = 2.0 * (targetZ - posZ - remaining * velocityZ) / (remaining * remaining);
	}

	/**
	 * Returns the definition's model for the current frame tilted by pitch, or null when there is
	 * no model.
	 */
	@Override
	protected final Model getParentNode() {
		Model model = FrameThrottle.getDefinition(typeId * -858810490, 1487512727).getModel(pathIndex * -1517208028, 1567586582);
		if (model == null) {
			return null;
		}
		model.rotatePitch(pitch * -1929272317);
		return model;
	}

	/**
	 * Stores the launch parameters, clears moving and the frame counters, then loads the animation
	 * named by the definition.
	 */
	Projectile(int typeId, int targetX, int startX, int startY, int startZ, int stepSize, int duration, int angle, int speed, int targetZ, int category) {
		super();
		try {
			moving = false;
			pathIndex = 0;
			elapsed = 0;
			this.typeId = typeId * -118447419;
			this.targetX = -946922757 * targetX;
			this.startX = 1250558691 * startX;
			this.startY = startY * -1600476545;
			this.startZ = startZ * -1427757153;
			this.stepSize = stepSize * 196523685;
			this.duration = duration * -819847923;
			this.angle = angle * -902008851;
			this.speed = -749662315 * speed;
			this.targetZ = targetZ * -1029062867;
			this.category = 1873495935 * category;
			moving = false;
			int sequenceId = FrameThrottle.getDefinition(this.typeId * 334793741, -636382175).animationId * 1991277437;

			// An animation id of -1 means the projectile has no animation.
			if (-1 != sequenceId) {
				sequence = BuildType.loadEntry(sequenceId, -1751480955);
			} else {
				sequence = null;
			}
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("w.<init>(").append(')').toString());
		}
	}

	/**
	 * Same computation as startTrajectory without the guard check.
	 */
	final void resetPath(int targetX, int targetY, int targetZ, int steps) {
		if (!moving) {
			double dx = targetX - startX * 2084655819;
			double dy = targetY - -29944449 * startY;
			double distance = Math.sqrt(dx * dx + dy * dy);
			posX = startX * 2084655819 + dx * (-1763327043 * speed) / distance;
			posY = -1763327043 * speed * dy / distance + -29944449 * startY;
			posZ = 462763103 * startZ;
		}

		double remaining = 1 + 183957957 * duration - steps;
		velocityX = (targetX - posX) / remaining;
		velocityY = (targetY - posY) / remaining;
		horizontalSpeed = Math.sqrt(velocityY * velocityY + velocityX * velocityX);

		if (!moving) {
			velocityZ = -horizontalSpeed * Math.tan(0.02454369 * (708396517 * angle));
		}

		acceleration = 2.0 * (targetZ - posZ - remaining * velocityZ) / (remaining * remaining);
	}

	/**
	 * Same computation as startTrajectory without the guard check.
	 */
	final void restartPath(int targetX, int targetY, int targetZ, int steps) {
		if (!moving) {
			double dx = targetX - startX * 2084655819;
			double dy = targetY - -29944449 * startY;
			double distance = Math.sqrt(dx * dx + dy * dy);
			posX = startX * 2084655819 + dx * (-1763327043 * speed) / distance;
			posY = -1763327043 * speed * dy / distance + -29944449 * startY;
			posZ = 462763103 * startZ;
		}

		double remaining = 1 + 183957957 * duration - steps;
		velocityX = (targetX - posX) / remaining;
		velocityY = (targetY - posY) / remaining;
		horizontalSpeed = Math.sqrt(velocityY * velocityY + velocityX * velocityX);

		if (!moving) {
			velocityZ = -horizontalSpeed * Math.tan(0.02454369 * (708396517 * angle));
		}

		acceleration = 2.0 * (targetZ - posZ - remaining * velocityZ) / (remaining * remaining);
	}

	/**
	 * Variant of advance that, when an animation is present, throws IllegalStateException if guard
	 * is 2 or more.
	 */
	final void advanceChecked(int cycles, byte guard) {
		try {
			moving = true;
			posX += velocityX * cycles;
			posY += velocityY * cycles;
			// Exact for constant acceleration over the whole step, so one call with cycles 4 lands
			// where four calls with cycles 1 would.
			posZ += velocityZ * cycles + 0.5 * acceleration * cycles * cycles;
			velocityZ += acceleration * cycles;
			// 325.949 is 2048/(2π), so atan2 in radians becomes 2048ths of a turn; adding 1024
			// turns the heading by half a turn, and the mask wraps it into 0..2047; for example,
			// velocityX 0 and velocityY 1 give 1024.
			yaw = ((int) (Math.atan2(velocityX, velocityY) * 325.949) + 1024 & 0x7ff) * -216601229;
			// A downward slope gives a negative angle that the mask wraps into the top of the
			// range, for example -1 becomes 2047; the int cast truncates toward zero.
			pitch = 429420687 * (((int) (Math.atan2(velocityZ, horizontalSpeed) * 325.949)) & 0x7ff);

			if (sequence != null) {
				if (guard >= 2) {
					throw new IllegalStateException();
				}
				elapsed += cycles * 98139301;
				// Step through the animation frames, wrapping back by the loop offset.
				while (elapsed * -1063122131 > sequence.auxIds[pathIndex * 826197369]) {
					if (guard >= 2) {
						throw new IllegalStateException();
					}
					elapsed -= sequence.auxIds[pathIndex * 826197369] * 98139301;
					pathIndex -= 1783262007;
					// Past the last frame, the index steps back by the sequence's modelId; if that
					// leaves it outside 0..length-1, playback restarts at frame 0.
					if (pathIndex * 826197369 >= sequence.packedRefs.length) {
						if (guard >= 2) {
							throw new IllegalStateException();
						}
						pathIndex -= sequence.modelId * -1500594431;
						if (pathIndex * 826197369 >= 0) {
							if (pathIndex * 826197369 < sequence.packedRefs.length) {
								continue;
							}
							if (guard >= 2) {
								throw new IllegalStateException();
							}
						}
						pathIndex = 0;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("w.z(").append(')').toString());
		}
	}

	/**
	 * Moves the projectile forward cycles ticks, updates its heading, and plays the animation on
	 * by the same number of ticks.
	 */
	final void advance(int cycles) {
		moving = true;
		posX += velocityX * cycles;
		posY += velocityY * cycles;
		posZ += velocityZ * cycles + 0.5 * acceleration * cycles * cycles;
		velocityZ += acceleration * cycles;
		yaw = ((int) (Math.atan2(velocityX, velocityY) * 325.949) + 1024 & 0x7ff) * -216601229;
		pitch = 429420687 * (((int) (Math.atan2(velocityZ, horizontalSpeed) * 325.949)) & 0x7ff);

		if (sequence != null) {
			elapsed += cycles * 98139301;
			// A large cycles value can finish several frames in one call; each pass consumes one
			// frame's length from auxIds.
			while (elapsed * -1063122131 > sequence.auxIds[pathIndex * 826197369]) {
				elapsed -= sequence.auxIds[pathIndex * 826197369] * 98139301;
				pathIndex -= 1783262007;
				if (pathIndex * 826197369 >= sequence.packedRefs.length) {
					pathIndex -= sequence.modelId * -1500594431;
					if (pathIndex * 826197369 < 0 || pathIndex * 826197369 >= sequence.packedRefs.length) {
						pathIndex = 0;
					}
				}
			}
		}
	}

	/**
	 * Applies the same position and vertical-speed update as advance; its yaw, pitch and frame
	 * steps use their own constants and mask.
	 */
	final void advanceAlt(int cycles) {
		moving = true;
		posX += velocityX * cycles;
		posY += velocityY * cycles;
		posZ += velocityZ * cycles + 0.5 * acceleration * cycles * cycles;
		velocityZ += acceleration * cycles;
		yaw = ((int) (Math.atan2(velocityX, velocityY) * 325.949) + 1024 & 0xbcc01429) * 539287135;
		pitch = -1011524716 * (((int) (Math.atan2(velocityZ, horizontalSpeed) * 325.949)) & 0x7ff);

		if (sequence != null) {
			elapsed += cycles * -1493079871;
			while (elapsed * -1063122131 > sequence.auxIds[pathIndex * -921667196]) {
				elapsed -= sequence.auxIds[pathIndex * 826197369] * 1016843956;
				pathIndex += 983696656;
				if (pathIndex * 826197369 >= sequence.packedRefs.length) {
					pathIndex -= sequence.modelId * -1500594431;
					if (pathIndex * -1506510016 < 0 || pathIndex * 826197369 >= sequence.packedRefs.length) {
						pathIndex = 0;
					}
				}
			}
		}
	}

	/**
	 * Looks up the definition for z and x and, if it has a denary parameter list, submits a script
	 * carrying the definition, the action index, the label and those parameters; the action packet
	 * is sent only if the conditions pass and the action's bit is set.
	 */
	static void sendAction(int tileCount, int z, int x, int y, String label, byte guard) {
		try {
			ObjectDefinition3 definition = Strings.findDefinition(z, x, 1137622738);
			if (null == definition) {
				return;
			}

			if (null != definition.paramsDenary) {
				if (guard >= 105) {
					return;
				}
				RenderNode script = new RenderNode();
				script.cursorLink = definition;
				script.mask = tileCount * 1853183459;
				script.label = label;
				script.slots = definition.paramsDenary;
				// The script is submitted before the condition and enabled checks, so it runs even
				// when no packet follows.
				Dispatcher.submit(script, 200000, -893928178);
			}

			boolean allowed = true;
			if (definition.typeKeys != null) {
				// Without typeKeys the action counts as allowed.
				allowed = ObjectDefinition5.checkConditions(definition, 1937854145);
			}

			if (!allowed) {
				if (guard >= 105) {
					throw new IllegalStateException();
				}
				return;
			}

			// The bit at the action's index tells whether the action is enabled.
			boolean enabled = 0 != (ClientState.getConfigValue(definition, -267998497) >> tileCount & 0x1);
			if (!enabled) {
				return;
			}
			if (guard >= 105) {
				throw new IllegalStateException();
			}

			// Each action index from 1 to 10 has its own opcode, and each opcode is followed by z
			// as an int, then x and y as shorts; for example, index 3 checks bit 3 and sends
			// opcode 93, while an index outside 1..10 sends nothing.
			if (tileCount == 1) {
				if (guard >= 105) {
					return;
				}
				client.outBuffer.writeOpcode(35, (byte) -91);
				client.outBuffer.writeInt(z, (byte) 6);
				client.outBuffer.writeShort(x, -1765629322);
				client.outBuffer.writeShort(y, -2076161565);
			}

			if (2 == tileCount) {
				if (guard >= 105) {
					throw new IllegalStateException();
				}
				client.outBuffer.writeOpcode(220, (byte) -55);
				client.outBuffer.writeInt(z, (byte) 108);
				client.outBuffer.writeShort(x, -1770021172);
				client.outBuffer.writeShort(y, -1790342160);
			}

			if (tileCount == 3) {
				client.outBuffer.writeOpcode(93, (byte) -48);
				client.outBuffer.writeInt(z, (byte) 4);
				client.outBuffer.writeShort(x, -1977712132);
				client.outBuffer.writeShort(y, -1923420142);
			}

			if (4 == tileCount) {
				client.outBuffer.writeOpcode(104, (byte) -42);
				client.outBuffer.writeInt(z, (byte) 123);
				client.outBuffer.writeShort(x, -1590749679);
				client.outBuffer.writeShort(y, -2134846869);
			}

			if (5 == tileCount) {
				if (guard >= 105) {
					throw new IllegalStateException();
				}
				client.outBuffer.writeOpcode(42, (byte) -123);
				client.outBuffer.writeInt(z, (byte) 61);
				client.outBuffer.writeShort(x, -1592515108);
				client.outBuffer.writeShort(y, -1752843871);
			}

			if (6 == tileCount) {
				if (guard >= 105) {
					throw new IllegalStateException();
				}
				client.outBuffer.writeOpcode(194, (byte) -103);
				client.outBuffer.writeInt(z, (byte) 63);
				client.outBuffer.writeShort(x, -1886320348);
				client.outBuffer.writeShort(y, -1741486061);
			}

			if (7 == tileCount) {
				client.outBuffer.writeOpcode(238, (byte) -37);
				client.outBuffer.writeInt(z, (byte) 37);
				client.outBuffer.writeShort(x, -1971855475);
				client.outBuffer.writeShort(y, -2127967677);
			}

			if (8 == tileCount) {
				if (guard >= 105) {
					throw new IllegalStateException();
				}
				client.outBuffer.writeOpcode(97, (byte) -108);
				client.outBuffer.writeInt(z, (byte) 108);
				client.outBuffer.writeShort(x, -2039913666);
				client.outBuffer.writeShort(y, -1948326370);
			}

			if (9 == tileCount) {
				if (guard >= 105) {
					return;
				}
				client.outBuffer.writeOpcode(210, (byte) -91);
				client.outBuffer.writeInt(z, (byte) 86);
				client.outBuffer.writeShort(x, -1828576527);
				client.outBuffer.writeShort(y, -1792756334);
			}

			if (tileCount == 10) {
				if (guard >= 105) {
					throw new IllegalStateException();
				}
				client.outBuffer.writeOpcode(247, (byte) -82);
				client.outBuffer.writeInt(z, (byte) 70);
				client.outBuffer.writeShort(x, -2142876973);
				client.outBuffer.writeShort(y, -1679489305);
			}
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("w.bb(").append(')').toString());
		}
	}

	// Inserts group separators, then picks a colour and unit suffix by the size of the amount.
	static final String formatAmount(int amount, int guard) {
		try {
			String text = Integer.toString(amount);
			// Inserts separators every three digits from the right; 1234567 becomes 1, 234, 567
			// joined by the separator.
			for (int index = text.length() - 3; index > 0; index -= 3) {
				if (guard == 1155992433) {
					throw new IllegalStateException();
				}
				text = text.substring(0, index) + TextConstants.separator + text.substring(index);
			}

			// With a one-character separator, 12345678 becomes a 10-character text, so this branch
			// keeps the leading 2 characters "12" before the million suffix, while 1234567 (9
			// characters) takes the next branch and keeps 5 characters.
			if (text.length() > 9) {
				if (guard == 1155992433) {
					throw new IllegalStateException();
				}
				return " " + EventPump.colorTag(65408, 842725347) + text.substring(0, text.length() - 8) + Strings.millionSuffix + " " + TextConstants.openParen + text + TextConstants.closeParen + TextConstants.colEnd;
			} else if (text.length() > 6) {
				if (guard == 1155992433) {
					throw new IllegalStateException();
				}
				return " " + EventPump.colorTag(16777215, 842725347) + text.substring(0, text.length() - 4) + Strings.thousandSuffix + " " + TextConstants.openParen + text + TextConstants.closeParen + TextConstants.colEnd;
			} else {
				return " " + EventPump.colorTag(16776960, 842725347) + text + TextConstants.colEnd;
			}
		} catch (RuntimeException e) {
			throw ClientError.wrap(e, new StringBuilder().append("w.ck(").append(')').toString());
		}
	}

	/** Error wrapper of this version's catch blocks: see ClientException.wrapException. */
	public static ClientException wrapException(Throwable throwable, String context) {
		return ClientException.wrapException(throwable, context);
	}

	/** Error wrapper of this version's catch blocks: see ClientException.wrapException. */
	public static ClientException reportException(Throwable throwable, String context) {
		return ClientException.wrapException(throwable, context);
	}

	/** The time in milliseconds, never going backwards (MonotonicClock.currentTimestamp). */
	public static long currentTimeMillis(int guard) {
		// guard is ignored.
		return MonotonicClock.currentTimestamp();
	}
}
