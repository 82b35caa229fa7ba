/*
 * Runs a pool of worker threads that take service requests from a ServiceQueue, pick a handler by
 * the request subtype, and send the handler's response back over the request's Transceiver.
 * startThreads must run first: it loads the handler classes from the descriptor table, builds the
 * shared handler array and the list of thread-safe handlers, and only then spawns the initial
 * pool, because each RmThread constructor reads those arrays. Threads use slots in a fixed-size
 * array, and the freeThreads stack hands out and takes back those slots. When the maximum exceeds
 * the initial size, the queue is given this manager so that growThreadPool can add threads and
 * shouldThreadWait can retire extra ones. stopThreads sets the shared shutdown flag, then
 * interrupts and joins every thread.
 */
package com.syrerio.itsrm.server;

import com.ibm.tpc.common.api.TPCKeyedInsertsMessage;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.tpc.srvmon.util.ActionStats;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;

/**
 * Class that manages the threads that handle client requests for a service
 * handler.
 */

public class RequestManager {
  /**
   * 5 * 60 * 1000 = 300000 ms, the longest stopThreads waits in join for each thread.
   */
  private static final int WAIT_TIME = 5 * 60 * 1000; // 5 minutes

  private String threadName;
  private ServiceQueue queue;
  private int priority;
  private int threadPoolSize;
  private int pendingRequestLimit;
  /**
   * Threads spawned and not yet told to retire; shouldThreadWait compares it with threadPoolSize.
   */
  private int activeThreads;
  /**
   * Entries 0 to freeThreadsIndex - 1 of freeThreads are unused slots in threads; spawnThreads
   * pops from the top and freeThread pushes back.
   */
  private int freeThreadsIndex;
  private ThreadGroup threadGroup;
  private Thread[] threads;
  private int[] freeThreads;
  /**
   * One handler table per thread slot. Row 0 is the shared handlers array itself. Rows outlive
   * their threads, so a thread respawned in a slot reuses that slot's handlers.
   */
  private RequestHandler[][] threadHandlerTables;
  private RequestHandler[] handlers;
  private RequestHandlerDesc[] descriptorTable;
  private Class[] classTable;
  /**
   * Indices into handlers of the ThreadSafe instances, ended by a -1 entry.
   */
  private int[] threadSafeHandlers;
  /**
   * Holds -1 for subtypes with no persistent handler: null descriptor, not installed, or
   * ThrowAway.
   */
  private int[] handlerIndices; // maps request subtype to handler array index

  private PrintWriter logWriter; // thread log file for these threads
  private boolean shutdown;

  /**
   * Creates a request manager.
   * 
   * @param descriptorTable
   *          descriptor table
   * @param queue
   *          request queue
   * @param threadGroup
   *          thread group these threads belong to
   * @param threadName
   *          thread name
   * @param priority
   *          thread priority
   * @param threadPoolSize
   *          initial threads in thread pool
   * @param maxThreads
   *          maximum threads for growing pool
   * @param pendingRequestLimit
   *          limit for number of pending requests
   */
  public RequestManager(RequestHandlerDesc[] descriptorTable,
      ServiceQueue queue, ThreadGroup threadGroup, String threadName,
      int priority, int threadPoolSize, int maxThreads,
      int pendingRequestLimit) {
    this.queue = queue;
    this.priority = priority;
    this.descriptorTable = descriptorTable;
    this.threadGroup = threadGroup;
    // A null name falls back to a default prefix, so thread names become that prefix plus the slot
    // index.
    if (threadName == null) {
      this.threadName = "RequestHandler";
    } else {
      this.threadName = threadName;
    }

    // Raising maxThreads keeps the slot arrays large enough for the initial pool.
    if (threadPoolSize > maxThreads) {
      maxThreads = threadPoolSize;
    }
    this.threadPoolSize = threadPoolSize;

    threads = new Thread[maxThreads];
    freeThreads = new int[maxThreads];
    freeThreadsIndex = maxThreads; // max spawnable threads available
    // With maxThreads 4, freeThreads becomes {0,1,2,3} with the top at 3, so the first threads
    // spawned take slots 3, then 2.
    for (int i = freeThreadsIndex - 1; i >= 0; i--) {
      freeThreads[i] = i;
    }
    // If number of threads can grow, then enable hooks to queue.
    if (maxThreads > threadPoolSize) {
      // These hooks are set only when the pool can grow. Otherwise pendingRequestLimit stays 0.
      queue.threadManager = this;
      this.pendingRequestLimit = pendingRequestLimit;
    }

    // These three arrays are indexed by request subtype, which is a position in the descriptor
    // table.
    classTable = new Class[descriptorTable.length];
    threadHandlerTables = new RequestHandler[maxThreads][];
    handlerIndices = new int[descriptorTable.length];

    // Captures the creating thread's log, which each worker installs as its own at the start of
    // run.
    logWriter = MessageLog.getThreadLog();
  }

  /**
   * Loads handler classes and starts threads.
   * 
   * @return true if the threads were started, false if a handler could not be
   *         loaded
   */
  public boolean startThreads() {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RequestManager.class.getName(), "startThreads", "");

    // Load the handler classes.

    int nPersistent = 0;
    String className = null;
    RequestHandlerDesc descriptor = null;

    try {
      // The walk runs in reverse, so persistent slots are numbered from the highest subtype down.
      // If subtypes 1 and 3 are persistent, 3 gets slot 0 and 1 gets slot 1.
      for (int i = descriptorTable.length - 1; i >= 0; i--) {
        handlerIndices[i] = -1;
        descriptor = descriptorTable[i];
        if (descriptor != null) {
          if (descriptor.isInstalled()) {
            className = descriptor.className;
            Class clazz = Class.forName(className);
            classTable[i] = clazz;
            // ThrowAway classes get no persistent slot. run creates a new instance of them for
            // every request.
            if (!ThrowAway.class.isAssignableFrom(clazz)) {
              handlerIndices[i] = nPersistent;
              ++nPersistent;
            }
          }
        }
      }
    } catch (ClassNotFoundException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(RequestManager.class.getName(), "startThreads", e);

      // descriptor still holds the entry whose class failed to load, so the message names that
      // class.
      MessageLog.logException("SRV0030E", e, descriptor.className);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(RequestManager.class.getName(), "startThreads", false);
      return false;
    }

    // One extra element holds the -1 terminator.
    threadSafeHandlers = new int[nPersistent + 1];
    int j = 0;
    handlers = new RequestHandler[nPersistent];
    // Slot 0's table is the shared array, so a thread in slot 0 uses the master instances
    // directly.
    threadHandlerTables[0] = handlers;

    /*
     * Now create the persistent (non-ThrowAway) handler objects and set up the
     * thread-safe handler list.
     */
    try {
      for (int i = descriptorTable.length - 1; i >= 0; i--) {
        descriptor = descriptorTable[i];
        if (classTable[i] != null) {
          // Every loaded class is instantiated here, ThrowAway ones too, so a bad cast or a failed
          // constructor stops startup. ThrowAway instances are not kept.
          RequestHandler handler = (RequestHandler) classTable[i].newInstance();
          int handlerIndex = handlerIndices[i];
          if (handlerIndex >= 0) {
            handlers[handlerIndex] = handler;
            // Only ThreadSafe persistent handlers are shared with other threads. Other slots leave
            // the rest null and fill them on first use in run.
            if (handler instanceof ThreadSafe) {
              threadSafeHandlers[j++] = handlerIndex;
            }
          }
        }
      }
    } catch (ClassCastException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(RequestManager.class.getName(), "startThreads", e);

      MessageLog.logException("SRV0031E", e, descriptor.className);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(RequestManager.class.getName(), "startThreads", false);
      return false;
    } catch (Exception e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(RequestManager.class.getName(), "startThreads", e);

      e.printStackTrace();
      MessageLog.logException("SRV0032E", e, descriptor.className);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(RequestManager.class.getName(), "startThreads", false);
      return false;
    }

    // The terminator lets RmThread scan the list without a count.
    threadSafeHandlers[j] = -1;

    spawnThreads(threadPoolSize);

    if (TraceLogger.enableTrace)
      TraceLogger.exit(RequestManager.class.getName(), "startThreads", true);
    return true;
  }

  /**
   * Spawns threads for the thread pool.
   * 
   * @param threadCount
   *          number of threads to spawn
   */
  protected synchronized void spawnThreads(int threadCount) {
    // With a threadCount above the free slots, it is cut down, so the pool never passes
    // maxThreads.
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(RequestManager.class.getName(), "spawnThreads",
          "threadCount");
    }

    if (threadCount > freeThreadsIndex) {
      threadCount = freeThreadsIndex;
    }
    // activeThreads is raised by the clamped count before any thread starts.
    activeThreads += threadCount;

    while (threadCount > 0) {
      --freeThreadsIndex;
      int threadsIndex = freeThreads[freeThreadsIndex];
      TSThread t = new RmThread(threadsIndex);
      // Clears TSThread property 1, the retire flag that shouldThreadWait sets and run checks.
      TSThread.setProperty(1, null);
      threads[threadsIndex] = t;
      // Daemon threads do not keep the JVM alive.
      t.setDaemon(true);
      t.setPriority(priority);
      t.start();
      --threadCount;
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(RequestManager.class.getName(), "spawnThreads");
    }
  }

  /**
   * Checks if a thread should wait.
   * 
   * @return true if the thread should continue running, false if it should
   *         terminate
   */
  protected synchronized boolean shouldThreadWait() {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(RequestManager.class.getName(), "shouldThreadWait", "");
    }

    // With threadPoolSize 2 and activeThreads 3, the first caller is flagged to retire and the
    // count drops to 2. The next caller gets true.
    if (activeThreads > threadPoolSize) {
      TSThread.setProperty(1, new Boolean(
          true));
      activeThreads--;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(RequestManager.class.getName(), "shouldThreadWait",
            false);
      }
      return false;
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(RequestManager.class.getName(), "shouldThreadWait", true);
    }
    return true;
  }

  /**
   * Adds a freed thread to the freeThreads table.
   * 
   * @param threadsIndex
   *          index of thread in threads table
   */
  protected synchronized void freeThread(int threadsIndex) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RequestManager.class.getName(), "freeThread",
          "threadsIndex");

    // Pushes the slot back so a later spawn can reuse it and its handler table. This is
    // synchronized with spawnThreads because both touch the stack.
    freeThreads[freeThreadsIndex] = threadsIndex;
    ++freeThreadsIndex;

    if (TraceLogger.enableTrace)
      TraceLogger.exit(RequestManager.class.getName(), "freeThread");
  }

  /**
   * Grows the thread pool as necessary.
   */
  void growThreadPool() {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(RequestManager.class.getName(), "growThreadPool", "");
    }
    // Adds exactly one thread, and only when a slot is free, no thread is waiting on the queue,
    // and pending exceeds the limit. With a limit of 5, six pending requests and none waiting, one
    // thread is spawned.
    if (freeThreadsIndex > 0) { // spawnable threads available
      if (queue.waiting == 0) { // no spare threads
        if (pendingRequestLimit < queue.pending) { // queue building up
          spawnThreads(1);
        }
      }
    }

    if (TraceLogger.enableTrace) {
      TraceLogger
          .exit(RequestManager.class.getName(), "growThreadPool");
    }
  }

  /**
   * Stops worker threads.
   */
  public void stopThreads() {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(RequestManager.class.getName(), "stopThreads", "");
    }

    // Each run loop reads this flag before taking the next request.
    shutdown = true;

    for (int i = threads.length - 1; i >= 0; i--) {
      if (threads[i] != null) {
        // The interrupt wakes threads blocked in queue.get so that they see the flag.
        threads[i].interrupt();
      }
    }

    // If the calling thread is interrupted, the catch ends all remaining joins at once.
    try {
      for (int i = threads.length - 1; i >= 0; i--) {
        if (threads[i] != null) {
          threads[i].join(WAIT_TIME);
        }
      }
    } catch (InterruptedException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(RequestManager.class.getName(), "stopThreads", e);
      }
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(RequestManager.class.getName(), "stopThreads");
    }
  }

  /**
   * This inner class represents a worker thread.
   */
  private class RmThread extends TSThread {
    int threadsIndex;
    RequestHandler[] rmtHandlers;

    /**
     * Creates a thread.
     * 
     * @param threadsIndex
     *          index of thread in threads array
     */
    RmThread(int threadsIndex) {
      super(threadGroup, threadName + threadsIndex);
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(RmThread.class.getName(), "RmThread", "threadsIndex");
      }
      this.threadsIndex = threadsIndex;
      // A non-null table means this slot ran a thread before, and its handlers are kept.
      rmtHandlers = threadHandlerTables[threadsIndex];
      if (rmtHandlers == null) {
        // Thread-safe handlers are shared; the others are created per thread.
        rmtHandlers = new RequestHandler[handlers.length];
        threadHandlerTables[threadsIndex] = rmtHandlers;
        int i, j;
        // Copies in the shared ThreadSafe instances. The others stay null until run creates them.
        for (i = 0; (j = threadSafeHandlers[i]) != -1; i++) {
          rmtHandlers[j] = handlers[j];
        }
      }
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(RmThread.class.getName(), "RmThread");
      }
    }

    /**
     * Thread run method.
     */
    @Override
    public void run() {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(RmThread.class.getName(), "run", "");
      }

      Response response = null;
      Throwable fatalThrowable = null;

      // Worker output goes to the log that the constructor captured.
      MessageLog.setThreadLog(logWriter);

      while (!shutdown) {
        ServiceRequest svpRequest = (ServiceRequest) queue.get();
        if (svpRequest != null) {
          Request request = svpRequest.request;
          Transceiver comm = svpRequest.comm;
          // request and comm are copied out before the wrapper is returned, and the wrapper is not
          // used after.
          svpRequest.returnServiceRequest();
          svpRequest = null;
          int subType = request.subType;
          RequestHandler rh = null;
          // Subtypes outside the table get no handler and receive the error response below.
          if ((subType >= 0) && (subType < classTable.length)) {
            int handlerIndex = handlerIndices[subType];
            if (handlerIndex >= 0) {
              rh = rmtHandlers[handlerIndex];
            }
            // A handler is created when this thread has none cached or when the type is ThrowAway.
            // Only persistent types are cached. If creation fails, rh stays null and the error
            // response is sent.
            if ((rh == null) && (classTable[subType] != null)) {
              try {
                rh = (RequestHandler) classTable[subType].newInstance();
              } catch (Exception e) {
                if (TraceLogger.enableTrace) {
                  TraceLogger.exception(RmThread.class.getName(), "run", e);
                }
              }
              if (handlerIndex >= 0) {
                rmtHandlers[handlerIndex] = rh;
              }
            }
          }
          if (rh == null) { // no handler for this type
            response = Response.getResponse((short) 12, null);
            response.errorMessage = MessageLog.getMessage("SRV0033E", null);
          } else {
            try {
              // Track the action for statistics.
              Long mActID = null;
              try {
                // The finally completes the tracked action even when handle throws.
                mActID = ActionStats.trackAction(request);

                response = rh.handle(request, comm);
              } finally {
                if (mActID != null)
                  ActionStats.completeRequest(mActID);
              }
            } catch (DBConnectRuntimeException e) {
              if (TraceLogger.enableTrace) {
                TraceLogger.exception(RmThread.class.getName(), "run", e);
              }
              logThrowable(request, e);
              GuiTranslatableMessage gtm = new GuiTranslatableMessage(
                  "GEN0050E");
              response = new Response((short) 12, gtm);
            } catch (OutOfMemoryError oome) {
              if (TraceLogger.enableTrace) {
                TraceLogger.exception(RmThread.class.getName(), "run", oome);
              }
              logThrowable(request, oome);
              GuiTranslatableMessage gtm = new GuiTranslatableMessage(
                  "SRV0852E");
              response = new Response((short) 12, gtm);

              // Reported as fatal after the response has been sent.
              fatalThrowable = oome;
            } catch (TPCRuntimeException tre) {
              GuiTranslatableMessage gtm = null;
              // A keyed TPC message is passed back to the client as it is, without logging. Any
              // other TPCRuntimeException is logged and answered with a generic message.
              if ((tre.getTPCMessage() != null)
                  && (tre.getTPCMessage() instanceof TPCKeyedInsertsMessage)) {
                TPCKeyedInsertsMessage tpcMsg = (TPCKeyedInsertsMessage) tre
                    .getTPCMessage();
                gtm = tpcMsg.getGuiTranslatableMessage();
              } else {
                if (TraceLogger.enableTrace) {
                  TraceLogger.exception(RmThread.class.getName(), "run", tre);
                }
                logThrowable(request, tre);
                gtm = new GuiTranslatableMessage("SRV0853E");
              }
              response = new Response((short) 12, gtm);

            } catch (Throwable t) {
              if (TraceLogger.enableTrace) {
                TraceLogger.exception(RmThread.class.getName(), "run", t);
              }
              logThrowable(request, t);
              GuiTranslatableMessage gtm = new GuiTranslatableMessage(
                  "SRV0853E");
              response = new Response((short) 12, gtm);
            }
          }

          // No response is sent when the status is -99. Responses sent through a VMTransceiver are
          // not returned to the pool.
          if ((response != null) && (response.status != -99)) {
            comm.transmitResponse(request, response);
            if (!(comm instanceof VMTransceiver)) {
              response.returnResponse();
            }
          }

          // Release the connection unless the response status is -99.
          if (((response != null) && (response.status != -99))
              || (response == null)) {
            comm.close();
            comm.returnTransceiver();
          }

          // Clearing the locals drops references before the thread blocks on the next get.
          request = null;
          response = null;
          rh = null;
          comm = null;

          if (fatalThrowable != null) {
            ServerThreadGroup.fatalError(fatalThrowable);
          }
        } else { // no request
          // When get returns nothing, the thread exits only if shouldThreadWait flagged it. A
          // shutdown is caught by the loop condition.
          Object stop = TSThread.getProperty(1);
          if (stop != null) {
            break;
          }
        }
      } // end while

      // The slot is freed on either exit path so that it can be spawned again.
      freeThread(threadsIndex);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(RmThread.class.getName(), "run");
      }

    } // end run

    /**
     * Logs request error message.
     * 
     * @param request
     *          the offending request
     * @param e
     *          an exception
     */
    private void logThrowable(Request request, Throwable e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.entry(RmThread.class.getName(), "logThrowable",
            "request, e");
      }
      // The arguments are machine, service, type code, subtype and user. Missing machine or
      // service names are logged as "unknown".
      Object[] args = new Object[5];
      args[0] = request.machineName;
      if (args[0] == null) {
        args[0] = "unknown";
      }
      args[1] = request.serviceName;
      if (args[1] == null) {
        args[1] = "unknown";
      }
      args[2] = new Integer(request.typeCode);
      args[3] = new Integer(request.subType);
      args[4] = request.userName;
      String msgID;
      // With no user name, a different message ID is used, so args[4] may be null only in that
      // case.
      if (request.userName == null) {
        msgID = "GEN0100E";
      } else {
        msgID = "GEN0098E";
      }
      MessageLog.logMessage(msgID, args);
      e.printStackTrace(MessageLog.getThreadLog());
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(RmThread.class.getName(), "logThrowable");
      }
    }

  }

}
