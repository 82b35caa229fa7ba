package com.ibm.tpc.ep.svc.commands;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;
import com.ibm.tpc.ep.svc.model.impl.SVCCliVolModificationData;

import java.util.Properties;

/**
 * This implementation of the ICliCommand handles the SVC list of available
 * tasks. It runs no CLI command; execute only records a VDISK_SYNC_PROGRESS
 * subresult for the volume.
 */
public class SVCCliListCommand extends SVCCliCommand {

    /**
     * Set only by setParameter; stays null until then, so execute fails on a null model if called
     * first.
     */
    protected SVCCliVolModificationData data = null;




    @Override
    public synchronized void setParameter(INapiData param) {

        // A null param also fails the instanceof test, so null is rejected with
        // IllegalArgumentException rather than stored.
        if (!(param instanceof SVCCliVolModificationData)) {
            throw new IllegalArgumentException("Data model is not correct:" + param);
        } else {
            data = (SVCCliVolModificationData)param;
        }
    }




    @Override
    public synchronized INapiData getParameter(INapiData param) {

        return data;
    }




    /**
     * Runs no CLI command. It only records a VDISK_SYNC_PROGRESS subresult keyed by the volume ID
     * with status 0, so callers still see a result for this task.
     */
    @Override
    public synchronized String execute() throws NAPIConnectionException, CommandFailedException {

        // Nothing to do here - this is a no-op method for list tasks.
        // However, we want to put information to the subresult array that will indicate
        // this call was 'executed'
        setSubResultsStatus(
                ExternalProcessConstants.NapiOperation.VDISK_SYNC_PROGRESS, 
                new String[]{data.getVolumeID()}, 
                null, 
                0);

        // Null output, because nothing was run on the device.
        return null;
    }




    /**
     * No CLI command string exists for this task, so callers must accept a null command.
     */
    @Override
    public synchronized String generateCliCmd() {
        // NoOp.
        return null;
    }




    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.tpc.common.ep.gen.IExternalProcessCommand#parseInputParameter(
     * java.util.Properties, int)
     */
    @Override
    public INapiData parseInputParameter(final Properties props, final int taskIndex) throws EPHdlrRunException {
        final String methodName = "parseInputParameter(Properties props, int taskIndex)";
        traceLogger.entry(Level.INFO, this, methodName, new Object[] { taskIndex });

        // Volume ID, name and copy ID are required, so a task missing any of them fails here
        // before a model is returned.
        final SVCCliVolModificationData parsedModel = new SVCCliVolModificationData();

        // Set Volume ID to List
        final String vdiskID = NapiUtilities.retrieveRequiredProperty("task_delete_vdisk_vdisk_id", props, taskIndex);
        parsedModel.setVolumeID(vdiskID);

        // Set the vdisk name used for list command
        final String pName = NapiUtilities.retrieveRequiredProperty("task_create_vdisk_name", props, taskIndex);
        parsedModel.setName(pName);

        // Set copy ID to List
        final String copyId = NapiUtilities.retrieveRequiredProperty("task_modify_vdisk_copy_id", props, taskIndex);
        parsedModel.setCopyID(copyId);

        // Set display name when available
        final String displayName = NapiUtilities.retrieveOptionalProperty("task_create_vdisk_display_name", props, taskIndex);
        if (displayName != null) {
            parsedModel.setDisplayName(displayName);
        }

        traceLogger.exit(Level.INFO, this, methodName, parsedModel);

        return parsedModel;
    }

}
