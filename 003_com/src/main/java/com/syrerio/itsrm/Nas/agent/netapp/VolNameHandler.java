/*
 * Turns each volume name reported by the filer into a LogicalDisk of type 11 and appends it to the
 * tail of the computer's logical disk list. The aggregate name, RAID level and space guarantee
 * handlers all update the tail disk, so this must run first for each volume.
 */
package com.syrerio.itsrm.Nas.agent.netapp;

import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/** Adds a logical disk to the end of the list for each volume name
discovered. */

class VolNameHandler implements ItemHandler {
    public boolean handle(ProbeNetAppFiler parent,Serializable value) {

        LogicalDisk ld = null;
        LogicalDisk nextld = null;
        
        if ( TraceLogger.enableTrace )
            TraceLogger.entry(VolNameHandler.class.getName(), "handle", "parent, value");

        boolean returnValue;

        String volName = parent.checkString(value);

        // A value that checkString rejects adds no disk and returns false.
        if (volName == null)
            returnValue = false;
        else {
            ld = new LogicalDisk();
            // For example, volume vol0 gets the path /vol/vol0.
            String path = "/vol/" + volName;
            ld.ldPath = path;
            ld.ldName = volName;
            ld.ldType = 11;
            // Default value, which VolAggrNameHandler later overwrites for this disk.
            ld.ldAggrName = "N/A";
            ld.ldNext = null;

            if (parent.computer.cmpLogicalDisk == null)
               parent.computer.cmpLogicalDisk = ld;
            else {
               // Appending at the tail keeps discovery order, at the cost of a walk over the whole
               // list on each add.
               for ( nextld = parent.computer.cmpLogicalDisk;
                     nextld.ldNext != null;
                     nextld = nextld.ldNext);

               nextld.ldNext = ld;
            }

            returnValue = true;
        }
        
         if ( TraceLogger.enableTrace )
            TraceLogger.exit(VolNameHandler.class.getName(), "handle", returnValue);

        return returnValue;
    }
}
