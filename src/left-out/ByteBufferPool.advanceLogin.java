// Out of the build: version C copy of the login steps, from ByteBufferPool. The built copy is KeyedIntCache.updateLoginState.
    static final void advanceLogin(int expectedSeed)
    {
        // Any RuntimeException from the login steps is wrapped by ErrorReporter.wrapError with a
        // fixed tag.
        try {
            // IOExceptions from any socket step land in the handler at the bottom, which either
            // retries on another world or reports code -2.
            try {
                // Each block multiplies loginState by the same constant and tests it against one
                // state number from 0 to 10. The blocks run in ascending order, so a block that
                // stores a new loginState lets a later block run in the same call.
                if (client.loginState * -1241953979 == 0) {
                    if (expectedSeed == 43594) {
                        throw new IllegalStateException();
                    }

                    // Resetting here closes any earlier stream, drops the pending socket request
                    // and zeroes idleTicks, so the stall timeout counts from the new attempt.
                    if (null != Terrain.frameCache) {
                        Terrain.frameCache.close(-270215014);
                        Terrain.frameCache = null;
                    }

                    LoginContext.inputState = null;
                    client.loginStarted = false;
                    client.idleTicks = 0;
                    client.loginState = -1821777523;
                }

                if (1 == client.loginState * -1241953979) {
                    // The socket request is opened only once per attempt and then polled on later
                    // calls through its status field.
                    if (null == LoginContext.inputState) {
                        LoginContext.inputState = Tier.defaultSource.openSocket(HostConfig.hostAddress, ConnectionConfig.counter * -2083273005, 505204762);
                    }

                    // Status 2 is treated as a failed connect: the IOException routes to the retry
                    // logic in the catch.
                    if (LoginContext.inputState.status == 2) {
                        if (expectedSeed == 43594) {
                            return;
                        }

                        throw new IOException();
                    }

                    // Status 1 means the socket is ready. It is wrapped in a SocketStream in
                    // Terrain.frameCache, which every later state reads and writes.
                    if (LoginContext.inputState.status == 1) {
                        if (expectedSeed == 43594) {
                            throw new IllegalStateException();
                        }

                        Terrain.frameCache = new SocketStream((Socket) LoginContext.inputState.socket, Tier.defaultSource);
                        LoginContext.inputState = null;
                        client.loginState = 651412250;
                    }
                }

                if (-1241953979 * client.loginState == 2) {
                    if (expectedSeed == 43594) {
                        throw new IllegalStateException();
                    }

                    // Exactly one byte, the value 14, is sent as the opening request, and inPacket
                    // is rewound for the reply.
                    client.outPacket.position = 0;
                    client.outPacket.writeByte(14, 348736519);
                    Terrain.frameCache.write(client.outPacket.buffer, 0, 1, 1049601243);
                    client.inPacket.position = 0;
                    client.loginState = -1170365273;
                }

                if (client.loginState * -1241953979 == 3) {
                    if (expectedSeed == 43594) {
                        throw new IllegalStateException();
                    }

                    // flushRecord is called on modelStore and activeRecord both before and after
                    // the blocking one-byte read.
                    if (null != ModelRegistry.modelStore) {
                        if (expectedSeed == 43594) {
                            throw new IllegalStateException();
                        }

                        ModelRegistry.modelStore.flushRecord((byte) 84);
                    }

                    if (null != InterfaceState.activeRecord) {
                        if (expectedSeed == 43594) {
                            return;
                        }

                        InterfaceState.activeRecord.flushRecord((byte) 61);
                    }

                    int response = Terrain.frameCache.readByte(-2146143196);

                    if (ModelRegistry.modelStore != null) {
                        if (expectedSeed == 43594) {
                            throw new IllegalStateException();
                        }

                        ModelRegistry.modelStore.flushRecord((byte) -8);
                    }

                    if (null != InterfaceState.activeRecord) {
                        if (expectedSeed == 43594) {
                            return;
                        }

                        InterfaceState.activeRecord.flushRecord((byte) 68);
                    }

                    // A nonzero reply is handed to ChatUtil.dispatchButtonAction as a response
                    // code, and the method returns without touching loginState.
                    if (0 != response) {
                        if (expectedSeed == 43594) {
                            throw new IllegalStateException();
                        }

                        ChatUtil.dispatchButtonAction(response, -16711936);
                        return;
                    }

                    client.inPacket.position = 0;
                    client.loginState = -518953023;
                }

                if (5 == client.loginState * -1241953979) {
                    if (expectedSeed == 43594) {
                        return;
                    }

                    // Four session keys come from SecureRandom, each truncated into 0..99,999,998.
                    // They seed the outgoing cipher as they are, and the incoming cipher after
                    // each is raised by 50.
                    SecureRandom keyRandom = new SecureRandom();
                    int[] keys = new int[4];
                    keys[0] = (int) (keyRandom.nextDouble() * 9.9999999E7D);
                    keys[1] = (int) (keyRandom.nextDouble() * 9.9999999E7D);
                    keys[2] = (int) (keyRandom.nextDouble() * 9.9999999E7D);
                    keys[3] = (int) (keyRandom.nextDouble() * 9.9999999E7D);
                    client.outPacket.position = 0;
                    // The block that is later RSA-encrypted starts with byte 1, the login setting
                    // and the four keys, followed by a field chosen by settingKind.
                    client.outPacket.writeByte(1, 348736519);
                    client.outPacket.writeByte(ChatRenderer.loginConfig.getSetting(-1397647336), 348736519);
                    client.outPacket.writeIntBigEndianAlt(keys[0], 971724189);
                    client.outPacket.writeIntBigEndianAlt(keys[1], -1194955260);
                    client.outPacket.writeIntBigEndianAlt(keys[2], -1349353742);
                    client.outPacket.writeIntBigEndianAlt(keys[3], -1341461223);

                    // Case 1 writes the int stored under the hashed username in
                    // sceneNode.lookupMap. Cases 2 and 3 write three bytes of loadedCount. Case 0
                    // writes nothing and only moves position.
                    switch (-1956627331 * ChatRenderer.loginConfig.settingKind) {
                        case 0:
                            client.outPacket.position += 8751192;
                            break;

                        case 1:
                            client.outPacket.writeIntBigEndianAlt((Integer) LoginContext.sceneNode.lookupMap.get(RenderHelper.hashNameKey(
                                    ChatRenderer.username, 698639797)), 738757754);
                            client.outPacket.position -= 2143108052;
                            break;

                        case 2:
                        case 3:
                            client.outPacket.writeThreeBytesBigEndianAlt(LoadState.loadedCount * -348856905, -1975648505);
                            client.outPacket.position -= 1605143241;
                    }
                    // The account name closes the block, and the whole of outPacket is
                    // RSA-encrypted with a length prefix using RsaKeys.rsaExponent and rsaModulus.
                    client.outPacket.writeStringChecked(ChatRenderer.accountName, (byte) -15);
                    client.outPacket.rsaEncryptPrefixed(RsaKeys.rsaExponent, RsaKeys.rsaModulus, (byte) 1);
                    // The outer packet starts with opcode 18 when displayMode is 40, otherwise 16,
                    // followed by a zero short that is later overwritten with the length.
                    client.cipherPacket.position = 0;
                    if (40 == client.displayMode * 1315883169) {
                        if (expectedSeed == 43594) {
                            throw new IllegalStateException();
                        }

                        client.cipherPacket.writeByte(18, 348736519);
                    } else {
                        client.cipherPacket.writeByte(16, 348736519);
                    }

                    client.cipherPacket.writeShortBigEndian(0, -1475696885);
                    // startPos is taken just after the length placeholder, so the length written
                    // later counts only the bytes that follow it.
                    int startPos = 798331555 * client.cipherPacket.position;

                    client.cipherPacket.writeIntBigEndianAlt(60, 755567568);
                    client.cipherPacket.writeBytesRaw(client.outPacket.buffer, 0, client.outPacket.position * 798331555, (byte) -6);
                    // endPos marks where XTEA encryption begins. Everything after the RSA block is
                    // encrypted with the session keys: the username, the flag byte, the 24 stored
                    // bytes, the encoded source and the checksums.
                    int endPos = 798331555 * client.cipherPacket.position;
                    client.cipherPacket.writeStringChecked(ChatRenderer.username, (byte) -8);
                    DataBuffer packet = client.cipherPacket;
                    int flagValue;
                    if (client.sendFlag) {
                        if (expectedSeed == 43594) {
                            throw new IllegalStateException();
                        }

                        flagValue = 1;
                    } else {
                        flagValue = 0;
                    }

                    packet.writeByte(flagValue, 348736519);
                    PacketBuffer packetCopy = client.cipherPacket;

                    // Up to 24 bytes are read from the start of FileCacheStore.dataFile. If all 24
                    // are zero, or any read fails, the IOException is caught by the local handler
                    // and the bytes become -1.
                    byte[] buffer = new byte[24];

                    try {
                        FileCacheStore.dataFile.seek(0L);
                        FileCacheStore.dataFile.read(buffer, -358310929);

                        int byteIndex = 0;
                        for (byteIndex = 0; byteIndex < 24; ++byteIndex) {
                            if (expectedSeed == 43594) {
                                return;
                            }

                            if (buffer[byteIndex] != 0) {
                                break;
                            }
                        }

                        if (byteIndex >= 24) {
                            if (expectedSeed == 43594) {
                                throw new IllegalStateException();
                            }

                            throw new IOException();
                        }
                    } catch (Exception e) {
                        for (int i5 = 0; i5 < 24; ++i5) {
                            if (expectedSeed == 43594) {
                                throw new IllegalStateException();
                            }

                            buffer[i5] = -1;
                        }
                    }

                    packetCopy.writeBytesRaw(buffer, 0, 24, (byte) -52);
                    // The buffer is sized by encodedSize before encodeTo fills it, and the entire
                    // buffer is appended.
                    PacketBuffer encodedPacket = new PacketBuffer(ResourceCodec.source.encodedSize((byte) -109));
                    ResourceCodec.source.encodeTo(encodedPacket, (byte) 68);
                    client.cipherPacket.writeBytesRaw(encodedPacket.buffer, 0, encodedPacket.buffer.length, (byte) -53);
                    // Sixteen archive checksums follow in a fixed order that the receiving side
                    // must match.
                    client.cipherPacket.writeIntBigEndianAlt(Projectile.sharedState.checksum * -1663801959, -74043573);
                    client.cipherPacket.writeIntBigEndianAlt(-1663801959 * Widget2.loader.checksum, -1635137160);
                    client.cipherPacket.writeIntBigEndianAlt(ArchiveStore.keyProvider.checksum * -1663801959, -294460051);
                    client.cipherPacket.writeIntBigEndianAlt(-1663801959 * HslColour2.sharedStore.checksum, -1086372704);
                    client.cipherPacket.writeIntBigEndianAlt(ResourceTable.tableHolder.checksum * -1663801959, -1802018700);
                    client.cipherPacket.writeIntBigEndianAlt(RequestWorker.sharedLog.checksum * -1663801959, -557137988);
                    client.cipherPacket.writeIntBigEndianAlt(-1663801959 * ChatUtil.fontHolder.checksum, 350216979);
                    client.cipherPacket.writeIntBigEndianAlt(-1663801959 * Constants.sessionStream.checksum, 969481611);
                    client.cipherPacket.writeIntBigEndianAlt(-1663801959 * BufferStoreHolder.bufferStore.checksum, -1612145607);
                    client.cipherPacket.writeIntBigEndianAlt(-1663801959 * ChatRenderer.checksumHolder.checksum, 1563830640);
                    client.cipherPacket.writeIntBigEndianAlt(ResourceSink.sink.checksum * -1663801959, 1459885332);
                    client.cipherPacket.writeIntBigEndianAlt(CipherType.checksumHolder.checksum * -1663801959, -966380090);
                    client.cipherPacket.writeIntBigEndianAlt(Archive.archiveHolder.checksum * -1663801959, -346160266);
                    client.cipherPacket.writeIntBigEndianAlt(-1663801959 * ClassHolder.classHolder.checksum, 992595248);
                    client.cipherPacket.writeIntBigEndianAlt(-1663801959 * ColorText.colorHolder.checksum, 203718746);
                    client.cipherPacket.writeIntBigEndianAlt(LayerSystem.layerHolder.checksum * -1663801959, 690742710);
                    // XTEA covers the bytes from endPos up to the current end of the packet, so
                    // the opcode, length and RSA block stay in plain form.
                    client.cipherPacket.encryptXteaRange(keys, endPos, 798331555 * client.cipherPacket.position, (byte) 102);
                    // The placeholder gets the byte count after it. Example: with startPos 3 and
                    // the packet ending at position 300, it receives 297.
                    client.cipherPacket.writeShortAtOffset(798331555 * client.cipherPacket.position - startPos, -393321369);
                    Terrain.frameCache.write(client.cipherPacket.buffer, 0, 798331555 * client.cipherPacket.position, 1984287037);
                    // The outgoing cipher uses the keys as sent. Then each key is raised by 50,
                    // for example 1000 to 1050, before the keys seed the incoming cipher, so the
                    // two directions never share a seed.
                    client.outPacket.setCipher(keys, -1376347399);

                    for (int i5 = 0; i5 < 4; ++i5) {
                        if (expectedSeed == 43594) {
                            throw new IllegalStateException();
                        }

                        keys[i5] += 50;
                    }

                    client.inPacket.setCipher(keys, -835082735);
                    client.loginState = 1954236750;
                }

                if (-1241953979 * client.loginState == 6) {
                    if (expectedSeed == 43594) {
                        throw new IllegalStateException();
                    }

                    // This state waits for one reply byte. 21 with displayMode 20, and 2, each
                    // store a new loginState. 15 with displayMode 40 resets session state in
                    // place. 23 retries once. Any other code is reported.
                    if (Terrain.frameCache.available(17067848) > 0) {
                        if (expectedSeed == 43594) {
                            throw new IllegalStateException();
                        }

                        int response = Terrain.frameCache.readByte(-1982341554);

                        if (21 == response && 20 == 1315883169 * client.displayMode) {
                            if (expectedSeed == 43594) {
                                throw new IllegalStateException();
                            }

                            client.loginState = 132459227;
                        } else if (2 != response) {
                            if (response == 15 && client.displayMode * 1315883169 == 40) {
                                if (expectedSeed == 43594) {
                                    return;
                                }

                                // On reply 15, buffers, seeds, cursor and movement values are
                                // cleared, every NPC and player gets a fixed updateTick, and the
                                // compressor table and layers are rebuilt. loginState is not
                                // changed.
                                client.outPacket.position = 0;
                                client.inPacket.position = 0;
                                client.stateSeed1 = 859744123;
                                client.stateSeed2 = 2024851459;
                                client.stateSeed3 = -1505993085;
                                client.stateSeed4 = -2134126195;
                                client.pendingBytes = 0;
                                client.cursorX = 0;
                                client.cursorY = 0;
                                client.pendingTick = 0;
                                client.flagX = false;
                                client.moveX = 0;
                                client.moveY = 0;

                                for (int i2 = 0; i2 < client.npcs.length; ++i2) {
                                    if (expectedSeed == 43594) {
                                        throw new IllegalStateException();
                                    }

                                    if (null != client.npcs[i2]) {
                                        client.npcs[i2].updateTick = 990422189;
                                    }
                                }

                                for (int i2 = 0; i2 < client.players.length; ++i2) {
                                    if (expectedSeed == 43594) {
                                        throw new IllegalStateException();
                                    }

                                    if (null != client.players[i2]) {
                                        if (expectedSeed == 43594) {
                                            throw new IllegalStateException();
                                        }

                                        client.players[i2].updateTick = 990422189;
                                    }
                                }

                                Compressor.compressorTable = new NodeTable(32);
                                LayerSystem.resetLayers(30, 2013187263);

                                for (int i2 = 0; i2 < 100; ++i2) {
                                    if (expectedSeed == 43594) {
                                        throw new IllegalStateException();
                                    }

                                    client.loaded[i2] = true;
                                }

                                return;
                            }

                            if (response != 23) {
                                ChatUtil.dispatchButtonAction(response, -16711936);
                                return;
                            }

                            if (expectedSeed == 43594) {
                                throw new IllegalStateException();
                            }

                            // Reply 23 restarts from state 0 only while retries reads below 1. A
                            // second 23 is reported instead.
                            if (client.retries * -1069435249 >= 1) {
                                ChatUtil.dispatchButtonAction(response, -16711936);
                                return;
                            }

                            if (expectedSeed == 43594) {
                                throw new IllegalStateException();
                            }

                            client.retries += 990685295;
                            client.loginState = 0;
                        } else {
                            if (expectedSeed == 43594) {
                                throw new IllegalStateException();
                            }

                            client.loginState = 783871477;
                        }
                    }
                }

                if (7 == client.loginState * -1241953979) {
                    if (expectedSeed == 43594) {
                        throw new IllegalStateException();
                    }

                    if (Terrain.frameCache.available(-903521332) > 0) {
                        if (expectedSeed == 43594) {
                            throw new IllegalStateException();
                        }

                        // One byte plus 3 becomes the countdown kept in delayTicks.
                        client.delayTicks = (Terrain.frameCache.readByte(-2142017597) + 3) * 2112240596;
                        client.loginState = -1689318296;
                    }
                }

                if (8 == -1241953979 * client.loginState) {
                    if (expectedSeed == 43594) {
                        throw new IllegalStateException();
                    }

                    // During the countdown, idleTicks stays at zero and the loading text shows
                    // delayTicks / 60 + loadingOffset. For example, a delayTicks of 120 shows 2
                    // plus the offset. When the count reaches zero, login restarts at state 0.
                    client.idleTicks = 0;
                    ObjectPlacer.setConfig(LoadingText.loadingTitle, LoadingText.loadingMessage, -1211848589 * client.delayTicks / 60 + LoadingText.loadingOffset, 2038890483);

                    if ((client.delayTicks -= -1825948485) * -1211848589 <= 0) {
                        if (expectedSeed == 43594) {
                            throw new IllegalStateException();
                        }

                        client.loginState = 0;
                    }

                    // This state always returns here, so the stall timeout below never runs while
                    // the countdown is active.
                    return;
                }

                if (-1241953979 * client.loginState == 9) {
                    if (expectedSeed == 43594) {
                        throw new IllegalStateException();
                    }

                    // Thirteen bytes is exactly the fixed reply read below: a flag, 4 bytes,
                    // pendingSlots, a flag, two hashX bytes, hashV, 1 byte and a 2-byte length.
                    // The 4 bytes are read even when the flag is 0.
                    if (Terrain.frameCache.available(-582501269) >= 13) {
                        if (expectedSeed == 43594) {
                            throw new IllegalStateException();
                        }

                        int index;
                        if (Terrain.frameCache.readByte(-1971097143) == 1) {
                            if (expectedSeed == 43594) {
                                throw new IllegalStateException();
                            }

                            index = 1;
                        } else {
                            index = 0;
                        }

                        int count = index;
                        Terrain.frameCache.readFully(client.inPacket.buffer, 0, 4, (byte) 1);
                        client.inPacket.position = 0;
                        int flagA = 0;

                        if (count != 0) {
                            if (expectedSeed == 43594) {
                                throw new IllegalStateException();
                            }

                            // The four ciphered bytes form a big-endian int, stored under the
                            // hashed username. Once the map holds 10 entries and the name is new,
                            // the first entry from its iterator is removed to make room.
                            int value = client.inPacket.readCipheredUnsigned(-1684324366) << 24 | client.inPacket.readCipheredUnsigned(-1684324366) << 16 | client.inPacket.readCipheredUnsigned(-1684324366) << 8 | client.inPacket.readCipheredUnsigned(-1684324366);

                            int hashKey = RenderHelper.hashNameKey(ChatRenderer.username, 698639797);
                            if (LoginContext.sceneNode.lookupMap.size() >= 10 && !LoginContext.sceneNode.lookupMap.containsKey(hashKey)) {
                                if (expectedSeed == 43594) {
                                    throw new IllegalStateException();
                                }

                                Iterator iterator = LoginContext.sceneNode.lookupMap.entrySet().iterator();
                                iterator.next();
                                iterator.remove();
                            }

                            LoginContext.sceneNode.lookupMap.put(hashKey, value);
                            DataCenter.refreshScene(-760339476);
                        }

                        client.pendingSlots = Terrain.frameCache.readByte(-2144198316) * 203290551;
                        boolean isFlagged;
                        if (Terrain.frameCache.readByte(-2045516877) == 1) {
                            if (expectedSeed == 43594) {
                                return;
                            }

                            isFlagged = true;
                        } else {
                            isFlagged = false;
                        }

                        client.hasReady = isFlagged;
                        client.hashX = Terrain.frameCache.readByte(-2048701722) * 1510013235;
                        // hashX is built from two further bytes, the first shifted left by 8.
                        client.hashX = (client.hashX * 1800645115 << 8) * 1510013235;
                        client.hashX += Terrain.frameCache.readByte(-1994280193) * 1510013235;
                        client.hashV = Terrain.frameCache.readByte(-2039864269) * 1532011819;
                        Terrain.frameCache.readFully(client.inPacket.buffer, 0, 1, (byte) 1);
                        client.inPacket.position = 0;
                        client.stateSeed1 = client.inPacket.readCipheredUnsigned(-1684324366) * -859744123;
                        Terrain.frameCache.readFully(client.inPacket.buffer, 0, 2, (byte) 1);
                        client.inPacket.position = 0;
                        // pendingBytes comes from a little-endian unsigned short and sets how many
                        // payload bytes the next state waits for.
                        client.pendingBytes = client.inPacket.readUnsignedShortLittleEndian(-838299460) * 1182625323;
                        // hashV 1 calls the applet's "zap" script function, and any other value
                        // calls "unzap". Errors from the browser bridge are ignored, so they
                        // cannot stop the login.
                        if (1 == -1950682749 * client.hashV) {
                            try {
                                BrowserBridge.callJsTimed(client.applet, "zap", -1264925457);
                            } catch (Throwable ignored) {
                            }
                        } else {
                            try {
                                BrowserBridge.callJsTimed(client.applet, "unzap", -1264925457);
                            } catch (Throwable ignored) {
                            }
                        }

                        client.loginState = -1037906046;
                    }
                }

                if (-1241953979 * client.loginState == 10) {
                    // Nothing happens until the whole payload of pendingBytes has arrived. The
                    // payload is then read into inPacket in one go, before the game session state
                    // is reset.
                    if (Terrain.frameCache.available(321191452) >= client.pendingBytes * -574496637) {
                        if (expectedSeed == 43594) {
                            throw new IllegalStateException();
                        }

                        client.inPacket.position = 0;
                        Terrain.frameCache.readFully(client.inPacket.buffer, 0, client.pendingBytes * -574496637, (byte) 1);
                        client.seedLong = 5205271143587660129L;
                        client.seedInt = -1445469673;
                        BlockStore.counter.count = 0;
                        sessionActive = true;
                        client.loadedMap = true;
                        client.lastSeedLong = -1524832735365646447L;
                        Utf8Codec.initCodec((byte) 3);
                        client.outPacket.position = 0;
                        client.inPacket.position = 0;
                        client.stateSeed1 = 859744123;
                        client.stateSeed2 = 2024851459;
                        client.stateSeed3 = -1505993085;
                        client.stateSeed4 = -2134126195;
                        client.cursorX = 0;
                        client.cursorY = 0;
                        client.sessionCounter = 0;
                        client.sessionOffset = 0;
                        client.pendingTick = 0;
                        client.flagX = false;
                        Checksum.resetChecksum(0, -1768089869);
                        SampleRecorder.resetState((short) 256);
                        client.sceneId = 0;
                        client.splitLayout = false;
                        client.tickOffset = 0;
                        // Each offset gets a random value that is symmetric about zero, except
                        // offsetE, which spans -20..9, and rotation, which is masked into 0..2047.
                        client.offsetA = ((int) (Math.random() * 100.0D) - 50) * 1178297339;
                        client.offsetB = ((int) (Math.random() * 110.0D) - 55) * 1305982351;
                        client.offsetC = ((int) (Math.random() * 80.0D) - 40) * -1062023641;
                        client.offsetD = ((int) (Math.random() * 120.0D) - 60) * -1362302617;
                        client.offsetE = ((int) (Math.random() * 30.0D) - 20) * 341935315;
                        client.rotation = ((int) (Math.random() * 20.0D) - 10 & 2047) * -790493177;
                        client.moveX = 0;
                        client.moveSteps = 1405183137;
                        client.moveY = 0;
                        client.moveMask = 0;
                        client.interfaceState = InterfaceState.zeroState;
                        client.gatherIndex = 0;
                        client.bufferIndex = 0;

                        // All 2048 NPC slots and hash lists are cleared, then all 32768 player
                        // slots. The TimeSource must be placed in slot 2047 after this loop, or
                        // the loop would wipe it.
                        for (int i2 = 0; i2 < 2048; ++i2) {
                            if (expectedSeed == 43594) {
                                throw new IllegalStateException();
                            }

                            client.npcs[i2] = null;
                            client.hashLists[i2] = null;
                        }

                        for (int i2 = 0; i2 < 32768; ++i2) {
                            client.players[i2] = null;
                        }

                        client.npcs[2047] = new TimeSource();
                        Widget2.listener = client.npcs[2047];
                        client.hashStamp = 739185759;
                        client.hashMapA.clear();
                        client.hashMapB.clear();

                        // The whole 4 x 104 x 104 hazards grid is cleared.
                        for (int i2 = 0; i2 < 4; ++i2) {
                            if (expectedSeed == 43594) {
                                throw new IllegalStateException();
                            }

                            for (int i3 = 0; i3 < 104; ++i3) {
                                if (expectedSeed == 43594) {
                                    throw new IllegalStateException();
                                }

                                for (int i4 = 0; i4 < 104; ++i4) {
                                    if (expectedSeed == 43594) {
                                        throw new IllegalStateException();
                                    }

                                    client.hazards[i2][i3][i4] = null;
                                }
                            }
                        }

                        client.hostQueue = new LinkedQueue();
                        client.offsetBase = 0;
                        client.netLatency = 0;
                        client.outIndex = 0;

                        // Shade values are zeroed only for definition indexes below loadedVersion
                        // that have a cached definition.
                        for (int i2 = 0; i2 < -1989920909 * Terrain.loadedVersion; ++i2) {
                            if (expectedSeed == 43594) {
                                throw new IllegalStateException();
                            }

                            if (null != ObjectDefinition2.loadCachedDefinition(i2, (byte) 4)) {
                                if (expectedSeed == 43594) {
                                    throw new IllegalStateException();
                                }

                                ModelData.shadeValues[i2] = 0;
                                ModelData.shadeOffsets[i2] = 0;
                            }
                        }

                        for (int i2 = 0; i2 < client.keyTable.length; ++i2) {
                            client.keyTable[i2] = -1;
                        }

                        client.interfaceSeed = 801480023;

                        // The active interface is closed and every widget in interfaceTable is
                        // refreshed before the table is replaced by an empty one, so no widget is
                        // dropped without its refresh.
                        if (-1 != 1523906617 * client.activeInterface) {
                            if (expectedSeed == 43594) {
                                throw new IllegalStateException();
                            }

                            Menus.closeInterfaceById(1523906617 * client.activeInterface, 999499983);
                        }

                        Widget2 widget = (Widget2) client.interfaceTable.first();

                        while (null != widget) {
                            if (expectedSeed == 43594) {
                                throw new IllegalStateException();
                            }

                            Widget2.refreshWidget(widget, true, (short) 272);
                            widget = (Widget2) client.interfaceTable.next();
                        }

                        client.activeInterface = -1256289801;
                        client.interfaceTable = new NodeTable(8);
                        client.interfaceTarget = null;
                        client.flagX = false;
                        client.pendingTick = 0;
                        client.interfaceHost.reset(null, new int[]{0, 0, 0, 0, 0}, false, -1, -1809930983);

                        for (int i2 = 0; i2 < 8; ++i2) {
                            if (expectedSeed == 43594) {
                                throw new IllegalStateException();
                            }

                            client.slotEntries[i2] = null;
                            client.slotFlags[i2] = false;
                        }

                        Compressor.compressorTable = new NodeTable(32);
                        client.ready = true;

                        for (int i2 = 0; i2 < 100; ++i2) {
                            if (expectedSeed == 43594) {
                                return;
                            }

                            client.loaded[i2] = true;
                        }

                        client.lobbyRecord = null;
                        ViewState.mode = 0;
                        InterfaceState.overlayDescriptors = null;
                        ChatUtil.clipboardIndex = 964554551;
                        // Map regions are loaded last, after every session field has been reset.
                        CollisionMap.loadMapRegions(false, (byte) 117);
                        client.stateSeed1 = 859744123;
                    }

                    // This state always returns here, so the stall timeout is not applied while
                    // the payload is pending.
                    return;
                }

                // idleTicks moves once for each call that reaches here. Once it reads above 2000
                // the attempt is treated as stalled. While retries is below 1,
                // ConnectionConfig.counter switches between regionIndex and defaultWorld and login
                // restarts. Otherwise code -3 is reported.
                client.idleTicks -= 1911851163;
                if (-588520851 * client.idleTicks > 2000) {
                    if (expectedSeed == 43594) {
                        return;
                    }

                    if (-1069435249 * client.retries < 1) {
                        if (expectedSeed == 43594) {
                            return;
                        }

                        if (ConnectionConfig.counter * -2083273005 == client.regionIndex * 1455199325) {
                            if (expectedSeed == 43594) {
                                return;
                            }

                            ConnectionConfig.counter = 2139936523 * ResourceManager.defaultWorld;
                        } else {
                            ConnectionConfig.counter = 130259471 * client.regionIndex;
                        }

                        client.retries += 990685295;
                        client.loginState = 0;
                    } else {
                        ChatUtil.dispatchButtonAction(-3, -16711936);
                    }
                }
            } catch (IOException e) {
                // An I/O failure uses the same one-retry world switch as the timeout, but it
                // reports code -2 once the retry has been spent.
                if (client.retries * -1069435249 < 1) {
                    if (-2083273005 * ConnectionConfig.counter == 1455199325 * client.regionIndex) {
                        if (expectedSeed == 43594) {
                            throw new IllegalStateException();
                        }

                        ConnectionConfig.counter = 2139936523 * ResourceManager.defaultWorld;
                    } else {
                        ConnectionConfig.counter = 130259471 * client.regionIndex;
                    }

                    client.retries += 990685295;
                    client.loginState = 0;
                } else {
                    ChatUtil.dispatchButtonAction(-2, -16711936);
                }
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrapError(e, "dq.t(" + ')');
        }
    }
