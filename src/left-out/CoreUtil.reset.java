// Out of the build: version D copy of the title-screen unload, from CoreUtil; nothing calls it. The built copy is the state-10 branch of DefinitionLoader.setGameState.
   static void reset(int guard) {
      try {
         // This runs only when the loaded flag is set. The title sprites, palettes, noise and blur
         // buffers and caches are dropped, setMode(2) and refresh(true) run, and the flag is
         // cleared last, so a second call skips this work.
         if (Ambient.loaded) {
            Ambient.panelSprites = null;
            BackgroundSprites.sprites = null;
            Ambient.frameSprites = null;
            TitleSprites.sprites = null;
            Ambient.overlaySprites = null;
            Text.cache = null;
            CacheManager.stores = null;
            FallbackSprite.sprite = null;
            FrameSprite.sprite = null;
            Ambient.borderSprites = null;
            ScreenSprites.sprites = null;
            ArrowSprites.sprites = null;
            Buffer.cache = null;
            ButtonSprites.sprites = null;
            Ambient.markerSprites = null;
            PaletteDefault.palette = null;
            PaletteAlt.palette = null;
            Ambient.accentSprites = null;
            DefinitionLoader.noiseBuffer = null;
            ColourText.blurBuffer = null;
            Loader.cache = null;
            Mixer.buffer = null;
            // noiseBuffer and blurBuffer are now null, and smoothRegion reads both, so they must
            // be set again before it runs.
            DataWriter.setMode(2, 1302042308);
            LoginState.refresh(true, 1910194689);
            Ambient.loaded = false;
         } else if (guard >= 1323223827) {
            throw new IllegalStateException();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "co.g(" + ')');
      }
   }
