package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.CuStatResults;
import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.SDirectory;
import com.syrerio.itsrm.logging.TraceLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * A class which has a Scanner send it directories with all their
 * resource utilization info, and it finds out things about them.
 */
public class LargeDirAccum extends Accumulator {
    /**
     * A linked list of inode tables.
     */
    private LinkedList inodeTableStack;

    /**
     * Stack of the directories currently being scanned.
     */
    private SDirectory dirStack;

    /**
     * An object that finds but does not store the 'N' most interesting
     * directories.
     */
    private NMost nLargest;

    /**
     * The computer from which files are being scanned.
     */
    private int computerID;

    /**
     * The filesystem from which files are being scanned.
     */
    private int filesystemID;

    /**
     * Creates an instance.
     *
     * @param pMaxToRetain         max number of nodes in the sorted list.
     */
    public LargeDirAccum(int pMaxToRetain, Filesystem pFilesystem) {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(LargeDirAccum.class.getName(), "LargeDirAccum",
		"pMaxToRetain, pFilesystem");

	nLargest        = new NMost(pMaxToRetain);
	inodeTableStack = new LinkedList();
	dirStack        = null;
	computerID      = pFilesystem.fsComputerID;
	filesystemID    = pFilesystem.fsID;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(LargeDirAccum.class.getName(), "LargeDirAccum");
    }

    /**
     * Acts upon an entry of the current directory.
     *
     * @param scanner current Scanner.
     * @param info the associated file attributes.
     */
    @Override
    public void accumulate(Scanner scanner, FileAttributes info) {
	if (TraceLogger.enableTrace)
	    TraceLogger.entry(LargeDirAccum.class.getName(), "accumulate",
		"scanner, info");

	// Entries seen before the first directory is entered are ignored.
	if (dirStack == null) {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(LargeDirAccum.class.getName(), "accumulate");
	    return;
        }

	// A file with several links is counted once per directory: a repeated inode number in the
	// current directory's table is skipped.
	if (info.faLinkCount > 1) {
	    Map inodeTable  = (Map)inodeTableStack.getLast();
	    Inode inode = new Inode(info.faInodeNumber);
	    if (inodeTable.put(inode, inode) != null) {
		if (TraceLogger.enableTrace)
		    TraceLogger.exit(LargeDirAccum.class.getName(), "accumulate");
		return;
	    }
	}

	dirStack.dirFileCount++;

	if (info.faType == 3)
	    dirStack.dirDirectoryCount++;

	dirStack.dirTotalSize += info.faBlocks;

	// Keeps the two largest sizes; a size equal to the largest lands in second place only if it
	// beats the current second.
	if (info.faBlocks > dirStack.dir2ndLargestSize) {
	    if (info.faBlocks > dirStack.dirLargestSize) {
		dirStack.dir2ndLargestSize = dirStack.dirLargestSize;
		dirStack.dirLargestSize    = info.faBlocks;
	    } else {
		dirStack.dir2ndLargestSize = info.faBlocks;
	    }
	}

	int i = SizeRanges.bucket(info.faBlocks);
	dirStack.dirSizes[i]  += info.faBlocks;
	dirStack.dirCounts[i] += 1;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(LargeDirAccum.class.getName(), "accumulate");
    }

    /**
     * A directory is entered.
     *
     * @param dirInfo the associated file attributes.
     */
    public void newDirectory(FileAttributes dirInfo) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(LargeDirAccum.class.getName(), "newDirectory",
                "dirInfo");

	SDirectory x = new SDirectory(dirInfo);
	x.dirNext       = dirStack;
	x.dirFilesystemID  = filesystemID;
	// Eight buckets, one per SizeRanges bucket index used in accumulate.
	x.dirSizes      = new long[8];
	x.dirCounts     = new int[8];
	dirStack        = x;
	Map inodeTable = new HashMap();
	// One inode table per open directory, so hard-link duplicates are only detected within the
	// same directory.
	inodeTableStack.addLast(inodeTable);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(LargeDirAccum.class.getName(), "newDirectory");
    }

    /**
     * The current directory is left.
     */
    public void leftDirectory() {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(LargeDirAccum.class.getName(), "leftDirectory",
                "");

	SDirectory x = dirStack;

	// A directory is ranked on leaving, once its total size is complete.
	if (nLargest.mustAdd(x.dirTotalSize))
	    nLargest.add(x);

	dirStack = x.dirNext;
	// Unlinked so the stack chain does not leak into the result list built in finish.
	x.dirNext = null;
	inodeTableStack.removeLast();

        if (TraceLogger.enableTrace)
            TraceLogger.exit(LargeDirAccum.class.getName(), "leftDirectory");
    }

    /**
     * Links together the results.
     *
     * @param results statistical results produced during the scan.
     */
    @Override
    public void finish(CuStatResults results) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(LargeDirAccum.class.getName(), "finish",
                "results");

	SDirectory head = null;
	Iterator iterator = nLargest.map.values().iterator();

	while (iterator.hasNext()) {
	    SDirectory x = (SDirectory)iterator.next();
	    x.dirStatisticID = results.srID;
	    x.dirNext     = head;
	    head                      = x;
	}

	// The list is built by prepending, so it runs from the largest total size to the smallest.
	results.srLargestDirectories = head;
	// The accumulator cannot be used after finish.
	inodeTableStack           = null;
	nLargest                  = null;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(LargeDirAccum.class.getName(), "finish");
    }
}
