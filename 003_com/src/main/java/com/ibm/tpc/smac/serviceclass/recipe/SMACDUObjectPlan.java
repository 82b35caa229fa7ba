/*
 * Builds the provisioning task for an object-storage delivery unit plan. finalizePlan stamps the
 * given ID on the first delivery unit, then acts on the plan's action. CREATE loads model details
 * unless the service class is "StandardObject" (any case) and then adds a WSS share. DELETE only
 * adds the share, and MODIFY only loads model details. Each path then copies the unit's ID, type,
 * pool, ticket label and owner into the task.
 */
package com.ibm.tpc.smac.serviceclass.recipe;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.smac.api.IProvisioningUserTaskDetails;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.impl.ProvisioningUserTaskDetails;
import com.ibm.tpc.smac.api.impl.SMACDeliveryUnitManager;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate;
import com.ibm.tpc.smac.util.SmacModel;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SMACDUObjectPlan extends BaseSMACRecipeDuCreationCandidate
{
	private static final long serialVersionUID = 1L;

	public SMACDUObjectPlan(Double pScore, SmacModel pSmacModel, BaseSmacRecipe pSMACBaseRecipe, ISMACDeliveryUnit pDeliveryUnitDetails) {
        super(pScore, pSmacModel, pSMACBaseRecipe, pDeliveryUnitDetails);
    }
    
    @Override
    public void finalizePlan(int deliveryUnitID)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "finalizePlan", new Object[] { Integer.valueOf(deliveryUnitID).toString() });
        
        // A plan with no delivery unit fails at once, before any ID is set.
        if (cDeliveryUnitsDetails.size() == 0) {
            throw new InvalidParameterException(1, new TPCMessage("HWNCA0010E", new String[] { Integer.valueOf(deliveryUnitID).toString() }));
        }
        
        ISMACDeliveryUnit cDU = cDeliveryUnitsDetails.get(0);
        cDU.setDUId(deliveryUnitID);
        // For a "StandardObject" CREATE, and for DELETE, the model is not consulted, so the
        // existing provisioning details are used; the setters below call methods on them directly.
        if( cAction== ISMACRecipeDuCreationCandidate.Action.CREATE )
        {
        	if( !cDeliveryUnitsDetails.get(0).getDUServiceClassName().equalsIgnoreCase("StandardObject") )
        	{
        		cProvisioningTaskDetails = cSmacModel.fillProvisioningTaskDetailsWithData();
        	}
        	fillShareData();
        }
        if( cAction== ISMACRecipeDuCreationCandidate.Action.DELETE) {
            fillShareData();
        }          
        if( cAction== ISMACRecipeDuCreationCandidate.Action.MODIFY) {
            cProvisioningTaskDetails = cSmacModel.fillProvisioningTaskDetailsWithData();
        }        
        
        cProvisioningTaskDetails.setDuID(cDU.getDUId()); 
        cProvisioningTaskDetails.setDuType(cDU.getDUType());
        cProvisioningTaskDetails.setDuCapacityPoolId(cDU.getDUCapacityPoolId());
        cProvisioningTaskDetails.setUserDefinedTicketLabel(cDU.getUserTicket());
        cProvisioningTaskDetails.setOwner(cDU.getOwner());
        
        mLTH.exit(null); 
    }
    
    /**
     * Replaces the task's shares with a single share named after the delivery unit. Its one WSS
     * protocol status and the share itself both take the action converted from cAction.
     */
    private void fillShareData()
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(SMACDeliveryUnitManager.class, "fillShareData", new Object[] { cDeliveryUnitsDetails.get(0).getDUName().toString() });    
        List<ProvisioningUserTaskDetails.Share> shares = new ArrayList<ProvisioningUserTaskDetails.Share>();
        List<IProvisioningUserTaskDetails.IShare.IProtocolStatus> protocols = new ArrayList<IProvisioningUserTaskDetails.IShare.IProtocolStatus>();
        ProvisioningUserTaskDetails.Share share = new ProvisioningUserTaskDetails.Share();
        protocols.add(new ProvisioningUserTaskDetails.Share.ProtocolStatus(IProvisioningUserTaskDetails.ShareProtocolType.PROTOCOL_WSS, convertActionType(cAction)));
        share.setShareName(cDeliveryUnitsDetails.get(0).getDUName());
        share.setProtocols(protocols);
        share.setAction(convertActionType(cAction));
        shares.add(share);
        getProvisioningTaskDetails().setShares(shares);
        mLTH.exit(null);
    }
    
    /**
     * Object plans reserve nothing; this always returns true.
     */
    @Override
    public boolean handleResourceReservation(int pSchduleId) throws SQLException
    {
        return true;
    }
}
