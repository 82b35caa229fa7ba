package com.syrerio.itsrm.request;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * SocketRegistry manages socket connections.
 * When deactivated it will close those sockets.
 *
 *
 */
public class SocketRegistry {
    /**
     * Holds every socket handed out by connect while the registry is active. It is null after
     * deactivate.
     */
    private static List registeredSockets;
    private static boolean isActive;

    static {
        // The registry is active as soon as the class loads.
        activate();
    }

    /**
     * Activates the Socket Registry
     */
    public static void activate() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(SocketRegistry.class.getName(),
                "activate",
                "");
        }
        // A new empty list is installed. Sockets from before a deactivate are not carried over.
        registeredSockets = new LinkedList();
        isActive = true;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(SocketRegistry.class.getName(),
                "activate");
        }
    }

    /**
     * Closes all of the existing sockets and
     * deactivates the socket registry so that
     * no new sockets can be requested.
     *
     */
    public static void deactivate() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(SocketRegistry.class.getName(),
                "deactivate",
                "");
        }
        // Stays true unless the registry was already inactive. A repeated deactivate therefore
        // closes nothing.
        boolean wasActive = true;
        Iterator iter = null;
        List socketToClose = null;

        // the registered sockets are taken over under the lock and closed outside of it
        synchronized (SocketRegistry.class) {
            if (!isActive) {
                wasActive = false;
            } else {
                isActive = false;
                socketToClose = registeredSockets;
                registeredSockets = null;
            }
        }
        // Sockets are closed outside the lock, so a slow close does not block connect or close in
        // other threads.
        if (wasActive && socketToClose != null) {
            iter = socketToClose.iterator();
            while (iter.hasNext()) {
                Socket socket = (Socket) iter.next();
                try {
                    socket.close();
                } catch (IOException ioe) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exception(SocketRegistry.class.getName(),
                            "deactivate",
                            ioe);
                    }
                }
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(SocketRegistry.class.getName(),
                "deactivate");
        }
    }

    /**
     * Connects to the requested host.
     *
     * @param host the host to connect to
     * @param port the port to connect to
     * @return the socket that resulted from the connect operation
     */
    public static Socket connect(String host, int port)
        throws UnknownHostException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(SocketRegistry.class.getName(),
                "connect",
                "host, port");
        }
        Socket socket = null;
        // While inactive, connect returns null without opening a connection. Callers must check
        // for null.
        if (!isActive) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(SocketRegistry.class.getName(),
                    "connect",
                    socket);
            }

            return socket;
        }
        try {
            // The connect runs without the lock so a slow connect does not hold up other threads.
            socket = new Socket(host, port);
        } catch (UnknownHostException uhe) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(SocketRegistry.class.getName(),
                    "connect",
                    uhe);
            }
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(SocketRegistry.class.getName(),
                    "connect");
            }
            throw uhe;
        } catch (IOException ioe) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(SocketRegistry.class.getName(),
                    "connect",
                    ioe);
            }
            MessageLog.logException("GEN0040E",
                ioe,
                host,
                new Integer(port));
        }
        if (socket != null) {
        	synchronized (SocketRegistry.class) {
        		// Checked again under the lock because deactivate may have run while the connect
        		// was in progress.
        		if (isActive) {
                    registeredSockets.add(socket);
        		}
        		else {
            		// SocketRegistry may have been deactivated while
            		// this request was in progress so close socket
                    try {
                        socket.close();
                	}
                    catch (IOException ioe) {
                    	if (TraceLogger.enableTrace) {
                    		TraceLogger.exception(SocketRegistry.class.getName(),
                    			"connect",
                    			ioe);
                        }
                    }
                    socket = null; // return null
        		} // isActive
        	} // synchronized
        } // socket != null
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(SocketRegistry.class.getName(),
                "connect",
                socket);
        }
        return socket;
    }

    /**
     * Closes the given socket and de-registers it.
     *
     * @param socket the socket to be closed
     */
    public static void close(Socket socket) throws IOException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(SocketRegistry.class.getName(),
                "close",
                "socket");
        }
        
        synchronized (SocketRegistry.class) {
            // While inactive the list is null, so removal is skipped. The socket is still closed
            // below.
            if (isActive) {
                registeredSockets.remove(socket);
            }
		}
        // Runs outside the lock. An IOException reaches the caller after the socket has already
        // been removed from the list.
        socket.close();
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(SocketRegistry.class.getName(),
                "close");
        }
    }
}
