/*
 * Discovers Symmetrix storage units through native code and returns them as a singly linked list
 * of NasFiler records, each carrying a Computer with the same manufacturer, OS type and serial
 * number. It first asks SymAPILoader.load to load the native libraries, then calls the native
 * enumSymmetrices to get the identifiers. The pOK flag tells the two null results apart: with no
 * library the result is null and pOK stays true, while a failed enumeration returns null with pOK
 * set false.
 */
package com.syrerio.itsrm.San.agent;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.logging.TraceLogger;

public class DiscoverSymmetrix {
    private native static String[] enumSymmetrices();

    /**
     * Use SYMAPI to discover Symmetrix devices.
     *
     * @param    pOK     Flag indicating whether discovery was successful
     * @return  A list of NasFiler objects or null if none discovered, each with a Computer pointed to 
	 *			by the nfComputer field.
     */

    public static NasFiler discover(MutableBoolean pOK) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(DiscoverSymmetrix.class.getName(), "discover", "pOK");
        }

        // Set up front so that a missing library is reported as no devices found, not as a
        // failure.
        pOK.value = true;

        if (!SymAPILoader.load()) {
            NasFiler traceResult = null;

            if (TraceLogger.enableTrace) {
                TraceLogger.exit(DiscoverSymmetrix.class.getName(), "discover", traceResult);
            }

            return traceResult;
        }

        String[] symIDs = enumSymmetrices();

        // Only a null array counts as failure; an empty array skips the loop and returns a null
        // list with pOK still true.
        if (symIDs == null) {
            pOK.value = false;

            NasFiler traceResult = null;

            if (TraceLogger.enableTrace) {
                TraceLogger.exit(DiscoverSymmetrix.class.getName(), "discover", traceResult);
            }

            return traceResult;
        }

        NasFiler head = null;

        for (int i = 0; i < symIDs.length; i++) {
            String symID = symIDs[i];

            // Null entries in the array are skipped without creating a filer.
            if (symID != null) {
                NasFiler nf = new NasFiler();
                nf.nfName = symID;
                nf.nfNetworkName = symID;
                nf.nfIPAddress = " ";
                nf.nfManufacturer = "EMC";
                // The same OS type value that the ProbeSymmetrix constructor gives its Computer.
                nf.nfOSType = 11;

                Computer computer = new Computer(true);
                computer.cmpOSType = nf.nfOSType;
                computer.cmpManufacturer = nf.nfManufacturer;
                computer.cmpSerialNumber = symID;
                nf.nfComputer = computer;

                // Each filer is pushed on the front, so the list is in reverse order: for IDs A,
                // B, C the head is C, then B, then A.
                nf.nfNext = head;
                head = nf;
            }
        }

        NasFiler traceResult = head;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(DiscoverSymmetrix.class.getName(), "discover", traceResult);
        }

        return traceResult;
    }

}
