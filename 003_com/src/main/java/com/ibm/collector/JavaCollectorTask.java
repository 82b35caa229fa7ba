package com.ibm.collector;

import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.saas.request.BaseRequest;
import com.ibm.tpc.saas.request.ExecJavaEPRequest;
import com.ibm.tpc.saas.request.ExecJavaRequest;

import java.util.Properties;

/**
 * A collector task that runs a Java-based EP and carries the Java options for it.
 */
public class JavaCollectorTask extends CollectorTask
{
    /** any Java options to use */
    protected String[] javaOptions = null;

    /**
     * @param underlyingEP
     *            the underlying BasicExternalProcess
     */
    public JavaCollectorTask(BasicExternalProcess underlyingEP)
    {
        super(underlyingEP);
    }

    @Override
    public BaseRequest buildRequestObject(String relativeWorkingDirectory,
        Properties jobLoggingProperties)
    {
        ExecJavaRequest task = new ExecJavaEPRequest(processId, javaOptions, relativeWorkingDirectory, myEP
            .getProcessInputFilename(), myEP.generateProcessInputProperties(), jobLoggingProperties, myEP.getCredential());

        return task;
    }

    /**
     * @return the javaOptions
     */
    public String[] getJavaOptions()
    {
        return javaOptions;
    }

    /**
     * @param javaOptions
     *            the javaOptions to set
     */
    public void setJavaOptions(String[] javaOptions)
    {
        this.javaOptions = javaOptions;
    }
}
