/*
 * Builder that is also the DataCollectionResult it builds: setters assign the inherited fields and
 * return this, and build() returns the same object. It holds a collection type enum, a nested
 * Result, a nested TopLevelSystem and a first-collection flag. mergeJsonObject fills these from a
 * Gson object, and the nested values come from Result.fromJsonObject and
 * TopLevelSystem.fromJsonObject.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.DataCollectionResult;
import com.ibm.srm.utils.api.datamodel.DataCollectionType;
import com.ibm.srm.utils.api.datamodel.Result;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;

import java.io.IOException;

public final class DataCollectionResultBuilder extends DataCollectionResult implements DataCollectionResult.Builder {

	  /**
	   * A null argument is replaced by the constant for number 0, so this setter never stores
	   * null.
	   */
	  public DataCollectionResult.Builder setDataCollectionType(DataCollectionType dataCollectionType) {
		  
		  if (dataCollectionType == null) {
			  this.dataCollectionType = DataCollectionType.forNumber(0);
		  } 
		  else {
			  this.dataCollectionType = dataCollectionType;
		  }
		  
		  return this; 
	  }

	  /**
	   * When result is unset, an empty Result is created and stored first, so the returned builder
	   * always has a value to start from.
	   */
	  public Result.Builder getResultBuilder() {
		  if (result == null) {
			  result = Result.newBuilder().build();
		  }
		  
		  return result.toBuilder();
	  }

	  public DataCollectionResult.Builder setResult(Result result) {
		  this.result = result;
		  return this;
	  }

	  /**
	   * A null builder sets result to null instead of throwing.
	   */
	  public DataCollectionResult.Builder setResult(Result.Builder result) {
		  this.result = ( result == null ? null : result.build() );
		  return this;
	  }

	  /**
	   * Works like getResultBuilder: an empty TopLevelSystem is stored first when none is set.
	   */
	  public TopLevelSystem.Builder getTopLevelSystemBuilder() {
		  if (topLevelSystem == null) {
			  topLevelSystem = TopLevelSystem.newBuilder().build();
		  }
		  
		  return topLevelSystem.toBuilder();
	  }

	  public DataCollectionResult.Builder setTopLevelSystem(TopLevelSystem topLevelSystem) {
		  this.topLevelSystem = topLevelSystem;
		  return this;
	  }

	  public DataCollectionResult.Builder setTopLevelSystem(TopLevelSystem.Builder topLevelSystem) {
		  this.topLevelSystem = ( topLevelSystem == null ? null : topLevelSystem.build() );
		  return this;
	  }

	  public DataCollectionResult.Builder setFirstDataCollection(boolean firstDataCollection) {
		  this.firstDataCollection = firstDataCollection;
		  return this;
	  }

	  public DataCollectionResult build() {
		  return this;
	  }

	  /**
	   * Resets all four fields. dataCollectionType becomes null, a value its setter never stores.
	   */
	  public DataCollectionResult.Builder clear() {
		  dataCollectionType = null;
		  result = null;
		  topLevelSystem = null;
		  firstDataCollection = false;
		  
		  return this;
	  }

	  /**
	   * Only keys that are present and not JSON null change a field. For example,
	   * {"firstDataCollection": true} sets just the flag. Nested objects parsed from JSON take the
	   * place of the existing ones as a whole. Failures are rethrown as IOException, and fields
	   * set before the failure keep their new values.
	   */
	  public DataCollectionResult.Builder mergeJsonObject(JsonObject obj) throws IOException {
		  
		  if (obj == null) {
			  return this;
		  }
		  
		  try {
			  
			  JsonElement element = null;
			  
				  element = obj.get("dataCollectionType");
			  
				  if (element != null) {
					  if (!element.isJsonNull()) {
						  // forName's result goes through the setter, so a null result becomes the
						  // number-0 constant.
						  setDataCollectionType( DataCollectionType.forName(element.getAsString()) );
					  }
				  }
		    
				  element = obj.get("result");
		    
				  if (element != null) {
					  if (!element.isJsonNull()) {
						  setResult( Result.fromJsonObject(element.getAsJsonObject()) );
					  }
				  }
		    
				  element = obj.get("topLevelSystem");
		    
				  if (element != null) {
					  if (!element.isJsonNull()) {
						  setTopLevelSystem( TopLevelSystem.fromJsonObject(element.getAsJsonObject()) );
					  }
				  }
		    
				  element = obj.get("firstDataCollection");
		    
				  if (element != null) {
					  if (!element.isJsonNull()) {
						  // Gson parses a string value with Boolean.parseBoolean, so "yes" gives
						  // false rather than an error.
						  setFirstDataCollection(element.getAsBoolean());
					  }
				  }
		    
				  return this;
			  
		  } 
		  catch (Throwable t) {
			  throw new IOException(t);
		  }
	  }
}
