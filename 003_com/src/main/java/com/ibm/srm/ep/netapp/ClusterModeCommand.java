/*
 * Builds an ONTAP command under a caller-chosen key and gathers a set of values per attribute
 * path, which getCommand turns into a "query" property before delegating to the parent. Iterative
 * commands read results from "attributes-list" and use the "-iter" suffix. The copy constructor
 * copies each value set, so adding values to one command leaves the other unchanged.
 */
package com.ibm.srm.ep.netapp;

import com.ibm.srm.ep.netapp.util.AttributePath;
import com.ibm.srm.ep.netapp.util.NaElementEntityGraphHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import netapp.manage.NaElement;

public class ClusterModeCommand extends OntapCommand {
	
	// map of attribute path to the values to be used for the query constructions    
	private final Map<AttributePath, Set<String>> queryAttributeToValues = new HashMap<AttributePath, Set<String>>();
	private final String key;

	public ClusterModeCommand(String commandStr) {
		super( commandStr );
		// The command string doubles as the key when no separate key is given.
		this.key = commandStr;
		if (isIterative()) {
			setListElement("attributes-list");
		}
	}
	
	public ClusterModeCommand(String key, String commandStr) {
		super( commandStr );
		this.key = key;
		if (isIterative()) {
			setListElement("attributes-list");
		}
	}
	
	public ClusterModeCommand(ClusterModeCommand command) {
		super( command );
		this.key = command.getKey();
		for (Map.Entry<AttributePath, Set<String>> entry : command.getQueryAttributes().entrySet()) {
			queryAttributeToValues.put(entry.getKey(), new HashSet<String>(entry.getValue()));
		}
	}

	public Map<AttributePath, Set<String>> getQueryAttributes() {
		// Returns the live map, so caller edits change the next built query.
		return queryAttributeToValues;
	}
	
	@Override
	public NaElement getCommand() {
		// The query is rebuilt from the current map on every call; an empty map sets no query.
		if ( !queryAttributeToValues.isEmpty() ) {
			NaElement query = NaElementEntityGraphHelper.buildQuery(queryAttributeToValues);
			setProperty("query", query);
		}
		return super.getCommand();
	}
	
	public void setQueryAttribute(AttributePath path, String value, boolean overwrite){
		if(path == null || value == null)
			return;
				Set<String> values = queryAttributeToValues.get(path);
				// Without overwrite, values accumulate: adding "a" then "b" gives {a,b}, and "c"
				// with overwrite gives {c}.
				if (values == null || overwrite) {
					values = new HashSet<String>();
					queryAttributeToValues.put(path, values);
				}
				values.add(value);
	}
	
	@Override
	protected String getIterativeCommandSuffix() {
		return "-iter";
	}
	
	public String getKey() {
		return key;
	}
}
