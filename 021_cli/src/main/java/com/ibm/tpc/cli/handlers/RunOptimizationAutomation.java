/*
 * Starts an automation job from the result of an earlier analysis run and reports the new run
 * number with a status. execute collects the rows from getInstances, adds them to the formatter,
 * applies the generic options and prints. getInstances parses the analysis run number, uses the
 * given automation job name or makes one, and passes both with the calling user to
 * runOptimizationAutomationCli. It maps the returned number to one row: -2 aborts with
 * "automation.jobexists", a positive number reports success and anything else reports failure.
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

import java.util.ArrayList;

/**
 * Starts Analysis Automation job using the result of a previously run Analysis job.
 *
 */
public class RunOptimizationAutomation extends BasicHandler implements
		CustomHandler {

	// Input parameters
	private static final String INPUT_ANALYSIS_JOB_RUN = "jobRun";
	private static final String INPUT_AUTOMATION_JOB_NAME = "jobName";
	// Output parameters
	private static final String OUTPUT_AUTOMATION_JOB_RUN = "AutomationJobRun";
	private static final String OUTPUT_STATUS = "Status";

	public void execute(MetaMethod mm) throws MetaProcessException {
		TpcCliClient tpcc = (TpcCliClient) mm.getMotherProvider()
				.getMetaClient();
		Formatter frm = tpcc.getFormatterObject();
		MetaClass mc = (MetaClass) mm.getParent();
		MetaMessageListener mml = tpcc.getListener();

        MetaInstance[] oinst = getInstances(mc, mml, mm, tpcc);
        if (oinst != null) {
            for (int i=0; i<oinst.length; i++) {
                frm.addItem(oinst[i]);
            }
        }

        //Process generic options
        processGenericOptions(mm, tpcc);
        tpcc.output();
		tpcc.setShowSuccess(false);
	}

	private MetaInstance[] getInstances(MetaClass mc, MetaMessageListener mml, MetaMethod mm, TpcCliClient tpcc) throws MetaProcessException {
	    // The quote character is used only to wrap the run number in the output row.
	    String qsch = mm.getParamByName("QuoteCharacter").getValue();
		ArrayList<MetaInstance> mis = new ArrayList<MetaInstance>();
		try {
			IDataManagerService dataProxy = getDataProxy(mm);

			String analysisJobRun = null;
            if (!mm.getParamByName(INPUT_ANALYSIS_JOB_RUN).isMissing()) {
            	analysisJobRun = mm.getParamByName(INPUT_ANALYSIS_JOB_RUN).getValue();
            }

            // The analysis run must be numeric; a value parseInt cannot read falls through to the
            // outer catch and becomes a MetaProcessException.
            int analysisJobRunNumber = Integer.parseInt(analysisJobRun);

            String automationJobName = null;
            if (!mm.getParamByName(INPUT_AUTOMATION_JOB_NAME).isMissing()) {
               automationJobName = mm.getParamByName(INPUT_AUTOMATION_JOB_NAME).getValue();
            } else {
               // Without a jobName, a name is built from the current time in milliseconds, e.g.
               // "automation_12345".
               automationJobName = "automation_" + System.currentTimeMillis();
            }

            // The calling user is sent as the job creator and also appears in the "job exists"
            // message.
            String automationJobCreator = mm.getParamByName("user").getValue();

            // automationJobRunNumber <= 0 if jobs fails to start
            int automationJobRunNumber = -1;
            // An exception from the service leaves the run number at -1, so the command still
            // returns a row with a failed status instead of stopping.
            try {
            	automationJobRunNumber = dataProxy.runOptimizationAutomationCli(analysisJobRunNumber, automationJobName, automationJobCreator);
            } catch (Exception e) {
            }
            
            // -2 is the return code if the automation job already exists.
            if (automationJobRunNumber == -2) {
            	// This error is thrown inside the outer try, so it is caught below and passed
            	// through createMetaProcessException again.
            	throw createMetaProcessException("automation.jobexists", new Object[]{automationJobName, automationJobCreator}, 6, tpcc);
            }

            MetaInstance mi = new MetaInstance(mc, null, mml);
            
            String automationJobRun = Integer.toString(automationJobRunNumber);
            mi.addProperty(mc.getPropertyByName(OUTPUT_AUTOMATION_JOB_RUN), wrapString(automationJobRun, qsch));
            // Example: a return of 7 gives AutomationJobRun 7 with the successful message, while 0
            // or -1 gives the failed message.
            if (automationJobRunNumber>0)  {
				mi.addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("generic.successful"));
			} else {
				mi.addProperty(mc.getPropertyByName(OUTPUT_STATUS), tpcc.getMessage("generic.failed"));
			}
            mis.add(mi);

		} catch (Exception e) {
		    throw createMetaProcessException(e, tpcc);
		}

		// When the block completes, the list holds exactly one row.
		return (MetaInstance[]) mis.toArray(new MetaInstance[0]);
	}
}
