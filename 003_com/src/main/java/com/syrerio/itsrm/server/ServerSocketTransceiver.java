/*
 * Wraps accepted server sockets as transceivers drawn from a static pool of 40 and decides for
 * each connection whether it is plain or SSL by peeking at its first bytes.
 * getServerSocketTransceiver reuses a pooled instance or builds a new one, and returnTransceiver
 * clears the instance and hands it back. close marks the instance closed and lowers the server's
 * connection count before closing the socket, and finalize calls close only if that has not
 * already happened.
 */
package com.syrerio.itsrm.server;

import com.ibm.tpc.sra.ISecureSocketFactory;
import com.syrerio.itsrm.common.ResettableSocket;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.ReusableObjectPool;
import com.syrerio.itsrm.request.SocketTransceiver;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

@SuppressWarnings({"Duplicates"})
public class ServerSocketTransceiver extends SocketTransceiver
{
  private static final int POOL_SIZE = 40;
  // Shared by all instances. getObject may yield null, and a fresh transceiver is then built.
  private static ReusableObjectPool pool = new ReusableObjectPool(POOL_SIZE);
  // Checked in finalize so that an explicit close is not followed by a second decrement of the
  // connection count.
  private boolean closed = false;
  public static final String CLASS_NAME = ServerSocketTransceiver.class.getName();

  public ServerSocketTransceiver(Socket pSocket)
  {
    super(pSocket);
  }

  public static ServerSocketTransceiver getServerSocketTransceiver(Socket pSocket)
  {
      if ( TraceLogger.enableTrace ) {
          TraceLogger.entry(ServerSocketTransceiver.class.getName(), "getServerSocketTransceiver", "pSocket" );
      }
      ServerSocketTransceiver result = (ServerSocketTransceiver) pool.getObject();

      try {
          pSocket = checkSocket(pSocket);    // May wrap pSocket in an SSL socket
      }catch(IOException e){
          // On failure, pSocket still holds the original socket because the assignment never ran,
          // so the connection proceeds unwrapped after a trace message.
          String hostname = pSocket.getInetAddress().getHostName();
          TraceLogger.traceMessage(1, CLASS_NAME, "getServerSocketTransceiver", "Failed to determine if the socket connection from host " + hostname + " is using SSL");
      }
      if (result == null) {
          result = new ServerSocketTransceiver(pSocket);
          if ( TraceLogger.enableTrace ) {
              TraceLogger.exit(ServerSocketTransceiver.class.getName(), "getServerSocketTransceiver", result );
          }
          return result;
      }
      // A pooled instance must be reinitialised with the new socket, whereas a new one receives
      // the socket through its constructor.
      result.init(pSocket, null, 180);
      if ( TraceLogger.enableTrace ) {
          TraceLogger.exit(ServerSocketTransceiver.class.getName(), "getServerSocketTransceiver", result );
      }
      return result;
  }

  public void returnTransceiver()
  {
     if ( TraceLogger.enableTrace ) {
          TraceLogger.entry(ServerSocketTransceiver.class.getName(), "returnTransceiver", "" );
      }

      // clear runs before the object re-enters the pool, so the next getObject caller receives a
      // cleared instance.
      clear();
      pool.returnObject(this);
     if ( TraceLogger.enableTrace ) {
      	TraceLogger.exit(ServerSocketTransceiver.class.getName(), "returnTransceiver" );
    }
  }

  public boolean close()
  {
      if ( TraceLogger.enableTrace ) {
          TraceLogger.entry(ServerSocketTransceiver.class.getName(), "close", "" );
      }

      closed = true;
      // The count is lowered before the socket is closed, whatever super.close returns.
      Server.bumpConnectionCount(-1);

      boolean result = super.close();
      if ( TraceLogger.enableTrace ) {
          TraceLogger.exit(ServerSocketTransceiver.class.getName(), "close", result );
      }
      return result;
  }

  protected void finalize()
    throws Throwable
  {
      if ( TraceLogger.enableTrace ) {
          TraceLogger.entry(ServerSocketTransceiver.class.getName(), "finalize", "" );
      }

      if (!this.closed) close();
      if ( TraceLogger.enableTrace ) {
          TraceLogger.exit(ServerSocketTransceiver.class.getName(), "finalize" );
      }
  }

  private static Socket checkSocket(Socket socket) throws IOException {
      boolean doSSL = true;
      String method = "checkSocket";

      // The wrapper lets the stream be marked and reset, so the peeked bytes are pushed back for
      // the real reader.
      socket = new ResettableSocket(socket);
      InputStream in = socket.getInputStream();
      // The mark leaves room for 8 bytes, and only 2 are read before reset.
      in.mark(8);

      // Peek at the first two bytes to tell plain connections from SSL ones
      int first = in.read();
      int second = in.read();

      // Example: leading bytes 1,1 or 1,2 keep the plain socket, while 1,3 or 0,1 go to SSL. A
      // stream that ends early reads -1 and also takes the SSL path.
      if (first == 1 && (second == 1 || second == 2)) {
              doSSL = false;
      }

      in.reset();
      Socket result = null;

      if (doSSL) {
          String remoteHost = socket.getInetAddress().getHostAddress();
          int remotePort = socket.getPort();

          ISecureSocketFactory sslSocketFactory = SRAClient.getSecureSocketFactory();
          // The SSL socket is layered over the reset wrapper, so the peeked bytes become the start
          // of its input.
          result = sslSocketFactory.createSocket(socket, remoteHost, remotePort, true);
      } else {
          result = socket;
      }
      return result;
  }

}
