// Out of the build: uncalled version E copy of the byte-holder unwrap (byte[] as is or copied, else the holder's bytes); the built one is ByteCodec.toBytes.
	/**
	 * Null returns null. A byte[] is returned as is unless copy is set. BitFlags is converted. Any
	 * other type throws IllegalArgumentException.
	 */
	public static byte[] toBytes(Object object, boolean copy, int guard) {
		try {
		if(object == null) {
			return null;
		} else if(object instanceof byte[]) {
			if(guard != 201623290) {
				throw new IllegalStateException();
			} else {
				byte[] bytes = (byte[])((byte[])object);
				if(copy) {
					if(guard != 201623290) {
						throw new IllegalStateException();
					} else {
						return ObjectDefinition.copyBytes(bytes, 1734428539);
					}
				} else {
					return bytes;
				}
			}
		} else if(object instanceof BitFlags) {
			if(guard != 201623290) {
				throw new IllegalStateException();
			} else {
				return ((BitFlags)object).toByteArray(1997460557);
			}
		} else {
			throw new IllegalArgumentException();
		}

		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ci.e(" + ')');
		}
	}
