package com.syrerio.itsrm.server;

import com.syrerio.itsrm.common.ListElement;
import com.syrerio.itsrm.logging.TraceLogger;

/**
 * Generic service queue
 */
public class ServiceQueue {
   /** state */
   private byte state = 0;

   /** number of  pending elements */
   protected int pending;     // package visible

   /** number of processed elements */
   protected int processed;   // package visible

   /** number of waiting threads */
   protected int waiting;     // package visible

   /** first element in the queue */
   protected ListElement head = null; // package visible

   /** last element in the queue */
   protected ListElement tail = null; // package visible

   /** initialized or uninitialized thread pool */
   protected RequestManager threadManager = null; // package visible

   /**
    * Set the state.  0 is active; any other state rejects new elements and wakes waiting threads
    *  @param pState new state
    */
   public synchronized void setState(byte pState) {
      // Only a nonzero state wakes waiters, so threads blocked in get() re-check the state and
      // leave with null instead of sleeping on a closed queue.
      if (TraceLogger.enableTrace) TraceLogger.entry(ServiceQueue.class.getName(), "setState", "pState");
      state = pState;
      if (state != 0) {
         notifyAll();
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(ServiceQueue.class.getName(), "setState");
   }

   /**
    * Set active or non-active.  Non-active requests are rejected and ignored
    * @param isActive if the queue is active
    */
   public void setActive(boolean isActive) {
      if (TraceLogger.enableTrace) TraceLogger.entry(ServiceQueue.class.getName(), "setActive", "isActive");
      byte newState;
      if (isActive) {
         newState = (byte)0;
      } else {
         // Inactive means state 2, which makes get() return null at once even with elements
         // queued.
         newState = (byte)2;
      }
      setState(newState);
      if (TraceLogger.enableTrace) TraceLogger.exit(ServiceQueue.class.getName(), "setActive");
   }

   /**
    * Non-blocking add to the request list
    * @param  element ListElement to add
    * @param highPriority if request is high priority (should be added at the front)
    * @return true if OK to go ahead, false if blocked
    */
   public synchronized boolean add(ListElement element, boolean highPriority) {
      if (TraceLogger.enableTrace) TraceLogger.entry(ServiceQueue.class.getName(), "add", "element, highPriority");
      // Rejected elements are not queued or counted; the caller gets false and keeps ownership.
      if (state != 0) {
         boolean result = false;
         if (TraceLogger.enableTrace) TraceLogger.exit(ServiceQueue.class.getName(), "add", result);
         return result;
      }

      if (highPriority) {
         element.nextElement = head;
         head = element;
         //if this might be the only one, tail gets it too
         if (tail == null) {
            tail=head;
         }
      } else {
         if (tail == null) {
            head = element;
         } else {
            tail.nextElement = element;
         }
         // A reused element may still carry an old link, so the tail end is always cleared.
         element.nextElement = null;
         tail = element;
      }
      pending++;
      // The pool is asked to grow before notify so a new worker can pick up the element if every
      // existing thread is busy.
      if (threadManager != null) {
         threadManager.growThreadPool();
      }
      // notify anyone who may be waiting
      notify();

      boolean result = true;
      if (TraceLogger.enableTrace) TraceLogger.exit(ServiceQueue.class.getName(), "add", result);
      return result;
   }

   /**
    * get the first request in the list, block until there is one
    * @return ListElement element, null if no elements are available
    */
   public synchronized ListElement get() {
      if (TraceLogger.enableTrace) TraceLogger.entry(ServiceQueue.class.getName(), "get", "");
      ListElement element;
      // States 2 and up refuse even queued elements; a state of 1 still lets get() drain what is
      // already queued but never waits once the queue is empty.
      if (state >= 2) {
         element = null;
         if (TraceLogger.enableTrace) TraceLogger.exit(ServiceQueue.class.getName(), "get", element);
         return element;
      }
      try {
         while (head == null) {
            // A thread waits only while the queue is active and the pool manager, if any, wants it
            // kept; otherwise it returns null so the pool can shrink.
            if ((state == 0) && ((threadManager == null) || threadManager.shouldThreadWait())) {
               //waiting on monitor
               waiting++;
               wait();
               // done waiting, decrement the thread count
               waiting--;
            } else {
               element = null;
               if (TraceLogger.enableTrace) TraceLogger.exit(ServiceQueue.class.getName(), "get", element);
               return element;
            }
         }
      } catch (InterruptedException e) {
         if (TraceLogger.enableTrace) TraceLogger.exception(ServiceQueue.class.getName(), "get", e);
         // The wait was interrupted before the decrement after wait() could run, so the count is
         // fixed here to keep waiting accurate.
         waiting--;
         element = null;
         if (TraceLogger.enableTrace) TraceLogger.exit(ServiceQueue.class.getName(), "get", element);
         return element;
      }

      // Counters move only after the loop has proved head is non-null, so an element leaves the
      // pending count exactly once.
      pending--;
      processed++;

      element = head;
      head = head.nextElement;
      // Emptying the list must also clear tail, or a later low-priority add would link onto a
      // removed element.
      if (head == null) {
         tail = null;
      }
      // Unlinking the returned element keeps it from holding a reference into the live list.
      element.nextElement  = null;

      if (TraceLogger.enableTrace) TraceLogger.exit(ServiceQueue.class.getName(), "get", element);
      return element;
   }

   /**
    * empty out the queue
    */
   protected void empty() {
      // This is not synchronized, so callers must hold the queue monitor; waiting is left
      // unchanged.
      if (TraceLogger.enableTrace) TraceLogger.entry(ServiceQueue.class.getName(), "empty", "");
      tail = null;
      head = null;
      pending = 0;
      processed = 0;
      if (TraceLogger.enableTrace) TraceLogger.exit(ServiceQueue.class.getName(), "empty");
   }

   /**
    * is the queue empty?
    * @return true if empty
    */
   public synchronized boolean isEmpty() {
      return head == null;
   }
}
