/*
 * Shared helpers for mappers: key checks on property maps, a two-level per-name cache stored in
 * the map that DBAttributeMapper.getThreadLocalCache returns, null removal and a case-insensitive
 * prefix test. EntityStatus turns one operational status string into the bit value and
 * consolidated value that DBConstants derives. populateThirdPartyStatusValues uses it to write
 * those values into a third-party entity's property map, based on the entity's native status text.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConstants;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class MapperUtilities {

    /**
     * Both derived values are computed once in the constructor from a one-element vector holding
     * opStatus, so the getters only return stored results.
     */
    public static class EntityStatus {


        private int cimStatus = -1;
        private String opStatus = null;
        private String convertedOpStatus = null;
        private String consolidatedStatus = null;

        public EntityStatus(int cimStatus, String opStatus) {
            if (opStatus == null) {
                throw new NullPointerException("opStatus is null");
            }
            if (cimStatus < 0) {
                throw new IllegalArgumentException("cimStatus is less than 0");
            }
            this.cimStatus = cimStatus;
            this.opStatus = opStatus;
            Vector<String> op = new Vector<String>();
            op.add(opStatus);
            convertedOpStatus = DBConstants.convertOperationalstatusArrayToBitValue(op);
            consolidatedStatus = DBConstants.convertOperationalstatusArrayToConsolidatedValue(op);
        }

        /**
         * cimStatus stays at -1 here, which marks it as not given; the other constructor rejects
         * negative values, so -1 can only come from this one.
         */
        public EntityStatus(String opStatus) {
            if (opStatus == null) {
                throw new NullPointerException("opStatus is null");
            }
            this.opStatus = opStatus;
            Vector<String> op = new Vector<String>();
            op.add(opStatus);
            convertedOpStatus = DBConstants.convertOperationalstatusArrayToBitValue(op);
            consolidatedStatus = DBConstants.convertOperationalstatusArrayToConsolidatedValue(op);
       }

        public int getCimStatus() {
            return cimStatus;
        }

        public String getOpStatus() {
            return opStatus;
        }

        public String getConvertedOpStatus() {
              return convertedOpStatus;
        }

        public String getConsolidatedStatus() {
            return consolidatedStatus;
        }

    }

    public static String checkKey(String key, String keyName)
        throws IllegalStateException {

        // Returns the key unchanged so the call can be used inline; null and empty both throw,
        // with keyName in the message.
        if (key == null || key.length() == 0) {
            throw new IllegalStateException(keyName + " is null/empty");
        }

        return key;
    }

    public static Object retrieveKey(String keyName, Map properties)
        throws IllegalStateException, SQLException {

        if (keyName == null || keyName.length() == 0) {
            throw new IllegalStateException(keyName + " is null/empty");
        }

        if (properties == null) {
            throw new IllegalStateException("Hashtable provided to " +
                                            "retrieveKey is null.");
        }

        // An absent key and a key mapped to null both end in SQLException, so callers cannot tell
        // them apart.
        Object o = properties.get(keyName);

        if (o == null) {
            throw new SQLException("Provided hashtable had no entry for " +
                                   "key " + keyName);
        }

        return o;
    }

    /**
     * Easy fetch/put of cached entities for Mappers
     */
    public static void putToThreadCacheMap(String mapName, String mapKey, Object mapValue) {
        // Creates the inner map for mapName on first use and stores it in the cache, so later puts
        // and gets for that name share it; a non-Map value already stored under mapName fails the
        // cast with ClassCastException.
        Map<String, Object> mapperCacheMap = (Map<String, Object>) DBAttributeMapper.getThreadLocalCache().get(mapName);
        if (mapperCacheMap == null) {
            mapperCacheMap = new HashMap<String, Object>();
            DBAttributeMapper.getThreadLocalCache().put(mapName, mapperCacheMap);
        }
        mapperCacheMap.put(mapKey, mapValue);
    }

    public static Object getFromThreadCacheMap(String mapName, String mapKey) {
        Object mapValue = null;
        Map<String, Object> mapperCacheMap = (Map<String, Object>) DBAttributeMapper.getThreadLocalCache().get(mapName);
        // Returns null when mapName has no map yet, when mapKey is absent, and when null was
        // stored for it.
        if (mapperCacheMap != null)
            mapValue = mapperCacheMap.get(mapKey);
        return mapValue;
    }

    /**
     * Removes the entries whose value is null, which a Hashtable cannot hold.
     */
    public static void removeNulls(Map properties) {
        // Works through the values view, so the passed map itself changes in place.
        properties.values().removeIf(value -> value == null);
    }

    public static boolean startsWithIgnoreCase(String str1, String str2) {
        // Compares only the first str2.length() characters, ignoring case, so ("Degraded fan",
        // "degraded") is true, a str2 longer than str1 is false, and an empty str2 matches any
        // non-null str1.
        return str1 != null && str2 != null && str1.regionMatches(true, 0, str2, 0, str2.length());
    }

    /**
     * Sets the operational status (as its bit value) and the consolidated status of a
     * third-party entity from its native "status": OK, Normal, Healthy, online and ready are ok;
     * OK_BUT, Degraded, Warning, Minor and New are degraded; Major, Error, Failed and offline are
     * error; any other or no status is unknown.
     */
    public static void populateThirdPartyStatusValues(Map properties) {
        Object status = properties.get(ThirdPartyMapperConstants.STATUS);
        // A null status becomes an empty string, which matches no test and leaves "unknown";
        // surrounding whitespace is trimmed before comparing.
        String text = status == null ? "" : status.toString().trim();
        String opStatus = "unknown";
        // The groups are checked in order and the first match wins; DEGRADED, MINOR_FAILURE and
        // MAJOR_FAILURE match as prefixes, the others only as the whole text, all ignoring case.
        if (text.equalsIgnoreCase(ThirdPartyMapperConstants.OK) || text.equalsIgnoreCase(ThirdPartyMapperConstants.NORMAL)
                || text.equalsIgnoreCase(ThirdPartyMapperConstants.HEALTHY) || text.equalsIgnoreCase(ThirdPartyMapperConstants.ONLINE)
                || text.equalsIgnoreCase(ThirdPartyMapperConstants.READY)) {
            opStatus = "ok";
        } else if (text.equalsIgnoreCase(ThirdPartyMapperConstants.OK_BUT) || startsWithIgnoreCase(text, ThirdPartyMapperConstants.DEGRADED)
                || text.equalsIgnoreCase(ThirdPartyMapperConstants.WARNING) || startsWithIgnoreCase(text, ThirdPartyMapperConstants.MINOR_FAILURE)
                || text.equalsIgnoreCase(ThirdPartyMapperConstants.NEW)) {
            opStatus = "degraded";
        } else if (startsWithIgnoreCase(text, ThirdPartyMapperConstants.MAJOR_FAILURE) || text.equalsIgnoreCase(ThirdPartyMapperConstants.ERROR)
                || text.equalsIgnoreCase(ThirdPartyMapperConstants.FAILED) || text.equalsIgnoreCase(ThirdPartyMapperConstants.OFFLINE)) {
            opStatus = "error";
        }
        // DBConstants turns the chosen name into a lookup value for the single-argument
        // EntityStatus. The operational status is always written; the consolidated status is
        // written only when one was derived, and otherwise any earlier value stays.
        EntityStatus entityStatus = new EntityStatus(DBConstants.getValueFromKey(DBConstants.OPERATIONALSTATUS_LOOKUP, opStatus));
        properties.put(ThirdPartyMapperConstants.OPERATIONAL_STATUS, entityStatus.getConvertedOpStatus());
        if (entityStatus.getConsolidatedStatus() != null) {
            properties.put(ThirdPartyMapperConstants.CONSOLIDATED_STATUS, entityStatus.getConsolidatedStatus());
        }
    }
}
