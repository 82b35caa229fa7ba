package com.ibm.tpc.server.guireq.jobmanagement;

import com.syrerio.itsrm.gui.GuiUtil;

import java.io.Serializable;

/**
 * This holds a message id, the schedule type it suggests and a severity (INFO or WARN). The static
 * constants are shared instances.
 */
public class Recommendation implements Serializable {

	/** Change this one when the member variable list changes in any way */
	private static final long serialVersionUID = 1L;
	
	public static final int INFO = 1;
	public static final int WARN = 2;

	
    // Subsystem recommendations
	public static final Recommendation SS_NEED_PROBE = new Recommendation("JSG0170L", "3");
	public static final Recommendation SS_NEED_PM = new Recommendation("JSG0171L", "R");
	/**
	 * The upgrade recommendations carry a null schedule type and INFO severity.
	 */
	public static final Recommendation SS_UPGRADE_FOR_PM = new Recommendation("JSG0172L", null, INFO);
	
	// Fabric recommendations
	public static final Recommendation FAB_NEED_PROBE = new Recommendation("JSG0173L", "3");
	public static final Recommendation FAB_NEED_ZC_AGT = new Recommendation("JSG0174L", "GUI0097T");
	public static final Recommendation FAB_NEED_PM4PHYS_SW = new Recommendation("JSG0175L", "S");
	public static final Recommendation FAB_UPGRADE_FOR_PM = new Recommendation("JSG0176L", null, INFO);
	
	// Switch recommendations	
	public static final Recommendation SW_NEED_PM = new Recommendation("JSG0177L", "S");
	public static final Recommendation SW_UPGRADE_FOR_PM = new Recommendation("JSG0178L", null, INFO);
	
	// Tape Library recommendations
	public static final Recommendation TAPE_NEED_PROBE = new Recommendation("JSG0179L", "3");
	
	// Host recommendations
	public static final Recommendation HOST_NEED_PING = new Recommendation("JSG0180L", "2");
	public static final Recommendation HOST_NEED_PROBE = new Recommendation("JSG0181L", "3");
	public static final Recommendation HOST_NEED_SCAN = new Recommendation("JSG0182L", "1");
	public static final Recommendation HOST_UPGRADE_FOR_SCAN = new Recommendation("JSG0183L", null, INFO);

	
	private String msgId = null;
	private String recommendedScheduleType = null;
	private int recommendationSeverity = WARN;
	private String[] inserts = null;
	
	
	/**
	 * Creates a recommendation with WARN severity.
	 * 
	 * @param msgId
	 * @param recommendedScheduleType
	 */
	public Recommendation(String msgId, String recommendedScheduleType){
		this(msgId, recommendedScheduleType, WARN);
	}
	
	/**
	 * Creates a recommendation.
	 * 
	 * @param msgId
	 * @param recommendedScheduleType
	 * @param recommendationSeverity
	 */
	public Recommendation(String msgId, String recommendedScheduleType, int recommendationSeverity){

		this.msgId = msgId;
		this.recommendedScheduleType = recommendedScheduleType;
		this.recommendationSeverity = recommendationSeverity;
	}


	/*
	 * Note: We don't incorporate the inserts in the hashcode computation.
	 * Recommendations are considered the same if they have the same message id, regardless of the set of inserts.
	 */
	@Override
	public int hashCode() {
		// Only msgId is hashed, matching equals. Inserts, schedule type and severity are ignored.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((msgId == null) ? 0 : msgId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass is used rather than instanceof, so an instance of a subclass never equals a
		// plain Recommendation.
		if (getClass() != obj.getClass())
			return false;
		Recommendation other = (Recommendation) obj;
		if (msgId == null) {
			if (other.msgId != null)
				return false;
		} else if (!msgId.equals(other.msgId))
			return false;
		return true;
	}

	public String getMessageId(){
		return msgId;
	}
	
	public String getTranslatedMessage(){
		String ret = null;
		// Without inserts, only the message id is looked up. With inserts, each insert is itself
		// passed through GuiUtil.getString before substitution.
		if ( (inserts == null)  ){
			ret = GuiUtil.getString(msgId);
		} else {
			String[] translatedInserts = new String[inserts.length];
			int idx = 0;
			for (String insert : inserts){
				translatedInserts[idx++] = GuiUtil.getString(insert);
			}
			ret = GuiUtil.getString(msgId, translatedInserts);
		}
		return ret;
	}

	/**
	 * Gets the value of recommendedScheduleType
	 *
	 * @return the recommendedScheduleType
	 */
	public String getRecommendedScheduleType() {
		return recommendedScheduleType;
	}

	/**
	 * Gets the value of recommendationSeverity
	 *
	 * @return the recommendationSeverity
	 */
	public int getRecommendationSeverity() {
		return recommendationSeverity;
	}

	/**
	 * Sets the value of inserts
	 *
	 * @param inserts the message inserts
	 */
	public void setMessageInserts(String[] inserts) {
		this.inserts = inserts;
	}	
	
	/**
	 * Returns a shallow clone. The inserts are references to the same instance. 
	 */
	public Object clone(){
		// The clone shares the same inserts array as the source.
		Recommendation newRec = new Recommendation(msgId, recommendedScheduleType, recommendationSeverity);
		newRec.setMessageInserts(inserts);
		return newRec;
	}
	
	/**
	 * Clones the given recommendation and sets the given inserts on the clone.
	 * 
	 * @param rec
	 * @param inserts
	 * @return clone of the Recommendation argument, with the inserts instance member point to the latest inserts
	 */
	public static Recommendation getInstance(Recommendation rec, String[] inserts){
		// This does the same work as Device.addRecommendation(rec, inserts), but returns the clone
		// instead of storing it.
		Recommendation newRec = (Recommendation)rec.clone();
		newRec.setMessageInserts(inserts);
		return newRec;
	}

}
