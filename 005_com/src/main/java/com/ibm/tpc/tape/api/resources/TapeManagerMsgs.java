/*
 * Maps tape manager message IDs to English text as a ListResourceBundle. The texts cover request
 * outcomes, SMI-S provider connection and data errors, per-stage progress of a tape library
 * collection, and deletion of a tape library from the database. The public key constants name the
 * rows of CONTENTS, which ListResourceBundle loads into its lookup table on first use. A text
 * whose highest placeholder is {1} needs two arguments when formatted with MessageFormat, and an
 * argument left out prints as the placeholder itself.
 */
package com.ibm.tpc.tape.api.resources;

import java.util.ListResourceBundle;

/**
 * Carries no instance state; every lookup reads the same static table.
 */
public class TapeManagerMsgs extends ListResourceBundle {

	/**
	 * Literal text naming a qualified constant, not a reference to it.
	 */
	public static final String COPYRIGHT = "com.syrerio.itsrm.common.Constants.COPYRIGHT";

	/**
	 * Equals this class's fully qualified name, so it must change together with any package or
	 * class rename.
	 */
	public static final String CLASS_NAME = "com.ibm.tpc.tape.api.resources.TapeManagerMsgs";

	/**
	 * Keys HWNTM0001I to HWNTM0003E report an operation's success, a missing mandatory parameter,
	 * or an invalid one; each takes the operation or parameter name as {0}.
	 */
	public static final String HWNTM0001I = "HWNTM0001I";
	public static final String HWNTM0002E = "HWNTM0002E";
	public static final String HWNTM0003E = "HWNTM0003E";
	/**
	 * The 15xx keys cover internal failures and SMI-S provider problems. HWNTM1537E and HWNTM1538E
	 * take two arguments each: the provider is {0} in 1537E, with the reason as {1}. In 1538E the
	 * provider is {1}, because {0} holds the user name.
	 */
	public static final String HWNTM1503E = "HWNTM1503E";
	public static final String HWNTM1504E = "HWNTM1504E";
	public static final String HWNTM1517E = "HWNTM1517E";
	public static final String HWNTM1519E = "HWNTM1519E";
	public static final String HWNTM1520E = "HWNTM1520E";
	public static final String HWNTM1529E = "HWNTM1529E";
	public static final String HWNTM1537E = "HWNTM1537E";
	public static final String HWNTM1538E = "HWNTM1538E";
	/**
	 * HWNTM1600W, HWNTM1601E and HWNTM1602I report a partial run, a failure and an unsupported
	 * service, and each suffix letter matches that severity.
	 */
	public static final String HWNTM1600W = "HWNTM1600W";
	public static final String HWNTM1601E = "HWNTM1601E";
	public static final String HWNTM1602I = "HWNTM1602I";

	/**
	 * HWNTM2001I and HWNTM2002E take a count of collected entities as {0}; 2002E also states that
	 * processing moves on to the next step.
	 */
	public static final String HWNTM2001I = "HWNTM2001I";
	public static final String HWNTM2002E = "HWNTM2002E";

	/**
	 * Collection messages come in pairs whose numbers differ by 100. A 21nn key announces the
	 * start of a stage for a library, and the 22nn key with the same last digits reports that
	 * stage's total. For example, 2103I starts drive collection and 2203I ends it. The pairs nn =
	 * 00 to 06 cover chassis, media locations, cartridges, drives, changer devices, limited access
	 * ports and firmware.
	 */
	public static final String HWNTM2100I = "HWNTM2100I";
	public static final String HWNTM2200I = "HWNTM2200I";

	public static final String HWNTM2101I = "HWNTM2101I";
	public static final String HWNTM2201I = "HWNTM2201I";

	public static final String HWNTM2102I = "HWNTM2102I";
	public static final String HWNTM2202I = "HWNTM2202I";

	public static final String HWNTM2103I = "HWNTM2103I";
	public static final String HWNTM2203I = "HWNTM2203I";

	public static final String HWNTM2104I = "HWNTM2104I";
	public static final String HWNTM2204I = "HWNTM2204I";

	public static final String HWNTM2105I = "HWNTM2105I";
	public static final String HWNTM2205I = "HWNTM2205I";

	public static final String HWNTM2106I = "HWNTM2106I";
	public static final String HWNTM2206I = "HWNTM2206I";
	
	/**
	 * HWNTM2207E to HWNTM2211E have no start partner. They report a probe already running and the
	 * outcomes of deleting a tape library, and each names the library as {0}.
	 */
	public static final String HWNTM2207E = "HWNTM2207E";
	public static final String HWNTM2208I = "HWNTM2208I";
	public static final String HWNTM2209E = "HWNTM2209E";
	public static final String HWNTM2210E = "HWNTM2210E";
	public static final String HWNTM2211E = "HWNTM2211E";
	
	
	/**
	 * @return Returns the contents.
	 */
	public Object[][] getContents() {
		// Returns the shared static table, not a copy; ListResourceBundle builds its key map from
		// it once.
		return CONTENTS;
	}

	/**
	 * Rows pair a key constant with its text, and each key constant declared above has one row;
	 * lookups go by key, so row order does not matter. A null in any row stops the bundle from
	 * loading. Several texts wrap the library name as >{0}<, so a formatted message shows the
	 * argument between angle brackets, for example >lib1< for the argument lib1.
	 */
	private static final Object[][] CONTENTS = {
                                   { HWNTM0001I,
                                            "HWNTM0001I Operation {0} processed successfully."}
		
				,  { HWNTM0002E,
                                            "HWNTM0002E Mandatory parameter {0} missing"}

				,  { HWNTM0003E,
                                            "HWNTM0003E Invalid parameter {0}"}
						
	               ,  { HWNTM1503E,
					                       "HWNTM1503E An internal error occurred: {0}. Check the errorTrace.log file."}

	               ,  { HWNTM1504E,
                                   		"HWNTM1504E Entity corresponding to any of the SMI-S provider IDs not found"}

	               ,  { HWNTM1517E,
					                       "HWNTM1517E The connection to the SMI-S provider for tape library {0} could not be made."}

	               ,  { HWNTM1519E,
					                       "HWNTM1519E Primary key {0} does not exist."}

	               ,  { HWNTM1520E,
					                       "HWNTM1520E Attribute {0} cannot be found."}

	               ,  { HWNTM1529E,
					                       "HWNTM1529E Received unexpected values from SMI-S provider {0}. Check the errorTrace.log file."}

					               ,  { HWNTM1537E,
										    "HWNTM1537E Could not create connection to SMI-S provider {0}. Reason: {1}"}
										               ,  { HWNTM1538E,
												    "HWNTM1538E The username {0} or password is wrong on SMI-S provider {1} "}

				          	          ,  { HWNTM1600W, 
					                       "HWNTM1600W Operation {0} partially processed."}

					          	  ,  { HWNTM1601E, 
					                       "HWNTM1601E Operation {0}failed."}

	          	        ,  { HWNTM1602I, 
					                       "HWNTM1602I This service is not supported for tape library >{0}<."}

                        ,  { HWNTM2001I,
                                            "HWNTM2001I {0} entities collected." }

                        ,  { HWNTM2002E,
                                            "HWNTM2002E Step failed after collecting {0} entities. Continuing with next step." }

	        ,  { HWNTM2100I, 
					"HWNTM2100I Starting collection of chassis for tape library >{0}<."}

                        ,  { HWNTM2200I,
                                            "HWNTM2200I Collection of chassis completed. {0} entities collected in total." }

	        ,  { HWNTM2101I, 
					                       "HWNTM2101I Starting collection of media locations for tape library >{0}<."}

                        ,  { HWNTM2201I,
                                            "HWNTM2201I Collection of media locations completed. {0} entities collected in total." }

	        ,  { HWNTM2102I, 
					                       "HWNTM2102I Starting collection of cartridges for tape library >{0}<."}

                        ,  { HWNTM2202I,
                                            "HWNTM2202I Collection of cartridges completed. {0} entities collected in total." }

	        ,  { HWNTM2103I, 
					                       "HWNTM2103I Starting collection of drives for tape library >{0}<."}

                        ,  { HWNTM2203I,
                                            "HWNTM2203I Collection of drives completed. {0} entities collected in total." }

	        ,  { HWNTM2104I, 
					                       "HWNTM2104I Starting collection of changer devices for tape library >{0}<."}

                        ,  { HWNTM2204I,
                                            "HWNTM2204I Collection of changer devices completed. {0} entities collected in total." }

	        ,  { HWNTM2105I, 
					                       "HWNTM2105I Starting collection of limited access ports for tape library >{0}<."}

                        ,  { HWNTM2205I,
                                            "HWNTM2205I Collection of limited access ports completed. {0} entities collected in total." }

	        ,  { HWNTM2106I, 
					                       "HWNTM2106I Starting collection of firmware information for tape library >{0}<."}

                        ,  { HWNTM2206I,
                                            "HWNTM2206I Collection of firmware information completed. {0} entities collected in total." }

        ,  { HWNTM2207E,
                                            "HWNTM2207E Another probe of tape library {0} is already in progress." }

        ,  { HWNTM2208I, 
                                            "HWNTM2208I The tape library {0} has been deleted from the database." }
                        ,  { HWNTM2209E, 
                                            "HWNTM2209E The {0} tape library was not removed because IBM Spectrum Control is running other actions on the device." }
                        ,  { HWNTM2210E, 
                                            "HWNTM2210E The tape library {0} was not found in the database." }
                        ,  { HWNTM2211E, 
                                            "HWNTM2211E Failed to delete the tape library {0} from the database." }

	};
}
