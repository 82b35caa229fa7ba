/*
 * Builds the provisioning task for a file-based delivery unit plan. finalizePlan takes the first
 * delivery unit and stamps the given ID on it. It then loads provisioning details from the model
 * and fills fileset, filesystem-name and share data, in that order, before copying the unit's
 * identity, owner and capacity pool name. The nested ExportModificationPlan compares existing and
 * requested CIFS/NFS exports and records a create, modify or delete action per protocol, with
 * separate NFS add, modify, remove and reorder lists. fillMissingShareData reads that plan, set
 * through addExportModificationPlan, only when the plan's action is MODIFY.
 */
package com.ibm.tpc.smac.serviceclass.recipe;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.smac.SMACCapacityPoolBase;
import com.ibm.tpc.smac.SMACCapacityPoolFactory;
import com.ibm.tpc.smac.api.IProvisioningUserTaskDetails;
import com.ibm.tpc.smac.api.ISMACDUFileAccess;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.SMACDUResource;
import com.ibm.tpc.smac.api.impl.ProvisioningUserTaskDetails;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate;
import com.ibm.tpc.smac.util.SMACUtil;
import com.ibm.tpc.smac.util.SmacModel;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SMACDUFilePlan extends BaseSMACRecipeDuCreationCandidate
{
	private static final long serialVersionUID = 1L;
	public static final int MAX_FILESYSTEM_NAME_LENGTH = 256;
    
    /**
     * Records the difference between a current and a requested export configuration. Its
     * constructor is private, so instances only come from createModificationPlan, which sets every
     * field once.
     */
    public static class ExportModificationPlan implements Serializable
    {
		private static final long serialVersionUID = 6217191838460849194L;
		private ISMACRecipeDuCreationCandidate.Action cCifsExportAction; 
        private ISMACRecipeDuCreationCandidate.Action cNfsExportAction; 
        private ISMACDUFileAccess.ISMACCifsExport cCifsExport;
        private List<ISMACDUFileAccess.ISMACNfsExport> cAddNfsExportList = new ArrayList<ISMACDUFileAccess.ISMACNfsExport>();
        private List<ISMACDUFileAccess.ISMACNfsExport> cModifyNfsExportList = new ArrayList<ISMACDUFileAccess.ISMACNfsExport>();
        private List<ISMACDUFileAccess.ISMACNfsExport> cRemoveNfsExportList = new ArrayList<ISMACDUFileAccess.ISMACNfsExport>();
        private List<ISMACDUFileAccess.ISMACNfsExport> cReorderNfsExportList = new ArrayList<ISMACDUFileAccess.ISMACNfsExport>();
        private boolean cIsCreationPlan = false; 
        
        /**
         * Empty means neither CIFS nor NFS needs any change, since each protocol action stays null
         * when its settings are unchanged.
         */
        public boolean isEmptyPlan() { return (cCifsExportAction == null && cNfsExportAction == null); }
        
        public boolean isCreationPlan() { return cIsCreationPlan; }
        public ISMACRecipeDuCreationCandidate.Action getCifsExportAction() { return cCifsExportAction; }
        public ISMACRecipeDuCreationCandidate.Action getNfsExportAction() { return cNfsExportAction; }
        public ISMACDUFileAccess.ISMACCifsExport getCifsExport() { return cCifsExport; }
        public List<ISMACDUFileAccess.ISMACNfsExport> getAddNfsExportList() { return cAddNfsExportList; }
        public List<ISMACDUFileAccess.ISMACNfsExport> getModifyNfsExportList() { return cModifyNfsExportList; }
        public List<ISMACDUFileAccess.ISMACNfsExport> getRemoveNfsExportList() { return cRemoveNfsExportList; }
        public List<ISMACDUFileAccess.ISMACNfsExport> getReorderNfsExportList() { return cReorderNfsExportList; }
        
        private ExportModificationPlan() {}

        /**
         * Null NFS lists on either side are treated as empty. CIFS exports are compared with
         * equals. NFS lists are compared as hash sets, so lists holding equal elements in a
         * different order count as unchanged and produce a null NFS action.
         */
        public static ExportModificationPlan createModificationPlan(
                ISMACDUFileAccess pExExports, ISMACDUFileAccess pModExports)
        {
            ExportModificationPlan bModPlan = new ExportModificationPlan();
            
            // Extract current settings and proposed modifications. 
            ISMACDUFileAccess.ISMACCifsExport bExCifsExport = pExExports.getCifsExport();
            List<ISMACDUFileAccess.ISMACNfsExport> bExNfsExportList =
                    (pExExports.getNfsExportList() != null ? pExExports.getNfsExportList() : new ArrayList<ISMACDUFileAccess.ISMACNfsExport>()); 
            ISMACDUFileAccess.ISMACCifsExport bModCifsExport = pModExports.getCifsExport();
            List<ISMACDUFileAccess.ISMACNfsExport> bModNfsExportList =
                    (pModExports.getNfsExportList() != null ? pModExports.getNfsExportList() : new ArrayList<ISMACDUFileAccess.ISMACNfsExport>());
            
            // First consider the CIFS settings. 
            if (bExCifsExport != null  &&  bModCifsExport == null) {
                // Delete existing CIFS export. 
                bModPlan.cCifsExportAction = ISMACRecipeDuCreationCandidate.Action.DELETE;
            } else if (bExCifsExport == null  &&  bModCifsExport != null) {
                // Create a new CIFS export. 
                bModPlan.cCifsExportAction = ISMACRecipeDuCreationCandidate.Action.CREATE;
                // Only CREATE and MODIFY store the requested export; on DELETE cCifsExport stays
                // null, and toString prints it only for CREATE and MODIFY.
                bModPlan.cCifsExport = bModCifsExport;
            } else if (bExCifsExport != null  &&  bModCifsExport != null  && 
                    !bExCifsExport.equals(bModCifsExport)) {
                // Modify the CIFS export. 
                bModPlan.cCifsExportAction = ISMACRecipeDuCreationCandidate.Action.MODIFY;
                bModPlan.cCifsExport = bModCifsExport;
            } else {
                // CIFS export is the same...null action. 
                bModPlan.cCifsExportAction = null;
            }
            
            // Now consider NFS exports. 
            if (!bExNfsExportList.isEmpty() && bModNfsExportList.isEmpty()) {
                // Delete the NFS exports. 
                bModPlan.cNfsExportAction = ISMACRecipeDuCreationCandidate.Action.DELETE;
            } else if (bExNfsExportList.isEmpty() && !bModNfsExportList.isEmpty()) {
                // Create a new NFS export. 
                bModPlan.cNfsExportAction = ISMACRecipeDuCreationCandidate.Action.CREATE;
                // The requested list itself becomes the add list rather than a copy, so the
                // caller's list and the plan share one object.
                bModPlan.cAddNfsExportList = bModNfsExportList;
            } else if (!bExNfsExportList.isEmpty() && !bModNfsExportList.isEmpty() && 
                    !new HashSet<ISMACDUFileAccess.ISMACNfsExport>(bExNfsExportList).equals(new HashSet<ISMACDUFileAccess.ISMACNfsExport>(bModNfsExportList))) {
                // Modify the NFS exports...we have to exclude any unmodified exports.
                bModPlan.cNfsExportAction = ISMACRecipeDuCreationCandidate.Action.MODIFY;
                boolean bReorderNeeded = false;
                // Start by assuming every existing export is removed and every requested one
                // added; the matching loop below strips out pairs that share a client host,
                // leaving only exports that are really gone or really new.
                bModPlan.cRemoveNfsExportList.addAll(bExNfsExportList); 
                bModPlan.cAddNfsExportList.addAll(bModNfsExportList); 
                
                // Has a position been specified? If so, we need to keep the 
                // ordered list of exports as well as be sure we assume they are
                // all new now with their new positions in the list. 
                for (ISMACDUFileAccess.ISMACNfsExport modExport : bModNfsExportList) {
                    // A position of -1 means none was given; a single export with an explicit
                    // position turns the whole NFS change into a reorder.
                    if (modExport.getPosition() != -1) {
                        // A reordering is necessary. 
                        bReorderNeeded = true;
                        break;
                    }
                }

                // Example: existing {hostA rw, hostB} and requested {hostA ro, hostC} leave hostB
                // in the remove list and hostC in the add list. hostA is matched, dropped from
                // both lists, and put in the modify list because its options differ.
                for (ISMACDUFileAccess.ISMACNfsExport exExport : bExNfsExportList) {
                    for (ISMACDUFileAccess.ISMACNfsExport modExport : bModNfsExportList) {
                        // Exports are paired by client host alone; the break below stops at the
                        // first requested export with that host.
                        if (exExport.getClientHost().equals(modExport.getClientHost())) {
                            // Same host; options or position may differ. 
                            bModPlan.cRemoveNfsExportList.remove(exExport); 
                            // List.remove uses equals, so the first element equal to the matched
                            // export is removed.
                            bModPlan.cAddNfsExportList.remove(modExport); 
                            if (modExport.getPosition() == -1)
                                modExport.setPosition(exExport.getPosition()); 
                            if (bReorderNeeded) {
                                // Reordering is neceessary, so all entries have to
                                // be formally modified. 
                                bModPlan.cReorderNfsExportList.add(modExport); 
                            }
                            // This runs after the position is inherited, so a request that merely
                            // left its position unset is not counted as modified for that reason
                            // alone.
                            if (!exExport.equals(modExport)) {
                                // Options must have been modified. 
                                bModPlan.cModifyNfsExportList.add(modExport); 
                            }
                            break; 
                        }
                    }
                }
                // The reorder list ends up holding the matched exports, in existing-list order,
                // followed by every newly added export.
                if (bReorderNeeded) {
                    // Adjust the required creation to include both new
                    // and modified exports. 
                    bModPlan.cReorderNfsExportList.addAll(bModPlan.cAddNfsExportList);
                }
            } else {
                // No modificaton. 
                bModPlan.cNfsExportAction = null; 
            }
            
            // A creation plan means nothing was exported before and at least one protocol now has
            // an action. With empty existing settings, that action can only be CREATE.
            if (bExCifsExport == null  &&  bExNfsExportList.isEmpty()  && 
                    (bModPlan.cNfsExportAction != null  ||  bModPlan.cCifsExportAction != null)) {
                bModPlan.cIsCreationPlan = true; 
            }
            
            return bModPlan;
        }
        
        @Override
        public String toString() {
            // Only the add, remove and modify lists are printed; the reorder list and DELETE
            // details are not shown.
            StringBuilder sb = new StringBuilder("ExportModificatonPlan\n"); 
            
            // CIFS modifications. 
            sb.append("CIFS status: ").append(cCifsExportAction).append("\n"); 
            if (cCifsExportAction != null) {
                switch (cCifsExportAction) {
                    case CREATE:
                    case MODIFY:
                        sb.append(cCifsExport).append("\n"); 
                        break;
                    default:
                        break;
                }
            }
            
            // NFS modifications. 
            sb.append("NFS status: ").append(cNfsExportAction).append("\n");
            if (cNfsExportAction != null) {
                switch (cNfsExportAction) {
                    case CREATE:
                        sb.append("Add: ").append(cAddNfsExportList).append("\n"); 
                        break;
                    case MODIFY:
                        sb.append("Remove: ").append(cRemoveNfsExportList).append("\n");
                        sb.append("Modify: ").append(cModifyNfsExportList).append("\n"); 
                        sb.append("Add: ").append(cAddNfsExportList).append("\n"); 
                        break;
                    default:
                        break;
                }
            }
            
            return sb.toString();
        }
    }
    
    /**
     * Set through addExportModificationPlan and may stay null; fillMissingShareData checks for
     * null before reading it.
     */
    private ExportModificationPlan cExportModPlan; 
    
    public SMACDUFilePlan(Double pScore, SmacModel pSmacModel, BaseSmacRecipe pSMACBaseRecipe, ISMACDeliveryUnit pDeliveryUnitDetails) {
        super(pScore, pSmacModel, pSMACBaseRecipe, pDeliveryUnitDetails);
    }
    
    public void addExportModificationPlan(ExportModificationPlan pExportModPlan) {
        cExportModPlan = pExportModPlan;
    }
    
    @Override
    public void finalizePlan(int deliveryUnitID) 
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "finalizePlan", new Object[] { Integer.valueOf(deliveryUnitID).toString() });
        
        // A plan without any delivery unit cannot be finalized, so it fails before anything is
        // changed.
        if (cDeliveryUnitsDetails.size() == 0) {
            throw new InvalidParameterException(1, new TPCMessage("HWNCA0010E", new String[] { Integer.valueOf(deliveryUnitID).toString() }));
        }
        
        ISMACDeliveryUnit cDU = cDeliveryUnitsDetails.get(0);
        cDU.setDUId(deliveryUnitID);
        // The details are loaded first because the fill steps below read and update the
        // provisioning details. Fileset data must be filled before the filesystem step, which
        // copies its name from the fileset.
        cProvisioningTaskDetails = cSmacModel.fillProvisioningTaskDetailsWithData();
        fillMissingFileSetData(); 
        fillMissingFilesystemDataData();
        fillMissingShareData(); 
        
        cProvisioningTaskDetails.setDuID(cDU.getDUId()); 
        cProvisioningTaskDetails.setDuType(cDU.getDUType());
        cProvisioningTaskDetails.setDuCapacityPoolId(cDU.getDUCapacityPoolId());
        cProvisioningTaskDetails.setUserDefinedTicketLabel(cDU.getUserTicket());
        cProvisioningTaskDetails.setOwner(cDU.getOwner());
        // The pool lookup supplies only the pool name shown in the task; the ID comes from the
        // delivery unit just above.
        SMACCapacityPoolBase mCPBase = SMACCapacityPoolFactory.get().getSMACCapacityPool(cDU.getDUCapacityPoolId(),true);
        cProvisioningTaskDetails.setDuCapacityPoolName(mCPBase.getSMACCapacityPoolAttributes().getCPName());
        mLTH.exit(null); 
    }
    
    /**
     * Three cases. An existing fileset on a FILESET resource takes its names from the resource ID.
     * An existing fileset otherwise takes the filesystem name from the fileset or from the task's
     * filesystem, and defaults its fileset name to the DU name. With no fileset, a new one is
     * built only for a FILESET resource; otherwise the method returns and changes nothing.
     */
    private void fillMissingFileSetData() {
        ProvisioningUserTaskDetails.FileSet pFileset;         
        pFileset = getProvisioningTaskDetails().getFileset();
        
        String fileSetName = "";
        String filesystemName="";
        String mountPath="/ibm/";
        int fileSetID=-1;
        boolean filesetInfoNeeded = true;        
        if( pFileset != null ) {
            if( this.cDuResource != null && this.cDuResource.getResourceType()==SMACDUResource.DUResourceType.FILESET)
            {
                if( filesystemName == null || filesystemName == "" )
                    filesystemName= BaseFileRecipe.getParentFilesystemName(this.cDuResource.getResourceId());
                fileSetName=BaseFileRecipe.getFilesetName(this.cDuResource.getResourceId());
                pFileset.setfSetName(fileSetName);
                pFileset.setfSetID(this.cDuResource.getResourceId());
            }
            else {
                // get fsName
                if( pFileset.getFsName() != null && pFileset.getFsName().length() != 0  ) 
                    filesystemName = pFileset.getFsName();
                else if( getProvisioningTaskDetails().getFilesystem() != null )
                    filesystemName =  getProvisioningTaskDetails().getFilesystem().getFsName();
                // An empty or missing fileset name falls back to the delivery unit's name.
                if( pFileset.getfSetName() == null || pFileset.getfSetName().length() == 0  )
                    pFileset.setfSetName(getDeliveryUnitDetails().getDUName());
            }
        }
        else {
           pFileset = new ProvisioningUserTaskDetails.FileSet( ); 
            // Without a FILESET resource there is nothing to derive a new fileset from, so the
            // task keeps its null fileset.
            if( this.cDuResource == null || this.cDuResource.getResourceType()!=SMACDUResource.DUResourceType.FILESET )
                return ;           
            if( filesystemName == null || filesystemName == "" )
                filesystemName= BaseFileRecipe.getParentFilesystemName(this.cDuResource.getResourceId());
            fileSetName=BaseFileRecipe.getFilesetName(this.cDuResource.getResourceId());
            fileSetID=this.cDuResource.getResourceId();
            pFileset.setfSetName(fileSetName);
            pFileset.setfSetID(fileSetID);
        }
        
        // ensure the mount path
        pFileset.setFsName(filesystemName);
        // The mount point is the fixed prefix plus the filesystem name and a slash, e.g.
        // filesystem "gpfs0" gives "/ibm/gpfs0/".
        mountPath+=(filesystemName+"/");
        pFileset.setFsMountPoint(mountPath);
               
        // Now fill in the fileset details. 
        pFileset.setDuID(cDeliveryUnitsDetails.get(0).getDUId()); 
        // For MODIFY the fileset is kept only if the capacity changed or the description changed.
        // Capacity counts as changed when it is not -1 and differs; description counts when it is
        // non-null and differs from the current one. Example: capacity -1 and description null
        // clears the fileset from the task.
        if (ISMACRecipeDuCreationCandidate.Action.MODIFY == cAction) {
            if (!((cModifiedDeliveryUnitDetails.getDUTotalCapacity() != -1 && cModifiedDeliveryUnitDetails.getDUTotalCapacity() != getDeliveryUnitDetails().getDUTotalCapacity())  || 
                 (cModifiedDeliveryUnitDetails.getDUDescription() != null  &&  ( getDeliveryUnitDetails().getDUDescription() == null ||
                         !(getDeliveryUnitDetails().getDUDescription().equals(cModifiedDeliveryUnitDetails.getDUDescription())))))){
                
                filesetInfoNeeded = false; 
            }else{
                pFileset.setQuotaSize(cModifiedDeliveryUnitDetails.getDUTotalCapacity()); 
                pFileset.setAction(IProvisioningUserTaskDetails.Action.MODIFY); 
                
                /*
                 * Use the owner data provided in the modified DU (this is the
                 * most current and this is the modify scenario). 
                 */
                if( cModifiedDeliveryUnitDetails.getDUFileAccessInfo() != null && cModifiedDeliveryUnitDetails.getDUFileAccessInfo().getDUOwner()!=null){
                    // The owner is split on ':'. "user1:grp1" sets both owner and group, "user1"
                    // sets only the owner, and "a:b:c" sets owner "a" with no group because the
                    // length check needs exactly two parts.
                    String [] ownerAttr = cModifiedDeliveryUnitDetails.getDUFileAccessInfo().getDUOwner().split(":"); 
                    pFileset.setOwner(ownerAttr[0]); 
                    if(ownerAttr.length == 2 )
                        pFileset.setGroup(ownerAttr[1]); 
                } 
            } 
        }
        else {
            // Action is CREATE or DELETE:  just use the DU details. 
            pFileset.setQuotaSize( getDeliveryUnitDetails().getDUTotalCapacity() ); 
            // Outside MODIFY, only CREATE maps to a create action; any other action becomes
            // DELETE.
            pFileset.setAction(ISMACRecipeDuCreationCandidate.Action.CREATE == cAction ? 
                                      IProvisioningUserTaskDetails.Action.CREATE : IProvisioningUserTaskDetails.Action.DELETE);
          
            /*
             * Don't let a NULL access info cause us to fail to provision this 
             * component.  
             */
            if( getDeliveryUnitDetails().getDUFileAccessInfo() != null)
            {
                if(getDeliveryUnitDetails().getDUFileAccessInfo().getDUOwner() !=null  ){
                    String [] ownerAttr = getDeliveryUnitDetails().getDUFileAccessInfo().getDUOwner().split(":"); 
                    pFileset.setOwner(ownerAttr[0]); 
                    if(ownerAttr.length == 2 )
                        pFileset.setGroup(ownerAttr[1]); 
                }
            }
            
        }                
        
        // When no fileset change is needed, the fileset is cleared, so
        // fillMissingFilesystemDataData then finds no fileset name to copy.
        if( filesetInfoNeeded )
            getProvisioningTaskDetails().setFileset(pFileset);
        else {
            getProvisioningTaskDetails().setFileset(null);
        }
                   
    }   

    /**
     * Builds at most one share holding one protocol status per affected protocol. For MODIFY the
     * statuses come from the export plan's non-null actions. Otherwise NFS is listed when the unit
     * has NFS exports, and CIFS when its CIFS export exists and prints non-empty, both using the
     * plan's own action.
     */
    private void fillMissingShareData()
    {
    	List<ProvisioningUserTaskDetails.Share> shares = new ArrayList<ProvisioningUserTaskDetails.Share>();
    	ProvisioningUserTaskDetails.Share share = new ProvisioningUserTaskDetails.Share();
        List<IProvisioningUserTaskDetails.IShare.IProtocolStatus> protocols = new ArrayList<IProvisioningUserTaskDetails.IShare.IProtocolStatus>();
                
        if( cAction == ISMACRecipeDuCreationCandidate.Action.MODIFY )
        {
		    // With no export plan attached, a MODIFY produces no protocols and therefore no share.
		    if( cExportModPlan != null && cExportModPlan.getCifsExportAction()!=null)
		    	protocols.add(new ProvisioningUserTaskDetails.Share.ProtocolStatus(IProvisioningUserTaskDetails.ShareProtocolType.PROTOCOL_CIFS, convertActionType(cExportModPlan.getCifsExportAction())));
		
     	    if( cExportModPlan != null && cExportModPlan.getNfsExportAction() != null)
		    	protocols.add(new ProvisioningUserTaskDetails.Share.ProtocolStatus(IProvisioningUserTaskDetails.ShareProtocolType.PROTOCOL_NFS, convertActionType(cExportModPlan.getNfsExportAction())));
        }
        else
        {
		    ISMACDUFileAccess duFileAccessInfo = getDeliveryUnitDetails().getDUFileAccessInfo();
		    if( duFileAccessInfo != null && duFileAccessInfo.getNfsExportList() != null && duFileAccessInfo.getNfsExportList().size()>0)
		    	protocols.add(new ProvisioningUserTaskDetails.Share.ProtocolStatus(IProvisioningUserTaskDetails.ShareProtocolType.PROTOCOL_NFS, convertActionType(cAction)));
		    // Besides the null check, a CIFS export whose string form is empty is treated as
		    // absent.
		    if( duFileAccessInfo != null && duFileAccessInfo.getCifsExport() != null && !duFileAccessInfo.getCifsExport().toString().isEmpty() )
		    	protocols.add(new ProvisioningUserTaskDetails.Share.ProtocolStatus(IProvisioningUserTaskDetails.ShareProtocolType.PROTOCOL_CIFS, convertActionType(cAction)));
        }

        // If no protocol qualifies, the task's share list is left as it was rather than replaced.
        if( protocols != null && protocols.size() > 0 )
        {
        	// The share ID is looked up by DU ID only when a DU resource is present; otherwise the
        	// share carries no ID.
        	if( cDuResource != null )
        		share.setShareID(SMACUtil.getInstance().getDeliveryUnitShareIdbyDuId(getDeliveryUnitDetails().getDUId()));
        	share.setShareName(super.getDeliveryUnitDetails().getDUName());
        	share.setProtocols(protocols);
        	share.setAction(convertActionType(cAction));
        	shares.add(share);
        	getProvisioningTaskDetails().setShares(shares);
        }
    }

    /**
     * Fills a blank filesystem name from the fileset's filesystem name. Nothing happens unless the
     * task has a filesystem whose name is null or empty and a fileset with a non-empty name.
     */
    private void fillMissingFilesystemDataData()
    {
        if( getProvisioningTaskDetails().getFilesystem() != null && 
                (getProvisioningTaskDetails().getFilesystem().getFsName() == null  ||
                        getProvisioningTaskDetails().getFilesystem().getFsName().length() == 0 ))
        {
            if( getProvisioningTaskDetails().getFileset() != null && 
                    getProvisioningTaskDetails().getFileset().getFsName() != null &&
                    getProvisioningTaskDetails().getFileset().getFsName().length()>0  )
            {
                String mFilesystemName = getProvisioningTaskDetails().getFileset().getFsName();
                getProvisioningTaskDetails().getFilesystem().setFsName( mFilesystemName );
            }
        }
    }
    
    /**
     * No reservation work is done for file plans; it always reports success.
     */
    @Override
    public boolean handleResourceReservation(int pSchduleId) throws SQLException
    {
        return true;
    }
}
