package com.ibm.tpc.fabric.collection;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.CIMProcessor;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.fabric.CIMNames;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger16;
import javax.wbem.CloseableIterator;

public class FabricProbeUtility implements CIMNames {

    private FabricLogTraceHelper mLTH = new FabricLogTraceHelper();

    /**
     * Finds the physical package that realizes this blade's logical module and stores it on the
     * blade under PHYSICALPACKAGING_FAB. Returns false, with a warning and a job log message, when
     * none is found.
     */
    public boolean getPhyPkgForBlade(Request mRequest, String mSwitchWWN,
            FabricEntityData mBladeData, ArrayList mPhyPkgList,
            ArrayList mRealizesList) {
        String mMethodName = "getPhyPkgForBlade";
        mLTH.traceEntry(this, mMethodName);
        boolean mRc = false;
        ILogger mJobLogger = mRequest.getJobLogger();
        CIMObjectPath mAntecedent, mDependent;
        CIMInstance mPhyPkgInst, mRealizesInst;
        // The blade's logical module instance is kept under the empty key; every match below
        // compares object paths as strings against it.
        CIMInstance mLogModuleInst = (CIMInstance) mBladeData.getInstance("");

        // The slot number is used only for messages. This cast fails if ModuleNumber is absent or
        // of another type.
        String mSlotNum = ((UnsignedInteger16) CIMInstanceHelper.getCIMProperyValue(
                mLogModuleInst, "ModuleNumber")).toString();

        mRealizesInst = null;
        mPhyPkgInst = null;
        mAntecedent = null;
        mDependent = null;

        try {
            for (int j = 0; j < mRealizesList.size(); j++) {
                mRealizesInst = (CIMInstance) (mRealizesList.get(j));
                mDependent = (CIMObjectPath) CIMInstanceHelper
                        .getCIMProperyValue(mRealizesInst,
                                "Dependent");
                // Only the first Realizes association whose Dependent is this module is used; its
                // Antecedent is then looked up in the package list.
                if (mDependent.toString().equals(
                        mLogModuleInst.getObjectPath().toString())) {

                    mAntecedent = (CIMObjectPath) CIMInstanceHelper
                            .getCIMProperyValue(mRealizesInst,
                                    "Antecedent");
                    for (int k = 0; k < mPhyPkgList.size(); k++) {
                        mPhyPkgInst = (CIMInstance) (mPhyPkgList.get(k));
                        if (mPhyPkgInst.getObjectPath().toString().equals(
                                mAntecedent.toString())) {
                            mBladeData.setDataFromInstance(
                                    "PHYSICALPACKAGING_FAB", mPhyPkgInst);
                            mRc = true;
                            break;
                        }
                    }
                    // A matching association that points to no known package still stops the
                    // search, so mRc stays false.
                    break;
                }
            }
            if (!mRc) {
                mLTH.traceWarning(
                        this,
                        mMethodName,
                        "Didn't get physicalpackage for Blade with Slot Number "
                                + mSlotNum + " for switch " + mSwitchWWN);
                if (Configuration.debug) {
                    System.out.println("Didn't get physicalpackage for Blade"
                            + " with Slot Number " + mSlotNum + " for switch "
                            + mSwitchWWN);
                }
                if (mJobLogger != null)
                    mJobLogger.message(IRecordType.TYPE_INFO, this.getClass()
                            .getName(), mMethodName, "BTAFM5012E", mSlotNum);

            }

        } finally {

            mLTH.traceExit(this, mMethodName);
        }

        return mRc;
    }

    /**
     * Builds one sub-entity per FC port that belongs to this blade, each carrying its connected
     * target ports. The target port instances are also collected into mOutArgNodePortList.
     */
    public void getFCPortForBlade(Request mRequest ,FabricEntityData mBladeData,
            ArrayList mFCPortList, ArrayList mModulePortList,
            ArrayList mDevSapList, ArrayList mActiveConnectList,
            ArrayList mMemCollectList, ArrayList mPortGrpList,
            ArrayList mHostCollectionList, ArrayList mHostStgList, ArrayList mOutArgNodePortList) {
        String mMethodName = "getFCPortForBlade";
        mLTH.traceEntry(this, mMethodName);

        CIMInstance mLogModuleInst = (CIMInstance) mBladeData.getInstance("");
        ArrayList mSubEntityList = new ArrayList();
        CIMInstance mModulePortInst, mFCPortInst;
        CIMObjectPath mGroup, mPart;

        mModulePortInst = null;
        mFCPortInst = null;
        mGroup = null;
        mPart = null;

        ArrayList<FabricEntityData> mTgtPortDataList = new ArrayList<FabricEntityData>();
        FabricEntityData mPortData;
        // A null out-list is replaced locally, so the caller does not see what is collected in
        // that case.
        if(mOutArgNodePortList == null){
            mOutArgNodePortList = new ArrayList<CIMInstance>();
        }
        try {
            for (int j = 0; j < mModulePortList.size(); j++) {
                mModulePortInst = (CIMInstance) (mModulePortList.get(j));
                mGroup = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(
                        mModulePortInst, "GroupComponent");
                // Module-port associations belonging to other modules are skipped.
                if (!mGroup.toString().equals(
                        mLogModuleInst.getObjectPath().toString())) {
                    continue;
                }
                mPart = (CIMObjectPath) CIMInstanceHelper.getCIMProperyValue(
                        mModulePortInst, "PartComponent");

                for (int k = 0; k < mFCPortList.size(); k++) {
                    mFCPortInst = (CIMInstance) (mFCPortList.get(k));
                    if (mFCPortInst.getObjectPath().toString().equals(
                            mPart.toString())) {
                        mPortData = new FabricEntityData();
                        mPortData.setDataFromInstance("",
                                mFCPortInst);

                        mTgtPortDataList = getPortTargetPort(mRequest, mFCPortInst.getObjectPath(),
                                mFCPortList, mDevSapList,
                                mActiveConnectList, mMemCollectList,
                                mPortGrpList, mHostCollectionList, mHostStgList);
                        for(int m=0; m<mTgtPortDataList.size(); m++){
                            mOutArgNodePortList.add(((FabricEntityData)mTgtPortDataList.get(m)).getInstance(""));
                        }
                        mPortData.setSubEntities(mTgtPortDataList);
                        mSubEntityList.add(mPortData);
                        // Each association maps to at most one FC port; the first match wins.
                        break;
                    }
                }
            }
            // The blade's sub-entities are replaced only if at least one port was found, so a
            // blade with no matching ports keeps whatever it held before.
            if (mSubEntityList.size() > 0) {
                mBladeData.setSubEntities(mSubEntityList);
            }
        } finally {
            mLTH.traceExit(this,mMethodName);
        }
    }

    /**
     * Follows the port to its device SAP, across an active connection to the far SAP, and then to
     * the far FC port. For each FC port reached, it optionally attaches its logical port group and
     * the host system that owns that group.
     */
    public ArrayList getPortTargetPort(Request mRequest, CIMObjectPath mFCPortOpt,
            ArrayList mFCPortList, ArrayList mDevSapList,
            ArrayList mActiveConnectList, ArrayList mMemCollectList,
            ArrayList mPortGrpList, ArrayList mHostCollectionList,
            ArrayList mHostStgList) {
        String mMethodName = "getPortTargetPort";
        mLTH.traceEntry(this,mMethodName);

        ArrayList<FabricEntityData> mPortList=new ArrayList<FabricEntityData>();
        CIMInstance mDevSapInst1, mDevSapInst2, mActCInst;
        CIMObjectPath mAntecedent1, mDependent1, mAntecedent3, mDependent3,
                mDependent2;
        CIMObjectPath mTemp;
        try{
            FabricEntityData mTgtPortData=null;
            CIMInstance mPortInst=null;
            CIMInstance mNodeInst=null;
            CIMInstance mHostStgInst=null;
            CIMObjectPath mAntecedent4=null;
            CIMObjectPath mDependent4=null;
            CIMObjectPath mCollection=null;
            CIMObjectPath mMember=null;

            for (int i = 0; i < mDevSapList.size(); i++) {
                mDevSapInst1 = (CIMInstance) mDevSapList.get(i);
                mAntecedent1 = (CIMObjectPath) CIMInstanceHelper
                        .getCIMProperyValue(mDevSapInst1,
                                "Antecedent");
                if (!mAntecedent1.toString().equals(mFCPortOpt.toString())) {
                    continue;
                }
                mDependent1 = (CIMObjectPath) CIMInstanceHelper
                        .getCIMProperyValue(mDevSapInst1,
                                "Dependent");

                for (int j = 0; j < mActiveConnectList.size(); j++) {
                    mDependent2 = null;
                    mActCInst = (CIMInstance) mActiveConnectList.get(j);

                    mTemp = (CIMObjectPath) CIMInstanceHelper
                            .getCIMProperyValue(mActCInst,
                                    "Antecedent");
                    // An active connection can name our access point on either end, so both
                    // Antecedent and Dependent are checked and the other end becomes mDependent2;
                    // if neither matches, the row is skipped.
                    if (mDependent1.toString().equals(mTemp.toString())) {
                        mDependent2 = (CIMObjectPath) CIMInstanceHelper
                                .getCIMProperyValue(mActCInst,
                                        "Dependent");
                    } else {
                        mTemp = (CIMObjectPath) CIMInstanceHelper
                                .getCIMProperyValue(mActCInst,
                                        "Dependent");
                        if (mDependent1.toString().equals(mTemp.toString())) {
                            mDependent2 = (CIMObjectPath) CIMInstanceHelper
                                    .getCIMProperyValue(mActCInst,
                                            "Antecedent");
                        }
                    }
                    if (mDependent2 == null) {
                        continue;
                    }
                    for (int k = 0; k < mDevSapList.size(); k++) {
                        mDevSapInst2 = (CIMInstance) mDevSapList.get(k);
                        mDependent3 = (CIMObjectPath) CIMInstanceHelper
                                .getCIMProperyValue(mDevSapInst2,
                                        "Dependent");
                        // The first SAP whose Dependent is the far end is taken, and then its
                        // first matching FC port.
                        if (mDependent2.toString().equals(
                                mDependent3.toString())) {
                            mAntecedent3 = (CIMObjectPath) CIMInstanceHelper
                                    .getCIMProperyValue(mDevSapInst2,
                                            "Antecedent");
                            for (int m = 0; m < mFCPortList.size(); m++) {
                                mPortInst = (CIMInstance) mFCPortList.get(m);
                                if (mPortInst.getObjectPath().toString().equals(
                                        mAntecedent3.toString())) {
                                    mTgtPortData=new FabricEntityData();
                                    mTgtPortData.setDataFromInstance("",
                                            mPortInst);
                                    // Group and host data are attached only when the member, group
                                    // and host lists are all non-null and non-empty; otherwise the
                                    // target port is added with just its own instance.
                                    if(mMemCollectList!=null && mMemCollectList.size()>0
                                            && mPortGrpList!=null && mPortGrpList.size()>0
                                            && mHostCollectionList!=null && mHostCollectionList.size()>0){
                                        for(int n=0;n<mMemCollectList.size();n++){
                                            mMember=(CIMObjectPath)CIMInstanceHelper.getCIMProperyValue((CIMInstance)(mMemCollectList.get(n)), "Member");
                                            if(mMember.toString().equals(mAntecedent3.toString())){
                                                mCollection=(CIMObjectPath)CIMInstanceHelper.getCIMProperyValue((CIMInstance)(mMemCollectList.get(n)), "Collection");
                                                for(int o=0;o<mPortGrpList.size();o++){
                                                    mNodeInst=(CIMInstance)mPortGrpList.get(o);
                                                    if(mNodeInst.getObjectPath().toString().equals(mCollection.toString())){
                                                        mTgtPortData.setDataFromInstance("LOGICALPORTGROUP",mNodeInst);
                                                        for(int p=0; p<mHostCollectionList.size(); p++){
                                                            // Host collection entries are object paths, not
                                                            // instances, so their references are read as key
                                                            // values rather than properties.
                                                            mDependent4=(CIMObjectPath)CIMInstanceHelper.getCIMKeyValue((CIMObjectPath)mHostCollectionList.get(p),"Dependent");
                                                            if(mDependent4.toString().equals(mCollection.toString())){
                                                                mAntecedent4=(CIMObjectPath)CIMInstanceHelper.getCIMKeyValue((CIMObjectPath)mHostCollectionList.get(p),"Antecedent");
                                                                for(int q=0; q<mHostStgList.size(); q++){
                                                                    mHostStgInst=(CIMInstance)mHostStgList.get(q);
                                                                    if(mAntecedent4.toString().equals(mHostStgInst.getObjectPath().toString())){
                                                                        mTgtPortData.setDataFromInstance("COMPUTERSYSTEM",mHostStgInst);
                                                                        break;
                                                                    }
                                                                }
                                                                break;
                                                            }
                                                        }
                                                        break;
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    }
                                    // The target is added even if no group or host was matched, so
                                    // callers must expect the LOGICALPORTGROUP and COMPUTERSYSTEM
                                    // slots to be empty.
                                    mPortList.add(mTgtPortData);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
                // This break ends the outer loop after the first device-SAP row whose Antecedent
                // is the given port, whether or not a target was found; only that row's Dependent
                // is followed.
                break;
                }
        }finally{

            mLTH.traceExit(this,mMethodName);
        }
        return mPortList;
    }


    public int persistTopologyBladePlatForm(Request mRequest,FabricCIMProcessor mProcessor, String mScanId, String mSwitchWWN,
            FabricEntityData mBladeData, HashMap<String,Integer> mPortWWNToTrunkIdMap) throws Exception{
        String mMethodName="persistTopologyBladePlatForm";
        mLTH.traceEntry(this,mMethodName);

        ILogger mJobLogger=mRequest.getJobLogger();
        int rc=0;

        Hashtable pCIMPropertiesToPersist;
        CIMInstance mBladeInst;

        MapperResult mMapperRst=null;
        String mBladeId=null;

        int mNumOfPortPerBlade=0;
        String mStartAreaIndex=null;
        String mSlotNum=null;
        try{
            mBladeInst=(CIMInstance)(mBladeData.getInstance(""));
            pCIMPropertiesToPersist=CIMProcessor.convertPropertiesToHashtable(mBladeInst.getProperties(),new Hashtable());
            // This throws if "numports" is missing or not numeric; that exception is not caught
            // here and propagates to the caller.
            mNumOfPortPerBlade=Integer.parseInt((String)pCIMPropertiesToPersist.get("numports"));
            mStartAreaIndex=(String)pCIMPropertiesToPersist.get("startswitchportindex");
            mSlotNum=(String)pCIMPropertiesToPersist.get("modulenumber");
            mMapperRst=this.persistBlade(mRequest, mBladeData, mSwitchWWN, mProcessor, mScanId);
            if(mMapperRst!=null){
                mBladeId=(String)mMapperRst.getKeyReferences().get("ref_switch_blade_id");
            }
            // Without a blade id no port can be linked, so all ports are skipped and only rc
            // reports the failure.
            if (mBladeId == null) {
                mLTH.traceWarning(
                        this,
                        mMethodName,
                        "REF_SWITCH_BLADE_ID is null from persisting T_RES_SWITCH_BLADE "
                                + "for Blade  with SlotNum " + mSlotNum);

                if (Configuration.debug) {
                    System.err
                            .println("REF_SWITCH_BLADE_ID is null from persisting T_RES_SWITCH_BLADE "
                                    + "for Blade  with SlotNum " + mSlotNum);
                }
                rc = 1;
            }else{
                CIMOMSelector.SwitchConnectionData mCimom=mBladeData.getCIMOM();
                ArrayList mBladePortList=mBladeData.getSubEntities();
                FabricEntityData mPortData=null;
                String mPortId=null;
                String mPortName;
                ArrayList mTgtPortList=null;
                FabricEntityData mTgtPortData=null;
                CIMInstance mHostStgInst=null;
                CIMInstance mNodeInst=null;
                CIMInstance mStgPortInst=null;
                String mNodeId=null;
                for(int i=0; i<mBladePortList.size(); i++){
                    mPortId=null;
                    mPortData=(FabricEntityData)mBladePortList.get(i);
                    mPortName=(String)CIMInstanceHelper.getCIMProperyValue(mPortData.getInstance(""), "PermanentAddress");

                    // A failure here skips the whole port, including its blade link and targets,
                    // because no port id exists to attach them to.
                    try{
                        mMapperRst=null;
                        mMapperRst=this.persistBladePort(mRequest, mPortData, mSwitchWWN, mBladeId, mCimom, mNumOfPortPerBlade, mStartAreaIndex
                                ,mProcessor, mScanId, mPortWWNToTrunkIdMap);
                    }catch(Exception e){
                        rc = 1;
                        continue;
                    }
                    if(mMapperRst!=null){
                        mPortId=(String)mMapperRst.getKeyReferences().get("ref_port_id");
                    }
                    if(mPortId==null){
                        mLTH.traceWarning(
                                this,
                                mMethodName,
                                "REF_PORT_ID is null from persisting T_RES_PORT for port "
                                        + mPortName);
                        if (Configuration.debug) {
                            System.err
                                    .println("REF_PORT_ID is null from persisting T_RES_PORT for port "
                                            +  mPortName);
                        }
                        rc = 1;
                    }else{
                        try{
                            this.persistBlade2Port(mRequest, mBladeId, mPortId, mProcessor, mScanId);
                        }catch(Exception e){
                            rc = 1;
                        }
                        mTgtPortList= mPortData.getSubEntities();
                        // This is true only when the list is non-null and non-empty.
                        if(mTgtPortList!=null && (mTgtPortList==null || mTgtPortList.size()!=0)){
                            for(int j=0; j<mTgtPortList.size(); j++){
                                mTgtPortData=(FabricEntityData)mTgtPortList.get(j);
                                mHostStgInst=(CIMInstance)mTgtPortData.getInstance("COMPUTERSYSTEM");
                                mNodeInst=(CIMInstance)mTgtPortData.getInstance("LOGICALPORTGROUP");
                                mStgPortInst=(CIMInstance)mTgtPortData.getInstance("");
                                mNodeId=null;
                                // A node id is created only when both host and group instances
                                // were attached; otherwise the target port is persisted with a
                                // null node id.
                                if(mHostStgInst!=null && mNodeInst!=null){
                                    try{
                                        mNodeId=this.persistNodeAndHostStg(mRequest, mHostStgInst, mNodeInst, mProcessor, mScanId);
                                    }catch(Exception e){
                                        mLTH.traceWarning(
                                                this,
                                                mMethodName,
                                                "Exception in Persist data to NodeAndHostStg.");
                                        if (Configuration.debug) {
                                            System.err
                                                    .println("Exception in Persist data to NodeAndHostStg.");
                                        }
                                        if(mJobLogger!=null){
                                            mJobLogger.exception(IRecordType.TYPE_INFO, this.getClass().getName(), mMethodName, e);
                                        }
                                        rc = 1;
                                        // If the node and host cannot be persisted, this target
                                        // port is skipped instead of being stored without its
                                        // node.
                                        continue;
                                    }

                                }
                                try{
                                    this.persistTgtPort(mRequest, mStgPortInst, mPortId, mPortName, mNodeId, mProcessor, mScanId, mPortWWNToTrunkIdMap);
                                }catch(Exception e){
                                    mLTH.traceWarning(
                                            this,
                                            mMethodName,
                                            "Exception in Persist target port of "
                                            + CIMInstanceHelper.getCIMProperyValue(
                                                    mStgPortInst, "PermanentAddress"));
                                    if (Configuration.debug) {
                                        System.err
                                                .println("Exception in Persist target port of "
                                                + CIMInstanceHelper.getCIMProperyValue(
                                                            mStgPortInst, "PermanentAddress"));
                                    }
                                    if(mJobLogger!=null){
                                        mJobLogger.exception(IRecordType.TYPE_INFO, this.getClass().getName(), mMethodName, e);
                                    }
                                    rc = 1;
                                }
                            }
                            // This runs after every target of the port has been handled, and links
                            // the parent physical port only when a WWN comes back.
                            String parentPortWWN = handleParentPhysicalPortWWN(mTgtPortList);
                            if(null != parentPortWWN){
                               try {
                                   FabricDbAccess.setParentPort2PortID(parentPortWWN, mPortId);
                               } catch(Exception e) {
                                mLTH.traceWarning(
                                        this,
                                        mMethodName,
                                        "Exception in saving parent_por2port_id "
                                        + parentPortWWN);
                               if(mJobLogger!=null){
                                   mJobLogger.exception(IRecordType.TYPE_INFO, this.getClass().getName(), mMethodName, e);
                               }
                               rc = 1;
                               }
                            }
                        }
                    }
                }
            }
        }finally{
            mLTH.traceExit(this,mMethodName,rc);
        }
        return rc;
    }

    /**
     * A null iterator gives an empty list. The iterator is read to the end but not closed here.
     */
    private ArrayList convertCIMInstEnumToCIMInstList(
            CloseableIterator mSourceEnum) {
        ArrayList<CIMInstance> mRst = new ArrayList<CIMInstance>();
        if (mSourceEnum != null) {
            while (mSourceEnum.hasNext())
                mRst.add((CIMInstance) (mSourceEnum.next()));
        }
        return mRst;
    }

    /**
     * This method will convert the String representation of a cim array value
     * into a java Vector.
     *
     * @param value
     *            The String value of a cim array.
     * @return Vector containing the String values of the objects in the array.
     */
    public Vector processArrayvalues(String value) {
        // The literal "[]" returns null rather than an empty Vector; callers must check for null.
        if (value.equals("[]")) {
            return null;
        }
        Vector<String> result = new Vector<String>();
        try {
            // With no closing bracket, the rest of the string is used. For example, "[a, b]" gives
            // "a" and "b", and "[a, b" gives the same.
            int lastBracket=value.indexOf("]");
            if(lastBracket==-1){
                lastBracket=value.length();
            }
            // If there is no opening bracket, indexOf gives -1, so the text starts at index 0.
            value = value.substring(value.indexOf("[") + 1,
                    lastBracket);
            StringTokenizer tokens = new StringTokenizer(value, ",");

            while (tokens.hasMoreTokens()) {
                result.add(tokens.nextToken().trim());
            }
            return result;
        } catch (Exception e) {
            // Any parse failure returns null, just like the empty array case.
            return null;
        }
    }

};
