/**
 * Evaluates a small integer program, chosen by index from a definition's faceIndices, into one
 * int. Along the way it reads client state: skillLevels, skillBaseLevels, skillExperience,
 * container contents, BitPacker.secondaryBits, and the local player's energy and position, weight
 * and combat level. Values combine strictly left to right through a pending operator, with no
 * precedence. The guard argument must equal one fixed value or the checks throw; checks made
 * during evaluation give -1.
 */
public final class ScriptOpcodes {

    public static final int OP_CONST_TEN = 10;
    public static final int OP_CONST_FIVE = 5;
    public static final int OP_CONST_EIGHT = 8;
    public static final int OP_CONST_NINE = 9;
    public static final int OP_CONST_FOUR = 4;
    public static final int OP_CONST_THREE = 3;
    public static final int OP_CONST_ONE = 1;
    public static final int OP_CONST_TWENTY_SIX = 26;
    static int[] operandTable;

    // Evaluates the expression program at the given index; -2 when there is none, -1 when evaluation fails.
    static final int evaluateVarExpression(ObjectDefinition3 definition, int index, int guard) {
        try {
            // A null faceIndices or an index at or past its length ends in -2; a negative index
            // throws inside the inner try and gives -1.
            if (null != definition.faceIndices) {
                if (index < definition.faceIndices.length) {
                    try {
                        // Each opcode is followed by the operand words it reads, and position
                        // moves past them; running off the end without reaching opcode 0 throws
                        // and yields -1.
                        int[] program = definition.faceIndices[index];
                        int result = 0;
                        int position = 0;
                        // Its values are 0 add, 1 subtract, 2 divide and 3 multiply; because it
                        // starts at add, the first value is simply added to 0.
                        int pendingOperator = 0;
                        while (true) {
                            int opcode = program[position++];
                            int operand = 0;
                            // Set only by opcodes 15 to 17; while it stays 0, the operand is
                            // folded into result.
                            int nextOperator = 0;
                            if (opcode == 0) {
                                if (guard != 1848852878) {
                                    throw new IllegalStateException();
                                }

                                // An operator opcode still pending at this point has no effect.
                                return result;
                            }

                            if (1 == opcode) {
                                if (guard != 1848852878) {
                                    throw new IllegalStateException();
                                }

                                // Opcodes 1 to 3 each take one word, an index into skillLevels,
                                // skillBaseLevels or skillExperience.
                                operand = client.skillLevels[program[position++]];
                            }

                            if (opcode == 2) {
                                if (guard != 1848852878) {
                                    throw new IllegalStateException();
                                }

                                operand = client.skillBaseLevels[program[position++]];
                            }

                            if (opcode == 3) {
                                operand = client.skillExperience[program[position++]];
                            }

                            if (4 == opcode) {
                                // The container id spans two words, high 16 bits first, since Java
                                // evaluates operands left to right: words 1 and 5 give 65541.
                                ObjectDefinition3 container = ObjectDefinition3.getDefinition((program[position++] << 16) + program[position++]);
                                int itemId = program[position++];
                                // An id of -1 leaves the operand at 0.
                                if (itemId != -1) {
                                    boolean counted = true;
                                    // Items whose definition has members set count only on a
                                    // members world. Otherwise the opcode yields 0.
                                    if (ItemDefinition.get(itemId).members) {
                                        if (guard != 1848852878) {
                                            throw new IllegalStateException();
                                        }

                                        counted = client.membersWorld;
                                    }

                                    if (counted) {
                                        for (int slot = 0; slot < container.vertexTable.length; ++slot) {
                                            if (guard != 1848852878) {
                                                throw new IllegalStateException();
                                            }

                                            // Slots store id plus one, so id 10 matches a slot
                                            // holding 11. The vertexHeights entries of every
                                            // matching slot are summed, so 3 and 4 give 7.
                                            if (1 + itemId == container.vertexTable[slot]) {
                                                operand += container.vertexHeights[slot];
                                            }
                                        }
                                    }
                                }
                            }

                            if (5 == opcode) {
                                if (guard != 1848852878) {
                                    throw new IllegalStateException();
                                }

                                // One word indexes BitPacker.secondaryBits, and the stored value
                                // is used whole.
                                operand = BitPacker.secondaryBits[program[position++]];
                            }

                            if (6 == opcode) {
                                if (guard != 1848852878) {
                                    throw new IllegalStateException();
                                }

                                // Base level 1 reads xpTable entry 0; a base level of 0 indexes
                                // -1, so the program yields -1.
                                operand = XpTable.xpTable[client.skillBaseLevels[program[position++]] - 1];
                            }

                            if (7 == opcode) {
                                if (guard != 1848852878) {
                                    throw new IllegalStateException();
                                }

                                // Integer arithmetic with the multiplication first: a stored 93750
                                // gives 9375000 / 46875 = 200. Values above 21474836 overflow in
                                // the multiplication.
                                operand = BitPacker.secondaryBits[program[position++]] * 100 / 46875;
                            }

                            if (opcode == 8) {
                                if (guard != 1848852878) {
                                    throw new IllegalStateException();
                                }

                                operand = ClientConstants.localPlayer.energy * -37414825;
                            }

                            if (9 == opcode) {
                                if (guard != 1848852878) {
                                    throw new IllegalStateException();
                                }

                                // Sums the base levels for those of the first 25 indices flagged
                                // in ExperienceTable.skillMembership.
                                for (int skill = 0; skill < 25; ++skill) {
                                    if (guard != 1848852878) {
                                        throw new IllegalStateException();
                                    }

                                    if (ExperienceTable.skillMembership[skill]) {
                                        operand += client.skillBaseLevels[skill];
                                    }
                                }
                            }

                            if (opcode == 10) {
                                if (guard != 1848852878) {
                                    throw new IllegalStateException();
                                }

                                // Reads the same words as opcode 4 and applies its members rule.
                                // It yields 999999999 once any slot holds the item and 0
                                // otherwise, making it a presence test rather than a count.
                                ObjectDefinition3 container = ObjectDefinition3.getDefinition((program[position++] << 16) + program[position++]);
                                int itemId = program[position++];
                                if (-1 != itemId) {
                                    if (guard != 1848852878) {
                                        throw new IllegalStateException();
                                    }

                                    boolean counted = true;
                                    if (ItemDefinition.get(itemId).members) {
                                        if (guard != 1848852878) {
                                            throw new IllegalStateException();
                                        }

                                        counted = client.membersWorld;
                                    }

                                    if (counted) {
                                        for (int slot = 0; slot < container.vertexTable.length; ++slot) {
                                            if (guard != 1848852878) {
                                                throw new IllegalStateException();
                                            }

                                            if (container.vertexTable[slot] == 1 + itemId) {
                                                if (guard != 1848852878) {
                                                    throw new IllegalStateException();
                                                }

                                                operand = 999999999;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            if (11 == opcode) {
                                if (guard != 1848852878) {
                                    throw new IllegalStateException();
                                }

                                operand = client.weightValue * 1684845075;
                            }

                            if (opcode == 12) {
                                operand = client.combatLevel * 2001849603;
                            }

                            if (13 == opcode) {
                                if (guard != 1848852878) {
                                    throw new IllegalStateException();
                                }

                                int bits = BitPacker.secondaryBits[program[position++]];
                                int bitIndex = program[position++];
                                int flag;
                                // With a value of 10, binary 1010, bit 1 gives 1 and bit 2 gives
                                // 0; Java masks the shift count to 0 through 31.
                                if ((bits & 1 << bitIndex) != 0) {
                                    if (guard != 1848852878) {
                                        throw new IllegalStateException();
                                    }

                                    flag = 1;
                                } else {
                                    flag = 0;
                                }

                                operand = flag;
                            }

                            if (opcode == 14) {
                                // One word, passed to BitTables.lookupBits.
                                operand = BitTables.lookupBits(program[position++]);
                            }

                            if (opcode == 15) {
                                if (guard != 1848852878) {
                                    throw new IllegalStateException();
                                }

                                // Opcodes 15 to 17 read no words; they only pick subtract, divide
                                // or multiply for the next value.
                                nextOperator = 1;
                            }

                            if (opcode == 16) {
                                if (guard != 1848852878) {
                                    throw new IllegalStateException();
                                }

                                nextOperator = 2;
                            }

                            if (opcode == 17) {
                                nextOperator = 3;
                            }

                            if (18 == opcode) {
                                if (guard != 1848852878) {
                                    throw new IllegalStateException();
                                }

                                // The scaled local X is shifted right by 7, a division by 128
                                // rounding toward negative infinity, before the scaled cachedCount
                                // is added; opcode 19 does the same for Y with MapLoader.baseY.
                                operand = (ClientConstants.localPlayer.localX * 171470795 >> 7) + InstrumentSegment.cachedCount * 263051377;
                            }

                            if (19 == opcode) {
                                if (guard != 1848852878) {
                                    throw new IllegalStateException();
                                }

                                operand = MapLoader.baseY * -1743142671 + (ClientConstants.localPlayer.localY * 826764905 >> 7);
                            }

                            if (opcode == 20) {
                                if (guard != 1848852878) {
                                    throw new IllegalStateException();
                                }

                                // Pushes the next word as a literal.
                                operand = program[position++];
                            }

                            // Opcodes outside 0 to 20 set neither operand nor operator, so they
                            // add 0 and consume just their own word.
                            if (nextOperator == 0) {
                                if (guard != 1848852878) {
                                    throw new IllegalStateException();
                                }

                                // Example: 20 10, 15, 20 3, 17, 20 4, 0 gives ((0 + 10) - 3) * 4 =
                                // 28, not 10 - 3 * 4, because there is no precedence.
                                if (0 == pendingOperator) {
                                    result += operand;
                                }

                                if (pendingOperator == 1) {
                                    if (guard != 1848852878) {
                                        throw new IllegalStateException();
                                    }

                                    result -= operand;
                                }

                                if (2 == pendingOperator) {
                                    if (guard != 1848852878) {
                                        throw new IllegalStateException();
                                    }

                                    // Division by zero is skipped, leaving result unchanged;
                                    // otherwise the division truncates toward zero, so 7 / 2 gives
                                    // 3 and -7 / 2 gives -3.
                                    if (0 != operand) {
                                        if (guard != 1848852878) {
                                            throw new IllegalStateException();
                                        }

                                        result /= operand;
                                    }
                                }

                                if (3 == pendingOperator) {
                                    if (guard != 1848852878) {
                                        throw new IllegalStateException();
                                    }

                                    result *= operand;
                                }

                                // Falling back to add means two values in a row are summed.
                                pendingOperator = 0;
                            } else {
                                // A second operator opcode before any value replaces the first.
                                pendingOperator = nextOperator;
                            }
                        }
                    } catch (Exception ex) {
                        // Any exception during evaluation, such as a bad index, a null lookup
                        // result or a failed guard check, becomes -1.
                        return -1;
                    }
                }

                // Reached only when index is past the end. A failed check here is outside the
                // inner catch, so it surfaces wrapped by the outer handler rather than as -1.
                if (guard != 1848852878) {
                    throw new IllegalStateException();
                }
            }

            return -2;
        } catch (RuntimeException ex) {
            // A null definition also lands here, as a NullPointerException at the first
            // faceIndices read.
            throw Projectile.wrapException(ex, "ek.co(" + ')');
        }
    }

    /**
     * Construction always throws Error, so the class is used only through its static members.
     */
    ScriptOpcodes() throws Throwable {
        throw new Error();
    }
}
