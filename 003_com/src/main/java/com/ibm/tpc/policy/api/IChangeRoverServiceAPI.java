package com.ibm.tpc.policy.api;

/** 
 <p>Change Rover service is responsible for monitoring the Fabric and operations
 related to the end user</p>.
 <p>The following types of operations need to be performed by Change Rover</p>

 <ul>
   <li>creating snapshot for configuration elements of all switches in the Fabric</li>
   <li>updating configuration elements of the switches in the Fabric and the information about 
   end user configuration settings</li>
   <li>monitoring end user configuration actions; performing the processing requested</li>
   <li>generating corresponding reports</li>
 </ul>
 */

public interface IChangeRoverServiceAPI {
	/**
	 * Informs Change Rover service that user has modified its settings and the service 
	 * needs to reload the properties from the database 
	 * 
	 */
	public void crSettingsUpdated();
	/**
	 * Function to take a snapshot on demand
	 */
	public void createSnapshot(String name);
}
