/*
 * Extends the recommendation record with execution tracking: an integer status taken from the
 * constants below, schedule and job ids, a log file location, a VolumeSynchData object, a mirror
 * handling option and copy-related flags. Most constructors fill the inherited pool ids, start
 * status at 0, create a fresh VolumeSynchData and pick a default mirror option. The no-argument
 * and three-argument constructors instead leave status at -1. The static
 * convertStatusToFinalStateStatus folds transient codes into GENERIC_ERROR, and isProcessing tests
 * the current status against a set of active codes. toString appends the vsd and status to the
 * parent's text.
 */
package com.ibm.tpc.optimization.data;

import com.ibm.tpc.disk.api.VolumeSynchData;
import com.ibm.tpc.optimization.OptimizationConstants;

/**
 * DAO for holding executable recommendation data.
 *
 */
public class ExecutableRecommendationData extends RecommendationData
{

	/**
	 * Stays -1 with the no-argument and three-argument constructors. Every other constructor sets
	 * 0, a value that none of the constants below uses.
	 */
	private int status = -1;

	/**
	 * Both ids hold -1 until a setter is called.
	 */
	private int executionScheduleID = -1;
	private int executionJobID = -1;
	private boolean recoveryMode = false;


	/**
	 * Both stay null until set; nothing in this class combines the name and the directory.
	 */
	private String parentJobLogFileName = null;
	private String parentJobLogFileDirectory = null;
	public int getExecutionJobID() {
		return executionJobID;
	}

	public void setExecutionJobID(int executionJobID) {
		this.executionJobID = executionJobID;
	}

	public int getExecutionScheduleID() {
		return executionScheduleID;
	}

	public void setExecutionScheduleID(int executionScheduleID) {
		this.executionScheduleID = executionScheduleID;
	}

	public String getParentJobLogFileName() {
		return parentJobLogFileName;
	}

	public void setParentJobLogFileName(String parentJobLogFileName) {
		this.parentJobLogFileName = parentJobLogFileName;
	}

	public String getParentJobLogFileDirectory() {
		return parentJobLogFileDirectory;
	}

	public void setParentJobLogFileDirectory(String parentJobLogFileDirectory) {
		this.parentJobLogFileDirectory = parentJobLogFileDirectory;
	}

	/**
	 * The codes stored in status run from 1 to 39 without gaps. A new code that is left out of
	 * both switches below takes their default branches: convertStatusToFinalStateStatus returns it
	 * unchanged and isProcessing reports false.
	 */
	public static final int SUCCESS = 1;
	public static final int IN_PROGRESS = 2;
	public static final int SYNCHRONIZING = 3;
	public static final int NEEDS_SPACE = 4;
	public static final int NO_SPACE_AVAILABLE = 5;
	public static final int NOT_EXIST_IN_TGT_SRC_POOL = 6;
	public static final int NON_MIRRORED_NOW_MIRRORED = 7;
	public static final int MIRRORED_NOW_NON_MIRRORED = 8;
	public static final int SECONDARY_COPY_OFFLINE = 9;
	public static final int MIGRATION_EXCEPTION = 10;
	public static final int VOLUME_NOT_EXIST = 11;
	public static final int POOL_NOT_EXIST = 12;
	public static final int SUBMIT_REQUEST_FAILED = 13;
	public static final int COMPLETE_REQUEST_FAILED = 14;
	public static final int ALDREADY_MIGRATING = 15;
	public static final int SECONDARY_COPY_MISSING = 16;
	public static final int REMOVED_COPY = 17;
	public static final int ADDED_COPY = 18;
	public static final int CHANGED_PRIMARY = 19;

 	public static final int SYNCHRONIZED  = 20;

	public static final int CANCELED  = 21;
	public static final int PAUSED  = 22;
	public static final int WAITING  = 23;
	public static final int CONFIGURATION_MISMATCH = 24;
	public static final int REACHED_MAX_CONCURRENT_TASKS = 25;
	public static final int NAPICONNECTIONFAILED = 26;
	public static final int COMMAND_EXECUTION_FAILED = 27;
	public static final int GENERIC_ERROR = 28;
	public static final int PENDING  = 29;


	public static final int ERROR_REMOVE_COPY = 30;
	public static final int ERROR_ADD_COPY = 31;
	public static final int ERROR_MODIFY = 32;
	public static final int WAITING_MIGRATION_ON_OTHER_COPY = 33;
	public static final int ERROR_MIGRATION_ON_OTHER_COPY = 34; 
	public static final int NO_OPERATION = 35; 
	public static final int ERROR_PAUSING = 36;
	public static final int ERROR_RESUMING = 37;
	public static final int RESUME = 38;
	public static final int CANCELING = 39;
	
	public static final String TASK_MIGRATION = "MIGRATION";
	public static final String TASK_TRANSFORM = "TRANSFORM";
	
	/**
	 * Null only after the no-argument constructor or setVolumeSynchData(null). Every other
	 * constructor creates a fresh VolumeSynchData, and toString prints "vsd: NULL" for the null
	 * case.
	 */
	private VolumeSynchData vsd = null;

	public ExecutableRecommendationData() {
	}

	/**
	 * Calls super() and assigns the pool ids directly because super(svid, srcPoolId, tgtPoolId)
	 * would bind to the parent's three-int constructor, which stores tier levels instead of pool
	 * ids. Status is left at -1 here.
	 */
	public ExecutableRecommendationData(int svid, int srcPoolId, int tgtPoolId){
		super();
		this.svid = svid;
		this.src_pool_id = srcPoolId;
		this.tgt_pool_id = tgtPoolId;
		this.vsd = new VolumeSynchData();
		this.mirrorHandlingInstruction = OptimizationConstants.MIRROR_HANDLING_OPTIONS.IGNORE;

	}
	
	/**
	 * The parent's four-int constructor stores the recommendation id and the two pool ids. Mirror
	 * handling defaults to IGNORE, as in the three-argument form.
	 */
	public ExecutableRecommendationData(int recommend_id, int svid, int srcPoolId, int tgtPoolId) {
		super(recommend_id, svid, srcPoolId, tgtPoolId);
		this.status = 0;
		this.vsd = new VolumeSynchData();  
		this.mirrorHandlingInstruction = OptimizationConstants.MIRROR_HANDLING_OPTIONS.IGNORE;

	}

	

	/**
	 * @param svid
	 * @param srcPoolId
	 * @param tgtPoolId
	 * @param copySrcPoolId
	 * @param copyTgtPoolId
	 */
	public ExecutableRecommendationData(int svid, int srcPoolId,
			int tgtPoolId, int copySrcPoolId, int copyTgtPoolId) {
		// super() is used for the same reason as in the three-argument form: a five-int super call
		// would pick the parent's tier-level constructor. With copy pools given, mirror handling
		// defaults to REVERT_SECONDARY_BACK_TO_SECONDARY instead of IGNORE.
		super();
		this.svid = svid;
		this.src_pool_id = srcPoolId;
		this.tgt_pool_id = tgtPoolId;
		this.copy_src_pool_id = copySrcPoolId;
		this.copy_tgt_pool_id = copyTgtPoolId;
		this.status = 0;
		this.vsd = new VolumeSynchData();  
		this.mirrorHandlingInstruction = OptimizationConstants.MIRROR_HANDLING_OPTIONS.REVERT_SECONDARY_BACK_TO_SECONDARY;
	}
	
	/**
	 * @param svid
	 * @param srcPoolId
	 * @param tgtPoolId
	 * @param copySrcPoolId
	 * @param copyTgtPoolId
	 * @param mho
	 */
	public ExecutableRecommendationData(int svid, int srcPoolId,
			int tgtPoolId, int copySrcPoolId, int copyTgtPoolId, OptimizationConstants.MIRROR_HANDLING_OPTIONS mho) {
		// The parent constructor accepts mho but does not keep it, so the last line stores it in
		// this class's own field.
		super(svid, srcPoolId, tgtPoolId, copySrcPoolId, copyTgtPoolId, mho);
		this.status = 0;
		this.vsd = new VolumeSynchData();  
		this.mirrorHandlingInstruction = mho;
	}
	
	/**
	 * Convenience constructor where you want to prepopulate with copy pools
	 * @param recommend_id
	 * @param svid
	 * @param srcPoolId
	 * @param tgtPoolId
	 * @param copySrcPoolId
	 * @param copyTgtPoolId
	 */
	public ExecutableRecommendationData(int recommend_id, int svid, int srcPoolId,
			int tgtPoolId, int copySrcPoolId, int copyTgtPoolId) {
		// The six-int parent constructor stores the recommendation id and all four pool ids. The
		// default mirror option is the same as in the five-argument form.
		super(recommend_id, svid, srcPoolId, tgtPoolId, copySrcPoolId, copyTgtPoolId);
		this.mirrorHandlingInstruction = OptimizationConstants.MIRROR_HANDLING_OPTIONS.REVERT_SECONDARY_BACK_TO_SECONDARY;
		this.status = 0;
		this.vsd = new VolumeSynchData();  
	}
	
	/**
	 * Convenience constructor where you want to prepopulate with copy pools
	 * @param recommend_id
	 * @param svid
	 * @param srcPoolId
	 * @param tgtPoolId
	 * @param copySrcPoolId
	 * @param copyTgtPoolId
	 * @param mho
	 */
	public ExecutableRecommendationData(int recommend_id, int svid, int srcPoolId,
			int tgtPoolId, int copySrcPoolId, int copyTgtPoolId, OptimizationConstants.MIRROR_HANDLING_OPTIONS mho) {
		// The ids are split the same way as in the six-argument mho constructor: the parent sets
		// the ids and this class keeps mho.
		super(recommend_id, svid, srcPoolId, tgtPoolId, copySrcPoolId, copyTgtPoolId, mho);
		this.status = 0;
		this.vsd = new VolumeSynchData();  
		this.mirrorHandlingInstruction = mho;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}



	/**
	 * Returns the held object itself, so changes made through it show up in this record and in
	 * toString.
	 */
	public VolumeSynchData getVolumeSynchData() {
		return vsd;
	}

	public void setVolumeSynchData(VolumeSynchData vsd) {
		this.vsd = vsd;
	}

	/**
	 * Used when we want to indicate that the ED object is in a recovery state rather than from
	 * user instruction.
	 */
	public boolean isRecoveryMode() {
		// False unless setRecoveryMode(true) has been called.
		return recoveryMode;
	}

	public void setRecoveryMode(boolean recoveryMode) {
		this.recoveryMode = recoveryMode;
	}
	
	/**
	 * At times where we need to remove a copy identified by its copy id.
	 */
	public int getRemoveCopyId() {
		// Returns -1 until setRemoveCopyId is called; the backing field is declared further down
		// as a private field of this class.
		return removeCopyId;
	}

	public void setRemoveCopyId(int removeCopyId) {
		this.removeCopyId = removeCopyId;
	}
	

	public boolean isElevateToPrimary() {
		return isElevateToPrimary;
	}

	public void setElevateToPrimary(boolean isElevateToPrimary) {
		this.isElevateToPrimary = isElevateToPrimary;
	}
	/**
	 * Declared after its accessors and defaults to false.
	 */
	private boolean isElevateToPrimary;

	public OptimizationConstants.MIRROR_HANDLING_OPTIONS getMirrorHandlingInstruction() {
		return mirrorHandlingInstruction;
	}

	public void setMirrorHandlingInstruction(
			OptimizationConstants.MIRROR_HANDLING_OPTIONS mirrorHandlingInstruction) {
		this.mirrorHandlingInstruction = mirrorHandlingInstruction;
	}
	/**
	 * Private to this class and written by every constructor except the no-argument one, which
	 * leaves it null.
	 */
	private OptimizationConstants.MIRROR_HANDLING_OPTIONS mirrorHandlingInstruction = null;

	/**
	 * -1 means no copy id has been given.
	 */
	private int removeCopyId = -1;


	/**
	 * Maps transient statuses to GENERIC_ERROR as their final state; any other status is returned unchanged.
	 * @param status
	 * @return the final state status
	 */
	public static int convertStatusToFinalStateStatus(int status) {
		int finalStatus = GENERIC_ERROR;

		// Example: PAUSED (22) and ERROR_PAUSING (36) both become GENERIC_ERROR (28). SUCCESS (1),
		// CANCELED (21), ERROR_REMOVE_COPY (30) and an unset -1 come back as given.
		switch(status){
		case IN_PROGRESS:
		case WAITING:
		case SYNCHRONIZING:
		case NEEDS_SPACE:
		case ALDREADY_MIGRATING:
		case REMOVED_COPY:
		case ADDED_COPY:
		case CHANGED_PRIMARY:
		case SYNCHRONIZED:
		case PAUSED:
		case REACHED_MAX_CONCURRENT_TASKS:
		case PENDING:
		case WAITING_MIGRATION_ON_OTHER_COPY:
		// The other ERROR_ codes pass through unchanged, but pausing and resuming errors are
		// folded into GENERIC_ERROR.
		case ERROR_PAUSING:
		case ERROR_RESUMING:
		
			finalStatus = GENERIC_ERROR;
			break;
		default:
			finalStatus = status;
		}
		return finalStatus;
	}

	/**
	 * Is processing + completed
	 */
	public boolean isProcessing(){
		boolean isProcessing = false;
		// True for six codes, including SYNCHRONIZED (20) and the copy changes 17 to 19. WAITING
		// (23), PENDING (29), PAUSED (22), SUCCESS (1) and the initial -1 or 0 all give false.
		switch(status){
		case IN_PROGRESS:
		case SYNCHRONIZING:
		case ADDED_COPY:
		case CHANGED_PRIMARY:
		case REMOVED_COPY:
		case SYNCHRONIZED: 
			isProcessing = true;
			break;
		default:
			isProcessing = false;
		}
		return isProcessing;
	}

	@Override
	public String toString(){
		// The result is the parent's string, then the vsd text, then "status:<n>,"; there is no
		// separator between the vsd text and the status label.
		StringBuilder mSB = new StringBuilder();
		if(vsd!=null){
			mSB.append("vsd:").append(vsd.toString());
		}else{
			mSB.append("vsd: NULL");
		}
		mSB.append("status:").append(status).append(",");
		return super.toString() +mSB.toString();
	}
}
