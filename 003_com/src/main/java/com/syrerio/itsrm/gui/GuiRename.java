package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Rename;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.ServerRequest;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * Prompts for a new name for a NameList element and sends a rename request to the server.
 */
public class GuiRename implements GuiRequestor
{
   private Rename obj;         // object to pass to server
   private String description; // "resource group", "computer", etc.

   public GuiRename(NameList element,  // selected element
                    String description)  // description of the element to be renamed
   {
      this.description = description;
      obj = new Rename();
      obj.rnID = element.nlID;
      obj.rnObjectType = element.nlInfo;

      // extract the name and creator from the full name
      int pos = element.nlName.indexOf('.');
      if (pos > 0)
         obj.rnCreator = element.nlName.substring(0, pos);
      else obj.rnCreator = " ";
      obj.rnOldName = element.nlName.substring(pos+1);
      obj.rnModifyingUser = GuiMain.getUserName();
   }

   public void rename() {
      // get the new name from the user
      Object[] args = new Object[1];
      args[0] = description;
      String title = MessageLog.getMessageNoID("GUI0054L", args);
      String prompt = GuiUtil.getString("RENAME_PROMPT", description);
      obj.rnNewName = CreateOrEditDDI.promptForName(title, prompt);
      if (obj.rnNewName == null) return; // cancelled

      // build the request; object types 112 and 116 go to the device manager
      Request req;
      // For types 112 and 116 the request goes to a DeviceRequest with deviceManager DR_PM.
      if ((obj.rnObjectType == 112) || (obj.rnObjectType == 116)) {
         req = new DeviceRequest();
         ((DeviceRequest) req).deviceManager = DeviceRequest.DR_PM;
      }
      else req = new Request();

      // Called before the fields below are set, so subType, userName, flags and requestData are
      // not overwritten by it.
      ServerRequest.serverRequest(req);
      req.subType = 9;
      req.userName = obj.rnModifyingUser;
      req.flags = 5;
      req.requestData = obj;

      GuiClient.doRequest(this, req);
   }

   public void handleResponse(short status, Response response) {
      // Only statuses of 4 or less are treated as success; failures are dropped here.
      if (status > 4) return;

      NameList result = (NameList) response.responseData;
      result.nlInfo = obj.rnObjectType; // the object type is not returned by Server
      ChangeManager.signalChange(0, result);
   }
}
