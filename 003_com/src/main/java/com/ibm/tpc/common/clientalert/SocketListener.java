package com.ibm.tpc.common.clientalert;

import com.ibm.tpc.common.api.clientalert.ITPCAlertListenerCallback;
import com.ibm.tpc.common.api.clientalert.ITPCAlertRegistrator;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/*
 * Socket listener which analyzes incomming connections and spawns separate threads
 * for processing received messages. 
 */
class SocketListener implements Runnable
{
    // default time out of 5 mins
    private static final int DEFAULT_SOCKET_TIMEOUT = 300000;

    // Server socket on which to listen for incomming connections.
    protected ServerSocket cServerSocket;

    // Callback used to notify the client application.
    private ITPCAlertListenerCallback cListenerCallback;

    // Set of currently active ConnectionHandler instances:
    private Collection<ConnectionHandler> cConnectionHandlers;

    // Thread used to run this SocketListener instance:
    protected Thread cThread = null;
    // If true then request for the SocketListener to terminate:
    protected boolean cAbort = false;

    // The transport protocol
    protected String cTransport;

    // the interval of time to wait for all threads to finish
    private final long cWaitInterval = 2000L;

    /*
     * Creates a new SocketListener and startets to listen on the given socket.
     */
    SocketListener(ServerSocket pServerSocket, ITPCAlertListenerCallback pListenerCallback,
            String pTransport)
    {
        cServerSocket = pServerSocket;
        cListenerCallback = pListenerCallback;
        // Handlers are added by the listener thread and removed by handler threads, hence the
        // synchronized wrapper. Iterating it still needs its lock held.
        cConnectionHandlers = Collections.synchronizedCollection(new LinkedList<ConnectionHandler>());
        cTransport = pTransport;
    }

    /*
     * Closes this SocketListener shutting down the connection to the serverside.
     */
    public void close()
    {
        // Set the abort flag (so that the threading can terminate at the next interruption):
        cAbort = true;

        // Try to shut down the server socket 
        try
        {
            // And shut down any further incoming connections:
            cServerSocket.close();
        } catch (IOException bEx)
        {
            // Ignore it. Anyhow we want to terminate.
        }

        // Interrupting covers the case where run() is not blocked in accept().
        if (cThread != null && cThread.isAlive())
        {
            cThread.interrupt();
            // Wait until run() terminates but check every second for a timeout.
            synchronized (this)
            {
                // The one-second timeout rechecks isAlive, in case the notifyAll in run() fired
                // before this wait began. Interrupts are ignored, so close() returns only once
                // run() has ended.
                while (cThread.isAlive())
                {
                    try
                    {
                        wait(1000);
                    } catch (InterruptedException bEx)
                    {
                        // Ignore and wait longer.
                    }
                }
            }
        }
    }

    /*
     * Notifies SocketListener that a ConnectionHandler is terminating:
     */
    void indicateConnectionClosed(ConnectionHandler pConnectionHandler)
    {
        if (pConnectionHandler != null)
        {
            cConnectionHandlers.remove(pConnectionHandler);
        }

    }

    /*
     * Waits for incoming socket connections. For each connection a separate ConnectionHandler
     * thread is started to read socket messages and to forward them to the callback instance.
     */
    public void run()
    {
        // Recorded so that close() can interrupt and join this thread.
        cThread = Thread.currentThread();
        try
        {

            // Get the max number of alert processing threads from the registrator
            ITPCAlertRegistrator reg = TPCAlertRegistrator.getInstance();
            Map<String, Object> settingsMap = reg.getConfigSettings();
            // Both settings must be present as Integer values. Otherwise unboxing or the cast
            // throws here, and the finally block shuts the listener down.
            int maxThreads =
                    (Integer) settingsMap.get("CONFIG_MAX_ALERT_PROC_THREADS");
            // get the max time to wait on threads to finish before going into back off.
            int maxWait = (Integer) settingsMap.get("CONFIG_MAX_WAIT_FOR_ALERTS");

            // set the default value of the size
            int size = -1;

            // Wait for requests (accept throws SocketException if closed during wait):
            while (!cAbort && !Thread.currentThread().isInterrupted())
            {

                try
                {
                    // Wait for incoming connection:
                    Socket mSocket = cServerSocket.accept();

                    // init problem code
                    final short OK = 0;
                    // handleMaxThreads returns 1 (soft) or 2 (hard); OK is used only when the
                    // limit was not reached.
                    final short HARD_ERROR = 2;
                    short threadGroupStatus = OK;

                    // check the current number of thread running
                    // if over the maxThreads, wait and check again in a bit.
                    size = cConnectionHandlers.size();

                    // if we are over the max number, wait based on the max time configured
                    // to wait for
                    if (size >= maxThreads)
                    {
                        // wait around to see if any of the previous threads complete. if not
                        // then we back off.
                        threadGroupStatus = handleMaxThreads(maxThreads, maxWait);
                    }

                    // set keep-alive to true (avoid the half-open connection problem)
                    mSocket.setKeepAlive(true);

                    // set the time out
                    // bad connections will be disconnected after DEFAULT_SOCKET_TIMEOUT
                    mSocket.setSoTimeout(DEFAULT_SOCKET_TIMEOUT);

                    // The handler is created and started even on a hard error, so the sender still
                    // gets a 404 ERROR2 reply.
                    ConnectionHandler mHandler =
                            new HttpConnectionHandler(mSocket, cListenerCallback, this, cTransport);

                    // Add the new connection handler to the list of active connection handlers
                    cConnectionHandlers.add(mHandler);

                    // send a flag to handler telling if max alert threads was hit
                    mHandler.cProblemCode = threadGroupStatus;

                    // start the thread going in handler
                    mHandler.start();

                    // if we hit our max wait time, reset all connections
                    if (threadGroupStatus == HARD_ERROR)
                    {
                        // since we're at our max for time waiting for alerts, we don't need to wait more than
                        // our back-off interval. the hope is that the system has settled down.
                        try
                        {
                            // wait back-off interval
                            Thread.sleep(cWaitInterval);
                        } catch (InterruptedException bExXXX)
                        {
                            // ignore it and continue
                        }
                        // Log that all connections are flushed.
                        // If logging fails, no big deal we just won't log a message.
                        try
                        {
                            System.err.println("TPC API Client: Max alert threads was hit, "
                                    + "and wait time exceeded. All connections flushed for socket "
                                    + " listening for alerts on port "
                                    + cServerSocket.getLocalPort());
                        } catch (Exception bExXXX)
                        {
                            // ignore it and continue
                        }
                        // remove all instances of connection handlers for clean up and to force
                        // server
                        // to re-connect to new socket. Ignore if there were no instances.
                        shutdownThreads();

                    }
                } catch (IOException bEx)
                {
                    // close() sets cAbort and then closes the server socket, which makes accept
                    // throw. Any other I/O error is printed and the loop keeps accepting.
                    if (cAbort)
                    {
                        break;
                    }

                    System.err.println(bEx);
                }

            }
        } finally
        {

            // Try to shut down the server socket 
            try
            {
                // And shut down any further incoming connections:
                cServerSocket.close();
            } catch (IOException bEx2)
            {
                // Ignore it. Anyhow we want to terminate.
            }

            // Close all pending connections:
            shutdownThreads();

            // Wakes close(), which waits on this same monitor.
            synchronized (this)
            {
                // Notify close() when we terminated:
                notifyAll();
            }
        }
    }

    // Method to handle when the number of threads is maxed out
    // it will block its current thread, waiting to see if other
    // threads complete and if so take on another thread, if
    // max wait is reached, we need to dump the thread as it is
    // blocked
    private short handleMaxThreads(int maxThreads, int maxWait)
    {

        // make a local variable the backoff so we don't get out of sync
        final int backOff = 2;

        // Stays 0 if maxWait is not positive. The loop is then skipped and the soft code 1 is
        // returned.
        int count = 0;
        long timepassed = 0;
        int size = 0;
        // set ret as soft error initially
        // hard error when go over limit and already backed off once
        short ret = 1;

        // if counter gets over the max wait time, then we return to listener to breach the max
        // wait threads time. we need to reset to allow more connections in
        while (timepassed < maxWait)
        {
            // see if we are under
            size = cConnectionHandlers.size();

            // if we are good to continue,break out of while and continue
            if (size < maxThreads)
            {
                // The limit cleared, so the caller proceeds with the soft code 1.
                break;
            }

            try
            {
                // wait around for a bit, hope some threads are done

                Thread.sleep(cWaitInterval);
            } catch (InterruptedException bExXXX)
            {
                // ignore it and continue
            }
            // OK up the total time and try again
            timepassed = (long) backOff * ++count;

        }

        // Hard error only when the limit still holds after the full wait.
        if (size >= maxThreads && timepassed >= maxWait)
        {
            ret = 2;
        } else
        {
            // if we haven't hit the max wait time, then log a message but continue.
            // It should balance out but it is possible we have have a local flood of alerts for a
            // while
            // depending on the back-off interval
            try
            {
                System.err.println("TPC API Client: Max alert threads was hit, "
                        + "but enough threads finished within the wait time for socket listening "
                        + "for alerts on port " + cServerSocket.getLocalPort());
            } catch (Exception bExXXX)
            {
                // ignore it and continue
            }

        }
        return ret;

    }

    // shut down the threads
    private void shutdownThreads()
    {
        // Runs on the listener thread, so no connections are accepted until every handler has
        // finished.
        Collection<ConnectionHandler> mHandlersToCheck = null;
        // Close all pending connections (all all access to the set of connection handlers):
        synchronized (cConnectionHandlers)
        {
            // Copy the set of connection handlers to avoid concurrent modification:
            mHandlersToCheck = new LinkedList<ConnectionHandler>(cConnectionHandlers);
            // Close all connections:
            Iterator<ConnectionHandler> mIt = cConnectionHandlers.iterator();
            while (mIt.hasNext())
            {
                ConnectionHandler mHandler = mIt.next();
                mHandler.close();
            }
        }

        // Wait until all ConnectionHandler instances signal their termination (so do
        // this without all access to the set of connection handlers:
        Iterator<ConnectionHandler> mIt = mHandlersToCheck.iterator();
        // Waiting happens outside the lock, so handlers can still remove themselves through
        // indicateConnectionClosed, which needs the same lock.
        while (mIt.hasNext())
        {
            ConnectionHandler mHandler = mIt.next();
            mHandler.waitUntilClosed();
        }
        // Drops any handlers still listed after all have been waited for.
        cConnectionHandlers.clear();
    }

}
