package com.ibm.tpc.perf.api;

import com.ibm.tpc.common.api.Distinguishable;

import java.io.Serializable;
import java.util.Locale;

/** 
 * Counter metric information interface.
 * 
 */
public interface ICounter extends Comparable, Serializable, Distinguishable
{
	/**
	 * Summarization type property.
	 * 
	 * @return
	 */
	public short	getSummType();
	
	/**
	 * Device type property.
	 * 
	 * @return
	 */
	public short	getDeviceType();
	
	/**
	 * Component type property.
	 * 
	 * @return
	 */
	public short	getCompType();

	/**
	 * Counter type property.
	 * 
	 * @return
	 */
	public short	getCounterType();
	
	/**
	 * Resource key for counter name property.
	 * 
	 * @return
	 */
	public String	getNameKey();
	
	/**
	 * Counter name (localized) property.
	 * 
	 * @return
	 */
	public String	getName();
	
	/**
	 * Counter name (localized) property.
	 * @param locale
	 * 
	 * @return
	 */
	public String	getName(Locale locale);
	
	/**
	 * Resource key for counter abbreviated name property.
	 * 
	 * @return
	 */
	public String	getAbbrevNameKey();
	
	/**
	 * Counter abbreviated name (localized) property.
	 * 
	 * @return
	 */
	public String	getAbbrevName();
	
	/**
	 * Counter abbreviated name (localized) property.
	 * @param locale
	 * 
	 * @return
	 */
	public String	getAbbrevName(Locale locale);
	
	/**
	 * Resource key for counter description property.
	 * 
	 * @return
	 */
	public String	getDescKey();
	
	/**
	 * Counter description (localized) property.
	 * 
	 * @return
	 */
	public String	getDesc();
	
	/**
	 * Counter description (localized) property.
	 * @param locale
	 * 
	 * @return
	 */
	public String	getDesc(Locale locale);
	
	/**
	 * Data type property.
	 * 
	 * @return
	 */
	public short	getDataType();
	
	/**
	 * Unit type property.
	 * 
	 * @return
	 */
	public short	getUnitType();
	
	/**
	 * Units of measure precision property.
	 * 
	 * @return
	 */
	public short	getPrecision();
    
    /**
     * Unit type as textual property.
     * 
     * @return
     */
    public String getUnitTypeText();
    
    /**
     * Unit type as textual property.
     * @param locale
     * 
     * @return
     */
    public String getUnitTypeText(Locale locale);
    
    	    
}
