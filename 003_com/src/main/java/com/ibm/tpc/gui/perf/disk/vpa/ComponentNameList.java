/*
 * Wraps an AdvisorNodeEss as a NameList so it can sit in the component trees. Its type code
 * becomes nlID and its display text comes from toString.
 */
package com.ibm.tpc.gui.perf.disk.vpa;

import com.ibm.tpc.planner.storage.AdvisorNodeEss;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;

/**
 * Simply provides a subclass of NameList needed to populate an ComponentsTree
 */

public class ComponentNameList extends NameList {

    private AdvisorNodeEss an;

    public ComponentNameList(AdvisorNodeEss an) {

        this.an = an;
        nlID = an.getType();
        
        // toString reads an and nlID, so both must be set before this call.
        nlName = toString();
    }

    public String toString() {
        String displayStr;
        String strId = an.getId((short) nlID);
        // Type 0 shows fixed all-subsystems text, and types 3 and 5 wrap the node id in resource
        // text. Type 6 shows the pool id up to its first '+', so "ab+cd" becomes "ab". Every other
        // type shows the raw id.
        switch (nlID) {

            case 0:
                displayStr = Util.getString("PERF_TEXT_ALL_SUBSYSTEMS");
                break;
            case 3:
                displayStr = Util.getString("PERF_TEXT_DEVICE_ADAPTER_PAIR", strId);
                break;
            case 5:
                displayStr = Util.getString("PERF_TEXT_CLUSTER", strId);
                break;
            case 6:
                // -- show the pool id up to the '+' separator
            	displayStr = an.getPoolID().substring(0, an.getPoolID().indexOf("+"));
                break;
            default:
            	displayStr = strId;
        		break;
        }
        return displayStr;
    }

    public AdvisorNodeEss getAdvisorNodeEss() {
        return an;
    }
}
