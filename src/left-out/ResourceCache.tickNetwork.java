// Out of the build: version D copy of the login steps, from ResourceCache. The built copy is KeyedIntCache.updateLoginState.
   static final void tickNetwork(int check) {
      try {
         // One call runs one tick of the login steps; the blocks test loginStep in turn, so
         // several steps can run in one call, and an IOException from any step goes to the port
         // retry at the end.
         try {
            int value;
            // Closes any open connection, drops a pending socket task and resets the completion
            // flag and timer, then sets loginStep to its next value.
            if(0 == 1880137141 * client.loginStep) {
               if(RequestQueue.connection != null) {
                  RequestQueue.connection.close((byte)-67);
                  RequestQueue.connection = null;
               }

               LoginState.socketTask = null;
               client.loginComplete = false;
               client.loginTimer = 0;
               client.loginStep = -346085219;
            }

            if(1 == client.loginStep * 1880137141) {
               // Opens the socket task once and polls it on later ticks: status 2 becomes an
               // IOException, which starts the retry path, and status 1 wraps the socket result in
               // a SocketStream.
               if(null == LoginState.socketTask) {
                  LoginState.socketTask = Tier.defaultSource.openSocket(EntityMover.host, -1635227941 * ConnectionInfo.port, (byte)1);
               }

               if(LoginState.socketTask.status == 2) {
                  if(check <= 478947851) {
                     return;
                  }

                  throw new IOException();
               }

               if(1 == LoginState.socketTask.status) {
                  if(check <= 478947851) {
                     return;
                  }

                  RequestQueue.connection = new SocketStream((Socket)LoginState.socketTask.result, Tier.defaultSource);
                  LoginState.socketTask = null;
                  client.loginStep = -692170438;
               }
            }

            if(client.loginStep * 1880137141 == 2) {
               if(check <= 478947851) {
                  return;
               }

               // Sends the single byte 14, then rewinds inBuffer to receive the reply byte.
               client.outBuffer.position = 0;
               client.outBuffer.writeByte(14, -574897216);
               RequestQueue.connection.write(client.outBuffer.payload, 0, 1, -2106139793);
               client.inBuffer.position = 0;
               client.loginStep = -1038255657;
            }

            if(3 == 1880137141 * client.loginStep) {
               if(check <= 478947851) {
                  throw new IllegalStateException();
               }

               // The sound and music players are ticked both before and after the reply byte is
               // read.
               if(null != ButtonSprites.soundPlayer) {
                  if(check <= 478947851) {
                     return;
                  }

                  ButtonSprites.soundPlayer.tick((byte)-95);
               }

               if(null != WidgetTable.musicPlayer) {
                  if(check <= 478947851) {
                     throw new IllegalStateException();
                  }

                  WidgetTable.musicPlayer.tick((byte)-79);
               }

               int result = RequestQueue.connection.read((byte)1);
               if(null != ButtonSprites.soundPlayer) {
                  ButtonSprites.soundPlayer.tick((byte)-2);
               }

               if(null != WidgetTable.musicPlayer) {
                  if(check <= 478947851) {
                     throw new IllegalStateException();
                  }

                  WidgetTable.musicPlayer.tick((byte)-105);
               }

               // A nonzero reply ends this attempt through onLoginFailure with that code; zero
               // rewinds inBuffer and changes loginStep.
               if(result != 0) {
                  if(check <= 478947851) {
                     throw new IllegalStateException();
                  }

                  SoundContext.onLoginFailure(result, (byte)-20);
                  return;
               }

               client.inBuffer.position = 0;
               client.loginStep = -1730426095;
            }

            if(5 == client.loginStep * 1880137141) {
               if(check <= 478947851) {
                  throw new IllegalStateException();
               }

               // Four random session keys, each from 0 to 99999998, go into the RSA block and
               // later seed both ciphers.
               int[] keys = new int[]{SESSION_KEY_RANDOM.nextInt(99999999), SESSION_KEY_RANDOM.nextInt(99999999), SESSION_KEY_RANDOM.nextInt(99999999), SESSION_KEY_RANDOM.nextInt(99999999)};
               client.outBuffer.position = 0;
               client.outBuffer.writeByte(1, -850466858);
               client.outBuffer.writeByte(Ambient.loginMode.getId(-1249451815), -1306690371);
               client.outBuffer.writeInt(keys[0], 502179577);
               client.outBuffer.writeInt(keys[1], 1131526047);
               client.outBuffer.writeInt(keys[2], 186164116);
               client.outBuffer.writeInt(keys[3], -712867616);
               // The login mode chooses what follows the keys: modes 0 and 1 write the auth code
               // as a medium, mode 2 writes nothing, and mode 3 writes the saved token for this
               // username's hash; each case then adjusts position.
               switch(Ambient.loginMode.index * 1167942593) {
               case 0:
               case 1:
                  client.outBuffer.writeMedium(CacheManager.authCode * 730744301, 431788775);
                  client.outBuffer.position -= 1830132649;
                  break;
               case 2:
                  client.outBuffer.position -= 1210225320;
                  break;
               case 3:
                  client.outBuffer.writeInt((Integer)Options.settings.savedTokens.get(ArrowSprites.hashName(Ambient.username, 954392674)), -2025810987);
                  client.outBuffer.position -= 605112660;
               }

               // The password comes last, and the whole outBuffer block is RSA-encrypted with the
               // exponent and modulus from ButtonSprites.
               client.outBuffer.writeString(Ambient.password, -611023767);
               client.outBuffer.encryptRsa(ButtonSprites.rsaExponent, ButtonSprites.rsaModulus, 1881244140);
               client.loginBuffer.position = 0;
               // The header byte is 18 when gameState is 40 and 16 otherwise.
               if(client.gameState * -2035261693 == 40) {
                  client.loginBuffer.writeByte(18, -482513489);
               } else {
                  client.loginBuffer.writeByte(16, -1912659564);
               }

               // value saves the position just after this zero short, so writeLength at the end
               // gets the byte count of everything written after it.
               client.loginBuffer.writeShort(0, -223156484);
               value = client.loginBuffer.position * 1226433795;
               client.loginBuffer.writeInt(68, 938847197);
               client.loginBuffer.writeBytes(client.outBuffer.payload, 0, 1226433795 * client.outBuffer.position, 381187669);
               // Marks where XTEA encryption begins, so the username and everything after it are
               // encrypted.
               int encryptedStart = 1226433795 * client.loginBuffer.position;
               client.loginBuffer.writeString(Ambient.username, -630363694);
               BitBuffer buffer = client.loginBuffer;
               int lowDetailFlag;
               if(client.lowDetail) {
                  if(check <= 478947851) {
                     throw new IllegalStateException();
                  }

                  lowDetailFlag = 1;
               } else {
                  lowDetailFlag = 0;
               }

               buffer.writeByte(lowDetailFlag, -396439952);
               SelectionState.writeClientInfo(client.loginBuffer, -1353179315);
               Buffer infoBuffer = new Buffer(WidgetTable.systemInfo.encodedLength(-1949766350));
               WidgetTable.systemInfo.encode(infoBuffer, (byte)61);
               client.loginBuffer.writeBytes(infoBuffer.payload, 0, infoBuffer.payload.length, -386488070);
               // Sixteen archive CRCs follow in a fixed order, archive0 through archive15.
               client.loginBuffer.writeInt(1256786263 * Fonts.archive0.crc, 478402293);
               client.loginBuffer.writeInt(1256786263 * GameCanvas.archive1.crc, -1057136694);
               client.loginBuffer.writeInt(1256786263 * Voice.archive2.crc, 773486517);
               client.loginBuffer.writeInt(ArchiveHolder.archive3.crc * 1256786263, 1448059564);
               client.loginBuffer.writeInt(CacheIndices.archive4.crc * 1256786263, 1994864694);
               client.loginBuffer.writeInt(1256786263 * Archive.archive5.crc, -1531883088);
               client.loginBuffer.writeInt(ArchiveTable.archive6.crc * 1256786263, -1658156347);
               client.loginBuffer.writeInt(1256786263 * ArchiveSet.archive7.crc, 1075203704);
               client.loginBuffer.writeInt(DefinitionLoader.archive8.crc * 1256786263, -545634389);
               client.loginBuffer.writeInt(1256786263 * ScreenSprites.archive9.crc, -1336594070);
               client.loginBuffer.writeInt(SceneRenderer.archive10.crc * 1256786263, 1835855871);
               client.loginBuffer.writeInt(MapContents.archive11.crc * 1256786263, -838741759);
               client.loginBuffer.writeInt(MapFileNames.archive12.crc * 1256786263, 75779444);
               client.loginBuffer.writeInt(LinkedNode.archive13.crc * 1256786263, 1994845726);
               client.loginBuffer.writeInt(1256786263 * Platform.archive14.crc, -1798291667);
               client.loginBuffer.writeInt(1256786263 * Platform.archive15.crc, 2127320406);
               // XTEA covers from encryptedStart to the current end; the length is written after
               // encryption, and the whole packet goes out in one write.
               client.loginBuffer.encryptXtea(keys, encryptedStart, 1226433795 * client.loginBuffer.position, 1203851965);
               client.loginBuffer.writeLength(client.loginBuffer.position * 1226433795 - value, 1535352871);
               RequestQueue.connection.write(client.loginBuffer.payload, 0, client.loginBuffer.position * 1226433795, -2106139793);
               // The outgoing cipher is set up with the keys as sent, before the loop below
               // changes them in place.
               client.outBuffer.initCipher(keys, 2124922847);

               // The incoming cipher is seeded with each key raised by 50.
               for(int index = 0; index < 4; ++index) {
                  if(check <= 478947851) {
                     throw new IllegalStateException();
                  }

                  keys[index] += 50;
               }

               client.inBuffer.initCipher(keys, 445759031);
               client.loginStep = -2076511314;
            }

            label438: {
               // Reads one response code once a byte is available: 21 with gameState 20, 2, 15
               // with gameState 40, and 23 each have their own handling, while 21 or 15 in other
               // states and any other code go to onLoginFailure.
               if(6 == client.loginStep * 1880137141 && RequestQueue.connection.available((byte)1) > 0) {
                  value = RequestQueue.connection.read((byte)1);
                  if(value == 21) {
                     if(check <= 478947851) {
                        throw new IllegalStateException();
                     }

                     if(client.gameState * -2035261693 == 20) {
                        if(check <= 478947851) {
                           throw new IllegalStateException();
                        }

                        client.loginStep = 1872370763;
                        break label438;
                     }
                  }

                  if(2 == value) {
                     if(check <= 478947851) {
                        return;
                     }

                     client.loginStep = 1180200325;
                  } else {
                     if(value == 15) {
                        if(check <= 478947851) {
                           return;
                        }

                        if(40 == -2035261693 * client.gameState) {
                           if(check <= 478947851) {
                              throw new IllegalStateException();
                           }

                           Loader.resumeSession(1977493259);
                           return;
                        }
                     }

                     if(value != 23) {
                        SoundContext.onLoginFailure(value, (byte)-2);
                        return;
                     }

                     if(check <= 478947851) {
                        return;
                     }

                     // Code 23 restarts from step 0 only while loginRetries is below one; after
                     // that it fails like any other code.
                     if(client.loginRetries * 1873264415 >= 1) {
                        SoundContext.onLoginFailure(value, (byte)-2);
                        return;
                     }

                     if(check <= 478947851) {
                        throw new IllegalStateException();
                     }

                     client.loginRetries -= 1853686561;
                     client.loginStep = 0;
                  }
               }
            }

            if(7 == 1880137141 * client.loginStep) {
               if(RequestQueue.connection.available((byte)1) > 0) {
                  // The byte read plus 3 becomes the wait timer: a byte of 57 gives 60.
                  client.loginWaitTimer = (RequestQueue.connection.read((byte)1) + 3) * -369260228;
                  client.loginStep = 1526285544;
               }
            }

            if(client.loginStep * 1880137141 == 8) {
               if(check <= 478947851) {
                  throw new IllegalStateException();
               }

               // This step resets loginTimer and shows the wait as loginWaitTimer divided by 60
               // plus a seconds suffix, so 300 shows 5; it counts down each tick, returns to step
               // 0 at zero, and always returns, which skips the timeout check.
               client.loginTimer = 0;
               Launcher.setMessages(Strings.waitMessageTop, Strings.waitMessageBottom, -1570318783 * client.loginWaitTimer / 60 + Strings.secondsSuffix, 309050215);
               if((client.loginWaitTimer -= 1640249793) * -1570318783 <= 0) {
                  if(check <= 478947851) {
                     throw new IllegalStateException();
                  }

                  client.loginStep = 0;
               }

               return;
            }

            if(9 == client.loginStep * 1880137141) {
               if(check <= 478947851) {
                  return;
               }

               // Waits for the whole 13-byte reply before reading any of it: token flag 1, token
               // 4, rights 1, flagged 1, player index 2, member status 1, opcode 1 and size 2.
               if(RequestQueue.connection.available((byte)1) >= 13) {
                  if(check <= 478947851) {
                     throw new IllegalStateException();
                  }

                  boolean hasToken;
                  if(RequestQueue.connection.read((byte)1) == 1) {
                     if(check <= 478947851) {
                        throw new IllegalStateException();
                     }

                     hasToken = true;
                  } else {
                     hasToken = false;
                  }

                  boolean tokenPresent = hasToken;
                  RequestQueue.connection.readBytes(client.inBuffer.payload, 0, 4, 173453055);
                  client.inBuffer.position = 0;
                  int nameHash = 0;
                  if(tokenPresent) {
                     if(check <= 478947851) {
                        return;
                     }

                     // The four token bytes are read through the incoming cipher, most significant
                     // first, and saved under the username hash.
                     int token = client.inBuffer.readEncryptedByte((byte)-36) << 24 | client.inBuffer.readEncryptedByte((byte)-48) << 16 | client.inBuffer.readEncryptedByte((byte)-19) << 8 | client.inBuffer.readEncryptedByte((byte)-123);
                     nameHash = ArrowSprites.hashName(Ambient.username, 1415935499);
                     // Keeps at most ten saved tokens by dropping the first entry.
                     if(Options.settings.savedTokens.size() >= 10) {
                        if(check <= 478947851) {
                           throw new IllegalStateException();
                        }

                        // An existing hash is simply overwritten, so an entry is removed only when
                        // a new name would push the map past ten.
                        if(!Options.settings.savedTokens.containsKey(nameHash)) {
                           Iterator iterator = Options.settings.savedTokens.entrySet().iterator();
                           iterator.next();
                           iterator.remove();
                        }
                     }

                     Options.settings.savedTokens.put(nameHash, token);
                     // The settings are saved right after each new token is stored.
                     SettingsWriter.save(1221994382);
                  }

                  client.playerRights = RequestQueue.connection.read((byte)1) * -166659555;
                  boolean flagged;
                  if(RequestQueue.connection.read((byte)1) == 1) {
                     if(check <= 478947851) {
                        throw new IllegalStateException();
                     }

                     flagged = true;
                  } else {
                     flagged = false;
                  }

                  client.playerFlagged = flagged;
                  client.localPlayerIndex = RequestQueue.connection.read((byte)1) * 658834461;
                  // The two index bytes form one value with the high byte shifted left by 8: bytes
                  // 3 and 200 give 768 + 200 = 968.
                  client.localPlayerIndex = 658834461 * (648666677 * client.localPlayerIndex << 8);
                  client.localPlayerIndex = RequestQueue.connection.read((byte)1) * 658834461 + client.localPlayerIndex;
                  client.memberStatus = RequestQueue.connection.read((byte)1) * 715570809;
                  RequestQueue.connection.readBytes(client.inBuffer.payload, 0, 1, 906248669);
                  client.inBuffer.position = 0;
                  // The opcode byte goes through the incoming cipher, while the size is read as a
                  // plain unsigned short.
                  client.packetOpcode = client.inBuffer.readEncryptedByte((byte)-99) * 276783903;
                  RequestQueue.connection.readBytes(client.inBuffer.payload, 0, 2, 1508613479);
                  client.inBuffer.position = 0;
                  client.packetSize = client.inBuffer.readUnsignedShort(2132229499) * -1172845873;
                  // Member status 1 calls zap on the page window and any other value calls unzap;
                  // any error from the JavaScript call is ignored.
                  if(1 == client.memberStatus * -1245754423) {
                     if(check <= 478947851) {
                        throw new IllegalStateException();
                     }

                     try {
                        JSObject.getWindow(GameShell.applet).call("zap", (Object[])null);
                     } catch (Throwable ignored) {
                        ;
                     }
                  } else {
                     try {
                        JSObject.getWindow(GameShell.applet).call("unzap", (Object[])null);
                     } catch (Throwable ignored) {
                        ;
                     }
                  }

                  client.loginStep = 834115106;
               }
            }

            if(client.loginStep * 1880137141 == 10) {
               if(check <= 478947851) {
                  throw new IllegalStateException();
               }

               // Waits until all packetSize bytes are available, then reads them, passes them to
               // processInitialPacket, sets the scene stage and loads the map regions; this step
               // always returns.
               if(RequestQueue.connection.available((byte)1) >= 2107833391 * client.packetSize) {
                  if(check <= 478947851) {
                     return;
                  }

                  client.inBuffer.position = 0;
                  RequestQueue.connection.readBytes(client.inBuffer.payload, 0, client.packetSize * 2107833391, 995841731);
                  PacketReader.processInitialPacket((byte)0);
                  SceneState.stage = -987461725;
                  RegionLoader.loadMapRegions(false, (byte)97);
                  client.packetOpcode = -276783903;
               }

               return;
            }

            // Only ticks that reach this point count loginTimer, and the attempt times out once
            // the timer passes 2000.
            client.loginTimer -= 1129894109;
            if(client.loginTimer * 988510347 <= 2000) {
               return;
            }

            if(check <= 478947851) {
               throw new IllegalStateException();
            }

            // Timed out: retry once on the other port.
            if(1873264415 * client.loginRetries < 1) {
               if(check <= 478947851) {
                  throw new IllegalStateException();
               }

               // Swaps ports: if the current port is the default it switches to fallbackPort,
               // otherwise back to defaultPort.
               if(-1635227941 * ConnectionInfo.port == PortSettings.defaultPort * 647091879) {
                  if(check <= 478947851) {
                     throw new IllegalStateException();
                  }

                  ConnectionInfo.port = client.fallbackPort * -2018245219;
               } else {
                  ConnectionInfo.port = PortSettings.defaultPort * -1812219099;
               }

               // Counts the retry and restarts from step 0; a second timeout reaches
               // onLoginFailure with code -3.
               client.loginRetries -= 1853686561;
               client.loginStep = 0;
               return;
            }

            SoundContext.onLoginFailure(-3, (byte)59);
         } catch (IOException e) {
            // An I/O error gets the same one-time port swap and restart; a later error fails with
            // code -2.
            if(client.loginRetries * 1873264415 < 1) {
               if(check <= 478947851) {
                  throw new IllegalStateException();
               }

               if(647091879 * PortSettings.defaultPort == -1635227941 * ConnectionInfo.port) {
                  if(check <= 478947851) {
                     return;
                  }

                  ConnectionInfo.port = -2018245219 * client.fallbackPort;
               } else {
                  ConnectionInfo.port = PortSettings.defaultPort * -1812219099;
               }

               client.loginRetries -= 1853686561;
               client.loginStep = 0;
               return;
            }

            SoundContext.onLoginFailure(-2, (byte)51);
         }

      } catch (RuntimeException e) {
         // Runtime errors are rethrown, wrapped by ExceptionWrapper with a tag string.
         throw ExceptionWrapper.wrap(e, "cn.z(" + ')');
      }
   }
