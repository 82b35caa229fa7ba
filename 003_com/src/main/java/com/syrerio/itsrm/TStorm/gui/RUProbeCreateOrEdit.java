package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.RUEntityList;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

/**
 * This class defines the main panel for the Monitor RU Probe Create or Edit screen(s).
 */
public class RUProbeCreateOrEdit extends ProbeCreateOrEdit {
    /**
     * Member used to hold the TPC server list data retrieved from the server.
     */
    private TPCServer tpcServerList[];

    /**
     * In case of an edit operation, this holds the ProbePing retrieved
     * from the server.
     */
    private ProbePing probeObj = null;

    // for retrieve
    private int probeID;

    /**
     * Probe Create or Edit constructor.
     *
     * @param pDDI The parent DDI object.
     */
    public RUProbeCreateOrEdit(CreateOrEditDDI pDDI) {
        super(pDDI);

        // Sets subtype 130 on the parent DDI, the same code later sent as the retrieve request
        // type.
        DDI.subType = 130;
    }

    /**
     * Method used to build the panel.
     * This will make the first request to retrieve the probe, if needed, or else the TPC server list,
     * and pass the request on to handle the response.
     *
     * @param ID ProbeID that is used as an argument to retrieve the probe object.
     */
    public void build(int ID) {
        probeID = ID;

        // A positive ID means edit. The probe is retrieved first, and its response triggers the
        // server-list request. Zero or a negative ID means create, using an empty probe.
        if (probeID > 0)
            submitRetrieve(probeID);
        else {
            probeObj = new ProbePing(DDI.nlInfo); // create a dummy empty object, rest done below in getTPCServerList

            getTPCServerList();
        }
    }

    /**
     * Method used to build the panel from an existing probe.
     * This will make the request to retrieve the TPC server list
     * and pass the request on to handle the response.
     *
     * @param createHeader Probe object to be edited.
     */
    public void build(CreateHeader createHeader) {
        // The caller already has the probe, so only the server list is fetched. The cast fails if
        // the header is not a ProbePing.
        probeObj = (ProbePing) createHeader;

        getTPCServerList();
    }

    // Make selector and alert editor.
    protected void makeSelectorAndAlertEditor(ProbePing probe) {
        // Needs tpcServerList, so it must run only after the server-list response has arrived.
        selector = new RUProbeGroupSelector(probe.pbTPCServerEntityList, probe.pbAllTPCServers, DDI.nlInfo, tpcServerList);

        if (probe.pbAlert == null)
            alertEditor = new ProbeAlertEditor();
        else
            alertEditor = new ProbeAlertEditor(probe.pbAlert);
    }

    public void getSelectorData(ProbePing probe) {
        // Copies the selections back into the probe. This assumes the selector was built as an
        // RUProbeGroupSelector.
        probe.pbTPCServerEntityList = ((RUProbeGroupSelector) selector).getEntityData();
        probe.pbAllTPCServers = selector.allTPCServersSelected;
    }

    /**
     * This method will retrieve the selected probe from the server.
     *
     * @param ID The integer key which is the identifier for the probe.
     */
    protected void submitRetrieve(int ID) {
        ProbePing probe = new ProbePing(DDI.nlInfo);

        // Filter on unique ID.
        probe.ID = ID;

        Request request = GuiRequest.newRequest((short) 130, probe);
        // Request flags value 4 goes with the single-probe retrieve filtered on ID.
        request.flags = Request.MUST_COMPLETE;

        GuiClient.doRequest(this, request);
    }

    /**
     * This method will get the TPC Server list.
     */
    private void getTPCServerList() {
        Request request = null;

        // Make the request to get the TPC Server List
        request = GuiUtil.newGUIDeviceRequest((short) 143);
        GuiClient.doRequest(this, request);
    }

    /**
     * This will handle the response to the request made in the method "build".
     *
     * @param status   short containing a code indicating success/partial success/failure of the request.
     * @param response Response object containing the probe or the TPC server list.
     */
    public void handleResponse(short status, Response response) {
        // A status above 4 ignores the response, so the panel is never built.
        if (status > 4) return;

        // Two responses arrive in turn. A ProbePing comes back from the edit retrieve, and
        // anything else is treated as the TPCServer array that finishes the build.
        if (response.responseData instanceof ProbePing) {
            probeObj = (ProbePing) response.responseData;

            // retrieve the TPC server list and complete the build in the resultant handleResponse.
            getTPCServerList();
        } else {
            tpcServerList = (TPCServer[]) response.responseData;

            // A clone is saved as the old header before create, so later edits to probeObj do not
            // change the saved copy.
            DDI.oldCreateHeader = (CreateHeader) probeObj.clone();

            create(probeObj);

            // explicitly copy alert data from alert editor to probePing instance
            if (probeID <= 0)
                probeObj.pbAlert = alertEditor.getData();
        }
    }

    // get help id
    public String getHelpID(int tab) {
        // Maps tab index 0 to 2 to help IDs. Any other tab returns null.
        switch (tab) {
            case 0:
                return "moprob20";
            case 1:
                return "moprob10";
            case 2:
                return "moprob15";
            default:
                return null;
        }
    }
}
