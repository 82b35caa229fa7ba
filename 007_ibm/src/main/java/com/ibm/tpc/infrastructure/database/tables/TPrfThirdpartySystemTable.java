/*
 * Holds one row of the T_PRF_THIRDPARTY_SYSTEM table in memory: three integer key and interval
 * values plus fifty-two double measures grouped as volume, disk, file system and port figures, and
 * a single CPU value. A static block runs once at class load and fills a shared column catalog
 * keyed by column name, giving each entry its table name and JDBC type. Instances carry their own
 * field values, read and written through plain getters and setters. toString prints every field,
 * and clear resets every field to a marker value. The static lookups hand out copies of the
 * catalog so callers cannot change the shared entries.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

/**
 * Declared abstract, so only a concrete subclass can be created; every member shown here is
 * concrete, and a subclass inherits the fields, accessors, catalog and formatting without having
 * to override any of them.
 */
public abstract class TPrfThirdpartySystemTable extends DBTable {
    /**
     * Compile-time constant, so it is available inside the static block even though that block
     * runs during class initialisation; every ColumnInfo in the catalog is stamped with this name,
     * and getTablename returns it unchanged.
     */
    protected static final String TABLE_NM = "T_PRF_THIRDPARTY_SYSTEM";
    /**
     * One catalog shared by every instance and subclass, filled only by the static block below. It
     * must stay declared above that block: Java runs static initialisers in textual order, so the
     * map has to exist before the block's put calls. Hashtable is synchronized, so concurrent
     * reads through getColumnInfo and getColumns do not interfere with each other.
     */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    /**
     * The three int fields map to the INTEGER columns TIME_ID, ELEMENT_ID and INTERVAL_LEN. Until
     * clear is called they hold Java's default 0; after clear they hold Integer.MIN_VALUE.
     */
    protected int m_TimeId;
    protected int m_ElementId;
    protected int m_IntervalLen;
    /**
     * Fifteen volume measures follow: read, write and total for I/O counts, kilobyte volumes,
     * response values, hit counts and transfer values. Each is a double stored exactly as set,
     * with no check that the total equals read plus write.
     */
    protected double m_VolReadIo;
    protected double m_VolWriteIo;
    protected double m_VolTotalIo;
    protected double m_VolKbytesRead;
    protected double m_VolKbytesWritten;
    protected double m_VolKbytesTransferred;
    protected double m_VolReadResponse;
    protected double m_VolWriteResponse;
    protected double m_VolTotalResponse;
    /**
     * The hit counts exist only for the volume group; the disk, file system and port groups below
     * have twelve fields each and no hit fields.
     */
    protected double m_VolReadHitIo;
    protected double m_VolWriteHitIo;
    protected double m_VolTotalHitIo;
    protected double m_VolReadTransfer;
    protected double m_VolWriteTransfer;
    protected double m_VolTotalTransfer;
    /**
     * Twelve disk measures, following the same read, write and total pattern as the volume group
     * without the hit counts.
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
     * Twelve file-system measures, matching the disk group field for field and in the same order.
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
     * Twelve port measures, again matching the disk group field for field.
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
     * The one measure outside the four groups; like the others it is a double and takes whatever
     * value the setter is given, with no range limit.
     */
    protected double m_CpuUtilPerc;

    static {

        // Each of the fifty-five entries below follows one four-step pattern: create a fresh
        // ColumnInfo, set the table name, set the column name, set the JDBC type, then store it
        // under the same name string. A fresh object per entry matters, because reusing one
        // instance would leave every key pointing at the last column configured.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("TIME_ID");
        // Only the first three columns are typed java.sql.Types.INTEGER, which matches the three
        // int fields; every later entry uses DOUBLE.
        colInfo.setDataType(java.sql.Types.INTEGER);
        // The map key and the name given to setName are the same literal; getColumnInfo looks
        // entries up by this key, so the two must stay identical or lookups by the public constant
        // return null.
        m_colList.put("TIME_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ELEMENT_ID");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("ELEMENT_ID", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("INTERVAL_LEN");
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put("INTERVAL_LEN", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("VOL_READ_IO");
        // From here on every column is typed java.sql.Types.DOUBLE, matching the double fields
        // declared above.
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("VOL_READ_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("VOL_WRITE_IO");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("VOL_WRITE_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("VOL_TOTAL_IO");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("VOL_TOTAL_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("VOL_KBYTES_READ");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("VOL_KBYTES_READ", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("VOL_KBYTES_WRITTEN");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("VOL_KBYTES_WRITTEN", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("VOL_KBYTES_TRANSFERRED");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("VOL_KBYTES_TRANSFERRED", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("VOL_READ_RESPONSE");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("VOL_READ_RESPONSE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("VOL_WRITE_RESPONSE");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("VOL_WRITE_RESPONSE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("VOL_TOTAL_RESPONSE");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("VOL_TOTAL_RESPONSE", colInfo);

        // These three hit-count entries are the only ones in the catalog without a counterpart in
        // the disk, file system and port groups.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("VOL_READ_HIT_IO");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("VOL_READ_HIT_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("VOL_WRITE_HIT_IO");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("VOL_WRITE_HIT_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("VOL_TOTAL_HIT_IO");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("VOL_TOTAL_HIT_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("VOL_READ_TRANSFER");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("VOL_READ_TRANSFER", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("VOL_WRITE_TRANSFER");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("VOL_WRITE_TRANSFER", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("VOL_TOTAL_TRANSFER");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("VOL_TOTAL_TRANSFER", colInfo);

        // The twelve disk entries start here, following the same order as the volume entries minus
        // the hit counts.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DISK_READ_IO");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("DISK_READ_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DISK_WRITE_IO");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("DISK_WRITE_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DISK_TOTAL_IO");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("DISK_TOTAL_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DISK_KBYTES_READ");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("DISK_KBYTES_READ", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DISK_KBYTES_WRITTEN");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("DISK_KBYTES_WRITTEN", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DISK_KBYTES_TRANSFERRED");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("DISK_KBYTES_TRANSFERRED", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DISK_READ_RESPONSE");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("DISK_READ_RESPONSE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DISK_WRITE_RESPONSE");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("DISK_WRITE_RESPONSE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DISK_TOTAL_RESPONSE");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("DISK_TOTAL_RESPONSE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DISK_READ_TRANSFER");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("DISK_READ_TRANSFER", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DISK_WRITE_TRANSFER");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("DISK_WRITE_TRANSFER", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DISK_TOTAL_TRANSFER");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("DISK_TOTAL_TRANSFER", colInfo);

        // The twelve file-system entries start here, in the same order as the disk entries.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FS_READ_IO");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("FS_READ_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FS_WRITE_IO");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("FS_WRITE_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FS_TOTAL_IO");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("FS_TOTAL_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FS_KBYTES_READ");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("FS_KBYTES_READ", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FS_KBYTES_WRITTEN");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("FS_KBYTES_WRITTEN", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FS_KBYTES_TRANSFERRED");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("FS_KBYTES_TRANSFERRED", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FS_READ_RESPONSE");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("FS_READ_RESPONSE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FS_WRITE_RESPONSE");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("FS_WRITE_RESPONSE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FS_TOTAL_RESPONSE");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("FS_TOTAL_RESPONSE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FS_READ_TRANSFER");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("FS_READ_TRANSFER", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FS_WRITE_TRANSFER");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("FS_WRITE_TRANSFER", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FS_TOTAL_TRANSFER");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("FS_TOTAL_TRANSFER", colInfo);

        // The twelve port entries start here, in the same order as the disk entries.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PORT_READ_IO");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("PORT_READ_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PORT_WRITE_IO");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("PORT_WRITE_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PORT_TOTAL_IO");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("PORT_TOTAL_IO", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PORT_KBYTES_READ");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("PORT_KBYTES_READ", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PORT_KBYTES_WRITTEN");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("PORT_KBYTES_WRITTEN", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PORT_KBYTES_TRANSFERRED");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("PORT_KBYTES_TRANSFERRED", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PORT_READ_RESPONSE");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("PORT_READ_RESPONSE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PORT_WRITE_RESPONSE");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("PORT_WRITE_RESPONSE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PORT_TOTAL_RESPONSE");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("PORT_TOTAL_RESPONSE", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PORT_READ_TRANSFER");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("PORT_READ_TRANSFER", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PORT_WRITE_TRANSFER");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("PORT_WRITE_TRANSFER", colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PORT_TOTAL_TRANSFER");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        m_colList.put("PORT_TOTAL_TRANSFER", colInfo);

        // Last catalog entry; after this put the map holds fifty-five columns, one per instance
        // field.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("CPU_UTIL_PERC");
        colInfo.setDataType(java.sql.Types.DOUBLE);
        // Hashtable.put replaces the value for a key already present, so adding a second entry
        // under an existing name would silently overwrite the earlier ColumnInfo instead of adding
        // a column.
        m_colList.put("CPU_UTIL_PERC", colInfo);

    }

    /**
     * Public names for the fifty-five columns, each equal to its own text. Passing one of these to
     * getColumnInfo guarantees the key matches the catalog, because lookup is an exact,
     * case-sensitive string match.
     */
    public static final String TIME_ID = "TIME_ID";
    public static final String ELEMENT_ID = "ELEMENT_ID";
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    public static final String VOL_READ_IO = "VOL_READ_IO";
    public static final String VOL_WRITE_IO = "VOL_WRITE_IO";
    public static final String VOL_TOTAL_IO = "VOL_TOTAL_IO";
    public static final String VOL_KBYTES_READ = "VOL_KBYTES_READ";
    public static final String VOL_KBYTES_WRITTEN = "VOL_KBYTES_WRITTEN";
    /**
     * Split across two lines only for width; the value is still the plain column name with nothing
     * added.
     */
    public static final String VOL_KBYTES_TRANSFERRED = 
      "VOL_KBYTES_TRANSFERRED";
    public static final String VOL_READ_RESPONSE = "VOL_READ_RESPONSE";
    public static final String VOL_WRITE_RESPONSE = "VOL_WRITE_RESPONSE";
    public static final String VOL_TOTAL_RESPONSE = "VOL_TOTAL_RESPONSE";
    public static final String VOL_READ_HIT_IO = "VOL_READ_HIT_IO";
    public static final String VOL_WRITE_HIT_IO = "VOL_WRITE_HIT_IO";
    public static final String VOL_TOTAL_HIT_IO = "VOL_TOTAL_HIT_IO";
    public static final String VOL_READ_TRANSFER = "VOL_READ_TRANSFER";
    public static final String VOL_WRITE_TRANSFER = "VOL_WRITE_TRANSFER";
    public static final String VOL_TOTAL_TRANSFER = "VOL_TOTAL_TRANSFER";
    public static final String DISK_READ_IO = "DISK_READ_IO";
    public static final String DISK_WRITE_IO = "DISK_WRITE_IO";
    public static final String DISK_TOTAL_IO = "DISK_TOTAL_IO";
    public static final String DISK_KBYTES_READ = "DISK_KBYTES_READ";
    public static final String DISK_KBYTES_WRITTEN = "DISK_KBYTES_WRITTEN";
    public static final String DISK_KBYTES_TRANSFERRED = 
      "DISK_KBYTES_TRANSFERRED";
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
    public static final String FS_KBYTES_TRANSFERRED = 
      "FS_KBYTES_TRANSFERRED";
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
    public static final String PORT_KBYTES_TRANSFERRED = 
      "PORT_KBYTES_TRANSFERRED";
    public static final String PORT_READ_RESPONSE = "PORT_READ_RESPONSE";
    public static final String PORT_WRITE_RESPONSE = "PORT_WRITE_RESPONSE";
    public static final String PORT_TOTAL_RESPONSE = "PORT_TOTAL_RESPONSE";
    public static final String PORT_READ_TRANSFER = "PORT_READ_TRANSFER";
    public static final String PORT_WRITE_TRANSFER = "PORT_WRITE_TRANSFER";
    public static final String PORT_TOTAL_TRANSFER = "PORT_TOTAL_TRANSFER";
    public static final String CPU_UTIL_PERC = "CPU_UTIL_PERC";

    /**
     * Getters return the stored field directly, with no conversion or null handling; a field never
     * set or cleared returns 0 or the marker value from clear.
     */
    public int getTimeId() {
        return m_TimeId;
    }

    public int getElementId() {
        return m_ElementId;
    }

    public int getIntervalLen() {
        return m_IntervalLen;
    }

    /**
     * Volume getters, in the same order as the fields and catalog entries; toString calls each of
     * these rather than reading fields, so a subclass override changes the printed value too.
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

    /**
     * Hit-count getters; like the other volume getters they report exactly what the matching
     * setter last stored.
     */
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

    /**
     * Disk getters, matching the disk fields one to one.
     */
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

    /**
     * File-system getters, matching the file-system fields one to one.
     */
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

    /**
     * Port getters, matching the port fields one to one.
     */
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
     * Returns the CPU value as stored; nothing here scales it or limits it to a range.
     */
    public double getCpuUtilPerc() {
        return m_CpuUtilPerc;
    }

    /**
     * Setters assign the argument straight to the field with no checks, so negative values, NaN
     * and infinities are all kept as given. They touch only this instance; the shared catalog is
     * never changed by a setter.
     */
    public void setTimeId(int TimeId) {
        m_TimeId = TimeId;
    }

    public void setElementId(int ElementId) {
        m_ElementId = ElementId;
    }

    public void setIntervalLen(int IntervalLen) {
        m_IntervalLen = IntervalLen;
    }

    /**
     * Volume setters; read, write and total are set independently, so a caller filling a row must
     * set each total itself if it is wanted consistent with its parts.
     */
    public void setVolReadIo(double VolReadIo) {
        m_VolReadIo = VolReadIo;
    }

    public void setVolWriteIo(double VolWriteIo) {
        m_VolWriteIo = VolWriteIo;
    }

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
     * Hit-count setters, behaving like every other setter here.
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
     * Disk setters, one per disk field and in the same order.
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
     * File-system setters, one per file-system field and in the same order.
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
     * Port setters, one per port field and in the same order.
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
     * Last setter; like the rest it accepts any double.
     */
    public void setCpuUtilPerc(double CpuUtilPerc) {
        m_CpuUtilPerc = CpuUtilPerc;
    }

    /**
     * Builds a multi-line text dump with one line per column in catalog order: the column name, a
     * colon, two tab characters, the value and a newline. For example, a cleared object begins
     * with the line TIME_ID, colon, two tabs, -2147483648, because appending an int writes its
     * decimal form.
     */
    public String toString() {
        // StringBuffer is synchronized; since the buffer never leaves this method, that locking
        // has no visible effect beyond the result.
        StringBuffer output = new StringBuffer();

        // Labels are written as literals instead of the public constants, so renaming a constant
        // does not change the output; both must be edited together to keep them in step.
        output.append("TIME_ID:\t\t");
        output.append(getTimeId());
        output.append("\n");

        output.append("ELEMENT_ID:\t\t");
        output.append(getElementId());
        output.append("\n");

        output.append("INTERVAL_LEN:\t\t");
        output.append(getIntervalLen());
        output.append("\n");

        // Double values are appended with the standard double-to-text form, so a cleared double
        // prints as 4.9E-324 and large values can switch to exponent notation, for example 1.0E7.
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

        // The CPU line comes last, matching the field and catalog order, and also ends with a
        // newline, so the result always ends in a line break.
        output.append("CPU_UTIL_PERC:\t\t");
        output.append(getCpuUtilPerc());
        output.append("\n");

        // Every call builds a new string from the current field values; nothing is cached, so
        // later setter calls show up in the next toString.
        return output.toString();
    }

    /**
     * Sets every field to a marker instead of zero, so a cleared object can be told apart from one
     * that holds real zero readings. Only instance fields change; the catalog and the table name
     * are not touched.
     */
    public void clear() {
        // Integer.MIN_VALUE is -2147483648, which is well outside any ID or interval length a
        // caller would normally set, so code can test for it to see that a value was never filled
        // in.
        m_TimeId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        // Double.MIN_VALUE is the smallest positive double, about 4.9E-324, not the most negative
        // one. A cleared double therefore compares greater than zero, and any test for a cleared
        // field has to compare with Double.MIN_VALUE itself rather than check for a negative
        // value.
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
        // Every one of the fifty-five fields is reset here; a field added to the class must be
        // added here as well or clear will leave its old value in place.
        m_CpuUtilPerc = Double.MIN_VALUE;
    }

    /**
     * Static, so the table name can be read without an instance; it always returns the constant,
     * never a per-instance value.
     */
    public static String getTablename() {
        return TABLE_NM;
    }

    /**
     * Looks up one column's metadata by exact name and returns a copy. Returns null when the name
     * is not one of the fifty-five keys, including a different letter case; passing null throws
     * NullPointerException, because Hashtable does not accept null keys.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        // Reading the shared map needs no lock of its own: Hashtable synchronizes get, and the map
        // is only written during class initialisation.
        ColumnInfo columnInfo = m_colList.get(colName);

        // Returns the result of ColumnInfo.clone instead of the stored entry, so a caller that
        // changes the returned object does not change the catalog entry that later callers
        // receive.
        return (columnInfo != null ? (ColumnInfo) columnInfo
            .clone() : null);
    }

    /**
     * Returns a new Hashtable holding all fifty-five entries, so a caller can add or remove keys
     * without affecting the shared catalog.
     */
    public static Hashtable<String, ColumnInfo> getColumns() {
        // Hashtable.clone copies the table but not its values, so each ColumnInfo in the returned
        // table is the same object held in the catalog; changing one through this table changes
        // what later getColumns callers see, whereas getColumnInfo clones the entry itself. The
        // cast is unchecked because clone is declared to return Object.
        return (Hashtable<String, ColumnInfo>) m_colList
            .clone();
    }

}
