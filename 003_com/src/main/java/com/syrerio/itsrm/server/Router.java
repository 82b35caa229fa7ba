/*
 * Runs a fixed set of router threads. Each one takes accepted client sockets from
 * Server.routerQueue, reads one request from each, and then shuts down the server, rejects the
 * request, discards the connection, or passes the request to the service manager. The socket
 * timeout starts from a system property and is reset once the request type is known. startThreads
 * must run before stopThreads has threads to stop. A thread ends when the queue returns null.
 */
package com.syrerio.itsrm.server;

import com.ibm.jvm.Dump;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.CheckedRequest;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.StateChangeReq;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.req.AgentRegReq;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;

/**
 * This class implements the router threads.
 */
class Router implements Runnable {
 /**
  * Stays null until startThreads runs, and stopThreads returns early in that case.
  */
 private static Thread[] routers = null;
  /**
   * (5*60*1000)/4 = 75000 ms, the longest stopThreads waits in join for each router.
   */
  private static final int WAIT_TIME = (5*60*1000)/4; // 5 minutes /4
  private static PrintWriter logWriter;
  
  private static final String INITIALTIMEOUTPROP = "TPCDATASERVERINITIALTIMEOUT";
  private static final int DEFAULTINITIALTIMEOUT = 20; // 20 seconds
  private static final int DEFAULTROUTERTIMEOUT = 1 * 60;

  /**
   * Starts router threads.
   * 
   * @param serverThreadGroup
   *          thread group for these threads
   * @param threadCount
   *          number of threads
   */
  protected static void startThreads(ThreadGroup serverThreadGroup,
      int threadCount) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(Router.class.getName(), "startThreads",
          "serverThreadGroup, threadCount");
    }
    // Captures the starting thread's log so each router can install it in run.
    logWriter = MessageLog.getThreadLog();
    routers = new Thread[threadCount];
    for (int i = 0; i < threadCount; ++i) {
      Runnable r = new Router();
      routers[i] = new Thread(serverThreadGroup, r, "Router" + i);
      routers[i].setDaemon(true);
      routers[i].start();
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(Router.class.getName(), "startThreads");
    }
  }

  /**
   * Stops router threads.
   */
  protected static void stopThreads() {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(Router.class.getName(), "stopThreads", "");
    }
    if (routers == null) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(Router.class.getName(), "stopThreads");
      }
      return;
    }

    // The queue is made inactive before the threads are interrupted.
    Server.routerQueue.setActive(false);

    for (int i = 0; i < routers.length; i++) {
      routers[i].interrupt();
    }

    // Each join has its own try, so an interrupt skips only that router's wait.
    for (int i = 0; i < routers.length; i++) {
      try {
        routers[i].join(WAIT_TIME);
      } catch (InterruptedException e) {
        if (TraceLogger.enableTrace) {
          TraceLogger.exception(Router.class.getName(), "stopThreads", e);
        }
      }
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(Router.class.getName(), "stopThreads");
    }
  }

  /**
   * Runs the thread.
   */
  public void run() {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(Router.class.getName(), "run", "");
    }

    MessageLog.setThreadLog(logWriter);

    // The initial timeout may be set by a system property
    int desiredInitialTimeout;
    
    try {
    	// A missing or non-numeric property makes parseInt throw, and DEFAULTROUTERTIMEOUT (60) is
    	// used instead.
    	String timeout = System.getProperty(INITIALTIMEOUTPROP);
    	desiredInitialTimeout = Integer.parseInt(timeout);
    } catch (Exception e) {
    	desiredInitialTimeout = DEFAULTROUTERTIMEOUT;
    }
        
    while (true) {
      ClientSocket clientSocket = (ClientSocket) Server.routerQueue.get();

      // A null from the queue ends this router after logging.
      if (clientSocket == null) {
        MessageLog.logMessage("SRV0026I");
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(Router.class.getName(), "run");
        }
        return;
      }

      ServerSocketTransceiver transceiver = ServerSocketTransceiver
          .getServerSocketTransceiver(clientSocket.socket);
      clientSocket = null;

      // The initial timeout applies only while the first request is read.
      transceiver.setSocketTimeout(desiredInitialTimeout);

      Request request = transceiver.receiveRequest();
      if (request != null) {
    	  
        // Request types 5 and 6 get the router timeout, all others 300 seconds
	    if (request.typeCode == 5 ||
	           request.typeCode == 6) {
	        transceiver.setSocketTimeout(DEFAULTROUTERTIMEOUT);
	     } else {
	        transceiver.setSocketTimeout(300);
	     }

        // shut down or restart the server when requested
        if (request.requestData instanceof StateChangeReq) {
          StateChangeReq data = (StateChangeReq) request.requestData;
          // A state change for service provider 1 to state 3 or 5 is answered with status 0 before
          // the process exits. Locking on Server.class stops two routers from doing this at once.
          if (data.serviceProvider == 1
              && (data.newState == 3 || data.newState == 5)) {
            Server.serverShutdownNotifier.serverShutdown();

            synchronized (Server.class) {
              Response response = new Response((short) 0,
                  null);
              transceiver.transmitResponse(request, response);
              transceiver.close();
              // The shutdown type name is looked up by newState, and a null entry is logged as is.
              String shutdownType = Constants.shutdownType[data.newState];
              if (shutdownType != null) {
                shutdownType = MessageLog.getMessageNoID(shutdownType);
              }
              MessageLog.logMessage("SRV0012I", shutdownType);
              // State 5 writes a Java dump and exits with code 116. State 3 exits with 0.
              if (data.newState == 5) {
                Dump.JavaDump();
                System.exit(116);
              } else {
                System.exit(0);
              }
            }
            MessageLog.logMessage("SRV0203E");
            continue;
          }
        }

        // While Server.terminate is non-zero, every connection is closed without a reply.
        if (Server.terminate != 0) {
          this.discard(transceiver);
          continue;
        } else if ((request.flags & 4) == 0
            && Server.connectionCount > Server.maxConnections) {
          ServiceManager.routingError(request, transceiver, "SRV0025E",
              (short) 8);
          continue;
        } else if (request instanceof CheckedRequest
            && !(request.requestData instanceof AgentRegReq)) {
          CheckedRequest checkedReq = (CheckedRequest) request;
          if (Server.agentMgr.checkUpgrade(checkedReq.computerID)) {
            ServiceManager.routingError(request, transceiver, "SRV0125E");
            continue;
          }
        }
        Server.serviceMgr.routeRequest(request, transceiver);
      } else {
        // A failed read yields null, and the connection is released without a reply.
        this.discard(transceiver);
      }
    } // end while
  }

  /**
   * Discards the transceiver.
   * 
   * @param transceiver
   *          transceiver to discard
   */
  private void discard(Transceiver transceiver) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(Router.class.getName(), "discard", "transceiver");
    }
    // The transceiver is closed before it goes back to the pool.
    transceiver.close();
    transceiver.returnTransceiver();
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(Router.class.getName(), "discard");
    }
  }

}
