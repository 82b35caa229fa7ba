/*
 * Base for data managers. It keeps a loaded ResourceBundle in dataPool and answers string lookups
 * from it, while subclasses decide how the bundle is found and loaded. The static dataManager slot
 * is one value shared by every subclass, not one per class.
 */
package com.ibm.tpc.monitor.eventcorrelator.interfaces;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class AbstractDataManager implements DataManager {

	////////////////////////////////////////////////////////////////
	//              Class Variables
	////////////////////////////////////////////////////////////////
	public static DataManager dataManager = null;
	public ResourceBundle dataPool = null;
	
	////////////////////////////////////////////////////////////////
	//           Abstract and  Interface methods 
	////////////////////////////////////////////////////////////////
	
	public String getData(String key) {

		try {
			// dataPool must already be set, normally by a subclass's setDataSource, before this
			// lookup runs.
			return dataPool.getString(key);
		} catch(MissingResourceException mre) {
			// A missing key yields the key itself, so getData("X") with no X entry returns "X"
			// instead of throwing.
			return key;
		}
	}

   
	abstract public void setDataSource(String dataSource) throws InvalidSourceException ;
    abstract public ResourceBundle loadResource() throws MissingResourceException;

}
