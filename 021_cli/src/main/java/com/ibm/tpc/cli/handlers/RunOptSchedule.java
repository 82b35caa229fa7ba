/*
 * Runs a stored optimization schedule through the data manager service and reports the id of the
 * job it started. execute asks getInstances for the result rows, adds each one to the client's
 * formatter and then prints. getInstances reads the schedule id, calls runOptimizationSchedule and
 * builds a single JobId row. When the service answers -1, it sends "runoptschedule.norunjob"
 * feedback instead.
 */
package com.ibm.tpc.cli.handlers;

import com.ibm.storage.common.cli.Formatter;
import com.ibm.storage.common.meta.client.CustomHandler;
import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMessageListener;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.tpc.cli.TpcCliClient;
import com.ibm.tpc.data.api.IDataManagerService;

/**
 * Run Optimization Schedule
 *
 */
public class RunOptSchedule extends BasicHandler implements CustomHandler {

	// Input parameters
	private static final String INPUT_SCHEDULE_ID = "scheduleId";

	// Output parameters
	private static final String OUTPUT_JOB_ID = "JobId";

	public void execute(MetaMethod mm) throws MetaProcessException {
		TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider().getMetaClient();
	    Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass) mm.getParent();
		MetaMessageListener mml = tpcc.getListener();

        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
        if (oinst != null) {
            for (int i=0; i<oinst.length; i++) {
                frm.addItem(oinst[i]);
            }
        }

        tpcc.output();
		tpcc.setShowSuccess(false);
	}

	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {
		MetaInstance[] mis = null;

		try {
			IDataManagerService dataProxy = getDataProxy(mm);
			// If the parameter is missing, the schedule id stays -1 and is still passed to the
			// service.
			int scheduleId = -1;
			int jobId = -1;
			// get the schedule id
            if (!mm.getParamByName(INPUT_SCHEDULE_ID).isMissing()) {
            	scheduleId = Integer.parseInt(mm.getParamByName(INPUT_SCHEDULE_ID).getValue());
            }
            // Call the runOptimizationSchedule to run the schedule.
            jobId = dataProxy.runOptimizationSchedule(scheduleId);
            // Create object and return job id
            if (jobId != -1) {
            	// A result of -1 means no job was started; any other value, e.g. 42, becomes the
            	// one row with JobId "42".
            	mis = new MetaInstance[1];
            	mis[0] = new MetaInstance(mc, null, mml);
            	mis[0].addProperty(mc.getPropertyByName(OUTPUT_JOB_ID), Integer.toString(jobId));
            } else {
            	// The failure goes to the client as feedback rather than being thrown, so mis
            	// stays null and execute prints with no rows added.
            	tpcc.handleFeedback(createMetaProcessException("runoptschedule.norunjob", new Object[0], 14, tpcc));
            }
		}catch (Exception e) {
		    // Any failure in the block, including a non-numeric schedule id rejected by parseInt,
		    // is rethrown as a MetaProcessException built by the base handler.
		    throw createMetaProcessException(e, tpcc);
		}

		return mis;
	}
}
