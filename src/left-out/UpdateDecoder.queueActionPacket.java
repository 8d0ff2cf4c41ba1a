// Out of the build: uncalled version E copy of the component-option action (listener script, checks, packet); the built one is Projectile.sendAction (ActionHandler.sendAction, Grade op 57/1007).
	static void queueActionPacket(int action, int sceneX, int sceneY, int param, String text, byte b) {
		try {
		Actor hand;
		// The component is looked up from sceneX and sceneY; if none is found, nothing runs or is
		// sent.
		if((hand = FileStore.lookup(sceneX, sceneY, -1286865208)) == null) {
			if(b != 0) {
				throw new IllegalStateException();
			} else {
				return;
			}
		} else {
			// The op listener script runs first, with the action and text, before any check below.
			// It therefore runs even when the packet is then withheld.
			if(null != hand.opListener) {
				DialogState dialogState = new DialogState();
				dialogState.source = hand;
				dialogState.action = action * 204643037;
				dialogState.text = text;
				dialogState.args = hand.opListener;
				Actor.runScript(dialogState, 200000, 1923255092);
			}

			boolean ok = true;
			// Only components whose opMask expression is positive go through Validator.validate. A
			// false result ends the method without sending anything.
			if(hand.opMask * 2039913073 > 0) {
				if(b != 0) {
					throw new IllegalStateException();
				}

				ok = Validator.validate(hand, 1896338763);
			}

			if(!ok) {
				if(b != 0) {
					return;
				}

				return;
			}

			// The action must also be enabled in the component's flags. Bit action-1 is tested, so
			// action 1 uses bit 0 and action 10 uses bit 9.
			if(!Checker.hasFlag(DialogState.getFlags(hand, 373203916), action - 1, (byte) -79)) {
				if(b != 0) {
					throw new IllegalStateException();
				}

				return;
			}

			// Actions 1 to 10 each send one packet with their own opcode (1 gives 225, 3 gives
			// 160, 10 gives 168). All share the same body: sceneX as an int, then sceneY and param
			// as shorts. Any other action passes the checks but sends nothing.
			if(1 == action) {
				if(b != 0) {
					throw new IllegalStateException();
				}

				client.outBuffer.writeOpcode(225, -1845543839);
				client.outBuffer.writeInt(sceneX, (byte) -17);
				client.outBuffer.writeShort(sceneY, 976927899);
				client.outBuffer.writeShort(param, 1650232878);
			}

			if(2 == action) {
				if(b != 0) {
					return;
				}

				client.outBuffer.writeOpcode(94, -613754927);
				client.outBuffer.writeInt(sceneX, (byte) -106);
				client.outBuffer.writeShort(sceneY, 509860862);
				client.outBuffer.writeShort(param, 1956281511);
			}

			if(3 == action) {
				if(b != 0) {
					throw new IllegalStateException();
				}

				client.outBuffer.writeOpcode(160, -1478132913);
				client.outBuffer.writeInt(sceneX, (byte) -90);
				client.outBuffer.writeShort(sceneY, 747770355);
				client.outBuffer.writeShort(param, 2042795698);
			}

			if(4 == action) {
				if(b != 0) {
					return;
				}

				client.outBuffer.writeOpcode(246, -1221185780);
				client.outBuffer.writeInt(sceneX, (byte) -78);
				client.outBuffer.writeShort(sceneY, 1046852820);
				client.outBuffer.writeShort(param, 1564386761);
			}

			if(action == 5) {
				if(b != 0) {
					throw new IllegalStateException();
				}

				client.outBuffer.writeOpcode(157, -1517289711);
				client.outBuffer.writeInt(sceneX, (byte) -121);
				client.outBuffer.writeShort(sceneY, 1677275025);
				client.outBuffer.writeShort(param, 1104967087);
			}

			if(action == 6) {
				if(b != 0) {
					throw new IllegalStateException();
				}

				client.outBuffer.writeOpcode(106, -2070416424);
				client.outBuffer.writeInt(sceneX, (byte) -126);
				client.outBuffer.writeShort(sceneY, 682064936);
				client.outBuffer.writeShort(param, 1718932025);
			}

			if(action == 7) {
				if(b != 0) {
					throw new IllegalStateException();
				}

				client.outBuffer.writeOpcode(122, 1304296917);
				client.outBuffer.writeInt(sceneX, (byte) -54);
				client.outBuffer.writeShort(sceneY, 668282915);
				client.outBuffer.writeShort(param, 1775097082);
			}

			if(8 == action) {
				client.outBuffer.writeOpcode(232, 1620643609);
				client.outBuffer.writeInt(sceneX, (byte) -65);
				client.outBuffer.writeShort(sceneY, 1698969600);
				client.outBuffer.writeShort(param, 1693308027);
			}

			if(action == 9) {
				client.outBuffer.writeOpcode(211, 1709040424);
				client.outBuffer.writeInt(sceneX, (byte) -25);
				client.outBuffer.writeShort(sceneY, 1324673858);
				client.outBuffer.writeShort(param, 1459381870);
			}

			if(action == 10) {
				if(b != 0) {
					return;
				}

				client.outBuffer.writeOpcode(168, 1679114784);
				client.outBuffer.writeInt(sceneX, (byte) -70);
				client.outBuffer.writeShort(sceneY, 1458105346);
				client.outBuffer.writeShort(param, 1296125369);
			}

		}
		} catch(RuntimeException e) {
			// Runtime failures are rethrown wrapped with a tag string. A script that already ran
			// or bytes already written to outBuffer are not undone.
			throw ErrorWrapper.wrap(e, "cu.bc(" + ')');
		}
	}
