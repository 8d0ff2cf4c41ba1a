// Out of the build: version A copy of the component condition script evaluator, from ArchiveStore; its callers were pointed at the built copy ScriptOpcodes.evaluateVarExpression.
  /**
   * Evaluates one opcode script of the given definition; returns -1 on a failed evaluation and -2 if the script does not exist.
   */
  static final int evaluateVarExpression(ObjectDefinition definition, int flags, byte mode) {
    try {
      // colorTable holds one opcode script per entry and flags selects the entry; a null table, or
      // flags at or past its length, gives -2.
      if (definition.colorTable != null) {
        // A non-negative mode throws here, but only once a table exists; with no table the result
        // is -2 whatever the mode.
        if (mode >= 0) {
          throw new IllegalStateException();
        }

        if (flags < definition.colorTable.length) {
          // Any exception inside this try becomes -1, including a negative flags, an index past a
          // script's end or a missing value.
          try {
            int[] ops = definition.colorTable[flags];
            // result is the running total, opIndex the read position, and lastOp the operator
            // waiting for the next operand: 0 add, 1 subtract, 2 divide, 3 multiply.
            int result = 0;
            int opIndex = 0;
            int lastOp = 0;

            while (true) {
              // Each step reads one opcode and then as many argument ints as that opcode needs; an
              // opcode outside 0 to 20 reads none and applies an operand of 0.
              int opcode = ops[opIndex++];
              int operand = 0;
              int operatorKind = 0;
              // Opcode 0 ends the script and yields the total so far.
              if (opcode == 0) {
                if (mode >= 0) {
                  throw new IllegalStateException();
                }
                return result;
              }

              // Opcodes 1 to 3 read a skill index and take that skill's current level, base level
              // or experience.
              if (opcode == 1) {
                operand = client.currentLevels[ops[opIndex++]];
              }

              if (opcode == 2) {
                if (mode >= 0) {
                  throw new IllegalStateException();
                }

                operand = client.baseLevels[ops[opIndex++]];
              }

              if (opcode == 3) {
                if (mode >= 0) {
                  throw new IllegalStateException();
                }

                operand = client.experience[ops[opIndex++]];
              }

              l2: {
                if (4 == opcode) {
                  if (mode >= 0) {
                    throw new IllegalStateException();
                  }
                  // Opcode 4 reads two ints joined as first << 16 plus second into a component id,
                  // then an id to look for. If that id's type is members-only on a non-members
                  // world the operand stays 0; otherwise it is the sum of tileB over every slot
                  // whose tileA equals id + 1. Example: tileA {6, 9, 6}, tileB {2, 1, 5} and id 5
                  // give 7.
                  ObjectDefinition linked = ComponentLookup.getComponent((ops[opIndex++] << 16) + ops[opIndex++], -1359234539);
                  int targetId = ops[opIndex++];

                  // An id of -1 leaves the operand at 0.
                  if (-1 != targetId) {
                    if (mode >= 0) {
                      throw new IllegalStateException();
                    }
                    if (DefinitionLoader.loadLocType(targetId, 2077591513).members) {
                      if (mode >= 0) {
                        throw new IllegalStateException();
                      }
                      if (!client.membersWorld) {
                        break l2;
                      }

                      if (mode >= 0) {
                        throw new IllegalStateException();
                      }
                    }

                    for (int tile = 0; tile < linked.tileA.length; tile++) {
                      if (1 + targetId == linked.tileA[tile]) {
                        operand += linked.tileB[tile];
                      }
                    }
                  }
                }
              }

              if (opcode == 5) {
                operand = BitTables.packedValues[ops[opIndex++]];
              }

              if (opcode == 6) {
                if (mode >= 0) {
                  throw new IllegalStateException();
                }

                // Opcode 6 reads a skill index and takes xpTable at that base level minus one; a
                // base level of 0 indexes -1 and so ends in -1.
                operand = ExperienceTable.xpTable[client.baseLevels[ops[opIndex++]] - 1];
              }

              if (opcode == 7) {
                if (mode >= 0) {
                  throw new IllegalStateException();
                }
                // Opcode 7 scales a value by 100 / 46875 with integer division: 93750 gives 200.
                operand = BitTables.packedValues[ops[opIndex++]] * 100 / 46875;
              }

              if (opcode == 8) {
                if (mode >= 0) {
                  throw new IllegalStateException();
                }
                operand = CameraState.localPlayer.combatLevel * 131518611;
              }

              if (9 == opcode) {
                if (mode >= 0) {
                  throw new IllegalStateException();
                }

                // Opcode 9 adds the base levels of those of the 25 skills that skillMembership
                // flags.
                for (int skill = 0; skill < 25; skill++) {
                  if (mode >= 0) {
                    throw new IllegalStateException();
                  }

                  if (ExperienceTable.skillMembership[skill]) {
                    if (mode >= 0) {
                      throw new IllegalStateException();
                    }
                    operand += client.baseLevels[skill];
                  }
                }
              }

              l3: {
                // Opcode 10 reads its arguments as opcode 4 does, but yields 999999999 if any slot
                // matches id + 1 and 0 otherwise.
                if (opcode == 10) {
                  ObjectDefinition linked = ComponentLookup.getComponent((ops[opIndex++] << 16) + ops[opIndex++], -1516933093);
                  int targetId = ops[opIndex++];

                  if (-1 != targetId) {
                    if (mode >= 0) {
                      throw new IllegalStateException();
                    }
                    if (DefinitionLoader.loadLocType(targetId, 2011849294).members) {
                      if (!client.membersWorld) {
                        break l3;
                      }

                      if (mode >= 0) {
                        throw new IllegalStateException();
                      }
                    }

                    for (int tile = 0; tile < linked.tileA.length; tile++) {
                      if (mode >= 0) {
                        throw new IllegalStateException();
                      }

                      if (linked.tileA[tile] == 1 + targetId) {
                        if (mode >= 0) {
                          throw new IllegalStateException();
                        }

                        operand = 999999999;
                        break;
                      }
                    }
                  }
                }
              }

              if (opcode == 11) {
                if (mode >= 0) {
                  throw new IllegalStateException();
                }
                operand = client.runEnergy * 389552483;
              }

              if (12 == opcode) {
                operand = client.weight * -945500193;
              }

              if (opcode == 13) {
                if (mode >= 0) {
                  throw new IllegalStateException();
                }
                int bit;
                // Opcode 13 reads a value index and a bit number and yields that bit: value 5 with
                // bit 2 gives 1, with bit 1 gives 0.
                if (0 != (BitTables.packedValues[ops[opIndex++]] & 1 << ops[opIndex++])) {
                  if (mode >= 0) {
                    throw new IllegalStateException();
                  }

                  bit = 1;
                } else {
                  bit = 0;
                }

                operand = bit;
              }

              if (opcode == 14) {
                if (mode >= 0) {
                  throw new IllegalStateException();
                }
                operand = BitUtil.getVarbit(ops[opIndex++], 2019914848);
              }

              if (15 == opcode) {
                if (mode >= 0) {
                  throw new IllegalStateException();
                }
                // Opcodes 15 to 17 only choose subtract, divide or multiply for the next operand
                // and add nothing themselves.
                operatorKind = 1;
              }

              if (opcode == 16) {
                if (mode >= 0) {
                  throw new IllegalStateException();
                }
                operatorKind = 2;
              }

              if (opcode == 17) {
                if (mode >= 0) {
                  throw new IllegalStateException();
                }
                operatorKind = 3;
              }

              if (18 == opcode) {
                if (mode >= 0) {
                  throw new IllegalStateException();
                }
                // Opcodes 18 and 19 give the player's world tile: fine position shifted right by 7
                // plus the base offset.
                operand = (2098213139 * CameraState.localPlayer.fineX >> 7) + Projectile.baseX * -1676109665;
              }

              if (opcode == 19) {
                if (mode >= 0) {
                  throw new IllegalStateException();
                }

                operand = (949760027 * CameraState.localPlayer.fineY >> 7) + GameUtil.baseY * -484655533;
              }

              if (20 == opcode) {
                if (mode >= 0) {
                  throw new IllegalStateException();
                }
                // Opcode 20 takes the next int as a literal.
                operand = ops[opIndex++];
              }

              // An operand step applies the waiting operator, then resets it to add. Example: {20,
              // 10, 15, 20, 3, 0} adds 10, sets subtract, subtracts 3 and returns 7.
              if (operatorKind == 0) {
                if (lastOp == 0) {
                  if (mode >= 0) {
                    throw new IllegalStateException();
                  }

                  result += operand;
                }

                if (lastOp == 1) {
                  if (mode >= 0) {
                    throw new IllegalStateException();
                  }

                  result -= operand;
                }

                if (2 == lastOp) {
                  if (mode >= 0) {
                    throw new IllegalStateException();
                  }
                  // Division by zero is skipped and leaves the total unchanged; otherwise integer
                  // division truncates toward zero.
                  if (operand != 0) {
                    if (mode >= 0) {
                      throw new IllegalStateException();
                    }

                    result /= operand;
                  }
                }

                if (3 == lastOp) {
                  if (mode >= 0) {
                    throw new IllegalStateException();
                  }
                  result *= operand;
                }

                lastOp = 0;
              } else {
                // An operator opcode replaces any operator still waiting, so two in a row keep
                // only the second.
                lastOp = operatorKind;
              }
            }
          } catch (Exception e) {
            return -1;
          }
        } else {
          if (mode >= 0) {
            throw new IllegalStateException();
          }
        }
      }

      return -2;
    } catch (RuntimeException e) {
      throw SpriteLoader.wrapError(e, new StringBuilder().append("ei.cg(").append(')').toString());
    }
  }
