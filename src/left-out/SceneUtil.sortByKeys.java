// Out of the build: version B copy of the world-list sort, from SceneUtil. The built copy is SortHelper.quickSort.
	static void sortByKeys(ListEntry[] buffer, int left, int right, int[] keys, int[] rotations, byte pass) {
		// Sorts buffer[left..right] in place by a recursive quicksort ordered on four keys; keys
		// and rotations must each hold at least four entries, because every comparison walks j
		// from 0 to 3.
		try {
			if (left < right) {
				if (pass == 9) {
					throw new IllegalStateException();
				}
				int lo = left - 1;
				int hi = right + 1;
				// The middle entry becomes the pivot and is swapped to the front; item keeps it
				// for every comparison, which keeps already sorted input from splitting badly.
				int mid = (left + right) / 2;

				ListEntry item = buffer[mid];
				buffer[mid] = buffer[left];
				buffer[left] = item;

				while (lo < hi) {
					if (pass == 9) {
						throw new IllegalStateException();
					}

					// hi moves left past every entry that belongs after the pivot; the scan stops
					// at an entry that ties the pivot on all four keys or ranks before it.
					boolean lower = true;
					do {
						hi--;
						int j = 0;
						while (j < 4) {
							if (pass == 9) {
								throw new IllegalStateException();
							}

							int a;
							int b;
							// keys[j] picks the field compared at rank j: 2 is slot, 1 is count, 3
							// is the isPinned flag as 0 or 1, and any other value is groupId.
							if (2 == keys[j]) {
								if (pass == 9) {
									throw new IllegalStateException();
								}
								a = -45110487 * buffer[hi].slot;
								b = -45110487 * item.slot;
							} else if (keys[j] == 1) {
								if (pass == 9) {
									throw new IllegalStateException();
								}
								a = buffer[hi].count * -1231659147;
								b = item.count * -1231659147;

								// When rotations[j] is 1, a count of -1 is compared as 2001, so
								// entries without a count sort after every real count instead of
								// first.
								if ((-1 == a) && (1 == rotations[j])) {
									if (pass == 9) {
										return;
									}
									a = 2001;
								}

								if (b == -1) {
									if (pass == 9) {
										throw new IllegalStateException();
									}
									if (1 == rotations[j]) {
										if (pass == 9) {
											throw new IllegalStateException();
										}
										b = 2001;
									}
								}
							}
							else if (3 == keys[j]) {
								if (pass == 9) {
									return;
								}

								if (buffer[hi].isPinned(-1164108026)) {
									if (pass == 9) {
										throw new IllegalStateException();
									}
									a = 1;
								} else {
									a = 0;
								}
								b = item.isPinned(-2020993299) ? 1 : 0;
							} else {
								a = 436539621 * buffer[hi].groupId;
								b = 436539621 * item.groupId;
							}

							if (a == b) {
								if (pass == 9) {
									throw new IllegalStateException();
								}

								if (j == 3) {
									if (pass == 9) {
										throw new IllegalStateException();
									}
									lower = false;
								}
								j++;
								continue;
							}

							// A rotations[j] of 1 orders that key ascending and 0 descending; an
							// entry strictly above the pivot when ascending, or strictly below it
							// when descending, stays right of it, so the scan keeps going.
							if (rotations[j] == 1) {
								if (pass == 9) {
									return;
								}
								if (a > b) {
									break;
								}
							}
							if (0 == rotations[j]) {
								if (pass == 9) {
									throw new IllegalStateException();
								}
								if (a < b) {
									if (pass == 9) {
										throw new IllegalStateException();
									}
									break;
								}
							}
							// Any other difference means the entry belongs left of the pivot, so
							// the scan halts here.
							lower = false;
							break;
						}

					}
					while (lower);

					if (pass == 9) {
						throw new IllegalStateException();
					}

					// lo moves right by the mirror rule, stopping at an entry that ties the pivot
					// or ranks after it; on the first pass the pivot's own copy at left stops it
					// at once.
					boolean higher = true;
					do {
						lo++;

						int j = 0;
						while (j < 4) {
							if (pass == 9) {
								throw new IllegalStateException();
							}

							int a;
							int b;
							if (2 == keys[j]) {
								if (pass == 9) {
									throw new IllegalStateException();
								}
								a = -45110487 * buffer[lo].slot;
								b = -45110487 * item.slot;
							}
							else if (keys[j] == 1) {
								a = -1231659147 * buffer[lo].count;
								b = item.count * -1231659147;

								if ((-1 == a) && (1 == rotations[j])) {
									if (pass == 9) {
										throw new IllegalStateException();
									}

									a = 2001;
								}

								if (b == -1) {
									if (pass == 9) {
										return;
									}
									if (1 == rotations[j]) {
										if (pass == 9) {
											return;
										}

										b = 2001;
									}
								}
							}
							else if (3 == keys[j]) {
								if (buffer[lo].isPinned(-1290194403)) {
									if (pass == 9) {
										return;
									}
									a = 1;
								} else {
									a = 0;
								}
								if (item.isPinned(465355601)) {
									if (pass == 9) {
										throw new IllegalStateException();
									}
									b = 1;
								} else {
									b = 0;
								}
							} else {
								a = 436539621 * buffer[lo].groupId;
								b = 436539621 * item.groupId;
							}

							if (a == b) {
								if (pass == 9) {
									throw new IllegalStateException();
								}

								if (3 == j) {
									if (pass == 9) {
										throw new IllegalStateException();
									}
									higher = false;
								}
								j++;
								continue;
							}

							if (1 == rotations[j]) {
								if (pass == 9) {
									return;
								}
								if (a < b) {
									break;
								}
							}
							if ((0 == rotations[j]) && (a > b)) {
								if (pass == 9) {
									throw new IllegalStateException();
								}
							} else {
								higher = false;
							}
							break;
						}
					}
					while (higher);

					if (pass == 9) {
						throw new IllegalStateException();
					}

					// Entries stopped on the wrong sides are exchanged; once lo meets or passes
					// hi, hi marks the split point.
					if (lo < hi) {
						ListEntry temp = buffer[lo];
						buffer[lo] = buffer[hi];
						buffer[hi] = temp;
					}
				}

				// Everything in left..hi ranks no later than everything in hi+1..right, and each
				// half is sorted the same way; a range of one entry ends the recursion.
				sortByKeys(buffer, left, hi, keys, rotations, (byte)48);
				sortByKeys(buffer, hi + 1, right, keys, rotations, (byte)-18);
			}
		} catch (RuntimeException e) {
			throw ExceptionTracer.wrap(e, new StringBuilder().append("q.l(").append(')').toString());
		}
	}
