package com.ibm.tpc.gui.srg;

import com.ibm.tpc.gui.common.ITableObject;
import com.ibm.tpc.gui.provisioning.ProfileTablePanel;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Dimension;

/**
 * A sortable table panel for storage resource groups
 */
public class SRGTablePanel
    extends ProfileTablePanel
{
    /**
     * Decided once when the class loads, so a later change to the cloud flag does not alter the
     * columns.
     */
    static String[] COL_NAMES = (GuiMain.enableCloudCapacityPools) ? 
        new String[] {Util.getString("PERF_COL_SRG_NAME"),
			  Util.getString("PERF_COL_STATE"),
			  Util.getString("PERF_COL_TYPE"),
			  Util.getString("PERF_COL_DESCRIPTION")} 
        :new String[] {Util.getString("PERF_COL_SRG_NAME"),
			  Util.getString("PERF_COL_STATE"),
			  Util.getString("PERF_COL_DESCRIPTION")} ;

    /**
     * Constructor
     * @param title the table's title
     */
    public SRGTablePanel(String title, boolean isView, Dimension screenSize)
    {
        super(title, isView, screenSize, COL_NAMES, (short) 179);
    }



    /**
     * Opens create panel/windows
     */
    @Override
    public void create()
    {
        new SRGCreateOrEdit(this);
    }

    /**
     * Display more information for the db ID
     *
     * @param name Name of the SRG
     * @param ID CreateHeader ID of the SRG
     */
    @Override
    public void showDetails(String name, int ID)
    {
        CreateOrEditDDI ddi = new CreateOrEditDDI();
        ddi.ID = ID;
        SRGCreateOrEdit srg = new SRGCreateOrEdit(this, ddi);
        srg.build(ID, name);
    }

    /**
     * Send the request to get the SRG data list from the server
     */
    @Override
    public void sendListRequest()
    {
	// Marks the pending reply as a list load so the response handler can tell it from other
	// request kinds.
	requestType = 0;
        DeviceRequest request = new DeviceRequest();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.deviceManager = DeviceRequest.DR_PM;
        request.subType = 154;
        request.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(this, request);
    }

    /**
     * Send the request to delete the selected SRGs from the server
     * @param dataList array of SRGData to be deleted
     */
    @Override
    public void sendDeleteRequest(ITableObject[] dataList)
    {
	DeviceRequest request = new DeviceRequest();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.deviceManager = DeviceRequest.DR_PM;
        request.subType = 156;
        request.flags = Request.MUST_COMPLETE;

       	//create an array out of the list
    	SRGData[] srgList = new SRGData[dataList.length];
    	for (int i=0; i<dataList.length; i++)
    	{
    	    srgList[i] = (SRGData)dataList[i];
    	}
        request.requestData = srgList;
        GuiClient.doRequest(this, request);
    }

    /**
     * Process a rename request for the selected row
     * @param rows the array of selected rows
     */
    @Override
    public void processRenameRequest(int[] rows)
    {
        //get the name of the SRG
        SRGData srg = (SRGData)data[rows[0]];

        // Renames only the first selected row; the object is renamed locally before the server
        // answers.
        Object [] args =
            {srg.getName()};
        String title = MessageLog.getMessageNoID("GUI0054L", args);
        String prompt = GuiUtil.getString("RENAME_PROMPT", srg.getName()); //$NON-NLS-1$
        String newName = CreateOrEditDDI.promptForName(title, prompt);

        //if a null name is returned, cancel was selected
        //
        if (newName == null)
        {
            return;
        }

        //set the new name
        srg.setName(newName);

        //get the request object
        DeviceRequest request = new DeviceRequest();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.deviceManager = DeviceRequest.DR_PM;
        request.subType = 231;
        request.flags = Request.MUST_COMPLETE;
        request.requestData = srg;

        //issue the rename request
        GuiClient.doRequest(this, request);
    }
}
