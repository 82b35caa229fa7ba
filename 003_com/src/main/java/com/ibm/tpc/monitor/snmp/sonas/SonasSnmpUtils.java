package com.ibm.tpc.monitor.snmp.sonas;

import com.syrerio.snmp.SnmpVarBind;
import com.syrerio.snmp.data.OctetString;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * TPC Windows provide a fairly complex process for parsing the incoming OIDs
 * and binds from each SNMP trap. This class provides a couple of methods to
 * reduce that process into a single Map that can be easily manipulated by the
 * programmer.
 * <p/>
 * Unlike other devices, most SoNAS traps are not bound with OIDs that can be
 * relied upon to differentiate between traps. Instead the source ip address and
 * node id will be the determinants for cluster and individual node. Beyond
 * that, the tags of the message and the text of the message itself will be
 * sufficient to identify (and later on create consistent probes and alerts and
 * events with viable details for the user).
 */
public class SonasSnmpUtils {
    /**
     * Nothing here fills or reads this map.
     */
    public final static HashMap<String, SonasTrapParseData> parseDataLookup = new HashMap<String, SonasTrapParseData>();

    /**
     * This method reduces the complex process of parsing the variables of a SoNAS SNMP trap to a single method call.
     * <p/>
     * The only variables that are parsed in this method are OctetStrings. Anything else will be
     * ignored.
     *
     * @param trapVariables
     * @return Map<String, String> of the variables from the trap
     */
    public static Map<String, String> getTrapVariableValues(Vector<SnmpVarBind> trapVariables) {
        // The result is never null. A null or empty vector gives an empty map.
        Map<String, String> snmpVariables = new HashMap<String, String>();
        if (trapVariables != null) {
            Iterator<SnmpVarBind> it = trapVariables.iterator();
            while (it.hasNext()) {
                SnmpVarBind variable = it.next();
                Serializable var = variable.getVar();
                // Bindings that are not OctetString are skipped, so a numeric or OID-valued
                // binding never appears in the map.
                if ((var != null) && (var instanceof OctetString)) {
                    String oid = variable.get_printable_oid();
                    String value = ((OctetString) var).toDisplayString();
                    // If an OID is repeated, the later binding overwrites the earlier one.
                    snmpVariables.put(oid, value);
                }
            }
        }
        return snmpVariables;
    }

    /**
     * This method provides a convenient means of extracting the binding variables for a trap
     *
     * @param variableMap Map<String, String> of the variables as extracted from the trap
     * @param oids          String[] The oids that will provide the bindings of interest in the order that they will be returned
     * @return String[] of values from the trap in the order that the OIDs were requested
     */
    public static String[] getTrapVariableValues(Map<String, String> variableMap, String[] oids) {
        // This returns null if either argument is null. An OID missing from the map gives a null
        // entry at that position.
        String[] values = null;
        if (oids != null && variableMap != null) {
            values = new String[oids.length];
            for (int i = 0; i < oids.length; i++) {
                values[i] = variableMap.get(oids[i]);
            }
        }
        return values;
    }
}
