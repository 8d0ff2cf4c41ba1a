/**
 * Moves store writes and reads off the caller's thread. Callers queue write or read requests on
 * requestQueue and make sure a worker thread is running. The worker loop (run, or any of its
 * copies) takes the head request, writes or reads its store, and moves finished reads to
 * responseQueue. A drain method called elsewhere then hands each finished read to its callback.
 * workerCount sets how long the worker lives: each start or handled request resets it, each idle
 * 100 ms poll lowers it, and once it tests at 1 or below the worker zeroes it, wakes awaitIdle
 * waiters and returns.
 */
public class OnDemandWorker implements Runnable {
   static Object workerLock;
   /**
    * Its monitor guards both queues. Every peek, scan, unlink and addLast on either queue, and
    * every removeFirst from responseQueue, holds this lock.
    */
   static RequestQueue2 requestQueue = new RequestQueue2();
   /**
    * Always read or written under workerLock, and always multiplied by a constant before it is
    * tested. A test value of zero means no worker is running.
    */
   static int workerCount = 0;
   /**
    * Holds read requests whose data has been filled in by the worker. They wait here until a drain
    * method passes them to their callbacks.
    */
   static RequestQueue2 responseQueue = new RequestQueue2();
   public static final int SIZE_A = 13;
   public static final int SIZE_B = 56;
   static int pendingCount;

   /**
    * Reads a file at once, without waiting for the worker. A queued write for the same key and
    * store may not have reached the store yet, so its bytes are returned first. Otherwise the
    * store is read directly. The callback gets true here, while the response drains pass false.
    */
   static void deliverResource(int fileId, IndexFileStore fileStore, Callback callback) {
      byte[] data = null;

      synchronized(requestQueue) {
         for(OnDemandRequest request = (OnDemandRequest)requestQueue.peekFirst(); request != null; request = (OnDemandRequest)requestQueue.peekNext()) {
            // Only requests that pass the write-type test count, so a pending read for the same
            // file is skipped.
            if(request.key == (long)fileId && request.store == fileStore && 0 == request.type * -1399321973) {
               data = request.data;
               break;
            }
         }
      }

      if(null != data) {
         callback.onResourceLoaded(fileStore, fileId, data, true, (byte)-40);
      } else {
         // Only reached when no matching write is queued, so the store is assumed to hold the
         // latest bytes.
         data = fileStore.read(fileId, (byte)-66);
         callback.onResourceLoaded(fileStore, fileId, data, true, (byte)36);
      }

   }

   /**
    * Runs the same loop as run, without its outer RuntimeException wrapper.
    */
   public void processQueue() {
      try {
         while(true) {
            OnDemandRequest request;
            synchronized(requestQueue) {
               request = (OnDemandRequest)requestQueue.peekFirst();
            }

            if(request != null) {
               // type 0 writes the data to the store, type 1 reads it and queues a response
               if(0 == request.type * -1399321973) {
                  // The write finishes before the request is unlinked. deliverResource can
                  // therefore still find these bytes in the queue while the store write is in
                  // progress.
                  request.store.write((int)request.key, request.data, request.data.length, (byte)0);
                  synchronized(requestQueue) {
                     request.unlink();
                  }
               } else if(-1399321973 * request.type == 1) {
                  // The read happens without the queue lock, so callers can keep queueing requests
                  // while the store is busy.
                  request.data = request.store.read((int)request.key, (byte)-86);
                  synchronized(requestQueue) {
                     responseQueue.addLast(request);
                  }
               }

               synchronized(workerLock) {
                  // Checked after every handled request as well as after idle sleeps, so an
                  // awaitIdle call can end the worker between two requests.
                  if(workerCount * 982278639 <= 1) {
                     workerCount = 0;
                     workerLock.notifyAll();
                     return;
                  }

                  // Handling a request resets the countdown to its full value and loops again at
                  // once without sleeping. A busy queue keeps the worker alive.
                  workerCount = 848010024;
                  continue;
               }
            }

            // The queue was empty, so the worker waits 100 ms before looking again.
            ImageCache.sleep(100L);
            synchronized(workerLock) {
               if(workerCount * 982278639 <= 1) {
                  workerCount = 0;
                  workerLock.notifyAll();
                  return;
               }

               // Each empty poll lowers the count by a fixed step. After enough empty polls in a
               // row, the test above passes and the worker exits.
               workerCount -= 44363023;
            }
         }
      } catch (Exception e) {
         // Any exception from a store or the queue ends the loop. It is reported with a null
         // message.
         Checksum.reportError((String)null, e, 2039295219);
      }
   }

   /**
    * Identical loop to processQueue; only the byte passed to read and the report code differ.
    */
   public void serviceQueue() {
      try {
         while(true) {
            OnDemandRequest request;
            synchronized(requestQueue) {
               request = (OnDemandRequest)requestQueue.peekFirst();
            }

            if(request != null) {
               if(0 == request.type * -1399321973) {
                  request.store.write((int)request.key, request.data, request.data.length, (byte)0);
                  synchronized(requestQueue) {
                     request.unlink();
                  }
               } else if(-1399321973 * request.type == 1) {
                  request.data = request.store.read((int)request.key, (byte)-57);
                  synchronized(requestQueue) {
                     responseQueue.addLast(request);
                  }
               }

               synchronized(workerLock) {
                  if(workerCount * 982278639 <= 1) {
                     workerCount = 0;
                     workerLock.notifyAll();
                     return;
                  }

                  workerCount = 848010024;
                  continue;
               }
            }

            ImageCache.sleep(100L);
            synchronized(workerLock) {
               if(workerCount * 982278639 <= 1) {
                  workerCount = 0;
                  workerLock.notifyAll();
                  return;
               }

               workerCount -= 44363023;
            }
         }
      } catch (Exception e) {
         Checksum.reportError((String)null, e, 1639477941);
      }
   }

   /**
    * Empties responseQueue and calls each request's callback with the data the worker read. Only
    * the removal holds the lock, so a slow callback does not block the worker or new requests.
    */
   public static void flushResponses() {
      while(true) {
         OnDemandRequest request;
         synchronized(requestQueue) {
            request = (OnDemandRequest)responseQueue.removeFirst();
         }

         // An empty response queue gives null here and ends the drain.
         if(null == request) {
            return;
         }

         request.callback.onResourceLoaded(request.store, (int)request.key, request.data, false, (byte)-121);
      }
   }

   /**
    * Same worker loop again, with its own read byte and report code.
    */
   public void pollQueue() {
      try {
         while(true) {
            OnDemandRequest request;
            synchronized(requestQueue) {
               request = (OnDemandRequest)requestQueue.peekFirst();
            }

            if(request != null) {
               if(0 == request.type * -1399321973) {
                  request.store.write((int)request.key, request.data, request.data.length, (byte)0);
                  synchronized(requestQueue) {
                     request.unlink();
                  }
               } else if(-1399321973 * request.type == 1) {
                  request.data = request.store.read((int)request.key, (byte)-128);
                  synchronized(requestQueue) {
                     responseQueue.addLast(request);
                  }
               }

               synchronized(workerLock) {
                  if(workerCount * 982278639 <= 1) {
                     workerCount = 0;
                     workerLock.notifyAll();
                     return;
                  }

                  workerCount = 848010024;
                  continue;
               }
            }

            ImageCache.sleep(100L);
            synchronized(workerLock) {
               if(workerCount * 982278639 <= 1) {
                  workerCount = 0;
                  workerLock.notifyAll();
                  return;
               }

               workerCount -= 44363023;
            }
         }
      } catch (Exception e) {
         Checksum.reportError((String)null, e, 1989664579);
      }
   }

   /**
    * Queues a write of the whole data array to fileId in fileStore and then wakes the worker. The
    * write happens later, on the worker thread.
    */
   static void queueWrite(int fileId, byte[] data, IndexFileStore fileStore) {
      OnDemandRequest request = new OnDemandRequest();
      request.type = 0;
      request.key = (long) fileId;
      request.data = data;
      request.store = fileStore;
      synchronized(requestQueue) {
         requestQueue.addLast(request);
      }

      // Called after the lock is released, so waking the worker never happens while requestQueue
      // is held.
      Model.wakeWorker(2144415707);
   }

   /**
    * Same as queueWrite apart from the value passed to wakeWorker.
    */
   static void queueWriteAlt(int fileId, byte[] data, IndexFileStore fileStore) {
      OnDemandRequest request = new OnDemandRequest();
      request.type = 0;
      request.key = (long) fileId;
      request.data = data;
      request.store = fileStore;
      synchronized(requestQueue) {
         requestQueue.addLast(request);
      }

      Model.wakeWorker(1646434344);
   }

   /**
    * Queues a read of fileId. It carries a callback and no data; the worker fills in data and
    * passes the request to responseQueue.
    */
   static void queueRead(int fileId, IndexFileStore fileStore, Callback callback) {
      OnDemandRequest request = new OnDemandRequest();
      // Not zero, so the write-type test fails. The worker then routes the request by its second
      // type test.
      request.type = 1899531555;
      request.key = (long) fileId;
      request.store = fileStore;
      request.callback = callback;
      synchronized(requestQueue) {
         requestQueue.addLast(request);
      }

      Model.wakeWorker(1652969618);
   }

   /**
    * Same as queueRead apart from the value passed to wakeWorker.
    */
   static void queueReadAlt(int fileId, IndexFileStore fileStore, Callback callback) {
      OnDemandRequest request = new OnDemandRequest();
      request.type = 1899531555;
      request.key = (long) fileId;
      request.store = fileStore;
      request.callback = callback;
      synchronized(requestQueue) {
         requestQueue.addLast(request);
      }

      Model.wakeWorker(925764158);
   }

   /**
    * Starts a worker only when the count tests zero. That is the state the worker leaves on exit,
    * and the state before any start.
    */
   static void ensureWorkerStarted() {
      synchronized(workerLock) {
         if(0 == workerCount * 982278639) {
            ModelBuilder.textureSource.startThread(new OnDemandWorker(), 5, (byte)-34);
         }

         // Set even when a worker is already running, which restarts that worker's idle countdown.
         workerCount = 848010024;
      }
   }

   /**
    * Same lookup as deliverResource, differing only in the bytes passed through.
    */
   static void deliverResourceAlt(int fileId, IndexFileStore fileStore, Callback callback) {
      byte[] data = null;

      synchronized(requestQueue) {
         for(OnDemandRequest request = (OnDemandRequest)requestQueue.peekFirst(); request != null; request = (OnDemandRequest)requestQueue.peekNext()) {
            if(request.key == (long)fileId && request.store == fileStore && 0 == request.type * -1399321973) {
               data = request.data;
               break;
            }
         }
      }

      if(null != data) {
         callback.onResourceLoaded(fileStore, fileId, data, true, (byte)-23);
      } else {
         data = fileStore.read(fileId, (byte)-83);
         callback.onResourceLoaded(fileStore, fileId, data, true, (byte)-4);
      }

   }

   /**
    * Same drain as flushResponses, with a different byte passed to the callback.
    */
   public static void drainRequests() {
      while(true) {
         OnDemandRequest request;
         synchronized(requestQueue) {
            request = (OnDemandRequest)responseQueue.removeFirst();
         }

         if(null == request) {
            return;
         }

         request.callback.onResourceLoaded(request.store, (int)request.key, request.data, false, (byte)65);
      }
   }

   /**
    * The thread entry point. The inner catch already handles every Exception from the loop. The
    * outer catch only sees a RuntimeException thrown while reporting, and rethrows it wrapped with
    * a method tag.
    */
   @Override
   public void run() {
      try {
         try {
            while(true) {
               OnDemandRequest request;
               synchronized(requestQueue) {
                  request = (OnDemandRequest)requestQueue.peekFirst();
               }

               if(request != null) {
                  if(0 == request.type * -1399321973) {
                     request.store.write((int)request.key, request.data, request.data.length, (byte)0);
                     synchronized(requestQueue) {
                        request.unlink();
                     }
                  } else if(-1399321973 * request.type == 1) {
                     request.data = request.store.read((int)request.key, (byte)-11);
                     synchronized(requestQueue) {
                        responseQueue.addLast(request);
                     }
                  }

                  synchronized(workerLock) {
                     if(workerCount * 982278639 <= 1) {
                        workerCount = 0;
                        workerLock.notifyAll();
                        return;
                     }

                     workerCount = 848010024;
                     continue;
                  }
               }

               ImageCache.sleep(100L);
               synchronized(workerLock) {
                  if(workerCount * 982278639 <= 1) {
                     workerCount = 0;
                     workerLock.notifyAll();
                     return;
                  }

                  workerCount -= 44363023;
               }
            }
         } catch (Exception e) {
            Checksum.reportError((String)null, e, 1644220186);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "eh.run(" + ')');
      }
   }

   /**
    * Same start pattern as ensureWorkerStarted, but it uses other multiplier and reset constants.
    */
   static void ensureWorkerStartedB() {
      synchronized(workerLock) {
         if(0 == workerCount * 1642083144) {
            ModelBuilder.textureSource.startThread(new OnDemandWorker(), 5, (byte)-32);
         }

         workerCount = -2019589212;
      }
   }

   /**
    * Another copy of the response drain.
    */
   public static void flushResponsesC() {
      while(true) {
         OnDemandRequest request;
         synchronized(requestQueue) {
            request = (OnDemandRequest)responseQueue.removeFirst();
         }

         if(null == request) {
            return;
         }

         request.callback.onResourceLoaded(request.store, (int)request.key, request.data, false, (byte)-93);
      }
   }

   /**
    * Another copy of the response drain.
    */
   public static void flushResponsesD() {
      while(true) {
         OnDemandRequest request;
         synchronized(requestQueue) {
            request = (OnDemandRequest)responseQueue.removeFirst();
         }

         if(null == request) {
            return;
         }

         request.callback.onResourceLoaded(request.store, (int)request.key, request.data, false, (byte)-57);
      }
   }

   /**
    * Identical to ensureWorkerStarted.
    */
   static void ensureWorkerStartedC() {
      synchronized(workerLock) {
         if(0 == workerCount * 982278639) {
            ModelBuilder.textureSource.startThread(new OnDemandWorker(), 5, (byte)-34);
         }

         workerCount = 848010024;
      }
   }

   /**
    * Same start pattern, with its own multiplier and reset constants.
    */
   static void ensureWorkerStartedD() {
      synchronized(workerLock) {
         if(0 == workerCount * 453617265) {
            ModelBuilder.textureSource.startThread(new OnDemandWorker(), 5, (byte)-3);
         }

         workerCount = -522560406;
      }
   }

   /**
    * Another copy of the response drain.
    */
   public static void flushResponsesE() {
      while(true) {
         OnDemandRequest request;
         synchronized(requestQueue) {
            request = (OnDemandRequest)responseQueue.removeFirst();
         }

         if(null == request) {
            return;
         }

         request.callback.onResourceLoaded(request.store, (int)request.key, request.data, false, (byte)-19);
      }
   }

   OnDemandWorker() {
      try {
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "eh.<init>(" + ')');
      }
   }

   /**
    * Asks a running worker to stop and blocks until it does. The count is set to a new value, and
    * the thread waits on workerLock. Waiting releases the lock, so the worker can take it, zero
    * the count and call notifyAll.
    */
   public static void awaitIdle() {
      synchronized(workerLock) {
         // When no worker is running the method returns at once, since nothing would ever notify.
         if(982278639 * workerCount != 0) {
            workerCount = 44363023;

            try {
               workerLock.wait();
            } catch (InterruptedException e) {
               // An interrupt ends the wait early, and the method returns without retrying.
               ;
            }
         }

      }
   }

   /**
    * Same shape as awaitIdle, using other multiplier and count constants.
    */
   public static void awaitIdleAlt() {
      synchronized(workerLock) {
         if(271974360 * workerCount != 0) {
            workerCount = -382506858;

            try {
               workerLock.wait();
            } catch (InterruptedException e) {
               ;
            }
         }

      }
   }

   /**
    * Turns a stored object into bytes. Null gives null. A byte[] is returned as is, or as a fresh
    * copy when clone is true. A ByteSource supplies its own bytes. Every path checks guard first,
    * so any guard of 2 or less throws IllegalStateException.
    */
   public static byte[] toByteArray(Object object, boolean clone, byte guard) {
      try {
         if(object == null) {
            if(guard <= 2) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else if(object instanceof byte[]) {
            if(guard <= 2) {
               throw new IllegalStateException();
            } else {
               byte[] data = (byte[])((byte[])object);
               // With clone true, the caller gets its own array. For example, a 4-byte input gives
               // a new 4-byte array, so changing it leaves the stored one untouched.
               if(clone) {
                  if(guard <= 2) {
                     throw new IllegalStateException();
                  } else {
                     int length = data.length;
                     byte[] data_clone = new byte[length];
                     System.arraycopy(data, 0, data_clone, 0, length);
                     return data_clone;
                  }
               } else {
                  return data;
               }
            }
         } else if(object instanceof ByteSource) {
            if(guard <= 2) {
               throw new IllegalStateException();
            } else {
               return ((ByteSource)object).getBytes(1738185972);
            }
         } else {
            // Any other type is rejected. As a RuntimeException, it is wrapped by the catch below
            // like every other failure here.
            throw new IllegalArgumentException();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "eh.n(" + ')');
      }
   }

   /**
    * Builds an inline image tag from the number, for example 3 gives "<img=3>". The guard argument
    * does not affect the result.
    */
   static String imageTag(int value, int guard) {
      try {
         return "<img=" + value + ">";
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "eh.l(" + ')');
      }
   }

   static{
      // Runs when the class loads, before any method can lock workerLock. Locking a null object
      // would throw NullPointerException.
      workerLock = new Object();
   }
}
