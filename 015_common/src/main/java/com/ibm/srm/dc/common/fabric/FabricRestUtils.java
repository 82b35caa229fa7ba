/*
 * Static helpers that turn numeric switch-port and status codes into names or type tests, and
 * compress a list of port indexes into a range string such as 1-3, 5. createPortRange walks the
 * list once and hands each finished run to updatePortRange, which appends it to one shared
 * builder.
 */
package com.ibm.srm.dc.common.fabric;

import com.ibm.srm.utils.api.constants.SwitchFabricConstants;

import java.util.ArrayList;
import java.util.Iterator;

public class FabricRestUtils {

    /**
     * All three port helpers delegate the code lookup to SwitchFabricConstants.PortType.fromInt.
     */
    public static String convertPortType(int portType) {
        return SwitchFabricConstants.PortType.fromInt(portType).getName();
    }

    public static boolean isEPortType(int portType) {
        return SwitchFabricConstants.PortType.fromInt(portType) == SwitchFabricConstants.PortType.E_PORT;
    }

    public static boolean isNPortType(int portType) {
        return SwitchFabricConstants.PortType.fromInt(portType) == SwitchFabricConstants.PortType.N_PORT;
    }

    public static String convertIntStatusType(int status) {
        // Only 2, 3 and 5 have names; every other code, including 1 and 4, becomes Undefined.
        switch (status) {
            case 2:
                return "Online";
            case 3:
                return "Offline";
            case 5:
                return "Faulty";
            default:
                return "Undefined";
        }
    }

    public static String createPortRange(ArrayList<IntStrTuple> portList) {
        if (portList == null || portList.size() == 0)
            return "";
        StringBuilder portRange = new StringBuilder();
        Iterator<IntStrTuple> portIndexIterator = portList.iterator();
        int currentPortIndex = portIndexIterator.next().getInt();
        int tempRangeStart = currentPortIndex;
        int tempRangeEnd = currentPortIndex;

        // Runs of consecutive indexes in list order become one range: 1,2,3,5 gives 1-3, 5; 1,3
        // gives 1, 3; a single 4 gives 4.
        while (portIndexIterator.hasNext()) {
            currentPortIndex = portIndexIterator.next().getInt();
            while (portIndexIterator.hasNext() && currentPortIndex == (tempRangeEnd + 1)) {
                tempRangeEnd = currentPortIndex;
                currentPortIndex = portIndexIterator.next().getInt();
            }
            // When the list ends inside a run the loop stops without flushing it; the final call
            // below closes the run using the last index read as its end, so 1,2,3 arrives there
            // with current 3 and yields 1-3.
            if (!portIndexIterator.hasNext() && currentPortIndex <= (tempRangeEnd + 1))
                continue;

            portRange = updatePortRange(portRange, tempRangeStart, tempRangeEnd);
            tempRangeStart = currentPortIndex;
            tempRangeEnd = currentPortIndex;
        }
        portRange = updatePortRange(portRange, tempRangeStart, currentPortIndex);

        return portRange.toString();
    }

    private static StringBuilder updatePortRange(StringBuilder portRange, int tempRangeStart, int tempRangeEnd) {

        if (portRange.length() > 0)
            portRange.append(", ");

        // Only a run of more than one port uses start-end form; the builder is changed in place
        // and returned.
        if (tempRangeEnd > tempRangeStart) {
            portRange.append(tempRangeStart + "-" + tempRangeEnd);
        }
        else {
            portRange.append(tempRangeStart);
        }
        return portRange;
    }
}
