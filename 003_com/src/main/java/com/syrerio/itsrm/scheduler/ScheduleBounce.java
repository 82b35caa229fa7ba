/*
 * A thread that stops a scheduler service and polls every 15 seconds for a database connection
 * until one is obtained or SchCommon.killed is set. It then hands the connection back, clears
 * SchCommon.bounceTask, sets autoRestart, and restarts the service unless killed.
 */
package com.syrerio.itsrm.scheduler;

import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.server.Server;

import java.sql.Connection;

public class ScheduleBounce extends TSThread
{
    /**
     * ScheduleBounce constructor.
     * @param group, ThreadGroup.
     * @param name, String, thread name.
     */
    public ScheduleBounce (ThreadGroup group, String name)
    {
        super (group, name);

        if (TraceLogger.enableTrace) TraceLogger.entry (ScheduleBounce.class.getName(), "ScheduleBounce", "group, name");

        if (TraceLogger.enableTrace) TraceLogger.exit (ScheduleBounce.class.getName(), "ScheduleBounce");
    }

    /**
     * Loops trying to get database connection.
     *
     * @param  -, void.
     * @return void.
     **/
    public void run ()
    {
        String      name;
        Connection  dbc;

        if (TraceLogger.enableTrace) TraceLogger.entry (ScheduleBounce.class.getName(), "run", "");

        name = RequestCode.serviceNames [3];

        Server.serviceMgr.stopService (name, (byte) -67);

        dbc = null;

        // The loop exits on a connection or on killed; if killed first, dbc is still null when it
        // is passed to returnConnection.
        while (dbc == null && !SchCommon.killed)
        {
            dbc = null;

            try
            {
                dbc = Server.getConnection (false);
            }
            catch (DBConnectRuntimeException ignore)
            {
                dbc = null;
            }

            if (dbc == null)
            {
                try
                {
                    Thread.sleep (15000L);
                }
                catch (InterruptedException e)
                {
                    if (TraceLogger.enableTrace) TraceLogger.exception (ScheduleBounce.class.getName(), "run", e);
                }
            }
        }

        Server.returnConnection (dbc);

        // Cleared here so a new bounce task can be started, before the service is restarted.
        SchCommon.bounceTask = null;
        SchCommon.autoRestart = true;

        if (!SchCommon.killed)
        {
            Server.serviceMgr.startService (name);
        }

        if (TraceLogger.enableTrace) TraceLogger.exit (ScheduleBounce.class.getName(), "run");
    }
}
