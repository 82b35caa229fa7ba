/*
 * Builder that is itself the CustomDashboards holder: the list field starts null, becomes an
 * ArrayList on the first add, and build() returns this. The add methods ignore a null argument.
 * The remove methods do nothing when the list is null or empty. mergeJsonObject appends dashboards
 * parsed from a JSON array.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.CustomDashboard;
import com.ibm.srm.utils.api.datamodel.CustomDashboards;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CustomDashboardsBuilder extends CustomDashboards implements CustomDashboards.Builder {

	  /**
	   * Stores the caller's list itself, not a copy, so later add and remove calls change that
	   * list. It must therefore be mutable.
	   */
	  public CustomDashboards.Builder setCustomDashboards(List<CustomDashboard> customDashboards) {
		  this.customDashboards = customDashboards;
		  return this;
	  }

	  public CustomDashboards.Builder addCustomDashboards(CustomDashboard o) {
		  if (o == null) {
			  return this;
		  }
		  
		  if (customDashboards == null) {
			  customDashboards = new ArrayList<CustomDashboard>();
		  }
		  
		  customDashboards.add(o);
		  
		  return this;
	  }
	  
	  public CustomDashboards.Builder addCustomDashboards(CustomDashboard.Builder b) {
		  if (b == null) {
			  return this;
		  }
		  
		  if (customDashboards == null) {
			  customDashboards = new ArrayList<CustomDashboard>();
		  }
		  
		  customDashboards.add(b.build());
		  
		  return this;
	  }

	  /**
	   * A null collection is ignored, but null elements inside it are added, unlike with
	   * addCustomDashboards.
	   */
	  public CustomDashboards.Builder addAllCustomDashboards(Collection<CustomDashboard> customDashboards) {
		  if (customDashboards == null) {
			  return this;
		  }
		  
		  if (this.customDashboards == null) {
			  this.customDashboards = new ArrayList<CustomDashboard>();
		  }
		  
		  this.customDashboards.addAll(customDashboards);
		  return this;
	  }

	  /**
	   * List.remove(Object) removes only the first element that is equal to o, so with duplicates
	   * one copy stays.
	   */
	  public CustomDashboards.Builder removeCustomDashboards(CustomDashboard o) {
		  
		  if (o == null) {
			  return this;
		  }
		  
		  if ((customDashboards == null) || (customDashboards.size() == 0)) {
			  return this;
		  }
		  
		  customDashboards.remove(o);
		  
		  return this;
	  }
	  
	  /**
	   * The builder is built first, and removal succeeds only if the result equals an element of
	   * the list.
	   */
	  public CustomDashboards.Builder removeCustomDashboards(CustomDashboard.Builder b) {
		  
		  if (b == null) {
			  return this;
		  }
		  
		  if ((customDashboards == null) || (customDashboards.size() == 0)) {
			  return this;
		  }
		  
		  customDashboards.remove(b.build());
		  
		  return this;
	  }

	  public CustomDashboards build() {
		  return this;
	  }

	  public CustomDashboards.Builder clear() {
		  customDashboards = null;
		  return this;
	  }

	  /**
	   * Parsed dashboards are appended to any already held, not put in their place. An empty array
	   * leaves the list as it was, even null. Each element must be a JSON object. Otherwise
	   * getAsJsonObject throws, the error is wrapped in IOException, and elements added before the
	   * failure stay in the list.
	   */
	  public CustomDashboards.Builder mergeJsonObject(JsonObject obj) throws IOException {
		  
		  if (obj == null) {
			  return this;
		  }
		  
		  try {
			  
			  JsonElement element = null;
			  
				  element = obj.get("customDashboards");
			  
				  if (element != null) {
					  if (!element.isJsonNull()) {
						  
						  JsonArray array = element.getAsJsonArray();
						  
						  if ( array.size() > 0 ) {
							  
							  if (customDashboards == null) {
								  customDashboards = new ArrayList<CustomDashboard>();
							  }

							  for (JsonElement elem : array) {
								  customDashboards.add( CustomDashboard.fromJsonObject( elem.getAsJsonObject() ) );
							  }
						  }
					  }
				  }
		    
				  return this;
			  
		  } 
		  catch (Throwable t) {
			  throw new IOException(t);
		  }
	  }
	}
