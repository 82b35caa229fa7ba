package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.TStorm.agent.probe.ExecProbe;
import com.syrerio.itsrm.jobs.Executable;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * Probe that is started in response to an event.
 */
public class EventTriggeredProbe
    implements Assignable
{

    /**
     * Runs the probe and logs an error if it fails.
     */
    public void execute()
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(EventTriggeredProbe.class.getName(), "execute", "");
        }

        Executable job = new ExecProbe();
        int rc = job.main();

        // A return code above 4 is treated as failure; 4 or lower only means success with
        // warnings.
        if (rc > 4)
        {
            MessageLog.logMessage("AGT0112E");
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(EventTriggeredProbe.class.getName(), "execute");
        }
    }
}
