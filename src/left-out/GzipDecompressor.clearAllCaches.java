// Out of the build: version A copy of the reset of every definition cache and archive file cache, from GzipDecompressor; nothing calls it (Priority calls it as GzipDecompressor.resetAllCaches). The built copy is ResourceLoader.initAll.
   static final void clearAllCaches(int unused) {
      // A RuntimeException from any step is passed to SpriteLoader.wrapError with the tag "di.q()"
      // and rethrown, and the steps after the failing one do not run.
      try {
         // Per-type definition and model caches are emptied first, some by a direct clear() and
         // some through the type's own flush or clear helper.
         FloorUnderlay.cache.clear();
         HslColour.cache.clear();
         SceneObject.flushCache(-924098471);
         Definition.clearCaches(-524007355);
         ObjectDef.definitionCache.clear();
         ObjectDef.renderedModelCache.clear();
         ScenePainter.clearCaches(-536843931);
         MapObjectDef.definitionCache.clear();
         MapObjectDef.modelCache.clear();
         LocDefinition.definitionCache.clear();
         LocDefinition.modelCache.clear();
         ConfigDefinition.cache.clear();
         ConfigDefinition.clearArchive(2105536617);
         EntityState.flushCache(-1546589878);
         // Empties the modelCache, spriteCache and rawModelCache maps of ObjectDefinition.
         GameUtil.clearCaches(-496270621);
         ((ObjectCache)ConfigStore.objectCache).reset((byte)48);
         Definition.cache.clear();
         // From here on, each archive or file store drops its cached files through clearAllFiles,
         // each called with its own byte argument.
         ClientConfig.store.clearAllFiles((byte)101);
         FileCache.primaryIndex.clearAllFiles((byte)110);
         RegionLoader.sceneGraph.clearAllFiles((byte)111);
         GameUtil.cacheStore.clearAllFiles((byte)83);
         client.assetCache.clearAllFiles((byte)120);
         MapUtils.cachedEvents.clearAllFiles((byte)102);
         ArchiveStore.sharedCache.clearAllFiles((byte)51);
         Definition.sharedHolder.clearAllFiles((byte)73);
         DefinitionLoader.canvasBuffer.clearAllFiles((byte)115);
         FrameSizes.sizeCache.clearAllFiles((byte)64);
         FixedType.sharedEvent.clearAllFiles((byte)104);
         SceneUpdater.spawnQueue.clearAllFiles((byte)21);
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "di.q(" + ')');
      }
   }
