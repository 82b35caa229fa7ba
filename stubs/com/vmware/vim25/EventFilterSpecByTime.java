/*
 * Stand-in for the VMware vSphere web service client (vim25), which no public registry serves:
 * the span of time of the events to collect.
 */
package com.vmware.vim25;

import java.io.Serializable;

import javax.xml.datatype.XMLGregorianCalendar;

public class EventFilterSpecByTime implements Serializable {

	private XMLGregorianCalendar beginTime;
	private XMLGregorianCalendar endTime;

	public XMLGregorianCalendar getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(XMLGregorianCalendar beginTime) {
		this.beginTime = beginTime;
	}

	public XMLGregorianCalendar getEndTime() {
		return endTime;
	}

	public void setEndTime(XMLGregorianCalendar endTime) {
		this.endTime = endTime;
	}
}
