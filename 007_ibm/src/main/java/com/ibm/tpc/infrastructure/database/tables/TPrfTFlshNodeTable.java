/*
 * Holds one row of the T_PRF_T_FLSH_NODE table as 33 typed fields, and keeps a static, class-wide
 * map from column name to ColumnInfo describing the same 33 columns. The static initializer fills
 * that map once, when the class loads, so getColumnInfo, getColumns and getTablename work without
 * any instance. Instances are plain mutable holders: callers fill them through the setters, or
 * subclasses write the protected fields directly. Callers then read them through the getters,
 * reset them with clear() and dump them with toString(). Because the class is abstract, only
 * subclass instances exist, and all of them share the static members.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Every field below is protected, so subclasses can assign values without going through the
 * setters, which do no range or sign checks anyway.
 */
public abstract class TPrfTFlshNodeTable extends DBTable 
{
    /**
     * The int fields map to INTEGER columns, the short fields to SMALLINT and the double fields to
     * DOUBLE, matching the data types registered in the static block. Changing a field's Java type
     * therefore means changing its setDataType call and its clear() sentinel as well.
     */
    protected int m_TimeId;
    protected int m_SnapshotId;
    protected int m_DevId;
    protected int m_ElementId;
    protected int m_IntervalLen;
    /**
     * Short fields get Short.MIN_VALUE, -32768, as their cleared value, while the int fields
     * around them get -2147483648. The two sentinels differ, so a check for a cleared value must
     * match the field's type.
     */
    protected short m_Zone;
    protected short m_SampleTime;
    protected short m_SampleNum;
    protected int m_RecId;
    protected short m_NumPorts;
    /**
     * Ten DOUBLE-column values run from PORT_SEND_IO to PORT_RECV_FRMS, and clear() sets each of
     * them to Double.MIN_VALUE.
     */
    protected double m_PortSendIo;
    protected double m_PortRecvIo;
    protected double m_PortSendKb;
    protected double m_PortRecvKb;
    protected double m_PortSendTime;
    protected double m_PortRecvTime;
    protected double m_PortSendTimeIo;
    protected double m_PortRecvTimeIo;
    protected double m_PortSendFrms;
    protected double m_PortRecvFrms;
    /**
     * Eight SMALLINT-column counters are held as short, so each holds only -32768 to 32767. A
     * caller narrowing an int with a cast wraps silently: (short) 40000 stores 40000 - 65536 =
     * -25536.
     */
    protected short m_PortTotalIo2k;
    protected short m_PortTotalIo4k;
    protected short m_PortTotalIo8k;
    protected short m_PortTotalIo16k;
    protected short m_PortTotalIo32k;
    protected short m_PortTotalIo64k;
    protected short m_PortTotalIo128k;
    protected short m_PortTotalIoLrg;
    /**
     * PORT_RMW_IO and the four fields after it go back to double, each mapped to a DOUBLE column,
     * and they end the column list.
     */
    protected double m_PortRmwIo;
    protected double m_PortLinkErrs;
    protected double m_PortCrcErrs;
    protected double m_PortExchgErrs;
    protected double m_PortSeqAbtErrs;
    /**
     * getTablename returns this name, but the static block repeats the same literal instead of
     * reading this constant, so renaming the table means changing both.
     */
    protected static final String TABLE_NM = "T_PRF_T_FLSH_NODE";
    /**
     * Every instance and subclass shares this registry, keyed by the column-name constants at the
     * bottom of the class. Being a raw Hashtable, it returns values as Object, so they need the
     * ColumnInfo cast. Hashtable also rejects null keys and values with NullPointerException.
     */
    private static Hashtable m_colList = new Hashtable();

    static {
        // The block runs once at class load and registers one ColumnInfo per column, in field
        // order. It relies on m_colList being declared above it, since static initializers run in
        // source order. The key constants declared at the end of the class are compile-time
        // constants and are inlined, so they are not null here even though their declarations come
        // later. Giving one of them a non-constant initializer would make put receive a null key
        // and fail class loading.
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("TIME_ID");
        colInfo.setDataType(Types.INTEGER);
        // Each key is the constant whose value equals the name just set, so lookups use the
        // database column name exactly as spelled, case-sensitive.
        m_colList.put(TPrfTFlshNodeTable.TIME_ID, colInfo);
        // Each column gets a fresh ColumnInfo. Reusing the previous object would make several keys
        // share one instance, and the last setName and setDataType would win for all of them.
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("SNAPSHOT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TPrfTFlshNodeTable.SNAPSHOT_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("DEV_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TPrfTFlshNodeTable.DEV_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("ELEMENT_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TPrfTFlshNodeTable.ELEMENT_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("INTERVAL_LEN");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TPrfTFlshNodeTable.INTERVAL_LEN, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("ZONE");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TPrfTFlshNodeTable.ZONE, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("SAMPLE_TIME");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TPrfTFlshNodeTable.SAMPLE_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("SAMPLE_NUM");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TPrfTFlshNodeTable.SAMPLE_NUM, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("REC_ID");
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TPrfTFlshNodeTable.REC_ID, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("NUM_PORTS");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TPrfTFlshNodeTable.NUM_PORTS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("PORT_SEND_IO");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(TPrfTFlshNodeTable.PORT_SEND_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("PORT_RECV_IO");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(TPrfTFlshNodeTable.PORT_RECV_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("PORT_SEND_KB");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(TPrfTFlshNodeTable.PORT_SEND_KB, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("PORT_RECV_KB");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(TPrfTFlshNodeTable.PORT_RECV_KB, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("PORT_SEND_TIME");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(TPrfTFlshNodeTable.PORT_SEND_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("PORT_RECV_TIME");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(TPrfTFlshNodeTable.PORT_RECV_TIME, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("PORT_SEND_TIME_IO");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(TPrfTFlshNodeTable.PORT_SEND_TIME_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("PORT_RECV_TIME_IO");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(TPrfTFlshNodeTable.PORT_RECV_TIME_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("PORT_SEND_FRMS");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(TPrfTFlshNodeTable.PORT_SEND_FRMS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("PORT_RECV_FRMS");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(TPrfTFlshNodeTable.PORT_RECV_FRMS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("PORT_TOTAL_IO_2K");
        colInfo.setDataType(Types.SMALLINT);
        // The eight PORT_TOTAL_IO_* entries are SMALLINT, matching their short fields, while the
        // entries on either side of them are DOUBLE.
        m_colList.put(TPrfTFlshNodeTable.PORT_TOTAL_IO_2K, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("PORT_TOTAL_IO_4K");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TPrfTFlshNodeTable.PORT_TOTAL_IO_4K, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("PORT_TOTAL_IO_8K");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TPrfTFlshNodeTable.PORT_TOTAL_IO_8K, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("PORT_TOTAL_IO_16K");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TPrfTFlshNodeTable.PORT_TOTAL_IO_16K, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("PORT_TOTAL_IO_32K");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TPrfTFlshNodeTable.PORT_TOTAL_IO_32K, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("PORT_TOTAL_IO_64K");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TPrfTFlshNodeTable.PORT_TOTAL_IO_64K, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("PORT_TOTAL_IO_128K");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TPrfTFlshNodeTable.PORT_TOTAL_IO_128K, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("PORT_TOTAL_IO_LRG");
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(TPrfTFlshNodeTable.PORT_TOTAL_IO_LRG, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("PORT_RMW_IO");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(TPrfTFlshNodeTable.PORT_RMW_IO, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("PORT_LINK_ERRS");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(TPrfTFlshNodeTable.PORT_LINK_ERRS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("PORT_CRC_ERRS");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(TPrfTFlshNodeTable.PORT_CRC_ERRS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("PORT_EXCHG_ERRS");
        colInfo.setDataType(Types.DOUBLE);
        m_colList.put(TPrfTFlshNodeTable.PORT_EXCHG_ERRS, colInfo);
        colInfo = new ColumnInfo();
        colInfo.setTableName("T_PRF_T_FLSH_NODE");
        colInfo.setName("PORT_SEQ_ABT_ERRS");
        colInfo.setDataType(Types.DOUBLE);
        // After this put the map holds 33 entries. A new column needs a field, a getter and
        // setter, an entry here, a line in toString, a reset in clear() and a name constant, or
        // one of those views will lack it.
        m_colList.put(TPrfTFlshNodeTable.PORT_SEQ_ABT_ERRS, colInfo);
    }
    /**
     * Getters return the field as stored, with no check for the clear() sentinels. A cleared row
     * therefore reads back Integer.MIN_VALUE, Short.MIN_VALUE or Double.MIN_VALUE rather than any
     * marker of absence.
     */
    public int getTimeId()
    {
        return m_TimeId;
    }
    public int getSnapshotId()
    {
        return m_SnapshotId;
    }
    public int getDevId()
    {
        return m_DevId;
    }
    public int getElementId()
    {
        return m_ElementId;
    }
    public int getIntervalLen()
    {
        return m_IntervalLen;
    }
    public short getZone()
    {
        return m_Zone;
    }
    public short getSampleTime()
    {
        return m_SampleTime;
    }
    public short getSampleNum()
    {
        return m_SampleNum;
    }
    public int getRecId()
    {
        return m_RecId;
    }
    public short getNumPorts()
    {
        return m_NumPorts;
    }
    public double getPortSendIo()
    {
        return m_PortSendIo;
    }
    public double getPortRecvIo()
    {
        return m_PortRecvIo;
    }
    public double getPortSendKb()
    {
        return m_PortSendKb;
    }
    public double getPortRecvKb()
    {
        return m_PortRecvKb;
    }
    public double getPortSendTime()
    {
        return m_PortSendTime;
    }
    public double getPortRecvTime()
    {
        return m_PortRecvTime;
    }
    public double getPortSendTimeIo()
    {
        return m_PortSendTimeIo;
    }
    public double getPortRecvTimeIo()
    {
        return m_PortRecvTimeIo;
    }
    public double getPortSendFrms()
    {
        return m_PortSendFrms;
    }
    public double getPortRecvFrms()
    {
        return m_PortRecvFrms;
    }
    public short getPortTotalIo2k()
    {
        return m_PortTotalIo2k;
    }
    public short getPortTotalIo4k()
    {
        return m_PortTotalIo4k;
    }
    public short getPortTotalIo8k()
    {
        return m_PortTotalIo8k;
    }
    public short getPortTotalIo16k()
    {
        return m_PortTotalIo16k;
    }
    public short getPortTotalIo32k()
    {
        return m_PortTotalIo32k;
    }
    public short getPortTotalIo64k()
    {
        return m_PortTotalIo64k;
    }
    public short getPortTotalIo128k()
    {
        return m_PortTotalIo128k;
    }
    public short getPortTotalIoLrg()
    {
        return m_PortTotalIoLrg;
    }
    public double getPortRmwIo()
    {
        return m_PortRmwIo;
    }
    public double getPortLinkErrs()
    {
        return m_PortLinkErrs;
    }
    public double getPortCrcErrs()
    {
        return m_PortCrcErrs;
    }
    public double getPortExchgErrs()
    {
        return m_PortExchgErrs;
    }
    public double getPortSeqAbtErrs()
    {
        return m_PortSeqAbtErrs;
    }
    /**
     * Setters assign without validation. The short-typed ones take short, so a caller holding an
     * int must cast and accept wrap-around outside -32768 to 32767.
     */
    public void setTimeId(int TimeId)
    {
        m_TimeId = TimeId;
    }
    public void setSnapshotId(int SnapshotId)
    {
        m_SnapshotId = SnapshotId;
    }
    public void setDevId(int DevId)
    {
        m_DevId = DevId;
    }
    public void setElementId(int ElementId)
    {
        m_ElementId = ElementId;
    }
    public void setIntervalLen(int IntervalLen)
    {
        m_IntervalLen = IntervalLen;
    }
    public void setZone(short Zone)
    {
        m_Zone = Zone;
    }
    public void setSampleTime(short SampleTime)
    {
        m_SampleTime = SampleTime;
    }
    public void setSampleNum(short SampleNum)
    {
        m_SampleNum = SampleNum;
    }
    public void setRecId(int RecId)
    {
        m_RecId = RecId;
    }
    public void setNumPorts(short NumPorts)
    {
        m_NumPorts = NumPorts;
    }
    public void setPortSendIo(double PortSendIo)
    {
        m_PortSendIo = PortSendIo;
    }
    public void setPortRecvIo(double PortRecvIo)
    {
        m_PortRecvIo = PortRecvIo;
    }
    public void setPortSendKb(double PortSendKb)
    {
        m_PortSendKb = PortSendKb;
    }
    public void setPortRecvKb(double PortRecvKb)
    {
        m_PortRecvKb = PortRecvKb;
    }
    public void setPortSendTime(double PortSendTime)
    {
        m_PortSendTime = PortSendTime;
    }
    public void setPortRecvTime(double PortRecvTime)
    {
        m_PortRecvTime = PortRecvTime;
    }
    public void setPortSendTimeIo(double PortSendTimeIo)
    {
        m_PortSendTimeIo = PortSendTimeIo;
    }
    public void setPortRecvTimeIo(double PortRecvTimeIo)
    {
        m_PortRecvTimeIo = PortRecvTimeIo;
    }
    public void setPortSendFrms(double PortSendFrms)
    {
        m_PortSendFrms = PortSendFrms;
    }
    public void setPortRecvFrms(double PortRecvFrms)
    {
        m_PortRecvFrms = PortRecvFrms;
    }
    public void setPortTotalIo2k(short PortTotalIo2k)
    {
        m_PortTotalIo2k = PortTotalIo2k;
    }
    public void setPortTotalIo4k(short PortTotalIo4k)
    {
        m_PortTotalIo4k = PortTotalIo4k;
    }
    public void setPortTotalIo8k(short PortTotalIo8k)
    {
        m_PortTotalIo8k = PortTotalIo8k;
    }
    public void setPortTotalIo16k(short PortTotalIo16k)
    {
        m_PortTotalIo16k = PortTotalIo16k;
    }
    public void setPortTotalIo32k(short PortTotalIo32k)
    {
        m_PortTotalIo32k = PortTotalIo32k;
    }
    public void setPortTotalIo64k(short PortTotalIo64k)
    {
        m_PortTotalIo64k = PortTotalIo64k;
    }
    public void setPortTotalIo128k(short PortTotalIo128k)
    {
        m_PortTotalIo128k = PortTotalIo128k;
    }
    public void setPortTotalIoLrg(short PortTotalIoLrg)
    {
        m_PortTotalIoLrg = PortTotalIoLrg;
    }
    public void setPortRmwIo(double PortRmwIo)
    {
        m_PortRmwIo = PortRmwIo;
    }
    public void setPortLinkErrs(double PortLinkErrs)
    {
        m_PortLinkErrs = PortLinkErrs;
    }
    public void setPortCrcErrs(double PortCrcErrs)
    {
        m_PortCrcErrs = PortCrcErrs;
    }
    public void setPortExchgErrs(double PortExchgErrs)
    {
        m_PortExchgErrs = PortExchgErrs;
    }
    public void setPortSeqAbtErrs(double PortSeqAbtErrs)
    {
        m_PortSeqAbtErrs = PortSeqAbtErrs;
    }
    /**
     * Builds one line per column in registration order: the column name, a colon, two tabs, the
     * value and a newline. For example, a TIME_ID of 42 gives "TIME_ID:\t\t42\n". Values are read
     * through the getters, so a subclass overriding a getter changes what is printed. A cleared
     * row prints -2147483648 for int columns, -32768 for short columns and 4.9E-324 for double
     * columns.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append("TIME_ID:\t\t");
        output.append(getTimeId());
        output.append("\n");
        output.append("SNAPSHOT_ID:\t\t");
        output.append(getSnapshotId());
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
        output.append("ZONE:\t\t");
        // append(short) widens to the int overload, so short columns print as plain signed decimal
        // numbers.
        output.append(getZone());
        output.append("\n");
        output.append("SAMPLE_TIME:\t\t");
        output.append(getSampleTime());
        output.append("\n");
        output.append("SAMPLE_NUM:\t\t");
        output.append(getSampleNum());
        output.append("\n");
        output.append("REC_ID:\t\t");
        output.append(getRecId());
        output.append("\n");
        output.append("NUM_PORTS:\t\t");
        output.append(getNumPorts());
        output.append("\n");
        output.append("PORT_SEND_IO:\t\t");
        // Doubles print through Double.toString, so 1500.0 shows as "1500.0", while values of ten
        // million or more switch to E notation, such as "1.0E7".
        output.append(getPortSendIo());
        output.append("\n");
        output.append("PORT_RECV_IO:\t\t");
        output.append(getPortRecvIo());
        output.append("\n");
        output.append("PORT_SEND_KB:\t\t");
        output.append(getPortSendKb());
        output.append("\n");
        output.append("PORT_RECV_KB:\t\t");
        output.append(getPortRecvKb());
        output.append("\n");
        output.append("PORT_SEND_TIME:\t\t");
        output.append(getPortSendTime());
        output.append("\n");
        output.append("PORT_RECV_TIME:\t\t");
        output.append(getPortRecvTime());
        output.append("\n");
        output.append("PORT_SEND_TIME_IO:\t\t");
        output.append(getPortSendTimeIo());
        output.append("\n");
        output.append("PORT_RECV_TIME_IO:\t\t");
        output.append(getPortRecvTimeIo());
        output.append("\n");
        output.append("PORT_SEND_FRMS:\t\t");
        output.append(getPortSendFrms());
        output.append("\n");
        output.append("PORT_RECV_FRMS:\t\t");
        output.append(getPortRecvFrms());
        output.append("\n");
        output.append("PORT_TOTAL_IO_2K:\t\t");
        output.append(getPortTotalIo2k());
        output.append("\n");
        output.append("PORT_TOTAL_IO_4K:\t\t");
        output.append(getPortTotalIo4k());
        output.append("\n");
        output.append("PORT_TOTAL_IO_8K:\t\t");
        output.append(getPortTotalIo8k());
        output.append("\n");
        output.append("PORT_TOTAL_IO_16K:\t\t");
        output.append(getPortTotalIo16k());
        output.append("\n");
        output.append("PORT_TOTAL_IO_32K:\t\t");
        output.append(getPortTotalIo32k());
        output.append("\n");
        output.append("PORT_TOTAL_IO_64K:\t\t");
        output.append(getPortTotalIo64k());
        output.append("\n");
        output.append("PORT_TOTAL_IO_128K:\t\t");
        output.append(getPortTotalIo128k());
        output.append("\n");
        output.append("PORT_TOTAL_IO_LRG:\t\t");
        output.append(getPortTotalIoLrg());
        output.append("\n");
        output.append("PORT_RMW_IO:\t\t");
        output.append(getPortRmwIo());
        output.append("\n");
        output.append("PORT_LINK_ERRS:\t\t");
        output.append(getPortLinkErrs());
        output.append("\n");
        output.append("PORT_CRC_ERRS:\t\t");
        output.append(getPortCrcErrs());
        output.append("\n");
        output.append("PORT_EXCHG_ERRS:\t\t");
        output.append(getPortExchgErrs());
        output.append("\n");
        output.append("PORT_SEQ_ABT_ERRS:\t\t");
        output.append(getPortSeqAbtErrs());
        output.append("\n");
        return output.toString();
    }
    /**
     * Resets every field to the minimum constant of its type as a sentinel; the static column map
     * is left untouched. For int and short that constant is the most negative value.
     * Double.MIN_VALUE, however, is the smallest positive double, about 4.9E-324, so a cleared
     * double field is greater than zero. Code testing whether a double was set must compare with
     * Double.MIN_VALUE exactly rather than test for a negative number.
     */
    public void clear()
    {
        m_TimeId = Integer.MIN_VALUE;
        m_SnapshotId = Integer.MIN_VALUE;
        m_DevId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        m_Zone = Short.MIN_VALUE;
        m_SampleTime = Short.MIN_VALUE;
        m_SampleNum = Short.MIN_VALUE;
        m_RecId = Integer.MIN_VALUE;
        m_NumPorts = Short.MIN_VALUE;
        m_PortSendIo = Double.MIN_VALUE;
        m_PortRecvIo = Double.MIN_VALUE;
        m_PortSendKb = Double.MIN_VALUE;
        m_PortRecvKb = Double.MIN_VALUE;
        m_PortSendTime = Double.MIN_VALUE;
        m_PortRecvTime = Double.MIN_VALUE;
        m_PortSendTimeIo = Double.MIN_VALUE;
        m_PortRecvTimeIo = Double.MIN_VALUE;
        m_PortSendFrms = Double.MIN_VALUE;
        m_PortRecvFrms = Double.MIN_VALUE;
        m_PortTotalIo2k = Short.MIN_VALUE;
        m_PortTotalIo4k = Short.MIN_VALUE;
        m_PortTotalIo8k = Short.MIN_VALUE;
        m_PortTotalIo16k = Short.MIN_VALUE;
        m_PortTotalIo32k = Short.MIN_VALUE;
        m_PortTotalIo64k = Short.MIN_VALUE;
        m_PortTotalIo128k = Short.MIN_VALUE;
        m_PortTotalIoLrg = Short.MIN_VALUE;
        m_PortRmwIo = Double.MIN_VALUE;
        m_PortLinkErrs = Double.MIN_VALUE;
        m_PortCrcErrs = Double.MIN_VALUE;
        m_PortExchgErrs = Double.MIN_VALUE;
        m_PortSeqAbtErrs = Double.MIN_VALUE;
    }
    /**
     * Because this is static, the table name is available before any row object exists.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }
    /**
     * Looks up the shared ColumnInfo by exact, case-sensitive column name and returns null for any
     * unregistered name, such as "time_id". A null argument throws NullPointerException from
     * Hashtable. The returned object is the one held in the registry, so changing it changes what
     * every later caller sees.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return (ColumnInfo)m_colList.get(colName);
    }
    /**
     * Returns a copy of the registry. Hashtable.clone is shallow, so adding or removing entries on
     * the copy leaves the shared map alone, but the ColumnInfo values are the same objects as in
     * the registry. The result is a raw Hashtable, so callers cast each value to ColumnInfo.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable)m_colList.clone();
    }
    /**
     * These column-name constants serve as registry keys and as getColumnInfo arguments, and each
     * value equals the name the static block sets. As literal-initialized static finals they are
     * inlined wherever they are used, which is why the static block can use them before their
     * declarations.
     */
    public static final String TIME_ID = "TIME_ID";
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String DEV_ID = "DEV_ID";
    public static final String ELEMENT_ID = "ELEMENT_ID";
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    public static final String ZONE = "ZONE";
    public static final String SAMPLE_TIME = "SAMPLE_TIME";
    public static final String SAMPLE_NUM = "SAMPLE_NUM";
    public static final String REC_ID = "REC_ID";
    public static final String NUM_PORTS = "NUM_PORTS";
    public static final String PORT_SEND_IO = "PORT_SEND_IO";
    public static final String PORT_RECV_IO = "PORT_RECV_IO";
    public static final String PORT_SEND_KB = "PORT_SEND_KB";
    public static final String PORT_RECV_KB = "PORT_RECV_KB";
    public static final String PORT_SEND_TIME = "PORT_SEND_TIME";
    public static final String PORT_RECV_TIME = "PORT_RECV_TIME";
    public static final String PORT_SEND_TIME_IO = "PORT_SEND_TIME_IO";
    public static final String PORT_RECV_TIME_IO = "PORT_RECV_TIME_IO";
    public static final String PORT_SEND_FRMS = "PORT_SEND_FRMS";
    public static final String PORT_RECV_FRMS = "PORT_RECV_FRMS";
    public static final String PORT_TOTAL_IO_2K = "PORT_TOTAL_IO_2K";
    public static final String PORT_TOTAL_IO_4K = "PORT_TOTAL_IO_4K";
    public static final String PORT_TOTAL_IO_8K = "PORT_TOTAL_IO_8K";
    public static final String PORT_TOTAL_IO_16K = "PORT_TOTAL_IO_16K";
    public static final String PORT_TOTAL_IO_32K = "PORT_TOTAL_IO_32K";
    public static final String PORT_TOTAL_IO_64K = "PORT_TOTAL_IO_64K";
    public static final String PORT_TOTAL_IO_128K = "PORT_TOTAL_IO_128K";
    public static final String PORT_TOTAL_IO_LRG = "PORT_TOTAL_IO_LRG";
    public static final String PORT_RMW_IO = "PORT_RMW_IO";
    public static final String PORT_LINK_ERRS = "PORT_LINK_ERRS";
    public static final String PORT_CRC_ERRS = "PORT_CRC_ERRS";
    public static final String PORT_EXCHG_ERRS = "PORT_EXCHG_ERRS";
    public static final String PORT_SEQ_ABT_ERRS = "PORT_SEQ_ABT_ERRS";

}
