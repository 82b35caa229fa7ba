/*
 * Turns an array of RespHSMScoring rows into an 18-column table for a custom report. The
 * constructor fixes the column labels, one renderer code per column, and two frozen columns.
 * adjust, or adjustInit followed by adjustData, stores the rows. Outside batch mode it also
 * replaces each row's computer name with the one GuiMain holds for its computer ID. getCellData
 * then derives each cell on demand, scaling space values by BLOCK_BYTES and computing
 * per-candidate averages. The row array must be set by adjustInit, adjust or replaceArray before
 * getNumberRows, getArray or getCellData is used, or those calls dereference null.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespHSMScoring;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.MutableLongExt;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Date;

public class HSMScoringAdjuster
    extends CustomReportDataAdjuster
    implements HSMScoringDefaults
{
    /**
     * Labels are fetched from the message catalog once per instance, when the instance is created.
     */
    private final String COMPUTER = MessageLog.getMessageNoID("STG1102L");
    private final String FILESYSTEM = MessageLog.getMessageNoID("STG5003L");
    private final String SCORE = MessageLog.getMessageNoID("STG7835L");
    private final String AVERAGE_SCORE = MessageLog.getMessageNoID("STG7836L");
    private final String FILE_COUNTER = MessageLog.getMessageNoID("STG2054L");
    private final String CANDIDATES_COUNTER = MessageLog.getMessageNoID("STG7837L");
    private final String CAPACITY = MessageLog.getMessageNoID("STG4054L");
    private final String USED_SPACE = MessageLog.getMessageNoID("STG1237L");
    private final String SPACE_SAVINGS = MessageLog.getMessageNoID("STG7838L");
    private final String AVERAGE_AGE = MessageLog.getMessageNoID("STG7839L");
    private final String AVERAGE_SIZE = MessageLog.getMessageNoID("STG7840L");
    private final String MIGRATED_FILES = MessageLog.getMessageNoID("STG7841L");
    private final String MIGRATED_DATA = MessageLog.getMessageNoID("STG7842L");
    private final String PREMIGRATED_FILES = MessageLog.getMessageNoID("STG7864L");
    private final String PREMIGRATED_DATA = MessageLog.getMessageNoID("STG7865L");
    private final String HSM_STATE = MessageLog.getMessageNoID("STG7867L");
    private final String HSM_VERSION = MessageLog.getMessageNoID("STG7866L");
    private final String SCAN_TIME = MessageLog.getMessageNoID("STG4060L");

    /**
     * A label's position in this array is its column index, so the order must match the *_COL
     * constants that getCellData branches on.
     */
    private final String [] NAMES_ARRAY = {COMPUTER,
                                           FILESYSTEM,
                                           SCORE,
                                           AVERAGE_SCORE,
                                           FILE_COUNTER,
                                           CANDIDATES_COUNTER,
                                           CAPACITY,
                                           USED_SPACE,
                                           SPACE_SAVINGS,
                                           AVERAGE_AGE,
                                           AVERAGE_SIZE,
                                           MIGRATED_FILES,
                                           MIGRATED_DATA,
                                           PREMIGRATED_FILES,
                                           PREMIGRATED_DATA,
                                           HSM_STATE,
                                           HSM_VERSION,
                                           SCAN_TIME};

    /**
     * Starts as NAMES_ARRAY and is then replaced by the result of getCustomizedColNames.
     * getNumberColumns and getColumnNames both read this field.
     */
    private String [] cColumnNames;
    private final int COMPUTER_COL = 0;
    private final int FILESYSTEM_COL = 1;
    private final int SCORE_COL = 2;
    private final int AVERAGE_SCORE_COL = 3;
    private final int FILE_COUNTER_COL = 4;
    private final int CANDIDATES_COUNTER_COL = 5;
    private final int CAPACITY_COL = 6;
    private final int USED_SPACE_COL = 7;
    private final int SPACE_SAVINGS_COL = 8;
    private final int AVERAGE_AGE_COL = 9;
    private final int AVERAGE_SIZE_COL = 10;
    private final int MIGRATED_FILES_COL = 11;
    private final int MIGRATED_DATA_COL = 12;
    private final int PREMIGRATED_FILES_COL = 13;
    private final int PREMIGRATED_DATA_COL = 14;
    private final int HSM_STATE_COL = 15;
    private final int HSM_VERSION_COL = 16;
    private final int SCAN_TIME_COL = 17;

    /**
     * Holds one renderer code per column, indexed like the column names. Columns that the
     * constructor never sets keep 0: computer, filesystem, HSM state and HSM version.
     */
    private int[] cRendererArray;

    private GuiReportReq cGuiReportReq;

    private RespHSMScoring [] cHSMScoringArray;
    /**
     * Used only as the loop variable inside adjustData.
     */
    private RespHSMScoring cHSMScoringNode;

    /**
     * Set by adjustInit. When true, adjustData leaves computer names as delivered.
     */
    private boolean cBatch;

    private int cFrozenRows;

    public HSMScoringAdjuster ( GuiReportReq pGuiReportReq )
    {
        super ( pGuiReportReq );
        cGuiReportReq = pGuiReportReq;
        // frozenColumns is 2, which covers column indices 0 and 1, the computer and filesystem
        // columns.
        frozenColumns = 2;
        cFrozenRows = 0;

        cColumnNames = NAMES_ARRAY;
        // The array is sized from the label array, so every column gets an entry with a default of
        // 0.
        cRendererArray = new int [ cColumnNames.length ];

        // Columns holding the same kind of value share a code. The score and file-count columns
        // get 5. The capacity, space and data columns get 7. Average score gets 2, average age
        // gets 3 and scan time gets 1.
        if (SCORE_COL >= 0)
            {cRendererArray [SCORE_COL] = 5;}

        if (AVERAGE_SCORE_COL >= 0)
            {cRendererArray [AVERAGE_SCORE_COL] = 2;}

        if (FILE_COUNTER_COL >= 0)
            {cRendererArray [FILE_COUNTER_COL] = 5;}

        if (CANDIDATES_COUNTER_COL >= 0)
            {cRendererArray [CANDIDATES_COUNTER_COL] = 5;}

        if (CAPACITY_COL >= 0)
            {cRendererArray [CAPACITY_COL] = 7;}

        if (USED_SPACE_COL >= 0)
            {cRendererArray [USED_SPACE_COL] = 7;}

        if (SPACE_SAVINGS_COL >= 0)
            {cRendererArray [SPACE_SAVINGS_COL] = 7;}

        if (AVERAGE_AGE_COL >= 0)
            {cRendererArray [AVERAGE_AGE_COL] = 3;}

        if (AVERAGE_SIZE_COL >= 0)
            {cRendererArray [AVERAGE_SIZE_COL] = 7;}

        if (MIGRATED_FILES_COL >= 0)
            {cRendererArray [MIGRATED_FILES_COL] = 5;}

        if (MIGRATED_DATA_COL >= 0)
            {cRendererArray [MIGRATED_DATA_COL] = 7;}

        if (PREMIGRATED_FILES_COL >= 0)
            {cRendererArray [PREMIGRATED_FILES_COL] = 5;}

        if (PREMIGRATED_DATA_COL >= 0)
            {cRendererArray [PREMIGRATED_DATA_COL] = 7;}

        if (SCAN_TIME_COL >= 0)
            {cRendererArray [SCAN_TIME_COL] = 1;}

        // cRendererArray was already sized from NAMES_ARRAY, so its length is fixed before the
        // names are customised.
        cColumnNames = getCustomizedColNames (cColumnNames);

    }   // end constructor


    /**
     * Runs the two phases in order: store the rows, then resolve computer names.
     */
    public void adjust ( Object [] pDataArray, boolean pBatch )
    {
        adjustInit ( pDataArray, pBatch );
        adjustData ();
        return;
    }


    public void adjustInit ( Object [] pHSMScoringData, boolean pBatch )
    {
        // The cast throws ClassCastException unless the argument is really a RespHSMScoring[]. The
        // array reference is kept as given.
        cHSMScoringArray = (RespHSMScoring [])pHSMScoringData;
        cBatch = pBatch;
        return;
    }


    public void adjustData ()
    {
        // Only interactive mode looks up each row's computer by ID. It writes the gcTSName of that
        // computer into the row, so the COMPUTER column shows that name.
        if ( ! cBatch )
        {
            for ( int i = 0; i < cHSMScoringArray.length; i ++)
            {
                cHSMScoringNode = cHSMScoringArray [ i ];
                cHSMScoringNode.setComputerName(GuiMain.getComputer(cHSMScoringNode.getComputerID ()).gcTSName);
            }
        }
        return;
    }


    /**
     * Swaps in a new row array without touching cBatch or resolving computer names, so rows are
     * shown exactly as supplied.
     */
    public void replaceArray ( Object pHSMScoringData )
    {
        cHSMScoringArray = (RespHSMScoring [])pHSMScoringData;
        return;
    }


    public int getNumberRows ()
    {
        return cHSMScoringArray.length;
    }


    public Object getArray ()
    {
        return cHSMScoringArray;
    }


    public int getNumberColumns ()
    {
        return cColumnNames.length;
    }


    public String [] getColumnNames () { return cColumnNames; }


    public int [] getRenderers ()
    {
        return cRendererArray;
    }


    /**
     * Returns null for a column index outside 0 to 17. Rows are indexed directly, so a bad row
     * number throws ArrayIndexOutOfBoundsException.
     */
    public Object getCellData ( int pRowNum, int pColNum )
    {
        Object mData = null;

        if ( pColNum == COMPUTER_COL )
        {
            mData = cHSMScoringArray [ pRowNum ].getComputerName ();
        }
        else if ( pColNum == FILESYSTEM_COL )
        {
            mData = cHSMScoringArray [ pRowNum ].getFileSystemName ();
        }
        else if ( pColNum == SCORE_COL )
        {
            // Adds 0.5 before truncating, which rounds a non-negative score half up. For example,
            // 7.5 becomes 8 and 7.49 becomes 7.
            mData = new Long((long)(cHSMScoringArray[pRowNum].getScore() + 0.5));
        }
        else if ( pColNum == AVERAGE_SCORE_COL )
        {
            // The average score is rounded to two decimals. For example, score 25 over 3
            // candidates gives 100*25/3 = 833.33, plus 0.5 truncates to 833, which becomes 8.33.
            // -1.0 is returned when there are no candidates, which avoids dividing by zero.
            if(cHSMScoringArray [pRowNum].getCandidatesCounter() > 0)
            {
                mData = new Double(((long)(100.0 * cHSMScoringArray [pRowNum].getScore() /
                    cHSMScoringArray [pRowNum].getCandidatesCounter() + 0.5)) / 100.0);
            }
            else
            {
                mData = new Double(-1.0);
            }
        }
        else if ( pColNum == FILE_COUNTER_COL )
        {
            mData = new Integer(cHSMScoringArray[pRowNum].getFileCount());
        }
        else if ( pColNum == CANDIDATES_COUNTER_COL )
        {
            mData = new Integer(cHSMScoringArray[pRowNum].getCandidatesCounter());
        }
        else if ( pColNum == CAPACITY_COL )
        {
            // Scales the raw value by BLOCK_BYTES (512). For example, 2000 becomes 1024000.
            mData = new MutableLong(cHSMScoringArray[pRowNum].getCapacity() * BLOCK_BYTES);
        }
        else if ( pColNum == USED_SPACE_COL )
        {
            mData = new MutableLong(cHSMScoringArray[pRowNum].getUsedSpace() * BLOCK_BYTES);
        }
        else if ( pColNum == SPACE_SAVINGS_COL )
        {
            mData = new MutableLong(cHSMScoringArray[pRowNum].getSpaceSavings() * BLOCK_BYTES);
        }
        else if ( pColNum == AVERAGE_AGE_COL )
        {
            MutableLongExt bData = new MutableLongExt();

            // Integer division truncates. For example, age 100 over 3 candidates gives 33. -1 is
            // used when there are no candidates.
            if(cHSMScoringArray[pRowNum].getCandidatesCounter() > 0)
            {
                bData.value = cHSMScoringArray [pRowNum].getAge() / cHSMScoringArray [pRowNum].getCandidatesCounter();
            }
            else
            {
                bData.value = -1L;
            }
            mData = bData;
        }
        else if ( pColNum == AVERAGE_SIZE_COL )
        {
            if(cHSMScoringArray[pRowNum].getCandidatesCounter() > 0)
            {
                // Multiplies before dividing so the per-candidate figure keeps byte precision. For
                // example, savings 10 over 3 candidates gives 5120 / 3 = 1706.
                mData = new MutableLong(cHSMScoringArray[pRowNum].getSpaceSavings() * BLOCK_BYTES /
                                        cHSMScoringArray[pRowNum].getCandidatesCounter());
            }
            else
            {
                mData = new MutableLong(-1L);
            }
        }
        else if ( pColNum == MIGRATED_FILES_COL )
        {
            mData = new Integer(cHSMScoringArray [ pRowNum ].getMigratedFiles());
        }
        else if ( pColNum == MIGRATED_DATA_COL )
        {
            // Migrated and premigrated data are wrapped as returned, without BLOCK_BYTES scaling.
            mData = new MutableLong(cHSMScoringArray [ pRowNum ].getMigratedData());
        }
        else if ( pColNum == PREMIGRATED_FILES_COL )
        {
            mData = new Integer(cHSMScoringArray [ pRowNum ].getPremigratedFiles());
        }
        else if ( pColNum == PREMIGRATED_DATA_COL )
        {
            mData = new MutableLong(cHSMScoringArray [ pRowNum ].getPremigratedData());
        }
        else if ( pColNum == HSM_STATE_COL )
        {
            // State codes 0, 1 and 2 each map to their own message. Any other code gets the same
            // fallback message used for a blank HSM version.
            switch (cHSMScoringArray [ pRowNum ].getHSMState())
            {
                case 0:
                    mData = MessageLog.getMessageNoID("STG7868L");
                    break;
                case 1:
                    mData = MessageLog.getMessageNoID("STG7869L");
                    break;
                case 2:
                    mData = MessageLog.getMessageNoID("STG7870L");
                    break;
                default:
                    mData = MessageLog.getMessageNoID("STG0019T");
                    break;
            }
        }
        else if ( pColNum == HSM_VERSION_COL )
        {
            String bData = cHSMScoringArray [ pRowNum ].getHSMVersion();
            // Only a single-space version string is replaced by the fallback message. Every other
            // string is shown unchanged.
            mData = bData.equals(" ") ? MessageLog.getMessageNoID("STG0019T") : bData;
        }
        else if ( pColNum == SCAN_TIME_COL )
        {
            // The timestamp is passed to java.util.Date, which reads it as milliseconds since the
            // epoch.
            mData = new Date(cHSMScoringArray [ pRowNum ].getScanTimeStamp());
        }
        return mData;
    }


    /**
     * Always 0, because only the constructor sets this field.
     */
    public int getFrozenRows() { return cFrozenRows; }

}
