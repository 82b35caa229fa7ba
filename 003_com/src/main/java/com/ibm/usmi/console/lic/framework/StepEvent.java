package com.ibm.usmi.console.lic.framework;

import java.util.EventObject;

/**
 * Notification of what happened during the processing of one step of the function
 */
class StepEvent extends EventObject {

	/**
	 * Indicates that progress has been made within the step
	 */
	static public final int	STEP_CHANGED = 0;
	/**
	 * Indicates that the step has completed successfully
	 */
	static public final int	STEP_COMPLETE = 1;
	/**
	 * Indicates that the step has failed for some reason
	 */
	static public final int	STEP_FAILED = 2;

	private int				m_type;		// what type of event this is

	private static final String PROTECTED_BY_COPYRIGHT = "(C) Copyright Example Corp. 2007";

	/**
	 *
	 * @param step	step that is reporting this status change
	 * @param type	type of status change that has just happened in the step
	 */
	public StepEvent(Step step, int type) {
		// The step is kept both as the EventObject source and as a typed field.
		super(step);
		m_step = step;
		m_type = type;
	}

	/**
	 * Retrieves the type of step event
	 */
	public int getType() {
		return m_type;
	}

	/**
	 * Retrieves the step that generated the event
	 */
	public Step getStep() {
		return m_step;
	}

	public String toString() {
		String result = null;
		// An unknown type gives null.
		switch (m_type) {
		case STEP_CHANGED:
			result = "STEP_CHANGED: " + m_step + " to " + m_step.getPercentDone();
			break;
		case STEP_COMPLETE:
			result = "STEP_COMPLETE: " + m_step;
			break;
		case STEP_FAILED:
			result = "STEP_FAILED: " + m_step;
			break;
		}
		return result;
	}
	
	protected transient Step		m_step;
}
