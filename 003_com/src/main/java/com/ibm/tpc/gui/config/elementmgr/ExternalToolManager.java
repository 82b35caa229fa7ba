package com.ibm.tpc.gui.config.elementmgr;

import com.ibm.tpc.gui.xtool.common.GUIExternalTool;
import com.syrerio.itsrm.TStorm.server.guireq.GuiSvpHandlers;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.util.Arrays;
import java.util.Vector;

/**
 * The external tools that the server keeps for launching from the GUI: the
 * list, and adding, changing and removing a tool. Each call waits for the
 * server, so that a list shown afterwards holds the change.
 */
public class ExternalToolManager {

    /**
     * The manager holds no state, so one shared instance serves every caller.
     */
    private static ExternalToolManager instance = null;

    private ExternalToolManager() {
    }

    public static synchronized ExternalToolManager getInstance() {
        if (instance == null)
            instance = new ExternalToolManager();
        return instance;
    }

    /** The external tools; null when the server could not be asked. */
    public Vector getExternalToolsList() {
        return send(GuiSvpHandlers.XTOOL_GET, null);
    }

    public Vector addExternalTool(GUIExternalTool tool) {
        return send(GuiSvpHandlers.XTOOL_ADD, tool);
    }

    public Vector updateExternalTool(GUIExternalTool tool) {
        return send(GuiSvpHandlers.XTOOL_MODIFY, tool);
    }

    public Vector removeExternalTool(GUIExternalTool tool) {
        return send(GuiSvpHandlers.XTOOL_REMOVE, tool);
    }

    /** Sends a tool request; the server answers with all the tools. */
    private Vector send(short subType, GUIExternalTool tool) {
        Request request = GuiUtil.newGUIRequest(subType);
        // For the list request the tool is null.
        request.requestData = tool;
        Response response = GuiClient.doSynchronousRequest(request);
        // No response gives null with no message shown here.
        if (response == null)
            return null;
        // Any status up to 4 is taken as success, and its data is used.
        if (response.status > 4) {
            GuiClient.serverError(response.status, response.errorMessage);
            return null;
        }
        GUIExternalTool[] tools = (GUIExternalTool[]) response.responseData;
        // Null data gives an empty list, so a null return always means the request failed.
        return tools == null ? new Vector() : new Vector(Arrays.asList(tools));
    }
}
