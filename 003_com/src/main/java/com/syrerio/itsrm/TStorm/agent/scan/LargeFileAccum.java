/*
 * Keeps the largest files seen in a scan, ranked by block count, through the inherited FileAccum
 * collection. Each file the scanner reports goes to doAccum with its faBlocks as the key and stat
 * type 0. When stow is called, the resulting list head is stored as the largest-files result.
 */
package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.CuStatResults;
import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.SFile;
import com.syrerio.itsrm.logging.TraceLogger;

//===========================================================================
// LargeFileAccum
//===========================================================================
public class LargeFileAccum extends FileAccum {
  //------------------------
  // LargeFileAccum
  //------------------------
  public LargeFileAccum(int pMaxToRetain) {
    super(pMaxToRetain);
  }

  //------------------------
  // accumulate
  //------------------------
  @Override
  public void accumulate(Scanner scanner, FileAttributes info) {
    if (TraceLogger.enableTrace)
        TraceLogger.entry(LargeFileAccum.class.getName(), "accumulate",
            "scanner, info");

	// Every file is offered, and block count alone decides whether it is kept, so directories and
	// special files compete on the same terms.
	doAccum(scanner, info, info.faBlocks, (byte)0);

	if (TraceLogger.enableTrace)
	    TraceLogger.exit(LargeFileAccum.class.getName(), "accumulate");
  }

  //------------------------
  // stow
  //------------------------
  @Override
  protected void stow(CuStatResults results, SFile head) {
    if (TraceLogger.enableTrace)
        TraceLogger.entry(LargeFileAccum.class.getName(), "stow",
            "results, head");

	// The head is the first file of the retained results and is stored as given, replacing any
	// earlier largest-files value.
	results.srLargestFiles = head;

	if (TraceLogger.enableTrace)
	    TraceLogger.exit(LargeFileAccum.class.getName(), "stow");
  }
}
