package com.ibm.tpc.fabric.api;

import com.ibm.tpc.common.api.ICIMOMMgmtService;
import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.IManagerService;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.UserProvidedDeviceProperties;

/**
 * This service is the overall interface for handling all managed fabrics and the switches
 * managed by their agents.  The service handles generic discovery of all resources and can
 * also delete fabrics that have devices (switches) that are not found on the network anymore.
 * This service can be found under the name <code>"FabricManagerService"</code>.
 * 
 * @ibm-api
 */
public interface IFabricManagerService
extends IManagerService, IFabricConfigurationService, IFabricReportingService, IFabricPerformanceService, IFabricCollectionService, IAgentMgmtService, ICIMOMMgmtService, IJobMgmtService, ISRAFabricProcessing, IFabricDiscovery
{
	/**
	 * The service's name. Used for inter-service communications.
	 */
	public static final String SERVICE_NAME = "FabricManagerService";
    	
	/**
	 * This method is used to remove all switches in, as well as, the respective fabric that
	 * are not active.
	 * 
	 * @param aFabricWwns String array containing the WWN of the fabrics to check for missing devices.
	 * @return Provides a TPCResult instance "info" containing the FabricWwns of fabrics that had devices removed.
	 * @throws InvalidParameterException This is thrown if one of the parameters is not valid.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * 
	 * @see TPCResult
	 */
	public TPCResult[] removeFabricMissingDevices( String[] aFabricWwns ) throws TPCServerException, InvalidParameterException;
	
	/**
	 * This method is used to get the fabric associated with a switch.
	 * 
	 * @param aSwitchWwn A switch WWN.
	 * @return Provides a string of the fabric WWN indicating if a fabric is missing all switches.
	 * @throws MissingParameterException This is thrown if the required parameter is null.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 */
	public String getMissingFabricWWNForSwitchWWN( String aSwitchWwn ) throws MissingParameterException, TPCServerException;
	
	/**
	 * Provides a way to set user-defined label, specified by a String or a String[] set of labels, for a
	 * specific storage device using its unique ID. The labels are stored as a single string value given as a comma-separated string, e.g.,
	 * "Label1,Rover"
	 * 
	 * @param aId This is the unique ID for the storage device.
	 * @param aProperties The label values given as a comma-separated string: "Rover,Cold_data". Labels are case-sensitive.
	 */
	public TPCResult setUserProvidedAttributes( String aId, UserProvidedDeviceProperties aProperties ) throws TPCServerException;
	
	/**
	 * The switch variant takes a String ID while the link variant below takes an int ID.
	 */
	public TPCResult setUserProvidedAttributesForSwitch( String aId, UserProvidedDeviceProperties aProperties ) throws TPCServerException;
	
	/**
	 * Each of these checks takes a WWN string and may throw TPCServerException, so answering it
	 * can involve the server.
	 */
	public boolean isCiscoWWN( String wwn ) throws TPCServerException;
	
	public boolean isBrocadeWWN( String wwn ) throws TPCServerException;
	
	public boolean isMcDataWWN( String wwn ) throws TPCServerException;

	public boolean isQLogicWWN( String wwn ) throws TPCServerException;
	
	public boolean isBcdMcdSwitchWWN( String aSwitchWwn ) throws TPCServerException;
	
	/**
	 * This method gets the current zoning settings.
	 * 
	 * @return Returns the current zoning settings
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * 
	 * @see FabricZoneSettings
	 */
	public FabricZoneSettings getZoningSettings() throws TPCServerException;
	
	/**
	 * This method sets the current zoning setting.
	 * 
	 * @param aSettings The settings to save
	 * @throws MissingParameterException This is thrown if the required parameter is null.
	 * @throws InvalidParameterException This is thrown if one of the parameters is not valid.
	 * @throws TPCServerException This is thrown if there is a server problem during the processing of this method.
	 * 
	 * @see FabricZoneSettings
	 */
	public void setZoningSettings( FabricZoneSettings aSettings) throws MissingParameterException, InvalidParameterException, TPCServerException;
	
	/**
	 * Provides a way to set user-defined label, specified by a String or a String[] set of labels, for a
	 * specific fabric link using its unique ID. The labels are stored as a single string value given as a comma-separated string, e.g.,
	 * "Label1,Rover"
	 * 
	 * @param aId The unique ID for the fabric link.
	 * @param aProperties The label values given as a comma-separated string: "Rover,Cold_data". Labels are case-sensitive.
	 */
	public TPCResult setUserProvidedAttributesForLink( int aId, UserProvidedDeviceProperties aProperties );

}
