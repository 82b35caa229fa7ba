package com.syrerio.itsrm.Nas.agent.netapp;

import com.syrerio.itsrm.TStorm.common.DiskHistory;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/** A <code>dkhFreeSpace</code> in the history object associated with
    the disk object of the filer under discovery by ProbeNetAppFiler.
    The value received is the used blocks; the free space is the
    capacity less that. */
    
class UsedBloxHandler implements ItemHandler {
    // This can be called only as a result of a successful
    // invocation of a GETNEXT or GET that returned used
    // blocks.
    public boolean handle(ProbeNetAppFiler parent, Serializable value) {

        if ( TraceLogger.enableTrace )
            TraceLogger.entry(UsedBloxHandler.class.getName(), "handle", "parent, value");

        boolean returnValue;

        // An unusable value returns false and leaves dkhFreeSpace unchanged.
        Number number = parent.checkNumber(value);
        
        if (number == null)
            returnValue = false;
        else {
            DiskHistory dkh = parent.disk.dskHistory;
            
            // This depends on the capacity being set first: with capacity 1000 and 250 used, free
            // space is 750; if it is unset, the result is wrong.
            dkh.dkhFreeSpace = dkh.dkhCapacity - number.longValue();

            returnValue = true;
        }

        if ( TraceLogger.enableTrace )
            TraceLogger.exit(UsedBloxHandler.class.getName(), "handle", returnValue);

        return returnValue;
    }
}
