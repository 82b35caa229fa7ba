/*
 * Serves requests to create, list or fetch, edit, delete and rename storage resource groups, and
 * to test a proposed nesting for a cycle. handle borrows a database connection into the dbc field,
 * picks a private method by request subtype, and returns the connection in its finally block. The
 * helpers share the srgId, srgData and dbc fields: validateInput stores the incoming SRGData that
 * createSRG and editSRG then read. Groups of the cloud capacity pool type go to a remote SMAC
 * manager service. Other groups are written through the TGroup, TGroup2Profile and TGroup2Res
 * accessors and committed on dbc. After each create, edit, delete or rename, handle sends a
 * propagate status request to a remote event correlator.
 */
package com.ibm.tpc.server.guireq.srg;

import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.gui.srg.SRGData;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.server.guireq.topology.views.ViewerConstants;
import com.ibm.tpc.smac.api.ISMACManagerService;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.impl.SMACCapacityPool;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TGroup;
import com.syrerio.itsrm.repository.TGroup2Profile;
import com.syrerio.itsrm.repository.TGroup2Res;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.sanmgr.eventcorrelator.interfaces.IEventCorrelatorFactory;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Holds per-request state in instance fields, so one handle call runs its helpers against the same
 * connection, group ID and input data.
 */
public class StorageResourceGroupHndlr implements RequestHandler, ThrowAway {

    /**
     * Class name passed to every trace, exception and audit call as the source of the message.
     */
    private static String className = StorageResourceGroupHndlr.class.getName();
    /**
     * Profile type value written with each group-to-profile mapping row in createSRG and editSRG;
     * it is public and not final, so any code that assigns it changes what later inserts store.
     */
    public static short PROVISIONING_PROFILE_TYPE = 1;
    /**
     * Sentinel group ID: when srgId holds this value, retrieveSRG returns every group rather than
     * one.
     */
    private static int SRG_LIST_ID = -1;
    /**
     * Current group ID, shared by the helpers; it starts at the list sentinel and is overwritten
     * by retrieve, create, edit and delete, and it keeps its last value between calls on the same
     * instance.
     */
    private int srgId = SRG_LIST_ID;
    /**
     * Set by validateInput from the request, then read by createSRG, editSRG, createCP and editCP;
     * it stays null until validateInput has seen an SRGData payload.
     */
    private SRGData srgData = null;
    /**
     * Connection borrowed in handle and used by every database accessor; it is handed back in
     * handle's finally block, so helpers must not keep it after handle returns.
     */
    private Connection dbc = null;

   /**
    * This method performs CRUD operations on Storage Resource Groups:
    * create, retrieve (all or a specific one), update, delete and rename,
    * and checks for circular group relationships.
    * 
    * @param request
    *            (incoming Request)
    * @param transceiver
    *            (incoming Transceiver)
    * @return (Response)
    */
    public Response handle(Request request, Transceiver transceiver) {

        // Each method keeps its own name in a local for the trace calls, so the entry and exit
        // records can be paired in the log.
        String methodName = "handle";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, methodName, "request, transceiver");
        }

        // The response starts with status 12 and no data; a branch that sets no status, such as an
        // unknown subtype or a rename that throws, returns it unchanged.
        Response response = new Response((short) 12, null);
        try {
            // The connection is taken before the subtype is looked at, so even unknown subtypes
            // borrow and return one.
            dbc = Server.getConnection();
            // With no connection the request fails at once with GEN0050E and no helper runs; the
            // finally block still runs but finds dbc null and returns nothing to the pool.
            if (dbc == null) {
                Server.setResponseError(response, "GEN0050E");
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(className, methodName, "request, response");
                }
                return response;
            }

            // Marks the subtypes that change stored groups; it is set from the subtype alone, so
            // it is true even when the helper reported an error.
            boolean wasUpdateOperation = false;

            // Subtype 153 creates, 154 retrieves, 155 edits, 156 deletes, 231 renames and 186
            // checks for a cycle; any other subtype falls through and returns the default
            // response.
            switch (request.subType) {
            case 153:
                createSRG(request, response);
                wasUpdateOperation = true; // a new SRG was added
                break;
            case 154:
                retrieveSRG(request, response);
                break;
            case 155:
                editSRG(request, response);
                wasUpdateOperation = true; // an existing SRG was updated
                break;
            case 156:
                deleteSRG(request, response);
                wasUpdateOperation = true; // an existing SRG was deleted
                break;
            case 231:
                renameSRG(request, response);
                wasUpdateOperation = true; // an existing SRG was renamed
                break;
            case 186:
                check4Circular(request, response);
                break;
            default:
                break;
            }

            // Only changing subtypes notify the event correlator; retrieve and the cycle check
            // leave stored status untouched.
            if (wasUpdateOperation == true) {
                // Both values stay at -1 and are passed as is, so the request names no single
                // device.
                int deviceType = -1;
                int deviceId = -1;

                // Obtain Event Correlator Factory and send the propagate status request
                IEventCorrelatorFactory iECF = null;
                // Binding the correlator can fail for many reasons; every Throwable is logged and
                // swallowed so the group result already in the response still reaches the caller.
                try {
                    // initDeviceServerComm fills the host and port fields of the DeviceRequest,
                    // which are then used only to locate the remote service.
                    DeviceRequest dr = new DeviceRequest();
                    DeviceRequestHndlr.initDeviceServerComm(dr);
                    iECF = (IEventCorrelatorFactory) ServiceRegistry
                            .bind(dr.deviceServerHost, dr.deviceServerPort,
                                    "SANEventCorrelatorFactory",
                                    IEventCorrelatorFactory.class);
                } catch (Throwable t) {
                    TraceLogger.exception(className, methodName, t);
                }

                // A null factory means the bind failed or returned nothing; the status request is
                // then skipped and only a trace message records it.
                if (iECF != null) {
                    iECF.addPropagateStatusRequest(deviceType, deviceId);
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(1, className,
                                methodName, "Successfully submitted request");
                    }
                } else {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(
                                3,
                                className,
                                methodName,
                                "ERROR: Couldn't obtain EventCorrelatorFactory object to submit request.");
                    }
                }
            }

            // The response goes back from inside the try, so the finally block below returns the
            // connection before the caller sees the result.
            return response;

        } finally {
            // dbc is checked because the connection fetch may have returned null; returning it
            // here frees the connection on every exit path, normal or exceptional.
            if (dbc != null) {
                Server.returnConnection(dbc);
            }
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(className, methodName, response);
            }
        }
    }

    /**
     * Create Storage Resource Group 
     * @param request
     *            (incoming Request)
     * @param response
     *            (outgoing Response)
     */
    private void createSRG(Request request, Response response) {

        String methodName = "createSRG";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, methodName, "request, response");
        }

        // validateInput must run first because it is the step that copies the request payload into
        // the srgData field used by the rest of this method.
        try {

            // Check request for a correct SRGData object
            if (validateInput(request, response) == false) {
                // invalid crteate request type - do nothing here because 
                // the response is set in validateInput
                return;
            }            
                
            // Capacity pools are not stored through the group tables here; createCP creates them
            // through the SMAC service and sets the response itself.
            if (srgData.type == DBConstants.SRG_TYPE.CLOUD_CAPACITY_POOL) {

                // Passing the SRGData object inside the response to indicate
                // success (with the ID value set)
                createCP(request, response);

            } else {

                // Allocate ID
                srgId = srgData.ID = RepositoryAccess.getIdentifier(
                        1,
                        1, dbc);

                // Create Group
                Group group = srgData.getGroupObject();
                // The name check is scoped by creator: two creators may each own a group with the
                // same name, but one creator may not hold two.
                TGroup accessor = new TGroup(dbc);
                Group checkGrp = accessor.selectByName(group.grpCreator,
                        group.getName());

                // The new ID is taken before this check, so a duplicate name still uses up one
                // identifier even though no group is stored.
                if (checkGrp == null) {
                    // All inserts in this branch share dbc and are committed together at the end,
                    // so a failure part way leaves no commit from this method.
                    accessor.createGroup(group);

                    // Create profile 2 group mapping
                    if (srgData.defaultProfileID != -1) {
                        // A default profile ID of -1 means none was chosen, and then no mapping
                        // row is written.
                        TGroup2Profile profileAccessor = new TGroup2Profile(
                                dbc);
                        profileAccessor.insert(srgData.ID,
                                PROVISIONING_PROFILE_TYPE,
                                srgData.defaultProfileID);
                    }

                    // Map planner resources to this new group
                    TGroup2Res resAccessor = new TGroup2Res(dbc);
                    // ProcessSRG turns the planner model held in srgData into the resource rows
                    // that are then stored under the new group ID.
                    ArrayList resourceList = ProcessSRG.getResourceList(
                            resAccessor, srgData);
                    resAccessor.insertResources(srgId, resourceList);

                    // Passing the SRGData object inside the response to
                    // indicate success (with the ID value set)
                    response.responseData = srgData;
                    // Status 0 and the SRGData with its new ID tell the caller the create worked;
                    // the commit after it makes the rows visible to other connections.
                    response.status = 0;
                    dbc.commit();
                } else {
                    // This is a failure.
                    response.responseData = srgData;
                    // The message argument is creator and name joined by a dot, for example a
                    // creator ADMIN and name POOL1 give ADMIN.POOL1.
                    StorageException se = new StorageException("SRV0713E",
                            new Object[] { group.grpCreator + "." + group.getName()});

                    // Set the exception onto the response object.
                    response.setException(se);
                    // Status 12 is set again here so the duplicate case returns that status
                    // alongside the attached exception.
                    response.status = 12;
                }

                // The audit record is built from srgData, so it is written whether the create
                // succeeded or hit a duplicate name.
                if (TraceLogger.enableAudit) {
                    StringBuffer auditMsgBuffer = new StringBuffer("Username = "
                            + srgData.creator + "\n");

                    auditMsgBuffer
                            .append("Create Storage Resource Group details: \n");
                    auditMsgBuffer.append("Name, " + srgData.getName());
                    auditMsgBuffer.append("Description, "
                            + srgData.getDescription());
                    auditMsgBuffer.append("Provisioning Profile Name, "
                            + srgData.provisioningProfileName);
                    auditMsgBuffer.append("userAttrib1, "
                            + srgData.userAttrib1);
                    auditMsgBuffer.append("userAttrib2, "
                            + srgData.userAttrib2);
                    auditMsgBuffer.append("userAttrib3, "
                            + srgData.userAttrib3);

                    TraceLogger.auditMessage(className, methodName,
                            auditMsgBuffer.toString());
                }
            }
        } catch (GeneralException e) {
            // GeneralException carries its own message, so it is passed to the response directly
            // rather than mapped to a generic code.
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName, e);
            }
            Server.setResponseError(response, e);
            return;
        } catch (Throwable e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName, e);
            }
            // Other throwables get the generic create error GUI0170E.
            if (e instanceof Exception) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                PrintWriter pw = new PrintWriter(bos);
                ((Exception) e).printStackTrace(pw);
                pw.flush();
            }
            Server.setResponseError(response, "GUI0170E");
            return;
        } finally {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(className, methodName, response);
            }
        }
    }//end of createSRG

    /**
     * Update Storage Resource Group
     * @param request
     *            (incoming Request)
     * @param response
     *            (outgoing Response)
     */
    private void editSRG(Request request, Response response) {

        String methodName = "editSRG";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, methodName, "request, response");
        }

        try {

            // validateInput sets the GUI0171E error itself for an edit subtype, so returning here
            // leaves that error in the response.
            if (validateInput(request, response) == false) {
                // invalid edit request type - do nothing response is set in 
                // validateInput
                return;
            }
                
            // Validate srg id
            srgId = srgData.ID;
            // An edit needs a stored group, so an ID of zero or below is refused before any write
            // takes place.
            if (srgId <= 0) {
                Server.setResponseError(response, "GUI0171E");
                return;
            }

            // Update storage resource group, 
            // update profile to group mapping, 
            // remove resources mapped already to the group,
            // update resources mapped to this group, and 
            // relationship between resources.

            if (srgData.type == DBConstants.SRG_TYPE.CLOUD_CAPACITY_POOL) {

                // Passing the SRGData object inside the response to indicate
                // success (with the ID value set)
                editCP(request, response);

            } else {

                // update group
                Group group = srgData.getGroupObject();
                TGroup accessor = new TGroup(dbc);
                // updateGroup writes the group fields taken from srgData; the rows for this
                // group's mappings are replaced in the steps after it.
                accessor.updateGroup(group);

                // update profile 2 group mapping
                TGroup2Profile profileAccessor = new TGroup2Profile(dbc);
                // The profile mapping is replaced by deleting and inserting; unlike createSRG, the
                // insert runs even when defaultProfileID is -1.
                profileAccessor.deleteByGroupId(srgId);
                profileAccessor.insert(srgId, PROVISIONING_PROFILE_TYPE,
                        srgData.defaultProfileID);

                // Obtain current parents of this group.
                TGroup2Res resAccessor = new TGroup2Res(dbc);
                // Parent groups are read before this group's resource rows are deleted and
                // rewritten, so the list reflects the links in place when the edit began.
                ArrayList parentList = resAccessor.getParentGroup(srgId);

                // Obtain list of resources to map to the group
                // and update the mappings. The existing ones will
                // get deleted before the are added back.
                resAccessor.deleteResource4Group(srgId);
                ArrayList resourceList = ProcessSRG.getResourceList(
                        resAccessor, srgData);
                resAccessor.insertResources(srgId, resourceList);

                // Update propagate status of its parent groups
                if (parentList.size() > 0) {
                    ProcessSRG.updateParentResource(resAccessor, parentList,
                            resourceList);
                }

                // Passing the SRGData object inside the response to indicate
                // success
                response.responseData = srgData;
                response.status = 0;

                // One commit covers the group update, profile mapping, resource rows and parent
                // updates, so they become visible together.
                dbc.commit();

                if (TraceLogger.enableAudit) {
                    StringBuffer auditMsgBuffer = new StringBuffer("Username = "
                            + srgData.creator + "\n");

                    auditMsgBuffer
                            .append("Edit Storage Resource Group details: \n");
                    auditMsgBuffer.append("Name, " + srgData.getName());
                    auditMsgBuffer.append("Description, "
                            + srgData.getDescription());
                    // The propagated status is turned into a localized label before it goes into
                    // the audit text.
                    auditMsgBuffer.append("PropogatedStatus, "
                            + getTranslatedStatus(srgData.getPropagatedStatus()));
                    auditMsgBuffer.append("Provisioning Profile Name, "
                            + srgData.provisioningProfileName);
                    auditMsgBuffer.append("userAttrib1, "
                            + srgData.userAttrib1);
                    auditMsgBuffer.append("userAttrib2, "
                            + srgData.userAttrib2);
                    auditMsgBuffer.append("userAttrib3, "
                            + srgData.userAttrib3);

                    TraceLogger.auditMessage(className, methodName,
                            auditMsgBuffer.toString());
                }
            }
        } catch (GeneralException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName, e);
            }
            Server.setResponseError(response, e);
            return;
        } catch (Throwable e) {
            // Any other failure, including one thrown from editCP, leaves the generic edit error
            // GUI0171E.
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName, e);
            }
            if (e instanceof Exception) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                PrintWriter pw = new PrintWriter(bos);
                ((Exception) e).printStackTrace(pw);
                pw.flush();
            }
            Server.setResponseError(response, "GUI0171E");
            return;
        } finally {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(className, methodName, response);
            }
        }
    }//end of editSRG

    /**
     * Retrieve Storage Resource Group 
     * @param request
     *            (incoming Request)
     * @param response
     *            (outgoing Response)
     */
    private void retrieveSRG(Request request, Response response) {

        String methodName = "retrieveSRG";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, methodName, "request, response");
        }

        try {

            // Obtain group ID from incoming request
            if (request.requestData != null
                    && request.requestData instanceof Integer) {
                // A non-Integer payload leaves srgId as it was: -1 on a new instance gives the
                // full list, while a value left by an earlier call on the same instance fetches
                // that group.
                srgId = ((Integer) request.requestData).intValue();
            }
            SRGData[] srgTableData = null;
            TGroup accessor = new TGroup(dbc);

            // The sentinel -1 asks for all groups, any positive ID asks for one, and any other
            // value such as 0 or -5 is refused with GUI0169E.
            if (srgId == SRG_LIST_ID) {
                // Get a list of all available Storage Resource Group objects
                Group[] groups = accessor.selectByType(
                        (short) 179, Integer.valueOf(srgId));

                // With a null result the status is still 0 but the response data stays null, so
                // the caller sees success with nothing to show.
                if (groups != null) {
                    srgTableData = new SRGData[groups.length];
                    for (int i = 0; i < srgTableData.length; i++) {
                        // Each table row is built from its group's ID and then filled from the
                        // Group record, one entry per group in the same order.
                        srgTableData[i] = new SRGData(groups[i].grpGroupID);
                        srgTableData[i].setGroupData(groups[i]);
                    }
                    // Returning a list of SRG attributes to the caller
                    response.responseData = srgTableData;
                }
                response.status = 0;

            } else if (srgId > 0) {
                // Get a single Storage Resource Group object               
                response.responseData = ProcessSRG.getSRGModel(dbc, srgId);
                response.status = 0;
            } else {
                // Query must have a value greater than zero.
                Server.setResponseError(response, "GUI0169E");
            }

        } catch (GeneralException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName, e);
            }
            Server.setResponseError(response, e);
            return;
        } catch (Throwable e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName, e);
            }
            if (e instanceof Exception) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                PrintWriter pw = new PrintWriter(bos);
                ((Exception) e).printStackTrace(pw);
                pw.flush();
            }
            // Unexpected failures in either path give the same GUI0169E used for a bad ID.
            Server.setResponseError(response, "GUI0169E");
            return;
        } finally {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(className, methodName, response);
            }
        }
    }//end of retrieveSRG

    /**
     * Delete Storage Resource Group(s)
     * @param request
     *            (incoming Request)
     * @param response
     *            (outgoing Response)
     */
    private void deleteSRG(Request request, Response response) {
        String methodName = "deleteSRG";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, methodName, "request, response");
        }

        try {

            // Obtain an array of data consisting of Group IDs from the incoming
            // request
            SRGData[] srgDataArray = null;
            // Holds the entries with positive IDs; entries with zero or negative IDs only add
            // their names to invalidSRGNames.
            Vector srgDataVector = new Vector();
            String invalidSRGNames = null;

            if (request.requestData != null
                    && request.requestData instanceof SRGData[]) {
                srgDataArray = (SRGData[]) request.requestData;

                // For example IDs 5, 0, 7 with names A, B, C keep A and C for deletion and set
                // invalidSRGNames to B.
                for (int i = 0; i < srgDataArray.length; i++) {
                    srgId = srgDataArray[i].getID();
                    if (srgId > 0) {
                        srgDataVector.add(srgDataArray[i]);
                    } else {
                        if (invalidSRGNames == null) {
                            invalidSRGNames = srgDataArray[i].getName();
                        } else {
                            // Names are joined with a comma and space, so two bad entries B and D
                            // give B, D.
                            invalidSRGNames = invalidSRGNames + ", ";
                            invalidSRGNames = invalidSRGNames
                                    + srgDataArray[i].getName();
                        }
                    }
                }
            } else {
                // A payload that is missing or not an SRGData array fails with GUI0172E and
                // nothing is deleted.
                Server.setResponseError(response, "GUI0172E");
                return;
            }

            // With no valid entries the error is set only when some entry was invalid; an empty
            // array returns without an error and with status still 12 from handle.
            if (srgDataVector.size() == 0) {
                // Non of the passed in group is valid
                if (invalidSRGNames != null) {
                    Server.setResponseError(response, "GUI0172E");
                }
                return;
            }

            Vector srgIdDeletedVector = new Vector();
            for (int i = 0; i < srgDataVector.size(); i++) {
                // Each group is deleted in its own try block, so one failure only adds that name
                // to the list and the loop goes on to the next group.
                try {
                    srgId = ((SRGData) srgDataVector.get(i)).getID();
                    String srgName = ((SRGData) srgDataVector.get(i)).getName();

                    // Capacity pools are removed by the SMAC service; a new service binding is
                    // made for each such pool.
                    if (((SRGData) srgDataVector.get(i)).type == DBConstants.SRG_TYPE.CLOUD_CAPACITY_POOL) {
                        getSMACService().deleteCapacityPool(srgId);
                    } else {
                        // Delete group
                        // Delete group mapping to planner resources
                        TGroup2Res resAccessor = new TGroup2Res(dbc);
                        // Verify no nested group of the deleted group. Can only delete from 
                        // top most leaf backward
                        ArrayList childList = resAccessor.getChildGroup(srgId);
                        // A group that still contains child groups blocks the request: the warning
                        // is set and the method returns at once, so later entries are not tried,
                        // earlier entries already committed stay deleted, and no deleted IDs are
                        // placed in the response.
                        if (childList.size() > 0) {
                            Server.setResponseError(response, "GUI0194W",
                                    srgName);
                            response.status = 4;
                            return;
                        }
                        // The group's resource rows, the group row and its profile mapping are
                        // removed in that order and committed once per group.
                        resAccessor.deleteResource4Group(srgId);
    
                        TGroup accessor = new TGroup(dbc);
                        accessor.deleteById(srgId);
    
                        // Delete profile to group mapping
                        TGroup2Profile profileAccessor = new TGroup2Profile(dbc);
                        profileAccessor.deleteByGroupId(srgId);
    
                        dbc.commit();
                    }// end else
                    response.status = 0;
                    // The ID is recorded only after the delete calls returned, so the result array
                    // lists just the groups actually removed.
                    srgIdDeletedVector.add(new Integer(srgId));

                    if (TraceLogger.enableAudit) {
                        SRGData tmpSrgData = (SRGData) srgDataVector.get(i);
                        StringBuffer auditMsgBuffer = new StringBuffer(
                                "Username = " + tmpSrgData.creator
                                        + ",\n Storage Resource Group "
                                        + tmpSrgData.getName()
                                        + " has been deleted. \n");

                        TraceLogger.auditMessage(className, methodName,
                                auditMsgBuffer.toString());
                    }
                } catch (Throwable e) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exception(className, methodName, e);
                    }
                    if (e instanceof Exception) {
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        PrintWriter pw = new PrintWriter(bos);
                        ((Exception) e).printStackTrace(pw);
                        pw.flush();
                    }

                    // A failing group's name joins the same list as entries rejected for a bad ID,
                    // so one warning reports both kinds.
                    if (invalidSRGNames == null) {
                        invalidSRGNames = ((SRGData) srgDataVector.get(i))
                                .getName();
                    } else {
                        invalidSRGNames = invalidSRGNames + ", ";
                        invalidSRGNames = invalidSRGNames
                                + ((SRGData) srgDataVector.get(i)).getName();
                    }
                }
            }
            // With nothing deleted the whole request fails with GUI0172E and no ID array is
            // returned.
            if (srgIdDeletedVector.size() == 0) {
                // No group is deleted.
                Server.setResponseError(response, "GUI0172E");
                return;
            } else if (invalidSRGNames != null) {
                // Some but this is not all group is deleted successfully.
                Server.setResponseError(response, "GUI0177W", invalidSRGNames);
                response.status = 4;
            }
            //
            // Copy the deleted IDs into an array for the Response object.
            Integer[] srgIdData = new Integer[srgIdDeletedVector.size()];
            for (int j = 0; j < srgIdDeletedVector.size(); j++) {
                srgIdData[j] = (Integer) srgIdDeletedVector.get(j);
            }

            // Placing a list of SRG IDs to the caller
            response.responseData = srgIdData;
        } finally {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(className, methodName, response);
            }
        }
    } //end of deleteSRG

    /**
     * Rename Storage Resource Group
     * @param request
     *            (incoming Request)
     * @param response
     *            (outgoing Response)
     */
    private void renameSRG(Request request, Response response) {

        String methodName = "renameSRG";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, methodName, "request, response");
        }

        try {
            // Obtain group data from incoming request
            if (request.requestData != null
                    && request.requestData instanceof SRGData) {

                SRGData srg = (SRGData) request.requestData;

                // Only a positive ID is renamed; a bad payload or an ID of zero or below falls
                // through to GUI0182E.
                if (srg.getID() > 0) {
                    TGroup accessor = new TGroup(dbc);
                    // The rename is committed at once; this path needs no validateInput call
                    // because only the ID and name are read.
                    accessor.renameGroup(srg.getID(), srg.getName());
                    dbc.commit();
                    response.status = 0;
                    return;
                }
            }
            // Query must have a value greater than zero.
            Server.setResponseError(response, "GUI0182E");
        } catch (Throwable e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName, e);
            }
            if (e instanceof Exception) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                PrintWriter pw = new PrintWriter(bos);
                ((Exception) e).printStackTrace(pw);
                pw.flush();
            }
            // A failure is only traced; no error code is set, so the response keeps the status
            // handle gave it.
            return;
        } finally {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(className, methodName, response);
            }
        }
    }//end of renameSRG

    /**
     * This method return locale specific propagated status of topology group
     * member entity
     * 
     * @param status
     * @return Locale specific propagated status
     */
    private String getTranslatedStatus(Integer status) {
        // Each check tests for null before equals, so a null status falls through to the unknown
        // label, as does any value outside the four named constants.
        if (status != null && status.equals(GraphModelConstant.STATUS_NORMAL)) {
            return GuiUtil.getString("TOPO_LABEL_STATUS_NORMAL");
        } else if (status != null
                && status.equals(GraphModelConstant.STATUS_WARNING)) {
            return GuiUtil.getString("TOPO_LABEL_STATUS_WARNING");
        } else if (status != null
                && status.equals(GraphModelConstant.STATUS_CRITICAL)) {
            return GuiUtil.getString("TOPO_LABEL_STATUS_CRITICAL");
        } else if (status != null
                && status.equals(GraphModelConstant.STATUS_MISSING)) {
            return GuiUtil.getString("TOPO_LABEL_STATUS_MISSING");
        } else {
            return GuiUtil.getString("TOPO_LABEL_STATUS_UNKNOWN");
        }
    }

    /**
     * Reads the payload as focus group ID then child group ID and returns, as a Boolean, whether
     * ProcessSRG finds a cycle between them.
     */
    private void check4Circular(Request request, Response response) {
        String methodName = "check4Circular";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, methodName, "request, response");
        }

        try {
            Integer focusSRGId;
            Integer childSRGId;
            // The payload must be an Integer array of exactly two entries; any other shape skips
            // the check and leaves the response with its initial status and no data.
            if (request.requestData != null
                    && request.requestData instanceof Integer[]
                    && ((Integer[]) request.requestData).length == 2) {
                // Have focus and child SRG IDs
                focusSRGId = ((Integer[]) request.requestData)[0];
                childSRGId = ((Integer[]) request.requestData)[1];
                // The answer goes back as response data with status 0, so the caller tells no
                // cycle from a failed check by the status, not by the Boolean.
                boolean isCircular = ProcessSRG.check4CircularRelationship(dbc,
                        focusSRGId, childSRGId);
                response.responseData = new Boolean(isCircular);
                response.status = 0;
                return;
            }
        } catch (Throwable e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName, e);
            }
            if (e instanceof Exception) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                PrintWriter pw = new PrintWriter(bos);
                ((Exception) e).printStackTrace(pw);
                pw.flush();
            }
            // As in renameSRG, a failure is traced but sets no error code.
            return;
        } finally {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(className, methodName, response);
            }
        }
    }//end of check4Circular
    
    /**
     * Copies an SRGData payload into the srgData field and returns true only when it has planner
     * inputs whose model is present and not empty; on false it sets an error only for subtypes 153
     * and 155.
     */
    private boolean validateInput(Request request, Response response) {
    	
    	boolean valid = false;
    	// check for SRGData and check is backend model is empty    	    	
    	if (request.requestData != null
    			&& request.requestData instanceof SRGData)  {
    		// ok have SRGData	
    		srgData = (SRGData) request.requestData;
    		
    		if (srgData.plannerInputs != null
    				&& srgData.plannerInputs.plannerInputModel != null
					&& !srgData.plannerInputs.plannerInputModel
							.isEmpty())  {
    	
		        // OK have SRG data and have non-empty backend model -> valid input
		        valid = true;
    		}
        }
    	
        // invalid input sub type - return error
        if (!valid) {	    	
	    	// Only create and edit call this method, so these two cases cover the subtypes that
	    	// can reach it; each gets its own error code.
	    	switch(request.subType) {
            case 153:
            	Server.setResponseError(response, "GUI0170E");
            	break;
            case 155:
                Server.setResponseError(response, "GUI0171E");
            	break;
	    	}
        }

    	return valid;
    }

    /**
     * Create Capacity Pool
     * 
     * @param request
     *            (incoming Request)
     * @param response
     *            (outgoing Response)
     */
    private void createCP(Request request, Response response) {

        String methodName = "createCP";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, methodName, "request, response");
        }

        try {
            // The pool takes its name, description, three user attributes and creator from the
            // group object built from srgData.
            Group group = srgData.getGroupObject();
            SMACCapacityPool cp = new SMACCapacityPool();
            cp.setCPName(group.getName());
            cp.setCPDescription(group.getDescription());
            cp.setCPAttr1(group.grpUserAttrib1);
            cp.setCPAttr2(group.grpUserAttrib2);
            cp.setCPAttr3(group.grpUserAttrib3);
            cp.setCPCreator(group.grpCreator);

            // The service returns the new pool's ID, which is stored in both srgId and srgData.ID,
            // so the SRGData sent back carries it.
            srgId = srgData.ID = getSMACService().createCapacityPool(cp);

            // Resources are attached in a second call after the pool exists, using the ID just
            // returned.
            List<SMACCPResource> resList = getCPResourceList(srgData);
            getSMACService().setCapacityPoolResources(srgId, resList);

            // Passing the SRGData object inside the response to indicate
            // success (with the ID value set)
            response.responseData = srgData;
            // Nothing here touches dbc, so there is no commit; the pool and its resources are
            // stored by the remote service.
            response.status = 0;

            if (TraceLogger.enableAudit) {
                StringBuffer auditMsgBuffer = new StringBuffer("Username = "
                        + srgData.creator + "\n");

                auditMsgBuffer.append("Capacity pool details: \n");
                auditMsgBuffer.append("Name, " + srgData.getName());
                auditMsgBuffer.append("Description, " + srgData.getDescription());
                auditMsgBuffer.append("userAttrib1, " + srgData.userAttrib1);
                auditMsgBuffer.append("userAttrib2, " + srgData.userAttrib2);
                auditMsgBuffer.append("userAttrib3, " + srgData.userAttrib3);

                TraceLogger.auditMessage(className, methodName,
                        auditMsgBuffer.toString());
            }
        } catch (TPCRuntimeException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(className, methodName, e);
            }
            Server.setResponseError(response, "GUI0170E");
            return;
        } finally {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(className, methodName, response);
            }
        }
    }//end of createCP

    /**
     * Update Capacity Pool
     * 
     * @param request
     *            (incoming Request)
     * @param response
     *            (outgoing Response)
     */
    private void editCP(Request request, Response response) {

        String methodName = "editCP";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, methodName, "request, response");
        }

        try {
            // The same fields as in createCP are copied except the creator, so an edit does not
            // change who created the pool.
            Group group = srgData.getGroupObject();
            SMACCapacityPool cp = new SMACCapacityPool();
            cp.setCPName(group.getName());
            cp.setCPDescription(group.getDescription());
            cp.setCPAttr1(group.grpUserAttrib1);
            cp.setCPAttr2(group.grpUserAttrib2);
            cp.setCPAttr3(group.grpUserAttrib3);            

            // srgId was checked to be positive by editSRG before this method is called.
            getSMACService().modifyCapacityPool(srgId, cp);

            List<SMACCPResource> resList = getCPResourceList(srgData);
            // setCapacityPoolResources is given the full current list built from the model, as in
            // createCP.
            getSMACService().setCapacityPoolResources(srgId, resList);

            // Passing the SRGData object inside the response to indicate
            // success
            response.responseData = srgData;
            response.status = 0;

            if (TraceLogger.enableAudit) {
                StringBuffer auditMsgBuffer = new StringBuffer("Username = "
                        + srgData.creator + "\n");

                auditMsgBuffer.append("Edit Capacity Pool details: \n");
                auditMsgBuffer.append("Name, " + srgData.getName());
                auditMsgBuffer.append("Description, "
                        + srgData.getDescription());
                auditMsgBuffer.append("PropogatedStatus, "
                        + getTranslatedStatus(srgData.getPropagatedStatus()));                
                auditMsgBuffer
                        .append("userAttrib1, " + srgData.userAttrib1);
                auditMsgBuffer
                        .append("userAttrib2, " + srgData.userAttrib2);
                auditMsgBuffer
                        .append("userAttrib3, " + srgData.userAttrib3);

                TraceLogger.auditMessage(className, methodName,
                        auditMsgBuffer.toString());
            }
        } finally {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(className, methodName, response);
            }
        }
    }//end of editCP

    /**
     * Builds the capacity pool resource list from the graph entities in the planner model;
     * entities whose ID prefix has no entry in the lookup table or whose type is not supported are
     * left out.
     */
    private List<SMACCPResource> getCPResourceList(SRGData pSRGData) {

        // The model was checked to be present and non-empty by validateInput before either pool
        // method calls this.
        GraphModel model = pSRGData.plannerInputs.plannerInputModel;
        int srgId = pSRGData.ID;

        // Retrieve list of entities for the group and
        // build SMACCPResource list
        ArrayList entityList = GraphModelUtilities.getEntityList(model);
        ArrayList<SMACCPResource> resourceList = new ArrayList<SMACCPResource>();

        for (int i = 0; i < entityList.size(); i++) {
            GraphEntity entity = (GraphEntity) entityList.get(i);
            GraphEntity.ID entityId = entity.getEntityID();

            // Determine resource id and type
            String resType = (String) ViewerConstants.entityStr2IntH
                    .get(entityId.getIDPrefix());
            if (resType != null) {
                // The ID suffix must be numeric: a non-numeric suffix throws
                // NumberFormatException, which ends the whole pool create or edit.
                int resId = Integer.parseInt(entityId.getIDSufix());
                int resTypeId = Integer.parseInt(resType);
                // For example an entity whose prefix maps to "5" and whose suffix is "42" gives a
                // resource with ID 42 and the type for 5, but only when 5 is a supported pool
                // resource type.
                if (SMACCPResource.CPResourceType.isSupportedType(resTypeId)) {
                    resourceList.add(new SMACCPResource(resId,
                            SMACCPResource.CPResourceType.getType(resTypeId)));
                }
            }
        }
        return resourceList;
    }

    /**
     * Makes a fresh binding on each call, using the device server host and port that
     * initDeviceServerComm places in a new DeviceRequest, the same way handle locates the event
     * correlator.
     */
    private ISMACManagerService getSMACService() {
        DeviceRequest dr = new DeviceRequest();
        DeviceRequestHndlr.initDeviceServerComm(dr);
        // No null check is made here; callers use the returned service at once.
        ISMACManagerService smac = (ISMACManagerService) ServiceRegistry
                .bind(dr.deviceServerHost, dr.deviceServerPort,
                        "SMACManagerService", ISMACManagerService.class);
        return smac;
    }

}
