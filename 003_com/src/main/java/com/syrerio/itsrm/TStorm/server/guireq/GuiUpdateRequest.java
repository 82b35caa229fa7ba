/*
 * Fills a caller-supplied Request in place. The base step sets the GUI request code and its
 * service name. updateDisk runs that step first, then adds sub-type and flag values and wraps the
 * Disk in a GuiUpdateReq payload.
 */
package com.syrerio.itsrm.TStorm.server.guireq;

import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;

public class GuiUpdateRequest {

  public static void GuiUpdateRequest(Request pRequest) {
    pRequest.typeCode= RequestCode.STORM_GUI;
    // serviceNames is indexed by typeCode, so typeCode must be assigned on the line before.
    pRequest.serviceName= RequestCode.serviceNames[pRequest.typeCode];
  }

  public static void updateDisk(Request pRequest, Disk pDisk) {
    GuiUpdateRequest(pRequest);
    pRequest.subType= 3;
    pRequest.flags= 5;
    GuiUpdateReq gur= new GuiUpdateReq();
    gur.gurType= 1;
    gur.gurDisk= pDisk;
    pRequest.requestData= gur;
  }
}
