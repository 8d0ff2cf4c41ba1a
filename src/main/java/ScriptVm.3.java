public class ScriptVm {

    static final int LIMIT = 2000000;

    static void dispatchPending(int mask) {
        // A mask of -1, or one without the flag set, dispatches nothing.
        if (-1 == mask)
            ;
        else if (BitFlags.isSet(mask, 763903632) == false)
            ;
        else {
            Actor[] targets = Actor.groups[mask];
            for (int i = 0; i < targets.length; ++i) {
                Actor actor = targets[i];
                if (null != actor.handler) {
                    // Each actor with a handler gets its own fresh DialogState, and actors without
                    // one are skipped.
                    DialogState state = new DialogState();
                    state.actor = actor;
                    state.handler = actor.handler;
                    Actor.runHandler(state, -813297777, 397064919);
                }
            }
        }
    }

    /**
     * Returns whether the sequence is a non-empty integer in the given radix that fits in an int.
     */
    static boolean parseRadix(CharSequence sequence, int radix, boolean allowErrors, byte guard) {
        try {
            if (radix < 2) {
                throw new IllegalArgumentException("");
            }
            if (guard <= 30) {
                throw new IllegalStateException();
            }
            if (radix > 36) {
                throw new IllegalArgumentException("");
            }
            boolean sawDigit = false;
            boolean isNeg = false;
            int value = 0;
            int i = 0;
            for (int len = sequence.length(); i < len; ++i) {
                if (guard <= 30) {
                    throw new IllegalStateException();
                }
                char c = sequence.charAt(i);
                if (0 == i) {
                    // A leading '-' is always accepted, but a leading '+' only when allowErrors is
                    // set. A sign alone leaves sawDigit false, so "-" returns false.
                    if (c == 45) {
                        if (guard <= 30) {
                            throw new IllegalStateException();
                        }
                        isNeg = true;
                        continue;
                    }
                    if (c == 43 && allowErrors) {
                        continue;
                    }
                }
                int digit;
                if (c >= 48 && guard > 30 && c <= 57) {
                    if (guard <= 30) {
                        throw new IllegalStateException();
                    }
                    digit = c - 48;
                } else if (c >= 65 && guard > 30 && c <= 90) {
                    if (guard <= 30) {
                        throw new IllegalStateException();
                    }
                    // Letters map to 10..35 regardless of case: 'A' (65) - 55 = 10 and 'a' (97) -
                    // 87 = 10.
                    digit = c - 55;
                } else if (c >= 97 && guard > 30 && c <= 122) {
                    if (guard <= 30) {
                        throw new IllegalStateException();
                    }
                    digit = c - 87;
                } else {
                    return false;
                }

                if (digit >= radix) {
                    if (guard <= 30) {
                        throw new IllegalStateException();
                    }
                    return false;
                }
                if (isNeg) {
                    if (guard <= 30) {
                        throw new IllegalStateException();
                    }
                    digit = -digit;
                }
                // Digits are added with the sign already applied, so negative input builds
                // downward and "-2147483648" fits. A wrapped product fails the divide-back test
                // below.
                int newValue = value * radix + digit;
                // overflow check
                if (newValue / radix != value) {
                    if (guard <= 30) {
                        throw new IllegalStateException();
                    }
                    return false;
                }
                value = newValue;
                sawDigit = true;
            }
            return sawDigit;
        } catch (RuntimeException e) {
            // Every runtime exception, including those from the radix and guard checks, leaves
            // wrapped rather than as its own type.
            throw ErrorWrapper.wrap(e, "aw.x(" + ')');
        }
    }
}
