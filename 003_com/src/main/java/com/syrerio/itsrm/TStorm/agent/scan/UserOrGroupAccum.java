package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.CuStatResults;
import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.SUserOrGroup;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.logging.TraceLogger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class, which derives from Accumulator,
 * keeps user or group statistics for a single scan.
 */
public class UserOrGroupAccum extends Accumulator
{
  /**
   * Keys are the UserOrGroup objects themselves, so two files count under one entry only when they
   * share an equal identity.
   */
  private Map table;                    // Statistics keyed by user or group
  private boolean forGroup;             // True if we're accumulating groups.
  private Filesystem filesystem;        // Filesystem being scanned.

  /**
   * Constructor. Creates and initializes an accumulator to keep
   * user or group statistics for a single scan.
   */
  public UserOrGroupAccum(
           boolean pForGroup,        // True to gather group statistics
           Filesystem pFilesystem )  // Filesystem being scanned.
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(UserOrGroupAccum.class.getName(), "UserOrGroupAccum", "pForGroup, pFilesystem");

    table = new HashMap();
    forGroup = pForGroup;
    filesystem = pFilesystem;

    if (TraceLogger.enableTrace) TraceLogger.exit(UserOrGroupAccum.class.getName(), "UserOrGroupAccum");
  }

  /**
   * A file has been found during a scan. Bump the file and size
   * count for its owner or group.
   */
  public void accumulate(
               Scanner scanner,       // Scan in progress
               FileAttributes info )  // File found during a scan
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(UserOrGroupAccum.class.getName(), "accumulate", "scanner, info");

    // The owner or group may be null; such files are skipped

    SUserOrGroup sug;
    UserOrGroup ug;
    if (forGroup)
      ug = info.faGroup;
    else
      ug = info.faOwner;
    if (ug == null)
    {
      if (TraceLogger.enableTrace) TraceLogger.exit(UserOrGroupAccum.class.getName(), "accumulate");
      return;
    }
    // The first file of a new owner or group creates its record with eight size buckets.
    sug = (SUserOrGroup)table.get( ug );
    if (sug == null)
    {
      sug = new SUserOrGroup();
      sug.sugFilesystemID = filesystem.fsID;
      sug.sugTimestamp = filesystem.fsScanTime;
      sug.sugIdentity = ug;
      sug.sugSizes = new long[8];
      sug.sugCounts = new int[8];
      table.put( ug, sug );
    }

    sug.sugFileCount++;
    // Type 3 is counted as a directory here, and is still included in sugFileCount.
    if (info.faType == 3)
      sug.sugDirectoryCount++;
    // Sizes are in blocks, as given by faBlocks.
    sug.sugTotalSize += info.faBlocks;

    // Check if it's a 1st or 2nd largest
    if (info.faBlocks > sug.sugLargestSize)
    {
      // It's the largest, shift stuff
      sug.sug2ndLargestSize = sug.sugLargestSize;
      // For files of 10, 30 and 20 blocks, the largest ends at 30 and the second largest at 20.
      sug.sugLargestSize = info.faBlocks;
    }
    else if (info.faBlocks > sug.sug2ndLargestSize)
    {
      // It's only 2nd largest
      sug.sug2ndLargestSize = info.faBlocks;
    }

    // Account file in size bucket
    int i = SizeRanges.bucket( info.faBlocks );
    // SizeRanges.bucket must return an index from 0 to 7 to fit the eight-slot arrays.
    sug.sugSizes[i] += info.faBlocks;
    sug.sugCounts[i]++;

    if (TraceLogger.enableTrace) TraceLogger.exit(UserOrGroupAccum.class.getName(), "accumulate");
  }

  /**
   * Scan is over, save the accumulated statistics.
   */
  public void finish(
               CuStatResults results )  // The results for this scan so far
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(UserOrGroupAccum.class.getName(), "finish", "results");

    // Traverse the table
    // and arrange all the elements in a linked list

    Collection c = table.values();
    Iterator i = c.iterator();
    SUserOrGroup headOfList = null;
    SUserOrGroup sug = null;
    while (i.hasNext())
    {
      sug = (SUserOrGroup)i.next();
      // Records are prepended, so the list runs in reverse iteration order; with no files it is
      // null.
      sug.sugStatisticID = results.srID;
      sug.sugNext = headOfList;
      headOfList = sug;
    }
    // The table is released; accumulate must not be called after finish, or it fails on a null
    // table.
    table = null;

    if (forGroup)
      results.srGroups = headOfList;
    else
      results.srOwners = headOfList;

    if (TraceLogger.enableTrace) TraceLogger.exit(UserOrGroupAccum.class.getName(), "finish");
  }
}
