package com.syrerio.itsrm.backend;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.server.agentreq.ProbeDefResp;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * Serializes the probe locks on the NAS filers. The IDs of the locks taken are kept in a linked
 * list and released through unlock().
 */
public class ProbeLock 
{
    public static final String RESOURCE_TYPE = "PROBE";

    // Acquire a lock for each NasFiler in the list. If any are not
    // available, remove the ones previously acquired and return null.
    // If all goes well, return linked list of IDs of all NasFilers
    // that were locked. This is to be passed back to unlock().

    public static synchronized LinkedInteger lock(ProbeDefResp def,
                                                  NasFiler local)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(ProbeLock.class.getName(), "lock", "def, local");
        }

        NasFiler head;

        // A local probe locks only the given filer list, while a remote probe uses the list from
        // the definition and needs it to be present.
        if (def.pdProbeLocal)
        {
            head = local;
        }
        else
        {
            head = def.pdNasFiler;

            if (head == null)
            {
                MessageLog.logMessage("GEN0405E");

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(ProbeLock.class.getName(), "lock", null);
                }

                return null;
            }
        }

        LinkedInteger result = null;
        boolean ok = true;
        NasFiler filer = head;

        while (ok && filer != null)
        {
            String lockID = Integer.toString(filer.nfComputerID);

            // Locks are keyed by computer ID under the PROBE resource type.
            ok = LockManager.lock((short)0,
                                  RESOURCE_TYPE, lockID,
                                  (byte)1, false);

            if (ok)
            {
                LinkedInteger key = new LinkedInteger(filer.nfComputerID);

                // The list is built by pushing at the head, so it holds the IDs in reverse order
                // of locking.
                key.next = result;
                result = key;
                filer = filer.nfNext;
            }
            else
            {
                // Disk arrays are reported by name and alias. Other filers are reported by their
                // alias, or by name when the alias is null or empty.
                if (Constants.isDiskArray(filer.nfOSType))
                {
                	MessageLog.logMessage("GEN0407E", filer.nfName, filer.nfAlias);
                }
                else
                {
                	MessageLog.logMessage("GEN0406E", (filer.nfAlias != null && !filer.nfAlias.isEmpty()) ? filer.nfAlias : filer.nfName);
                }
                
                // On the first failure, every lock taken so far is released, so the caller holds
                // all the locks or none. Setting ok to false ends the loop.
                unlock(result);

                result = null;
            }
        }

        // if enable trace is on, please only use traceResult, DO NOT use "result"
        LinkedInteger traceResult = result;
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(ProbeLock.class.getName(), "lock", traceResult);
        }

        return traceResult;
    }

    // Release all of the locks in the given list.
    public static synchronized void unlock(LinkedInteger keys)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(ProbeLock.class.getName(), "unlock", "keys");
        }

        // A null list is accepted and releases nothing.
        for (; keys != null; keys = keys.next)
        {
            String lockID = Integer.toString(keys.value);
            LockManager.unLock((short)0, RESOURCE_TYPE, lockID);
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(ProbeLock.class.getName(), "unlock");
        }
    }
}
