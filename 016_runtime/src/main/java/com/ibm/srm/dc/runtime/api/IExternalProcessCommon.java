/*
 * Declares what an external process needs from its host: output streams for a subjob's output and
 * status files, tracers and logger-tracers per component, and the working directory. The file
 * getters may throw FileNotFoundException.
 */
package com.ibm.srm.dc.runtime.api;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public interface IExternalProcessCommon {

    OutputStream getSubjobOutputFile(String outputFileName) throws FileNotFoundException;

    OutputStream getSubjobStatusFile(String outputFileName) throws FileNotFoundException;

    ITracer getJobTracer(String pPlugin);

    ILoggerAndITracer getJobLoggerAndTracer(String pMessagesComponent, String pTracingComponent, String pResourceBundle) throws IOException;

    String getWorkingDir();

}
