package com.ibm.tpc.policy.api.resources;

import java.util.ListResourceBundle;

/**
 * NLS messages for the policy API
 */
public class PolicyResources_ru extends ListResourceBundle {
	
	static final String 	Policy_1 = "Policy_1";	//$NON-NLS-1$
	static final String 	Policy_2 = "Policy_2";	//$NON-NLS-1$
	static final String 	Policy_3 = "Policy_3";	//$NON-NLS-1$
	static final String 	Policy_4 = "Policy_4";	//$NON-NLS-1$
	static final String 	Policy_5 = "Policy_5";	//$NON-NLS-1$
	static final String 	Policy_6 = "Policy_6";	//$NON-NLS-1$
	static final String 	Policy_7 = "Policy_7";	//$NON-NLS-1$
	static final String 	Policy_8 = "Policy_8";	//$NON-NLS-1$
	static final String 	Policy_9 = "Policy_9";	//$NON-NLS-1$
	static final String 	Policy_10 = "Policy_10";	//$NON-NLS-1$
	static final String 	Policy_11 = "Policy_11";	//$NON-NLS-1$
	static final String 	Policy_12 = "Policy_12";	//$NON-NLS-1$
	static final String 	Policy_13 = "Policy_13";	//$NON-NLS-1$
	static final String 	Policy_14 = "Policy_14";	//$NON-NLS-1$
	static final String 	Policy_15 = "Policy_15";	//$NON-NLS-1$
	static final String 	Policy_16 = "Policy_16";	//$NON-NLS-1$
	
	static final String 	Policy_1_Description = "Policy_1_Description";	//$NON-NLS-1$
	static final String 	Policy_2_Description = "Policy_2_Description";	//$NON-NLS-1$
	static final String 	Policy_3_Description = "Policy_3_Description";	//$NON-NLS-1$
	static final String 	Policy_4_Description = "Policy_4_Description";	//$NON-NLS-1$
	static final String 	Policy_5_Description = "Policy_5_Description";	//$NON-NLS-1$
	static final String 	Policy_6_Description = "Policy_6_Description";	//$NON-NLS-1$
	static final String 	Policy_7_Description = "Policy_7_Description";	//$NON-NLS-1$
	static final String 	Policy_8_Description = "Policy_8_Description";	//$NON-NLS-1$
	static final String 	Policy_9_Description = "Policy_9_Description";	//$NON-NLS-1$
	static final String 	Policy_10_Description = "Policy_10_Description";	//$NON-NLS-1$
	static final String 	Policy_11_Description = "Policy_11_Description";	//$NON-NLS-1$
	static final String 	Policy_12_Description = "Policy_12_Description";	//$NON-NLS-1$
	static final String 	Policy_13_Description = "Policy_13_Description";	//$NON-NLS-1$
	static final String 	Policy_14_Description = "Policy_14_Description";	//$NON-NLS-1$
	static final String 	Policy_15_Description = "Policy_15_Description";	//$NON-NLS-1$
	static final String 	Policy_16_Description = "Policy_16_Description";	//$NON-NLS-1$
	
	static final String 	Policy_1_Explanation = "Policy_1_Explanation";	//$NON-NLS-1$
	static final String 	Policy_2_Explanation = "Policy_2_Explanation";	//$NON-NLS-1$
	static final String 	Policy_3_Explanation = "Policy_3_Explanation";	//$NON-NLS-1$
	static final String 	Policy_4_Explanation = "Policy_4_Explanation";	//$NON-NLS-1$
	static final String 	Policy_5_Explanation = "Policy_5_Explanation";	//$NON-NLS-1$
	static final String 	Policy_6_Explanation = "Policy_6_Explanation";	//$NON-NLS-1$
	static final String 	Policy_7_Explanation = "Policy_7_Explanation";	//$NON-NLS-1$
	static final String 	Policy_8_Explanation = "Policy_8_Explanation";	//$NON-NLS-1$
	static final String 	Policy_9_Explanation = "Policy_9_Explanation";	//$NON-NLS-1$
	static final String 	Policy_10_Explanation = "Policy_10_Explanation";	//$NON-NLS-1$
	static final String 	Policy_11_Explanation = "Policy_11_Explanation";	//$NON-NLS-1$
	static final String 	Policy_12_Explanation = "Policy_12_Explanation";	//$NON-NLS-1$
	static final String 	Policy_13_Explanation = "Policy_13_Explanation";	//$NON-NLS-1$
	static final String 	Policy_14_Explanation = "Policy_14_Explanation";	//$NON-NLS-1$
	static final String 	Policy_15_Explanation = "Policy_15_Explanation";	//$NON-NLS-1$
	static final String 	Policy_16_Explanation = "Policy_16_Explanation";	//$NON-NLS-1$
	
	static final String 	ZoneCount = "ZoneCount";	//$NON-NLS-1$
	static final String 	ZoneMemberCount = "ZoneMemberCount";	//$NON-NLS-1$
	static final String 	ZoneCount_Description = "ZoneCount_Description";	//$NON-NLS-1$
	static final String 	ZoneMemberCount_Description = "ZoneMemberCount_Description";	//$NON-NLS-1$
	

	static final Object[][] contents = {    				
		{ Policy_1, 									"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_2, 									"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_3, 									"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_4, 									"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_5, 									"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_6, 									"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_7, 									"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_8, 									"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_9, 									"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_10, 									"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_11, 									"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_12, 									"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_13, 									"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_14, 									"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_15, 									"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_16, 									"" },	//$NON-NLS-1$ //$NON-NLS-2$
		
		{ Policy_1_Description, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_2_Description, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_3_Description, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_4_Description, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_5_Description, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_6_Description, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_7_Description, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_8_Description, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_9_Description, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_10_Description, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_11_Description, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_12_Description, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_13_Description, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_14_Description, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_15_Description, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_16_Description, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		
		{ Policy_1_Explanation, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_2_Explanation, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_3_Explanation, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_4_Explanation, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_5_Explanation, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_6_Explanation, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_7_Explanation, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_8_Explanation, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_9_Explanation, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_10_Explanation, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_11_Explanation, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_12_Explanation, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_13_Explanation, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_14_Explanation, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_15_Explanation, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ Policy_16_Explanation, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		
		{ ZoneCount, 									"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ ZoneMemberCount, 							    "" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ ZoneCount_Description, 						"" },	//$NON-NLS-1$ //$NON-NLS-2$
		{ ZoneMemberCount_Description, 					"" },	//$NON-NLS-1$ //$NON-NLS-2$
	};

   /**
    * Returns an array of string key-value pairs
    * representing the localizable resources
    */
   @Override
   public Object[][] getContents() {
      return contents;
   }
   
}
