package com.syrerio.itsrm.gui;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.AlertLogReq;
import com.syrerio.itsrm.server.guireq.AlertNameList;
import com.syrerio.itsrm.server.guireq.ExtAlertLog;
import com.syrerio.itsrm.server.guireq.UserPreferences;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * Displays a list of alerts in an
 * {@link com.syrerio.itsrm.gui.AlertLogTable AlertLogTable},
 * optionally one page at a time.
 *
 * <p> The alerts shown are either those of an object type, of a single
 * object or alert, or those directed to the user.
 */


public class AlertLogDDI extends DataDisplayInfo implements GuiRequestor
{

  private static void addLabelString(short objectType, String msgID){
      labelStrings[objectType] = MessageLog.getMessageNoID(msgID);
  }

  public static String alertsDirectedTo(){
    Object[] args = new Object[] { GuiMain.getUserName() };
    return MessageLog.getMessageNoID("GUI2041L", args);
  }


  public static String notApplicableText = MessageLog.getMessageNoID("GUI2020L");

  // label strings, indexed by the object type
  public static String[] labelStrings = new String[274];

  private static void addHelpString(short objectType, String helpID){
      helpStrings[objectType] = helpID;
  }

  // help IDs for the object type corresponding to the index (array position)
  public static String[] helpStrings;
  public static String[] userHelpStrings;
  public static String[] activeHelpStrings;

  static{

    addLabelString((short) 1,   "STG4041L");
    addLabelString((short) 3,   "STG1006L");
    addLabelString((short) 10,  "STG1004L");
    addLabelString((short) 7,   "STG3174L");
    addLabelString((short) 9,   "STG4046L");
    addLabelString((short) 20,  "STG4042L");
    addLabelString((short) 5,   "STG2016L");
    addLabelString((short) 45,  "STG4184L");
    addLabelString((short) 49,  "STG4185L");
    addLabelString((short) 51,  "STG4186L");
    addLabelString((short) 63,  "STG3174L");
    addLabelString((short) 78,  "SAG0002L");
    addLabelString((short) 114, "STG4601L");
    addLabelString((short) 121, "STG4602L");
    addLabelString((short) 128, "STG2707L");
    addLabelString((short) 129, "STG4603L");
    addLabelString((short) 134, "STG7734L");
    addLabelString((short) 163, "STG8750L");
    addLabelString((short) 162, "STG8779L");
    addLabelString((short) 200, "STG7900L");
    addLabelString((short) 201, "STG7950L");
  }

  private static void initHelpStrings()
  {
    helpStrings = new String[274];
    addHelpString((short) 1,   "alag10" );
    addHelpString((short) 3,   "alag20" );
    addHelpString((short) 10,  "alag15" );
    addHelpString((short) 7,   "alag30");
    addHelpString((short) 9,   "alag35");
    addHelpString((short) 20,  "alag5");
    addHelpString((short) 5,   "alag25");
    addHelpString((short) 45,  "alogiaps");
    addHelpString((short) 49,  "alogtsaps");
    addHelpString((short) 51,  "alogtbaps");
    addHelpString((short) 63,  "aloguaps");
    addHelpString((short) 78,  "alag12");
    addHelpString((short) 121, "tpc_dlg_alerting_alertlog_switch");
    addHelpString((short) 114, "tpc_dlg_alerting_alertlog_fabricgroups");
    // These entries replace the literal help IDs set above for types 114 and 121, so the later
    // call wins.
    addHelpString((short) 114, FabricGuiUtil.FHELP_ALERTLOG_FABRIC);
    addHelpString((short) 121, FabricGuiUtil.FHELP_ALERTLOG_SWITCH);
    addHelpString((short) 129, FabricGuiUtil.FHELP_ALERTLOG_ENDPOINT);

    addHelpString((short) 128, "tpc_dlg_alerting_alertlog_external");
    addHelpString((short) 134, "tpc_dlg_alerting_alertlog_tapelibs");

    addHelpString((short) 163, "tpc_dlg_alerting_alertlog_hypervisor");
    addHelpString((short) 162, "fqz0_r_alerting_alertlog_configanalysis");
    addHelpString((short) 200, "fqz0_r_alerting_alertlog_replication"); // replication
    addHelpString((short) 201, "fqz0_alerting_alertlog_authentication_configuration"); // authentication configuration

    userHelpStrings = new String[5];
    userHelpStrings[0] = "alag40";
    userHelpStrings[2] = "alogauaps";
    activeHelpStrings = new String[5];
    activeHelpStrings[0] = "alag5";
    activeHelpStrings[2] = "alogaaps";

  }

  AlertLogReq requestData;

  boolean[] productMask;

  private AlertLogTable table;
  private static final int DEFAULT_PAGED_RESULT_SIZE = 2000;
  private static int pagedResultSize;

  static{
    initHelpStrings();
    // This must run after the static label block and before any instance is built, because the
    // constructors read the help arrays and the page size.
    pagedResultSize = getPagedResultSize();
  }

  private void finishInitByNameList(NameList nameList)
  {
    boolean alertToUserOnly = true;
    short objectType = nameList.nlInfo;
    // Object type 20 selects a single alert by its ID; every other type filters by object type
    // and, when the ID is positive, by object.
    if (objectType == 20){
        requestData.alertID = nameList.nlID;
    }else{

        requestData.objectType = objectType;

        if (nameList.nlID > 0){

            requestData.objectID = nameList.nlID;
            alertToUserOnly = false;
        }
        else{
          alertToUserOnly = true;
        } // end if

    }
    // A non-positive ID shows the type-wide label text instead of a named object.
    setDescription( objectType, nameList.nlName, alertToUserOnly, nameList.nlID2);
  }

  /**
   * Creates an AlertLogDDI for the object or alert described by the
   * name list.
   *
   * @param nameList  name information about the object
   */

  public AlertLogDDI(NameList nameList)
  {
    commonInit();
    if (nameList instanceof AlertNameList)
    {
      AlertNameList extended = (AlertNameList)nameList;
      requestData.productCode = extended.nlProductID;
      requestData.subProductCode = extended.nlSubProductID;
    }
    alertLogPagedResults = false;
    finishInitByNameList(nameList);
  }

  /**
   * Creates an AlertLogDDI for multiple objects as determined by the
   * TPC products of interest, with optional filtering by a
   * subproduct. (The general object type.)
   *
   * @param productCode     code of the chosen product
   * @param subProductCode  code of the chosen subproduct or -1 for all
   */

  public AlertLogDDI(short productCode, byte subProductCode)
  {
      this(productCode, subProductCode, null, false);
  }

  /**
   * Creates an AlertLogDDI for multiple objects as determined by the
   * TPC products of interest, with optional filtering by a
   * subproduct. (The general object type.) Allows specification of the
   * products of interest as a mask array.
   *
   * @param productCode     code of the chosen product
   * @param subProductCode  code of the chosen subproduct or -1 for all
   * @param pProductMask    mask for the TPC products of interest or null
   */
  public AlertLogDDI(short productCode, byte subProductCode, boolean[] pProductMask )
  {
      this(productCode, subProductCode, pProductMask, false);
  }

  /**
   * Creates an AlertLogDDI for multiple objects as determined by the
   * TPC products of interest, with optional filtering by a
   * subproduct. (The general object type.) Allows specification of the
   * products of interest as a mask array.
   *
   * @param productCode     code of the chosen product
   * @param subProductCode  code of the chosen subproduct or -1 for all
   * @param pProductMask    mask for the TPC products of interest or null
   * @param wantPagedResult  true if paged result is requested; false otherwise
   */
  public AlertLogDDI(short productCode, byte subProductCode, boolean[] pProductMask, boolean wantPagedResult )
  {
    commonInit();

    requestData.productCode = productCode;
    requestData.subProductCode = subProductCode;

    setDescription((short) 20, null, true, -1);
    productMask = pProductMask;

    if (wantPagedResult) {
      requestData.maxResults =pagedResultSize;
      alertLogPagedResults = wantPagedResult;
    }

  }

  /**
   * Creates an AlertLogDDI for multiple objects as determined by the
   * TPC products of interest. (The general object type.)
   *
   * @param productCode     code of the chosen product
   */
  public AlertLogDDI(short productCode)
  {
    this(productCode, (byte) -1);
  }
  

  public AlertLogDDI (NameList nameList, short productCode, byte subProductCode, boolean[] pProductMask, boolean wantPagedResult)
  {
      commonInit();
      
      // these object types are requested without a product code
      if(nameList.nlInfo == 3 ||
          nameList.nlInfo == 205 ||
          nameList.nlInfo == 206 ||
          nameList.nlInfo == 1 ||
          nameList.nlInfo == 207 ||
          nameList.nlInfo == 12 ||
          nameList.nlInfo == 11 )
      {
         requestData.productCode = -1;
      } else{
	 requestData.productCode = productCode;
      }
      requestData.subProductCode = subProductCode;

      if (wantPagedResult) {
          requestData.maxResults =pagedResultSize;
          alertLogPagedResults = wantPagedResult;
      }

      productMask = pProductMask;


      finishInitByNameList(nameList);
  }

  /**
   * Creates an AlertLogDDI for a collection group, resource group,
   * cluster share,  SAN Storage Service group, or a specific alert.
   *
   * @param nameList  name information
   */

  public AlertLogDDI (NameList nameList, short productCode, byte subProductCode)
  {
      this(nameList, productCode, subProductCode, null, false);

  }

  /**
   * Creates an AlertLogDDI for multiple objects as determined by the
   * TPC products of interest. (The general object type.)
   *
   * @param productCode     code of the chosen product
   * @param pToUserOnly     whether to show only the alerts directed to the user
   */
  public AlertLogDDI(short productCode, boolean pToUserOnly )
  {
      this(productCode, pToUserOnly, null, false);
  }

  public AlertLogDDI(short productCode, boolean pToUserOnly, boolean[] pProductMask, boolean wantPagedResult )
  {
    commonInit();
    productMask = pProductMask;

    requestData.productCode = productCode;

    // Product codes of zero or below, such as the -1 used at login, use index 0; codes above 4
    // would run past the five-entry help arrays.
    int helpIndex = productCode > 0 ? productCode : 0;
    if (pToUserOnly){
      requestData.displayActive = 1;
      super.setDescription(AlertLogDDI.alertsDirectedTo());
    helpID = userHelpStrings[helpIndex];
    } else {
      requestData.displayActive = 2;
      super.setDescription(MessageLog.getMessageNoID("GUI2042L"));
    helpID = activeHelpStrings[helpIndex];
    }

    if (wantPagedResult) {
      requestData.maxResults =pagedResultSize;
      alertLogPagedResults = true;
    }
  }

  ///////////////////////////////////////////////////////////////////////

  private void commonInit()
  {
    displayInScrollPane = false;
    requestData = new AlertLogReq();
    // The -1 values mean the field does not filter the request; product code -2 is set apart from
    // -1 so that a product code never assigned can be told from an explicit "all".
    requestData.productCode = -2;
    requestData.objectType = -1;
    requestData.objectID = -1;
    requestData.alertID = -1;
    requestData.subProductCode = -1;
  }

  private void setDescription(short objectType, String objectName, boolean alertToUserOnly, int computerID){
    String text;
    if (alertToUserOnly){
      // Object types with no label entry give a null argument to the message.
      Object[] args = new Object[] { labelStrings[objectType]};
      text =  MessageLog.getMessageNoID("GUI2018L", args);
    }else{
      if (objectType == 3)
        objectName = GuiUtil.formatFilesystem(GuiMain.getComputer(computerID).gcTSName, objectName);
      String objectTypeName = CreateOrEditDDI.getObjectTypeName(objectType);
      Object[] args = new Object[] {objectTypeName, objectName};
      text = MessageLog.getMessageNoID("GUI0049L", args);
    }

    Object args[] = new Object[] { text };
    super.setDescription(MessageLog.getMessageNoID("GUI2019L", args));

    // The general view of type 20 with no name uses the active-alert help for the product; any
    // other view uses the help for its object type.
    if ((objectName == null) && (objectType == 20)){
      // a product code that is not positive (-2 from commonInit) uses the first help ID
      int helpIndex = requestData.productCode > 0 ? requestData.productCode : 0;
      helpID = activeHelpStrings[helpIndex];
    } else{
      helpID = helpStrings[objectType];
    }

  }


  /**
   * An existing panel is shown again without contacting the server; otherwise the first page is
   * requested.
   */
  public void reDisplay(){
      if (panel != null){
          show();
      }else{
          submitRequest(0);
      }
  }

  int reqPageDirection = 0;
  boolean clearAll = false;

  /**
   * Sends an alert request to the server.
   * @param pageDirection  0 for the first page, -1 for the page after the
   *                       oldest alert shown, 1 for the previous page,
   *                       100 to mark all seen, 101 to clear all seen.
   */
  public void submitRequest(int pageDirection) {
    reqPageDirection = pageDirection;
    Request request = new Request();
    request.typeCode = RequestCode.SERVER;
    request.serviceName = RequestCode.serviceNames[request.typeCode];
    if (pageDirection == 100) {
      request.subType = 47;
    } else if (pageDirection == 101) {
      request.subType = 48;
      clearAll = true;
    } else{
      request.subType = 13;
    }

    request.flags = Request.MUST_COMPLETE;

    if (alertLogPagedResults == true) {
      requestData.maxResults =AlertLogDDI.pagedResultSize;
      requestData.pageDirection = pageDirection;
      switch (pageDirection) {

      case 1:
        // The second-to-last entry is the newest time of the page before the previous one, so it
        // bounds the previous page; with one entry or none the limit is 0, the same as for the
        // first page.
        if (upperArr.size()>1) requestData.lastAlertTimeLimit = upperArr.get(upperArr.size()-2);
        else requestData.lastAlertTimeLimit =0;
        break;

      case -1:
        // Paging forward continues from the oldest alert on the page now shown.
        requestData.lastAlertTimeLimit = lowerLastAlertTime;
        break;

      case 0:
        requestData.lastAlertTimeLimit =0;
        break;

      // Mark-all and clear-all requests carry no paging position and always restart from the first
      // page.
      default:
        requestData.lastAlertTimeLimit =0;
        requestData.pageDirection =0;
      }
    }

    request.requestData = requestData;
    GuiClient.doRequest(this, request);
  }

  private boolean alertLogPagedResults =false;
  private long upperLastAlertTime =0;
  private long lowerLastAlertTime =0;
  public ArrayList<Long> upperArr = new ArrayList<Long>();

  private boolean isSSAlert(short alertCondition) {
    return (alertCondition == 64 ||
        alertCondition == 65) ? true : false;
  }

  public void handleResponse(short requestStatus, Response response){
    // Statuses above 4 are treated as failures and leave the display as it was.
    if (requestStatus > 4)
      return;

    // Clearing all seen alerts returns nothing to show, so the first page is requested again and
    // this response is not rendered.
    if(clearAll){
      clearAll = false;
      submitRequest(0);
    } else{
      if (table == null) table = new AlertLogTable(this);

      ExtAlertLog[][] responseData = (ExtAlertLog[][])response.responseData;

      // determine which product's alerts were returned, to decide whether a next page exists
      int productID = table.getProductID(responseData);
      int tableSize = productID < responseData.length && responseData[productID] != null ? responseData[productID].length : 0;

      // A full page suggests more alerts may follow; a short page disables paging forward. Only
      // the product chosen by the table is counted, not the other product arrays.
      if(tableSize == AlertLogDDI.getPagedResultSize()) table.getPageDownButton().setEnabled(true);
      else table.getPageDownButton().setEnabled(false);

      // Both bounds restart at zero for each response, and zero means unset, so the first record
      // seen sets both; a record whose time is zero cannot move either bound.
      upperLastAlertTime =0; lowerLastAlertTime =0;

      for (int i=0; i<responseData.length; i++) {
        ExtAlertLog tableData[] = responseData[i];
        for (int j=0; tableData != null && j<tableData.length; j++) {
          ExtAlertLog record = tableData[j];

          // Alerts of conditions 64 and 65 always get their computer name rebuilt, even when one
          // was already set.
          if (record.alComputer == null || isSSAlert(record.alAlertCondition)) {
            // A computer ID of zero or below gets the not-applicable text, including for
            // conditions 64 and 65.
            if (record.alComputerID <= 0){
              record.alComputer = AlertLogDDI.notApplicableText;
            } else{
              // for these alert conditions the resource ID holds the computer ID
              if(isSSAlert(record.alAlertCondition)) {
                record.alComputer =GuiMain.getComputer(record.alResourceID).gcTSName;
              } else {
                record.alComputer =GuiMain.getComputer(record.alComputerID).gcTSName;
              }
            }
          }

          if ((upperLastAlertTime==0) || (upperLastAlertTime < record.alLastAlertTime)) upperLastAlertTime = record.alLastAlertTime;
          if ((lowerLastAlertTime==0) || (lowerLastAlertTime > record.alLastAlertTime)) lowerLastAlertTime = record.alLastAlertTime;
        }
      }

      switch (reqPageDirection){
      case -1:
        // Paging forward pushes the newest time of the page just shown, so the stack holds one
        // entry per page the user has moved past.
        upperArr.add(new Long(upperLastAlertTime));
        break;

      case 1:
        // Paging back pops the entry of the page being left, which keeps the stack depth equal to
        // the number of pages before the one now shown.
        if (upperArr.size()!=0) upperArr.remove(upperArr.size()-1);
        break;

      default:
        // Any other request returns the first page, so no pages lie before it.
        upperArr.clear();
        break;
      }

      if (upperArr.size()==0) table.getPageUpButton().setEnabled(false);
      else table.getPageUpButton().setEnabled(true);

      // Only the lower bound must survive until the next request; the upper one is kept in the
      // stack.
      upperLastAlertTime =0;

      panel = (JComponent)table.getComponent(responseData);
      show();  // in superclass
      AlertManager.refreshAlerts();
    }
  }

  /**
   * The table is asked to drop its references before this object lets it go, so neither keeps the
   * other alive.
   */
  public void goingAway(){

    // cause it to let go of references to it.
    if(table != null){
    table.nullReferences();
    }
    // release it
    table = null;

  }

  public void panelToBeNulled(){
    table = null;
  }


  /**
   * Shows alerts when the user logs in if
   * {@link com.syrerio.itsrm.gui.AlertManager#anyToDisplayAtLogin
   * anyToDisplayAtLogin}() is true.
   * Unless prefs.showLoginAlerts is 2, only the alerts directed to the
   * user are shown.
   */

  public static void showLoginAlerts(){

    if (! AlertManager.anyToDisplayAtLogin())
      return;

    UserPreferences prefs = GuiMain.prefs;

    // A preference value of 2 shows every active alert; any other value shows only the alerts
    // directed to the user.
    boolean toUserOnly = (prefs.showLoginAlerts != 2);

    // Product code -1 selects all products and help index 0.
    DataDisplayInfo self = new AlertLogDDI((short)-1, toUserOnly);
    self.reDisplay();
  }

  private static int getPagedResultSize(){
    int len = DEFAULT_PAGED_RESULT_SIZE;
    try{
      // A missing, non-numeric or otherwise failing value keeps the default of 2000; negative or
      // zero values are not rejected.
      String pageSize = System.getProperty("com.syrerio.itsrm.gui.AlertLogDDI.pagedResultSize");
      if(pageSize != null){
        len =  Integer.parseInt(pageSize);
      }
    }catch(Throwable t){
      // keep the default
    }
    return len;
  }
}
