package com.syrerio.itsrm.TStorm.server.guireq;

import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;

import java.io.Serializable;

/**
* This class is used by both client and server to create and transmit
* TSRM requests related to user interface functionality.
* <p>
* Call a method such as "newRequest" or "computerList" to create
* a new data source request
*
*/
public class GuiRequest {


    /**
     * Creates a request object and partially fills in the subtype,
     * typecode, service name, flags and requestData fields.
     *
     * @param requestSubType 	which of the UI request types applies (e.g. list or info)
     * @param requestData 		a UI request specific type (sent as a data object)
     *
     * @return Request
     * @see Request
     */
    public static Request newRequest (short requestSubType, Serializable requestData) {

        if (TraceLogger.enableTrace)
            TraceLogger.entry (GuiRequest.class.getName(),
                               "newRequest", "requestSubType, requestData");

        // The typecode, service name and flags come from guiRequest, so they are always the UI
        // values; only the subtype and payload vary with the caller.
        Request request = new Request();
        guiRequest(request);
        // Set after guiRequest because guiRequest leaves subType and requestData untouched;
        // callers choose these two.
        request.subType = requestSubType;
        request.requestData = requestData;

        if (TraceLogger.enableTrace)
            TraceLogger.exit (GuiRequest.class.getName(),
                              "newRequest", request);

        return request;
    }

    /**
     * Internal function used to fill a reference to a server transaction
     * with values representative of requests related to the user interface.
     *
     * @param request The transaction object, having been instantiated, requires subsequent filling.
     * @see Request
     */
    private static void guiRequest(Request request) {
        // All UI requests share this typecode, and the service name below is looked up by it, so
        // the two must change together.
        request.typeCode = RequestCode.STORM_GUI;
        // Indexes the service name table with the typecode just set; the table must have an entry
        // at index 5 or this throws ArrayIndexOutOfBoundsException.
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        // Same flag value for every UI request built here.
        request.flags = Request.MUST_COMPLETE;
    }

    //////////////////////////////////////////////////
    //////// List requests
    //////////////////////////////////////////////////

    /**
     * Constructs a request to display a list of computers.
     * @param request
     */
    public static void computerList(Request request) {
        // Delegates with excludingNAS false, so the default list includes NAS computers.
        computerList(request, false);
    }



    /**
     * Constructs a request to display a list of non-NAS computers.
     * @param request
     * @param excludingNAS
     */
    public static void computerList(Request request, boolean excludingNAS) {
        // Every builder below starts with guiRequest, which overwrites typecode, service name and
        // flags on a reused Request, then sets subType and requestData itself.
        guiRequest(request);
        // Subtype 1 marks a list request; the list kind travels in GuiListReq.listRequested.
        request.subType = 1;
        GuiListReq glReq = new GuiListReq();
        glReq.listRequested = 1;
        glReq.excludeNAS = excludingNAS;
        request.requestData = glReq;
    }

    /**
     * Constructs a request to display a list of ifs computers.
     * @param request
     */
    public static void ifsList(Request request) {

    	// Unlike computerList, listRequested is not set here, so the GuiListReq goes out with
    	// whatever default its field holds.
    	guiRequest(request);
        request.subType = 1;

        GuiListReq glReq = new GuiListReq();
        request.requestData = glReq;
    }
    
    

    /**
     * Constructs a request to display information about a particular computer
     *
     * @param request
     * @param computerID
     */
    public static void computerInfo(Request request, int computerID) {
        guiRequest(request);
        // Subtype 2 marks an info request; the object kind travels in GuiInfoReq.objectType and
        // the target in objectID.
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = 1;
        gir.objectID = computerID;
        request.requestData = gir;
    }
    
    /**
	 * Constructs a request to display information about a particular cluster
	 *
	 * @param request
	 * @param clusterID
	 */
	public static void clusterInfo(Request request, int clusterID) {
        guiRequest(request);
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        // Cluster info uses objectType 22, kept apart from the IFS cluster type 30 below.
        gir.objectType = 22;
        gir.objectID = clusterID;
        request.requestData = gir;
    }
	
	 /**
	 * Constructs a request to display information about a particular cluster of IFS type
	 *
	 * @param request
	 * @param clusterID
	 */
	public static void IFSclusterInfo(Request request, int clusterID) {
        guiRequest(request);
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = 30;
        gir.objectID = clusterID;
        request.requestData = gir;
    }

	
	/**
	 * Constructs a request to get IFS NodeInfo
	 * @param request
	 * @param nodeID
	 */
	public static void getIFSNodeInfo(Request request, int nodeID) {
        guiRequest(request);
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        // The IFS info types occupy 30 to 39; each builder uses a different value, so reusing one
        // would make two requests indistinguishable.
        gir.objectType = 31;
        gir.objectID = nodeID;
        request.requestData = gir;
    }
	
	/**
	 * Constructs a request to get IFS Pool info
	 * @param request
	 * @param nodeID
	 */
	public static void getIFSPoolInfo(Request request, int nodeID) {
        guiRequest(request);
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = 34;
        gir.objectID = nodeID;
        request.requestData = gir;
    }
	
	/**
	 * Constructs a request to get IFS NSD info
	 * @param request
	 * @param nodeID
	 */
	public static void getIFSNSDInfo(Request request, int nodeID) {
        guiRequest(request);
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = 35;
        gir.objectID = nodeID;
        request.requestData = gir;
    }
	
	/**
	 * Constructs a request to get IFS Fileset info
	 * @param request
	 * @param nodeID
	 */
	public static void getIFSFileSetInfo(Request request, int nodeID) {
        guiRequest(request);
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = 36;
        gir.objectID = nodeID;
        request.requestData = gir;
    }	
	
	/**
	 * Constructs a request to get IFS Export Info
	 * @param request
	 * @param nodeID
	 */
	public static void getIFSExportsInfo(Request request, int nodeID) {
        guiRequest(request);
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = 37;
        gir.objectID = nodeID;
        request.requestData = gir;
    }
	
	/**
	 * Constructs a request to get IFS Export Info according to protocols
	 * @param request
	 * @param nodeID
	 */
	public static void getIFSExportProtocolInfo(Request request, int nodeID) {
        guiRequest(request);
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = 38;
        gir.objectID = nodeID;
        request.requestData = gir;
    }
	
	/**
	 * Constructs a request to get IFS Pool info for Filesystem
	 * @param request
	 * @param nodeID
	 */
	public static void IFSPoolInfoForFS(Request request, int nodeID) {
        guiRequest(request);
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        // Filesystem scoped pool and NSD info use 32 and 33, next to but separate from the node
        // scoped 34 and 35.
        gir.objectType = 32;
        gir.objectID = nodeID;
        request.requestData = gir;
    }
	
	/**
	 * Constructs a request to get IFS NSD info for Filesystem
	 * @param request
	 * @param fsID
	 */
	public static void IFSNSDInfoForFS(Request request, int fsID) {
        guiRequest(request);
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = 33;
        gir.objectID = fsID;
        request.requestData = gir;
    }
	
	/**
	 * Constructs a request to get IFS Fileset Summary info
	 * @param request
	 * @param ssID
	 */
	public static void IFSssSummaryInfo(Request request, int ssID) {
        guiRequest(request);
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = 39;
        gir.objectID = ssID;
        request.requestData = gir;
    }
	
	/**
     * Constructs a request to display a list of monitored IFS directories for a computer
     * @param request
     * @param computerID
     */
    public static void IFSmonDirList(Request request, int computerID) {
        guiRequest(request);
        request.subType = 1;

        GuiListReq glReq = new GuiListReq();
        // Monitored IFS directories use list code 192, kept apart from the plain monitored
        // directory list code 7.
        glReq.listRequested = 192;
        glReq.computerID = computerID;
        request.requestData = glReq;

    }

    /**
     * Constructs a request to display a selection list
     * @param request
     */
    public static void selectionList(Request request) {
        guiRequest(request);
        // Selection lists use subtype 18 rather than the list subtype 1, and carry an empty
        // GuiSelectionReq.
        request.subType = 18;
        request.requestData = new GuiSelectionReq();
    }

    /**
     * Make a device request
     */
    public static Request makeComponentSelectionListRequest (
        short reportType, short reportSubtype) {

    // This request does not go through guiRequest; DeviceRequest receives its own codes, and the
    // user name is attached explicitly.
    Request request = new DeviceRequest (  (short) 5,
            (short) 103, DeviceRequest.DR_PM);
    // Reads the user name from the GUI side, so this builder is meant for client use.
    request.userName = GuiMain.getUserName();
    ListComponentReq lcr = new ListComponentReq();
    lcr.reportType = reportType;
    lcr.reportSubtype = reportSubtype;
    request.requestData = lcr;
    return request;
}





    /**
     * Constructs a request to display communication type information
     *
     * @param request
     * @param computerID
     */
    public static void commTypeInfo(Request request, int computerID) {
        guiRequest(request);
        request.subType = 2;
        GuiInfoReq giReq = new GuiInfoReq();
        giReq.objectType = 27;
        giReq.objectID = computerID;
        request.requestData = giReq;
    }


    /**
     * Constructs a request to display a list of hba controllers for a computer
     * @param request
     * @param computerID
     */
    public static void hbaControllerList(Request request, int computerID) {

        guiRequest (request);
        request.subType = 1;

        GuiListReq glReq = new GuiListReq();
        glReq.listRequested = 158;
        glReq.computerID = computerID;
        request.requestData = glReq;
    }


    /**
     * Constructs a request to display a list of controllers for a SAN (i.e. HBA handle) computer
     * @param request
     * @param computerID
     * @param qualifier
     */
    public static void controllerList(Request request, int computerID, short qualifier) {
        guiRequest(request);
        request.subType = 1;
        GuiListReq glReq = new GuiListReq();
        glReq.listRequested = 2;
        glReq.computerID = computerID;
        glReq.qualifier = qualifier;
        request.requestData = glReq;
    }

    /**
     * Constructs a request to display a list of controllers for a SAN computer
     * @param request
     * @param computerID
     */
    public static void controllerList(Request request, int computerID) {
        // A qualifier of 0 selects the SAN computer form of the controller list.
        controllerList(request, computerID, (short) 0);
    }

    /**
     * Constructs a request to display a list of volume groups for a HSS computer
     * @param request
     * @param ID
     * @param groupID
     * @param rankID
     * @param cmpID
     */
    public static void volumegroupList(Request request, int ID, int groupID, int rankID, int cmpID) {
        guiRequest(request);
        request.subType = 1;

        GuiListReq glReq = new GuiListReq();
        glReq.listRequested = 10;
        // This overload also fills vgID and rankID; the three argument form leaves them at their
        // defaults and puts ID in computerID instead.
        glReq.vgID = ID;
        glReq.rankID = rankID;
        glReq.groupID = groupID;
        glReq.computerID = cmpID;
        request.requestData = glReq;
    }

    /**
     * Constructs a request to display a list of volume groups for a HSS computer
     * @param request
     * @param ID
     * @param groupID
     */
    public static void volumegroupList(Request request, int ID, int groupID) {
        guiRequest(request);
        request.subType = 1;

        GuiListReq glReq = new GuiListReq();
        glReq.listRequested = 10;
        // Here ID is stored as the computer ID, not the volume group ID as in the five argument
        // overload.
        glReq.computerID = ID;
        glReq.groupID = groupID;
        request.requestData = glReq;
    }

    /**
     * Constructs a request to display a list of ranks for a DS6 computer
     * @param request
     * @param ID
     * @param ctlrID
     */
    public static void rankList(Request request, int ID, int ctlrID ) {
        guiRequest(request);
        request.subType = 1;

        GuiListReq glReq = new GuiListReq();
        glReq.listRequested = 14;
        glReq.computerID = ID;
        glReq.controllerID = ctlrID;
        request.requestData = glReq;
    }

    /**
     * Constructs a request to display a list of disks for a possible controller
     * Use (short) 0 as the qualifier for SAN computers
     *
     * @param request
     * @param computerID
     * @param controllerID
     * @param qualifier
     */
    public static void diskList(Request request, int computerID, int controllerID, short qualifier) {
        guiRequest(request);
        request.subType = 1;
        GuiListReq glReq = new GuiListReq();
        glReq.listRequested = 3;
        glReq.computerID = computerID;
        glReq.controllerID = controllerID;
        glReq.qualifier = qualifier;
        request.requestData = glReq;
    }

    /**
     * Constructs a request to display a list of disks for a SAN computer
     * @param request
     * @param computerID
     * @param controllerID
     */
    public static void diskList(Request request, int computerID, int controllerID) {
        // The qualifier 0 matches the SAN computer case noted on the four argument overload.
        diskList(request, computerID, controllerID, (short) 0);
    }

    //////////////////////////////////////////////////
    //////// Info requests
    //////////////////////////////////////////////////

    /**
     * Constructs a request to display information about a particular disk
     * @param request
     * @param diskID
     */
    public static void diskInfo(Request request, int diskID) {
        guiRequest(request);
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = 2;
        gir.objectID = diskID;
        // Sets ctlrID to 0 explicitly so this form matches calling the three argument overload
        // with a controller ID of 0.
        gir.ctlrID = 0;
        request.requestData = gir;
    }

    /**
     * Constructs a request to display information about a particular disk
     *
     * @param request
     * @param diskID
     * @param ctlrID
     */
    public static void diskInfo (Request request, int diskID, int ctlrID) {
        guiRequest (request);
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = 2;
        gir.objectID = diskID;
        gir.ctlrID = ctlrID;
        request.requestData = gir;
    }

    /**
     * Constructs a request to display information about a particular LUN.
     */
    public static void lunInfo(Request request, int logicalDiskID) {
        guiRequest(request);
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = 18;
        gir.objectID = logicalDiskID;
        request.requestData = gir;
    }

    /**
     * Constructs a request to display probe information about a particular disk
     * @param request
     * @param diskID
     */
    public static void diskProbeInfo(Request request, int diskID) {
        guiRequest(request);
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = 3;
        gir.objectID = diskID;
        request.requestData = gir;
    }

    /**
     * Constructs a request to display usage history information about a particular disk
     * @param request
     * @param diskID
     */
    public static void diskHistory(Request request, int diskID) {
        guiRequest(request);
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = 4;
        gir.objectID = diskID;
        request.requestData = gir;
    }


    /**
     * Constructs a request to display a list of logical volumes for a particular disk
     * @param request
     * @param computerID
     * @param diskID
     */
    public static void logicalVolumeList(Request request, int computerID, int diskID) {
        guiRequest(request);
        request.subType = 1;

        GuiListReq glReq = new GuiListReq();
        glReq.listRequested = 4;
        glReq.computerID = computerID;
        glReq.diskID = diskID;
        request.requestData = glReq;
    }

    /**
     * Constructs a request to display a list of Virtual Disks for a disk and volumegroup or a disk.
     * @param request
     * @param computerID
     * @param diskID
     * @param vGrpID
     * @param vdID
     * @param resType
     */
    public static void vdiskCopiesList(Request request,
                                       int computerID, int diskID, int vGrpID, int vdID, int resType) {
        guiRequest(request);
        request.subType = 1;
        GuiListReq glReq = new GuiListReq();
        glReq.listRequested = 5;
        glReq.computerID = computerID;
        glReq.diskID = diskID;
        glReq.groupID = vGrpID;
        glReq.vdiskID = vdID;
        // Narrows resType to short; values outside -32768 to 32767 wrap, for example 65537 becomes
        // 1.
        glReq.resourceType = new Integer(resType).shortValue();
        request.requestData = glReq;

    }

    /**
     * Constructs a request for details of a Virtual Disk copy. V-series & CIMOM specific.
     *
     * @param request
     * @param computerId
     * @param diskId
     * @param copyId
     */
    public static void vdiskCopyDetails(Request request, int computerId, int diskId, int copyId) {
        guiRequest(request);
        request.subType = 2;
        GuiInfoReq giR = new GuiInfoReq();
        giR.objectType = 26;
        // Copy details pack three IDs into the info request: computer, disk in objectID, and copy
        // number in ctlrID.
        giR.computerID = computerId;
        giR.objectID = diskId;
        giR.ctlrID = copyId;
        request.requestData = giR;

    }

    /**
     * Constructs a request to get information for a logical volume
     *
     * @param request
     * @param lvID
     * @param computerID
     */
    public static void logicalVolumeInfo(Request request, int lvID, int computerID) {
        guiRequest(request);
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = 5;
        gir.objectID = lvID;
        gir.computerID = computerID;
        request.requestData = gir;
    }

    /**
     * Constructs a request to get a list of all exported filesystems for a particular NAS computer
     * @param request
     * @param computerID
     */
    public static void exportList(Request request, int computerID) {
        guiRequest(request);
        request.subType = 1;

        GuiListReq glReq = new GuiListReq();
        glReq.listRequested = 6;
        glReq.computerID = computerID;
        request.requestData = glReq;
    }

    /**
     * Constructs a request to get information about a particular exported filesystem
     * @param request
     * @param exportID
     */
    public static void exportInfo(Request request, int exportID) {
        guiRequest(request);
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = 6;
        gir.objectID = exportID;
        request.requestData = gir;
    }

    /**
     * Constructs a request to display a list of monitored directories for a computer
     * @param request
     * @param computerID
     */
    public static void monDirList(Request request, int computerID) {
        guiRequest(request);
        request.subType = 1;

        GuiListReq glReq = new GuiListReq();
        glReq.listRequested = 7;
        glReq.computerID = computerID;
        request.requestData = glReq;

    }

    /**
     * Constructs a request to display a list of groups
     * @param request
     * @param groupType
     */
    public static void groupList(Request request, short groupType) {
        guiRequest(request);
        request.subType = 1;

        GuiListReq glReq = new GuiListReq();
        // Group lists are coded as 10000 plus the group type, for example group type 3 gives
        // 10003, the same code filesystemList uses.
        glReq.listRequested = 10000 + groupType;
        request.requestData = glReq;
    }

    /**
     * Constructs a request to display a list of filesystems belonging to a particular group.
     * Use 0 for groupID to request all filesystems.
     * @param request
     * @param groupID
     */
    public static void filesystemList(Request request, int groupID) {
        guiRequest(request);
        request.subType = 1;

        GuiListReq glReq = new GuiListReq();
        // 10003 is the group list base plus 3; a groupID of 0 requests all filesystems.
        glReq.listRequested = 10003;
        glReq.groupID = groupID;
        request.requestData = glReq;
    }


    /**
     * Constructs a request to display a list of filesystems belonging to a particular group.
     * Use 0 for groupID to request all filesystems.
     * Also, specify whether virtualization fs hosts should be included in list
     *
     * @param request
     * @param groupID
     */
    public static void filesystemList (Request request, int groupID, boolean excludeHypervisors) {
        guiRequest(request);
        request.subType = 1;

        GuiListReq glReq = new GuiListReq();
        glReq.listRequested = 10003;
        glReq.groupID = groupID;
        // Only sets the flag when true, so a false argument leaves the GuiListReq default in
        // place.
        if (excludeHypervisors) {
            glReq.excludeHypervisors = true;
        }

        request.requestData = glReq;
    }


    /**
     * Constructs a request to display information about a particular filesystem
     * @param request
     * @param fsID
     */
    public static void filesystemInfo(Request request, int fsID) {
        guiRequest(request);
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = 7;
        gir.objectID = fsID;
        request.requestData = gir;
    }

    /**
     * Constructs a request to display a list of tablespaces belonging to a particular group.
     * The qualifier ID should be set to the dbms type.
     * @param request
     * @param groupID
     * @param qualifierID
     */
    public static void tablespaceList(Request request, int groupID, int qualifierID) {
        guiRequest(request);
        request.subType = 1;

        GuiListReq glReq = new GuiListReq();
        // Tablespace lists use code 10049; qualifierID carries the dbms type.
        glReq.listRequested = 10049;
        glReq.groupID = groupID;
        glReq.qualifierID = qualifierID;
        request.requestData = glReq;
    }

    /**
     * Constructs a request to display a volume tree for a NAS filer
     * @param request
     */
    public static void nasTreeList(Request request) {
        guiRequest(request);
        request.subType = 1;
        GuiListReq glReq = new GuiListReq();
        glReq.listRequested = 8;
        request.requestData = glReq;
    }

    /**
     * Constructs a request to display a filesystem list for a NAS filer
     * @param request
     */
    public static void nasFsList(Request request) {
        guiRequest(request);
        request.subType = 1;
        GuiListReq glReq = new GuiListReq();
        glReq.listRequested = 9;
        request.requestData = glReq;
    }

    public static void manNasList(Request request) {
        guiRequest(request);
        request.subType = 1;
        GuiListReq glReq = new GuiListReq();
        glReq.listRequested = 13;
        request.requestData = glReq;
    }

    /**
     * Constructs a request to display information about the Agent Manager
     */
    public static void AgentManagerInfo(Request request) {
        guiRequest(request);
        request.subType = 2;

        GuiInfoReq gIReq = new GuiInfoReq();
        // No objectID is set; the Agent Manager info request needs only the type.
        gIReq.objectType = 25;
        request.requestData = gIReq;
    }


    /**
     * Creates a disk array information request (information about disk array)
     */
    public static Request makeDiskArrayInfoRequest (int diskArrayID) {

        if (TraceLogger.enableTrace)
            TraceLogger.entry (GuiRequest.class.getName(),
                               "makeDiskArrayInfoRequest", "diskArrayID");

        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = 19;
        gir.objectID = diskArrayID;

        // newRequest already calls guiRequest, so the second call below only rewrites the same
        // typecode, service name and flags, and the subtype 2 set by newRequest survives it.
        Request request = GuiRequest.newRequest ((short) 2, gir);
        guiRequest (request);

        if (TraceLogger.enableTrace)
            TraceLogger.exit (GuiRequest.class.getName(),
                              "makeDiskArrayInfoRequest", request);

        return request;

    }




    /**
     * Creates a logical disk (LUN) information request
     */
    public static Request makeLogicalUnitRequest (int diskArrayID,
            int lunID) {

        if (TraceLogger.enableTrace)
            TraceLogger.entry (GuiRequest.class.getName(),
                               "makeLogicalUnitRequest", "diskArrayID, lunID");

        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = 20;
        gir.objectID = lunID;
        // For LUN info the disk array ID travels in computerID and the LUN ID in objectID.
        gir.computerID = diskArrayID;

        Request request = GuiRequest.newRequest ((short) 2, gir);
        guiRequest (request);

        if (TraceLogger.enableTrace)
            TraceLogger.exit (GuiRequest.class.getName(),
                              "makeLogicalUnitRequest", request);

        return request;

    }

    /**
     * Creates a volume group information request
     */
    public static Request makeVolumeGroupInfoRequest (int volgroupID, int cmpID) {

        if (TraceLogger.enableTrace)
            TraceLogger.entry (GuiRequest.class.getName(),
                               "makeVolumeGroupInfoRequest", "volgroupID");

        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = 21;
        gir.objectID = volgroupID;
        // Unlike the trace entry text, the computer ID is also sent, in computerID.
        gir.computerID = cmpID;

        Request request = GuiRequest.newRequest ((short) 2, gir);
        guiRequest (request);

        if (TraceLogger.enableTrace)
            TraceLogger.exit (GuiRequest.class.getName(),
                              "makeVolumeGroupInfoRequest", request);

        return request;
    }





    /**
     * Constructs a request to display a list of VMs or mapped VMs on a hypervisor.
     *
     * @param request
     * @param computerID
     * @param qualifier
     */
    public static void vmList(Request request, int computerID, short qualifier) {
        guiRequest(request);
        request.subType = 1;
        GuiListReq glReq = new GuiListReq();
        glReq.listRequested = 156;
        glReq.computerID = computerID;
        glReq.qualifier = qualifier;
        request.requestData = glReq;

    }

    /**
     * Constructs a request to display a list of VMs on a hypervisor.
     * @param request
     * @param computerID
     */
    public static void vmList(Request request, int computerID) {
        guiRequest(request);
        request.subType = 1;
        GuiListReq glReq = new GuiListReq();
        // Same as the three argument form, except qualifier is left at its default instead of
        // being set.
        glReq.listRequested = 156;
        glReq.computerID = computerID;
        request.requestData = glReq;
    }

    /**
     * Request information about a VM which is mapped to CIMOM disks (relevant
     * to vSphere).
     * @param request
     * @param computerID 	Identifier of the VM for which info is required
     */
    public static void mappedVMInfo(Request request, int computerID) {
        guiRequest(request);
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = 23;
        gir.objectID = computerID;
        request.requestData = gir;
    }

    /**
     * Constructs a request to display information about a particular
     * CIMOM disk mapped to a hypervisor.
     *
     * @param request
     * @param diskID
     * @param computerID
     */
    public static void diskMapToHypervisorInfo (Request request, int diskID, int computerID) {
        guiRequest (request);
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = 24;
        gir.objectID = diskID;
        gir.computerID = computerID;
        request.requestData = gir;

    }

    /**
     * Info request for the local SRA installer; it carries no object ID.
     */
    public static void localSraInstallerInfo (Request request) {
        guiRequest (request);
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = 28;
        request.requestData = gir;
    }

    /**
     * Constructs a request to get the computer ID of the server
     * computer.
     */
    public static void getServerComputerID(Request request) {
        guiRequest(request);
        request.subType = 2;
        GuiInfoReq gir = new GuiInfoReq();
        // No object ID is needed, since the server computer is the target.
        gir.objectType = 29;
        request.requestData = gir;
    }






}
