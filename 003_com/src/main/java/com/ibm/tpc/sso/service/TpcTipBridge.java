/*
 * Tracks the link to a remote TIP through heartbeat callbacks: connected stores the admin client
 * and looks up the SSO config synchronizer MBean through it, and disconnected clears both. The
 * getters return whatever the last callback left, so callers can see null between a disconnect and
 * the next connect. The local MBean server is looked up once, when the bridge is created.
 */
package com.ibm.tpc.sso.service;

import com.ibm.tpc.sso.common.HeartBeatListener;
import com.ibm.tpc.sso.util.WasMBeanHelper;
import com.ibm.tpc.sso.util.WebSphereIntrospector;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Heart beat listener that keeps track of the connection to the remote TIP
 * and its SSO config synchronizer MBean.
 */
final class TpcTipBridge implements HeartBeatListener
{

    static final String className = TpcTipBridge.class.getName();

    private ObjectName ssoSynchronizer;

    private MBeanServer localMBeanServer = WasMBeanHelper.getLocalMBeanServer();

    private WebSphereIntrospector.IAdminClient remoteMBeanServer;

    public void connected(WebSphereIntrospector.IAdminClient ac)
    {
        SingleSignOnServiceLogger.entry(className, "connected");
        try
        {
            remoteMBeanServer = ac;
            // If the lookup fails, the error is only traced; the admin client stays stored while
            // ssoSynchronizer keeps its previous value.
            ssoSynchronizer = WasMBeanHelper.getSsoConfigSynchronizerMBean(remoteMBeanServer);
        }
        catch (Exception e)
        {
            SingleSignOnServiceLogger.trace(className, "connected", e);
        }
        SingleSignOnServiceLogger.exit(className, "connected");
    }

    public void disconnected()
    {
        remoteMBeanServer = null;
        SingleSignOnServiceLogger.trace(className, "disconnected", "Disconnected from remote TIP.");
        ssoSynchronizer = null;
    }

    /**
     * The local WAS MBean server.
     */
    public MBeanServer getLocalMBeanServer()
    {
        return localMBeanServer;
    }

    /**
     * External TIP mbeans are available from here. 
     */
    public WebSphereIntrospector.IAdminClient getRemoteMBeanServer()
    {
        return remoteMBeanServer;
    }

    public ObjectName getSsoSynchronizer()
    {
        return ssoSynchronizer;
    }
}
