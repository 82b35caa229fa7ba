/*
 * Records the aggregate name reported for a volume on the logical disk most recently appended to
 * the filer computer's list, which is where VolNameHandler adds each new volume.
 */
package com.syrerio.itsrm.Nas.agent.netapp;

import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/** Sets the aggregate name of the last logical disk discovered. */

class VolAggrNameHandler implements ItemHandler {
    public boolean handle(ProbeNetAppFiler parent,Serializable value) {

        LogicalDisk ld = null;
        
        if (TraceLogger.enableTrace )
            TraceLogger.entry(VolAggrNameHandler.class.getName(), "handle", "parent, value");

        boolean returnValue;

        String volAggrName = parent.checkString(value);

        if (volAggrName == null)
            returnValue = false;
        else {
            // Walks to the tail of the list, the disk VolNameHandler appended last. The list must
            // already hold at least one disk.
            for ( ld = parent.computer.cmpLogicalDisk;
                  ld.ldNext != null;
                  ld = ld.ldNext);
            
            // An "N/A" value falls back to the volume's own name, so such a volume counts as its
            // own aggregate.
            if (!volAggrName.equals("N/A"))
               ld.ldAggrName = volAggrName;
            else 
               ld.ldAggrName = ld.ldName;

            returnValue = true;
        }

        if ( TraceLogger.enableTrace )
            TraceLogger.exit(VolAggrNameHandler.class.getName(), "handle", returnValue);

        return returnValue;
    }
}
