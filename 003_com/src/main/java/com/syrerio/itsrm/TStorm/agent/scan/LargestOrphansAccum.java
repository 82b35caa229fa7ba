/*
 * Keeps the largest orphaned files of a scan, ranked by block count, through the inherited
 * FileAccum collection. Only entries whose attributes have bit 0x20000 set reach doAccum, with
 * stat type 3. When stow is called, the resulting list head is stored as the largest-orphans
 * result.
 */
package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.CuStatResults;
import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.SFile;
import com.syrerio.itsrm.logging.TraceLogger;

//===========================================================================
// LargestOrphansAccum
//===========================================================================
public class LargestOrphansAccum extends FileAccum {
  //------------------------
  // LargestOrphansAccum
  //------------------------
  public LargestOrphansAccum(int pMaxToRetain) {
    super(pMaxToRetain);
  }

  //------------------------
  // accumulate
  //------------------------
  @Override
  public void accumulate(Scanner scanner, FileAttributes info) {
    // Files without the orphan bit never reach doAccum, so they take no retained slot and cannot
    // push an orphan out.
    if (TraceLogger.enableTrace)
        TraceLogger.entry(LargestOrphansAccum.class.getName(), "accumulate",
            "scanner, info");

	// Only orphaned files are collected
	if ((info.faAttributes&0x20000) != 0)
	    doAccum(scanner, info, info.faBlocks, (byte)3);

	if (TraceLogger.enableTrace)
	    TraceLogger.exit(LargestOrphansAccum.class.getName(), "accumulate");
  }

  //------------------------
  // stow
  //------------------------
  @Override
  protected void stow(CuStatResults results, SFile head) {
    if (TraceLogger.enableTrace)
        TraceLogger.entry(LargestOrphansAccum.class.getName(), "stow",
            "results, head");

	// Stored as given, replacing any earlier largest-orphans value; the largest-files result is a
	// separate field.
	results.srLargestOrphans = head;

	if (TraceLogger.enableTrace)
	    TraceLogger.exit(LargestOrphansAccum.class.getName(), "stow");
  }
}
