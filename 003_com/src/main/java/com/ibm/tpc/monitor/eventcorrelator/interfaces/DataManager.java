package com.ibm.tpc.monitor.eventcorrelator.interfaces;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
* An interface between Event Correlator Factory and event data source,
* which is <code>ResourceBundle</code> .
* Since it would be possible to have multiple types of Event Data source,
* an interface between Event Correlator and  particular
* event data source need to be clarified.
* This interface helps Event Correlator Factory to be free from
* particular event data source technology you use.
*/
public interface DataManager {
	/**
	 * Get a string data corresponds to the given key.
	 * @param key a key string which represents a deseired data string.
	 * @return a string data corresponds to the given key
	 */
	public String getData(String key) throws MissingResourceException ;
	
	/**
	 * Set a data source name wish to load.
	 * @param dataAccesorInfo data source name.
	 * @exception InvalidSourceException The data source is invalid
	 */
	public void setDataSource(String  dataAccesorInfo) throws InvalidSourceException;
	
	/**
	 * Loads and returns the underlying ResourceBundle. Failure is reported as the unchecked
	 * MissingResourceException, so callers are not forced to handle it.
	 */
	public ResourceBundle loadResource() throws MissingResourceException ;

};
