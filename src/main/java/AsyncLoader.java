/*
 * Runs blocking network work and thread starts on one daemon worker thread, started by the
 * constructor, so callers never wait for them. Each request method builds a LinkedNode holding a
 * kind, an int argument and a payload, appends it to a FIFO list guarded by this object's monitor,
 * and returns it at once. The worker takes nodes from the head, does the work outside the lock,
 * stores the result in cachedValue, and sets state to 1, or to 2 on any failure. Callers poll the
 * node for that state, and a shutdown method stops and joins the worker. A static helper also pops
 * entries from a 128-slot ring shared under PrefsFlags.lock.
 */
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;

public class AsyncLoader implements Runnable {

   /**
    * First node the worker will take. It is null exactly when tail is null, which enqueue and the
    * worker both keep while holding this object's lock.
    */
   LinkedNode head;
   EventQueue owner;
   Thread workerThread;
   /**
    * The system event queue, or null if Toolkit threw while the constructor fetched it, as it can
    * without a display.
    */
   public EventQueue eventQueue;
   /**
    * Static, so each new instance overwrites both fields; "Unknown" and "1.1" remain only when
    * reading the system properties throws.
    */
   static String vendorName;
   static String javaVersion;
   /**
    * Set only under the lock by the shutdown methods. Once it is true the loop ends even if nodes
    * are still queued, and the loop never gives those nodes a state.
    */
   boolean closing;
   /**
    * Last queued node, kept so that appending does not walk the list.
    */
   LinkedNode tail;
   static final int STATE_COUNT = 3;
   static final int THREAD_PRIORITY = 1;
   static final int SLOT_COUNT = 49;
   public static final int QUEUE_LIMIT = 229;
   static final int MAX_QUEUE_SIZE = 2047;
   static final int POLL_INTERVAL = 23;
   static final int RETRY_LIMIT = 54;

   /**
    * Sets closing and wakes the worker under the lock, then waits for the worker to exit. A
    * request already in progress finishes first, so this can block as long as a socket connect or
    * a lookup. An interrupt ends the join early, and the worker may then still be running when
    * this returns.
    */
   final void shutdown() {
      synchronized(this) {
         this.closing = true;
         this.notifyAll();
      }

      try {
         this.workerThread.join();
      } catch (InterruptedException e) {
         ;
      }

   }

   /**
    * Same steps as shutdown; the argument is ignored and a runtime failure is rethrown through
    * SpriteLoader.wrapError.
    */
   final void shutdownChecked(int unused) {
      try {
         synchronized(this) {
            this.closing = true;
            this.notifyAll();
         }

         try {
            this.workerThread.join();
         } catch (InterruptedException e) {
            ;
         }

      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "dj.b(" + ')');
      }
   }

   /**
    * Worker loop. Under the lock it checks closing first, then waits while the list is empty,
    * testing both again after each wake or interrupt. It unlinks the head and clears tail when the
    * list empties, then releases the lock before the slow work, so callers of enqueue are never
    * held up by network calls.
    */
   @Override
   public final void run() {
      try {
         LinkedNode node;
         while (true) {
            synchronized(this) {
               if (this.closing) {
                  break;
               }

               if (this.head == null) {
                  try {
                     this.wait();
                  } catch (InterruptedException e) {
                     ;
                  }
                  continue;
               }

               node = this.head;
               this.head = (LinkedNode) this.head.next;
               if (this.head == null) {
                  this.tail = null;
               }
            }

            // request kinds: 1 socket, 2 thread, 3 reverse address lookup, 4 URL stream
            try {
               // enqueue stored the kind multiplied by one constant, and it is multiplied by
               // another here before the comparisons, so both constants must change together. A
               // kind that matches no branch still ends with state 1 and cachedValue untouched.
               int kind = -1718904627 * node.hashIndex;
               if (1 == kind) {
                  // Resolves the host and connects at once, using flags as the port; an unknown
                  // host or a refused connection lands in the catch and gives state 2.
                  node.cachedValue = new Socket(InetAddress.getByName((String)node.payload), node.flags);
               } else if (2 == kind) {
                  Thread thread = new Thread((Runnable)node.payload);
                  // Daemon, so these threads do not keep the JVM running.
                  thread.setDaemon(true);
                  thread.start();
                  // The priority is set only after start, so the thread runs briefly at the
                  // inherited priority. A value outside 1..10 makes setPriority throw, which
                  // leaves state 2 although the thread is already running.
                  thread.setPriority(node.flags);
                  node.cachedValue = thread;
               } else if (4 == kind) {
                  node.cachedValue = new DataInputStream(((URL)node.payload).openStream());
               } else if (3 == kind) {
                  node.cachedValue = InetAddress.getByName((node.flags >> 24 & 255) + "." + (node.flags >> 16 & 255) + "." + (node.flags >> 8 & 255) + "." + (node.flags & 255)).getHostName();
               }

               node.state = 1;
            } catch (ThreadDeath death) {
               throw death;
            } catch (Throwable e) {
               node.state = 2;
            }
         }

      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "dj.run(" + ')');
      }
   }

   /**
    * Builds the node before taking the lock, appends it at the tail, and wakes one waiter with
    * notify. That is enough while the worker is the only thread waiting here.
    * IllegalStateException is thrown only when the list is non-empty and guard is -120899234 or
    * more; every caller shown passes a smaller value. The returned node is shared with the worker,
    * which later writes its state and cachedValue.
    */
   final LinkedNode enqueue(int kind, int flags, int unused, Object payload, int guard) {
      try {
         LinkedNode node = new LinkedNode();
         node.hashIndex = 833491973 * kind;
         node.flags = flags;
         node.payload = payload;
         synchronized(this) {
            if (this.tail != null) {
               if (guard >= -120899234) {
                  throw new IllegalStateException();
               }

               this.tail.next = node;
               this.tail = node;
            } else {
               this.head = node;
               this.tail = node;
            }

            this.notify();
            return node;
         }
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "dj.k(" + ')');
      }
   }

   /**
    * Queues kind 1, so the worker connects a Socket to host using flags as the port, and
    * cachedValue becomes that socket.
    */
   public final LinkedNode requestHostLookup(String host, int flags, int unused) {
      try {
         return this.enqueue(1, flags, 0, host, -1678279348);
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "dj.c(" + ')');
      }
   }

   /**
    * Queues kind 2: the worker starts task on a new daemon thread at priority flags and stores the
    * Thread in cachedValue.
    */
   public final LinkedNode requestThread(Runnable task, int flags, byte unused) {
      try {
         return this.enqueue(2, flags, 0, task, -493530712);
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "dj.w(" + ')');
      }
   }

   // Starts a thread for the task, as requestThread does, under the name other callers use.
   public final LinkedNode submit(Runnable task, int priority, int unused) {
      return this.requestThread(task, priority, (byte) 0);
   }

   public final LinkedNode startThread(Runnable task, int priority, int unused) {
      return this.requestThread(task, priority, (byte) 0);
   }

   public final LinkedNode start(Runnable task, int priority, byte unused) {
      return this.requestThread(task, priority, unused);
   }

   // Opens a socket to host on port, as requestHostLookup does.
   public final LinkedNode openSocket(String host, int port, int unused) {
      return this.requestHostLookup(host, port, unused);
   }

   /**
    * Queues kind 3 with no payload. address packs the four IPv4 bytes, highest first, and
    * cachedValue becomes the host name string.
    */
   public final LinkedNode requestAddressLookup(int address, int unused) {
      try {
         return this.enqueue(3, address, 0, null, -335962239);
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "dj.l(" + ')');
      }
   }

   /**
    * Queues kind 4; cachedValue becomes a DataInputStream over url.openStream(), and the caller
    * reads from it.
    */
   public final LinkedNode requestStream(URL url, int unused) {
      try {
         return this.enqueue(4, 0, 0, url, -2041947250);
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "dj.n(" + ')');
      }
   }

   public final EventQueue getOwner(int unused) {
      try {
         return this.owner;
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "dj.d(" + ')');
      }
   }

   /**
    * Same append and notify as enqueue, without the guard check or the wrapError rethrow; the
    * third argument is ignored.
    */
   final LinkedNode enqueueAlt(int kind, int flags, int unused, Object payload) {
      LinkedNode node = new LinkedNode();
      node.hashIndex = 833491973 * kind;
      node.flags = flags;
      node.payload = payload;
      synchronized(this) {
         if (this.tail != null) {
            this.tail.next = node;
            this.tail = node;
         } else {
            this.head = node;
            this.tail = node;
         }

         this.notify();
         return node;
      }
   }

   /**
    * Same loop as run. If called on another thread it competes with the worker for nodes, but each
    * node is still taken by one thread only, because unlinking happens under the lock. It returns
    * only after a shutdown method sets closing.
    */
   public final void processRequests() {
      LinkedNode node;
      while (true) {
         synchronized(this) {
            if (this.closing) {
               break;
            }

            if (this.head == null) {
               try {
                  this.wait();
               } catch (InterruptedException e) {
                  ;
               }
               continue;
            }

            node = this.head;
            this.head = (LinkedNode) this.head.next;
            if (this.head == null) {
               this.tail = null;
            }
         }

         try {
            int kind = -1718904627 * node.hashIndex;
            if (1 == kind) {
               node.cachedValue = new Socket(InetAddress.getByName((String)node.payload), node.flags);
            } else if (2 == kind) {
               Thread thread = new Thread((Runnable)node.payload);
               thread.setDaemon(true);
               thread.start();
               thread.setPriority(node.flags);
               node.cachedValue = thread;
            } else if (4 == kind) {
               node.cachedValue = new DataInputStream(((URL)node.payload).openStream());
            } else if (3 == kind) {
               node.cachedValue = InetAddress.getByName((node.flags >> 24 & 255) + "." + (node.flags >> 16 & 255) + "." + (node.flags >> 8 & 255) + "." + (node.flags & 255)).getHostName();
            }

            node.state = 1;
         } catch (ThreadDeath death) {
            throw death;
         } catch (Throwable e) {
            node.state = 2;
         }
      }

   }

   /**
    * Same loop as run and processRequests, with the same behaviour.
    */
   public final void processRequestsAlt() {
      LinkedNode node;
      while (true) {
         synchronized(this) {
            if (this.closing) {
               break;
            }

            if (this.head == null) {
               try {
                  this.wait();
               } catch (InterruptedException e) {
                  ;
               }
               continue;
            }

            node = this.head;
            this.head = (LinkedNode) this.head.next;
            if (this.head == null) {
               this.tail = null;
            }
         }

         try {
            int kind = -1718904627 * node.hashIndex;
            if (1 == kind) {
               node.cachedValue = new Socket(InetAddress.getByName((String)node.payload), node.flags);
            } else if (2 == kind) {
               Thread thread = new Thread((Runnable)node.payload);
               thread.setDaemon(true);
               thread.start();
               thread.setPriority(node.flags);
               node.cachedValue = thread;
            } else if (4 == kind) {
               node.cachedValue = new DataInputStream(((URL)node.payload).openStream());
            } else if (3 == kind) {
               node.cachedValue = InetAddress.getByName((node.flags >> 24 & 255) + "." + (node.flags >> 16 & 255) + "." + (node.flags >> 8 & 255) + "." + (node.flags & 255)).getHostName();
            }

            node.state = 1;
         } catch (ThreadDeath death) {
            throw death;
         } catch (Throwable e) {
            node.state = 2;
         }
      }

   }

   /**
    * Same loop again; it returns only once closing is set.
    */
   public final void processRequestsOther() {
      LinkedNode node;
      while (true) {
         synchronized(this) {
            if (this.closing) {
               break;
            }

            if (this.head == null) {
               try {
                  this.wait();
               } catch (InterruptedException e) {
                  ;
               }
               continue;
            }

            node = this.head;
            this.head = (LinkedNode) this.head.next;
            if (this.head == null) {
               this.tail = null;
            }
         }

         try {
            int kind = -1718904627 * node.hashIndex;
            if (1 == kind) {
               node.cachedValue = new Socket(InetAddress.getByName((String)node.payload), node.flags);
            } else if (2 == kind) {
               Thread thread = new Thread((Runnable)node.payload);
               thread.setDaemon(true);
               thread.start();
               thread.setPriority(node.flags);
               node.cachedValue = thread;
            } else if (4 == kind) {
               node.cachedValue = new DataInputStream(((URL)node.payload).openStream());
            } else if (3 == kind) {
               node.cachedValue = InetAddress.getByName((node.flags >> 24 & 255) + "." + (node.flags >> 16 & 255) + "." + (node.flags >> 8 & 255) + "." + (node.flags & 255)).getHostName();
            }

            node.state = 1;
         } catch (ThreadDeath death) {
            throw death;
         } catch (Throwable e) {
            node.state = 2;
         }
      }

   }

   /**
    * Same as shutdown, without the wrapError rethrow.
    */
   final void shutdownAlt() {
      synchronized(this) {
         this.closing = true;
         this.notifyAll();
      }

      try {
         this.workerThread.join();
      } catch (InterruptedException e) {
         ;
      }

   }

   /**
    * Identical to enqueueAlt.
    */
   final LinkedNode enqueueOther(int kind, int flags, int unused, Object payload) {
      LinkedNode node = new LinkedNode();
      node.hashIndex = 833491973 * kind;
      node.flags = flags;
      node.payload = payload;
      synchronized(this) {
         if (this.tail != null) {
            this.tail.next = node;
            this.tail = node;
         } else {
            this.head = node;
            this.tail = node;
         }

         this.notify();
         return node;
      }
   }

   /**
    * Queues kind 1 like requestHostLookup: a socket connection that uses flags as the port.
    */
   public final LinkedNode requestHostName(String host, int flags) {
      return this.enqueue(1, flags, 0, host, -202826144);
   }

   final void shutdownOther() {
      synchronized(this) {
         this.closing = true;
         this.notifyAll();
      }

      try {
         this.workerThread.join();
      } catch (InterruptedException e) {
         ;
      }

   }

   /**
    * Identical to enqueueAlt.
    */
   final LinkedNode enqueueThird(int kind, int flags, int unused, Object payload) {
      LinkedNode node = new LinkedNode();
      node.hashIndex = 833491973 * kind;
      node.flags = flags;
      node.payload = payload;
      synchronized(this) {
         if (this.tail != null) {
            this.tail.next = node;
            this.tail = node;
         } else {
            this.head = node;
            this.tail = node;
         }

         this.notify();
         return node;
      }
   }

   public final LinkedNode requestHostNameAlt(String host, int flags) {
      return this.enqueue(1, flags, 0, host, -1216923517);
   }

   public final EventQueue getOwnerAlt() {
      return this.owner;
   }

   /**
    * Kind 2, as in requestThread.
    */
   public final LinkedNode requestThreadAlt(Runnable task, int flags) {
      return this.enqueue(2, flags, 0, task, -2033849215);
   }

   /**
    * Kind 3, as in requestAddressLookup; address is the packed IPv4 value.
    */
   public final LinkedNode requestAddressLookupAlt(int address) {
      return this.enqueue(3, address, 0, null, -1461830761);
   }

   public final EventQueue getOwnerOther() {
      return this.owner;
   }

   /**
    * The defaults are set before the system properties are read, so a SecurityException keeps
    * them. If only the second lookup throws, vendorName is updated while javaVersion keeps "1.1".
    * The worker starts last, at priority 10 and as a daemon, so every field it reads is already
    * set.
    */
   AsyncLoader() {
      try {
         this.head = null;
         this.tail = null;
         this.closing = false;
         vendorName = "Unknown";
         javaVersion = "1.1";

         try {
            vendorName = System.getProperty("java.vendor");
            javaVersion = System.getProperty("java.version");
         } catch (Exception e) {
            ;
         }

         try {
            this.eventQueue = Toolkit.getDefaultToolkit().getSystemEventQueue();
         } catch (Throwable e) {
            ;
         }

         this.closing = false;
         this.workerThread = new Thread(this);
         this.workerThread.setPriority(10);
         this.workerThread.setDaemon(true);
         this.workerThread.start();
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "dj.<init>(" + ')');
      }
   }

   /**
    * Pops one entry from a 128-slot ring. Its read and write indexes live in KeyMap and its arrays
    * in PrefsFlags, all guarded by PrefsFlags.lock. Equal indexes mean the ring is empty: the
    * method then returns false when guard is 75 and throws otherwise. Else it copies the int and
    * the char at the read index into ClientUtil.cachedVersion and BuildType.charSeparator and
    * returns true.
    */
   public static final boolean advanceSlot(byte guard) {
      try {
         synchronized(PrefsFlags.lock) {
            if (KeyMap.head * -1955530573 == -1530747793 * KeyMap.tail) {
               if (guard != 75) {
                  throw new IllegalStateException();
               } else {
                  return false;
               }
            } else {
               // The indexes and cachedVersion are stored multiplied by constants, and each read
               // here multiplies by its paired constant, so keep the pairs together.
               ClientUtil.cachedVersion = 646329091 * PrefsFlags.intBuffer[-1955530573 * KeyMap.head];
               BuildType.charSeparator = PrefsFlags.charBuffer[KeyMap.head * -1955530573];
               // Advances with wrap, (1 + index) & 127, so index 127 goes to 0 and the ring has
               // 128 slots.
               KeyMap.head = -2003667333 * (1 + -1955530573 * KeyMap.head & 127);
               return true;
            }
         }
      } catch (RuntimeException e) {
         throw SpriteLoader.wrapError(e, "dj.j(" + ')');
      }
   }

   /**
    * The native audio driver that the host page may attach to this runner; null when none was
    * attached, and ChannelHandle then fails so that AudioMixer tries its next device.
    */
   ComponentController activeCache;

   public final ComponentController getCacheAt(int unused) {
      return this.activeCache;
   }
}
