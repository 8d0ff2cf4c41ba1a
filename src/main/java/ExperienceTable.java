/**
 * Builds a 99-entry cumulative experience table once in the static initializer, and offers a digit
 * test, a formatter that expands numbered and %dns placeholders, and a 25-entry boolean table.
 * formatMessage takes its values from ScriptOpcodes.evaluateVarExpression and from
 * client.dnsRequest, so its output depends on that shared state at the time of the call.
 */
public class ExperienceTable {
    public static int[] xpTable;

    static {
        // Entry i is a quarter of the summed gains for levels 1 to i+1. Each gain is truncated,
        // but the division applies to the running total, so rounding losses do not accumulate.
        // Level 1 gains 332 (1 + 300·2^(1/7) ≈ 332.2), giving entry 0 = 83, and level 2 gains 367
        // for a total of 699, giving entry 1 = 174.
        xpTable = new int[99];

        int total = 0;
        for (int index = 0; index < 99; ++index) {
            int level = 1 + index;
            int gain = (int) ((double) level + 300.0D * Math.pow(2.0D, (double) level / 7.0D));
            total += gain;
            xpTable[index] = total / 4;
        }
    }

    /**
     * Returns true only for '0' through '9'. The guard is tested only once character is at least
     * '0', and a guard at or above the constant throws.
     */
    public static boolean isDigit(char character, int guard) {
        try {
            if (character >= '0') {
                if (guard >= 1797237632) {
                    throw new IllegalStateException();
                }

                if (character <= '9') {
                    if (guard >= 1797237632) {
                        throw new IllegalStateException();
                    }

                    return true;
                }
            }

            return false;
        } catch (RuntimeException ex) {
            throw SpriteLoader.wrapError(ex, "eb.n(" + ')');
        }
    }

    static String formatMessage(String message, ObjectDefinition3 definition, int guard) {
        try {
            if (message.indexOf("%") != -1) {
                // Each %1 to %5 is replaced left to right by evaluateVarExpression at index N-1,
                // evaluated again for every occurrence, and values of 999999999 or more print as
                // "*". "Level %1" with 42 gives "Level 42". Only one digit is consumed, so "%12"
                // becomes "422".
                for (int argIndex = 1; argIndex <= 5; ++argIndex) {
                    while (true) {
                        int position = message.indexOf("%" + argIndex);
                        if (-1 == position) {
                            if (guard != 1417540160) {
                                throw new IllegalStateException();
                            }

                            break;
                        }

                        String prefix = message.substring(0, position);
                        int value = ScriptOpcodes.evaluateVarExpression(definition, argIndex - 1, 1848852878);
                        String replacement;
                        if (value < 999999999) {
                            replacement = Integer.toString(value);
                        } else {
                            replacement = "*";
                        }

                        message = prefix + replacement + message.substring(2 + position);
                    }
                }

                while (true) {
                    int dnsPosition = message.indexOf("%dns");
                    if (dnsPosition == -1) {
                        if (guard != 1417540160) {
                            throw new IllegalStateException();
                        }

                        return message;
                    }

                    String host = "";
                    if (client.dnsRequest != null) {
                        if (guard != 1417540160) {
                            throw new IllegalStateException();
                        }

                        int address = client.dnsRequest.flags;
                        host = (address >> 24 & 255) + "." + (address >> 16 & 255) + "." + (address >> 8 & 255) + "." + (address & 255);
                        if (null != client.dnsRequest.cachedValue) {
                            if (guard != 1417540160) {
                                throw new IllegalStateException();
                            }

                            host = (String) client.dnsRequest.cachedValue;
                        }
                    }

                    message = message.substring(0, dnsPosition) + host + message.substring(dnsPosition + 4);
                }
            }

            return message;
        } catch (RuntimeException ex) {
            throw SpriteLoader.wrapError(ex, "eb.co(" + ')');
        }
    }

    /**
     * Always throws Error, which the RuntimeException catch does not wrap.
     */
    ExperienceTable() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw SpriteLoader.wrapError(ex, "eb.<init>(" + ')');
        }
    }

    /**
     * Holds twenty-five flags: the first 23 are true and the last two are false.
     */
    public static final boolean[] skillMembership = {
            true, true, true, true, true, true, true, true, true, true, true, true, true,
            true, true, true, true, true, true, true, true, true, true, false, false
    };
}
