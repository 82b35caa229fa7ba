package com.ibm.tpc.ep.svc.commands;

import com.ibm.log.Level;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.common.ep.ExternalProcessConstants.NapiOperation;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.common.ep.ExternalProcessUtil.Delimiter;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;
import com.ibm.tpc.ep.svc.common.SVCNAPIUtilities;
import com.ibm.tpc.ep.svc.model.impl.SVCCliVolModificationData;
import com.ibm.tpc.ep.svc.model.impl.SVCCliVolModificationData.CacheMode;
import com.ibm.tpc.ep.svc.model.impl.SVCCliVolModificationData.GrainSize;
import com.ibm.tpc.ep.svc.model.impl.SVCCliVolModificationData.VDiskMirrorWritePriority;
import com.ibm.tpc.ep.svc.model.impl.SVCCliVolModificationData.VirtualizationType;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Builds and runs the "svctask mkvdisk" command from a SVCCliVolModificationData model. Public
 * methods synchronize on this instance so that the model set by setParameter is not swapped while
 * a command is being built or run.
 */
public class SVCCliCreateVDiskCmd extends SVCCliCommand {
	protected SVCCliVolModificationData data = null;

	public static final String CLI_MKVDISK_CMD = "svctask mkvdisk";

	public static final String CLI_MKVDISK_PARAM_MDISKGRP = "-mdiskgrp";
	public static final String CLI_MKVDISK_PARAM_IOGRP = "-iogrp";
	public static final String CLI_MKVDISK_PARAM_SIZE = "-size";
	public static final String CLI_MKVDISK_PARAM_RSIZE = "-rsize";
	public static final String CLI_MKVDISK_PARAM_WARNING = "-warning";
	public static final String CLI_MKVDISK_PARAM_AUTOEXPAND = "-autoexpand";
	public static final String CLI_MKVDISK_PARAM_COMPRESSED = "-compressed";
	public static final String CLI_MKVDISK_PARAM_GRAINSIZE = "-grainsize";
	public static final String CLI_MKVDISK_PARAM_COPIES = "-copies";
	public static final String CLI_MKVDISK_PARAM_SYNCRATE = "-syncrate";
	public static final String CLI_MKVDISK_PARAM_CREATESYNCH = "-createsynch";
	public static final String CLI_MKVDISK_PARAM_VTYPE = "-vtype";
	public static final String CLI_MKVDISK_PARAM_NODE = "-node";
	public static final String CLI_MKVDISK_PARAM_UNIT = "-unit";
	public static final String CLI_MKVDISK_PARAM_MDISK = "-mdisk";
	public static final String CLI_MKVDISK_PARAM_NAME = "-name";
	public static final String CLI_MKVDISK_PARAM_CACHE = "-cache";
	public static final String CLI_MKVDISK_PARAM_FMTDISK = "-fmtdisk";

	public static final String CLI_MKVDISK_PARAM_PRIMARY = "-primary";
	public static final String CLI_MKVDISK_PARAM_MIRROR_WRITE_PRIO = "-mirrorwritepriority";
	public static final String CLI_MKVDISK_PARAM_UNIT_VALUE_BYTES = "b";

	/**
	 * Only SVCCliVolModificationData is accepted. Any other type, including null, is rejected with
	 * IllegalArgumentException and the previous model is kept.
	 */
	public synchronized void setParameter(INapiData param) {
		if (param instanceof SVCCliVolModificationData) {
			data = (SVCCliVolModificationData) param;
		} else {
			throw new IllegalArgumentException("Data model is not correct:" + param);
		}
	}

	public synchronized INapiData getParameter(INapiData param) {
		return data;
	}

	public synchronized String execute() throws NAPIConnectionException, CommandFailedException {
		String methodName = "execute()";
		traceLogger.entry(Level.INFO, this, methodName);
		isSecureSessionDefined();

		// This reads data before any null check, so execute() needs setParameter to have been
		// called first. Otherwise it throws NullPointerException here.
		msgLogger.message(Level.INFO, this, methodName, "HWNEP0120I", new Object[] { data.getSize(), data.getPoolID(), data.getDisplayName() });
		// Both retry flags are enabled for creation. The delete command enables retry but turns
		// off output-string retry.
		setAllowRetry(true);
		setAllowOutputStringRetry(true);
		// The volume name is passed as the only argument for the operation, and it may be null
		// when no name was parsed.
		String stdOut = executeCommand(ExternalProcessConstants.NapiOperation.VOL_CREATE, new String[]{data.getName()});

		if (!isWarningEncountered()) {
			// When no name was supplied, the command's stdout is logged in place of the volume
			// name.
			msgLogger.message(Level.INFO, this, methodName, "HWNEP0121I",
					new Object[] { (data.getName() == null) ? stdOut : data.getName(), data.getSize(), data.getPoolID(),
							data.getDisplayName() });
		} else {
			msgLogger.message(Level.WARN, this, methodName, "HWNEP0253W",
					new Object[] { (data.getName() == null) ? stdOut : data.getName(), data.getSize(), data.getPoolID(),
							data.getDisplayName() });
		}

		traceLogger.exit(Level.INFO, this, methodName, stdOut);
		return stdOut;
	}

	@Override
	public synchronized String generateCliCmd() {
		String methodName = "generateCliCmd()";
		traceLogger.entry(Level.INFO, this, methodName);

		// Variables
		boolean unitParamNeeded = false;
		long size;

		// Fails fast before validation so a missing model is reported clearly instead of failing
		// inside validatePreExecution.
		if (data == null)
			throw new NullPointerException("data is null");

		// Validation runs before any text is built, so an invalid model never produces a partial
		// command.
		data.validatePreExecution(NapiOperation.VOL_CREATE);

		StringBuilder cmd = new StringBuilder();
		cmd.append(CLI_MKVDISK_CMD);
		// The pool parameter comes first and may hold several colon-joined pools when more than
		// one copy is requested.
		generateMDiskGrpParam(cmd);

		SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_IOGRP, data.getIOGroupID());

		// Parse the size parameters
		size = data.getSize();
		// A negative size is treated as not set, so no -size is emitted. Any emitted size is in
		// bytes, which is why -unit is then required.
		if (size >= 0) {
			SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_SIZE, size);
			unitParamNeeded = true;
		}

		// Parse common vdisk creation and modification parameters
		unitParamNeeded = generateCommonParam(cmd, unitParamNeeded, true);

		// Parse the data parameters
		// -node
		String nodeId = data.getNodeID();
		if (nodeId != null)
			SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_NODE, nodeId);

		// Parse the unit parameter
		if (unitParamNeeded)
			SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_UNIT, CLI_MKVDISK_PARAM_UNIT_VALUE_BYTES);

		generateMDiskParam(cmd);

		// Parse the name parameter
		String name = data.getName();
		if (name != null)
			SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_NAME, name);

		// Parse the cache mode parameter
		CacheMode cacheMode = data.getCacheMode();
		if (cacheMode != null)
			SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_CACHE, convertToString(cacheMode));

		// Suppress output message
		SVCNAPIUtilities.addParameter(cmd, "-nomsg", false);

		String strCmd = cmd.toString();
		traceLogger.exit(Level.INFO, methodName, strCmd);
		return strCmd;

	}

	/**
	 * Converts a cache mode into a string representation used by the SVC CLI
	 *
	 * @param cacheMode
	 *            the cache mode
	 * @return the CLI value of the cache mode
	 */
	protected String convertToString(CacheMode cacheMode) {
		String toReturn = null;
		// Only NONE and READ_WRITE map to CLI values. Any other constant throws
		// IllegalArgumentException, and a null cacheMode throws NullPointerException from the
		// switch.
		switch (cacheMode) {
		case NONE:
			toReturn = "none";
			break;
		case READ_WRITE:
			toReturn = "readwrite";
			break;
		default:
			throw new IllegalArgumentException("cacheMode incorrect");
		}
		return toReturn;
	}

	/**
	 * Parses the common input parameters used when creating or modifying a vdisk:
	 * <ul>
	 * <li>Pool
	 * <li>I/O group
	 * <li>Real size
	 * <li>Warning limit
	 * <li>Auto expand
	 * <li>Grain size
	 * <li>Compressed
	 * <li>Copies
	 * <li>Sync rate
	 * <li>Create sync
	 * <li>Copies pool IDs
	 * <li>Mirror write priority
	 * <li>Format
	 * <li>Virt type
	 * <li>mDisk IDs
	 * <li>Cache
	 * </ul>
	 *
	 * @param parsedModel
	 * @param props
	 * @param taskIndex
	 * @throws EPHdlrRunException
	 */
	protected void parseCommonInputParameters(SVCCliVolModificationData parsedModel, Properties props, int taskIndex) throws EPHdlrRunException {

		// Pool ID
		String poolId = NapiUtilities.retrieveRequiredProperty("task_create_vdisk_pool_id", props, taskIndex);
		// Pool ID and I/O group are required. retrieveRequiredProperty declares
		// EPHdlrRunException, which lets a missing required value stop parsing.
		parsedModel.setPoolID(poolId);

		// I/O group ID
		String ioGroup = NapiUtilities.retrieveRequiredProperty("task_create_vdisk_iogrp", props, taskIndex);
		parsedModel.setIOGroupID(ioGroup);

		Long rsize = NapiUtilities.retrieveOptionalLongProperty("task_create_vdisk_realsize", props, taskIndex);
		Boolean compressed = NapiUtilities.retrieveOptionalBooleanProperty("task_create_vdisk_compressed", props, taskIndex);

		// Real size
		if (rsize != null && compressed == null) {
			parsedModel.setRealSize(rsize);

			// Warning limit
			Short warningSize = NapiUtilities.retrieveOptionalShortProperty("task_create_vdisk_warning", props, taskIndex);
			if (warningSize != null)
				parsedModel.setWarningLimit(warningSize);

			// Auto expand
			Boolean autoexpand = NapiUtilities.retrieveOptionalBooleanProperty("task_create_vdisk_autoexpand", props, taskIndex);
			if (autoexpand != null)
				parsedModel.setAutoExpand(autoexpand);

			// Grain size
			String strGrainSize = NapiUtilities.retrieveOptionalProperty("task_create_vdisk_grainsize", props, taskIndex);
			if (strGrainSize != null)
				parsedModel.setGrainSize(GrainSize.valueOf(strGrainSize));

		}

		// Compressed volumes take real size, autoexpand and warning, but never grain size. Setting
		// compressed alone, with no real size, is ignored.
		if (rsize != null && compressed != null) {

			parsedModel.setRealSize(rsize);

			// Compressed
			parsedModel.setCompressed(compressed);

			// Auto expand
			Boolean autoexpand = NapiUtilities.retrieveOptionalBooleanProperty("task_create_vdisk_autoexpand", props, taskIndex);
			if (autoexpand != null)
				parsedModel.setAutoExpand(autoexpand);

			// Warning limit
			Short warningSize = NapiUtilities.retrieveOptionalShortProperty("task_create_vdisk_warning", props, taskIndex);
			if (warningSize != null)
				parsedModel.setWarningLimit(warningSize);

		}

		// Copies
		Short copies = NapiUtilities.retrieveOptionalShortProperty("task_create_vdisk_copies", props, taskIndex);
		if (copies != null) {
			parsedModel.setNumberOfCopies(copies);

			// Copy-related settings are read only for two or more copies. With one copy they are
			// skipped even if present.
			if (copies > 1) {

				// Syncrate
				Short synchRate = NapiUtilities.retrieveOptionalShortProperty("task_create_vdisk_synch_rate", props, taskIndex);
				if (synchRate != null)
					parsedModel.setSyncronisationRate(synchRate);

				// Create in sync
				Boolean createInSynch = NapiUtilities.retrieveOptionalBooleanProperty("task_create_vdisk_create_synch", props, taskIndex);
				if (createInSynch != null)
					parsedModel.setCreateCopiesInSync(createInSynch);

				// Copies pool IDs
				String strCopyPoolIds = NapiUtilities.retrieveRequiredProperty("task_create_vdisk_copy_pool_ids", props, taskIndex);
				List<String> copyPoolIds = ExternalProcessUtil.convertDelimitedStringToList(strCopyPoolIds, Delimiter.COLON);
				parsedModel.setCopiesPoolIds(copyPoolIds);

				// Mirror write priority
				String vdiskMirrorWritePriority = NapiUtilities
						.retrieveOptionalProperty("task_create_vdisk_mirror_write_priority", props, taskIndex);
				// This is passed as read, including null. No enum conversion happens at this
				// point.
				parsedModel.setVDiskMirrorWritePriority(vdiskMirrorWritePriority);
			}
		}

		// Format disk
		Boolean isFormat = NapiUtilities.retrieveOptionalBooleanProperty("task_create_vdisk_format", props, taskIndex);
		if (isFormat != null) {
			parsedModel.setFormat(isFormat);
		}

		// Virt type
		String strVirtType = NapiUtilities.retrieveOptionalProperty("task_create_vdisk_virt_type", props, taskIndex);
		if (strVirtType != null)
			parsedModel.setVirtType(VirtualizationType.valueOf(strVirtType));

		// MDisk IDs
		String strMdiskIDList = NapiUtilities.retrieveOptionalProperty("task_create_vdisk_mdisk_ids", props, taskIndex);
		if (strMdiskIDList != null)
			parsedModel.setMDiskIDs(ExternalProcessUtil.convertDelimitedStringToList(strMdiskIDList, Delimiter.COLON));

		// Cache
		String strCacheMode = NapiUtilities.retrieveOptionalProperty("task_create_vdisk_cache", props, taskIndex);
		if (strCacheMode != null)
			parsedModel.setCacheMode(CacheMode.valueOf(strCacheMode));

	}

	/**
	 * Parses the input parameters for vdisk creation
	 *
	 * @param props
	 *            the properties object
	 * @param taskIndex
	 *            the task index
	 */
	public INapiData parseInputParameter(Properties props, int taskIndex) throws EPHdlrRunException {

		String methodName = "parseInputParameter(Properties props, int taskIndex)";
		traceLogger.entry(Level.INFO, this, methodName, new Object[] { taskIndex });

		SVCCliVolModificationData parsedModel = new SVCCliVolModificationData();

		// Vol size
		Long size = NapiUtilities.retrieveOptionalLongProperty("task_create_vdisk_size", props, taskIndex);
		// When no size property is present the model keeps its default, and generateCliCmd emits
		// -size only for values of 0 or more.
		if (size != null)
			parsedModel.setSize(size);

		// Node ID
		String nodeId = NapiUtilities.retrieveOptionalProperty("task_create_vdisk_node_id", props, taskIndex);
		if (nodeId != null)
			parsedModel.setNodeID(nodeId);

		// Vdisk name
		String name = NapiUtilities.retrieveOptionalProperty("task_create_vdisk_name", props, taskIndex);
		if (name != null)
			parsedModel.setName(name);

		// Vdisk display name
		String displayName = NapiUtilities.retrieveOptionalProperty("task_create_vdisk_display_name", props, taskIndex);
		if (displayName != null)
			parsedModel.setDisplayName(displayName);

		// Parse the common parameters used when creating modifying vdisks
		parseCommonInputParameters(parsedModel, props, taskIndex);

		traceLogger.exit(Level.INFO, this, methodName, parsedModel);
		return parsedModel;

	}

	/**
	 * Generates the mdiskgrp parameter which is used as part of the vdisk creation process.<br/>
	 * Due to the copies functionality, the "pool ID" attribute becomes "pool primary".<br/>
	 * Therefore the pool primary is needed as as first, followed by the copies pools.<br/>
	 * The pools are separated using the colon delimiter.
	 * 
	 * @param cmd
	 *            the string builder instance
	 */
	private void generateMDiskGrpParam(StringBuilder cmd) {
		// If the number of copies is greater than 1 then we iterate through
		// the pools and combined them in a delimited string.
		if (data.getNumberOfCopies() > 1) {
			List<String> pools = new ArrayList<String>();
			String primaryPool = data.getPoolID();
			pools.add(primaryPool);
			pools.addAll(data.getCopiesPoolIds());
			String mdiskgroups = ExternalProcessUtil.convertToDelimitedString(pools, Delimiter.COLON);
			SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_MDISKGRP, mdiskgroups);
		} else {
			SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_MDISKGRP, data.getPoolID());
		}
	}

	/**
	 * Generates the common parameters used for vdisk creation <b>and</b> modification:
	 * <ul>
	 * <li>Real size
	 * <li>Warning
	 * <li>Auto expand
	 * <li>Compressed
	 * <li>Grain size
	 * <li>Copies
	 * <li>Sync rate
	 * <li>Create sync
	 * <li>Mirror write priority
	 * <li>Virt type
	 * <li>Format disk
	 * </ul>
	 * 
	 * @param cmd
	 *            the string builder instance
	 * @param unitParamNeeded
	 *            whether the <b>unit</b> parameter (which describes the units for the command) is needed
	 * @param isVDiskCreation
	 *            whether the operation is a vdisk creation (if true, then adds the copies parameter)
	 * @return whether the unit param was needed
	 */
	protected boolean generateCommonParam(StringBuilder cmd, boolean unitParamNeeded, boolean isVDiskCreation) {
		// rsize
		long realSize = data.getRealSize();
		boolean isCompressed = data.isCompressed();

		// The two branches exclude each other on isCompressed. Only the uncompressed form may
		// carry -grainsize, and only the compressed form adds -compressed.
		if (realSize >= 0 && !isCompressed) {
			SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_RSIZE, realSize);
			unitParamNeeded = true;

			// warning
			long warningSize = data.getWarningLimit();
			if (warningSize >= 0) {
				// The limit is sent as a percentage, so 80 becomes "-warning 80%". A negative
				// value means not set and is skipped.
				String strWarning = warningSize + "%";
				SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_WARNING, strWarning);
			}

			// autoexpand
			if (data.isAutoExpand())
				SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_AUTOEXPAND, false);

			// Parse the grain size
			GrainSize grainSize = data.getGrainSize();
			if (grainSize != null)
				SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_GRAINSIZE, grainSize);

		}

		if (realSize >= 0 && isCompressed) {
			SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_RSIZE, realSize);
			unitParamNeeded = true;

			// define the compressed param
			SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_COMPRESSED, false);

			// autoexpand
			if (data.isAutoExpand())
				SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_AUTOEXPAND, false);

			// warning
			long warningSize = data.getWarningLimit();
			if (warningSize >= 0) {
				String strWarning = warningSize + "%";
				SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_WARNING, strWarning);
			}

		}

		int copiesNumber = data.getNumberOfCopies();
		if (copiesNumber > 0) {

			// -copies is emitted only when creating. Sync rate, createsynch and mirror write
			// priority are still added when modifying.
			if (isVDiskCreation) {
				SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_COPIES, copiesNumber);
			}

			// Parse the syncrate parameter
			short synchRate = data.getSyncronisationRate();
			// Zero or negative means not set, so the CLI default applies.
			if (synchRate > 0)
				SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_SYNCRATE, synchRate);

			// Parse the createsynch parameter
			boolean isCreateSynch = data.isCreateCopiesInSync();
			if (isCreateSynch)
				SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_CREATESYNCH, false);

			// Mirror write priority
			VDiskMirrorWritePriority mirrorWritePrio = data.getVDiskMirrorWritePriority();
			if (mirrorWritePrio != null)
				SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_MIRROR_WRITE_PRIO, mirrorWritePrio.toString());

		}

		// Parse vtype parameter
		VirtualizationType vType = data.getVirtType();
		if (vType != null)
			SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_VTYPE, vType);

		if (data.isFormat()) {
			SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_FMTDISK, false);
		}

		return unitParamNeeded;
	}

	/**
	 * Generates the mdisk parameter
	 * 
	 * @param cmd
	 *            the string builder instance
	 */
	protected void generateMDiskParam(StringBuilder cmd) {
		// -mdisk
		List<String> mdiskList = data.getMDiskIDs();
		// Both null and empty lists omit -mdisk, so no empty value is ever sent.
		if (mdiskList != null && mdiskList.size() > 0) {
			String strMdisk = ExternalProcessUtil.convertToDelimitedString(mdiskList, Delimiter.COLON);
			SVCNAPIUtilities.addParameter(cmd, CLI_MKVDISK_PARAM_MDISK, strMdisk);
		}
	}

}
