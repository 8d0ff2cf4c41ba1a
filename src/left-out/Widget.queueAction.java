// Out of the build: version C copy of the component-option action (option script, checks, packet per option 1-10); the built one is Projectile.sendAction (same arguments), which Widget.queueAction now calls.
	static void queueAction(int option, int key, int slot, int id, String label, byte check) {
		try {
			// Looks up the component by key and slot. When none is found, nothing is queued or
			// sent.
			ObjectLocation location = ByteBufferPool.getCacheEntry(key, slot, 1492993418);
			if (location == null) {
				if (check != 1) {
					throw new IllegalStateException();
				}
			} else {
				// A component with an option-script parameter list gets a script event built from
				// the option, the label and those parameters. The event goes to
				// AnimationSequence.requestLoad before any check below, so it is queued even when
				// no packet follows.
				if (null != location.paramsI) {
					if (check != 1) {
						throw new IllegalStateException();
					}

					GroundIndex request = new GroundIndex();
					request.location = location;
					// The option is stored multiplied by this constant, as the event's index field
					// expects.
					request.index = -1232467355 * option;
					request.label = label;
					request.params = location.paramsI;
					AnimationSequence.requestLoad(request, -1381816630);
				}

				// Readiness is only tested when heightOffset, read with its multiplier, is
				// positive. Otherwise the component counts as ready.
				boolean ready = true;
				if (-917776085 * location.heightOffset > 0) {
					ready = RequestNode.checkReady(location, 1732111304);
				}

				if (!ready) {
					if (check != 1) {
						throw new IllegalStateException();
					}
				} else if (!SpriteLoader.checkCount(RsaKeys.getObjectCount(location, 1075359101), option - 1, 273333538)) {
					if (check != 1) {
						throw new IllegalStateException();
					}
				} else {
					// Each option from 1 to 10 writes its own opcode and then the same three
					// fields: the key as an int, then the slot and the id through writeValue. For
					// example, option 3 sends opcode 69, key, slot, id. An option outside 1..10
					// passes every test and writes nothing.
					if (1 == option) {
						if (check != 1) {
							throw new IllegalStateException();
						}

						client.outBuffer.writeOpcode(99, 1623527512);
						client.outBuffer.writeInt(key, -2090907833);
						client.outBuffer.writeValue(slot, 322059224);
						client.outBuffer.writeValue(id, -386406596);
					}

					if (option == 2) {
						if (check != 1) {
							throw new IllegalStateException();
						}

						client.outBuffer.writeOpcode(215, 1874110089);
						client.outBuffer.writeInt(key, 763336667);
						client.outBuffer.writeValue(slot, -545515756);
						client.outBuffer.writeValue(id, 162745081);
					}

					if (option == 3) {
						if (check != 1) {
							throw new IllegalStateException();
						}

						client.outBuffer.writeOpcode(69, 417046333);
						client.outBuffer.writeInt(key, -138597522);
						client.outBuffer.writeValue(slot, -831129465);
						client.outBuffer.writeValue(id, -1525869879);
					}

					if (option == 4) {
						if (check != 1) {
							throw new IllegalStateException();
						}

						client.outBuffer.writeOpcode(130, 706558966);
						client.outBuffer.writeInt(key, -1292644281);
						client.outBuffer.writeValue(slot, 624008168);
						client.outBuffer.writeValue(id, 50756568);
					}

					if (option == 5) {
						if (check != 1) {
							return;
						}

						client.outBuffer.writeOpcode(145, 1476715593);
						client.outBuffer.writeInt(key, -1208640367);
						client.outBuffer.writeValue(slot, 389836867);
						client.outBuffer.writeValue(id, 367423872);
					}

					if (option == 6) {
						if (check != 1) {
							throw new IllegalStateException();
						}

						client.outBuffer.writeOpcode(23, 1336027848);
						client.outBuffer.writeInt(key, -720058696);
						client.outBuffer.writeValue(slot, 39825795);
						client.outBuffer.writeValue(id, -1197761548);
					}

					if (7 == option) {
						if (check != 1) {
							throw new IllegalStateException();
						}

						client.outBuffer.writeOpcode(172, 1594059246);
						client.outBuffer.writeInt(key, 1045808753);
						client.outBuffer.writeValue(slot, 673888756);
						client.outBuffer.writeValue(id, -844180748);
					}

					if (8 == option) {
						if (check != 1) {
							throw new IllegalStateException();
						}

						client.outBuffer.writeOpcode(38, 2133977804);
						client.outBuffer.writeInt(key, 770528198);
						client.outBuffer.writeValue(slot, 723896007);
						client.outBuffer.writeValue(id, -12467469);
					}

					if (9 == option) {
						if (check != 1) {
							throw new IllegalStateException();
						}

						client.outBuffer.writeOpcode(57, 663667447);
						client.outBuffer.writeInt(key, 63050967);
						client.outBuffer.writeValue(slot, 347371408);
						client.outBuffer.writeValue(id, -419609967);
					}

					if (10 == option) {
						client.outBuffer.writeOpcode(93, 807398987);
						client.outBuffer.writeInt(key, 1114120033);
						client.outBuffer.writeValue(slot, -1746096336);
						client.outBuffer.writeValue(id, -1753261878);
					}
				}
			}
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown wrapped, with this method's context appended.
			throw ObjectDefinition4.wrapError(e, "bp.bp(" + ')');
		}
	}
