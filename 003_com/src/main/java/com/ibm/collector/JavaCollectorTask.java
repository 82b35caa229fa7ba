package com.ibm.collector;

import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.epm.impl.BasicJavaExternalProcess;
import com.ibm.tpc.saas.request.BaseRequest;
import com.ibm.tpc.saas.request.ExecJavaEPRequest;
import com.ibm.tpc.saas.request.ExecJavaRequest;
import com.ibm.tpc.saas.request.RequestType;

import java.util.Properties;

/**
 * A collector task that runs a Java-based EP and carries the Java options for it.
 */
public class JavaCollectorTask extends CollectorTask
{
    /** any Java options to use */
    protected String[] javaOptions = null;
    /** The device type that the collector gets as DEVICE_TYPE, to choose how to run the process. */
    protected String deviceType = null;

    /**
     * @param underlyingEP
     *            the underlying BasicExternalProcess
     */
    public JavaCollectorTask(BasicExternalProcess underlyingEP)
    {
        super(underlyingEP);
    }

    /**
     * The copy constructor copies the javaOptions reference, so the copy and the original share
     * one array. A change to an element through either one is visible to both.
     */
    protected JavaCollectorTask(JavaCollectorTask that)
    {
        super(that);
        this.javaOptions = that.javaOptions;
        this.deviceType = that.deviceType;
    }

    /**
     * The request uses the task's processId as it is when this is called. Only a
     * BasicJavaExternalProcess contributes a launcher and the EXEC_JAVA_EP request type; any other
     * EP gets the shorter constructor.
     */
    @Override
    public BaseRequest buildRequestObject(String relativeWorkingDirectory,
        Properties jobLoggingProperties)
    {
        Properties inputProperties = myEP.generateProcessInputProperties();
        // DEVICE_TYPE is added only when it is set. A null deviceType leaves the EP's input
        // properties as generated.
        if (deviceType != null)
        {
            inputProperties.setProperty("DEVICE_TYPE", deviceType);
        }
        // A Java process names the launcher class that the collector starts
        ExecJavaRequest task = myEP instanceof BasicJavaExternalProcess
            ? new ExecJavaEPRequest(processId, javaOptions, relativeWorkingDirectory, myEP.getProcessInputFilename(),
                inputProperties, jobLoggingProperties, myEP.getCredential(),
                ((BasicJavaExternalProcess) myEP).getLauncher(), RequestType.EXEC_JAVA_EP)
            : new ExecJavaEPRequest(processId, javaOptions, relativeWorkingDirectory, myEP
            .getProcessInputFilename(), inputProperties, jobLoggingProperties, myEP.getCredential());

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
        // The array reference is stored as given, without copying.
        this.javaOptions = javaOptions;
    }

    public String getDeviceType()
    {
        return deviceType;
    }

    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }
}
