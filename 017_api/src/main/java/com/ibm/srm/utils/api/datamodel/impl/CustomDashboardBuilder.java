/*
 * Builder that is itself the CustomDashboard it builds: each setter writes the inherited field and
 * returns this, and build() returns the same object. As a result, setter calls made after build()
 * still change the dashboard already handed out. mergeJsonObject fills fields from a Gson object,
 * and CustomDashboardSchema reads binary input through these same setters.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.CustomDashboard;
import com.ibm.srm.utils.api.datamodel.TopLevelSystems;

import java.io.IOException;

public final class CustomDashboardBuilder extends CustomDashboard implements CustomDashboard.Builder {


	  public CustomDashboard.Builder setId(String id) {
		  this.id = id;
		  return this;
	  }

	  /**
	   * A null type is replaced by the constant for number 0, so this setter never stores null.
	   * clear(), by contrast, sets type to null.
	   */
	  public CustomDashboard.Builder setType(CustomDashboardType type) {
		  
		  if (type == null) {
			  this.type = CustomDashboardType.forNumber(0);
		  } 
		  else {
			  this.type = type;
		  }
		  
		  return this; 
	  }

	  public CustomDashboard.Builder setName(String name) {
		  this.name = name;
	      return this;
	  }

	  /**
	   * When systems is unset, an empty TopLevelSystems is created and stored first, so the
	   * returned builder always starts from a value.
	   */
	  public TopLevelSystems.Builder getSystemsBuilder() {
		  if (systems == null) {
			  systems = TopLevelSystems.newBuilder().build();
		  }
		  
		  return systems.toBuilder();
	  }

	  public CustomDashboard.Builder setSystems(TopLevelSystems systems) {
		  this.systems = systems;
		  return this;
	  }

	  /**
	   * A null builder sets systems to null instead of throwing.
	   */
	  public CustomDashboard.Builder setSystems(TopLevelSystems.Builder systems) {
		  this.systems = ( systems == null ? null : systems.build() );
		  return this;
	  }

	  public CustomDashboard.Builder setErrorCount(int errorCount) {
		  this.errorCount = errorCount;
		  return this;
	  }

	  public CustomDashboard.Builder setWarningCount(int warningCount) {
		  this.warningCount = warningCount;
		  return this;
	  }

	  public CustomDashboard build() {
		  return this;
	  }

	  public CustomDashboard.Builder clear() {
		  id = null;
		  type = null;
		  name = null;
		  systems = null;
		  errorCount = 0;
		  warningCount = 0;

		  return this;
	  }

	  /**
	   * Keys that are missing or hold JSON null leave the current value untouched. Any failure,
	   * such as errorCount "abc" or systems not being an object, is rethrown as IOException.
	   * Fields set before the failure keep their new values.
	   */
	  public CustomDashboard.Builder mergeJsonObject(JsonObject obj) throws IOException {
		  
		  if (obj == null) {
			  return this;
		  }
		  
		  try {
			  
			  JsonElement element = null;
			  
				  element = obj.get("id");
			  
				  if (element != null) {
					  if (!element.isJsonNull()) {
						  setId(element.getAsString());
					  }
				  }
		    
				  element = obj.get("type");
		    
				  if (element != null) {
					  if (!element.isJsonNull()) {
						  // The name is resolved with forName and passed through setType, so if
						  // forName returns null the type becomes the number-0 constant.
						  setType( CustomDashboard.CustomDashboardType.forName(element.getAsString()) );
					  }
				  }
		    
				  element = obj.get("name");
		    
				  if (element != null) {
					  if (!element.isJsonNull()) {
						  setName(element.getAsString());
					  }
				  }
		    
				  element = obj.get("systems");
		    
				  if (element != null) {
					  if (!element.isJsonNull()) {
						  setSystems( TopLevelSystems.fromJsonObject(element.getAsJsonObject()) );
					  }
				  }
		    
				  element = obj.get("errorCount");
		    
				  if (element != null) {
					  if (!element.isJsonNull()) {
						  setErrorCount(element.getAsInt());
					  }
				  }
		    
				  element = obj.get("warningCount");
		    
				  if (element != null) {
					  if (!element.isJsonNull()) {
						  setWarningCount(element.getAsInt());
					  }
				  }
		    
				  return this;
			  
		  } 
		  catch (Throwable t) {
			  // Wrapping every Throwable, including Gson's unchecked exceptions, lets callers
			  // handle only IOException.
			  throw new IOException(t);
		  }
	  }
}
