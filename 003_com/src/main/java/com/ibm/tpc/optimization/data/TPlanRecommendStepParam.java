package com.ibm.tpc.optimization.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One row per parameter of a recommendation step, keyed by a database-generated identity column.
 */
@Entity
@Table(name="T_PLAN_RECOMMEND_STEP_PARAM")
public class TPlanRecommendStepParam implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY means the database assigns the key on insert, so a value set before persisting is
	 * not used as the key.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name="T_PLAN_RECOMMEND_STEP_PARAM_ID")
	private int tPlanRecommendStepParamId;
	
	@Column(name="PARAMETER_TYPE")
	private int parameterType;
	
	@Column(name="PARAMETER_VALUE")
	private String parameterValue;
	
	/**
	 * recommendId together with stepNum shows which recommendation step the parameter belongs to;
	 * the link is a plain column, not a mapped relation.
	 */
	@Column(name="RECOMMEND_ID")
	private int recommendId;
	
	@Column(name="STEP_NUM")
	private int stepNum;
	
	@Column(name="STEP_PARAMETER_ID")
	private int stepParameterId;
	
	/**
	 * @return the tPlanRecommendStepParamId
	 */
	public int getTPlanRecommendStepParamId() {
		return tPlanRecommendStepParamId;
	}
	/**
	 * @param planRecommendStepParamId the tPlanRecommendStepParamId to set
	 */
	public void setTPlanRecommendStepParamId(int planRecommendStepParamId) {
		tPlanRecommendStepParamId = planRecommendStepParamId;
	}
	/**
	 * @return the parameterType
	 */
	public int getParameterType() {
		return parameterType;
	}
	/**
	 * @param parameterType the parameterType to set
	 */
	public void setParameterType(int parameterType) {
		this.parameterType = parameterType;
	}
	/**
	 * @return the parameterValue
	 */
	public String getParameterValue() {
		return parameterValue;
	}
	/**
	 * @param parameterValue the parameterValue to set
	 */
	public void setParameterValue(String parameterValue) {
		this.parameterValue = parameterValue;
	}
	/**
	 * @return the recommendId
	 */
	public int getRecommendId() {
		return recommendId;
	}
	/**
	 * @param recommendId the recommendId to set
	 */
	public void setRecommendId(int recommendId) {
		this.recommendId = recommendId;
	}
	/**
	 * @return the stepNum
	 */
	public int getStepNum() {
		return stepNum;
	}
	/**
	 * @param stepNum the stepNum to set
	 */
	public void setStepNum(int stepNum) {
		this.stepNum = stepNum;
	}
	/**
	 * @return the stepParameterId
	 */
	public int getStepParameterId() {
		return stepParameterId;
	}
	/**
	 * @param stepParameterId the stepParameterId to set
	 */
	public void setStepParameterId(int stepParameterId) {
		this.stepParameterId = stepParameterId;
	}
	
}
