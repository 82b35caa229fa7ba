package com.ibm.tpc.common.clientalert;

import com.ibm.tpc.common.api.clientalert.ClientAlert;
import com.ibm.tpc.common.api.clientalert.ITPCAlertListenerCallback;

import java.beans.XMLDecoder;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This abstract class is the super class for handling alert messages received on a
 * connected socket. Subclasses implement the reading and parsing of the messages.
 */
abstract class ConnectionHandler extends Thread
{
   /**
    * Connection socket.
    */
   protected Socket cSocket;

   /**
    * Message handler.
    */
   protected ITPCAlertListenerCallback cListenerCallback;

   /**
    * Creating server socket listener.
    */
   protected SocketListener cServerSocketListener;

   /**
    * The URL describing this connection, passed to the callback.
    */
   protected String cURL;

   /**
    * The thread running this handler.
    */
   protected Thread cThread = null;

   /**
    * To abort ASAP
    */
   protected boolean cAbort = false;

   /**
    * To identify problems in client-TPC communication.
    */
   protected short cProblemCode = 0;

   /**
    * Handler status: no problem.
    */
   protected static final short HANDLERS_STATUS_OK                 = 0;

   /**
    * Handler status: the maximum number of threads is reached, waiting.
    */
   protected static final short HANDLERS_STATUS_MAX_THREADS_WAITING= 1;

   /**
    * Handler status: the maximum number of threads is reached, aborted.
    */
   protected static final short HANDLERS_STATUS_MAX_THREADS_ABORT  = 2;

   /**
    * The elements that XMLEncoder writes for a ClientAlert: each after the element that holds it
    * (none for the root) and before the attributes it may have, given as name=value where the
    * value is fixed.
    */
   private static final String[] ALERT_ELEMENTS = { " java version class=java.beans.XMLDecoder",
      "java object class=" + ClientAlert.class.getName(), "object void property",
      "void array class=java.lang.String length", "array void index", "void string", "void int",
      "void long", "string char code" };

   /**
    * Creates a new connection handler with the required member variables.
    * 
    * @param pSocket Connected socket.
    * @param pListenerCallback Callback user object to process the message.
    * @param pListener The listener waiting for messages.
    * @param pTransport The transport name used as the URL prefix.
    */
   ConnectionHandler(Socket pSocket, ITPCAlertListenerCallback pListenerCallback,
                     SocketListener pListener, String pTransport)
   {
      // Save the pertinent variables.
      cSocket=pSocket;
     cListenerCallback=pListenerCallback;
     cServerSocketListener=pListener;

     // Create the URL so it can be passed in the callback.
     StringBuilder mBuffer= new StringBuilder(pTransport).append(":/").append(pSocket.getLocalSocketAddress()
        .toString()).append("/");
     cURL = mBuffer.toString();
     
     // Set the name of the thread so it's descriptive in the debugger.
     InetAddress mDeviceServerAdr= pSocket.getInetAddress();
     this.setName("TPCAlert Listener for " + mDeviceServerAdr.getCanonicalHostName());
  }

  /**
   * Thread safe method to stop this handler ASAP.<br>
   * Returns immediately. If you need to wait until this handler's thread ended, call the
   * waitUntilClosed() of this instance.<br>
   * Closes the connecting socket and triggers an interrupt of this
   * thread if it is still running.
   */
  public void close()
  {
    cAbort = true;
    try
    {
      cSocket.close();
    }
    catch (IOException bEx) // Catch and ignore all errors
    {
    }
    if (cThread != null && cThread.isAlive())
      cThread.interrupt();
  }

  /**
   * Waits until the thread of this connection handler has ended.
   */
  public void waitUntilClosed()
  {
    if (cThread.isAlive())
    {
      // Interrupt the calling thread before waiting:
      Thread.currentThread().interrupt();
      synchronized (this)
      {
        while (cThread.isAlive())
          try
          {
            this.wait(1000);
          }
          catch (InterruptedException bEx)
          {
          }
      }
    }
  }

  /**
   * Implementations of this method read the message from the socket, decode it if
   * necessary, parse it, and operate on the message body received.
   * 
   * @param pSocket The socket from which the message is received.
   * @return When True is returned cycling over the object continues. Otherwise, the
   *         function loop isDone.
   * @throws IOException
   */
  protected abstract boolean handleMessage(Socket pSocket) throws IOException;

  /**
   * Returns the ClientAlert instance that was sent to us.<br>
   * <br>
   * XMLDecoder makes any object and calls any method that a document names, so it reads only
   * a document that holds no more than XMLEncoder writes for a ClientAlert.
   * 
   * @param pMessageStream Stream to the alert object.
   * @return ClientAlert instance that can be sent to the users.
   * @throws IllegalArgumentException If the message is not a ClientAlert that XMLEncoder wrote.
   */
  protected ClientAlert createAlertInstance(InputStream pMessageStream)
  {
     ClientAlert mAlert = null;
     byte[] mMessage = null;

     try
     {
        mMessage = pMessageStream.readAllBytes();
        SAXParserFactory mFactory = SAXParserFactory.newInstance();
        mFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        mFactory.newSAXParser().parse(new ByteArrayInputStream(mMessage), new DefaultHandler()
        {
           private LinkedList<String> cElements = new LinkedList<String>(List.of(""));

           public void startElement(String pUri, String pLocalName, String pName,
                 Attributes pAttributes) throws SAXException
           {
              List<String> mAllowed = null;
              for (String bElement : ALERT_ELEMENTS)
                 if ((bElement + " ").startsWith(cElements.peek() + " " + pName + " "))
                    mAllowed = List.of(bElement.split(" ")).subList(2, bElement.split(" ").length);
              for (int bIndex = 0; mAllowed != null && bIndex < pAttributes.getLength(); bIndex++)
                 if (!mAllowed.contains(pAttributes.getQName(bIndex))
                       && !mAllowed.contains(pAttributes.getQName(bIndex) + "=" + pAttributes.getValue(bIndex)))
                    mAllowed = null;
              if (mAllowed == null)
                 throw new SAXException("Element " + pName + " is not written for a ClientAlert");
              cElements.push(pName);
           }

           public void endElement(String pUri, String pLocalName, String pName)
           {
              cElements.pop();
           }
        });
     }
     catch (Exception bEx)
     {
        throw new IllegalArgumentException("The message is not a ClientAlert", bEx);
     }
     XMLDecoder mDecoder=new XMLDecoder(new ByteArrayInputStream(mMessage), null, null,
           ClientAlert.class.getClassLoader());
     mAlert = (ClientAlert) mDecoder.readObject();
     return mAlert;
  }

  /**
   * Sends the decoded message to the coded callback.
   * 
   * @param pURL The url to pass.
   * @param pAlert The alert to forward.
   */
  protected void sendAlert(String pURL, ClientAlert pAlert)
  {
     cListenerCallback.alertOccured(pURL, pAlert);
  }

  /**
   * Handles messages as long as there are messages to read, then closes the socket
   * and notifies the listener.
   * 
   */
  public void run()
  {
    cThread = Thread.currentThread();
    boolean mContinue = true;
    try
    {
      // This is a listener. Keep in waiting loop until stop the operation for some reasons.
      while (!cAbort && !isInterrupted() && mContinue)
      {
        // Let's wait for message...
        mContinue = handleMessage(cSocket);
      }
    }
    catch (Throwable e)
    {
    }
    finally
    {
      try
      {
        cSocket.close();
      }
      catch (IOException bEx) // Catch and ignore all errors
      {
      }
      synchronized (this)
      {
        // Be sure to notify all threads waiting for the end of this one:
        this.notifyAll();
      }
      // Remove the connection handler from the listener:
      cServerSocketListener.indicateConnectionClosed(this);
    }
  }
}
