package com.syrerio.itsrm.server;

import com.syrerio.itsrm.backend.SaferServerSocket;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.SessionManager;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * The <code>Listener</code> class listens to the server socket for client
 * session requests. When it detects a socket connection from a client, it
 * instantiates a <code>ClientSocket</code> object to receive and process
 * client requests on the socket. It then adds the <code>ClientSocket</code>
 * object to the <code>Router</code> queue.
 *  
 */
class Listener extends Thread
{

   ServiceQueue queue;

   PrintWriter logWriter = MessageLog.getThreadLog();

   private SessionManager sm = SessionManager.getSessionManager();

   /**
    * Constructs <code>Listener</code> object.
    * 
    * @param serverThreadGroup Server thread group.
    */
   protected Listener(ThreadGroup serverThreadGroup)
   {
      super(serverThreadGroup, "Listener");
      this.queue = Server.routerQueue;
      // As a daemon thread, the listener does not keep the JVM alive; it is started straight from
      // the constructor.
      setDaemon(true);
      start();
   }

   /**
    * This method opens the server socket and runs a loop that waits for client
    * connections. When it detects a connection from a client, it
    * instantiates a <code>ClientSocket</code> object to receive and process
    * client requests on the socket.
    * <p>
    * This method then adds the <code>ClientSocket</code> object to the
    * <code>Router</code> queue.
    * <p>
    * Each time it runs through its loop, this method calls
    * SessionManager.expireRecSessions to expire recoverable sessions.
    */
   public void run()
   {
      if (TraceLogger.enableTrace) TraceLogger.entry(Listener.class.getName(),
               "run", "");
      SaferServerSocket listenerSocket = null;
      Socket socket;
      ClientSocket clientSocket;

      // The log writer is captured in the constructing thread's field initializer and installed
      // here, so this thread logs to the same place.
      MessageLog.setThreadLog(logWriter);

      try
      {
         // The socket is published in Server, which lets other code close it; that close makes
         // accept() throw and ends the loop.
         listenerSocket = new SaferServerSocket(Server.listenerPort);
         Server.listenerSocket = listenerSocket;
         MessageLog.logMessage("SRV0029I");
         while (true)
         {
            // Recoverable sessions are only expired when a new connection arrives, because
            // accept() blocks until then.
            sm.expireRecSessions();
            socket = listenerSocket.accept();
            clientSocket = new ClientSocket(socket);
            Server.bumpConnectionCount(1);
            queue.add(clientSocket, false);
         }
      }
      catch (IOException e)
      {
         if (TraceLogger.enableTrace) TraceLogger.exception(Listener.class
                  .getName(), "run", e);
         // An IOException during shutdown is expected, since the socket was closed, so it is not
         // logged.
         if (Server.terminate != 0)
         {
            if (TraceLogger.enableTrace) TraceLogger.exit(Listener.class
                     .getName(), "run");
            return;
         }
         String msg;
         // A null socket means the bind itself failed (SRV0027E). Otherwise accept() failed after
         // the socket was listening (SRV0028E).
         if (listenerSocket == null) msg = "SRV0027E";
         else msg = "SRV0028E";
         MessageLog.logException(msg, e, new Integer(
                  Server.listenerPort));
      }
      if (TraceLogger.enableTrace) TraceLogger.exit(Listener.class.getName(),
               "run");
   }
}
