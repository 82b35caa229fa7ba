package com.ibm.tpc.discovery.snmp.scanner;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.MissingUniqueIdException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.snmp.SnmpPDU;
import com.syrerio.snmp.SnmpSession;
import com.syrerio.snmp.SnmpSessionFactory;
import com.syrerio.snmp.SnmpSocketException;
import com.syrerio.snmp.SnmpUnknownHostException;
import com.syrerio.snmp.SnmpVarBind;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;
import java.io.Serializable;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Vector;

/**
 * The SNMPScanner class queries switches over SNMP (FE, FC MGMT, Brocade and Cisco FCS mibs)
 * to find out which capabilities they have and to read their fabric data.
 */
public abstract class SNMPScanner extends Scanner
{
    static ILogger msgLogger = LogManagerFactory.getMessageLogger( "san.SNMPScannerMsgLogger" ); //$NON-NLS-1$
    static ILogger traceLogger = LogManagerFactory.getTraceLogger( "san.logger.trace.fabric.SNMPScannerTraceLogger" ); //$NON-NLS-1$
    final static String className = SNMPScanner.class.getName();

    /**
     * Set when the last SNMP query timed out.
     */
    public boolean TIMEOUT_FLAG = false;

    /**
     * Number of retries for a capability query (isTopology, isStatistics, isBrocadeSwitch) after the first attempt.
     */
    private int capabilityRetryCount = 2;

    /**
     *   Number of milliseconds to wait after a failed SNMP query.
     */
    private int queryRetryDelay = 100;

    //discovery byte list for CISCO FCS MIB
    protected byte[] discovery2kList = new byte[256];   //Vsans 1-2048
    /**
     * Each 256-byte list holds 2048 bits, one per VSAN index in its range, in the order produced
     * by setDiscoveryList.
     */
    protected byte[] discovery4kList = new byte[256];   //Vsans 2049-4093

    // FE MIB
    final String FCFABRICNAME_OLD;
    final String FCFEFABRICNAME;
    final String FCFEELEMENTNAME;

    // FCMGMT2 MIB
    final String CONNUNITTYPE_OLD;
    final String CONNUNITGLOBALID_OLD;
    final String CONNUNITTYPE;
    final String CONNUNITGLOBALID;

    // Brocade firmware version
    final String SWFIRMWAREVERSION;

    // Brocade eports
    final String SWNBMYPORT;

    // Cisco FCS MIB Oids used in discovery
    final String CISCOFCSSTARTDISCOVERY;
    /**
     * The 2K and 4K list OIDs take the two bitmaps built by getDiscoveryLists, and
     * CISCOFCSSTARTDISCOVERY takes the integer 1 in the same SET.
     */
    final String CISCOFCSVSANDISCOVERYLIST2K;
    final String CISCOFCSVSANDISCOVERYLIST4K;

    /**
     * This method will set a cisco fcs mib to discover the vsans passed in. this will be used to set discovery list on switches
     * and refresh all of the cisco mibs.
     * 
     * @param ip - the s-plane address of the switch
     * @param vsanIndices - a list of all vsan indexes on this fabric
     */
    protected void refreshCiscoFcsMib( String ip, Vector vsanIndices ) throws SnmpSocketException, UnknownHostException, Exception
    {
        String methodName = "refreshCiscoFcsMib";

        // A null address is ignored silently and nothing is sent.
        if ( ip == null )
            return;

        // The lock is looked up per address, so queries to different switches can run at the same
        // time while queries to the same switch run one after another.
        Object IPlock = getLock( ip );

        synchronized ( IPlock ) // Use this parameter to serialize SNMP access to specified IP address
        {
            SnmpSession session;
            try
            {
                session = SnmpSessionFactory.makeSession( ip );
                if ( traceLogger != null && traceLogger.isLogging() )
                {
                    traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, session.toString() );
                }
            }
            catch ( SnmpUnknownHostException e )
            {
                msgLogger.message( IRecordType.TYPE_ERR, this, methodName, "Scanner_SnmpUnknownHostException" ); //$NON-NLS-1$
                msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, e );
                if ( traceLogger != null && traceLogger.isLogging() )
                {
                    traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Snmp Unknown Host Exception from " + ip ); //$NON-NLS-1$
                    traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
                }
                // The SNMP library exception is turned into java.net.UnknownHostException so
                // callers only need the standard type. The message logger records it before that.
                throw new UnknownHostException( ip );
            }
            catch ( SnmpSocketException e )
            {
                if ( traceLogger != null && traceLogger.isLogging() )
                {
                    traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "SnmpSocket Exception making a session from " //$NON-NLS-1$
                        + ip );
                    traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
                }
                throw e;
            }
            catch ( Exception e )
            {
                if ( traceLogger != null && traceLogger.isLogging() )
                {
                    traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Exception making a session from " + ip ); //$NON-NLS-1$
                    traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
                }
                throw e;
            }

            SnmpPDU set = session.makePDU();
            // This PDU is sent as a SET, writing the varbinds below to the switch instead of
            // reading them.
            set.operation = 3;

            // Set the vsan discovery lists of the cisco FCS MIB and set true to start discovery again
            getDiscoveryLists( vsanIndices );

            OctetString discovery2kOctet = new OctetString( discovery2kList );
            set.addVarBind( CISCOFCSVSANDISCOVERYLIST2K, discovery2kOctet );
            OctetString discovery4kOctet = new OctetString( discovery4kList );
            set.addVarBind( CISCOFCSVSANDISCOVERYLIST4K, discovery4kOctet );
            Integer one = new Integer( 1 );
            set.addVarBind( CISCOFCSSTARTDISCOVERY, one );
            // All three varbinds go in one PDU, so the discovery lists and the start flag reach
            // the agent together in a single request.
            SnmpPDU rsp = session.send( set );
            // A non-zero error status is only traced, never thrown, so callers cannot tell from
            // this method whether the refresh worked.
            if ( rsp.errorStatus != 0 )
            {
                if ( traceLogger != null && traceLogger.isLogging() )
                {
                    traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Could not refresh Cisco FCS MIB" + ip );
                }
            }
            else if ( traceLogger != null && traceLogger.isLogging() )
            {
                traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, "refresh Cisco FCS MIB " + ip + "successful" );
            }
        }
    }

    /**
     * This method will look at the list of known vsan indexes to generate two discovery lists used for cisco fcs mib.
     * 1-2048 and 2049-4093.
     * 
     * @param vsanIndices - vsan indexes as strings
     */
    protected void getDiscoveryLists( Vector vsanIndices )
    {
        // string 2 ints

        Iterator vsanIterator = vsanIndices.iterator();

        // Bits are only ever ORed in and never cleared here, so VSANs set on an earlier call stay
        // set in discovery2kList and discovery4kList. A duplicate index just sets the same bit
        // again.
        while ( vsanIterator.hasNext() )
        {
            // Each element must be a String holding a decimal integer. Any other element type
            // throws ClassCastException, and non-numeric text throws NumberFormatException, ending
            // the loop with only the earlier bits set.
            int intVsanIndex = Integer.parseInt( ( (String) vsanIterator.next() ).toString() );

            // For VSAN 4094, it is a special VSAN on Nexus. It isn’t created by user and always open for discovery.
            // There is no such concept on MDS switches. So, the discovery bit of this VSAN needn’t to be set. 
            if ( intVsanIndex == 4094 )
                continue;

            // Indexes 1 to 2048 go to the first list unshifted. Any value of 0 or below also lands
            // here and makes setDiscoveryList step outside the array.
            if ( intVsanIndex <= 2048 )
            {
                setDiscoveryList( discovery2kList, intVsanIndex );
            }
            else
            {
                // The 4k list counts from 2049, so VSAN 2049 is stored as position 1 and 4093 as
                // position 2045, which keeps every index inside the 256-byte list.
                setDiscoveryList( discovery4kList, intVsanIndex - 2048 );
            }
        }
        // An empty vector leaves both lists unchanged.
        return;
    }

    /**
     * This method will calculate the correct bit in the byte array and set it. The byte array will be used to transmit discoveryVsan info
     * to the switch.
     * 
     * @param discList 2k or 4k list
     * @param vsanIndex  vsan index being set
     */
    protected void setDiscoveryList( byte[] discList, int vsanIndex )
    {
        //correct position in byte 
        //vsan indexes are not zero based and neither are mib locations, soooo 
        //to get to the correct byte you need to mod 8 and set to an interim variable, then %8 that result and bitwise that with a one.
        int shift = 8 - vsanIndex % 8;

        // An index that is a multiple of 8 gives shift 8, which would fall outside a byte, so it
        // is mapped to bit 0, the least significant bit of that byte.
        if ( shift == 8 )
            shift = 0;

        //get correct location for discList
        int i = vsanIndex - 1;
        int j = i / 8;
        // Bit (8 - index % 8) mod 8 of byte (index - 1) / 8 is set, so each byte's most
        // significant bit is the lowest VSAN index it holds. Example: index 1 sets bit 7 of byte 0
        // (0x80), index 8 sets bit 0 of byte 0 (0x01), index 9 sets bit 7 of byte 1. Index 2048
        // lands in bit 0 of byte 255, the last byte of a 256-byte list; an index of 0 or below, or
        // above 2048, gives a byte position outside the array and throws
        // ArrayIndexOutOfBoundsException.
        discList[j] = (byte) (discList[j] | (byte) ( 1 << shift ));

    }

    /**
     * This method will determine if the target ip is a switch that has topology data available. Topology data is defined as using whatever mib it
     * takes for a switch to make an s-plane appear on the topology page.
     *
     * @param ipTarget - the s-plane address of the device being tested
     * @return int 0, 1, or 2.  0 = FALSE no switch, 1 = TRUE this is a switch 2 = does not know, time out
     */
    @Override
    public int isTopology( String ipTarget )
    {
        String methodName = "isTopology"; //$NON-NLS-1$
        if ( traceLogger != null && traceLogger.isLogging() )
        {
            // Entry and exit are both traced before the real work, so the exit record does not
            // mark when the query finishes.
            traceLogger.entry( IRecordType.TYPE_API, className, methodName );
        }
        if ( traceLogger != null && traceLogger.isLogging() )
        {
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
        }

        // The public form uses the instance retry count and delay, passes -1 for SNMP retries and
        // timeout, logs errors and does not require a switch.
        return isTopology( ipTarget, capabilityRetryCount, -1, -1, queryRetryDelay, true, false );

    }

    /**
     * This method will determine if the target ip is a switch that has topology data available. Topology data is defined as using whatever mib it
     * takes for a switch to make an s-plane appear on the topology page.
     *
     * @param ipTarget - the s-plane address of the device being tested
     * @param capRetries - the number of times to retry querying an unknown element
     * @param snmpRetries - the number of times to retry SNMP requests
     * @param snmpTimeout - time in milliseconds to wait for replies to SNMP requests
     * @param retryDelay - number of milliseconds to sleep after a failed SNMP query (dampens network flooding)
     * @param logErrors - if an error occurs, log the error
     * @param switchFilterOn - if true, only a switch passes the test
     * @return int 0, 1, or 2.  0 = FALSE no switch, 1 = TRUE this is a switch 2 = does not know, time out
     */
    public int isTopology( String ipTarget,
        int capRetries,
        int snmpRetries,
        int snmpTimeout,
        int retryDelay,
        boolean logErrors,
        boolean switchFilterOn )
    {
        String methodName = "isTopology with parms"; //$NON-NLS-1$
        if ( traceLogger != null && traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_API, className, methodName );
        }

        int counter = 0;
        int ALIVE = 0;
        // With capRetries 2 the loop queries up to 3 times; a negative value leaves no attempts
        // and the result stays 0.
        int attempts = capRetries + 1; // Number of attempts is number of retries + original attempt
        String queryOID = ""; // Initialize to prevent "might not have been initialized" errors
        try
        {
            while ( counter < attempts )
            {
                if ( switchFilterOn )
                    queryOID = CONNUNITTYPE_OLD; // This has the node type so we can see if it is a switch
                else
                    queryOID = CONNUNITGLOBALID_OLD;
                // TIMEOUT_FLAG is read right after each query, so it has to describe the call just
                // made; the instance is therefore not suited to concurrent queries sharing it.
                SnmpPDU[] pdus = getSingleSnmpPdu( ipTarget, queryOID, snmpRetries, snmpTimeout, retryDelay, logErrors );

                // A timeout counts as one attempt and skips the newer OID, so the result stays 2
                // unless a later attempt gets a reply.
                if ( TIMEOUT_FLAG )
                {
                    if ( traceLogger != null && traceLogger.isLogging() )
                    {
                        if ( logErrors )
                        {
                            traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                                + " response to FC MGMT MIB query " + queryOID + " timed out." ); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                    }
                    ALIVE = 2;
                    counter++;
                    continue;
                }
                // An empty reply to the older OID gets a second query against the newer OID within
                // the same attempt, so one attempt may send two queries.
                if ( pdus.length == 0 ) //Nothing from the old query - try the new one
                {
                    if ( switchFilterOn )
                        queryOID = CONNUNITTYPE; // This has the node type so we can see if it is a switch
                    else
                        queryOID = CONNUNITGLOBALID;
                    pdus = getSingleSnmpPdu( ipTarget, queryOID, snmpRetries, snmpTimeout, retryDelay, logErrors );
                    if ( TIMEOUT_FLAG )
                    {
                        if ( traceLogger != null && traceLogger.isLogging() )
                        {
                            if ( logErrors )
                            {
                                traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                                    + " response to FC MGMT MIB query " + queryOID + " timed out." ); //$NON-NLS-1$ //$NON-NLS-2$
                            }
                        }
                        ALIVE = 2;
                        counter++;
                        continue;
                    }
                }
                if ( pdus.length != 0 ) // Something from an old or "new" query
                {
                    if ( switchFilterOn )
                    {
                        boolean thisIsASwitch = false;
                        // Only the first PDU is checked, and a reply with a non-zero error status
                        // is taken as not a switch instead of being retried.
                        if ( pdus[0].errorStatus == 0 ) // and the response was ok so far
                        {
                            for ( int i = 0; i < pdus[0].varBindListSize(); i++ )
                            {
                                SnmpVarBind vb = pdus[0].varBindAt( i );
                                OID oid = vb.getOID();
                                Serializable value = vb.getVar();
                                // Only integer values whose OID starts with the queried OID count,
                                // and any one of them equal to 4 is enough to mark a switch.
                                if ( value instanceof Integer ) // If we are getting integers ( node type 4 means switch)
                                {
                                    if ( oid.toString().startsWith( queryOID ) )
                                    {
                                        if ( ((Integer) value).intValue() == 4 ) // if this is a switch
                                        {
                                            thisIsASwitch = true;
                                        }
                                    }
                                }
                            }
                        }
                        if ( thisIsASwitch )
                        {
                            ALIVE = 1;
                            if ( traceLogger != null && traceLogger.isLogging() )
                            {
                                if ( logErrors )
                                {
                                    traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                                        + " is a switch that responded to FC MGMT MIB queries." ); //$NON-NLS-1$
                                }
                            }
                            break;
                        }
                        else
                        // Responded but, apparently it isn't a switch.  
                        {
                            // A reply that is not a switch ends the loop at once without retrying
                            // and returns 0.
                            ALIVE = 0; // Not alive
                            if ( traceLogger != null && traceLogger.isLogging() )
                            {
                                if ( logErrors )
                                {
                                    traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " //$NON-NLS-1$
                                        + ipTarget + " responded to FC MGMT MIB queries, but is not a switch so the Topology test fails." ); //$NON-NLS-1$
                                }
                            }
                            break;
                        }
                    }
                    else
                    // Don't care if it is a switch
                    {
                        // Without the switch filter, any non-empty reply passes, whatever its
                        // error status or values.
                        ALIVE = 1;
                        if ( traceLogger != null && traceLogger.isLogging() )
                        {
                            if ( logErrors )
                            {
                                traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                                    + " responded to FC MGMT MIB queries." ); //$NON-NLS-1$
                            }
                        }
                        break;
                    }
                }
                else
                // if nothing returned, increment counter and try again
                {
                    // An empty reply clears an earlier timeout result, so the value returned
                    // describes only the last attempt.
                    ALIVE = 0;
                    counter++;
                }
            }
        }
        catch ( MissingUniqueIdException e )
        {
            if ( traceLogger != null && traceLogger.isLogging() )
            {
                if ( logErrors )
                {
                    traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                        + " is not responding to FC MGMT MIB queries." ); //$NON-NLS-1$
                }
            }
            return 0;
        }
        catch ( Exception e )
        {
            if ( traceLogger != null && traceLogger.isLogging() )
            {
                if ( logErrors )
                {
                    traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
                    traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                        + " is not responding to FC MGMT MIB queries." ); //$NON-NLS-1$
                }
            }
            return 0;
        }
        if ( traceLogger != null && traceLogger.isLogging() )
        {
            if ( logErrors )
            {
                // The closing summary is traced only when logging is on and logErrors is true; a
                // timeout result is logged as an error, a plain no-reply as misc data.
                if ( ALIVE == 0 || ALIVE == 2 ) // If 0 or timed out
                {
                    String msg = "Agent " + ipTarget + " is not responding to FC MGMT MIB queries after " + attempts + " attempts."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    if ( ALIVE == 0 )
                        traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, msg );
                    else
                        traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, msg );
                }
                traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
            }
        }
        return ALIVE;
    }

    /**
     * This method will determine if the target ip is a switch that has statistical data available. Statistical data is defined as whatever mib it
     * takes for the device to have data to post to a mibBrowser.
     * 
     * @param ipTarget - the s-plane address of the device being tested
     * @return int - 0, 1, or 2.  0 no switch, 1 this is a switch 2 does not know, time out
     */
    @Override
    public int isStatistics( String ipTarget )
    {
        String methodName = "isStatistics"; //$NON-NLS-1$
        if ( traceLogger != null && traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_API, className, methodName );
        }

        int counter = 0;
        int ALIVE = 0;
        // This method always uses the instance retry count, delay and error logging, with -1 for
        // SNMP retries and timeout.
        int attempts = capabilityRetryCount + 1; // Number of attempts is number of retries + original attempt

        try
        {
            while ( counter < attempts )
            {
                SnmpPDU[] pdus = getSingleSnmpPdu( ipTarget, FCFABRICNAME_OLD, -1, -1, queryRetryDelay, true );
                if ( TIMEOUT_FLAG )
                {
                    if ( traceLogger != null && traceLogger.isLogging() )
                    {
                        traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                            + " response to FE MIB query " + FCFABRICNAME_OLD + " timed out." ); //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    ALIVE = 2;
                    counter++;
                    continue;
                }
                // The older FE fabric name OID is tried first; only an empty reply leads to the
                // newer one in the same attempt.
                if ( pdus.length == 0 )
                {
                    pdus = getSingleSnmpPdu( ipTarget, FCFEFABRICNAME, -1, -1, queryRetryDelay, true );
                    if ( TIMEOUT_FLAG )
                    {
                        if ( traceLogger != null && traceLogger.isLogging() )
                        {
                            traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                                + " response to FE MIB query " + FCFEFABRICNAME + " timed out." ); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                        ALIVE = 2;
                        counter++;
                        continue;
                    }
                }
                // Any non-empty reply counts as a pass; its error status and values are not
                // checked.
                if ( pdus.length != 0 )
                {
                    ALIVE = 1;
                    if ( traceLogger != null && traceLogger.isLogging() )
                    {
                        traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                            + " responded to FE MIB queries." ); //$NON-NLS-1$
                    }
                    break;
                }
                else
                // if nothing returned, increment counter and try again
                {
                    ALIVE = 0;
                    counter++;
                }
            }
        }
        catch ( MissingUniqueIdException e )
        {
            if ( traceLogger != null && traceLogger.isLogging() )
            {
                traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                    + " is not responding to FE MIB queries." ); //$NON-NLS-1$
            }
            return 0;
        }
        catch ( Exception e )
        {
            if ( traceLogger != null && traceLogger.isLogging() )
            {
                traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
                traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                    + " is not responding to FE MIB queries." ); //$NON-NLS-1$
            }
            return 0;
        }
        if ( traceLogger != null && traceLogger.isLogging() )
        {
            if ( ALIVE == 0 || ALIVE == 2 ) // If 0 or timed out
            {
                String msg = "Agent " + ipTarget + " is not responding to FE MIB queries after " + attempts + " attempts."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                if ( ALIVE == 0 )
                    traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, msg );
                else
                    traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, msg );
            }
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
        }
        return ALIVE;
    }

    /**
    * This method will determine if the target ip is a switch that has brocade data available. 
    *   
    * @param ipTarget - the s-plane address of the device being tested
    * @return int - 0, 1, or 2.  0 = not Brocade agent, 1 = This is a Brocade agent, 2 = timed out
    */
    public int isBrocadeSwitch( String ipTarget )
    {
        String methodName = "isBrocadeSwitch"; //$NON-NLS-1$
        if ( traceLogger != null && traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_API, className, methodName );
        }

        int counter = 0;
        int ALIVE = 0;
        int attempts = capabilityRetryCount + 1;
        try
        {
            while ( counter < attempts ) // Retry loop
            {
                SnmpPDU[] pdus = getSingleSnmpPdu( ipTarget, SWFIRMWAREVERSION, -1, -1, queryRetryDelay, true );
                // A non-empty reply is accepted before the timeout flag is read, so a reply
                // overrides a timeout from the same call.
                if ( pdus.length != 0 )
                {
                    ALIVE = 1;
                    if ( traceLogger != null && traceLogger.isLogging() )
                    {
                        traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, "Brocade agent " + ipTarget //$NON-NLS-1$
                            + " contacted." ); //$NON-NLS-1$
                    }
                    break;
                }
                else if ( TIMEOUT_FLAG ) //If SNMP timeout occurred
                {
                    if ( traceLogger != null && traceLogger.isLogging() )
                    {
                        traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "SNMP timeout contacting Brocade agent " //$NON-NLS-1$
                            + ipTarget );
                    }
                    // Unlike the other checks, a timeout here falls through to the same counter
                    // step as a plain no-reply.
                    ALIVE = 2;
                }
                else
                {
                    ALIVE = 0;
                }
                counter++;
            }
        }
        catch ( MissingUniqueIdException e )
        {
            if ( traceLogger != null && traceLogger.isLogging() )
            {
                traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                    + " is not responding to Brocade query." ); //$NON-NLS-1$
            }
            return 0;
        }
        catch ( Exception e )
        {
            if ( traceLogger != null && traceLogger.isLogging() )
            {
                traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
                traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                    + " is not responding to Brocade query." ); //$NON-NLS-1$
            }
            return 0;
        }
        if ( traceLogger != null && traceLogger.isLogging() )
        {
            if ( ALIVE == 0 || ALIVE == 2 ) // If 0 or timed out
            {
                String msg = "Agent " + ipTarget + " is not responding to Brocade query after " + attempts + " attempts."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                if ( ALIVE == 0 )
                    traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, msg );
                else
                    traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, msg );
            }
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
        }
        return ALIVE;
    }

    /**
    * This method will query the Brocade MIB for instances that are Eports.
    *   
    * @param ipTarget - the s-plane address of the device being tested
    * @return Vector of eports -- or null if the query failed
    */
    private Vector getBrocadeEports( String ipTarget )
    {
        // The traced method name is kept as written, so trace searches must use this spelling.
        String methodName = "getBracadeEports"; //$NON-NLS-1$
        Vector brocadeEports = new Vector();

        if ( traceLogger != null && traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_API, className, methodName );
        }

        try
        {
            // Every PDU returned by the walk is read, not only the first, so each neighbour port
            // value becomes one string in the result.
            SnmpPDU[] pdu = getSnmpPdu( ipTarget, new String[] { SWNBMYPORT } );
            for ( int i = 0; i < pdu.length; i++ )
            {
                // PDUs with a non-zero error status are skipped, so the vector can be empty
                // without the query failing.
                if ( pdu[i].errorStatus == 0 )
                {
                    for ( int j = 0; j < pdu[i].varBindListSize(); j++ )
                    {
                        SnmpVarBind vb = pdu[i].varBindAt( j );
                        Serializable value = vb.getVar();
                        brocadeEports.addElement( value.toString() );
                    }
                }
            }

            return brocadeEports;

        }
        catch ( Exception e )
        {
            if ( traceLogger != null && traceLogger.isLogging() )
            {
                traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                    + " is not responding to Brocade query." ); //$NON-NLS-1$
            }
            // Null is returned only on an exception; an empty vector means the query ran but found
            // nothing.
            return null;
        }
    }

    /**
    * This method will get the wwn of the switch
    *   
    * @param ipTarget - the s-plane address of the device being tested
    * @param capRetries - the number of times to retry querying an unknown element
    * @param snmpRetries - the number of times to retry SNMP requests
    * @param snmpTimeout - time in milliseconds to wait for replies to SNMP requests
    * @param retryDelay - number of milliseconds to sleep after a failed SNMP query (dampens network flooding)
    * @param logErrors - if an error occurs, log the error
    * @return wwn - empty string or null (time out) if there was an error, otherwise the wwn of the switch
    */
    public String getWWN( String ipTarget,
        int capRetries,
        int snmpRetries,
        int snmpTimeout,
        int retryDelay,
        boolean logErrors )
    {
        String methodName = "getWWN with parms"; //$NON-NLS-1$ 
        if ( traceLogger != null && traceLogger.isLogging() )
        {
            traceLogger.entry( IRecordType.TYPE_API, className, methodName );
        }

        int counter = 0;
        String wwn = "";
        int attempts = capRetries + 1; // Number of attempts is number of retries + original attempt
        String queryOID = ""; // Initialize to prevent "might not have been initialized" errors
        try
        {
            while ( counter < attempts )
            {
                // The value is reset at the start of each attempt, so a null from an earlier
                // timeout does not carry into a later empty reply.
                wwn = ""; // Empty (error indicator) until we get the wwn
                queryOID = FCFEELEMENTNAME;

                SnmpPDU[] pdus = getSingleSnmpPdu( ipTarget, queryOID, snmpRetries, snmpTimeout, retryDelay, logErrors );

                if ( TIMEOUT_FLAG )
                {
                    if ( traceLogger != null && traceLogger.isLogging() )
                    {
                        if ( logErrors )
                        {
                            traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                                + " response to FC MGMT MIB query " + queryOID + " timed out." ); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                    }
                    counter++;
                    // Null marks a timeout for the caller, and it is only kept if no later attempt
                    // gets a reply.
                    wwn = null; // null marks a time out
                    continue;
                }

                if ( pdus.length != 0 )
                {
                    // A non-zero error status ends the loop with an empty string instead of
                    // retrying.
                    if ( pdus[0].errorStatus == 0 ) // and the response was ok so far
                    {
                        for ( int i = 0; i < pdus[0].varBindListSize(); i++ )
                        {
                            SnmpVarBind vb = pdus[0].varBindAt( i );
                            OID oid = vb.getOID();
                            Serializable value = vb.getVar();

                            // Only octet-string values under the queried OID are used; if several
                            // match, the last one wins. The value is trimmed and upper-cased so
                            // results compare the same way.
                            if ( value instanceof OctetString && oid.toString().startsWith( queryOID ) )
                            {
                                wwn = value.toString().trim().toUpperCase();
                            }
                        }
                    }
                    break;
                }
                else
                // if nothing returned, increment counter and try again
                {
                    // An empty reply leaves the empty string, so after all attempts the result is
                    // "" when the last attempt got nothing and null when it timed out.
                    counter++;
                }
            }
        }
        catch ( MissingUniqueIdException e )
        {
            if ( traceLogger != null && traceLogger.isLogging() )
            {
                if ( logErrors )
                {
                    traceLogger.text( IRecordType.TYPE_MISC_DATA, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                        + " is not responding to FC MGMT MIB queries." ); //$NON-NLS-1$
                }
            }
            // On an exception the value from the attempt in progress is returned: "" if reset this
            // attempt, or null only if the exception hit before the next reset.
            return wwn;
        }
        catch ( Exception e )
        {
            if ( traceLogger != null && traceLogger.isLogging() )
            {
                if ( logErrors )
                {
                    traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
                    traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, "Agent " + ipTarget //$NON-NLS-1$
                        + " is not responding to FC MGMT MIB queries." ); //$NON-NLS-1$
                }
            }
            return wwn;
        }
        if ( traceLogger != null && traceLogger.isLogging() )
        {
            if ( logErrors )
            {
                // Only a timeout result gets the closing error message; an empty string is
                // returned with no summary.
                if ( wwn == null ) // If unable to get wwn
                {
                    String msg = "Agent " + ipTarget + " is not responding to FC MGMT MIB queries after " + attempts //$NON-NLS-1$ //$NON-NLS-2$
                        + " attempts."; //$NON-NLS-1$
                    traceLogger.text( IRecordType.TYPE_ERROR, this, methodName, msg );
                }
                traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
            }
        }
        return wwn;
    }

}
