package com.ibm.saas.agent.tasks;

import com.ibm.collector.CollectorIdentification;
import com.ibm.saas.agent.Collector;
import com.ibm.saas.agent.config.CollectorConfiguration;
import com.ibm.srm.dc.runtime.ep.ExternalProcessLauncher;
import com.ibm.tpc.ep.base.EPLauncherPm;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.saas.request.Attachment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Subclass of ExecuteJavaEPTask to deal with the specific needs of
 * PM based EPs running in the agent
 *
 * @see ExecuteJavaEPTask
 *
 */
public class ExecuteJavaEPTaskPM extends ExecuteJavaEPTask {

    private static String CLASS_NAME = ExecuteJavaEPTaskPM.class.getName();

    /*
     * File name within the epDir where ISC properties should be written.
     */
    private String iscParms = null;

    /*
     * Device Type indicator
     */
    private short deviceType;

    /**
     *
     * @param processID
     * @param javaOptions
     * @param relativeEpDir
     * @param inputFileName
     * @param stdInput
     * @param attachments
     * @param inputProperties
     * @param loggingProperties
     * @param iscParms
     * @param deviceType
     * @param collectorIdentification
     * @param timeout
     */
    public ExecuteJavaEPTaskPM(int processID,
                               String[] javaOptions,
                               String relativeEpDir,
                               String inputFileName,
                               String stdInput,
                               Attachment[] attachments,
                               Properties inputProperties,
                               Properties loggingProperties,
                               String iscParms,
                               short deviceType,
                               CollectorIdentification collectorIdentification,
                               long timeout) {
        // The sync frequency is always passed as 0 for PM EPs.
        super(processID, javaOptions, relativeEpDir, inputFileName, stdInput, attachments, inputProperties, loggingProperties,
            getLauncherClassName(), 0, collectorIdentification, timeout);

        this.iscParms = iscParms;
        this.deviceType = deviceType;

        // Arrays.asList returns a fixed-size view, which is safe here only because the update
        // methods copy into a new list instead of adding to this one.
        List<String> jOptions = (javaOptions == null) ? new ArrayList<String>() : Arrays.asList(javaOptions);

        // device type 3 may need SSLv3 and MD5 enabled
        CollectorConfiguration collectorConfig = Collector.getCollectorConfiguration();
        // Device type 3 is treated here the way DS8K is in the parent class; these options are
        // added at construction, not in call().
        if (deviceType == 3 && collectorConfig.isEnableSslV3()) {
            jOptions = ExecuteJavaEPTaskPM.updateJavaOptionsForSSLv3(jOptions);
        }

        if (deviceType == 3 && collectorConfig.isEnableMD5()) {
            jOptions = ExecuteJavaEPTaskPM.updateJavaOptionsForMD5(jOptions);
        }

        // This replaces javaOptions that the superclass constructor already set, so any debug
        // options added there are dropped.
        this.javaOptions = jOptions;
    }

    /**
     * @param processID
     * @param relativeEpDir
     * @param inputFileName
     * @param stdInput
     * @param inputProperties
     * @param iscParms
     * @param deviceType
     * @param collectorIdentification
     * @param timeout
     */
    public ExecuteJavaEPTaskPM(int processID,
                               String relativeEpDir,
                               String inputFileName,
                               String stdInput,
                               Properties inputProperties,
                               String iscParms,
                               short deviceType,
                               CollectorIdentification collectorIdentification,
                               long timeout) {
        this(processID, null, relativeEpDir, inputFileName, stdInput, null, inputProperties, null, iscParms, deviceType, collectorIdentification, timeout);
    }

    private static String getLauncherClassName() {
        String className = null;

        // The launcher is chosen by the feature toggle when the object is constructed.
        if (Toggles.MultiTenantPM_Phase1.isToggleOn()) {
            className = ExternalProcessLauncher.class.getName();
        } else {
            className = EPLauncherPm.class.getName();
        }

        return className;
    }

    @Override
    public void writeInputFiles() throws IOException {
        final String method = "writeInputFiles";
        // Unlike the parent, this also writes the ISC parameters file.
        EPTaskUtil.writeInputFiles(relativeEpDir, inputFileName, inputProperties, loggingProperties, processID,
                CLASS_NAME, method, iscParms, null, null, collectorIdentification);
    }

    /**
     * @return Device type (DS8k, etc.) as a short
     */
    public short getDeviceType() {
        return deviceType;
    }
}
