// Out of the build: ByteCodec.advanceStage's font stage made a font-set object of a class no file holds (the file named TextFormatter here is another class), into a field nothing reads; the built fonts are Clock.fontP11, ConfigRefs.fontP12 and MapRefs.fontB12.
               // The renderer is created only once all three fonts exist.
               ClientResources.fontRenderer = new TextFormatter(true);
