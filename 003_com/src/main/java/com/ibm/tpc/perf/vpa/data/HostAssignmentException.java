/*
 * Exception that carries, alongside its message, per-port data in three parallel arrays indexed
 * together: the port id, the ESS id and a row of longs that the getters read as LUN addresses,
 * available space and assignable space.
 */
package com.ibm.tpc.perf.vpa.data;

public class HostAssignmentException extends Exception {

    private String[] astrWwpns;
    private String[] astrEssIds;
    private long[][] alData;

    public HostAssignmentException(String[] astrPortIds, String[] astrDevIds,
        long[][] alAssignData, String strMsg) {
        super(strMsg);
        // The clones are shallow: the outer array of alAssignData is copied, but each inner long[]
        // row is still shared with the caller.
        this.astrWwpns = astrPortIds.clone();
        this.astrEssIds = astrDevIds.clone();
        this.alData = alAssignData.clone();
    }

    public int getNumberOfPorts() { return astrWwpns.length; }

    public String getPortId(int iIdx) { return astrWwpns[iIdx]; }

    public String getEssId(int iIdx) { return astrEssIds[iIdx]; }

    /**
     * Each of these getters casts its value to short and keeps only the low 16 bits, so 70000
     * would come back as 4464.
     */
    public short getLunAddresses(int iIdx) { return (short)alData[iIdx][0]; }

    public short getAvailSpace(int iIdx) { return (short)alData[iIdx][1]; }

    public short getAssignableSpace(int iIdx) { 
        return (short)alData[iIdx][2]; 
    }

    // serial version uid
    static final long serialVersionUID = 4422349301729912889L;

} // class HostAssignmentException
