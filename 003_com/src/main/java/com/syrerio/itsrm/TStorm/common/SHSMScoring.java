package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.agent.backup.TSMHSMDriver;
import com.syrerio.itsrm.TStorm.agent.scan.SizeRanges;
import com.syrerio.itsrm.TStorm.agent.scan.TimeRanges;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.nativeagent.NativeAgentPrintableObject;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SHSMScoring
  implements HSMScoringDefaults, Serializable, NativeAgentPrintableObject
{
  /**
   * Blocks and files counted for one age and size range.
   */
  public static class AgeSizeDistribution implements Serializable
  {
    static final long serialVersionUID = -51716250320325924L;

    /**
     * The number of blocks occupied by the files in this age and size range.
     */
    public long cBlocks;

    /**
     * The number of files in this age and size range.
     */
    public int cFiles;

    public AgeSizeDistribution(long pBlocks, int pFiles)
    {
        cBlocks = pBlocks;
        cFiles = pFiles;
    }
  }

  static final long serialVersionUID = -2119519957066312732L;

  private transient Filesystem cFileSystem = null;

  /**
   * The id of the filesystem of this hsm scoring.
   */
  private int cFileSystemID = 0;

  private int cStatisticID = 0;

  /**
   * The number of file candidates accepted by this hsm scoring.
   */
  private int cCandidatesCounter = 0;

  /**
   * The accumulated score of the accepted file candidates.
   */
  private double cScore = 0;

  /**
   * The number of blocks which can potentially be saved by migrating
   * the selected file candidates. This value is increased by the number blocks
   * the candidate file uses.
   */
  private long cSpaceSavings = 0;

  
  /**
   * The sum of the ages (file events) of the accepted file candidates.
   */
  private long cAge = 0;

  /**
   * The number of migrated files.
   */
  private int cMigratedFiles = 0;

  /**
   * The amount of migraded data in bytes.
   */
  private long cMigratedData = 0;

  /**
   * The number of premigrated files.
   */
  private int cPremigratedFiles = 0;

  /**
   * The amount of premigrated data in bytes.
   */
  private long cPremigratedData = 0;

  /**
   * The version of the HSM client.
   */
  private String cHSMVersion = "";

  /**
   * The state of the HSM client.
   */
  private byte cHSMState = -1;

  /**
   * The type of score calculation for files (atime,mtime, ctime).
   */
  private short cHSMScoring;

  /**
   * The number of file candidates the user wants to create for the hsm
   * scenario.
   */
  private int cCandidatesToCollect = 0;

  /**
   * Indicates that file score rules are used.
   */
  private transient boolean cFileScoresUsed = false;

  /**
   * Indicates that the file name has to be extracted if file scores are
   * used.
   */
  private transient boolean cFileNameNeeded = false;

  /**
   * The file score rules.
   */
  private transient FileScoreRule[] cFileScoreRules = null;

  /**
   * The file score patterns from the file score rules.
   */
  private transient Pattern[] cFileScorePatterns = null;

  /**
   * The compiled patterns for extracting the path and filename from a file
   * with full path name.
   */
  private transient Pattern cPathSeparator = Pattern.compile("^(.*)/([^/]+)$");

  /**
   * The file candidate list.
   */
  private SFileCandidate cFileCandidates = null;

  /**
   * The min file size defined by the user
   */
  private long cMinSize; 

  /**
   * The min file age defined by the user
   */
  private long cMinAge;

  /**
   * The user defined age score factor.
   */
  private int cAgeFactor;

  /**
   * The user defined size score factor.
   */
  private int cSizeFactor;

  /**
   * The number of blocks and files stored per age and size range.
   */
  private AgeSizeDistribution[][] cAgeSizeDistribution =
    new AgeSizeDistribution[TimeRanges.N_LOW_RANGES][8];
    
  /**
   * The user defined and default age scores.
   */
  private short[] cAgeScores;

  /**
   * The age scores multiplied by the age factor.
   */
  private transient long[] cAgeScoresIF;

  /**
   * The age scores converted into unit gain and multiplied by the age factor.
   */
  private transient float[] cAgeScoresUG;

  /**
   * The user defined and default size scores.
   */
  private short[] cSizeScores;

  /**
   * The size scores multiplied by the size factor.
   */
  private transient long[] cSizeScoresIF;

  /**
   * The size scores converted into unit gain and multiplied by the size factor.
   */
  private transient float[] cSizeScoresUG;
  
  /**
   * Constructor
   */
  public SHSMScoring()
  {
    // Initialize age and size distribution
    for(short i = 0; i < TimeRanges.N_LOW_RANGES; i++)
    {
      for(short j = 0; j < 8; j++)
      {
        cAgeSizeDistribution[i][j] = new AgeSizeDistribution(0, 0);
      }
    }
    
    // Set default parameters
    cMinSize = 102400L;
    cMinAge = 2592000L;
    cSizeFactor = 1;
    cAgeFactor = 1;
    cHSMScoring = 61;
    
    // Initialization of age and size score
    cAgeScores = new short[TimeRanges.N_LOW_RANGES];
    cAgeScoresIF = new long[TimeRanges.N_LOW_RANGES];
    cAgeScoresUG = new float[TimeRanges.N_LOW_RANGES];
    for(short i = 0; i < TimeRanges.N_LOW_RANGES; i++)
    {
      cAgeScores[i] = AGE_SCORE_DEFAULTS[i];
      cAgeScoresIF[i] = cAgeScores[i] * cAgeFactor;
    }
    calculateAgeScoresUG();
    cSizeScores = new short[8];
    cSizeScoresIF = new long[8];
    cSizeScoresUG = new float[8];
    for(short i = 0; i < 8; i++)
    {
      cSizeScores[i] = SIZE_SCORE_DEFAULTS[i];
      cSizeScoresIF[i] = cSizeScores[i] * cSizeFactor;
    }
    calculateSizeScoresUG();
  }
   
  /**
   * Store candidate file data for score calculation
   * @param pAgeRange The age range of the actual file.
   * @param pSizeRange The size range of the actual file.
   * @param pFileEvent Age or time since last access of the actual file.
   * @param pFileAttributes Complete fileattributes of the actual file.
   * @param pFileNameWithPath The full name of the actual file including path.
   * @return float The score of the given file.
   */
  public float scoreFile(int pAgeRange, int pSizeRange, long pFileEvent,
                         FileAttributes pFileAttributes, 
                         String pFileNameWithPath)
  {
    // Stays at -1 when the file fails the minimum size or age check, so callers can tell a
    // rejected file from an accepted file scored 0, because accepted scores are clamped to 0 or
    // more further down.
    float mScore = -1.0f;

    // Update the age and size distribution for every file
    cAgeSizeDistribution[pAgeRange][pSizeRange].cBlocks +=
      pFileAttributes.faBlocks;
    cAgeSizeDistribution[pAgeRange][pSizeRange].cFiles++;

    // Check if file meets requirements
    if((pFileAttributes.faBlocks * 512 >= cMinSize)
       && (pFileEvent >= cMinAge))
    {
      // Calculate size score
      mScore = cSizeScoresIF[pSizeRange];
      if(pSizeRange == 0)
      {
        mScore += cSizeScoresUG[0] * pFileAttributes.faBlocks;
      }
      else
      {  
        // Linear interpolation inside the size range: the base score of the range plus the unit
        // gain times the blocks beyond the lower bound of the range, taken from the previous entry
        // of SizeRanges.ranges.
        mScore += cSizeScoresUG[pSizeRange] *
                  (pFileAttributes.faBlocks -
                    SizeRanges.ranges[pSizeRange - 1]);
      }
      
      // Calculate age score
      mScore += cAgeScoresIF[pAgeRange];
      if(pAgeRange == 0)
      {
        // The first age range starts at 0, so the whole file event value is multiplied by the unit
        // gain.
        mScore += cAgeScoresUG[0] * pFileEvent;
      }
      else if (pAgeRange < 9)
      {
        // With TimeRanges.cRanges[pAgeRange - 1] = 86400 and pFileEvent = 129600, the unit gain of
        // this range is applied to 43200.
        mScore += cAgeScoresUG[pAgeRange] *
        					(pFileEvent - TimeRanges.cRanges[pAgeRange - 1]);
      }
      else // last HSM Range: use 24 hours as end
      {
        // cAgeScoresUG[9] is always 0 after calculateAgeScoresUG, so for the last range this adds
        // nothing and the score stays at cAgeScoresIF[9].
        mScore += cAgeScoresUG[9] *
          				(pFileEvent + 86400);
      }
              
      // If file scoring is active update the actual score with the 
      // status of predefined scores.
      if(cFileScoresUsed)
      {
        // bString is not reset between rules, so a rule whose type is not 0 to 3 tests the value
        // left by the rule before it.
        String bString = null;
        String bFileName = null;
        String bPath = null;
      
        // Determine file name and path if necessary
        if(cFileNameNeeded)
        {
          // The path and name stay null when there is no '/' with a nonempty name after it, so
          // name and path rules never match such a file.
          Matcher mMatcher = cPathSeparator.matcher(pFileNameWithPath);
        
          if(mMatcher.matches())
          {
            bPath = mMatcher.group(1);
            bFileName = mMatcher.group(2);
          }
        }
        
        // Run through all file score rules an adjust score accordingly
        for(short i = 0; i < cFileScoreRules.length; i++)
        {
          switch(cFileScoreRules[i].getType())
          {
            case 0: // file name
              bString = bFileName;
              break;
              
            case 1: // path
              bString = bPath;
              break;
              
            case 2: // owner
              // Unlike the name and path cases this is not null-guarded, so an attribute with no
              // owner or group throws here.
              bString = pFileAttributes.faOwner.ugName;
              break;
            
            case 3: // group
              bString = pFileAttributes.faGroup.ugName;
              break;
            
            default: break;
          }
          
          // Patterns are applied with matches(), so a rule has to match the whole name, path,
          // owner or group, not just part of it.
          if((bString != null) && (cFileScorePatterns[i].matcher(bString).matches()))
          {
            mScore += cFileScoreRules[i].getScore();
          }
        }
      }
         
      // Make sure score is 0 or positive
      if(mScore < 0.0f)
      {
        mScore = 0.0f;
      }
      
      // Update the HSM score totals by the actual file data.
      cCandidatesCounter++;
      cScore += mScore;
      cSpaceSavings += pFileAttributes.faBlocks;
      cAge += pFileEvent;

    }
    
    return mScore;
  }
  
  /**
   * This method increases the number of migrated files and adds
   * to the amount of data offlined.
   * @param pFileAtributes The file attributes of the migrated file.
   */
  public void offlineFile(FileAttributes pFileAtributes)
  {
    cMigratedFiles++;
    // Only the part of the length that has no blocks on disk is counted as migrated data, for
    // example 1048576 bytes length with 8 blocks of 512 bytes adds 1044480.
    if(pFileAtributes.faLength > pFileAtributes.faBlocks * 512)
    {
      cMigratedData += pFileAtributes.faLength - pFileAtributes.faBlocks * 512;
    }
  }
  
  /**
   * Calculates the unit gains for the age score calculation.
   * U(F(t)) = [F(t) - F(t-1)] / t-t-1
   *
   */
  private void calculateAgeScoresUG()
  {
    // Index length-1 is handled after the loop and length-2 copies its neighbour, so only the
    // slots below length-2 get real differences.
    for(short i = 0; i < cAgeScoresUG.length - 1; i++)
    {
      if (i < cAgeScoresUG.length - 2)
      {
        cAgeScoresUG[i] = cAgeScoresIF[i + 1] - cAgeScoresIF[i];
        if(i == 0)
        {
          // Slot i holds the slope from the score of range i to the score of range i+1, divided by
          // the width of range i. Range 0 is taken to start at 0.
          cAgeScoresUG[i] /= TimeRanges.cRanges[0];
        }
        else
        {   
          // The division is done in float arithmetic, so no integer truncation takes place. Equal
          // neighbouring bounds in TimeRanges.cRanges would give infinity or NaN here.
          cAgeScoresUG[i] /= (TimeRanges.cRanges[i] - TimeRanges.cRanges[i - 1]);
        }
      }
       else // copy last but one to last if there are no more ranges
      {
        cAgeScoresUG[i] = cAgeScoresUG[i - 1];
      }  
    }
    // The last age range is open ended and gets a zero slope, so scoreFile adds only its base
    // score there.
    cAgeScoresUG[cAgeScoresUG.length - 1] = 0.0f;
  }
  
  /**
   * Calculates the unit gains for the size score calculation.
   * U(F(t)) = [F(t) - F(t-1)] / t-t-1
   *
   */
  private void calculateSizeScoresUG()
  {
    // Unlike the age gains, the last size slot copies the slope before it instead of dropping to
    // zero, so the largest files keep gaining score as they grow.
    for(short i = 0; i < cSizeScoresUG.length; i++)
    {
      if(i < cSizeScoresUG.length - 1)
      {
        cSizeScoresUG[i] = cSizeScoresIF[i + 1] - cSizeScoresIF[i];
        if(i == 0)
        {
          // Range 0 is taken to start at 0 blocks, the same assumption scoreFile makes for
          // pSizeRange 0.
          cSizeScoresUG[i] /= SizeRanges.ranges[0];
        }
        else
        {   
          cSizeScoresUG[i] /= (SizeRanges.ranges[i] - SizeRanges.ranges[i - 1]);
        }
      }
      else // copy last but one to last if there are no more ranges
      {   
        cSizeScoresUG[i] = cSizeScoresUG[i - 1];
      }
    }
  }
    
  /**
   * This method queries the HSM client version and state through a new
   * TSMHSMDriver.
   */
  public void determineHSMClientData()
  {
    String mLogFileName =
      Agent.logFileDirectory + "/dsmdf.output";
    TSMHSMDriver mDriver = new TSMHSMDriver();
    cHSMVersion = mDriver.getHSMClientVersion();
    // The version string is cut to at most 11 characters.
    if(cHSMVersion.length() > 11)
    {
      cHSMVersion = cHSMVersion.substring(0, 11);
    }
    // cFileSystem is transient and set only through setFileSystem, so it is null after
    // deserialization or when only setFileSystemID was called.
    Object[] mResult = mDriver.checkHSMState(cFileSystem, mLogFileName);
    
    // The result array carries a Byte state at index 0. Indexes 1 to 4 are unboxed only on
    // non-Windows agents when the state is 0 or 1, and in every other case the migration counters
    // keep their old values.
    cHSMState = (Byte)mResult[0];

    if ((!Agent.isWindows) &&
        ((cHSMState == 0) ||
         (cHSMState == 1) ) ) 
    {
        cMigratedFiles     = (Integer)mResult[1];
        cMigratedData      = (Long)mResult[2];
        cPremigratedFiles  = (Integer)mResult[3];
        cPremigratedData   = (Long)mResult[4];    
    }
  }
  
  /**
   * Set the filesystem instance for this hsm scoring.
   * @param pFileSystem The filesystem instance
   */
  public void setFileSystem(Filesystem pFileSystem)
  {
    cFileSystem = pFileSystem;
    // pFileSystem must not be null, because its id is read right away.
    cFileSystemID = pFileSystem.fsID;
  }
  
  /**
   * Set the filesystem id for this hsm scoring.
   * @param pFileSystemID The file system id.
   */
  public void setFileSystemID(int pFileSystemID)
  {
    cFileSystemID = pFileSystemID;
  }
  
  /**
   * This method sets statistic id for this HSMScoring object.
   * @param pStatisticID the scan interval id.
   */
  public void setStatisticID(int pStatisticID)
  {
    cStatisticID = pStatisticID;
  }

  /**
   * Set the minimum age of files which are candidates for migration.
   * @param pMinAge The minimum age.
   */
  public void setMinAge(long pMinAge)
  {
    cMinAge = pMinAge;
  }
  
  /**
   * Set the minimum size of files which are candidates for migration.
   * @param pMinSize The minimum size.
   */
  public void setMinSize(long pMinSize)
  {
    cMinSize = pMinSize;
  }
  
  /**
   * Set the age factor. If the age factor changes the integer and unit gain
   * age score must be recalculated.
   * @param pAgeFactor The age factor.
   */
  public void setAgeFactor(int pAgeFactor)
  {
    //Refresh integer (score * factor) age scores 
    for (short mIndex = 0; mIndex < cAgeScores.length; mIndex++)
    {
      // The IF scores must be refreshed before calculateAgeScoresUG, since the unit gains are
      // derived from them.
      cAgeScoresIF[mIndex] = cAgeScores[mIndex] * pAgeFactor;
    }
    calculateAgeScoresUG();  
    cAgeFactor = pAgeFactor;
  }    
  
  /**
   * Set the size factor. If the size factor changes the integer and unit gain
   * size score must be recalculated.
   * @param pSizeFactor The size factor.
   */
  public void setSizeFactor(int pSizeFactor)
  {
    // Refresh integer (score * factor) size scores
    for (short mIndex = 0; mIndex < cSizeScores.length; mIndex++)
    {
      cSizeScoresIF[mIndex] = cSizeScores[mIndex] * pSizeFactor;
    }
    calculateSizeScoresUG();
    cSizeFactor = pSizeFactor;
  }
  
  /**
   * Set the age scores and the age factor and update the derived scores
   * in cAgeScoresIF and cAgeScoresUG if the given age scores are correct.
   * This method checks if given scores have acceptable values.
   * @param pAgeScores The age scores.
   * @param pAgeFactor The age factor.
   */
  public void setAgeScores(short[] pAgeScores, int pAgeFactor)
  {
    // check length
    if ( (pAgeScores != null)
        && (pAgeScores.length == cAgeScores.length) )
    {
      // check correct score range 0..10
      boolean mError = false;
      for (short mIndex = 0; mIndex < pAgeScores.length; mIndex++)
      {
        // Any value outside 0..10 rejects the whole array. The call then only traces, and the old
        // scores and the factor stay unchanged.
        if ( (pAgeScores[mIndex] < 0) || (pAgeScores[mIndex] > 10) )
          mError = true;
      }
      // accept given age scores only if the are in correct range        
      if (!mError)
      {
        // The caller's array is kept, not copied, so changing it later changes cAgeScores without
        // updating the derived IF and UG values.
        cAgeScores = pAgeScores;
        cAgeFactor = pAgeFactor;
        for (short mIndex = 0; mIndex < pAgeScores.length; mIndex++)
        {
          cAgeScoresIF[mIndex] = pAgeScores[mIndex] * pAgeFactor;
        }
        calculateAgeScoresUG();
      }
      else
      {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(SHSMScoring.class.getName(), "setAgeScores", 
            new IllegalArgumentException("Score out of range"));
      }          
    }
    else
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(SHSMScoring.class.getName(), "setAgeScores", 
          new IllegalArgumentException("Illegal array lenght"));
    }       
  }
  
  /**
   * Set the size scores and the size factor and update the derived scores
   * in cSizeScoresIF and cSizeScoresUG if the given size scores are correct.
   * This method checks if given scores have acceptable values.
   * @param pSizeScores The size scores.
   * @param pSizeFactor The size factor.
   */
  public void setSizeScores(short[] pSizeScores, int pSizeFactor)
  {
    // check length
    if ( (pSizeScores != null)
        && (pSizeScores.length == cSizeScores.length) )
    {
      // check correct score range 0..10
      boolean mError = false;
      for (short mIndex = 0; mIndex < pSizeScores.length; mIndex++)
      {
        if ( (pSizeScores[mIndex] < 0) || (pSizeScores[mIndex] > 10) )
          mError = true;
      }      
      // accept given size scores only if the are in correct range
      if (!mError)
      {  
        // The caller's array is kept, not copied. A later change to it does not update
        // cSizeScoresIF or cSizeScoresUG.
        cSizeScores = pSizeScores;
        cSizeFactor = pSizeFactor;
        for (short mIndex = 0; mIndex < pSizeScores.length; mIndex++)
        {
          cSizeScoresIF[mIndex] = pSizeScores[mIndex] * pSizeFactor;
        }
        calculateSizeScoresUG();

      }
      else
      {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(SHSMScoring.class.getName(), "setSizeScores", 
            new IllegalArgumentException("Score out of range"));
      }     
    }
    else
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(SHSMScoring.class.getName(), "setSizeScores", 
          new IllegalArgumentException("Illegal array lenght"));
    }       
  }
  
  /**
   * Set the type of timestamp which should be used for file score calculation.
   * @param pHSMScoring The time stamp type.
   */
  public void setHSMScoring(short pHSMScoring)
  {
    // At least one of the two low bits must be set. Other values are only traced, and the previous
    // type, 61 by default, is kept.
    if((pHSMScoring & 0x3) > 0)
    {
      cHSMScoring = pHSMScoring;
    }
    else
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(SHSMScoring.class.getName(), "setHSMScoring", 
          new IllegalArgumentException("Time stamp type not set:" + pHSMScoring));
    }
  }
  
  /**
   * Set the wanted number of file candidates which shall be collected.
   * @param pCandidatesToCollect The wanted number of file candidates.
   */
  public void setCandidatesToCollect(int pCandidatesToCollect)
  {
    cCandidatesToCollect = pCandidatesToCollect;
  }
  
  /**
   * Set the first file candidate in the file candidate list.
   * @param pFirstFileCandidate The first file candidate.
   */
  public void setFileCandidates(SFileCandidate pFirstFileCandidate)
  {
    cFileCandidates = pFirstFileCandidate;
  }
  
  /**
   * Set the file score rules for this hsm score. Rules whose pattern
   * cannot be compiled are skipped.
   * @param pFileScoreRules
   */
  public void setFileScoreRules(FileScoreRule[] pFileScoreRules)
  {
    Pattern                 bCurrentPattern;
    if(pFileScoreRules != null)
    {
      LinkedList bFileScoreRules = new LinkedList();
      LinkedList bFileScorePatterns = new LinkedList();

      for(short i = 0; i < pFileScoreRules.length; i++)
      {
        try
        {
          bCurrentPattern = Pattern.compile(pFileScoreRules[i].getRule());
          bFileScoreRules.add(pFileScoreRules[i]);
          bFileScorePatterns.add(bCurrentPattern);
          // file name and path rules need the file name to be split
          if((pFileScoreRules[i].getType() == 0) ||
             (pFileScoreRules[i].getType() == 1))
          {
            // Once set, cFileNameNeeded is never cleared, even if a later call brings no name or
            // path rules.
            cFileNameNeeded = true;
          }
        }
        catch(Exception e)
        {
          // Rule cannot be compiled
        }
      }
      
      // Set the rules only if any valid rules exist
      if(bFileScoreRules.size() > 0)
      {
        // If no rule compiles, or the argument is null, the earlier rules and flags stay in
        // effect.
        cFileScoresUsed = true;
        cFileScoreRules = new FileScoreRule[bFileScoreRules.size()];
        cFileScorePatterns = new Pattern[bFileScoreRules.size()];
        
        Iterator bRuleIterator = bFileScoreRules.iterator();
        Iterator bPatternIterator = bFileScorePatterns.iterator();
        short bIndex = 0;
        while(bRuleIterator.hasNext())
        {
          cFileScoreRules[bIndex] = (FileScoreRule)bRuleIterator.next();
          // Both lists grow together in the try block, so index i of the patterns always belongs
          // to index i of the rules.
          cFileScorePatterns[bIndex++] = (Pattern)bPatternIterator.next();
        }
      }
    }
  }
  
  public int getFileSystemID()
  {
    return cFileSystemID;
  }
  
  public int getStatisticID()
  {
    return cStatisticID;
  }

  public long getMinAge()
  {
    return cMinAge;
  }
  
 
  public long getMinSize()
  {
    return cMinSize;
  }
  
  public int getCandidatesCounter()
  {
    return cCandidatesCounter;
  }
  
  public double getScore()
  {
    return cScore;
  }
  
  public long getSpaceSavings()
  {
    return cSpaceSavings;
  }
  
  public long getAge()
  {
    return cAge;
  }
  
  public int getMigratedFiles()
  {
    return cMigratedFiles;
  }
  
  public long getMigratedData()
  {
    return cMigratedData;
  }
  
  public int getPreigratedFiles()
  {
    return cPremigratedFiles;
  }
  
  public long getPremigratedData()
  {
    return cPremigratedData;
  }
 
  /**
   * Get the distribution of blocks for the given age and size range combination
   * The age and size ranges are indexes of the corresponding arrays in
   * TimeRanges and SizeRanges
   * @param pAgeRange The age range.
   * @param pSizeRange The size range.
   * @return long 
   */
  public long getAgeSizeDistBlocks(short pAgeRange, short pSizeRange)
  {
    // Invalid indexes return -1 instead of throwing, so callers must tell this apart from a real
    // count of 0.
    if((pAgeRange >= 0) && (pAgeRange < TimeRanges.N_LOW_RANGES) &&
       (pSizeRange >= 0) && (pSizeRange < 8))
    {
      return cAgeSizeDistribution[pAgeRange][pSizeRange].cBlocks;
    }
    else
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(SHSMScoring.class.getName(),
          "getSizeAgeDistBlocks", 
          new IllegalArgumentException("Array index out of bounce: " +
                                       pAgeRange+ "," + pSizeRange));
      return -1;
    }
  }

  /**
   * Get the distribution of files for the given age and size range combination
   * The age and size ranges are indexes of the corresponding arrays in
   * TimeRanges and SizeRanges
   * @param pAgeRange The age range.
   * @param pSizeRange The size range.
   * @return int Number of files in this age an size range
   */
  public int getAgeSizeDistFiles(short pAgeRange, short pSizeRange)
  {
    if((pAgeRange >= 0) && (pAgeRange < TimeRanges.N_LOW_RANGES) &&
       (pSizeRange >= 0) && (pSizeRange < 8))
    {
      return cAgeSizeDistribution[pAgeRange][pSizeRange].cFiles;
    }
    else
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(SHSMScoring.class.getName(),
          "getSizeAgeDistFiles", 
          new IllegalArgumentException("Array index out of bounce: " +
                                       pAgeRange+ "," + pSizeRange));
      return -1;
    }
  }
  
  public short getHSMScoring()
  {
    return cHSMScoring;
  }

  
  public int getCandidatesToCollect()
  {
    return cCandidatesToCollect;
  }

  
  public SFileCandidate getFileCandidates()
  {
    return cFileCandidates;
  }
  
  public String getHSMVersion()
  {
      return cHSMVersion;
  }
  
  public byte getHSMState()
  {
      return cHSMState;
  }
  
  public boolean isFileNameNeeded()
  {
    return cFileNameNeeded;
  }

  public String getHeaderString() 
  {
    return tagName;
  }

  public String[] getNonPrimitiveFields() 
  {
    return nonPrimitiveFields;
  }

  public String[] getPrimitiveFields() 
  {
    return primitiveFields;
  }
 
  /**
   * Names of the primitive data fields.
   */
  static private final String[] primitiveFields = new String[] {
        "cFileSystemID" 
      , "cStatisticID"
      , "cCandidatesCounter" 
      , "cScore"
      , "cSpaceSavings"
      , "cAge"
      , "cMigratedFiles"
      , "cMigratedData"
      , "cPremigratedFiles"
      , "cPremigratedData"
      , "cHSMVersion"
      , "cHSMState"
      , "cHSMScoring"
      , "cCandidatesToCollect"
      , "cMinSize"
      , "cMinAge"
      , "cAgeFactor"
      , "cSizeFactor"
      , "cAgeScores"
      , "cSizeScores"
  };
  
  /**
   * Names of the non primitive data fields.
   */
  static private final String[] nonPrimitiveFields = new String[] {
      "cFileCandidates"
  };
  
  /**
   * The name for the opening and closing tag for this agentdata object.
   */
  static private final String tagName = "SHSMScoring";     

  static public void printHeader(GenericPrint gp) 
  {
    // Must list the same names in the same order as primitiveFields and the dataArray in
    // printData, otherwise headers and values do not line up.
    String[] nameArray = {
          "cFileSystemID" 
        , "cStatisticID"
        , "cCandidatesCounter" 
        , "cScore"
        , "cSpaceSavings"
        , "cAge"
        , "cMigratedFiles"
        , "cMigratedData"
        , "cPremigratedFiles"
        , "cPremigratedData"
        , "cHSMVersion"
        , "cHSMState"
        , "cHSMScoring"
        , "cCandidatesToCollect"
        , "cMinSize"
        , "cMinAge"
        , "cAgeFactor"
        , "cSizeFactor"
        , "cAgeScores"
        , "cSizeScores"
    };
    gp.printSRAHeaderNames(nameArray);
  }
  
  public void printData(GenericPrint gp)   
  {
  	// convert ageScores to string
    String ageScores = null; 
    if (cAgeScores != null)
  	{
  		StringBuffer dSizesBuf = new StringBuffer();
  		for (int i=0; i<cAgeScores.length; i++) 
  		{
  			dSizesBuf.append(String.valueOf(cAgeScores[i]));
  			if (i != (cAgeScores.length - 1))
  				dSizesBuf.append(",");
  		}
  		ageScores = dSizesBuf.toString();
      dSizesBuf = null;
  	}
  	
  	// convert sizeScores to string
    String sizeScores = null; 
    if (cSizeScores != null)
  	{
  		StringBuffer dCountsBuf = new StringBuffer();
  		for (int i=0; i<cSizeScores.length; i++) 
  		{
  			dCountsBuf.append(String.valueOf(cSizeScores[i]));
  			if (i != (cSizeScores.length - 1))
  				dCountsBuf.append(",");
  		}
  		sizeScores = dCountsBuf.toString();
      dCountsBuf = null;
  	}
  		    
    // Order must match printHeader. The score arrays are printed as comma-separated lists, or as
    // "null" when absent.
    String[] dataArray = {
          String.valueOf(cFileSystemID)
        , String.valueOf(cStatisticID)
        , String.valueOf(cCandidatesCounter)
        , String.valueOf(cScore)
        , String.valueOf(cSpaceSavings)
        , String.valueOf(cAge)
        , String.valueOf(cMigratedFiles)
        , String.valueOf(cMigratedData)
        , String.valueOf(cPremigratedFiles)
        , String.valueOf(cPremigratedData)
        , String.valueOf(cHSMVersion)
        , String.valueOf(cHSMState)
        , String.valueOf(cHSMScoring)
        , String.valueOf(cCandidatesToCollect)
        , String.valueOf(cMinSize)
        , String.valueOf(cMinAge)
        , String.valueOf(cAgeFactor)
        , String.valueOf(cSizeFactor)
        , ageScores
        , sizeScores
    };
    gp.printOpenTag(tagName);
    gp.printSRADataValues(dataArray);
    
    // Print out the fileCandidate linked list.
    for (SFileCandidate sfc = cFileCandidates; sfc!=null; sfc=(SFileCandidate)(sfc.sfNext))
    {
      sfc.printData(gp);
    }
        
    gp.printCloseTag(tagName);
  }
}
