package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.ByteBuffer;
import com.syrerio.itsrm.TStorm.common.CuStatResults;
import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.HSMScoringDefaults;
import com.syrerio.itsrm.TStorm.common.SFile;
import com.syrerio.itsrm.TStorm.common.SFileCandidate;
import com.syrerio.itsrm.TStorm.common.SHSMScoring;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.logging.TraceLogger;

import java.util.regex.Pattern;

/**
 * A class which has a Scanner send it files to be scored.  Files with
 * a score are added to the SFileCandidates list.
 */
public class HSMScoringAccum extends FileAccum implements HSMScoringDefaults {
    /**
     * All the information, except file candidates and current statistic,
     * used for assigning a score.
     */
    private SHSMScoring cStructure;

    /**
     * Types of time stamps that we look at.
     */
    private short cTimeStampType;

    /**
     * <code>true</code> if system files should be ignored.
     */
    private boolean cIgnoreSystemFiles = false;

    /**
     * Information needed to ignore files in the Windows system
     * folders in the Windows environment.
     */
    private Pattern cPatternWindowsSystem;

    /**
     * Information needed to ignore System Volume Information
     * folders in the Windows environment.
     */
    private Pattern cPatternSystemVolumeInformation;

    /**
     * <code>true</code> if hidden files should be ignored.
     */
    private boolean cIgnoreHiddenFiles = false;

   /**
     * Pattern of hidden files in the Unix environment.
     */
    private Pattern cPatternHiddenFiles;

    /**
     * Pattern of recycler files in the Windows environment.
     */
    private Pattern cPatternRecycler;

    /**
     * <code>true</code> if HSM reserved files should be ignored.
     */
    private boolean cIgnoreHSMReservedFiles = false;

   /**
     * Pattern of HSM reserved files in the Unix environment.
     */
    private Pattern cPatternHSMReservedFiles;

   /**
     * <code>true</code> if offline files should be ignored.
     */
    private boolean cIgnoreOfflineFiles = false;

   /**
     * <code>true</code> if a fileName is needed.
     */
    private boolean cFileNameNeeded = false;

    /**
     * <code>true</code> if we are to collect file candidates.
     */
    private boolean cCandidatesToCollect;

    /**
     * Largest score that is scaled into a key; larger scores get the
     * maximum key.
     */
    private final long MAX_VALUE = 9223372036L;

    /**
     * Constructs an HSM Scoring Accumulator.
     *
     * @param pStructure a SHSMScoring.
     */
    public HSMScoringAccum(SHSMScoring pStructure) {
        super(pStructure.getCandidatesToCollect());

        if (TraceLogger.enableTrace)
            TraceLogger.entry(HSMScoringAccum.class.getName(), "SizeDistAccum",
                "pStructure");

        cStructure = pStructure;
        // The low two bits of the scoring flags pick the time stamp: 1 accessed, 2 modified, 3
        // created on Windows, and 0 falls to the default case, which uses access time.
        cTimeStampType = (short) (cStructure.getHSMScoring()
                                  &3);

        // Bit 4 asks to skip system files; on Windows the file name is then needed so the path
        // patterns can be matched.
        if ((cStructure.getHSMScoring()&4)
            > 0) {
            cIgnoreSystemFiles = true;
            if ( Agent.isWindows?true:false ) {
            	cPatternWindowsSystem = Pattern.compile("^[A-Z]{1}:/WINDOWS/system[0-9]*/.*$");
            	cPatternSystemVolumeInformation = Pattern.compile("^[A-Z]{1}:/System\\sVolume\\sInformation/.*$");
            	cFileNameNeeded = true;
            }
        }

        if ((cStructure.getHSMScoring()&8)
            > 0) {
            cIgnoreHiddenFiles = true;
            cFileNameNeeded = true;
            // On Windows hidden files are found by attribute and the recycler path, elsewhere by a
            // leading dot in the last path segment.
            if ( Agent.isWindows?true:false ) {
            	cPatternRecycler = Pattern.compile("^[A-Z]{1}:/RECYCLER/.*$");
            } else {
            	cPatternHiddenFiles = Pattern.compile("^.*/\\.[^/]+$");
            }
        }

        if ((cStructure.getHSMScoring()&0x10)
                > 0) {
                cIgnoreHSMReservedFiles = true;
                // Reserved files are matched by path only off Windows; on Windows this flag sets
                // no pattern and checkFile never tests it.
                if ( !Agent.isWindows ) {
                	cPatternHSMReservedFiles = Pattern.compile("^.*/\\.SpaceMan/.+$");
                	cFileNameNeeded = true;
                }
            }

        if ((cStructure.getHSMScoring()&0x20)
            > 0) {
            cIgnoreOfflineFiles = true;
        }

        // When no candidates are to be collected, files are still scored but none are kept.
        cCandidatesToCollect = (cStructure.getCandidatesToCollect() > 0) ? true : false;

        if (cStructure.isFileNameNeeded()) {
            cFileNameNeeded = true;
        }

        // Must run after the flags are read, so the scoring structure is ready before the first
        // file arrives.
        cStructure.determineHSMClientData();

        if (TraceLogger.enableTrace)
            TraceLogger.exit(HSMScoringAccum.class.getName(), "HSMScoringAccum");
    }

    /**
     * Acts upon a non-directory.
     * @param pScanner current Scanner.
     * @param pInfo the associated file attributes.
     */
    @Override
    public void accumulate(Scanner pScanner, FileAttributes pInfo) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(HSMScoringAccum.class.getName(), "accumulate",
                "pScanner, pInfo");

        String mFileName = null;

        if (cFileNameNeeded) {
        	// Only decoded when a pattern or the scoring structure needs it; otherwise checkFile
        	// and scoreFile receive null.
        	mFileName = getFileName((ByteBuffer) pInfo.faName);
        }

        if (checkFile(pInfo, mFileName)) {
            // The scan start time is treated as unsigned 32-bit seconds, and the file times as
            // milliseconds, so dividing by 1000 yields an age in seconds, e.g. start 1000 and a
            // file accessed at 400000 ms gives an age of 600.
            long bFileEvent = pScanner.scanStartTime&0xFFFFFFFFL;

            switch (cTimeStampType) {

            case 1:
                bFileEvent -= (pInfo.faAccessed)/1000;
                break;

            case 2:
                bFileEvent -= (pInfo.faModified)/1000;
                break;

            case 3:
                // Creation time is only used on Windows; elsewhere the
                // modification time is used.
                if (Agent.isWindows?true:false == true) {
                    bFileEvent -= (pInfo.faCreated)/1000;
                }
                else {
                    bFileEvent -= (pInfo.faModified)/1000;
                }
                break;

            default:
                bFileEvent -= (pInfo.faAccessed)/1000;
                break;
            }

            int bAgeRange = TimeRanges.bucket(bFileEvent);
            int bSizeRange = SizeRanges.bucket(pInfo.faBlocks);
            float mScore = cStructure.scoreFile(bAgeRange, bSizeRange,
                bFileEvent, pInfo, mFileName);

            // A negative score means the file is not a candidate.
            if (cCandidatesToCollect && mScore >= 0) {
                // Stat type 6 marks these entries as HSM candidates.
                doAccum(pScanner, pInfo, mScore,
                    (byte)6);
            }
        }


        if (TraceLogger.enableTrace)
                TraceLogger.exit(HSMScoringAccum.class.getName(), "accumulate");
    }

    /**
     * Checks if the current file is a valid file to process.
     *
     * @param pInfo the associated file attributes.
     * @param pFileName the file name, or <code>null</code> if not needed.
     *
     * @return <code>true</code> if file is valid.
     */
    private boolean checkFile(FileAttributes pInfo, String pFileName) {
    	boolean mCheckFile = true;

    	// Only type 1 entries are scored; every other type is rejected here.
    	if (pInfo.faType != 1) {
    		mCheckFile = false;
    	}
    	else {
    	    if (Agent.isWindows?true:false) {
    		// Offline files are reported to the scoring structure before any ignore rule, so they
    		// are counted even when later skipped.
    		if ((pInfo.faAttributes&0x1000) > 0) {
    		    cStructure.offlineFile(pInfo);
    		}

    	    	// The patterns are set only when the matching flag was set on Windows, so the flag
    	    	// must stay checked first to avoid matching on a null pattern.
    	    	if (cIgnoreSystemFiles && ((pInfo.faAttributes&4) > 0 ||
    	    			cPatternWindowsSystem.matcher(pFileName).matches() ||
    	    			cPatternSystemVolumeInformation.matcher(pFileName).matches())) {
    	    		mCheckFile = false;
    	    	} else if (cIgnoreHiddenFiles && ((pInfo.faAttributes&2) > 0 ||
    	    			cPatternRecycler.matcher(pFileName).matches())) {
    	    		mCheckFile = false;
    	    	} else if (cIgnoreOfflineFiles && ((pInfo.faAttributes&0x1000) > 0)) {
    	    		mCheckFile = false;
    	    	}
    	    } else if (Agent.isWindows?true:false == false)   {
    	    	if (cIgnoreHiddenFiles && cPatternHiddenFiles.matcher(pFileName).matches()) {
    	    		mCheckFile = false;
    	    	} else if (cIgnoreHSMReservedFiles && cPatternHSMReservedFiles.matcher(pFileName).matches()) {
    	    		mCheckFile = false;
    	    	}

    	    }
    	}
	return mCheckFile;
    }

    private String getFileName(ByteBuffer pFileName) {
    	// The last byte of the buffer is dropped as a terminator; a buffer of length 5 yields a
    	// 4-character name.
    	int mLenght = pFileName.length - 1;
    	byte[] mByte = new byte[mLenght];
    	for (int i = 0; i < mLenght; i++) {
    		mByte[i] = pFileName.data[i];
    	}
    	return new String(mByte);
    }

    /**
     * Performs standard maintenance of the NMost members, using the
     * scaled score as key.
     *
     * @param pScanner current Scanner.
     *
     * @param pInfo the associated file attributes.
     */
    protected void doAccum(Scanner pScanner, FileAttributes pInfo,
        float pKey, byte pStatType) {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(HSMScoringAccum.class.getName(), "doAccum",
                "pScanner, pInfo, pKey, pStatType");

	    // Scores are scaled by 10^9 to keep fractional ordering in a long key; at or above
	    // MAX_VALUE the key is clamped to Long.MAX_VALUE so the multiplication cannot overflow.
	    long mKey = (pKey < MAX_VALUE) ? (long)(pKey*1000000000.0F) : Long.MAX_VALUE;

        if (nMost.mustAdd(mKey)) {
            SFileCandidate mFile = new SFileCandidate(pInfo);

            mFile.sfFilesystemID = pScanner.filesystem.fsID;
            mFile.sfStatType     = pStatType;
            mFile.sfHSMScore = pKey;
            nMost.add(mFile);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(HSMScoringAccum.class.getName(), "doAccum");
    }

    /**
     * Accepts the accumulated results.
     *
     * @param pResults statistical results produced during the scan.
     * @param pHead first file in a linked list of file results.
     */
    @Override
    protected void stow(CuStatResults pResults, SFile pHead) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(HSMScoringAccum.class.getName(), "stow",
                "pResult, pHead");

        // The head is cast, so every file in this list must have been added as an SFileCandidate
        // by doAccum.
        cStructure.setFileCandidates((SFileCandidate)pHead);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(HSMScoringAccum.class.getName(), "stow");
    }
}
