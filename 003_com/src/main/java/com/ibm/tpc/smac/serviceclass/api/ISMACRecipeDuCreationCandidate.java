package com.ibm.tpc.smac.serviceclass.api;

import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.impl.ProvisioningUserTaskDetails;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * Represents an action that needs to be taken in order to successfully create (modify, delete) a
 * Delivery Unit (DU). (For example, you may need to create a volume and a PPRC relationship on an
 * arbitrary back-end storage controller.)
 *
 * An ISMACRecipeDuCreationCandidate represents a full plan from a Recipe, used to create from one
 * (in the case of modify or delete) to many (in the case of create) DUs (delivery units). If the
 * ISMACServiceClass used to create the plan contains more than one DU Recipe, the SMAC Recipe
 * Implementation developer should create a ISMACRecipeDuCreationCandidate that contains all of the
 * details for the DUs from each recipe.
 *
 * For example, if a SMAC Recipe Implementation uses one DU Recipe to create a Storage Controller
 * based Delivery Unit, and another DU Recipe to create a Volume Mirroring Based Delivery Unit then
 * an ISMACRecipeDuCreationCandidate should be constructed so that it has all of the details for both
 * of the Delivery Units.
 *
 * A SMAC-based provisioning operation can be broken up into one or more ISMACRecipeDuCreationCandidate
 * objects. Most provisioning operations are likely to have only one ISMACRecipeDuCreationCandidate.
 *
 * <p>
 * In some cases, creating a Delivery Unit may involve multiple Recipes, either in sequence or
 * parallel. For example, you may choose to use two steps to create a DU using block virtualization
 * storage: 1) a storage controller based Recipe from the first vendor 2) a virtualization appliance
 * based Recipe from ANOTHER vendor.
 */
public interface ISMACRecipeDuCreationCandidate extends Serializable {
    /**
     * Each constant carries a display label and a numeric id, and the two are independent.
     * Renaming a constant changes neither toString() nor the id, so persisted or transmitted ids
     * stay stable only while the id literals themselves stay unchanged.
     */
    public enum Action {
        /**
         * Ids run 0 to 4 and must stay unique. The static block keys a HashMap on the id, so a
         * repeated id would silently overwrite the earlier constant in that map.
         */
        CREATE("Create", (short) 0), MODIFY("Modify", (short) 1), DELETE("Delete", (short) 2), CREATE_SNAPSHOT(
                "Create_Snapshot", (short) 3), DELETE_SNAPSHOT("Delete_Snapshot", (short) 4);
        private final String label;
        private final short id;
        /**
         * This is a reverse index from id to constant. No accessor is shown for it, so within this
         * type it is only ever filled and never read.
         */
        private static final Map<Short, Action> lookup = new HashMap<Short, Action>();

        Action(String label, short id) {
            this.label = label;
            this.id = id;
        }

        static {
            // This runs once during class initialization, after every constant has been
            // constructed. Because of that ordering, getId() is valid for each constant here,
            // whereas filling the map from the constructor would touch it before the static field
            // is assigned.
            for (Action action : EnumSet.allOf(Action.class))
                lookup.put(action.getId(), action);
        }

        /**
         * This returns the label rather than the constant name. CREATE_SNAPSHOT prints as
         * "Create_Snapshot", so code that feeds toString() into valueOf() would fail.
         */
        @Override
        public String toString() {
            return this.label;
        }

        /**
         * The id is a short in the range 0 to 4. It is boxed to Short when it is used as the
         * lookup key.
         */
        public short getId() {
            return id;
        }
    }


    /**
     * The return type is a boxed Double, so callers must handle a possible null before unboxing.
     */
    public abstract Double getScore();

    /**
     * Get the details of the DU that will be created. This is useful if, during an action, you need
     * to bring additional parameters into the new/modified Delivery Units.
     *
     * @return the details of the DU that will be created.
     */
    public abstract ISMACDeliveryUnit getDeliveryUnitDetails();

    /**
     * Some recipe plans will require changes for multiple Delivery Units. For example, a
     * DELETE can remove one DU and also unlink a different DU (both DU Objects). getDeliveryUnitDetails
     * assumes that there is just one DU object.
     * This method will return ALL DUs that this plan deals with.
     * @return all Delivery Units this plan deals with
     */
    public abstract List<ISMACDeliveryUnit> getDeliveryUnitsDetails();

    /**
     * Get the name of the recipe for this DU.
     * @return the name of the recipe that should be used for this DU.
     */
    public abstract String getSMACRecipeJavaClass();

    /**
     * Gets the ids of all of the CP Resources that are needed associated with the Delivery Unit.
     * This is a map, where each key is the CP Resource type id and the value is a Set of CP
     * Resource ids.
     *
     * In the vast majority of cases, the map will have only one key set and that key will have a
     * value consisting of a a set with just one Resource id. For example, a volume from a storage
     * controller that has 1 TB available. In that case, just the id of the storage controller will
     * be returned.
     *
     * It is possible for a SMAC-compliant Recipe to be associated with multiple Resources. For
     * example, suppose that one performed analytics based on the Storage Network that is associated
     * with a storage controller and a SMAC-compliant Recipe created storage on that controller.
     * In that case, the CP Resource type would be kept in the key and the CP Resources ids would be
     * in the set for the value part of the map.
     *
     * For example: [{1->{1}}, {1->{1}, 4->{1,2}}, {4->{1,2}}]
     * @return a hashmap where the keys are the CP Resource type id and the value is a Set of CP
     * resource ids of the resources needed for the plan.
     */
    public abstract java.util.Map<Short, Set<Integer>> getRelatedResources();

    /**
     * SMACRecipe Services should pass back a plan to direct any provisioning-oriented users to take
     * particular actions as part of this action. If the plan being executed added new resources to
     * the DU, then this task will direct the provisioning users to add these new components of the
     * Delivery Unit into the TPC vault so that monitoring and troubleshooting functions can be
     * supported by TPC.
     *
     * @return the details of the provisioning user task( if any) that should be integrated into the
     *         command line interface of a SMAC-aware provisioning system.
     */
    public abstract ProvisioningUserTaskDetails getProvisioningTaskDetails();

    /**
     * Take whatever actions are needed to finalize the plan. This may include taking actions to
     * enforce a Service Class. For example, if the recipe implementation sets LUN-masking settings
     * that are part of the plan, this method should set them on the devices involved.
     *
     * @param planId the id of the plan
     */
    public abstract void finalizePlan(int planId);

    /**
     * The action is mutable through setAction. Any plan that the recipe returns can therefore be
     * relabelled by its caller after it is built.
     */
    public abstract Action getAction();

    public abstract void setAction(Action action);

    /**
     * Handles the reservation of the given resource for this plan.
     *
     * @param resourceId the id of the resource to reserve
     * @return whether the reservation was handled
     * @throws SQLException
     */
    public abstract boolean handleResourceReservation(int resourceId) throws SQLException;


    /**
     * This is the time estimated by the recipe at which the delivery unit should be completed.
     *
     * @return the earliest time, in MSECS, since the epoch, that the recipe expects that the
     *         delivery unit will be completely added.
     */
    public abstract long getEarliestCompletionTime();

    /**
     * The three flags that follow are independent booleans. A plan may report any combination of
     * them, including none.
     */
    public abstract boolean isFabricChangePlanned();

    public abstract boolean isAccessChangePlanned();

    public abstract boolean isCapacityChangePlanned();
}
