package com.syrerio.sanmgmt.subagent.scanner.interfaces;

import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.sanmgmt.sanmgr.queryengine.data.Response;

/** This interface defines the SubAgent Service used to perform
 *  host resource scan actions.
 */
public interface IScanner 
{
    // Service Variables
    static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n"
    	+ "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n"
    	+ "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n"
    	+ "US Government Users Restricted Rights - Use, duplication \n"
    	+ "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Serial version id kept in an interface; implementing classes see this constant.
     */
    static final long serialVersionUID = 20001130L;

    /** Tivoli service name. */
    static final String SERVICE_NAME      = "SANAgentScanner";


    /**
     * These ids are the values meant for the scantypeId arguments of the int-based invoke
     * overloads.
     */
    public static final int FULL_SCAN_ID = 0;
    public static final int FS_SCAN_ID   = 1;
    public static final int VG_SCAN_ID   = 2;
    public static final int PE_SCAN_ID   = 3;

    /** Initiate the default scan on the agent machine.
     *
     * @param agentName   The name of the agent on which 
     *                    host resource scan is to be 
     *                    run.
     * @param kind       The kind of host resource scan
     *                   to be performed.
     * @return Returns  the response of the scan request.
     */
    public Response invoke(String agentName, String kind);

    /** Initiate the scan with the given scan type id.
     * 
     * @param agentName   The name of the agent
     * @param caller      The caller of the scan
     * @param scantypeId  The id of the scan type
     */
    public Response invoke(String agentName, String caller, int scantypeId);

    /** Initiate a scan with additional options.
     *
     * @param agentName   The name of the agent on which
     *                    host resource scan is to be
     *                     run.
     * @param kind       The kind of host resource scan
     *                    to be performed.
     * @param options     Additional options to be passed
     *                    to host resource scan.
     * @return Returns  the response of the scan request.
     */
    public Response invoke(String agentName, String kind, String options);

    /**
     * Takes both a kind and a numeric scan type id, combining the two other invoke forms with
     * extra options.
     */
    public Response invoke(String agentName,
                           String kind,
                           int ScantypeId,
                           String options);
	/**
	 * Retrieves a scan log.
	 * 
	 * @param agentName Name of the agent being scanned
	 * @param scantypeId The id of the scan you are retrieving the log for
	 * @param logFilePos Position within the log file to specify where to start copying information
	 * @param logName Name of the log you wish to retrieve
	 * @param length The maximum length that the caller can accept in return
	 * @throws Exception
	 */
    public ReadLogResponse getLog(String agentName,
                                  byte scantypeId,
                                  LogFilePos logFilePos,
                                  String logName,
                                  int length) 
    	throws Exception;

    /**
     * The log file is found without a log name; the position and length limit what is returned.
     */
    public ReadLogResponse getLog(String hostName,
                                  byte pollInst,
                                  LogFilePos fileOffset,
                                  int length) throws Exception;
    
    /**
     * Starts a scan tied to a discovery job as well as to a host and kind.
     */
    public Response invoke(String hostName, JobInfo jobInfo, String kind);
}
