package com.ibm.tpc.dmc.api.resources;

import java.util.ListResourceBundle;

/**
 * Definition of literals and messages used by the element manager management
 * service. Literal values are defined as static final variable. Message text
 * and parameter substitution tokens are defined using resource bundles.
 */
public class ElementManagerMgmtMsgs extends ListResourceBundle {

	/**
	 * Copyright marker.
	 */
	public static final String COPYRIGHT = "com.syrerio.itsrm.common.Constants.COPYRIGHT";

	/**
	 * Defines the class name.
	 */
	public static final String CLASS_NAME = "com.ibm.tpc.dmc.api.resources.ElementManagerMgmtMsgs";

	/**
	 * The element manager management service failed to obtain a database
	 * connection.
	 */
	public static final String HWNEM0001E = "HWNEM0001E";
	/**
	 * An error occurred while attempting to add element manager information to
	 * the database.
	 */
	public static final String HWNEM0002E = "HWNEM0002E";
	/**
	 * An error occurred while attempting to update element manager information
	 * in the database.
	 */
	public static final String HWNEM0003E = "HWNEM0003E";
	/**
	 * An error occurred while attempting to remove element manager information
	 * from the database.
	 */
	public static final String HWNEM0004E = "HWNEM0004E";
	/**
	 * An error occurred while attempting to obtain element manager information
	 * from the database.
	 */
	public static final String HWNEM0005E = "HWNEM0005E";
	/**
	 * Failed to transmit request to Data Server to initiate SMI-S provider
	 * discovery job.
	 */
	public static final String HWNEM0006E = "HWNEM0006E";
	/**
	 * An error occurred while attempting to obtain Data Server information from
	 * the database.
	 */
	public static final String HWNEM0007E = "HWNEM0007E";
	/**
	 * Data Server information was not found in the database. SMI-S provider
	 * discovery could not be scheduled.
	 */
	public static final String HWNEM0008E = "HWNEM0008E";
	/**
	 * An error occurred while attempting to obtain the SMI-S provider URL
	 * associated with an element manager from the database.
	 */
	public static final String HWNEM0009E = "HWNEM0009E";
	/**
	 * An error occurred while attempting to obtain element manager credentials
	 * from the database.
	 */
	public static final String HWNEM0010E = "HWNEM0010E";
	/**
	 * An error occurred while attempting to remove element manager credentials
	 * from the database.
	 */
	public static final String HWNEM0011E = "HWNEM0011E";
	/**
	 * An error occurred while attempting to store element manager credentials
	 * in the database.
	 */
	public static final String HWNEM0012E = "HWNEM0012E";
	/**
	 * Encountered element manager with malformed URL (<URL>).
	 */
	public static final String HWNEM0013E = "HWNEM0013E";
	/**
	 * Encountered element manager with URL containing hostname that could not
	 * be resolved by DNS (<URL>).
	 */
	public static final String HWNEM0014E = "HWNEM0014E";
	/**
	 * Failed to clone element manager.
	 */
	public static final String HWNEM0015E = "HWNEM0015E";
	/**
	 * Failed to encrypt element manager password.
	 */
	public static final String HWNEM0016E = "HWNEM0016E";
	/**
	 * Failed to decrypt element manager password.
	 */
	public static final String HWNEM0017E = "HWNEM0017E";
	/**
	 * Failed to send request to Data Server (<reason>).
	 */
	public static final String HWNEM0018E = "HWNEM0018E";
	/**
	 * Attempting to schedule discovery on Data Server for 
	 * <number of SMI-S Providers> providers (<list of providers>)...
	 */
	public static final String HWNEM0019I = "HWNEM0019I";
	/**
	 * Successfully scheduled discovery on Data Server for <number of SMI-S
	 * Providers>.
	 */
	public static final String HWNEM0020I = "HWNEM0020I";
	/**
	 * SMI-S provider discovery was not scheduled on Data Server. No SMI-S
	 * providers are associated with the specified set of element managers.
	 */
	public static final String HWNEM0021I = "HWNEM0021I";
	/**
	 * Failed to authenticate with ESSNI server associated with element manager
	 * at <ipaddress> using ESSNI user ID <ESSNI user ID>.
	 */
	public static final String HWNEM0022E = "HWNEM0022E";
	/**
	 * The ESSNI server associated with the element manager at <ipaddress> is
	 * not available.
	 */
	public static final String HWNEM0023E = "HWNEM0023E";
	/**
	 * An error occurred while attempting to retrieve version information from
	 * the ESSNI server associated with the element manager at <ipaddress>.
	 */
	public static final String HWNEM0026E = "HWNEM0026E";
	/**
	 * Failed to set element manager credentials. Specified Element manager does
	 * not exist. 
	 */
	public static final String HWNEM0029E = "HWNEM0029E";
	
	/**
	 * Error when user enters a URL to an element manager which is in 
	 * the incorrect format.
	 */
	public static final String HWNEM0100E = "HWNEM0100E";
	/**
	 * Warning that users should change the default administrator password.
	 */
	public static final String HWNEM0101E = "HWNEM0101E";
	/**
	 * Error that the user tried to add an element manager that is 
	 * already in IBM Spectrum Control.
	 */
	public static final String HWNEM0102E = "HWNEM0102E";
	/**
	 * Error occurred in the back-end adding the element manager to
	 * IBM Spectrum Control.
	 */
	public static final String HWNEM0103E = "HWNEM0103E";
	/**
	 * Error when the login to the element manager failed.
	 */
	public static final String HWNEM0104E = "HWNEM0104E";
	/**
	 * Error when a request contains data in an unexpected format.
	 */
	public static final String HWNEM0105E = "HWNEM0105E";
	/**
	 * Error when a request does not contain the expected information.
	 */
	public static final String HWNEM0106E = "HWNEM0106E";
	/**
	 * Error when a request contains an unsupported action.
	 */
	public static final String HWNEM0107E = "HWNEM0107E";
	/**
	 * Connection test to the SMI-S provider failed, with the reason.
	 */
	public static final String HWNEM0108E = "HWNEM0108E";
	/**
	 * Connection test to the element manager has failed.
	 */
	public static final String HWNEM0109E = "HWNEM0109E";
	/**
	 * Error occurred in the back-end locating the element manager in the 
	 * IBM Spectrum Control repository.
	 */
	public static final String HWNEM0111E = "HWNEM0111E";
	/**
	 * Error occurred in the back-end updating the element manager in the
	 * IBM Spectrum Control repository.
	 */
	public static final String HWNEM0112E = "HWNEM0112E";
	/**
	 * Error occurred trying to remove the SMI-S provider from an element
	 * manager.
	 */
	public static final String HWNEM0113E = "HWNEM0113E";
	/**
	 * Error occurred trying to locate the SMI-S provider associated with 
	 * an element manager.
	 */
	public static final String HWNEM0114E = "HWNEM0114E";
	/**
	 * IBM Spectrum Control was unable to create a secure https connection to the 
	 * element manager.
	 */
	public static final String HWNEM0115E = "HWNEM0115E";
	/**
	 * Error occurred removing the element manager from the IBM Spectrum Control 
	 * repository.
	 */
	public static final String HWNEM0116E = "HWNEM0116E";
	/**
	 * Error occurred testing the connection to the Element Manager.
	 */
	public static final String HWNEM0117E = "HWNEM0117E";
	/**
	 * Connection test to the Element Manager succeeded.
	 */
	public static final String HWNEM0118I = "HWNEM0118I";
	/**
	 * Connection test to the Element Manager failed.
	 */
	public static final String HWNEM0119E = "HWNEM0119E";
	/**
	 * Error when IBM Spectrum Control is unable to communicate with the element manager.
	 */
	public static final String HWNEM0120E = "HWNEM0120E";
	/**
	 * Connection test to the SMI-S provider succeeded.
	 */
	public static final String HWNEM0121I = "HWNEM0121I";
	/**
	 * Connection test to the SMI-S provider failed.
	 */
	public static final String HWNEM0122I = "HWNEM0122I";
	/**
	 * Validation error when the user has not selected an element manager.
	 */
	public static final String HWNEM0123E = "HWNEM0123E";
	/**
	 * Validation error when no SMI-S provider is associated with the selected
	 * element manager.
	 */
	public static final String HWNEM0124E = "HWNEM0124E";
	/**
	 * Confirmation message when offering to delete an element manager.
	 */
	public static final String HWNEM0125I = "HWNEM0125I";
	/**
	 * Confirmation message when offering to delete an element manager.
	 */
	public static final String HWNEM0126I = "HWNEM0126I";
	/**
	 * Internal error in the back-end during processing.
	 */
	public static final String HWNEM0127E = "HWNEM0127E";
	/**
	 * Error indicating the element manager is not available, the credentials may be
	 * missing or out of date.
	 */
	public static final String HWNEM0128E = "HWNEM0128E";
	/**
	 * Error occurred changing the element manager's default password.
	 */
	public static final String HWNEM0129E = "HWNEM0129E";
	/**
	 * Warning when the SMI-S provider connection was added to the element manager
	 * but the SMI-S provider discovery job failed to launch.
	 */
	public static final String HWNEM0130E = "HWNEM0130E";
	/**
	 * DS8000 element manager GUI confirmation message
	 */
	public static final String HWNEM0131I = "HWNEM0131I";
	/**
	 * Message to inform the user that the removal of the SMI-S provider connection 
	 * from the element manager was successful. 
	 */
	public static final String HWNEM0132I = "HWNEM0132I";
	/**
	 * Error indicating the element manager info for launching the element manager
	 * could not be located in the database.
	 */
	public static final String HWNEM0133E = "HWNEM0133E";
	/**
	 * Error indicating the user session data is no longer available
	 */
	public static final String HWNEM0134E = "HWNEM0134E";
	/**
	 * Error indicating the device server is down
	 */
	public static final String HWNEM0135E = "HWNEM0135E";
	/**
	 * Informational message displayed after adding a DS8000 ElementManager.
	 */
	public static final String HWNEM0136I = "HWNEM0136I";
	/**
	 * Informational message displayed after launching the DS8000 Element Manager GUI.
	 */
	public static final String HWNEM0137I = "HWNEM0137I";
	/**
	 * Message to inform the user that the DS8000 SMI-S provider was modified
	 * successfully and its discovery job was started.
	 */
	public static final String HWNEM0138I = "HWNEM0138I";
	/**
	 * Message to inform user the SMI-S provider was modified successfully
	 */
	public static final String HWNEM0139I = "HWNEM0139I";
	/**
	 * Warning when the element manager GUI cannot be accessed because no element
	 * manager credentials have been specified by the logged-in user.
	 */
	public static final String HWNEM0140W = "HWNEM0140W";
	/**
	 * Exception text indicating that the maximum length of the SMI-S provider's text description is 
	 * greater than 255 characters.
	 */
	public static final String HWNEM0141E = "HWNEM0141E";
	/**
	 * Exception text indicating that the user attempted to name an element manager with a name 
	 * that is already in use.
	 */
	public static final String HWNEM0142E = "HWNEM0142E";
	/**
	 * Exception text indicating that the DS8000 Element Manager Console is only
	 * accessible from IBM Spectrum Control.
	 */
	public static final String HWNEM0143E = "HWNEM0143E";

	
	/**
	 * Defines the contents of this resource bundle.
	 */
	private static final Object [][] CONTENTS =
		{
			{ HWNEM0001E, "HWNEM0001E The element manager management service failed to obtain a database connection." },
			{ HWNEM0002E, "HWNEM0002E An error occurred while attempting to add element manager information to the database." },
			{ HWNEM0003E, "HWNEM0003E An error occurred while attempting to update element manager information in the database." },
			{ HWNEM0004E, "HWNEM0004E An error occurred while attempting to remove element manager information from the database." },
			{ HWNEM0005E, "HWNEM0005E An error occurred while attempting to obtain element manager information from the database." },
			{ HWNEM0006E, "HWNEM0006E Failed to transmit request to Data Server to initiate SMI-S provider discovery job." },
			{ HWNEM0007E, "HWNEM0007E An error occurred while attempting to obtain Data Server information from the database." },
			{ HWNEM0008E, "HWNEM0008E Data Server information was not found in the database. SMI-S provider discovery could not be scheduled." },
			{ HWNEM0009E, "HWNEM0009E An error occurred while attempting to obtain the SMI-S provider URL associated with an element manager from the database." },
			{ HWNEM0010E, "HWNEM0010E An error occurred while attempting to obtain element manager credentials from the database." },
			{ HWNEM0011E, "HWNEM0011E An error occurred while attempting to remove element manager credentials from the database." },
			{ HWNEM0012E, "HWNEM0012E An error occurred while attempting to store element manager credentials in the database." },
			{ HWNEM0013E, "HWNEM0013E Encountered element manager with malformed URL ({0})."},
			{ HWNEM0014E, "HWNEM0014E Encountered element manager with URL containing hostname that could not be resolved by DNS ({0})."},
			{ HWNEM0015E, "HWNEM0015E Failed to clone element manager."},
			{ HWNEM0016E, "HWNEM0016E Failed to encrypt element manager password."},
			{ HWNEM0017E, "HWNEM0017E Failed to decrypt element manager password."},
			{ HWNEM0018E, "HWNEM0018E Failed to send request to Data Server ({0})."},
			{ HWNEM0019I, "HWNEM0019I Attempting to schedule discovery on Data Server for {0} SMI-S provider(s) ({1})..."},
			{ HWNEM0020I, "HWNEM0020I Successfully scheduled discovery on Data Server for {0} SMI-S provider(s)."},
			{ HWNEM0021I, "HWNEM0021I SMI-S provider discovery was not scheduled on Data Server. No SMI-S providers are associated with the specified set of element managers."},
			{ HWNEM0022E, "HWNEM0022E Failed to authenticate with ESSNI server associated with element manager at {0} using ESSNI user ID {1}." },
			{ HWNEM0023E, "HWNEM0023E The ESSNI server associated with the element manager at {0} is not available." },
			{ HWNEM0026E, "HWNEM0026E An error occurred while attempting to retrieve version information from the ESSNI server associated with the element manager at {0}." },
			{ HWNEM0029E, "HWNEM0029E Failed to set element manager credentials. Specified Element manager does not exist." },
			{ HWNEM0100E, "HWNEM0100E The element manager''s URL is not in the correct format." },
			{ HWNEM0101E, "HWNEM0101E Change the default administrator password now to avoid security conflicts." },
			{ HWNEM0102E, "HWNEM0102E The element manager already exists." },
			{ HWNEM0103E, "HWNEM0103E A problem occurred adding the element manager to IBM Spectrum Control." },
			{ HWNEM0104E, "HWNEM0104E Login to the element manager failed. Check the user credentials." },
			{ HWNEM0105E, "HWNEM0105E The request contained data in an unexpected format" },
			{ HWNEM0106E, "HWNEM0106E The request did not contain the expected information." },
			{ HWNEM0107E, "HWNEM0107E The request contained an unsupported action." },
			{ HWNEM0108E, "HWNEM0108E Connection test to SMI-S provider {0} FAILED due to {1}." },
			{ HWNEM0109E, "HWNEM0109E Connection test to Element Manager failed." },
			{ HWNEM0111E, "HWNEM0111E A problem occurred locating the element manager in IBM Spectrum Control." },
			{ HWNEM0112E, "HWNEM0112E A problem occurred updating the element manager to IBM Spectrum Control." },
			{ HWNEM0113E, "HWNEM0113E A problem occurred removing the SMI-S provider from the element manager." },
			{ HWNEM0114E, "HWNEM0114E A problem occurred locating the SMI-S provider associated with the element manager." },
			{ HWNEM0115E, "HWNEM0115E Unable to establish an https connection to the element manager." },
			{ HWNEM0116E, "HWNEM0116E A problem occurred removing the element manager from IBM Spectrum Control." },
			{ HWNEM0117E, "HWNEM0117E A problem occurred testing the connection to the element manager." },
			{ HWNEM0118I, "HWNEM0118I Connection test to the element manager {0} passed." },
			{ HWNEM0119E, "HWNEM0119E Connection test to the element manager {0} failed." },
			{ HWNEM0120E, "HWNEM0120E IBM Spectrum Control is unable to communicate with the element manager, the problem could be the element manager is not running, a network communication error or user credentials stored in IBM Spectrum Control are incorrect." },
			{ HWNEM0121I, "HWNEM0121I Connection test to the SMI-S provider {0} passed." },
			{ HWNEM0122I, "HWNEM0122I Connection test to the SMI-S provider {0} failed." },
			{ HWNEM0123E, "HWNEM0123E Before executing the action the user must select an element manager from the table." },
			{ HWNEM0124E, "HWNEM0124E There is no SMI-S provider associated with the selected element manager." },
			{ HWNEM0125I, "HWNEM0125I The element manager is about to be removed. Once removed the element manager will not be accessible from IBM Spectrum Control. Do you wish to continue." },
			{ HWNEM0126I, "HWNEM0126I The element manager is about to be removed. Once removed the element manager will not be accessible from IBM Spectrum Control. Do you wish to continue." },
			{ HWNEM0127E, "HWNEM0127E An internal processing error occurred while servicing the last request." },
			{ HWNEM0128E, "HWNEM0128E The element manager is not available. Ensure that the element manager''s credentials are defined and up to date." },
			{ HWNEM0129E, "HWNEM0129E An unexpected error occurred changing the element manager''s default password." },
			{ HWNEM0130E, "HWNEM0130E SMI-S provider connection was added to the element manager, however the SMI-S provider discovery job failed to launch." },
			{ HWNEM0131I, "HWNEM0131I The DS8000 SMI-S provider has been added successfully. IBM Spectrum Control has started the discovery job for the DS8000 storage subsystem managed by this SMI-S provider. To check the status of the jobs, go to the IBM Spectrum Control perspective and check the following navigation tree nodes: Administrative Services -> Discovery -> CIMOM" },
			{ HWNEM0132I, "HWNEM0132I SMI-S provider connection was removed from element manager." },
			{ HWNEM0133E, "HWNEM0133E Internal error occurred, the element manager info for launching the element manager could not be located in the IBM Spectrum Control DB." },
			{ HWNEM0134E, "HWNEM0134E The user session data is no longer available. To continue restart the IBM Spectrum Control GUI." },
			{ HWNEM0135E, "HWNEM0135E Unable to contact the device server. It appears to be down." },
			{ HWNEM0136I, "HWNEM0136I The DS8000 Element Manager at {0} has been added successfully." },
			{ HWNEM0137I, "HWNEM0137I {0} IBM Spectrum Control User {1} launched DS8000 Element Manager {2} under the alias of {3}." },
			{ HWNEM0138I, "HWNEM0138I The DS8000 SMI-S provider has been modified successfully. IBM Spectrum Control has started the discovery job for the DS8000 storage subsystem managed by this SMI-S provider. To check the status of the jobs, go to the IBM Spectrum Control perspective and check the following navigation tree nodes: Administrative Services -> Data Sources -> Discovery -> CIMOM" },
			{ HWNEM0139I, "HWNEM0139I The DS8000 SMI-S provider has been modified successfully." },
			{ HWNEM0140W, "HWNEM0140W The element manager GUI cannot be accessed because no username and password have been specified by the currently logged-in IBM Spectrum Control user. Element manager credentials are managed on a per-IBM Spectrum Control user basis. The element manager GUI will appear after you provide the correct username and password information." },
			{ HWNEM0141E, "HWNEM0141E The length of the SMI-S provider''s text description is too long. The description should be 255 characters or less." },
			{ HWNEM0142E, "HWNEM0142E An element manager named {0} already exists." },
			{ HWNEM0143E, "HWNEM0143E The DS8000 Element Manager Console is only accessible from IBM Spectrum Control. To access it, open IBM Spectrum Control and switch to the DS8000 Element Manager perspective." }
		};
	
	/**
	 * Returns the contents of this resource bundle.
	 * 
	 * @return a two-dimension array containing the message definitions defined
	 *         in this resource bundle.
	 */
	@Override
	public Object [][] getContents() {
		// ListResourceBundle calls this once, the first time a key is looked up, and copies every
		// pair into its own lookup table. Edits to CONTENTS therefore take effect only in a bundle
		// instance that has not yet been queried.
		return CONTENTS;
	}
}
