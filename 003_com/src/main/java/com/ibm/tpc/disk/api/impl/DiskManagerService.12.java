package com.ibm.tpc.disk.api.impl;

import com.ibm.tpc.disk.api.IDiskManagerService;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Static join point descriptors for the service's method executions and the code that builds them.
public class DiskManagerService implements  IDiskManagerService, IService, ICliDispatcher {
	/**
	 * Each field holds the static descriptor for one public method's execution. A descriptor is
	 * read through JoinPoint.StaticPart to get the signature and source location without
	 * reflection on every call. The numeric suffix is only an identity: the fields are assigned
	 * below out of numeric order, so the suffix says nothing about method order.
	 */
	private static  JoinPoint.StaticPart ajc$tjp_0, ajc$tjp_1, ajc$tjp_2, ajc$tjp_3, ajc$tjp_4, ajc$tjp_5, ajc$tjp_6, ajc$tjp_7,
		ajc$tjp_8, ajc$tjp_9, ajc$tjp_10, ajc$tjp_11, ajc$tjp_12, ajc$tjp_13, ajc$tjp_14, ajc$tjp_15, ajc$tjp_16;
	private static  JoinPoint.StaticPart ajc$tjp_17, ajc$tjp_18, ajc$tjp_19, ajc$tjp_20, ajc$tjp_21, ajc$tjp_22, ajc$tjp_23,
		ajc$tjp_24, ajc$tjp_25, ajc$tjp_26, ajc$tjp_27, ajc$tjp_28, ajc$tjp_29, ajc$tjp_30;
	private static  JoinPoint.StaticPart ajc$tjp_31, ajc$tjp_32, ajc$tjp_33, ajc$tjp_34, ajc$tjp_35, ajc$tjp_36, ajc$tjp_37,
		ajc$tjp_38, ajc$tjp_39, ajc$tjp_40, ajc$tjp_41, ajc$tjp_42, ajc$tjp_43, ajc$tjp_44, ajc$tjp_45;
	private static  JoinPoint.StaticPart ajc$tjp_46, ajc$tjp_47, ajc$tjp_48, ajc$tjp_49, ajc$tjp_50, ajc$tjp_51, ajc$tjp_52,
		ajc$tjp_53, ajc$tjp_54, ajc$tjp_55, ajc$tjp_56, ajc$tjp_57, ajc$tjp_58, ajc$tjp_59, ajc$tjp_60, ajc$tjp_61,
		ajc$tjp_62, ajc$tjp_63, ajc$tjp_64, ajc$tjp_65, ajc$tjp_66, ajc$tjp_67, ajc$tjp_68, ajc$tjp_69, ajc$tjp_70,
		ajc$tjp_71, ajc$tjp_72;
	
	/**
	 * Fills every descriptor field in one pass. It must finish before any advice reads these
	 * fields, because a field left unassigned stays null and code reading it would fail. Every
	 * field declared above is assigned exactly once here.
	 */
	private static void ajc$preClinit() {
		// The file name and class passed here become the source location reported by each
		// descriptor built from this factory. Renaming the file or class without updating them
		// would give misleading locations.
		Factory factory = new Factory("DiskManagerService.java", DiskManagerService.class);
		// Arguments to makeMethodSig, in order: modifiers, method name, declaring type, parameter
		// types, parameter names, thrown exceptions, return type. The modifier string "1" is the
		// public bit of java.lang.reflect.Modifier. Array types use JVM descriptor form, so
		// "[Lcom.ibm.tpc.common.api.CIMOM;" means CIMOM[]. The trailing int is the position
		// reported through getSourceLocation(), so it goes stale if the method moves in the file.
		ajc$tjp_36 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "modifyCIMOMs", "com.ibm.tpc.disk.api.impl.DiskManagerService", 
				"[Lcom.ibm.tpc.common.api.CIMOM;", "cimoms", "com.ibm.tpc.common.api.TPCServerException", "void"), 2987);
		// Same parameter list as modifyCIMOMs, but the return type is String[] rather than void.
		// Advice that reads the signature can tell the two apart only by name and return type.
		ajc$tjp_37 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addCIMOMs", "com.ibm.tpc.disk.api.impl.DiskManagerService", 
				"[Lcom.ibm.tpc.common.api.CIMOM;", "cimoms", "com.ibm.tpc.common.api.TPCServerException", "[Ljava.lang.String;"), 3058);
		ajc$tjp_38 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteCIMOMs", "com.ibm.tpc.disk.api.impl.DiskManagerService",
				"[Ljava.lang.String;", "cimomIDs", "com.ibm.tpc.common.api.TPCServerException", "void"), 3132);
		// An empty string in the exceptions slot means the method declares no checked exceptions.
		// It must stay "" rather than null so the signature parses to an empty list.
		ajc$tjp_39 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "cancelJob", "com.ibm.tpc.disk.api.impl.DiskManagerService",
				"java.lang.String", "pJobId", "", "void"), 3332);
		// When there are several parameters, types, names and exceptions are each joined with ':'.
		// The i-th type pairs with the i-th name, so both lists must keep the same count and
		// order. In this one, nine types match nine names, ending with boolean force.
		ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "assignStorageVolumesToWWPNs", "com.ibm.tpc.disk.api.impl.DiskManagerService",
				"[Ljava.lang.String;:[Ljava.lang.String;:[Ljava.lang.String;:[Ljava.lang.String;:int:java.lang.String:[Ljava.lang.String;:[Ljava.lang.String;:boolean",
				"storageVolumeIDs:subsystemPortIDs:deviceNumbers:hostWWPNs:hostType:hostTypeDescription:hostNames:activities:force",
				"com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 365);
		// This is an overload of the one above. Only the parameter type string ("java.util.List"
		// versus the array list) distinguishes the two descriptors. This variant also declares
		// TPCRemoteException, which the array form does not.
		ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "assignStorageVolumesToWWPNs", "com.ibm.tpc.disk.api.impl.DiskManagerService",
				"java.util.List", "pOpData",
				"com.ibm.tpc.common.api.TPCRemoteException:com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 427);

		// Assigned before ajc$tjp_6 even though it is numbered higher. The assignment order here
		// has no effect on which descriptor a method uses.
		ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "unassignStorageVolumesFromWWPNs", "com.ibm.tpc.disk.api.impl.DiskManagerService",
				"java.util.List", "pOpData",
				"com.ibm.tpc.common.api.TPCRemoteException:com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 516);
		// Three overloads of unassignStorageVolumesFromWWPNs exist: a List form, a four-argument
		// form with an int unmapping mode, and a three-argument form without it. Each needs its
		// own descriptor, and they must not be swapped.
		ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "unassignStorageVolumesFromWWPNs", "com.ibm.tpc.disk.api.impl.DiskManagerService",
				"[Ljava.lang.String;:[Ljava.lang.String;:int:boolean",
				"storageVolumeIDs:hostWWPNs:pUnMappingMode:force",
				"com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 469);
		ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "unassignStorageVolumesFromWWPNs", "com.ibm.tpc.disk.api.impl.DiskManagerService",
				"[Ljava.lang.String;:[Ljava.lang.String;:boolean",
				"storageVolumeIDs:hostWWPNs:force",
				"com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 557);
		// The one-argument and two-argument deleteStorageVolumes overloads differ only by the
		// trailing boolean ignoreFailingRMConnect.
		ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteStorageVolumes", "com.ibm.tpc.disk.api.impl.DiskManagerService", 
				"[Ljava.lang.String;", "storageVolumeIDs","com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 300);
		ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteStorageVolumes", "com.ibm.tpc.disk.api.impl.DiskManagerService", 
				"[Ljava.lang.String;:boolean", "storageVolumeIDs:ignoreFailingRMConnect","com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 316);
		// "[J" is the descriptor for long[], so sizes is a long array. The goal parameter is typed
		// as the concrete java.util.HashMap, not Map, and the signature must match the declared
		// type exactly.
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createStorageVolumes", "com.ibm.tpc.disk.api.impl.DiskManagerService", 
				"[J:[Ljava.lang.String;:[Ljava.lang.String;:java.util.HashMap", "sizes:storagePoolIDs:volumeNames:goal",
				"com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 222);
		
		ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createStorageVolumes", 
				"com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", "pOpData",
				"com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 260);
		ajc$tjp_23 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "migrateVolumes", 
				"com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", "pOpData",
				"com.ibm.tpc.common.api.TPCRemoteException:com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", 
				"com.ibm.tpc.common.api.TPCAsyncResult"), 1161);
		ajc$tjp_24 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addCopyToVDisk", "com.ibm.tpc.disk.api.impl.DiskManagerService", 
				"java.util.List", "pOpData", "com.ibm.tpc.common.api.TPCRemoteException:com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", 
				"com.ibm.tpc.common.api.TPCAsyncResult"),1188);
		ajc$tjp_25 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "splitCopyFromVDisk", 
				"com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", "pOpData",
				"com.ibm.tpc.common.api.TPCRemoteException:com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 1227);
		ajc$tjp_26 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "changeVDisk", 
				"com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", "pOpData",
				"com.ibm.tpc.common.api.TPCRemoteException:com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 1266);
		ajc$tjp_27 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeVDiskCopy", 
				"com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", "pOpData",
				"com.ibm.tpc.common.api.TPCRemoteException:com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 1305);
		ajc$tjp_28 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "vDiskSyncProgress", 
				"com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", "pOpData",
				"com.ibm.tpc.common.api.TPCRemoteException:com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 1344);
		ajc$tjp_29 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "copyVolume", 
				"com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", "pOpData",
				"com.ibm.tpc.common.api.TPCRemoteException:com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 1383);	
		
		
		ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "modifyStoragePoolSize", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.lang.String:[Ljava.lang.String;:[Ljava.lang.String;", 
				"storagePoolID:storageExtentIDsToAdd:storageExtentIDsToRemove", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", 
				"com.ibm.tpc.common.api.TPCAsyncResult"), 601);		
		ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "modifyStoragePoolSize", 
				"com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", "pOpData", 
				"com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 645);
		ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "modifyStorageVolumeSize", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.lang.String:long", 
				"storageVolumeID:newSize", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 686);		
		ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "modifyStorageVolumeSize", 
				"com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", "pOpData", 
				"com.ibm.tpc.common.api.TPCRemoteException:com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", 
				"com.ibm.tpc.common.api.TPCAsyncResult"), 725);	
		// There are four deleteStorageSubsystems overloads, each adding one boolean: checkRM, then
		// deleteSubsystemEntry, then deleteCimomIfPossible. All return TPCResult[], written as
		// "[Lcom.ibm.tpc.common.api.TPCResult;".
		ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteStorageSubsystems", "com.ibm.tpc.disk.api.impl.DiskManagerService", "[Ljava.lang.String;", 
				"subsystemIDs", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "[Lcom.ibm.tpc.common.api.TPCResult;"), 767);
		ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteStorageSubsystems", "com.ibm.tpc.disk.api.impl.DiskManagerService", "[Ljava.lang.String;:boolean", 
				"subsystemIDs:checkRM", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "[Lcom.ibm.tpc.common.api.TPCResult;"), 781);
		ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteStorageSubsystems", "com.ibm.tpc.disk.api.impl.DiskManagerService", "[Ljava.lang.String;:boolean:boolean", 
				"subsystemIDs:checkRM:deleteSubsystemEntry", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "[Lcom.ibm.tpc.common.api.TPCResult;"), 795);
		ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteStorageSubsystems", "com.ibm.tpc.disk.api.impl.DiskManagerService", "[Ljava.lang.String;:boolean:boolean:boolean", 
				"subsystemIDs:checkRM:deleteSubsystemEntry:deleteCimomIfPossible", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "[Lcom.ibm.tpc.common.api.TPCResult;"), 836);
		// "[I" is the descriptor for int[]. The four removeXFromDB methods each take an int array
		// and return a single TPCResult rather than an array.
		ajc$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removePhysicalVolumesFromDB", "com.ibm.tpc.disk.api.impl.DiskManagerService", "[I", 
				"pPhyVolumeAutoIDs", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCResult"), 873);
		ajc$tjp_18 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeStoragePoolsFromDB", "com.ibm.tpc.disk.api.impl.DiskManagerService", "[I", 
				"pPoolAutoIDs", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCResult"), 909);
		ajc$tjp_19 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removePortsFromDB", "com.ibm.tpc.disk.api.impl.DiskManagerService", "[I", 
				"pPortAutoIDs", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCResult"), 945);
		ajc$tjp_20 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeStorageVolumesFromDB", "com.ibm.tpc.disk.api.impl.DiskManagerService", "[I", 
				"pVolumeIDs", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCResult"), 983);
		// This is the shorter createSVCVDisks overload, with seven parameters. Its descriptor is
		// ajc$tjp_21.
		ajc$tjp_21 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createSVCVDisks", 
				"com.ibm.tpc.disk.api.impl.DiskManagerService", "[J:[Ljava.lang.String;:[Ljava.lang.String;:boolean:int:int:[Ljava.lang.String;", 
				"sizes:svcMDiskGroupIDs:svcVDiskNames:formatOnCreate:virtualizationType:ioGroup:svcMDiskIDs",
				"com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 1031);
		// This is the longer createSVCVDisks overload. It adds realSizes as long[] ("[J"),
		// warningSizes as short[] ("[S"), autoexpand as a boolean, and grainSizes as short[]
		// ("[S"). It has eleven types matched by eleven names.
		ajc$tjp_22 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createSVCVDisks", 
				"com.ibm.tpc.disk.api.impl.DiskManagerService", "[J:[Ljava.lang.String;:[Ljava.lang.String;:boolean:int:int:[Ljava.lang.String;:[J:[S:boolean:[S", 
				"sizes:svcMDiskGroupIDs:svcVDiskNames:formatOnCreate:virtualizationType:ioGroup:svcMDiskIDs:realSizes:warningSizes:autoexpand:grainSizes",
				"com.ibm.tpc.common.api.TPCRemoteException:com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 1097);
		// This is the array-based migrateVolumes overload. It uses the highest-numbered field even
		// though its List counterpart is ajc$tjp_23; the suffixes carry no ordering meaning.
		ajc$tjp_72=factory.makeSJP("method-execution", factory.makeMethodSig("1", "migrateVolumes", 
				"com.ibm.tpc.disk.api.impl.DiskManagerService", "[Ljava.lang.String;:java.lang.String:boolean:boolean:int:int", "pVolumeIDs:pSVCID:pCreateRecommendations:pExecuteRecommendations:pLoop:pScheduleID",
				"com.ibm.tpc.common.api.TPCRemoteException:com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", 
				"com.ibm.tpc.common.api.TPCAsyncResult"), 7041);
		ajc$tjp_30=factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteSTARBackendType", 
						"com.ibm.tpc.disk.api.impl.DiskManagerService", "java.lang.String", "type",
						"com.ibm.tpc.common.api.TPCRemoteException:com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", 
						"boolean"), 1833);
		// The lifecycle methods remove, restore, saveState, shutdown and startup take no
		// arguments. Empty strings mark no parameters, no names and no exceptions, and each
		// returns boolean.
		ajc$tjp_31 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "remove", "com.ibm.tpc.disk.api.impl.DiskManagerService", "", "", "", "boolean"), 2788);
		ajc$tjp_32 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "restore", "com.ibm.tpc.disk.api.impl.DiskManagerService", "", "", "", "boolean"), 2800);
		ajc$tjp_33 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "saveState", "com.ibm.tpc.disk.api.impl.DiskManagerService", "", "", "", "boolean"), 2812);
		ajc$tjp_34 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "shutdown", "com.ibm.tpc.disk.api.impl.DiskManagerService", "", "", "", "boolean"), 2835);
		ajc$tjp_35 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "startup", "com.ibm.tpc.disk.api.impl.DiskManagerService", "", "", "", "boolean"), 2849);
		// dispatch takes a method name and an argument array and returns a String. It declares no
		// checked exceptions.
		ajc$tjp_40 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "dispatch", "com.ibm.tpc.disk.api.impl.DiskManagerService", 
				"java.lang.String:[Ljava.lang.String;", "method:args", "", "java.lang.String"), 3584);
		// NAPI[] is written with the nested package in its descriptor,
		// "[Lcom.ibm.tpc.common.api.napi.NAPI;". The exception order here lists TPCServerException
		// before TPCRemoteException, unlike deleteNAPIs and modifyNAPIs.
		ajc$tjp_41 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addNAPIs", "com.ibm.tpc.disk.api.impl.DiskManagerService", 
				"[Lcom.ibm.tpc.common.api.napi.NAPI;", "napis", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.TPCRemoteException", "[Ljava.lang.String;"), 4944);
		ajc$tjp_42 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteNAPIs", "com.ibm.tpc.disk.api.impl.DiskManagerService", "[Ljava.lang.String;", 
				"cliURLs", "com.ibm.tpc.common.api.TPCRemoteException:com.ibm.tpc.common.api.TPCServerException", "void"), 4979);
		ajc$tjp_43 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "modifyNAPIs", "com.ibm.tpc.disk.api.impl.DiskManagerService", "[Lcom.ibm.tpc.common.api.napi.NAPI;", 
				"clis", "com.ibm.tpc.common.api.TPCRemoteException:com.ibm.tpc.common.api.TPCServerException", "void"), 5232);
		// SSHKey is the single parameter, and the method returns a String. Its exception list
		// starts with MissingParameterException, which differs from the order used by the volume
		// operations.
		ajc$tjp_44 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "uploadSSHKey", "com.ibm.tpc.disk.api.impl.DiskManagerService", "com.ibm.tpc.common.api.napi.SSHKey",
				"pKey", "com.ibm.tpc.common.api.MissingParameterException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.TPCServerException", "java.lang.String"), 5478);
		ajc$tjp_45 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeSSHKey", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.lang.String",
				"pKeyName", "com.ibm.tpc.common.api.MissingParameterException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.TPCServerException", "java.lang.String"), 5508);
		// From here through runPrepop, every entry is a List-based operation that takes pOpData
		// and returns TPCAsyncResult. None of these declares TPCRemoteException.
		ajc$tjp_46 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createExports", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", 
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6244);
		ajc$tjp_47 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "modifyExports", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List",
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6277);
		ajc$tjp_48 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeExports", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List",
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6310);

		ajc$tjp_49 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setQuotas", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", 
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6344);
		ajc$tjp_50 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "checkQuotas", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", 
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6377);
		ajc$tjp_51 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createFilesets", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", 
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6402);
		ajc$tjp_52 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeFilesets", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", 
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6427);
		ajc$tjp_53 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "modifyFilesets", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", 
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6452);
		ajc$tjp_54 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "linkFilesets", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", 
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6477);
		ajc$tjp_55 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "unlinkFilesets", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", 
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6502);
		ajc$tjp_56 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createFilesystems", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", 
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6527);
		ajc$tjp_57 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "modifyFilesystems", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", 
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6552);
		ajc$tjp_58 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "mountFilesystems", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", 
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6577);
		ajc$tjp_59 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "unmountFilesystems", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", 
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6601);
		ajc$tjp_60 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeFilesystems", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", 
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6626);
		ajc$tjp_61 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createCacheSources", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", 
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6651);
		ajc$tjp_62 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "modifyCacheSources", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", 
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6676);
		ajc$tjp_63 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeCacheSources", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", 
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6701);
		ajc$tjp_64 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createCacheNodes", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", 
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6726);
		ajc$tjp_65 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeCacheNodes", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", 
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6751);
		ajc$tjp_66 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createCaches", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", 
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6776);
		ajc$tjp_67 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "modifyCaches", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", 
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6801);
		ajc$tjp_68 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeCaches", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", 
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6826);
		// The recorded position for controlCaches jumps well past removeCaches. Positions only
		// need to match where each method sits in the source, not increase in even steps.
		ajc$tjp_69 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "controlCaches", "com.ibm.tpc.disk.api.impl.DiskManagerService", "java.util.List", 
				"pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6970);
		ajc$tjp_70 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "listPrepop", "com.ibm.tpc.disk.api.impl.DiskManagerService", 
				"java.util.List", "pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 6995);
		ajc$tjp_71 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "runPrepop", "com.ibm.tpc.disk.api.impl.DiskManagerService", 
				"java.util.List", "pOpData", "com.ibm.tpc.common.api.TPCServerException:com.ibm.tpc.common.api.InvalidParameterException:com.ibm.tpc.common.api.MissingParameterException", "com.ibm.tpc.common.api.TPCAsyncResult"), 7018);
	}

}
