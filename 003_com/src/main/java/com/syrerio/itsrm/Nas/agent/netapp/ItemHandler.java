package com.syrerio.itsrm.Nas.agent.netapp;

import java.io.Serializable;

/** Handles one value returned by an SNMP request. */
interface ItemHandler {
    /** Handles one of the results that concerns this type of handler.
        Returns true if the result was processed, false if the value
        could not be used.
        
        @param parent The probe whose current objects are updated to
        reflect the result.
        @param value The result of making the call.
    */
    boolean handle(ProbeNetAppFiler parent, Serializable value);
}
