// Out of the build: version D copy of the option-text lookup from MapRegion; nothing calls it. The built copy is Grade.getOptionText (EntityRenderer menus).
    static String getOption(ObjectDefinition definition, int index, int guard) {
        try {
            // The bit at position index + 1 of the flags from FrameSprite.getFlags gates the
            // lookup. When that bit is clear and no actionHandler is set, null is returned without
            // reading actions; for example, index 0 tests bit 1.
            if ((FrameSprite.getFlags(definition, -872655020) >> index + 1 & 1) == 0) {
                if (guard != 1498873501) throw new IllegalStateException();
                if (null == definition.actionHandler) {
                    if (guard != 1498873501) throw new IllegalStateException();
                    return null;
                }
            }
            // Otherwise the text comes from actions[index]. A missing array, an index past its
            // end, a null entry or an all-whitespace string each fall through to null.
            if (null != definition.actions) {
                if (guard != 1498873501) throw new IllegalStateException();
                if (definition.actions.length > index) {
                    if (guard != 1498873501) throw new IllegalStateException();
                    if (definition.actions[index] != null) {
                        if (guard != 1498873501) throw new IllegalStateException();
                        if (definition.actions[index].trim().length() != 0) {
                            // The untrimmed string is returned, so any surrounding spaces stay.
                            return definition.actions[index];
                        }
                        if (guard != 1498873501) throw new IllegalStateException();
                    }
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cr.dr(").append(')').toString());
        }
    }
