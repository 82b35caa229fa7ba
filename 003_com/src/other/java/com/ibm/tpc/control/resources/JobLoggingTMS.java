/*
 * Supplies messages about control processes starting and finishing as a Java ListResourceBundle.
 * The four key constants are the lookup keys, and getContents hands the key-to-text table to the
 * ResourceBundle machinery, which fills the numbered placeholders from caller arguments.
 */
package com.ibm.tpc.control.resources;

import java.util.ListResourceBundle;

/**
 * Contains constants that can be used for file logging.
 */
public class JobLoggingTMS extends ListResourceBundle {
   public static final String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT";

    /* Fully qualified class name */
    public static final String CLASS_NAME = "com.ibm.tpc.control.resources.JobLoggingTMS";

    public static final String ControlService_jobStarted = "ControlService_jobStarted";
    public static final String ControlService_jobFinished = "ControlService_jobFinished";
    public static final String ControlService_childJobStarted = "ControlService_childJobStarted";
    public static final String ControlService_childJobFinished = "ControlService_childJobFinished"; 

    public Object[][] getContents(){
        return CONTENTS;
    }

    /**
     * Placeholders are argument indexes, not positions in the text: in jobStarted the process name
     * is argument 2 even though it appears first, while the run ID and job ID are arguments 0 and
     * 1.
     */
    private static final Object[][] CONTENTS = {
    {ControlService_jobStarted, "BTACS0000I Starting Control Process: {2}, Device Server RUN ID={0}, Job ID={1}."},
    {ControlService_jobFinished, "BTACS0001I Finished Control Process: Device Server RUN ID={0}, Job ID={1}, Status={2}, Return Code={3}."},
    {ControlService_childJobStarted, "BTACS0002I Starting Child Control Process: {1}, Job ID={0}."},
    {ControlService_childJobFinished, "BTACS0003I Finished Child Control Process: Job ID={0}, Status={1}, Return Code={2}."}};


}
