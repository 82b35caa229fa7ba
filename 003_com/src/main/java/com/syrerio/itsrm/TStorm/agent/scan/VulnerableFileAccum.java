package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.CuStatResults;
import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.SFile;
import com.syrerio.itsrm.logging.TraceLogger;

/**
 * This class, that derives from FileAccum, keeps the top N files that
 * have been modified the longest ago and are not backed up.
 */

public class VulnerableFileAccum extends FileAccum
{

  /**
   * Constructor: records number of oldest unsaved files to
   * retain.
   */
  public VulnerableFileAccum(
             int pMaxToRetain ) // Number of files to keep on the report
  {
    super( pMaxToRetain );
  }

  /**
   * A file has been found during a scan: see if it should be put
   * on the list.
   */
  public void accumulate(
               Scanner scanner,      // The scan in progress
               FileAttributes info ) // Details of file being scanned
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(VulnerableFileAccum.class.getName(), "accumulate", "scanner, info");

    // Oldest not backed up includes all files never backed-up (archive bit is set).

    if ((info.faAttributes & 0x20) != 0 &&
        info.faType != 3 )
    {
      // The modification time is negated so older files give larger values and win a place in the
      // retained top N. Type 3 entries are left out.
      doAccum( scanner, info, -info.faModified, (byte) 2 );
    }

    if (TraceLogger.enableTrace) TraceLogger.exit(VulnerableFileAccum.class.getName(), "accumulate");
  }

  /**
   * At end of run, saves the list of oldest files not backed up.
   */
  protected void stow(
                  CuStatResults results, // The results so far
                  SFile head )           // The list of results so far
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(VulnerableFileAccum.class.getName(), "stow", "results, head");

    // The head may be null when no file qualified.
    results.srOldestNotBackedUp = head;

    if (TraceLogger.enableTrace) TraceLogger.exit(VulnerableFileAccum.class.getName(), "stow");
  }
}
