package com.ibm.tpc.groups.util;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.IMQTRefresherService;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.MQTRefresher;
import com.ibm.tpc.data.api.SRGElement;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.monitor.eventcorrelator.PropagateStatus;
import com.ibm.tpc.server.guireq.srg.ProcessSRG;
import com.syrerio.itsrm.TStorm.common.Like;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.repository.TGroup;
import com.syrerio.itsrm.repository.TGroup2Res;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GroupManagerUtil {

    private static final String className  = GroupManagerUtil.class.getName();
    private static ILogger      traceLogger;
    private static boolean      TRACE;

    /**
     * Determines whether a given resources attributes match the conditions
     * in a filter.
     * 
     * In order for a resource to match all the conditions of the
     * filter, each condition of the filter must match the given attributes.
     * 
     * Note that this method only considers the conditions closely
     * associated with the filter - it does not expand those conditions
     * to include Department Group membership, whether it be static or via
     * masks, of the resource attributes specified in the filter.
     *
     * @param filter the filter to determine whether the given resource attributes match.
     * @param attributesAsGrpResFilter a representation of the resources attributes that may match a filter.
     * @return true, if the filter matches all the conditions of the attributes; false, otherwise.
     */
    public static boolean matchFilters(GroupResourcesFilter filter, GroupResourcesFilter attributesAsGrpResFilter) {
        final String methodName = "matchFilters"; //$NON-NLS-1$

        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        boolean result = false;
        Map<GroupResourcesFilter.GroupResFilterConditionType, String> resourceAttributes = attributesAsGrpResFilter.getMaskConditions();
        // Counters are shorts, so they assume a filter has far fewer than 32768 conditions.
        short entryCount = 0;
        short matchCount = 0;

        // Iterate through each condition in the filter.
        // Count the number of conditions that match the resource's attributes.
        for (Map.Entry<GroupResourcesFilter.GroupResFilterConditionType, String> entry : filter.getMaskConditions().entrySet()) {
            entryCount++;
            GroupResourcesFilter.GroupResFilterConditionType conditionType = entry.getKey();
            if (resourceAttributes.containsKey(conditionType)) {
                String attributeValue = resourceAttributes.get(conditionType);
                String maskValue = entry.getValue();
                // A resource attribute may hold several comma separated values. The condition
                // holds if any one of them matches. Tokens are not trimmed here, while mask tokens
                // are trimmed in match(), so a leading space stays part of the attribute token.
                String[] attributeValueTokens = attributeValue.split(","); //$NON-NLS-1$
                boolean tokenMatch = false;

                // The filters condition is true for the given resource's attribute
                // if any token matches the mask requirement.
                for (String token : attributeValueTokens) {
                    if (match(token, maskValue)) {
                        tokenMatch = true;
                    }
                }
                if (tokenMatch) {
                    matchCount++;
                }
            }
        }

        // If the number of conditions matched equals the number of conditions on the filter,
        // then the resource matches all conditions of the filter.
        if (entryCount > 0 && entryCount == matchCount) {
            result = true;
        }

        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return result;
    }

    /**
     * For a given resource's attribute value, resource, and a mask's value, maskValue,
     * returns true if resource's attribute value matches at least
     * one of the comma separated values in the mask's value;
     * returns false, otherwise.
     * 
     * The maskValue value supports the use of the '*' and '?' wildcard
     * characters for matching.
     *
     * @param resource the resource attribute value to determine whether there is a match.
     * @param maskValue the mask value.
     * @return true, if the resource's attribute value matches at least
     *  one of the comma separated values in the mask's value; false, otherwise.
     */
    private static boolean match(String resource, String maskValue) {
        final String methodName = "match"; //$NON-NLS-1$

        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "resource=" + resource + ", maskValue=" + maskValue); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }

        boolean matchFound = false;
        // Wildcards are '*' for any run of characters and '?' for a single character. The third
        // argument is passed as true to every Like built here.
        Like like = new Like('*', '?', true);
        // The mask may list several alternatives separated by commas. Each one is trimmed before
        // matching, and the first hit stops the loop.
        String[] maskTokens = maskValue.split(","); //$NON-NLS-1$

        for (String maskToken : maskTokens) {
            if (like.isLike(resource, maskToken.trim())) {
                matchFound = true;
                break;
            }
        }

        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return matchFound;
    }

    /**
     * Adds a list of elements to a Group.
     *
     * @param srgID The Group id.
     * @param elements The list of elements.
     * @param srgType The type of the Group, from DBConstants.SRG_TYPE.
     * @param invokedFromCLI Flag indicating whether the operation was requested from the command line.
     * @return true if the operation was successful.
     *
     * @throws TPCRemoteException
     * @throws TPCServerException
     * @throws MissingParameterException
     * @throws InvalidParameterException
     */
    public static boolean addElementToGroup(int srgID, SRGElement[] elements, DBConstants.SRG_TYPE srgType,
                                            ArrayList<SRGElement> results, boolean invokedFromCLI)

    throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {
        // Delegates with includeElementsInResult false, duplicate messages shown, and an MQT
        // refresh requested.
        return addElementToGroup(srgID, elements, srgType, results, false, invokedFromCLI, false, true);
    }

    /**
     * Adds a list of elements to a Group.
     *
     * @param srgID The Group id.
     * @param elements The list of elements.
     * @param srgType The type of the Group, from DBConstants.SRG_TYPE.
     * @return true if the operation was successful.
     *
     * @throws TPCRemoteException
     * @throws TPCServerException
     * @throws MissingParameterException
     * @throws InvalidParameterException
     */
    public static boolean addElementToGroup(int srgID, SRGElement[] elements, DBConstants.SRG_TYPE srgType,
                                            ArrayList<SRGElement> results)
    throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {
        // Same as above, with invokedFromCLI false.
        return addElementToGroup(srgID, elements, srgType, results, false, false, false, true);
    }

    /**
     * Adds a list of elements to a Group.  If results is not null, then it
     * is populated with a list of the newly added elements.
     *
     * @param srgID The Group id.
     * @param elements The list of elements.
     * @param srgType The type of the Group, from DBConstants.SRG_TYPE.
     * @param results an optional list into which the list of newly added elements is copied.
     * @param includeElementsInResult flag indicating whether the names of added group elements are replaced by the group's name.
     * @param invokedFromCLI flag indicating whether the operation was requested from the command line.
     * @param suppressDulicateMsg flag indicating whether to suppress messages on duplicate group members.
     * @param requestMQTRefresh flag indicating whether an MQT refresh is requested after the elements were added.
     * @return true if the operation was successful.
     *
     * @throws TPCRemoteException
     * @throws TPCServerException
     * @throws MissingParameterException
     * @throws InvalidParameterException
     */
    public static boolean addElementToGroup(int srgID, SRGElement[] elements, DBConstants.SRG_TYPE srgType,
                                            ArrayList<SRGElement> results, boolean includeElementsInResult, boolean invokedFromCLI, boolean suppressDulicateMsg,
                                            boolean requestMQTRefresh)

    throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {
        final String methodName = "addElementToGroup"; //$NON-NLS-1$

        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, String.valueOf(srgID) + ", elements, " + srgType + ", results, " + includeElementsInResult + ", " + invokedFromCLI + ", " + suppressDulicateMsg);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
        }

        boolean ret = false;
        boolean isAppGroup = false;
        boolean isDeptGroup = false;
        DBConnection dbCon = null;
        int checkLevelsMode = -1;        //See TGroup2Res.addRemoveResources(...)

        try {
            dbCon = ServiceUtils.getConnectionOrException();
            TGroup gAccessor = new TGroup(dbCon.getConnection());
            TGroup2Res g2rAccessor = new TGroup2Res(dbCon.getConnection());

            Group group = gAccessor.selectByID(srgID); // Throws a SQLException...
            // The group must exist, have a nonzero id, and its flags must equal the requested
            // type. Otherwise the id is reported as invalid. For CLI callers it is shown in
            // namespace/id form.
            if (group == null || group.grpGroupID == 0 || group.grpFlags != srgType.getTypeId()) {
                String invalidParam = new Integer(srgID).toString();
                if (invokedFromCLI) {
                    invalidParam = getNameSpace(srgType) + "/" + srgID;
                }
                throw new InvalidParameterException(1, new TPCMessage("HWNDA0017E", new String[] { invalidParam }));  //$NON-NLS-1$
            }

            String groupName = group.getName();
            if (invokedFromCLI) {
                groupName = getNameSpace(srgType) + "/" + srgID;
            }
            isAppGroup = TGroup.isApplicationGroup(group);
            isDeptGroup = TGroup.isDepartmentGroup(group);

            //For department groups, or application groups receiving groups, compare only
            //against current members of the type of the first element and choose the
            //level check mode.
            DBConstants.SRG_TYPE elementsOfType = null;
            // Only department groups, or application groups whose first element is itself a group
            // (type 179), compare against existing members of one type. That type is taken from
            // elements[0], so the batch is assumed to be all of one group type. If elements is
            // empty, elementsOfType stays null and checkLevelsMode stays -1.
            if (elements.length > 0 && (isDeptGroup || (isAppGroup && elements[0].elementType == 179))) {
                elementsOfType = elements[0].elementGroupType;
                checkLevelsMode = 0;
                // A department group receiving anything other than department groups goes back to
                // mode -1, the same value used when no level check applies.
                if (isDeptGroup && (elementsOfType != DBConstants.SRG_TYPE.DEPARTMENT)) {
                    checkLevelsMode = -1;
                }
            }
            SRGElement[] currentElements = getGroupElements(srgID, elementsOfType);

            HashMap<String, SRGElement> hmUniqueCache = new HashMap<String, SRGElement>(); //key: "elementType,dbId"
            StringBuffer duplicateElements = new StringBuffer();
            StringBuffer nonUniqueMemberNames = new StringBuffer();
            for (SRGElement element : elements) {
                boolean isMaskedElementType = true;
                boolean duplicate = false, nonUniqueMemberName = false;

                //Mask element types are mapped to their resource types while being checked
                switch (element.elementType) {
                    case 95:
                        element.elementType = (short) DBConstants.AppGroupResourceType.SERVER.getTypeId();
                        break;

                    case 266:
                        element.elementType = (short) DBConstants.AppGroupResourceType.STORAGE_VOLUME.getTypeId();
                        break;

                    case 267:
                        element.elementType = (short) DBConstants.AppGroupResourceType.EXPORT.getTypeId();
                        break;

                    default:
                        isMaskedElementType = false;
                } //end of switch (element.elementType)

                if (isDeptGroup && !DBConstants.GroupResourceType.isSupportedElement(element.elementGroupType.getTypeId())) {
                    throw new InvalidParameterException(2, new TPCMessage("HWNDA0025E", new String[] { Integer.toString(element.elementGroupType.getTypeId()) })); //$NON-NLS-1$
                }

                if (isAppGroup && !DBConstants.AppGroupResourceType.isSupportedElement(element.elementType)) {
                    throw new InvalidParameterException(2, new TPCMessage("HWNDA0025E", new String[] { Integer.toString(element.elementType) })); //$NON-NLS-1$
                }

                // A dbId of -1 means the id is not yet known. It is resolved from the external
                // key: by URI for department groups, otherwise by entity lookup. The resolved id
                // is written back into the caller's element.
                if (element.dbId == -1) {
                    if (isDeptGroup) {
                        element.dbId = TGroup.createIDFromURI(element.elementKey, element.elementGroupType, dbCon.getConnection());
                    } else {
                        element.dbId = getAutoIdForEntityExternalKey(dbCon, element.elementType, element.elementKey);
                    }
                }

                //Set Name
                if (element.elementName == null || element.elementName.length() < 1) {
                    element.elementName = getResourceName(dbCon, element.elementType, String.valueOf(element.dbId));
                }

                String elementName = element.elementName;
                if (element.elementType == 179) {
                    Group groupElement = gAccessor.selectByID(element.dbId); // Throws a SQLException...

                    if (invokedFromCLI) {
                        elementName = getNameSpace(element.elementGroupType) + "/" + element.dbId;
                    }

                    if (groupElement == null || groupElement.grpGroupID == 0) {
                        throw new InvalidParameterException(1, new TPCMessage("HWNDA0017E", new String[] { elementName })); //$NON-NLS-1$ 
                    }

                    // When requested, a group member's reported name is replaced with the name of
                    // the target group, not the member's own name.
                    if (includeElementsInResult) {
                        element.elementName = group.getName();
                    }

                    if (isDeptGroup) {
                        if (!DBConstants.GroupResourceType.isSupportedElement(groupElement.grpFlags)) {
                            //Accept supported group types only.
                            throw new InvalidParameterException(2, new TPCMessage("HWNDA0062E", new String[] { elementName })); //$NON-NLS-1$
                        } else if (elementsOfType.getTypeId() != groupElement.grpFlags && invokedFromCLI) {
                            String type = "unknown"; //$NON-NLS-1$
                            switch (elementsOfType) {
                                case USER_DEFINED_GROUP:
                                    type = "appgroup"; //$NON-NLS-1$
                                    break;
                                case DEPARTMENT:
                                    type = "deptgroup"; //$NON-NLS-1$
                                    break;
                            }

                            throw new InvalidParameterException(2, new TPCMessage("HWNDA0057E", new String[] { elementName, type })); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                    }

                    if (isAppGroup && !TGroup.isApplicationGroup(groupElement)) {
                        //Accept application groups only.
                        throw new InvalidParameterException(2, new TPCMessage("HWNDA0026E", new String[] { elementName })); //$NON-NLS-1$
                    }

                    // A group cannot contain itself, either directly or through a chain of member
                    // groups. Both cases raise the same message.
                    if (srgID == element.dbId) {
                        throw new InvalidParameterException(2, new TPCMessage("HWNDA0012E", new String[] { elementName, groupName })); //$NON-NLS-1$
                    }

                    if (ProcessSRG.check4CircularRelationship(dbCon.getConnection(), new Integer(srgID), new Integer(element.dbId))) {
                        throw new InvalidParameterException(2, new TPCMessage("HWNDA0012E", new String[] { elementName, groupName })); //$NON-NLS-1$
                    }
                } //if (element.elementType == 179)

                //Ignore duplicate elements, but note and report them
                for (SRGElement currElement : currentElements) {
                    if (currElement.dbId == element.dbId && currElement.elementType == element.elementType) {
                        duplicate = true;
                    }
                    //Another member group of the same type has the same name but a different id
                    if (element.elementType == 179 && currElement.elementName.equals(element.elementName) && currElement.elementType == element.elementType && currElement.elementGroupType == element.elementGroupType && currElement.dbId != element.dbId) {
                        nonUniqueMemberName = true;
                    }

                    if (duplicate || nonUniqueMemberName) {
                        break;
                    }
                }

                if (!duplicate && !nonUniqueMemberName) {
                    // The key "elementType,dbId" collapses repeats within the same request, so the
                    // last occurrence wins. The key is built while a mask element still carries
                    // its resource type. Example: a mask of type 95 with id 7 is keyed by the
                    // SERVER type id and 7.
                    hmUniqueCache.put(element.elementType + "," + element.dbId, element); //$NON-NLS-1$

                    // This restores the original mask type on the cached element, so the type
                    // stored in the database and returned in results is the mask type.
                    if (isMaskedElementType) {
                        DBConstants.AppGroupResourceType resourcesType = DBConstants.AppGroupResourceType.getType(element.elementType);
                        switch (resourcesType) {
                            case SERVER:
                                element.elementType = 95;
                                break;
                            case STORAGE_VOLUME:
                                element.elementType = 266;
                                break;
                            case EXPORT:
                                element.elementType = 267;
                                break;
                        } //end of switch (resourcesType)
                    }
                } else {
                    if (duplicate && !suppressDulicateMsg) {
                        if (invokedFromCLI && element.elementType == 179) {
                            duplicateElements.append(getNameSpace(element.elementGroupType) + "/" + element.dbId);
                        } else {
                            duplicateElements.append(element.elementName);
                        }
                        duplicateElements.append(", "); //$NON-NLS-1$
                    }
                    if (nonUniqueMemberName) {
                        if (invokedFromCLI && element.elementType == 179) {
                            nonUniqueMemberNames.append(getNameSpace(element.elementGroupType) + "/" + element.dbId);
                        } else {
                            nonUniqueMemberNames.append(element.elementName);
                        }
                        nonUniqueMemberNames.append(", "); //$NON-NLS-1$
                    }
                }
            } //end of for (SRGElement element : elements)

            SRGElement[] uniqueElements = hmUniqueCache.values().toArray(new SRGElement[0]);
            if (uniqueElements.length > 0) {
                NameList addList = null;
                NameList currElem = null;
                for (SRGElement element : uniqueElements) {
                    // This builds a singly linked NameList in map iteration order. The order is
                    // not the input order.
                    NameList tmp = new NameList();
                    tmp.nlID = element.dbId;
                    tmp.nlInfo = element.elementType;
                    if (addList == null) {
                        //first element
                        addList = tmp;
                        currElem = tmp;
                    } else {
                        //not first element
                        currElem.nlNext = tmp;
                        currElem = tmp;
                    }
                }
                g2rAccessor.addRemoveResources(srgID, (short) 179, addList, null, false, checkLevelsMode);

                // The commit happens before the duplicate and name-clash exceptions below. Unique
                // elements therefore stay added even when the call ends by throwing.
                dbCon.commit();

                PropagateStatus propagateStatus = PropagateStatus.shareInstance();
                // Status propagation is requested and, when asked, an MQT refresh runs. Both
                // happen only when something was actually added.
                propagateStatus.addPropagatedStatusRequest(-1, -1);

                if (requestMQTRefresh) {
                    IMQTRefresherService mqtService = MQTRefresher.getInstance();
                    mqtService.performMQTRefresh(IMQTRefresherService.MQTRefreshType.GroupVolumes);
                    mqtService.performMQTRefresh(IMQTRefresherService.MQTRefreshType.GroupFilesystems);
                }

                if (results != null) {
                    for (SRGElement uniqueElement : uniqueElements) {
                        results.add(uniqueElement);
                    }
                }
            }

            // Name clashes are reported before duplicates. If both happen, only the clash message
            // is thrown.
            if (nonUniqueMemberNames.length() > 0) {
                // This trims the trailing ", " that follows the last name. The buffer is non-empty
                // here, so it holds at least those two characters.
                nonUniqueMemberNames.setLength(nonUniqueMemberNames.length() - 2);  //drop last separator(comma and space)
                if (TRACE) {
                    traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "The following groups have same names as existing members of the " + groupName + " Group:" + nonUniqueMemberNames.toString() + "."); //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                }
                throw new TPCServerException(new TPCMessage("HWNDA0058W", new String[] { groupName, nonUniqueMemberNames.toString() })); //$NON-NLS-1$ 
            }

            if (duplicateElements.length() > 0) {
                duplicateElements.setLength(duplicateElements.length() - 2);  //drop last separator(comma and space)
                if (TRACE) {
                    traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "The following elements are already members of the " + groupName + " Group:" + duplicateElements.toString() + "."); //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                }
                // Duplicates are reported by throwing, even though the others were added. In that
                // case the method never returns true, and results already holds the added
                // elements.
                throw new TPCServerException(new TPCMessage("HWNDA0010I", new String[] { groupName, duplicateElements.toString() })); //$NON-NLS-1$ 
            }

            ret = true;
        } catch (SQLException e) {
            if (TRACE) {
                traceLogger.text(IRecordType.TYPE_ERR, className, methodName, ""); //$NON-NLS-1$
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
            }
            throw new TPCServerException(new TPCMessage("HWNDA0005E", null), e); //$NON-NLS-1$
        } catch (GeneralException e) {
            if (TRACE) {
                traceLogger.text(IRecordType.TYPE_ERR, className, methodName, ""); //$NON-NLS-1$
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
            }
            // GeneralException is handed to convertException. If that returns without throwing,
            // ret is still false.
            convertException(e);
        } finally {
            // The connection is always closed, even after a throw. A failure while closing is
            // ignored so that it does not hide the original outcome.
            try {
                if (dbCon != null) {
                    dbCon.close();
                }
            } catch (SQLException ignore) {
                // Ignore
            }
            if (TRACE) {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, ret);
            }
        }
        return ret;
    } //end of addElementToGroup(...)

    /**
     * Removes a list of elements from a Group.
     *
     * @param srgID The Group id.
     * @param elements The list of group elements.
     * @param srgType The type of the Group, from DBConstants.SRG_TYPE.
     * @param results an optional list into which the list of removed elements is copied.
     * @return true if the operation was successful.
     *
     * @throws TPCRemoteException
     * @throws TPCServerException
     * @throws MissingParameterException
     * @throws InvalidParameterException
     */
    public static boolean removeElementFromGroup(int srgID, SRGElement[] elements, DBConstants.SRG_TYPE srgType,
                                                 ArrayList<SRGElement> results, boolean invokedFromCLI)
    throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {
        // Delegates with the fifth argument false and the last argument true, passing
        // invokedFromCLI through.
        return removeElementFromGroup(srgID, elements, srgType, results, false, invokedFromCLI, true);
    }

    /**
     * Removes a list of elements from a Group.
     *
     * @param srgID The Group id.
     * @param elements The list of elements.
     * @param srgType The type of the Group, from DBConstants.SRG_TYPE.
     * @param results an optional list into which the list of removed elements is copied.
     * @return true if the operation was successful.
     *
     * @throws TPCRemoteException
     * @throws TPCServerException
     * @throws MissingParameterException
     * @throws InvalidParameterException
     */
    public static boolean removeElementFromGroup(int srgID, SRGElement[] elements, DBConstants.SRG_TYPE srgType,
                                                 ArrayList<SRGElement> results)
    throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {
        // Same as above, with invokedFromCLI false.
        return removeElementFromGroup(srgID, elements, srgType, results, false, false, true);
    }

} //end of class GroupManagerUtil
