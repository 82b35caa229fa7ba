/*
 * Answers a GUI report request from one connection taken from the server pool. When an id subtype
 * is set, it first turns the request's single id into a list of resource ids stored in
 * grr.selectedResources. It then builds a data provider by reflection from the class named for the
 * report type. A plain provider returns the whole report, which becomes the response data. A
 * partitioned provider instead calls back into transmitReportData once per part, and that method
 * reads the request, transceiver and response fields set in handle, so handle must run first.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.perf.api.IPerfData;
import com.syrerio.itsrm.BatchReporting.TempSortedFileAttributes;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.repository.PartitionedDataProvider;
import com.syrerio.itsrm.TStorm.repository.TResDevAccess;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.PerfReport;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.lang.reflect.Constructor;
import java.sql.Connection;

public class GuiReportHndlr implements RequestHandler, ThrowAway, StormReportHndlr {

    /**
     * Fully qualified class names handed to RepositoryAccessor.newAccessor with the open
     * connection; each result is cast to NameListQueryable, so each named class must support that
     * interface.
     */
    private static final String INSTANCE_ACCESSOR = "com.syrerio.itsrm.Db.repository.TResRdbms";
    private static final String DEVICE_ACCESSOR = "com.syrerio.itsrm.Db.repository.TResDbDevice";
    private static final String DB_ACCESSOR = "com.syrerio.itsrm.Db.repository.TResDatabase";
    private static final String DF_ACCESSOR = "com.syrerio.itsrm.Db.repository.TResDatafile";
    private static final String TS_ACCESSOR = "com.syrerio.itsrm.Db.repository.TResTablespace";
    private static final String TB_ACCESSOR = "com.syrerio.itsrm.Db.repository.TStatTable";

    ////// data members part

    Transceiver transceiver;
    /**
     * Kept as fields rather than locals so that transmitReportData, called back from a partitioned
     * provider during handle, can reach the same request and response.
     */
    Request request;
    Response response;
    /**
     * When true, transmitReportData only attaches each part to the response and sends nothing, so
     * the response is not cleared between parts.
     */
    public boolean isReportOnServer = false;
    public boolean isChartReport = false;
    /**
     * Filled only through transmitTmpFileAttributes.
     */
    public TempSortedFileAttributes tmpFileAttributes = null;

    public Response handle(Request request, Transceiver transceiver) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(GuiReportHndlr.class.getName(), "handle",
                    new String[]{"request", "transceiver"},
                    new Object[]{request, transceiver});
        }

        this.transceiver = transceiver;
        this.request = request;
        // Starts with status 0 and no data; every later error path writes its error into this same
        // object.
        this.response = Response.getResponse((short) 0, null);

        // On a request whose data is not a GuiReportReq, returns the response as the checker left
        // it, before any connection is taken.
        if (!RequestChecker.isDesiredType(GuiReportReq.class, request, response)) {
            Response traceResult = this.response;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(GuiReportHndlr.class.getName(), "handle",
                        traceResult);
            }
            return traceResult;
        }

        GuiReportReq grr = (GuiReportReq) request.requestData;
        Connection dbc = Server.getConnection();

        // Nothing was obtained from the pool, so the early return skips returnConnection.
        if (dbc == null) {
            Server.setResponseError(response, "GEN0050E");
            Response traceResult = this.response;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(GuiReportHndlr.class.getName(), "handle",
                        traceResult);
            }
            return traceResult;
        }

        // if necessary, convert qualifiers to id lists
        if (grr.idSubtype > 0
                && grr.reportType != 126
                && grr.reportType != 119
                && grr.reportType != 127
                && grr.reportType != 128
                && grr.reportType != 129) {

            // Reached only for idSubtype above 0 and report types other than 126, 119, 127, 128
            // and 129; those keep the selectedResources sent with the request. listRequested
            // starts at 10000, and most branches add an offset to it, e.g. 10000 + 45 = 10045,
            // while cases 13, 82, 42, 70 and 68 overwrite it.
            GuiListReq glr = new GuiListReq();
            glr.listRequested = 10000;
            // Stays null in the default case and in the case-12 subtype-28 branch, so the name
            // query below is skipped for those.
            NameListQueryable accessor = null;

            switch (grr.idSubtype) {
                //computer id
                case 12:
                    // The tests run in order. For example, productCode 2 with reportSubtype 10
                    // takes the second branch (database accessor), not the TResFS one.
                    if (grr.productCode == 2 && grr.reportSubtype == 44) {
                        glr.listRequested += 45;
                        glr.computerID = grr.grrID1;
                        glr.qualifierID = -1;
                        accessor = (NameListQueryable) RepositoryAccessor.newAccessor(INSTANCE_ACCESSOR, dbc);
                    } else if (grr.productCode == 2) {
                        glr.listRequested += 47;
                        glr.computerID = grr.grrID1;
                        glr.qualifierID = -1;
                        glr.groupID = -1;
                        accessor = (NameListQueryable) RepositoryAccessor.newAccessor(DB_ACCESSOR, dbc);
                    } else if (grr.reportSubtype == 10) {
                        glr.listRequested += 3;
                        glr.computerID = grr.grrID1;
                        glr.groupID = -1;
                        accessor = new TResFS(dbc);
                    } else if (grr.reportSubtype == 28) {
                        // skip the generation of the resource list,
                        // the id of the computer is already known
                        
                        grr.selectedResources = new int[1];
                        // The computer id becomes the only selected resource, and accessor stays
                        // null, so this list is final.
                        grr.selectedResources[0] = grr.grrID1;
                        
                    } else {
                        glr.listRequested += 10;
                        glr.computerID = grr.grrID1;
                        glr.controllerID = -1;
                        accessor = new TResDevAccess(dbc);
                    }
                    break;

                // id group
                case 13:
                // Both subtypes share this setup.
                case 82:
                    // use computers in group list instead
                    // this will also prepare glr.includeUnmanaged
                    glr.listRequested = 0;
                    glr.groupID = grr.grrID1;
                    glr.includeUnmanaged = true;
                    accessor = new TStatComputer(dbc);
                    break;

                // qualifier id
                case 14:
                    // use computers in sdd assoc list instead
                    glr.listRequested++;
                    glr.groupID = -1;
                    glr.qualifierID = grr.grrID1;
                    accessor = new TStatComputer(dbc);
                    break;

                // computer id with the first selected resource as qualifier
                case 16:
                    glr.listRequested += 19;
                    glr.computerID = grr.grrID1;
                    // Requires the request to carry a non-empty selectedResources; a null or empty
                    // array throws out of handle here.
                    glr.qualifierID = grr.selectedResources[0];
                    // TResFS is used unless productCode is 2, 6, 7 or 8, which use the tablespace
                    // accessor.
                    if (grr.productCode != 2 && grr.productCode != 2 && grr.productCode != 6
                            && grr.productCode != 7 && grr.productCode != 8) {
                        accessor = new TResFS(dbc);
                    } else {
                        accessor = (NameListQueryable) RepositoryAccessor.newAccessor(TS_ACCESSOR, dbc);
                    }
                    break;

                case 44:
                    // Report types 63 and 64 query devices by group; any other report type queries
                    // databases with the id as qualifier.
                    if (grr.reportType == 63 || grr.reportType == 64) {
                        glr.listRequested += 74;
                        glr.groupID = grr.grrID1;
                        glr.computerID = -1;
                        accessor = (NameListQueryable) RepositoryAccessor.newAccessor(DEVICE_ACCESSOR, dbc);
                    } else {
                        glr.listRequested += 47;
                        glr.groupID = -1;
                        glr.computerID = -1;
                        glr.qualifierID = grr.grrID1;
                        accessor = (NameListQueryable) RepositoryAccessor.newAccessor(DB_ACCESSOR, dbc);
                    }
                    break;

                case 42:
                case 70:
                    // Fixed value, not an offset from 10000.
                    glr.listRequested = 48;
                    glr.groupID = grr.grrID1;
                    accessor = (NameListQueryable) RepositoryAccessor.newAccessor(TS_ACCESSOR, dbc);
                    break;

                case 41:
                    glr.listRequested += 53;
                    glr.qualifierID = grr.grrID1;
                    accessor = (NameListQueryable) RepositoryAccessor.newAccessor(DF_ACCESSOR, dbc);
                    break;

                case 46:
                    glr.listRequested += 51;
                    glr.groupID = grr.grrID1;
                    accessor = (NameListQueryable) RepositoryAccessor.newAccessor(TB_ACCESSOR, dbc);
                    break;

                case 43:
                    glr.listRequested += 49;
                    glr.qualifierID = grr.grrID1;
                    glr.groupID = -1;
                    accessor = (NameListQueryable) RepositoryAccessor.newAccessor(TS_ACCESSOR, dbc);
                    break;

                case 68:
                    // Fixed value, not an offset from 10000.
                    glr.listRequested = 46;
                    glr.groupID = grr.grrID1;
                    glr.computerID = -1;
                    glr.qualifierID = -1;
                    accessor = (NameListQueryable) RepositoryAccessor.newAccessor(DB_ACCESSOR, dbc);
                    break;

                // No accessor, so selectedResources is left as the request sent it.
                default:
                    break;
            }

            // create a selectedResources list with function qualifiers
            if (accessor != null) {
                NameList nameList = null;
                try {
                    // The accessor reads whichever glr fields the branch above set; unset ones
                    // keep GuiListReq's defaults.
                    nameList = accessor.selectNames(glr);
                } catch (GeneralException e) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exception(GuiReportHndlr.class.getName(), "handle",
                                e);
                    }
                    // The connection is returned here because this exit skips the returnConnection
                    // at the end of handle.
                    Server.setResponseError(response, e);
                    Server.returnConnection(dbc);
                    Response traceResult = response;
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exit(GuiReportHndlr.class.getName(), "handle",
                                traceResult);
                    }
                    return traceResult;
                }

                if (nameList == null) {
                    // the list is empty
                    // create an int array with a single MAX_VALUE entry so that no id will match
                    grr.selectedResources = new int[1];
                    grr.selectedResources[0] = Integer.MAX_VALUE;
                } else {
                    // Two passes: count the linked entries, then fill from the end. Example:
                    // entries with ids 5, 7, 9 give i = 3, and the array is filled as [2]=5,
                    // [1]=7, [0]=9, i.e. in reverse list order.
                    int i = 0;
                    for (NameList nl = nameList; nl != null; nl = nl.nlNext) {
                        i++;
                    }
                    grr.selectedResources = new int[i];
                    for (NameList nl = nameList; nl != null; nl = nl.nlNext) {
                        grr.selectedResources[--i] = nl.nlID;
                    }
                }
            }
        }

        GuiDataProvider dataProvider = null;
        PartitionedDataProvider pDataProvider = null;
        try {
            // Column 1 of the guiClasses row for the report type names the provider class, which
            // needs a public constructor taking a Connection.
            Class rClass = Class.forName(GuiReportReq.guiClasses[grr.reportType][1]);
            Class argdef[] = {Connection.class};
            Constructor constr = rClass.getConstructor(argdef);
            Object args[] = {dbc};
            // On success exactly one of the two providers is set. On any failure both stay null,
            // and the next block does nothing.
            if (PartitionedDataProvider.class.isAssignableFrom(rClass)) {
                pDataProvider = (PartitionedDataProvider) (constr.newInstance(args));
            } else {
                dataProvider = (GuiDataProvider) (constr.newInstance(args));
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(GuiReportHndlr.class.getName(), "handle",
                        e);
            }
            // A report type outside guiClasses ends here, and the error carries both the type and
            // the subtype.
            Object[] args = {new Integer(grr.reportType), new Integer(grr.reportSubtype)};
            Server.setResponseError(response, "GEN0125E", args);
        } catch (Exception e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(GuiReportHndlr.class.getName(), "handle",
                        e);
            }
            System.err.println(e);
            e.printStackTrace();
            // Covers any other reflection failure, such as an unknown class, a missing Connection
            // constructor or an exception thrown by the constructor.
            Server.setResponseError(response, e);
        }

        try {
            if (dataProvider != null) {
                // The whole report arrives in one call and becomes the response data.
                response.responseData = dataProvider.getReportData(grr);
            } else if (pDataProvider != null) {
                // Returns nothing here; the provider hands each part to transmitReportData on this
                // handler, which may send it and set response to null.
                pDataProvider.getReportData(grr, this);
            }
        } catch (GeneralException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(GuiReportHndlr.class.getName(), "handle", e);
            }
            // response is null when the last part was already sent from transmitReportData. The
            // error then cannot reach the client, so it is logged under STG4158E with the report
            // title from column 2 of guiClasses.
            if (response == null) {
                String title = GuiReportReq.guiClasses[grr.reportType][2];
                MessageLog.logException("STG4158E", e, title);
            } else {
                Server.setResponseError(response, e);
            }
        }
        // Reached on success and after provider errors alike.
        Server.returnConnection(dbc);
        
        
        // May be null after a partitioned report has been sent part by part.
        Response traceResult = this.response;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(GuiReportHndlr.class.getName(), "handle",
                    traceResult);
        }
        return traceResult;
    }

    public void transmitReportData(PartitionedReport partition) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(GuiReportHndlr.class.getName(), "transmitReportData",
                    new String[]{"partition"},
                    new Object[]{partition});
        }

        // The response carries a clone of the partition, not the object passed in.
        PartitionedReport pr = (PartitionedReport) partition.clone();
        // Rebuilt when the previous part's response was sent and cleared.
        if (response == null) {
            response = Response.getResponse((short) 0, null);
        }
        response.responseData = pr;
        boolean is_history_csv_batch = false;
        if (request.requestData instanceof GuiReportReq) {
            GuiReportReq grr = (GuiReportReq) request.requestData;
            // True only for batch requests with report type 79 or 77 and subtype 28.
            if (grr.isBatchReport && (grr.reportType == 79 || grr.reportType == 77) && grr.reportSubtype == 28) {
                is_history_csv_batch = true;
            }
        }

        // A part that is not the last marks the response with status 4, and the branches below
        // decide whether that stands.
        if (!pr.prLastPart) { // warn about oversize report
            response.status = 4;
            String rowLimit = "";
            if (pr.prData instanceof PerfReport) {
                // PerfReport status 4 with no message resets both statuses to 0. Status 4 with a
                // message keeps response status 4 and sets no errorMessage here.
                if (((PerfReport) pr.prData).status == 4) {
                    if (((PerfReport) pr.prData).message == null) {
                        // the report will continue!
                        response.status = 0;
                        ((PerfReport) pr.prData).status = 0;
                    }
                } else if (is_history_csv_batch) {
                    // For this batch case both statuses are cleared and no row-limit warning is
                    // added.
                    response.status = 0;
                    ((PerfReport) pr.prData).status = 0;
                } else {
                    // The warning reports the row count of the perf data array; for example, 500
                    // entries give STS0156I with "500".
                    rowLimit = Integer.toString(((IPerfData[]) ((PerfReport) pr.prData).data).length);
                    Object[] args = {rowLimit};
                    response.errorMessage = MessageLog.getMessage("STS0156I", args);
                }
            } else {
                // For non-PerfReport data, the warning reports the configured
                // AgentSvp.reportRowLimit instead.
                rowLimit = Integer.toString(AgentSvp.reportRowLimit);
                Object[] args = {rowLimit};
                response.errorMessage = MessageLog.getMessage("STS0156I", args);
            }
        }
        // The response is sent, handed back and set to null, so the next part builds a new one,
        // and handle sees null once the last part has gone.
        if (!isReportOnServer) {
            transceiver.transmitResponse(request, response);
            response.returnResponse();
            response = null;
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(GuiReportHndlr.class.getName(), "transmitReportData");
        }
    }

    /**
     * Only stores the attributes; nothing in this class reads them.
     */
    public void transmitTmpFileAttributes(TempSortedFileAttributes pTmpFileAttributes) {
        this.tmpFileAttributes = pTmpFileAttributes;
    }

    /**
     * batch report methods
     */
    public void addToFileNameList(String fileName) {
        return;
    }
}
