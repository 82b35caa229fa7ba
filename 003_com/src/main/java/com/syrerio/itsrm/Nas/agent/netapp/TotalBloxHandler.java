package com.syrerio.itsrm.Nas.agent.netapp;

import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/** A <code>dskCapacity</code> in the disk object of the filer under
    discovery by ProbeNetAppFiler. */

class TotalBloxHandler implements ItemHandler {
    // This can be called only as a result of a successful
    // invocation of a GETNEXT or GET that returned Total Blocks
    public boolean handle(ProbeNetAppFiler parent, Serializable value) {

        if ( TraceLogger.enableTrace )
            TraceLogger.entry(TotalBloxHandler.class.getName(), "handle", "parent, value");

        boolean returnValue;

        // An unusable value returns false and leaves both capacities unchanged.
        Number number = parent.checkNumber(value);

        if (number == null)
            returnValue = false;
        else {
            Disk disk = parent.disk;
            // The capacity is copied to the history so that UsedBloxHandler can later subtract
            // used blocks from it.
            disk.dskCapacity = number.longValue();
            // The history carries the same capacity.
            disk.dskHistory.dkhCapacity = disk.dskCapacity;

            returnValue = true;
        }

        if ( TraceLogger.enableTrace )
            TraceLogger.exit(TotalBloxHandler.class.getName(), "handle", returnValue);

        return returnValue;
    }
}
