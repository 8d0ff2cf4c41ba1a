// Out of the build: version D copy of the item definition lookup (group 10), from SceneRenderer. The built copy is ItemDefinition.get.
    public static LocationDefinition loadLocation(int id, int salt) {
        try {
            // A cached definition is returned at once, so each id is decoded at most once until
            // the cache drops it.
            LocationDefinition registry = (LocationDefinition) LocationDefinition.cache.get(id);
            if (null != registry) {
                if (salt >= 1921219568) {
                    throw new IllegalStateException();
                }
                return registry;
            }
            // Raw bytes come from group 10 of the archive, keyed by id; null data leaves the new
            // definition at its defaults but still decodes and caches it.
            byte[] data = LocationDefinition.archive.getFile(10, id, -2135397779);
            LocationDefinition registry1 = new LocationDefinition();
            registry1.id = id * 967333239;
            if (data != null) {
                if (salt >= 1921219568) {
                    throw new IllegalStateException();
                }
                registry1.readFrom(new Buffer(data), 432045399);
            }
            // decodeDefinition runs after reading whether or not any data was found.
            registry1.decodeDefinition(-1685557619);
            // A parentId other than -1 links two definitions, each loaded recursively through this
            // same method, before this one is cached.
            if (-1 != registry1.parentId * -1241158911) {
                if (salt >= 1921219568) {
                    throw new IllegalStateException();
                }
                registry1.link(loadLocation(-1241158911 * registry1.parentId, -1906914565), loadLocation(registry1.secondaryId * 454960711, -348844098), (byte) 24);
            }
            // Unless loadAll is set, definitions with hasLoad have their name emptied, cached
            // cleared, data and extra dropped and flags zeroed.
            if (!LocationDefinition.loadAll) {
                if (salt >= 1921219568) {
                    throw new IllegalStateException();
                }
                if (registry1.hasLoad) {
                    if (salt >= 1921219568) {
                        throw new IllegalStateException();
                    }
                    registry1.name = TextConstants.EMPTY;
                    registry1.cached = false;
                    registry1.data = null;
                    registry1.extra = null;
                    registry1.flags = 0;
                }
            }
            // The entry is stored under id only after reading, linking and stripping, so later
            // lookups get the finished object.
            LocationDefinition.cache.put(registry1, id);
            return registry1;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, "p.y(" + ')');
        }
    }
