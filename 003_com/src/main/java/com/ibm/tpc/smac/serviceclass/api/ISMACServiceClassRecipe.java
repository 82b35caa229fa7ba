package com.ibm.tpc.smac.serviceclass.api;

import com.ibm.tpc.smac.api.ISMACDUSnapshot;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.ISMACJobHelper;
import com.ibm.tpc.smac.api.ISMACServiceClass;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.SMACServiceClassCandidateResource;
import com.ibm.tpc.smac.api.SMACValidationException;
import com.ibm.tpc.smac.util.ComplianceReport;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * This instance provides methods used to implement a given recipe. It is used by the provisioning
 * and reporting components of SMAC. See method comments for further details.
 *
 *
 */
public interface ISMACServiceClassRecipe {
    /**
     * These are keys used to look up service-class attributes in Properties objects. Their literal
     * values are part of the contract with stored service classes, so changing the strings breaks
     * matching even when the constant names stay the same.
     */
    public static final String BLOCK_SC_ATTRIBUTE_STORAGE_TIER_RANGE_MIN = "STORAGE_TIER_RANGE_MIN";
    public static final String BLOCK_SC_ATTRIBUTE_STORAGE_TIER_RANGE_MAX = "STORAGE_TIER_RANGE_MAX";
    public static final String BLOCK_SC_ATTRIBUTE_IO_DENSITY = "IO_DENSITY";
    public static final String BLOCK_SC_ATTRIBUTE_OVERALLOCATION_LIMIT = "OVERALLOCATION_LIMIT";
    public static final String BLOCK_SC_ATTRIBUTE_RAID_LEVEL = "RAID_LEVEL";
    public static final String BLOCK_SC_ATTRIBUTE_THIN_PROVISIONING = "THINPROVISIONING_STATUS";
    public static final String BLOCK_SC_ATTRIBUTE_COMPRESSION = "COMPRESSION_STATUS";
    public static final String BLOCK_SC_ATTRIBUTE_ENCRYPTION = "ENCRYPTION_STATUS";
    public static final String BLOCK_SC_ATTRIBUTE_REDUNDANT_FABRICS = "USE_REDUNDANT_FABRICS";
    public static final String BLOCK_SC_ATTRIBUTE_USE_VIRTUALIZATION = "USE_VIRTUALIZATION";
    public static final String BLOCK_SC_ATTRIBUTE_USE_VDISKMIRRORING = "VDISKMIRROR";
    /**
     * The literal keeps its mixed case as written. Properties lookups are case-sensitive, so this
     * exact spelling is the one that matches.
     */
    public static final String BLOCK_SC_ADV_PROP_THIN_PROVISIONING_TYPE = "TPTYpe";

    /**
     * Advanced-property keys contain spaces, so they cannot be treated as identifier-like tokens
     * and must be matched verbatim.
     */
    public static final String BLOCK_SC_ADV_PROP_ALLOCATED_SPACE = "Allocated Space";
    public static final String BLOCK_SC_ADV_PROP_AUTO_EXPAND = "Auto Expand";
    public static final String BLOCK_SC_ADV_PROP_GRAIN_SIZE = "Grain Size";
    public static final String BLOCK_SC_ADV_PROP_WARNING_LEVEL = "Warning Level";
    public static final String BLOCK_SC_ADV_PROP_LOCKING_BEHAVIOR = "Locking Behavior";
    public static final String BLOCK_SC_ADV_PROP_PATHS_NUMBER = "Number of Paths";
    public static final String BLOCK_SC_ADV_PROP_SERVER_MULTI_PATHING_MODE = "Server Multi-pathing Mode";
    public static final String BLOCK_SC_ADV_PROP_VMWARE_MULTI_PATHING_MODE = "VMware Multi-pathing Mode";
    public static final String BLOCK_SC_ADV_PROP_ENCRYPTION_GROUP = "Encryption Group";
    /**
     * This key uses underscores while its neighbours use spaces. Each literal has to be kept
     * exactly as written.
     */
    public static final String BLOCK_SC_ADV_PROP_PERF_DATA_DAYS = "Perf_Data_Days";
    public static final String BLOCK_SC_ADV_PROP_SYNC_RATE = "Sync Rate";

    // Some well-known service class properties for use by file recipes.
    public static final String FILE_SC_ATTRIBUTE_STORAGE_ISOLATION = "STORAGE_ISOLATION";
    /**
     * The three CIFS attribute constants that follow share the same "CIFS_" prefix in their key
     * strings.
     */
    public static final String FILE_SC_ATTRIBUTE_CIFS_READ_ONLY = "CIFS_READ_ONLY";
    public static final String FILE_SC_ATTRIBUTE_CIFS_BROWSEABLE = "CIFS_BROWSEABLE";
    public static final String FILE_SC_ATTRIBUTE_CIFS_HIDE_UNREADABLE = "CIFS_HIDE_UNREADABLE";
    public static final String FILE_SC_ADV_PROP_FILESET_TYPE = "Fileset Type";
    /**
     * The literal contains both a space and mixed case, so it is matched exactly.
     */
    public static final String FILE_SC_ADV_PROP_ACCESSPATH_HOST_REPLACEMENT = "AccessPath Host Replacement";

    // SC attributes used by object recipes
    public static final String OBJECT_SC_ATTRIBUTE_STORAGE_ISOLATION = "STORAGE_ISOLATION";

    /**
     * Each recipe, in order to function properly, will need to deal with at least one type of
     * delivery unit.
     *
     * This type of DU must be specified using this method. It is used by SMAC in various different
     * ways to make sure that only entities that make sense are associated together. For example, if
     * SMAC is querying for storage controller objects, it will use this parameter.
     *
     * @return a Delivery Unit Type that this instance implements.
     */
    public abstract ISMACDeliveryUnit.DUType getSupportedDUType();

    /**
     * Recipes have to be written to deal with certain specific types of CP candidate Resources.
     * This method will specify the types of candidate resources that this recipe is designed to
     * run against.
     *
     * Use Case: SMAC may invoke this method if the provisioning software presents resources to SMAC
     * in the form of SMACCPResource objects. SMAC can invoke this method to see if the CP Resources
     * are of the correct type for the given Recipe.
     *
     * @return A set of CP Resource Types that this recipe was written to deal with
     */
    public abstract Set<SMACCPResource.CPResourceType> getSupportedCPResourceTypes();

    /**
     * Recipes may put restrictions on candidate resources that will be used to create a
     * Delivery Unit. For example, storage tier min and max values specified in the associated
     * service class may map to a certain range of storage tier values on a storage controller, or a
     * raid-level parameter in a Service Class may map to a restriction on the type of RAID group
     * that can be selected.
     * This routine allows a Recipe to do a standalone check of a potential CP Resource to make sure
     * that it meets all of the below criteria:
     * <li>Supported CP Resource Type
     * <li>Capacity (for storage controllers)
     * <li>Any recipe-specific parameters
     *
     * Use Case: The provisioning library may invoke this method if it presents resources in the
     * form of SMACCPResources. If it does, then it can use this method to verify that a resource
     * meets the specified criteria.
     *
     * @param cpResource the CP Resource to be checked
     * @return true if the CP Resource meets all requirements (capacity if it is a storage
     *         controller, etc.) or false if it does not.
     */
    public abstract boolean isCPResourceValid(SMACCPResource cpResource);

    /**
     * Given a List of SMACCPResource objects, this method should be able to figure out how much
     * capacity is available for use by this recipe. Generally this will involve determining how
     * much capacity is available for a given set of CP Resources and establishing which of those
     * resources are needed to achieve compliance with the recipe. (for example, if 4 storage
     * controllers, 2 from IBM and 2 from Hitachi are presented, then the SAN Volume Controller
     * Recipe would use the 2 IBM storage controllers, while the Hitachi Midrange Recipe would use
     * the 2 Hitachi storage controllers.)
     *
     * If any capacity is currently allocated to an existing Delivery Unit, then it will need to be
     * released.
     * To release DU resources, provide a map that links the CP Resource Type to the list of
     * capacity-based ids
     * that need to be freed.
     * To consume additional capacity for a DU resource, use a map that links the CP Resource Type
     * to the amount of additional capacity that is consumed (or need to be released).
     *
     * This is a crucial concept, because SMAC provisioning is a step-by-step process where capacity
     * is allocated before
     * moving to the next sub-delivery unit specified in the recipe.
     *
     * @param cpResources a list of CP Resources in the Delivery Unit
     * @param existingResourceIds is a map of
     *            <li>key: the CP Resource type id
     *            <li>value: a list of delivery unit resource ids. Each of these ids will be a
     *            "capacity-based" resource id. For physical storage devices, it will be the
     *            internal id of the device. For SMAC-managed CP Resources (like a Host), the name
     *            of the ISMACResourceDetails will be in this field.
     * @param newResourceIds the same as for existingResourceIds. This will be keyed on the
     *            resourceType, and indicate the IDs of the resource that was newly created (or
     *            modified) on behalf of the current action. It is not meant to include indexes.
     *            This and the existingResourceIds map
     *            need to be kept separately, so that device properties like RAID level can be
     *            applied to capacity changes if needed.
     *
     * @param includeReserved if this boolean value is true, then the method should attempt to take
     *            reserved resources back into account so that it "fits in" correctly with reserved
     *            resources. If it is false, then it must be assumed that reservations were already
     *            calculated and that the resource is available.
     *
     * @return a ISMACServiceClass object for SMAC to consult on to determine what will go onto
     *         each delivery unit. It may be more helpful
     *         to call getCandidateResourceDetails(...) if this method is returning a
     *         ISMACServiceClass that has more than one delivery unit.
     *         In other words, if you know that one resource is "not big enough" and another one is,
     *         it will be more helpful to call getCandidateResourceDetails(...)
     *
     */
    public abstract ISMACServiceClass getCapacityValuesForResources(List<SMACCPResource> cpResources,
            Map<Integer, List<Integer>> existingResourceIds, Map<Integer, List<Integer>> newResourceIds,
            boolean includeReserved);

    /**
     * Compare Delivery Unit and CP Resource Details
     * Warning: this method should only be used to gather CP Resource details from
     * SMAC-aware provisioning libraries
     * - it is NOT meant for the customer to call directly during the creation of Delivery Units.
     * For example, SMAC may use this method to figure out that 8 DUs will be consumed on the first
     * storage controller, and so it is invalid, and go on to the second storage controller instead.
     * <p>
     * This method is similar to getCapacityValuesForResources(List, Map, Map, boolean),
     * but it is more verbose in the way that it returns data. (the former returns a
     * ISMACServiceClass object, while a set of SMACServiceClassCandidateResource objects is
     * returned here)
     *
     * @param cpResources the set of CP Resources to be checked (this generally involves the
     *            association of the storage controllers, hosts, and (possibly) fabrics)
     *
     * @param deleResourceIds indicates which resources we need to "free up" if we are modifying
     *            resources
     * @param addResourceIds indicates any additional resources that need to be reserved if
     *            allocating for the first time or increasing the size of the DU.
     * @param includeReserved tells this routine whether it needs to "fit the DU in" with respect to
     *            other reserved resources.
     *            If it is true, then "take the resource we need now and the ones reserved into
     *            account". If it is false, then only the resources needed just to support this DU
     *            are taken into account.
     * @return the candidate resources that can be used by SMAC to fill in the details
     *         about resources needed (or freed)
     *         for this DU.
     */
    public abstract Set<SMACServiceClassCandidateResource> getCandidateResourceDetails(
            Set<SMACCPResource> cpResources, Map<Integer, List<Integer>> deleResourceIds,
            Map<Integer, List<Integer>> addResourceIds, boolean includeReserved);

    /**
     * Implement this method to select the resources that will be needed to successfully create a
     * Delivery Unit on behalf of a user.
     *
     * For example, if an implementation was being created for Hitachi midrange storage controllers,
     * it would look through the provided List of CP Resources, looking for resources that are
     * Hitachi midrange storage controllers. It may also take additional DU- specific parameters
     * into account, such as the "raid" provisioning parameter, to make sure that the specified
     * device is capable of creating arrays of the desired raid level.
     *
     * @param cpResources a list of candidate CP Resources
     * @param deliveryUnit the DU that is to be created
     * @param resourceIds is a map of
     *            <li>key: the CP Resource type id
     *            <li>value: a list of delivery unit resource ids. Each of these ids will be a
     *            "capacity-based" resource id. For physical storage devices, it will be the
     *            internal id of the device. For SMAC-managed CP Resources (like a Host), the name
     *            of the ISMACResourceDetails will be in this field.
     * @param addResourceIds the additional resource ids to be consumed, keyed the same way as
     *            resourceIds
     * @param includeReserved if this boolean value is true, then the method should attempt to take
     *            reserved resources into account. If it is false, then it must be
     *            assumed that reservations were already calculated.
     * @return the bare-bones information needed to understand the plan
     */
    public abstract ISMACRecipeDuCreationCandidate selectResourcesForDUCreation(List<SMACCPResource> cpResources,
            ISMACDeliveryUnit deliveryUnit, Map<Integer, List<Integer>> resourceIds, Map<Integer, List<Integer>> addResourceIds,
            boolean includeReserved);


    /**
     * This is the method used by an implementation to initialize the recipe for usage.
     *
     * @param recipeName a String that represents the name that was used to add the recipe.
     *
     * @param recipeProperties a Properties object to be used for storing the implementation's
     *            properties.
     *
     * @param serviceClassProperties a Properties object that represents the details originally
     *            passed in for the service class. These will be a "subset" of the
     *            ISMACServiceClass parameters that are of interest to a recipe.
     *
     * @throws SMACValidationException
     *             if the recipe cannot be initialized with the given values.
     */
    public abstract void initializeRecipe(String recipeName, Properties recipeProperties, Properties serviceClassProperties)
            throws SMACValidationException;

    /**
     * In order to make successful provisioning decisions, the recipe needs to be able to understand
     * how much capacity has already been consumed on a CP by existing delivery units.
     *
     * This is very similar to method: getCapacityValuesForResources, which lets you determine how
     * much capacity is available.
     * However, this method lets you determine how much capacity has ALREADY been consumed.
     *
     * @param duResources List of DU resources of the existing delivery units
     * @param resourceIds is a map of
     *            <li>key: the CP Resource type id
     *            <li>value: a list of delivery unit resource ids. Each of these ids will be a
     *            "capacity-based" resource id. For physical storage devices, it will be the
     *            id of the device. For SMAC-managed CP Resources (like a Host), the name
     *            of the ISMACResourceDetails will be in this field.
     * @param cpResources List of CP resources to calculate the consumed capacity for
     * @return capacity consumed on individual CP, in KB.
     */
    public abstract long calcCapacityForExistingDUs(List<SMACDUResource> duResources, Map<Integer, List<Integer>> resourceIds,
            List<SMACCPResource> cpResources);


    /**
     * Returns an ISMACRecipeDuCreationCandidate for the site that simply has instructions to delete
     * a delivery unit. For most resources, creating a ISMACRecipeDuCreationCandidate takes care of
     * it.
     * However, sometimes other non-provisioning software has "consumed" some of the resources of a
     * Delivery Unit. For example, if a FlashCopy was made from TPC, it would no longer be possible
     * for the provisioning software to simply delete that solitary volume.
     *
     * @param duToBeDeleted DU to be deleted
     * @param parentDuResource the DU resource of the DU to be deleted
     * @param cpResource the CP resource the DU resides on
     *
     * @return null if there are no additional steps.
     */
    public abstract ISMACRecipeDuCreationCandidate planDeliveryUnitDeletion(ISMACDeliveryUnit duToBeDeleted,
            SMACDUResource parentDuResource, SMACCPResource cpResource);

    /**
     * Returns an ISMACRecipeDuCreationCandidate for the site that simply has instructions to delete
     * a delivery unit snapshot. For most resources, creating a ISMACRecipeDuCreationCandidate takes care of
     * it.
     *
     * @param duWithSnapshotBeingDeleted DU whose snapshot is being deleted
     * @param snapshotToBeDeleted snapshot to be deleted
     * @param parentDuResource the DU resource of the DU
     * @param cpResource the CP resource the DU resides on
     *
     * @return null if there are no additional steps.
     */
    public abstract ISMACRecipeDuCreationCandidate planDUSnapshotDeletion(ISMACDeliveryUnit duWithSnapshotBeingDeleted,
            ISMACDUSnapshot snapshotToBeDeleted, SMACDUResource parentDuResource, SMACCPResource cpResource);

    /**
     * This method will be responsible for building up the plan needed to change a Delivery Unit
     * from
     * one state (as specified by currentDeliveryUnit) to another state (as specified by
     * newDeliveryUnit).
     *
     * There will be many, many different ways that a plan can be constructed for the site. (as part
     * of this, the recipe should coordinate with the appropriate provisioning resource to retrieve
     * the latest state of the Delivery's Unit resources).
     *
     * <p>
     * For example, if a user needs to go from a 1TB volume to a 100 LUN RAID-5 array with 20 TB
     * of data, then the details about the resources of the initial 1 TB volume
     * need to be passed off in <tt>resourceIds</tt>. The additional resources needed for the
     * RAID array need to be captured and passed off in <tt>addResourceIds</tt>.
     * <p>
     * It is possible that there are no new parts of the delivery unit needed. For example, if
     * removing a pool of storage requires a different access path, but no additional storage.
     *
     * <p>
     * There will be many recipe-specific ways of testing the feasibility of each resource. Some may
     * be as simple as ensuring that there is enough capacity if the DU resources are of the
     * storage type.
     *
     * @param duResource details of the DU to be checked. The cached resource may be
     *            stale, so we MUST ensure that the latest state of the resource is fetched.
     *
     * @param currentDeliveryUnit the current DU
     * @param newDeliveryUnit a DU whose details are initialized from the site. It already has data
     *            needed to take the change action.
     *            The site MUST NOT make any persistent changes to this instance.
     * @param cpResource the CP resource the DU resides on
     * @param resourceIds are the IDs that the current DU is slated to use, keyed on the CP
     *            Resource type id
     * @param addResourceIds are the additional IDs that the modified DU is slated to use, keyed on
     *            the CP Resource type id
     * @param includeReserved is true if we should "plan around" reserved resources. Particularly
     *            when checking individual resources for compliance, we may wish to check without
     *            them.
     *
     * @return null if there is no plan needed to resize this delivery unit, or an
     *         ISMACRecipeDuCreationCandidate object
     *         that describes the journey
     *         from currentDeliveryUnit to newDeliveryUnit.
     *
     */
    public abstract ISMACRecipeDuCreationCandidate planDeliveryUnitModification(SMACDUResource duResource,
            ISMACDeliveryUnit currentDeliveryUnit, ISMACDeliveryUnit newDeliveryUnit, SMACCPResource cpResource,
            Map<Integer, List<Integer>> resourceIds, Map<Integer, List<Integer>> addResourceIds, boolean includeReserved);

    /**
     * Execute a delivery unit plan.
     *
     * @param deliveryUnitPlan the plan to execute
     * @param smacJobRecipeExecutionLog the job helper used during execution
     */
    public abstract void executeDeliveryUnitPlan(ISMACRecipeDuCreationCandidate deliveryUnitPlan,
            ISMACJobHelper smacJobRecipeExecutionLog);

    /**
     * Check each resource to determine whether it is in compliance with the Service Class or not.
     *
     * @param resourceDeploymentIds the ids of the resources to be checked
     * @return a ComplianceReport, as defined by the recipe.
     */
    public abstract ComplianceReport checkCompliance(List<Integer> resourceDeploymentIds);

}
