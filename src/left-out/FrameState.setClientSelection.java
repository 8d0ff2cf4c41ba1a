// Out of the build: uncalled copy (a selection record from client.selection* arrays into ClientUtils.scene, which nothing reads).
    static void setClientSelection(int slot, int check) {
        try {
            ClientUtils.scene = new SceneBuilder();
            ClientUtils.scene.width = -1420368315 * client.selectionWidths[slot];
            ClientUtils.scene.value = client.selectionValues[slot] * 2071188001;
            ClientUtils.scene.count = -794819855 * client.selectionCounts[slot];
            ClientUtils.scene.height = client.selectionHeights[slot] * -62510915;
            ClientUtils.scene.label = client.selectionLabels[slot];
        } catch (RuntimeException ex) {
            throw ObjectDefinition4.wrapError(ex, "ch.cn(" + ')');
        }
    }
