package com.ibm.tpc.common.ep.svc.model;

/**
 * Basic class for the event queue element.
 * 
 * This is basically a dummy class that stores information about events. 
 */
public class SVCEvent implements Comparable{
		long eventTime;
		String user;
		String fullCommand;
		String command;
		String objID; 
		String errID;
		
		String subsystemName;

		
		/* Index of each command in command array*/
		public static final short MKVIDSK_INDEX = 0;
		
		/** A list of all events that will be processed for SVC subsystems. */
		public static final String eventCommands[] = { "mkvdisk", "rmmdiskgrp" };

		
		/**
		 * Class constructor for a command event.
		 * 
		 * @param userName_
		 * @param fullCmd_
		 * @param cmd_
		 * @param time_
		 * @param objID_
		 * @param subSystem
		 */
		
		public SVCEvent(String userName_, String fullCmd_, String cmd_,  long time_, String objID_, String subSystem)
		{
			// Command-event constructor: errID stays null, and toString then prints "Error code:
			// null".
			user = userName_;
			fullCommand = fullCmd_;
			command = cmd_;
			eventTime = time_;
			objID = objID_;
			subsystemName = subSystem;
		}
		/**
		 * Error-event constructor: user, fullCommand and command stay null, so callers must not
		 * assume a command is present.
		 */
		public SVCEvent(String errID_, long time_, String objID_, String subSystem)
		{
			errID = errID_;
			eventTime = time_;
			objID = objID_;
			subsystemName = subSystem;
		}
		/* (non-Javadoc)
		 * @see java.lang.Comparable#compareTo(java.lang.Object)
		 */
		public int compareTo(Object o_)
		{
			// Ordering uses eventTime only, so two events at the same time compare as 0 even when
			// their commands differ. A non-SVCEvent argument throws ClassCastException.
			SVCEvent obj = (SVCEvent)(o_);
			int result = 0;

			// Explicit comparisons rather than subtracting: a long difference cast to int could
			// overflow or flip sign for times far apart.
			if(eventTime > obj.eventTime )
			{
				result = 1;
			}
			else if (eventTime < obj.eventTime)
			{
				result = -1;
			}

			return result;
		}

		/********** Accessors **********/
		/**
		 * @return the eventTime
		 */
		public long getEventTime() {
			return eventTime;
		}

		/**
		 * @param eventTime the eventTime to set
		 */
		public void setEventTime(long eventTime) {
			this.eventTime = eventTime;
		}

		/**
		 * @return the user
		 */
		public String getUser() {
			return user;
		}

		/**
		 * @param user the user to set
		 */
		public void setUser(String user) {
			this.user = user;
		}

		/**
		 * @return the fullCommand
		 */
		public String getFullCommand() {
			return fullCommand;
		}

		/**
		 * @param fullCommand the fullCommand to set
		 */
		public void setFullCommand(String fullCommand) {
			this.fullCommand = fullCommand;
		}

		/**
		 * @return the command
		 */
		public String getCommand() {
			return command;
		}

		/**
		 * @param command the command to set
		 */
		public void setCommand(String command) {
			this.command = command;
		}

		/**
		 * @return the eventCommands
		 */
		static public String[] getEventCommands() {
			// Returns the shared public array itself, so a caller that writes into it changes the
			// command list for every user.
			return eventCommands;
		}
		/**
		 * @return the objID
		 */
		public String getObjID() {
			return objID;
		}
		/**
		 * @param newObjID the objID to set
		 */
		public void setObjID(String newObjID) {
			objID = newObjID;
		}
		/**
		 * @return the errID
		 */
		public String getErrID() {
			return errID;
		}
		/**
		 * @param errID the errID to set
		 */
		public void setErrID(String errID) {
			this.errID = errID;
		}
		/**
		 * @return the subsystemName
		 */
		public String getSubsystemName() {
			return subsystemName;
		}
		/**
		 * @param subsystemName the subsystemName to set
		 */
		public void setSubsystemName(String subsystemName) {
			this.subsystemName = subsystemName;
		}
		
		@Override
		public String toString() {
			// Only the error fields, time, object and subsystem are printed; the user and command
			// fields never appear.
			StringBuffer buffer = new StringBuffer();
			buffer.append("Error code: ");
			buffer.append(this.errID);
			buffer.append(", Time: ");
			buffer.append(this.eventTime);
			buffer.append(", Object id: ");
			buffer.append(this.objID);
			buffer.append(", Subsystem name: ");
			buffer.append(this.subsystemName);
			return buffer.toString();
		}

	}
