package com.syrerio.itsrm.TStorm.gui;

import java.util.Vector;

/** Basic Description of Requirement.
 1. There exist source and target of an alerts.
 2. Alert has a condition (events of interests) of source entity type.
 3. Conditions exist for specific target entity type.
 4. If a condition occurs on source entity, the same condition can be imposed on more than one target entities.
 e.g. NodeEntity's conditions have more than one target i.e. subsystem, cluster & node.
 ~ 
 GIVEN
 How to make sure that following is a valid alert
 1. Validate Alert definition's allowed targets.
 2. Validate an alert contains valid alert definition & target entity.
 ~ 
 DESCRIPTION:
 Each row of ArrayAllowedTargetEntityForAlertDefn holds, for one source entity type:
 [0] the source entity type,
 [1] the entity types that may be targets of its alert definitions,
 [2] the alert definitions that are not allowed when the target is the source entity type itself,
 [3] the alert definitions that belong to the source entity type.
 ~
 */
public class AlertValidator {
	/** Constants*/
	public static final boolean SUCCESS=true;
	public static final boolean FAILURE=false;


	/** Constants to represent different entities
	 Some of the libraries requires to be changed to have public constant declared for each entity. In absence of them, constants are replicated in this file.
	 */
	// TODO: These constants should be implemented in respective Entity classes so that they should not need to address here, if some entity type changes.
	
	public static final short RES_STORAGE_SUBSYSTEM         = 117;
	public static final short RES_SONAS_CLUSTER             = 205;
	public static final short RES_SONAS_NODE                = 206;
	public static final short RES_SONAS_POOL                = 241;
	public static final short RES_LOGICAL_DISK              = 11;
	public static final short RES_FILESYSTEM                = 3;
	public static final short RES_SONAS_FILESET             = 207;
	public static final short RES_QUOTA                  	= 19;
	public static final short RES_EXPORT                 	= 12;

	// TARGET ENTITIES
	private final short[] SUBSYSTEM_TYPE = {RES_STORAGE_SUBSYSTEM};
	private final short[] CLUSTER_TYPE = {RES_SONAS_CLUSTER};
	private final short[] NODE_TYPE = {RES_SONAS_NODE};
	private final short[] POOL_TYPE = {RES_SONAS_POOL};	
	private final short[] NSD_TYPE = {RES_LOGICAL_DISK};
	private final short[] FILESYSTEM_TYPE = {RES_FILESYSTEM};
	private final short[] NAS_FILESYSTEM_TYPE = {RES_FILESYSTEM};
	private final short[] FILESET_TYPE = {RES_SONAS_FILESET};
	private final short[] QUOTA_TYPE = {RES_QUOTA};
	private final short[] EXPORT_TYPE = {RES_EXPORT};

	// Constants for allowed target entities	
	// SubSystem, Cluster, Node, Pool, filesystem/NAS-filesystem/Fileset etc. 
	// Allowed target entities for a subsystem
	private final short[] SUBSYSTEM_TARGET_ALERT_ENTITY_TYPE = {	RES_STORAGE_SUBSYSTEM
	};

	// Allowed target entities for a SONAS cluster
	private final short[] CLUSTER_TARGET_ALERT_ENTITY_TYPE = {	RES_STORAGE_SUBSYSTEM, RES_SONAS_CLUSTER
	};
	 
	// Allowed target entities for a SONAS node
	private final short[] NODE_TARGET_ALERT_ENTITY_TYPE = {	RES_STORAGE_SUBSYSTEM, RES_SONAS_CLUSTER, RES_SONAS_NODE
	};

	// Allowed target entities for a SONAS pool
	private final short[] POOL_TARGET_ALERT_ENTITY_TYPE = {	RES_STORAGE_SUBSYSTEM, RES_SONAS_CLUSTER, RES_SONAS_POOL
	};

	// Allowed target entities for a SONAS NSD
	private final short[] NSD_TARGET_ALERT_ENTITY_TYPE = {RES_STORAGE_SUBSYSTEM, RES_SONAS_CLUSTER, RES_LOGICAL_DISK
	};
	
	// Allowed target entities for a SONAS filesystem
	private final short[] FILESYSTEM_TARGET_ALERT_ENTITY_TYPE = {	RES_SONAS_CLUSTER, RES_FILESYSTEM
	};

	// Allowed target entities for a NAS filesystem
	private final short[] NAS_FILESYSTEM_TARGET_ALERT_ENTITY_TYPE = {	RES_STORAGE_SUBSYSTEM,RES_SONAS_CLUSTER, RES_FILESYSTEM
	};
	
	// Allowed target entities for a SONAS fileset
	private final short[] FILESET_TARGET_ALERT_ENTITY_TYPE = {	RES_STORAGE_SUBSYSTEM, RES_FILESYSTEM, RES_SONAS_FILESET
	};

	// Allowed target entities for a quota
	private final short[] QUOTA_TARGET_ALERT_ENTITY_TYPE = {RES_STORAGE_SUBSYSTEM, RES_SONAS_CLUSTER, RES_FILESYSTEM, RES_QUOTA
	};

	// Allowed target entities for an export
	private final short[] EXPORT_TARGET_ALERT_ENTITY_TYPE = {RES_STORAGE_SUBSYSTEM, RES_SONAS_CLUSTER, RES_EXPORT
	};


	//===================================
	// NOT ALLOWED ALERT DEFINITIONS
	// Following sequence of arrays are mapped to the target entity types declared above.
	// It is very essential to maintain following sequence, as these definitions are co-related.
	//===================================

	// Alert Definitions which can not be added on the declared target entities.
	//  64 DISK_ARRAY_DISCOVERED
	private final short[] SUBSYSTEM_ALERT_DEFINITION_TARGET_ENTITY_NOT_SAME_AS_SOURCE = {
			64
	};
	//  31 COMPUTER_DISCOVERED
	private final short[] CLUSTER_ALERT_DEFINITION_TARGET_ENTITY_NOT_SAME_AS_SOURCE = {
			31
	};

	// 136 NODE_DISCOVERED
	private final short[] NODE_ALERT_DEFINITION_TARGET_ENTITY_NOT_SAME_AS_SOURCE = {
		136
	};
	
	// 152 POOL_DISCOVERED
	private final short[] POOL_ALERT_DEFINITION_TARGET_ENTITY_NOT_SAME_AS_SOURCE = {
			152
	};

	// 281 SONAS_NSD_ADDED
	private final short[] NSD_ALERT_DEFINITION_TARGET_ENTITY_NOT_SAME_AS_SOURCE = {
			281
	};

	// 250 SONAS_FILESYSTEM_ADDED
	private final short[] FILESYSTEM_ALERT_DEFINITION_TARGET_ENTITY_NOT_SAME_AS_SOURCE = {
			250
	};

	// 258 SONAS_FILESET_ADDED
	private final short[] FILESET_ALERT_DEFINITION_TARGET_ENTITY_NOT_SAME_AS_SOURCE = {
			258
	};

	// 274 SONAS_QUOTA_ADDED
	private final short[] QUOTA_ALERT_DEFINITION_TARGET_ENTITY_NOT_SAME_AS_SOURCE = {
			274
	};


	// 263 SONAS_EXPORT_ADDED
	private final short[] EXPORT_ALERT_DEFINITION_TARGET_ENTITY_NOT_SAME_AS_SOURCE = {
			263
	};

	//===================================
	// ALLOWED ALERT DEFINITIONS
	//===================================

	private final short[] SUBSYSTEM_ALLOWED_ALERT_DEFINITION = {	// SS + None
			64
	};
	/**
	 * An alert definition value should appear in only one of these allowed lists, because the
	 * lookup stops at the first row that contains it.
	 */
	private final short[] CLUSTER_ALLOWED_ALERT_DEFINITION = {	// Cluster + SS
			288, 289, 290, 233, 234, 235, 172, 173, 174
			};

	private final short[] NODE_ALLOWED_ALERT_DEFINITION = {	// Cluster + Node + SS
			224, 225, 226, 227, 228, 229, 247, 248, 249, 285, 230, 231,
			232, 284, 286, 287, 309, 310
			};

	private final short[] POOL_ALLOWED_ALERT_DEFINITION = {	// POOL + Cluster + SS
			152
			};

	private final short[] NSD_ALLOWED_ALERT_DEFINITION = {
			275, 276, 277, 281, 282, 283
	};

	private final short[] FILESYSTEM_ALLOWED_ALERT_DEFINITION = {
			13, 14
	};


	private final short[] NAS_FILESYSTEM_ALLOWED_ALERT_DEFINITION = {
			12, 10, 9, 221, 222, 223, 236, 237, 238, 239, 240,
			241, 242, 243, 244, 245, 246, 250, 251, 252, 253, 261, 262, 271, 272, 278, 279, 280
		};


	private final short[] FILESET_ALLOWED_ALERT_DEFINITION = {
			258, 259, 260, 269, 270, 291, 297, 298, 299, 300, 301,
			302, 303, 304, 305, 306, 307, 308
	};

	private final short[] QUOTA_ALLOWED_ALERT_DEFINITION = {
			273, 274
	};

	private final short[] EXPORT_ALLOWED_ALERT_DEFINITION = {
			263, 264, 265, 266, 267, 268

	};

	/**
	 * Each row must keep the index order [0] source type, [1] allowed targets, [2] not-allowed
	 * definitions, [3] owned definitions; both validators read these positions directly. Row order
	 * matters because lookups stop at the first match. The NAS filesystem row reuses the
	 * filesystem not-allowed list.
	 */
	private short[][][] ArrayAllowedTargetEntityForAlertDefn = {
			{SUBSYSTEM_TYPE, SUBSYSTEM_TARGET_ALERT_ENTITY_TYPE, SUBSYSTEM_ALERT_DEFINITION_TARGET_ENTITY_NOT_SAME_AS_SOURCE, SUBSYSTEM_ALLOWED_ALERT_DEFINITION},
			{CLUSTER_TYPE, CLUSTER_TARGET_ALERT_ENTITY_TYPE, CLUSTER_ALERT_DEFINITION_TARGET_ENTITY_NOT_SAME_AS_SOURCE, CLUSTER_ALLOWED_ALERT_DEFINITION},
			{NODE_TYPE, NODE_TARGET_ALERT_ENTITY_TYPE, NODE_ALERT_DEFINITION_TARGET_ENTITY_NOT_SAME_AS_SOURCE, NODE_ALLOWED_ALERT_DEFINITION},
			{POOL_TYPE, POOL_TARGET_ALERT_ENTITY_TYPE, POOL_ALERT_DEFINITION_TARGET_ENTITY_NOT_SAME_AS_SOURCE, POOL_ALLOWED_ALERT_DEFINITION},
			{NSD_TYPE, NSD_TARGET_ALERT_ENTITY_TYPE, NSD_ALERT_DEFINITION_TARGET_ENTITY_NOT_SAME_AS_SOURCE, NSD_ALLOWED_ALERT_DEFINITION},
			{FILESYSTEM_TYPE, FILESYSTEM_TARGET_ALERT_ENTITY_TYPE, FILESYSTEM_ALERT_DEFINITION_TARGET_ENTITY_NOT_SAME_AS_SOURCE, FILESYSTEM_ALLOWED_ALERT_DEFINITION},
			{NAS_FILESYSTEM_TYPE, NAS_FILESYSTEM_TARGET_ALERT_ENTITY_TYPE, FILESYSTEM_ALERT_DEFINITION_TARGET_ENTITY_NOT_SAME_AS_SOURCE, NAS_FILESYSTEM_ALLOWED_ALERT_DEFINITION},
			{FILESET_TYPE, FILESET_TARGET_ALERT_ENTITY_TYPE, FILESET_ALERT_DEFINITION_TARGET_ENTITY_NOT_SAME_AS_SOURCE, FILESET_ALLOWED_ALERT_DEFINITION},
			{QUOTA_TYPE, QUOTA_TARGET_ALERT_ENTITY_TYPE, QUOTA_ALERT_DEFINITION_TARGET_ENTITY_NOT_SAME_AS_SOURCE, QUOTA_ALLOWED_ALERT_DEFINITION},
			{EXPORT_TYPE, EXPORT_TARGET_ALERT_ENTITY_TYPE, EXPORT_ALERT_DEFINITION_TARGET_ENTITY_NOT_SAME_AS_SOURCE, EXPORT_ALLOWED_ALERT_DEFINITION}

	};

	/* Input: targetEntityType & alertDefType 
	 * Validates if specified targetEntityType holds alertDefType   
	 * */

	public boolean isValidAlertCondition(short sTargetEntityType, short sAlertDefinitionType)
	{
		// -1 marks "not found"; no entity constant is negative, so it cannot clash with a real
		// source type.
		short sSourceEntityType = -1;
		boolean bValid = false;
		int iSourceRow = -1;

		// STEP 1. Identify source entity type from alert definition type
		for (int i=0; i < ArrayAllowedTargetEntityForAlertDefn.length; i++) {
			for (int j=0; j < ArrayAllowedTargetEntityForAlertDefn[i][3].length; j++) {     // Index 3 is for Allowed Resources
				// An alert definition is expected to appear in only one row's index 3; if it
				// appears in several, the first row in table order decides the source type.
				if (ArrayAllowedTargetEntityForAlertDefn[i][3][j] == sAlertDefinitionType) {
					sSourceEntityType = ArrayAllowedTargetEntityForAlertDefn[i][0][0];
					iSourceRow = i;
					break;
				}
			}

			// Found entity, hence breaking the loop
			if (sSourceEntityType != -1)
				break;
		}

		//==============================
		// Validation #1
		// Case: No source entity type found
		//==============================
		if (sSourceEntityType == -1) {
			// An unknown alert definition is never valid for any target, so false is returned
			// before any target is checked.
			return bValid;
		}
		// STEP 2. Validate if a specified sTargetEntityType is a valid target entity for source entity type
		for (int i = 0; i < ArrayAllowedTargetEntityForAlertDefn.length; i++) {
			// Several rows can share a source type (FILESYSTEM_TYPE and NAS_FILESYSTEM_TYPE are
			// both 3); only the row that lists the alert definition is checked. For example,
			// alert 250 is listed in the NAS filesystem row, so the allowed targets are
			// {117, 205, 3}.
			if (ArrayAllowedTargetEntityForAlertDefn[i][0][0] == sSourceEntityType && i == iSourceRow) {   // Index 0 is for Source Entity
				//==============================
				// Validation #2
				// Case: Validate if the same alert can be added to given target entity.
				//==============================

				int targetArrLen = ArrayAllowedTargetEntityForAlertDefn[i][1].length;
				for (int j=0; j < targetArrLen; j++) {    // Index 1 is for Target Entity
					// Any match makes the pair valid for now; the not-allowed check below can
					// still turn it back to false.
					if (ArrayAllowedTargetEntityForAlertDefn[i][1][j] == sTargetEntityType) {
						bValid = SUCCESS;
						break;
					}
				} // allowed target entity loop

				//==============================
				// If the resource type is identical for both source and target, it is necessary to check the notAllowed condition
				// only for matching target entity/source entity.
				//==============================
				// Case: SS/alert/SS
				if (sSourceEntityType == sTargetEntityType) {
					// 1. Source entity and requested target entity are same, hence validate the alert definitions.
					for (int k=0; k < ArrayAllowedTargetEntityForAlertDefn[i][2].length; k++) {  // Index 2 is for Not Allowed Condition
						// The not-allowed list applies only when the target equals the source
						// type. For example, alert 64 with target 117 first matches subsystem row
						// target 117, then is rejected by its not-allowed list {64}, so the result
						// is false.
						if (ArrayAllowedTargetEntityForAlertDefn[i][2][k] == sAlertDefinitionType) {
							bValid = FAILURE; break;
						}
					}	// Not allowed alert definition loop					
				} // if condition for identical source entity and target entity	
				// Only one source row is examined; later rows with the same source type are not
				// consulted.
				break;	
			} // If loop comparing source entity from array with given sourceEntityType
		} // loop all source entity
		return bValid;
	} // End of isValidAlertCondition

	/* Input: alertDefType
	 * Output: short array of target entity constants, or null if there are none
	 *  
	 * */
	public short[] getValidTargetsForAlertCondition(short sAlertDefinitionType)
	{
		short sSourceEntityType = -1;
		short[] sValidTargets = null;
		Vector vctValidTargets = new Vector();
		short sSourceEntityRow = -1;

		// STEP 1. Identify source entity type from alert definition type
		for (int i=0; i < ArrayAllowedTargetEntityForAlertDefn.length; i++) {
			for (int j=0; j < ArrayAllowedTargetEntityForAlertDefn[i][3].length; j++) {     // Index 3 is for Allowed Resources
				if (ArrayAllowedTargetEntityForAlertDefn[i][3][j] == sAlertDefinitionType) {
					sSourceEntityType = ArrayAllowedTargetEntityForAlertDefn[i][0][0];
					// Keeping the row index lets step 2 read the target list directly instead of
					// searching again by type.
					sSourceEntityRow = (short) i;
					break;
				}
			}

			// Found entity, hence breaking the loop
			if (sSourceEntityType != -1)
				break;
		}
		// Valid source entity NOT FOUND, return null array
		if (sSourceEntityType == -1) {
			// Callers must handle null; it is returned both for an unknown alert definition and,
			// further down, when every target is rejected.
			return sValidTargets;
		}
		// STEP 2. Take array of target entity specified for a source entity
		for (int i = 0; i < ArrayAllowedTargetEntityForAlertDefn[sSourceEntityRow][1].length; i++) {   // Index 1 is for Target Entity
			// Each candidate target is kept unless its own row lists this alert definition as not
			// allowed. For example, for 64 the only target is 117, and row 117 forbids 64, so the
			// list stays empty and null is returned.
			short iTargetEntity = ArrayAllowedTargetEntityForAlertDefn[sSourceEntityRow][1][i];
			// For each target entity find if the sAlertDefinitionType is allowed for it
			// Locate the target entity allowed/disallowed condition which has given target entity
			for (int j = 0; j < ArrayAllowedTargetEntityForAlertDefn.length; j++) {

				// Loop through only for the valid target entity
				if (ArrayAllowedTargetEntityForAlertDefn[j][0][0] == iTargetEntity) {
					// Reset for each matching row, so one row's rejection does not carry over to
					// the next.
					boolean bNotAllowedAlertConditionExist = false;
					for (int k=0; k < ArrayAllowedTargetEntityForAlertDefn[j][2].length; k++) {		//Index 2 is for not allowed alert condition.
						if (ArrayAllowedTargetEntityForAlertDefn[j][2][k] == sAlertDefinitionType) {
							bNotAllowedAlertConditionExist = true;
						}}
					// Targets that have no row of their own never reach this point, so they are
					// never added.
					if (bNotAllowedAlertConditionExist == false) {
						vctValidTargets.add(new Short(iTargetEntity));
					}		
				}    // Condition to checking of source Entity  
			} // Outer loop of comparing vctAllowedTargerEntityForAlertDefn for not allowed condition
		}    // Target Loop for source entity

		// Prepare the resultant array from the allowed entities
		if (vctValidTargets.size() > 0) {
			// The result is never an empty array; an empty result is reported as null.
			sValidTargets =  new short[vctValidTargets.size()]; 
			for (int i=0; i < vctValidTargets.size(); i++) {
				// Unboxing the Short from the raw Vector; only Short values are ever added.
				sValidTargets[i] = (Short) vctValidTargets.get(i);
			}
		}
		return sValidTargets;	
	}               	// End of getValidTargetsForAlertCondition

	/**
	 * Prints "None" for a null array, so the output of a null result and an empty one look
	 * different.
	 */
	static void PrintShortArray(String strType, short[] sArray) {
		System.out.print(strType +":: Allowed target entity types: ");
		if (sArray == null) System.out.print("None");
		for (int alertIndex=0; sArray!=null && alertIndex < sArray.length; alertIndex++) {
			if (alertIndex>0) System.out.print(",");
			System.out.print(sArray[alertIndex]);
		}
		System.out.println();
	}	

	/** Test harness*/
	public static void main(String[] args) {

		// A console check that only prints results; it asserts nothing and changes no state.
		AlertValidator alertValidator = new AlertValidator();

		// Validate List of sources & their targets
		PrintShortArray("DISK_ARRAY_DISCOVERED", alertValidator.getValidTargetsForAlertCondition((short) 64));

		// Validate Resource Type SS, AddedDeleted
		System.out.println("IsValid: For, Target=SS, Alert=SS_Added :: "+alertValidator.isValidAlertCondition(RES_STORAGE_SUBSYSTEM, (short) 64));

		System.out.println();

		// Validate List of sources & their targets
		PrintShortArray("COMPUTER_DISCOVERED", alertValidator.getValidTargetsForAlertCondition((short) 31));

		// Validate Resource Type SS, DISCOVER
		System.out.println("IsValid: For, Target=SS, Alert=Cluster_Discovered :: "+alertValidator.isValidAlertCondition(RES_STORAGE_SUBSYSTEM, (short) 31));

		// Validate Resource Type Cluster, DISCOVER
		System.out.println("IsValid: For, Target=Cluster, Alert=Cluster_Discovered :: "+alertValidator.isValidAlertCondition(RES_SONAS_CLUSTER, (short) 31));

		System.out.println();

		// Validate List of sources & their targets
		PrintShortArray("SONAS_FILESYSTEM_ADDED", alertValidator.getValidTargetsForAlertCondition((short) 250));

		// Validate Resource Type SS, FILESYSTEM_ADDED
		System.out.println("IsValid: For, Target=SS, Alert=SONAS_FILESYSTEM_ADDED :: "+alertValidator.isValidAlertCondition(RES_STORAGE_SUBSYSTEM, (short) 250));

		// Validate Resource Type Cluster, FILESYSTEM_ADDED
		System.out.println("IsValid: For, Target=Cluster, Alert=SONAS_FILESYSTEM_ADDED :: "+alertValidator.isValidAlertCondition(RES_SONAS_CLUSTER, (short) 250));

		// Validate Resource Type FILESYSTEM, FILESYSTEM_ADDED
		System.out.println("IsValid: For, Target=FileSystem, Alert=SONAS_FILESYSTEM_ADDED :: "+alertValidator.isValidAlertCondition(RES_FILESYSTEM, (short) 250));

		// Validate Resource Type FILESET, FILESYSTEM_ADDED
		System.out.println("IsValid: For, Target=FileSet, Alert=SONAS_FILESYSTEM_ADDED :: "+alertValidator.isValidAlertCondition(RES_SONAS_FILESET, (short) 250));

		System.out.println();

		// Validate List of sources & their targets
		PrintShortArray("SONAS_FILESYSTEM_RECONFIGURED", alertValidator.getValidTargetsForAlertCondition((short) 251));

		// Validate Resource Type SS, FILESYSTEM_RECONFIGURED
		System.out.println("IsValid: For, Target=SS, Alert=SONAS_FILESYSTEM_RECONFIGURED :: "+alertValidator.isValidAlertCondition(RES_STORAGE_SUBSYSTEM, (short) 251));

		// Validate Resource Type Cluster, FILESYSTEM_RECONFIGURED
		System.out.println("IsValid: For, Target=Cluster, Alert=SONAS_FILESYSTEM_RECONFIGURED :: "+alertValidator.isValidAlertCondition(RES_SONAS_CLUSTER, (short) 251));

		// Validate Resource Type FILESYSTEM, FILESYSTEM_RECONFIGURED
		System.out.println("IsValid: For, Target=FileSystem, Alert=SONAS_FILESYSTEM_RECONFIGURED :: "+alertValidator.isValidAlertCondition(RES_FILESYSTEM, (short) 251));

		// Validate Resource Type FILESET, FILESYSTEM_RECONFIGURED
		System.out.println("IsValid: For, Target=FileSet, Alert=SONAS_FILESYSTEM_RECONFIGURED :: "+alertValidator.isValidAlertCondition(RES_SONAS_FILESET, (short) 251));

		System.out.println();

		// Validate List of sources & their targets
		PrintShortArray("SONAS_FILESYSTEM_ABS_FREE_SPACE", alertValidator.getValidTargetsForAlertCondition((short) 252));

		// Validate Resource Type SS, FILESYSTEM_ABS_FREE_SPACE
		System.out.println("IsValid: For, Target=SS, Alert=SONAS_FILESYSTEM_ABS_FREE_SPACE :: "+alertValidator.isValidAlertCondition(RES_STORAGE_SUBSYSTEM, (short) 252));

		// Validate Resource Type Cluster, FILESYSTEM_ABS_FREE_SPACE
		System.out.println("IsValid: For, Target=Cluster, Alert=SONAS_FILESYSTEM_ABS_FREE_SPACE :: "+alertValidator.isValidAlertCondition(RES_SONAS_CLUSTER, (short) 252));

		// Validate Resource Type FILESYSTEM, FILESYSTEM_ABS_FREE_SPACE
		System.out.println("IsValid: For, Target=FileSystem, Alert=SONAS_FILESYSTEM_ABS_FREE_SPACE :: "+alertValidator.isValidAlertCondition(RES_FILESYSTEM, (short) 252));

		// Validate Resource Type FILESET, FILESYSTEM_ABS_FREE_SPACE
		System.out.println("IsValid: For, Target=FileSet, Alert=SONAS_FILESYSTEM_ABS_FREE_SPACE :: "+alertValidator.isValidAlertCondition(RES_SONAS_FILESET, (short) 252));

		System.out.println();
		System.out.println();

		PrintShortArray("DISK_ARRAY_DISCOVERED", alertValidator.getValidTargetsForAlertCondition((short) 64));
		PrintShortArray("COMPUTER_DISCOVERED", alertValidator.getValidTargetsForAlertCondition((short) 31));
		PrintShortArray("NODE_DISCOVERED", alertValidator.getValidTargetsForAlertCondition((short) 136));
		PrintShortArray("POOL_DISCOVERED", alertValidator.getValidTargetsForAlertCondition((short) 152));
		PrintShortArray("SONAS_NSD_ADDED", alertValidator.getValidTargetsForAlertCondition((short) 281));
		PrintShortArray("SONAS_FILESYSTEM_ADDED", alertValidator.getValidTargetsForAlertCondition((short) 250));
		PrintShortArray("SONAS_FILESET_ADDED", alertValidator.getValidTargetsForAlertCondition((short) 258));
		PrintShortArray("SONAS_QUOTA_ADDED", alertValidator.getValidTargetsForAlertCondition((short) 274));
		PrintShortArray("SONAS_EXPORT_ADDED", alertValidator.getValidTargetsForAlertCondition((short) 263));
		System.out.println();
		System.out.println();

		PrintShortArray("SONAS_NODE_MEMORY_ERROR_LEVEL", alertValidator.getValidTargetsForAlertCondition((short) 227));
		PrintShortArray("SONAS_NSD_STATUS_NORMAL_LEVEL", alertValidator.getValidTargetsForAlertCondition((short) 277));
		PrintShortArray("SONAS_FILESET_UNLINKED", alertValidator.getValidTargetsForAlertCondition((short) 260));
		PrintShortArray("SONAS_QUOTA_VIOLATION", alertValidator.getValidTargetsForAlertCondition((short) 273));
		PrintShortArray("SONAS_EXPORT_PROTOCOLS_CHANGED", alertValidator.getValidTargetsForAlertCondition((short) 266));

	}
} // END
