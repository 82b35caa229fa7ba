/*
 * Keeps an in-process lock table per product, keyed by a "type.name" string for each resource.
 * Each product has a lazily created HashMap from key to LockResource. Each LockResource holds a
 * list of holding LockRequestors and a FIFO queue of waiting ones. lock grants at once when the
 * resource is free or compatible; otherwise it queues the caller, which then sleeps in waitOnLock
 * until unLock grants the request and interrupts that thread. Every read or change of a product's
 * map happens while synchronized on that map, and unLock releases the holder that belongs to the
 * current thread.
 */
package com.syrerio.itsrm.backend;

import com.syrerio.itsrm.common.LockRequestor;
import com.syrerio.itsrm.common.LockResource;
import com.syrerio.itsrm.logging.TraceLogger;

import java.util.HashMap;
import java.util.Iterator;

public class LockManager
{
   public static final boolean WAIT   = true;
   public static final boolean NOWAIT = false;

   /**
    * There is one slot per product ID, so productID must be 0 to 4; any other value throws
    * ArrayIndexOutOfBoundsException on first use.
    */
   private static HashMap[] productLockMaps;

   static
   {
      initProductLockMaps();
   }

   /**
    * Calling this again replaces the array, dropping every existing map together with the locks
    * recorded in it.
    */
   public static void initProductLockMaps()
   {
      productLockMaps = new HashMap[5];
   }

   public static boolean lock(short productID, String resourceType, String resourceName, byte lockType, boolean waitForLock)
   {
      final String method = "lock"; // method name
      if (TraceLogger.enableTrace)
      {
         TraceLogger.entry(LockManager.class.getName(), method,
            "productID, resourceType, resourceName, lockType, waitForLock");
      }

      boolean traceResult;

      // The first read is unsynchronized; the null case is checked again under the array's monitor
      // so that two threads cannot create separate maps for one product.
      HashMap lockMap = productLockMaps[productID];
      if (lockMap == null)
      {
         // create the product's lock map only once
         synchronized (productLockMaps)
         {
            if (productLockMaps[productID] == null)
            {
               productLockMaps[productID] = new HashMap();
            }
            lockMap = productLockMaps[productID];
         }
      }
      // For example, type "FILE" and name "A" give the key "FILE.A".
      String hashKey = makeHashKey(resourceType, resourceName);
      LockRequestor lrq = LockRequestor.getLockRequestor(lockType);
      boolean gotLock;

      // lock this object so only one thread at a time can access its lock map
      synchronized (lockMap)
      {
         LockResource lrs = getLockResource(lockMap, hashKey, productID, true);
         // When waiting is allowed, the inner lock queues the requestor before this monitor is
         // released, so an unLock that runs next can already grant it.
         gotLock = lock(lrs, lrq, waitForLock);
      }
      if (gotLock == false)
      {
         if (waitForLock)
         {
            // The wait happens outside the map's monitor, because unLock must enter that monitor
            // to grant the lock; waitOnLock only ever returns true.
            traceResult = waitOnLock(lrq);
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(LockManager.class.getName(), method, traceResult);
            }
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exit(LockManager.class.getName(), method, traceResult);
            }
            return traceResult;
         }
         else
         {
            // A refused no-wait request was never queued, so its requestor is handed back and
            // false is returned.
            lrq.returnLockRequestor();
         }
      }
      traceResult = gotLock;
      if (TraceLogger.enableTrace)
      {
         TraceLogger.exit(LockManager.class.getName(), method, traceResult);
      }
      return traceResult;
   }

   public static void unLock(short productID, String resourceType, String resourceName)
   {
      final String method = "unLock"; // method name
      if (TraceLogger.enableTrace)
      {
         TraceLogger.entry(LockManager.class.getName(), method,
            "productID, resourceType, resourceName");
      }
      // A missing product map or resource entry releases nothing; the call only traces and
      // returns.
      HashMap lockMap = productLockMaps[productID];
      if (lockMap == null)
      {
         if (TraceLogger.enableTrace)
         {
            TraceLogger.traceMessage(3, LockManager.class.getName(), method, "lockMap is null");
         }
         TraceLogger.exit(LockManager.class.getName(), method);
         return;
      }
      String hashKey = makeHashKey(resourceType, resourceName);

      // lock this object so only one thread at a time can access its lock map
      synchronized (lockMap)
      {
         // create is false here, so unlocking never adds an entry to the map.
         LockResource lrs = getLockResource(lockMap, hashKey, productID, false);
         if (lrs != null)
         {
            unLock(lrs, lockMap, hashKey);
         }
         else
         {
            if (TraceLogger.enableTrace)
            {
               TraceLogger.traceMessage(3, LockManager.class.getName(), method, "LockResource lrs is null");
            }
         }
      }
      if (TraceLogger.enableTrace)
      {
         TraceLogger.exit(LockManager.class.getName(), method);
      }
   }

   // Query and return a copy of allLocks held for the passed productID.  It
   // is a copy of the LockResource plus a linked list of all LockRequestor that
   // hold locks against that lock resource, and who is waiting for a lock.
   public static LockResource lockQuery(short productID)
   {
      final String method = "lockQuery"; // method name
      if (TraceLogger.enableTrace)
      {
         TraceLogger.entry(LockManager.class.getName(), method, "productID");
      }

      LockResource lockList = null;

      HashMap lockMap = productLockMaps[productID];
      if (lockMap == null)
      {
         LockResource traceResult = null;
         if (TraceLogger.enableTrace)
         {
            TraceLogger.exit(LockManager.class.getName(), method, traceResult);
         }
         return traceResult;
      }

      // lock this object so only one thread at a time can access its lock map
      synchronized (lockMap)
      {
         // Copies are prepended and chained through lrsNext, so the list comes out in the reverse
         // of iteration order; an empty map yields null.
         Iterator i = lockMap.values().iterator();
         while (i.hasNext())
         {
            LockResource a = (LockResource)i.next();
            LockResource b = makeQueryCopy(a);
            b.lrsNext = lockList;
            lockList  = b;
         }
      }
      LockResource traceResult = lockList;
      if (TraceLogger.enableTrace)
      {
         TraceLogger.exit(LockManager.class.getName(), method, traceResult);
      }
      return traceResult;
   }

   // Query the specific lock resource and return a copy of that LockResource
   // plus a linked list of all LockRequestors that hold locks against that lock
   // resource, and who is waiting for it.
   public static LockResource lockQuery(short productID, String resourceType, String resourceName)
   {
      final String method = "lockQuery"; // method name
      if (TraceLogger.enableTrace)
      {
         TraceLogger.entry(LockManager.class.getName(), method, "productID, resourceType, resourceName");
      }

      HashMap lockMap = productLockMaps[productID];
      if (lockMap != null)
      {
         String hashKey = makeHashKey(resourceType, resourceName);
         LockResource traceResult;

         // lock this object so only one thread at a time can access its lock map
         synchronized (lockMap)
         {
            // If no entry exists for the key, execution falls through and null is returned.
            LockResource a = getLockResource(lockMap, hashKey, productID, false);
            if (a != null)
            {
               LockResource b = makeQueryCopy(a);
               traceResult = b;
               if (TraceLogger.enableTrace)
               {
                  TraceLogger.exit(LockManager.class.getName(), method, traceResult);
               }
               return traceResult;
            }
         }
      }
      LockResource traceResult = null;
      if (TraceLogger.enableTrace)
      {
         TraceLogger.exit(LockManager.class.getName(), method, traceResult);
      }
      return traceResult;
   }

   public static native void lockJavaObject(Object o);
   public static native void unLockJavaObject(Object o);

   private static LockResource makeQueryCopy(LockResource a)
   {
      final String method = "makeQueryCopy"; // method name
      if (TraceLogger.enableTrace)
      {
         TraceLogger.entry(LockManager.class.getName(), method, "a");
      }
      // Each lrqThread in the clone's holder and waiter lists is replaced by its Thread's toString
      // text; the cast requires every entry still to hold a Thread.
      LockResource b = (LockResource)a.clone();

      LockRequestor lrq;

      for (lrq = b.lrsHolders; lrq != null; lrq = lrq.lrqNext)
      {
         lrq.lrqThread = ((Thread)lrq.lrqThread).toString();
      }

      for (lrq = b.lrsWaitersHead; lrq != null; lrq = lrq.lrqNext)
      {
         lrq.lrqThread = ((Thread)lrq.lrqThread).toString();
      }

      LockResource traceResult = b;
      if (TraceLogger.enableTrace)
      {
         TraceLogger.exit(LockManager.class.getName(), method, traceResult);
      }
      return traceResult;
   }

   private static String makeHashKey(String resourceType, String resourceName)
   {
      final String method = "makeHashKey"; // method name
      if (TraceLogger.enableTrace)
      {
         TraceLogger.entry(LockManager.class.getName(), method, "resourceType, resourceName");
      }
      // 40 is only the starting capacity; longer keys make the buffer grow.
      StringBuffer buffer = new StringBuffer(40);

      buffer.append(resourceType);

      buffer.append('.');

      buffer.append(resourceName);

      String traceResult = buffer.toString();
      if (TraceLogger.enableTrace)
      {
         TraceLogger.exit(LockManager.class.getName(), method, traceResult);
      }
      return traceResult;
   }

   private static LockResource getLockResource(HashMap lockMap, String hashKey, short productID, boolean create)
   {
      final String method = "getLockResource"; // method name
      if (TraceLogger.enableTrace)
      {
         TraceLogger.entry(LockManager.class.getName(), method, "lockMap, hashKey, productID, create");
      }
      LockResource lrs = (LockResource)lockMap.get(hashKey);

      if (lrs == null && create)
      {
         // Only the public lock passes create=true, so a resource entry exists from its first lock
         // request until unLock finds it without holders.
         lrs = LockResource.getLockResource(productID, hashKey);
         lockMap.put(hashKey, lrs);
      }
      LockResource traceResult = lrs;
      if (TraceLogger.enableTrace)
      {
         TraceLogger.exit(LockManager.class.getName(), method, traceResult);
      }
      return traceResult;
   }

   private static boolean lock(LockResource lrs, LockRequestor lrq, boolean waitForLock)
   {
      final String method = "lock"; // method name
      if (TraceLogger.enableTrace)
      {
         TraceLogger.entry(LockManager.class.getName(), method, "lrs, lrq, waitForLock");
      }
      // grant if free, or if shared requested on shared holders with no waiters
      if (lrs.lrsHolders == null
          || lrs.lrsWaitersHead == null && lrq.lrqLockType == 2 && lrs.lrsHolders.lrqLockType == 2
         )
      {
         // A type 1 request is only granted when there are no holders. For example, with one type
         // 2 holder and no waiters, another type 2 request is granted but a type 1 request is
         // refused. Any queued waiter also blocks a new shared request, which keeps queued
         // requests ahead of newcomers.
         grantLock(lrs, lrq);
         boolean traceResult = true;
         if (TraceLogger.enableTrace)
         {
            TraceLogger.exit(LockManager.class.getName(), method, traceResult);
         }
         return traceResult;
      }
      else
      {
         // Without waiting, the requestor is left unlinked so the caller can return it.
         if (waitForLock)
         {
            queueWaiter(lrs, lrq);
         }
         boolean traceResult = false;
         if (TraceLogger.enableTrace)
         {
            TraceLogger.exit(LockManager.class.getName(), method, traceResult);
         }
         return traceResult;
      }
   }

   private static void unLock(LockResource lrs, HashMap lockMap, String hashKey)
   {
      final String method = "unLock"; // method name
      if (TraceLogger.enableTrace)
      {
         TraceLogger.entry(LockManager.class.getName(), method, "lrs, lockMap, hashKey");
      }
      LockRequestor lrq;
      LockRequestor prevLrq = null;
      Thread thread = Thread.currentThread();
      // The loop walks the holders to find the current thread's requestor and tracks its
      // predecessor for unlinking; only the first match is removed.
      for (lrq = lrs.lrsHolders; lrq != null && thread != (Thread)lrq.lrqThread; lrq = lrq.lrqNext)
      {
         prevLrq = lrq;
      }
      if (lrq == null)
      {
         if (TraceLogger.enableTrace)
         {
            TraceLogger.traceMessage(3, LockManager.class.getName(), method, "Requestor doesn't hold the lock");
         }
         TraceLogger.exit(LockManager.class.getName(), method);
         return;
      }
      if (prevLrq == null)
      {
         lrs.lrsHolders = lrq.lrqNext;
      }
      else
      {
         prevLrq.lrqNext = lrq.lrqNext;
      }
      lrq.returnLockRequestor();
      // Waiters are promoted only when the holder list becomes empty; a release that leaves other
      // holders in place grants nothing.
      if (lrs.lrsHolders == null)
      {
         // grant waiters in order while they are compatible with the holders
         for (;;)
         {
            if (lrs.lrsWaitersHead == null)
            {
               break;
            }
            // The first waiter is always granted, because the holder list is empty at that point.
            // After that, granting stops once the head waiter or the newest holder is type 1. For
            // example, waiters [2,2,1] grant both 2s and stop at the 1, while waiters [1,2] grant
            // only the 1.
            if (lrs.lrsHolders != null
                && (lrs.lrsWaitersHead.lrqLockType == 1
                    || lrs.lrsHolders.lrqLockType == 1)
               )
            {
               break;
            }
            lrq = dequeueWaiter(lrs);
            // grantLock sets lrqHaveLock, and the waiting thread is then interrupted out of its
            // sleep in waitOnLock.
            grantLock(lrs, lrq);

            ((Thread)lrq.lrqThread).interrupt();
         }
         // The holder list is still empty only when there were no waiters; the resource is then
         // removed from the map and handed back.
         if (lrs.lrsHolders == null)
         {
            lockMap.remove(hashKey);
            lrs.returnLockResource();
         }
      }
      if (TraceLogger.enableTrace)
      {
         TraceLogger.exit(LockManager.class.getName(), method);
      }
   }

   private static boolean waitOnLock(LockRequestor lrq)
   {
      final String method = "waitOnLock"; // method name
      if (TraceLogger.enableTrace)
      {
         TraceLogger.entry(LockManager.class.getName(), method, "lrq");
      }
      // lrqHaveLock is checked again after every interrupt, so an interrupt for any other reason
      // just resumes sleeping. If the grant's interrupt arrives before sleep starts, the pending
      // interrupt makes sleep throw at once, so the wake-up is not lost.
      while (lrq.lrqHaveLock == false)
      {
         try
         {
            Thread.sleep(Long.MAX_VALUE);
         }
         catch (InterruptedException e)
         {
            if (TraceLogger.enableTrace)
            {
               TraceLogger.exception(LockManager.class.getName(), method, e);
            }
         }
      }
      boolean traceResult = true;
      if (TraceLogger.enableTrace)
      {
         TraceLogger.exit(LockManager.class.getName(), method, traceResult);
      }
      return traceResult;
   }

   private static void grantLock(LockResource lrs, LockRequestor lrq)
   {
      // Holders are prepended, so lrsHolders always points to the newest holder, and that is the
      // entry the compatibility checks read.
      lrq.lrqNext = lrs.lrsHolders;
      lrs.lrsHolders = lrq;
      // The timestamp is overwritten at grant time, after queueWaiter set it at queue time.
      lrq.lrqTimestamp = System.currentTimeMillis();
      lrq.lrqHaveLock = true;
   }

   private static void queueWaiter(LockResource lrs, LockRequestor lrq)
   {
      final String method = "queueWaiter"; // method name
      if (TraceLogger.enableTrace)
      {
         TraceLogger.entry(LockManager.class.getName(), method, "lrs, lrq");
      }
      // The requestor is appended at the tail, so waiters are granted in arrival order.
      lrq.lrqNext = null;
      lrq.lrqTimestamp = System.currentTimeMillis();
      if (lrs.lrsWaitersTail != null)
      {
         lrs.lrsWaitersTail.lrqNext = lrq;
      }
      else
      {
         lrs.lrsWaitersHead = lrq;
      }
      lrs.lrsWaitersTail = lrq;
      if (TraceLogger.enableTrace)
      {
         TraceLogger.exit(LockManager.class.getName(), method);
      }
   }

   private static LockRequestor dequeueWaiter(LockResource lrs)
   {
      final String method = "dequeueWaiter"; // method name
      if (TraceLogger.enableTrace)
      {
         TraceLogger.entry(LockManager.class.getName(), method, "lrs");
      }
      // The caller must ensure the queue is non-empty; unLock checks lrsWaitersHead before calling
      // this.
      LockRequestor lrq = lrs.lrsWaitersHead;

      lrs.lrsWaitersHead = lrq.lrqNext;
      if (lrs.lrsWaitersHead == null)
      {
         lrs.lrsWaitersTail = null;
      }
      LockRequestor traceResult = lrq;
      if (TraceLogger.enableTrace)
      {
         TraceLogger.exit(LockManager.class.getName(), method, traceResult);
      }
      return traceResult;
   }
}
