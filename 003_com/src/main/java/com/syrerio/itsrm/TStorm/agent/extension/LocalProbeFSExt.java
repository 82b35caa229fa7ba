/*
 * Runs a local probe through ExecProbe and returns the resulting Computer. A GeneralException is
 * traced, logged as STA0284E and rethrown unchanged, so callers still handle the failure
 * themselves.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.TStorm.agent.probe.ExecProbe;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

public class LocalProbeFSExt {


	public Computer localProbeFS(boolean forcelocalProbe)
	throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(LocalProbeFSExt.class.getName(), "localProbeFS",
					"forcelocalProbe");
		ExecProbe local = new ExecProbe();

		Computer computerMO;
		try {
			// The force flag is passed to the probe as given.
			computerMO = local.localProbe(forcelocalProbe);

			if (TraceLogger.enableTrace)
				TraceLogger.exit(LocalProbeFSExt.class.getName(), "localProbeFS",
						computerMO);
			return computerMO;
		} catch (GeneralException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(LocalProbeFSExt.class.getName(),
						"localProbeFS", e);
			MessageLog.logException("STA0284E",e);

			if (TraceLogger.enableTrace)
				TraceLogger.exit(LocalProbeFSExt.class.getName(), "localProbeFS");
			// The same exception object is rethrown, so callers see the original message and
			// cause.
			throw e;
		}


	}
}
