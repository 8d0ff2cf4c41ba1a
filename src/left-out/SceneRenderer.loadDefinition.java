// Out of the build: uncalled version B floor overlay lookup into ColourDefinition (out of the build; the built floor overlay is FloorUnderlay).
    /** Version B floor overlay definition lookup (ColourDefinition.load, the built floor overlay definition). */
    static ColourDefinition loadDefinition(int id, short guard) {
        return ColourDefinition.load(id);
    }

