package com.syrerio.itsrm.logging;

import java.io.Serializable;

/**
 * Request sent to the server about the trace, to get or change the trace level
 * in the server's TraceLogger.
 *
 */
public class TraceConfigRequest implements Serializable {
	private static final long serialVersionUID = 4454734162817024588L;
	
	/**
	 * Indicating what action needs to be performed 
	 */
	public static enum Action {
		GET, SET
	}
	
	/**
	 * Indicating the level of tracing in the TraceLogger
	 */
	public static enum TraceLevel {
		LOW("DEBUG_MIN"),
		MEDIUM("DEBUG_MID"),
		HIGH("DEBUG_MAX");
		
		private String levelString;
		
		private TraceLevel(String levelString) {
			this.levelString = levelString;
		}
		
		public String levelString() {
			return this.levelString;
		}
		
		/**
		 * The match ignores case, so "debug_mid" gives MEDIUM. An unknown string returns null, and
		 * a null argument throws a NullPointerException.
		 */
		public static TraceLevel getLevel(String levelString) {
			TraceLevel result = null;
			
			if(levelString.equalsIgnoreCase(LOW.levelString)) {
				result = LOW;
			} else if(levelString.equalsIgnoreCase(MEDIUM.levelString)) {
				result = MEDIUM;
			} else if(levelString.equalsIgnoreCase(HIGH.levelString)) {
				result = HIGH;
			}
			
			return result;
		}
	}
	
	// default is to GET what level the TraceLogger is current in.
	private Action action = Action.GET;
	
	// default level is DEBUG_MIN
	private TraceLevel level = TraceLevel.LOW;
	
	/**
	 * A level argument makes this a SET request; a null level is stored as given.
	 */
	public TraceConfigRequest(TraceLevel level) {
		super();
		this.level = level;
		this.action = Action.SET;
	}

	/**
	 * No level given, so level stays LOW, which a GET ignores.
	 */
	public TraceConfigRequest() {
		super();
		this.action = Action.GET;
	}

	/**
	 * @return the level
	 */
	public TraceLevel getLevel() {
		return level;
	}

	/**
	 * @param level the level to set
	 */
	public void setLevel(TraceLevel level) {
		this.level = level;
	}

	/**
	 * @return the action
	 */
	public Action getAction() {
		return action;
	}

	/**
	 * @param action the action to set
	 */
	public void setAction(Action action) {
		this.action = action;
	}

}
