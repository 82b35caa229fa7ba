package com.ibm.tpc.gui.optimizer;

import java.io.Serializable;

/**
 * the ReportPlanEntry contains information for each action entry in the plan.
 */

public class ReportPlanEntry implements Serializable {
    // used during object serialization
    static final long serialVersionUID = 7038032374972060124L;

    /**
     * Returned by getZone_list when no zone list was set.
     */
    public static final String NO_FABRIC_IN_COMMON_OR_NO_DATA = "";
    /**
     * A separate marker value of "-1" meaning no zoning action.
     */
    public static final String NO_ZONING_ACTION = "-1";

	int recommendation_id;

	double confidence;
	int analysis_schedule_id;
    int analysis_job_id;
    int plan_schedule_id;
    int plan_job_id;

	int src_io_group_id;
    int src_ss_id;
	int src_vol_id;
	int src_pool_id;
    int tgt_io_group_id;
    int tgt_ss_id;
	/**
	 * Unlike src_vol_id, this is a String rather than an int.
	 */
	String tgt_vol_id;
	int tgt_pool_id;

	// description/explanation for this entry
	String reason;

	String port_list;

    String zone_list;

	/*
     * The source values for the utilizations for the plan
     */
    double src_space_util;
	double src_ha_util;
	double src_hdd_util;
	double src_da_util;
	double src_smp_util;
	double src_agg_util;
    
    /*
     * The target values for the utilizations for the plan
     */
    double tgt_space_util;
    double tgt_ha_util;
    double tgt_hdd_util;
    double tgt_da_util;
    double tgt_smp_util;
    double tgt_agg_util;

    /**
     * @return Returns the analysis_job_id.
     */
    public int getAnalysis_job_id() {
        return analysis_job_id;
    }

    /**
     * @param analysis_job_id
     *            The analysis_job_id to set.
     */
    public void setAnalysis_job_id(int analysis_job_id) {
        this.analysis_job_id = analysis_job_id;
    }

    /**
     * @return Returns the analysis_schedule_id.
     */
    public int getAnalysis_schedule_id() {
        return analysis_schedule_id;
    }

    /**
     * @param analysis_schedule_id
     *            The analysis_schedule_id to set.
     */
    public void setAnalysis_schedule_id(int analysis_schedule_id) {
        this.analysis_schedule_id = analysis_schedule_id;
    }

    /**
     * @return Returns the confidence.
     */
    public double getConfidence() {
        return confidence;
    }

    /**
     * @param confidence
     *            The confidence to set.
     */
    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    /**
     * @return Returns the plan_job_id.
     */
    public int getPlan_job_id() {
        return plan_job_id;
    }

    /**
     * @param plan_job_id
     *            The plan_job_id to set.
     */
    public void setPlan_job_id(int plan_job_id) {
        this.plan_job_id = plan_job_id;
    }

    /**
     * @return Returns the plan_schedule_id.
     */
    public int getPlan_schedule_id() {
        return plan_schedule_id;
    }

    /**
     * @param plan_schedule_id
     *            The plan_schedule_id to set.
     */
    public void setPlan_schedule_id(int plan_schedule_id) {
        this.plan_schedule_id = plan_schedule_id;
    }

    /**
     * @return Returns the port_list.
     */
    public String getPort_list() {
        return port_list;
    }

    /**
     * @param port_list
     *            The port_list to set.
     */
    public void setPort_list(String port_list) {
        this.port_list = port_list;
    }

    /**
     * @return Returns the reason.
     */
    public String getReason() {
        return reason;
    }

    /**
     * @param reason
     *            The reason to set.
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * @return Returns the src_agg_util.
     */
    public double getSrc_agg_util() {
        return src_agg_util;
    }

    /**
     * @param src_agg_util
     *            The src_agg_util to set.
     */
    public void setSrc_agg_util(double src_agg_util) {
        this.src_agg_util = src_agg_util;
    }

    /**
     * @return Returns the src_da_util.
     */
    public double getSrc_da_util() {
        return src_da_util;
    }

    /**
     * @param src_da_util
     *            The src_da_util to set.
     */
    public void setSrc_da_util(double src_da_util) {
        this.src_da_util = src_da_util;
    }

    /**
     * @return Returns the src_ha_util.
     */
    public double getSrc_ha_util() {
        return src_ha_util;
    }

    /**
     * @param src_ha_util
     *            The src_ha_util to set.
     */
    public void setSrc_ha_util(double src_ha_util) {
        this.src_ha_util = src_ha_util;
    }

    /**
     * @return Returns the src_hdd_util.
     */
    public double getSrc_hdd_util() {
        return src_hdd_util;
    }

    /**
     * @param src_hdd_util
     *            The src_hdd_util to set.
     */
    public void setSrc_hdd_util(double src_hdd_util) {
        this.src_hdd_util = src_hdd_util;
    }

    /**
     * @return Returns the src_pool_id.
     */
    public int getSrc_pool_id() {
        return src_pool_id;
    }

    /**
     * @param src_pool_id
     *            The src_pool_id to set.
     */
    public void setSrc_pool_id(int src_pool_id) {
        this.src_pool_id = src_pool_id;
    }

    /**
     * @return Returns the src_smp_util.
     */
    public double getSrc_smp_util() {
        return src_smp_util;
    }

    /**
     * @param src_smp_util
     *            The src_smp_util to set.
     */
    public void setSrc_smp_util(double src_smp_util) {
        this.src_smp_util = src_smp_util;
    }

    /**
     * @return Returns the src_ss_id.
     */
    public int getSrc_ss_id() {
        return src_ss_id;
    }

    /**
     * @param src_ss_id
     *            The src_ss_id to set.
     */
    public void setSrc_ss_id(int src_ss_id) {
        this.src_ss_id = src_ss_id;
    }

    /**
     * @return Returns the src_vol_id.
     */
    public int getSrc_vol_id() {
        return src_vol_id;
    }

    /**
     * @param src_vol_id
     *            The src_vol_id to set.
     */
    public void setSrc_vol_id(int src_vol_id) {
        this.src_vol_id = src_vol_id;
    }

    /**
     * @return Returns the tgt_agg_util.
     */
    public double getTgt_agg_util() {
        return tgt_agg_util;
    }

    /**
     * @param tgt_agg_util
     *            The tgt_agg_util to set.
     */
    public void setTgt_agg_util(double tgt_agg_util) {
        this.tgt_agg_util = tgt_agg_util;
    }

    /**
     * @return Returns the tgt_da_util.
     */
    public double getTgt_da_util() {
        return tgt_da_util;
    }

    /**
     * @param tgt_da_util
     *            The tgt_da_util to set.
     */
    public void setTgt_da_util(double tgt_da_util) {
        this.tgt_da_util = tgt_da_util;
    }

    /**
     * @return Returns the tgt_ha_util.
     */
    public double getTgt_ha_util() {
        return tgt_ha_util;
    }

    /**
     * @param tgt_ha_util
     *            The tgt_ha_util to set.
     */
    public void setTgt_ha_util(double tgt_ha_util) {
        this.tgt_ha_util = tgt_ha_util;
    }

    /**
     * @return Returns the tgt_hdd_util.
     */
    public double getTgt_hdd_util() {
        return tgt_hdd_util;
    }

    /**
     * @param tgt_hdd_util
     *            The tgt_hdd_util to set.
     */
    public void setTgt_hdd_util(double tgt_hdd_util) {
        this.tgt_hdd_util = tgt_hdd_util;
    }

    /**
     * @return Returns the tgt_pool_id.
     */
    public int getTgt_pool_id() {
        return tgt_pool_id;
    }

    /**
     * @param tgt_pool_id
     *            The tgt_pool_id to set.
     */
    public void setTgt_pool_id(int tgt_pool_id) {
        this.tgt_pool_id = tgt_pool_id;
    }

    /**
     * @return Returns the tgt_smp_util.
     */
    public double getTgt_smp_util() {
        return tgt_smp_util;
    }

    /**
     * @param tgt_smp_util
     *            The tgt_smp_util to set.
     */
    public void setTgt_smp_util(double tgt_smp_util) {
        this.tgt_smp_util = tgt_smp_util;
    }

    /**
     * @return Returns the tgt_ss_id.
     */
    public int getTgt_ss_id() {
        return tgt_ss_id;
    }

    /**
     * @param tgt_ss_id
     *            The tgt_ss_id to set.
     */
    public void setTgt_ss_id(int tgt_ss_id) {
        this.tgt_ss_id = tgt_ss_id;
    }

    /**
     * @return Returns the tgt_vol_id.
     */
    public String getTgt_vol_id() {
        return tgt_vol_id;
    }

    /**
     * @return Returns the zone_list.
     */
    public String getZone_list() {
    	if( zone_list == null )
    		return NO_FABRIC_IN_COMMON_OR_NO_DATA;
        return zone_list;
    }

    /**
     * @param zone_list
     *            The zone_list to set.
     */
    public void setZone_list(String zone_list) {
        this.zone_list = zone_list;
    }

    /**
     * @return Returns the recommendation_id.
     */
    public int getRecommendation_id() {
        return recommendation_id;
    }

    /**
     * @param recommendation_id
     *            The recommendation_id to set.
     */
    public void setRecommendation_id(int recommendation_id) {
        this.recommendation_id = recommendation_id;
    }

    /**
     * @param tgt_vol_id
     *            The tgt_vol_id to set.
     */
    public void setTgt_vol_id(String tgt_vol_id) {
        this.tgt_vol_id = tgt_vol_id;
    }

    /**
     * @return Returns the src_space_util.
     */
    public double getSrc_space_util() {
        return src_space_util;
    }

    /**
     * @param src_space_util
     *            The src_space_util to set.
     */
    public void setSrc_space_util(double src_space_util) {
        this.src_space_util = src_space_util;
    }

    /**
     * @return Returns the tgt_space_util.
     */
    public double getTgt_space_util() {
        return tgt_space_util;
    }

    /**
     * @param tgt_space_util
     *            The tgt_space_util to set.
     */
    public void setTgt_space_util(double tgt_space_util) {
        this.tgt_space_util = tgt_space_util;
    }

    /**
     * @return Returns the src_io_group_id.
     */
    public int getSrc_io_group_id() {
        return src_io_group_id;
    }

    /**
     * @param src_io_group_id
     *            The src_io_group_id to set.
     */
    public void setSrc_io_group_id(int src_io_group_id) {
        this.src_io_group_id = src_io_group_id;
    }

    /**
     * @return Returns the tgt_io_group_id.
     */
    public int getTgt_io_group_id() {
        return tgt_io_group_id;
    }

    /**
     * @param tgt_io_group_id
     *            The tgt_io_group_id to set.
     */
    public void setTgt_io_group_id(int tgt_io_group_id) {
        this.tgt_io_group_id = tgt_io_group_id;
    }

}
