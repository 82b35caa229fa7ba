package com.ibm.tpc.control.resources;

import java.util.ListResourceBundle;

/**
 * This class holds the job level message strings and ids.  These messages are formatted
 * using {0} {1} ... type notation as specified by the ListResourceBundle class.
 * <p>
 */
public class JobLoggingTMS extends ListResourceBundle
{
  public static final String COPYRIGHT =
      "com.syrerio.itsrm.common.Constants.COPYRIGHT";
  
  /**
   * This must match the fully qualified class name if the class is moved or renamed.
   */
  public static final String CLASS_NAME =
      "com.ibm.tpc.control.resources.JobLoggingTMS";
  
  /**
   * The trailing comment gives the BTACS ID that the message text starts with. Keep the two in
   * step when editing.
   */
  public static final String ControlService_jobStarted = "ControlService_jobStarted";              // BTACS0000I
  public static final String ControlService_jobFinished = "ControlService_jobFinished";            // BTACS0001I
  public static final String ControlService_childJobStarted = "ControlService_childJobStarted";    // BTACS0002I
  /**
   * The child job messages take one argument fewer than the top level ones, because they have no
   * run ID.
   */
  public static final String ControlService_childJobFinished = "ControlService_childJobFinished";  // BTACS0003I
  
  /**
   * Public constructor.
   */
  public JobLoggingTMS()
  {
  } // of public constructor

  /** The messages */
 private static final Object[][] CONTENTS =
  {
  // BTACS messages
  {ControlService_jobStarted,  "BTACS0000I Starting Control Process: {2}, Device Server RUN ID={0}, Job ID={1}."},
  {ControlService_jobFinished, "BTACS0001I Finished Control Process: Device Server RUN ID={0}, Job ID={1}, Status={2}, Return Code={3}."},
  {ControlService_childJobStarted,  "BTACS0002I Starting Child Control Process: {1}, Job ID={0}."},
  {ControlService_childJobFinished, "BTACS0003I Finished Child Control Process: Job ID={0}, Status={1}, Return Code={2}."},
  };

  /**
   * Returns this ListResourceBundle's contents to the requester. 
   *
   * @see java.util.ListResourceBundle#getContents()
   */
  @Override
  public Object[][] getContents()
  {
      // This returns the shared static array itself, not a copy.
      return CONTENTS;
  } // end getContents()

} // end JobLoggingTMS
