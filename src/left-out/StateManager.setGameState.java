// Out of the build: version E copy of the game-state switch, from StateManager. The built copy is DefinitionLoader.setGameState.
    static void setGameState(int newGameState, int guard) {
        try {
            // Switching to the current state does nothing. Every guard check throws or returns
            // when guard is at least -842222665, so the body runs only for smaller guard values.
            if(newGameState == client.gameState * 346046433) {
                if(guard >= -842222665) throw new IllegalStateException();

                return;
            }

        // Leaving state 0 drops the loading-screen image, the default font and the cached image.
        if(346046433 * client.gameState == 0) {
            if(guard >= -842222665) throw new IllegalStateException();

            LoadingScreen.image = null;
            UpdateDecoder.defaultFont = null;
            ModelRenderer.cachedImage = null;
        }

        // Entering state 20, 40 or 45 resets the cursor position and held flag; all three branches
        // perform the same reset.
        if(20 != newGameState) {
            if(guard >= -842222665) throw new IllegalStateException();

            if(newGameState != 40) {
                if(guard >= -842222665) throw new IllegalStateException();

                if(newGameState == 45) {
                    if(guard >= -842222665) return;

                    client.cursorX = 0;
                    client.cursorY = 0;
                    client.cursorHeld = 0;
                }
            } else {
                client.cursorX = 0;
                client.cursorY = 0;
                client.cursorHeld = 0;
            }
        } else {
            client.cursorX = 0;
            client.cursorY = 0;
            client.cursorHeld = 0;
        }

        // For any target other than 20 and 40, an open dialog handle is closed and then cleared,
        // so a later switch does not close it again.
        if(newGameState != 20 && newGameState != 40) {
            if(guard >= -842222665) throw new IllegalStateException();

            if(null != ColorUtil.dialogHandle) {
                if(guard >= -842222665) throw new IllegalStateException();

                ColorUtil.dialogHandle.close(1898343646);
                ColorUtil.dialogHandle = null;
            }
        }

        // Leaving state 25 resets every drag field.
        if(25 == client.gameState * 346046433) {
            if(guard >= -842222665) throw new IllegalStateException();

            client.dragX = 0;
            client.dragY = 0;
            client.dragTime = -1106856291;
            client.dragFlags = 0;
            client.dragState = -644762271;
        }

        // States 5 and 10 switch the view with true and 0. State 20 passes 4 only when coming from
        // state 11, so 11 to 20 gives 4 and 10 to 20 gives 0. State 11 passes false and 4.
        if(5 == newGameState) {
            CacheManager.switchView(GameApplet.applet, DialogState.dialog, ArchiveIndex.index, true, 0, -131173356);
        } else {
            if(guard >= -842222665) throw new IllegalStateException();

            if(newGameState == 10) {
                if(guard >= -842222665) throw new IllegalStateException();

                CacheManager.switchView(GameApplet.applet, DialogState.dialog, ArchiveIndex.index, true, 0, -131173356);
            } else if(newGameState == 20) {
                if(guard >= -842222665) return;

                CacheManager.switchView(GameApplet.applet, DialogState.dialog, ArchiveIndex.index, true, 346046433 * client.gameState == 11?4:0, -131173356);
            } else if(11 == newGameState) {
                if(guard >= -842222665) throw new IllegalStateException();

                CacheManager.switchView(GameApplet.applet, DialogState.dialog, ArchiveIndex.index, false, 4, -131173356);
            } else if(!InterfaceState.loaded) {
                if(guard >= -842222665) return;

            } else {
                InterfaceState.rootComponent = null;
                InterfaceState.childComponents = null;
                StringDecoder.stringTable = null;
                InterfaceState.cachedBounds = null;
                InterfaceState.cachedPositions = null;
                ObjectDefinitionLookup.definitionCache = null;
                CacheStore.spriteLoaders = null;
                InterfaceState.overlayComponent = null;
                InterfaceState.dialogComponent = null;
                SpriteStore.pool = null;
                CachedModel.pixelCache = null;
                ArrowSpriteHolder.arrowSprite = null;
                StarSpriteHolder.pixelBuffers = null;
                ButtonSpriteHolder.buttonSprite = null;
                CacheEntry.entryHandle = null;
                WorldEntry.worldTable = null;
                FadeTable.fadeLevels = null;
                InterfaceState.scrollState = null;
                stateTable = null;
                InterfaceState.cursorState = null;
                CachedModel.modelSource = null;
                AppletHolder.appletLayout = null;
                RegionTileLoader.resetGlobals(2, 1040139624);
                ArrayUtil.reset(true, 404613562);
                // Clearing the flag makes later switches skip this release until the data is
                // loaded again.
                InterfaceState.loaded = false;
            }
        }

        // The state is written last, so the checks above compare against the previous state, as
        // the from-25 and from-11 cases require.
        client.gameState = 308298785 * newGameState;
        } catch (RuntimeException ex) {
            // Failures are rethrown wrapped with this tag.
            throw ErrorWrapper.wrap(ex, "i.e(" + ')');
        }
    }
