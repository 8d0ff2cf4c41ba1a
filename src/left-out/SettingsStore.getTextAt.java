// Out of the build: copy of the component option text (Grade.getOptionText on ObjectDefinition3, which EntityRenderer now calls); nothing else called it.
    static String getTextAt(ObjectDefinition definition, int index, byte check) {
        try {
            // Bit index+1 of the config value decides visibility: index 2 tests bit 3, so a config
            // of 8 makes the option visible.
            int config = ClientState.getConfigValue(definition, -267998497);
            boolean visible = 0 != (config >> index + 1 & 1);
            if (visible) {
                // A check of 0 or less throws on both the visible and the hidden path, and the
                // catch turns that into the error from SpriteLoader.wrapError.
                if (check <= 0) {
                    throw new IllegalStateException();
                }
            }

            if (!visible) {
                if (check <= 0) {
                    throw new IllegalStateException();
                }

                // A hidden option still goes on to the options lookup when paramBlock10 is set;
                // only a hidden option without it returns null at once.
                if (null == definition.paramBlock10) {
                    if (check <= 0) {
                        throw new IllegalStateException();
                    }

                    return null;
                }
            }

            if (definition.options != null) {
                if (check <= 0) {
                    throw new IllegalStateException();
                }

                if (definition.options.length > index) {
                    if (check <= 0) {
                        throw new IllegalStateException();
                    }

                    if (null != definition.options[index]) {
                        if (check <= 0) {
                            throw new IllegalStateException();
                        }

                        // Blank or whitespace-only text counts as absent, but non-blank text is
                        // returned untrimmed; an index past the array or a null entry also gives
                        // null.
                        if (definition.options[index].trim().length() != 0) {
                            return definition.options[index];
                        }

                        if (check <= 0) {
                            throw new IllegalStateException();
                        }
                    }
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw SpriteLoader.wrapError(e, "n.dh(" + ')');
        }
    }
