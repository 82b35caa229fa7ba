package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This mapper is responsible for mapping the iSCSI IP ports of the nodes to the db.
 */
public class CLISVC64_iSCSIPortToDBMapper extends DBAttributeMapper
{
    public static final String section_name = "ipport";    
    
    public CLISVC64_iSCSIPortToDBMapper()
    {
        mapperVersion = 2;
    }

    /**
     * The mapper needs to be registered with it's version, the section
     * it will handle from the datasource object, and what CFG files it can
     * handle.
     */
    public static RegistrationData[] getRegistrationData()
    {
        String version = null;
        RegistrationData mR1 = new RegistrationData(section_name, version, "NAPI_SVC", null);

        return new RegistrationData[]
            { mR1 };
    }

    /**
     * Persists the iSCSI ports described by the parameters.
     */
    @Override
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
    {
        logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] { pConn,
                pParams, pScanID });
        MapperResult mapperResult = new MapperResult();
        // A record with at most one entry is treated as empty.
        if( pParams.size() > 1) {
            mapperResult = persistPorts(pConn, pParams, pScanID);
        }
        logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mapperResult);
        return mapperResult;
    }
    
    public MapperResult persistPorts(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
    {
        logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] { pConn,
                pParams, pScanID });
        MapperResult mReturnResult = new MapperResult();

        // With iSCSI support off, nothing is persisted.
        if (!Toggles.ISCSI_SUPPORT.isToggleOn()) {
            // Short-circuit decision - iSCSI not enabled.  
            logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", "iSCSI Toggle not enabled.");
            return mReturnResult;
        }

        // In order to support the obtuse nature of the Hashtable storage of parameters, we're going
        // to use the ParameterHelper which will provide a Vector of parameters indexed by the provided
        // key value.  This leaves it up to the implementation to decide what to pull out, and provides us the
        // extra bonus of fixing some parameters we aren't expecting.
        final ParameterHelper parameters = new ParameterHelper(pParams);

        // Gather all known, expected parameters.
        final Vector<String> nodeIds = parameters.get("node_id");
        final Vector<String> ipAddresses = parameters.get("ip_address");
        final Vector<String> ipAddressesV6 = parameters.get("ip_address_6");
        final Vector<String> ids = parameters.get("id");
        final Vector<String> portSpeeds = parameters.get("speed");
        final Vector<String> linkStates = parameters.get("link_state");
        
        // "node_id" drives the loop. The other lists are indexed in step with it, so each
        // Vector-valued parameter must be at least as long, or get(i) throws.
        final int count = nodeIds.size();
        for (int i=0; i < count; i++) {
            // Get the information that needs to be passed to each persistence request.
            final String nodeId = nodeIds.get(i);
            final String redundancyId = (String) getThreadLocalCache().get("node_id" + nodeId);
            if (null == redundancyId) {
                logWarning(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                           "Unable to find a redundancy node for 'node_id" + nodeId + "'");
                continue;
            }

            // A node with no cached iSCSI name is skipped silently, unlike a missing redundancy
            // id, which is logged.
            final String iscsiName = (String) getThreadLocalCache().get("node_iscsi_name" + nodeId);
            if (null != iscsiName) {
                final String ipAddress = ipAddresses.get(i);
                final String ipAddress6 = ipAddressesV6.get(i);
                final String id = ids.get(i);
                final String portSpeed = portSpeeds.get(i);
                final String linkState = linkStates.get(i);
                final String networkAddresses = getNetworkAddressesString(ipAddress, ipAddress6);
                // A port with neither IPv4 nor IPv6 address is skipped, since the port mapper
                // needs network addresses.
                if (networkAddresses == null || networkAddresses.isEmpty()) {
                    // short-circuit decision; we can't proceed without a network_addresses
                    continue;
                }

                final CLISVC64_PortToDBMapper portMapper = new CLISVC64_PortToDBMapper();
                Hashtable p = new Hashtable();
                p.put("iscsi_name", iscsiName);
                p.put("status", linkState);
                p.put("node_id", nodeId);
                // A missing speed is sent as "0", so the port mapper always stores a speed.
                p.put("port_speed", (portSpeed == null || "null".equals(portSpeed)) ? "0" : portSpeed);
                p.put("id", id);
                p.put("network_addresses", networkAddresses);

                final MapperResult mapperResult2 = portMapper.persistPorts(pConn, p, pScanID);
                mReturnResult.addMapperResult(mapperResult2);
            }
        }

        logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
        return mReturnResult;
    }
    
    private String getNetworkAddressesString(final String ipAddress, final String ipAddress6) {
        final StringBuilder value = new StringBuilder();
        final boolean ipNullOrEmpty = ( ipAddress == null || ipAddress.isEmpty() );
        final boolean ip6NullOrEmpty = ( ipAddress6 == null || ipAddress6.isEmpty() );
        if ( !ipNullOrEmpty ) {
            value.append(ipAddress);
        }
        if ( !ip6NullOrEmpty ) {
            if ( !ipNullOrEmpty ) {
                value.append(", ");
            }
            value.append(ipAddress6);
        }
        return value.toString();
    }

    /**
     * Simple storage class for a set of parameters passed to the persist(...)
     * method on this class.
     * 
     * The Hashtable of parameters that we are normally provided don't have any 
     * index resolution when there are multiple instances with contain different 
     * values.  For example, consider the following hashtable:
     *     { "X": { 1, 2, 3, 4, 5 }, "Y": "A" }
     * This is fairly useless unless we know that there should be 5 instances of
     * "Y".
     * 
     * The accessor on this class will ensure all unsynchronized data is restored
     * to this state.  The default mapping that we use is to just fill the resolution
     * of the property with the current value.  For instance,
     *     { "X": { 1, 2, 3, 4, 5 }, "Y": "A" }
     * is converted to
     *     { "X": { 1, 2, 3, 4, 5 }, "Y": { "A", "A", "A", "A", "A" } }
     * 
     */
    private static class ParameterHelper {
        /** Parameter storage */
        private Hashtable pParams;
        /** Maximum size for caching purposes */
        private int count;
        
        /**
         * Default constructor - stores the parameters.
         * 
         * @param pParams The parameters for which we want to extrapolate.
         */
        public ParameterHelper(Hashtable pParams) {
            this.pParams = pParams;
            // "node_id" must be present as a Vector; otherwise this throws a NullPointerException
            // or ClassCastException. Its size sets how far scalar values are repeated.
            count = ((Vector)pParams.get("node_id")).size();
        }
        
        /**
         * Gets all parameters for the specified key.
         * 
         * @param key The name of the parameter that we want to get all details for.
         * @return A Vector of Strings.
         */
        public Vector<String> get(final String key) {
            final Object obj = pParams.get(key);
            
            // If this is of type Vector, respect that they know what they're doing.
            if (obj instanceof Vector) {
                // Vector values are returned as is, without checking their length against count.
                return (Vector)obj;
            }
            
            // Extrapolate the value to a Vector form.
            final Vector<String> retVal = new Vector<String>(count);
            // A missing key becomes the string "null" repeated count times, not a null entry. For
            // example, if there are 3 nodes and no "speed" key, the result is
            // {"null","null","null"}.
            final String value = String.valueOf(obj);
            for (int i=0; i < count; i++) {
                retVal.add(value);
            }
            return retVal;
        }
    }

}
