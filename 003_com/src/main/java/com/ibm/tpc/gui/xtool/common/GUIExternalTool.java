/*
 * Serializable value holder for one external tool: a numeric id, URL or command, display name,
 * description, and a separate previous URL or path, all read and written through plain accessors,
 * with getLabel choosing a name to show.
 */
package com.ibm.tpc.gui.xtool.common;

import java.io.Serializable;

public class GUIExternalTool implements Serializable { 
	static final long serialVersionUID = -3190047450372753743L;
	
	private int toolId;
	/**
	 * Kept apart from urlOrPath; neither constructor sets it, so only setOldUrlOrPath fills it.
	 */
	private String oldUrlOrPath;
	private String urlOrPath;
	private String displayName;
	private String description;
	
    public GUIExternalTool() { }
    
    /**
     * The label argument is stored as the display name.
     */
    public GUIExternalTool(int toolId, String urlOrPath, String label, String description) {
    	this.toolId = toolId;
    	this.urlOrPath = urlOrPath;
    	this.displayName = label;
    	this.description = description;
    }
    
    /**
     * An empty display name falls back to the URL or path: display name "" with path "run.sh"
     * gives "run.sh".
     */
    public String getLabel() { 
    	String l = getDisplayName();
    	if (l.length()==0) {  
    		l=getUrlOrPath(); 
    	} 
    	return l;
    }

    public String getDescription() {
        return description;
    }

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String label) {
		this.displayName = label;
	}

	public int getToolId() {
		return toolId;
	}

	public void setToolId(int toolId) {
		this.toolId = toolId;
	}

	public String getUrlOrPath() {
		return urlOrPath;
	}

	public void setUrlOrPath(String urlOrPath) {
		this.urlOrPath = urlOrPath;
	}
    
    /**
     * Joins the URL or path, display name and description; null fields print as "null".
     */
    public String toString() { 
    	return(getUrlOrPath()+", label: "+getDisplayName()+", desc: "+getDescription());
    }

	public String getOldUrlOrPath() {
		return oldUrlOrPath;
	}

	public void setOldUrlOrPath(String oldUrlOrPath) {
		this.oldUrlOrPath = oldUrlOrPath;
	}
}
