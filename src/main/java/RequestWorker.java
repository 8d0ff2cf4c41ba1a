/**
 * Runs PageStore writes and reads on a background worker. Enqueue methods put a phase-0 GameLoader
 * on requestQueue, then, under lock, submit a new RequestWorker to Tier.defaultSource when
 * pendingCount reads zero, and reset pendingCount. The worker repeatedly takes the queue head:
 * phase 0 writes cachedData to regionData and unlinks the request, while phase 1 reads into
 * cachedData and adds the request to completedQueue. Each idle poll sleeps 100 ms and steps the
 * counter; once its scaled read is at most 1, the worker zeroes it, wakes waitForIdle callers and
 * exits.
 */
public class RequestWorker implements Runnable {
	static int unusedCounter;
	public static final int QUEUE_LIMIT = 182;
	/**
	 * Receives phase-1 requests after their data is read, always under the requestQueue monitor.
	 */
	public static NodeQueue completedQueue;
	/**
	 * Monitor that guards pendingCount and carries the wait and notify for waitForIdle.
	 */
	static Object lock;
	/**
	 * Stored scaled and read through a multiplier; a zero reading means no worker is running, so
	 * the next enqueue starts one.
	 */
	static int pendingCount;
	public static NodeQueue requestQueue = new NodeQueue();
	public static final int IDLE_TIMEOUT = 20;

	static {
		completedQueue = new NodeQueue();
		pendingCount = 0;
		lock = new Object();
	}

	// Services queued page writes and reads until the pending counter runs out
	@Override
	public void run() {
		try {
			try {
				while (true) {
					GameLoader request;
					// Only queue access is held under requestQueue; the write or read runs outside
					// it, so enqueuers are not blocked during I/O.
					synchronized (requestQueue) {
						request = (GameLoader) requestQueue.head();
					}
					if (null != request) {
						if (-2063161737 * request.loadPhase == 0) {
							request.regionData.write((int) request.key, request.cachedData, request.cachedData.length, (byte) 3);
							synchronized (requestQueue) {
								request.unlink();
							}
						} else if (-2063161737 * request.loadPhase == 1) {
							request.cachedData = request.regionData.read((int) request.key, 920960089);
							synchronized (requestQueue) {
								completedQueue.add(request);
							}
						}
						// The counter check and reset happen under lock, so an enqueue cannot
						// start a second worker between this check and the exit.
						synchronized (lock) {
							if (920226503 * pendingCount <= 1) {
								pendingCount = 0;
								lock.notifyAll();
								return;
							}
							// Handling a request stores the same value that enqueueLoad and
							// enqueueRead set, so the idle countdown starts again.
							pendingCount = -1243229464;
						}
					} else {
						// With an empty queue the worker sleeps 100 ms per poll, so how long it
						// stays alive after the last request depends on how many polls the counter
						// allows.
						GameUtil.sleepMillis(100L);
						synchronized (lock) {
							if (pendingCount * 920226503 <= 1) {
								pendingCount = 0;
								lock.notifyAll();
								return;
							}
							pendingCount -= -1369303305;
						}
					}
				}
			} catch (Exception e) {
				ByteCodec.reportError(null, e, -1604192651);
				return;
			}
		} catch (RuntimeException e) {
			throw SpriteLoader.wrapError(e, new StringBuilder().append("ey.run(").append(')').toString());
		}
	}

	/**
	 * Repeats the loop of run step for step, with a different tag on the write call; it holds the
	 * calling thread until the counter runs out or an exception is reported.
	 */
	public void processRequests() {
		try {
			while (true) {
				GameLoader request;
				synchronized (requestQueue) {
					request = (GameLoader) requestQueue.head();
				}
				if (null != request) {
					if (-2063161737 * request.loadPhase == 0) {
						request.regionData.write((int) request.key, request.cachedData, request.cachedData.length, (byte) 68);
						synchronized (requestQueue) {
							request.unlink();
						}
					} else if (-2063161737 * request.loadPhase == 1) {
						request.cachedData = request.regionData.read((int) request.key, 920960089);
						synchronized (requestQueue) {
							completedQueue.add(request);
						}
					}
					synchronized (lock) {
						if (920226503 * pendingCount <= 1) {
							pendingCount = 0;
							lock.notifyAll();
							return;
						}
						pendingCount = -1243229464;
					}
				} else {
					GameUtil.sleepMillis(100L);
					synchronized (lock) {
						if (pendingCount * 920226503 <= 1) {
							pendingCount = 0;
							lock.notifyAll();
							return;
						}
						pendingCount -= -1369303305;
					}
				}
			}
		} catch (Exception e) {
			ByteCodec.reportError(null, e, -1604192651);
			return;
		}
	}

	/**
	 * Same loop again as run and processRequests, differing only in the write tag.
	 */
	public void drainRequests() {
		try {
			while (true) {
				GameLoader request;
				synchronized (requestQueue) {
					request = (GameLoader) requestQueue.head();
				}
				if (null != request) {
					if (-2063161737 * request.loadPhase == 0) {
						request.regionData.write((int) request.key, request.cachedData, request.cachedData.length, (byte) -25);
						synchronized (requestQueue) {
							request.unlink();
						}
					} else if (-2063161737 * request.loadPhase == 1) {
						request.cachedData = request.regionData.read((int) request.key, 920960089);
						synchronized (requestQueue) {
							completedQueue.add(request);
						}
					}
					synchronized (lock) {
						if (920226503 * pendingCount <= 1) {
							pendingCount = 0;
							lock.notifyAll();
							return;
						}
						pendingCount = -1243229464;
					}
				} else {
					GameUtil.sleepMillis(100L);
					synchronized (lock) {
						if (pendingCount * 920226503 <= 1) {
							pendingCount = 0;
							lock.notifyAll();
							return;
						}
						pendingCount -= -1369303305;
					}
				}
			}
		} catch (Exception e) {
			ByteCodec.reportError(null, e, -1604192651);
			return;
		}
	}

	/**
	 * Queues phase 0, so the worker writes data to store under key. Checking and submitting inside
	 * lock starts at most one worker per zero reading.
	 */
	static void enqueueLoad(int key, byte[] data, PageStore store) {
		GameLoader request = new GameLoader();
		request.loadPhase = 0;
		request.key = key;
		request.cachedData = data;
		request.regionData = store;
		synchronized (requestQueue) {
			requestQueue.add(request);
		}
		synchronized (lock) {
			if (920226503 * pendingCount == 0) {
				Tier.defaultSource.submit(new RequestWorker(), 5, (byte) 2);
			}

			pendingCount = -1243229464;
		}
	}

	/**
	 * Another copy of the run loop, executed on the calling thread.
	 */
	public void serviceRequests() {
		try {
			while (true) {
				GameLoader request;
				synchronized (requestQueue) {
					request = (GameLoader) requestQueue.head();
				}
				if (null != request) {
					if (-2063161737 * request.loadPhase == 0) {
						request.regionData.write((int) request.key, request.cachedData, request.cachedData.length, (byte) 34);
						synchronized (requestQueue) {
							request.unlink();
						}
					} else if (-2063161737 * request.loadPhase == 1) {
						request.cachedData = request.regionData.read((int) request.key, 920960089);
						synchronized (requestQueue) {
							completedQueue.add(request);
						}
					}
					synchronized (lock) {
						if (920226503 * pendingCount <= 1) {
							pendingCount = 0;
							lock.notifyAll();
							return;
						}
						pendingCount = -1243229464;
					}
				} else {
					GameUtil.sleepMillis(100L);
					synchronized (lock) {
						if (pendingCount * 920226503 <= 1) {
							pendingCount = 0;
							lock.notifyAll();
							return;
						}
						pendingCount -= -1369303305;
					}
				}
			}
		} catch (Exception e) {
			ByteCodec.reportError(null, e, -1604192651);
			return;
		}
	}

	RequestWorker() {
	}

	/**
	 * Differs from enqueueLoad only in its submit tag and the counter value it stores.
	 */
	static void enqueueWrite(int key, byte[] data, PageStore store) {
		GameLoader request = new GameLoader();
		request.loadPhase = 0;
		request.key = key;
		request.cachedData = data;
		request.regionData = store;
		synchronized (requestQueue) {
			requestQueue.add(request);
		}
		synchronized (lock) {
			if (920226503 * pendingCount == 0) {
				Tier.defaultSource.submit(new RequestWorker(), 5, (byte) 21);
			}

			pendingCount = -1804013523;
		}
	}

	/**
	 * Likewise queues a phase-0 request, with its own submit tag and counter value.
	 */
	static void enqueueUrgent(int key, byte[] data, PageStore store) {
		GameLoader request = new GameLoader();
		request.loadPhase = 0;
		request.key = key;
		request.cachedData = data;
		request.regionData = store;
		synchronized (requestQueue) {
			requestQueue.add(request);
		}
		synchronized (lock) {
			if (920226503 * pendingCount == 0) {
				Tier.defaultSource.submit(new RequestWorker(), 5, (byte) 61);
			}

			pendingCount = 475400550;
		}
	}

	/**
	 * Also sets loadPhase 0, so the worker writes data to store under key, as it does for
	 * enqueueLoad.
	 */
	static void enqueueRead(int key, byte[] data, PageStore store) {
		GameLoader request = new GameLoader();
		request.loadPhase = 0;
		request.key = key;
		request.cachedData = data;
		request.regionData = store;
		synchronized (requestQueue) {
			requestQueue.add(request);
		}
		synchronized (lock) {
			if (920226503 * pendingCount == 0) {
				Tier.defaultSource.submit(new RequestWorker(), 5, (byte) 118);
			}

			pendingCount = -1243229464;
		}
	}

	/**
	 * Blocks the caller on lock until a worker calls notifyAll; an interrupt ends the wait
	 * silently. If the scaled check finds zero, the method returns at once.
	 */
	public static void waitForIdle() {
		synchronized (lock) {
			if (0 != -179093290 * pendingCount) {
				pendingCount = -1369303305;

				try {
					lock.wait();
				} catch (InterruptedException e) {
				}

			}
		}
	}

}
