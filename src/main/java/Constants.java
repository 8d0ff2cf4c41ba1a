/*
 * Supplies shared text-markup fragments, builders for color and image tags, a few static view and
 * scene values, and one recursive per-frame walk over interface components. processEntityLinks
 * scans a flat component array for entries whose parent id matches. For each type 0 match it
 * recurses by the match's own id into the same array, into its children and into any open
 * interface group. For type 6 matches it advances animation frames and rotation angles by
 * client.cycleDelta. Only static members are usable, because the constructor always throws.
 */
import java.io.IOException;

public class Constants {
    static String lineBreakTag = "<br>";
    static String pipeSeparator = "|";
    static String trueText = "true";
    static String parenOpen = " (";
    static String parenClose = ")";
    static String commaSeparator = ",";
    static String arrowSeparator = "->";
    /**
     * Closes a color span opened by the string from colorTag or one of its twins.
     */
    static String colorEndTag = "</col>";

    static ArchiveStore sessionStream;

    static final int panelWidth = 48;
    static final int panelHeight = 40;
    static int frameCounter;
    static int[][] tileFlagGrid;
    static final int viewMarginX = 20;
    static final int viewMarginY = 25;

    /**
     * Writes the value in lowercase hex with no leading zeros, so 0xff0000 gives "<col=ff0000>"
     * but 0x0000ff gives "<col=ff>". A negative value gives eight hex digits in two's complement.
     */
    static String colorTag(int value) {
        return "<col=" + Integer.toHexString(value) + ">";
    }

    /**
     * Builds exactly the same string as colorTag.
     */
    static String colorTagHex(int value) {
        return "<col=" + Integer.toHexString(value) + ">";
    }

    /**
     * Builds exactly the same string as colorTag.
     */
    static String colorTagText(int value) {
        return "<col=" + Integer.toHexString(value) + ">";
    }

    /**
     * Builds exactly the same string as colorTag.
     */
    static String colorTagValue(int value) {
        return "<col=" + Integer.toHexString(value) + ">";
    }

    /**
     * Writes the value in decimal, so 5 gives "<img=5>".
     */
    static String imageTag(int value) {
        return "<img=" + value + ">";
    }

    /**
     * Builds exactly the same string as imageTag.
     */
    static String imageTagById(int value) {
        return "<img=" + value + ">";
    }

    /**
     * Always throws, so no instance can exist and callers use only the static members.
     */
    Constants() throws Throwable {
        throw new Error();
    }

    /**
     * Components sit in one flat array and are linked to a parent by id. Each call scans the whole
     * array and handles only entries whose parent id equals parentId. The guard value -506906571
     * makes the method return or throw at fixed checkpoints. None of the recursive calls below
     * pass it, so nested walks run in full.
     */
    static final void processEntityLinks(ObjectDefinition3[] components, int parentId, int guard) {
        try {
            for (int index = 0; index < components.length; ++index) {
                if (guard == -506906571) {
                    return;
                }
                ObjectDefinition3 component = components[index];
                // A null slot falls through to the next index.
                if (null == component) {
                    if (guard == -506906571) {
                        return;
                    }
                } else if (component.colorSeed * 571953607 != parentId) {
                    if (guard == -506906571) {
                        return;
                    }
                } else {
                    // A dynamic component that is hidden (StreamedResourceLoader.canUseEntry) is
                    // skipped entirely for this pass.
                    if (component.newFormat) {
                        if (guard == -506906571) {
                            throw new IllegalStateException();
                        }
                        if (StreamedResourceLoader.canUseEntry(component, 38)) {
                            if (guard == -506906571) {
                                throw new IllegalStateException();
                            }
                            continue;
                        }
                    }
                    // For a type 0 container, a non-dynamic component that is hidden is skipped
                    // unless it is the hovered one (ConfigDefinition.handler). Otherwise the walk recurses into the
                    // same array with this component's id as the parent, then into its children.
                    if (0 == component._versionNegated * 668369387) {
                        if (guard == -506906571) {
                            throw new IllegalStateException();
                        }
                        if (!component.newFormat) {
                            if (guard == -506906571) {
                                throw new IllegalStateException();
                            }
                            if (StreamedResourceLoader.canUseEntry(component, 13)) {
                                if (guard == -506906571) {
                                    throw new IllegalStateException();
                                }
                                if (ConfigDefinition.handler != component) {
                                    if (guard == -506906571) {
                                        return;
                                    }
                                    continue;
                                }
                            }
                        }
                        // The component's own id becomes parentId here, so its descendants in the
                        // same flat array are visited before the scan moves on.
                        processEntityLinks(components, component.hashSeed * 151560435, -891662399);
                        if (null != component.childDefinitions) {
                            if (guard == -506906571) {
                                return;
                            }
                            processEntityLinks(component.childDefinitions, component.hashSeed * 151560435, -1510095395);
                        }
                        // If an interface group is open on this component, its definitions are
                        // walked from the root (parent -1). This only happens once loadGroup
                        // succeeds, so an unloaded group is skipped on this pass.
                        SceneHelper group = (SceneHelper) client.openInterfaces.get(component.hashSeed * 151560435);
                        if (null != group) {
                            if (guard == -506906571) {
                                throw new IllegalStateException();
                            }
                            // The group index read from the open interface is used both to load
                            // the group and to pick its definitions array.
                            int groupId = -1145575163 * group.index;
                            if (!ObjectDefinition3.loadGroup(groupId)) {
                                if (guard == -506906571) {
                                    throw new IllegalStateException();
                                }
                            } else {
                                processEntityLinks(ObjectDefinition3.definitions[groupId], -1, -1348982981);
                            }
                        }
                    }
                    if (component._versionNegated * 668369387 == 6) {
                        if (guard == -506906571) {
                            return;
                        }
                        animate:
                        {
                            // The animate block is skipped only when both sequence ids are -1. If
                            // only extentZ is -1, the code still goes on, because
                            // checkRequirements may select extentX.
                            if (component.extentZ * -1287988931 == -1) {
                                if (907697907 * component.extentX == -1) {
                                    break animate;
                                }
                                if (guard == -506906571) {
                                    return;
                                }
                            }
                            int animationId;
                            // checkRequirements picks the sequence: extentX when it passes,
                            // extentZ otherwise. The chosen id may still be -1, and then no frame
                            // is advanced.
                            if (ClientUtil.checkRequirements(component, 0)) {
                                animationId = 907697907 * component.extentX;
                            } else {
                                animationId = -1287988931 * component.extentZ;
                            }
                            if (animationId != -1) {
                                if (guard == -506906571) {
                                    throw new IllegalStateException();
                                }
                                MapObjectDef sequence = BuildType.loadEntry(animationId, 1404113681);
                                // Elapsed cycles accumulate in frameCycle. Each loop consumes one
                                // frame's duration from sequence.auxIds, so a large cycleDelta can
                                // advance several frames in one call.
                                component.auxIndex += client.cycleDelta * -2117120435;
                                while (component.auxIndex * 443666099 > sequence.auxIds[-1365409805 * component.auxCount]) {
                                    if (guard == -506906571) {
                                        return;
                                    }
                                    // The current frame's duration is removed before the index
                                    // moves, so the leftover time carries into the next frame.
                                    component.auxIndex -= sequence.auxIds[-1365409805 * component.auxCount] * 1933545595;
                                    component.auxCount += 1450324283;
                                    // Past the last frame, the index is moved back by an amount
                                    // taken from sequence.modelId. A result that is negative, or
                                    // still past the end, restarts at frame 0.
                                    if (component.auxCount * -1365409805 >= sequence.packedRefs.length) {
                                        component.auxCount -= -1739716381 * sequence.modelId;
                                        if (-1365409805 * component.auxCount >= 0) {
                                            if (guard == -506906571) {
                                                throw new IllegalStateException();
                                            }
                                            if (-1365409805 * component.auxCount >= sequence.packedRefs.length) {
                                                if (guard == -506906571) {
                                                    throw new IllegalStateException();
                                                }
                                                component.auxCount = 0;
                                            }
                                        } else {
                                            component.auxCount = 0;
                                        }
                                    }
                                    // Called once for every frame advanced, so a big cycleDelta
                                    // can flag several updates in one pass.
                                    ClientHandler.flagPlayerUpdate(component, (byte) 0);
                                }
                            }
                        }
                        // rotationSpeed packs two signed 16-bit rates. The high half is deltaX,
                        // kept signed by the arithmetic shift. The low half is deltaY,
                        // sign-extended by shifting left 16 and then right 16. For example
                        // 0x0003FFFF gives deltaX 3 and deltaY -1.
                        if (-538436087 * component.rotationSpeed != 0) {
                            if (guard == -506906571) {
                                throw new IllegalStateException();
                            }
                            // Only non-dynamic components rotate. Dynamic ones keep their angles.
                            if (!component.newFormat) {
                                if (guard == -506906571) {
                                    throw new IllegalStateException();
                                }
                                int deltaX = component.rotationSpeed * -538436087 >> 16;
                                int deltaY = -538436087 * component.rotationSpeed << 16 >> 16;
                                deltaX *= client.cycleDelta * -2117120435;
                                deltaY *= -2117120435 * client.cycleDelta;
                                // The addition happens before the mask, so each angle wraps into
                                // 0..2047. For example 2040 + 16 = 2056 becomes 8, and -3 becomes
                                // 2045.
                                component.minBrightness = -384904953 * (deltaX + component.minBrightness * -558773065 & 2047);
                                component.windStrength = 1211679057 * (deltaY + component.windStrength * 983508913 & 2047);
                                ClientHandler.flagPlayerUpdate(component, (byte) 0);
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException ex) {
            // Any RuntimeException thrown in the walk is rethrown as whatever wrapError returns,
            // tagged "v.ce()".
            throw ObjectDefinition4.wrapError(ex, "v.ce(" + ')');
        }
    }
}
