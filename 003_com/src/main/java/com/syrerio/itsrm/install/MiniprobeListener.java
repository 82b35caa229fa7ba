package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

//-------------------------------------------------------------------------------------------------
// Monitors the port specified for the use of the miniprobe's hostname lookup utility program
// and spawns threads to handle the requests
//-------------------------------------------------------------------------------------------------
public class MiniprobeListener implements Runnable {

  /**
   * The socket and port are static, so creating a second listener replaces the socket for every
   * caller.
   */
  private static ServerSocket serverSocket = null;  // socket providing the mp's requested service
  private static int mpListeningPort;
  private MiniprobeListener(){}

  public static ServerSocket getServerSocket() {
    return serverSocket;
  }

  // helper method
  public static MiniprobeListener createMiniprobeListener(int mpListPort) {
    MiniprobeListener mpListener = null;
    try {
      mpListeningPort = mpListPort;
      // If binding fails, the error is logged and null is returned, so callers must check for null
      // before running the listener.
      serverSocket = new ServerSocket(mpListeningPort);

      mpListener = new MiniprobeListener();

    } catch(Exception e) {
      MessageLog.logException("SRV0027E", e, new Integer(mpListeningPort));
    }
    return mpListener;
  }

  // Listen for connections.  Accept( ) waits for (and blocks)
  // until a connection is
  // made. When a new connection (request) is made,
  // accept( ) returns with an opened Socket object.
  // Use this connection to create a thread that looks up
  // the miniprobe's hostname and sends it back.
  public void run() {

    Socket mpSocket = null;

     // Infinite loop: each accepted connection is handed to a
     // connection thread that ascertains the mp hostname
     // and sends it back to the mp.
    while(true) {
      try {
        mpSocket = serverSocket.accept();
        // One more connection...spawn a thread to handle it.
        new MiniprobeConnectionThread(mpSocket).start();
      } catch(IOException e) {
        // Print IO exception error.
        MessageLog.logException("SRV0028E", e, new Integer(mpListeningPort));
      }
    }
  }


  //-----------------------------------------------------------------------------------------------
  // This provides the thread to handle a single connection request from
  // a miniprobe (system) that wants to find its hostname and then
  // sends it back to the mp
  //-----------------------------------------------------------------------------------------------
  private static class MiniprobeConnectionThread extends Thread {

    private Socket mpSocket = null;

    public MiniprobeConnectionThread(Socket mpSocket) {
      this.mpSocket = mpSocket;
    }

    public void run() {

      try {
	// The message should contain the ip and port so that we can
	// then issue a response.


        PrintWriter out = new PrintWriter(mpSocket.getOutputStream(), true);
        BufferedReader in = new BufferedReader(new InputStreamReader(mpSocket.getInputStream()));


        String mpInfo;
        // Only one line per connection is read, in the form ip:port; an empty stream just closes
        // the connection.
        if ( (mpInfo = in.readLine()) != null) {

	  String port = getMPInfoPort(mpInfo);
	  String ip = getMPInfoIP(mpInfo);

	  // Use the miniprobe as the host and port from the message.

	  int portNmb = -1;
	  try {
	    // A port that does not parse stays -1, so the reply socket cannot be created and that
	    // IOException is logged.
	    portNmb = Integer.parseInt(port);
	  } catch (NumberFormatException nfe) {
	    // port is as stated above - a -1
	  }

          try {
            InetAddress mpAddress = InetAddress.getByName(ip);
            // Only reply to the miniprobe that opened this connection.
            if (mpAddress.equals(mpSocket.getInetAddress())) {
              Socket replySocket = new Socket(mpAddress,portNmb);
	      // in the above we are connected to the miniprobe and
	      // now simple send the string containing the probe's hostname (on the request
	      // connection too, where it has always gone)
	      out.println(mpAddress.getCanonicalHostName());
	      new PrintWriter(replySocket.getOutputStream(), true).println(mpAddress.getCanonicalHostName());
	      replySocket.close();  // this should drop the connection
            }
          } catch (UnknownHostException uhe) {
            MessageLog.logMessage(uhe.getMessage());
          } catch (IOException ioex) {
             MessageLog.logMessage(ioex.getMessage());
          } catch (Exception ex) {
            MessageLog.logMessage(ex.getMessage());
          }

        }
	// all processing is completed, so close these
	// resources here
        out.close();
        in.close();
        mpSocket.close();
      } catch (SocketException se) {
          MessageLog.logMessage(se.getMessage());
      } catch(IOException e) {
         MessageLog.logMessage(e.getMessage());
      }
    }
  }

  // gets client ipaddress
   private static String getMPInfoIP(String mpInfo) {
     if ( (mpInfo == null) || ("".equals(mpInfo)) )
        return ("");
     int id = -1;
     if ((id = mpInfo.lastIndexOf(":")) >= 0)
       return mpInfo.substring(0,id);
     else
       return "";
   }

    //  gets port from mpInfo
   private static String getMPInfoPort(String mpInfo) {
     if ( (mpInfo == null) || ("".equals(mpInfo)) )
       return ("");
     int id = -1;
     if ((id = mpInfo.lastIndexOf(":")) >= 0)
       return mpInfo.substring(id+1);
     else
       return "";
  }

}  // end of class MiniprobeListener
