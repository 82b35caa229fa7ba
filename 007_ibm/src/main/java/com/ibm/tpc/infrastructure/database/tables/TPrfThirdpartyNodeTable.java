/*
 * Holds one row of the T_PRF_THIRDPARTY_NODE table as plain fields: four int columns, then
 * fifty-two double metrics grouped as volume, disk, file-system and port I/O, then one CPU figure.
 * Callers fill a row through the setters and read it through the getters, which toString also uses
 * to print one labelled line per column. clear() puts every instance field back to a MIN_VALUE
 * sentinel. A static initializer builds one shared name-to-ColumnInfo table, typed INTEGER or
 * DOUBLE per column, which getColumnInfo and getColumns hand out as copies. Adding a column means
 * changing the field, constant, accessors, toString, clear and static block together.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so a row object comes only from a concrete subclass; the column metadata below is
 * static, so there is one copy for this class and all its subclasses.
 */
public abstract class TPrfThirdpartyNodeTable extends DBTable {

    /**
     * Table name returned by getTablename and stamped onto every ColumnInfo in the static block;
     * protected, so subclasses can use it directly while other code goes through getTablename.
     */
    protected static final String TABLE_NM = "T_PRF_THIRDPARTY_NODE";

    /**
     * One map for the whole class, keyed by the exact column-name constants below, so lookups are
     * case-sensitive and a name not listed there finds nothing. Only the static block writes to it
     * in this class. Hashtable does not accept null keys, so getColumnInfo(null) throws
     * NullPointerException instead of returning null.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    /**
     * First of the four int columns (TIME_ID, DEV_ID, ELEMENT_ID, INTERVAL_LEN); these are the
     * only ones registered as Types.INTEGER, and clear() sets them to Integer.MIN_VALUE, which is
     * -2147483648.
     */
    protected int m_TimeId;

    protected int m_DevId;

    protected int m_ElementId;

    /**
     * Last int field; every field declared after it is a double, registered as Types.DOUBLE and
     * printed with append(double).
     */
    protected int m_IntervalLen;

    /**
     * Volume group, fifteen doubles: read, write and total values for I/O, kilobytes, response and
     * transfer. It also has a read, write and total hit-I/O triple that the disk, file-system and
     * port groups lack.
     */
    protected double m_VolReadIo;

    protected double m_VolWriteIo;

    /**
     * Stored as its own column, not computed from the read and write fields. Nothing here keeps
     * total equal to read plus write, so that relation holds only if callers set all three values.
     */
    protected double m_VolTotalIo;

    protected double m_VolKbytesRead;

    protected double m_VolKbytesWritten;

    protected double m_VolKbytesTransferred;

    protected double m_VolReadResponse;

    protected double m_VolWriteResponse;

    protected double m_VolTotalResponse;

    protected double m_VolReadHitIo;

    protected double m_VolWriteHitIo;

    protected double m_VolTotalHitIo;

    protected double m_VolReadTransfer;

    protected double m_VolWriteTransfer;

    protected double m_VolTotalTransfer;

    /**
     * Disk group, twelve doubles in the same read/write/total pattern as the volume group but with
     * no hit-I/O fields.
     */
    protected double m_DiskReadIo;

    protected double m_DiskWriteIo;

    protected double m_DiskTotalIo;

    protected double m_DiskKbytesRead;

    protected double m_DiskKbytesWritten;

    protected double m_DiskKbytesTransferred;

    protected double m_DiskReadResponse;

    protected double m_DiskWriteResponse;

    protected double m_DiskTotalResponse;

    protected double m_DiskReadTransfer;

    protected double m_DiskWriteTransfer;

    protected double m_DiskTotalTransfer;

    /**
     * File-system group, with the same twelve-field layout as the disk group.
     */
    protected double m_FsReadIo;

    protected double m_FsWriteIo;

    protected double m_FsTotalIo;

    protected double m_FsKbytesRead;

    protected double m_FsKbytesWritten;

    protected double m_FsKbytesTransferred;

    protected double m_FsReadResponse;

    protected double m_FsWriteResponse;

    protected double m_FsTotalResponse;

    protected double m_FsReadTransfer;

    protected double m_FsWriteTransfer;

    protected double m_FsTotalTransfer;

    /**
     * Port group, again twelve fields in the disk-group layout; it is the last of the four
     * repeated groups.
     */
    protected double m_PortReadIo;

    protected double m_PortWriteIo;

    protected double m_PortTotalIo;

    protected double m_PortKbytesRead;

    protected double m_PortKbytesWritten;

    protected double m_PortKbytesTransferred;

    protected double m_PortReadResponse;

    protected double m_PortWriteResponse;

    protected double m_PortTotalResponse;

    protected double m_PortReadTransfer;

    protected double m_PortWriteTransfer;

    protected double m_PortTotalTransfer;

    /**
     * Single double after the port group. No range is enforced, so a value such as 150 or -1 is
     * stored and printed unchanged.
     */
    protected double m_CpuUtilPerc;

    /**
     * Column-name constants whose values equal their identifiers. The static block uses each one
     * as both the map key and the ColumnInfo name, so those two always agree. toString writes its
     * labels as separate literals, so changing a constant's value would not change the printed
     * label.
     */
    public static final String TIME_ID = "TIME_ID";

    public static final String DEV_ID = "DEV_ID";

    public static final String ELEMENT_ID = "ELEMENT_ID";

    public static final String INTERVAL_LEN = "INTERVAL_LEN";

    /**
     * Volume-group names, listed in the same order as the fields, the toString lines and the
     * static-block entries.
     */
    public static final String VOL_READ_IO = "VOL_READ_IO";

    public static final String VOL_WRITE_IO = "VOL_WRITE_IO";

    public static final String VOL_TOTAL_IO = "VOL_TOTAL_IO";

    public static final String VOL_KBYTES_READ = "VOL_KBYTES_READ";

    public static final String VOL_KBYTES_WRITTEN = "VOL_KBYTES_WRITTEN";

    public static final String VOL_KBYTES_TRANSFERRED = "VOL_KBYTES_TRANSFERRED";

    public static final String VOL_READ_RESPONSE = "VOL_READ_RESPONSE";

    public static final String VOL_WRITE_RESPONSE = "VOL_WRITE_RESPONSE";

    public static final String VOL_TOTAL_RESPONSE = "VOL_TOTAL_RESPONSE";

    public static final String VOL_READ_HIT_IO = "VOL_READ_HIT_IO";

    public static final String VOL_WRITE_HIT_IO = "VOL_WRITE_HIT_IO";

    public static final String VOL_TOTAL_HIT_IO = "VOL_TOTAL_HIT_IO";

    public static final String VOL_READ_TRANSFER = "VOL_READ_TRANSFER";

    public static final String VOL_WRITE_TRANSFER = "VOL_WRITE_TRANSFER";

    public static final String VOL_TOTAL_TRANSFER = "VOL_TOTAL_TRANSFER";

    /**
     * Disk names start here. The disk, file-system and port groups repeat one pattern of prefix
     * plus READ, WRITE or TOTAL plus a suffix, and the static block registers each name by hand.
     */
    public static final String DISK_READ_IO = "DISK_READ_IO";

    public static final String DISK_WRITE_IO = "DISK_WRITE_IO";

    public static final String DISK_TOTAL_IO = "DISK_TOTAL_IO";

    public static final String DISK_KBYTES_READ = "DISK_KBYTES_READ";

    public static final String DISK_KBYTES_WRITTEN = "DISK_KBYTES_WRITTEN";

    public static final String DISK_KBYTES_TRANSFERRED = "DISK_KBYTES_TRANSFERRED";

    public static final String DISK_READ_RESPONSE = "DISK_READ_RESPONSE";

    public static final String DISK_WRITE_RESPONSE = "DISK_WRITE_RESPONSE";

    public static final String DISK_TOTAL_RESPONSE = "DISK_TOTAL_RESPONSE";

    public static final String DISK_READ_TRANSFER = "DISK_READ_TRANSFER";

    public static final String DISK_WRITE_TRANSFER = "DISK_WRITE_TRANSFER";

    public static final String DISK_TOTAL_TRANSFER = "DISK_TOTAL_TRANSFER";

    public static final String FS_READ_IO = "FS_READ_IO";

    public static final String FS_WRITE_IO = "FS_WRITE_IO";

    public static final String FS_TOTAL_IO = "FS_TOTAL_IO";

    public static final String FS_KBYTES_READ = "FS_KBYTES_READ";

    public static final String FS_KBYTES_WRITTEN = "FS_KBYTES_WRITTEN";

    public static final String FS_KBYTES_TRANSFERRED = "FS_KBYTES_TRANSFERRED";

    public static final String FS_READ_RESPONSE = "FS_READ_RESPONSE";

    public static final String FS_WRITE_RESPONSE = "FS_WRITE_RESPONSE";

    public static final String FS_TOTAL_RESPONSE = "FS_TOTAL_RESPONSE";

    public static final String FS_READ_TRANSFER = "FS_READ_TRANSFER";

    public static final String FS_WRITE_TRANSFER = "FS_WRITE_TRANSFER";

    public static final String FS_TOTAL_TRANSFER = "FS_TOTAL_TRANSFER";

    public static final String PORT_READ_IO = "PORT_READ_IO";

    public static final String PORT_WRITE_IO = "PORT_WRITE_IO";

    public static final String PORT_TOTAL_IO = "PORT_TOTAL_IO";

    public static final String PORT_KBYTES_READ = "PORT_KBYTES_READ";

    public static final String PORT_KBYTES_WRITTEN = "PORT_KBYTES_WRITTEN";

    public static final String PORT_KBYTES_TRANSFERRED = "PORT_KBYTES_TRANSFERRED";

    public static final String PORT_READ_RESPONSE = "PORT_READ_RESPONSE";

    public static final String PORT_WRITE_RESPONSE = "PORT_WRITE_RESPONSE";

    public static final String PORT_TOTAL_RESPONSE = "PORT_TOTAL_RESPONSE";

    public static final String PORT_READ_TRANSFER = "PORT_READ_TRANSFER";

    public static final String PORT_WRITE_TRANSFER = "PORT_WRITE_TRANSFER";

    public static final String PORT_TOTAL_TRANSFER = "PORT_TOTAL_TRANSFER";

    /**
     * Only column outside the four prefixed groups apart from the int key columns.
     */
    public static final String CPU_UTIL_PERC = "CPU_UTIL_PERC";

    /**
     * Getters return the raw field with no sentinel check, so a value read after clear() comes
     * back as the MIN_VALUE sentinel, not as an error. They are public and not final, and toString
     * reads through them, so a subclass override also changes the printed text.
     */
    public int getTimeId() {
        return m_TimeId;
    }

    public int getDevId() {
        return m_DevId;
    }

    public int getElementId() {
        return m_ElementId;
    }

    public int getIntervalLen() {
        return m_IntervalLen;
    }

    /**
     * Returns the stored double as is. After clear() this is 4.9E-324, the smallest positive
     * double, so a test such as value > 0 is true for a cleared field.
     */
    public double getVolReadIo() {
        return m_VolReadIo;
    }

    public double getVolWriteIo() {
        return m_VolWriteIo;
    }

    public double getVolTotalIo() {
        return m_VolTotalIo;
    }

    public double getVolKbytesRead() {
        return m_VolKbytesRead;
    }

    public double getVolKbytesWritten() {
        return m_VolKbytesWritten;
    }

    public double getVolKbytesTransferred() {
        return m_VolKbytesTransferred;
    }

    public double getVolReadResponse() {
        return m_VolReadResponse;
    }

    public double getVolWriteResponse() {
        return m_VolWriteResponse;
    }

    public double getVolTotalResponse() {
        return m_VolTotalResponse;
    }

    public double getVolReadHitIo() {
        return m_VolReadHitIo;
    }

    public double getVolWriteHitIo() {
        return m_VolWriteHitIo;
    }

    public double getVolTotalHitIo() {
        return m_VolTotalHitIo;
    }

    public double getVolReadTransfer() {
        return m_VolReadTransfer;
    }

    public double getVolWriteTransfer() {
        return m_VolWriteTransfer;
    }

    public double getVolTotalTransfer() {
        return m_VolTotalTransfer;
    }

    public double getDiskReadIo() {
        return m_DiskReadIo;
    }

    public double getDiskWriteIo() {
        return m_DiskWriteIo;
    }

    public double getDiskTotalIo() {
        return m_DiskTotalIo;
    }

    public double getDiskKbytesRead() {
        return m_DiskKbytesRead;
    }

    public double getDiskKbytesWritten() {
        return m_DiskKbytesWritten;
    }

    public double getDiskKbytesTransferred() {
        return m_DiskKbytesTransferred;
    }

    public double getDiskReadResponse() {
        return m_DiskReadResponse;
    }

    public double getDiskWriteResponse() {
        return m_DiskWriteResponse;
    }

    public double getDiskTotalResponse() {
        return m_DiskTotalResponse;
    }

    public double getDiskReadTransfer() {
        return m_DiskReadTransfer;
    }

    public double getDiskWriteTransfer() {
        return m_DiskWriteTransfer;
    }

    public double getDiskTotalTransfer() {
        return m_DiskTotalTransfer;
    }

    public double getFsReadIo() {
        return m_FsReadIo;
    }

    public double getFsWriteIo() {
        return m_FsWriteIo;
    }

    public double getFsTotalIo() {
        return m_FsTotalIo;
    }

    public double getFsKbytesRead() {
        return m_FsKbytesRead;
    }

    public double getFsKbytesWritten() {
        return m_FsKbytesWritten;
    }

    public double getFsKbytesTransferred() {
        return m_FsKbytesTransferred;
    }

    public double getFsReadResponse() {
        return m_FsReadResponse;
    }

    public double getFsWriteResponse() {
        return m_FsWriteResponse;
    }

    public double getFsTotalResponse() {
        return m_FsTotalResponse;
    }

    public double getFsReadTransfer() {
        return m_FsReadTransfer;
    }

    public double getFsWriteTransfer() {
        return m_FsWriteTransfer;
    }

    public double getFsTotalTransfer() {
        return m_FsTotalTransfer;
    }

    public double getPortReadIo() {
        return m_PortReadIo;
    }

    public double getPortWriteIo() {
        return m_PortWriteIo;
    }

    public double getPortTotalIo() {
        return m_PortTotalIo;
    }

    public double getPortKbytesRead() {
        return m_PortKbytesRead;
    }

    public double getPortKbytesWritten() {
        return m_PortKbytesWritten;
    }

    public double getPortKbytesTransferred() {
        return m_PortKbytesTransferred;
    }

    public double getPortReadResponse() {
        return m_PortReadResponse;
    }

    public double getPortWriteResponse() {
        return m_PortWriteResponse;
    }

    public double getPortTotalResponse() {
        return m_PortTotalResponse;
    }

    public double getPortReadTransfer() {
        return m_PortReadTransfer;
    }

    public double getPortWriteTransfer() {
        return m_PortWriteTransfer;
    }

    public double getPortTotalTransfer() {
        return m_PortTotalTransfer;
    }

    /**
     * Last getter. Like the rest it has no side effects, so toString may call it any number of
     * times.
     */
    public double getCpuUtilPerc() {
        return m_CpuUtilPerc;
    }

    /**
     * Setters store the argument as given, with no range check, no conversion and no change to any
     * other field. An int setter accepts negatives, and a double setter accepts NaN or infinity.
     */
    public void setTimeId(int TimeId) {
        m_TimeId = TimeId;
    }

    public void setDevId(int DevId) {
        m_DevId = DevId;
    }

    public void setElementId(int ElementId) {
        m_ElementId = ElementId;
    }

    /**
     * Setting the interval length does not rescale any of the double metrics; the class stores the
     * figures and the interval independently.
     */
    public void setIntervalLen(int IntervalLen) {
        m_IntervalLen = IntervalLen;
    }

    /**
     * Double setters start here and follow declaration order through the volume, disk, file-system
     * and port groups to CPU_UTIL_PERC.
     */
    public void setVolReadIo(double VolReadIo) {
        m_VolReadIo = VolReadIo;
    }

    public void setVolWriteIo(double VolWriteIo) {
        m_VolWriteIo = VolWriteIo;
    }

    /**
     * Writing the total leaves VolReadIo and VolWriteIo unchanged, and setting those two leaves
     * the total unchanged. For example, setting read to 10 and write to 5 leaves the total at its
     * old value, not 15.
     */
    public void setVolTotalIo(double VolTotalIo) {
        m_VolTotalIo = VolTotalIo;
    }

    public void setVolKbytesRead(double VolKbytesRead) {
        m_VolKbytesRead = VolKbytesRead;
    }

    public void setVolKbytesWritten(double VolKbytesWritten) {
        m_VolKbytesWritten = VolKbytesWritten;
    }

    public void setVolKbytesTransferred(double VolKbytesTransferred) {
        m_VolKbytesTransferred = VolKbytesTransferred;
    }

    public void setVolReadResponse(double VolReadResponse) {
        m_VolReadResponse = VolReadResponse;
    }

    public void setVolWriteResponse(double VolWriteResponse) {
        m_VolWriteResponse = VolWriteResponse;
    }

    public void setVolTotalResponse(double VolTotalResponse) {
        m_VolTotalResponse = VolTotalResponse;
    }

    /**
     * Hit-I/O setters exist only for the volume group; the other three groups have no matching
     * fields.
     */
    public void setVolReadHitIo(double VolReadHitIo) {
        m_VolReadHitIo = VolReadHitIo;
    }

    public void setVolWriteHitIo(double VolWriteHitIo) {
        m_VolWriteHitIo = VolWriteHitIo;
    }

    public void setVolTotalHitIo(double VolTotalHitIo) {
        m_VolTotalHitIo = VolTotalHitIo;
    }

    public void setVolReadTransfer(double VolReadTransfer) {
        m_VolReadTransfer = VolReadTransfer;
    }

    public void setVolWriteTransfer(double VolWriteTransfer) {
        m_VolWriteTransfer = VolWriteTransfer;
    }

    public void setVolTotalTransfer(double VolTotalTransfer) {
        m_VolTotalTransfer = VolTotalTransfer;
    }

    /**
     * Disk setters; same pattern, twelve plain assignments.
     */
    public void setDiskReadIo(double DiskReadIo) {
        m_DiskReadIo = DiskReadIo;
    }

    public void setDiskWriteIo(double DiskWriteIo) {
        m_DiskWriteIo = DiskWriteIo;
    }

    public void setDiskTotalIo(double DiskTotalIo) {
        m_DiskTotalIo = DiskTotalIo;
    }

    public void setDiskKbytesRead(double DiskKbytesRead) {
        m_DiskKbytesRead = DiskKbytesRead;
    }

    public void setDiskKbytesWritten(double DiskKbytesWritten) {
        m_DiskKbytesWritten = DiskKbytesWritten;
    }

    public void setDiskKbytesTransferred(double DiskKbytesTransferred) {
        m_DiskKbytesTransferred = DiskKbytesTransferred;
    }

    public void setDiskReadResponse(double DiskReadResponse) {
        m_DiskReadResponse = DiskReadResponse;
    }

    public void setDiskWriteResponse(double DiskWriteResponse) {
        m_DiskWriteResponse = DiskWriteResponse;
    }

    public void setDiskTotalResponse(double DiskTotalResponse) {
        m_DiskTotalResponse = DiskTotalResponse;
    }

    public void setDiskReadTransfer(double DiskReadTransfer) {
        m_DiskReadTransfer = DiskReadTransfer;
    }

    public void setDiskWriteTransfer(double DiskWriteTransfer) {
        m_DiskWriteTransfer = DiskWriteTransfer;
    }

    public void setDiskTotalTransfer(double DiskTotalTransfer) {
        m_DiskTotalTransfer = DiskTotalTransfer;
    }

    /**
     * File-system setters, same twelve-field pattern.
     */
    public void setFsReadIo(double FsReadIo) {
        m_FsReadIo = FsReadIo;
    }

    public void setFsWriteIo(double FsWriteIo) {
        m_FsWriteIo = FsWriteIo;
    }

    public void setFsTotalIo(double FsTotalIo) {
        m_FsTotalIo = FsTotalIo;
    }

    public void setFsKbytesRead(double FsKbytesRead) {
        m_FsKbytesRead = FsKbytesRead;
    }

    public void setFsKbytesWritten(double FsKbytesWritten) {
        m_FsKbytesWritten = FsKbytesWritten;
    }

    public void setFsKbytesTransferred(double FsKbytesTransferred) {
        m_FsKbytesTransferred = FsKbytesTransferred;
    }

    public void setFsReadResponse(double FsReadResponse) {
        m_FsReadResponse = FsReadResponse;
    }

    public void setFsWriteResponse(double FsWriteResponse) {
        m_FsWriteResponse = FsWriteResponse;
    }

    public void setFsTotalResponse(double FsTotalResponse) {
        m_FsTotalResponse = FsTotalResponse;
    }

    public void setFsReadTransfer(double FsReadTransfer) {
        m_FsReadTransfer = FsReadTransfer;
    }

    public void setFsWriteTransfer(double FsWriteTransfer) {
        m_FsWriteTransfer = FsWriteTransfer;
    }

    public void setFsTotalTransfer(double FsTotalTransfer) {
        m_FsTotalTransfer = FsTotalTransfer;
    }

    /**
     * Port setters, the last repeated group.
     */
    public void setPortReadIo(double PortReadIo) {
        m_PortReadIo = PortReadIo;
    }

    public void setPortWriteIo(double PortWriteIo) {
        m_PortWriteIo = PortWriteIo;
    }

    public void setPortTotalIo(double PortTotalIo) {
        m_PortTotalIo = PortTotalIo;
    }

    public void setPortKbytesRead(double PortKbytesRead) {
        m_PortKbytesRead = PortKbytesRead;
    }

    public void setPortKbytesWritten(double PortKbytesWritten) {
        m_PortKbytesWritten = PortKbytesWritten;
    }

    public void setPortKbytesTransferred(double PortKbytesTransferred) {
        m_PortKbytesTransferred = PortKbytesTransferred;
    }

    public void setPortReadResponse(double PortReadResponse) {
        m_PortReadResponse = PortReadResponse;
    }

    public void setPortWriteResponse(double PortWriteResponse) {
        m_PortWriteResponse = PortWriteResponse;
    }

    public void setPortTotalResponse(double PortTotalResponse) {
        m_PortTotalResponse = PortTotalResponse;
    }

    public void setPortReadTransfer(double PortReadTransfer) {
        m_PortReadTransfer = PortReadTransfer;
    }

    public void setPortWriteTransfer(double PortWriteTransfer) {
        m_PortWriteTransfer = PortWriteTransfer;
    }

    public void setPortTotalTransfer(double PortTotalTransfer) {
        m_PortTotalTransfer = PortTotalTransfer;
    }

    /**
     * Stores the value with no clamp, so 120.0 or -3.0 is kept as given and printed that way by
     * toString.
     */
    public void setCpuUtilPerc(double CpuUtilPerc) {
        m_CpuUtilPerc = CpuUtilPerc;
    }

    /**
     * Builds a multi-line dump with one line per column in declaration order. Each line is the
     * label, two tabs, the value and a newline, and the last line has a newline too. For example,
     * with TIME_ID set to 42 the first line is TIME_ID:, two tabs, then 42. Ints print in decimal
     * and doubles through Double.toString, so 1500.0 prints as 1500.0 and a cleared double as
     * 4.9E-324.
     */
    @Override
    public String toString() {
        // The buffer is local to this call, so no other thread sees it while it grows.
        StringBuffer output = new StringBuffer();
        // The four int columns come first; a cleared one prints as -2147483648.
        output.append("TIME_ID:\t\t");
        output.append(getTimeId());
        output.append("\n");
        output.append("DEV_ID:\t\t");
        output.append(getDevId());
        output.append("\n");
        output.append("ELEMENT_ID:\t\t");
        output.append(getElementId());
        output.append("\n");
        output.append("INTERVAL_LEN:\t\t");
        output.append(getIntervalLen());
        output.append("\n");
        // Double-valued columns begin here. append(double) produces text such as 0.0, or 1.0E7 for
        // ten million, rather than plain integer digits.
        output.append("VOL_READ_IO:\t\t");
        output.append(getVolReadIo());
        output.append("\n");
        output.append("VOL_WRITE_IO:\t\t");
        output.append(getVolWriteIo());
        output.append("\n");
        output.append("VOL_TOTAL_IO:\t\t");
        output.append(getVolTotalIo());
        output.append("\n");
        output.append("VOL_KBYTES_READ:\t\t");
        output.append(getVolKbytesRead());
        output.append("\n");
        output.append("VOL_KBYTES_WRITTEN:\t\t");
        output.append(getVolKbytesWritten());
        output.append("\n");
        output.append("VOL_KBYTES_TRANSFERRED:\t\t");
        output.append(getVolKbytesTransferred());
        output.append("\n");
        output.append("VOL_READ_RESPONSE:\t\t");
        output.append(getVolReadResponse());
        output.append("\n");
        output.append("VOL_WRITE_RESPONSE:\t\t");
        output.append(getVolWriteResponse());
        output.append("\n");
        output.append("VOL_TOTAL_RESPONSE:\t\t");
        output.append(getVolTotalResponse());
        output.append("\n");
        output.append("VOL_READ_HIT_IO:\t\t");
        output.append(getVolReadHitIo());
        output.append("\n");
        output.append("VOL_WRITE_HIT_IO:\t\t");
        output.append(getVolWriteHitIo());
        output.append("\n");
        output.append("VOL_TOTAL_HIT_IO:\t\t");
        output.append(getVolTotalHitIo());
        output.append("\n");
        output.append("VOL_READ_TRANSFER:\t\t");
        output.append(getVolReadTransfer());
        output.append("\n");
        output.append("VOL_WRITE_TRANSFER:\t\t");
        output.append(getVolWriteTransfer());
        output.append("\n");
        output.append("VOL_TOTAL_TRANSFER:\t\t");
        output.append(getVolTotalTransfer());
        output.append("\n");
        // Disk lines follow the nineteen lines already written for the int and volume columns.
        output.append("DISK_READ_IO:\t\t");
        output.append(getDiskReadIo());
        output.append("\n");
        output.append("DISK_WRITE_IO:\t\t");
        output.append(getDiskWriteIo());
        output.append("\n");
        output.append("DISK_TOTAL_IO:\t\t");
        output.append(getDiskTotalIo());
        output.append("\n");
        output.append("DISK_KBYTES_READ:\t\t");
        output.append(getDiskKbytesRead());
        output.append("\n");
        output.append("DISK_KBYTES_WRITTEN:\t\t");
        output.append(getDiskKbytesWritten());
        output.append("\n");
        output.append("DISK_KBYTES_TRANSFERRED:\t\t");
        output.append(getDiskKbytesTransferred());
        output.append("\n");
        output.append("DISK_READ_RESPONSE:\t\t");
        output.append(getDiskReadResponse());
        output.append("\n");
        output.append("DISK_WRITE_RESPONSE:\t\t");
        output.append(getDiskWriteResponse());
        output.append("\n");
        output.append("DISK_TOTAL_RESPONSE:\t\t");
        output.append(getDiskTotalResponse());
        output.append("\n");
        output.append("DISK_READ_TRANSFER:\t\t");
        output.append(getDiskReadTransfer());
        output.append("\n");
        output.append("DISK_WRITE_TRANSFER:\t\t");
        output.append(getDiskWriteTransfer());
        output.append("\n");
        output.append("DISK_TOTAL_TRANSFER:\t\t");
        output.append(getDiskTotalTransfer());
        output.append("\n");
        // File-system lines, twelve entries in the disk order.
        output.append("FS_READ_IO:\t\t");
        output.append(getFsReadIo());
        output.append("\n");
        output.append("FS_WRITE_IO:\t\t");
        output.append(getFsWriteIo());
        output.append("\n");
        output.append("FS_TOTAL_IO:\t\t");
        output.append(getFsTotalIo());
        output.append("\n");
        output.append("FS_KBYTES_READ:\t\t");
        output.append(getFsKbytesRead());
        output.append("\n");
        output.append("FS_KBYTES_WRITTEN:\t\t");
        output.append(getFsKbytesWritten());
        output.append("\n");
        output.append("FS_KBYTES_TRANSFERRED:\t\t");
        output.append(getFsKbytesTransferred());
        output.append("\n");
        output.append("FS_READ_RESPONSE:\t\t");
        output.append(getFsReadResponse());
        output.append("\n");
        output.append("FS_WRITE_RESPONSE:\t\t");
        output.append(getFsWriteResponse());
        output.append("\n");
        output.append("FS_TOTAL_RESPONSE:\t\t");
        output.append(getFsTotalResponse());
        output.append("\n");
        output.append("FS_READ_TRANSFER:\t\t");
        output.append(getFsReadTransfer());
        output.append("\n");
        output.append("FS_WRITE_TRANSFER:\t\t");
        output.append(getFsWriteTransfer());
        output.append("\n");
        output.append("FS_TOTAL_TRANSFER:\t\t");
        output.append(getFsTotalTransfer());
        output.append("\n");
        // Port lines, twelve entries, just before the CPU line.
        output.append("PORT_READ_IO:\t\t");
        output.append(getPortReadIo());
        output.append("\n");
        output.append("PORT_WRITE_IO:\t\t");
        output.append(getPortWriteIo());
        output.append("\n");
        output.append("PORT_TOTAL_IO:\t\t");
        output.append(getPortTotalIo());
        output.append("\n");
        output.append("PORT_KBYTES_READ:\t\t");
        output.append(getPortKbytesRead());
        output.append("\n");
        output.append("PORT_KBYTES_WRITTEN:\t\t");
        output.append(getPortKbytesWritten());
        output.append("\n");
        output.append("PORT_KBYTES_TRANSFERRED:\t\t");
        output.append(getPortKbytesTransferred());
        output.append("\n");
        output.append("PORT_READ_RESPONSE:\t\t");
        output.append(getPortReadResponse());
        output.append("\n");
        output.append("PORT_WRITE_RESPONSE:\t\t");
        output.append(getPortWriteResponse());
        output.append("\n");
        output.append("PORT_TOTAL_RESPONSE:\t\t");
        output.append(getPortTotalResponse());
        output.append("\n");
        output.append("PORT_READ_TRANSFER:\t\t");
        output.append(getPortReadTransfer());
        output.append("\n");
        output.append("PORT_WRITE_TRANSFER:\t\t");
        output.append(getPortWriteTransfer());
        output.append("\n");
        output.append("PORT_TOTAL_TRANSFER:\t\t");
        output.append(getPortTotalTransfer());
        output.append("\n");
        // CPU_UTIL_PERC is printed last and ends with a newline like every other line, so the
        // result always ends in a newline and has fifty-six lines.
        output.append("CPU_UTIL_PERC:\t\t");
        output.append(getCpuUtilPerc());
        output.append("\n");
        // Converted once at the end. Nothing is cached, so each call rebuilds the text from the
        // current field values.
        return output.toString();
    }

    /**
     * Resets every instance field to a sentinel: ints to Integer.MIN_VALUE and doubles to
     * Double.MIN_VALUE. Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not a
     * negative number, so a cleared double stays positive and very close to zero. The static
     * column table is not touched.
     */
    public void clear() {
        // The int sentinel is the most negative int, so an id or interval that reads back as
        // -2147483648 came from clear() unless a caller set that exact value.
        m_TimeId = Integer.MIN_VALUE;
        m_DevId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        // From here every field is a double and gets Double.MIN_VALUE; for a cleared field,
        // Double.compare(field, 0.0) returns 1.
        m_VolReadIo = Double.MIN_VALUE;
        m_VolWriteIo = Double.MIN_VALUE;
        m_VolTotalIo = Double.MIN_VALUE;
        m_VolKbytesRead = Double.MIN_VALUE;
        m_VolKbytesWritten = Double.MIN_VALUE;
        m_VolKbytesTransferred = Double.MIN_VALUE;
        m_VolReadResponse = Double.MIN_VALUE;
        m_VolWriteResponse = Double.MIN_VALUE;
        m_VolTotalResponse = Double.MIN_VALUE;
        m_VolReadHitIo = Double.MIN_VALUE;
        m_VolWriteHitIo = Double.MIN_VALUE;
        m_VolTotalHitIo = Double.MIN_VALUE;
        m_VolReadTransfer = Double.MIN_VALUE;
        m_VolWriteTransfer = Double.MIN_VALUE;
        m_VolTotalTransfer = Double.MIN_VALUE;
        // Disk fields, reset in the same order as they are declared.
        m_DiskReadIo = Double.MIN_VALUE;
        m_DiskWriteIo = Double.MIN_VALUE;
        m_DiskTotalIo = Double.MIN_VALUE;
        m_DiskKbytesRead = Double.MIN_VALUE;
        m_DiskKbytesWritten = Double.MIN_VALUE;
        m_DiskKbytesTransferred = Double.MIN_VALUE;
        m_DiskReadResponse = Double.MIN_VALUE;
        m_DiskWriteResponse = Double.MIN_VALUE;
        m_DiskTotalResponse = Double.MIN_VALUE;
        m_DiskReadTransfer = Double.MIN_VALUE;
        m_DiskWriteTransfer = Double.MIN_VALUE;
        m_DiskTotalTransfer = Double.MIN_VALUE;
        // File-system fields.
        m_FsReadIo = Double.MIN_VALUE;
        m_FsWriteIo = Double.MIN_VALUE;
        m_FsTotalIo = Double.MIN_VALUE;
        m_FsKbytesRead = Double.MIN_VALUE;
        m_FsKbytesWritten = Double.MIN_VALUE;
        m_FsKbytesTransferred = Double.MIN_VALUE;
        m_FsReadResponse = Double.MIN_VALUE;
        m_FsWriteResponse = Double.MIN_VALUE;
        m_FsTotalResponse = Double.MIN_VALUE;
        m_FsReadTransfer = Double.MIN_VALUE;
        m_FsWriteTransfer = Double.MIN_VALUE;
        m_FsTotalTransfer = Double.MIN_VALUE;
        // Port fields.
        m_PortReadIo = Double.MIN_VALUE;
        m_PortWriteIo = Double.MIN_VALUE;
        m_PortTotalIo = Double.MIN_VALUE;
        m_PortKbytesRead = Double.MIN_VALUE;
        m_PortKbytesWritten = Double.MIN_VALUE;
        m_PortKbytesTransferred = Double.MIN_VALUE;
        m_PortReadResponse = Double.MIN_VALUE;
        m_PortWriteResponse = Double.MIN_VALUE;
        m_PortTotalResponse = Double.MIN_VALUE;
        m_PortReadTransfer = Double.MIN_VALUE;
        m_PortWriteTransfer = Double.MIN_VALUE;
        m_PortTotalTransfer = Double.MIN_VALUE;
        // Last reset. The assignments match the fifty-six fields one for one, so a new field left
        // out here would keep its old value across clear().
        m_CpuUtilPerc = Double.MIN_VALUE;
    }

    /**
     * Static, so it can be called through the class without a row instance. A subclass that
     * declares its own static getTablename would hide this one, not override it.
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Looks the name up in the shared table and returns what the stored entry's clone() produces,
     * not the stored object itself. An unknown or differently cased name, such as time_id, returns
     * null.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        ColumnInfo columnInfo = m_colList.get(colName);

        // Guards clone() so that a missing name passes null straight through as the result.
        if (null != columnInfo) {
            // The cast is needed because clone() is declared to return Object.
            columnInfo = (ColumnInfo) columnInfo.clone();
        }

        return columnInfo;
    }

    /**
     * Returns Hashtable.clone(), a shallow copy. The caller can add or remove keys without
     * affecting the shared map, but the ColumnInfo values are the same objects stored here, so
     * editing one changes what later callers of either lookup method see. The cast is unchecked
     * because clone() returns Object.
     */
    public static Hashtable<String, ColumnInfo> getColumns() {
        return (Hashtable<String, ColumnInfo>) m_colList.clone();
    }

    static {
        // Runs once when the class is initialised and builds fifty-six entries. One variable is
        // reused, but each step assigns a new ColumnInfo before the put, so every key holds a
        // distinct object.
        ColumnInfo colInfo = null;

        // Each entry follows the same steps: new object, table name, column name, then a
        // java.sql.Types code, then a put under that same name. Hashtable.put replaces an existing
        // key, so registering a name twice would keep only the later entry.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TIME_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DEV_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(DEV_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ELEMENT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ELEMENT_ID, colInfo);

        // Last INTEGER column. A column whose Java field is int is registered with Types.INTEGER
        // here, and a double field with Types.DOUBLE.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INTERVAL_LEN);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(INTERVAL_LEN, colInfo);

        // From VOL_READ_IO on, every entry uses Types.DOUBLE, matching the double fields and the
        // append(double) lines in toString.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOL_READ_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(VOL_READ_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOL_WRITE_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(VOL_WRITE_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOL_TOTAL_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(VOL_TOTAL_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOL_KBYTES_READ);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(VOL_KBYTES_READ, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOL_KBYTES_WRITTEN);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(VOL_KBYTES_WRITTEN, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOL_KBYTES_TRANSFERRED);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(VOL_KBYTES_TRANSFERRED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOL_READ_RESPONSE);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(VOL_READ_RESPONSE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOL_WRITE_RESPONSE);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(VOL_WRITE_RESPONSE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOL_TOTAL_RESPONSE);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(VOL_TOTAL_RESPONSE, colInfo);

        // Hit-I/O entries, registered only for the volume group.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOL_READ_HIT_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(VOL_READ_HIT_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOL_WRITE_HIT_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(VOL_WRITE_HIT_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOL_TOTAL_HIT_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(VOL_TOTAL_HIT_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOL_READ_TRANSFER);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(VOL_READ_TRANSFER, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOL_WRITE_TRANSFER);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(VOL_WRITE_TRANSFER, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VOL_TOTAL_TRANSFER);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(VOL_TOTAL_TRANSFER, colInfo);

        // Disk entries, twelve in field order.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_READ_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(DISK_READ_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_WRITE_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(DISK_WRITE_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_TOTAL_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(DISK_TOTAL_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_KBYTES_READ);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(DISK_KBYTES_READ, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_KBYTES_WRITTEN);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(DISK_KBYTES_WRITTEN, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_KBYTES_TRANSFERRED);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(DISK_KBYTES_TRANSFERRED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_READ_RESPONSE);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(DISK_READ_RESPONSE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_WRITE_RESPONSE);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(DISK_WRITE_RESPONSE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_TOTAL_RESPONSE);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(DISK_TOTAL_RESPONSE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_READ_TRANSFER);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(DISK_READ_TRANSFER, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_WRITE_TRANSFER);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(DISK_WRITE_TRANSFER, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DISK_TOTAL_TRANSFER);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(DISK_TOTAL_TRANSFER, colInfo);

        // File-system entries, twelve in field order.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FS_READ_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FS_READ_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FS_WRITE_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FS_WRITE_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FS_TOTAL_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FS_TOTAL_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FS_KBYTES_READ);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FS_KBYTES_READ, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FS_KBYTES_WRITTEN);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FS_KBYTES_WRITTEN, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FS_KBYTES_TRANSFERRED);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FS_KBYTES_TRANSFERRED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FS_READ_RESPONSE);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FS_READ_RESPONSE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FS_WRITE_RESPONSE);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FS_WRITE_RESPONSE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FS_TOTAL_RESPONSE);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FS_TOTAL_RESPONSE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FS_READ_TRANSFER);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FS_READ_TRANSFER, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FS_WRITE_TRANSFER);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FS_WRITE_TRANSFER, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FS_TOTAL_TRANSFER);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(FS_TOTAL_TRANSFER, colInfo);

        // Port entries, twelve in field order.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_READ_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(PORT_READ_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_WRITE_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(PORT_WRITE_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_TOTAL_IO);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(PORT_TOTAL_IO, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_KBYTES_READ);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(PORT_KBYTES_READ, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_KBYTES_WRITTEN);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(PORT_KBYTES_WRITTEN, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_KBYTES_TRANSFERRED);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(PORT_KBYTES_TRANSFERRED, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_READ_RESPONSE);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(PORT_READ_RESPONSE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_WRITE_RESPONSE);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(PORT_WRITE_RESPONSE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_TOTAL_RESPONSE);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(PORT_TOTAL_RESPONSE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_READ_TRANSFER);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(PORT_READ_TRANSFER, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_WRITE_TRANSFER);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(PORT_WRITE_TRANSFER, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT_TOTAL_TRANSFER);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(PORT_TOTAL_TRANSFER, colInfo);

        // Final entry. After this put the map holds one entry per column constant, fifty-six in
        // all, matching the fields reset in clear() and printed by toString.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CPU_UTIL_PERC);
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(CPU_UTIL_PERC, colInfo);
    }
}
