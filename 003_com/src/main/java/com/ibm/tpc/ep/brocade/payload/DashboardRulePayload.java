/*
 * Holds one dashboard rule entry read from XML through JAXB: category, name, trigger and
 * repetition counts, a timestamp and the list of affected objects. Counts start at -1 and the
 * timestamp at null, so a value that was never bound can be told apart from a real zero.
 */
package com.ibm.tpc.ep.brocade.payload;

import com.ibm.tpc.ep.brocade.probe.ProtobufCreator;
import com.ibm.tpc.ep.brocade.probe.adapters.TimeStampAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

public class DashboardRulePayload extends ProtobufCreator {
	/*********************************************************
	 * Constants
	 ********************************************************/
	public static final String TRIGGERED_COUNT = "triggered-count";
	public static final String TIME_STAMP = "time-stamp";
	public static final String REPETITION_COUNT = "repetition-count";
	public static final String OBJECTS = "objects";
	public static final String OBJECT = "object";
	
	/*********************************************************
	 * Fields
	 ********************************************************/
	private String category = null;
	/**
	 * -1 marks a count that was not present in the XML; any value of 0 or more came from the
	 * payload.
	 */
	private int triggeredCount = -1;
	private String name = null;
	private Date timeStamp = null;
	private int repetitionCount = -1;
	/**
	 * The list starts empty and has no setter; JAXB and callers add object names to the live list
	 * that getObjects returns.
	 */
	private List<String> objects = new ArrayList<>();
	
	/*******************************************************************
	 * Define the getters and setters
	 ******************************************************************/
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	
    @XmlElement(name = TRIGGERED_COUNT)
	public int getTriggeredCount() {
		return triggeredCount;
	}
	public void setTriggeredCount(int triggeredCount) {
		this.triggeredCount = triggeredCount;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * The time-stamp text is converted to and from a Date by TimeStampAdapter rather than by the
	 * JAXB default date handling.
	 */
	@XmlElement(name = TIME_STAMP)
    @XmlJavaTypeAdapter(TimeStampAdapter.class)
	public Date getTimeStamp() {
		return timeStamp;
	}
	public void setTimeStamp(Date timeStamp) {
		this.timeStamp = timeStamp;
	}
	
    @XmlElement(name = REPETITION_COUNT)
	public int getRepetitionCount() {
		return repetitionCount;
	}
	public void setRepetitionCount(int repetitionCount) {
		this.repetitionCount = repetitionCount;
	}
	
	/**
	 * Each object element is read from inside a single objects wrapper.
	 */
	@XmlElementWrapper(name = OBJECTS)
	@XmlElement(name = OBJECT)
	public List<String> getObjects() {
		return objects;
	}
	
	public void toBuilder() {
		
	}
}
