/*
 * Wraps one call to EPTaskUtil.writeInputFiles as a Callable, so that writing an EP's input files
 * can be given to an executor and run later on another thread. The constructor only captures the
 * arguments, and call() forwards them unchanged.
 */
package com.ibm.saas.agent.tasks.batch;

import com.ibm.collector.CollectorIdentification;
import com.ibm.saas.agent.tasks.EPTaskUtil;

import java.io.IOException;
import java.util.Properties;
import java.util.concurrent.Callable;

public class ExtractInputFiles implements Callable<Void>
{
    String relativeEpDir = null;
    String inputFileName = null;
    Properties inputProperties = null;

    Properties loggingProperties = null;
    int processID = 0;
    String className = null;
    String methodName = null;
    String appendInfo = null;
    Properties additionalInputProperties = null;
    String additionalInputPropertiesComment = null;
    CollectorIdentification collectorIdentification = null;

    /**
     * Stores the given references as they are, so changes made to these Properties objects before
     * call() runs are seen by the write. The declared IOException is not raised by these
     * assignments.
     */
    public ExtractInputFiles(String relativeEpDir, String inputFileName,
                             Properties inputProperties, Properties loggingProperties,
                             int processID, String className,
                             String methodName, String appendInfo, Properties additionalInputProperties,
                             String additionalInputPropertiesComment,
                             CollectorIdentification collectorIdentification)
            throws IOException
    {
	this.relativeEpDir = relativeEpDir;
	this.inputFileName = inputFileName;
	this.inputProperties = inputProperties;
	this.loggingProperties = loggingProperties;
	this.processID = processID;
	this.className = className;
	this.methodName = methodName;
	this.appendInfo = appendInfo;
	this.additionalInputProperties = additionalInputProperties;
	this.additionalInputPropertiesComment = additionalInputPropertiesComment;
	this.collectorIdentification = collectorIdentification;
    }

    @Override
    public Void call() throws Exception
    {
	// Any exception from the write propagates out of call(), so an executor reports it through the
	// Future's get().
	EPTaskUtil.writeInputFiles(relativeEpDir, inputFileName,
		inputProperties, loggingProperties, processID, className,
		methodName, appendInfo, additionalInputProperties,
		additionalInputPropertiesComment, collectorIdentification);

	// The type is Void, so null is the only value there is to return.
	return null;
    }

}
