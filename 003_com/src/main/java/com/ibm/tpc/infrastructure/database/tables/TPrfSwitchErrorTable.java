/*
 * Holds one row of the T_PRF_SWITCH_ERROR table as plain fields, plus a static map of column
 * metadata shared by every instance and subclass. A static initializer fills that map once, when
 * the class is initialized, with one ColumnInfo per column, keyed by the same string constants
 * that name the columns. Row data lives in twenty-eight int and long fields, each read and written
 * through a matching getter and setter with no checks. clear() resets every field to its type's
 * minimum value, and toString() prints every field in column order. Static methods expose the
 * table name and the column metadata.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Declared abstract, so it cannot be created directly and a concrete subclass must be instantiated
 * to hold a row.
 */
public abstract class TPrfSwitchErrorTable extends DBTable 
{
    /**
     * Copied into every ColumnInfo built in the static block and returned by getTablename();
     * protected so subclasses can read it directly.
     */
    protected static final String TABLE_NM = "T_PRF_SWITCH_ERROR";
    /**
     * Raw Hashtable mapping a column-name String to its ColumnInfo. Being static, one map serves
     * all instances. It is filled only in the static block and handed out only as a clone from
     * getColumns(), so outside callers cannot add or remove its keys, though they can reach the
     * ColumnInfo objects it holds.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * The first three fields are int, matching the Types.INTEGER recorded for their columns; the
     * rest are long, matching Types.BIGINT. Changing a field's Java type should go together with
     * changing its column's data type in the static block and its getter and setter signatures.
     */
    protected int m_TimeId;
    protected int m_ElementId;
    protected int m_IntervalLen;
    protected long m_LipCount;
    protected long m_NosCount;
    protected long m_ErrorFrames;
    protected long m_DumpedFrames;
    protected long m_LinkFailures;
    protected long m_LossOfSyncCount;
    protected long m_LossOfSignalCount;
    protected long m_CrcErrors;
    protected long m_PrimitiveSeqPrtErrCnt;
    protected long m_InvalidTransmissionWords;
    protected long m_FramesTooShort;
    protected long m_FramesTooLong;
    protected long m_AddressErrors;
    protected long m_BufferCreditNotPrvd;
    protected long m_BufferCreditNotRcvd;
    protected long m_DelimiterErrors;
    protected long m_EncodingDisparityErrors;
    protected long m_LinkResetsTransmitted;
    protected long m_LinkResetsReceived;
    protected long m_ClassFramesDiscarded;
    protected long m_InvalidOrderedSets;
    protected long m_FbsyFrames;
    protected long m_PbsyFrames;
    protected long m_FrjtFrames;
    protected long m_PrjtFrames;
    
    /**
     * Each constant has three uses: the SQL column name, the key into m_colList, and the label
     * printed by toString(). Renaming one changes all three at once.
     */
    public static final String TIME_ID = "TIME_ID";
    public static final String ELEMENT_ID = "ELEMENT_ID";
    public static final String INTERVAL_LEN = "INTERVAL_LEN";
    public static final String LIP_COUNT = "LIP_COUNT";
    public static final String NOS_COUNT = "NOS_COUNT";
    public static final String ERROR_FRAMES = "ERROR_FRAMES";
    public static final String DUMPED_FRAMES = "DUMPED_FRAMES";
    public static final String LINK_FAILURES = "LINK_FAILURES";
    public static final String LOSS_OF_SYNC_COUNT = "LOSS_OF_SYNC_COUNT";
    public static final String LOSS_OF_SIGNAL_COUNT = "LOSS_OF_SIGNAL_COUNT";
    public static final String CRC_ERRORS = "CRC_ERRORS";
    public static final String PRIMITIVE_SEQ_PRT_ERR_CNT = "PRIMITIVE_SEQ_PRT_ERR_CNT";
    public static final String INVALID_TRANSMISSION_WORDS = "INVALID_TRANSMISSION_WORDS";
    public static final String FRAMES_TOO_SHORT = "FRAMES_TOO_SHORT";
    public static final String FRAMES_TOO_LONG = "FRAMES_TOO_LONG";
    public static final String ADDRESS_ERRORS = "ADDRESS_ERRORS";
    public static final String BUFFER_CREDIT_NOT_PRVD = "BUFFER_CREDIT_NOT_PRVD";
    public static final String BUFFER_CREDIT_NOT_RCVD = "BUFFER_CREDIT_NOT_RCVD";
    public static final String DELIMITER_ERRORS = "DELIMITER_ERRORS";
    public static final String ENCODING_DISPARITY_ERRORS = "ENCODING_DISPARITY_ERRORS";
    public static final String LINK_RESETS_TRANSMITTED = "LINK_RESETS_TRANSMITTED";
    public static final String LINK_RESETS_RECEIVED = "LINK_RESETS_RECEIVED";
    public static final String CLASS_FRAMES_DISCARDED = "CLASS_FRAMES_DISCARDED";
    public static final String INVALID_ORDERED_SETS = "INVALID_ORDERED_SETS";
    public static final String FBSY_FRAMES = "FBSY_FRAMES";
    public static final String PBSY_FRAMES = "PBSY_FRAMES";
    public static final String FRJT_FRAMES = "FRJT_FRAMES";
    public static final String PRJT_FRAMES = "PRJT_FRAMES";
    
    
    /**
     * Runs once when the class is initialized, before any static method can run, so getColumnInfo
     * and getColumns always see the full map of 28 entries. Each block follows the same steps:
     * create a ColumnInfo, set the table name, set the column name, set the JDBC type, then put it
     * under the column name.
     */
    static
    {
        // The reference is reused, but a fresh ColumnInfo is assigned before each put, so each map
        // entry holds its own object. Without the new on every block, all keys would share one
        // object and end up with the last column's name and type.
        ColumnInfo colInfo;
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TIME_ID);
        // java.sql.Types.INTEGER describes a 32-bit value, which matches the int fields for the
        // first three columns.
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TIME_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ELEMENT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ELEMENT_ID, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INTERVAL_LEN);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(INTERVAL_LEN, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LIP_COUNT);
        // From here on every column is java.sql.Types.BIGINT, a 64-bit value matching the long
        // fields.
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LIP_COUNT, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(NOS_COUNT);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(NOS_COUNT, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ERROR_FRAMES);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(ERROR_FRAMES, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DUMPED_FRAMES);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(DUMPED_FRAMES, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LINK_FAILURES);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LINK_FAILURES, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOSS_OF_SYNC_COUNT);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LOSS_OF_SYNC_COUNT, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LOSS_OF_SIGNAL_COUNT);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LOSS_OF_SIGNAL_COUNT, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CRC_ERRORS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(CRC_ERRORS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRIMITIVE_SEQ_PRT_ERR_CNT);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PRIMITIVE_SEQ_PRT_ERR_CNT, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INVALID_TRANSMISSION_WORDS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(INVALID_TRANSMISSION_WORDS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRAMES_TOO_SHORT);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(FRAMES_TOO_SHORT, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRAMES_TOO_LONG);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(FRAMES_TOO_LONG, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ADDRESS_ERRORS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(ADDRESS_ERRORS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BUFFER_CREDIT_NOT_PRVD);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(BUFFER_CREDIT_NOT_PRVD, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(BUFFER_CREDIT_NOT_RCVD);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(BUFFER_CREDIT_NOT_RCVD, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DELIMITER_ERRORS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(DELIMITER_ERRORS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ENCODING_DISPARITY_ERRORS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(ENCODING_DISPARITY_ERRORS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LINK_RESETS_TRANSMITTED);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LINK_RESETS_TRANSMITTED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(LINK_RESETS_RECEIVED);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(LINK_RESETS_RECEIVED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(CLASS_FRAMES_DISCARDED);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(CLASS_FRAMES_DISCARDED, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(INVALID_ORDERED_SETS);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(INVALID_ORDERED_SETS, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FBSY_FRAMES);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(FBSY_FRAMES, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PBSY_FRAMES);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(PBSY_FRAMES, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FRJT_FRAMES);
        colInfo.setDataType(Types.BIGINT);
        m_colList.put(FRJT_FRAMES, colInfo);
        
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PRJT_FRAMES);
        colInfo.setDataType(Types.BIGINT);
        // This is the last of 28 puts. Because the keys are distinct constants, no put replaces an
        // earlier entry. A new column needs its own block here, as well as a field, a constant, a
        // getter and setter, a toString entry and a clear() line.
        m_colList.put(PRJT_FRAMES, colInfo);
    }

    /**
     * Getters return the field as it is, without checking for the minimum value that clear()
     * stores. Callers that need to tell a cleared field from a real value must compare against
     * Integer.MIN_VALUE or Long.MIN_VALUE themselves.
     */
    public int getTimeId()
    {
        return m_TimeId;
    }
    
    public int getElementId()
    {
        return m_ElementId;
    }
    
    public int getIntervalLen()
    {
        return m_IntervalLen;
    }
    
    public long getLipCount()
    {
        return m_LipCount;
    }
    
    public long getNosCount()
    {
        return m_NosCount;
    }
    
    public long getErrorFrames()
    {
        return m_ErrorFrames;
    }
    
    public long getDumpedFrames()
    {
        return m_DumpedFrames;
    }
    
    public long getLinkFailures()
    {
        return m_LinkFailures;
    }
    
    public long getLossOfSyncCount()
    {
        return m_LossOfSyncCount;
    }
    
    public long getLossOfSignalCount()
    {
        return m_LossOfSignalCount;
    }
    
    public long getCrcErrors()
    {
        return m_CrcErrors;
    }
    
    public long getPrimitiveSeqPrtErrCnt()
    {
        return m_PrimitiveSeqPrtErrCnt;
    }
    
    public long getInvalidTransmissionWords()
    {
        return m_InvalidTransmissionWords;
    }
    
    public long getFramesTooShort()
    {
        return m_FramesTooShort;
    }
    
    public long getFramesTooLong()
    {
        return m_FramesTooLong;
    }
    
    public long getAddressErrors()
    {
        return m_AddressErrors;
    }
    
    public long getBufferCreditNotPrvd()
    {
        return m_BufferCreditNotPrvd;
    }
    
    public long getBufferCreditNotRcvd()
    {
        return m_BufferCreditNotRcvd;
    }
    
    public long getDelimiterErrors()
    {
        return m_DelimiterErrors;
    }
    
    public long getEncodingDisparityErrors()
    {
        return m_EncodingDisparityErrors;
    }
    
    public long getLinkResetsTransmitted()
    {
        return m_LinkResetsTransmitted;
    }
    
    public long getLinkResetsReceived()
    {
        return m_LinkResetsReceived;
    }
    
    public long getClassFramesDiscarded()
    {
        return m_ClassFramesDiscarded;
    }
    
    public long getInvalidOrderedSets()
    {
        return m_InvalidOrderedSets;
    }
    
    public long getFbsyFrames()
    {
        return m_FbsyFrames;
    }
    
    public long getPbsyFrames()
    {
        return m_PbsyFrames;
    }
    
    public long getFrjtFrames()
    {
        return m_FrjtFrames;
    }
    
    public long getPrjtFrames()
    {
        return m_PrjtFrames;
    }
    
    /**
     * Setters store the argument unchanged, with no range check. Negative values and the type's
     * minimum are accepted, so a set call can make a field indistinguishable from a cleared one.
     */
    public void setTimeId(int TimeId)
    {
        m_TimeId=TimeId;
    }

    public void setElementId(int ElementId)
    {
        m_ElementId=ElementId;
    }

    public void setIntervalLen(int IntervalLen)
    {
        m_IntervalLen=IntervalLen;
    }

    public void setLipCount(long LipCount)
    {
        m_LipCount=LipCount;
    }

    public void setNosCount(long NosCount)
    {
        m_NosCount=NosCount;
    }

    public void setErrorFrames(long ErrorFrames)
    {
        m_ErrorFrames=ErrorFrames;
    }

    public void setDumpedFrames(long DumpedFrames)
    {
        m_DumpedFrames=DumpedFrames;
    }

    public void setLinkFailures(long LinkFailures)
    {
        m_LinkFailures=LinkFailures;
    }

    public void setLossOfSyncCount(long LossOfSyncCount)
    {
        m_LossOfSyncCount=LossOfSyncCount;
    }

    public void setLossOfSignalCount(long LossOfSignalCount)
    {
        m_LossOfSignalCount=LossOfSignalCount;
    }

    public void setCrcErrors(long CrcErrors)
    {
        m_CrcErrors=CrcErrors;
    }

    public void setPrimitiveSeqPrtErrCnt(long PrimitiveSeqPrtErrCnt)
    {
        m_PrimitiveSeqPrtErrCnt=PrimitiveSeqPrtErrCnt;
    }

    public void setInvalidTransmissionWords(long InvalidTransmissionWords)
    {
        m_InvalidTransmissionWords=InvalidTransmissionWords;
    }

    public void setFramesTooShort(long FramesTooShort)
    {
        m_FramesTooShort=FramesTooShort;
    }

    public void setFramesTooLong(long FramesTooLong)
    {
        m_FramesTooLong=FramesTooLong;
    }

    public void setAddressErrors(long AddressErrors)
    {
        m_AddressErrors=AddressErrors;
    }

    public void setBufferCreditNotPrvd(long BufferCreditNotPrvd)
    {
        m_BufferCreditNotPrvd=BufferCreditNotPrvd;
    }

    public void setBufferCreditNotRcvd(long BufferCreditNotRcvd)
    {
        m_BufferCreditNotRcvd=BufferCreditNotRcvd;
    }

    public void setDelimiterErrors(long DelimiterErrors)
    {
        m_DelimiterErrors=DelimiterErrors;
    }

    public void setEncodingDisparityErrors(long EncodingDisparityErrors)
    {
        m_EncodingDisparityErrors=EncodingDisparityErrors;
    }

    public void setLinkResetsTransmitted(long LinkResetsTransmitted)
    {
        m_LinkResetsTransmitted=LinkResetsTransmitted;
    }

    public void setLinkResetsReceived(long LinkResetsReceived)
    {
        m_LinkResetsReceived=LinkResetsReceived;
    }

    public void setClassFramesDiscarded(long ClassFramesDiscarded)
    {
        m_ClassFramesDiscarded=ClassFramesDiscarded;
    }

    public void setInvalidOrderedSets(long InvalidOrderedSets)
    {
        m_InvalidOrderedSets=InvalidOrderedSets;
    }

    public void setFbsyFrames(long FbsyFrames)
    {
        m_FbsyFrames=FbsyFrames;
    }

    public void setPbsyFrames(long PbsyFrames)
    {
        m_PbsyFrames=PbsyFrames;
    }

    public void setFrjtFrames(long FrjtFrames)
    {
        m_FrjtFrames=FrjtFrames;
    }

    public void setPrjtFrames(long PrjtFrames)
    {
        m_PrjtFrames=PrjtFrames;
    }

    /**
     * Builds one line per field, in the same order as the column constants, each formatted as
     * name, colon, two tabs, value and newline. For example, with m_TimeId set to 5 the first line
     * is "TIME_ID:\t\t5\n". After clear() the same line reads "TIME_ID:\t\t-2147483648\n", and a
     * cleared long field prints -9223372036854775808.
     */
    public String toString()
    {
        // The buffer is local to this call, so each call builds its own text and no state is kept
        // between calls.
        StringBuffer output = new StringBuffer();
        
        // The label is concatenated first, and the value is added in its own append call. This
        // means ints and longs are formatted by StringBuffer's append(int) and append(long) as
        // plain decimal numbers.
        output.append(TIME_ID + ":\t\t");
        output.append(getTimeId());
        output.append("\n");
        
        output.append(ELEMENT_ID + ":\t\t");
        output.append(getElementId());
        output.append("\n");
        
        output.append(INTERVAL_LEN + ":\t\t");
        output.append(getIntervalLen());
        output.append("\n");
        
        output.append(LIP_COUNT + ":\t\t");
        output.append(getLipCount());
        output.append("\n");
        
        output.append(NOS_COUNT + ":\t\t");
        output.append(getNosCount());
        output.append("\n");
        
        output.append(ERROR_FRAMES + ":\t\t");
        output.append(getErrorFrames());
        output.append("\n");
        
        output.append(DUMPED_FRAMES + ":\t\t");
        output.append(getDumpedFrames());
        output.append("\n");
        
        output.append(LINK_FAILURES + ":\t\t");
        output.append(getLinkFailures());
        output.append("\n");
        
        output.append(LOSS_OF_SYNC_COUNT + ":\t\t");
        output.append(getLossOfSyncCount());
        output.append("\n");
        
        output.append(LOSS_OF_SIGNAL_COUNT + ":\t\t");
        output.append(getLossOfSignalCount());
        output.append("\n");
        
        output.append(CRC_ERRORS + ":\t\t");
        output.append(getCrcErrors());
        output.append("\n");
        
        output.append(PRIMITIVE_SEQ_PRT_ERR_CNT + ":\t\t");
        output.append(getPrimitiveSeqPrtErrCnt());
        output.append("\n");
        
        output.append(INVALID_TRANSMISSION_WORDS + ":\t\t");
        output.append(getInvalidTransmissionWords());
        output.append("\n");
        
        output.append(FRAMES_TOO_SHORT + ":\t\t");
        output.append(getFramesTooShort());
        output.append("\n");
        
        output.append(FRAMES_TOO_LONG + ":\t\t");
        output.append(getFramesTooLong());
        output.append("\n");
        
        output.append(ADDRESS_ERRORS + ":\t\t");
        output.append(getAddressErrors());
        output.append("\n");
        
        output.append(BUFFER_CREDIT_NOT_PRVD + ":\t\t");
        output.append(getBufferCreditNotPrvd());
        output.append("\n");
        
        output.append(BUFFER_CREDIT_NOT_RCVD + ":\t\t");
        output.append(getBufferCreditNotRcvd());
        output.append("\n");
        
        output.append(DELIMITER_ERRORS + ":\t\t");
        output.append(getDelimiterErrors());
        output.append("\n");
        
        output.append(ENCODING_DISPARITY_ERRORS + ":\t\t");
        output.append(getEncodingDisparityErrors());
        output.append("\n");
        
        output.append(LINK_RESETS_TRANSMITTED + ":\t\t");
        output.append(getLinkResetsTransmitted());
        output.append("\n");
        
        output.append(LINK_RESETS_RECEIVED + ":\t\t");
        output.append(getLinkResetsReceived());
        output.append("\n");
        
        output.append(CLASS_FRAMES_DISCARDED + ":\t\t");
        output.append(getClassFramesDiscarded());
        output.append("\n");
        
        output.append(INVALID_ORDERED_SETS + ":\t\t");
        output.append(getInvalidOrderedSets());
        output.append("\n");
        
        output.append(FBSY_FRAMES + ":\t\t");
        output.append(getFbsyFrames());
        output.append("\n");
        
        output.append(PBSY_FRAMES + ":\t\t");
        output.append(getPbsyFrames());
        output.append("\n");
        
        output.append(FRJT_FRAMES + ":\t\t");
        output.append(getFrjtFrames());
        output.append("\n");
        
        output.append(PRJT_FRAMES + ":\t\t");
        output.append(getPrjtFrames());
        output.append("\n");
        
        // The returned text always ends with a newline, because the last field is followed by "\n"
        // like every other field.
        return output.toString();
    }

    /**
     * Overwrites every field with Integer.MIN_VALUE or Long.MIN_VALUE instead of zero, so a
     * cleared field can be told apart from a stored count of zero. Nothing in this class reads or
     * checks for those values; it only writes them.
     */
    public void clear()
    {
        // The int fields get Integer.MIN_VALUE (-2147483648).
        m_TimeId = Integer.MIN_VALUE;
        m_ElementId = Integer.MIN_VALUE;
        m_IntervalLen = Integer.MIN_VALUE;
        // The long fields get Long.MIN_VALUE (-9223372036854775808). Arithmetic on a cleared count
        // without checking it first gives misleading results: adding 10 yields
        // -9223372036854775798, and subtracting 1 wraps around to Long.MAX_VALUE.
        m_LipCount = Long.MIN_VALUE;
        m_NosCount = Long.MIN_VALUE;
        m_ErrorFrames = Long.MIN_VALUE;
        m_DumpedFrames = Long.MIN_VALUE;
        m_LinkFailures = Long.MIN_VALUE;
        m_LossOfSyncCount = Long.MIN_VALUE;
        m_LossOfSignalCount = Long.MIN_VALUE;
        m_CrcErrors = Long.MIN_VALUE;
        m_PrimitiveSeqPrtErrCnt = Long.MIN_VALUE;
        m_InvalidTransmissionWords = Long.MIN_VALUE;
        m_FramesTooShort = Long.MIN_VALUE;
        m_FramesTooLong = Long.MIN_VALUE;
        m_AddressErrors = Long.MIN_VALUE;
        m_BufferCreditNotPrvd = Long.MIN_VALUE;
        m_BufferCreditNotRcvd = Long.MIN_VALUE;
        m_DelimiterErrors = Long.MIN_VALUE;
        m_EncodingDisparityErrors = Long.MIN_VALUE;
        m_LinkResetsTransmitted = Long.MIN_VALUE;
        m_LinkResetsReceived = Long.MIN_VALUE;
        m_ClassFramesDiscarded = Long.MIN_VALUE;
        m_InvalidOrderedSets = Long.MIN_VALUE;
        m_FbsyFrames = Long.MIN_VALUE;
        m_PbsyFrames = Long.MIN_VALUE;
        m_FrjtFrames = Long.MIN_VALUE;
        m_PrjtFrames = Long.MIN_VALUE;
    }
    
    /**
     * Static, so callers can get the table name without an instance. It returns the same constant
     * that is stored in every ColumnInfo in the map.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * Looks up the metadata for one column by its exact name; for example,
     * getColumnInfo(CRC_ERRORS) returns the entry typed BIGINT. Hashtable.get returns null for any
     * name that is not one of the 28 constants, including a name in different letter case, and
     * throws NullPointerException for a null name.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // The cast is needed because the map is a raw Hashtable whose get returns Object. Every
        // value put in the static block is a ColumnInfo, so the cast cannot fail.
        return ((ColumnInfo) m_colList.get(colName));
    }

    /**
     * Returns a copy of the map, so callers can add, remove or replace entries without changing
     * the shared one. Hashtable.clone is shallow, though: the copy holds the same ColumnInfo
     * objects, so changing one through the copy changes what getColumnInfo returns for every
     * caller.
     */
    public static Hashtable getColumns()
    {
        // The cast is needed because clone() on a raw Hashtable is declared to return Object. The
        // copy has the same 28 keys as the shared map, since nothing after the static block
        // changes that map.
        return ((Hashtable) m_colList.clone());
    }
}
