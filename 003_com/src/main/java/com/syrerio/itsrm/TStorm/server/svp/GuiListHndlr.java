/*
 * Answers GUI list requests: handle checks that the payload is a GuiListReq, borrows a server
 * connection for every code except 10114, runs the one branch of a labelled dispatch block chosen
 * by listRequested, then returns the connection. Most branches pass dbc to a repository accessor
 * and store its result, often packed from a linked NameList into an array. The fabric, zone and
 * similar branches walk cursors over their own pooled DBConnection instead. Codes without a branch
 * lose their 10000 or 20000 offset and index classNames, whose class is built reflectively.
 * getAgentList reads agents from the in-memory agent manager and sorts them by name.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.dmc.api.ElementManager;
import com.ibm.tpc.dmc.api.impl.ElementManagerMgmtService;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.PhyPe;
import com.ibm.tpc.infrastructure.database.objects.RegisteredEm;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;
import com.ibm.tpc.infrastructure.database.objects.Zone;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.syrerio.itsrm.Nas.repository.TResLdapTree;
import com.syrerio.itsrm.Nas.repository.TResPwd;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.Export;
import com.syrerio.itsrm.TStorm.common.HBAInfo;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.TStorm.common.Rank;
import com.syrerio.itsrm.TStorm.repository.TFoundFilesystem;
import com.syrerio.itsrm.TStorm.repository.TResController;
import com.syrerio.itsrm.TStorm.repository.TResDevAccess;
import com.syrerio.itsrm.TStorm.repository.TResExport;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TResFabric;
import com.syrerio.itsrm.TStorm.repository.TResHypervisor;
import com.syrerio.itsrm.TStorm.repository.TResLibraries;
import com.syrerio.itsrm.TStorm.repository.TResLogicalDisk;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.TStorm.repository.TResStorExtent;
import com.syrerio.itsrm.TStorm.repository.TResVMwareVM;
import com.syrerio.itsrm.TStorm.repository.TResVolGroup;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.TStorm.repository.TStatDir;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.utils.DataUtils;
import com.syrerio.itsrm.pm.utils.DeviceUtils;
import com.syrerio.itsrm.policy.utils.PolicyUtils;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TComputer;
import com.syrerio.itsrm.repository.TResHBA;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.sql.Connection;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Handler for GUI list requests.
 *
 */
public class GuiListHndlr implements RequestHandler, ThreadSafe {
    /**
     * Lookup table for the generic fallback at the end of handle. The index is a list code with
     * its 10000 or 20000 offset (and the 1000 flag) removed. The value is the fully qualified name
     * of a class that handle loads with Class.forName, builds through a constructor taking a
     * java.sql.Connection and casts to NameListQueryable. Slots never assigned stay null, and a
     * request landing on one gets status 12 with STS0093E. The array has 274 slots, so a stripped
     * index of 274 or more is rejected the same way.
     */
    private static String[] classNames = new String[274];
    static {
        // One string is reused across many slots; for example codes 10000, 10002 and 20048 all
        // resolve to TGroup. Reassigning ctor below only changes which name later slots receive,
        // never the slots already filled.
        String ctor = "com.syrerio.itsrm.repository.TGroup";
        classNames[0] = ctor;
        classNames[2] = ctor;
        classNames[4] = ctor;
        classNames[6] = ctor;
        classNames[8] = ctor;
        classNames[48] = ctor;
        classNames[50] = ctor;
        classNames[69] = ctor;
        classNames[71] = ctor;
        classNames[77] = ctor;
        classNames[113] = ctor;
        classNames[133] = ctor;
        classNames[89] = ctor;
        classNames[90] = ctor;
        classNames[94] = ctor;
        classNames[168] = ctor;
        ctor = "com.syrerio.itsrm.TStorm.repository.TResFS";
        classNames[3] = ctor;
        ctor = "com.syrerio.itsrm.TStorm.repository.TStatComputer";
        classNames[1] = ctor;
        ctor = "com.syrerio.itsrm.TStorm.repository.TStatStorageSubsystem";
        classNames[170] = ctor;
        // Slot 20 is also read directly by the 10154/10155/11154 branch of handle, so changing
        // this entry changes the accessor used there too.
        ctor = "com.syrerio.itsrm.repository.TAlertDefinition";
        classNames[20] = ctor;
        classNames[124] = ctor;
        classNames[125] = ctor;
        ctor = "com.syrerio.itsrm.TStorm.repository.TQuotaDefinition";
        classNames[19] = ctor;
        // TSchedule serves the largest group of slots; slots 167 and 203, assigned further down,
        // resolve to it as well.
        ctor = "com.syrerio.itsrm.repository.TSchedule";
        classNames[14] = ctor;
        classNames[15] = ctor;
        classNames[16] = ctor;
        classNames[17] = ctor;
        classNames[36] = ctor;
        classNames[40] = ctor;
        classNames[39] = ctor;
        classNames[37] = ctor;
        classNames[67] = ctor;
        classNames[75] = ctor;
        classNames[83] = ctor;
        classNames[88] = ctor;
        classNames[102] = ctor;
        classNames[112] = ctor;
        classNames[116] = ctor;
        classNames[161] = ctor;
        classNames[165] = ctor;
        classNames[144] = ctor;
        classNames[178] = ctor;
        classNames[199] = ctor;
        classNames[181] = ctor;
        classNames[261] = ctor;
        ctor = "com.syrerio.itsrm.TStorm.repository.TStatDef";
        classNames[18] = ctor;
        classNames[23] = ctor;
        classNames[41] = ctor;
        ctor = "com.syrerio.itsrm.TStorm.repository.TResCompUser";
        classNames[7] = ctor;
        classNames[63] = ctor;
        classNames[64] = ctor;
        ctor = "com.syrerio.itsrm.TStorm.repository.TResUserGroup";
        classNames[9] = ctor;
        ctor = "com.syrerio.itsrm.TStorm.repository.TStatDir";
        classNames[5] = ctor;
        ctor = "com.syrerio.itsrm.TStorm.repository.TResDomain";
        classNames[25] = ctor;
        ctor = "com.syrerio.itsrm.TStorm.repository.TResDevAccess";
        classNames[10] = ctor;
        ctor = "com.syrerio.itsrm.TStorm.repository.TResStatDir";
        classNames[34] = ctor;
        ctor = "com.syrerio.itsrm.TStorm.repository.TSavedReport";
        classNames[35] = ctor;

        /** Database class names are registered only when a database
         *  component is installed. Otherwise, any request
         *  for such names will return an error.
         */
        if(Server.isAnyDbInstalled()) {
        	// The static block runs once, when the class is initialized, so isAnyDbInstalled is
        	// consulted only at that moment and these slots keep that outcome for the life of the
        	// loaded class.
        	ctor = "com.syrerio.itsrm.Db.repository.TResRdbms";
        	classNames[43] = ctor;
	        classNames[45] = ctor;
	        ctor = "com.syrerio.itsrm.Db.repository.TResDatabase";
	        classNames[47] = ctor;
	        ctor = "com.syrerio.itsrm.Db.repository.TResTablespace";
	        classNames[49] = ctor;
	        ctor = "com.syrerio.itsrm.Db.repository.TResDatafile";
	        classNames[53] = ctor;
	        ctor = "com.syrerio.itsrm.Db.repository.TResLogGroup";
	        classNames[52] = ctor;
	        // Slot 19 already maps TQuotaDefinition unconditionally; only slot 42 depends on the
	        // database check.
	        ctor = "com.syrerio.itsrm.TStorm.repository.TQuotaDefinition";
	        classNames[42] = ctor;
	        ctor = "com.syrerio.itsrm.Db.repository.TStatTable";
	        classNames[51] = ctor;
        }
        ctor = "com.syrerio.itsrm.San.repository.TResDiskArray";
        classNames[78] = ctor;

        ctor = "com.syrerio.itsrm.TStorm.repository.TResCluster";
        classNames[99] = ctor;

        // Plain codes 100 and 101 are taken by explicit branches in handle, so these slots are
        // reached only through offset forms such as 10100 or 20101.
        ctor = "com.syrerio.itsrm.TStorm.repository.TStatComputer";
        classNames[100] = ctor;
        classNames[101] = ctor;
        ctor = "com.syrerio.itsrm.TStorm.repository.TResFabric";
        classNames[114] = ctor;

        ctor = "com.syrerio.itsrm.TStorm.repository.TResLibraries";
        classNames[134] = ctor;

        ctor = "com.syrerio.itsrm.TStorm.repository.TResHypervisor";
        classNames[163] = ctor;
        classNames[164] = ctor;

        ctor = "com.syrerio.itsrm.repository.TSchedule";
        classNames[167] = ctor;

        // Slot 204 holds a handler class rather than a repository accessor. It is usable through
        // the fallback only if it offers a public Connection constructor and implements
        // NameListQueryable; otherwise lookup or the cast fails and handle reports STS0094E.
        classNames[204] = "com.syrerio.itsrm.TStorm.server.svp.GuiSraMigrationHndlr";
        classNames[203] = "com.syrerio.itsrm.repository.TSchedule";
    }

    /**
     * Pack the list of exports from a linked list to an array.
     *
     * @param head Head of linked list of exports.
     * @return the argument as a packed array.
     */
    private static Export [] packExports(Export head) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(GuiListHndlr.class.getName(),
                                            "packExports",
                                             "head");
        }
        // The first pass counts the nodes reachable through xpNext so the array can be sized
        // exactly; a null head gives a zero-length array.
        int nElements=0;
        Export e;
        for(e=head; e!=null; e=e.xpNext) {
            nElements++;
        }
        Export [] result = new Export[nElements];
        nElements=0;
        // The second pass saves each node's successor in e before clearing xpNext, so the stored
        // nodes no longer link to each other. For a list A->B->C the result is [A, B, C] with
        // every xpNext null; the caller's chain is taken apart in the process.
        for(; head != null; head=e) {
            e=head.xpNext;
            head.xpNext=null;
            result[nElements]=head;
            nElements++;
        }
        Export [] traceResult = result;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(GuiListHndlr.class.getName(),
                                                "packExports",
                                                traceResult);
        }
        return traceResult;
    }

    /**
     * Entry point for one GUI list request. transceiver is not read; the whole outcome travels on
     * the returned Response, which either carries the list payload in responseData or has an error
     * set on it.
     */
    public Response handle(Request request, Transceiver transceiver) {
        // Stays null for list 10114, which never asks the server for a connection; the cleanup
        // after the dispatch block still passes this value to Server.returnConnection.
        Connection dbc = null;
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(GuiListHndlr.class.getName(),
                                                "handle",
                                                "request, transceiver");
        }
        // Starts with status 0 and no data; the branches below fill responseData or record an
        // error on this same object.
        Response response = Response.getResponse((short) 0, null);
        // If the payload is not a GuiListReq, the check has already recorded its outcome on
        // response, which is returned as is; no connection has been taken yet, so nothing needs
        // handing back.
        if (!RequestChecker.isDesiredType(GuiListReq.class,request,response)) {
            Response traceResult = response;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(GuiListHndlr.class.getName(),
                                                    "handle",
                                                    traceResult);
            }
            return traceResult;
        }
        GuiListReq glr = (GuiListReq) request.requestData;
        // Every list except 10114 borrows a server connection up front, even branches that never
        // read dbc, such as list 12, which reads the in-memory agent manager, and the cursor
        // branches, which open their own pooled DBConnection.
        if(glr.listRequested != 10114)
        {
	        dbc = Server.getConnection();
	        // Without a connection the request fails with GEN0050E and returns before the dispatch
	        // block, so Server.returnConnection is not reached on this path.
	        if (dbc == null) {
	            Server.setResponseError(response, "GEN0050E");
	            Response traceResult = response;
	            if (TraceLogger.enableTrace) {
	                TraceLogger.exit(GuiListHndlr.class.getName(),
	                                                    "handle",
	                                                    traceResult);
	            }
	            return traceResult;
	        }
        }

        /** A chain of discrete else if statements follows. After this
        *  dispatched is performed, perform cleanup, return the
        *  Response, and exit. No code following this if statement.
        */
        dispatch: {
        // Labelled block: a branch that must stop early uses break dispatch, which jumps straight
        // to the shared cleanup that returns the connection. Tests run in order, so a code matched
        // by an explicit branch here never reaches the classNames fallback at the end.
        if (glr.listRequested == 1) {
            try {
                TStatComputer accessor =
                    new TStatComputer(dbc);
                // The three exclusion flags are passed straight through to filter the computer
                // names before the linked NameList is packed into an array.
                NameList list = accessor.getComputerNames(glr.excludeNAS,
                                                          glr.excludeDetector,
                                                          glr.excludeHypervisors);
                response.responseData = NameList.packList(list);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
        } else if(glr.listRequested == 156){
        	try{
        		TResVMwareVM accessor = new TResVMwareVM(dbc);
        		// The mapped VM result is stored as returned, without NameList packing.
        		response.responseData = accessor.getMappedVM(glr.computerID);
        	}catch(GeneralException e){
        		 if (TraceLogger.enableTrace) {
                     TraceLogger.exception(GuiListHndlr.class.getName(),
                                                         "handle",
                                                         e);
        		 }
                 Server.setResponseError(response, e);
        	}
        }else if (glr.listRequested == 12) {
            // Built from the server's agent manager rather than from dbc, so this branch has no
            // GeneralException handling; the array comes back sorted by name.
            response.responseData = getAgentList(glr);
        } else if (glr.listRequested == 100) {
            try {
                TStatComputer accessor =
                    new TStatComputer(dbc);
                // Lists 100, 101 and 102 all take the cluster's ID from glr.computerID.
                NameList list = accessor.selectClusterResourceGroupsInCluster(
                                    glr.computerID
                                );
                response.responseData = NameList.packList(list);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
        } else if (glr.listRequested == 101) {
            try {
                TStatComputer accessor =
                                 new TStatComputer(dbc);
                NameList list = accessor.selectAgentsInCluster(glr.computerID);
                response.responseData = NameList.packList(list);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
        } else if (glr.listRequested == 102) {
            try {
                TStatComputer accessor =
                    new TStatComputer(dbc);
                NameList list = accessor.getClusterMembers(glr.computerID);
                response.responseData = NameList.packList(list);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
        } else if (glr.listRequested == 2) {
            try {
                TResController accessor =
                    new TResController(dbc);
                // getControllers yields the head of a linked Controller chain, which goes through
                // Packer.pack before being stored as the payload.
                Controller controllers =
                    accessor.getControllers(glr.computerID, glr.qualifier);
                response.responseData = (Serializable) Packer.pack(controllers);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
        } else if (glr.listRequested == 158) {
            try {
                TResHBA accessor = new TResHBA(dbc);
                HBAInfo hbaInfo = accessor.getHBAInfo(glr.computerID);
                // The HBAInfo object itself is the payload.
                response.responseData = hbaInfo;
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
        } else if (glr.listRequested == 3) {
            try {
                TResDevAccess accessor =
                    new TResDevAccess(dbc);
                // TResDevAccess receives the whole request and reads whatever fields it filters on
                // from it.
                response.responseData =
                    accessor.selectNames(glr);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
        } else if (glr.listRequested==4) {
            try {
                TResLogicalDisk accessor =
                    new TResLogicalDisk(dbc);
                // Computer, disk and group IDs narrow the logical disk list; list 5 below adds the
                // vdisk ID and resource type to select copies.
                response.responseData =
                    accessor.getLDlist
                        (glr.computerID, glr.diskID, glr.groupID);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
        } else if (glr.listRequested == 5) {
            try {
                TResLogicalDisk accessor =
                    new TResLogicalDisk(dbc);
                response.responseData =
                    accessor.getVDiskCopiesList
                        (glr.computerID,
                         glr.diskID,
                         glr.groupID,
                         glr.vdiskID,
                         glr.resourceType
                         );
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
        } else if (glr.listRequested == 6) {
            try {
                TResExport accessor = new TResExport(dbc);
                // selectByComputer yields a linked Export chain; packExports turns it into an
                // array and unlinks the nodes.
                Export list = accessor.selectByComputer(glr.computerID);
                response.responseData = packExports(list);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
        } else if (glr.listRequested == 7) {
            try {
                TStatDir accessor = new TStatDir(dbc);
                response.responseData =
                    accessor.getDirList(glr.computerID);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
        } else if (glr.listRequested == 8) {
            try {
                // Two-slot payload: slot 0 holds the packed LDAP tree and slot 1 the tree agents.
                // The array is stored only after both reads succeed; a GeneralException from
                // either leaves no payload and records the error.
                Object[] result = new Object[2];
                TResLdapTree treeAccessor = new TResLdapTree(dbc);
                result[0] = treeAccessor.getPackedTree();
                TResShare shAccessor = new TResShare(dbc);
                result[1] = shAccessor.getTreeAgents();
                response.responseData = result;
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
        } else if (glr.listRequested == 9) {
            // Lists 9 and 13 are built by public static helpers that write the payload or the
            // error onto response themselves.
            getNasFsList(dbc, response);
        } else if (glr.listRequested == 13) {
            getManNasList(dbc, response);
        } else if (glr.listRequested == 10) {
            try {
                TResVolGroup accessor =
                    new TResVolGroup(dbc);
                NameList list;
                // a vgID of -1 yields an empty list, a positive vgID selects by volume group
                if (glr.vgID == -1)
                    list = null;
                else
                    if (glr.vgID > 0)
                        list = accessor.selectNamesByVGID(glr);
                    else
                        list = accessor.selectNames(glr);
                // When vgID is 0, or negative but not -1, the unfiltered selectNames(glr) was
                // used; whichever list was chosen is packed here.
                response.responseData = NameList.packList(list);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
        } else if (glr.listRequested == 11) {
            try {
                ReportingGroupMemberList accessor =
                    new ReportingGroupMemberList(dbc);
                // ReportingGroupMemberList matches resources against the criteria carried in the
                // request.
                NameList list = accessor.getMatchedResources(glr);
                response.responseData = NameList.packList(list);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
        } else if (glr.listRequested == 14) {
            try {
                Rank ranks = null;
                TResStorExtent accessor =
                    new TResStorExtent(dbc);
                // A positive controllerID takes precedence; when controllerID is 0 or negative the
                // extents are looked up by computer instead.
                if (glr.controllerID > 0)
                    ranks = accessor.getStorExtentByController(glr.controllerID);
                else
                    ranks = accessor.getStorExtentByComputer(glr.computerID);
                Rank head = ranks;
                response.responseData = (Serializable) Packer.pack(head);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
       } else if (glr.listRequested == 157) {

            // zone sets, named through PolicyUtils

            NameList head = null;
        	NameList tail = null;
        	NameList item;

        	Zset.ZsetCursor cursor = null;
        	DBConnection dbConnection = null;

		    // Reads through its own pooled DBConnection rather than dbc; the cursor and that
		    // connection are closed in finally, and errors while closing are ignored.
		    try
		    {
		    	DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		        dbConnection = (DBConnection) ds.getPooledConnection();

		        Hashtable whereClause = null;
				Vector columns = null;

		        cursor = Zset.getCursor(dbConnection, whereClause, columns);
		        // Items are appended at the tail so the list keeps cursor order; every item
		        // carries nlInfo 157 and is named by PolicyUtils.getCustomZSName.
		        while (cursor.next()) {
		        	Zset tempZset = cursor.getObject();
		        	item = new NameList();
		        	item.nlInfo = 157;
		        	item.nlID = tempZset.getZsetId();
		  		    String name = tempZset.getFabricWwn();
		  		    String fabricLabel = FabricDbAccess.getFabricLabel(name);
	  		    	item.nlName = PolicyUtils.getCustomZSName(tempZset);

		        	if (tail != null) {
		        		tail.nlNext = item;
		        	} else {
		        		head = item;
		        	}

		    		tail = item;
		        }

		    } catch (Exception e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
			} finally {
				try {
					cursor.close();
		        	dbConnection.close();
		        } catch (Exception e) {

		        }
			}

			// Assigned after the finally block whether or not an exception was caught, so a
			// failure part way through leaves the rows read before it in the payload alongside the
			// recorded error.
			response.responseData = (Serializable) Packer.pack(head);
       } else if (glr.listRequested==10114) { //-- to get FabricList
            try {
            	// TResFabric is built without a connection, which is why handle skips
            	// Server.getConnection for this list code.
            	TResFabric fabricHelper = new TResFabric();
                NameList list = fabricHelper.getFabricList(glr);
                response.responseData = NameList.packList(list);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
        }  else if (glr.listRequested==10134) { //-- to get Libraries List
            try {
            	TResLibraries librariesHelper;
            	// This branch catches any Exception, so runtime failures from TResLibraries also
            	// become response errors instead of propagating out of handle.
            	librariesHelper = new TResLibraries();
            	NameList list = librariesHelper.getLibrariesList(glr);
                response.responseData = NameList.packList(list);
            } catch (Exception e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
       }  else if (glr.listRequested==10134) { //-- to get Libraries List from DB Schema

            NameList head = null;
        	NameList tail = null;
        	NameList item;

        	TapeLibrary.TapeLibraryCursor cursor = null;
        	DBConnection dbConnection = null;

		    try
		    {
		    	DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		        dbConnection = (DBConnection) ds.getPooledConnection();
		        dbConnection.setAutoCommit(true);

		        Hashtable whereClause = null;
				Vector columns = null;


		        cursor = TapeLibrary.getCursor(dbConnection, whereClause, columns);
		        while (cursor.next()) {

		        	TapeLibrary tempTapeLibrary = cursor.getObject();
		        	item = new NameList();
		  		    item.nlInfo = 134;
		        	item.nlID = tempTapeLibrary.getTapeLibraryId();
		  		    item.nlName = tempTapeLibrary.getDisplayName();

		        	if (tail != null) {
		        		tail.nlNext = item;
		        	} else {
		        		head = item;
		        	}

		    		tail = item;
		        }
		    } catch (Exception e) {
			    if (TraceLogger.enableTrace) {
			        TraceLogger.exception(GuiListHndlr.class.getName(),"handle",e);
			    }
			    Server.setResponseError(response, e);
			} finally {
				try {
					cursor.close();
		        	dbConnection.close();
		        } catch (Exception e) { }
			}
			response.responseData = (Serializable) Packer.pack(head);
       } 
       else if (glr.listRequested==10114) {
    	   NameList fabrics = null;
    	   try{
        	   fabrics = getFabrics();
    	   }
    	   catch(Exception e){
	                if (TraceLogger.enableTrace) {
	                    TraceLogger.exception(GuiListHndlr.class.getName(),
	                                                        "handle",
	                                                        e);
	                }
	                Server.setResponseError(response, e);
    	   }
    	   response.responseData = (Serializable) Packer.pack(fabrics);
		}
		else if (glr.listRequested==10127) { //-- zones
			NameList head = null;
	    	NameList tail = null;
	    	NameList item;
	
	    	Zone.ZoneCursor cursor = null;
	    	DBConnection dbConnection = null;
	
			try
			{
				DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
				dbConnection = (DBConnection) ds.getPooledConnection();
			    dbConnection.setAutoCommit(true);
				Hashtable whereClause = null;
				Vector columns = null;
	
				cursor = Zone.getCursor(dbConnection, whereClause, columns);
				// Keys are display names of the form zoneName(Fabric label) and values are the
				// Zone rows; keying by name lets rows that share a name on one fabric be found and
				// renamed.
				Hashtable zoneTable = new Hashtable();
				while (cursor.next()) {
					Zone tempZone = cursor.getObject();
					String fabricLabel = FabricDbAccess.getFabricLabel(tempZone.getFabricWwn());
					String zoneName = tempZone.getZoneName()+"(Fabric "+fabricLabel+")";
					//we removes the zoneName as well so that if 3 zones with same name then processed in the same way
					Zone duplicateZone = (Zone)zoneTable.remove(zoneName);
					if(duplicateZone == null)//means we have unique name
					{
						zoneTable.put(zoneName,tempZone);
					}
					else// zone with same name present in database so re-arrange the name 
					{

						// Worked case: two zones named Z on fabric label L. The first is stored
						// under Z(Fabric L). When the second arrives the first is removed; if the
						// second has getActive()==1 it is stored as Z(Fabric L) ( Active ) and the
						// first as Z(Fabric L) ( Inactive ), otherwise the suffixes swap.
						String duplicateZoneName  = "";
						if(tempZone.getActive()==1)
						{
							duplicateZoneName = zoneName+" ( Inactive )";

							zoneName = zoneName +" ( Active )";
						}
						else
						{
							duplicateZoneName = zoneName+" ( Active )";

							zoneName = zoneName +" ( Inactive )";
						}
						// now put both duplicate zones in table, each under its name with the active/inactive suffix
						zoneTable.put(zoneName,tempZone);
						zoneTable.put(duplicateZoneName,duplicateZone);
					}
				}
				// Hashtable key iteration order is unspecified, so the zone list reaches the GUI
				// in no set order, unlike the cursor-ordered lists; each item carries the possibly
				// suffixed name and nlInfo 127.
				Iterator iter = zoneTable.keySet().iterator();
				while(iter.hasNext())
				{
					String zoneName = (String)iter.next();
					Zone tempZone = (Zone)zoneTable.get(zoneName);
					item = new NameList();
		  		    item.nlInfo = 127;
		        	item.nlID = tempZone.getZoneId();
		  		    item.nlName = zoneName;
		  		    if (tail != null) {
		        		tail.nlNext = item;
		        	} else {
		        		head = item;
		        	}
		    		tail = item;
				}
			} catch (Exception e) {
	            if (TraceLogger.enableTrace) {
	                TraceLogger.exception(GuiListHndlr.class.getName(),"handle",e);
	            }
	            Server.setResponseError(response, e);
			} finally {
				try {
					cursor.close();
		        	dbConnection.close();
		        } catch (Exception e) { }
			}
			// As in the other cursor branches, the payload is assigned after finally even if the
			// read failed part way.
			response.responseData = (Serializable) Packer.pack(head);
		}
		else if (glr.listRequested==10126) { //-- zone sets
			NameList head = null;
	    	NameList tail = null;
	    	NameList item;
	
	    	Zset.ZsetCursor cursor = null;
	    	DBConnection dbConnection = null;
	
			try
			{
				DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
				dbConnection = (DBConnection) ds.getPooledConnection();
	
				Hashtable whereClause = null;
				Vector columns = null;
	
				cursor = Zset.getCursor(dbConnection, whereClause, columns);
				// Same naming scheme as the zone branch: zsName(Fabric label), with ( Active ) and
				// ( Inactive ) suffixes when two zone sets share that name, and output order set
				// by the Hashtable's key iteration; items carry nlInfo 126.
				Hashtable zsTable = new Hashtable();
				while (cursor.next()) {
					Zset tempZS = cursor.getObject();
					String fabricLabel = FabricDbAccess.getFabricLabel(tempZS.getFabricWwn());
					String zsName = tempZS.getZsetName()+"(Fabric "+fabricLabel+")";
					//we removes the zone set name as well so that if 3 zone sets with same name then processed in the same way
					Zset duplicateZS = (Zset)zsTable.remove(zsName);
					if(duplicateZS == null)//means we have unique name
					{
						zsTable.put(zsName,tempZS);
					}
					else// zone set with same name present in database so re-arrange the name 
					{
						String duplicateZSName  = "";
						if(tempZS.getActive()==1)
						{
							duplicateZSName = zsName+" ( Inactive )";
							zsName = zsName +" ( Active )";
						}
						else
						{
							duplicateZSName = zsName+" ( Active )";
							zsName = zsName +" ( Inactive )";
						}
						// now put both duplicate zone sets in table, each under its name with the active/inactive suffix
						zsTable.put(zsName,tempZS);
						zsTable.put(duplicateZSName,duplicateZS);
					}
				}
				Iterator iter = zsTable.keySet().iterator();
				while(iter.hasNext())
				{
					String zsName = (String)iter.next();
					Zset tempZS = (Zset)zsTable.get(zsName);
					item = new NameList();
		  		    item.nlInfo = 126;
		        	item.nlID = tempZS.getZsetId();
		  		    item.nlName = zsName;
		  		    if (tail != null) {
		        		tail.nlNext = item;
		        	} else {
		        		head = item;
		        	}
		    		tail = item;
				}
			} catch (Exception e) {
	            if (TraceLogger.enableTrace) {
	                TraceLogger.exception(GuiListHndlr.class.getName(),"handle",e);
	            }
	            Server.setResponseError(response, e);
			} finally {
				try {
					cursor.close();
		        	dbConnection.close();
		        } catch (Exception e) { }
			}
			response.responseData = (Serializable) Packer.pack(head);
		}
		else if (glr.listRequested==10129) { //-- physical entities, dead end ports and dead end nodes
			// Three chains are built, physical entities, dead-end ports and dead-end nodes, and
			// joined at the end in that order; their items differ by nlInfo 139, 137 and 138.
			NameList head = null;
	    	NameList tail = null;
	    	NameList portHead = null;
	    	NameList portTail = null;
	    	NameList nodeHead = null;
	    	NameList nodeTail = null;
	    	NameList item;
	
	    	PhyPe.PhyPeCursor cursor = null;
	    	DBConnection dbConnection = null;
	
			try
			{
				DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
				dbConnection = (DBConnection) ds.getPooledConnection();
			    dbConnection.setAutoCommit(true);
				Hashtable whereClause = null;
				Vector columns = null;
	
				cursor = PhyPe.getCursor(dbConnection, whereClause, columns);
				while (cursor.next()) {
					PhyPe tempPhyPe = cursor.getObject();
					item = new NameList();
		  		    item.nlInfo = 139;
		        	item.nlID = tempPhyPe.getPhyPeId();
						String displayName = tempPhyPe.getDisplayName();
		  		    // A null or empty display name falls back to PhysicalEntity. followed by the
		  		    // entity name; ports and nodes below fall back to Port. and Node. in the same
		  		    // way.
		  		    if (displayName==null || displayName.equals(""))
		  			   item.nlName = "PhysicalEntity."+tempPhyPe.getPeName();
		  		    else item.nlName = tempPhyPe.getDisplayName();
		  		    if (tail != null) {
		        		tail.nlNext = item;
		        	} else {
		        		head = item;
		        	}
		    		tail = item;
				}
			} catch (Exception e) {
	            if (TraceLogger.enableTrace) {
	                TraceLogger.exception(GuiListHndlr.class.getName(),"handle",e);
	            }
	            Server.setResponseError(response, e);
			} finally {
				try {
					cursor.close();
		        	dbConnection.close();
		        } catch (Exception e) { }
			}
			// Port and node lookups go through FabricDbAccess, not the pooled cursor. An exception
			// in either is caught without recording an error, so that part of the list is shorter
			// or absent while the rest is still returned.
			try {
	           String [] ids = FabricDbAccess.getDeadEndPorts();
	           String [] attribs = { "PORT_ID", "DISPLAY_NAME", "NAME" };
	           HashMap [] attributeList = FabricDbAccess.getPortAttributes(ids, attribs);
	           for (int i=0; i< attributeList.length; i++) {
	               item = new NameList();
	               item.nlInfo = 137;
	               // Each attribute map is keyed by the column names listed in attribs; PORT_ID is
	               // read as an Integer, and NODE_ID below likewise.
	               Integer tempPortId = (Integer)attributeList[i].get("PORT_ID");
	               item.nlID = tempPortId;
	               String displayName = (String)attributeList[i].get("DISPLAY_NAME");
	               if (displayName==null || displayName.equals(""))
	            	   item.nlName = "Port."+(String) attributeList[i].get("NAME");
	               else item.nlName = displayName;
	               if (portTail != null) {
	            	   portTail.nlNext = item;
	               } else {
	            	   portHead = item;
	               }
	               portTail = item;
	           }
	        }
	        catch (Exception e) {
			}
			try {
	           String [] ids = FabricDbAccess.getDeadEndNodes();
	           String [] attribs = { "NODE_ID", "DISPLAY_NAME", "NAME" };
	           HashMap [] attributeList = FabricDbAccess.getNodeAttributes(ids, attribs);
	           for (int i=0; i< attributeList.length; i++) {
	               item = new NameList();
	               item.nlInfo = 138;
	               Integer tempNodeId = (Integer)attributeList[i].get("NODE_ID");
	               item.nlID = tempNodeId;
	               String displayName = (String)attributeList[i].get("DISPLAY_NAME");
	               if (displayName==null || displayName.equals(""))
	            	   item.nlName = "Node."+(String) attributeList[i].get("NAME");
	               else item.nlName = displayName;
	               if (nodeTail != null) {
	            	   nodeTail.nlNext = item;
	               } else {
	            	   nodeHead = item;
	               }
	               nodeTail = item;
	           }
	        } catch (Exception e) {
			}
			
			// Splicing: when the entity chain is empty the port chain becomes the head, and tail
			// then moves to the last port so the node chain follows it. Entities E1, ports P1 and
			// no nodes give E1 -> P1; no entities, ports P1 and nodes N1 give P1 -> N1.
			if (portHead != null) {
				if (tail != null) {
					tail.nlNext = portHead;
				} else {
					head = portHead;
				}
				tail = portTail;
			}
			if (nodeHead != null) {
				if (tail != null) {
					tail.nlNext = nodeHead;
				} else {
					head = nodeHead;
				}
				tail = nodeTail;
			}
			response.responseData = (Serializable) Packer.pack(head);
		}
		else if (glr.listRequested==10122) {
			NameList fabrics = null;
			try{
				// getFabrics rethrows any failure after closing its own cursor and connection;
				// fabrics then stays null, and Packer.pack receives null while the error is
				// recorded.
				fabrics = getFabrics();
			}
			catch(Exception e){
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(GuiListHndlr.class.getName(),
					                                    "handle",
					                                    e);
				}
				Server.setResponseError(response, e);
			}
			response.responseData = (Serializable) Packer.pack(fabrics);
		}
		else if (glr.listRequested==10121) { //-- switches
			NameList head = null;
	    	NameList tail = null;
	    	NameList item;
	
	    	Switch.SwitchCursor cursor = null;
	    	DBConnection dbConnection = null;
	
			try
			{
				DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
				dbConnection = (DBConnection) ds.getPooledConnection();
			    dbConnection.setAutoCommit(true);
				Hashtable whereClause = null;
				Vector columns = null;
	
				cursor = Switch.getCursor(dbConnection, whereClause, columns);
				while (cursor.next()) {
					Switch tempSwitch = cursor.getObject();
					item = new NameList();
		  		    item.nlInfo = 121;
		        	item.nlID = tempSwitch.getSwitchId();
		  		    // use the display name, else the logical name, else the switch WWN
		  		    String displayName = tempSwitch.getDisplayName();
		  		    // The display and logical names count only when non-blank after trimming, yet
		  		    // the untrimmed value is stored. A switch whose display name is only spaces
		  		    // and whose logical name is sw1 is listed as sw1; with both blank it becomes
		  		    // Switch. plus its WWN.
		  		    if(displayName != null && displayName.trim().length() > 0)
		  		    	item.nlName = displayName;
		  		    else
		  		    {
		  		    	displayName = tempSwitch.getLogicalName();
		  		    	if(displayName != null && displayName.trim().length() > 0)
		  		    		item.nlName = displayName;
		  		    	else
		  		    		item.nlName = "Switch."+tempSwitch.getSwitchWwn();
		  		    }
		  		    if (tail != null) {
		        		tail.nlNext = item;
		        	} else {
		        		head = item;
		        	}
				   tail = item;
				}
			} catch (Exception e) {
	            if (TraceLogger.enableTrace) {
	                TraceLogger.exception(GuiListHndlr.class.getName(),"handle",e);
	            }
	            Server.setResponseError(response, e);
			} finally {
				try {
					cursor.close();
		        	dbConnection.close();
		        } catch (Exception e) { }
			}
			response.responseData = (Serializable) Packer.pack(head);
		}
        else if (glr.listRequested==10120) {
            NameList fabrics = null;
            try{
                // Same fabric list as code 10122, built by getFabrics.
                fabrics = getFabrics();
            }
            catch(Exception e){
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
            response.responseData = (Serializable) Packer.pack(fabrics);
        }
       else if (glr.listRequested == 152) {
    	   DeviceId[] deviceIds = null;	 
    	   try{
    		   // Lists 152 and 153 differ only in the short passed here, 25 versus 24; the
    		   // request's qualifier and qualifierID are passed through unchanged.
    		   deviceIds = DeviceUtils.getAvailableDevices(dbc, (short) 25, glr.qualifier, glr.qualifierID);
    	   }catch(GeneralException e){
    		   if (TraceLogger.enableTrace) {
                   TraceLogger.exception(getClass().getName(), "handle", e);
    		   }           
               Server.setResponseError(response, e);           
    	   }
    	   // When the device lookup failed, deviceIds stays null and no payload is assigned,
    	   // leaving only the recorded error.
    	   if(deviceIds!=null){
    		   NameList head = null;
    		   try{
    			   head = DataUtils.constructNameList(deviceIds, glr.resourceType);
    		   }catch(GeneralException e){
    			   if (TraceLogger.enableTrace) {
                       TraceLogger.exception(getClass().getName(), "handle", e);  			   
                   }
    			   Server.setResponseError(response, e);
    			   head = null;
    		   }         
               response.responseData = (Serializable) Packer.pack(head);    		   
    	   }
       }
       else if (glr.listRequested == 153) {
    	   DeviceId[] deviceIds = null;
    	   try{
    		   deviceIds = DeviceUtils.getAvailableDevices(dbc, (short) 24, glr.qualifier, glr.qualifierID);
    	   }catch(GeneralException e){
    		   if (TraceLogger.enableTrace) {
                   TraceLogger.exception(getClass().getName(), "handle", e);    			   
    		   }
    		   Server.setResponseError(response, e);
    	   }
    	   if(deviceIds!=null){
    		   NameList head = null;
    		   try{
    			   head = DataUtils.constructNameList(deviceIds, glr.resourceType);
    		   }catch(GeneralException e){
    			   if (TraceLogger.enableTrace) {
                       TraceLogger.exception(getClass().getName(), "handle", e);   			   
                   }
    			   Server.setResponseError(response, e);
    			   head = null;
    		   }
    		   response.responseData = (Serializable) Packer.pack(head);
    	   }
       }
       else if (glr.listRequested == 10154 ||
                glr.listRequested == 11154 ||
                glr.listRequested == 10155) {
           // Codes 10154 and 11154 share one path. 11154 differs only in turning enableAlerting
           // off on the TAlertDefinition accessor, and it is rewritten to 10154 so the test below
           // picks the same pair of resource types.
           boolean old63Rtns = true;
           NameListQueryable accessor = null;

           if (glr.listRequested == 11154) {
               old63Rtns = false;
               glr.listRequested = 10154;
           }

           try {

               // The accessor is the class registered at classNames[20], built reflectively with
               // dbc. If it cannot be loaded or constructed, status 12 with STS0094E is set and
               // break dispatch skips straight to cleanup.
               String ctor = classNames[20];
               Class c = Class.forName (ctor);
               Constructor constructor =
                   c.getConstructor(Connection.class);
               accessor = (NameListQueryable)
                   constructor.newInstance (dbc);
           } catch (Exception e) {
               if (TraceLogger.enableTrace) {
                   TraceLogger.exception(getClass().getName(),
                          "handle",
                          e);
               }
               response.status = 12;
               Object[] args = {new Integer(glr.listRequested)};
               response.errorMessage =
                   MessageLog.getMessageWithException(
                                        "STS0094E", e,
                                        new Object[] {
                                                      new Integer(glr.listRequested)});
               response.responseData = null;
               break dispatch;
           }

           if (accessor != null &&
                accessor instanceof TAlertDefinition) {
               ((TAlertDefinition) accessor).enableAlerting = old63Rtns;
           }

           // two alert lists are selected by resource type and then combined
           short devListResourceType;
           short devListQualifier;

           // 10154 queries with 31 and then 25; 10155 queries with 20 and then 24. The request's
           // listRequested is overwritten with 20 and its resourceType is changed before each
           // selectNames call, so glr no longer holds the values the client sent.
           if (glr.listRequested == 10154) {
               devListResourceType = 25;
               devListQualifier = 31;
           } else {
               devListResourceType = 24;
               devListQualifier = 20;
           }
           glr.listRequested = 20;
           NameList[] devList;
           NameList[] devAlertList;
           try {
               glr.resourceType = devListQualifier;
               devList = NameList.packList(
                       accessor.selectNames(glr)
                       );
               glr.resourceType = devListResourceType;
               devAlertList =
                   NameList.packList(accessor.selectNames(glr));
           } catch (GeneralException e) {
               if (TraceLogger.enableTrace) {
                   TraceLogger.exception(getClass().getName(),
                                       "handle",
                                       e);
               }
               // A failure in either query records the error and leaves the dispatch block with no
               // payload assigned.
               Server.setResponseError(response, e);
               break dispatch;
           }

           // The two packed arrays are merged by DataUtils.combineNameLists, and the merged array
           // is the payload.
           NameList[] impacted =
               DataUtils.combineNameLists(devList, devAlertList);
           response.responseData = impacted;

       } else if (glr.listRequested == 163) {
            try {
                TResHypervisor accessor =
                    new TResHypervisor(dbc);
                NameList list = accessor.selectNames(glr);
                response.responseData = NameList.packList(list);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
       } else if (glr.listRequested == 176) { //-- registered element managers
			NameList head = null;
	    	NameList tail = null;
	    	NameList item;
	
	    	RegisteredEm.RegisteredEmCursor cursor = null;
	    	DBConnection dbConnection = null;
	
			try
			{
				DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
				dbConnection = (DBConnection) ds.getPooledConnection();
			    dbConnection.setAutoCommit(true);
				Hashtable whereClause = null;
				Vector columns = null;
	
				cursor = RegisteredEm.getCursor(dbConnection, whereClause, columns);
				while (cursor.next()) {
					// Each registered element manager row is converted through
					// ElementManagerMgmtService and its fields are spread over NameList slots.
					// getId goes in nlID, getCimomId in nlID2, the URL in nlName, the
					// user-friendly name in nlName2, the version in nlClusterDomain, status in ra
					// and type in obj, with the display name in displayString. Any reader of this
					// list has to use the same slot mapping.
					ElementManager em = ElementManagerMgmtService.toElementManager(cursor.getObject());
					item = new NameList();
					item.displayString = em.getDisplayName();
					item.nlID = em.getId();
					item.nlID2 = em.getCimomId();
					item.nlName = em.getUrl();
					item.nlName2 = em.getUserFriendlyName();
					item.nlClusterDomain = em.getVersion();
					item.ra = em.getStatus();
					item.obj = em.getType();
		  		    if (tail != null) {
		        		tail.nlNext = item;
		        	} else {
		        		head = item;
		        	}
		    		tail = item;
				}
			} catch (Exception e) {
	            if (TraceLogger.enableTrace) {
	                TraceLogger.exception(GuiListHndlr.class.getName(),"handle",e);
	            }
	            Server.setResponseError(response, e);
			} finally {
				try {
					cursor.close();
		        	dbConnection.close();
		        } catch (Exception e) { }
			}
			response.responseData = (Serializable) Packer.pack(head);
       } else if (glr.listRequested == 179 || glr.listRequested == 178 || glr.listRequested == 180
                || glr.listRequested == 181 || glr.listRequested == 182 || glr.listRequested == 183
                || glr.listRequested == 184 || glr.listRequested == 185 || glr.listRequested == 186
                || glr.listRequested == 193) {
            try {
                // TComputer is built without a connection; dbc is passed to each call instead.
                TComputer accessor = new TComputer();
                int compID = glr.computerID;
                // list 182 is keyed by the controller ID
                if (glr.listRequested == 182) {
                    compID = glr.controllerID;
                }
                // getIFSInfo receives the list code itself, so one TComputer call serves all ten
                // codes of this branch.
                response.responseData = NameList.packList(accessor.getIFSInfo(dbc, glr.listRequested, compID));
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
       } else if (glr.listRequested == 187) {
            try {
                TComputer accessor = new TComputer();
                int compID = glr.computerID;
                // Lists 187 through 192 each call a dedicated TComputer method with computerID and
                // store its result without NameList packing.
                response.responseData = accessor.IFSFilesystemsForNSD(dbc, compID);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
       } else if (glr.listRequested == 188) {
            try {
                TComputer accessor = new TComputer();
                int compID = glr.computerID;
                response.responseData = accessor.IFSFilesystemsForPool(dbc, compID);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
       } else if (glr.listRequested == 189) {
            try {
                TComputer accessor = new TComputer();
                int compID = glr.computerID;
                response.responseData = accessor.IFSNsdsForPool(dbc, compID);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
       } else if (glr.listRequested == 190) {
            try {
                TComputer accessor = new TComputer();
                int compID = glr.computerID;
                response.responseData = accessor.IFSNodesForSubsystem(dbc, compID);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
       } else if (glr.listRequested == 191) {
            try {
                TComputer accessor = new TComputer();
                int compID = glr.computerID;
                response.responseData = accessor.IFSNodesForCluster(dbc, compID);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
       } else if (glr.listRequested == 192) {
            try {
                TComputer accessor = new TComputer();
                int compID = glr.computerID;
                response.responseData = accessor.IFSMonDirForIFS(dbc, compID);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
       } else if (glr.listRequested == 195) {
            try {
                TComputer accessor = new TComputer();
                String condition = glr.condition;
                // Lists 195 through 199 key on the condition string from the request instead of an
                // ID; 196 to 199 share one method that also receives the list code.
                response.responseData = accessor.IFSFilesystemforFileSet(dbc, condition);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
       } else if (glr.listRequested == 196 || glr.listRequested == 197
                || glr.listRequested == 198 || glr.listRequested == 199) {
            try {
                TComputer accessor = new TComputer();
                String condition = glr.condition;
                response.responseData = accessor.IFSNASEntityInfo(dbc, glr.listRequested, condition);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
       } else if (glr.listRequested == 200) {
            try {
                TResFS accessor = new TResFS(dbc);
                // The TResFS selectNames result is stored as returned, whereas the fallback path
                // below packs selectNames results with NameList.packList.
                response.responseData = accessor.selectNames(glr);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(GuiListHndlr.class.getName(),
                                                        "handle",
                                                        e);
                }
                Server.setResponseError(response, e);
            }
       } else {
            // Generic path for codes no earlier branch claimed. Codes of 20000 or more drop 20000
            // and index classNames directly, with old63Rtns left true and glr unchanged. Codes
            // from 10000 to 19999 drop 10000 in glr itself, then drop another 1000 if the
            // remainder exceeds 1000, which also turns old63Rtns off. Codes below 10000 leave ctor
            // null.
            String ctor = null;
            boolean old63Rtns = true;
            if (glr.listRequested >= 20000) {
                // For example 20005 gives index 5 (TStatDir), 10003 gives 3 (TResFS), and 11020
                // gives 1020 and then 20 (TAlertDefinition) with old63Rtns false. 11000 leaves
                // 1000, which is not above 1000 and lies past the table, so it is rejected.
                int glrListReq = glr.listRequested - 10000 - 10000;
                if (glrListReq < classNames.length)
                    ctor = classNames[glrListReq];
            } else {
                if (glr.listRequested >= 10000) {
                    // clear the converter bit
                    glr.listRequested -= 10000;

                    // clear the 63 rtns bit
                    if (glr.listRequested > 1000) {
                        glr.listRequested -= 1000;
                        old63Rtns = false;
                    }

                    if (glr.listRequested < classNames.length)
                        ctor = classNames[glr.listRequested];
                }
            }
            // Reached for codes below 10000 without an explicit branch, for stripped indexes of
            // 274 or more, and for slots the static block left null, including the database slots
            // when no database was installed.
            if (ctor == null) {
               response.status = 12;
               Object[] args = {new Integer(glr.listRequested)};
               response.errorMessage =
                   MessageLog.getMessage("STS0093E",
                                        args);
               response.responseData = (Serializable)null;
            } else {
                /** Based on the value of glr.listRequested,
                 *  determine the type of NameListQueryable to create.
                 *  Then use it to execute the request.
                 */
                NameListQueryable accessor = null;
                try {
                    // The class must have a public constructor taking a java.sql.Connection and
                    // must implement NameListQueryable; any failure in lookup, construction or the
                    // cast becomes status 12 with STS0094E, and the exception is also printed to
                    // standard error.
                    Class rClass = Class.forName(ctor);
                    Class [] argdef = { Connection.class };
                    Constructor constr = rClass.getConstructor(argdef);
                    Object [] args = {dbc};
                    accessor = (NameListQueryable) constr.newInstance(args);
                } catch (Exception e) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exception(GuiListHndlr.class.getName(),
                                                            "handle",
                                                            e);
                    }
                    System.err.println(e);
                    e.printStackTrace();
                    response.status = 12;
                    Object[] args = {new Integer(glr.listRequested)};
                    response.errorMessage =
                        MessageLog.getMessageWithException(
                                            "STS0094E", e,
                                            args);
                    response.responseData = (Serializable)null;
                }
                if (accessor != null) {
                    try {
                        // enableAlerting exists only on TAlertDefinition and carries old63Rtns, so
                        // 11020 turns alerting off while 10020 and 20020 leave it on.
                        if (accessor instanceof TAlertDefinition) {
                            ((TAlertDefinition) accessor).enableAlerting =
                                old63Rtns;
                        }
                        // In the 10000 range glr.listRequested has already been stripped, so an
                        // accessor registered under several slots receives the slot index; in the
                        // 20000 range it receives the full code.
                        NameList list = accessor.selectNames(glr);
                        response.responseData = NameList.packList(list);
                    } catch (GeneralException e) {
                        if (TraceLogger.enableTrace) {
                            TraceLogger.exception(GuiListHndlr.class.getName(),
                                                                "handle",
                                                                e);
                        }
                        Server.setResponseError(response, e);
                    }
                }
            }
        } // activate one of these handlers
        } // dispatch

        /**
         * perform cleanup. return the Response and exit
         */
        Server.returnConnection(dbc);
        // Server.returnConnection(dbc) has just run for every path that reached the dispatch
        // block, including exits through break dispatch; for list 10114 dbc is still null when
        // handed back.
        Response traceResult = response;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(GuiListHndlr.class.getName(),
                                                "handle",
                                                traceResult);
        }
        return traceResult;

    }
   
	// Builds the fabric list, naming each fabric by display name, name, SAN WWN or fabric WWN
	private NameList getFabrics() throws Exception{
		
		NameList firstFabric =  null;
		NameList lastFabric  = null;
		NameList item;
		
		com.ibm.tpc.infrastructure.database.objects.Fabric.FabricCursor cursor = null;
		DBConnection dbConnection = null;

		try{
			// Uses its own pooled DBConnection with autocommit on; the cursor and connection are
			// closed in finally, after which any exception reaches the calling branch of handle
			// unchanged.
			DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
			dbConnection = (DBConnection) ds.getPooledConnection();
		    dbConnection.setAutoCommit(true);

			Hashtable whereClause = null;
			Vector columns = null;

			cursor = com.ibm.tpc.infrastructure.database.objects.Fabric.getCursor(dbConnection, whereClause, columns); 
			while (cursor.next()) {	
				com.ibm.tpc.infrastructure.database.objects.Fabric tempFabric = cursor.getObject();
				item = new NameList();
	  		    item.nlInfo = 114;
	        	item.nlID = tempFabric.getFabricId();
	        	// Display name, name and SAN WWN are each trimmed when non-null. The fabric WWN is
	        	// trimmed unconditionally, but that trimmed copy serves only the comparisons
	        	// below, while the last-resort name uses the raw getFabricWwn value.
	        	String displayName = tempFabric.getDisplayName();
	        	if(displayName!=null) {
	        		displayName = displayName.trim();
	        	}
	        	String fabricName = tempFabric.getName();
	        	if(fabricName!=null) {
	        		fabricName = fabricName.trim();
	        	}
	        	String sanWwn = tempFabric.getSanWwn();
	        	if(sanWwn!=null) {
	        		sanWwn = sanWwn.trim();
	        	}
	        	String fabricWwn = tempFabric.getFabricWwn().trim();
	  		    // Naming order: a non-empty display name wins, then a non-empty name, then a
	  		    // non-empty SAN WWN, and last the fabric WWN. A name or SAN WWN equal to the
	  		    // fabric WWN, ignoring case, gets a Fabric. prefix: with an empty name, SAN WWN
	  		    // abcd and fabric WWN ABCD the item is Fabric.abcd, while SAN WWN 1234 yields
	  		    // plain 1234.
	  		    if (displayName==null ||
	  		        displayName.equals("")){	  		    	
		  		    	if (fabricName==null ||
		      		        fabricName.equals("")){
		  		    			if(sanWwn==null || sanWwn.equals("")){
		  		    				item.nlName = "Fabric."+tempFabric.getFabricWwn();
		  		    			}
		  		    			else{
		  		    				if(sanWwn.equalsIgnoreCase(fabricWwn)){
		  		    					item.nlName = "Fabric."+sanWwn;
		  		    				}else{
		  		    					item.nlName = sanWwn;
		  		    				}	  		    				
		  		    			}
		      		    }
		  		    	else{
		  		    			if(fabricName.equalsIgnoreCase(fabricWwn)){
		  		    				item.nlName = "Fabric."+fabricName;
		  		    			}else{
		  		    				item.nlName = fabricName;
		  		    			}
		  		    	}	  		    	
	  		    }	  		   
	  		    else{
	  		    	item.nlName = displayName;
	  		    }
	  		    // Appending at the tail keeps cursor row order; every item carries nlInfo 114.
	  		    if (lastFabric != null) {
	  		    	lastFabric.nlNext = item;
		        }
	  		    else 
	  		    	firstFabric = item;		        	
	        	lastFabric = item;				
			}
		}
		catch(Exception e){
			throw e;
		}
		finally{
			cursor.close();
		   	dbConnection.close();
		}

		return firstFabric;
	}


    /**
     * Build a list describing all available NAS fileystems.
     *
     * @param dbc open connection to the database.
     * @param response to which the file system list will be set.
     * @see com.syrerio.itsrm.TStorm.server.guireq.GuiListReq
     */
    public static void getNasFsList(Connection dbc, Response response) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(GuiListHndlr.class.getName(),
                                       "getNasFsList",
                                       "dbc, response");
        }
        try {
            // Three-slot payload: NAS filesystems, tree agents, and the packed agent NameList from
            // TStatComputer.selectAgents. The array is stored only once all three reads succeed; a
            // GeneralException records the error instead.
            Object[] result = new Object[3];
            TFoundFilesystem fsAccessor =
                new TFoundFilesystem(dbc);
            result[0] = fsAccessor.getNasFilesystems();
            TResShare shAccessor =
                new TResShare(dbc);
            result[1] = shAccessor.getTreeAgents();
            TStatComputer compAccessor =
                new TStatComputer(dbc);
            result[2] = NameList.packList(compAccessor.selectAgents());
            response.responseData = result;
        } catch (GeneralException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(GuiListHndlr.class.getName(),
                                                    "getNasFsList",
                                                    e);
            }
            Server.setResponseError(response, e);
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(GuiListHndlr.class.getName(),
                                                "getNasFsList");
        }
    }

    /**
     * Build a list describing all Manual NAS Names (or LDAP servers).
     *
     * @param dbc open connection to the database.
     * @param response to which the manual NAS names list will be set.
     * @see com.syrerio.itsrm.TStorm.server.guireq.GuiListReq
     */
    public static void getManNasList(Connection dbc, Response response) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry("GuiListHndlr",
                                                "getManNasList",
                                                "dbc, response");
        }
        try {
            // Three-slot payload: manual NAS entries, the LDAP trees, and the agent array from
            // getAgentList.
            Object[] result = new Object[3];
            TResShare shAccessor =
                new TResShare(dbc);
            result[0] = shAccessor.getManualNasEntries();

            TResLdapTree treeAccessor;
            treeAccessor = new TResLdapTree(dbc);
            LdapTree[] trees = treeAccessor.getPackedTree();
            TResPwd pwdAccessor = new TResPwd(dbc);
            String[] defaultLogin = pwdAccessor.getDefaultLogin();
            pwdAccessor = null;
            // Trees are filtered only when no default login exists; when there is one, every tree
            // is returned as read.
            if (defaultLogin == null
                && trees != null && trees.length > 0)
            {
                // purge LDAP servers without logins
                int goodCnt=0;
                // Two passes: count the trees whose ltLdapUser and ltPassword are both non-empty,
                // then copy them into an exactly sized array. For T1 (user and password), T2 (user
                // only) and T3 (neither) the result is [T1].
                for (int i = 0; i < trees.length; i++)
                {
                    LdapTree tempTree = trees[i];
                    if (!Util.isEmpty(tempTree.ltLdapUser) &&
                        !Util.isEmpty(tempTree.ltPassword))
                        goodCnt++;
                }
                LdapTree[] goodTrees = new LdapTree[goodCnt];
                goodCnt=0;
                for (int i = 0; i < trees.length; i++)
                {
                    LdapTree tempTree = trees[i];
                    if (!Util.isEmpty(tempTree.ltLdapUser) &&
                        !Util.isEmpty(tempTree.ltPassword))
                        goodTrees[goodCnt++] = tempTree;
                }
                trees = goodTrees;
            }
            result[1] = trees;
            // The request is built here rather than taken from the caller: code 13 with these four
            // exclusion flags set is the exact combination for which getAgentList also drops
            // native agents older than 4.2.
            GuiListReq glr = new GuiListReq();
            glr.listRequested = 13;
            glr.excludeNAS = true;
            glr.excludeVS = true;
            glr.excludeDetector = true;
            glr.excludeUnder21 = true;
            result[2] = getAgentList(glr);
            response.responseData = result;
        } catch (GeneralException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception("GuiListHndlr",
                                                    "getManNasList",
                                                    e);
            }
            Server.setResponseError(response, e);
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit("GuiListHndlr",
                                                "getManNasList");
        }
    }

    /**
     * Build the list of agent computers, sorted by name.
     *
     * @param glr <code>GuiListReq</code> containing the flags indicating which records to include in list.
     * @return a sorted, packed <code>NameList</code> array containing the computer name information.
     */
    private static Serializable getAgentList(GuiListReq glr) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(GuiListHndlr.class.getName(),
                                                "getAgentList",
                                                "glr");
        }
        NameList list = null;
        NameList item = null;
        AgentManager.AgentAddress agentNode = new AgentManager.AgentAddress();
        // Agents come from Server.agentMgr, not the database; agentNode is reassigned to each
        // entry the iterator returns.
        Iterator i = Server.agentMgr.listAgents ( agentNode );
        while( i.hasNext() )
        {
            // An agent is kept only if its computerID is positive and its state is not 2, and it
            // passes every exclusion the request turns on: NAS boxes, cluster resource groups,
            // computers for which isComputerLicensed(id, 5) is true, and agents older than 2.1.
            // Native agents older than 4.2 are dropped when excludeUnder41 is set, or when the
            // request is code 13 with all four other exclusions set.
            agentNode = ( AgentManager.AgentAddress )i.next();
            // filter out the old and non-agent computers, as well as NAS boxes and VS's, if requested
            if ( agentNode.computerID > 0 && agentNode.getState() != 2 &&
                 ( !glr.excludeNAS || !Constants.isNasBox( agentNode.getOsType() ) ) &&
                 ( !glr.excludeVS || !Constants.isClusterResourceGroup( agentNode.getOsType() ) ) &&
                 ( !glr.excludeDetector || !Server.licenseMgr.isComputerLicensed( agentNode.computerID, (byte) 5 ) ) &&
                 ( !glr.excludeUnder21 || agentNode.getSoftwareVersion() >= SoftwareVersion.VERSION_2_1_0 ) &&
                 !( AgentManager.isNativeAgent( agentNode ) &&
                    glr.listRequested == 13 &&
                    glr.excludeNAS && glr.excludeVS && glr.excludeDetector && glr.excludeUnder21 &&
                    agentNode.getSoftwareVersion() < SoftwareVersion.VERSION_4_2_0 ) && // filter out pre 4.2 native agents for the manual NAS list
                 !( AgentManager.isNativeAgent( agentNode ) && glr.excludeUnder41 &&
                    agentNode.getSoftwareVersion() < SoftwareVersion.VERSION_4_2_0 ) ) // filter out pre 4.2 native agents
            {
                // nlID2 carries the software version, nlID3 the OS type and nlInfo the
                // communication type; nlName2 is filled only for native agents, with their batch
                // report location.
                item = new NameList();
                item.nlName = agentNode.getTsName();
                item.nlID = agentNode.computerID;
                item.nlID2 = agentNode.getSoftwareVersion();
                item.nlID3 = agentNode.getOsType();
                item.nlInfo = agentNode.getsCommType();
                item.nlTimeZoneID = agentNode.getTimezone().getID();
                if ( AgentManager.isNativeAgent(agentNode) )
                    item.nlName2 = NativeAgentUtility
                                    .getAgentBatchReportLocation(agentNode);
                // Prepending reverses iteration order, which does not matter because the packed
                // array is sorted by name right after.
                item.nlNext = list;
                list = item;
            }
        }
        NameList[] array = NameList.packList(list);
        // NameSorter compares nlName with String.compareTo, so the order is case-sensitive: Zeta
        // sorts before alpha because uppercase letters have lower character codes.
        Arrays.sort(array, new NameSorter());
        Serializable traceResult = array;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(GuiListHndlr.class.getName(),
                                                "getAgentList",
                                                traceResult);
        }
        return traceResult;
    }

    /**
     * Raw Comparator used by getAgentList; it casts both arguments to NameList and orders them by
     * nlName alone, so entries with equal names keep no particular relative order beyond what
     * Arrays.sort preserves.
     */
    private static class NameSorter implements Comparator
    {
        public int compare(Object o1, Object o2)
        {
            NameList r1 = (NameList)o1;
            NameList r2 = (NameList)o2;
            int traceResult = r1.nlName.compareTo(r2.nlName);
            return traceResult;
        }
    }

}
