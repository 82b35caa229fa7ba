package com.ibm.tpc.monitor.eventcorrelator.interfaces;

import java.io.Serializable;

/**
 * The Source class holds information about the source of an event.
 */
public class Source implements Serializable {
		
		private String name = null;
		private String address;
		private String specificInfo;
	
		/**
		 * Constructor for the source object
		 * @param name Required.
		 * @param address Required
		 * @param sourceSpecificInfo Not supported by all sources, can be null.
		 * @throws InvalidParameterException
		 */
		public Source(String name, String address, String sourceSpecificInfo)
				 throws InvalidParameterException {
			// Name and address must be non-null and non-empty; specific info has no check and may
			// be null.
			if (	(name == null || name.isEmpty())	||
					(address == null || address.isEmpty())){
					throw new InvalidParameterException();
			}
				this.name = name;
				this.address = address;
				this.specificInfo = sourceSpecificInfo;
		}
		
		/**
		 * Returns the name of the source of this event.
		 * @return location the source that this event reports
		 */
		public String getName() {
			
			return name;
		}

		/**
		 * Returns the address (i.e. hostname, server, WWN) of the source.
		 * @return address of the source
		 */
		public String getAddress() {
	
			return address;
		}

		/**
		 * Returns the source-specific information for this event.  For example,
		 * if the event came from a switch, this might be a port number.
		 * @return source-specific information
		 * @throws NotSupportedException
		 */
		public String getSpecificInfo() throws NotSupportedException {
		
			// May return null when the source gave no specific info; callers concatenating or
			// comparing it must allow for that.
			return this.specificInfo;
		}
}
