package com.ibm.tpc.control.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.control.data.fabric.ZoneControlAgent;
import com.ibm.tpc.control.interfaces.fabric.IZoneControl;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent;
import com.syrerio.sanmgmt.util.FabricUtilConverter;
import java.util.Hashtable;

// Zone-editing operations that forward a request to a zone control agent, record the
// result in the job or audit log, and report failures back to the caller.
public class ZoneController extends Controller implements IZoneControl {

	ILogger msgLogger = ZoneConstants.msgLogger;
	ILogger traceLogger = ZoneConstants.traceLogger;
	ILogger auditLogger = ZoneConstants.auditLogger;

	static final String className = ZoneController.class.getName();

	private Hashtable agents = new Hashtable();

	/**
	 * Asks the zone agent registered for this token to create an alias named zoneAliasName on the
	 * fabric named by the token's resource. Returns the agent's code, where 0 is success. A
	 * non-zero code is returned, not thrown. Only an exception from the lookup or the agent call
	 * reaches the caller, rethrown as a plain Exception.
	 */
	public int createZoneAlias(Token token, String zoneAliasName)
			throws Exception {
		String methodName = "createZoneAlias";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className,
					methodName);
		// The starting value is non-zero. If the agent call never returns, the finally block still
		// sees a failure code and writes the error message ids for it.
		int rc = -1414;
		// In the audit record this holds the agent's code as text, or the exception text when the
		// call threw.
		String result = "";
		// The token's resource is passed to the agent as the SAN the operation applies to.
		String SAN = token.getResource();
		try {
			// Agents are looked up by the token object itself. With no agent registered for it,
			// get returns null, and the exception from the dereference is caught and reported like
			// any agent failure.
			IZoneControlAgent izc = ((ZoneControlAgent) agents.get(token))
					.getAgentProxy();

			rc = izc.createZoneAlias(SAN, zoneAliasName);
			result = Integer.toString(rc);
		} catch (Throwable t) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, t);
			result = t.toString();
			throw new Exception(result);
		} finally {
			String dsrId = token.getJobId();
			// The job id selects where the record goes. If the job is still active and has a
			// logger, the record goes to that job's log, otherwise to the shared audit log.
			JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
			ILogger jobLogger = (jobInfo == null) ? null : jobInfo
					.getJobLogger();
			// Only the job log path gets the decoded error messages. The shared audit log path
			// records the raw result alone.
			if (jobLogger != null) {
				// The array order must match the placeholders of the "ZCAudit_createZoneAlias"
				// message.
				jobLogger.message(IRecordType.TYPE_INFO, this, methodName,
						"ZCAudit_createZoneAlias", new String[] {
								zoneAliasName, SAN, token.getClient(),
								Integer.toString(token.getTokenId()), result });

				// One return code yields two messages. The command failure code and the fabric
				// error code are both extracted from rc and each is mapped to its own message id.
				if (rc != 0) {
					int cmdErrCode = FabricUtilConverter
							.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter
							.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							cmdMsgId);

					int fabricErrCode = FabricUtilConverter
							.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter
							.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							fabricErrMsgId);
				}
			} else {
				// Same record as the job log path, so both logs have identical fields for this
				// operation.
				auditLogger.message(IRecordType.TYPE_INFO, this, methodName,
						"ZCAudit_createZoneAlias", new String[] {
								zoneAliasName, SAN, token.getClient(),
								Integer.toString(token.getTokenId()), result });
			}
			// Trace exit is written even when the exception is propagating.
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return rc;
	}

	/**
	 * Creates a zone member setting entry through the token's agent. The enumType, id, targType
	 * and targName arguments are passed through unchanged. The lookup, return code, rethrow and
	 * audit handling follow createZoneAlias.
	 */
	public int createZoneMemberSettingData(Token token, short enumType,
			String id, short targType, String targName) throws Exception {
		String methodName = "createZoneMemberSettingData";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className,
					methodName);
		// Non-zero start so that a failed call still logs error ids.
		int rc = -1414;
		String result = "";
		String SAN = token.getResource();
		try {
			// A missing agent for the token surfaces as a caught exception and is rethrown.
			IZoneControlAgent izc = ((ZoneControlAgent) agents.get(token))
					.getAgentProxy();

			rc = izc.createZoneMemberSettingData(SAN, enumType, id, targType,
					targName);
			result = Integer.toString(rc);
		} catch (Throwable t) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, t);
			result = t.toString();
			throw new Exception(result);
		} finally {
			// Runs whether or not the call threw. It writes to the active job's log when there is
			// one, otherwise to the audit log.
			String dsrId = token.getJobId();
			JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
			ILogger jobLogger = (jobInfo == null) ? null : jobInfo
					.getJobLogger();
			if (jobLogger != null) {
				// The two short values are recorded as decimal text. The order must match the
				// "ZCAudit_createZoneMemberSettingData" placeholders.
				jobLogger.message(
						IRecordType.TYPE_INFO,
						this,
						methodName,
						"ZCAudit_createZoneMemberSettingData",
						new String[] { id, Integer.toString(enumType),
								Integer.toString(targType), targName, SAN,
								token.getClient(),
								Integer.toString(token.getTokenId()), result });

				// A non-zero rc, including the untouched start value, adds the command and fabric
				// error messages.
				if (rc != 0) {
					int cmdErrCode = FabricUtilConverter
							.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter
							.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							cmdMsgId);

					int fabricErrCode = FabricUtilConverter
							.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter
							.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							fabricErrMsgId);
				}
			} else {
				auditLogger.message(
						IRecordType.TYPE_INFO,
						this,
						methodName,
						"ZCAudit_createZoneMemberSettingData",
						new String[] { id, Integer.toString(enumType),
								Integer.toString(targType), targName, SAN,
								token.getClient(),
								Integer.toString(token.getTokenId()), result });
			}
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return rc;
	}

	/**
	 * Adds zoneName to zoneSetName through the token's agent. Returns the agent code, where 0 is
	 * success, and rethrows only exceptions.
	 */
	public int addZoneToZoneSet(Token token, String zoneSetName, String zoneName)
			throws Exception {
		String methodName = "addZoneToZoneSet";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className,
					methodName);
		// Non-zero start so that a failed call still logs error ids.
		int rc = -1414;
		String result = "";
		String SAN = token.getResource();
		try {
			IZoneControlAgent izc = ((ZoneControlAgent) agents.get(token))
					.getAgentProxy();

			rc = izc.addZoneToZoneSet(SAN, zoneSetName, zoneName);
			result = Integer.toString(rc);
		} catch (Throwable t) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, t);
			result = t.toString();
			throw new Exception(result);
		} finally {
			// Runs whether or not the call threw. It writes to the active job's log when there is
			// one, otherwise to the audit log.
			String dsrId = token.getJobId();
			JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
			ILogger jobLogger = (jobInfo == null) ? null : jobInfo
					.getJobLogger();
			if (jobLogger != null) {
				jobLogger.message(IRecordType.TYPE_INFO, this, methodName,
						"ZCAudit_addZoneToZoneSet",
						new String[] { zoneSetName, zoneName, SAN,
								token.getClient(),
								Integer.toString(token.getTokenId()), result });

				// A non-zero rc adds the command and fabric error messages.
				if (rc != 0) {
					int cmdErrCode = FabricUtilConverter
							.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter
							.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							cmdMsgId);

					int fabricErrCode = FabricUtilConverter
							.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter
							.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							fabricErrMsgId);
				}
			} else {
				auditLogger.message(IRecordType.TYPE_INFO, this, methodName,
						"ZCAudit_addZoneToZoneSet", new String[] { zoneSetName,
								zoneName, SAN, token.getClient(),
								Integer.toString(token.getTokenId()), result });
			}
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return rc;
	}

	/**
	 * Adds a member of the given type to zoneName through the token's agent. It uses the same
	 * result, logging and rethrow handling as the other operations.
	 */
	public int addZoneMemberToZone(Token token, String zoneName,
			String zoneMemberName, short zoneMemberType) throws Exception {
		String methodName = "addZoneMemberToZone";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className,
					methodName);
		// Non-zero start so that a failed call still logs error ids.
		int rc = -1414;
		String result = "";
		String SAN = token.getResource();
		try {
			IZoneControlAgent izc = ((ZoneControlAgent) agents.get(token))
					.getAgentProxy();

			rc = izc.addZoneMemberToZone(SAN, zoneName, zoneMemberName,
					zoneMemberType);
			result = Integer.toString(rc);
		} catch (Throwable t) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, t);
			result = t.toString();
			throw new Exception(result);
		} finally {
			// Runs whether or not the call threw. It writes to the active job's log when there is
			// one, otherwise to the audit log.
			String dsrId = token.getJobId();
			JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
			ILogger jobLogger = (jobInfo == null) ? null : jobInfo
					.getJobLogger();
			if (jobLogger != null) {
				// zoneMemberType is recorded as decimal text, in the order the message expects.
				jobLogger.message(
						IRecordType.TYPE_INFO,
						this,
						methodName,
						"ZCAudit_addZoneMemberToZone",
						new String[] { zoneName, zoneMemberName,
								Integer.toString(zoneMemberType), SAN,
								token.getClient(),
								Integer.toString(token.getTokenId()), result });

				if (rc != 0) {
					int cmdErrCode = FabricUtilConverter
							.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter
							.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							cmdMsgId);

					int fabricErrCode = FabricUtilConverter
							.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter
							.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							fabricErrMsgId);
				}
			} else {
				auditLogger.message(
						IRecordType.TYPE_INFO,
						this,
						methodName,
						"ZCAudit_addZoneMemberToZone",
						new String[] { zoneName, zoneMemberName,
								Integer.toString(zoneMemberType), SAN,
								token.getClient(),
								Integer.toString(token.getTokenId()), result });
			}
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return rc;
	}

	/**
	 * Adds the alias zoneAliasName to zoneName through the token's agent. The return code and
	 * exceptions are handled as in createZoneAlias.
	 */
	public int addZoneAliasToZone(Token token, String zoneName,
			String zoneAliasName) throws Exception {
		String methodName = "addZoneAliasToZone";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className,
					methodName);
		// Non-zero start so that a failed call still logs error ids.
		int rc = -1414;
		String result = "";
		String SAN = token.getResource();
		try {
			IZoneControlAgent izc = ((ZoneControlAgent) agents.get(token))
					.getAgentProxy();

			rc = izc.addZoneAliasToZone(SAN, zoneName, zoneAliasName);
			result = Integer.toString(rc);
		} catch (Throwable t) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, t);
			result = t.toString();
			throw new Exception(result);
		} finally {
			// Runs whether or not the call threw. It writes to the active job's log when there is
			// one, otherwise to the audit log.
			String dsrId = token.getJobId();
			JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
			ILogger jobLogger = (jobInfo == null) ? null : jobInfo
					.getJobLogger();
			if (jobLogger != null) {
				jobLogger.message(IRecordType.TYPE_INFO, this, methodName,
						"ZCAudit_addZoneAliasToZone", new String[] { zoneName,
								zoneAliasName, SAN, token.getClient(),
								Integer.toString(token.getTokenId()), result });

				if (rc != 0) {
					int cmdErrCode = FabricUtilConverter
							.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter
							.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							cmdMsgId);

					int fabricErrCode = FabricUtilConverter
							.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter
							.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							fabricErrMsgId);
				}
			} else {
				auditLogger.message(IRecordType.TYPE_INFO, this, methodName,
						"ZCAudit_addZoneAliasToZone", new String[] { zoneName,
								zoneAliasName, SAN, token.getClient(),
								Integer.toString(token.getTokenId()), result });
			}
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return rc;
	}

	/**
	 * Adds a typed member to the alias zoneAliasName through the token's agent. It uses the same
	 * result, logging and rethrow handling as the other operations.
	 */
	public int addZoneMemberToZoneAlias(Token token, String zoneAliasName,
			String zoneMemberName, short zoneMemberType) throws Exception {
		String methodName = "addZoneMemberToZoneAlias";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className,
					methodName);
		// Non-zero start so that a failed call still logs error ids.
		int rc = -1414;
		String result = "";
		String SAN = token.getResource();
		try {
			IZoneControlAgent izc = ((ZoneControlAgent) agents.get(token))
					.getAgentProxy();

			rc = izc.addZoneMemberToZoneAlias(SAN, zoneAliasName,
					zoneMemberName, zoneMemberType);
			result = Integer.toString(rc);
		} catch (Throwable t) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, t);
			result = t.toString();
			throw new Exception(result);
		} finally {
			// Runs whether or not the call threw. It writes to the active job's log when there is
			// one, otherwise to the audit log.
			String dsrId = token.getJobId();
			JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
			ILogger jobLogger = (jobInfo == null) ? null : jobInfo
					.getJobLogger();
			if (jobLogger != null) {
				jobLogger.message(
						IRecordType.TYPE_INFO,
						this,
						methodName,
						"ZCAudit_addZoneMemberToZoneAlias",
						new String[] { zoneAliasName, zoneMemberName,
								Integer.toString(zoneMemberType), SAN,
								token.getClient(),
								Integer.toString(token.getTokenId()), result });

				if (rc != 0) {
					int cmdErrCode = FabricUtilConverter
							.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter
							.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							cmdMsgId);

					int fabricErrCode = FabricUtilConverter
							.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter
							.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							fabricErrMsgId);
				}
			} else {
				auditLogger.message(
						IRecordType.TYPE_INFO,
						this,
						methodName,
						"ZCAudit_addZoneMemberToZoneAlias",
						new String[] { zoneAliasName, zoneMemberName,
								Integer.toString(zoneMemberType), SAN,
								token.getClient(),
								Integer.toString(token.getTokenId()), result });
			}
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return rc;
	}

	/**
	 * Removes zoneName from zoneSetName through the token's agent. Returns the agent code, where 0
	 * is success, and rethrows only exceptions.
	 */
	public int removeZoneFromZoneSet(Token token, String zoneSetName,
			String zoneName) throws Exception {
		String methodName = "removeZoneFromZoneSet";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className,
					methodName);
		// Non-zero start so that a failed call still logs error ids.
		int rc = -1414;
		String result = "";
		String SAN = token.getResource();
		try {
			IZoneControlAgent izc = ((ZoneControlAgent) agents.get(token))
					.getAgentProxy();

			rc = izc.removeZoneFromZoneSet(SAN, zoneSetName, zoneName);
			result = Integer.toString(rc);
		} catch (Throwable t) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, t);
			result = t.toString();
			throw new Exception(result);
		} finally {
			// Runs whether or not the call threw. It writes to the active job's log when there is
			// one, otherwise to the audit log.
			String dsrId = token.getJobId();
			JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
			ILogger jobLogger = (jobInfo == null) ? null : jobInfo
					.getJobLogger();
			if (jobLogger != null) {
				jobLogger.message(IRecordType.TYPE_INFO, this, methodName,
						"ZCAudit_removeZoneFromZoneSet", new String[] {
								zoneSetName, zoneName, SAN, token.getClient(),
								Integer.toString(token.getTokenId()), result });

				if (rc != 0) {
					int cmdErrCode = FabricUtilConverter
							.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter
							.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							cmdMsgId);

					int fabricErrCode = FabricUtilConverter
							.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter
							.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							fabricErrMsgId);
				}
			} else {
				auditLogger.message(IRecordType.TYPE_INFO, this, methodName,
						"ZCAudit_removeZoneFromZoneSet", new String[] {
								zoneSetName, zoneName, SAN, token.getClient(),
								Integer.toString(token.getTokenId()), result });
			}
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return rc;
	}

	/**
	 * Removes the alias zoneAliasName from zoneName through the token's agent. The return code and
	 * exceptions are handled as in createZoneAlias.
	 */
	public int removeZoneAliasFromZone(Token token, String zoneName,
			String zoneAliasName) throws Exception {
		String methodName = "removeZoneAliasFromZone";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className,
					methodName);
		// Non-zero start so that a failed call still logs error ids.
		int rc = -1414;
		String result = "";
		String SAN = token.getResource();
		try {
			IZoneControlAgent izc = ((ZoneControlAgent) agents.get(token))
					.getAgentProxy();

			rc = izc.removeZoneAliasFromZone(SAN, zoneName, zoneAliasName);
			result = Integer.toString(rc);
		} catch (Throwable t) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, t);
			result = t.toString();
			throw new Exception(result);
		} finally {
			// Runs whether or not the call threw. It writes to the active job's log when there is
			// one, otherwise to the audit log.
			String dsrId = token.getJobId();
			JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
			ILogger jobLogger = (jobInfo == null) ? null : jobInfo
					.getJobLogger();
			if (jobLogger != null) {
				jobLogger.message(IRecordType.TYPE_INFO, this, methodName,
						"ZCAudit_removeZoneAliasFromZone", new String[] {
								zoneName, zoneAliasName, SAN,
								token.getClient(),
								Integer.toString(token.getTokenId()), result });

				if (rc != 0) {
					int cmdErrCode = FabricUtilConverter
							.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter
							.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							cmdMsgId);

					int fabricErrCode = FabricUtilConverter
							.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter
							.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							fabricErrMsgId);
				}
			} else {
				auditLogger.message(IRecordType.TYPE_INFO, this, methodName,
						"ZCAudit_removeZoneAliasFromZone", new String[] {
								zoneName, zoneAliasName, SAN,
								token.getClient(),
								Integer.toString(token.getTokenId()), result });
			}
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return rc;
	}

}
