package com.syrerio.itsrm.backend;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A more robust server socket class than ServerSocket.
 * The standard class throws any exception it encounters with
 * accept().
 */
public class SaferServerSocket extends ServerSocket
{
    /**
     * Creates a new instance of SaferServerSocket
     */
    public SaferServerSocket(int port)
        throws IOException
    {
        super(port);
    }

    public SaferServerSocket(int port, int backlog)
        throws IOException
    {
        super(port, backlog);
    }


    public SaferServerSocket(int port, int backlog, InetAddress bindAddr)
        throws IOException
    {
        super(port, backlog, bindAddr);
    }

    /**
     * Listens for a connection to be made to this socket and accepts
     * it. The method blocks until a connection is made.
     * <P>When performing 'accept' operations, if the ServerSocket object generates
     * an exception it will log the exception and then try to accept again.
     * After the tenth exception, the exception is thrown.
     *
     * @exception IOException  if an I/O error occurs when waiting for a
     *               connection.
     * @exception SecurityException
     *               if a security manager exists and its
     *               <code>checkAccept</code> method doesn't allow the
     *               connection.
     * @exception IllegalBlockingModeException
     *               if this socket has an associated channel,
     *               and the channel is in non-blocking mode.
     * @return  the new Socket
     *          
     */
    @Override
    public Socket accept()
        throws IOException
    {
        if (com.syrerio.itsrm.logging.TraceLogger.enableTrace)
        {
             com.syrerio.itsrm.logging.TraceLogger.entry(SaferServerSocket.class.getName(), 
              "accept", "");
        }
        
        Socket result = null;
        
        int exceptions = 0;

        Object[] args = null;
        
        // Failures in accept are logged and retried. The tenth IOException is thrown back to the
        // caller, while other exception types pass straight through.
        while (result == null)
        {
            try
            {
                result = super.accept();
            }
            catch (IOException ioe)
            {
            	if (com.syrerio.itsrm.logging.TraceLogger.enableTrace)
                {
                     com.syrerio.itsrm.logging.TraceLogger.exception(SaferServerSocket.class.getName(), 
                      "accept", ioe);
                }
            	
            	// The argument array is allocated once and reused for every logged failure.
            	if (args == null)
                {
                	args = new Object[1];
                }
                args[0] = ioe.getMessage();
                MessageLog.logMessage("GEN0004E", args);
            
                // The counter is never reset inside this call, so a total of ten failures ends it,
                // whether or not they were in a row.
                if (++exceptions >= 10)
                {
                	if (com.syrerio.itsrm.logging.TraceLogger.enableTrace)
                    {
                         com.syrerio.itsrm.logging.TraceLogger.exit(SaferServerSocket.class.getName(), 
                         "accept");
                    }
                	
                    throw ioe;
                }
            }
        }

        if (com.syrerio.itsrm.logging.TraceLogger.enableTrace)
        {
             com.syrerio.itsrm.logging.TraceLogger.exit(SaferServerSocket.class.getName(), 
              "accept", result);
        }
        
        return result;
        
    }  /* accept */

}  /* SaferServerSocket */
