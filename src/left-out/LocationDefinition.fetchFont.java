// Out of the build: version C rendering of the component getter fetchFont, from LocationDefinition (the C component copy, out of the role: the built component is ObjectDefinition3); the file stays in the build for its statics.
    /**
     * Looks up the font for the id in minimapColor through modelDataCache. cacheMiss marks an
     * archive that returned nothing.
     */
    public Font fetchFont() {
        cacheMiss = false;
        if (minimapColor * 1523886561 == -1) {
            return null;
        }
        Font cached = (Font) modelDataCache.get(1523886561 * minimapColor);
        if (cached != null) {
            return cached;
        }
        Font font = ItemDefinition.loadFont(modelArchive, FontStore.metricsArchive, 1523886561 * minimapColor, 0, 165405922);
        if (null != font) {
            modelDataCache.put(font, 1523886561 * minimapColor);
        } else {
            cacheMiss = true;
        }
        return font;
    }
