package com.ibm.tpc.smac.serviceclass.recipe;

import com.ibm.tpc.smac.api.IProvisioningUserTaskDetails;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.impl.ProvisioningUserTaskDetails;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate;
import com.ibm.tpc.smac.util.SmacModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of a SMAC DU creation candidate for a candidate.
 */
public abstract class BaseSMACRecipeDuCreationCandidate implements ISMACRecipeDuCreationCandidate {

    private static final long serialVersionUID = 1L;

    /**
     * Score the candidate received
     */
    protected Double cScore;

    /**
     * SMAC model which has to be modified
     */
    protected SmacModel cSmacModel;

    /**
     *
     * Name of the class with the SMAC recipe
     */
    protected String cSMACServiceClassRecipeClassName;

    /**
     * Details on the delivery unit to create. For multi creation, the first entry corresponds to the main delivery unit details.
     */
    protected List<ISMACDeliveryUnit> cDeliveryUnitsDetails = new ArrayList<ISMACDeliveryUnit>();

    /**
     * Details of a modified delivery unit
     */
    protected ISMACDeliveryUnit cModifiedDeliveryUnitDetails;

    /**
     * Delivery unit resource used for modification requests
     */
    protected SMACDUResource cDuResource;

    /**
     * Handle to the provisioning task details
     */
    protected ProvisioningUserTaskDetails cProvisioningTaskDetails = new ProvisioningUserTaskDetails();

    /**
     * Public constructor
     *
     * @param pScore
     *            Score for this candidate
     * @param pSmacModel
     *            The SMAC model to allocate this candidate
     * @param pSMACBaseRecipe
     *            The service class recipe which was used to create this candidate
     * @param pDeliveryUnitDetails
     *            The details on the delivery unit to be planned by this candidate
     */
    public BaseSMACRecipeDuCreationCandidate(final Double pScore, final SmacModel pSmacModel, final BaseSmacRecipe pSMACBaseRecipe,
            final ISMACDeliveryUnit pDeliveryUnitDetails) {

        // All four arguments are required so that getScore, getDeliveryUnitDetails and the recipe
        // class name are never null right after construction.
        if (pScore == null || pSmacModel == null || pSMACBaseRecipe == null || pDeliveryUnitDetails == null) {
            throw new NullPointerException();
        }
        this.cScore = pScore;
        this.cSmacModel = pSmacModel;
        // The main delivery unit always sits at index 0, and units added later come after it.
        this.cDeliveryUnitsDetails.add(pDeliveryUnitDetails);
        // Only the recipe's canonical class name is kept, not the recipe instance itself.
        // Anonymous or local recipe classes have no canonical name, so null would be stored.
        setServiceClassRecipe(pSMACBaseRecipe);
    }

    /**
     * Sets the modified SMAC model to be allocated
     *
     * @param pSmacModel
     *            The SMAC model which is modified at the given scope
     */
    public void setSmacModel(final SmacModel pSmacModel) {
        // No null check is made here, unlike in the constructor; a null model makes
        // getRelatedResources throw.
        this.cSmacModel = pSmacModel;
    }

    /**
     * Gets the SMAC model which is modified at the given scope
     *
     * @return The SMAC model
     */
    public SmacModel getSmacModel() {
        return this.cSmacModel;
    }

    /**
     * Gets the score for the modified SMAC model
     *
     * @return The score
     */
    @Override
    public Double getScore() {
        return this.cScore;
    }

    /**
     * Gets the details on the main delivery unit to create. Special method for single creation as next method will return a list.
     *
     * @return The details for the first DU to create
     */
    @Override
    public ISMACDeliveryUnit getDeliveryUnitDetails() {
        // This cannot happen while the list is only changed through the constructor and
        // addToDeliveryUnitsDetails, but the list is exposed by getDeliveryUnitsDetails and could
        // be cleared from outside.
        if (cDeliveryUnitsDetails.size() == 0) {
            throw new NullPointerException();
        }
        return cDeliveryUnitsDetails.get(0);
    }

    /**
     * Adds to the list of DUs to create.
     *
     * @param pDeliveryUnit
     *            The delivery unit to add
     */
    public void addToDeliveryUnitsDetails(ISMACDeliveryUnit pDeliveryUnit) {
        cDeliveryUnitsDetails.add(pDeliveryUnit);
    }

    /**
     * Gets the list of details on the delivery unit to create.
     *
     * @return The details for the DUs to create
     */
    @Override
    public List<ISMACDeliveryUnit> getDeliveryUnitsDetails() {
        // This returns the live internal list, so changes made by callers change this candidate.
        return cDeliveryUnitsDetails;
    }

    /**
     * Gets a modified DU detail objects - used in case of a modification request
     *
     * @return The modified delivery unit details
     */
    public ISMACDeliveryUnit getModifiedDeliveryUnitDetails() {
        return cModifiedDeliveryUnitDetails;
    }

    /**
     * Sets a modified DU detail objects - used in case of a modification request
     *
     * @param pModifiedDeliveryUnitDetails
     *            The modified delivery unit details set
     */
    public void setModifiedDeliveryUnitDetails(ISMACDeliveryUnit pModifiedDeliveryUnitDetails) {
        cModifiedDeliveryUnitDetails = pModifiedDeliveryUnitDetails;
    }

    /**
     * Gets the delivery unit resource
     *
     * @return the existing delivery unit resource to be modified.
     */
    public SMACDUResource getDuResource() {
        return cDuResource;
    }

    /**
     * Sets the resource of the existing delivery unit
     *
     * @param pDuResource
     *            the existing delivery unit resource to be modified.
     */
    public void setDuResource(SMACDUResource pDuResource) {
        cDuResource = pDuResource;
    }

    /**
     * Sets the score for the modified SMAC model
     *
     * @param pScore
     *            The given score
     */
    public void setScore(final Double pScore) {
        this.cScore = pScore;
    }

    /**
     * Sets the recipe which was used to generate this candidate
     *
     * @param pRecipe
     *            The recipe to set
     */
    public void setServiceClassRecipe(final BaseSmacRecipe pRecipe) {
        // A null recipe throws NullPointerException here.
        this.cSMACServiceClassRecipeClassName = pRecipe.getClass().getCanonicalName();
    }

    /**
     * Gets the type/id pairs of related resources, such as cp, pool and fileset resources
     *
     * @return Related resources
     */
    @Override
    public Map<Short, Set<Integer>> getRelatedResources() {
        return this.cSmacModel.getRelatedResources();
    }

    /**
     * Gets the details of a provisioning task which needs to be created while this service class creation candidate is planned
     *
     * @return The provisioning task details.
     */
    @Override
    public ProvisioningUserTaskDetails getProvisioningTaskDetails() {
        return cProvisioningTaskDetails;
    }

    @Override
    public abstract void finalizePlan(int pDeliveryUnitId);

    /**
     * Return the name of the recipe which was used to create this candidate
     *
     * @return Java class name of the recipe
     */
    @Override
    public String getSMACRecipeJavaClass() {
        return this.cSMACServiceClassRecipeClassName;
    }

    /**
     * The action type to be performed
     */
    protected Action cAction = Action.CREATE;

    @Override
    public Action getAction() {
        return cAction;
    }

    /**
     * Set the action to be performed
     */
    @Override
    public void setAction(Action pAction) {
        this.cAction = pAction;
    }

    /**
     * Convert the action types from create candidate to provisioning user task details
     *
     * @param pType
     * @return ISMACProvisioningUserTaskDetails.Action type
     */
    protected IProvisioningUserTaskDetails.Action convertActionType(Action pType) {
        IProvisioningUserTaskDetails.Action result = null;
        // Snapshot creation and deletion are reported to the provisioning task as plain CREATE and
        // DELETE. Any action not listed here returns null, and a null pType throws
        // NullPointerException.
        switch (pType) {
        case CREATE:
            result = IProvisioningUserTaskDetails.Action.CREATE;
            break;
        case CREATE_SNAPSHOT:
            result = IProvisioningUserTaskDetails.Action.CREATE;
            break;
        case MODIFY:
            result = IProvisioningUserTaskDetails.Action.MODIFY;
            break;
        case DELETE:
            result = IProvisioningUserTaskDetails.Action.DELETE;
            break;
        case DELETE_SNAPSHOT:
            result = IProvisioningUserTaskDetails.Action.DELETE;
            break;
        }
        return result;
    }

    /**
     * All three change flags start false and are only set by the planning code through the
     * setters.
     */
    protected boolean cFabricChangePlanned = false;
    protected boolean cAccessChangePlanned = false;
    protected boolean cCapacityChangePlanned = false;

    @Override
    public boolean isFabricChangePlanned() {
        return this.cFabricChangePlanned;
    }

    @Override
    public boolean isAccessChangePlanned() {
        return this.cAccessChangePlanned;
    }

    @Override
    public boolean isCapacityChangePlanned() {
        return this.cCapacityChangePlanned;
    }

    public void setFabricChangePlanned(boolean pFabricChangePlanned) {
        this.cFabricChangePlanned = pFabricChangePlanned;
    }

    public void setAccessChangePlanned(boolean pAccessChangePlanned) {
        this.cAccessChangePlanned = pAccessChangePlanned;
    }

    public void setCapacityChangePlanned(boolean pCapacityChangePlanned) {
        this.cCapacityChangePlanned = pCapacityChangePlanned;
    }

    @Override
    public long getEarliestCompletionTime() {
        // 0 is returned here; subclasses can override this to report a real completion time.
        return 0;
    }

}
