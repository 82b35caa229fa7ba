package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Date;

/**
 * Table adapter for a single disk drive's history records; adjust must be called before any
 * getter.
 */
public class DiskHistAdjuster extends ReportDataAdjuster {

    /**
     * Names of the disk history data columns
     */
    static final String PRIMARY_DEFECTS = MessageLog
            .getMessageNoID("STG1200L");
    static final String GROWN_DEFECTS = MessageLog
            .getMessageNoID("STG1201L");
    static final String REC_WRITE_ERRS = MessageLog
            .getMessageNoID("STG1202L");
    static final String UNREC_WRITE_ERRS = MessageLog
            .getMessageNoID("STG1203L");
    static final String BYTES_WRITTEN = MessageLog
            .getMessageNoID("STG1204L");
    static final String REC_READ_ERRS = MessageLog
            .getMessageNoID("STG1205L");
    static final String UNREC_READ_ERRS = MessageLog
            .getMessageNoID("STG1206L");
    static final String BYTES_READ = MessageLog
            .getMessageNoID("STG1207L");
    static final String REC_VERIFY_ERRS = MessageLog
            .getMessageNoID("STG1208L");
    static final String UNREC_VERIFY_ERRS = MessageLog
            .getMessageNoID("STG1209L");
    static final String NON_MEDIUM_ERRS = MessageLog
            .getMessageNoID("STG1210L");
    static final String TIMESTAMP = MessageLog
            .getMessageNoID("STG1211L");
    static final String TEMP = MessageLog.getMessageNoID("STG1212L");
    static final String UNALLOCATED = MessageLog
            .getMessageNoID("STG4131L");
    static final String RECORD_TYPE = MessageLog
            .getMessageNoID("STG1214L");

    /**
     * Index values of the report data columns.
     * It is started with zero with one being added for each column created.
     */
    static final int TIMESTAMP_COL = 0;
    static final int RECORD_TYPE_COL = 1;
    static final int BYTES_WRITTEN_COL = 2;
    static final int BYTES_READ_COL = 3;
    static final int GROWN_DEFECTS_COL = 4;
    static final int REC_WRITE_ERRS_COL = 5;
    static final int UNREC_WRITE_ERRS_COL = 6;
    static final int REC_READ_ERRS_COL = 7;
    static final int UNREC_READ_ERRS_COL = 8;
    static final int REC_VERIFY_ERRS_COL = 9;
    static final int UNREC_VERIFY_ERRS_COL = 10;
    static final int NON_MEDIUM_ERRS_COL = 11;
    static final int UNALLOCATED_COL = 12;
    static final int PRIMARY_DEFECTS_COL = 13;
    static final int TEMP_COL = 14;

    /**
     * Names of each data column arranged in the order to be displayed.
     */
    public static final String[] colNames = new String[] 
                {
                    TIMESTAMP, RECORD_TYPE, BYTES_WRITTEN, BYTES_READ, GROWN_DEFECTS,
                    REC_WRITE_ERRS, UNREC_WRITE_ERRS, REC_READ_ERRS, UNREC_READ_ERRS,
                    REC_VERIFY_ERRS, UNREC_VERIFY_ERRS, NON_MEDIUM_ERRS,
                    UNALLOCATED, PRIMARY_DEFECTS, TEMP 
                };

    // holds an array with report data for a Disk Drive
    private DiskHistory[] histArray;

    /**
     * Data structure for holding a list with renderers for the different data
     * columns.
     */
    private int[] rendererArray;
    
    /**
     * Reusable per-row holders that cell lookups overwrite in place; a returned object is only
     * valid until the next request for a cell of that type in the same row.
     */
    private Date[] mDate;
    private MutableInteger[] mInt;
    private MutableLong[] mLong;
    
    private short osType;

    public DiskHistAdjuster(short osType) {
        super();
        this.osType = osType;
    } // end of Constructor

    /**
     * Store the data returned by the server.
     * 
     * @param reportData
     *            the report data returned by the server in the corresponding
     *            data type. The caller is responsible for passing the data in
     *            the correct type and to cast it to that type locally.
     */

    @Override
    public void adjust(Object[] reportData, boolean isGroup) {
        // cast report data to DiskHistory array
        histArray = (DiskHistory[]) reportData;
        int arrayLength = histArray.length;
        
        mDate = new Date[arrayLength];
        mInt = new MutableInteger[arrayLength];
        mLong = new MutableLong[arrayLength];
        
        for(int row=0; row<arrayLength; row++) {
            mDate[row] = new Date();
            mInt[row] = new MutableInteger();
            mLong[row] = new MutableLong();
            
            // Converts the free-space value in place by multiplying it by 512, so that 4 becomes
            // 2048. Calling adjust twice on the same array multiplies it again.
            histArray[row].dkhFreeSpace *= 512L;
        }
        
        // Columns not listed here, such as the record type, keep renderer 0.
        rendererArray = new int[colNames.length];
        rendererArray[TIMESTAMP_COL] = 1;
        rendererArray[BYTES_WRITTEN_COL] = 7;
        rendererArray[BYTES_READ_COL] = 7;
        rendererArray[GROWN_DEFECTS_COL] = 5;
        rendererArray[REC_WRITE_ERRS_COL] = 5;
        rendererArray[UNREC_WRITE_ERRS_COL] = 5;
        rendererArray[REC_READ_ERRS_COL] = 5;
        rendererArray[UNREC_READ_ERRS_COL] = 5;
        rendererArray[REC_VERIFY_ERRS_COL] = 5;
        rendererArray[UNREC_VERIFY_ERRS_COL] = 5;
        rendererArray[NON_MEDIUM_ERRS_COL] = 5;
        rendererArray[UNALLOCATED_COL] = 7;
        rendererArray[PRIMARY_DEFECTS_COL] = 5;
        rendererArray[TEMP_COL] = 5;
    } // end of adjust()

    /**
     * Get the labels to use in the table.
     * 
     * @return String[] the table labels.
     */

    @Override
    public String[] getLabels() {
        return colNames;
    }

    /**
     * Get the number of rows in the report data that will be displayed to the
     * user.
     * 
     * @return int the number of rows in the report.
     */

    @Override
    public int getNumberRows() {
        return histArray.length;
    }

    /**
     * Get the number of columns in the report data that will be displayed to the
     * user.
     * 
     * @return int the number of columns in the report.
     */

    @Override
    public int getNumberColumns() {
        return colNames.length;
    }

    /**
     * Get the renderer type for the columns in the report data.
     * 
     * @return int[] the renderer type for each column in the report.
     */

    @Override
    public int[] getRenderers() {
        return rendererArray;
    }

    /**
     * Get the value for a given cell in the report data.
     * 
     * @param row the row index in which the specified cell is located
     * @param col the column index in which the specified cell is located
     * @return Object the object stored in the specified table cell
     */

    @Override
    public Object getCellData(int row, int col) {
        switch (col) {
            case TIMESTAMP_COL:
                mDate[row].setTime(histArray[row].dkhTimestamp);
                return mDate[row];
            case RECORD_TYPE_COL:
                // dkhType indexes TYPES directly; a value outside 0-3 throws
                // ArrayIndexOutOfBoundsException.
                return DiskHistory.TYPES[histArray[row].dkhType];
            case BYTES_WRITTEN_COL:
                mLong[row].value = histArray[row].dkhBytesWritten;
                return mLong[row];
            case BYTES_READ_COL:
                mLong[row].value = histArray[row].dkhBytesRead;
                return mLong[row];
            case GROWN_DEFECTS_COL:
                mInt[row].value = histArray[row].dkhGrownDefects;
                return mInt[row];
            case REC_WRITE_ERRS_COL:
                mInt[row].value = histArray[row].dkhRecoveredWriteErrors;
                return mInt[row];
            case UNREC_WRITE_ERRS_COL:
                mInt[row].value = histArray[row].dkhUnrecoveredWriteErrors;
                return mInt[row];
            case REC_READ_ERRS_COL:
                mInt[row].value = histArray[row].dkhRecoveredReadErrors;
                return mInt[row];
            case UNREC_READ_ERRS_COL:
                mInt[row].value = histArray[row].dkhUnrecoveredReadErrors;
                return mInt[row];
            case REC_VERIFY_ERRS_COL:
                mInt[row].value = histArray[row].dkhRecoveredVerifyErrors;
                return mInt[row];
            case UNREC_VERIFY_ERRS_COL:
                mInt[row].value = histArray[row].dkhUnrecoveredVerifyErrors;
                return mInt[row];
            case NON_MEDIUM_ERRS_COL:
                mInt[row].value = histArray[row].dkhNonMediumErrors;
                return mInt[row];
            case UNALLOCATED_COL:
                // Holds the value after the multiplication by 512 done in adjust.
                mLong[row].value = histArray[row].dkhFreeSpace;
                return mLong[row];
            case PRIMARY_DEFECTS_COL:
                mInt[row].value = histArray[row].dkhPrimaryDefects;
                return mInt[row];
            case TEMP_COL:
                mInt[row].value = histArray[row].dkhTemperature;
                return mInt[row];
            // Unknown column indexes yield null rather than an exception.
            default:
                return null;
        } // end of switch (col)
    } // end of getCellData()

    @Override
    public Object getArray() {
        return histArray;
    }
} // end of class DiskHistAdjuster
