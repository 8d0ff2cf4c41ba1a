// Out of the build: version C copy of the interface root draw from InterfaceState; nothing calls it. The built copy is SceneRenderer2.drawEntities.
    static final void processSceneEntry(int entryIndex, int offsetX, int offsetY, int viewWidth, int viewHeight, int centerX, int centerY, int key, int guard) {
        // When loadEntries reports the entry group as not ready, nothing is drawn and region slots
        // in client.regionInvalid are flagged instead; a guard equal to -1217073285 makes any of
        // these branches throw.
        try {
            if (!ArchiveStore.loadEntries(entryIndex, 2021367900)) {
                if (guard == -1217073285) {
                    throw new IllegalStateException();
                }
                // A key of -1 stands for every region, so slots 0 to 99 are all flagged; any other
                // key flags only its own slot and must be a valid index.
                if (key != -1) {
                    if (guard == -1217073285) {
                        throw new IllegalStateException();
                    }
                    client.regionInvalid[key] = true;
                } else {
                    for (int i = 0; i < 100; ++i) {
                        if (guard == -1217073285) {
                            throw new IllegalStateException();
                        }
                        client.regionInvalid[i] = true;
                    }
                }
            } else {
                // Clearing overlayComponents first means a non-null value after the next call can
                // only have been set while drawing this entry.
                client.overlayComponents = null;
                FileDefinition.drawEntities(LocationDefinition.definitions[entryIndex], -1, offsetX, offsetY, viewWidth, viewHeight, centerX, centerY, key, 2123082435);
                if (null != client.overlayComponents) {
                    if (guard == -1217073285) {
                        throw new IllegalStateException();
                    }
                    // The overlay pass takes its centre from two other globals rather than
                    // centerX/centerY, then clears the list so the field is null again on exit.
                    FileDefinition.drawEntities(client.overlayComponents, -1412584499, offsetX, offsetY, viewWidth, viewHeight, 1576174687 * UrlStreamReader.errorCounter, PlayerAppearance.lastSlot * 1005459417, key, 1843051657);
                    client.overlayComponents = null;
                }
            }
        } catch (RuntimeException ex) {
            // Runtime failures are rethrown wrapped with a location tag.
            throw ObjectDefinition4.wrapError(ex, "x.bj(" + ')');
        }
    }
