/*
 * Runs blocking socket, thread, reverse-DNS and URL requests on one background thread so callers
 * can poll for results. Each request is a Cache node appended to a singly linked queue under this
 * object's monitor; the worker thread started by the constructor takes nodes from the head in
 * run() and performs them by kind. A kind of 1 opens a Socket to a host and port, 2 starts a
 * daemon thread, 3 resolves a packed IPv4 address to a host name, and 4 opens a URL stream. The
 * outcome goes into the node's result and status fields (1 done, 2 failed). The stop methods set
 * stopped and join the worker.
 */
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;

/**
 * The many public request methods are thin wrappers over the three enqueue methods and differ only
 * in the kind code and argument they pass.
 */
public class NetworkWorker implements Runnable {

	Thread worker;

	/**
	 * queueHead and queueTail are either both null or both set, and are only read or changed while
	 * holding this object's lock.
	 */
	Cache queueHead;
	Cache queueTail;

	/**
	 * Checked by the worker before it looks at the queue, so once set, requests still queued are
	 * never performed and keep their initial status.
	 */
	boolean stopped;
	static UrlStreamReader sharedInstance;
	static String javaVersion;
	EventQueue eventQueue;
	public static String javaVendor;
	ComponentController activeCache;

	/**
	 * These codes must match the kind branches in run(), which compares against 1 and 2 directly.
	 */
	static final int TYPE_SOCKET = 1;
	static final int TYPE_THREAD = 2;

	public static final int KEY_WIDTH = 240;
	public static final int SLOT_COUNT = 41;
	public static final int LEVEL_CAP = 99;

	/**
	 * value is the port for the socket; the byte argument a is not used.
	 */
	public final Cache requestHostNamed(String host, int value, byte a) {
		try {
			return enqueueRequest(TYPE_SOCKET, value, 0, host, (byte) 6);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dz.w(").append(')').toString());
		}
	}

	public final Cache requestHostLookup(String host, int value) {
		return enqueueRequest(TYPE_SOCKET, value, 0, host, (byte) 112);
	}

	/**
	 * priority is passed to Thread.setPriority once the new thread has started.
	 */
	public final Cache postRunnable(Runnable task, int priority) {
		return enqueueRequest(TYPE_THREAD, priority, 0, task, (byte) 83);
	}

	public final Cache requestHostName(String host, int value) {
		return enqueueRequest(TYPE_SOCKET, value, 0, host, (byte) 92);
	}

	public final Cache scheduleRunnable(Runnable job, int priority) {
		return enqueueRequest(TYPE_THREAD, priority, 0, job, (byte) 122);
	}

	public final Cache submitTask(Runnable task, int priority) {
		return enqueueRequest(TYPE_THREAD, priority, 0, task, (byte) 62);
	}

	public final Cache submitTaskWithPriority(Runnable task, int priority,
			int a) {
		try {
			return enqueueRequest(TYPE_THREAD, priority, 0, task, (byte) 98);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dz.m(").append(')').toString());
		}
	}

	/**
	 * index is not used; the same activeCache field is returned.
	 */
	public final ComponentController getCacheAt(int index) {
		try {
			return activeCache;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dz.o(").append(')').toString());
		}
	}

	/**
	 * stopped is set under the lock so the worker sees it, notifyAll wakes it if it is waiting,
	 * and join blocks until run() returns; an interrupt while joining is ignored and the method
	 * returns early.
	 */
	final void terminate() {
		synchronized (this) {
			stopped = true;
			this.notifyAll();
		}
		try {
			worker.join();
		} catch (InterruptedException interruptedexception) {
			/* empty */
		}
	}

	/**
	 * kind is stored through a multiplier and run() applies its own multiplier before dispatching,
	 * so the two constants must change together.
	 */
	final Cache enqueueRequest(int kind, int value, int a, Object payload,
			byte b) {
		try {
			Cache request = new Cache();
			request.kind = kind * -537797685;
			request.value = value;
			request.payload = payload;
			synchronized (this) {
				if (queueTail != null) {
					// This check runs only when the queue is non-empty; every caller in this class
					// passes a positive byte, so it does not throw for them.
					if (b <= 0) {
						throw new IllegalStateException();
					}
					queueTail.next = request;
					queueTail = request;
				} else
					queueHead = queueTail = request;
				// Wakes a thread blocked in wait() inside the queue loop so the new request is
				// picked up.
				this.notify();
			}
			return request;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dz.e(").append(')').toString());
		}
	}

	public final Cache requestHostAddress(int value, byte a) {
		try {
			return enqueueRequest(3, value, 0, null, (byte) 85);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dz.u(").append(')').toString());
		}
	}

	public final Cache requestAddressSlot(int value) {
		return enqueueRequest(3, value, 0, null, (byte) 95);
	}

	public final Cache requestAddress(int value) {
		return enqueueRequest(3, value, 0, null, (byte) 52);
	}

	public final Cache requestAddressKey(int value) {
		return enqueueRequest(3, value, 0, null, (byte) 99);
	}

	public final Cache requestAddressPriority(int value) {
		return enqueueRequest(3, value, 0, null, (byte) 123);
	}

	public final Cache requestAddressCode(int value) {
		return enqueueRequest(3, value, 0, null, (byte) 85);
	}

	/**
	 * The URL is the only input; priority is not stored, and value is set to 0.
	 */
	public final Cache requestUrlWithPriority(URL url, int priority) {
		try {
			return enqueueRequest(4, 0, 0, url, (byte) 18);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dz.j(").append(')').toString());
		}
	}

	public final Cache requestStream(URL url) {
		return enqueueRequest(4, 0, 0, url, (byte) 93);
	}

	public final Cache requestUrlAsync(URL url) {
		return enqueueRequest(4, 0, 0, url, (byte) 29);
	}

	public final Cache requestUrl(URL url) {
		return enqueueRequest(4, 0, 0, url, (byte) 20);
	}

	final void closeWorker() {
		synchronized (this) {
			stopped = true;
			this.notifyAll();
		}
		try {
			worker.join();
		} catch (InterruptedException interruptedexception) {
			/* empty */
		}
	}

	final void interruptWorker() {
		synchronized (this) {
			stopped = true;
			this.notifyAll();
		}
		try {
			worker.join();
		} catch (InterruptedException interruptedexception) {
			/* empty */
		}
	}

	public final ComponentController getLoadedCache() {
		return activeCache;
	}

	final void awaitShutdown() {
		synchronized (this) {
			stopped = true;
			this.notifyAll();
		}
		try {
			worker.join();
		} catch (InterruptedException interruptedexception) {
			/* empty */
		}
	}

	public final ComponentController getActiveCache() {
		return activeCache;
	}

	final void stopWorker(int a) {
		try {
			synchronized (this) {
				stopped = true;
				this.notifyAll();
			}
			try {
				worker.join();
			} catch (InterruptedException interruptedexception) {
				/* empty */
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dz.k(").append(')').toString());
		}
	}

	public final ComponentController getSessionCache() {
		return activeCache;
	}

	public final ComponentController getCurrentCache() {
		return activeCache;
	}

	/**
	 * Same queueing as enqueueRequest but without the byte check, so it never throws
	 * IllegalStateException.
	 */
	final Cache enqueueUnlocked(int kind, int value, int a, Object payload) {
		Cache request = new Cache();
		request.kind = kind * -537797685;
		request.value = value;
		request.payload = payload;
		synchronized (this) {
			if (queueTail != null) {
				queueTail.next = request;
				queueTail = request;
			} else
				queueHead = queueTail = request;
			this.notify();
		}
		return request;
	}

	final void shutdownNow() {
		synchronized (this) {
			stopped = true;
			this.notifyAll();
		}
		try {
			worker.join();
		} catch (InterruptedException interruptedexception) {
			/* empty */
		}
	}

	/**
	 * Identical in effect to enqueueUnlocked; priority goes into the request's value field.
	 */
	final Cache enqueueLocked(int kind, int priority, int a, Object payload) {
		Cache request = new Cache();
		request.kind = kind * -537797685;
		request.value = priority;
		request.payload = payload;
		synchronized (this) {
			if (queueTail != null) {
				queueTail.next = request;
				queueTail = request;
			} else
				queueHead = queueTail = request;
			this.notify();
		}
		return request;
	}

	@Override
	public final void run() {
		try {
			for (;;) {
				Cache request;
				// The lock is held only while taking a node, so slow network work below does not
				// block callers that are enqueueing.
				synchronized (this) {
					for (;;) {
						if (stopped)
							return;
						if (null != queueHead) {
							request = queueHead;
							queueHead = queueHead.next;
							if (null == queueHead)
								queueTail = null;
							break;
						}
						// wait() releases the monitor until notify; an interrupt is ignored and
						// the loop checks stopped and the queue again.
						try {
							this.wait();
						} catch (InterruptedException interruptedexception) {
							/* empty */
						}
					}
				}
				try {
					// An unrecognised kind assigns no result yet still marks the request done with
					// status 1.
					int kind = request.kind * -505351709;
					if (kind == 1)
						request.result = new Socket(
								InetAddress.getByName((String) request.payload),
								request.value);
					else if (kind == TYPE_THREAD) {
						// Daemon threads do not keep the JVM alive, and the priority is applied
						// after start, so a priority outside Thread's allowed range throws after
						// the thread is already running and the request gets status 2.
						Thread thread = new Thread((Runnable) request.payload);
						thread.setDaemon(true);
						thread.start();
						thread.setPriority(request.value);
						request.result = thread;
					} else if (4 == kind)
						request.result = new DataInputStream(
								((URL) request.payload).openStream());
					else if (kind == 3)
						request.result = InetAddress.getByName(
								(request.value >> 24 & 0xff) + "."
										+ (request.value >> 16 & 0xff) + "."
										+ (request.value >> 8 & 0xff) + "."
										+ (request.value >> 0 & 0xff)).getHostName();
					// Reached only if the branch above completed, so status 1 means result holds
					// the socket, thread, stream or host name.
					request.status = 1;
				} catch (ThreadDeath threaddeath) {
					throw threaddeath;
				} catch (Throwable throwable) {
					request.status = 2;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dz.run(").append(')').toString());
		}
	}

	/**
	 * Same consume loop as run() without the error wrapping; calling it from another thread adds a
	 * second consumer on the same queue.
	 */
	public final void runQueueLoop() {
		for (;;) {
			Cache request;
			synchronized (this) {
				for (;;) {
					if (stopped)
						return;
					if (null != queueHead) {
						request = queueHead;
						queueHead = queueHead.next;
						if (null == queueHead)
							queueTail = null;
						break;
					}
					try {
						this.wait();
					} catch (InterruptedException interruptedexception) {
						/* empty */
					}
				}
			}
			try {
				int kind = request.kind * -505351709;
				if (kind == 1)
					request.result = new Socket(
							InetAddress.getByName((String) request.payload),
							request.value);
				else if (kind == TYPE_THREAD) {
					Thread thread = new Thread((Runnable) request.payload);
					thread.setDaemon(true);
					thread.start();
					thread.setPriority(request.value);
					request.result = thread;
				} else if (4 == kind)
					request.result = new DataInputStream(
							((URL) request.payload).openStream());
				else if (kind == 3)
					request.result = InetAddress.getByName(
							(request.value >> 24 & 0xff) + "."
									+ (request.value >> 16 & 0xff) + "."
									+ (request.value >> 8 & 0xff) + "."
									+ (request.value >> 0 & 0xff)).getHostName();
				request.status = 1;
			} catch (ThreadDeath threaddeath) {
				throw threaddeath;
			} catch (Throwable throwable) {
				request.status = 2;
			}
		}
	}

	/**
	 * A third copy of the consume loop; it returns only when stopped is set.
	 */
	public final void drainQueue() {
		for (;;) {
			Cache request;
			synchronized (this) {
				for (;;) {
					if (stopped)
						return;
					if (null != queueHead) {
						request = queueHead;
						queueHead = queueHead.next;
						if (null == queueHead)
							queueTail = null;
						break;
					}
					try {
						this.wait();
					} catch (InterruptedException interruptedexception) {
						/* empty */
					}
				}
			}
			try {
				int kind = request.kind * -505351709;
				if (kind == 1)
					request.result = new Socket(
							InetAddress.getByName((String) request.payload),
							request.value);
				else if (kind == TYPE_THREAD) {
					Thread thread = new Thread((Runnable) request.payload);
					thread.setDaemon(true);
					thread.start();
					thread.setPriority(request.value);
					request.result = thread;
				} else if (4 == kind)
					request.result = new DataInputStream(
							((URL) request.payload).openStream());
				else if (kind == 3)
					request.result = InetAddress.getByName(
							(request.value >> 24 & 0xff) + "."
									+ (request.value >> 16 & 0xff) + "."
									+ (request.value >> 8 & 0xff) + "."
									+ (request.value >> 0 & 0xff)).getHostName();
				request.status = 1;
			} catch (ThreadDeath threaddeath) {
				throw threaddeath;
			} catch (Throwable throwable) {
				request.status = 2;
			}
		}
	}

	/**
	 * The fallback vendor and version strings stay in place if reading the system properties
	 * throws. These are static fields, so each new instance overwrites them.
	 */
	NetworkWorker() {
		try {
			queueHead = null;
			queueTail = null;
			stopped = false;
			javaVendor = "Unknown";
			javaVersion = "1.1";
			try {
				javaVendor = System.getProperty("java.vendor");
				javaVersion = System.getProperty("java.version");
			} catch (Exception exception) {
				/* empty */
			}
			try {
				// eventQueue stays null if the toolkit cannot be reached, for example with no
				// display.
				eventQueue = Toolkit.getDefaultToolkit().getSystemEventQueue();
			} catch (Throwable throwable) {
				/* empty */
			}
			stopped = false;
			worker = new Thread(this);
			// The worker starts inside the constructor at the highest thread priority, so requests
			// can be queued as soon as construction returns.
			worker.setPriority(10);
			worker.setDaemon(true);
			worker.start();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dz.<init>(").append(')').toString());
		}
	}

	/**
	 * A new array is built on each call, so callers may modify it; the short argument is not used.
	 */
	public static PriorityLevel[] getKinds(short a) {
		try {
			return (new PriorityLevel[] { PriorityLevel.FAILED, PriorityLevel.UNSET, PriorityLevel.IDLE,
					PriorityLevel.STOPPED, PriorityLevel.RUNNING });
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dz.e(").append(')').toString());
		}
	}
}
