// Out of the build: uncalled copy of the ignore-list removal (first match, shift down, send the name); the built one is PreferencesStore.removeIgnore.
    static final void removeEntry(String name, byte guard) {
        try {
            // A null name, or one that normalizeName rejects, removes nothing.
            if (null == name) {
                if (guard != 1) throw new IllegalStateException();
                return;
            }

            // The given name is normalized once here, and each player's name is normalized inside
            // the loop for the comparison.
            String filtered = NodeRegistry.normalizeName(name, client.nameFormat, -1979436767);
            if (null == filtered) {
                if (guard != 1) throw new IllegalStateException();
                return;
            }

            for (int i = 0; i < 1728029237 * client.playerCount; ++i) {
                String candidate = client.players[i].name;
                String normalized = NodeRegistry.normalizeName(candidate, client.nameFormat, 995303136);
                boolean matched;

                // Names starting with '#' are compared raw, others after normalization
                if (null != name) {
                    // A null candidate never matches. If either name begins with '#', the match
                    // must be exact, so '#abc' only matches '#abc'.
                    if (null != candidate) {
                        if (name.startsWith("#")) {
                            matched = name.equals(candidate);
                        } else {
                            if (guard != 1) throw new IllegalStateException();
                            if (candidate.startsWith("#")) {
                                matched = name.equals(candidate);
                            } else {
                                matched = filtered.equals(normalized);
                            }
                        }
                    } else {
                        if (guard != 1) return;
                        matched = false;
                    }
                } else {
                    matched = false;
                }

                if (!matched) {
                    continue;
                }

                // Only the first match is removed. playerCount drops first, so the shift loop
                // stops at the new count and j + 1 reaches at most the old last slot.
                client.playerCount -= 1983127581;

                for (int j = i; j < 1728029237 * client.playerCount; ++j) {
                    if (guard != 1) throw new IllegalStateException();
                    client.players[j] = client.players[j + 1];
                }

                client.selectedIndex = -391455863 * client.activeCount;
                // Message 9 carries a length one larger than the name, then the name as the caller
                // gave it rather than its normalized form.
                client.outBuffer.begin(9, -25438526);
                client.outBuffer.writeLength(name.length() + 1, (byte) -25);
                client.outBuffer.writeString(name, (byte) 0);
                break;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "dg.dp(" + ')');
        }
    }
