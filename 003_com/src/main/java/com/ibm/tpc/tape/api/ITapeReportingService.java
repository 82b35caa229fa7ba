package com.ibm.tpc.tape.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;

import java.util.HashMap;

/**
 * The service interface for reporting tape library components.
 *
 */
public interface ITapeReportingService {
	/**
	 * Drive component type.
	 */
	public static final int COMP_DRIVE = 1;

	/**
	 * Changer component type.
	 */
	public static final int COMP_CHANGER = 2;

	/**
	 * I/O Port component type.
	 */
	public static final int COMP_IOPORT = 3;

	/**
	 * Cartridge component type.
	 */
	public static final int COMP_CARTRIDGE = 4;

	/**
	 * Frame component type.
	 */
	public static final int COMP_FRAME = 5;

	/**
	 * Location component type.
	 */
	public static final int COMP_LOCATION = 6;

	/**
	 * ConnectorPort component type.
	 */
	public static final int COMP_PORT = 7;

	/**
	 * Slot component type.
	 */
	public static final int COMP_SLOT = 8;

	/**
	 * Node component type.
	 */
	public static final int COMP_NODE = 9;

	/**
	 *
	 * Retrieve the list of tape libraries matching the filter.
	 * 
	 * @param	filter	the filter entries
	 * @return		an array of tape library identifiers
	 *
	 * @throws	TPCRemoteException	the communication to the server failed
	 * @throws	TPCServerException	the server failed to perform the operation
	 * @throws  InvalidParameterException Invalid argument(s) to this service method
	 */
	public String[] getTapeLibraries(HashMap filter)
		throws TPCRemoteException, TPCServerException, InvalidParameterException;

	/**
	 *
	 * Retrieve the list of tape libraries.
	 *
	 * @return		an array of tape library labels
	 * @throws	TPCRemoteException	the communication to the server failed
	 * @throws	TPCServerException	the server failed to perform the operation
	 * @throws  InvalidParameterException Invalid argument(s) to this service method
	 *
	 */
	public String[] getTapeLibraries()
		throws TPCRemoteException, TPCServerException, InvalidParameterException;
		
	/**
	 * 
	 * Retrieve the attributes for each requested tape library identifier.
	 * 
	 * The output consists of an array of HashMaps, corresponding to each 
	 * requested tape library.
	 *
	 * @param	tapeLibraryIDs a array of tape library identifiers
	 * @param	attributeNames the list of attribute names desired
	 *
	 * @return	a HashMap for each tape library identifier represented by the server
	 *
	 * @throws	TPCRemoteException	the communication to the server failed
	 * @throws	TPCServerException	the server failed to perform the operation
	 * @throws InvalidParameterException if either the array or elements of it are null
	 */
	public HashMap[] getTapeLibraryAttributes(
		String[] tapeLibraryIDs,
		String[] attributeNames
		) throws TPCRemoteException, TPCServerException, InvalidParameterException;

	/**
	 * 
	 * Retrieve the list of component identifiers for the specified
	 * components in the tape library.
	 * 
	 * The <code>filter</code> parameter contains <i>filter entries</i> 
	 * that specify the filter keys and associated 
	 * <i>filter values</i> used to select the returned result set. 
	 * 
	 * @param resultType  requested result type
	 * @param tapeLibraryKey - tape library internal name
	 * @param filter  the filter entries
	 *
	 * @return	an array of component identifiers fitting the filter
	 * @throws  InvalidParameterException Invalid argument(s) to this service method
	 * @throws  MissingParameterException a required argument is missing
	 * @throws	TPCRemoteException	the communication to the server failed
	 * @throws	TPCServerException	the server failed to perform the operation
	 */
	public String[] getComponents(
		int resultType,
		String tapeLibraryKey,
		HashMap filter
		)throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;
        
	/**
	 * 
	 * Retrieve the attributes for each requested tape component identifier.
	 * 
	 * The output consists of an array of HashMaps, corresponding to each 
	 * requested component.
	 *
	 * @param	componentType  component type specifier
	 * @param	componentInternalKeys  the component identifiers
	 * @param	attributeNames the list of attribute names desired
	 *
	 * @return	a HashMap for each component identifier
	 *
	 * @throws	TPCRemoteException	the communication to the server failed
	 * @throws	TPCServerException	the server failed to perform the operation
	 * @throws InvalidParameterException if either the array or elements of it are null
	 * @throws MissingParameterException a required argument is missing
	 */
	public HashMap[] getComponentAttributes(
		int componentType,
		String[] componentInternalKeys,
		String[] attributeNames
		) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;
        
	/**
	 * 
	 * Retrieve the list of node identifiers for the specified components in the
	 * tape library.
	 * 
	 * @param	resultType  integer identifying the requested result type
	 * @param	componentIDs  the component identifiers
	 * produced in order to obtain the associated nodes.
	 *
	 * @return all node identifiers as array.  The array can be empty if
	 * no nodes are available. 
	 *
	 * @throws  InvalidParameterException Invalid argument(s) to this service method
	 * @throws  MissingParameterException if an array element is null
	 * 
	 * @throws	TPCRemoteException	the communication to the server failed
	 * @throws	TPCServerException	the server failed to perform the operation
	 */
	public String[] getComponentNodes(
		int resultType, 
		String[] componentIDs
		) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

	/**
	 * 
	 * Retrieve the list of port names for the specified component(s)
	 * in the tape library.
     *
	 * @see #getComponentNodes(int, String[])
     * 
	 * @param	componentType	component type specifier
	 * @param	componentIDs	the component identifiers with which to retrieve the port names
	 *
	 * @return	the port names corresponding to the IDs provided
	 *
	 * @throws InvalidParameterException the object specified is not valid within the data repository
	 *          or the properties specified are not valid
	 * @throws MissingParameterException if an array element is null
	 * @throws TPCServerException is thrown on problems of the server side or problems of the persistence layer. 
	 * @throws TPCRemoteException is thrown on problems of the communication layer. 
	 */
	public String[] getComponentPorts(
		int componentType,
		String componentIDs
		) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

	/**
	 * 
	 * Retrieve the list of identifiers for locations where the specified
	 * components are found within the tape library.
	 *
	 * @param	componentType component type specifier
	 * @param componentIDs an array of component identifiers with which to retrieve the
	 * locations; locations are retrieved according their ordering in componentIDs.
	 *
	 * @return	the location names corresponding to the IDs provided
	 *
	 * @throws InvalidParameterException if the object specified is not valid within the data repository
	 *          or the properties specified are not valid
	 * @throws MissingParameterException if an array element is null
	 * 
	 * @throws	TPCRemoteException	the communication to the server failed
	 * @throws	TPCServerException	the server failed to perform the operation
	 */
	public String[] getComponentLocation(
		int componentType,
		String[] componentIDs
		) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

	/**
	 * 
	 * Retrieve the requested attribute values of the cartridge found at
	 * the given location.
	 *
	 * @param	locationID the string id of a physical location
	 * @param	attributeNames the list of attribute names desired
	 *
	 * @return	a String of attribute values for the cartridge
	 *
	 * @throws InvalidParameterException if the location id is not valid within the 
	 *			data repository or the properties specified are not valid
	 * @throws MissingParameterException if an array element is null
	 * @throws	TPCRemoteException	the communication to the server failed
	 * @throws	TPCServerException	the server failed to perform the operation
	 */
	public String getCartrigeAttrByLocationID(
		String locationID,
		String[] attributeNames
		)throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException;

}
