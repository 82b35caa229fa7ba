/*
 * Holds the HSM scoring result for one file system on one computer. It stores counts, space
 * figures, a score, the scan time stamp, HSM version and state, and an age-by-size distribution
 * grid with per-range age and size scores. While results are being gathered, records are chained
 * through cNext into a singly linked list, and packItUp then copies that list into an array and
 * unlinks each record. equals compares computer ID, file system ID and scan time stamp, while
 * hashCode uses the file system name, or the file system ID when the name is empty. clone is a
 * shallow Object copy, so a clone shares the grid and score arrays with its source.
 */
package com.syrerio.itsrm.TStorm.server.guireq;

import com.syrerio.itsrm.TStorm.agent.scan.TimeRanges;
import com.syrerio.itsrm.TStorm.common.HSMScoringDefaults;
import com.syrerio.itsrm.TStorm.common.SHSMScoring;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

public class RespHSMScoring implements Serializable, Cloneable, HSMScoringDefaults
{
    private static final long serialVersionUID = 2209348061360459971L;
    
    /**
     * Link to the next record while results are held as a list; packItUp sets it to null on every
     * record it copies into the array.
     */
    protected RespHSMScoring cNext;
    protected int             cComputerID          = 0;
    protected String          cComputerName        = null;
    protected int             cFileSystemID        = 0;
    protected String          cFileSystemName      = null;
    protected int             cFileCount           = 0;
    protected int             cCandidatesCounter   = 0;
    protected double          cScore               = 0.0;
    protected long            cCapacity            = 0;
    protected long            cUsedSpace           = 0;
    protected long            cSpaceSavings        = 0;
    protected long            cAge                 = 0;
    protected int             cMigratedFiles       = 0;
    protected long            cMigratedData        = 0;
    protected int             cPremigratedFiles    = 0;
    protected long            cPremigratedData     = 0;
    protected short           cHSMScoring          = 0;
    protected long            cScanTimeStamp       = 0;
    /**
     * Starts as an empty string rather than null, so callers of getHSMVersion get a non-null value
     * until setHSMVersion stores something else.
     */
    protected String          cHSMVersion          = "";   
    /**
     * Stays -1 until setHSMState is called.
     */
    protected byte            cHSMState            = -1;
    
    //Parameters used during scoring
    protected long                        cMinSize;
    protected long                        cMinAge;

    protected int                         cAgeFactor;
    protected int                         cSizeFactor;

    /**
     * Grid of cells indexed [age range][size range], with TimeRanges.N_LOW_RANGES age rows and 8
     * size columns; each cell holds a file count (cFiles) and a block count (cBlocks).
     */
    protected SHSMScoring.AgeSizeDistribution[][] cAgeSizeDistribution = new SHSMScoring.AgeSizeDistribution[TimeRanges.N_LOW_RANGES][8];
    /**
     * One score per age range, length TimeRanges.N_LOW_RANGES, allocated in the constructor.
     */
    protected short[]                     cAgeScores                   ;
    /**
     * One score per size range, length 8, matching the grid's column count.
     */
    protected short[]                     cSizeScores                  ;
    
    
    /**
     * Fills every grid cell and allocates both score arrays, so the distribution and score getters
     * and setters never meet a null element.
     */
    public RespHSMScoring()
    {
        int i,j;
       
        for(i=0;i<TimeRanges.N_LOW_RANGES;i++)
         {
          for(j=0;j<8;j++)
            {
              // Each cell gets its own object, so a setter writing one cell leaves every other
              // cell unchanged.
              cAgeSizeDistribution[i][j] = new SHSMScoring.AgeSizeDistribution(0L,0);
            }//for j
         }// for i
       
        cAgeScores  = new short[TimeRanges.N_LOW_RANGES];
        cSizeScores = new short[8];
    }//CT

    /**
     * super.clone copies each field value, so cNext, cAgeSizeDistribution, cAgeScores and
     * cSizeScores are shared with the clone. A change through setAgeSizeDistFiles on either object
     * shows in both; on CloneNotSupportedException the method logs the exception and returns null.
     */
    public Object clone()
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RespHSMScoring.class.getName(), "clone", "");
        }

        Object mTraceResult;

        try
        {
            mTraceResult = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(RespHSMScoring.class.getName(), "clone", e);
            }
            
            mTraceResult = null;
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RespHSMScoring.class.getName(), "clone", mTraceResult);
        }

        return mTraceResult;
    }

    /**
     * Walks the list from pListHdr and stores the records in list order. For example, A->B->C with
     * pTotalRows 3 gives [A, B, C] with every cNext null. The list must not be longer than
     * pTotalRows, or the index runs past the array; when it is shorter, the trailing slots stay
     * null. A pTotalRows of zero or less returns null and leaves the list linked.
     */
    public static RespHSMScoring[] packItUp(RespHSMScoring pListHdr, int pTotalRows)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RespHSMScoring.class.getName(), "packItUp", "pListHdr, pTotalRows");
        }

        int i;

        RespHSMScoring[] mResult = null;

        if (pTotalRows > 0)
        {
            mResult = new RespHSMScoring[pTotalRows];

            RespHSMScoring bNext;
            i = 0;

            while (pListHdr != null)
            {
                // The next link is saved before it is cleared; clearing it first would lose the
                // rest of the list.
                bNext = pListHdr.cNext;
                pListHdr.cNext = null;
                mResult[i++] = pListHdr;

                pListHdr = bNext;
            }
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RespHSMScoring.class.getName(), "packItUp", mResult);
        }

        return mResult;
    }
    
    /**
     * Uses the file system name when Util.isEmpty rejects it as empty is false; otherwise it
     * hashes the decimal text of the ID, so ID 42 hashes as the string "42".
     */
    @Override
    public int hashCode()
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RespHSMScoring.class.getName(), "hashCode", "");
        }

        int mResult;

        if (!Util.isEmpty(cFileSystemName))
        {
            mResult = cFileSystemName.hashCode();
        }
        else
        {
            mResult = Integer.toString(cFileSystemID).hashCode();
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RespHSMScoring.class.getName(), "hashCode", mResult);
        }

        return mResult;
    }

    /**
     * pOther is cast without a type check and then read through its getters, so it must be a
     * non-null RespHSMScoring. Name, score and the other figures play no part in the comparison.
     */
    @Override
    public boolean equals(Object pOther)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(RespHSMScoring.class.getName(), "equals", "pOther");
        }

        RespHSMScoring mOther = (RespHSMScoring)pOther;
        
        boolean mTraceResult = cComputerID    == mOther.getComputerID() && 
                               cFileSystemID  == mOther.getFileSystemID() &&
                               cScanTimeStamp == mOther.getScanTimeStamp();

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(RespHSMScoring.class.getName(), "equals", mTraceResult);
        }

        return mTraceResult;
    }

    public long getAge()
    {
        return cAge;
    }
    public int  getAgeFactor()
    {
        return cAgeFactor;
    }
    /**
     * pIndex must lie in 0 to TimeRanges.N_LOW_RANGES - 1.
     */
    public short getAgeScores(int pIndex)
    {
        return cAgeScores[pIndex];
    }
    /**
     * pAgeRange must be below TimeRanges.N_LOW_RANGES and pSizeRange below 8.
     */
    public int getAgeSizeDistFiles(short pAgeRange,short pSizeRange)
    {
        return cAgeSizeDistribution[pAgeRange][pSizeRange].cFiles;
    }
    
    public long getAgeSizeDistBlocks(short mAgeRange,short mSizeRange)
    {
        return cAgeSizeDistribution[mAgeRange][mSizeRange].cBlocks;
    }
    
    public int getFileCount()
    {
        return cFileCount;
    }
    public int getCandidatesCounter()
    {
        return cCandidatesCounter;
    }
    public int getComputerID()
    {
        return cComputerID;
    }
    public String getComputerName()
    {
        return cComputerName;
    }
    public int getFileSystemID()
    {
        return cFileSystemID;
    }
    public String getFileSystemName()
    {
        return cFileSystemName;
    }
    public long getMinAge()
    {
        return cMinAge;
    }
    public long getMinSize()
    {
        return cMinSize;
    }
    public int getMigratedFiles()
    {
        return cMigratedFiles;
    }
    public long getMigratedData()
    {
        return cMigratedData;
    }
    public int getPremigratedFiles()
    {
        return cPremigratedFiles;
    }
    public long getPremigratedData()
    {
        return cPremigratedData;
    }
    public long getScanTimeStamp()
    {
        return cScanTimeStamp;
    }
    public double getScore()
    {
        return cScore;
    }
    public int getSizeFactor()
    {
        return cSizeFactor;
    }
    /**
     * pIndex must lie in 0 to 7.
     */
    public short getSizeScores(short pIndex)
    {
        return cSizeScores[pIndex];
    }

    public long getCapacity()
    {
        return cCapacity;
    }

    public long getUsedSpace()
    {
        return cUsedSpace;
    }

    public long getSpaceSavings()
    {
        return cSpaceSavings;
    }
    
    public short getHSMScoring()
    {
        return cHSMScoring;
    }

    public RespHSMScoring getNext()
    {
        return cNext;
    }
    
    public String getHSMVersion()
    {
        return cHSMVersion;
    }
    
    public byte getHSMState()
    {
        return cHSMState;
    }

    public void setAge(long pAge)
    {
        cAge = pAge;
    }

    public void setAgeFactor(int pAgeFactor)
    {
        cAgeFactor = pAgeFactor;
    }

    /**
     * Writes into the array made by the constructor; pIndex follows the same range as
     * getAgeScores.
     */
    public void setAgeScores(short pIndex,short pAgeScore)
    {
        cAgeScores[pIndex] = pAgeScore;
    }

    /**
     * Writes the cell's file count in place; because clones and RespHSMScoring2 copies share the
     * grid, they see the change too.
     */
    public void setAgeSizeDistFiles(short pAgeRange,short pSizeRange,int pFiles)
    {
        cAgeSizeDistribution[pAgeRange][pSizeRange].cFiles = pFiles;
    }

    public void setAgeSizeDistBlocks(short mAgeRange,short mSizeRange,long pBlocks)
    {
        cAgeSizeDistribution[mAgeRange][mSizeRange].cBlocks = pBlocks;
    }
    
    public void setFileCount(int pFileCount)
    {
        cFileCount = pFileCount;
    }
    public void setCandidatesCounter(int pCandidatesCounter)
    {
        cCandidatesCounter = pCandidatesCounter;
    }
    public void setComputerID(int pComputerID)
    {
        cComputerID = pComputerID;
    }
    public void setComputerName(String pComputerName)
    {
        cComputerName = pComputerName;
    }
    public void setFileSystemID(int pFileSystemID)
    {
        cFileSystemID = pFileSystemID;
    }
    public void setFileSystemName(String pFileSystemName)
    {
        cFileSystemName = pFileSystemName;
    }
    public void setMinAge(long pMinAge)
    {
        cMinAge = pMinAge;
    }
    public void setMinSize(long pMinSize)
    {
        cMinSize = pMinSize;
    }
    public void setMigratedFiles(int pMigratedFiles)
    {
        cMigratedFiles = pMigratedFiles;
    }
    public void setMigratedData(long pMigratedData)
    {
        cMigratedData = pMigratedData;
    }
    public void setPremigratedFiles(int pPremigratedFiles)
    {
        cPremigratedFiles = pPremigratedFiles;
    }
    public void setPremigratedData(long pPremigratedData)
    {
        cPremigratedData = pPremigratedData;
    }
    public void setScanTimeStamp(long pScanTimeStamp)
    {
        cScanTimeStamp = pScanTimeStamp;
    }
    public void setScore(double pScore)
    {
        cScore = pScore;
    }
    public void setSizeFactor(int pSizeFactor)
    {
        cSizeFactor = pSizeFactor;
    }
    public void setSizeScores(short pIndex,short pSizeScore)
    {
        cSizeScores[pIndex] = pSizeScore;
    }

    public void setCapacity(long pCapacity)
    {
        cCapacity = pCapacity;
    }

    public void setUsedSpace(long pUsedSpace)
    {
        cUsedSpace = pUsedSpace;
    }

    public void setSpaceSavings(long pSpaceSavings)
    {
        cSpaceSavings = pSpaceSavings;
    }

    public void setHSMScoring(short pHSMScoring)
    {
        cHSMScoring = pHSMScoring;
    }
    
    /**
     * Used to build the list that packItUp later turns into an array.
     */
    public void setNext(RespHSMScoring pNext)
    {
        cNext = pNext;
    }

    public void setHSMVersion(String pHSMVersion)
    {
        cHSMVersion = pHSMVersion;
    }

    public void setHSMState(byte pHSMState)
    {
        cHSMState = pHSMState;
    }
}
