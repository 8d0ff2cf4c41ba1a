// Out of the build: uncalled sprite-set group loader; SpriteSet's (store, store, id, boolean) constructor is gone, and sprite groups load through SpriteLoader.
   static SpriteSet loadSection(int id, byte kind) {
	   // On a cache hit the stored set is returned at once and the group's files are not checked
	   // again.
	   try {
		   SpriteSet entry = (SpriteSet)CachedModel.cache.get(id);
		   if(entry != null) {
			   if(kind <= 4) throw new IllegalStateException();
			   return entry;
		   } else {
			   ArchiveStore store = CachedModel.store;
			   ArchiveStore linkedStore = CachedModel.linkedStore;
			   boolean isFull = true;
			   // Each file in the group must be present, and its first two bytes, read big-endian,
			   // name a linked-store group whose file 0 must be present too; for example bytes
			   // 0x01 and 0x02 point at group 258. Any gap clears isFull.
			   int[] fileIds = store.getFileIds(id, -1728785224);

			   for(int index = 0; index < fileIds.length; ++index) {
				   if(kind <= 4) throw new IllegalStateException();
				   byte[] data = store.getFile(id, fileIds[index], 353654913);
				   if(null == data) {
					   isFull = false;
				   } else if(null == linkedStore.getFile(((data[0] & 255) << 8) + (data[1] & 255), 0, -1629421317)) {
					   isFull = false;
				   }
			   }

			   SpriteSet set = null;
			   if(!isFull) {
				   if(kind <= 4) throw new IllegalStateException();
				   set = null;
			   } else {
				   // A failing constructor yields null instead of passing the exception on.
				   try {
					   set = new SpriteSet(store, linkedStore, id, false);
				   } catch (Exception ex) {
					   set = null;
				   }
			   }

			   // Only a built set is cached, so an incomplete group returns null now and is
			   // checked again on the next call.
			   if(set != null) {
				   if(kind <= 4) throw new IllegalStateException();
				   CachedModel.cache.put(set, id);
			   }

			   return set;
		   }
	   } catch (RuntimeException ex) {
		   throw ErrorWrapper.wrap(ex, "e.e(" + ')');
	   }
   }
