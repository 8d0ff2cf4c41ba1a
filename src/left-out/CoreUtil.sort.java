// Out of the build: version D copy of the world-list sort, from CoreUtil; nothing calls it. The built copy is SortHelper.quickSort.
   static void sort(ArchiveRegistry[] entries, int start, int end, int[] keys, int[] order, byte guard) {
      try {
         // Ranges of fewer than two entries are left as they are. For longer ranges any guard
         // other than 11 throws, which is why the recursive calls pass 11.
         if (start < end) {
            if (guard != 11) {
               throw new IllegalStateException();
            }

            // This is a Hoare-style partition: low and high start just outside the range and move
            // inward until they cross.
            int low = start - 1;
            int high = end + 1;
            // The middle entry is the pivot and is swapped to start. Comparisons use the pivot
            // entry itself, so later swaps do not change its values.
            int middle = (start + end) / 2;
            ArchiveRegistry pivot = entries[middle];
            entries[middle] = entries[start];
            entries[start] = pivot;

            while (low < high) {
               if (guard != 11) {
                  throw new IllegalStateException();
               }

               // The high scan steps down past entries that belong after the pivot, and stops at
               // one that may go before it or that ties on all four keys.
               boolean moving = true;
               do {
                  --high;
                  int key = 0;
                  // Up to four keys are compared in order, so keys and order need at least four
                  // entries. keys[k] picks the field: 2 is category, 1 is count, 3 is the flag as
                  // 1 or 0, and any other value is the id.
                  while (key < 4) {
                     if (guard != 11) {
                        throw new IllegalStateException();
                     }

                     int value;
                     int pivotValue;
                     if (keys[key] == 2) {
                        value = entries[high].category * 1146032037;
                        pivotValue = pivot.category * 1146032037;
                     } else if (1 == keys[key]) {
                        if (guard != 11) {
                           return;
                        }

                        value = -921984191 * entries[high].count;
                        pivotValue = pivot.count * -921984191;
                        // With order 1, a count of -1 on either side is treated as 2001, so it
                        // sorts after every count up to 2000; counts 5, -1 and 3 in ascending
                        // order come out as 3, 5, -1.
                        if (-1 == value && order[key] == 1) {
                           value = 2001;
                        }

                        if (-1 == pivotValue) {
                           if (guard != 11) {
                              throw new IllegalStateException();
                           }

                           if (1 == order[key]) {
                              if (guard != 11) {
                                 throw new IllegalStateException();
                              }

                              pivotValue = 2001;
                           }
                        }
                     } else if (keys[key] == 3) {
                        if (entries[high].isFlagged(1834561629)) {
                           if (guard != 11) {
                              return;
                           }

                           value = 1;
                        } else {
                           value = 0;
                        }

                        if (pivot.isFlagged(1667007398)) {
                           if (guard != 11) {
                              throw new IllegalStateException();
                           }

                           pivotValue = 1;
                        } else {
                           pivotValue = 0;
                        }
                     } else {
                        value = entries[high].id * 960480721;
                        pivotValue = pivot.id * 960480721;
                     }

                     // A tie moves to the next key, and a tie on all four stops the scan, so the
                     // scan stops at the pivot itself at start.
                     if (pivotValue == value) {
                        if (3 == key) {
                           if (guard != 11) {
                              throw new IllegalStateException();
                           }

                           moving = false;
                        }

                        key++;
                        continue;
                     }

                     // order 1 means ascending, so a larger value keeps the scan moving; order 0
                     // means descending, so a smaller value keeps it moving. Any other difference
                     // stops it.
                     if (1 == order[key] && value > pivotValue) {
                        if (guard != 11) {
                           return;
                        }
                     } else {
                        if (order[key] == 0) {
                           if (guard != 11) {
                              return;
                           }

                           if (value < pivotValue) {
                              if (guard != 11) {
                                 throw new IllegalStateException();
                              }

                              break;
                           }
                        }

                        moving = false;
                     }

                     break;
                  }
               } while (moving);

               // The low scan mirrors the high scan: it moves up past entries that belong before
               // the pivot and stops at one that may go after it.
               moving = true;
               do {
                  ++low;
                  int key = 0;
                  while (key < 4) {
                     if (guard != 11) {
                        throw new IllegalStateException();
                     }

                     int value;
                     int pivotValue;
                     if (keys[key] == 2) {
                        if (guard != 11) {
                           throw new IllegalStateException();
                        }

                        value = entries[low].category * 1146032037;
                        pivotValue = pivot.category * 1146032037;
                     } else if (1 == keys[key]) {
                        if (guard != 11) {
                           throw new IllegalStateException();
                        }

                        value = entries[low].count * -921984191;
                        pivotValue = pivot.count * -921984191;
                        if (value == -1 && order[key] == 1) {
                           if (guard != 11) {
                              throw new IllegalStateException();
                           }

                           value = 2001;
                        }

                        if (-1 == pivotValue) {
                           if (guard != 11) {
                              return;
                           }

                           if (order[key] == 1) {
                              if (guard != 11) {
                                 throw new IllegalStateException();
                              }

                              pivotValue = 2001;
                           }
                        }
                     } else if (3 == keys[key]) {
                        if (guard != 11) {
                           throw new IllegalStateException();
                        }

                        value = entries[low].isFlagged(1966756153) ? 1 : 0;
                        if (pivot.isFlagged(1819508953)) {
                           if (guard != 11) {
                              throw new IllegalStateException();
                           }

                           pivotValue = 1;
                        } else {
                           pivotValue = 0;
                        }
                     } else {
                        value = entries[low].id * 960480721;
                        pivotValue = pivot.id * 960480721;
                     }

                     if (pivotValue == value) {
                        if (guard != 11) {
                           throw new IllegalStateException();
                        }

                        if (3 == key) {
                           if (guard != 11) {
                              throw new IllegalStateException();
                           }

                           moving = false;
                        }

                        key++;
                        continue;
                     }

                     // Here a smaller value under order 1, or a larger one under order 0, keeps
                     // the scan moving.
                     if (1 == order[key]) {
                        if (guard != 11) {
                           throw new IllegalStateException();
                        }

                        if (value < pivotValue) {
                           if (guard != 11) {
                              throw new IllegalStateException();
                           }

                           break;
                        }
                     }

                     if (order[key] == 0) {
                        if (guard != 11) {
                           throw new IllegalStateException();
                        }

                        if (value > pivotValue) {
                           break;
                        }
                     }

                     // Any other difference, including an order value other than 0 or 1, stops the
                     // low scan at this entry.
                     moving = false;
                     break;
                  }
               } while (moving);

               if (guard != 11) {
                  throw new IllegalStateException();
               }

               // Entries stopped on the wrong sides are swapped, and scanning resumes from the new
               // positions.
               if (low < high) {
                  if (guard != 11) {
                     throw new IllegalStateException();
                  }

                  ArchiveRegistry swapped = entries[low];
                  entries[low] = entries[high];
                  entries[high] = swapped;
               }
            }

            // Once the scans cross, start..high holds entries not after the pivot and high +
            // 1..end holds those not before it, and each part is sorted recursively.
            sort(entries, start, high, keys, order, (byte)11);
            sort(entries, high + 1, end, keys, order, (byte)11);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "co.b(" + ')');
      }
   }
