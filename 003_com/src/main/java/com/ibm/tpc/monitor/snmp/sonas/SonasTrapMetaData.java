/*
 * Holds the settings tied to one SoNAS message key: an alert condition, a trap type, a binding
 * mapping, a variable OID table, slot names and the set of NAPI handlers for the trap. Values are
 * fixed at construction, and the getters return the stored arrays and set as they are.
 */
package com.ibm.tpc.monitor.snmp.sonas;

import java.util.EnumSet;

/**
 * This class contains all of the meta-data for a given message identifier that
 * is returned from a SoNAS SNMP trap.
 */

public class SonasTrapMetaData {
    short alertCondition;
    int tpcTrapType;
    String[] sonasSnmpBindingMapping;
    int[][] tpcVariableOIDs;
    String[] tecSlotNames;

    /**
     * EnumSet iterates in declaration order, so when both values are present SonasSnmpTrap picks
     * ALERT as its default handler.
     */
    public enum SonasNapiHandlers {ALERT, PROBE}

    ;

    /**
     * If this is null, the size call in SonasSnmpTrap throws, and the trap is rejected as an
     * IllegalArgumentException.
     */
    EnumSet<SonasNapiHandlers> handlers = null;

    public SonasTrapMetaData(short alertDefinition,
                             String[] snmpBindingMapping,
                             int trapType,
                             int[][] tpcVariableOIDs,
                             String[] tecSlotNames,
                             EnumSet<SonasNapiHandlers> handlers) {
        this.alertCondition = alertDefinition;
        this.sonasSnmpBindingMapping = snmpBindingMapping;
        this.tpcTrapType = trapType;
        this.tpcVariableOIDs = tpcVariableOIDs;
        this.tecSlotNames = tecSlotNames;
        this.handlers = handlers;
    }

    /**
     * For keys that only need handler routing; -1 and null mark the unused fields.
     */
    public SonasTrapMetaData(EnumSet<SonasNapiHandlers> handlers) {
        this.alertCondition = -1;
        this.sonasSnmpBindingMapping = null;
        this.tpcTrapType = -1;
        this.tpcVariableOIDs = null;
        this.tecSlotNames = null;
        this.handlers = handlers;
    }

    public short getAlertCondition() {
        return alertCondition;
    }

    public String[] getSnmpBindingMapping() {
        return sonasSnmpBindingMapping;
    }

    public int getTpcTrapType() {
        return tpcTrapType;
    }

    public int[][] getTpcVariableOIDs() {
        return tpcVariableOIDs;
    }

    public String[] getTecSlotNames() {
        return tecSlotNames;
    }

    public EnumSet<SonasNapiHandlers> getHandlerTypes() {
        return handlers;
    }
}
