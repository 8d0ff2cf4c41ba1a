// Out of the build: version B copy of the per-tick actor movement, from ColourTags; nothing calls it. The built copy is EntityMover.updateMovement.
    // Calls made with an invalid controlFlow value abort; runtime errors are wrapped with the method's trace tag.
    static final void updateMovement(WalkPath walkpath, int controlFlow) {
        try {
            // A zero duration makes the divisions below throw ArithmeticException, which the catch
            // wraps like any other runtime error.
            int duration = -293136017 * walkpath.originX - -662393551 * client.gameCycle;
            int newVelX = -129949056 * walkpath.velX + 587705152 * walkpath.velY;
            int newVelY = 587705152 * walkpath.velY + -1632557184 * walkpath.velZ;
            walkpath.targetX += (newVelX - -207467453 * walkpath.targetX) / duration * 916152427;
            walkpath.targetY += (391352193 * ((newVelY - (708620417 * walkpath.targetY)) / duration));
            walkpath.wait = 0;
            if (0 == walkpath.mode * 530669671) {
                if (controlFlow <= 2076973936) {
                    throw new IllegalStateException();
                }
                walkpath.moveFlag = 479017984;
            }

            // With mode 1 and a low control value, the method returns after the targets and wait
            // have already been updated, leaving moveFlag as it was.
            if (1 == 530669671 * walkpath.mode) {
                if (controlFlow <= 2076973936) {
                    return;
                }
                walkpath.moveFlag = 718526976;
            }

            // Mode 2 clears moveFlag whatever the control value is.
            if (2 == walkpath.mode * 530669671) {
                walkpath.moveFlag = 0;
            }

            if (3 == 530669671 * walkpath.mode) {
                if (controlFlow <= 2076973936) {
                    throw new IllegalStateException();
                }
                walkpath.moveFlag = 239508992;
            }
        } catch (RuntimeException exception) {
            throw ErrorReporter.wrap(exception, new StringBuilder().append("i.as(").append(')').toString());
        }
    }

