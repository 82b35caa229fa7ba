/*
 * Collects statistics for one monitored directory subtree by putting the inherited CuStatAccum
 * behaviour behind an activation switch. activate sets the target SMonDir, and from then on
 * actUpon, directoryEntered and directoryLeft forward to the superclass. The first top-level
 * directory entered fills in the SMonDir's attributes. When the inherited level drops below zero
 * on leaving, the results are pushed onto the definition's result list and the accumulator stays
 * idle until activated again. A directoryLeft with no matching enter discards the results and
 * deactivates it instead.
 */
package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.ByteBuffer;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.ResultsByFS;
import com.syrerio.itsrm.TStorm.common.SMonDir;
import com.syrerio.itsrm.logging.TraceLogger;

//===========================================================================
// MonDirAccum
//===========================================================================
public class MonDirAccum extends CuStatAccum {
  //----------------------------------------------
  // Accumulator for a monitored directory
  //----------------------------------------------

  // Fixed members
  private Filesystem filesystem;
  /**
   * Fixed for the life of this accumulator; it also receives each finished result through its
   * sdResults list.
   */
  private CuStatDef   definition;

  // Current scanned stuff
  public  SMonDir  directory;
  public  MonDirAccum nextAccum;
  /**
   * Used only to name the activating directory in the deactivation trace message.
   */
  private String   activatingDir;

  //------------------------
  // MonDirAccum
  //------------------------
  public MonDirAccum(CuStatDef pDefinition, Filesystem pFilesystem) {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(MonDirAccum.class.getName(), "MonDirAccum",
              "pDefinition, pFilesystem");

	  definition = pDefinition;
	  directory  = null;
	  filesystem = pFilesystem;

      if (TraceLogger.enableTrace)
          TraceLogger.exit(MonDirAccum.class.getName(), "MonDirAccum");
  }

  //------------------------
  // activate
  //------------------------
  public void activate(SMonDir pDirectory) {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(MonDirAccum.class.getName(), "activate",
              "pDirectory");

	  // Setting directory is what turns the other callbacks on; while it is null they return at
	  // once.
	  directory = pDirectory;
	  buildAccum(definition, filesystem);

	  if (TraceLogger.enableTrace)
	      TraceLogger.exit(MonDirAccum.class.getName(), "activate");
  }

  //------------------------
  // actUpon
  //------------------------
  @Override
  public void actUpon(Scanner scanner, FileAttributes info) {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(MonDirAccum.class.getName(), "actUpon",
              "scanner, info");

	  // Only keep stats if we are inside of one of the directories that are monitored
	  if (directory != null)
	      super.actUpon(scanner, info);

	  if (TraceLogger.enableTrace)
	      TraceLogger.exit(MonDirAccum.class.getName(), "actUpon");
  }

  //------------------------
  // directoryEntered
  //------------------------
  @Override
  public void directoryEntered(FileAttributes dirInfo) {
      if (TraceLogger.enableTrace)
          TraceLogger.entry(MonDirAccum.class.getName(), "directoryEntered",
              "dirInfo");

	  if (directory == null) {
        if (TraceLogger.enableTrace)
            TraceLogger.exit(MonDirAccum.class.getName(), "directoryEntered");
	    return;
      }

	// The superclass call runs first, so the level tested below already reflects this directory.
	super.directoryEntered(dirInfo);

	// At level 0, we start capturing the top-level directory.  After that
	// it's off to the superclass to do the maintenance on the fields that it
	// manages.
	if (level == 0 && directory.smFilesystemID == -1) {
		// An smFilesystemID of -1 means the SMonDir has not been captured yet. Setting it to the
		// filesystem ID afterwards stops later level-0 entries from overwriting it.
		dirInfo.copy(directory);
		directory.smFilesystemID = filesystem.fsID;
	}

    if (TraceLogger.enableTrace)
        TraceLogger.exit(MonDirAccum.class.getName(), "directoryEntered");
  }

  //------------------------
  // directoryLeft
  //------------------------
  @Override
  public void directoryLeft() {
    if (TraceLogger.enableTrace)
        TraceLogger.entry(MonDirAccum.class.getName(), "directoryLeft", "");

	if (directory == null) {
        if (TraceLogger.enableTrace)
            TraceLogger.exit(MonDirAccum.class.getName(), "directoryLeft");
	    return;
    }

    // A negative level, or an SMonDir whose name was never filled in, means no directoryEntered
    // came before this call.
    if (level < 0 || directory.faName == null) {
    	String mMessage = "\nMonitor deactivated because directoryLeft() was called without calling directoryEntered(). \n" +
                          "This monitor has been activated by " + activatingDir + " and its first directoryEntered() " +
                          "was called for directory " + toStringName(directory);
    	if (TraceLogger.enableTrace) {
    	    TraceLogger.traceMessage(1, MonDirAccum.class.getName(), "directoryLeft", mMessage);
    	}
		// Dropping results, inodeTable and directory abandons the partial statistics and leaves
		// the monitor inactive.
		results   = null;
		inodeTable = null;
		directory = null;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(MonDirAccum.class.getName(), "directoryLeft");
		return;
    }
    else {
	    super.directoryLeft();

	    // If we are out of the directory being monitored, capture the results and
	    // keep them in the definition.
	    if (level >= 0) {
	        // The level is still zero or more, so the scan is inside the monitored subtree and
	        // nothing is captured yet.
	        if (TraceLogger.enableTrace)
	            TraceLogger.exit(MonDirAccum.class.getName(), "directoryLeft");
	    	return;
	    }

	    ResultsByFS r = new ResultsByFS();
	    r.rfResults   = results;
	    r.rfDirOrFS   = directory;
	    // Prepends the new result, so the definition's list holds the newest result first.
	    r.rfNext      = (ResultsByFS)definition.sdResults;
	    definition.sdResults  = r;
	    // Clearing state hands the results over to the definition and idles the monitor until the
	    // next activate.
	    results    = null;
	    inodeTable  = null;
	    directory  = null;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(MonDirAccum.class.getName(), "directoryLeft");
    }
  }

  //------------------------
  // setActivatingDirectory()
  //------------------------
  public void setActivatingDirectory(FileAttributes dirInfo) {
      // Records the name shown in the deactivation message; this may be null when dirInfo or its
      // name is null.
      activatingDir = toStringName(dirInfo);
  }

  //--------------------------------------------------------------
  // toStringName
  //
  // Converts file name on FileAttributes to a string.
  // Used when need be to file name into form for monitor reporting.
  //--------------------------------------------------------------
  private String toStringName(FileAttributes dirInfo) {
	  if (dirInfo != null && dirInfo.faName != null) {
		  if (dirInfo.faName instanceof ByteBuffer) {
			  ByteBuffer name = (ByteBuffer)dirInfo.faName;
			  // Leaves out the last byte of the buffer, so a length of 5 yields 4 characters,
			  // decoded with the platform default charset.
			  return new String(name.data, 0, name.length-1);
		  } else
			  return dirInfo.faName.toString();
	  }
	  return null;
  }
}
