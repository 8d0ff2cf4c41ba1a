// Out of the build: version B copy of the per-frame camera pitch/yaw easing, from ColourTags; nothing calls it. The A copy is ActorState.smoothCameraAngles.
    static final void adjustCameraAngles(int controlFlow) {
        // Each controlFlow check below returns or throws only when controlFlow is at most
        // -1482316064. Any larger value lets every easing step run to the end.
        try {
            int camBaseX = 64 + -2098437760 * RenderLoop.pendingCount;
            int camBaseZ = 64 + client.destinationZ * 620659840;
            // This is the ground height at the camera's target point, read from interpolateHeight
            // on the plane RenderNode.hitCount and lowered by ActorState.baseHeight. The vertical
            // axis eases toward it below.
            int waterHeight = StartupLoader.interpolateHeight(camBaseX, camBaseZ, RenderNode.hitCount * 201215043, -1525696730) - 1997375351 * ActorState.baseHeight;
            if (1599138771 * TimedDefinition.pendingCount < camBaseX) {
                if (controlFlow <= -1482316064) {
                    return;
                }
                // Each camera axis eases toward its target by diff * speed / 1000 plus a constant
                // step. It is then clamped so it never passes the target.
                TimedDefinition.pendingCount += -1886149541 * (-1690215909 * CacheHolder.counter + ObjectCache.nextId * 1527320317 * (camBaseX - 1599138771 * TimedDefinition.pendingCount) / 1000);
                // As a worked case, with a speed of 100 and a constant step of 2, a gap of 500
                // moves 500 * 100 / 1000 + 2 = 52 this frame. A gap of 1 moves 1 * 100 / 1000 + 2
                // = 2, which passes the target and is clamped back to it.
                if (1599138771 * TimedDefinition.pendingCount > camBaseX) {
                    TimedDefinition.pendingCount = -1886149541 * camBaseX;
                }
            }

            // The decreasing branch mirrors the increasing one, and the two checks are separate
            // ifs. Once the first has clamped onto the target, this one sees no gap and changes
            // nothing.
            if (TimedDefinition.pendingCount * 1599138771 > camBaseX) {
                TimedDefinition.pendingCount -= (ObjectCache.nextId * 1527320317 * (1599138771 * TimedDefinition.pendingCount - camBaseX) / 1000 + -1690215909 * CacheHolder.counter) * -1886149541;
                if (TimedDefinition.pendingCount * 1599138771 < camBaseX) {
                    TimedDefinition.pendingCount = camBaseX * -1886149541;
                }
            }

            // The vertical axis uses the same speed (ObjectCache.nextId) and the same constant
            // step (CacheHolder.counter) as the X axis.
            if (RenderNode.frameWidth * 1575193183 < waterHeight) {
                if (controlFlow <= -1482316064) {
                    throw new IllegalStateException();
                }
                RenderNode.frameWidth += ((waterHeight - 1575193183 * RenderNode.frameWidth) * (ObjectCache.nextId * 1527320317) / 1000 + -1690215909 * CacheHolder.counter) * 1396396447;
                if (RenderNode.frameWidth * 1575193183 > waterHeight) {
                    RenderNode.frameWidth = 1396396447 * waterHeight;
                }
            }

            if (RenderNode.frameWidth * 1575193183 > waterHeight) {
                RenderNode.frameWidth -= 1396396447 * ((1575193183 * RenderNode.frameWidth - waterHeight) * (1527320317 * ObjectCache.nextId) / 1000 + CacheHolder.counter * -1690215909);
                if (1575193183 * RenderNode.frameWidth < waterHeight) {
                    RenderNode.frameWidth = waterHeight * 1396396447;
                }
            }

            // The Z axis follows the same increase-then-decrease pattern toward camBaseZ.
            if (982715361 * LocDefinition2.camZ < camBaseZ) {
                if (controlFlow <= -1482316064) {
                    throw new IllegalStateException();
                }
                LocDefinition2.camZ += ((camBaseZ - 982715361 * LocDefinition2.camZ) * (ObjectCache.nextId * 1527320317) / 1000 + -1690215909 * CacheHolder.counter) * 1689942049;
                if (982715361 * LocDefinition2.camZ > camBaseZ) {
                    LocDefinition2.camZ = 1689942049 * camBaseZ;
                }
            }

            if (LocDefinition2.camZ * 982715361 > camBaseZ) {
                if (controlFlow <= -1482316064) {
                    throw new IllegalStateException();
                }
                LocDefinition2.camZ -= 1689942049 * (ObjectCache.nextId * 1527320317 * (LocDefinition2.camZ * 982715361 - camBaseZ) / 1000 + -1690215909 * CacheHolder.counter);
                if (982715361 * LocDefinition2.camZ < camBaseZ) {
                    LocDefinition2.camZ = 1689942049 * camBaseZ;
                }
            }

            // The look-at point comes from ActorState.actorX and Grade.sequence with the same 64
            // offset. Its height subtracts Resampler.instanceCounter rather than
            // ActorState.baseHeight.
            int targetX = 64 + ActorState.actorX * 1812684928;
            int targetZ = 64 + Grade.sequence * 859912064;
            int targetY = StartupLoader.interpolateHeight(targetX, targetZ, 201215043 * RenderNode.hitCount, -1611679041) - 1564776665 * Resampler.instanceCounter;
            int dx = targetX - 1599138771 * TimedDefinition.pendingCount;
            int dy = targetY - RenderNode.frameWidth * 1575193183;
            int dz = targetZ - LocDefinition2.camZ * 982715361;
            // dist is only the horizontal length of the gap, so the pitch below compares the
            // look-at point's rise against its ground distance.
            int dist = (int) Math.sqrt(dx * dx + dz * dz);
            // The factor 325.949 is about 2048/(2π), so radians map onto the 2048-unit circle kept
            // by the & 2047 mask. For example, an angle of π/4 becomes 256.
            int pitch = (int) (Math.atan2(dy, dist) * 325.949) & 2047;
            // The negative factor turns the yaw the opposite way from atan2, and the mask wraps
            // negative results into 0 to 2047. For example, dx 100 and dz 0 give about -511.9995,
            // which truncates to -511 and masks to 1537.
            int yaw = (int) (Math.atan2(dx, dz) * -325.949) & 2047;
            // The pitch is held within 128 to 383.
            if (pitch < 128) {
                if (controlFlow <= -1482316064) {
                    return;
                }
                pitch = 128;
            }

            if (pitch > 383) {
                if (controlFlow <= -1482316064) {
                    throw new IllegalStateException();
                }
                pitch = 383;
            }

            // Pitch uses its own speed (ModelLoader.loadedCount) and constant step
            // (CameraParams.damping), not the pair used for the position axes, so it can ease at a
            // different rate.
            if (-550475961 * SceneLocation.sharedIndex < pitch) {
                if (controlFlow <= -1482316064) {
                    return;
                }
                SceneLocation.sharedIndex += (ModelLoader.loadedCount * 255015317 * (pitch - -550475961 * SceneLocation.sharedIndex) / 1000 + CameraParams.damping * -1564800775) * 1163596407;
                if (SceneLocation.sharedIndex * -550475961 > pitch) {
                    SceneLocation.sharedIndex = 1163596407 * pitch;
                }
            }

            if (SceneLocation.sharedIndex * -550475961 > pitch) {
                if (controlFlow <= -1482316064) {
                    return;
                }
                SceneLocation.sharedIndex -= (ModelLoader.loadedCount * 255015317 * (-550475961 * SceneLocation.sharedIndex - pitch) / 1000 + -1564800775 * CameraParams.damping) * 1163596407;
                if (-550475961 * SceneLocation.sharedIndex < pitch) {
                    SceneLocation.sharedIndex = 1163596407 * pitch;
                }
            }

            // This difference is taken before any yaw step. Its sign picks the turning direction
            // and is kept for the overshoot check further down.
            int yawDelta = yaw - 490187469 * BufferPool.flags;
            // The yaw difference is folded into -1024 to 1024 so the camera turns the short way.
            // For example, target 100 and current 2000 give -1900, which becomes +148.
            if (yawDelta > 1024) {
                if (controlFlow <= -1482316064) {
                    throw new IllegalStateException();
                }
                yawDelta -= 2048;
            }

            if (yawDelta < -1024) {
                yawDelta += 2048;
            }

            if (yawDelta > 0) {
                if (controlFlow <= -1482316064) {
                    throw new IllegalStateException();
                }
                // The mask keeps the stored yaw on the 2048-unit circle after the step. For
                // example, 2040 plus 20 becomes 12.
                BufferPool.flags += -1509666299 * (ModelLoader.loadedCount * 255015317 * yawDelta / 1000 + -1564800775 * CameraParams.damping);
                BufferPool.flags = -1509666299 * (BufferPool.flags * 490187469 & 2047);
            }

            if (yawDelta < 0) {
                BufferPool.flags -= (ModelLoader.loadedCount * 255015317 * -yawDelta / 1000 + -1564800775 * CameraParams.damping) * -1509666299;
                // Stepping below zero wraps the same way. For example, 5 minus 20 gives -15, which
                // masks to 2033.
                BufferPool.flags = -1509666299 * (BufferPool.flags * 490187469 & 2047);
            }

            // The difference is recomputed and folded after the step, so its sign can be compared
            // with yawDelta to detect a step that went past the target.
            int yawDiff = yaw - 490187469 * BufferPool.flags;
            if (yawDiff > 1024) {
                if (controlFlow <= -1482316064) {
                    return;
                }
                yawDiff -= 2048;
            }

            if (yawDiff < -1024) {
                if (controlFlow <= -1482316064) {
                    throw new IllegalStateException();
                }
                yawDiff += 2048;
            }

            // If the step made the remaining difference change sign, it overshot, so the yaw snaps
            // straight to the target.
            if (yawDiff < 0 && yawDelta > 0) {
                if (controlFlow <= -1482316064) {
                    return;
                }
                BufferPool.flags = yaw * -1509666299;
            }

            if (yawDiff > 0 && yawDelta < 0) {
                if (controlFlow <= -1482316064) {
                    return;
                }
                BufferPool.flags = yaw * -1509666299;
            }
        } catch (RuntimeException exception) {
            // Any RuntimeException is rethrown wrapped with the tag "i.ac()". Camera fields
            // already updated earlier in this call keep their new values.
            throw ErrorReporter.wrap(exception, new StringBuilder().append("i.ac(").append(')').toString());
        }
    }
