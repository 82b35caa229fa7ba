package com.ibm.tpc.perf.api;

import com.ibm.tpc.common.api.Distinguishable;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/** 
 * Metric Category information object interface.
 * 
 */
public interface ICategory extends Comparable, Serializable, Distinguishable
{
     /**
     * Category is main category flag.
     * 
     * @return
     */
    public boolean	isMainCategory();
    
    /**
     * Resource key for category name property.
     * 
     * @return
     */
    public String	getNameKey();
    
    /**
     * Category name (localized) property.
     * 
     * @return
     */
    public String	getName();
    
    /**
     * Category name (localized) property.
     * @param locale
     * 
     * @return
     */
    public String	getName(Locale locale);
    
    /**
     * Resource key for category description property.
     * 
     * @return
     */
    public String	getDescKey();
    
    /**
     * Category description (localized) property.
     * 
     * @return
     */
    public String	getDesc();
    
    /**
     * Category description (localized) property.
     * @param locale
     * 
     * @return
     */
    public String	getDesc(Locale locale);
    
    /**
     * Category parent object property.
     * 
     * @return
     */
    public ICategory	getParent();
    
    /**
     * Category children property.
     * 
     * @return
     */
    public List<ICategory> 	getChildren();
    
    /**
     * Category constituent metrics property.
     * 
     * @return
     */
    public List<ICounter> 	getMetrics();
     
	/**
	 * Returns the counter metrics of this category for the specified
	 * device, target component and summarization types.
	 * 
	 * @param deviceType device type
	 * @param targetComponentType component type
	 * @param summarizationType summarization type
	 * @return list of selected counters
	 */
    public List<ICounter> getMetrics(short deviceType,
	    short targetComponentType, short summarizationType);
    
}
