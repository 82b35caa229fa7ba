package com.ibm.tpc.monitor.snmp.sonas;

/**
 * This class provides the strings to be parsed and the associated fake OIDs
 */
public class SonasTrapParseData {
    private String[] strings = null;

    private String[] fakeOIDs = null;

    /**
     * The two arrays are stored as given without copying. Presumably each string lines up with the
     * fake OID at the same index, but no length check is made.
     */
    public SonasTrapParseData(String[] strings, String[] fakeOIDs) {
        this.strings = strings;
        this.fakeOIDs = fakeOIDs;
    }

    public String[] getStrings() {
        return strings;
    }

    public String[] getFakeOIDs() {
        return fakeOIDs;
    }
}
