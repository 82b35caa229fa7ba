/*
 * Runs one statistics definition over a filesystem scan. buildAccum turns a CuStatDef into a
 * linked chain of Accumulators, plus an optional largest-directories tracker, all writing into one
 * CuStatResults. During the walk, actUpon feeds each file to the chain and skips later sightings
 * of an inode with several links, while directoryEntered and directoryLeft track the depth. When
 * leaving the root brings the depth below zero, the tracker and each accumulator are finished into
 * the results. buildAccum must run before the scan because it creates the inode table and results
 * and sets level.
 */
package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.CuStatResults;
import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.SHSMScoring;
import com.syrerio.itsrm.TStorm.common.SSizeDist;
import com.syrerio.itsrm.TStorm.common.SSummary;
import com.syrerio.itsrm.TStorm.common.STimeDist;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.HashMap;

public class CuStatAccum implements FileAction
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Acme\n5698-SRM\n(C)Copyright Acme Inc. 2000, 2004 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Acme Inc.";
    
	/**
	 * Holds an Inode key for each file whose link count is above one. A non-null return from put
	 * marks a repeat sighting.
	 */
	protected HashMap inodeTable;
	public Accumulator accumulators;
	public LargeDirAccum largestDirectories;
	public CuStatResults results;
	/**
	 * Directory depth. It starts at -1, so entering the root makes it 0 and leaving the root makes
	 * it -1 again, which triggers finishing.
	 */
	protected int level;
	
	/**
	 * Logs STA0143I and returns false for FAT filesystems on Windows.
	 */
	private boolean checkForFAT(CuStatDef definition, Filesystem pFilesystem)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(CuStatAccum.class.getName(),"checkForFAT",
                              "definition, pFilesystem");
        
		// Only fsType values 0 and 1 are rejected, and only when Agent.isWindows is true. In that
		// case the STA0143I message is logged with the mount point.
		if (Agent.isWindows && (pFilesystem.fsType == 0 || pFilesystem.fsType == 1))
        {
			MessageLog.logMessage("STA0143I", definition.sdCreator, definition.getSdName(), pFilesystem.fsMountPoint);
            
            boolean traceResult = false;
            
            if (TraceLogger.enableTrace)
                TraceLogger.exit(CuStatAccum.class.getName(),"checkForFAT",traceResult);
            
			return traceResult;
        }
        
        boolean traceResult = true;
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(CuStatAccum.class.getName(),"checkForFAT",traceResult);

		return traceResult;
	}

	/**
	 * Constructor for CuStatAccum.
	 */
	public CuStatAccum() 
    {
        super();
    }
    
	/**
	 * Each enabled option pushes its accumulator onto the head of the list. The chain therefore
	 * runs in reverse order of the checks: HSM scoring comes first if enabled, and largest files
	 * comes last.
	 */
	public void buildAccum(CuStatDef definition, Filesystem pFilesystem)
    { 
        if (TraceLogger.enableTrace)
            TraceLogger.entry(CuStatAccum.class.getName(),"buildAccum",
                              "definition, pFilesystem");
        
        // The table, results and level are reset on every call, so nothing carries over from an
        // earlier build.
        inodeTable = new HashMap();
        results = new CuStatResults();
		results.srID = definition.sdID;
		accumulators = null;
		largestDirectories = null;
		level = -1;
		
		// The directory tracker is kept outside the chain because it also receives directory enter
		// and leave events, and it is finished before the chain.
		if (definition.sdLargestDirectories > 0)
			largestDirectories = new LargeDirAccum(definition.sdLargestDirectories, pFilesystem);
			
		if (definition.sdLargestFiles > 0)
		{
			Accumulator a = new LargeFileAccum(definition.sdLargestFiles);
			a.nextElement = accumulators;
			accumulators = a;
		}
		
		if (definition.sdLeastAccessed > 0)
		{
			Accumulator a = new OldFileAccum(definition.sdLeastAccessed);
			a.nextElement = accumulators;
			accumulators = a;
		}
		
		if (definition.sdOldestNotBackedUp > 0)
		{
			Accumulator a = new VulnerableFileAccum(definition.sdOldestNotBackedUp);
			a.nextElement = accumulators;
			accumulators = a;
		}

		if (definition.sdLargestOrphans > 0)
		{
			Accumulator a = new LargestOrphansAccum(definition.sdLargestOrphans);
			a.nextElement = accumulators;
			accumulators = a;
		}
		
		if (definition.sdOldestOrphans > 0)
		{
			Accumulator a = new OldestOrphansAccum(definition.sdOldestOrphans);
			a.nextElement = accumulators;
			accumulators = a;
		}
		
		// checkForFAT runs only when one of the two groupings is requested, so STA0143I is logged
		// at most once per build. If it returns false, neither grouping accumulator is added.
		if ((definition.sdGroupByOwner || definition.sdGroupByGroup) && checkForFAT(definition, pFilesystem))
		{
			if (definition.sdGroupByOwner)
			{
				// The flag passed is false here, under sdGroupByOwner, and true below, under
				// sdGroupByGroup.
				Accumulator a = new UserOrGroupAccum(false, pFilesystem);
				a.nextElement = accumulators;
				accumulators = a;
			}
			if (definition.sdGroupByGroup)
			{
				Accumulator a = new UserOrGroupAccum(true, pFilesystem);
				a.nextElement = accumulators;
				accumulators = a;
			}
		}
		
		if (definition.sdSummary)
		{
			// Each summary, size and time record is created here, stored in results, and then
			// handed to its accumulator, so the accumulator is given the very object that results
			// exposes.
			SSummary summary = new SSummary();
			summary.sumFilesystemID = pFilesystem.fsID;
			summary.sumStatisticID = definition.sdID;
			summary.sumScanTime = pFilesystem.fsScanTime;
			results.srSummary = summary;
			Accumulator a = new SummaryAccum(results.srSummary);
			a.nextElement = accumulators;
			accumulators = a;
		}

		if (definition.sdSizeDistribution)
		{
			SSizeDist sizedist = new SSizeDist();
			sizedist.szdFilesystemID = pFilesystem.fsID;
			sizedist.szdStatisticID = definition.sdID;
			results.srSizeDist = sizedist;
			Accumulator a = new SizeDistAccum(results.srSizeDist);
			a.nextElement = accumulators;
			accumulators = a;
		}

		if (definition.sdGroupByAccess)
		{
			STimeDist td = new STimeDist();
			td.tdFilesystemID = pFilesystem.fsID;
			td.tdStatisticID = definition.sdID;
			td.tdScanTime = pFilesystem.fsScanTime;
			results.srAccessed = td;
			Accumulator a = new AccessedDistAccum(td);
			a.nextElement = accumulators;
			accumulators = a;
		}

		if (definition.sdGroupByMod)
		{
			STimeDist td = new STimeDist();
			td.tdFilesystemID = pFilesystem.fsID;
			td.tdStatisticID = definition.sdID;
			td.tdScanTime = pFilesystem.fsScanTime;
			results.srModified = td;
			Accumulator a = new ModifiedDistAccum(td);
			a.nextElement = accumulators;
			accumulators = a;
		}

		if (definition.sdGroupByCreation)
		{
			// On other platforms the flag is cleared on the caller's CuStatDef itself, and
			// results.srCreated stays unset.
			if (!Agent.isWindows)
				definition.sdGroupByCreation = false;
			else
			{
				STimeDist td = new STimeDist();
				td.tdFilesystemID = pFilesystem.fsID;
				td.tdStatisticID = definition.sdID;
				td.tdScanTime = pFilesystem.fsScanTime;
				results.srCreated = td;
				Accumulator a = new CreatedDistAccum(td);
				a.nextElement = accumulators;
				accumulators = a;
			}
		}
		
		if (definition.sdGroupByBackup)
		{
			STimeDist td = new STimeDist();
			td.tdFilesystemID = pFilesystem.fsID;
			td.tdStatisticID = definition.sdID;
			td.tdScanTime = pFilesystem.fsScanTime;
			results.srBackup = td;
			Accumulator a = new BackupDistAccum(td);
			a.nextElement = accumulators;
			accumulators = a;
		}

		if (definition.sdLargestFileTypes > 0)
		{
			// Example: with sdLargestFileTypes 10 and sdWinOnlyFileType true on a non-Windows
			// agent, no FileTypeAccum is added. With sdWinOnlyFileType false, one is added on any
			// platform.
			boolean collectByFileType = true;
			if (definition.sdWinOnlyFileType && !Agent.isWindows)
				collectByFileType = false;
			if (collectByFileType)
			{
				Accumulator a = new FileTypeAccum(definition.sdID, Agent.isWindows, definition.sdLargestFileTypes);
				a.nextElement = accumulators;
				accumulators = a;
			}
		}
        
        // Scoring settings are copied from the definition into a new SHSMScoring, together with
        // the filesystem and the statistic ID.
        if (definition.sdHSMScoring > 0)
        {
            SHSMScoring mScoring = new SHSMScoring();
            mScoring.setMinSize(definition.sdMinSize);
            mScoring.setMinAge(definition.sdMinAge);
            mScoring.setSizeScores(definition.sdSizeScores, definition.sdSizeFactor);
            mScoring.setAgeScores(definition.sdAgeScores, definition.sdAgeFactor);
            mScoring.setHSMScoring(definition.sdHSMScoring);
            mScoring.setCandidatesToCollect(definition.sdCandidatesToCollect);
            mScoring.setFileScoreRules(definition.sdFileScoreRules);
            mScoring.setFileSystem(pFilesystem);
            mScoring.setStatisticID(definition.sdID);
            results.srHSMScoring = mScoring;
            Accumulator a = new HSMScoringAccum(results.srHSMScoring);
            a.nextElement = accumulators;
            accumulators = a;
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(CuStatAccum.class.getName(),"buildAccum");
    }

	/**
	 * Specified by FileAction.
	 */
	public void actUpon(Scanner scanner, FileAttributes info)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(CuStatAccum.class.getName(),"actUpon",
                              "scanner, info");
        
		// The directory tracker sees every file, including repeat hard links that the chain skips
		// below.
		if (largestDirectories != null)
			largestDirectories.accumulate(scanner, info);
		// Example: a file with link count 2 is seen under two names. The first put returns null
		// and the file is counted; the second put returns the earlier key, so the method returns
		// before any accumulator runs. Files with a link count of 1 never enter the table.
		if (info.faLinkCount > 1)
		{
			Inode inode = new Inode(info.faInodeNumber);
			if (inodeTable.put(inode, inode) != null)
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(CuStatAccum.class.getName(),"actUpon");
                
				return;
            }
		}
		for (Accumulator accumulator = accumulators; accumulator != null; accumulator = (Accumulator) accumulator.nextElement)
			accumulator.accumulate(scanner, info);
            
        if (TraceLogger.enableTrace)
            TraceLogger.exit(CuStatAccum.class.getName(),"actUpon");
    }

	/**
	 * Specified by FileAction.
	 */
	public void directoryEntered(FileAttributes dirInfo)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(CuStatAccum.class.getName(),"directoryEntered",
                              "dirInfo");
        
		if (largestDirectories != null)
			largestDirectories.newDirectory(dirInfo);
		// This is paired with the decrement in directoryLeft, and that decrement decides when
		// results are finished.
		++level;
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(CuStatAccum.class.getName(),"directoryEntered");
    }

	/**
	 * Specified by FileAction.
	 */
	public void directoryLeft()
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(CuStatAccum.class.getName(),"directoryLeft","");
        
		if (largestDirectories != null)
			largestDirectories.leftDirectory();
		// Leaving a nested directory only lowers the depth. Only the step that brings level below
		// zero finishes the results.
		--level;
		if (level < 0)
		{
			// The tracker is finished first, then the chain in list order, which is the reverse of
			// the order in buildAccum.
			if (largestDirectories != null)
				largestDirectories.finish(results);
			for (Accumulator accumulator = accumulators; accumulator != null; accumulator = (Accumulator) accumulator.nextElement)
				accumulator.finish(results);
		}

        if (TraceLogger.enableTrace)
            TraceLogger.exit(CuStatAccum.class.getName(),"directoryLeft");
    }

}
