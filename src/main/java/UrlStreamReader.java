/*
 * Reads one length-prefixed block of bytes from a stream that an AsyncLoader opens in the
 * background, and also holds static client routines for minimap arrows, landscape object
 * placement, request queueing and camera motion. The constructor asks the loader for the stream
 * and sets a deadline. Callers then poll one of the three read methods again and again. Each call
 * takes only bytes already available and returns the filled body, or null if it is not yet full,
 * or throws on timeout or loader failure. Progress between polls lives in state, headerLength and
 * bodyLength, and nothing resets them, so each instance reads one block. The static routines share
 * client-wide camera, tile and input state.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;

public class UrlStreamReader {
   /**
    * Handle returned by the loader. A state of 2 makes the read methods throw, and a state of 1
    * means cachedValue holds the opened DataInputStream.
    */
   LinkedNode source;
   /**
    * Stage of the read, always tested as 1729514469 * state: 0 waits for the stream, 1 reads the
    * length prefix and 2 reads the body.
    */
   int state;
   static final int DEAD_ZONE = 500;
   public static final int TIMEOUT_SECONDS = 30;
   /**
    * Four-byte buffer, allocated in the constructor, that gathers the length prefix across calls.
    */
   byte[] header;
   DataInputStream input;
   public static final int MAX_HEADER_SIZE = 179;
   /**
    * Allocated once the prefix is known, sized exactly to it, and returned as is when full.
    */
   byte[] body;
   /**
    * Count of prefix bytes read so far, read back everywhere as -1234859651 * headerLength.
    */
   int headerLength;
   /**
    * Count of body bytes read so far, read back everywhere as 297722201 * bodyLength.
    */
   int bodyLength;
   /**
    * Time limit checked at the start of every read call after multiplication by
    * 40005211879604351L.
    */
   long deadline;
   static int counter;
   public static final int FLAG_READY = 1;

   // Reads a 4-byte length header and then the body; returns null until the body is complete.
   byte[] readPartial(byte guard) throws IOException {
      try {
         // The timeout is checked before any reading, so an expired reader throws IOException even
         // when the body is already complete.
         if (Projectile.currentTimeMillis(-2128492150) > this.deadline * 40005211879604351L) {
            if (guard <= 1) {
               throw new IllegalStateException();
            }

            throw new IOException();
         } else {
            // Waiting stage polls the loader handle without blocking; while its state is neither 1
            // nor 2 the call falls through and returns null.
            if (1729514469 * this.state == 0) {
               if (2 == this.source.state) {
                  if (guard <= 1) {
                     throw new IllegalStateException();
                  }

                  throw new IOException();
               }

               if (1 == this.source.state) {
                  if (guard <= 1) {
                     throw new IllegalStateException();
                  }

                  // The next stages are separate ifs rather than else-ifs, so once the stream is
                  // taken the same call can go on to read prefix and body bytes.
                  this.input = (DataInputStream)this.source.cachedValue;
                  this.state = 432208365;
               }
            }

            if (1 == 1729514469 * this.state) {
               if (guard <= 1) {
                  throw new IllegalStateException();
               }

               // Reading no more than available() keeps read from blocking; with nothing available
               // the call returns null.
               int available = this.input.available();
               if (available > 0) {
                  // Limits the read to the bytes still missing from the 4-byte prefix, e.g. with 1
                  // byte read and 6 available it reads 3, so body bytes never land in the header.
                  if (-1234859651 * this.headerLength + available > 4) {
                     available = 4 - -1234859651 * this.headerLength;
                  }

                  // read can return fewer bytes than asked, so the count builds up over calls
                  // until it reaches 4.
                  this.headerLength += this.input.read(this.header, -1234859651 * this.headerLength, available) * 1541535701;
                  if (-1234859651 * this.headerLength == 4) {
                     // PacketBuffer.readInt decodes the length from the four prefix bytes; a
                     // negative value throws IOException before any array is allocated.
                     int length = new PacketBuffer(this.header).readInt(2138307527);
                     if (length < 0) {
                        throw new IOException();
                     }

                     this.body = new byte[length];
                     this.state = 864416730;
                  }
               }
            }

            if (1729514469 * this.state == 2) {
               if (guard <= 1) {
                  throw new IllegalStateException();
               }

               int available = this.input.available();
               if (available > 0) {
                  if (guard <= 1) {
                     throw new IllegalStateException();
                  }

                  // Clamps to the space left in the body, e.g. a body of 10 with 7 read and 6
                  // available reads 3, leaving the rest in the stream.
                  if (available + 297722201 * this.bodyLength > this.body.length) {
                     if (guard <= 1) {
                        throw new IllegalStateException();
                     }

                     available = this.body.length - this.bodyLength * 297722201;
                  }

                  this.bodyLength += this.input.read(this.body, this.bodyLength * 297722201, available) * -1694935319;
                  // Returns the body array itself once the count equals its length; every earlier
                  // poll returns null.
                  if (this.body.length == this.bodyLength * 297722201) {
                     if (guard <= 1) {
                        throw new IllegalStateException();
                     }

                     return this.body;
                  }
               }
            }

            return null;
         }
      } catch (RuntimeException e) {
         // Runtime exceptions are rewrapped with a tag by Projectile.wrapException, while
         // IOExceptions pass through unchanged.
         throw Projectile.wrapException(e, "y.g(" + ')');
      }
   }

   /**
    * Same poll-driven steps as readPartial without the guard argument: check the deadline, take
    * the stream once the loader reports ready, fill the 4-byte prefix, then fill the body,
    * returning null until it is full.
    */
   byte[] readResponse() throws IOException {
      if (Projectile.currentTimeMillis(-2114930552) > this.deadline * 40005211879604351L) {
         throw new IOException();
      } else {
         if (1729514469 * this.state == 0) {
            // A loader state of 2 ends the read with IOException on this and every later poll.
            if (2 == this.source.state) {
               throw new IOException();
            }

            if (1 == this.source.state) {
               this.input = (DataInputStream)this.source.cachedValue;
               this.state = 432208365;
            }
         }

         if (1 == 1729514469 * this.state) {
            int available = this.input.available();
            if (available > 0) {
               if (-1234859651 * this.headerLength + available > 4) {
                  available = 4 - -1234859651 * this.headerLength;
               }

               this.headerLength += this.input.read(this.header, -1234859651 * this.headerLength, available) * 1541535701;
               if (-1234859651 * this.headerLength == 4) {
                  int length = new PacketBuffer(this.header).readInt(1734585020);
                  if (length < 0) {
                     throw new IOException();
                  }

                  this.body = new byte[length];
                  this.state = 864416730;
               }
            }
         }

         if (1729514469 * this.state == 2) {
            int available = this.input.available();
            if (available > 0) {
               if (available + 297722201 * this.bodyLength > this.body.length) {
                  available = this.body.length - this.bodyLength * 297722201;
               }

               this.bodyLength += this.input.read(this.body, this.bodyLength * 297722201, available) * -1694935319;
               if (this.body.length == this.bodyLength * 297722201) {
                  return this.body;
               }
            }
         }

         return null;
      }
   }

   /**
    * Same steps as readResponse: deadline check, stream handoff, prefix, then body, with null
    * returned while the body is incomplete.
    */
   byte[] readBlock() throws IOException {
      if (Projectile.currentTimeMillis(-1824976912) > this.deadline * 40005211879604351L) {
         throw new IOException();
      } else {
         if (1729514469 * this.state == 0) {
            if (2 == this.source.state) {
               throw new IOException();
            }

            if (1 == this.source.state) {
               this.input = (DataInputStream)this.source.cachedValue;
               this.state = 432208365;
            }
         }

         if (1 == 1729514469 * this.state) {
            int available = this.input.available();
            if (available > 0) {
               if (-1234859651 * this.headerLength + available > 4) {
                  available = 4 - -1234859651 * this.headerLength;
               }

               this.headerLength += this.input.read(this.header, -1234859651 * this.headerLength, available) * 1541535701;
               if (-1234859651 * this.headerLength == 4) {
                  int length = new PacketBuffer(this.header).readInt(1538472861);
                  if (length < 0) {
                     throw new IOException();
                  }

                  this.body = new byte[length];
                  this.state = 864416730;
               }
            }
         }

         if (1729514469 * this.state == 2) {
            int available = this.input.available();
            if (available > 0) {
               if (available + 297722201 * this.bodyLength > this.body.length) {
                  available = this.body.length - this.bodyLength * 297722201;
               }

               this.bodyLength += this.input.read(this.body, this.bodyLength * 297722201, available) * -1694935319;
               if (this.body.length == this.bodyLength * 297722201) {
                  return this.body;
               }
            }
         }

         return null;
      }
   }

   /**
    * Starts the stream request at once; reading cannot begin until a read method sees the handle
    * report state 1.
    */
   UrlStreamReader(AsyncLoader worker, URL url) {
      try {
         this.header = new byte[4];
         this.source = worker.requestStream(url, 1095327782);
         this.state = 0;
         // Sets the limit 30000 past the current Projectile.currentTimeMillis value; each read
         // call compares the clock against it.
         this.deadline = (Projectile.currentTimeMillis(-2020996612) + 30000L) * -967786949695750273L;
      } catch (RuntimeException e) {
         throw Projectile.wrapException(e, "y.<init>(" + ')');
      }
   }

   /**
    * Targets whose squared offset lies strictly between 4225 (65 squared) and 90000 (300 squared)
    * get an arrow at the minimap rim; nearer or farther ones go to MinimapIcons.drawIcon.
    */
   final static void drawMinimapMarker(int screenX, int screenY, int deltaX, int deltaY, Sprite icon, int guard) {
      try {
         int distanceSq = deltaX * deltaX + deltaY * deltaY;
         if (distanceSq > 4225) {
            if (guard <= -779832960) {
               throw new IllegalStateException();
            }

            if (distanceSq < 90000) {
               if (guard <= -779832960) {
                  throw new IllegalStateException();
               }

               // The angle combines brightnessOffset and yawB and is masked to 0..2047 so it can
               // index the trig tables.
               int angle = client.brightnessOffset * 354393687 + -1469503859 * client.yawB & 2047;
               int sin = TrigTables.sine[angle];
               int cos = TrigTables.cosine[angle];
               // Both values are scaled by 256 over 256 plus the contrastOffset term, e.g. a term
               // of 256 halves them.
               sin = sin * 256 / (256 + 102366111 * client.contrastOffset);
               cos = cos * 256 / (256 + 102366111 * client.contrastOffset);
               // Rotates the offset by the angle and shifts the products down 16 bits.
               int rotatedX = cos * deltaX + deltaY * sin >> 16;
               int rotatedY = cos * deltaY - sin * deltaX >> 16;
               // atan2 takes x first, so direction is measured from the Y axis; its sine then
               // gives the horizontal offset and its cosine the vertical one.
               double direction = Math.atan2((double)rotatedX, (double)rotatedY);
               // Places the arrow on an ellipse 63 wide and 57 high, e.g. direction 0 gives
               // offsetX 0 and offsetY 57.
               int offsetX = (int)(Math.sin(direction) * 63.0D);
               int offsetY = (int)(Math.cos(direction) * 57.0D);
               // Y subtracts offsetY, so a positive rotated Y goes up the screen; 94+4-10 and
               // 83-20 centre the ellipse at screenX+88, screenY+63 for the 20 by 20 sprite.
               MinimapSprites.mapArrow.drawRotated(screenX + 94 + offsetX + 4 - 10, screenY + 83 - offsetY - 20, 20, 20, 15, 15, direction, 256);
               return;
            }
         }

         MinimapIcons.drawIcon(screenX, screenY, deltaX, deltaY, icon, (byte)57);
      } catch (RuntimeException e) {
         throw Projectile.wrapException(e, "y.ci(" + ')');
      }
   }

   /**
    * Reads pairs of object ids and positions, and places the objects that lie on sourcePlane
    * inside the 8 by 8 chunk at chunkX, chunkY into the scene, turned by chunkRotation and shifted
    * by baseX, baseY.
    */
   final static void decodeLandscape(byte[] data, int plane, int baseX, int baseY, int sourcePlane, int chunkX, int chunkY, int chunkRotation, Scene scene, Region[] collisionMaps, int guard) {
      try {
         PacketBuffer buffer = new PacketBuffer(data);
         // Ids are delta coded starting from -1, so a first delta of 1 gives id 0; a zero delta
         // ends the data.
         int objectId = -1;

         while (true) {
            int idDelta = buffer.readSmartSub(-1841219571);
            if (0 == idDelta) {
               return;
            }

            objectId += idDelta;
            // Positions restart at 0 for each id and add delta minus 1, so a first delta of 1
            // gives position 0; a zero delta moves on to the next id.
            int packedPosition = 0;

            while (true) {
               int positionDelta = buffer.readSmartSub(-1878327936);
               if (0 == positionDelta) {
                  if (guard <= 55000078) {
                     return;
                  }

                  break;
               }

               packedPosition += positionDelta - 1;
               // Plane sits above bit 12, x in bits 6 to 11 and y in bits 0 to 5, e.g. 4161 gives
               // plane 1, x 1, y 1.
               int localY = packedPosition & 63;
               int localX = packedPosition >> 6 & 63;
               int objectPlane = packedPosition >> 12;
               int attributes = buffer.readUnsignedByte((byte)2);
               // The upper six bits give the type and the low two the rotation, e.g. 22 gives type
               // 5, rotation 2.
               int type = attributes >> 2;
               int rotation = attributes & 3;
               if (sourcePlane == objectPlane) {
                  if (guard <= 55000078) {
                     return;
                  }

                  // Keeps only tiles in the half-open ranges chunkX to chunkX+8 and chunkY to
                  // chunkY+8.
                  if (localX >= chunkX) {
                     if (guard <= 55000078) {
                        throw new IllegalStateException();
                     }

                     if (localX < chunkX + 8) {
                        if (guard <= 55000078) {
                           throw new IllegalStateException();
                        }

                        if (localY >= chunkY) {
                           if (guard <= 55000078) {
                              throw new IllegalStateException();
                           }

                           if (localY < chunkY + 8) {
                              if (guard <= 55000078) {
                                 throw new IllegalStateException();
                              }

                              LocType definition = ObjectTypes.get(objectId, 197497439);
                              // XpTable.rotateChunkX gets the in-chunk offsets (low three bits),
                              // both sizes and both rotations, and its result is shifted by baseX.
                              int x = baseX + XpTable.rotateChunkX(localX & 7, localY & 7, chunkRotation, 113894195 * definition.sizeX, 1782364735 * definition.sizeY, rotation, (byte)24);
                              // y offset of the object inside the rotated chunk
                              int sizeX = 113894195 * definition.sizeX;
                              int sizeY = 1782364735 * definition.sizeY;
                              // An odd rotation turns the object a quarter, so width and length
                              // swap before the Y offset is worked out.
                              if ((rotation & 1) == 1) {
                                 if (guard <= 55000078) {
                                    throw new IllegalStateException();
                                 }

                                 int swap = sizeX;
                                 sizeX = sizeY;
                                 sizeY = swap;
                              }

                              // Each chunk turn maps the position differently, e.g. turn 1 with an
                              // x offset of 3 and sizeX 2 gives 7 - 3 - 1 = 3, counting from the
                              // far edge so the whole footprint stays inside.
                              int turn = chunkRotation & 3;
                              int offsetY;
                              if (0 == turn) {
                                 if (guard <= 55000078) {
                                    throw new IllegalStateException();
                                 }

                                 offsetY = localY & 7;
                              } else if (turn == 1) {
                                 if (guard <= 55000078) {
                                    throw new IllegalStateException();
                                 }

                                 offsetY = 7 - (localX & 7) - (sizeX - 1);
                              } else if (2 == turn) {
                                 if (guard <= 55000078) {
                                    throw new IllegalStateException();
                                 }

                                 offsetY = 7 - (localY & 7) - (sizeY - 1);
                              } else {
                                 offsetY = localX & 7;
                              }

                              int y = baseY + offsetY;
                              // Objects are placed only when both coordinates are strictly between
                              // 0 and 103.
                              if (x > 0) {
                                 if (guard <= 55000078) {
                                    return;
                                 }

                                 if (y > 0) {
                                    if (guard <= 55000078) {
                                       throw new IllegalStateException();
                                    }

                                    if (x < 103) {
                                       if (guard <= 55000078) {
                                          return;
                                       }

                                       if (y < 103) {
                                          int collisionPlane = plane;
                                          // When bit 2 of plane 1's setting for this tile is set,
                                          // collision goes to the plane below; from plane 0 that
                                          // gives -1, and the object gets a null collision map.
                                          if ((SceneData.tileSettings[1][x][y] & 2) == 2) {
                                             if (guard <= 55000078) {
                                                throw new IllegalStateException();
                                             }

                                             --collisionPlane;
                                          }

                                          Region collisionMap = null;

                                          if (collisionPlane >= 0) {
                                             if (guard <= 55000078) {
                                                throw new IllegalStateException();
                                             }

                                             collisionMap = collisionMaps[collisionPlane];
                                          }

                                          // Object and chunk rotations add modulo 4, e.g. 3 and 2
                                          // give 1.
                                          Engine.addObject(plane, x, y, objectId, rotation + chunkRotation & 3, type, scene, collisionMap, 1548620527);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw Projectile.wrapException(e, "y.j(" + ')');
      }
   }

   /**
    * Wraps key, data and store in a ClientCacheEntry with size 0, appends it to
    * ResourceLoader2.requestQueue, then calls ClientUtils.resetSyncCounter.
    */
   static void queueRequest(int key, byte[] data, BlockStore store, int guard) {
      try {
         ClientCacheEntry entry = new ClientCacheEntry();
         entry.size = 0;
         entry.key = key;
         entry.data = data;
         entry.source = store;
         // The append runs under the queue's monitor, so code that synchronizes on the same queue
         // never sees it half done.
         synchronized(ResourceLoader2.requestQueue) {
            ResourceLoader2.requestQueue.addLast(entry);
         }

         ClientUtils.resetSyncCounter((short)31539);
      } catch (RuntimeException e) {
         throw Projectile.wrapException(e, "y.k(" + ')');
      }
   }

   /**
    * Moves the camera focus toward the local player, applies mouse-drag or key rotation, keeps
    * pitch in range and eases the follow height from nearby terrain.
    */
   static final void updateCamera(int guard) {
      try {
         // The target is the player's local position plus hueOffset and saturationOffset.
         int targetX = Players.localPlayer.localX * 171470795 + 1845198545 * client.hueOffset;
         int targetY = -330285297 * client.saturationOffset + Players.localPlayer.localY * 826764905;
         // jump straight to the target when it is too far away
         if (-854781277 * CameraTarget.focusX - targetX >= -500) {
            if (guard <= -1149400217) {
               throw new IllegalStateException();
            }

            // A gap above 500 on either axis, in either direction, snaps both coordinates at once.
            if (-854781277 * CameraTarget.focusX - targetX <= 500 && 345358915 * ObjectDefinition4.focusY - targetY >= -500) {
               if (guard <= -1149400217) {
                  throw new IllegalStateException();
               }

               if (345358915 * ObjectDefinition4.focusY - targetY > 500) {
                  if (guard <= -1149400217) {
                     return;
                  }

                  CameraTarget.focusX = 1033187595 * targetX;
                  ObjectDefinition4.focusY = targetY * 2135890539;
               }
            } else {
               CameraTarget.focusX = 1033187595 * targetX;
               ObjectDefinition4.focusY = targetY * 2135890539;
            }
         } else {
            CameraTarget.focusX = 1033187595 * targetX;
            ObjectDefinition4.focusY = targetY * 2135890539;
         }

         // Otherwise the focus closes a sixteenth of the gap per call, e.g. a gap of 160 moves 10;
         // integer division leaves gaps under 16 where they are.
         if (-854781277 * CameraTarget.focusX != targetX) {
            if (guard <= -1149400217) {
               throw new IllegalStateException();
            }

            CameraTarget.focusX += 1033187595 * ((targetX - CameraTarget.focusX * -854781277) / 16);
         }

         if (targetY != 345358915 * ObjectDefinition4.focusY) {
            ObjectDefinition4.focusY += 2135890539 * ((targetY - 345358915 * ObjectDefinition4.focusY) / 16);
         }

         // Dragging with button state 4 while NodeTimeComparator.enabled is set drives pitch and
         // yaw from the mouse; otherwise keys 96 to 99 do.
         if (4 == CursorState.latchedButtons * 1445075433 && NodeTimeComparator.enabled) {
            if (guard <= -1149400217) {
               throw new IllegalStateException();
            }

            // The vertical drag is the latched Y minus the last Y, and pitch speed is set from it.
            int deltaY = -1836901799 * CursorState.latchedY - -696401837 * client.lastMouseY;
            client.cameraPitchSpeed = deltaY * 91600178;
            int mouseY;
            if (-1 != deltaY) {
               if (guard <= -1149400217) {
                  throw new IllegalStateException();
               }

               // For other steps the stored Y moves only halfway, e.g. last 100 and latched 110
               // stores 105, so the rest carries into later calls. A step of ±1 is taken whole
               // because halving would leave it stuck.
               if (deltaY != 1) {
                  mouseY = (-696401837 * client.lastMouseY + -1836901799 * CursorState.latchedY) / 2;
               } else {
                  mouseY = -1836901799 * CursorState.latchedY;
               }
            } else {
               mouseY = -1836901799 * CursorState.latchedY;
            }

            client.lastMouseY = 448168923 * mouseY;
            // The horizontal drag subtracts in the reverse order from the vertical one, then is
            // halved toward the cursor in the same way.
            int deltaX = client.lastMouseX * -1728882707 - -1779643039 * CursorState.latchedX;
            client.cameraYawSpeed = deltaX * 1654491002;
            int mouseX;
            if (-1 != deltaX) {
               if (guard <= -1149400217) {
                  throw new IllegalStateException();
               }

               if (deltaX != 1) {
                  mouseX = (-1728882707 * client.lastMouseX + -1779643039 * CursorState.latchedX) / 2;
               } else {
                  if (guard <= -1149400217) {
                     return;
                  }

                  mouseX = -1779643039 * CursorState.latchedX;
               }
            } else {
               mouseX = -1779643039 * CursorState.latchedX;
            }

            client.lastMouseX = 2118032869 * mouseX;
         } else {
            // Keys ease yaw speed halfway toward -24 or +24 each call, e.g. 0, -12, -18, -21; with
            // neither key held it halves toward 0.
            if (ConfigFlags.pressedKeys[96]) {
               client.cameraYawSpeed += 827245501 * ((-24 - -1854926955 * client.cameraYawSpeed) / 2);
            } else if (ConfigFlags.pressedKeys[97]) {
               if (guard <= -1149400217) {
                  throw new IllegalStateException();
               }

               client.cameraYawSpeed += 827245501 * ((24 - -1854926955 * client.cameraYawSpeed) / 2);
            } else {
               client.cameraYawSpeed = 827245501 * (-1854926955 * client.cameraYawSpeed / 2);
            }

            // Pitch speed eases the same way toward 12 or -12.
            if (ConfigFlags.pressedKeys[98]) {
               if (guard <= -1149400217) {
                  return;
               }

               client.cameraPitchSpeed += 45800089 * ((12 - 745200041 * client.cameraPitchSpeed) / 2);
            } else if (ConfigFlags.pressedKeys[99]) {
               if (guard <= -1149400217) {
                  throw new IllegalStateException();
               }

               client.cameraPitchSpeed += 45800089 * ((-12 - 745200041 * client.cameraPitchSpeed) / 2);
            } else {
               client.cameraPitchSpeed = 45800089 * (745200041 * client.cameraPitchSpeed / 2);
            }

            // Syncing the last mouse position to the cursor keeps a later drag from starting with
            // a jump.
            client.lastMouseY = 837358883 * CursorState.latchedY;
            client.lastMouseX = -767150907 * CursorState.latchedX;
         }

         // Yaw advances by half the speed and wraps through the 2047 mask.
         client.yawB = 331484229 * ((-1854926955 * client.cameraYawSpeed / 2 + -1469503859 * client.yawB) & 2047);
         client.cameraPitch += (745200041 * client.cameraPitchSpeed / 2) * -237874301;
         // Pitch that leaves the range 128 to 383 is reset to a fixed value at that end.
         if (1528681259 * client.cameraPitch < 128) {
            if (guard <= -1149400217) {
               return;
            }

            client.cameraPitch = -383139456;
         }

         if (1528681259 * client.cameraPitch > 383) {
            client.cameraPitch = -911544067;
         }

         // largest terrain drop around the focus point decides the follow height
         int tileX = -854781277 * CameraTarget.focusX >> 7;
         int tileY = 345358915 * ObjectDefinition4.focusY >> 7;
         int focusHeight = TerrainUtil.getHeightAt(-854781277 * CameraTarget.focusX, 345358915 * ObjectDefinition4.focusY, 1458950069 * ModelLoader.tickCounter, 1640210523);
         int maxDifference = 0;
         // The scan runs only for tiles 4 to 99, so the 9 by 9 window of tileX±4 and tileY±4 stays
         // inside the arrays.
         if (tileX > 3) {
            if (guard <= -1149400217) {
               throw new IllegalStateException();
            }

            if (tileY > 3) {
               if (guard <= -1149400217) {
                  throw new IllegalStateException();
               }

               if (tileX < 100) {
                  if (guard <= -1149400217) {
                     throw new IllegalStateException();
                  }

                  if (tileY < 100) {
                     if (guard <= -1149400217) {
                        throw new IllegalStateException();
                     }

                     for(int x = tileX - 4; x <= 4 + tileX; ++x) {
                        for(int y = tileY - 4; y <= tileY + 4; ++y) {
                           if (guard <= -1149400217) {
                              return;
                           }

                           int heightPlane = 1458950069 * ModelLoader.tickCounter;
                           // Below plane 3, a tile with bit 2 set on plane 1 is sampled from the
                           // plane above.
                           if (heightPlane < 3) {
                              if (guard <= -1149400217) {
                                 throw new IllegalStateException();
                              }

                              if ((SceneData.tileSettings[1][x][y] & 2) == 2) {
                                 if (guard <= -1149400217) {
                                    throw new IllegalStateException();
                                 }

                                 ++heightPlane;
                              }
                           }

                           // Only ground lower than the focus raises maxDifference; flat or higher
                           // ground leaves it at 0.
                           int difference = focusHeight - SceneData.tileHeights[heightPlane][x][y];
                           if (difference > maxDifference) {
                              maxDifference = difference;
                           }
                        }
                     }
                  }
               }
            }
         }

         // The height is 192 per unit of drop, clamped to 32768 through 98048.
         int targetHeight = 192 * maxDifference;
         if (targetHeight > 98048) {
            targetHeight = 98048;
         }

         if (targetHeight < 32768) {
            if (guard <= -1149400217) {
               throw new IllegalStateException();
            }

            targetHeight = 32768;
         }

         // The follow height rises by a 24th of the gap but falls by an 80th, e.g. 2400 up moves
         // 100 and 8000 down also moves 100.
         if (targetHeight > 1511983717 * client.cameraFollowHeight) {
            if (guard <= -1149400217) {
               throw new IllegalStateException();
            }

            client.cameraFollowHeight += ((targetHeight - 1511983717 * client.cameraFollowHeight) / 24) * 1159436141;
         } else if (targetHeight < 1511983717 * client.cameraFollowHeight) {
            if (guard <= -1149400217) {
               throw new IllegalStateException();
            }

            client.cameraFollowHeight += ((targetHeight - 1511983717 * client.cameraFollowHeight) / 80) * 1159436141;
         }
      } catch (RuntimeException e) {
         throw Projectile.wrapException(e, "y.ah(" + ')');
      }
   }
}
