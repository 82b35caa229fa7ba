/*
 * Keeps one background thread subscribed to a storage system's config-notification service through
 * an SSH tunnel, and hands every received event to the subclass's processEvent. To connect, it
 * opens an SSH session, forwards a free loopback port from the configured range to the remote
 * notification port, connects a socket to that local port and sends a subscribe message. On
 * systems at code level 7 or above it also sends an event threshold. If a read fails, run calls
 * disconnected, closes the socket and tunnel, and reconnects until it succeeds or shutdown begins.
 * startup supplies the NAPI and launches the thread, and shutdown stops and joins it. A static set
 * shared by every instance reserves local ports so two subscribers never forward the same one.
 */
package com.ibm.tpc.disk.monitor.napi.svc.event;

import com.ibm.net.ssh.SecureSession;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.NAPISVCConnection;
import com.ibm.tpc.common.api.napi.NapiUtil;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashSet;
import java.util.Set;

/**
 * This is the socket used to listen for SVC notifications. All notifications are forwarded to
 * subclasses for processing. If a notification is received, an event is fired, which can be used to
 * run a refresh, or to do other work
 */
public abstract class SVCNotificationEventSubscriber implements EventConstants, Runnable {

  /**
   * Used as the source name in every log call.
   */
  private static final String className = SVCNotificationEventSubscriber.class.getName();

  /**
   * Defaults to 500 and is replaced in startup only by a positive limit; subscribe sends it only
   * to code level 7 or above.
   */
  protected volatile long singleEventThreshold=500;
  /**
   * Volatile because the daemon thread's read loop and retry loops poll it to decide when to stop.
   */
  private volatile boolean shuttingDown = false;
  /**
   * Shared across all instances in the JVM and guarded by synchronizing on the set itself: a port
   * is added before a forward is tried, and removed when the forward fails or close tears it down.
   */
  private static final Set<Integer> forwardedPorts = new HashSet<Integer>();

  /**
   * Inclusive range scanned for a free local port; both bounds are overwritten by startup.
   */
  private int lPortBase = 49152;
  private int lPortMax = 65535;

  private Thread clientThread = null;
  protected volatile NAPI svcNapi = null;
  /**
   * Milliseconds passed to openSession as the SSH connect timeout (60 s).
   */
  private int timeout = 60 * 1000;
  /**
   * Loopback address the tunnel listens on; the socket connects here, and close releases its port
   * from the shared set.
   */
  private InetSocketAddress forwardedPort;
  /**
   * Assigned only after a port forward succeeds, just before openSocket, because isConnected and
   * therefore subscribe require it.
   */
  private volatile SecureSession sshTunnelConnection=null;
  private volatile ConfigSocketWrapper socket=null;
  private volatile boolean started = false;
  /**
   * True once a subscribe message has been written; unsubscribe sends only while it is true, and
   * it stays true if unsubscribing fails.
   */
  private volatile boolean subscribed = false;
  
  private ILoggerAndITracer eventsLoggerAndTracer = null;

  /**
   * Each getInput or getOutput call wraps the raw stream in a fresh Data stream; neither wrapper
   * holds its own buffer, so a new wrapper per message loses no bytes.
   */
  private class ConfigSocketWrapper extends Socket {
    public DataInputStream getInput() throws IOException {
      return new DataInputStream(super.getInputStream());
    }

    public DataOutputStream getOutput() throws IOException {
      return new DataOutputStream(super.getOutputStream());
    }

    /**
     * Socket's address-and-port constructor connects at once, so this throws IOException if
     * nothing is listening on the forwarded port.
     */
    public ConfigSocketWrapper(InetAddress serverAddress, int port) throws IOException {
      super(serverAddress, port);

    }

  }

  public SVCNotificationEventSubscriber() {
    super();
  }
  
  /**
   * run logs through this logger unconditionally, so it must be set here or through the setter
   * before startup.
   */
  public SVCNotificationEventSubscriber(ILoggerAndITracer eventsLoggerAndTracer) {
    super();
    this.eventsLoggerAndTracer = eventsLoggerAndTracer;
  }

  /**
   *
   * @return returns true if the thread is in the process of shutting down.
   */
  public boolean isShuttingDown() {
    return shuttingDown;
  }

  /**
   * process a notification event from SVC
   *
   * @param event
   * @throws BaseEventInterface.InvalidEventException
   */
  protected abstract void processEvent(final BaseEventInterface event) throws BaseEventInterface.InvalidEventException;

  /**
   * this is called when a connection is lost, so it can be handled appropriately. If a connection to
   * the notification socket has been lost, this indicates that we might have missed a bunch of
   * notifications. The subclass might choose to do a full refresh at this point.
   */
  protected abstract void disconnected();

  /**
   * Shut down the thread.
   */
  public void shutdown() throws InterruptedException {

    // Set before anything else so the read loop and the connect retry loop exit at their next
    // check; the interrupt then cuts short any 30-second sleep.
    shuttingDown = true;

    if (clientThread != null) {
      clientThread.interrupt();
    }


    // The connect loop holds this monitor while it retries, so close waits until that loop
    // notices the shutdown flag.
    synchronized (this) {
      close();
    }

    // join waits for run's finally block, which calls close a second time; that call finds the
    // socket already cleared if the first close succeeded.
    if (clientThread != null) {
      clientThread.join();
      clientThread = null;
    }
    // Cleared so a later startup can launch a new thread.
    started = false;
    // The logger is closed and dropped only after the thread has ended, so a new one must be
    // supplied before the next startup.
    if( null != eventsLoggerAndTracer) {
      if(!eventsLoggerAndTracer.isClosed()) {
        eventsLoggerAndTracer.close();
      }
      eventsLoggerAndTracer = null;
    }
  }

  /**
   * Does nothing if already started. Example: a bellwetherEventLimit of 0 keeps the threshold at
   * 500, and 200 sets it to 200.
   */
  public synchronized void startup(NAPI svcNapi, int bellwetherEventLimit, int lPortBase, int lPortMax) {
    if (started) {
      return;
    }
    started = true;
    shuttingDown = false;
    this.svcNapi = svcNapi;
    if (bellwetherEventLimit > 0) {
      singleEventThreshold = bellwetherEventLimit;
    }
    this.lPortBase = lPortBase;
    this.lPortMax = lPortMax;
    clientThread = new Thread(this, "SVC-Notification-" + svcNapi.getSubsystemDisplayName());
    clientThread.start();
  }

  /**
   * @return the inputstream used to read config notifications
   * @throws IOException
   */
  protected DataInputStream getInput() throws IOException {
    // Reads from whatever socket is current, so after resetSocket it reads from the new
    // connection.
    return socket.getInput();
  }

  /**
   * This is the daemon thread that listens for SVC notifications
   */
  public void run() {
    final String methodName="run";
    eventsLoggerAndTracer.debug(className, methodName, "SVC Event Notification subscriber daemon starting.");

    try {

      // connect returns only once the tunnel, socket and subscription are all up, or once shutdown
      // has begun.
      if (!isConnected()) {
        connect();
      }
      // The flush message goes out only after this first connect; reconnects made by resetSocket
      // do not send it.
      if (isConnected()) {
        try {
          FlushEvent event = new FlushEvent(eventsLoggerAndTracer);
          writeEvent(event);
        } catch (Exception e) {
          eventsLoggerAndTracer.error(className, methodName, "exception in run(): ",e);
        }
      }

      // Stays true until an event has been read since the last (re)connect; a failure while it is
      // true waits 30 s before reconnecting.
      boolean firstEvent = true;
      while (!isShuttingDown()) {

        try {
          // readEvent blocks on the socket; an exception from processEvent is caught below as
          // well, so it also triggers a socket reset.
          BaseEvent event = BaseEvent.readEvent(getInput(),eventsLoggerAndTracer);
          eventsLoggerAndTracer.debug(className, methodName, "Received message : " + event.toString());
          processEvent(event);

          firstEvent = false;
        } catch (Throwable e) {

          // shutdown closes the socket under a blocked read, so the flag tells a deliberate close
          // apart from a real failure.
          if (isShuttingDown()) {
              eventsLoggerAndTracer.debug(className, methodName,
                  "Interrupted reading cache update event socket during shutdown.", e);
            return;
          } else {
            // wait before resetting if nothing was received since the last (re)connect

            if (firstEvent) {
              try {
                Thread.sleep(30000);
              } catch (InterruptedException e2) {
                // ignore
              }
            }

            eventsLoggerAndTracer.error(className, methodName, "Error reading config notification socket.  Resetting socket.",
                e);

            resetSocket();
            firstEvent = true;
          }
        }

      }
    } finally {
      // Releases the socket, tunnel and reserved port however the loop exits.
      close();
      eventsLoggerAndTracer.debug(className, methodName, "Event daemon exiting.");

    }

  }

  /**
   * The event serializes itself into a new DataOutputStream over the current socket.
   */
  protected void writeEvent(Event event) throws BaseEventInterface.InvalidEventException, IOException {
    final String methodName="writeEvent";
    eventsLoggerAndTracer.debug(className, methodName, "Sending message : " + event);
    event.writeEvent(socket.getOutput());
  }

  /**
   * Returns false if the socket or tunnel is down or if the subscribe message cannot be written; a
   * failure to send the threshold is only logged and does not change the result.
   */
  private boolean subscribe() {
    final String methodName="subscribe";
    if (!isConnected()) {
      eventsLoggerAndTracer.error(className, methodName, "Error: socket not connected to "
          + svcNapi.getNapiIP() + ":" + forwardedPort.getPort());
      return false;
    }

    try {
      SubscribeEvent subscribe = new SubscribeEvent(eventsLoggerAndTracer);
      writeEvent(subscribe);
      subscribed = true;
    } catch (BaseEventInterface.InvalidEventException e) {
      eventsLoggerAndTracer.error(className, methodName,
          "Error subscribing to cluster config event service: ", e);
      return false;
    } catch (IOException e) {
      eventsLoggerAndTracer.error(className, methodName,
          "Error subscribing to cluster config event service: ", e);
      return false;
    }

    // Systems below code level 7 receive only the subscribe message, without the threshold.
    if (NapiUtil.isSVC7OrAbove(svcNapi.getCodeLevel())) {
      try {
        ConfigSingleEventThresholdEvent configEventThreshold = new ConfigSingleEventThresholdEvent(singleEventThreshold,eventsLoggerAndTracer);
        writeEvent(configEventThreshold);
      } catch (BaseEventInterface.InvalidEventException e) {
        eventsLoggerAndTracer.error(className, methodName, "Error setting the single event client threshold: ", e);
      } catch (IOException e) {
        eventsLoggerAndTracer.debug(className, methodName, "Error setting the single event client threshold: ", e);
      }
    }
    return subscribed;
  }

  private void unsubscribe() {
    final String methodName="unsubscribe";
    if ((!isConnected()) || !subscribed) {
      return;
    }

    try {

      UnsubscribeEvent unsubscribe = new UnsubscribeEvent(eventsLoggerAndTracer);
      writeEvent(unsubscribe);

      subscribed = false;
    } catch (BaseEventInterface.InvalidEventException e) {
      eventsLoggerAndTracer.error(className, methodName,
          "Error unsubscribing from cluster config event service: ", e);
    } catch (IOException e) {
      eventsLoggerAndTracer.error(className, methodName,
          "Error unsubscribing from cluster config event service", e);
    }
  }

  /**
   * Unsubscribes first, because that message needs the open socket. The socket field is cleared
   * only if the socket reports closed. Then it cancels the forward, frees the port in the shared
   * set and disconnects SSH. Errors are logged and never thrown.
   */
  protected void close() {
    final String methodName="close";
    // close the config notification socket

    if (socket != null) {
      unsubscribe();
      try {
        socket.close();
      } catch (IOException ioex) {
        eventsLoggerAndTracer.error(className, methodName, "Error closing socket. ", ioex);
      }
      if (socket.isClosed()) {
        socket = null;
      }
    }

    // disconnect ssh tunneling
    if (sshTunnelConnection != null) {

      try {
        sshTunnelConnection.cancelLocalForward(forwardedPort);
      } catch (Throwable e) {
        eventsLoggerAndTracer.error(className, methodName, "Error closing tunnel for port: " + forwardedPort + " ", e);
      }
      synchronized (forwardedPorts) {
        forwardedPorts.remove(forwardedPort.getPort());
      }

      try {
        sshTunnelConnection.disconnect();
      } catch (Throwable e) {
        eventsLoggerAndTracer.debug(className, methodName, "Error closing ssh session. ", e);
      }

    }
  }

  /**
   * All four must hold; status 1 is the same value the connect loop checks on a new session.
   */
  public boolean isConnected() {
    return sshTunnelConnection != null
        && sshTunnelConnection.getConnectionStatus() == 1 && socket != null
        && socket.isConnected();
  }

  /**
   * When unhealthy and not shutting down, interrupting the thread cuts short its sleeps, and
   * closing the socket makes a blocked read fail, so the run loop goes on to reconnect. Returns
   * the state seen before that.
   */
  public boolean healthCheck() {
    boolean ret = started && isConnected();
    if (!ret && !shuttingDown) {
      clientThread.interrupt();
      close();
    }
    return ret;
  }

  /**
   * connect retries until it succeeds or shutdown begins, so this loop normally makes one pass and
   * repeats only if the socket ended up unconnected.
   */
  protected void resetSocket() {

    // reconnect
    while (!shuttingDown) {
      // let the subclass handle the lost connection
      disconnected();
      //Close the ssh tunnel and socket connection and reconnect
      close();
      connect();
      if (socket != null && socket.isConnected()) {
        break;
      }
    }
  }

  
  public void connect() {
    establishSshTunnelPortForwarding();
  }
  
  /**
   * Synchronized on this for all its retries, so shutdown's synchronized close waits until this
   * loop sees the flag. Each pass opens a session and scans the port range. For each port it
   * reserves the port, forwards it, then opens the socket and subscribes, and returns on the first
   * success. After a failed port it releases the port and sleeps 30 s before the next one. If the
   * session drops, or the scan ends, it disconnects, sleeps 30 s and starts over.
   */
  private synchronized void establishSshTunnelPortForwarding() {
    final String methodName="establishSshTunnelPortForwarding";

    while (!shuttingDown) {
      String password = null;
      String passPhrase = null;
      String privateKey = null;
      String ipAddress = svcNapi.getNapiIP();

      String mech = svcNapi.getAuthenticationMechanism();
      // With public-key authentication the key path comes from the trust-store location, with its
      // passphrase; the password is fetched for every mechanism.
      if ("publickey".equals(mech))
      {
          privateKey = SVCKeyUploadUtil.resolvePath
                  (svcNapi.getTrustStoreLocation());
          passPhrase = svcNapi.getTrustStorePassphrase();
      }
        password = svcNapi.getPassword();
          String userName = svcNapi.getUserId();
          NAPISVCConnection svcConnection = new NAPISVCConnection();
          SecureSession ssh = null;

      try {

        ssh = svcConnection.openSession
                (ipAddress, mech, privateKey, userName, password,
                        passPhrase, timeout);

        if (ssh != null && ssh.getConnectionStatus() == 1) {
          // Remote end of the forward, built with the port-only InetSocketAddress constructor.
          InetSocketAddress svcSocketAddress = new InetSocketAddress(50100);

          // getByName(null) yields the loopback address, so the forwarded listener is local to
          // this host.
          InetAddress localIPAddress = InetAddress.getByName(null);

          for (int lPort = lPortBase; lPort <= lPortMax; lPort++) {
            Integer localPort = new Integer(lPort);
            // Check and add happen in one synchronized block, so two subscribers cannot claim the
            // same port; for example, if another instance holds 49152, this one tries 49153.
            synchronized (forwardedPorts) {
              if (forwardedPorts.contains(localPort)) {
                continue;
              }
              forwardedPorts.add(localPort);
            }
            InetSocketAddress localSocketAddress = new InetSocketAddress(localIPAddress,
                localPort);
            try {
              boolean success = ssh.forwardLocalPort(localSocketAddress, svcSocketAddress);
              if (success) {
                // Both fields must be set before openSocket, which connects to forwardedPort and
                // subscribes only if isConnected sees this session.
                forwardedPort = localSocketAddress;
                sshTunnelConnection = ssh;
                if (openSocket()) {
                  return;
                }
              }
            } catch (Throwable e) {
                eventsLoggerAndTracer.error(className, methodName, "SSH Port forwarding failed for local port "
                    + localPort + ".", e);
            }

            ssh.cancelLocalForward(localSocketAddress);
            synchronized (forwardedPorts) {
              forwardedPorts.remove(localPort);
            }

            //Note that if there is a session that has been established, the status will
            //normally remain open even if port forwarding fails.
            if (ssh.getConnectionStatus() != 1) {
              // The session has dropped, so scanning further ports is pointless; fall through to
              // disconnect and retry from the start.
              break;
            }
              eventsLoggerAndTracer.error(className, methodName, "No success forwarding SSH Port " + localPort
                  + "; sleep before retry.");

            // With the default range of 49152 to 65535, a scan that fails on all 16384 ports
            // sleeps 30 s after each one.
            if (!shuttingDown) {
              try {
                Thread.sleep(30000);
              } catch (InterruptedException e) {

              }
            }
          }
        }
      } catch (Throwable e) {
          eventsLoggerAndTracer.error(className, methodName, "Connection failed. " + ipAddress + " ", e);
      }

      // Reached only on failure, since success returns above with the session kept as the tunnel.
      if (ssh != null) {
        ssh.disconnect();
        ssh = null;
      }

      if (!shuttingDown) {
        // Note that this sleep may be skipped if we are shutting down, but
        // the loop will exit then anyways

        try {
            eventsLoggerAndTracer.error(className, methodName, "Sleeping before re-trying cluster config notification socket.");
          Thread.sleep(30000);

        } catch (InterruptedException e) {

        }
      }
    }
  }


  /**
   * Connects to the forwarded local port and subscribes. On an I/O error, a failed subscribe or
   * shutdown, it closes the socket and tunnel (freeing the port) and returns false so the caller
   * moves to the next port.
   */
  private synchronized boolean openSocket() {
    final String methodName="openSocket";
    try {
      // Open the cluster config notification socket, which is tunneled in through SSH.
      socket = new ConfigSocketWrapper(forwardedPort.getAddress(),
          forwardedPort.getPort());

      if (!shuttingDown && subscribe()) {
        return true;
      }

    } catch (IOException e) {
        eventsLoggerAndTracer.error(className, methodName, "Error opening cluster config notification socket " + svcNapi.getNapiIP() + ":"
          + forwardedPort.getPort(), e);
    }
    // close the ssh tunnel and attempt to reconnect after sleep

    close();
    return false;
  }

  @Override
  protected void finalize() throws Throwable {
    super.finalize();
    // Runs shutdown when the object is finalized.
    shutdown();
  }

  public String toString() {
    // Uses svcNapi, which is set only by startup.
    return svcNapi.getDisplayName() + "/" + svcNapi.getName();
  }
  
  /**
   * Needed before startup when the no-argument constructor was used, and after each shutdown,
   * which drops the logger.
   */
  public void setEventsLoggerAndTracer( ILoggerAndITracer eventsLoggerAndTracer) 
  {
    this.eventsLoggerAndTracer = eventsLoggerAndTracer;
  }
}
