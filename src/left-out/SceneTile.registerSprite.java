// Out of the build: uncalled version E slot-registry hook (SlotRegistry, ProviderTable, TextureProvider: no file declares them).
    static void registerSprite(TextureProvider provider, int slot, int check) {
        try {
            // With a current SlotRegistry entry, its opened value is set from slot and its id is
            // passed twice to provider.dispatch; with none, ArrowSpriteHolder.init runs and
            // provider is stored at handlers[slot], so slot must lie inside that array.
            if (null != SlotRegistry.current) {
                if (check >= -805974663) {
                    throw new IllegalStateException();
                }
                SlotRegistry.current.opened = -1492155496 * slot - 1469468097;
                provider.dispatch(SlotRegistry.current.getId(1983127581), SlotRegistry.current.getId(1983127581), -991584944);
            } else {
                ArrowSpriteHolder.init(null, 255, 255, 0, (byte) 0, true, -1107917661);
                ProviderTable.handlers[slot] = provider;
            }
        } catch (RuntimeException exception) {
            throw ExceptionReporter.wrap(exception, new StringBuilder().append("o.k(").append(')').toString());
        }
    }
