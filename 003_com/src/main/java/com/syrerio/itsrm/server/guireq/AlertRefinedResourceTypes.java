/*
 * Sorts numeric resource-type codes (shorts) into named groups such as servers, VMs, clusters,
 * hypervisors, switches, fabrics, storage systems, volumes, pools and managed disks, and answers
 * whether a code belongs to a group. A static initializer fills private mutable HashSets, builds
 * several composite groups as unions of smaller ones, and then publishes each set as an
 * unmodifiable view in a public field, so every group is fixed once the class has been
 * initialized. The is* predicates test a code against one or two of these views.
 * getAlertRefinedResourceTypes picks the group for a ModifyAlertRequest.AffectedTopLevelType, and
 * getAlertRefinedResourceTypesAsString joins that group's codes into a comma-separated string.
 */
package com.syrerio.itsrm.server.guireq;

import com.syrerio.itsrm.server.req.ModifyAlertRequest;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Every member is static, so callers use the constants, views and predicates without an instance.
 */
public class AlertRefinedResourceTypes {

	    /**
	     * Codes are shorts because every lookup below boxes its argument to Short, and the sets
	     * hold Short; a value boxed as Integer would never match.
	     */
	    public static final short COMPUTER = 1;
	    public static final short UNMANAGED_SERVER = 276;
	    public static final short VM = 172;
	    public static final short UNMANAGED_VM = 277;
	    public static final short DISCOVERED_VM = 171;
	    public static final short CLUSTER = 245;
	    public static final short HYPERVISOR = 163;

	    /**
	     * A storage code may sit in more than one storage group below; for example STORAGESYSTEM
	     * (78) is added to both the block and the object set.
	     */
	    public static final short STORAGESYSTEM = 78;
	    public static final short STORAGESYSTEM_XIV = 278;
	    public static final short STORAGESYSTEM_SVC = 279;
	    public static final short STORAGESYSTEM_DS8K = 280;
	    public static final short STORAGESYSTEM_DS6K = 281;
	    public static final short STORAGESYSTEM_DS5K = 282;
	    public static final short STORAGESYSTEM_DS4K = 283;
	    public static final short STORAGESYSTEM_ESS = 284;
	    public static final short STORAGESYSTEM_IFS = 286;
	    public static final short STORAGESYSTEM_STORWIZE = 287;
	    public static final short STORAGESYSTEM_FAB3 = 335;
	    public static final short STORAGESYSTEM_SONAS = 288;
	    public static final short STORAGESYSTEM_ELASTIC = 289;

	    public static final short STORAGESYSTEM_NETAPP = 290;      
	    public static final short STORAGESYSTEM_FLASH = 291;
	    public static final short STORAGESYSTEM_FLASHV = 292;
	    public static final short STORAGESYSTEM_FLASHA9K = 329;
	    public static final short STORAGESYSTEM_HITACHIHDS = 293;
	    public static final short STORAGESYSTEM_HITACHIHDSVSP = 294;     
	    public static final short STORAGESYSTEM_ACCELERATE = 295;     
	    public static final short STORAGESYSTEM_OTHERSMIS10DARRAY = 296;
	    public static final short STORAGESYSTEM_NAS = 297;
	    public static final short STORAGESYSTEM_SYMMETRIX = 298;
	    
	    public static final short STORAGESYSTEM_CLEVERSAFE = 318;     
	    
	    public static final short STORAGESYSTEM_EMC_VMAX = 330;
	    public static final short STORAGESYSTEM_EMC_VNX = 331;
	    public static final short STORAGESYSTEM_EMC_VNXe = 332;
	    public static final short STORAGESYSTEM_EMC_UNITY = 341;
	    public static final short STORAGESYSTEM_NETAPP_CDOT = 340;
	    public static final short STORAGESYSTEM_HITACHI_VSP = 342;
	    public static final short STORAGESYSTEM_PURE_MX = 343;
	    public static final short STORAGESYSTEM_HP_3PAR = 344;
	    public static final short STORAGESYSTEM_EMC_ISILON = 345;

	    public static final short SWITCH = 121;
	    public static final short SWITCH_NPV = 299;
	    public static final short VIRTUAL_SWITCH = 326;

	    public static final short FABRIC = 114;
	    public static final short VIRTUAL_FABRIC = 304;

	    /**
	     * These single codes are not grouped by any predicate here; they matter only as members of
	     * allTypes.
	     */
	    public static final short DIRECTORY = 5;
	    public static final short COMPUTER_CONTROLLER = 228;
	    public static final short COMPUTER_DISK = 229;
	    public static final short DISK_GROUP = 230;
	    public static final short LOGICAL_DISK = 11;
	    public static final short SHARE = 231;
	    public static final short POOL = 209;
	    public static final short POOL_PARENT = 300;
	    /**
	     * SERVER_DISK has the same value, 229, as COMPUTER_DISK, so the two names behave
	     * identically in every lookup.
	     */
	    public static final short SERVER_DISK = 229;
	    public static final short DATABASE = 47;

	    public static final short APPLICATION = 303;
	    public static final short GENERALGROUP = 305;
	    /**
	     * POLICYGROUP (337) is not added to any set, so every predicate and every group returned
	     * here is false or empty for 337.
	     */
	    public static final short POLICYGROUP = 337;

	    public static final short STORAGE_VOLUME = 210;
	    public static final short STORAGE_VOLUME_DISK_MIRROR = 307;
	    public static final short STORAGE_VOLUME_ENCRYPTED_COMPRESSED = 310;
	    public static final short STORAGE_VOLUME_THIN_ENCRYPTED = 311;
	    public static final short STORAGE_VOLUME_ENCRYPTED = 312;
	    public static final short STORAGE_VOLUME_COMPRESSED = 316;
	    public static final short STORAGE_VOLUME_THIN = 317;
	    public static final short MANAGED_DISK = 215;
	    public static final short MANAGED_DISK_ACTIVE_QUORUM = 338;

	    /**
	     * The backing sets are declared with initializers before the static block, and static
	     * initializers run in textual order, so they are non-null and empty when the block fills
	     * them.
	     */
	    private static final Set<Short> serverTypesSet = new HashSet<Short>();
	    private static final Set<Short> vmTypesSet = new HashSet<Short>();
	    private static final Set<Short> serverClusterTypesSet = new HashSet<Short>();
	    private static final Set<Short> serverVmServerClusterTypesSet = new HashSet<Short>();
	    private static final Set<Short> hypervisorTypesSet = new HashSet<Short>();
	    private static final Set<Short> switchTypesSet = new HashSet<Short>();
	    private static final Set<Short> fabricTypesSet = new HashSet<Short>();
	    private static final Set<Short> blockStorageSubsystemTypesSet = new HashSet<Short>();
	    private static final Set<Short> filerStorageSubsystemTypesSet = new HashSet<Short>();
	    private static final Set<Short> objectStorageSubsystemTypesSet = new HashSet<Short>();
	    private static final Set<Short> storageSubsystemTypesSet = new HashSet<Short>();
	    private static final Set<Short> applicationTypesSet = new HashSet<Short>();
	    private static final Set<Short> generalGroupTypesSet = new HashSet<Short>();	     
	    private static final Set<Short> volumeTypesSet = new HashSet<Short>();	     
	    private static final Set<Short> poolTypesSet = new HashSet<Short>();
	    private static final Set<Short> mDiskTypesSet = new HashSet<Short>();	     
	    private static final Set<Short> svcStorageSubsystemTypesSet = new HashSet<Short>();
	    private static final Set<Short> allTypesSet = new HashSet<Short>();
	    
	    /**
	     * Assigned only at the end of the static block, after all of its filling is done; each is
	     * a read-only view over its backing set, so add or remove through it throws
	     * UnsupportedOperationException.
	     */
	    public static final Set<Short> serverTypes;
	    public static final Set<Short> vmTypes;
	    public static final Set<Short> serverClusterTypes;
	    public static final Set<Short> serverVmServerClusterTypes;
	    public static final Set<Short> hypervisorTypes;
	    public static final Set<Short> switchTypes;
	    public static final Set<Short> fabricTypes;
	    public static final Set<Short> blockStorageSubsystemTypes;
	    public static final Set<Short> filerStorageSubsystemTypes;
	    public static final Set<Short> objectStorageSubsystemTypes;
	    public static final Set<Short> storageSubsystemTypes;
	    public static final Set<Short> applicationTypes;
	    public static final Set<Short> generalGroupTypes;
	    public static final Set<Short> volumeTypes;
	    public static final Set<Short> poolTypes;	     
	    public static final Set<Short> mDiskTypes;
	    public static final Set<Short> svcStorageSubsystemTypes;
	    public static final Set<Short> allTypes;
	    	    
	    static {
	    	// Parts must be filled before any union that uses them, because addAll copies the
	    	// members present at that moment; a code added to a part after its union was built
	    	// would be missing from the union.
	    	serverTypesSet.add(COMPUTER);
	        serverTypesSet.add(UNMANAGED_SERVER);

	        vmTypesSet.add(VM);
	        vmTypesSet.add(UNMANAGED_VM);
	        vmTypesSet.add(DISCOVERED_VM);

	        serverClusterTypesSet.add(CLUSTER);

	        // The union holds six codes: two server codes, three VM codes and one cluster code.
	        // Hypervisor codes are deliberately not part of it.
	        serverVmServerClusterTypesSet.addAll(serverTypesSet);
	        serverVmServerClusterTypesSet.addAll(vmTypesSet);
	        serverVmServerClusterTypesSet.addAll(serverClusterTypesSet);

	        hypervisorTypesSet.add(HYPERVISOR);

	        switchTypesSet.add(SWITCH);
	        switchTypesSet.add(SWITCH_NPV);
	        switchTypesSet.add(VIRTUAL_SWITCH);

	        fabricTypesSet.add(FABRIC);
	        fabricTypesSet.add(VIRTUAL_FABRIC);
	         
	        applicationTypesSet.add(APPLICATION);
	    	generalGroupTypesSet.add(GENERALGROUP);	    	

	    	// The block group holds 29 distinct codes across the three runs of adds below; several
	    	// of them are also added to the filer set.
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM);
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_XIV);
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_SVC);
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_DS8K);
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_DS6K);
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_DS5K);
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_DS4K);
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_ESS);
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_IFS);
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_STORWIZE);
	    	
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_NETAPP);  
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_FLASH);
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_FLASHV);
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_FLASHA9K);
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_FAB3);
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_HITACHIHDS);  
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_HITACHIHDSVSP);  
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_ACCELERATE);  
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_OTHERSMIS10DARRAY);  
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_SYMMETRIX);  

	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_EMC_VMAX);
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_EMC_VNX);
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_EMC_VNXe);
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_EMC_UNITY);
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_NETAPP_CDOT);
	    	blockStorageSubsystemTypesSet.add(STORAGESYSTEM_HITACHI_VSP);
            blockStorageSubsystemTypesSet.add(STORAGESYSTEM_HP_3PAR);
            blockStorageSubsystemTypesSet.add(STORAGESYSTEM_EMC_ISILON);	
            blockStorageSubsystemTypesSet.add(STORAGESYSTEM_PURE_MX);
            
	    	
	    	// Eight of these eleven filer codes are also block codes. For such a code both
	    	// isBlockStorageSystem and isFilerStorageSystem return true.
	    	filerStorageSubsystemTypesSet.add(STORAGESYSTEM_IFS);
	    	filerStorageSubsystemTypesSet.add(STORAGESYSTEM_SONAS);
	    	filerStorageSubsystemTypesSet.add(STORAGESYSTEM_ELASTIC);
	    	filerStorageSubsystemTypesSet.add(STORAGESYSTEM_NETAPP);
	    	filerStorageSubsystemTypesSet.add(STORAGESYSTEM_NAS);
	    	filerStorageSubsystemTypesSet.add(STORAGESYSTEM_EMC_VNX);
	    	filerStorageSubsystemTypesSet.add(STORAGESYSTEM_EMC_VNXe); 
	    	filerStorageSubsystemTypesSet.add(STORAGESYSTEM_EMC_UNITY);
	    	filerStorageSubsystemTypesSet.add(STORAGESYSTEM_NETAPP_CDOT);
            filerStorageSubsystemTypesSet.add(STORAGESYSTEM_HP_3PAR);
            filerStorageSubsystemTypesSet.add(STORAGESYSTEM_EMC_ISILON);
	    	
	    	// Two of the three object codes are also in other groups: 78 is a block code and 289
	    	// is a filer code.
	    	objectStorageSubsystemTypesSet.add(STORAGESYSTEM);
	    	objectStorageSubsystemTypesSet.add(STORAGESYSTEM_ELASTIC);
	    	objectStorageSubsystemTypesSet.add(STORAGESYSTEM_CLEVERSAFE);
	    	
	    	// Duplicates collapse in the union: 29 block, 11 filer and 3 object additions give 33
	    	// distinct storage codes (29, plus 3 new filer codes, plus 1 new object code).
	    	storageSubsystemTypesSet.addAll(blockStorageSubsystemTypesSet);
	    	storageSubsystemTypesSet.addAll(filerStorageSubsystemTypesSet);
	    	storageSubsystemTypesSet.addAll(objectStorageSubsystemTypesSet);
	    	
	    	volumeTypesSet.add(STORAGE_VOLUME);	    		    	
	    	volumeTypesSet.add(STORAGE_VOLUME_DISK_MIRROR);	    	
	    	volumeTypesSet.add(STORAGE_VOLUME_ENCRYPTED_COMPRESSED);
	    	volumeTypesSet.add(STORAGE_VOLUME_THIN_ENCRYPTED);
	    	volumeTypesSet.add(STORAGE_VOLUME_ENCRYPTED);
	    	volumeTypesSet.add(STORAGE_VOLUME_COMPRESSED);
	    	volumeTypesSet.add(STORAGE_VOLUME_THIN);
	    	
	    	poolTypesSet.add(POOL);
	    	poolTypesSet.add(POOL_PARENT);	    	
	    	
	    	mDiskTypesSet.add(MANAGED_DISK);
	    	mDiskTypesSet.add(MANAGED_DISK_ACTIVE_QUORUM);
	    	 
	    	// All five members are also block codes, so isSVCType(type) being true implies
	    	// isBlockStorageSystem(type) is true and the type is already in allTypes.
	    	svcStorageSubsystemTypesSet.add(STORAGESYSTEM_SVC);
	    	svcStorageSubsystemTypesSet.add(STORAGESYSTEM_STORWIZE);
	    	svcStorageSubsystemTypesSet.add(STORAGESYSTEM_IFS);
	    	svcStorageSubsystemTypesSet.add(STORAGESYSTEM_FLASHV);
	    	svcStorageSubsystemTypesSet.add(STORAGESYSTEM_FAB3);
	    	
	        // allTypes unions most groups and adds the single codes; the svc set is not added here
	        // because its members already arrive through storageSubsystemTypesSet.
	        allTypesSet.addAll(serverVmServerClusterTypesSet);
	        allTypesSet.addAll(hypervisorTypesSet);
	        allTypesSet.addAll(switchTypesSet);
	        allTypesSet.addAll(fabricTypesSet);
	        allTypesSet.addAll(storageSubsystemTypesSet);
	        allTypesSet.add(DIRECTORY);
	        allTypesSet.add(COMPUTER_CONTROLLER);
	        allTypesSet.add(COMPUTER_DISK);
	        allTypesSet.add(DISK_GROUP);
	        allTypesSet.add(LOGICAL_DISK);
	        allTypesSet.add(SHARE);
	        allTypesSet.addAll(poolTypesSet);
	        // add returns false here and changes nothing, because 229 was already added as
	        // COMPUTER_DISK.
	        allTypesSet.add(SERVER_DISK);
	        allTypesSet.add(DATABASE);
	        allTypesSet.add(APPLICATION);
	    	allTypesSet.add(GENERALGROUP);
	    	allTypesSet.addAll(volumeTypesSet);
	    	allTypesSet.addAll(mDiskTypesSet);	        
	    	 
	        // The backing sets are private and used only in this class, so once these views are
	        // assigned the group contents cannot change.
	        serverTypes = Collections.unmodifiableSet(serverTypesSet);
	        vmTypes = Collections.unmodifiableSet(vmTypesSet);
	        serverClusterTypes = Collections.unmodifiableSet(serverClusterTypesSet);
	        serverVmServerClusterTypes = Collections.unmodifiableSet(serverVmServerClusterTypesSet);
	        hypervisorTypes = Collections.unmodifiableSet(hypervisorTypesSet);
	        switchTypes = Collections.unmodifiableSet(switchTypesSet);
	        fabricTypes = Collections.unmodifiableSet(fabricTypesSet);
	        blockStorageSubsystemTypes = Collections.unmodifiableSet(blockStorageSubsystemTypesSet);
	        filerStorageSubsystemTypes = Collections.unmodifiableSet(filerStorageSubsystemTypesSet);
	        objectStorageSubsystemTypes = Collections.unmodifiableSet(objectStorageSubsystemTypesSet);
	        storageSubsystemTypes = Collections.unmodifiableSet(storageSubsystemTypesSet);	
	        applicationTypes =  Collections.unmodifiableSet(applicationTypesSet);
	        generalGroupTypes =  Collections.unmodifiableSet(generalGroupTypesSet);
	        volumeTypes = Collections.unmodifiableSet(volumeTypesSet);
	        poolTypes = Collections.unmodifiableSet(poolTypesSet);
	        mDiskTypes = Collections.unmodifiableSet(mDiskTypesSet);
	        svcStorageSubsystemTypes = Collections.unmodifiableSet(svcStorageSubsystemTypesSet);
	        allTypes = Collections.unmodifiableSet(allTypesSet);  
	        
	    }
	    
	    /**
	     * Each predicate boxes type to Short and relies on Short.equals, so matching is by numeric
	     * value; any code outside the group, negatives included, gives false.
	     */
	    public static boolean isServer(short type) {
	        return serverTypes.contains(type);
	    }

	    /**
	     * True only for the three VM codes 172, 277 and 171.
	     */
	    public static boolean isVM(short type) {
	        return vmTypes.contains(type);
	    }

	    public static boolean isServerCluster(short type) {
	        return serverClusterTypes.contains(type);
	    }

	    public static boolean isHypervisor(short type) {
	        return hypervisorTypes.contains(type);
	    }

	    /**
	     * The lookups run left to right and stop at the first hit; the result equals
	     * serverVmServerClusterTypes.contains(type) || isHypervisor(type), so 163 returns true
	     * here even though the COMPUTER group lacks it.
	     */
	    public static boolean isServerOrVMOrServerClusterOrHypervisor(short type) {
	        return isServer(type) || isVM(type) || isServerCluster(type)
	                || isHypervisor(type);
	    }

	    /**
	     * Three switch codes: 121, 299 and 326.
	     */
	    public static boolean isSwitch(short type) {
	        return switchTypes.contains(type);
	    }

	    public static boolean isFabric(short type) {
	        return fabricTypes.contains(type);
	    }

	    /**
	     * For example 299 is found as a switch and 304 as a fabric; 163 is in neither group and
	     * returns false.
	     */
	    public static boolean isFabricOrSwitch(short type) {
	        return isSwitch(type) || isFabric(type);
	    }

	    /**
	     * Groups overlap: 289 gives false here but true from isFilerStorageSystem, while 290 gives
	     * true from both.
	     */
	    public static boolean isBlockStorageSystem(short type) {
	        return blockStorageSubsystemTypes.contains(type);
	    }
	    
	    /**
	     * True for any of the eleven filer codes, including the eight that are also block codes.
	     */
	    public static boolean isFilerStorageSystem(short type) {
	        return filerStorageSubsystemTypes.contains(type);
	    }
	    
	    /**
	     * True for 78, 289 and 318 only.
	     */
	    public static boolean isObjectStorageSystem(short type) {
	        return objectStorageSubsystemTypes.contains(type);
	    }

	    /**
	     * True for any of the 33 codes in the block, filer and object union; it is a superset
	     * check, so it is also true for every svc code.
	     */
	    public static boolean isStorageSystem(short type) {
	        return storageSubsystemTypes.contains(type);
	    }
	    
	    public static boolean isApplication(short type) {
	        return applicationTypes.contains(type);
	    }
	    
	    public static boolean isGeneralGroup(short type) {
	        return generalGroupTypes.contains(type);
	    }	    
	    
	    /**
	     * Seven volume codes; none of them appears in any storage-system group.
	     */
	    public static boolean isVolume(short type) {
	        return volumeTypes.contains(type);
	    }		    
	    
	    /**
	     * Only POOL (209) and POOL_PARENT (300).
	     */
	    public static boolean isPool(short type) {
	        return poolTypes.contains(type);
	    }	    
	    
	    /**
	     * True for five codes, all of which are also block codes.
	     */
	    public static boolean isSVCType(short type) {
	        return svcStorageSubsystemTypes.contains(type);
	    }
	    /**
	     * Builds its result from getAlertRefinedResourceTypes, so a null argument fails the same
	     * way and an unlisted enum constant gives "".
	     */
	    public static String getAlertRefinedResourceTypesAsString(ModifyAlertRequest.AffectedTopLevelType topLevelType) {
	        StringBuffer types = new StringBuffer("");
	        Set<Short> refinedResourceTypesSet = getAlertRefinedResourceTypes(topLevelType);
	        // Codes come out in HashSet iteration order, not in the order they were added, so
	        // callers should not depend on the position of a code in the string.
	        for (Short alertRefinedResourceType : refinedResourceTypesSet)
	            types.append(alertRefinedResourceType + ", ");
	        // Removes the trailing ", " left by the loop. For HYPERVISOR the buffer is "163, "
	        // (length 5), so the result is "163". For an empty group the length is 0, so "" is
	        // returned unchanged.
	        return types.length() > 2 ? types.substring(0, types.length() - 2) : types.toString();
	    }
	    
	    /**
	     * For each listed constant this returns one of the shared unmodifiable views, so callers
	     * must not modify the result. A null topLevelType makes the enum switch throw
	     * NullPointerException.
	     */
	    public static Set<Short> getAlertRefinedResourceTypes(ModifyAlertRequest.AffectedTopLevelType topLevelType) {
	    	// This fresh, empty, mutable set is what is returned when the switch reaches default.
	    	Set<Short> refinedResourceTypesSet = new HashSet<Short>();
	        switch (topLevelType) {
	            // DISKSYSTEM maps to block systems only. Filer-only codes such as 288 need
	            // FILER_DISKSYSTEM, and 318 needs OBJECT_CLUSTERS.
	            case DISKSYSTEM: refinedResourceTypesSet = blockStorageSubsystemTypes; break;
	            case FILER_DISKSYSTEM: refinedResourceTypesSet = filerStorageSubsystemTypes; break;
	            case OBJECT_CLUSTERS: refinedResourceTypesSet = objectStorageSubsystemTypes; break;
	            case FABRIC: refinedResourceTypesSet = fabricTypes; break;
	            case SWITCH: refinedResourceTypesSet = switchTypes; break;
	            // COMPUTER maps to the six-code server, VM and cluster union. Hypervisors have
	            // their own HYPERVISOR constant, unlike isServerOrVMOrServerClusterOrHypervisor,
	            // which includes them.
	            case COMPUTER: refinedResourceTypesSet = serverVmServerClusterTypes; break;
	            case HYPERVISOR: refinedResourceTypesSet = hypervisorTypes; break;	            
	            case APPLICATIONGROUP: refinedResourceTypesSet = applicationTypes; break;	            
	            case GENERALGROUP: refinedResourceTypesSet = generalGroupTypes; break;	            
	            // Any constant not listed above falls through to here, and the empty set from the
	            // declaration is returned.
	            default: break;
	        }
	        return refinedResourceTypesSet;
	    }

}
