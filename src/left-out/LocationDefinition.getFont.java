// Out of the build: version C rendering of the component getter getFont, from LocationDefinition (the C component copy, out of the role: the built component is ObjectDefinition3); the file stays in the build for its statics.
    /**
     * Returns the font whose id is held in minimapColor. -1, the constructor default, gives null
     * without touching the cache. Loaded fonts are cached in modelDataCache by that id. Any guard
     * other than 192256567 throws on most paths.
     */
    public Font getFont(int guard) {
        try {
            cacheMiss = false;
            if (minimapColor * 1523886561 == -1) {
                if (guard != 192256567) {
                    throw new IllegalStateException();
                }
                return null;
            }
            Font cached = (Font) modelDataCache.get(1523886561 * minimapColor);
            if (cached != null) {
                if (guard != 192256567) {
                    throw new IllegalStateException();
                }
                return cached;
            }
            Font font = ItemDefinition.loadFont(modelArchive, FontStore.metricsArchive, 1523886561 * minimapColor, 0, 1909425233);
            if (null != font) {
                if (guard != 192256567) {
                    throw new IllegalStateException();
                }
                modelDataCache.put(font, 1523886561 * minimapColor);
            } else {
                cacheMiss = true;
            }
            return font;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("eu.a(").append(')').toString());
        }
    }
