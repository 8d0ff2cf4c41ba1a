// Out of the build: uncalled version C copy of the top-left menu hover text (ColourText, MapRegion.drawText: no such names in the build).
    /**
     * Draws the hover line at (x + 4, y + 15) in white (16777215 is 0xFFFFFF). Only mode 90 draws
     * anything; other modes either return early or throw.
     */
    static final void drawHoverText(int x, int y, byte mode) {
        try {
            // With fewer than two menu options and no item or spell selected, there is nothing to
            // show, so nothing is drawn.
            if (client.menuOptionCount * -2141825229 < 2 && (mode != 90 || 0 == -1017917757 * client.itemSelectionState && (mode != 90 || !client.spellSelected)))
                return;
            String text;
            // A selected item takes priority over a selected spell, and both apply only while
            // there are fewer than two options.
            if (-1017917757 * client.itemSelectionState == 1 && client.menuOptionCount * -2141825229 < 2) {
                if (mode != 90) return;
                text = MenuStrings.itemSelectedPrefix + MenuStrings.separator + client.selectedItemName + " " + Config.selectionSuffix;
            } else if (client.spellSelected && -2141825229 * client.menuOptionCount < 2) {
                if (mode != 90) throw new IllegalStateException();
                text = client.selectedSpellAction + MenuStrings.separator + client.selectedSpellName + " " + Config.selectionSuffix;
            } else {
                // Takes the last entry in the menu arrays. This branch is reached only with at
                // least two options, or with none selected, so the index is not negative.
                int index = client.menuOptionCount * -2141825229 - 1;
                String line;
                // An empty target shows the action alone, without the separator.
                if (client.menuTargets[index].length() > 0) {
                    if (mode != 90) throw new IllegalStateException();
                    line = client.menuActions[index] + MenuStrings.separator + client.menuTargets[index];
                } else {
                    line = client.menuActions[index];
                }
                text = line;
            }
            // With more than two options, adds a white " / N" count plus the suffix, where N =
            // options - 2. For example, 5 options give "/ 3".
            if (client.menuOptionCount * -2141825229 > 2) {
                if (mode != 90) return;
                text = new StringBuilder().append(text).append(ColourText.colourTag(16777215, (short) -19029)).append(" ").append('/').append(" ").append(client.menuOptionCount * -2141825229 - 2).append(MenuStrings.moreOptionsSuffix).toString();
            }
            MapRegion.drawText(text, x + 4, y + 15, 16777215, 0, -1399128113 * client.elapsedTime / 1000);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cr.bt(").append(')').toString());
        }
    }
