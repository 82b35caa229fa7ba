package com.ibm.tpc.srvmon.cli;

import com.ibm.tpc.srvmon.DevSrvMonitorCLIConstants;
import com.ibm.tpc.srvmon.DevSrvMonitorConstants;
import com.ibm.tpc.srvmon.api.IDSMMonitorService;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;

import java.util.Arrays;
import java.util.List;

/**
 * Base class for CLI command handling classes.
 * Derived classes should handle a set of specific CLI commands.
 */
public abstract class CLICommandHandler
        implements ICliDispatcher, DevSrvMonitorCLIConstants {

    /**
     * The CLI commands, this dispatcher handles.
     */
    String[] cCommandNames = null;

    /**
     * The monitor service dealing with the commands.
     */
    protected IDSMMonitorService cService = null;
    
    /**
     * The array passed in is sorted in place, so isCommandHandled can use binary search. The sort
     * is case-sensitive, and so is the lookup.
     */
    protected CLICommandHandler(final String[] pCommands) {
        cCommandNames = pCommands;
        Arrays.sort(cCommandNames);
    }

    /**
     * Area names checked here carry the leading dot, so callers must add it before calling
     * checkArea.
     */
    private List cAreaList = Arrays.asList(DevSrvMonitorConstants.CAPTURE_NAMES);
    
    /**
     * Returns true, if the specified CLI command is handled by this dispatcher class.
     * @param pCommand the CLI command to be checked
     * @return true, if the command is handled by this dispatcher class
     */
    public final boolean isCommandHandled(final String pCommand) {
        if(cCommandNames == null) {
            return false;
        }
        // Exact, case-sensitive match, while the dispatch methods compare ignoring case.
        // "AREA_LIST" is not claimed here even though dispatch would accept it.
        return (Arrays.binarySearch(cCommandNames, pCommand) >= 0);
    }

    /**
     * Creates a new output buffer already containing the service header.
     * @return the output buffer
     */
    protected static StringBuffer getOutputBuffer() {
        StringBuffer mReturn = new StringBuffer();
        // Every reply starts with this header, including help and error replies.
        mReturn.append("\r\n").append("TPC Monitor Service").append(
                "\r\n").append("\r\n");
        return mReturn;
    }

    /**
     * Sets the monitor service.
     * @param pService the monitor service to be used
     */
    public void setService(final IDSMMonitorService pService) {
        cService = pService;
    }

    /**
     * Checks for valid area.
     * @param pArea the area name
     * @return true, if area is valid
     */
    protected boolean checkArea(final String pArea) {
        return cAreaList.contains(pArea);
    }
}
