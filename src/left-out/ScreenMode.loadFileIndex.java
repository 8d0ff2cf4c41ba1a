// Out of the build: version E copy of the world-list fetch, from ScreenMode. The built copy is Platform.loadConfig (entries EntityState, sort SortHelper.quickSort).
    static void loadFileIndex(int guard) {
        // Works across several calls: the first opens a StreamedResourceLoader on
        // client.worldListUrl, and later ones poll it until readPayload returns bytes.
        try {
            try {
                if (DialogState.loader == null) {
                    if (guard <= 515242201) throw new IllegalStateException();

                DialogState.loader = new StreamedResourceLoader(Tier.defaultSource, new URL(client.worldListUrl));
            } else {
                byte[] payload = DialogState.loader.readPayload(-1597796615);
                // A null payload means the download has not finished, so nothing changes and the
                // next call polls again.
                if (null != payload) {
                    if (guard <= 515242201) throw new IllegalStateException();

                    ByteReader reader = new ByteReader(payload);
                    // The payload is a two-byte count followed by that many records, each read in
                    // a fixed order: unsigned short, short, two bytes, unsigned byte, then int;
                    // any change in that order misreads every later record.
                    InterfaceState.entryCount = reader.readUnsignedShort(-575442153) * -1469760137;
                    AppletHolder.worldEntries = new WorldEntry[InterfaceState.entryCount * 375434311];

                    for(int index = 0; index < InterfaceState.entryCount * 375434311; ++index) {
                        if (guard <= 515242201) throw new IllegalStateException();

                    WorldEntry entry = AppletHolder.worldEntries[index] = new WorldEntry();
                    entry.id = reader.readUnsignedShort(-1190486929) * -1232963681;
                    entry.regionX = reader.readShort(1983127581) * -330767663;
                    entry.regionY = reader.readByte(152793071);
                    entry.plane = reader.readByte(152793071);
                    entry.width = reader.readUnsignedByte(252100352) * 96944887;
                    entry.height = reader.readInt((byte)83) * 296330555;
                    entry.index = index * -1776954271;
                }

                // After sorting by the chosen keys, entriesLoaded is set and the loader is
                // dropped, so a later call would start a new download.
                Pawn.sortEntries(AppletHolder.worldEntries, 0, AppletHolder.worldEntries.length - 1, InterfaceState.sortKeyA, InterfaceState.sortKeyB, (byte)-128);
                InterfaceState.entriesLoaded = true;
                DialogState.loader = null;
            }
        }
            } catch (Exception e) {
            // Any failure, including a malformed URL or a payload that ends early, prints the
            // trace and clears the loader so the next call retries from the start; this catch also
            // takes runtime exceptions, so they never reach the outer wrap.
            e.printStackTrace();
            DialogState.loader = null;
        }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "h.v(" + ')');
        }
    }
