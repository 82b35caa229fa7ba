/*
 * Keeps a WebSphere admin client alive on a background thread. run loops: it probes the current
 * client, reconnects through SoapConnection when the probe fails, then waits intervalMillis on
 * stoppedLock. Every change of client goes through setAdminClient, which stores a client only if
 * it passes isConnected and then tells each listener connected or disconnected. passwordChanged
 * drops the client and reconnects with the new credentials on the caller's thread. start launches
 * the thread; stop notifies the lock so the loop exits at its next check.
 */
package com.ibm.tpc.sso.common;

import com.ibm.tpc.sso.util.ArgsChecker;
import com.ibm.tpc.sso.util.WasMBeanHelper;
import com.ibm.tpc.sso.util.WebSphereIntrospector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * A Runnable responsible for maintaining connection to a remote web service.
 * It does this by checking the connection on a set interval and
 * reestablishing it when it is lost.
 * 
 * See the <code>{@link #run()}</code> method for more.
 */
public final class HeartBeatChecker 
implements Runnable, PasswordChangeListener
{
    static final String className = HeartBeatChecker.class.getName();
    private static final SsoTraceLogger logger = SsoTraceLoggerFactory.getLogger();
    
    private final SoapConnection soapConnection;
    
    /**
     * Guarded by stoppedLock. The same lock is the monitor that sleep waits on, which lets stop
     * and start end a wait early.
     */
    private boolean stopped = false;
    private final Object stoppedLock = new Object();
    
    /**
     * Only appropriate for referencing under synchronized adminClientLock.
     */
    private WebSphereIntrospector.IAdminClient adminClient;
    private final Object adminClientLock = new Object();
    
    /**
     * Never below TEN_SECONDS, because the constructor raises smaller values.
     */
    private final long intervalMillis;
    
    static final long TEN_SECONDS = (long) (10*1000);
    
    /**
     * notifyListeners also holds this list's lock while iterating, as iteration over a
     * synchronizedList requires.
     */
    private final List listeners = Collections.synchronizedList(new ArrayList(5));
    
    /**
     * 
     * @param soapConnection the port info for the localhost or remotehost server.
     * @param intervalMillis how often to check the connection. Minimum is 10 seconds.
     */
    public HeartBeatChecker(SoapConnection soapConnection, long intervalMillis)
    {
        ArgsChecker.checkNull(soapConnection, "connector properties");
        this.soapConnection = soapConnection;
        // For example, 5000 becomes 10000, while 60000 stays 60000.
        this.intervalMillis = intervalMillis < TEN_SECONDS ? TEN_SECONDS : intervalMillis;
    }

    public void addHeartBeatListener(HeartBeatListener hbl)
    {
        ArgsChecker.checkNull(hbl, "hbl");
        listeners.add(hbl);
    }

    public void stop()
    {
        synchronized(stoppedLock)
        {
            stopped = true;
            // Wakes the thread waiting in sleep, so run sees the flag now rather than after the
            // full interval.
            stoppedLock.notify();
        }
    }
    
    public void start() 
    {
        synchronized(stoppedLock)
        {
            // Cleared before the thread starts, so the new loop does not return at its first
            // isStopped check.
            stopped = false;
            new Thread(this).start();
            stoppedLock.notify();
        }
    }

    /**
     * Reconnects whenever the connection is lost, until stopped or interrupted.
     */
    public void run()
    {
        try
        {
            while (true) 
            {
                if( isStopped() ) return;
                
                // isConnected treats null or any thrown error as disconnected, so a failed probe
                // leads straight to a reconnect.
                if( ! isConnected(adminClient))
                {
                    WebSphereIntrospector.IAdminClient ac = connect(soapConnection);
                    // A failed connect returns null and still goes through setAdminClient, so
                    // listeners hear disconnected on every failed cycle.
                    setAdminClient(ac);
                }
                
                boolean notInterrupted = sleep();
                // Only an interrupt breaks here; a normal stop returns at the isStopped check
                // instead.
                if( ! notInterrupted ) break;
            }
            logger.warn(className, "run", "HeartBeatChecker thread was interrupted. Signalling stop.");
            stop();
        }
        finally
        {
            // Runs after both a stop and an interrupt, so listeners get a disconnected notice when
            // the thread ends.
            setAdminClient(null);
        }
    }

    public void passwordChanged(String user, String password)
    {
        logger.entry(className, "passwordChanged", user);
        try {
            // Clearing first tells listeners of the disconnect before the client is rebuilt with
            // the new user and password.
            setAdminClient(null);
            Properties props = soapConnection.getConnectorProps(user, password);
            soapConnection.printConnectorProps(props);
            WebSphereIntrospector.IAdminClient newClient = _connect(props);
            setAdminClient(newClient);
        }
        catch (Throwable t) 
        {
            // Failures are only logged; the client stays null until the run loop reconnects with
            // the stored properties.
            logger.warn(className, "passwordChanged", t.toString());
        }
        finally 
        {
            logger.exit(className, "passwordChanged");
        }
    }

    private boolean isStopped() 
    {
        synchronized(stoppedLock) 
        {
            return stopped;
        }
    }

    private void setAdminClient(WebSphereIntrospector.IAdminClient ac) 
    {
        synchronized(adminClientLock) 
        {
            // The client is checked under the lock, so adminClient holds either a client that
            // passed the probe or null.
            boolean isConnected = isConnected(ac);
            adminClient = isConnected ? ac : null;
            // Listeners run while adminClientLock is held, so no other client change can
            // interleave with a notification.
            notifyListeners(isConnected);
        }
    }

    private void notifyListeners(boolean isConnected) 
    {
        synchronized(listeners)
        {
            Iterator it = listeners.iterator();
            while(it.hasNext())
            {
                HeartBeatListener hbl = (HeartBeatListener) it.next();
                if( isConnected )
                    hbl.connected(adminClient);
                else
                    hbl.disconnected();
            }
        }
    }

    private boolean isConnected(WebSphereIntrospector.IAdminClient ac) 
    {
        boolean isConnected = false;
        try
        {
            // Three checks in order: the client is non-null, isAlive returns non-null, and the SSO
            // config synchronizer MBean is found. Any exception counts as not connected.
            isConnected = ac != null 
            && ac.isAlive() != null 
            && WasMBeanHelper.getSsoConfigSynchronizerMBean(ac) != null;
        }
        catch(Throwable t) 
        {
            logger.warn(className, "isConnected", t.toString());
        }
        return isConnected;
    }

    /**
     * Tries the current connector properties first. On any failure it falls back to the pending
     * properties, and returns null if none are pending or both attempts fail.
     */
    static WebSphereIntrospector.IAdminClient connect(SoapConnection soapConnection) 
    {
        WebSphereIntrospector.IAdminClient ac = null;
        
        try 
        {
            Properties connectorProps = soapConnection.getConnectorProps();
            soapConnection.printConnectorProps(connectorProps);
            ac = _connect(connectorProps);
        }
        catch (Throwable t)
        {
            logger.warn(className, "connect", "Error connecting with remote WAS. [" + t.toString() + "]");
            // fall back to the pending connector properties, if any
            try 
            {
                Properties pendingProps = soapConnection.getConnectorPropsPending();
                if (null == pendingProps) 
                    return null;
                
                soapConnection.printConnectorProps(pendingProps);
                ac = _connect(pendingProps);
            }
            catch (Throwable t1) 
            {
                logger.warn(className, "connect", "Error connecting with remote WAS. [" + t1.toString() + "]");
            }

        }
        return ac;
    }

    static WebSphereIntrospector.IAdminClient _connect(Properties props) throws Throwable 
    {
        // Gets the AdminClientFactory through WebSphereIntrospector's proxy and builds a client
        // from props; every error goes to the caller.
        WebSphereIntrospector.IAdminClientFactory adminClientFactory = (WebSphereIntrospector.IAdminClientFactory) WebSphereIntrospector.getWSProxy(
            WebSphereIntrospector.instance().com_ibm_websphere_management_AdminClientFactory);
        WebSphereIntrospector.IAdminClient ac = adminClientFactory.createAdminClient(props);
        return ac;
    }
    
    /**
     * @return false if the wait was interrupted, true otherwise
     */
    private boolean sleep()
    {
        boolean isInterrupted = false;
        try
        {
            synchronized(stoppedLock) 
            {
                // wait releases stoppedLock, so stop or start can notify and end it early. A
                // timeout or a notify both return true.
                stoppedLock.wait(intervalMillis);
            }
        }
        catch (InterruptedException ie) 
        {
            // Clears any interrupt flag and reports the interruption, which makes run leave its
            // loop.
            Thread.interrupted();
            logger.trace(className, "sleep", ie);
            isInterrupted = true;
        }
        return !isInterrupted;
    }
}
