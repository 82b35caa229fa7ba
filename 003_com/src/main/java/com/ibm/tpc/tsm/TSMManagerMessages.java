package com.ibm.tpc.tsm;

/**
 * This class defines all of the messages associated with
 * the TSM Manager service.
 */
public class TSMManagerMessages
{

    /**
     * TSMMS0001I - The service completed successfully
     * Corrective Action: None
     */
    public static final String SUCCESS = "TSMMS0001I";

    /**
     * TSMMS0002E - A required parameter was not specified.
     * Corrective Action: The required parameter {0} must be specified.
     */
    public static final String MISSING_PARAMETER = "TSMMS0002E";

    /**
     * TSMMS0003E - An invalid parameter was specified.
     * Corrective Action: Use an appropriate value for {0}.
     */
    public static final String INVALID_PARAMETER = "TSMMS0003E";

    /**
     * TSMMS1503E - The service has encountered an internal error.
     *  Corrective Action: Check the server log files for more details.
     */
    public static final String INTERNAL_ERROR = "TSMMS1503E";

    /**
     * TSMMS1504E - There is no entity with a key of {0} in the repository.
     *  Corrective Action: Re-issue the command, using a valid key.
     */
    public static final String ENTITY_NOT_FOUND = "TSMMS1504E";

    /**
     * TSMMS1517E - Unable to connect to the TSM server at {0}.
     *  Corrective Action: Make sure that the IP address is correct and that the server is up.
     */
    public static final String NO_SERVER_CONNECTION = "TSMMS1517E";

    /**
     * TSMMS1519E - The key {0} contains one or more invalid values, such as {1}, so it is not possible to construct a TSM:: from the key.
     *  Corrective Action: Check the specified key. A valid key consists of the type of key, followed by a '.', followed by a series of values, each separated by '.' and formed as {0}=value where {0} is one of cos,pg,pv,drv,vol,ng
     */
    public static final String INVALID_KEY = "TSMMS1519E";

    /**
     * TSMMS1520E - The specified attribute {0} is not defined for TSM Server entities.
     *  Corrective Action: Check the list of acceptable attributes.
     */
    public static final String ATTRIBUTE_NOT_FOUND = "TSMMS1520E";


    /**
     * TSMMS1529E - Received an unexpected response from the TSM server at {0}.
     *  Corrective Action: Make sure that you are connecting to a TSM server and not to some other type of server.
     */
    public static final String UNEXPECTED_RESPONSE = "TSMMS1529E";

    /**
     * TSMMS1537E - We were unable to contact the TSM server at {0}.  We received error code {1}.
     *  Corrective Action:  Error codes greater than 0 indicate a network connection problem.  Verify that you can ping the remote host from the system on which TPC for Tape is running.  Also, verify that you can telnet to the administrative port specified during the registration process.  Error codes less than 0 are derived from the TSM API.  To determine the meaning of a given error code, use the dsmrc executable.  For example, use "dsmrc error
     */
    public static final String NO_SERVER_CONNECTION_REASON = "TSMMS1537E";

     /**
     * TSMMS1538E - We were unable to connect to TSM server {0} using the user {1}.  Upon authentication we received error code {2} for {3}
     *  Corrective Action:  Check error code {2} to determine the exact error.  Note that error code 4425 indicates an invalid user ID or password.
     */
    public static final String INVALID_USER_OR_PASSWORD = "TSMMS1538E";


    /**
     * TSMMS1600W The service completed with warnings in response to command {0}, for entities: {1}.
     *  Corrective Action:  If {0} is discovertsm, run the help command to check the current status of the TSM Server and Configuration discovery. If {0} is probetsm, run the help command to check the current status of the discovery and probe.
     */
    public static final String PARTIAL_SUCCESS = "TSMMS1600W";

    /**
     * TSMMS1601E The service encountered an error in response to command {0}, for entities: {1}.
     *  Corrective Action:  If the command was discovertsm, run the help command to check the current status of the TSM Server and Configuration discovery. If the command was probetsm, run the help command to check the current status of the discovery and probe.
     */
    public static final String FAILURE = "TSMMS1601E";

}
