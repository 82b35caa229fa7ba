/*
 * Holds the fabric manager's message catalog as a Java resource bundle, where each code constant
 * serves both as a lookup key and as the first token of the text stored under it. A caller loads
 * the bundle by the base name in CLASS_NAME and passes a constant such as BTAFM4107E to getString.
 * It gets back "BTAFM4107E Switch {0} was not found.", with the {0} marker left for its own
 * formatter to fill. ListResourceBundle pulls the key/text rows from getContents, which returns
 * one static table built during class initialization, so there is no per-instance state and no
 * required call order beyond loading the bundle before lookups. In every row except the
 * CIMOM_UNEXPECTED_VALS one, the code printed at the start of the text is the key itself.
 */
package com.ibm.tpc.fabric.api.resources;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle lets ResourceBundle.getBundle create this class through its
 * implicit public no-argument constructor. getBundle uses it as the base bundle for its name,
 * which it falls back to when no locale-specific bundle with the same base name is found.
 * Instances hold nothing of their own, and every lookup is answered from the shared static table.
 */
public class FabricManagerMsgs extends ListResourceBundle {
	/**
	 * @return the contents
	 */
	@Override
	public Object[][] getContents() {
		// Returns the same static array on every call rather than building a new one.
		// ListResourceBundle reads it when it first needs its key map, taking column 0 of each row
		// as the key and column 1 as the value, and answers later lookups from that map. Each key
		// must be a non-null String and each value non-null, or building the map throws
		// NullPointerException. A key absent from the table makes getString throw
		// MissingResourceException once no parent bundle supplies it.
		return CONTENTS;
	}
	
	/**
	 * Holds a dotted name as plain text rather than a message; it is not a key in CONTENTS, so
	 * this bundle has no entry for it.
	 */
	public static final String COPYRIGHT = "com.syrerio.sanmgmt.Constants.COPYRIGHT";
	/**
	 * Matches this class's fully qualified name, so it can be passed to ResourceBundle.getBundle
	 * as the base name. Because it is a plain string literal, moving or renaming the class leaves
	 * it stale without a compile error, so it has to be updated alongside any such change.
	 */
	public static final String CLASS_NAME = "com.ibm.tpc.fabric.api.resources.FabricManagerMsgs";
	
    /**
     * Each code constant from here down holds a string equal to its own name, so the constant, the
     * bundle key and the code printed at the head of the text are the same characters. The NAD
     * codes share this bundle with the BTAFM ones. Their texts take a connection target as {0}
     * and, in the two connecting texts, a protocol name as {1}.
     */
    public static final String NAD0097I =  "NAD0097I";
	public static final String NAD0001I =  "NAD0001I";
	public static final String NAD0003I =  "NAD0003I";
	public static final String NAD0007I =  "NAD0007I";
	
	public static final String BTAFM0000I =  "BTAFM0000I";
	public static final String BTAFM0100I =  "BTAFM0100I";
	public static final String BTAFM0110I =  "BTAFM0110I";
	public static final String BTAFM0112I =  "BTAFM0112I";
	public static final String BTAFM0113I =  "BTAFM0113I";
	public static final String BTAFM0114I =  "BTAFM0114I";
	public static final String BTAFM0115I =  "BTAFM0115I";
	public static final String BTAFM0150I =  "BTAFM0150I";
	public static final String BTAFM0151I =  "BTAFM0151I";
	public static final String BTAFM0200I =  "BTAFM0200I";
	public static final String BTAFM0500I =  "BTAFM0500I";
	public static final String BTAFM0501I =  "BTAFM0501I";
	public static final String BTAFM0502I =  "BTAFM0502I";
	public static final String BTAFM0505I =  "BTAFM0505I";
	public static final String BTAFM0506I =  "BTAFM0506I";

	/**
	 * BTAFM2000W takes the operation name as {0}; BTAFM2501W takes no argument.
	 */
	public static final String BTAFM2000W =    "BTAFM2000W";
	public static final String BTAFM2501W =    "BTAFM2501W";

	/**
	 * The 4000 to 4200 run reports failed operations, bad parameters and entities that could not
	 * be found. Most texts take one argument. BTAFM4001E and BTAFM4200E take none, and BTAFM4116E
	 * takes the two port names in from-then-to order as {0} and {1}.
	 */
	public static final String BTAFM4000E =    "BTAFM4000E";
	public static final String BTAFM4001E =    "BTAFM4001E";
	public static final String BTAFM4002E =    "BTAFM4002E";
	public static final String BTAFM4100E =    "BTAFM4100E";
	public static final String BTAFM4101E =    "BTAFM4101E";
	public static final String BTAFM4103E =    "BTAFM4103E";
	public static final String BTAFM4104E =    "BTAFM4104E";
	public static final String BTAFM4105E =    "BTAFM4105E";
	public static final String BTAFM4106E =    "BTAFM4106E";
	public static final String BTAFM4107E =    "BTAFM4107E";
	public static final String BTAFM4108E =    "BTAFM4108E";
	public static final String BTAFM4109E =    "BTAFM4109E";
    public static final String BTAFM4110E =    "BTAFM4110E";
	public static final String BTAFM4111E =    "BTAFM4111E";
	public static final String BTAFM4112E =    "BTAFM4112E";
	public static final String BTAFM4113E =    "BTAFM4113E";
	public static final String BTAFM4114E =    "BTAFM4114E";
	public static final String BTAFM4115E =    "BTAFM4115E";
	public static final String BTAFM4116E =    "BTAFM4116E";
	public static final String BTAFM4117E =    "BTAFM4117E";
	public static final String BTAFM4118E =    "BTAFM4118E";
	public static final String BTAFM4119E =    "BTAFM4119E";
	public static final String BTAFM4120E =    "BTAFM4120E";
	public static final String BTAFM4140E =    "BTAFM4140E";
	public static final String BTAFM4141E =    "BTAFM4141E";
    /**
     * This W code sits in the run of E codes, but placement has no effect on lookup because rows
     * are matched by key string, not by position. Its text takes three arguments: the ignored
     * agent, the switch, and the agent that probed that switch, in that order.
     */
    public static final String BTAFM4142W =    "BTAFM4142W";
	public static final String BTAFM4150E =    "BTAFM4150E";
	public static final String BTAFM4180E =    "BTAFM4180E";
    public static final String BTAFM4200E =    "BTAFM4200E";
	
    /**
     * Codes 4300 to 4307 report CIMOM connection and CIM method failures. BTAFM4301E and
     * BTAFM4302E both take the method as {0} and the CIMOM as {1}, and differ only in whether {2}
     * is a return code or exception text. BTAFM4307E puts the username first and the CIMOM second,
     * whereas BTAFM4304E takes the CIMOM first and the switch second.
     */
    public static final String BTAFM4300E =    "BTAFM4300E";
	public static final String BTAFM4301E =    "BTAFM4301E";
    public static final String BTAFM4302E =    "BTAFM4302E";	
    /**
     * Unlike its neighbours, this key is a descriptive name, while its text begins with the
     * literal code BTAFM4303E. This file declares no constant named BTAFM4303E, so to trace that
     * code from a log, search for this key instead. Lookups must use CIMOM_UNEXPECTED_VALS, since
     * the code string itself is not a key.
     */
    public static final String CIMOM_UNEXPECTED_VALS = "CIMOM_UNEXPECTED_VALS";
    public static final String BTAFM4304E = "BTAFM4304E";
    public static final String BTAFM4305E = "BTAFM4305E";
    public static final String BTAFM4306E = "BTAFM4306E";	
    public static final String BTAFM4307E = "BTAFM4307E";
	
	/**
	 * Codes 4501 to 4510 cover zoning configuration: no available agent, fabric locks, expired
	 * tokens and transactions, concurrent work, and names that already exist. The "already exists"
	 * texts for zone set, zone, zone alias and zone member mirror the "was not found" texts
	 * BTAFM4109E to BTAFM4112E for the same four entities. BTAFM4503E takes the fabric first and
	 * the client second.
	 */
	public static final String BTAFM4501E =    "BTAFM4501E";
	public static final String BTAFM4502E =    "BTAFM4502E";
	public static final String BTAFM4503E =    "BTAFM4503E";
	public static final String BTAFM4504E =    "BTAFM4504E";
	public static final String BTAFM4505E =    "BTAFM4505E";
	public static final String BTAFM4506E =    "BTAFM4506E";
	public static final String BTAFM4507E =    "BTAFM4507E";
    public static final String BTAFM4508E =    "BTAFM4508E";	
	public static final String BTAFM4509E =    "BTAFM4509E";
    public static final String BTAFM4510E =    "BTAFM4510E";	
		
	/**
	 * BTAFM4550E and BTAFM4600E contain no markers, so their texts are used as returned, with no
	 * arguments to supply.
	 */
	public static final String BTAFM4550E =    "BTAFM4550E";
    
    public static final String BTAFM4600E =    "BTAFM4600E";
	
	/**
	 * Codes 5000 to 5023 report probe steps that failed. BTAFM5000E and BTAFM5014E put the entity
	 * count first and the switch or fabric second. Formatting BTAFM5000E with 42 and "sw1" gives
	 * "Step failed after collecting 42 entities for switch sw1. Continuing with next step.", and
	 * swapping the arguments would misplace them. BTAFM5001E, BTAFM5006E, BTAFM5010E, BTAFM5013E
	 * and BTAFM5023E take no argument.
	 */
	public static final String BTAFM5000E =    "BTAFM5000E";
	public static final String BTAFM5001E =    "BTAFM5001E";
	public static final String BTAFM5002E =    "BTAFM5002E";
	public static final String BTAFM5003E =    "BTAFM5003E";
	public static final String BTAFM5004E =    "BTAFM5004E";
	public static final String BTAFM5005E =    "BTAFM5005E";
	public static final String BTAFM5006E =    "BTAFM5006E";
	public static final String BTAFM5007E =    "BTAFM5007E";
	public static final String BTAFM5008E =    "BTAFM5008E";
	public static final String BTAFM5009E =    "BTAFM5009E";
	public static final String BTAFM5010E =    "BTAFM5010E";
	public static final String BTAFM5011E =    "BTAFM5011E";
	public static final String BTAFM5012E =    "BTAFM5012E";
	public static final String BTAFM5013E =    "BTAFM5013E";
	public static final String BTAFM5014E =    "BTAFM5014E";
	public static final String BTAFM5015E =    "BTAFM5015E";
    public static final String BTAFM5016E =    "BTAFM5016E";	
	public static final String BTAFM5017E =    "BTAFM5017E";
	public static final String BTAFM5018E =    "BTAFM5018E";
	public static final String BTAFM5019E =    "BTAFM5019E";
	public static final String BTAFM5020E =    "BTAFM5020E";
	public static final String BTAFM5021E =    "BTAFM5021E";
	public static final String BTAFM5022E =    "BTAFM5022E";
    public static final String BTAFM5023E =    "BTAFM5023E";

    /**
     * The 0600 to 0692 run is declared after the 5000 run, so source order is not numeric order,
     * and lookup does not depend on it. These texts trace collection and enumeration steps. The
     * "Starting collection" texts take the switch or fabric as {0}. The "completed" and "collected
     * for switch" texts take the count as {0} and the switch or fabric as {1}.
     */
    public static final String BTAFM0600I =    "BTAFM0600I";
    public static final String BTAFM0601I =    "BTAFM0601I";
    public static final String BTAFM0602I =    "BTAFM0602I";
    public static final String BTAFM0603I =    "BTAFM0603I";
    public static final String BTAFM0604I =    "BTAFM0604I";
    public static final String BTAFM0605I =    "BTAFM0605I";
    public static final String BTAFM0606I =    "BTAFM0606I";
    public static final String BTAFM0607I =    "BTAFM0607I";
    public static final String BTAFM0608I =    "BTAFM0608I";
    public static final String BTAFM0609I =    "BTAFM0609I";
    public static final String BTAFM0610I =    "BTAFM0610I";
    public static final String BTAFM0611I =    "BTAFM0611I";
    public static final String BTAFM0612I =    "BTAFM0612I";
    public static final String BTAFM0613I =    "BTAFM0613I";
    /**
     * BTAFM0614I to BTAFM0619I describe the chosen probe task, algorithm and policy, and carry no
     * markers.
     */
    public static final String BTAFM0614I =    "BTAFM0614I";
    public static final String BTAFM0615I =    "BTAFM0615I";
    public static final String BTAFM0616I =    "BTAFM0616I";
    public static final String BTAFM0617I =    "BTAFM0617I";
    public static final String BTAFM0618I =    "BTAFM0618I";
    public static final String BTAFM0619I =    "BTAFM0619I";
    public static final String BTAFM0620I =    "BTAFM0620I";
    public static final String BTAFM0621I =    "BTAFM0621I";
    public static final String BTAFM0622I =    "BTAFM0622I";
    public static final String BTAFM0623I =    "BTAFM0623I";
    public static final String BTAFM0624I =    "BTAFM0624I";
    public static final String BTAFM0625I =    "BTAFM0625I";
    public static final String BTAFM0626I =    "BTAFM0626I";
    public static final String BTAFM0627I =    "BTAFM0627I";
    public static final String BTAFM0628I =    "BTAFM0628I";
    public static final String BTAFM0629I =    "BTAFM0629I";
    public static final String BTAFM0630I =    "BTAFM0630I";
    public static final String BTAFM0631I =    "BTAFM0631I";
    public static final String BTAFM0632I =    "BTAFM0632I";
    public static final String BTAFM0633I =    "BTAFM0633I";
    public static final String BTAFM0634I =    "BTAFM0634I";
    public static final String BTAFM0635I =    "BTAFM0635I";
    public static final String BTAFM0636I =    "BTAFM0636I";
    public static final String BTAFM0637I =    "BTAFM0637I";
    public static final String BTAFM0638I =    "BTAFM0638I";
    public static final String BTAFM0639I =    "BTAFM0639I";
    public static final String BTAFM0640I =    "BTAFM0640I";
    public static final String BTAFM0641I =    "BTAFM0641I";
    public static final String BTAFM0642I =    "BTAFM0642I";
    public static final String BTAFM0643I =    "BTAFM0643I";
    public static final String BTAFM0644I =    "BTAFM0644I";
    public static final String BTAFM0645I =    "BTAFM0645I";
    public static final String BTAFM0646I =    "BTAFM0646I";
    public static final String BTAFM0647I =    "BTAFM0647I";
    public static final String BTAFM0648I =    "BTAFM0648I";
    public static final String BTAFM0649I =    "BTAFM0649I";
    public static final String BTAFM0650I =    "BTAFM0650I";
    public static final String BTAFM0651I =    "BTAFM0651I";
    public static final String BTAFM0652I =    "BTAFM0652I";
    /**
     * BTAFM0653I takes the enumeration result as {0} and the data source as {1}. The start texts
     * around it, BTAFM0642I to BTAFM0652I and BTAFM0656I to BTAFM0662I, take only the data source.
     */
    public static final String BTAFM0653I =    "BTAFM0653I";
    public static final String BTAFM0654I =    "BTAFM0654I";
    public static final String BTAFM0655I =    "BTAFM0655I";
    public static final String BTAFM0656I =    "BTAFM0656I";
    public static final String BTAFM0657I =    "BTAFM0657I";
    public static final String BTAFM0658I =    "BTAFM0658I";
    public static final String BTAFM0659I =    "BTAFM0659I";
    public static final String BTAFM0660I =    "BTAFM0660I";
    public static final String BTAFM0661I =    "BTAFM0661I";
    public static final String BTAFM0662I =    "BTAFM0662I";
    public static final String BTAFM0663I =    "BTAFM0663I";
    public static final String BTAFM0664I =    "BTAFM0664I";
    public static final String BTAFM0665I =    "BTAFM0665I";
    public static final String BTAFM0666I =    "BTAFM0666I";
    public static final String BTAFM0667E =    "BTAFM0667E";
    public static final String BTAFM0668E =    "BTAFM0668E";
    public static final String BTAFM0669I =    "BTAFM0669I";
    public static final String BTAFM0670E =    "BTAFM0670E";
    public static final String BTAFM0671E =    "BTAFM0671E";
    public static final String BTAFM0672E =    "BTAFM0672E";
    public static final String BTAFM0673E =    "BTAFM0673E";
    public static final String BTAFM0674W =    "BTAFM0674W";
    /**
     * BTAFM0675E and BTAFM0676E take four arguments in the order SRA, job id, request id and file
     * name, matching their markers {0} to {3}.
     */
    public static final String BTAFM0675E =    "BTAFM0675E";
    public static final String BTAFM0676E =    "BTAFM0676E";
    public static final String BTAFM0677E =    "BTAFM0677E";
    /**
     * The removal results come in pairs by entity. BTAFM0678I and BTAFM0679I apply when the switch
     * or fabric was removed, and BTAFM0680E and BTAFM0681E apply when it was kept because it is
     * not missing. Each takes the entity's name as {0}.
     */
    public static final String BTAFM0678I =    "BTAFM0678I";
    public static final String BTAFM0679I =    "BTAFM0679I";
    public static final String BTAFM0680E =    "BTAFM0680E";
    public static final String BTAFM0681E =    "BTAFM0681E";
    /**
     * BTAFM0682E to BTAFM0684I report contention when zoning data is saved for a fabric: an error
     * while checking for access, a refusal because another job is saving, and a wait for that job.
     * Each takes the fabric as {0}.
     */
    public static final String BTAFM0682E =    "BTAFM0682E";
    public static final String BTAFM0683E =    "BTAFM0683E";
    public static final String BTAFM0684I =    "BTAFM0684I";
    /**
     * NAD0259W is declared and listed among the BTAFM codes, yet its key and text carry their own
     * NAD prefix; like every row, it is found by key rather than by position.
     */
    public static final String NAD0259W =    "NAD0259W";
    /**
     * BTAFM0685W to BTAFM0689W each take a single host, address or switch as {0}.
     */
    public static final String BTAFM0685W =    "BTAFM0685W";
    public static final String BTAFM0686W =    "BTAFM0686W";
    public static final String BTAFM0687W =    "BTAFM0687W";
    public static final String BTAFM0688W =    "BTAFM0688W";
    public static final String BTAFM0689W =    "BTAFM0689W";
    /**
     * Trunk collection texts: BTAFM0690I takes the trunk count, BTAFM0691I the switch, and
     * BTAFM0692I the count followed by the switch.
     */
    public static final String BTAFM0690I =    "BTAFM0690I";
    public static final String BTAFM0691I =    "BTAFM0691I";
    public static final String BTAFM0692I =    "BTAFM0692I";

    /**
     * Rows of {key, text}, where each text is the key, one space, then the message. Every code
     * constant is a string literal, so each concatenation is a compile-time constant. The texts
     * are therefore fixed at compilation and do not depend on the order in which the constants
     * above are declared. Keys must stay unique so each code maps to one text. A new code needs
     * both a constant above and a row here, since a constant without a row makes getString throw
     * MissingResourceException.
     */
    private static final Object[][] CONTENTS = {
		    { NAD0097I, NAD0097I+" Opening connection to {0}." },
		    { NAD0001I, NAD0001I+" Connecting to {0} using {1} protocol." },
		    { NAD0003I, NAD0003I+" Connected to {0} using {1} protocol." },
		    { NAD0007I, NAD0007I+" Closing connection to {0}." },
			{ BTAFM0000I,	BTAFM0000I+" Operation {0} processed successfully." },
			{ BTAFM0100I,	BTAFM0100I+" Initializing Collection." },
			{ BTAFM0110I,	BTAFM0110I+" Querying CIM." }, 
			{ BTAFM0112I,	BTAFM0112I+" Enumerating CIM Class {0} for {1}." },
			{ BTAFM0113I,	BTAFM0113I+" Collecting for {0}, {1} of {2}." }, 
			{ BTAFM0114I,	BTAFM0114I+" Probing data for switch {0}." }, 
			{ BTAFM0115I,	BTAFM0115I+" Probing data for port {0}." },
			{ BTAFM0150I,	BTAFM0150I+" Storing Information." },
			{ BTAFM0151I,	BTAFM0151I+" The {0} of {1}  {2} stored." },
			{ BTAFM0200I,	BTAFM0200I+" Traversing fabric topology." },			
			{ BTAFM0500I,	BTAFM0500I+" The IBM Tivoli Storage Productivity Center Fabric Manager service has started successfully." },
			{ BTAFM0501I,	BTAFM0501I+" The IBM Tivoli Storage Productivity Center Fabric Manager service was shut down successfully." },
			{ BTAFM0502I,	BTAFM0502I+" The IBM Tivoli Storage Productivity Center Fabric Manager service provides methods to collect, report and configure the fabric hardware." },
			{ BTAFM0505I,	BTAFM0505I+" The delete missing function has started." },
			{ BTAFM0506I,	BTAFM0506I+" The delete missing method was processed in {0} milliseconds." },

			{ BTAFM2000W, BTAFM2000W+" Operation {0} partially processed."},
			{ BTAFM2501W, BTAFM2501W+" Unable to shut down Fabric Manager Service smoothly."},
            
			{ BTAFM4000E, BTAFM4000E+" Operation {0} failed." },
			{ BTAFM4001E, BTAFM4001E+" An internal error occurred." },
			{ BTAFM4002E, BTAFM4002E+" Could not get requested information due to an internal error - {0}" },
			{ BTAFM4100E, BTAFM4100E+" Mandatory parameter {0} is missing." },
			{ BTAFM4101E, BTAFM4101E+" Invalid parameter {0}." },
			{ BTAFM4103E, BTAFM4103E+" Entity {0} was not found." },
			{ BTAFM4104E, BTAFM4104E+" Attribute {0} was not found." },
			{ BTAFM4105E, BTAFM4105E+" Computer {0} was not found." },
			{ BTAFM4106E, BTAFM4106E+" Fabric {0} was not found." },
			{ BTAFM4107E, BTAFM4107E+" Switch {0} was not found." },
			{ BTAFM4108E, BTAFM4108E+" Port {0} was not found." },
			{ BTAFM4109E, BTAFM4109E+" Zone set {0} was not found."},
            { BTAFM4110E, BTAFM4110E+" Zone {0} was not found." },
			{ BTAFM4111E, BTAFM4111E+" Zone alias {0} was not found." },
			{ BTAFM4112E, BTAFM4112E+" Zone member {0} was not found." },
			{ BTAFM4113E, BTAFM4113E+" Subsystem {0} was not found." },
			{ BTAFM4114E, BTAFM4114E+" Host Bus Adapter {0} was not found." },
			{ BTAFM4115E, BTAFM4115E+" Node {0} was not found." },
			{ BTAFM4116E, BTAFM4116E+" Link from port {0} to port {1} was not found." },
			{ BTAFM4117E, BTAFM4117E+" Hub {0} was not found." },
			{ BTAFM4118E, BTAFM4118E+" Router {0} was not found." },
			{ BTAFM4119E, BTAFM4119E+" Bridge {0} was not found." },
			{ BTAFM4120E, BTAFM4120E+" LUN {0} was not found." },
			{ BTAFM4140E, BTAFM4140E+" Agent {0} was not found." },
            { BTAFM4141E, BTAFM4141E+" Scanner {0} on agent {0} was not found." },
			{ BTAFM4142W, BTAFM4142W+" Agent {0} was ignored because the switch {1} was probed by agent {2}." },
			{ BTAFM4150E, BTAFM4150E+" Indexed properties {0} don't match." },
			{ BTAFM4180E, BTAFM4180E+" Agent to gather sensor and event data is not available for the switch {0}." },
			{ BTAFM4200E, BTAFM4200E+" Credentials not found." },
			{ BTAFM4300E, BTAFM4300E+" The connection to the CIMOM for switch {0} could not be made." },
			{ BTAFM4301E, BTAFM4301E+" The invocation of CIM method {0} failed on CIMOM {1}. The return code is {2}." },
            { BTAFM4302E, BTAFM4302E+" The invocation of CIM method {0} failed on CIMOM {1} with the following exception text: {2}."},
            { CIMOM_UNEXPECTED_VALS, "BTAFM4303E"+" Received unexpected values from CIMOM {0} ." },
            { BTAFM4304E, BTAFM4304E+ " CIMOM {0} can not contact switch {1}." },
            { BTAFM4305E, BTAFM4305E+ " The CIM method {0} is not supported on the switch {1}." },
            { BTAFM4306E, BTAFM4306E+ " Could not create connection to CIMOM {0} . Reason: {1}." },
            { BTAFM4307E, BTAFM4307E+ " The username {0} or password is wrong on CIMOM {1}." },
			{ BTAFM4501E, BTAFM4501E+" No agent is available to configure the zoning on the fabric with ID {0}." },
			{ BTAFM4502E, BTAFM4502E+" The fabric with ID {0} is currently locked by another client of Tivoli Storage Productivity Center." },
			{ BTAFM4503E, BTAFM4503E+" A token for fabric {0} has expired for client {1}." },
			{ BTAFM4504E, BTAFM4504E+" The transaction for fabric {0} has expired." },
			{ BTAFM4505E, BTAFM4505E+" Another transaction is in progress for fabric {0}." },
		    { BTAFM4506E, BTAFM4506E+" Zone set {0} already exists." },
            { BTAFM4507E, BTAFM4507E+" Zone {0} already exists." },
            { BTAFM4508E, BTAFM4508E+" Zone alias {0} already exists." },
            { BTAFM4509E, BTAFM4509E+" Zone member {0} already exists." },
            { BTAFM4510E, BTAFM4510E+" Another job is in progress for fabric {0}." },
            { BTAFM4550E, BTAFM4550E+" The Fabric Manager encountered an error accessing the database." },
            { BTAFM4600E, BTAFM4600E+" Unable to start the Fabric Manager service." },
            
			{ BTAFM5000E, BTAFM5000E+" Step failed after collecting {0} entities for switch {1}. Continuing with next step."},
            { BTAFM5001E, BTAFM5001E+" No fabrics passed in the probe job."},
			{ BTAFM5002E, BTAFM5002E+" No fabrics found to be probed in the probe job using CIMOM data sources {0}."},
			{ BTAFM5003E, BTAFM5003E+" No switch retrieved from database for fabric {0}."},
			{ BTAFM5004E, BTAFM5004E+" No switch retrieved from CIMOM for fabric {0}."},
			{ BTAFM5005E, BTAFM5005E+" No switch found for fabric {0}."},
			{ BTAFM5006E, BTAFM5006E+" No switch retrieved from database."},
			{ BTAFM5007E, BTAFM5007E+ " Failed to get CIM entity for fabric {0}."},
			{ BTAFM5008E, BTAFM5008E+ " Failed to get CIM entity for switch {0}."},
            { BTAFM5009E, BTAFM5009E+ " Failed to enumerate CIM entity {0}."},
            { BTAFM5010E, BTAFM5010E+ " CIMOM is not available."},
            { BTAFM5011E, BTAFM5011E+ " Failed to get blade for switch {0}."},
            { BTAFM5012E, BTAFM5012E+ " Failed to get physicalpackage for blade with slot number {0}."},
            { BTAFM5013E, BTAFM5013E+ " Blade serial number is NULL."},
            { BTAFM5014E, BTAFM5014E+ " Step failed after collecting {0} entities for fabric {1}. Continuing with next step."},
            { BTAFM5015E, BTAFM5015E+ " Data source could not be retrieved from TPC database for fabric {0}."},
            { BTAFM5016E, BTAFM5016E+" The selected data source could not be contacted for fabric {0}." },
			{ BTAFM5017E, BTAFM5017E+ " Failed to get fabric for switch {0}." },
            { BTAFM5018E, BTAFM5018E+ " Failed to get CIM entity for port {0}." },
            { BTAFM5019E, BTAFM5019E+ " Failed to get switch for port {0}." },
            { BTAFM5020E, BTAFM5020E+ " Failed to get blade for port {0}." },
            { BTAFM5021E, BTAFM5021E+ " Failed to get CIM entity for blade {0}." },
            { BTAFM5022E, BTAFM5022E+ " Failed to get switch for blade {0}." },
            { BTAFM5023E, BTAFM5023E+ " Failed to discover Fabric and Switch." },
            { BTAFM0600I, BTAFM0600I+" {0} blades collected for switch {1}." },
            { BTAFM0601I, BTAFM0601I+" Starting collection of switch blades for switch {0}." },
            { BTAFM0602I, BTAFM0602I+" Collection of switch blades completed. {0} entities collected in total for switch {1}." },
            { BTAFM0603I, BTAFM0603I+" Starting collection of switch fcports for switch {0}." },
            { BTAFM0604I, BTAFM0604I+" Collection of switch fcports completed. {0} entities collected in total for switch {1}." },
            { BTAFM0605I, BTAFM0605I+" Start probing {0} switches." },
            { BTAFM0606I, BTAFM0606I+" Start topology probing for fabric {0}." },
            { BTAFM0607I, BTAFM0607I+" Start enumerating entity of {0} for CIMOM at {1}." },
            { BTAFM0608I, BTAFM0608I+" {0} return for CIMOM at {1}." },
            { BTAFM0609I, BTAFM0609I+" {0} fcports collected for switch {1}." },
            { BTAFM0610I, BTAFM0610I+" Start enumerating references for blade for CIMOM at {0}." },
            { BTAFM0611I, BTAFM0611I+" {0} references for blade return for CIMOM at {1}." },
            { BTAFM0612I, BTAFM0612I+" Start enumerating references for fcport for CIMOM at {0}." },
            { BTAFM0613I, BTAFM0613I+" {0} references for fcport return for CIMOM at {1}." },
            { BTAFM0614I, BTAFM0614I+" The probe task is to probe topology and zone. The probe algorithm is CIM association." },
            { BTAFM0615I, BTAFM0615I+" The probe task is to probe topology and zone. The probe algorithm is CIM enumeration." },
            { BTAFM0616I, BTAFM0616I+" The probe policy involves discovering segmented or merged fabrics." },
            { BTAFM0617I, BTAFM0617I+" The probe policy doesn't involve discovering segmented or merged fabrics." },
            { BTAFM0618I, BTAFM0618I+" The probe task is to probe topology. The probe algorithm is CIM association." },
            { BTAFM0619I, BTAFM0619I+" The probe task is to probe zone. The probe algorithm is CIM enumeration." },
            { BTAFM0620I, BTAFM0620I+" Start zone probing for fabric {0}." },
            { BTAFM0621I, BTAFM0621I+" Starting collection of zone set for switch {0}." },
            { BTAFM0622I, BTAFM0622I+" Starting collection of zone for switch {0}." },
            { BTAFM0623I, BTAFM0623I+" Starting collection of zone alias for switch {0}." },
            { BTAFM0624I, BTAFM0624I+" Starting collection of zone member from zone alias for switch {0}." },
            { BTAFM0625I, BTAFM0625I+" Starting collection of zone member and zone alias from zone for switch {0}." },
            { BTAFM0626I, BTAFM0626I+" Starting collection of zone member from zone for switch {0}." },
            { BTAFM0627I, BTAFM0627I+" Starting collection of zone set for fabric {0}." },
            { BTAFM0628I, BTAFM0628I+" {0} zone sets collected." },
            { BTAFM0629I, BTAFM0629I+" Collection of zone set completed. {0} entities collected in total for fabric {1}." },
            { BTAFM0630I, BTAFM0630I+" Starting collection of zone for fabric {0}." },
            { BTAFM0631I, BTAFM0631I+" {0} zones collected." },
            { BTAFM0632I, BTAFM0632I+" Collection of zone completed. {0} entities collected in total for fabric {1}." },
            { BTAFM0633I, BTAFM0633I+" Starting collection of zone alias for fabric {0}." },
            { BTAFM0634I, BTAFM0634I+" {0} zone aliases collected." },
            { BTAFM0635I, BTAFM0635I+" Collection of zone alias completed. {0} entities collected in total for fabric {1}." },
            { BTAFM0636I, BTAFM0636I+" Starting collection of zone member from zone alias for fabric {0}." },
            { BTAFM0637I, BTAFM0637I+" Starting collection of zone member and zone alias from zone for fabric {0}." },
            { BTAFM0638I, BTAFM0638I+" Starting collection of zone member from zone for fabric {0}." },
            { BTAFM0639I, BTAFM0639I+" Collection of zone member completed. {0} entities collected in total for fabric {1}." },
            { BTAFM0640I, BTAFM0640I+" Zone probe will discover both active and inactive zone definitions at selected data source {0}." },
            { BTAFM0641I, BTAFM0641I+" Zone probe will discover only active zone sets at data source {0}." },
            { BTAFM0642I, BTAFM0642I+" Start enumerating entity of zone set at selected data source {0}." },
            { BTAFM0643I, BTAFM0643I+" Start enumerating entity of zone at selected data source {0}." },
            { BTAFM0644I, BTAFM0644I+" Start enumerating entity of zone member at selected data source {0}." },
            { BTAFM0645I, BTAFM0645I+" Start enumerating entity of zone alias at selected data source {0}." },
            { BTAFM0646I, BTAFM0646I+" Start enumerating entity of association between zone set and zone at selected data source {0}." },
            { BTAFM0647I, BTAFM0647I+" Start enumerating entity of association between zone and zone member at selected data source {0}." },
            { BTAFM0648I, BTAFM0648I+" Start enumerating entity of association between zone alias and zone member at selected data source {0}." },
            { BTAFM0649I, BTAFM0649I+" Start enumerating entity of association between zone alias and zone at selected data source {0}." },
            { BTAFM0650I, BTAFM0650I+" Start enumerating entity of association between zone set and zone, and zone alias and zone at selected data source {0}." },
            { BTAFM0651I, BTAFM0651I+" Start enumerating entity of association between zone and zone member, and zone alias and zone member at selected data source {0}." },
            { BTAFM0652I, BTAFM0652I+" Start enumerating entity of association between fabric and its components (zone set, zone, and zone alias) at selected data source {0}." },
            { BTAFM0653I, BTAFM0653I+" {0} returned at selected data source {1}." },
            { BTAFM0654I, BTAFM0654I+" The port is not switch port." },
            { BTAFM0655I, BTAFM0655I+" The switch profile doesn't support this switch {0}. No further process to probe this switch." },
            { BTAFM0656I, BTAFM0656I+" Start enumerating entity of association between fabric and zone set at selected data source {0}." },
            { BTAFM0657I, BTAFM0657I+" Start enumerating entity of association between fabric and zone at selected data source {0}." },
            { BTAFM0658I, BTAFM0658I+" Start enumerating entity of association between fabric and zone alias at selected data source {0}." },
            { BTAFM0659I, BTAFM0659I+" Start enumerating entity of association between switch and zone set at selected data source {0}." },
            { BTAFM0660I, BTAFM0660I+" Start enumerating entity of association between switch and zone at selected data source {0}." },
            { BTAFM0661I, BTAFM0661I+" Start enumerating entity of association between switch and zone alias at selected data source {0}." },
            { BTAFM0662I, BTAFM0662I+" Start enumerating associations between virtual fabric and zoning entities at selected data source {0}." },
            { BTAFM0663I, BTAFM0663I+" Starting collection of switch control processor blades for switch {0}." },
            { BTAFM0664I, BTAFM0664I+" {0} control processor blades collected for switch {1}." },
            { BTAFM0665I, BTAFM0665I+" Collection of switch control processor blades completed. {0} entities collected in total for switch {1}." },
            { BTAFM0666I, BTAFM0666I+" Checksums for the active and defined Zone Database could not be updated for {0}." },
            { BTAFM0667E, BTAFM0667E+ " Job id or request id is mising for a SRA job that is been processed." },
            { BTAFM0668E, BTAFM0668E+ " Command and/or job timestamp is missing for job {0} with {1}." },
            { BTAFM0669I, BTAFM0669I+ " job {0} with {1} was is not found. Device server may have been restarted after job was created." },
            { BTAFM0670E, BTAFM0670E+ " could not retrieve output file for job {0} with {1}." },
            { BTAFM0671E, BTAFM0671E+ " Another probe of fabric {0} is already in progress." },
            { BTAFM0672E, BTAFM0672E+ " Device server is not registered with agent manager. Will not be able to invoke scanner on host {0}." },
            { BTAFM0673E, BTAFM0673E+ " There are no agents that are currently available to probe fabric {0}." },
            { BTAFM0674W, BTAFM0674W+ " No fabric found for event source that is associated with switch with IP address {0}." },
            { BTAFM0675E, BTAFM0675E+ " Unable to start parsing of SRA fabric probe data for SRA {0} job id {1} request id {2} file name {3}." },
            { BTAFM0676E, BTAFM0676E+ " Error parsing SRA fabric probe data for SRA {0} job id {1} request id {2} file name {3}." },
            { BTAFM0677E, BTAFM0677E+ " Unable to connect to SNMP port {0} (another application may already be connected and forwarding messages)." },
            { BTAFM0678I, BTAFM0678I+ " The {0} switch was removed." },
            { BTAFM0679I, BTAFM0679I+ " The {0} fabric was removed." },
            { BTAFM0680E, BTAFM0680E+ " The {0} switch was not removed because it is not missing." },
            { BTAFM0681E, BTAFM0681E+ " The {0} fabric was not removed because it is not missing." },
            { BTAFM0682E, BTAFM0682E+ " An error occurred while checking for access to the database to save new zoning information for fabric {0} to the database." },
            { BTAFM0683E, BTAFM0683E+ " Unable to access the database to save zoning information for fabric {0}. Another job is currently saving new zoning information to the database for the same fabric." },
            { BTAFM0684I, BTAFM0684I+ " The job is waiting to access the database to save new zoning information for fabric {0}. Another job is currently saving zoning information to the database for the same fabric." },
            { NAD0259W,   NAD0259W+   " Unable to determine Storage Resource Agent version on host {0}. Fabric Discovery will not be invoked." },
            { BTAFM0685W, BTAFM0685W+ " Host/IP Address {0} is not a switch."},
            { BTAFM0686W, BTAFM0686W+ " Switch {0} is not a supported switch."},
            { BTAFM0687W, BTAFM0687W+ " {0} does not respond to SNMP queries."},
            { BTAFM0688W, BTAFM0688W+ " Cannot communicate with host or IP address {0}."},
            { BTAFM0689W, BTAFM0689W+ " No ports were discovered for the switch {0}."},
            { BTAFM0690I, BTAFM0690I+ " Collection of data from trunks is completed. Data was collected from {0} trunks."},
            { BTAFM0691I, BTAFM0691I+ " Starting collection of data from trunks for switch {0}."},
            { BTAFM0692I, BTAFM0692I+ " {0} trunks collected for switch {1}."}
    	};
}
