import java.applet.Applet;
import java.awt.Desktop;
import java.net.URI;
import java.net.URL;


public class BrowserLauncher {
	public static final int LOCALHOST_OCTET = 127;
	static final int MODE_EXEC = 1;
	static final int MODE_CMD = 0;
	static Applet applet = null;
	static final int MODE_NEW_WINDOW = 2;
	static final int WINDOW_HEIGHT = 585;
	static final int FLAG_BITS = 8;
	static String osName = null;
	public static final int MAX_BROWSER_ID = 244;

	/**
	 * osName must be set here before any open call, because the open paths call osName.startsWith
	 * without a null check.
	 */
	public static void setAppletAndOs(Applet applet, String osName) {
		BrowserLauncher.applet = applet;
		BrowserLauncher.osName = osName;
	}

	/**
	 * Has the same effect as setAppletAndOs.
	 */
	public static void setAppletAndOsAlt(Applet applet, String osName) {
		BrowserLauncher.applet = applet;
		BrowserLauncher.osName = osName;
	}

	/**
	 * When inBrowser is true, the desktop browser is tried first unless skipDesktop is set, and
	 * any failure there falls through to the OS-specific route. Windows uses the command route
	 * only when skipDesktop is false. macOS calls macCommand through the page, and every other
	 * system opens a new window. When inBrowser is false, the link always goes out in mode 3.
	 */
	public static void openUrl(String url, boolean inBrowser, String macCommand, boolean skipDesktop) {
		if (inBrowser) {
			if (!skipDesktop && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				try {
					URI uri = new URI(url);
					Desktop.getDesktop().browse(uri);
					return;
				} catch (Exception exception) {
				}
			}
			if (osName.startsWith("win") && !skipDesktop)
				ClientController.openLink(url, MODE_CMD, "openjs", 2069744360);
			else if (osName.startsWith("mac"))
				ClientController.openLink(url, MODE_EXEC, macCommand, 1472444770);
			else
				ClientController.openLink(url, MODE_NEW_WINDOW, "openjs", 1598530061);
		} else
			ClientController.openLink(url, 3, "openjs", 1834290781);
	}

	/**
	 * Always throws an Error, which the RuntimeException handler does not catch, so no instance is
	 * ever created.
	 */
	BrowserLauncher() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "dr.<init>(" + ')');
		}
	}

	/**
	 * Recursively walks the nodes whose colorCode equals target. A matching node's hashKey becomes
	 * the target for another pass over the same array, then over its children, then over the group
	 * its cached helper points to if that group is prepared.
	 */
	static final void updateEntityTree(EntityNode[] objects, int target, byte flag) {
		try {
			for (int index = 0; index < objects.length; index++) {
				EntityNode def = objects[index];
				if (def != null && def.colorCode * -1603274503 == target) {
					if (!def.legacyFormat || !StreamedResourceLoader.canUseEntry(def, 818978998)) {
						if (def.formatVersion * 2015834607 == 0) {
							// A usable non-legacy node, other than ConfigDefinition.handler, is
							// not descended into.
							if (!def.legacyFormat && StreamedResourceLoader.canUseEntry(def, -94922988)
									&& def != ConfigDefinition.handler)
								continue;
							updateEntityTree(objects, def.hashKey * -1461666791, (byte) 120);
							if (def.children != null)
								updateEntityTree(def.children, -1461666791 * def.hashKey, (byte) 27);
							SceneHelper helper = (SceneHelper) client.objectCache.get(def.hashKey * -1461666791);
							if (null != helper) {
								int groupId = helper.index * -1145575163;
								if (EventPump.prepareGroup(groupId, -223290718))
									updateEntityTree(EntityNode.definitions[groupId], -1, (byte) 69);
							}
						}
						if (2015834607 * def.formatVersion == 6) {
							if (1148775501 * def.scaleA != -1 || -1 != 1322998521 * def.scaleB) {
								int entryId;

								if (ClientUtil.checkRequirements(def, 1177740413))
									entryId = def.scaleB * 1322998521;
								else
									entryId = def.scaleA * 1148775501;
								if (entryId != -1) {
									MapObjectDef mapDef = BuildType.loadEntry(entryId, -1751480955);
									def.boundsMinZ += 1301181589 * client.tickCount;
									// Spends the elapsed ticks on frames. Each frame whose
									// duration in auxIds is exceeded is consumed and the index
									// moves on. Past the end, the index is shifted by modelId, and
									// it is reset to 0 if still out of range. Every frame change
									// refreshes the node.
									for (; def.boundsMinZ * 1658424537 > mapDef.auxIds[def.boundsMinY * -1258809579];) {
										def.boundsMinZ -= 1906717545 * mapDef.auxIds[-1258809579 * def.boundsMinY];
										def.boundsMinY -= 705134531;
										if (def.boundsMinY * -1258809579 >= mapDef.packedRefs.length) {
											def.boundsMinY -= 601979093 * mapDef.modelId;
											if (def.boundsMinY * -1258809579 < 0 || -1258809579 * def.boundsMinY >= mapDef.packedRefs.length)
												def.boundsMinY = 0;
										}
										ActorEvents.refresh(def, 671977530);
									}
								}
							}
							if (def.extraFlags * 715476569 != 0 && !def.legacyFormat) {
								// extraFlags packs two signed 16-bit rates, and the shift pair
								// sign-extends the low half. For 0x0003FFFE, hi is 3 and lo is -2.
								int hi = def.extraFlags * 715476569 >> 16;
								int lo = 715476569 * def.extraFlags << 16 >> 16;
								int dx = hi * (client.tickCount * -2117120435);
								int dy = lo * (client.tickCount * -2117120435);
								// Both offsets wrap into 0..2047.
								def.shadowB = (1447102797 * def.shadowB + dx & 0x7ff) * -540977275;
								def.ambientA = (466144549 * def.ambientA + dy & 0x7ff) * -1065580883;
								ActorEvents.refresh(def, 287300733);
							}
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "dr.cl(" + ')');
		}
	}

	/**
	 * Mode 0 runs the URL through cmd, but only on Windows and only for http or https URLs made
	 * entirely of allowedChars. Mode 1 calls jsFunction with the URL resolved against the code
	 * base and succeeds on a non-null result. Mode 2 opens a blank target. Mode 3 notifies the
	 * page through loggedout, ignoring failures, then replaces the top frame. Other modes throw
	 * IllegalArgumentException, and every other failure returns false.
	 */
	static boolean openUrlInWindow(String url, int mode, String jsFunction) {
		if (MODE_CMD == mode) {
			try {
				if (!osName.startsWith("win"))
					throw new Exception();
				if (!url.startsWith("http://") && !url.startsWith("https://"))
					throw new Exception();
				String allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789?&=,.%+-_#:/*";

				for (int index = 0; index < url.length(); index++) {
					if (allowedChars.indexOf(url.charAt(index)) == -1)
						throw new Exception();
				}
				Runtime.getRuntime().exec("cmd /c start \"j\" \"" + url + "\"");
				return true;
			} catch (Throwable exception) {
				return false;
			}
		} else if (MODE_EXEC == mode) {
			try {
				return null != JsBridge.callJsWindowChecked(applet, jsFunction,
						new Object[] { new URL(applet.getCodeBase(), url).toString() }, (byte) 50);
			} catch (Throwable exception) {
				return false;
			}
		} else if (mode == MODE_NEW_WINDOW) {
			try {
				applet.getAppletContext().showDocument(new URL(applet.getCodeBase(), url), "_blank");
				return true;
			} catch (Exception exception) {
				return false;
			}
		} else if (3 == mode) {
			try {
				JSObject.getWindow(applet).call("loggedout", null);
			} catch (Throwable throwable) {
			}
			try {
				applet.getAppletContext().showDocument(new URL(applet.getCodeBase(), url), "_top");
				return true;
			} catch (Exception exception) {
				return false;
			}
		} else
			throw new IllegalArgumentException();
	}

	/**
	 * Behaves like openUrlInWindow; only the byte passed to JsBridge differs.
	 */
	static boolean openUrlInFrame(String url, int mode, String jsFunction) {
		if (MODE_CMD == mode) {
			try {
				if (!osName.startsWith("win"))
					throw new Exception();
				if (!url.startsWith("http://") && !url.startsWith("https://"))
					throw new Exception();
				String allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789?&=,.%+-_#:/*";

				for (int index = 0; index < url.length(); index++) {
					if (allowedChars.indexOf(url.charAt(index)) == -1)
						throw new Exception();
				}
				Runtime.getRuntime().exec("cmd /c start \"j\" \"" + url + "\"");
				return true;
			} catch (Throwable exception) {
				return false;
			}
		} else if (MODE_EXEC == mode) {
			try {
				return null != JsBridge.callJsWindowChecked(applet, jsFunction,
						new Object[] { new URL(applet.getCodeBase(), url).toString() }, (byte) -1);
			} catch (Throwable exception) {
				return false;
			}
		} else if (mode == MODE_NEW_WINDOW) {
			try {
				applet.getAppletContext().showDocument(new URL(applet.getCodeBase(), url), "_blank");
				return true;
			} catch (Exception exception) {
				return false;
			}
		} else if (3 == mode) {
			try {
				JSObject.getWindow(applet).call("loggedout", null);
			} catch (Throwable throwable) {
			}
			try {
				applet.getAppletContext().showDocument(new URL(applet.getCodeBase(), url), "_top");
				return true;
			} catch (Exception exception) {
				return false;
			}
		} else
			throw new IllegalArgumentException();
	}

	/**
	 * Behaves like openUrlInWindow; only the byte passed to JsBridge differs.
	 */
	static boolean openUrlInTab(String url, int mode, String jsFunction) {
		if (MODE_CMD == mode) {
			try {
				if (!osName.startsWith("win"))
					throw new Exception();
				if (!url.startsWith("http://") && !url.startsWith("https://"))
					throw new Exception();
				String allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789?&=,.%+-_#:/*";

				for (int index = 0; index < url.length(); index++) {
					if (allowedChars.indexOf(url.charAt(index)) == -1)
						throw new Exception();
				}
				Runtime.getRuntime().exec("cmd /c start \"j\" \"" + url + "\"");
				return true;
			} catch (Throwable exception) {
				return false;
			}
		} else if (MODE_EXEC == mode) {
			try {
				return null != JsBridge.callJsWindowChecked(applet, jsFunction,
						new Object[] { new URL(applet.getCodeBase(), url).toString() }, (byte) -77);
			} catch (Throwable exception) {
				return false;
			}
		} else if (mode == MODE_NEW_WINDOW) {
			try {
				applet.getAppletContext().showDocument(new URL(applet.getCodeBase(), url), "_blank");
				return true;
			} catch (Exception exception) {
				return false;
			}
		} else if (3 == mode) {
			try {
				JSObject.getWindow(applet).call("loggedout", null);
			} catch (Throwable throwable) {
			}
			try {
				applet.getAppletContext().showDocument(new URL(applet.getCodeBase(), url), "_top");
				return true;
			} catch (Exception exception) {
				return false;
			}
		} else
			throw new IllegalArgumentException();
	}

	/**
	 * Advances up to three animation slots once per call. ready is cleared first and is set only
	 * from the tertiary slot's definition.
	 */
	static final void updateAnimation(Actor actor, short token) {
		try {
			actor.ready = false;
			if (actor.primaryAnim * 2001657981 != -1) {
				MapObjectDef animDef = BuildType.loadEntry(2001657981 * actor.primaryAnim, -1751480955);
				if (null != animDef && animDef.packedRefs != null) {
					actor.primaryTimer -= 2078938031;
					if (actor.primaryFrame * -9457961 < animDef.packedRefs.length && -2094867279 * actor.primaryTimer > animDef.auxIds[actor.primaryFrame
							* -9457961]) {
						actor.primaryTimer = -2078938031;
						actor.primaryFrame += 2048206055;
						ActorState.enqueueEffect(animDef, -9457961 * actor.primaryFrame, actor.stepX * 2098213139, 949760027 * actor.stepY,
								-540683250);
					}
					// The primary animation loops, restarting at frame 0 and queuing its first
					// effect again. If its definition or frame list is missing, the primary id is
					// overwritten.
					if (-9457961 * actor.primaryFrame >= animDef.packedRefs.length) {
						actor.primaryTimer = 0;
						actor.primaryFrame = 0;
						ActorState.enqueueEffect(animDef, actor.primaryFrame * -9457961, 2098213139 * actor.stepX, actor.stepY * 949760027, -1221972191);
					}
				} else
					actor.primaryAnim = 411461419;
			}
			// The secondary animation waits until frameCounter reaches secondaryDelay. A negative
			// frame is clamped to 0, and running past the last frame ends the slot.
			if (-796672713 * actor.secondaryAnim != -1
					&& -104058127 * client.frameCounter >= -930389351 * actor.secondaryDelay) {
				if (-1280623295 * actor.secondaryFrame < 0)
					actor.secondaryFrame = 0;
				int nextAnim = FrameThrottle.getDefinition(-796672713 * actor.secondaryAnim, 1271466056).frameRef * 1991277437;
				if (nextAnim != -1) {
					MapObjectDef animDef = BuildType.loadEntry(nextAnim, -1751480955);
					if (null != animDef && animDef.packedRefs != null) {
						actor.secondaryTimer -= 1595744527;
						if (actor.secondaryFrame * -1280623295 < animDef.packedRefs.length && actor.secondaryTimer * -370781679 > animDef.auxIds[actor.secondaryFrame
								* -1280623295]) {
							actor.secondaryTimer = -1595744527;
							actor.secondaryFrame += 2018005697;
							ActorState.enqueueEffect(animDef, actor.secondaryFrame * -1280623295, actor.stepX * 2098213139, 949760027 * actor.stepY, -1783655183);
						}
						if (actor.secondaryFrame * -1280623295 >= animDef.packedRefs.length)
							if (actor.secondaryFrame * -1280623295 >= 0 && actor.secondaryFrame * -1280623295 < animDef.packedRefs.length)
								;
							else
								actor.secondaryAnim = -1930332295;
					} else
						actor.secondaryAnim = -1930332295;
				} else
					actor.secondaryAnim = -1930332295;
			}
			if (-1 != 47963277 * actor.tertiaryAnim) {
				if (actor.tertiaryDelay * -1962614081 <= 1) {
					MapObjectDef def = BuildType.loadEntry(47963277 * actor.tertiaryAnim, -1751480955);
					// With clipFlagA 1 and queued steps, once frameCounter has reached windowStart
					// and passed windowEnd, the delay is set and the method returns early. This
					// skips the delay countdown at the end.
					if (1 == -484979961 * def.clipFlagA && actor.queuedCount * 1659478045 > 0
							&& 1503377789 * actor.windowStart <= -104058127 * client.frameCounter
							&& actor.windowEnd * 1004268359 < -104058127 * client.frameCounter) {
						actor.tertiaryDelay = 1985449279;
						return;
					}
				}
				if (-1 != 47963277 * actor.tertiaryAnim && 0 == -1962614081 * actor.tertiaryDelay) {
					MapObjectDef animDef = BuildType.loadEntry(47963277 * actor.tertiaryAnim, -1751480955);
					if (null != animDef && animDef.packedRefs != null) {
						actor.tertiaryTimer -= 2006939965;
						if (actor.tertiaryFrame * 1855432361 < animDef.packedRefs.length && actor.tertiaryTimer * 631495147 > animDef.auxIds[1855432361
								* actor.tertiaryFrame]) {
							actor.tertiaryTimer = -2006939965;
							actor.tertiaryFrame += 2122472857;
							ActorState.enqueueEffect(animDef, actor.tertiaryFrame * 1855432361, actor.stepX * 2098213139, 949760027 * actor.stepY, 72080359);
						}
						if (1855432361 * actor.tertiaryFrame >= animDef.packedRefs.length) {
							// Past the end, the frame index is shifted by modelId and a loop
							// counter increases. The slot ends after heightOffset loops, or if the
							// index is still out of range.
							actor.tertiaryFrame -= -110925487 * animDef.modelId;
							actor.tertiaryStep += 1223429093;
							if (actor.tertiaryStep * 341260781 >= animDef.heightOffset * 681998823)
								actor.tertiaryAnim = -65750597;
							else if (actor.tertiaryFrame * 1855432361 >= 0
									&& actor.tertiaryFrame * 1855432361 < animDef.packedRefs.length)
								ActorState.enqueueEffect(animDef, actor.tertiaryFrame * 1855432361, 2098213139 * actor.stepX, actor.stepY * 949760027,
										-1601927053);
							else
								actor.tertiaryAnim = -65750597;
						}
						actor.ready = animDef.solid;
					} else
						actor.tertiaryAnim = -65750597;
				}
			}
			// The tertiary delay counts down once per call while it is positive. Frames advance
			// only when the delay is 0.
			if (actor.tertiaryDelay * -1962614081 > 0)
				actor.tertiaryDelay -= 1985449279;
		} catch (RuntimeException runtimeexception) {
			throw ErrorReporter.wrap(runtimeexception, "dr.aj(" + ')');
		}
	}
}
