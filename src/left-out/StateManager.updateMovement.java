// Out of the build: version E copy of the per-tick actor movement, from StateManager; nothing calls it. The built copy is EntityMover.updateMovement.
    static final void updateMovement(MobileEntity entity, short guard) {
        try {
            // interpolation is skipped while the current animation frame is still playing
            interpolate: {
                // Interpolation always runs when the target cycle equals the current cycle.
                // Otherwise it is skipped only when an animation is set, animFrame is 0, and
                // animDelay plus 1 is no more than the length of the frame at animStep.
                if(entity.targetX * -279511967 != client.cycle * 1308178505) {
                    if(guard != 128) throw new IllegalStateException();

                    if(entity.animId * 592229547 != -1) {
                        if(guard != 128) throw new IllegalStateException();

                        if(entity.animFrame * -719281775 == 0) {
                            if(guard != 128) return;

                            if(entity.animDelay * 1900700627 + 1 <= AnimationLookup.getAnimation(entity.animId * 592229547, -1365489501).frames[-763994165 * entity.animStep]) break interpolate;

                            if(guard != 128) throw new IllegalStateException();
                        }
                    }
                }

                // Duration is the number of cycles from origin to target, and elapsed is the
                // number from origin to now. If duration is 0, the divisions below throw
                // ArithmeticException, which the catch rewraps.
                int duration = entity.targetX * -279511967 - -2116764951 * entity.originX;
                int elapsed = client.cycle * 1308178505 - -2116764951 * entity.originX;
                int startX = entity.posX * -1866116288 + entity.offsetX * -1000940416;
                int endX = entity.posX * -1866116288 + entity.offsetY * 635692160;
                int endY = entity.posX * -1866116288 + entity.offsetZ * -856793472;
                int startY = entity.posY * 1225392768 + entity.posX * -1866116288;
                // Each coordinate is a linear blend that weights the end by elapsed and the start
                // by the remaining cycles; for example, duration 10, elapsed 4, start 0 and end
                // 100 give (400 + 0) / 10 = 40.
                entity.velocityX = (elapsed * endX + (duration - elapsed) * startX) / duration * -1829810099;
                entity.velocityY = -1515213899 * ((endY * elapsed + startY * (duration - elapsed)) / duration);
            }

            // The move flag is cleared on every call, whether or not interpolation ran.
            entity.moveFlag = 0;
            // Stances 0 to 3 each select a fixed turnDelta; any other stance keeps the previous
            // turnDelta.
            if(0 == entity.stance * -125938387) {
                if(guard != 128) throw new IllegalStateException();

                entity.turnDelta = -1497072640;
            }

            if(-125938387 * entity.stance == 1) {
                if(guard != 128) throw new IllegalStateException();

                entity.turnDelta = 2049358336;
            }

            if(entity.stance * -125938387 == 2) {
                if(guard != 128) throw new IllegalStateException();

                entity.turnDelta = 0;
            }

            if(3 == -125938387 * entity.stance) {
                if(guard != 128) throw new IllegalStateException();

                entity.turnDelta = -748536320;
            }

            // Heading is derived from turnDelta on every call, so it follows whichever stance
            // branch ran, or the previous turnDelta.
            entity.heading = -1615067123 * entity.turnDelta;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "i.ak(" + ')');
        }
    }
