package com.ibm.tpc.optimization.data;

import java.io.Serializable;

/**
 * One parameter of a recommendation step as read with the name and tier of the resource it
 * names (T_PLAN_RECOMMEND_STEP_PARAM joined to the resource tables).
 */
public class RecommendStepData implements Serializable {

	private static final long serialVersionUID = 1L;

	private int recommendId;
	private int stepNum;
	private int stepParameterId;
	private int parameterType;
	/**
	 * Held as text whatever parameterType is.
	 */
	private String parameterValue;
	/**
	 * The row key, kept apart from stepParameterId; the accessors spell it with a capital T.
	 */
	private int tPlanRecommendStepParamId;
	/**
	 * Name and tier come from the joined resource row, not from the parameter row.
	 */
	private String name;
	/**
	 * Like the other int fields, 0 until set.
	 */
	private int tier;

	public int getRecommendId() {
		return recommendId;
	}

	public void setRecommendId(int recommendId) {
		this.recommendId = recommendId;
	}

	public int getStepNum() {
		return stepNum;
	}

	public void setStepNum(int stepNum) {
		this.stepNum = stepNum;
	}

	public int getStepParameterId() {
		return stepParameterId;
	}

	public void setStepParameterId(int stepParameterId) {
		this.stepParameterId = stepParameterId;
	}

	public int getParameterType() {
		return parameterType;
	}

	public void setParameterType(int parameterType) {
		this.parameterType = parameterType;
	}

	public String getParameterValue() {
		return parameterValue;
	}

	public void setParameterValue(String parameterValue) {
		this.parameterValue = parameterValue;
	}

	public int getTPlanRecommendStepParamId() {
		return tPlanRecommendStepParamId;
	}

	public void setTPlanRecommendStepParamId(int tPlanRecommendStepParamId) {
		this.tPlanRecommendStepParamId = tPlanRecommendStepParamId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTier() {
		return tier;
	}

	public void setTier(int tier) {
		this.tier = tier;
	}
}
