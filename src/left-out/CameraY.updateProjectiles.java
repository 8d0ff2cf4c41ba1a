// Out of the build: uncalled version D copy of the ambient-sound update (start, fade or stop each sound by distance); the built one is AmbientSoundSpawner.updateSounds.
   static void updateProjectiles(int plane, int localX, int localY, int elapsedTicks, int check) {
      try {
         // Every active ambient sound is visited; a sound with neither a loop id (-1 means none)
         // nor a list of random ids is skipped.
         for(AmbientSound sound = (AmbientSound)AmbientSound.active.first(); null != sound; sound = (AmbientSound)AmbientSound.active.next()) {
            if(check != -1864020134) {
               throw new IllegalStateException();
            }

            if(-1 == sound.soundId * -1327998519) {
               if(check != -1864020134) {
                  throw new IllegalStateException();
               }

               if(sound.soundIds == null) {
                  if(check != -1864020134) {
                     throw new IllegalStateException();
                  }
                  continue;
               }
            }

            // distance is the Manhattan distance from (localX, localY) to the sound's rectangle
            // and is zero inside it; localX 1000 with maxX 900 and localY inside the Y bounds
            // gives 100.
            int distance = 0;
            if(localX > 193307795 * sound.maxX) {
               if(check != -1864020134) {
                  throw new IllegalStateException();
               }

               distance += localX - 193307795 * sound.maxX;
            } else if(localX < 1103184517 * sound.minX) {
               if(check != -1864020134) {
                  throw new IllegalStateException();
               }

               distance += 1103184517 * sound.minX - localX;
            }

            if(localY > -703390167 * sound.maxY) {
               if(check != -1864020134) {
                  return;
               }

               distance += localY - -703390167 * sound.maxY;
            } else if(localY < sound.minY * 2131740395) {
               if(check != -1864020134) {
                  throw new IllegalStateException();
               }

               distance += 2131740395 * sound.minY - localY;
            }

            // A sound counts as heard when distance minus 64 is within range; when ambientVolume
            // is 0 or the plane differs, control falls through to the teardown at the end of the
            // loop body.
            if(distance - 64 <= -1361149941 * sound.range) {
               if(check != -1864020134) {
                  throw new IllegalStateException();
               }

               if(client.ambientVolume * -1633076795 != 0) {
                  if(sound.plane * 1720016853 == plane) {
                     // The 64-unit margin is taken off and clamped at 0 before the volume is
                     // scaled; ambientVolume 255, range 512 and distance 100 give 36 and then 255
                     // * 476 / 512 = 237.
                     distance -= 64;
                     if(distance < 0) {
                        if(check != -1864020134) {
                           throw new IllegalStateException();
                        }

                        distance = 0;
                     }

                     // volume falls off linearly with distance over the sound's range
                     int volume = -1633076795 * client.ambientVolume * (-1361149941 * sound.range - distance) / (-1361149941 * sound.range);
                     // The looping stream is created once, with loops -1, when the sound has a
                     // loop id and its data loads; later calls only change its volume.
                     if(sound.stream == null) {
                        if(sound.soundId * -1327998519 >= 0) {
                           if(check != -1864020134) {
                              throw new IllegalStateException();
                           }

                           Sprite sprite = Sprite.load(SceneLayer.sharedCache, sound.soundId * -1327998519, 0);
                           if(sprite != null) {
                              if(check != -1864020134) {
                                 throw new IllegalStateException();
                              }

                              ModelEffect effect = ModelEffect.create(sprite.toRaw().resample(Textures.resampler), 100, volume);
                              effect.setLoops(-1);
                              GlobalState.soundMixer.add(effect);
                              sound.stream = effect;
                           }
                        }
                     } else {
                        sound.stream.setVolume(volume);
                     }

                     if(null == sound.randomStream) {
                        // delay counts down by elapsedTicks only when random ids exist; once it
                        // reaches 0 or below, one id is picked at random and played once. A failed
                        // load leaves the delay spent, so the next call tries again.
                        if(null != sound.soundIds && (sound.delay -= 660986431 * elapsedTicks) * 186979775 <= 0) {
                           if(check != -1864020134) {
                              throw new IllegalStateException();
                           }

                           int index = (int)(Math.random() * (double)sound.soundIds.length);
                           Sprite randomSprite = Sprite.load(SceneLayer.sharedCache, sound.soundIds[index], 0);
                           if(randomSprite != null) {
                              if(check != -1864020134) {
                                 return;
                              }

                              ModelEffect randomEffect = ModelEffect.create(randomSprite.toRaw().resample(Textures.resampler), 100, volume);
                              randomEffect.setLoops(0);
                              GlobalState.soundMixer.add(randomEffect);
                              sound.randomStream = randomEffect;
                              // The next delay is drawn from minDelay up to below maxDelay.
                              sound.delay = 660986431 * ((int)(Math.random() * (double)(1460385287 * sound.maxDelay - 143498353 * sound.minDelay)) + 143498353 * sound.minDelay);
                           }
                        }
                     } else {
                        sound.randomStream.setVolume(volume);
                        // A finished one-shot stream is dropped so the countdown resumes on the
                        // next call.
                        if(!sound.randomStream.isPlaying()) {
                           if(check != -1864020134) {
                              return;
                           }

                           sound.randomStream = null;
                        }
                     }
                     // A sound that is heard skips the teardown below.
                     continue;
                  }

                  if(check != -1864020134) {
                     throw new IllegalStateException();
                  }
               }
            }

            // When the sound is out of range, muted or on another plane, both streams are removed
            // from the mixer and cleared, so they are created afresh once the sound is heard
            // again.
            if(sound.stream != null) {
               if(check != -1864020134) {
                  return;
               }

               GlobalState.soundMixer.remove(sound.stream);
               sound.stream = null;
            }

            if(sound.randomStream != null) {
               if(check != -1864020134) {
                  return;
               }

               GlobalState.soundMixer.remove(sound.randomStream);
               sound.randomStream = null;
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorReporter.wrap(ex, "f.j(" + ')');
      }
   }
