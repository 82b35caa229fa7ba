package com.ibm.tpc.perf.pdc;

import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.exception.PdcAgentException;
import com.ibm.srm.dc.common.exception.PdcTimeoutException;
import com.ibm.srm.dc.common.snmp.SNMPSessionTPC;
import com.ibm.srm.dc.common.snmp.SNMPpduTPC;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpFcPortStats;
import com.syrerio.snmp.data.Counter;
import com.syrerio.snmp.data.Counter64;
import com.syrerio.snmp.data.FixedLengthOctetString;
import com.syrerio.snmp.data.FullCounter64;
import com.syrerio.snmp.data.Gauge;
import com.syrerio.snmp.data.Hex;
import com.syrerio.snmp.data.NoSuchInstance;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;
import com.syrerio.snmp.data.TimeTicks;
import com.syrerio.snmp.utils.Queue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Base for reading per-port Fibre Channel statistics from an SNMP MIB table. validateMib must run
 * before retrievePortStats. It fills availPorts and hmWwpnMap (port index suffix to WWPN) and
 * availStats and aiStatMap (which configured statistic OIDs answered). Nothing here is
 * synchronized; callers must serialize use.
 */
abstract class MibTableAccessor
{
    private DeviceId devId;
    private short switchType;
    
    private String oidMods;
    private String oidPortPerMod;
    private String oidWwpn;
    private String[] oidStats;
    private boolean isValidated;
    
    private String[] oidSymbolicName;
    
    /**
     * Port index suffixes in the order the WWPN walk returned them. retrieveRawPortStats relies on
     * this order to pair result rows with WWPNs.
     */
    private ArrayList<String> availPorts; // indices
    /**
     * Only the statistic OIDs that answered during findAvailStats, in response order. Data arrays
     * are laid out in this order, not in oidStats order.
     */
    private ArrayList<String> availStats; // oidStats
    private HashMap<String, String> hmWwpnMap;
    /**
     * Maps an oidStats index to the column of that statistic in a data array, or -1 when the
     * statistic did not answer. Its length always equals oidStats.length.
     */
    protected int[] aiStatMap;
    
    static ILoggingService ils = LoggingServiceFactory.getInstance();
    
    /**
     * Sixteen hex zeros. A 32-digit WWPN value ending in this is cut down to its first 16 digits.
     */
    protected static final String WWPN_ZERO_SUFFIX = "0000000000000000";
    
    /**
     * Creates an instance of the MibTableAccessor to retrieve performance
     * stats from the specified table structures.
     * @param did the affected DeviceId
     * @param switchTyp the switch type for the specified device
     * @param sModOid  OID for getting number of blades
     * @param sPortsPerModOid OID for getting number of ports on a blade
     * @param sWwpnOid the WWPN OID
     * @param asStatsOids an array of individual statistic Objects
     */
    public MibTableAccessor(DeviceId did, short switchTyp,
            String sModOid, String sPortsPerModOid,  
            String sWwpnOid, String[][] asStatsOids)
    {
        devId = did;
        switchType = switchTyp;
        oidMods = sModOid;
        oidPortPerMod = sPortsPerModOid;
        oidWwpn = sWwpnOid;
        // Column 0 of each row is the OID and column 1 is the symbolic name. A null asStatsOids
        // makes oidStats null, and then the next lines throw a NullPointerException.
        oidStats = getOids(asStatsOids);
        
        availPorts = new ArrayList<String>();
        availStats = new ArrayList<String>();
        hmWwpnMap = new HashMap<String, String>();
        // Filled with zeros here, not -1. Before validation getStat would read column 0 for every
        // statistic.
        aiStatMap = new int[oidStats.length];
        isValidated = false;
        oidSymbolicName = getOidSymbolicNames(asStatsOids);  
    }    
    
    /**
     * Returns the MIB name associated with the MibTableAccessor
     * implementation.
     */
    protected String getMibName()
    {
        return "MIB";
    }

    /**
     * Returns the identifier for the device affected by this instance.
     */
    public DeviceId getDeviceId()
    {
        return devId;
    }
    
    /**
     * Returns the switch type for the device affected by this instance.
     */
    public short getSwitchType()
    {
        return switchType;
    }
    
    /**
     * Returns true if this instance has been successfully validated; false 
     * otherwise.  This method will return false until validateMib is called.
     * @see #validateMib(SNMPSessionTPC, int)
     */
    public boolean isValidated()
    {
        return isValidated;
    }
    
    /**
     * Validates the MIB and updates the port/stats internal collections.
     * The validation is considered to be "successful" when neither the
     * port- nor the stats-related lookups fail.
     * All synchronization must be performed externally.
     * @param session the SNMP session to use for retrieving the data
     * @param iCommTimeout the SNMP timeout to use, in seconds
     * @exception PdcTimeoutException a timeout occurred during the operation
     * @exception PdcAgentException an error occurred during the operation
     */
    public void validateMib(SNMPSessionTPC session, int iCommTimeout) 
            throws PdcTimeoutException, PdcAgentException
    { 
        final String METHOD = "validateMib";
        if (ils != null)
        {
            ils.traceEntry(devId, this, METHOD);
        }

        long lTimeout;
        
        int ct = iCommTimeout;
        try
        {
            // The whole validation, ports and statistics together, gets one deadline. The
            // statistics phase only receives the time left over.
            int maxDuration = iCommTimeout * 1000;
            lTimeout = System.currentTimeMillis() + maxDuration;
            
            // Find available ports.
            availPorts.clear();
            hmWwpnMap.clear();
            // Cleared before the walk, so a failed validation leaves the instance marked invalid
            // with only a partial port list.
            isValidated = false;
            
            findAvailPorts(session,ct);
            if (ils != null) ils.traceMsg(devId, this, METHOD, 
                    "Found " + availPorts.size() + " ports in " + getMibName() + ".");
        }
        catch (Exception exc)
        {
            String msg = "Unable to validate ports in " + getMibName() + 
                    " for switch " + devId.getTraceName() + ".";
            
            if (exc instanceof PdcTimeoutException)
            {
                if (ils != null) 
                    ils.traceExit(devId, this, METHOD, 
                            msg + "  Exiting with PdcTimeoutException.");
                throw (PdcTimeoutException)exc;
            }
            else
            {
                if (ils != null)
                    ils.traceExit(devId, this, METHOD, 
                        msg + "  Exiting with PdcAgentException.");
                throw new PdcAgentException("SNMP.GetNext", msg, exc);
            }
        }
        
        try
        {
            // The seconds remaining after the port walk, cut down to a whole number. When the walk
            // used most of the budget this can be 0 or negative, and findAvailStats then times out
            // on its first wait.
            ct = (int)((lTimeout - System.currentTimeMillis()) / 1000);
            
            // Find available statistics.
            availStats.clear();
            // A new array is allocated because the port walk may have replaced nothing here, but
            // findAvailStats writes every entry again.
            aiStatMap = new int[oidStats.length];
            
            // With no ports found, statistics are not probed. availStats stays empty, yet the
            // instance is still marked validated, so later retrievals return an empty map.
            if ( availPorts.size() > 0 ) findAvailStats(session,ct);
            if (ils != null)
                ils.traceMsg(devId, this, METHOD, 
                    "Found " + availStats.size() + " out of " + oidStats.length +
                    " available statistic in " + getMibName() + ".");

            // Set only after both phases succeed. Any exception above leaves it false.
            isValidated = true;
        }
        catch (Exception exc)
        {
            String msg = "Unable to validate statistics in " + getMibName() +
                    " for switch " + devId.getTraceName() + ".";
            if (exc instanceof PdcTimeoutException)
            {
                if (ils != null) ils.traceExit(devId, this, METHOD, 
                        msg + "  Exiting with PdcTimeoutException.");
                throw (PdcTimeoutException)exc;
            }
            else
            {
                if (ils != null)
                    ils.traceExit(devId, this, METHOD, 
                        msg + "  Exiting with PdcAgentException.");

                throw new PdcAgentException("SNMP.Get", msg, exc);
            }
        }
        
        if (ils != null)
            ils.traceExit(devId, this, METHOD);
    }
    
    /**
     * This method functions identically to validateMib(SNMPSessionTPC, int)
     * except that the additional 'debug' flag is used to determine if the
     * previous WWPN map should be temporarily stored, compared to the new
     * WWPN map after the requested update, and diffs logged via the
     * compareWwpnMaps method.
     * @param session the SNMP session to use for retrieving the data
     * @param iCommTimeout the SNMP timeout to use, in seconds
     * @param debug a flag indicating if WWPN map comparisons should be made
     * @exception PdcTimeoutException a timeout occurred during the operation
     * @exception PdcAgentException an error occurred during the operation
     * @see #validateMib(SNMPSessionTPC, int)
     */
    protected void validateMib(SNMPSessionTPC session, int iCommTimeout,
            boolean debug)
            throws PdcTimeoutException, PdcAgentException
    {
        // The old map is copied before validateMib runs, because validateMib clears hmWwpnMap in
        // place. Without the copy there would be nothing to compare against. An empty old map
        // skips the comparison.
        HashMap<String, String> temp = null;
        if (debug && hmWwpnMap.size() > 0)
        {
            temp = new HashMap<String, String>(hmWwpnMap.size());
            temp.putAll(hmWwpnMap);
        }
        
        this.validateMib(session, iCommTimeout);
        
        if (debug && temp != null)
            compareWwpnMaps(temp, hmWwpnMap);
    }
    
    /** 
     * Finds all available ports on the device and records the WWPN of each
     * port.
     * @param session the SNMP session to use for retrieving the data
     * @param iCommTimeout the SNMP timeout to use, in seconds
     * @exception PdcTimeoutException a timeout occurred during the operation
     */
    private void findAvailPorts(SNMPSessionTPC session, int iCommTimeout) throws PdcTimeoutException
    {
        final String METHOD = "findAvailPorts";
        if (ils != null)
        {
            ils.traceEntry(devId, this, METHOD);
        }
        
        // SNMP exchange variables.
        int ports = 0;
        SNMPpduTPC reqPdu = null, rspPdu = null;
        Queue rspQueue = null;
        OID baseOid = null;
        
        // Safety measures.
        final long maxDuration = iCommTimeout * 1000L;
        final long lTimeout = System.currentTimeMillis() + maxDuration;
        
        // Step #1:  Get the number of modules.
        int modules = (int) getOidResult(session, this.oidMods, iCommTimeout);
        
        // Step #2:  Get the number of portsPerModule
        // a null string implies that a single table stores both
        // ports and modules
        if ( this.oidPortPerMod == null )
        {
            // A single table holds both modules and ports, so the module count is used directly as
            // the number of ports to walk. getOidResult returns -1 when there is no data, which
            // results in no ports.
            ports = modules;
        }
        else
        {
            // The seconds left after the module query. The deadline lTimeout still spans the whole
            // method.
            iCommTimeout = (int)((lTimeout - System.currentTimeMillis()) / 1000);
            
            // get portsPerModule
            long[][] alModResult = walkOidTable(session, new String[] {this.oidPortPerMod}, 
                Math.max(modules, 0), null, iCommTimeout);
            
            // loop through portsPerModule table, adding port count
            for (int i=0; i<alModResult.length; i++)
            {
                long[] t = alModResult[i];
                if (t == null)
                {
                   if(ils != null) ils.traceMsg(this, METHOD, "Warning: alModResult[" + i + "] is null.  Assuming 0 ports for this module.");
                   continue;
                }
                // The sum is only an upper bound on the number of walk steps. The WWPN walk below
                // stops earlier if the table ends first.
                ports += t[0];
            }
            
        }
        
        
        baseOid = new OID(oidWwpn);
        // A single PDU is walked with GETNEXT. Each response becomes the next request (reqPdu =
        // rspPdu), so its varbind OID moves the walk forward.
        reqPdu = session.makePDU();
        reqPdu.addVarBind(baseOid);
        
        for (int i = 0; i < ports; i++)
        {
            // GETNEXT request for the next WWPN entry.
            reqPdu.setOperation(1);
            
            // Send request and get response.
            rspQueue = new Queue();
            // A new queue is used per request, so a late reply to an earlier step cannot be taken
            // as this step's answer.
            session.send(reqPdu, rspQueue);
            
            rspPdu = null;
            // The loop polls every 100 ms until the shared method deadline. An interrupt ends the
            // wait early, and the null response is then reported as a timeout.
            while (rspPdu == null && System.currentTimeMillis() < lTimeout)
            {
                rspPdu = SNMPpduTPC.getPduFromQueue(rspQueue.dequeue());
                if (rspPdu == null)
                {
                    try
                    {
                        Thread.sleep(100);
                    }
                    catch (InterruptedException ie)
                    {
                        if (ils != null) 
                            ils.traceException(this, METHOD, ie);
                        break;
                    }
                }
            }
            
            // A null response, or error status 100 from the SNMP library, is treated as a timeout.
            // The elapsed time in the message is now minus the start (lTimeout - maxDuration).
            if (rspPdu == null || rspPdu.getErrorStatus() == 100)
            {
                long total = System.currentTimeMillis() - lTimeout + maxDuration;
                String msg = "Timeout occurred when retrieving WWPNs for " 
                        + getMibName() 
                        + " from SNMP agent " + session.getSnmpAgentAddr() + 
                        " of switch " + devId.getTraceName() + ".  " +
                        "Total time taken: " + total + " milliseconds.";
                if (ils != null)
                {
                    ils.traceMsg(devId, this, METHOD, msg);
                    ils.traceExit(devId, this, METHOD, "Exiting with PdcTimeoutException.");
                }
                throw new PdcTimeoutException((int)maxDuration, msg);
                
            }
            
            // avoid processing PDUs with error set.
            if (rspPdu.getErrorStatus() != 0)
            {
                int errStat = rspPdu.getErrorStatus();
                int errIdx = rspPdu.getErrorIndex();
                if (ils != null) 
                    ils.traceMsg(devId, this, METHOD, 
                            "Error from SNMP library: status=" + errStat + 
                            ", index=" + errIdx + ", OID=" + 
                            ((errIdx > 0 && errIdx <= rspPdu.getVarBindList().size()) ? (rspPdu.varBindAt(errIdx-1) == null ? "null" : rspPdu.varBindAt(errIdx-1).get_printable_oid()) : "none"));
                // Any other agent error ends the walk. The ports already collected are kept and no
                // exception is thrown.
                break;
             
            }

            
            // Prepare for next request.
            // Validate the WWPN data to determine if the table has ended;
            // i.e., the entry contains an entirely different OID.
            if (rspPdu.varBindAt(0) == null || rspPdu.varBindAt(0).get_oid() == null)
            {
                if (ils != null) 
                    ils.traceMsg(devId, this, METHOD, 
                            "rspPdu.varBindAt(0): " + rspPdu.varBindAt(0) +
                                (rspPdu.varBindAt(0) == null ? "" : ", rspPdu.varBindAt(0).get_oid(): null"));
 
                // The response is reused as the next request even though its varbind is unusable,
                // so the next GETNEXT goes out from whatever it holds. Each skip still uses up one
                // of the "ports" iterations.
                reqPdu = rspPdu;
                continue;
            }
            
            // An OID outside the WWPN column means GETNEXT has left the table, so collecting
            // stops.
            if (!rspPdu.varBindAt(0).get_oid().startsWith(baseOid))
            {
                if (ils != null) 
                    ils.traceMsg(devId, this, METHOD, 
                        "Unexpected end of table, at index " + i + 
                        " (table entry " + (i+1) + ").");  
               break;
            }
            
            if (rspPdu.varBindAt(0).get_value() == null)
            {
                if (ils != null) 
                    ils.traceMsg(devId, this, METHOD, 
                        "rspPdu.varBindAt(0): " + rspPdu.varBindAt(0) +
                            ", rspPdu.varBindAt(0).get_value(): null");
                reqPdu = rspPdu;
                continue;
            }

            // check that the returned OID carries a port index
            if (rspPdu.varBindAt(0).get_oid().equals(baseOid))            {
                if (ils != null) ils.traceMsg(devId, this, METHOD, 
                        "No port ID found within OID: " + baseOid);
                reqPdu = rspPdu;
                continue;
            }
           
           String key = rspPdu.varBindAt(0).get_oid().toString();
           String val = rspPdu.varBindAt(0).get_value().toString();
           // The port index is whatever follows "oidWwpn." in the returned OID. For example, with
           // oidWwpn "1.2.3" and returned OID "1.2.3.5.1" the key is "5.1". This assumes the OID
           // string form matches oidWwpn character for character.
           key = key.substring(this.oidWwpn.length() + 1);
           // Colons and whitespace are removed, so "10:00:00:05" becomes "10000005".
           val = val.replaceAll("[:\\s]", "");   
           

           // A 32-digit WWPN ending in 16 zeros is cut down to
           // its first 16 digits.
           if (val.length() == 32 && val.endsWith(WWPN_ZERO_SUFFIX))
           {
                val = val.substring(0,16);
           }
           
           if (key == null || key.length() <= 0 || val == null || val.length() <= 0)
           {
                if (ils != null) 
                    ils.traceMsg(devId, this, METHOD, 
                        "Invalid key (" + key + ") and/or value (" + val + 
                        ") for OID " + rspPdu.varBindAt(0).get_oid() + 
                        " = '" + rspPdu.varBindAt(0).get_value() + "'");
                reqPdu = rspPdu;
                continue;
           }
           
           availPorts.add(key);
           // Stored in upper case so that WWPN keys compare the same no matter how the agent
           // formats hex case. A repeated key overwrites the map entry but is added to availPorts
           // again.
           hmWwpnMap.put(key, val.toUpperCase());
            
            // This is the GETNEXT cursor for the next step.
            reqPdu = rspPdu;
        }
        
        if (ils != null)
            ils.traceExit(devId, this, METHOD);
    }
    
    /** 
     * Initializes the collection of available statistics for the device represented by the
     * MibTableAccessor.
     * @param session the SNMP session to use for retrieving the data
     * @param iCommTimeout the SNMP timeout to use, in seconds
     * @exception PdcTimeoutException a timeout occurred during the operation
     */
    private void findAvailStats(SNMPSessionTPC session, int iCommTimeout) throws PdcTimeoutException
    {        
        final String METHOD = "findAvailStats";
        if (ils != null)
        {
            ils.traceEntry(devId, this, METHOD);
        }
        
        // Method-specific variables.
        int statCnt = 0;
        SNMPpduTPC[] reqPdus = null;
        Queue rspQueue = null;
        SNMPpduTPC rspPdu = null;
        HashMap<String, Integer> pduOrdering = null;
        String currOid;

        // -1 flags a statistic for which no data has been seen;
        // getStat checks for it before indexing into the data array.
        for (int i = 0; i < aiStatMap.length; i++)
            aiStatMap[i] = -1;
        
        // Construct SNMPpduTPC objects.
        if ( oidStats == null )
        {
            reqPdus = new SNMPpduTPC[0];
        }
        else
        {
            reqPdus = new SNMPpduTPC[oidStats.length];
        }
        
        // Initial capacity sized for the default 0.75 load factor, so the map never resizes. For
        // example, 10 PDUs give a capacity of 14.
        pduOrdering = new HashMap<String, Integer>((int)(reqPdus.length / 0.75) + 1);
        for (int i = 0; i < reqPdus.length; i++)
        {
            reqPdus[i] = session.makePDU();
            reqPdus[i].setOperation(0);
            
            // Check if a port suffix is available.
            if ( availPorts == null || availPorts.size() == 0 )
            {
                // No port suffix, just use the OID as-is.
                currOid = this.oidStats[i];
            }
            else
            {
                // Availability is probed only on the first port. A statistic is assumed to be
                // present for every port if it answers on port 0. A trailing "." on the configured
                // OID avoids a doubled separator.
                if (oidStats[i].endsWith("."))
                    currOid = oidStats[i] + availPorts.get(0);
                else
                    currOid = oidStats[i] + "." + availPorts.get(0);
            }
            
            reqPdus[i].addVarBind(currOid);
            
            // keep track of the key, value pairs
            // (oid, oidStats index)
            pduOrdering.put(currOid, new Integer(i));
        }
        
        rspQueue = new Queue();
        
        final long maxDuration = iCommTimeout * 1000L;
        final long lTimeout = System.currentTimeMillis() + maxDuration;
        
        // All probe PDUs are sent in one batch. The loop below takes one response per request, in
        // any order, until the single deadline.
        session.send(reqPdus, rspQueue);
        for (int iIgnore = 0; iIgnore < reqPdus.length; iIgnore++)
        {
            rspPdu = null;
            while (rspPdu == null && System.currentTimeMillis() < lTimeout)
            {
                rspPdu = SNMPpduTPC.getPduFromQueue(rspQueue.dequeue());
                if (rspPdu == null)
                {
                    try
                    {
                        // The poll interval here is 1 s, compared with 100 ms in the walks. So a
                        // deadline under 1 s can expire after one empty poll.
                        Thread.sleep(1000);
                    }
                    catch (InterruptedException ie)
                    {
                        if (ils != null) 
                            ils.traceException(this, METHOD, ie);
                        break;
                    }
                }
            }
            
            if (rspPdu == null || rspPdu.getErrorStatus() == 100)
            {
                long total = System.currentTimeMillis() - lTimeout + maxDuration;
                String msg = "Timeout occurred when retrieving stats for " 
                        + getMibName() 
                        + " from SNMP agent " + session.getSnmpAgentAddr() + 
                        " of switch " + devId.getTraceName() + ".  " +
                                "Processed " + iIgnore + " requests out of " +
                               reqPdus.length + 
                        ".  Total time taken: " + total + " milliseconds.";
                if (ils != null)
                {
                    ils.traceMsg(devId, this, METHOD, msg);
                    ils.traceExit(devId, this, METHOD, "Exiting with PdcTimeoutException.");
                }
                throw new PdcTimeoutException((int)maxDuration, msg);
            }
            
            // avoid processing PDUs with error set.
            if (rspPdu.getErrorStatus() != 0)
            {
                int errStat = rspPdu.getErrorStatus();
                int errIdx = rspPdu.getErrorIndex();
                if (ils != null) 
                    ils.traceMsg(devId, this, METHOD, 
                            "Error from SNMP library: status=" + errStat + 
                            ", index=" + errIdx + ", OID=" + 
                            ((errIdx > 0 && errIdx <= rspPdu.getVarBindList().size()) ?
                              (rspPdu.varBindAt(errIdx-1) == null ? "null" : rspPdu.varBindAt(errIdx-1).get_printable_oid()) :
                              "none"));
                // An erroring response uses up one expected response slot. That statistic simply
                // stays unavailable.
                continue;
            }


            if (rspPdu.varBindAt(0) == null || rspPdu.varBindAt(0).getOID() == null)
            {
                if (ils != null) 
                    ils.traceMsg(devId, this, METHOD, 
                                 "rspPdu.varBindAt(0): " + rspPdu.varBindAt(0) +
                                 (rspPdu.varBindAt(0) == null ? "" : ", rspPdu.varBindAt(0).getOID(): null"));
                continue;
            }
            
            if (rspPdu.varBindAt(0).get_value() == null)
            {
                if (ils != null) 
                    ils.traceMsg(devId, this, METHOD, 
                            "rspPdu.varBindAt(0): " + rspPdu.varBindAt(0) +
                                ", rspPdu.varBindAt(0).get_value(): null");
                continue;
            }

            // get the oid as a string key
            Object orderIdx = pduOrdering.get(rspPdu.varBindAt(0).getOID().toString());
            
            if (orderIdx == null)
            {
                if (ils != null) 
                    ils.traceMsg(devId, this, METHOD, 
                                 "pduOrdering returned a null value for " + 
                                 rspPdu.varBindAt(0).getOID().toString());
                continue;
            }            
            
            // get index mapped from oid to oidStats
            int idx =  pduOrdering.get(rspPdu.varBindAt(0).getOID().toString()).intValue();           
            
            // At this point, one of the requested statistics returned a value.
            // Check the Object type to make sure it can be decoded.
            // A NoSuchInstance object indicates that this stat is unavailable
            // for the specific port.
            Serializable serObj = rspPdu.varBindAt(0).get_value();
            long temp;
            
            try
            {
                // FullCounter64 is tested after Counter64 and cast to Counter64. It is only
                // reached if it is not a Counter64 subclass, and in that case the cast throws. The
                // catch below then skips it.
                if (serObj instanceof Counter)
                {
                    temp = ((Counter)serObj).getValue();
                }
                else if (serObj instanceof Counter64)
                {
                    temp = ((Counter64)serObj).getValue();
                }
                else if (serObj instanceof TimeTicks)
                {
                    temp = ((TimeTicks)serObj).getValue();
                }
                else if (serObj instanceof Gauge)
                {
                    temp = ((Gauge)serObj).getValue();
                }
                else if (serObj instanceof Number)
                {
                    temp = ((Number)serObj).longValue();
                }
                else if (serObj instanceof OctetString)
                {
                    temp = PdPerfStatsData.parseHexULong(serObj.toString());
                }
                else if (serObj instanceof FixedLengthOctetString)
                {
                    temp = PdPerfStatsData.parseHexULong(serObj.toString());
                }
                else if (serObj instanceof FullCounter64)
                {
                    temp = ((Counter64)serObj).getValue();
                }
                else if (serObj instanceof Hex)
                {
                    temp = PdPerfStatsData.parseHexULong(serObj.toString());
                }
                else if (serObj instanceof NoSuchInstance)
                {
                    if (ils != null && ils.isTracing(devId, 4))
                    {
                        ils.debugMax(devId, this, METHOD, 
                                "No instance returned for " + rspPdu.varBindAt(0).get_oid());
                    }
                    // NoSuchInstance means the agent does not serve this statistic for the probed
                    // port, so it is left unavailable.
                    continue;
                }   
                else
                {
                    if (ils != null) 
                        ils.traceMsg(devId, this, METHOD, 
                            "Unrecognized object class " + serObj.getClass().getName() + 
                            " in " + getMibName() + " for " + rspPdu.varBindAt(0).get_oid());
                    continue;
                }
                
                
                // Got this far, therefore value returned was a valid expected
                // object type.
                if (ils != null && ils.isTracing(devId, 4))
                    ils.traceMsg(devId, this, METHOD, 
                                 rspPdu.varBindAt(0).get_oid() + " = " + temp);
            }
            catch (Exception exc)
            {
                if (ils != null) 
                    ils.traceMsg(devId, this, METHOD, 
                            "Unable to decode stats value from "  
                            + serObj.getClass().getName() + " in " + getMibName() + 
                            " for " + rspPdu.varBindAt(0).get_oid());
                continue;
            }
            
            // Columns are numbered in response arrival order. The data arrays from getOidResults
            // follow availStats order, which is this same order.
            availStats.add(oidStats[idx]);
            aiStatMap[idx] = statCnt++;            
        }
        
        
        
        if (ils != null)
            ils.traceExit(devId, this, METHOD);
    }

    /**
     * Retrieves a collection of PerfStats for this device via SmpPortStats
     * objects.  Ports for which no data is available are skipped.
     * @param session the SNMP session to use for retrieving the data
     * @param iCommTimeout the SNMP timeout to use, in seconds
     * @param snmpPortLimitPerBatch the maximum number of ports per request batch
     * @exception Exception a timeout/error has occurred while collecting the
     *     stats for modules in the devId
     */
    public PdSmpFcPortStats[] retrievePortStats(SNMPSessionTPC session, int iCommTimeout, int snmpPortLimitPerBatch)
        throws Exception
    {
        final String METHOD = "retrievePortStats";
        if (ils != null)
        {
            ils.traceEntry(devId, this, METHOD);
        }        

        // Process results.
        ArrayList<PdSmpFcPortStats> statsList = new ArrayList<PdSmpFcPortStats>();

        if (ils != null) ils.traceMsg(devId, this, METHOD,
                "Requesting " + availStats.size() + " statistics for " + 
                availPorts.size() + " ports.");

        Map<String, long[]> stats =
        	retrieveRawPortStats(session, iCommTimeout, snmpPortLimitPerBatch);

        Iterator<Map.Entry<String,long[]>> iter = stats.entrySet().iterator();
        while (iter.hasNext())
        {
            Map.Entry<String,long[]> me = iter.next();
            long[] alCurr = me.getValue();
            
            // Ensure we have data to work with.
            if (alCurr == null)
            {
                if (ils != null) ils.traceMsg(devId, this, METHOD, 
                        "Unable to retrieve " + getMibName() + 
                        " performance data for port " + me.getKey() + " of " +
                        "switch " + devId.getTraceName() + ".  Skipping port.");
                continue;
            }
            
            String wwpn = me.getKey();
            // The component is keyed by WWPN alone. The other identifying fields are left empty,
            // or -1.
            ComponentId cid = new ComponentId(null, (short) 14, -1, wwpn, null);

            PdSmpFcPortStats currData = buildFcPortStats(null, cid, alCurr);
            statsList.add(currData);
        }

        if (ils != null)
            ils.traceExit(devId, this, METHOD, "" + statsList.size() + " stats objs.");
	
        return statsList.toArray(
                    new PdSmpFcPortStats[statsList.size()]);
    }


    /**
     * Retrieves the raw stats for this device, keyed by WWPN.  Values are
     * null where no data is available for a port.
     * @param session the SNMP session to use for retrieving the data
     * @param iCommTimeout the SNMP timeout to use, in seconds
     * @param snmpPortLimitPerBatch the maximum number of ports per request batch
     * @exception Exception a timeout/error has occurred while collecting the
     *     stats for modules in the devId
     */
    public Map<String, long[]> retrieveRawPortStats(SNMPSessionTPC session, int iCommTimeout, int snmpPortLimitPerBatch)
        throws Exception
    {
        final String METHOD = "retrieveRawPortStats";
        if (ils != null)
        {
            ils.traceEntry(devId, this, METHOD);
        }        

        // Prepare SNMP request.
        long[][] alResult;
        try
        {
            if (availStats.size() > 0 && availPorts.size() > 0)
            {
            	// Large port lists are split into requests of at most snmpPortLimitPerBatch ports
            	// each. Each batch gets a full iCommTimeout of its own. A limit of 0 or less goes
            	// down this path and loops without progress.
            	if(availPorts.size() > snmpPortLimitPerBatch)
                {
                    int PORT_LIMIT = snmpPortLimitPerBatch;
                    int batchSize = 0;  
                    alResult = new long[availPorts.size()][];

                    do
                    {
                        ArrayList<String> availPortsBatch = new ArrayList<String>();
                        // Batch k covers ports [k*limit, min((k+1)*limit, size)). For example, 25
                        // ports with a limit of 10 give 0-9, 10-19 and 20-24.
                        for(int i=batchSize*PORT_LIMIT;i<((batchSize+1)*PORT_LIMIT>availPorts.size()?availPorts.size():((batchSize+1)*PORT_LIMIT));i++)
                        {
                            availPortsBatch.add(availPorts.get(i));
                        }
                        long [][]alResultBatch = getOidResults(session, availStats, availPortsBatch, iCommTimeout);
                        for(int j=batchSize*PORT_LIMIT;j<((batchSize+1)*PORT_LIMIT>availPorts.size()?availPorts.size():((batchSize+1)*PORT_LIMIT));j++)
                        {    
                            if(alResultBatch[j-(batchSize*PORT_LIMIT)]!=null){
                        	// Results are copied into the overall array at their absolute port
                        	// position. A null batch row leaves alResult[j] null, and that port
                        	// later maps to a null value.
                        	alResult[j] = alResultBatch[j-(batchSize*PORT_LIMIT)].clone();
                        }else{
                            if (ils != null) ils.traceMsg(devId, this, METHOD, 
                               			 " alResultBatch[j-batchSize*PORT_LIMIT] at index: " +(j-(batchSize*PORT_LIMIT)) + " returned a null value");
                            	}
                        }
                        alResultBatch=null;
                        availPortsBatch=null;
                        batchSize++;
                    }while(batchSize*PORT_LIMIT<=availPorts.size());
                        
                    
                    
                }else{
                	alResult = getOidResults(session, availStats, availPorts, iCommTimeout);
                }
            }
            else
            {
                alResult = new long[0][];
            }
        }
        catch (Exception e)
        {
            Exception exc = e;
            String msg = "Unable to retrieve ports in " + getMibName() + 
                    " for switch " + devId.getTraceName() + ".";
            // Pdc exceptions are rethrown unchanged. Anything else is wrapped so callers only see
            // PdcException types.
            if (!(exc instanceof PdcException))
            {
                exc = new PdcAgentException("SNMP.Get", msg, exc);
            }
            
            if (ils != null) 
                ils.traceExit(devId, this, METHOD, 
                        msg + "  Exiting with " + 
                        exc.getClass().getSimpleName() + ".");
            
            throw exc;
        }
        
        // If no results are returned, throw an exception.
        // NOTE:  A zero-length array implies either that the port list is empty
        //  or that no stats where pre-validated.
        if (alResult.length == 0 && availPorts.size() > 0 && availStats.size() > 0)
        {
            String msg = "Unable to retrieve performance data for any of the " + 
                    availPorts.size() + " ports of switch " + 
                    devId.getTraceName() + " using SNMP agent " + 
                    session.getSnmpAgentAddr() + ".";
            if (ils != null)
            {
                ils.traceMsg(devId, this, METHOD, msg);
                ils.traceExit(devId, this, METHOD, "Exiting with PdcAgentException.");
            }
            throw new PdcAgentException("SNMP.Get", msg);
        }
        
        // A TreeMap, so the entries come back sorted by WWPN. Ports sharing a WWPN collapse into
        // one entry, and a port with no WWPN is stored under a null key, which a TreeMap rejects.
        Map<String,long[]> retVal = new TreeMap<String,long[]>();
        for (int i=0; i < alResult.length; i++)
        {
            // Row i belongs to availPorts.get(i), because getOidResults places rows by request
            // index.
            retVal.put(hmWwpnMap.get(availPorts.get(i)), alResult[i]);
        }
	
        if (ils != null)
            ils.traceExit(devId, this, METHOD, "" + alResult.length + " stats objs.");
	
        return retVal;
    }

    /** This method returns a new PdSmpFcPortStats or builds a new PortStats object
     * containing new data and optionally based on another object.
     * @param sourceData an optional source data object
     * @param cid the ComponentId to specify
     * @param oidData the data for a specific oid
     * @return new PdSmpFcPortStats object
     */
    protected abstract PdSmpFcPortStats buildFcPortStats(PdSmpFcPortStats sourceData,
            ComponentId cid, long[] oidData);
    
    /** 
     * Returns a String that holds column names corresponding to the result
     * data.
     */
    public String getStatsOidNames()
    {
        StringBuffer sb = new StringBuffer(this.oidSymbolicName.length * 32);

        // Throws on an empty table. A null table throws a NullPointerException.
        sb.append(oidSymbolicName[0]);
        for (int i=1; i < oidSymbolicName.length; i++)
            sb.append(',').append(oidSymbolicName[i]);

        return sb.toString();
    }
    
    /** 
     * Returns a String that holds the statistic OIDs corresponding to the
     * result data.
     */
    public String getStatsOids()
    {
        StringBuffer sb = new StringBuffer(this.oidStats.length * 32);

        sb.append(oidStats[0]);
        for (int i=1; i < oidStats.length; i++)
            sb.append(',').append(oidStats[i]);

        return sb.toString();
    }
    
    /** Returns a String containing the data from the specified long array; used for
     * debug purposes
     */
    public String getStatsOidValues(long[] data)
    {
        StringBuffer sb = new StringBuffer(data.length * 12);

        for (int i=0; i < oidStats.length; i++) {
            if (i > 0) sb.append(',');
            // Unavailable statistics leave an empty field, so the columns still line up with
            // getStatsOids.
            if (aiStatMap[i]>=0) sb.append(getStat(data, i));
        }

        return sb.toString();
    }
    
    /**
     * Looks up a statistic by its oidStats index. It returns -1 when the statistic was not
     * validated, which cannot be told apart from a -1 NoSuchInstance value.
     */
    protected long getStat(long[] data, int idx)
    {
        return ( (aiStatMap[idx] >= 0 ) ) ? data[aiStatMap[idx]] : -1;
    }
    
    /**
     * Tries to obtain a single value from the oid supplied.
     */
    long getOidResult(SNMPSessionTPC session, 
                String requestOid, int iCommTimeout)
                throws PdcTimeoutException
    {
        ArrayList<String> alOids = new ArrayList<String>();
        alOids.add(requestOid);
        long[][] alResult = getOidResults(session, alOids, (ArrayList<String>)null, iCommTimeout);
        // -1 means there was no usable response. That also happens when the first value was itself
        // NoSuchInstance.
        return ( (alResult == null) || (alResult[0] == null) ) ? -1 :  alResult[0][0];
    }
    
    /**
     * Tries to obtain a single value from the oid and instance supplied.
     */
    long getOidResult(SNMPSessionTPC session, 
                String requestOid, String suffix, int iCommTimeout)
                throws PdcTimeoutException
    {
        ArrayList<String> alOids = new ArrayList<String>();
        ArrayList<String> alSuff = new ArrayList<String>(1);
        alOids.add(requestOid);
        alSuff.add(suffix);
        long[][] alResult = getOidResults(session, alOids, alSuff, iCommTimeout);
        return ( (alResult == null) || (alResult[0] == null) ) ? -1 : alResult[0][0];
    }
    
    /**
     * Tries to obtain multiple values from each of the oids supplied. The order
     * of the returned values is the same as the order of the supplied oids.
     */
    long[] getOidResults(SNMPSessionTPC session,
            ArrayList<String> requestOids,  int iCommTimeout)
            throws PdcTimeoutException
    {
        long[][] alResult = getOidResults(session, requestOids, (ArrayList<String>)null, iCommTimeout);
        // When suffixes is null, getOidResults always builds exactly one PDU, so row 0 is the only
        // row.
        return ( alResult == null) ? null : alResult[0];
    }
    
    /**
     * Tries to obtain multiple values from the oids and instance supplied. The order
     * of the returned values is the same as the order of the supplied oids.
     */
    long[] getOidResults(SNMPSessionTPC session,
            ArrayList<String> requestOids, String suffix,  int iCommTimeout)
            throws PdcTimeoutException
    {
        ArrayList<String> tmp = new ArrayList<String>(1); tmp.add(suffix);
        long[][] alResult = getOidResults(session, requestOids, tmp, iCommTimeout);
        return (alResult == null) ? null : alResult[0];
    }
    /**
     * Tries to obtain stats data for multiple objects and instances.
     * Returns one values array per instance (or a single array when no
     * suffixes are given), holding the values of requestOids in order.
     * An array is null when no usable response was received for that
     * instance; a value of -1 marks an object with no such instance.
     */
    long[][] getOidResults(SNMPSessionTPC session,
            ArrayList<String> requestOids, ArrayList<String> suffixes, int iCommTimeout)
            throws PdcTimeoutException
    {
        long[][] alResult = null;
        
        SNMPpduTPC[] reqPdus = null;
        Queue rspQueue = null;
        SNMPpduTPC rspPdu = null;
        
        boolean bUnrecSerObj = false;
        
        HashMap<String, Integer> pduOrdering = null;
        
        String methodName = "getOidResults";
      
        if ( suffixes == null )
        {
            // this protocol uses only one request
            reqPdus = new SNMPpduTPC[1];
        }
        else
        {
            // this protocol uses as many requests as there are suffixes
	        reqPdus = new SNMPpduTPC[suffixes.size()];
        }
        
        pduOrdering = new HashMap<String, Integer>((int)(reqPdus.length / 0.75) + 1);
        
        // Each suffix gets its own PDU holding every requested OID. For example, 3 OIDs and 2
        // suffixes give 2 PDUs of 3 varbinds each.
        for (int i = 0; i < (suffixes==null?1:suffixes.size()); i++)
        {
            reqPdus[i] = session.makePDU();
            reqPdus[i].setOperation(0);
            
            // for all suffixes, add all oids to reqpdus[i]
            for (int j=0; j < requestOids.size(); j++)
            {
            	String currOid;
                if ( suffixes == null )
                {
                    // No instance suffix, just use the OID as-is.
                    currOid = requestOids.get(j);
                }
                else
                {
                    if ( requestOids.get(j).endsWith("."))
                        currOid = requestOids.get(j) + suffixes.get(i);
                    else
                    	currOid = requestOids.get(j) + "." + suffixes.get(i);
                }
                
                reqPdus[i].addVarBind(currOid);
                
                // keep track of the key,value pairs
                // only for first oid to reduce 
                // comparison ops later
                // oid, index
                if (j == 0)
                	pduOrdering.put(currOid, new Integer(i));
            }
        }
        
        rspQueue = new Queue();
        
        final long maxDuration = iCommTimeout * 1000L;
        final long lTimeout = System.currentTimeMillis() + maxDuration;
        
        session.send(reqPdus, rspQueue);
        
        alResult = new long[reqPdus.length][];
        
    	// alResult has one entry per pdu, this loop collects a response for each request pdu
        for (int iIgnore = 0; iIgnore < reqPdus.length; iIgnore++)
        {
            rspPdu = null;
            // Responses with no error and no varbinds are dropped and polled again. In that case
            // the loop waits 1 s and traces a retry instead of counting it as an answer.
            while (System.currentTimeMillis() < lTimeout &&
            		(rspPdu == null || 
            				(rspPdu.getErrorStatus() == 0 &&
            						rspPdu.varBindAt(0) == null)) 
            		)
            {
                rspPdu = SNMPpduTPC.getPduFromQueue(rspQueue.dequeue());
                if (rspPdu == null || 
                		(rspPdu.getErrorStatus() == 0 &&
        					rspPdu.varBindAt(0) == null))
                {
                    try
                    {
                        Thread.sleep(1000);
                        if (ils != null && 
                        		rspPdu != null &&
                        		rspPdu.getErrorStatus() == 0 &&
        						rspPdu.varBindAt(0) == null) {
                        	ils.traceMsg(devId, this, methodName, " rspPdu.varBindAt(0) was null. Retry. ");
                        }
                        
                    }
                    catch (InterruptedException ie)
                    {
                        // consider rspPdu lost
                        if (ils != null) 
                            ils.traceException(this, methodName, ie);
                 
                        break;
                    }
                }
                
            }
            
            // Unlike findAvailPorts, this throws away every row collected so far, even if only one
            // response in the batch timed out.
            if (rspPdu == null || rspPdu.getErrorStatus() == 100)
            {
                long total = System.currentTimeMillis() - lTimeout + maxDuration;
                String msg = "Timeout occurred when retrieving stats for " 
                        + getMibName() 
                        + " from SNMP agent " + session.getSnmpAgentAddr() + 
                        " of switch " + devId.getTraceName() + ".  " +
                        "Total time taken: " + total + " milliseconds.";
                if (ils != null)
                {
                    ils.traceMsg(devId, this, methodName, msg);
                }
                throw new PdcTimeoutException((int)maxDuration, msg);
            }
            
            
            if (rspPdu.getErrorStatus() != 0)
            {
                // give up on this response; its entry in alResult stays null
                int errStat = rspPdu.getErrorStatus();
                int errIdx = rspPdu.getErrorIndex();
                if (ils != null) 
                    ils.traceMsg(devId, this, methodName, 
                            "Error from SNMP library: status=" + errStat + 
                            ", index=" + errIdx + ", OID=" +  
                            ((errIdx > 0 && errIdx <= rspPdu.getVarBindList().size()) ? (rspPdu.varBindAt(errIdx-1) == null ? "null" : rspPdu.varBindAt(errIdx-1).get_printable_oid()) : "none"));
                continue;
            }

            if (rspPdu.varBindAt(0) == null || rspPdu.varBindAt(0).getOID() == null)
            {
                if (ils != null) 
                                 ils.traceMsg(devId, this, methodName,
                                 "rspPdu.varBindAt(0): " + rspPdu.varBindAt(0) +
                                (rspPdu.varBindAt(0) == null ? "" : ", rspPdu.varBindAt(0).getOID(): null"));
                continue;
            }
            
            if (rspPdu.varBindAt(0).get_value() == null)
            {
                if (ils != null) 
                                 ils.traceMsg(devId, this, methodName, 
                            "rspPdu.varBindAt(0): " + rspPdu.varBindAt(0) +
                                ", rspPdu.varBindAt(0).get_value(): null");
                continue;
            }

            // get the oid as a string key
            Object orderIdx = pduOrdering.get(rspPdu.varBindAt(0).getOID().toString());
            
            if (orderIdx == null)
            {
                if (ils != null) 
                                 ils.traceMsg(devId, this, methodName, 
                                 "pduOrdering returned a null value for " + 
                                 rspPdu.varBindAt(0).getOID().toString());
                continue;
            } 
            
            int idx =  pduOrdering.get(rspPdu.varBindAt(0).getOID().toString()).intValue();           
            
            // one value per varbind of the response
            alResult[idx] = new long[rspPdu.varBindListSize()];
            
            
            
            for (int j = 0; j < alResult[idx].length; j++)
            {
                Serializable serObj = rspPdu.varBindAt(j).get_value();

                if (serObj instanceof Counter)
                {
                    alResult[idx][j] = ((Counter)serObj).getValue();
                }
                else if (serObj instanceof Counter64)
                {
                    alResult[idx][j] = ((Counter64)serObj).getValue();
                }
                else if (serObj instanceof TimeTicks)
                {
                    alResult[idx][j] = ((TimeTicks)serObj).getValue();
                }
                else if (serObj instanceof Gauge)
                {
                    alResult[idx][j] = ((Gauge)serObj).getValue();
                }
                else if (serObj instanceof Number) 
                {
                    alResult[idx][j] = ((Number)serObj).longValue();
                }
                else if (serObj instanceof OctetString)
                {   // OctetString, FixedLengthOctetString:  parseable hex octet
                    alResult[idx][j] = PdPerfStatsData.parseHexULong(serObj.toString());
                }
                else if (serObj instanceof FixedLengthOctetString)
                {   // OctetString, FixedLengthOctetString:  parseable hex octet
                    alResult[idx][j] = PdPerfStatsData.parseHexULong(serObj.toString());
                }
                else if (serObj instanceof FullCounter64)
                {
                    alResult[idx][j] = ((Counter64)serObj).getValue();
                }
                else if (serObj instanceof Hex)
                {
                    alResult[idx][j] = PdPerfStatsData.parseHexULong(serObj.toString());
                }
                else if (serObj instanceof NoSuchInstance)
                {
                    // The object is not available for this instance;
                    // -1 marks the missing value.
                    alResult[idx][j] = -1;
                }
                else if (!bUnrecSerObj)
                {
                    // The object is not one of the supported object classes;
                    // only the first such object is traced.
                    if (ils != null) 
                                                   ils.traceMsg(devId, this, methodName, 
                            "Unrecognized object class " + serObj.getClass().getName() + 
                            " in " + getMibName() + " for " + rspPdu.varBindAt(j).get_oid());
                    bUnrecSerObj = true;
                }
            }
        }
          
        return alResult;
    }
    
    /**
     * Walks the given columns with GETNEXT for up to tableLength rows, returning one row per step.
     * If indexTable is given, it also records the last OID arc of each row. It stops early at an
     * agent error, at the table end, or at the first column leaving its base, and leaves the rows
     * not reached null.
     */
    long[][] walkOidTable(SNMPSessionTPC session,
            String[] requestOids, int tableLength, Integer[] indexTable,
            int iCommTimeout)
    throws PdcTimeoutException
    {
        long[][] alResult = null;
        
        SNMPpduTPC reqPdu = null, rspPdu = null;
        Queue rspQueue = null;
        OID firstOid = null;
        boolean bUnrecSerObj = false;
        String methodName = "walkOidTable";
      
        // construct base pdu from oid data
        reqPdu = session.makePDU();
        
        // seed the pdu with the requested oids
        for (int i = 0; i < requestOids.length; i++)
            reqPdu.addVarBind(requestOids[i]);
        
        // allocate space for the expected results
        alResult = new long[tableLength][];
        
        // calc the first oid to reference
        firstOid = new OID(requestOids[0]);
        
        // Retrieve stats.
        for (int i = 0; i < tableLength; i++)
        {
            
            reqPdu.setOperation(1);
            
            rspQueue = new Queue();
            
            // Unlike findAvailPorts, the deadline resets for every step, so a long table can take
            // up to tableLength times iCommTimeout in total.
            final long maxDuration = iCommTimeout * 1000L;
            final long lTimeout = System.currentTimeMillis() + maxDuration;

            session.send(reqPdu, rspQueue);
            
            rspPdu = null;
            while (rspPdu == null && System.currentTimeMillis() < lTimeout)
            {
                rspPdu = SNMPpduTPC.getPduFromQueue(rspQueue.dequeue());
                if (rspPdu == null)
                {
                    try
                    {
                        Thread.sleep(100);
                    }
                    catch (InterruptedException ie)
                    {
                        // consider rspPdu lost
                        if (ils != null) 
                            ils.traceException(this, methodName, ie);
                        break;
                    }
                }
            }
            
            if (rspPdu == null || rspPdu.getErrorStatus() == 100)
            {
                long total = System.currentTimeMillis() - lTimeout + maxDuration;
               String msg = "Timeout occurred when retrieving stats for " 
                        + getMibName() 
                        + " from SNMP agent " + session.getSnmpAgentAddr() + 
                        " of switch " + devId.getTraceName() + ".  " +
                        "Total time taken: " + total + " milliseconds.";
                if (ils != null)
                {
                    ils.traceMsg(devId, this, methodName, msg);
                }
                throw new PdcTimeoutException((int)maxDuration, msg);
                
            }
            
            
            if (rspPdu.getErrorStatus() != 0)
            {
                // give up and return what has been collected so far
                int errStat = rspPdu.getErrorStatus();
                int errIdx = rspPdu.getErrorIndex();
                alResult[i] = null;
                if (ils != null) 
                
                    ils.traceMsg(devId, this, methodName, 
                            "Error from SNMP library: status=" + errStat + 
                            ", index=" + errIdx + ", OID=" + 
                            ((errIdx > 0 && errIdx <= rspPdu.getVarBindList().size()) ? 
                            		(rspPdu.varBindAt(errIdx-1) == null ? "null" : 
                            			rspPdu.varBindAt(errIdx-1).get_printable_oid()) : "none"));
                return alResult;
            }

	       // Validate the data to determine if the table has ended.
           if (rspPdu.varBindAt(0) == null || rspPdu.varBindAt(0).get_oid() == null)
            {
                if (ils != null) 
                        ils.traceMsg(devId, this, methodName, 
                            "rspPdu.varBindAt(0): " + rspPdu.varBindAt(0) +
                                (rspPdu.varBindAt(0) == null ? "" : ", rspPdu.varBindAt(0).get_oid(): null"));
                return alResult;
                
            }
            
            // Only the first column is checked against its base. Other columns may already have
            // run past their tables.
            if (!rspPdu.varBindAt(0).get_oid().startsWith(firstOid))
            {
                if (ils != null) 
                  ils.traceMsg(devId, this, methodName, 
                        "Unexpected end of table, at index " + i + 
                        " (table entry " + (i+1) + ").");
                return alResult;

            }
            
            if (rspPdu.varBindAt(0).get_value() == null)
            {
                if (ils != null) 
                	  ils.traceMsg(devId, this, methodName, 
                        "rspPdu.varBindAt(0): " + rspPdu.varBindAt(0) +
                            ", rspPdu.varBindAt(0).get_value(): null");
                // The cursor moves forward, but row i stays null and the iteration counts against
                // tableLength.
                reqPdu = rspPdu;
                continue;
            }
            
            // one value per varbind of the response
            alResult[i] = new long[rspPdu.varBindListSize()];
            for (int j = 0; j < alResult[i].length; j++)
            {
                Serializable serObj = rspPdu.varBindAt(j).get_value();

                if (serObj instanceof Counter)
                {
                    alResult[i][j] = ((Counter)serObj).getValue();
                }
                else if (serObj instanceof Counter64)
                {
                    alResult[i][j] = ((Counter64)serObj).getValue();
                }
                else if (serObj instanceof TimeTicks)
                {
                    alResult[i][j] = ((TimeTicks)serObj).getValue();
                }
                else if (serObj instanceof Gauge)
                {
                    alResult[i][j] = ((Gauge)serObj).getValue();
                }
                else if (serObj instanceof Number) 
                {
                    alResult[i][j] = ((Number)serObj).longValue();
                }
                else if (serObj instanceof OctetString)
                {   // OctetString, FixedLengthOctetString:  parseable hex octet
                    alResult[i][j] = PdPerfStatsData.parseHexULong(serObj.toString());
                }
                else if (serObj instanceof FixedLengthOctetString)
                {   // OctetString, FixedLengthOctetString:  parseable hex octet
                    alResult[i][j] = PdPerfStatsData.parseHexULong(serObj.toString());
                }
                else if (serObj instanceof FullCounter64)
                {
                    alResult[i][j] = ((Counter64)serObj).getValue();
                }
                else if (serObj instanceof Hex)
                {
                    alResult[i][j] = PdPerfStatsData.parseHexULong(serObj.toString());
                }
                else if (serObj instanceof NoSuchInstance)
                {
                    if (ils != null) 
                   
                        ils.traceMsg(devId, this, methodName, 
                            "Unexpected end of table, at index " + i + 
                             " (table entry " + (i+1) + ").");
                    // The rest of this row keeps its default 0 values. The walk itself continues.
                    break;
                }                
                else if (!bUnrecSerObj)
                {
                    if (ils != null) 
                ils.traceMsg(devId, this, methodName, 
                            "Unrecognized object class " + serObj.getClass().getName() + 
                            " in " + getMibName() + " for " + rspPdu.varBindAt(j).get_oid());
                    bUnrecSerObj = true;
                }
            }

            // only provide an index if data is available
            if (indexTable != null && indexTable.length > i)
            {
                // extract index from last portion of the key
                long[] oidVal = rspPdu.varBindAt(0).getOID().value;
            
                // int is adequate to represent the index
                indexTable[i] = new Integer((int)oidVal[oidVal.length - 1]);
            }
            // Prepare for next request.
            reqPdu = rspPdu;
        }
        
        return alResult;
    }    
    
    /** 
     * Returns the OIDs (first column) of the given oid list.
     */
    private String[] getOids(String[][] oidList)
    {
        if (oidList == null)
            return null;
        
        String[] retVal = new String[oidList.length];
        for (int i=0; i < oidList.length; i++)
            retVal[i] = oidList[i][0];
        
        return retVal;
    }
    
    /** 
     * Returns the symbolic names (second column) of the given oid list.
     */
    private String[] getOidSymbolicNames(String[][] oidList)
    {
        if (oidList == null)
            return null;
        
        String[] retVal = new String[oidList.length];
        for (int i=0; i < oidList.length; i++)
            retVal[i] = oidList[i][1];
        
        return retVal;
    }
    
    /** Traces the WWPN map to the trace log.  Note 
     * that large WWPN maps will produce large strings.
     * 
     * @param msgPrefix an optional prefix to be added to the message
     */
    void debugWwpnMap(String msgPrefix)
    {
        final String METHOD = "debugWwpnMap";
        
        if (ils == null || !ils.isTracing(devId, 3))
            return;
        
        if (hmWwpnMap == null)
        {
            ils.traceMsg(devId, this, METHOD, "Port map has not yet been initialized.");
            return;
        }
        
        
        StringBuffer sb = new StringBuffer(hmWwpnMap.size() * 50);
        if (msgPrefix != null) sb.append(msgPrefix);
        
        Iterator<Map.Entry<String,String>> iter = hmWwpnMap.entrySet().iterator();
        while (iter.hasNext())
        {
            Map.Entry<String, String> me = iter.next();
            sb.append(me.getKey()).append('=').append(me.getValue()).append(", ");
        }
        // This removes only the trailing space. The final comma remains.
        sb.setLength(sb.length() - 1);
        
        if (ils != null) ils.traceMsg(devId, this, METHOD, sb.toString());
        return;
    }
    
    /** Logically compares the original map (orig) to the refreshed map (refr) and
     * traces diff to the trace output.
     * @param orig a previous WWPN map
     * @param refr  a newly refreshed WWPN map
     */
    void compareWwpnMaps(Map<String,String> orig, Map<String,String> refr)
    {
         final String METHOD = "compareWwpnMaps";
        
        if (ils == null || !ils.isTracing(devId, 3))
            return;
        
        // This only traces the problem. Execution continues, and a null map then throws a
        // NullPointerException below.
        if (orig == null || refr == null) ils.traceMsg(devId, this, METHOD, "Maps are not initialized.");
        
        // missing1: ports only in refr; missing2: ports only in orig;
        // changed: {port, old WWPN, new WWPN}
        ArrayList<String> missing1 = new ArrayList<String>(), 
                missing2 = new ArrayList<String>();
        ArrayList<String[]> changed = new ArrayList<String[]>();
        
        Iterator<Map.Entry<String,String>> iter = orig.entrySet().iterator();
        while (iter.hasNext())
        {
            Map.Entry<String, String> me = iter.next();
            String val2 = refr.get(me.getKey());
            
            if (val2 == null)
                missing2.add(me.getKey());
            else
                if (!val2.equals(me.getValue()))
                    changed.add(new String[] { me.getKey(), me.getValue(), val2 });
        }
        
        Iterator<String> iter2 = refr.keySet().iterator();
        String curr;
        while (iter2.hasNext())
        {
            curr = iter2.next();
            // Ports whose value is null in orig are also counted as new. HashMap allows that, but
            // findAvailPorts never stores a null value.
            if (orig.get(curr) == null)
                missing1.add(curr);
        }
        
        if (missing1.size() > 0)
        {
            StringBuffer sb = new StringBuffer(missing1.size() * 30);
            sb.append("New Ports: ");
            for (String port : missing1) sb.append(port).append(", ");
            
            sb.setLength(sb.length() - 1);
            
            if (ils != null) ils.traceMsg(devId, this, METHOD, sb.toString());
        }
        
        if (missing2.size() > 0)
        {
            StringBuffer sb = new StringBuffer(missing2.size() * 50);
            sb.append("Missing Ports: ");
            for (String port : missing2) sb.append(port).append(", ");

            sb.setLength(sb.length() - 1);

            if (ils != null) ils.traceMsg(devId, this, METHOD, sb.toString());
        }
        
        if (changed.size() > 0)
        {
            // The buffer is sized from missing1, not changed. This only affects the initial
            // capacity, because StringBuffer grows as needed.
            StringBuffer sb = new StringBuffer(missing1.size() * 60);
            sb.append("Changed Ports: ");
            for (String[] port : changed)
                sb.append(port[0]).append('=').append(port[1]).append(',').append(port[2]).append(", ");

            sb.setLength(sb.length() - 1);

            if (ils != null) ils.traceMsg(devId, this, METHOD, sb.toString());
        }
    }
}
