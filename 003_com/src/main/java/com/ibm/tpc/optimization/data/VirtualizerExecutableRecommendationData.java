/*
 * Extends the base executable recommendation with a vdisk ID, a vdisk copy ID, optional transform
 * criteria and a real capacity. Each constructor only forwards its arguments to the superclass
 * constructor with the same parameter list. The new fields therefore always start at -1, or at
 * null for the transform criteria, and have to be filled in through the setters after
 * construction.
 */
package com.ibm.tpc.optimization.data;

import com.ibm.tpc.optimization.OptimizationConstants;

public class VirtualizerExecutableRecommendationData extends ExecutableRecommendationData {
	private int vdisk_id = -1;
	private int vdisk_copy_id = -1;
	/**
	 * Null means no transform criteria are attached to this recommendation.
	 */
	private TransformData transformCriteria = null;
	/**
	 * -1 is the starting value and the getter returns it unchanged until a setter call.
	 */
	private long real_capacity = -1;
	
	public VirtualizerExecutableRecommendationData() {
		super();
	}

	public VirtualizerExecutableRecommendationData(int svid, int srcPoolId,
			int tgtPoolId) {
		super(svid, srcPoolId, tgtPoolId);
	}

	public VirtualizerExecutableRecommendationData(int recommend_id, int svid, int srcPoolId, 
			int tgtPoolId) {
		super(recommend_id, svid, srcPoolId, tgtPoolId);
	}
	
	public VirtualizerExecutableRecommendationData(int svid, int srcPoolId,
			int tgtPoolId, int copySrcPoolId, int copyTgtPoolId) {
		super(svid, srcPoolId, tgtPoolId, copySrcPoolId, copyTgtPoolId);
	}

	public VirtualizerExecutableRecommendationData(int svid, int srcPoolId,
			int tgtPoolId, int copySrcPoolId, int copyTgtPoolId, OptimizationConstants.MIRROR_HANDLING_OPTIONS mho) {
		super(svid, srcPoolId, tgtPoolId, copySrcPoolId, copyTgtPoolId, mho);
	}

	public VirtualizerExecutableRecommendationData(int recommend_id, int svid, int srcPoolId,
			int tgtPoolId, int copySrcPoolId, int copyTgtPoolId) {
		super(recommend_id, svid, srcPoolId, tgtPoolId, copySrcPoolId, copyTgtPoolId);
	}

	public VirtualizerExecutableRecommendationData(int recommend_id, int svid, int srcPoolId,
			int tgtPoolId, int copySrcPoolId, int copyTgtPoolId, OptimizationConstants.MIRROR_HANDLING_OPTIONS mho) {
		super(recommend_id, svid, srcPoolId, tgtPoolId, copySrcPoolId, copyTgtPoolId, mho);
	}

	public int getVdisk_id() {
		return this.vdisk_id;
	}
	public void setVdisk_id(int vdisk_id) {
		this.vdisk_id = vdisk_id;
	}
	public int getVdisk_copy_id() {
		return this.vdisk_copy_id;
	}
	public void setVdisk_copy_id(int vdisk_copy_id) {
		this.vdisk_copy_id = vdisk_copy_id;
	}

	/**
	 * Returns the stored reference, so changes made through it are seen by this recommendation.
	 */
	public TransformData getTransformCriteria() {
		return this.transformCriteria;
	}
	/**
	 * Keeps the caller's object itself rather than a copy, and null is accepted.
	 */
	public void setTransformCriteria(TransformData transformCriteria) {
		this.transformCriteria = transformCriteria;
	}
	public long getReal_capacity() {
		return this.real_capacity;
	}
	public void setReal_capacity(long real_capacity) {
		this.real_capacity = real_capacity;
	}
}
