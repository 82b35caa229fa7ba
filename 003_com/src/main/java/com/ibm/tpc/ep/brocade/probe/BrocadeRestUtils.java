/*
 * Static helpers that turn raw numbers and strings from the switch into display names or codes,
 * and that compress a list of port indexes into range text such as "1-3, 7". The port-type helpers
 * go through SwitchFabricConstants.PortType, while the status and blade mappings are fixed switch
 * statements with a fallback value.
 */
package com.ibm.tpc.ep.brocade.probe;

import com.ibm.srm.utils.api.constants.SwitchFabricConstants;

import java.util.ArrayList;
import java.util.Iterator;

public class BrocadeRestUtils {
	
	public static String convertPortType(int portType) {
        return SwitchFabricConstants.PortType.fromInt(portType).getName();
	}
	
	public static boolean isEPortType(int portType) {
        return SwitchFabricConstants.PortType.fromInt(portType) == SwitchFabricConstants.PortType.E_PORT;
	}
	
	/**
	 * Only 2, 3 and 5 have names; every other number, including 0, 1 and 4, gives "Undefined".
	 */
	public static String convertStatusType(int status) {
		switch(status) 
		{
			case 2:
				return "Online/Testing";
			case 3:
				return "Offline";
			case 5:
				return "Faulty";
			default : return "Undefined";
		}
	}
	
	/**
	 * Matching is exact and case-sensitive, so "SW Blade" gives 0. A null argument throws
	 * NullPointerException, as any switch on a String does.
	 */
	public static int convertBladeType(String bladeType) {
		switch(bladeType) 
		{
			case "sw blade":
				return 1;
			case "core blade":
				return 2;
			case "cp blade":
				return 3;	
			default : return 0;
		}
	}

    /**
     * Null or empty input gives "". Tracing [1,2,3,7]: the inner loop extends 1 through 3, stops
     * at the gap to 7, and writes "1-3"; the final call then adds "7", giving "1-3, 7". For [1,2]
     * the inner loop stops at once, and the final call uses currentPortIndex as the end, giving
     * "1-2".
     */
    public static String createPortRange(ArrayList<Integer> portList) {
        if (portList == null || portList.size() == 0)
            return "";

        int tempRangeStart;
        int tempRangeEnd;
        StringBuilder portRange = new StringBuilder();

        // get iterator over port index list
        Iterator<Integer> portIndexIterator = portList.iterator();
        int currentPortIndex = portIndexIterator.next();

        // starting point for ranges
        tempRangeStart = currentPortIndex;
        // ending point for ranges
        tempRangeEnd = currentPortIndex;

        while (portIndexIterator.hasNext()) {
            currentPortIndex = portIndexIterator.next();

            do {
                // The last element is never tested inside this loop; the check after the loop and
                // the final call handle it.
                if (portIndexIterator.hasNext() == false)
                    break;

                // A gap ends the run, and currentPortIndex then holds the first index past it.
                if( currentPortIndex != (tempRangeEnd + 1))
                    break;

                tempRangeEnd = currentPortIndex;
                currentPortIndex = portIndexIterator.next();

            } while ( true );

            // The current range ended before the current element: write it
            // out and start a new range there
            if (portIndexIterator.hasNext() || currentPortIndex > tempRangeEnd + 1) {
                portRange = updatePortRange(portRange, tempRangeStart, tempRangeEnd);

                // Re-initialize temp values
                tempRangeStart = currentPortIndex;
                tempRangeEnd = currentPortIndex;
            }
        }

        // handle the last element in the list
        portRange = updatePortRange(portRange, tempRangeStart, currentPortIndex );

        return portRange.toString();
    }

    /**
     * Adds ", " before every range after the first, and writes a single number when the start is
     * not below the end: (4,6) adds "4-6" and (7,7) adds "7".
     */
    private static StringBuilder updatePortRange(StringBuilder portRange, int tempRangeStart, int tempRangeEnd) {
        if (portRange.length() > 0)
            portRange.append(", ");

        if ( tempRangeEnd > tempRangeStart)
            portRange.append(tempRangeStart + "-" + tempRangeEnd );
        else portRange.append( tempRangeStart );

        return portRange;
    }
	
}
