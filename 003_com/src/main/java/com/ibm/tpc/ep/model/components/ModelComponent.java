/*
 * Base of every device-model node: a unique name, links to a parent and a top-level parent, and
 * string maps of properties and performance metrics. Subclasses fill themselves from one section
 * of an output file through loadDataFromOutputFile and render text through
 * generateTextForOutputFile. The name and parent links have no setters, so only subclasses or
 * same-package code assign them.
 */
package com.ibm.tpc.ep.model.components;

import java.util.HashMap;
import java.util.Map;

public abstract class ModelComponent{

	public enum OutputFileType {
		probe, discovery, performance
	};

	protected String			uniqueName						   = null;
	protected ModelComponent	topLevelParentModelComponent	   = null;
	protected ModelComponent	parentModelComponent			   = null;

	protected Map<String, String>	modelComponentProperties	   = new HashMap<String, String>();
	protected Map<String, String>	modelComponentPerformanceMetrics   = new HashMap<String, String>();

	// getter/setter methods
	public String getUniqueName(){
		return uniqueName;
	}

	public ModelComponent getTopLevelParentModelComponent(){
		return topLevelParentModelComponent;
	}
	
	public ModelComponent getParentModelComponent(){
		return parentModelComponent;
	}
	
	public String getModelComponentProperty(String propertyName){
		return modelComponentProperties.get(propertyName);
	}
	
	/**
	 * put replaces any earlier value under the same name, and HashMap also accepts a null name or
	 * value.
	 */
	public void setModelComponentProperty(String propertyName, String value){
		modelComponentProperties.put(propertyName, value);
	}

	// functional methods
	public abstract String generateTextForOutputFile(OutputFileType outputFileType);

	/**
	 * Loads this component's data from a section of an output file.
	 * 
	 * @param data
	 * @param outputFileType
	 */
	public abstract void loadDataFromOutputFile(String data, OutputFileType outputFileType);

	public boolean matchesFilter(String filterRegex){
		boolean match = false;

		// A null name or null pattern gives false instead of throwing; String.matches needs the
		// whole name to match, so "vd.*" matches "vdisk1" but "vd" does not.
		if((uniqueName != null) && (filterRegex != null)){
			match = uniqueName.matches(filterRegex);
		}

		return match;
	}

}
