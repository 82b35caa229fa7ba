/*
 * Provides the display names, one-line rule statements and longer explanations for sixteen
 * numbered configuration policies as a ListResourceBundle, along with labels for two numeric
 * limits. Each text has a package-private key constant whose value is its own name, and the
 * contents array pairs every key with its English text. Lookups go through ResourceBundle, which
 * builds its table from getContents on first use and can fall back to this class when no
 * locale-specific variant is found.
 */
package com.ibm.tpc.policy.api.resources;

import java.util.ListResourceBundle;

/**
 * The key constants have default access, so code outside this package cannot refer to them and
 * must pass the same literal strings, such as "Policy_12_Description", when it looks texts up.
 */
public class PolicyResources extends ListResourceBundle { 

	/**
	 * Name keys map to the plain labels "Policy 1" to "Policy 16". Policy N is described by
	 * Policy_N_Description and explained by Policy_N_Explanation, so adding a policy takes three
	 * new constants and three new rows, one per family, all with the same number.
	 */
	final static String Policy_1 = "Policy_1";
	final static String Policy_2 = "Policy_2";
	final static String Policy_3 = "Policy_3";
	final static String Policy_4 = "Policy_4";
	final static String Policy_5 = "Policy_5";
	final static String Policy_6 = "Policy_6";
	final static String Policy_7 = "Policy_7";
	final static String Policy_8 = "Policy_8";
	final static String Policy_9 = "Policy_9";
	final static String Policy_10 = "Policy_10";
	final static String Policy_11 = "Policy_11";
	final static String Policy_12 = "Policy_12";
	final static String Policy_13 = "Policy_13";
	final static String Policy_14 = "Policy_14";
	/**
	 * Policies 14 to 16 deal with replication plans and sessions rather than zoning and firmware,
	 * as their texts show.
	 */
	final static String Policy_15 = "Policy_15";
	final static String Policy_16 = "Policy_16";
		
	/**
	 * Description texts state each rule in one sentence. The x in Policy_12 and Policy_13 is
	 * literal text, not a {0} placeholder, so formatting with MessageFormat leaves it unchanged
	 * and any actual limit has to come from elsewhere.
	 */
	final static String Policy_1_Description = "Policy_1_Description";
	final static String Policy_2_Description = "Policy_2_Description";
	final static String Policy_3_Description = "Policy_3_Description";
	final static String Policy_4_Description = "Policy_4_Description";
	final static String Policy_5_Description = "Policy_5_Description";
	final static String Policy_6_Description = "Policy_6_Description";
	final static String Policy_7_Description = "Policy_7_Description";
	final static String Policy_8_Description = "Policy_8_Description";
	final static String Policy_9_Description = "Policy_9_Description";
	final static String Policy_10_Description = "Policy_10_Description";
	final static String Policy_11_Description = "Policy_11_Description";
	final static String Policy_12_Description = "Policy_12_Description";
	final static String Policy_13_Description = "Policy_13_Description";
	final static String Policy_14_Description = "Policy_14_Description";
	final static String Policy_15_Description = "Policy_15_Description";
	final static String Policy_16_Description = "Policy_16_Description";
	
	/**
	 * Explanation texts give the reason for each rule, and for several policies they also name the
	 * scopes, such as Fabric or Zone Set, that the policy does not support. Those unsupported
	 * scopes appear only as prose here, not under separate keys.
	 */
	final static String Policy_1_Explanation = "Policy_1_Explanation";
	final static String Policy_2_Explanation = "Policy_2_Explanation";
	final static String Policy_3_Explanation = "Policy_3_Explanation";
	final static String Policy_4_Explanation = "Policy_4_Explanation";
	final static String Policy_5_Explanation = "Policy_5_Explanation";
	final static String Policy_6_Explanation = "Policy_6_Explanation";
	final static String Policy_7_Explanation = "Policy_7_Explanation";
	final static String Policy_8_Explanation = "Policy_8_Explanation";
	final static String Policy_9_Explanation = "Policy_9_Explanation";
	final static String Policy_10_Explanation = "Policy_10_Explanation";
	final static String Policy_11_Explanation = "Policy_11_Explanation";
	final static String Policy_12_Explanation = "Policy_12_Explanation";
	final static String Policy_13_Explanation = "Policy_13_Explanation";
	final static String Policy_14_Explanation = "Policy_14_Explanation";
	final static String Policy_15_Explanation = "Policy_15_Explanation";
	final static String Policy_16_Explanation = "Policy_16_Explanation";

	/**
	 * Labels and descriptions for the two numeric thresholds: ZoneCount reads as a per-fabric
	 * maximum and ZoneMemberCount as a per-zone maximum, which match the limits that the Policy_12
	 * and Policy_13 texts leave as x.
	 */
	final static String ZoneCount = "ZoneCount";
	final static String ZoneMemberCount = "ZoneMemberCount";
	final static String ZoneCount_Description = "ZoneCount_Description";
	final static String ZoneMemberCount_Description = "ZoneMemberCount_Description";

	/**
	 * Holds 52 rows in this order: 16 names, 16 descriptions, 16 explanations and the 4 threshold
	 * entries. The order has no effect on lookup, because ListResourceBundle puts the rows into a
	 * hash table keyed by the first element. The long explanations are joined from string literals
	 * with +, which forms a constant expression, so each row still holds one string. In each row,
	 * every piece but the last ends in a space; dropping one would run two words together, as in
	 * "port.Putting". The trailing comma after the last row is legal in an array initializer.
	 */
	final static Object[][] contents = {
    	{ Policy_1  ,  "Policy 1" },
    	{ Policy_2  ,  "Policy 2" },
    	{ Policy_3  ,  "Policy 3" },
    	{ Policy_4  ,  "Policy 4" },
    	{ Policy_5  ,  "Policy 5" },
    	{ Policy_6  ,  "Policy 6" },
    	{ Policy_7  ,  "Policy 7" },
    	{ Policy_8  ,  "Policy 8" },
    	{ Policy_9  ,  "Policy 9" },
    	{ Policy_10 ,  "Policy 10" },
    	{ Policy_11 ,  "Policy 11" },
    	{ Policy_12 ,  "Policy 12" },
    	{ Policy_13 ,  "Policy 13" },
    	{ Policy_14 ,  "Policy 14" },
    	{ Policy_15 ,  "Policy 15" },
    	{ Policy_16 ,  "Policy 16" },
    	
    	{ Policy_1_Description ,  "Each connected computer and storage subsystem port must be in at least one zone in the specified zone sets." },
    	{ Policy_2_Description ,  "Each HBA accesses storage subsystem ports or tape ports, but not both." },
    	{ Policy_3_Description ,  "Each volume is accessed only by computers running the same type and version of operating system." },
    	{ Policy_4_Description ,  "Each zone contains only HBAs from a single vendor." },
    	{ Policy_5_Description ,  "Each zone contains only a single model of storage subsystem." },
    	{ Policy_6_Description ,  "Each zone is part of a zone set." },
    	{ Policy_7_Description ,  "Each host must be zoned so that it can access all of its assigned volumes." },
    	{ Policy_8_Description ,  "Each computer has only HBAs of the same  model and firmware version." },
    	{ Policy_9_Description ,  "For each host type and operating system, every HBA of a given model must have the same firmware and driver version." },
    	{ Policy_10_Description ,  "Every SAN switch of a given model must have the same firmware version." },
    	{ Policy_11_Description ,  "Every storage subsystem of a given model must have the same firmware version." },
    	{ Policy_12_Description ,  "Each fabric may have a maximum of x zones." },
    	{ Policy_13_Description ,  "Each zone may have a maximum of x zone members." },
    	{ Policy_14_Description ,  "Replication Plan is intact with respect to the SRG(s)." },
    	{ Policy_15_Description ,  "All the source volumes involved in Metro Mirror Failover/Failback sessions are conforming to 1:4 primary to secondary LSS for a failback direction scenario." },
    	{ Policy_16_Description ,  "Inter/intra site connectivity is valid for replication plan deployments." },
    	
    	{ Policy_1_Explanation ,  "Determines whether an administrator forgot to zone a connected port. " +
    		"Putting connected ports into zones is useful for security and performance reasons. " +
    		"Ports are usually grouped into zones based on applications, server operating systems, or HBA vendors. " +
    		"The Fabric scope is not supported by this policy." },
    	{ Policy_2_Explanation  ,  "Determines whether a HBA accesses both storage subsystem and tape ports. " +
    		"Because HBA buffer management is configured differently for storage subsystems and tape, it is not desirable " +
    		"to use the same HBA for both disk and tape traffic. A policy violation is generated if a zone set allows a " +
    		"HBA port to access both disk and tape. The Fabric and Zone Set scopes are not supported by this policy " +
    		"because an HBA can be connected to multiple fabrics." },
    	{ Policy_3_Explanation  ,  "Determines whether computers that run different operating systems access the same storage volumes. " +
    		"Use of the same volumes by computers that run different operating systems may corrupt the data that is stored on " +
    		"the volumes. This applies, regardless of whether the computers are in the same zone." },
    	{ Policy_4_Explanation  ,  "Determines whether HBAs from different vendor types are in their own zone. " +
    		"Receiving a registered state change notification (RSCN) may cause an HBA to lose a zoned device, " +
    		"preventing the HBA from seeing or communicating with other devices in the zone.  To avoid losing a " +
    		"zoned device, keep HBAs from different vendor types in their own zone." },
    	{ Policy_5_Explanation  ,  "Determines whether different storage subsystems are in the same zone. While no technical problem " +
    		"is associated with storage subsystems from different vendors and of different models being in the same zone, " +
    		"an administrator may find them more difficult to organize. When similar storage systems are in the same zone, " +
    		"an administrator can easily group them for different applications." },
    	{ Policy_6_Explanation  ,  "Determines the presence of orphan zones. Orphan zones are not associated with any zone set. They are " +
    		"not useful because their definitions are not used and they take up switch resources." },
    	{ Policy_7_Explanation  ,  "Determines whether the zones that were configured by the storage administrator allow each computer to " +
    		"access all of the storage volumes that are assigned to it. The administrator specifies the storage subsystem ports through " +
    		"which the computer port accesses volumes, but may forget to configure zones that enable the ports to communicate during volume " +
    		"assignment. This policy also determines whether zoning makes assigned volumes inaccessible to the computer ports. The " +
    		"Fabric scope is not supported by this policy." },
    	{ Policy_8_Explanation  ,  "Checks whether there is only one type of HBA in each computer. Using only one type of HBA " +
    		"minimizes configuration problems. The policy also checks whether firmware upgrades have been done properly for all HBAs " +
    		"in a computer. The Zone Set scope is not supported by this policy." },
    	{ Policy_9_Explanation  ,  "Determines whether all firmware and driver upgrades have been done for the HBAs in the " +
    		"operating system. The Zone Set scope is not supported by this policy." },
    	{ Policy_10_Explanation  ,  "Determines whether firmware upgrades have been done for all switches of the same type. " +
    		"For example, if you have four identical models of SAN switches from the same vendor and you perform a firmware upgrade on one, " +
    		"it is best to perform the upgrade on all of the others. The Zone Set scope is not supported by this policy." },
    	{ Policy_11_Explanation  ,  "Determines whether firmware upgrades have been done for all storage subsystems of the " +
    		"same type. For example, if you have four identical storage subsystems from the same vendor and you perform a firmware upgrade " +
    		"on one, it is best to perform the upgrade on all of the others. The Zone Set scope is not supported by this policy." },
    	{ Policy_12_Explanation  ,  "Checks whether the number of zone definitions in the fabric is larger than the number that you entered. " +
    		"In large fabrics, too large a number of zone definitions can become a problem. Fabric zone definitions are controlled by one of the switches " +
    		"in that fabric, and limiting their number ensures that the switch's zoning tables do not run out of space. The Zone Set scope is not " +
    		"supported by this policy." },
    	{ Policy_13_Explanation  ,  "Checks whether the number of zone members in a zone is larger than the number that you entered. " +
    		"In large fabrics, too large a number of zone members can become a problem. Fabric zone members are controlled by one of the switches " +
    		"in that fabric, and limiting their number ensures that the switch's zoning tables do not run out of space." },
    	{ Policy_14_Explanation  ,  "Determines whether SRGs that have associated resiliency profiles are intact with respect to " +
    		"their members and their replication relationships." },
    	{ Policy_15_Explanation  ,  "Metro Mirror (Failover/Failback) can be directional, and up to 4 LSS secondaries can be connected to a primary LSS." },
    	{ Policy_16_Explanation  ,  "Checks whether connectivity either direct or through fiber channel fabric exists for resiliency session deployments." },
    	{ ZoneCount             ,  "Zone Count" }, 
    	{ ZoneMemberCount       ,  "Zone Member Count" }, 
    	{ ZoneCount_Description ,  "The maximum number of zones that can be present in a fabric." }, 
    	{ ZoneMemberCount_Description,  "The maximum number of zone members that can be present in a zone." }, 
    };

    public Object[][] getContents() {
    	// ListResourceBundle calls this on the first lookup and copies the rows into its own
    	// table. At that point a null key or value throws NullPointerException and a repeated key
    	// replaces the earlier row. For example, getString("Policy_10_Description") then returns
    	// "Every SAN switch of a given model must have the same firmware version.", while a key
    	// absent from the rows makes getString throw MissingResourceException.
    	return contents;
    }
}
