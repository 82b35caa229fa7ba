package com.syrerio.itsrm.Nas.agent.netapp;

import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/** Sets the RAID level of the last logical disk discovered from the
volume RAID string. */

class VolRaidLevelHandler implements ItemHandler {
    public boolean handle(ProbeNetAppFiler parent,Serializable value) {

        LogicalDisk ld = null;
        LogicalDisk nextld = null;
        
        if ( TraceLogger.enableTrace )
            TraceLogger.entry(VolRaidLevelHandler.class.getName(), "handle", "parent, value");

        boolean returnValue;

        String volRaidLevel = parent.checkString(value);

        if (volRaidLevel == null)
            returnValue = false;
        else {
            // Walks to the last logical disk; the list must not be empty.
            for ( ld = parent.computer.cmpLogicalDisk;
                  ld.ldNext != null;
                  ld = ld.ldNext);
            
            // r0 is the index of raid0 in the string, -1 if absent
            int r0 = volRaidLevel.indexOf("raid0",0);
            volRaidLevel.indexOf("raid4",0);
            // rD is the index of raid_dp in the string, -1 if absent
            int rD = volRaidLevel.indexOf("raid_dp", 0);

            // Defaults to 3 when neither raid0 nor raid_dp appears.
            ld.ldVolRaidLevel = 3;
            if (rD != -1)
               ld.ldVolRaidLevel = 7;
            // raid0 is checked last, so a string that contains both raid0 and raid_dp gets 0.
            if (r0 != -1)
               ld.ldVolRaidLevel = 0;

            returnValue = true;
        }

        if ( TraceLogger.enableTrace )
            TraceLogger.exit(VolRaidLevelHandler.class.getName(), "handle", returnValue);

        return returnValue;
    }

}
