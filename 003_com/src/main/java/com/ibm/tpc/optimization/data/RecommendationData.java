/*
 * Serializable record describing one recommendation as the svid, source and target pool ids with
 * optional copy pools, tier levels, display names, response times, a reason, a capacity and a job
 * id. Unset numbers default to -1 and object fields to null. Constructors fill different subsets:
 * pool ids with or without a recommendation id, tier levels alone, or a reason with the time of
 * last IO. svid and the four pool ids are protected so ExecutableRecommendationData can assign
 * them directly; every other field is reached only through the accessors.
 */
package com.ibm.tpc.optimization.data;

import com.ibm.tpc.optimization.OptimizationConstants;
import com.ibm.tpc.optimization.entities.OptimizationInputs;

import java.io.Serializable;

public class RecommendationData implements Serializable, Cloneable {

	/**
	 * A fixed value keeps serialized forms compatible across builds. Changing it makes earlier
	 * serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -1935633370607907681L;
	/**
	 * Private, unlike the pool ids below, so a subclass can set it only through a constructor or
	 * setRecommendId.
	 */
	private int recommend_id = -1;
	protected int svid = -1;
	protected int src_pool_id = -1;
	protected int tgt_pool_id = -1;
	protected int copy_src_pool_id = -1;
	protected int copy_tgt_pool_id = -1;
	private String volume_name = null;
	private String src_pool_name = null;
	private String tgt_pool_name = null;
	private String otherCopySrcPoolName = null;
	private String io_group_name = null;
	private int subsystem_id = -1;
	private String subsystemName = null;
	/**
	 * Starts at 0, while most numeric fields here start at -1.
	 */
	private short subsystemNameFormat = 0;
	private double originalResponseTime = -1.0;
	private double predictedResponseTime = -1.0;
	private short reason = -1;
	/**
	 * An int rather than a boolean, so -1 can mark it as unset.
	 */
	private int sourceVolIsPrimary = -1;
	private int numCopies = -1;
	/**
	 * Both flags start false, so unlike the numeric fields an unset flag reads the same as a false
	 * one.
	 */
	private boolean isMirrored;
	private boolean isCopyPrimary;
	private long capacity = -1;
	
	private int src_tier_level = -1;
	private int tgt_tier_level = -1;
	private int copy_src_tier_level = -1;
	private int copy_tgt_tier_level = -1;
	
	/**
	 * Kept as a String; this class does no parsing of it.
	 */
	private String timeOfLastIO = null;
	
	private short recommendType = -1;
	
	/**
	 * -1 when unset; JOB_ALREADY_EXISTS at the end of the class uses -2, so the two values are
	 * distinct.
	 */
	private int jobId = -1;

	private OptimizationInputs configDefaults = null;
	private String task = null;

	public RecommendationData(int recommend_id, int svid, int srcPoolId,
			int tgtPoolId, int copySrcPoolId, int copyTgtPoolId) {
		super();
		this.recommend_id = recommend_id;
		this.svid = svid;
		this.src_pool_id = srcPoolId;
		this.tgt_pool_id = tgtPoolId;
		this.copy_src_pool_id = copySrcPoolId;
		this.copy_tgt_pool_id = copyTgtPoolId;
	}

	/**
	 * The mirror handling option is accepted but not stored here; ExecutableRecommendationData
	 * keeps it in its own field. The ids are set exactly as in the six-int form.
	 */
	public RecommendationData(int recommend_id, int svid, int srcPoolId,
			int tgtPoolId, int copySrcPoolId, int copyTgtPoolId, OptimizationConstants.MIRROR_HANDLING_OPTIONS mho) {
		super();
		this.recommend_id = recommend_id;
		this.svid = svid;
		this.src_pool_id = srcPoolId;
		this.tgt_pool_id = tgtPoolId;
		this.copy_src_pool_id = copySrcPoolId;
		this.copy_tgt_pool_id = copyTgtPoolId;
	}	
	
	/**
	 * Both copy pool ids stay -1.
	 */
	public RecommendationData(int recommend_id, int svid, int srcPoolId,
			int tgtPoolId) {
		super();
		this.recommend_id = recommend_id;
		this.svid = svid;
		this.src_pool_id = srcPoolId;
		this.tgt_pool_id = tgtPoolId;
	}
	
	/**
	 * With no recommendation id argument, recommend_id stays -1. mho is not stored here either.
	 */
	public RecommendationData(int svid, int srcPoolId,
			int tgtPoolId, int copySrcPoolId, int copyTgtPoolId, OptimizationConstants.MIRROR_HANDLING_OPTIONS mho) {
		super();
		this.svid = svid;
		this.src_pool_id = srcPoolId;
		this.tgt_pool_id = tgtPoolId;
		this.copy_src_pool_id = copySrcPoolId;
		this.copy_tgt_pool_id = copyTgtPoolId;
	}	
	
	/**
	 * The three ints here are svid and two tier levels, not pool ids, so every pool id stays -1.
	 * For example, new RecommendationData(5, 1, 2) sets src_tier_level to 1 and tgt_tier_level to
	 * 2.
	 */
	public RecommendationData(int svid, int srcTier, int tgtTier){
		this.svid = svid;
		this.src_tier_level = srcTier;
		this.tgt_tier_level = tgtTier;
	}
	
	/**
	 * The five ints likewise mean tier levels, copy tiers included, so every pool id stays -1.
	 */
	public RecommendationData(int svid, int srcTier, int tgtTier, int copySrcTier, int copyTgtTier){
		this.svid = svid;
		this.src_tier_level = srcTier;
		this.tgt_tier_level = tgtTier;
		this.copy_src_tier_level = copySrcTier;
		this.copy_tgt_tier_level = copyTgtTier;
	}
	
	/**
	 * Only svid, the reason and the time of last IO are set; every pool id and tier level stays
	 * -1.
	 */
	public RecommendationData(int svid, short reason, String timeOfLastIO) {
		super();
		this.svid = svid;
		this.reason = reason;
		this.timeOfLastIO = timeOfLastIO;
	}

	
	/**
	 * Leaves every field at its declared default.
	 */
	public RecommendationData() {
		super();
	}
	 

	public int getRecommendId() {
		return recommend_id;
	}

	public void setRecommendId(int recommendId) {
		this.recommend_id = recommendId;
	}

	public int getSvid() {
		return svid;
	}

	public void setSvid(int svid) {
		this.svid = svid;
	}

	/**
	 * Gets and sets the protected src_pool_id, where -1 means not set.
	 */
	public int getSourcePoolId() {
		return src_pool_id;
	}

	public void setSourcePoolId(int srcPoolId) {
		this.src_pool_id = srcPoolId;
	}

	public int getTargetPoolId() {
		return tgt_pool_id;
	}

	public void setTargetPoolId(int tgtPoolId) {
		this.tgt_pool_id = tgtPoolId;
	}

	public int getCopySourcePoolId() {
		return copy_src_pool_id;
	}

	public void setCopySourcePoolId(int copySrcPoolId) {
		this.copy_src_pool_id = copySrcPoolId;
	}

	public int getCopyTargetPoolId() {
		return copy_tgt_pool_id;
	}

	public void setCopyTargetPoolId(int copyTgtPoolId) {
		this.copy_tgt_pool_id = copyTgtPoolId;
	}

	
	public String getVolume_name() {
		return volume_name;
	}

	public void setVolume_name(String volume_name) {
		this.volume_name = volume_name;
	}

	public String getSourcePoolName() {
		return src_pool_name;
	}

	public void setSourcePoolName(String srcPoolName) {
		this.src_pool_name = srcPoolName;
	}

	public String getTargetPoolName() {
		return tgt_pool_name;
	}

	public void setTargetPoolName(String tgtPoolName) {
		this.tgt_pool_name = tgtPoolName;
	}

	public String getOtherCopySrcPoolName() {
		return otherCopySrcPoolName;
	}
	public void setOtherCopySrcPoolName(String otherCopySrcPoolName) {
		this.otherCopySrcPoolName = otherCopySrcPoolName;
	}
	
	public String getIo_group_name() {
		return io_group_name;
	}

	public void setIo_group_name(String io_group_name) {
		this.io_group_name = io_group_name;
	}

	public int getSubsystemId() {
		return subsystem_id;
	}

	public void setSubsystemId(int subsystemId) {
		this.subsystem_id = subsystemId;
	}
	
	public short getReason() {
		return reason;
	}

	public void setReason(short reason) {
		this.reason = reason;
	}

	/**
	 * Returns the raw int, which is -1 when unset.
	 */
	public int getSourceVolIsPrimary() {
		return sourceVolIsPrimary;
	}

	public void setSourceVolIsPrimary(int sourceVolIsPrimary) {
		this.sourceVolIsPrimary = sourceVolIsPrimary;
	}

	public int getNumCopies() {
		return numCopies;
	}

	public void setNumCopies(int numCopies) {
		this.numCopies = numCopies;
	}

	public boolean isMirrored() {
		return isMirrored;
	}

	public void setMirrored(boolean isMirrored) {
		this.isMirrored = isMirrored;
	}

	public boolean isCopyPrimary() {
		return isCopyPrimary;
	}

	public void setCopyPrimary(boolean isCopyPrimary) {
		this.isCopyPrimary = isCopyPrimary;
	}

	public long getCapacity() {
		return capacity;
	}

	public void setCapacity(long capacity) {
		this.capacity = capacity;
	}
	
	public String getTimeOfLastIO() {
		return timeOfLastIO;
	}

	public void setTimeOfLastIO(String timeOfLastIO) {
		this.timeOfLastIO = timeOfLastIO;
	}


	@Override
	public String toString(){
		// Starts with Object.toString (class name and hash code), then lists the ids, tier levels,
		// names, reason and sourceVolIsPrimary. Capacity, the response times, jobId and task are
		// not included, and null names print as "null".
		StringBuilder mSB = new StringBuilder();
		mSB.append("recommend_id:").append(recommend_id).append(",");
		mSB.append("svid:").append(svid).append(",");
		mSB.append("src_pool_id:").append(src_pool_id).append(",");
		mSB.append("tgt_pool_id:").append(tgt_pool_id).append(",");
		mSB.append("copy_src_pool_id:").append(copy_src_pool_id).append(",");
		mSB.append("copy_tgt_pool_id:").append(copy_tgt_pool_id).append(",");
		mSB.append("src_tier_level:").append(src_tier_level).append(",");
		mSB.append("tgt_tier_level:").append(tgt_tier_level).append(",");
		mSB.append("copy_src_tier_level:").append(copy_src_tier_level).append(",");
		mSB.append("copy_tgt_tier_level:").append(copy_tgt_tier_level).append(",");
		mSB.append("volume_name:").append(volume_name).append(",");
		mSB.append("src_pool_name:").append(src_pool_name).append(",");
		mSB.append("tgt_pool_name:").append(tgt_pool_name).append(",");
		mSB.append(",").append("reason:").append(reason);
		mSB.append(",").append("sourceVolIsPrimary:").append(sourceVolIsPrimary);
		return super.toString() + mSB.toString();
	}

	public double getOriginalResponseTime() {
		return originalResponseTime;
	}

	public void setOriginalResponseTime(double originalResponseTime) {
		this.originalResponseTime = originalResponseTime;
	}

	public double getPredictedResponseTime() {
		return predictedResponseTime;
	}

	public void setPredictedResponseTime(double predictedResponseTime) {
		this.predictedResponseTime = predictedResponseTime;
	}

	public String getSubsystemName() {
		return subsystemName;
	}

	public void setSubsystemName(String subsystemName) {
		this.subsystemName = subsystemName;
	}

	public short getSubsystemNameFormat() {
		return subsystemNameFormat;
	}

	public void setSubsystemNameFormat(short subsystemNameFormat) {
		this.subsystemNameFormat = subsystemNameFormat;
	}

	public OptimizationInputs getConfigDefaults() {
		return configDefaults;
	}

	public void setConfigDefaults(OptimizationInputs configDefaults) {
		this.configDefaults = configDefaults;
	}

	public String getTask() {
		return task;
	}

	public void setTask(String task) {
		this.task = task;
	}

	/**
	 * Tier levels stay -1 unless set through these setters or the tier-level constructors.
	 */
	public int getSrc_tier_level() {
		return src_tier_level;
	}

	public int getTgt_tier_level() {
		return tgt_tier_level;
	}

	public void setTgt_tier_level(int tgt_tier_level) {
		this.tgt_tier_level = tgt_tier_level;
	}

	public void setSrc_tier_level(int src_tier_level) {
		this.src_tier_level = src_tier_level;
	}

	public int getCopy_src_tier_level() {
		return copy_src_tier_level;
	}

	public void setCopy_src_tier_level(int copy_src_tier_level) {
		this.copy_src_tier_level = copy_src_tier_level;
	}

	public int getCopy_tgt_tier_level() {
		return copy_tgt_tier_level;
	}

	public void setCopy_tgt_tier_level(int copy_tgt_tier_level) {
		this.copy_tgt_tier_level = copy_tgt_tier_level;
	}

	/**
	 * A short that starts at -1 until setRecommendType is called.
	 */
	public short getRecommendType() {
		return recommendType;
	}

	public void setRecommendType(short recommendType) {
		this.recommendType = recommendType;
	}

	/**
	 * Sets the job in which this recommendation was executed.
	 * @param jobId
	 */
	public void setJobId(int jobId){
		this.jobId = jobId;
	}
	/**
	 * Get the job ID in which this recommendation was executed in.
	 */
	public int getJobId(){
		return this.jobId;
	}
	
	// Used to indicate that the job already exists.
	public static final int JOB_ALREADY_EXISTS = -2;

}
