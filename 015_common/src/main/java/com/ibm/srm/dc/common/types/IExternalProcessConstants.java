package com.ibm.srm.dc.common.types;

/**
 * Constants of the external processes that the data collector starts.
 */
public interface IExternalProcessConstants {

    /**
     * Name prefix of the log and trace files that an external process writes in its working
     * directory.
     */
    public static final String EP_LOGFILENAME_PREFIX = "ExternalProcess";
}
