package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.TStorm.agent.probe.ExecProbe;
import com.syrerio.itsrm.TStorm.agent.scan.ExecScan;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.jobs.Executable;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;

 /**
 * Initial probe that is started automatically by the agent. This probe job is
 * instantiated at the agent's initial start. It is an immediate probe, followed
 * (if requested) by an immediate scan.
 */
public class InitialProbe
    implements Assignable
{

    private static final byte[] OS_DT = {
        1, 5
    };
  
    private static final byte OS[] = {
        1
    };

    /**
     * Entry point for the initial probe, initiated at agent startup.
     */
    public void execute()
    {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(InitialProbe.class.getName(), "execute", "");
        }

        // With no license for any product listed in OS_DT, neither the probe nor the scan runs.
        if (!isLicensed(OS_DT, "AGT0139E"))
        {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(InitialProbe.class.getName(), "execute");
            }
            return;
        }

        Executable job = new ExecProbe((String[])null);
        int rc = job.main();

        if (rc > 4)
        {
            MessageLog.logMessage("AGT0112E");
        }
        else
        {
            File file = null;

            // The flag is cleared only when the probe returned 4 or lower.
            Agent.needProbe = false;

            if (Agent.isUnderEndpoint())
            {
                try
                {
                    // A LocalizableException leaves file null, and the marker is then skipped below.
                    file = new File(Agent.agentEnvironment.homeDirectory() + File.separatorChar + "PROBE_ME");
                }
                catch (LocalizableException e)
                {
                    e.print();
                }
            }
            else
            {
                // This relative path is resolved against the process's working directory.
                file = new File("PROBE_ME");
            }

            // A missing file has length 0, so no scan runs. The scan decision is taken before
            // deleting, because a successful delete would lose the size.
            boolean runScan = file != null && file.length() > 0L;
            if (file != null && !file.delete())  // cannot delete, which means trouble...
            {
                MessageLog.logMessage("GEN0038W", "PROBE_ME");
            }

            if (runScan && isLicensed(OS,"AGT0141W"))
            {
                // a non-empty marker file asks for a scan right after the probe
                JobRun jobRun = new JobRun();
                // A scan started from here is always recorded under schedID 104.
                jobRun.schedID = 104;
                StartedJob startedJob = new StartedJob(jobRun);
                job = new ExecScan(startedJob, null);
                job.main();
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(InitialProbe.class.getName(), "execute");
        }
    }

    /**
     * Checks to see if this agent is licensed for the specified products.
     * @param products Selected products
     * @param errorMsgID Error message ID.
     * @return Whether agent is licensed for the products
     */
    public static boolean isLicensed(byte[] products, String errorMsgID)
    {
        if (TraceLogger.enableTrace) {
                           TraceLogger.entry(InitialProbe.class.getName(), "isLicensed",
                                "products, errorMsgID");
                           }
        boolean licensed = false;

        if (Agent.productState != null)
        {
            final byte productState[] = Agent.productState;
            for (int i = 0; i < products.length; ++i)
            {
                int product = products[i];
                if (product < productState.length)
                {
                    // the product is licensed when bit 2 of its state is clear
                    if ((productState[product] & 2) == 0)
                    {
                        licensed = true;
                        break;
                    }
                }
            }
        }
        if (!licensed)
        {
            StringBuffer buffer = new StringBuffer();
            int index = 0;
            while (index < products.length)
            {
                // The message names every requested product. For example, {1, 5} produces the
                // names of products 1 and 5 separated by " / ".
                buffer.append(Constants.productNames[products[index++]]);
                if (index < products.length)
                {
                    buffer.append(" / ");
                }
            }
            MessageLog.logMessage("AGT0138W", buffer.toString());
            MessageLog.logMessage(errorMsgID);
        }
        boolean traceResult = licensed;
        if (TraceLogger.enableTrace) {
                   TraceLogger.exit(InitialProbe.class.getName(), "isLicensed", traceResult);
                   }
        return traceResult;
    }
}
