/*
 * Supplies message text for a set of user-interface messages through java.util.ListResourceBundle:
 * each public constant is a lookup key, and the private table pairs that key with its text. A
 * caller obtains the bundle for this class's name and passes a key to getString. The
 * ResourceBundle machinery calls getContents on the first lookup and copies the rows into its own
 * map. Keys and table rows must stay in step, since a key with no row makes getString throw
 * MissingResourceException. A few texts hold numbered placeholders that the caller fills in when
 * formatting.
 */
package com.syrerio.itsrm.xmsg.messages;

import java.util.ListResourceBundle;

/* EMSG0021E-EMSG0039E used for add DS8000 Element manager */
public class DmcUIErrorMessages extends ListResourceBundle {

    public static final String COPYRIGHT =
            "IBM Spectrum Control";

    /**
     * Fully qualified name of this class, usable as the base name for ResourceBundle.getBundle.
     * Locale variants are looked up as classes or property files named by this string plus a
     * suffix such as _fr, so it must change along with any move or rename of the class.
     */
    public static final String CLASS_NAME = "com.syrerio.itsrm.xmsg.messages.DmcUIErrorMessages";

	// DS8000 GUI message Id's
    // Embedded browser message id's
    public static final String EMSG0001E = "EMSG0001E";
    /**
     * Every key in this class has a value equal to its constant name, and the rows for these two
     * keys also open their text with that id, so an id seen on screen leads straight back to its
     * key.
     */
    public static final String EMSG0002E = "EMSG0002E";

    // Removing an element manager
    public static final String EMSG0003I = "EMSG0003I";

	//HTTP Access
	public static final String EMSG0004I = "EMSG0004I";
	/**
	 * Like EMSG0004I just above, this text holds one {0} placeholder. MessageFormat.format(text,
	 * "em1") gives "EMSG0005E Connection test to the element manager em1 failed.", and leaving out
	 * the argument leaves {0} in the output.
	 */
	public static final String EMSG0005E = "EMSG0005E";
	public static final String EMSG0006I = "EMSG0006I";
	public static final String EMSG0007E = "EMSG0007E";
	public static final String EMSG0008I = "EMSG0008I";
	public static final String EMSG0009E = "EMSG0009E";
	public static final String EMSG0010E = "EMSG0010E";
	public static final String EMSG0011E = "EMSG0011E";
	public static final String EMSG0012E = "EMSG0012E";
	public static final String EMSG0013E = "EMSG0013E";
	/**
	 * The row for this key takes {0}, the name put into the duplicate-name text, while EMSG0009E
	 * above reports the same clash with no argument.
	 */
	public static final String EMSG0014E = "EMSG0014E";
	public static final String EMSG0015E = "EMSG0015E";
	/**
	 * Argument {0} is inserted after "due to". A number passed here would be grouped by
	 * MessageFormat, e.g. 12345 prints as 12,345 in an English locale, so a numeric code keeps its
	 * plain digits only if passed as a string.
	 */
	public static final String EMSG0016E = "EMSG0016E";
	/**
	 * The text writes the apostrophe as two single quotes, the MessageFormat escape. Run through
	 * MessageFormat it shows one apostrophe, but fetched with getString alone it shows both.
	 */
	public static final String EMSG0017E = "EMSG0017E";
	public static final String EMSG0018E = "EMSG0018E";
	public static final String EMSG0019E = "EMSG0019E";

	// DS8000 Password feature
	public static final String EMSG0020E = "EMSG0020E";
	public static final String EMSG0021E = "EMSG0021E";
	public static final String EMSG0022E = "EMSG0022E";
	public static final String EMSG0023E = "EMSG0023E";

	// DS8K CLI errors for providing username and password 
	public static final String EMSG0024E = "EMSG0024E";
	/**
	 * This key and those down to EMSG0039E each name a different cause for the same failed
	 * add-or-modify request, so the caller chooses the key that matches the cause it detected.
	 */
	public static final String EMSG0025E = "EMSG0025E";
	public static final String EMSG0026E = "EMSG0026E";
	public static final String EMSG0027E = "EMSG0027E";
	public static final String EMSG0028E = "EMSG0028E";
	/**
	 * Its text is the only one from EMSG0024E to EMSG0039E with a placeholder: {0} names the value
	 * reported as incorrect.
	 */
	public static final String EMSG0029E = "EMSG0029E";
	public static final String EMSG0030E = "EMSG0030E";
	public static final String EMSG0031E = "EMSG0031E";
	public static final String EMSG0032E = "EMSG0032E";
	public static final String EMSG0033E = "EMSG0033E";
	public static final String EMSG0034E = "EMSG0034E";
	public static final String EMSG0035E = "EMSG0035E";
	public static final String EMSG0036E = "EMSG0036E";
	public static final String EMSG0037E = "EMSG0037E";
	public static final String EMSG0038E = "EMSG0038E";
	public static final String EMSG0039E = "EMSG0039E";


	// Removing a CIMOM
	public static final String EMSG0040I = "EMSG0040I";

	// DS8K GUI Network Unavailable message Id
	public static final String EMSG0041E = "EMSG0041E"; 

	// DS8K GUI access rights message Id
	public static final String EMSG0042E = "EMSG0042E"; 

	// DS8K software version too low message Id's
	public static final String EMSG0043E = "EMSG0043E";
	/**
	 * A new key needs a matching row in CONTENTS, or getString throws MissingResourceException for
	 * it. A row with no constant can still be found by passing its literal key string.
	 */
	public static final String EMSG0044E = "EMSG0044E";


	
    /**
     * Returns the shared static table itself. ListResourceBundle reads it once into a private map
     * on the first lookup, so changes made to the array afterwards do not reach an already loaded
     * bundle.
     */
    @Override
    public Object[][] getContents()
    {
        return CONTENTS;
    }

    /**
     * Each row is a {key, text} pair. Rows are copied into a map in order, so a repeated key keeps
     * only the later row's text, and a null key or text makes the first lookup throw
     * NullPointerException. The keys are compile-time constants, so their values are fixed before
     * this initializer runs.
     */
    private static final Object[][] CONTENTS = {
		{ EMSG0001E, "EMSG0001E The DS8000 Element Managers view is not accessible because the Device Server is down." },
		{ EMSG0002E, "EMSG0002E The embedded browser widget was unexpectedly destroyed. Click OK to reset display." },
        { EMSG0003I, "EMSG0003I The element manager is about to be removed. Once removed the element manager will not be accessible from IBM Spectrum Control. Do you wish to continue?" },
		{ EMSG0004I, "EMSG0004I Connection test to the element manager {0} passed." },
		{ EMSG0005E, "EMSG0005E Connection test to the element manager {0} failed." },
        { EMSG0006I, "EMSG0006I SMI-S provider connection was removed from element manager." },
        { EMSG0007E, "EMSG0007E A problem occurred removing the SMI-S provider from the element manager." },
		{ EMSG0008I,   "EMSG0008I The SMI-S provider has been added successfully. IBM Spectrum Control has started the discovery job for the device" +
				" managed by this SMI-S provider. To check the status of the jobs, go to the IBM Spectrum Control perspective and check the following" +
				" navigation tree nodes: Administrative Services -> Discovery -> CIMOM" },
		{ EMSG0009E, "EMSG0009E The element manager already exists." },
		{ EMSG0010E, "EMSG0010E A problem occurred adding the element manager to IBM Spectrum Control." },
		{ EMSG0011E, "EMSG0011E Connection test to Element Manager failed." },	   
		{ EMSG0012E, "EMSG0012E Unable to establish an https connection to the element manager."},
		{ EMSG0013E, "EMSG0013E SMI-S provider connection was added to the element manager, however the SMI-S provider discovery job failed to launch." },
		{ EMSG0014E, "EMSG0014E An element manager named {0} already exists." },
		{ EMSG0015E, "EMSG0015E A problem occurred updating the element manager to IBM Spectrum Control." },    
		{ EMSG0016E, "EMSG0016E Connection test to SMI-S provider FAILED due to {0}." },
		{ EMSG0017E, "EMSG0017E The element manager''s URL is not in the correct format." },
		{ EMSG0018E, "EMSG0018E A problem occurred locating the element manager in IBM Spectrum Control." },  
		{ EMSG0019E, "EMSG0019E A problem occurred locating the SMI-S provider associated with the element manager." },  
	    {  EMSG0020E, "EMSG0020E Unable to reset DS8000 Element Manager password." },
		{  EMSG0021E, "EMSG0021E To be added to IBM Spectrum Control, all DS8000 Element Manager software is prior to release 4.2 need Username and password." },
		{  EMSG0022E, "EMSG0022E User credentials provided for DS8000 Element Manager are not valid. Provide valid credentials." },
		{  EMSG0023E, "EMSG0023E Unable to Add or Modify DS8000 Element manager for unknown reasons." },
		{  EMSG0024E, "EMSG0024E Unable to Add or Modify DS8000 Element manager. Provide right password." },
		{  EMSG0025E, "EMSG0025E Unable to Add or Modify DS8000 Element manager. Account does not exist." },
		{  EMSG0026E, "EMSG0026E Unable to Add or Modify DS8000 Element manager. User Account is locked." },
		{  EMSG0027E, "EMSG0027E Unable to Add/Modify DS8000 Element manager. Storage Authentication Service (SAS) database cannot be accessed." },
		{  EMSG0028E, "EMSG0028E Unable to Add or Modify DS8000 Element manager. Parameters passed are not valid." },
		{  EMSG0029E, "EMSG0029E Unable to Add or Modify DS8000 Element manager. Storage Authentication Service(SAS) database login task has failed. {0} is Incorrect." },
		{  EMSG0030E, "EMSG0030E Unable to Add or Modify DS8000 Element manager. The external user account or user group is not mapped to a DS series user role." },
		{  EMSG0031E, "EMSG0031E Unable to Add or Modify DS8000 Element manager. Token submitted to Authentication policy is not supported." },
		{  EMSG0032E, "EMSG0032E Unable to Add or Modify DS8000 Element manager. Token submitted for authentication has expired. Re-authenticate to continue." },
		{  EMSG0033E, "EMSG0033E Unable to Add or Modify DS8000 Element manager. No URL provided for Storage Authentication Service (SAS) policy." },
		{  EMSG0034E, "EMSG0034E Unable to Add or Modify DS8000 Element manager. The host specified in the URL is not a known host or is not reachable." },
		{  EMSG0035E, "EMSG0035E Unable to Add or Modify DS8000 Element manager. The specified truststore does not have a valid certificate for the Storage Authentication Service (SAS)." },
		{  EMSG0036E, "EMSG0036E Unable to Add or Modify DS8000 Element manager. Connection request to the Storage Authentication Service (SAS) is refused." },
		{  EMSG0037E, "EMSG0037E Unable to Add or Modify DS8000 Element manager. Connection request to the Storage Authentication Service (SAS) has failed due to socket timeout." },
		{  EMSG0038E, "EMSG0038E Unable to Add or Modify DS8000 Element manager. Failed to login to DS8000 Element manager. Please enter valid Username and password." },
		{  EMSG0039E, "EMSG0039E Unable to Add or Modify DS8000 Element manager. The type of token submitted is not supported by the Storage Authentication Service." },
		{ EMSG0040I, "EMSG0040I The SMI-S provider Connection is about to be removed. Do you wish to continue?" },
		{ EMSG0041E, "EMSG0041E The DS8000 Network server is unavailable." },
		{ EMSG0042E, "EMSG0042E You are not authorized to perform this action through the management console." },
		{ EMSG0043E, "EMSG0043E You cannot add an element manager for this DS8K as its software version is too low." },
		{ EMSG0044E, "EMGS0044E You cannot update the element manager for this DS8K as its software version is too low." },
		};
}
