package com.ibm.tpc.perf.pdc;

import com.ibm.tpc.perf.identifier.DeviceId;

import java.util.HashSet;
import java.util.Set;

/**
 * The state of the connection of the statistics collectors to one agent: the connection that the
 * collections through it share, the devices whose collections run through it, and those of them
 * that are to be aborted. The collectors synchronize on it.
 */
public class ConnectStatus
{
    private final String strAgent;
    private Object objService = null;
    /**
     * setAborting stays a subset of setRunning: tagging needs a running device, and completion
     * removes it from both. A device counts once however often it is added.
     */
    private final Set<DeviceId> setRunning = new HashSet<DeviceId>();
    private final Set<DeviceId> setAborting = new HashSet<DeviceId>();

    /**
     * Not synchronized itself; callers lock the instance.
     */
    public ConnectStatus(String strAgent)
    {
        this.strAgent = strAgent;
    }

    @Override
    public String toString()
    {
        return strAgent + " (running " + setRunning + ", aborting " + setAborting + ")";
    }

    /** The connection to the agent, or null if none is open yet. */
    public Object getService()
    {
        return objService;
    }

    public void setService(Object objService)
    {
        this.objService = objService;
    }

    /** The number of collections running through the agent. */
    public int getNumRunning()
    {
        return setRunning.size();
    }

    public void addNewPdc(DeviceId did)
    {
        setRunning.add(did);
        // A restarted collection of the same device starts with no pending abort.
        setAborting.remove(did);
    }

    public void removeCompletedPdc(DeviceId did)
    {
        setRunning.remove(did);
        setAborting.remove(did);
    }

    /** Marks the collection of a device as to be aborted, if it is running. */
    public void tagAbortingPdc(DeviceId did)
    {
        // A device that is not running is not tagged, so its next start is not aborted.
        if (setRunning.contains(did))
            setAborting.add(did);
    }

    public boolean isAborting(DeviceId did)
    {
        return setAborting.contains(did);
    }
}
