/*
 * Shows the details of one alert record. The constructor sets a description that names the alert
 * condition. reDisplay then reshows the existing panel, rebuilds it from a message already
 * fetched, or asks the server for the alert's message text. The server's reply stores that text in
 * the shared record and builds the AlertLogDetailPanel.
 */
package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.ExtAlertLog;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * Displays alert information in an
 * {@link com.syrerio.itsrm.gui.AlertLogDetailPanel
 * AlertLogDetailPanel}.
 *
 */
public class AlertLogDetailDDI extends DataDisplayInfo
  implements GuiRequestor{

  private ExtAlertLog record;
  /**
   * This is set once a reply has filled record.alMessage, so a later reDisplay with no panel
   * rebuilds it without another server request.
   */
  private boolean textFetched;

  /**
   * Creates an AlertLogDetailDDI for the alert.
   *
   * @param pRecord   identification and time information about the alert
   */
  public AlertLogDetailDDI(ExtAlertLog pRecord){
    record = pRecord;
    textFetched = false;
    String[] conditionStrings = AlertLogTable.getConditionStrings();
    // condition strings that depend on the database type are chosen here

    String alertMsg = "?";
    try{
    // For conditions 42, 44 and 47 the message depends on whether alDbmsType is 0 or 3; any
    // condition not listed here indexes the shared condition table instead.
    if (record.alAlertCondition == 42){

      if  (record.alDbmsType == 0  ||
           record.alDbmsType == 3){

           alertMsg = MessageLog.getMessageNoID("STG4163L");
      }
      else{

        alertMsg = MessageLog.getMessageNoID("STG6038L");
      }
    }else if (record.alAlertCondition == 43){

      if  (record.alDbmsType == 0  ||
           record.alDbmsType == 3){

           alertMsg = MessageLog.getMessageNoID("STG3180T");
      }
      else{
        alertMsg = MessageLog.getMessageNoID("STG3180T");
      }
      
    }else if (record.alAlertCondition == 44){

      if (record.alDbmsType == 0  ||
          record.alDbmsType == 3 ){

          alertMsg = MessageLog.getMessageNoID("STG4164L");
      }
      else{
        alertMsg = MessageLog.getMessageNoID("STG6039L");
      }
      
    }else if (record.alAlertCondition == 47){

      if  (record.alDbmsType == 0  ||
           record.alDbmsType == 3 ){

          alertMsg = MessageLog.getMessageNoID("STG4166L");
      }
      else{
        alertMsg = MessageLog.getMessageNoID("STG6040L");
      }

    }else{
      // A negative or too large condition value throws here, which leaves alertMsg as "?".
      alertMsg = conditionStrings[record.alAlertCondition];

    }
    }catch(ArrayIndexOutOfBoundsException ec){
      // an unknown condition keeps "?"
    }
    Object[] args = new Object[] { alertMsg };

    // set the description here so it appears while waiting
    setDescription(MessageLog.getMessageNoID("GUI2030L", args));
  }


  private void create(){
    panel = new AlertLogDetailPanel(record);
    show();
  }

  public void handleResponse(short requestStatus, Response response){
    // Statuses above 4 are ignored and textFetched stays false, so the next reDisplay sends the
    // request again.
    if (requestStatus > 4)
      return;

    textFetched = true;

    record.alMessage = (String)response.responseData;

    create();
  }

  private void submitRequest(){
    Request request = new Request();
    request.typeCode = RequestCode.SERVER;
    request.serviceName = RequestCode.serviceNames[request.typeCode];
    request.subType = 16;
    request.flags = Request.MUST_COMPLETE;

    // The whole record is sent; handleResponse expects the reply data to be the alert's message
    // string.
    request.requestData = record;

    GuiClient.doRequest(this, request);
  }

  public void reDisplay(){

    if (panel != null){
      show();
    }else if (textFetched){
      create();
    }else{
      submitRequest();
    }
  }
}
