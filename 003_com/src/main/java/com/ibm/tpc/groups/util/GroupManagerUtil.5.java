package com.ibm.tpc.groups.util;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.IMQTRefresherService;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.common.dbaccess.MQTRefresher;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.data.api.ModifyAppGroupOperation;
import com.ibm.tpc.data.api.ModifyDeptGroupOperation;
import com.ibm.tpc.data.api.ModifyGroupOperation;
import com.ibm.tpc.data.api.SRGElement;
import com.ibm.tpc.data.api.TagKeyAndValue;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.api.impl.DiskReportingOperationsBase;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;
import com.ibm.tpc.server.guireq.srg.ProcessSRG;
import com.ibm.tpc.tape.TapeManagerService;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group;
import com.syrerio.itsrm.common.Group2Res;
import com.syrerio.itsrm.repository.TGroup;
import com.syrerio.itsrm.repository.TGroup2Res;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;

public class GroupManagerUtil {

    private static final String className = GroupManagerUtil.class.getName();
    private static ILogger traceLogger;
    private static boolean TRACE;

    /**
     * Recursively walks through the list of children and records, for every child group,
     * its type and name and the list of its immediate parents.
     * 
     * @param gAccessor
     * @param g2rAccessor
     * @param immediateChildList
     * @param groupToTypeMap: resourceId->groupType, groupName
     * @param groupToParentsMap: resourceId->List of its parents
     * @throws TPCServerException
     */
    private static void getGroupToParentsMap(TGroup gAccessor, TGroup2Res g2rAccessor, List<Group2Res> immediateChildList, 
            HashMap<Integer, Object[]> groupToTypeMap, HashMap<Integer, HashSet<Integer>> groupToParentsMap) {
        String methodName = "getGroupToParentsMap";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        try {
            for (Group2Res childGroup2Res:immediateChildList) {
                                
                // Both maps are written together for each id, so finding the id in both means its
                // subtree has already been walked.
                if (groupToTypeMap.containsKey(childGroup2Res.g2resResourceID) && groupToParentsMap.containsKey(childGroup2Res.g2resResourceID)) 
                    continue;
                
                Object[] typeAndName = {DBConstants.SRG_TYPE.getType(childGroup2Res.g2resGroupResourceType), childGroup2Res.groupName};
                groupToTypeMap.put(childGroup2Res.g2resResourceID, typeAndName);
                // add parents
                HashSet<Integer> parents = gAccessor.getImmediateParentsList(childGroup2Res.g2resResourceID);
                groupToParentsMap.put(childGroup2Res.g2resResourceID, parents);

                // get children
                List<Group2Res> childList = g2rAccessor.getImmediateChildGroups(childGroup2Res.g2resResourceID);
                getGroupToParentsMap(gAccessor, g2rAccessor, childList, groupToTypeMap, groupToParentsMap);
            }
        } catch (GeneralException e) {
            if (TRACE) {
                traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
            }
            // Lookup failures are rethrown as a server error without detail parameters. The
            // original exception is kept as the cause.
            throw new TPCServerException(new TPCMessage("HWNDA0005E", new String[] {}), e);
        }
        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

    /**
     * Adds elements to or removes elements from application or department groups.
     * The result holds the collected messages and, if requested, the affected elements.
     */
    public static TPCResult modifyGroups(ModifyGroupOperation[] inputEntities, boolean includeElementsInResult,
            boolean invokedFromCLI) throws TPCRemoteException, TPCServerException, MissingParameterException,
            InvalidParameterException {
        String methodName = "modifyGroups";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // Department operations are told apart from application operations by the array's runtime
        // type. Any other ModifyGroupOperation subtype is handled as an application group. The
        // casts only check the type and do not change the array.
        boolean isDeptGroup = false;
        if (inputEntities instanceof ModifyDeptGroupOperation[]) {
            inputEntities = (ModifyDeptGroupOperation[]) inputEntities;
            isDeptGroup = true;
        } else if (inputEntities instanceof ModifyAppGroupOperation[]) {
            inputEntities = (ModifyAppGroupOperation[]) inputEntities;
        }
        TPCResult result = new TPCResult();
        ArrayList<Object> objects = new ArrayList<>();
        ArrayList<SRGElement> uniqueElements = new ArrayList<>();
        ArrayList<TPCMessage> messages = new ArrayList<>();
        DBConnection dbCon = null;
        boolean groupsModified = false;
        try {
            validateInput(inputEntities);
            dbCon = ServiceUtils.getConnectionOrException();
            TGroup gAccessor = new TGroup(dbCon.getConnection());
            // Each operation runs in its own try block. Warnings and missing groups are collected
            // and the loop moves on, while errors break out of it.
            for (ModifyGroupOperation inputEntity : inputEntities) {
                int groupID = inputEntity.getGroupID();
                ModifyGroupOperation.GroupOperation operation = inputEntity.getOperation();
                TagKeyAndValue[] tags = inputEntity.getTags();
                ArrayList<SRGElement> srgElements = new ArrayList<>();
                StringBuffer notFoundNames = new StringBuffer();
                DBConstants.SRG_TYPE groupType = DBConstants.SRG_TYPE.USER_DEFINED_GROUP;
                boolean checkAddGroupToItself = false;
                DBConstants.SRG_TYPE elementGroupType = DBConstants.SRG_TYPE.USER_DEFINED_GROUP;
                try {
                    Group group = gAccessor.selectByID(groupID);
                    // A row whose group id is 0 counts as not found, the same as a null result.
                    if (group != null && group.grpGroupID != 0) {
                        Integer[] ids = null;
                        ArrayList<EntityNameAndID> entityIDs = null;
                        short elementType;
                        if (isDeptGroup) {
                            DBConstants.DeptGroupResourceType resourceType = ((ModifyDeptGroupOperation) inputEntity)
                                    .getResourceType();
                            groupType = DBConstants.SRG_TYPE.DEPARTMENT;
                            // When tags are given, they take precedence over explicitly named
                            // entities when choosing the members.
                            if (tags != null) {
                                ids = getIDsForEntitesByTag(dbCon, resourceType, tags);
                            } else {
                                entityIDs = getIDsForEntites((ModifyDeptGroupOperation) inputEntity, dbCon,
                                        invokedFromCLI);
                            }
                            if (resourceType == DBConstants.DeptGroupResourceType.DEPT_GROUP) {
                                checkAddGroupToItself = true;
                                elementGroupType = DBConstants.SRG_TYPE.DEPARTMENT;
                            } else {
                                elementGroupType = DBConstants.SRG_TYPE.USER_DEFINED_GROUP;
                            }
                            elementType = (short) resourceType.getTypeId();
                        } else {
                            DBConstants.AppGroupResourceType resourceType = ((ModifyAppGroupOperation) inputEntity)
                                    .getResourceType();
                            groupType = DBConstants.SRG_TYPE.USER_DEFINED_GROUP;
                            if (tags != null) {
                                ids = getIDsForEntitesByTag(dbCon, resourceType, tags);
                            } else {
                                entityIDs = getIDsForEntites((ModifyAppGroupOperation) inputEntity, dbCon);
                            }
                            if (resourceType == DBConstants.AppGroupResourceType.SRG) {
                                checkAddGroupToItself = true;
                                elementGroupType = DBConstants.SRG_TYPE.USER_DEFINED_GROUP;
                            }
                            elementType = (short) resourceType.getTypeId();
                        }
                        // Only a direct self-reference or a circular relationship is rejected, and
                        // only for group-typed elements (department groups and SRGs). The self-add
                        // warning is reported for ADD alone; on REMOVE the id is skipped silently.
                        if (tags != null) {
                            // ids comes from a tag lookup on this branch and is iterated without a
                            // null check, so the lookup must return an array, empty when nothing
                            // matches, never null.
                            for (Integer entityID : ids) {
                                // a group must not contain itself or one of its own parents
                                if (checkAddGroupToItself) {
                                    if (groupID == entityID.intValue()) {
                                        if (operation == ModifyGroupOperation.GroupOperation.ADD) {
                                            messages.add(new TPCMessage("HWNDA0051W",
                                                    new String[] { new Integer(groupID).toString() }));
                                        }
                                        continue;
                                    }
                                    // This check works on the database connection directly and
                                    // receives the target group first, then the candidate element.
                                    // If it reports a cycle, the element is dropped with a warning
                                    // naming both groups, but only when the candidate group can
                                    // still be looked up.
                                    if (ProcessSRG.check4CircularRelationship(dbCon.getConnection(),
                                            new Integer(groupID), new Integer(entityID.intValue()))) {
                                        Group grp = gAccessor.selectByID(entityID);
                                        if (grp != null) {
                                            messages.add(new TPCMessage("HWNDA0052W",
                                                    new String[] { grp.getName(), group.getName() }));
                                        }
                                        continue;
                                    }
                                }
                                SRGElement el = new SRGElement();
                                el.elementType = elementType;
                                el.elementGroupType = elementGroupType;
                                el.dbId = entityID;
                                srgElements.add(el);
                            }
                            // The warning lists every requested tag as "key=value " pairs, with a
                            // trailing space. It fires both when no entity matched and when every
                            // match was skipped by the self or circular checks. Processing still
                            // goes on, so an empty element array is passed to the add or remove
                            // call.
                            if (srgElements.isEmpty()) {
                                StringBuffer message = new StringBuffer();
                                for (TagKeyAndValue tag : tags) {
                                    message.append(tag.getTagKey()).append("=").append(tag.getTagValue()).append(" ");
                                }
                                messages.add(new TPCMessage("HWNDA0049W", new String[] { message.toString() }));
                                // Return code 3 marks a warning. A later entity's informational
                                // TPCServerException sets the code back to 0, so the final code
                                // reflects the last outcome that set one, not the worst.
                                result.setRc(3);
                            }
                        } else {
                            for (EntityNameAndID entity : entityIDs) {
                                int entityID = entity.getEntityID();
                                // Ids of zero or less mark names that could not be resolved. They
                                // are collected for one warning instead of failing the whole
                                // operation.
                                if (entityID > 0) {
                                    SRGElement el = new SRGElement();
                                    el.elementName = entity.getEntityName();
                                    el.elementType = elementType;
                                    el.elementGroupType = elementGroupType;
                                    el.dbId = entityID;
                                    srgElements.add(el);
                                    continue;
                                }
                                notFoundNames.append(entity.getEntityName()).append(", ");
                            }
                        }
                        if (notFoundNames.length() > 0) {
                            // drop the trailing separator
                            notFoundNames.setLength(notFoundNames.length() - 2);
                            if (TRACE) {
                                traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
                                        "The following entities were not found: " + notFoundNames.toString() + ".");
                            }
                            messages.add(new TPCMessage("HWNDA0048W", new String[] { notFoundNames.toString() }));
                            result.setRc(3);
                        }
                        boolean ret = false;
                        // Both paths write into the shared uniqueElements list, so elements from
                        // every operation in the input add up in one result. Operations other than
                        // ADD and REMOVE change nothing.
                        switch (operation) {
                        case ADD:
                            ret = addElementToGroup(groupID, srgElements.toArray(new SRGElement[0]), groupType,
                                    uniqueElements, includeElementsInResult, invokedFromCLI, false, false);
                            break;
                        case REMOVE:
                            ret = removeElementFromGroup(groupID, srgElements.toArray(new SRGElement[0]), groupType,
                                    uniqueElements, includeElementsInResult, true, false);
                            break;
                        default:
                            break;
                        }
                        // groupsModified is sticky across the loop. One successful add or remove
                        // is enough to trigger the refresh after the loop.
                        if (ret) {
                            groupsModified = true;
                        }
                    } else {
                        String invalidParam = new Integer(groupID).toString();
                        if (invokedFromCLI) {
                            // For the CLI, the group is shown qualified by the namespace of
                            // groupType. groupType is still its initial user-defined value here,
                            // because the group lookup failed before it could be set.
                            invalidParam = getNameSpace(groupType) + "/" + groupID;
                        }
                        messages.add(new TPCMessage("HWNDA0017E", new String[] { invalidParam }));
                    }
                } catch (SQLException e) {
                    if (TRACE) {
                        traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
                    }
                    result.setReturnException(new TPCServerException(new TPCMessage("HWN021802E",
                            new String[] { e.getMessage() })));
                    result.setRc(1);
                    // A database failure ends the loop. Operations already applied stay applied,
                    // and the collected messages and elements are still returned with return code
                    // 1.
                    break;
                } catch (GeneralException ge) {
                    if (TRACE) {
                        traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, ge);
                    }
                    result.setReturnException(new TPCServerException(new TPCMessage("HWN021802E",
                            new String[] { ge.getMessage() })));
                    result.setRc(1);
                    break;
                } catch (TPCServerException e) {
                    // errors stop the processing, warnings and infos are collected
                    String msgId = e.getTPCMessage().getMsgId();
                    if (msgId != null) {
                        if (msgId.endsWith("E")) {
                            if (TRACE) {
                                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
                            }
                            result.setReturnException(e);
                            result.setRc(1);
                            break;
                        }
                        if (msgId.endsWith("W")) {
                            if (TRACE) {
                                traceLogger.exception(IRecordType.TYPE_WARN, className, methodName, e);
                            }
                            messages.add(e.getTPCMessage());
                            result.setRc(3);
                        } else if (msgId.endsWith("I")) {
                            if (TRACE) {
                                traceLogger.exception(IRecordType.TYPE_INFO, className, methodName, e);
                            }
                            messages.add(e.getTPCMessage());
                            result.setRc(0);
                        }
                    } else {
                        messages.add(e.getTPCMessage());
                        result.setRc(1);
                    }
                } catch (TPCRuntimeException e) {
                    // Same severity rule as above, except that an "I" message from a runtime
                    // exception is neither collected nor changes the return code.
                    String msgId = e.getTPCMessage().getMsgId();
                    if (msgId != null) {
                        if (msgId.endsWith("E")) {
                            if (TRACE) {
                                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
                            }
                            result.setReturnException(e);
                            result.setRc(1);
                            break;
                        }
                        if (msgId.endsWith("W")) {
                            if (TRACE) {
                                traceLogger.exception(IRecordType.TYPE_WARN, className, methodName, e);
                            }
                            messages.add(e.getTPCMessage());
                            result.setRc(3);
                        }
                    } else {
                        messages.add(e.getTPCMessage());
                        result.setRc(1);
                    }
                }
            }
            // The refresh runs once after all operations, and only if at least one add or remove
            // reported a change. Volume and filesystem group refreshes are both run.
            if (groupsModified) {
                IMQTRefresherService mqtService = MQTRefresher.getInstance();
                mqtService.performMQTRefresh(IMQTRefresherService.MQTRefreshType.GroupVolumes);
                mqtService.performMQTRefresh(IMQTRefresherService.MQTRefreshType.GroupFilesystems);
            }
            // The result array always holds two entries in this order: the messages, then the
            // elements. The element entry is an empty array when elements were not requested, so
            // callers can index it either way.
            objects.add(messages.toArray(new TPCMessage[0]));
            if (includeElementsInResult) {
                objects.add(uniqueElements.toArray(new SRGElement[0]));
            } else {
                objects.add(new SRGElement[0]);
            }
            result.setResults(objects.toArray());
            return result;
        } catch (SQLException e) {
            if (TRACE) {
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
            }
            throw new TPCServerException(new TPCMessage("HWN021802E", new String[] { e.getMessage() }));
        } finally {
            // Closing errors are ignored so that they cannot hide the result or an exception that
            // is already propagating.
            try {
                if (dbCon != null) {
                    dbCon.close();
                }
            } catch (Exception ignore) {
            }
            // This exit trace checks isLogging() instead of TRACE, unlike the entry trace.
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, new Object[] { result });
            }
        }
    }

    private static String getExternalKeyForEntityAutoId(DBConnection dbCon, short entityType, int entityAutoId)
            throws InvalidParameterException {
        // An empty string is returned for filesets, and for any type whose lookup finds no key.
        String ret = "";
        HashMap attribs;
        // Negative ids are rejected at once. Zero is allowed through to the per-type lookups.
        if (entityAutoId < 0) {
            throw new InvalidParameterException(1, new TPCMessage("HWNDA0007E",
                    new String[] { Short.toString(entityType), Integer.toString(entityAutoId) }));
        }

        IDataManagerService dataManagerService = (IDataManagerService) ServiceRegistry.bindLocal(
                "DataManagerService", IDataManagerService.class);
        TapeManagerService tms = null;

        try {
            // Each case maps a numeric entity type to how its external key is found. When a lookup
            // returns several keys, the first one wins.
            switch (entityType) {
            // db objects and service objects.
            case 172: // VM
                attribs = new HashMap();
                attribs.put("VM_ID", entityAutoId);
                String vmKeys[] = dataManagerService.getVMsForHypervisor(null, attribs);
                // This test uses the non-short-circuit &, so a null array still has its length
                // read. The resulting NullPointerException is caught below and reported as an
                // invalid parameter.
                if (vmKeys != null & vmKeys.length > 0) {
                    ret = vmKeys[0];
                }
                break;
            case 189: // Subsystems
                attribs = new HashMap();
                attribs.put("SUBSYSTEM_ID", entityAutoId);
                String ssKeys[] = DiskManager.get().getStorageSubsystems(attribs);
                if (ssKeys != null && ssKeys.length > 0) {
                    ret = ssKeys[0];
                }
                break;
            case 190: // Storage Pool
                ret = DiskReportingOperationsBase.getStoragePoolExternalKey(entityAutoId, dbCon, null);
                break;
            case 194: // Storage Volume
                ret = DiskReportingOperationsBase.getStorageVolumeExternalKey(entityAutoId, dbCon, null);
                break;
            case 191: // Tape library
                attribs = new HashMap();
                attribs.put("TAPE_LIBRARY_ID", entityAutoId);
                tms = new TapeManagerService();
                String tapeLibKeys[] = tms.getTapeLibraries(attribs);
                if (tapeLibKeys != null && tapeLibKeys.length > 0) {
                    ret = tapeLibKeys[0];
                }
                break;
            case 192: // Tape Drive
                attribs = new HashMap();
                attribs.put("TAPE_DRIVE_ID", entityAutoId);
                tms = new TapeManagerService();
                String tapeDriveKeys[] = tms.getComponents(1, null, attribs);
                if (tapeDriveKeys != null && tapeDriveKeys.length > 0) {
                    ret = tapeDriveKeys[0];
                }
                break;
            case 193: // Media Changer
                attribs = new HashMap();
                attribs.put("TAPE_MEDIA_CHANGER_ID", entityAutoId);
                tms = new TapeManagerService();
                String tapeMCKeys[] = tms.getComponents(2, null, attribs);
                if (tapeMCKeys != null && tapeMCKeys.length > 0) {
                    ret = tapeMCKeys[0];
                }
                break;

            case 195: // PhysicalDisk
                attribs = new HashMap();
                attribs.put("DISK_ID", entityAutoId);
                String physDiskKeys[] = dataManagerService.getPhysicalDisksForComputer(null, attribs);
                if (physDiskKeys != null & physDiskKeys.length > 0)
                {
                    ret = physDiskKeys[0];
                }
                break;
            case 196: // VMPhysicalDisk
                attribs = new HashMap();
                attribs.put("VMFILE.VMWARE_FILE_ID", entityAutoId);
                String vmDiskKeys[] = dataManagerService.getVMDisksForComputer(null, attribs);
                if (vmDiskKeys != null & vmDiskKeys.length > 0)
                {
                    ret = vmDiskKeys[0];
                }
                break;
            case 197: // PhysicalExtent
                attribs = new HashMap();
                attribs.put("STORAGE_EXTENT_ID", entityAutoId);
                String[] extentKeys = DiskReportingOperationsBase.getExtentsForSubsystem(null, attribs, null,
                        dbCon);
                if (extentKeys != null && extentKeys.length > 0) {
                    ret = extentKeys[0];
                }
                break;
            case 198: // PhysicalVolume
                attribs = new HashMap();
                attribs.put("PHYSICAL_VOLUME_ID", entityAutoId);
                String[] diskKeys = DiskReportingOperationsBase.getPhysicalVolumesForSubsystem(null, attribs,
                        null, dbCon);
                if (diskKeys != null && diskKeys.length > 0) {
                    ret = diskKeys[0];
                }
                break;
            case 248: // VolumeGroup
                attribs = new HashMap();
                attribs.put("VOLGROUP_ID", entityAutoId);
                String[] vgKeys = dataManagerService.getVGsForComputer(null, attribs);
                if (vgKeys != null & vgKeys.length > 0) {
                    ret = vgKeys[0];
                }
                break;
            case 265: // Datastore
                attribs = new HashMap();
                attribs.put("LOGICAL_DISK_ID", entityAutoId);
                String[] dsKeys = GroupManagerUtil.getDataStoresForHypervisor(null, attribs);
                if (dsKeys != null & dsKeys.length > 0) {
                    ret = dsKeys[0];
                }
                break;
            // API operations
            case 12: // Exports
                ret = getExportKey(entityAutoId);
                break;
            case 185: // Fabric
                ret = FabricDbAccess.getFabricWWNFromId(Integer.toString(entityAutoId));
                break;
            case 186: // Switch
                Hashtable whereClause = new Hashtable();
                whereClause.put(TResSwitchTable.getColumnInfo("SWITCH_ID"), entityAutoId);

                Switch.SwitchCursor crsr = null;
                try {
                    crsr = Switch.getCursor(dbCon, whereClause, null);
                    // If several switches match, the last one read supplies the WWN.
                    while (crsr.next()) {
                        Switch tempSwitch = crsr.getObject();
                        ret = tempSwitch.getSwitchWwn();
                    }
                } finally {
                    // The cursor is closed even when reading fails, before the outer catch turns
                    // the failure into an invalid-parameter error.
                    if (crsr != null)
                        crsr.close();
                }
                break;
            case 187: // Computer
                attribs = new HashMap();
                attribs.put("COMPUTER_ID", entityAutoId);
                String[] computerKeys = FabricDbAccess.getComputers(attribs);
                if (computerKeys != null && computerKeys.length > 0) {
                    ret = computerKeys[0];
                }
                break;
            case 3: // Filesystems
                ret = getFilesystemKey(entityAutoId);
                break;
            case 179: // SRG
                TGroup gAccessor = new TGroup(dbCon.getConnection());
                Group grp = gAccessor.selectByID(entityAutoId);
                if ((grp != null) && (grp.getGrpName() != null)) {
                    ret = grp.getGrpName();
                }
                break;
            case 188: // Filesets
                break;
            default:
                throw new InvalidParameterException(1, new TPCMessage("HWNDA0007E", new String[] {
                        Short.toString(entityType), Integer.toString(entityAutoId) }));
            }
        } catch (Exception e) {
            throw new InvalidParameterException(1, new TPCMessage("HWNDA0007E", new String[] {
                    Short.toString(entityType), Integer.toString(entityAutoId) }), e);
        }
        return ret;
    }

    /**
     * This class is a way to keep track of ids with the names of the entities.
     */
    public static class EntityNameAndID {
        private String entityName;
        private int entityID;

        public EntityNameAndID(String entityName, int entityID) {
            this.entityName = entityName;
            this.entityID = entityID;
        }

        public String getEntityName() {
            return entityName;
        }

        public void setEntityName(String entityName) {
            this.entityName = entityName;
        }

        public int getEntityID() {
            return entityID;
        }

        public void setEntityID(int entityID) {
            this.entityID = entityID;
        }
    }
}
