package com.ibm.usmi.console.lic.framework;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * An execution step for launching a new console.
 */
public class LaunchExecStep
    extends ExecStep
{
    private String         m_consoleName;

    private String         m_connectionFilepath;
    
    private ServerSocket   m_handshakeServer;
    
    private Socket         m_handshakeConnection;

    private boolean        m_bWaitForHandshake;

    /** Indicates whether the holder is using an indirect launch mechanism (i.e., web start). */
    private boolean        m_bIndirectLaunch;
    
    private static final String LOG_CLS = LaunchExecStep.class.getName();
    
    private static final String PROTECTED_BY_COPYRIGHT = "(C) Copyright IBM Corp. 2007";
    
    /**
     * Constructor.
     * @param consoleName the name of the console to be launched.
     * @param cmd the command to be run as an external process.
     * @param sysProps an array of strings that is made available as 
     * system properties to the external process.
     * @param connectionFilepath the filepath that will receive the 
     * server port on which this step listens for a handshake from the console.
     * @param waitForHandshake indicates whether the holder should listen for a handshake from the launched console.
     * @param indirectLaunch indicates whether the launch being held for is an indirect launch (i.e., web launch).
     */
    public LaunchExecStep(String consoleName, String cmd, String[] sysProps, String connectionFilepath, 
                          boolean waitForHandshake, boolean indirectLaunch)
    {
        super(cmd, sysProps);
        
        LicLogger.licLogger.entering(LOG_CLS, "CTOR");
        
        m_consoleName = consoleName;
        m_connectionFilepath = connectionFilepath;
        
        m_bWaitForHandshake = waitForHandshake;
        m_bIndirectLaunch = indirectLaunch;
        
        LicLogger.licLogger.exiting(LOG_CLS, "CTOR", this);
    }


    //------------------------
    // ExecStep implementation
    
    protected void beforeExec()
    {
        LicLogger.licLogger.entering(LOG_CLS, "beforeExec");

        if (m_bWaitForHandshake)
        {
            try
            {
                // Create a ServerSocket on the loopback interface to accept a connection from the Console process...
                m_handshakeServer = new ServerSocket(0, 0, InetAddress.getByName(null));
        
                // ...and write the port to the connection file.
                LicUtils.writePort(m_connectionFilepath, 1, m_handshakeServer.getLocalPort());
            }
            catch (IOException ioe)
            {
                LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS, "beforeExec", 
                        "IOException in LaunchExecStep.beforeExec(): " + ioe.getMessage(), ioe);
                // Marks the step failed before any process exists; afterExec still starts the
                // handshake thread, whose accept on a null server ends in failure again.
                setFailed(MessageFormat.format(LicUtils.getString("EXEC_STEP_FAILED"), m_cmd));
            }
        }
        
        LicLogger.licLogger.exiting(LOG_CLS, "beforeExec", this);
    }
    
    protected void afterExec()
    {
        LicLogger.licLogger.entering(LOG_CLS, "afterExec");

        try
        {
            Thread handshakeThread = null;
            
            if (m_bWaitForHandshake)
            {
                LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "afterExec", 
                    "We will wait for a handshake from the launched console.");
                
                // Runs the accept on its own thread so this thread can block in m_proc.waitFor()
                // at the same time; whichever finishes first decides the step's outcome.
                handshakeThread = new Thread(new HandshakeThread(), HandshakeThread.class.getName());
                // Daemon, so a handshake that never arrives cannot keep the JVM alive after the
                // step ends.
                handshakeThread.setDaemon(true);
                handshakeThread.start();
                LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "afterExec", "Started thread to listen for handshake.");
        
                // Wait for the launch process to end.
                LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "afterExec", "Waiting for launch process to die.");
                m_proc.waitFor();
                LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "afterExec", 
                    "Launch process has died.  Expected, if indirect (web start) launch.");
                
                // If this was a direct launch and the process has ended while we're still waiting for the
                // handshake, then that means the launched console terminated without doing the handshake.
                if (m_bIndirectLaunch == false)
                {
                    LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS, "afterExec", 
                            "Direct launch was interrupted.");
                    setFailed(MessageFormat.format(LicUtils.getString("EXEC_CONSOLE_TERMINATED"), m_consoleName));
                }
                else if (m_bIndirectLaunch == true)
                {
                    // Block until the handshake thread ends, since the socket connections
                    // are closed when this method finishes.
                    if ( handshakeThread != null && handshakeThread.isAlive() )
                    {
                        LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "afterExec", 
                            "Indirect launch is waiting for handshake thread to die.");
                        
                        // The finally block closes the server socket, which would make a pending
                        // accept() throw SocketException and fail the step, so the indirect launch
                        // must wait here for the handshake first.
                        handshakeThread.join();
                        LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "afterExec", 
                            "Handshake thread has died.");
                    }
                    else  
                    {
                        LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "afterExec", 
                            "NOT waiting for handshake thread to die.");
                    }
                }
            }
            else
            {
                // Sleep for a few seconds before completing the step.
                LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "afterExec", 
                    "We will NOT wait for a handshake from the launched console.");

                // With no handshake to confirm the start, a fixed 3000 ms pause is the only delay
                // before the step is reported complete.
                Thread.sleep(3000);
                
                setComplete();
            } // else was this a console launch that required a handshake?
        }
        catch (InterruptedException ie)
        {
            // Expected path when setComplete or setFailed interrupts this thread to end waitFor or
            // join; the step state has already been set by that call.
            LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "afterExec", 
                "Process.waitFor was interrupted (see setComplete method).");
        }
        finally
        {
            // Since the ServerSocket accepts only one connection, we always close the socket connection.
            LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "afterExec", "Closing socket connections.");
            // Runs on every path, including interruption, so the single-use server socket and any
            // accepted connection never outlive the step.
            closeSocketConnections();
        }
                
        LicLogger.licLogger.exiting(LOG_CLS, "afterExec", this);
    }
    
    
    /**
     * Closes socket connections.
     */
    private synchronized void closeSocketConnections()
    {
        LicLogger.licLogger.entering(LOG_CLS, "closeSocketConnections");

        try
        {
            // Either socket may be null: the connection if no handshake arrived, and both if no
            // handshake was requested or the server could not be created.
            if (m_handshakeConnection != null && m_handshakeConnection.isConnected())
            {
                m_handshakeConnection.close();
            }
        
            if (m_handshakeServer != null && ! m_handshakeServer.isClosed())
            {
                m_handshakeServer.close();
            }
        }
        catch (IOException ioe)
        {
            LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS, "closeSocketConnections", 
                "IOException in closeSocketConnections(): " + ioe.getMessage(), ioe);
            
            ioe.printStackTrace();
        }

        LicLogger.licLogger.exiting(LOG_CLS, "closeSocketConnections", this);
    }
    

    /**
     * Marks the step as complete and interrupts the launch step thread.
     */
    protected void setComplete() 
    {
        LicLogger.licLogger.entering(LOG_CLS, "setComplete");

        super.setComplete();
        
        // We may be waiting on m_proc.waitFor().  Interrupt the thread so we can stop waiting.
        LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "setComplete", "Interrupt the launch step thread.");
        // Called from the handshake thread while the step thread may be blocked in waitFor or
        // join; the interrupt lands there as InterruptedException.
        m_stepThread.interrupt();
        
        LicLogger.licLogger.exiting(LOG_CLS, "setComplete");
    }
    
	
    /**
     * Sets the step as failed.
     * @param message an explanation of the inability to complete.
     */
    protected void setFailed(String message) 
    {
        LicLogger.licLogger.entering(LOG_CLS, "setFailed");

        super.setFailed(message);
        
        // We may be waiting on m_proc.waitFor().  Interrupt the thread so we can stop waiting.
        LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "setFailed", "Interrupting the launch step thread...");
        // Interrupts before destroying so the step thread stops waiting; destroy() is still needed
        // because a process may keep running after the step failed.
        m_stepThread.interrupt();
        
        // m_proc is null when the step fails before the process is started, for example when
        // beforeExec cannot open the server socket.
        if (m_proc != null)
        {
            LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "setFailed", "Destroying the console process...");
            m_proc.destroy();
        }
        else
        {
            LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "setFailed", 
                "Console process is no longer running; no need to destroy it.");
        }
        
        LicLogger.licLogger.exiting(LOG_CLS, "setFailed");
    }
    
    
    protected String getDescription()
    {
        return LicUtils.getString("LAUNCH_STEP_DESC");
    }
    
    
    /**
     * Inner class that handles the handshake between this client and the console it launched.
     * <br>
     * Waits on the ServerSocket for the handshake to happen.
     */
    private class HandshakeThread
        implements Runnable
    {

        /**
         * Accepts one connection and completes or fails the step depending on the handshake type.
         */
        public void run()
        {
            LicLogger.licLogger.entering(LOG_CLS, "HandshakeThread.run");
            
            try
            {
                // Wait for the Console process to handshake with this client.
                LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "HandshakeThread.run", "Waiting for handshake...");
                // Blocks until the console connects; when the server socket is closed in afterExec
                // this throws SocketException and the step is marked failed.
                m_handshakeConnection = m_handshakeServer.accept();
                LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "HandshakeThread.run", "Handshake was received!");
                
                // What kind of message are we receiving?
                ObjectInputStream ois = new ObjectInputStream(m_handshakeConnection.getInputStream());
                // The first value on the stream is a short naming the sender type; 0 means
                // success, 1 means failure.
                short handshakeType = ois.readShort();
                // Any other value matches no case, so the step is neither completed nor failed
                // here and the outcome is left to the launch thread.
                switch(handshakeType)
                {
                    case 0:
                        LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "HandshakeThread.run", 
                                "Handshake was from ExternalTaskReceiver.");

                        // The handshake succeeded.
                        setComplete();
                        break;
                        
                    case 1:
                        LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "HandshakeThread.run", 
                                "Handshake was from JRE installer.");

                        // Notify this step has failed.
                        setFailed("");
                        break;
                }
                
                ois.close();
            }
            catch (SocketTimeoutException ste)
            {
                LicLogger.licLogger.logp(Level.WARNING, LOG_CLS, "HandshakeThread.run", 
                    "Server Socket time out in HandshakeThread.run(): " + ste.getMessage(), ste);
                setFailed(MessageFormat.format(LicUtils.getString("EXEC_STEP_FAILED"), m_cmd));
            }
            catch (SocketException se)
            {
                LicLogger.licLogger.logp(Level.WARNING, LOG_CLS, "HandshakeThread.run", 
                    "Server Socket was closed.  Caught SocketException in HandshakeThread.run(): " + se.getMessage(), se);
                setFailed(MessageFormat.format(LicUtils.getString("EXEC_STEP_FAILED"), m_cmd));
            }
            catch (IOException ioe)
            {
                LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS, "HandshakeThread.run", 
                    "IOException in HandshakeThread.run(): " + ioe.getMessage(), ioe);
                setFailed(MessageFormat.format(LicUtils.getString("EXEC_STEP_FAILED"), m_cmd));
            }
            
            LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "HandshakeThread.run", "Handshake thread is ending.");
            LicLogger.licLogger.exiting(LOG_CLS, "HandshakeThread.run", this);
        }
    }
}
