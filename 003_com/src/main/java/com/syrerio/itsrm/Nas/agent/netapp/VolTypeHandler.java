/*
 * Reads a numeric value from the probe and sets the type code of the computer's last logical disk,
 * found by following the ldNext chain to its end. A value of 1 gives type 11 and any other number
 * gives 12. A non-numeric value changes no disk and returns false.
 */
package com.syrerio.itsrm.Nas.agent.netapp;

import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

class VolTypeHandler implements ItemHandler {
    
    public boolean handle(ProbeNetAppFiler parent, Serializable value) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(VolTypeHandler.class.getName(), "handle", "parent, value");
        Number volType;
        LogicalDisk ld = null;
        
        volType = parent.checkNumber(value);
        if (volType == null) {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(VolTypeHandler.class.getName(), "handle", false);
            return false;
        }
        // Walk to the last logical disk of the computer.
        for (ld = parent.computer.cmpLogicalDisk; ld.ldNext != null;) {
            ld = ld.ldNext;
        }
        if (volType.intValue() == 1)
            ld.ldType = 11;
        else
            ld.ldType = 12;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(VolTypeHandler.class.getName(), "handle", true);
        return true;
    }
}
