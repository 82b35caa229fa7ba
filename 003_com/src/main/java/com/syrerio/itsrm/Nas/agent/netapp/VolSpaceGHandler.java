package com.syrerio.itsrm.Nas.agent.netapp;

import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/** Sets the space guarantee of the last logical disk discovered from
the volume options string. */

class VolSpaceGHandler implements ItemHandler {
    public boolean handle(ProbeNetAppFiler parent,Serializable value) {

        LogicalDisk ld = null;
        LogicalDisk nextld = null;
        
        if (TraceLogger.enableTrace )
            TraceLogger.entry(VolSpaceGHandler.class.getName(), "handle", "parent, value");

        boolean returnValue;

        String volParms = parent.checkString(value);

        if (volParms == null)
            returnValue = false;
        else {
            // Walks to the last logical disk; the list must not be empty.
            for ( ld = parent.computer.cmpLogicalDisk;
                  ld.ldNext != null ;
                  ld = ld.ldNext);

            // Extract space guarantee parameter
            // Start is the index position of "guarantee=".
            int start = volParms.indexOf("guarantee=",0);
            // Finish is the index position of the first ','
            // character occuring after the start, or the end of the string.
            int finish = volParms.indexOf(",", start);
            if (start >= 0 && finish < 0)
                finish = volParms.length();
            // Options "guarantee=volume,x" give start 0, so the value runs from 10 to the comma
            // and is "volume".
            String space_type_string = null;
            try {
                // The options string may not hold a guarantee
                // parameter, so guard against bounds problems.
                space_type_string = volParms.substring(start+10, finish);
            }
            catch(IndexOutOfBoundsException ex) {
                if ( TraceLogger.enableTrace ) {
                    TraceLogger.exception(VolSpaceGHandler.class.getName(), "handle", ex);
                    // The contents of the volume options string may be useful.
                    TraceLogger.traceMessage(1,VolSpaceGHandler.class.getName(), "handle", volParms);
                }
                // An empty string never starts with "volume", so only the type test below can
                // still mark the disk guaranteed.
                space_type_string = "";
            }

            // Assume that space is thin-provisioned.   If the string
            // starts with volume, then it is guaranteed, i.e. thick
            // provisioned.

            ld.ldSpaceGuarantee = 0;

            // Logical disks of type 11 are always counted as
            // guaranteed.

            if (space_type_string.startsWith("volume") ||
                ld.ldType == 11)
               ld.ldSpaceGuarantee = 1;

            // VolNameHandler sets type 11 on every disk it makes, so such disks are recorded as
            // guaranteed whatever the options say.
            returnValue = true;             
         }

         if ( TraceLogger.enableTrace )
            TraceLogger.exit(VolSpaceGHandler.class.getName(), "handle", returnValue);

        return returnValue;
    }
}
