/*
 * Shows a detail view for one named object. The constructor sets the title and help id, then sends
 * a GUI-info request for the object's type and ID through GuiClient.doRequest with itself as
 * requestor. The reply arrives in handleResponse, which keeps the payload and calls reDisplay. On
 * its first call with no panel, reDisplay builds the panel by reflection from detailClass, passing
 * the payload to a single-Object constructor.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiInfoReq;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Dimension;
import java.lang.reflect.Constructor;

import javax.swing.JComponent;

/**
 * Show the Summary information for Instances and Databases.
 */
public class DetailDDI 
    extends DataDisplayInfo implements GuiRequestor {
        
    /**
     * Response payload; it is null until handleResponse stores it.
     */
    Object object;
    String detailClass;

    static final Dimension DIM11 = new Dimension(1, 1);
    
    /**
     * Constructor
     * @param object     BaseTreeNode to which to add data to.
     * @param objectType Object type
     * @param name       Name list object
     * @param detailClass Detail class for Object type
     * @param titleMessage Title message id
     * @param helpMessage  Help message id (null not avail help)
     */
    public DetailDDI(BaseTreeNode object, short objectType, NameList name,
        String detailClass, String titleMessage, String helpMessage) {
        // The title message receives the object's name as its substitution argument.
        super(MessageLog.getMessageNoID(titleMessage, new Object[] { name.nlName }));
        treeNode = object;
        this.detailClass = detailClass;
        if (helpMessage != null)
            helpID = helpMessage;
        else
            helpID = "notavailable";
        
        Request request = new Request();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        // Subtype 30 with MUST_COMPLETE selects the info request this view relies on.
        request.subType = 30;
        request.flags = Request.MUST_COMPLETE;  
        GuiInfoReq gir = new GuiInfoReq();
        gir.objectType = objectType;
        gir.objectID   = name.nlID;
        request.requestData = gir;
        GuiClient.doRequest(this, request);
    }
    
    public void handleResponse(short handle, Response response) {
        // Only handles 4 or lower are accepted. For any other handle the payload is dropped and no
        // panel is built.
        if (handle <= 4) {
            object = response.responseData;
            reDisplay();
        }
    }
    
    public void reDisplay() {
        // The panel is built only once, so later calls reuse it even if object has changed since.
        if (panel == null) {
            try {
                // detailClass must name a class with a public constructor taking an Object, and it
                // must be a JComponent. On any failure the exception is printed, panel stays null,
                // and show() is still called.
                Class rClass = Class.forName(detailClass);
                Class[] argdef = new Class[1];
                argdef[0] = Object.class;
                Constructor constr = rClass.getConstructor(argdef);
                Object[] args = new Object[1];
                args[0] = object;
                panel = (JComponent) constr.newInstance(args);
            }
            catch (Exception e) { System.err.println(e);  e.printStackTrace(); }
        }
        show();
    }
    
}
