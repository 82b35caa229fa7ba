package com.syrerio.itsrm.logging;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Constraint;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.CuStatResults;
import com.syrerio.itsrm.TStorm.common.DevAccess;

import java.util.List;

/**
 * Holds one converter per TStorm common type; each renders an object's fields into a StringBuffer
 * for logging through the Cnvts.CnvtsBase helpers.
 */
public class CnvtsConvertersForDataServer
{
	public static class CnvtsComTivoliItsrmTStormCommonComputer extends Cnvts.CnvtsBase
	{
		@Override
		public String [] getAssociatedObjectTypes ()
		{
			// The fully qualified class name returned here is what ties this converter to Computer
			// objects; it must match the class exactly or the converter is never chosen.
			String [] array = { "com.syrerio.itsrm.TStorm.common.Computer" };
			return array;
		}
		//
		// Computer supports object chaining via next pointer
		//
		@Override
		public boolean allowsChaining (Object currentObj)
		{
			return ( true );
		}

		@Override
		public Object nextObjectInChain (Object currentObj)
		{
			// Casts without a check; callers must pass only objects for which allowsChaining
			// returned true, that is Computer instances.
			Computer castObj = (Computer)currentObj;
			return ( castObj.cmpNext );
		}

		@Override
		public StringBuffer toStr (List travers, Object obj, int detail, int trunc,
			Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain)
		{
			// Null or a foreign type is not an error here; only the class name is returned, so a
			// mismatched converter lookup still produces some output.
			if ( obj == null || ! (obj instanceof Computer) )
				return tsOnlyClassName (obj);
			// The partial state carries detail, trunc and the traversal list; the traversal list
			// is what lets cyclic references such as cmpDomain or cmpController back to this
			// object be cut off.
			Cnvts.PartialState stat = instantiatePartialState (obj, detail, trunc, travers);

			Computer castObj = (Computer) obj;

			// The first argument is the detail level at which a member is shown: 2 for the key, 4
			// for IDs and names, 8 for ordinary attributes, 12 for nested objects and collections.
			// Raising a member's number hides it at lower detail settings.
			memberToStr (2, stat, "cmpID", castObj.cmpID);										// 0
			memberToStr (4, stat, "cmpDomainID", castObj.cmpDomainID);								// 1
			memberToStr (4, stat, "cmpGroupID", castObj.cmpGroupID);								// 2
			memberToStr (4, stat, "cmpClusterID", castObj.cmpClusterID);								// 3
			memberToStr (4, stat, "cmpNodeHostedID", castObj.cmpNodeHostedID);							// 4
			memberToStr (4, stat, "cmpHostName", castObj.cmpHostName);								// 5
			memberToStr (8, stat, "cmpTimeZone", castObj.cmpTimeZone);								// 6
			memberToStr (8, stat, "cmpOSVersion", castObj.cmpOSVersion);								// 7
			memberToStr (8, stat, "cmpProcessorType", castObj.cmpProcessorType);							// 8
			memberToStr (8, stat, "cmpManufacturer", castObj.cmpManufacturer);							// 9
			memberToStr (8, stat, "cmpModel", castObj.cmpModel);									// 10
			memberToStr (8, stat, "cmpSerialNumber", castObj.cmpSerialNumber);							// 11
			memberToStr (4, stat, "cmpUUID", castObj.cmpUUID);									// 12
			memberToStr (8, stat, "cmpMacAddrInEsxVmRange", castObj.cmpMacAddrInEsxVmRange);					// 13
			memberToStr (8, stat, "cmpRAM", castObj.cmpRAM);									// 14
			memberToStr (8, stat, "cmpSwapSpace", castObj.cmpSwapSpace);								// 15
			memberToStr (8, stat, "cmpDiskCapacity", castObj.cmpDiskCapacity);							// 16
			memberToStr (8, stat, "cmpDiskFreeSpace", castObj.cmpDiskFreeSpace);							// 17
			memberToStr (8, stat, "cmpPhysicalDiskCapacity", castObj.cmpPhysicalDiskCapacity);					// 18
			memberToStr (8, stat, "cmpOwnedDiskCap", castObj.cmpOwnedDiskCap);							// 19
			memberToStr (8, stat, "cmpOwnedDiskFreeSp", castObj.cmpOwnedDiskFreeSp);						// 20
			memberToStr (8, stat, "cmpNDisks", castObj.cmpNDisks);									// 21
			memberToStr (8, stat, "cmpNLogicalDisks", castObj.cmpNLogicalDisks);							// 22
			memberToStr (8, stat, "cmpLogicalDiskCapacity", castObj.cmpLogicalDiskCapacity);					// 23
			memberToStr (8, stat, "cmpLogicalDiskAssignedCapacity", castObj.cmpLogicalDiskAssignedCapacity);			// 24
			memberToStr (8, stat, "cmpZOSLogicalDiskCapacity", castObj.cmpZOSLogicalDiskCapacity);					// 25
			memberToStr (8, stat, "cmpLogicalDiskBackendCapacity", castObj.cmpLogicalDiskBackendCapacity);				// 26
			memberToStr (8, stat, "cmpFilesystemFreeSpace", castObj.cmpFilesystemFreeSpace);					// 27
			memberToStr (8, stat, "cmpLastBootTime", castObj.cmpLastBootTime);							// 28
			memberToStr (8, stat, "cmpLastProbeTime", castObj.cmpLastProbeTime);							// 29
			memberToStr (8, stat, "cmpOSType", castObj.cmpOSType);									// 30
			memberToStr (8, stat, "cmpCPUArchitecture", castObj.cmpCPUArchitecture);							// 31
			memberToStr (8, stat, "cmpProcessorCount", castObj.cmpProcessorCount);							// 32
			memberToStr (8, stat, "cmpProcessorSpeed", castObj.cmpProcessorSpeed);							// 33
			memberToStr (8, stat, "cmpProbeStatus", castObj.cmpProbeStatus);							// 34
			memberToStr (8, stat, "cmpDiscoveredTime", castObj.cmpDiscoveredTime);							// 35
			memberToStr (8, stat, "cmpVolGroupCapacity", castObj.cmpVolGroupCapacity);						// 36
			memberToStr (8, stat, "cmpVolGroupFreespace", castObj.cmpVolGroupFreespace);						// 37
			memberToStr (8, stat, "cmpDiskGroupFreeCap", castObj.cmpDiskGroupFreeCap);						// 38
			memberToStr (4, stat, "cmpProbingCompID", castObj.cmpProbingCompID);							// 39
			memberToStr (8, stat, "cmpNewVS", castObj.cmpNewVS);									// 40
			memberToStr (4, stat, "cmpParentID", castObj.cmpParentID);								// 41
			memberToStr (8, stat, "cmpIsVM", castObj.cmpIsVM);									// 42
			// The next pointer is printed only when present, with the extra 0, 1 arguments, so one
			// Computer's dump does not pull in the rest of its chain; walking the chain is left to
			// allowsChaining and nextObjectInChain.
			if ( castObj.cmpNext != null )
				memberToStr (12, stat, "cmpNext", castObj.cmpNext, 0, 1);							// 43
			// memberToStrChain is used for members that are themselves chains of linked objects,
			// so the whole linked list under each is rendered, not just the head.
			memberToStrChain (12, stat, "cmpDomain", castObj.cmpDomain);								// 44
			memberToStrChain (12, stat, "cmpGroup", castObj.cmpGroup);								// 45
			memberToStrChain (12, stat, "cmpController", castObj.cmpController);							// 46
			memberToStrChain (12, stat, "cmpCluster", castObj.cmpCluster);								// 47
			memberToStrChain (12, stat, "cmpDevice", castObj.cmpDevice);								// 48
			memberToStrChain (12, stat, "cmpLogicalDisk", castObj.cmpLogicalDisk);							// 49
			memberToStrChain (12, stat, "cmpExport", castObj.cmpExport);								// 50
			memberToStrChain (12, stat, "cmpLdapTree", castObj.cmpLdapTree);							// 51
			memberToStrChain (12, stat, "cmpVolGroup", castObj.cmpVolGroup);							// 52
			memberToStrChain (12, stat, "cmpEntityWWPN", castObj.cmpEntityWWPN);							// 53
			memberToStrChain (12, stat, "cmpRank", castObj.cmpRank);									// 54
			memberToStrChain (12, stat, "cmpHistory", castObj.cmpHistory);								// 55
			memberToStrChain (12, stat, "gComputer", castObj.gComputer);								// 56
			memberToStrChain (12, stat, "cmpNasFiler", castObj.cmpNasFiler);								// 57
			// The collections and packed forms from here on use memberToStr, not memberToStrChain,
			// because they are not linked through a next pointer.
			memberToStr (12, stat, "applications", castObj.applications);									// 58
			memberToStr (12, stat, "cmpPackedDevices", castObj.cmpPackedDevices);							// 59
			memberToStr (12, stat, "cmpPackedLogicalDisks", castObj.cmpPackedLogicalDisks);						// 60
			memberToStr (12, stat, "cmpPackedExports", castObj.cmpPackedExports);							// 61
			memberToStr (12, stat, "cmpPackedLdapTrees", castObj.cmpPackedLdapTrees);							// 62
			memberToStr (12, stat, "cmpPackedNasFilers", castObj.cmpPackedNasFilers);							// 63
			memberToStr (12, stat, "cmpPackedControllers", castObj.cmpPackedControllers);						// 64
			memberToStr (12, stat, "cmpPackedVolGroups", castObj.cmpPackedVolGroups);							// 65
			memberToStr (12, stat, "cmpPackedEntityWWPNs", castObj.cmpPackedEntityWWPNs);							// 66
			memberToStr (12, stat, "cmpPackedRanks", castObj.cmpPackedRanks);							// 67
			memberToStr (12, stat, "cmpHBAs", castObj.cmpHBAs);									// 68
			memberToStr (12, stat, "vm", castObj.vm);										// 69
			memberToStr (12, stat, "macAddresses", castObj.macAddresses);								// 70

			// Every converter closes with the same arguments: "[]" as the bracket pair and 1 with
			// false as the remaining flags, so all these types share one output shape.
			return finalizeObjectProcessing (stat, obj, "[]", 1, false);
		}
	}

	//
	// com.syrerio.itsrm.TStorm.common.Constraint
	//
	public static class CnvtsComTivoliItsrmTStormCommonConstraint extends Cnvts.CnvtsBase
	{
		@Override
		public String [] getAssociatedObjectTypes ()
		{
			// Must match Constraint's fully qualified name exactly for this converter to be
			// selected.
			String [] array = { "com.syrerio.itsrm.TStorm.common.Constraint" };
			return array;
		}
		//
		// Constraint does NOT support object chaining via next pointer
		//
		@Override
		public boolean allowsChaining (Object currentObj)
		{
			return ( false );
		}

		@Override
		public Object nextObjectInChain (Object currentObj)
		{
			return ( null );
		}

		@Override
		public StringBuffer toStr (List travers, Object obj, int detail, int trunc,
			Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain)
		{
			if ( obj == null || ! (obj instanceof Constraint) )
				return tsOnlyClassName (obj);
			Cnvts.PartialState stat = instantiatePartialState (obj, detail, trunc, travers);

			Constraint castObj = (Constraint) obj;

			memberToStr (8, stat, "creator", castObj.creator);								// 0
			// ID is the only member at detail 2 here, although it is listed after creator; output
			// order follows the call order, not the detail level.
			memberToStr (2, stat, "ID", castObj.ID);									// 1
			memberToStr (8, stat, "enabled", castObj.enabled);								// 2
			memberToStr (8, stat, "lastModified", castObj.lastModified);							// 3
			memberToStr (8, stat, "lastModUser", castObj.lastModUser);							// 4
			memberToStr (8, stat, "productCode", castObj.productCode);							// 5
			memberToStr (8, stat, "allFilesystems", castObj.allFilesystems);						// 6
			// definition, filesystems, fsGroups, computers and computerGroups are linked chains,
			// while constraintAlert is a single nested value.
			memberToStrChain (12, stat, "definition", castObj.definition);							// 7
			memberToStr (12, stat, "constraintAlert", castObj.constraintAlert);							// 8
			memberToStrChain (12, stat, "filesystems", castObj.filesystems);							// 9
			memberToStrChain (12, stat, "fsGroups", castObj.fsGroups);								// 10
			memberToStrChain (12, stat, "computers", castObj.computers);								// 11
			memberToStrChain (12, stat, "computerGroups", castObj.computerGroups);						// 12

			return finalizeObjectProcessing (stat, obj, "[]", 1, false);
		}
	}

	public static class CnvtsComTivoliItsrmTStormCommonController extends Cnvts.CnvtsBase
	{
		@Override
		public String [] getAssociatedObjectTypes ()
		{
			// Must match Controller's fully qualified name exactly.
			String [] array = { "com.syrerio.itsrm.TStorm.common.Controller" };
			return array;
		}
		//
		// Controller supports object chaining via next pointer
		//
		@Override
		public boolean allowsChaining (Object currentObj)
		{
			return ( true );
		}

		@Override
		public Object nextObjectInChain (Object currentObj)
		{
			// Casts without a check; it is valid only for Controller objects, the type this
			// converter is registered for.
			Controller castObj = (Controller)currentObj;
			return ( castObj.ctlrNext );
		}

		@Override
		public StringBuffer toStr (List travers, Object obj, int detail, int trunc,
			Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain)
		{
			if ( obj == null || ! (obj instanceof Controller) )
				return tsOnlyClassName (obj);
			Cnvts.PartialState stat = instantiatePartialState (obj, detail, trunc, travers);

			Controller castObj = (Controller) obj;

			// ctlrID is the key and so the only member shown at the lowest detail setting.
			memberToStr (2, stat, "ctlrID", castObj.ctlrID);									// 0
			memberToStr (4, stat, "ctlrComputerID", castObj.ctlrComputerID);							// 1
			memberToStr (8, stat, "ctlrInstance", castObj.ctlrInstance);							// 2
			memberToStr (8, stat, "ctlrBusNumber", castObj.ctlrBusNumber);							// 3
			// ctlrDriverName shares detail 4 with the ID fields, so it shows before the
			// descriptive attributes once detail goes above the minimum.
			memberToStr (4, stat, "ctlrDriverName", castObj.ctlrDriverName);							// 4
			memberToStr (8, stat, "ctlrDriverDescription", castObj.ctlrDriverDescription);						// 5
			memberToStr (8, stat, "ctlrTarget", castObj.ctlrTarget);									// 6
			memberToStr (8, stat, "ctlrType", castObj.ctlrType);									// 7
			memberToStr (8, stat, "ctlrPath", castObj.ctlrPath);										// 8
			memberToStr (8, stat, "ctlrLoop", castObj.ctlrLoop);										// 9
			memberToStr (8, stat, "ctlrAdapterPair", castObj.ctlrAdapterPair);							// 10
			memberToStr (8, stat, "ctlrArray", castObj.ctlrArray);									// 11
			memberToStr (8, stat, "ctlrRank", castObj.ctlrRank);										// 12
			memberToStr (8, stat, "ctlrHBAPortWWN", castObj.ctlrHBAPortWWN);							// 13
			memberToStr (8, stat, "ctrlRaidLevel", castObj.ctrlRaidLevel);							// 14
			memberToStr (8, stat, "ctlrUpdate", castObj.ctlrUpdate);									// 15
			// As with Computer, ctlrNext is written only when non-null and with the 0, 1
			// arguments, so a Controller's dump does not repeat every later controller in the
			// list.
			if ( castObj.ctlrNext != null )
				memberToStr (12, stat, "ctlrNext", castObj.ctlrNext, 0, 1);							// 16
			memberToStrChain (12, stat, "ctlrWWPNs", castObj.ctlrWWPNs);							// 17
			memberToStr (12, stat, "ctlrExtents", castObj.ctlrExtents);							// 18
			memberToStr (12, stat, "ctlrRanks", castObj.ctlrRanks);								// 19
			memberToStr (12, stat, "ctlrDevices", castObj.ctlrDevices);								// 20
			memberToStr (12, stat, "ctlrPackedDevices", castObj.ctlrPackedDevices);							// 21
			memberToStr (12, stat, "ctlrDisks", castObj.ctlrDisks);								// 22

			return finalizeObjectProcessing (stat, obj, "[]", 1, false);
		}
	}

	public static class CnvtsComTivoliItsrmTStormCommonCuStatDef extends Cnvts.CnvtsBase
	{
		@Override
		public String [] getAssociatedObjectTypes ()
		{
			// Must match CuStatDef's fully qualified name exactly.
			String [] array = { "com.syrerio.itsrm.TStorm.common.CuStatDef" };
			return array;
		}
		//
		// CuStatDef supports object chaining via next pointer
		//
		@Override
		public boolean allowsChaining (Object currentObj)
		{
			return ( true );
		}

		@Override
		public Object nextObjectInChain (Object currentObj)
		{
			// Casts without a check; only CuStatDef objects reach here through the registered type
			// name.
			CuStatDef castObj = (CuStatDef)currentObj;
			return ( castObj.sdNext );
		}

		@Override
		public StringBuffer toStr (List travers, Object obj, int detail, int trunc,
			Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain)
		{
			if ( obj == null || ! (obj instanceof CuStatDef) )
				return tsOnlyClassName (obj);
			Cnvts.PartialState stat = instantiatePartialState (obj, detail, trunc, travers);

			CuStatDef castObj = (CuStatDef) obj;

			memberToStr (2, stat, "sdID", castObj.sdID);										// 0
			memberToStr (4, stat, "sdAlertID", castObj.sdAlertID);									// 1
			memberToStr (8, stat, "sdCreator", castObj.sdCreator);									// 2
			memberToStr (8, stat, "sdDescription", castObj.sdDescription);							// 3
			memberToStr (8, stat, "sdType", castObj.sdType);									// 4
			memberToStr (8, stat, "sdShare", castObj.sdShare);									// 5
			memberToStr (8, stat, "sdLargestDirectories", castObj.sdLargestDirectories);							// 6
			memberToStr (8, stat, "sdLargestFiles", castObj.sdLargestFiles);							// 7
			memberToStr (8, stat, "sdLeastAccessed", castObj.sdLeastAccessed);							// 8
			memberToStr (8, stat, "sdOldestNotBackedUp", castObj.sdOldestNotBackedUp);						// 9
			memberToStr (8, stat, "sdLargestOrphans", castObj.sdLargestOrphans);							// 10
			memberToStr (8, stat, "sdOldestOrphans", castObj.sdOldestOrphans);							// 11
			memberToStr (8, stat, "sdMinSize", castObj.sdMinSize);									// 12
			memberToStr (8, stat, "sdMinAge", castObj.sdMinAge);										// 13
			memberToStr (8, stat, "sdSizeFactor", castObj.sdSizeFactor);								// 14
			memberToStr (8, stat, "sdAgeFactor", castObj.sdAgeFactor);								// 15
			memberToStr (8, stat, "sdCandidatesToCollect", castObj.sdCandidatesToCollect);						// 16
			memberToStr (8, stat, "sdHSMScoring", castObj.sdHSMScoring);								// 17
			memberToStr (8, stat, "sdSummary", castObj.sdSummary);									// 18
			memberToStr (8, stat, "sdSizeDistribution", castObj.sdSizeDistribution);							// 19
			memberToStr (8, stat, "sdGroupByOwner", castObj.sdGroupByOwner);							// 20
			memberToStr (8, stat, "sdGroupByGroup", castObj.sdGroupByGroup);							// 21
			memberToStr (8, stat, "sdGroupByAccess", castObj.sdGroupByAccess);							// 22
			memberToStr (8, stat, "sdGroupByMod", castObj.sdGroupByMod);								// 23
			memberToStr (8, stat, "sdGroupByCreation", castObj.sdGroupByCreation);							// 24
			memberToStr (8, stat, "sdGroupByBackup", castObj.sdGroupByBackup);							// 25
			memberToStr (8, stat, "sdWinOnlyFileType", castObj.sdWinOnlyFileType);							// 26
			memberToStr (8, stat, "sdLargestFileTypes", castObj.sdLargestFileTypes);							// 27
			memberToStr (8, stat, "sdDailyRetention", castObj.sdDailyRetention);							// 28
			memberToStr (8, stat, "sdWeeklyRetention", castObj.sdWeeklyRetention);							// 29
			memberToStr (8, stat, "sdMonthlyRetention", castObj.sdMonthlyRetention);							// 30
			memberToStr (8, stat, "sdHasBackupAction", castObj.sdHasBackupAction);							// 31
			// sdNext is written only when set and with the 0, 1 arguments; a CuStatDef at the end
			// of its chain shows no sdNext entry at all.
			if ( castObj.sdNext != null )
				memberToStr (12, stat, "sdNext", castObj.sdNext, 0, 1);								// 32
			// The score tables, rules and results that follow are single nested values, not
			// chains, and appear only at detail 12.
			memberToStr (12, stat, "sdSizeScores", castObj.sdSizeScores);								// 33
			memberToStr (12, stat, "sdAgeScores", castObj.sdAgeScores);								// 34
			memberToStr (12, stat, "sdFileScoreRules", castObj.sdFileScoreRules);							// 35
			memberToStr (12, stat, "sdBackupAction", castObj.sdBackupAction);							// 36
			memberToStr (12, stat, "sdWhereClause", castObj.sdWhereClause);							// 37
			memberToStr (12, stat, "sdResults", castObj.sdResults);									// 38
			memberToStr (12, stat, "sdPackedResults", castObj.sdPackedResults);							// 39

			return finalizeObjectProcessing (stat, obj, "[]", 1, false);
		}
	}

	public static class CnvtsComTivoliItsrmTStormCommonCuStatResults extends Cnvts.CnvtsBase
	{
		@Override
		public String [] getAssociatedObjectTypes ()
		{
			// Must match CuStatResults' fully qualified name exactly.
			String [] array = { "com.syrerio.itsrm.TStorm.common.CuStatResults" };
			return array;
		}
		//
		// CuStatResults supports object chaining via next pointer
		//
		@Override
		public boolean allowsChaining (Object currentObj)
		{
			return ( true );
		}

		@Override
		public Object nextObjectInChain (Object currentObj)
		{
			// Casts without a check; relies on the object being a CuStatResults.
			CuStatResults castObj = (CuStatResults)currentObj;
			return ( castObj.srNext );
		}

		@Override
		public StringBuffer toStr (List travers, Object obj, int detail, int trunc,
			Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain)
		{
			if ( obj == null || ! (obj instanceof CuStatResults) )
				return tsOnlyClassName (obj);
			Cnvts.PartialState stat = instantiatePartialState (obj, detail, trunc, travers);

			CuStatResults castObj = (CuStatResults) obj;

			// srID is the only scalar member; everything else in CuStatResults is nested and
			// appears only at full detail.
			memberToStr (2, stat, "srID", castObj.srID);										// 0
			// srNext is listed right after srID and before the nested result chains, and only when
			// non-null, so the chain link shows up early in the output.
			if ( castObj.srNext != null )
				memberToStr (12, stat, "srNext", castObj.srNext, 0, 1);								// 1
			memberToStrChain (12, stat, "srLargestDirectories", castObj.srLargestDirectories);					// 2
			memberToStrChain (12, stat, "srLargestFiles", castObj.srLargestFiles);							// 3
			memberToStrChain (12, stat, "srLeastAccessed", castObj.srLeastAccessed);							// 4
			memberToStrChain (12, stat, "srOldestNotBackedUp", castObj.srOldestNotBackedUp);					// 5
			memberToStrChain (12, stat, "srLargestOrphans", castObj.srLargestOrphans);							// 6
			memberToStrChain (12, stat, "srOldestOrphans", castObj.srOldestOrphans);							// 7
			memberToStrChain (12, stat, "srFileTypes", castObj.srFileTypes);									// 8
			memberToStr (12, stat, "srSummary", castObj.srSummary);									// 9
			memberToStr (12, stat, "srSizeDist", castObj.srSizeDist);									// 10
			memberToStrChain (12, stat, "srOwners", castObj.srOwners);									// 11
			memberToStrChain (12, stat, "srGroups", castObj.srGroups);									// 12
			memberToStr (12, stat, "srAccessed", castObj.srAccessed);									// 13
			memberToStr (12, stat, "srModified", castObj.srModified);									// 14
			memberToStr (12, stat, "srCreated", castObj.srCreated);									// 15
			memberToStr (12, stat, "srBackup", castObj.srBackup);									// 16
			memberToStr (12, stat, "srHSMScoring", castObj.srHSMScoring);								// 17

			return finalizeObjectProcessing (stat, obj, "[]", 1, false);
		}
	}

	//
	// com.syrerio.itsrm.TStorm.common.DevAccess
	//
	public static class CnvtsComTivoliItsrmTStormCommonDevAccess extends Cnvts.CnvtsBase
	{
		@Override
		public String [] getAssociatedObjectTypes ()
		{
			// Must match DevAccess' fully qualified name exactly.
			String [] array = { "com.syrerio.itsrm.TStorm.common.DevAccess" };
			return array;
		}
		//
		// DevAccess does NOT support object chaining via next pointer
		//
		@Override
		public boolean allowsChaining (Object currentObj)
		{
			return ( false );
		}

		@Override
		public Object nextObjectInChain (Object currentObj)
		{
			return ( null );
		}

		@Override
		public StringBuffer toStr (List travers, Object obj, int detail, int trunc,
			Object [] mapKeys, Object [] exclMapKeys, boolean wholeChain)
		{
			if ( obj == null || ! (obj instanceof DevAccess) )
				return tsOnlyClassName (obj);
			Cnvts.PartialState stat = instantiatePartialState (obj, detail, trunc, travers);

			DevAccess castObj = (DevAccess) obj;

			// The record is keyed by both controller and device: daControllerID sits at detail 2
			// and daDeviceID at 4, so the lowest detail shows only the controller side.
			memberToStr (2, stat, "daControllerID", castObj.daControllerID);								// 0
			memberToStr (4, stat, "daDeviceID", castObj.daDeviceID);									// 1
			memberToStr (8, stat, "daTarget", castObj.daTarget);										// 2
			memberToStr (8, stat, "daLUN", castObj.daLUN);										// 3
			memberToStr (8, stat, "daPath", castObj.daPath);										// 4
			memberToStr (8, stat, "daInactive", castObj.daInactive);									// 5
			memberToStr (8, stat, "daTargetPortWWN", castObj.daTargetPortWWN);							// 6
			memberToStr (8, stat, "daTargetString", castObj.daTargetString);							// 7
			memberToStr (8, stat, "daLUNString", castObj.daLUNString);									// 8
			memberToStr (4, stat, "daDriverName", castObj.daDriverName);								// 9
			memberToStr (8, stat, "daNewTarget", castObj.daNewTarget);								// 10
			memberToStr (8, stat, "daNewLUN", castObj.daNewLUN);										// 11
			memberToStr (4, stat, "daName", castObj.daName);										// 12
			// These next links are passed to plain memberToStr rather than memberToStrChain, and
			// with no null check, unlike the next pointers of the chained types; DevAccess also
			// reports no chaining, so these links are never followed as a chain by the framework.
			memberToStr (12, stat, "daNextController", castObj.daNextController);							// 13
			memberToStr (12, stat, "daNextDevice", castObj.daNextDevice);								// 14
			memberToStrChain (12, stat, "daController", castObj.daController);								// 15
			memberToStrChain (12, stat, "daDevice", castObj.daDevice);									// 16

			return finalizeObjectProcessing (stat, obj, "[]", 1, false);
		}
	}

}
