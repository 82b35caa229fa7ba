/*
 * Extends volume modification data with one virtualizer recommendation, which is null until set.
 */
package com.ibm.tpc.disk.api;

import com.ibm.tpc.optimization.data.VirtualizerExecutableRecommendationData;

public class VolumeMigrationData extends VolumeModificationData {
	
	private VirtualizerExecutableRecommendationData recommendation = null;

	private static final long serialVersionUID = 3616584139411880108L;

	public VolumeMigrationData() {
        super();
    }

    /**
     * Copies only the parent's fields, so the recommendation stays null even when the source is a
     * VolumeMigrationData.
     */
    public VolumeMigrationData(VolumeModificationData pCloneData) {
        super(pCloneData);
    }

	public VirtualizerExecutableRecommendationData getRecommendation() {
		return recommendation;
	}

	public void setRecommendation(VirtualizerExecutableRecommendationData recommendation) {
		this.recommendation = recommendation;
	}

}
