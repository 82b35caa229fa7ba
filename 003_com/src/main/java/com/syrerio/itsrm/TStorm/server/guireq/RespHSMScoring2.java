/*
 * Exposes an HSM scoring record to the JClass 3D chart as a grid data model. X positions are
 * age-range indexes, Y positions are size-range indexes, and each Z value is either the data
 * amount in megabytes or the file count of that grid cell. Which of the two is used depends on
 * cSourceAmountOfData. Only the first TimeRanges.N_LOW_RANGES - 1 age rows appear in the grid and
 * Z values.
 */
package com.syrerio.itsrm.TStorm.server.guireq;

import com.klg.jclass.chart3d.Chart3dGridDataModel;
import com.syrerio.itsrm.TStorm.agent.scan.TimeRanges;

public class RespHSMScoring2 extends RespHSMScoring implements Chart3dGridDataModel
{
    /**
     * True selects data amount in megabytes for the Z values, false selects file counts; it
     * defaults to true.
     */
    private boolean cSourceAmountOfData = true;
    
    /**
     * The implicit superclass constructor first allocates a fresh grid and score arrays, and the
     * assignments below then replace them with pData's references. Grid and score updates made
     * through either object are therefore visible through both.
     */
    public RespHSMScoring2(RespHSMScoring pData)
    {
        cAge                 = pData.cAge;
        cAgeFactor           = pData.cAgeFactor;
        cAgeScores           = pData.cAgeScores;
        cAgeSizeDistribution = pData.cAgeSizeDistribution;
        cCandidatesCounter   = pData.cCandidatesCounter;
        cCapacity            = pData.cCapacity;
        cComputerID          = pData.cComputerID;
        cComputerName        = pData.cComputerName;
        cFileCount           = pData.cFileCount;
        cFileSystemID        = pData.cFileSystemID;
        cFileSystemName      = pData.cFileSystemName;
        cHSMScoring          = pData.cHSMScoring;
        cHSMState            = pData.cHSMState;
        cHSMVersion          = pData.cHSMVersion;
        cMigratedData        = pData.cMigratedData;
        cMigratedFiles       = pData.cMigratedFiles;
        cMinAge              = pData.cMinAge;
        cMinSize             = pData.cMinSize;
        cNext                = pData.cNext;
        cPremigratedData     = pData.cPremigratedData;
        cPremigratedFiles    = pData.cPremigratedFiles;
        cScanTimeStamp       = pData.cScanTimeStamp;
        cScore               = pData.cScore;
        cSizeFactor          = pData.cSizeFactor;
        cSizeScores          = pData.cSizeScores;
        cSpaceSavings        = pData.cSpaceSavings;
        cUsedSpace           = pData.cUsedSpace;
    } 
    
    public void setSourceDataAmount(boolean pSourceAmountOfData)
    {
        cSourceAmountOfData = pSourceAmountOfData;
    }
  
    /**
     * Returns positions 0 to TimeRanges.N_LOW_RANGES - 2, one per age row used by getZValues.
     */
    public double[] getXGrid()
    {
        double[] mYGrid = new double[TimeRanges.N_LOW_RANGES-1];
        
        for (short i=0; i<mYGrid.length; i++)
        {
            mYGrid[i] = i;
        }
        return mYGrid;
    }

    /**
     * Returns positions 0 to 7, one per size column.
     */
    public double[] getYGrid()
    {
        double[] mXGrid = new double[8];
        
        for (short i=0; i<mXGrid.length; i++)
        {
            mXGrid[i] = i;
        }
        return mXGrid;
    }

    /**
     * Builds a matrix indexed [age][size] whose dimensions match getXGrid and getYGrid.
     */
    public double[][] getZValues()
    {
        double[][] mZvalues = new double[TimeRanges.N_LOW_RANGES-1][8];
        
        for (short i=0;i<TimeRanges.N_LOW_RANGES-1;i++)
         {
          for (short j=0; j<8; j++)
             {
              // Block arithmetic is done in long and truncates before widening to double. For
              // example, 3000 blocks gives 1,536,000 bytes, 1500 KB and then 1 MB, so cells under
              // one megabyte show 0.
              if(cSourceAmountOfData)
               {
                // 512-byte blocks converted to megabytes
                mZvalues[i][j] = cAgeSizeDistribution[i][j].cBlocks*512/1024/1024;
               }//if
              else
               {
                // The file count is shown as a plain number, with no unit conversion.
                mZvalues[i][j] = cAgeSizeDistribution[i][j].cFiles;
               }
             }//for j
         }//for i
      
       return mZvalues;
    }   

}//CL
