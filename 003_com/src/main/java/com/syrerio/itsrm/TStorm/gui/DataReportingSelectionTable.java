/*
 * Lets the user pick which objects a data report covers. It asks the server for a list of
 * candidate objects and shows them as a checkbox table. The constructor maps the report subtype
 * and type to a server object type, getRequest turns that into a selection request, and
 * handleResponse stores the returned rows in nodeArray, which the table model, sorting and row
 * selection methods all read and change in place. setArray then writes the checked IDs back into
 * the shared report request as either a user list or a resource list. When GuiMain holds waiting
 * computer or subsystem topology selections, the constructor submits at once without a dialog, and
 * handleResponse applies those selections and then clears them.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.klg.jclass.table.data.AbstractDataSource;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.TStorm.server.guireq.GuiSelectionReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespSelectionObject;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.util.Vector;

public class DataReportingSelectionTable extends ReportingSelectionTable {


    static final long serialVersionUID = -973376719228617133L;
    short quotaType;                                  //Type of quota
    short members;                                    //Request on Quota Members
    GuiSelectionReq gsr;
    /**
     * Rows returned by the server; the table, sort and selection methods index it directly, so
     * handleResponse must have set it before any of them runs.
     */
    RespSelectionObject[] nodeArray;
    RespSelectionObject node;
    boolean byNetwork;

    /**
     * True while building the interactive dialog; false only during a topology-driven submit from
     * the constructor, so handleResponse applies the GuiMain selections instead of showing the
     * dialog. It is set back to true when that pass ends.
     */
    private boolean creatingDialog = true;

    /**
     * Class Constructor
     *
     * @param pDialog Table and frame to display it in.
     * @param grr    Request
     * @param reportSubtype Subtype
     * @param objectName Values to insert into message
     */
    public DataReportingSelectionTable(ReportingSelectionTableDialog pDialog,
                                       GuiReportReq grr, int reportSubtype, Object[] objectName) {

        super(pDialog, grr, reportSubtype, objectName) ;

        // Maps the report subtype to the object type the server lists; several cases also test
        // reportType or productCode. The default case, and the branches of cases 115, 149 and 150
        // whose reportType matches none of their tests, leave objectType as it was.
        switch (reportSubtype) {
            case 10:            //Agent Hardware Profile
                // Report types 119 and 126 to 129 switch several subtypes to a different object
                // type: 76 here, 75 in case 12 and 77 in case 155.
                if (grr.reportType == 119 || grr.reportType == 126 || grr.reportType
                       == 127 || grr.reportType == 128 || grr.reportType == 129)
                    objectType = 76 ;
                else
               objectType = 3;
                break;
         case 40 :
         case 72 :
            objectType = 13 ;             //Administrator
            break ;
            case 41 :
            case 67 :
            objectType = 14 ;             //Administrative domain
                break ;
         case 42 :                        //Configuration Instances
         case 68 :                        //Object
         case 70 :                        //Object Types
            objectType = 15 ;             //Object
                break ;
        case 43 :
            objectType = 16;              //Database
                break ;
        case 44:                          //Database Components
            objectType = 17;
                break;
        case 45 :                         //Database Instance
            objectType = 18 ;
                break ;
        case 46 :                         //Active Connection
            objectType = 19 ;
                break ;
        case 65 :                         //Non File
                objectType = 23 ;
                break ;
            case 31:            //Non-File User
                objectType = 9;
                break;
            case 30:            //File User
                // Product codes 2, 6, 7 and 8 list objects of type 20 for file users; any other
                // code uses type 8.
                if (grr.productCode == 2
                      || grr.productCode == 6
                    || grr.productCode == 2
                    || grr.productCode == 7
                    || grr.productCode == 8
                   )
                  objectType = 20 ;
            else
                  objectType = 8 ;
                break ;
            case 6:             //Computer
                objectType = 12;
                break;
         case  8 :
            objectType = 1 ;    //Volume
            break ;
            case 9:    //Directory
                objectType = 2;
                break;
            case 11:    // File System
                objectType = 4;
                break;
            case 12:
                if (grr.reportType == 5)
                    objectType = 29;
                else if (grr.reportType == 119 || grr.reportType == 126 || grr.reportType
                   == 127 || grr.reportType == 128 || grr.reportType == 129)
                   objectType = 75 ;
                else
                  objectType = 5;
                break;
            case 13:    // Disk
                objectType = 6;
                break;
            case 14:    // System
                objectType = 7;
                break;
        // Quota reports also fill quotaType and members, which getRequest passes on. For example,
        // reportType 27 gives quotaType 2 with members 0, reportType 40 gives quotaType 5 with
        // members 1, and an untested type keeps the defaults 4 and 0.
        case 16 :
            objectType = 10 ;             //Quota
            quotaType = 4 ;
            members = 0 ;
            if (grr.reportType == 26)
                    quotaType = 1 ;
            else if (grr.reportType == 27)
                    quotaType = 2 ;
            else if (grr.reportType == 28)
                    quotaType = 3 ;
            else if (grr.reportType == 42)
                quotaType = 5 ;
            else if (grr.reportType == 43)
                quotaType = 6 ;
            else if (grr.reportType == 44)
                quotaType = 7 ;
            else if (grr.reportType == 45)
                quotaType = 8 ;
            else if (grr.reportType == 19 || grr.reportType == 24)
                members = 1 ;
            else if (grr.reportType == 20 || grr.reportType == 25)
                    members = 2 ;
               else if (grr.reportType == 40 || grr.reportType == 41) {
                    quotaType = 5 ;
                    members = 1 ;
               }
            break ;
        case 18 :
         case 74 :
        case 77 :
        case 78 :
             case 89 :
             case 90 :
             case 163 :
            objectType = 24 ;
            break ;
        case 27 :
            if (grr.reportType == 125)
                objectType = 26 ;
            else
                objectType = 11 ;
            break ;
         case 61 :
            objectType = 22 ;
            break ;
         case 62 :
            objectType = 13 ;
            break ;
         case 73 :
            objectType = 27 ;
            break ;
         case 75 :
            objectType = 25 ;
            break ;
        case 76:    //Subsystem
            objectType = 26;
            break;
        case 82 :
            objectType = 28 ;
                break ;
        case 88 :
            objectType = 30 ;
                break ;
        case 109 :
            objectType = 31 ;             //Tivoli Storage Manager Server
                break ;
        case 115 :
            if (grr.reportType == 102)
                objectType = 61 ;
            else if (grr.reportType == 103)
                objectType = 62 ;
            else if (grr.reportType == 104)
                objectType = 63 ;
            else if (grr.reportType == 105)
                objectType = 64 ;
            else if (grr.reportType == 106)
                objectType = 65 ;
            else if ((grr.reportType == 115) || (grr.reportType == 117))
                objectType = 69 ;              //TIVOLI STORAGE MANAGER * Problem Devices
            else if (grr.reportType == 116)
                objectType = 69 ;              //TIVOLI STORAGE MANAGER * Failed Events
            else if (grr.reportType == 109)
                objectType = 44;               //TSM Domain
                break ;
        case 116 :
            objectType = 32 ;
                break ;
        case 145 : 
        case 146 :
            objectType = 42;
                break ;
        case 149 :
            if (grr.reportType == 109)
                objectType = 44 ;
                break ;
        case 150 :
            if (grr.reportType == 109)
                objectType = 71 ;
                break ;
        case 155 :
            if (grr.reportType == 119 || grr.reportType == 126 || grr.reportType
               == 127 || grr.reportType == 128 || grr.reportType == 129)
                objectType = 77 ;
            else
                objectType = 72 ;
                break ;
        case 156 :
            objectType = 73 ;
                break ;
        case 157 :
            objectType = 74 ;
                break ;
        default :
                break ;
        }

             // Status -1 marks the report as having nothing to select. Subsystem lists (type 24)
             // and computer lists (types 5 and 29) are instead fetched at once, without a dialog,
             // when the matching GuiMain topology selection is waiting.
             if (objectType == -1)                //Can't select anything for this report
                status = -1 ;
            else if ((objectType == 24 && GuiMain.topoSubsystemSelections != null) ||
                ((objectType == 5 || objectType == 29) && GuiMain.topoComputerSelections != null)) {
                creatingDialog = false ;
         submitRequest() ;
        }
   }


   /**
    * Constructs and returns request object
    *
    * @return Request Request
    */
   protected Request getRequest() {

      //Fill in gui selection request object and fill in request
      Request request = new Request() ;
      // selectionList fills request.requestData with a GuiSelectionReq, which the next line casts
      // and completes, so the cast depends on this call running first.
      GuiRequest.selectionList(request) ;
      gsr = (GuiSelectionReq)request.requestData ;
      gsr.objectType = objectType ;
      gsr.reportType = grr.reportType ;
      gsr.quotaType = quotaType ;
      gsr.productCode = grr.productCode ;
        gsr.dbmsType = grr.dbmsType;
      gsr.quotaMembers = members ;
      //Indicate whether search excludes detector agents. True except for
      // the report types listed below.
      if (grr.reportType == 9 || grr.reportType == 10
                || grr.reportType == 30 || grr.reportType == 8 || grr.reportType ==125)
         gsr.excludeDetector = false ;
      else
         gsr.excludeDetector = true ;
      return request ;

   }


   /**
    * Handles response object from server and displays table.
    *
    * @param responseStatus Response status
    * @param response Response
    */
   public void handleResponse(short responseStatus, Response response) {
        Vector topoVector = null;
        boolean[] topoArray = null;
        int nameColumn = 1;
        int count = 0;

      // Response statuses above 4 are failures; nodeArray keeps its earlier value and count stays
      // 0.
      if (responseStatus > 4) {
         status = -1 ;
              }
      else {
         // The response replaces gsr, so the column names, column types, sort count and computer
         // column used later all come from the server's answer.
         gsr = (GuiSelectionReq)response.responseData ;
         nodeArray = gsr.objectHdr ;
         if (nodeArray != null) {
            // On a topology pass, this picks the waiting GuiMain list for this object type;
            // topoArray gets one flag per entry to record which entries matched a row.
            if (!creatingDialog) {
                        if ((objectType == 5 || objectType == 29) && GuiMain.topoComputerSelections != null) {
                    topoVector = GuiMain.topoComputerSelections;
                } else if (objectType == 24 && GuiMain.topoSubsystemSelections != null) {
                            topoVector = GuiMain.topoSubsystemSelections;
                }
                if (topoVector != null && topoVector.size() > 0) {
                    topoArray = new boolean[topoVector.size()];
                            // This runs only when topology matching will follow, so the computer
                            // lookups below have GUI computer info to read.
                            GuiMain.getComputer(0, true);  //Fill GUI computer info
                }
            }
            for (;count<nodeArray.length; count++) {
               node = nodeArray[count];
               // When the server names a computer column and the row has a computer ID above 0,
               // that column shows the computer's name and becomes the column matched against
               // topology names. With appendUserComputerColumn set, a cell such as "user1" becomes
               // "user1 @ " followed by the computer name.
               if (gsr.computerColumn > 0 && node.CID > 0) {
                        nameColumn = gsr.computerColumn;
                        if (gsr.appendUserComputerColumn > 0) {
                            node.stringArray[gsr.computerColumn] = node.stringArray[gsr.computerColumn] + " @ " +
                                    GuiMain.getComputer(node.CID).gcTSName;
                        } else {
                            node.stringArray[gsr.computerColumn] = GuiMain.getComputer(node.CID).gcTSName;
                        }
                     }
                     // Each row starts unchecked and is checked only if its name column text
                     // equals the string form of some topology entry. The first match stops the
                     // search and marks that entry as found.
                     if (!creatingDialog && topoVector != null && topoVector.size() > 0) {
                         nodeArray[count].selected = false;
                        boolean found = false;

                        for (int i=0; i<topoVector.size() && !found; i++) {
                            if (topoVector.elementAt(i).toString().equals(node.stringArray[nameColumn])) {
                                nodeArray[count].selected = true;
                                found = true;
                        topoArray[i] = true;
                    }
                }
            }
         }
         }
         // count equals the number of rows scanned, so any returned row makes status 2. With no
         // rows, an interactive dialog also shows message STG5011L, or STG5013L for subsystem
         // lists of report types 122 and 124, with objectName inserted.
         if (count != 0)
                 status = 2;
         else {
            status = -1 ;
              if (creatingDialog) {
                        String msgId = "STG5011L";

                        if (gsr.objectType == 24 && (gsr.reportType == 122 || gsr.reportType == 124))
                           msgId = "STG5013L";

                        GuiMain.displayMessage(MessageLog.getMessageNoTS(msgId, objectName), 0);
            }
         }
        }
        // In dialog mode the dialog is shown whatever the status. Otherwise the topology flags
        // decide the outcome: with no matched entry, STG0007W is shown and the request is left
        // unchanged; with at least one match, the selection is stored, and setArray warns when
        // some entries had no row.
        if (creatingDialog) {
            dialog.show();
        } else {
            boolean someMissing = false;
            boolean someFound = false;

            // Example: three topology entries with flags true, false, true set both someFound and
            // someMissing. A null topoArray, as after a failed response, leaves someFound false.
            if (topoArray != null) {
            for (int i=0; i<topoArray.length; i++) {
                if (topoArray[i])
                    someFound = true;
                    else
                        someMissing = true;
            }
            }
            if (!someFound)
                    GuiMain.displayMessage(MessageLog.getMessageNoTS("STG0007W"), 0);
            else
                try {
                    setArray(someMissing);
               } catch (GeneralException e) {
                        GuiMain.displayException(e);
               }
                // Both GuiMain selection lists are cleared and creatingDialog is restored, so the
                // next use of this table builds a dialog again.
                GuiMain.topoSubsystemSelections = null;
            GuiMain.topoComputerSelections = null;
            creatingDialog = true;
        }
   }


   /**
    * Returns count of number of nodes returned from server.
    *
    * @return int Number of nodes
    */
   protected int getCountValue() {

      return nodeArray.length ;

   }


   /**
    * Sort data. Sorting is done in place.
    */
   protected void sortData() {

      // Sorts ascending (order 0) on columns 1 up to sortColumns, using the keys in that order;
      // column 0 holds the checkbox and is never a key. With sortColumns 2, the table sorts by
      // column 1, then by column 2.
      if (gsr.sortColumns > 0) {
         int[] cols = new int[gsr.sortColumns] ;
         int[] order = new int[gsr.sortColumns] ;
         for (int ix=0; ix<gsr.sortColumns; ix++) {
             cols[ix] = ix+1;
             order[ix] = 0;
         }
         table.sortByColumn(cols, order) ;
      }

   }


   /**
    * selectRows - preselect rows from what was previously selected. Called from
    * parent class to set up default setting or to setup data by calling
    * selectRows(int[] prevArray, boolean isInList).
    */
   public void selectRows(boolean redraw) {

      // Subtypes 30, 31 and 88 take their previous choice from the request's user list, and all
      // others from its resource list. setArray uses the same test to decide which field it stores
      // to.
      if (reportSubtype == 30 || reportSubtype == 31 || reportSubtype == 88)
         selectRows(grr.selectedUsers, grr.isUserInList) ;
      else
         selectRows(grr.selectedResources, grr.isResourceInList) ;

      // Fires a change on column 0, the checkbox column, so the table redraws the new checked
      // states.
      if (redraw)
          dataModel.fireColumnChanged(0);

   }


   /**
    * selectRows - preselect rows from what was previously selected.
    *
    * @param prevArray array of selected IDs which would be set
    * @param isInList true for an inclusive list, false for exclusive
    */
   protected void selectRows(int[] prevArray, boolean isInList) {

      // With no previous list, isInList is forced false, so each row below starts checked and is
      // never flipped.
      if (prevArray == null)
         isInList = false ;

      // Example: prevArray {5, 9} with isInList true checks only the rows whose ID is 5 or 9; with
      // isInList false, every row except those two is checked.
      for (int ix = 0; ix < nodeArray.length; ix++) {
         //If we have no selection data, then make this the given value
         //If we do have selection data, then initialize opposite
         nodeArray[ix].selected = !isInList ;
         //Determine if row is specified and set accordingly
         if (prevArray != null) {
            for (int ix2 = 0; ix2 < prevArray.length; ix2++) {
               if (prevArray[ix2] == nodeArray[ix].ID) {
                  nodeArray[ix].selected = isInList ;
                  break ;
               }
            }
         }
      }

   }


      /**
       * setArray - move current selections to an array.
       *
       * @throws GeneralException  - error in table selection, to be handled by
       *                             ActionListener
       */

      public void setArray() throws GeneralException {

      setArray(false);
   }

      public void setArray(boolean someMissing) throws GeneralException {

      // intArray stays null when every row is checked, and that null with isInList true tells the
      // request to cover all objects rather than a listed set of IDs.
      int[] intArray = null ;
      boolean error = false ;
      boolean isInList = true ;

      //Determine selected resources
      if (nodeArray == null)
         error = true ;
      else {
         // Example: with 5 rows and 3 checked, intArray holds the IDs of the 3 checked rows in
         // table order; with all 5 checked it stays null. With 0 checked, or no rows at all,
         // STG5038L is thrown and the request is not touched.
         int selected = 0 ;
         for (int ix = 0; ix < nodeArray.length; ix++)
            if (nodeArray[ix].selected)
               selected++ ;
         //If everything selected then don't select anything
         if (selected == 0)
            error = true ;
         else if (selected < nodeArray.length) {
            intArray = new int[selected] ;
            for (int ix = 0, ix2 = 0; ix < nodeArray.length; ix++)
               if (nodeArray[ix].selected) {
                  intArray[ix2] = nodeArray[ix].ID ;
                  ix2++ ;
               }
         }
      }
      //Throw exception if necessary
      if (error) {
         String s = MessageLog.getMessageNoTS("STG5038L", objectName) ;
         throw new GeneralException(s) ;
      }
        // The STG0008W warning about unmatched topology entries is shown only after the selection
        // has passed the checks above.
        if (someMissing)
            GuiMain.displayMessage(MessageLog.getMessageNoTS("STG0008W"), 0);

      //Set in request class
      if (reportSubtype == 30 || reportSubtype == 31 || reportSubtype == 88) {
         grr.selectedUsers = intArray ;
         grr.isUserInList = isInList ;
      }
      else {
         grr.selectedResources = intArray ;
         grr.isResourceInList = isInList ;
      }

      return ;

   }


   /**
    * Selects or clears all rows depending on the button pressed.
    * @param event
    */
   public void actionPerformed(ActionEvent event) {

      Object source = event.getSource() ;
      // A source other than selectButton or clearButton changes no row, but the reset below still
      // refreshes the table.
      if (source == selectButton)
         for (int index = 0 ; index < nodeArray.length ; index++ )
            nodeArray[index].selected = true ;
      else if (source == clearButton)
         for (int index = 0 ; index < nodeArray.length ; index++ )
            nodeArray[index].selected = false ;
       ((AbstractDataSource)table.getDataSource()).fireDataReset();

   }


   /**
    * Table model over nodeArray. Its constructor reads gsr and nodeArray, so it can only be
    * created after handleResponse has stored a response.
    */
   class SelectionModel extends TJCTableData {

      /**
       * Constructor
       */
      public SelectionModel() {

         columnNames = gsr.nameArray ;
         rowCount = nodeArray.length ;

      }


   /**
    * getTableDataItem
    *
    * @param rowNum int
    * @param colNum int
    * @return Object
    */
      public Object getTableDataItem(int rowNum, int colNum) {

         // Column 0 is the checkbox, drawn from the row's selected flag. Other columns follow
         // gsr.typeArray: 1 is a translated string, 2 a long, and 3 an int narrowed from the long
         // value.
         if (colNum == 0)
            return (new Boolean(nodeArray[rowNum].selected)) ;
         if (gsr.typeArray[colNum] == 1)
            return(GuiUtil.getTranslatedName(nodeArray[rowNum].stringArray[colNum])) ;
         if (gsr.typeArray[colNum] ==  2) {
             // Numeric cells reuse the holder at the row's index in mLong or mInt, overwriting its
             // value on each call instead of creating a new object.
             mLong[rowNum].value = nodeArray[rowNum].longArray[colNum];
             return(mLong[rowNum]) ;
         }
         if (gsr.typeArray[colNum] ==  3) {
             mInt[rowNum].value = (int)nodeArray[rowNum].longArray[colNum];
            return(mInt[rowNum]) ;
         }

         // A column type other than 1, 2 or 3 shows as empty.
         return null ;
      }

   }





   @Override
    protected TJCTableData getDataModel() {

        return new SelectionModel();
    }



    @Override
    protected boolean isSelectedRow(int row) {

        // This override and setSelectedRow let the parent class read and toggle checkboxes by row
        // index through the nodeArray flags.
        return nodeArray[row].selected;
    }


    @Override
    protected void setSelectedRow(int row, boolean selected) {

        nodeArray[row].selected = selected;
    }


    @Override
    public boolean selectionChanged() {

        // Reports a change whenever either ID list in the request is non-null, as after setArray
        // stores a partial list; a null list, meaning all objects, counts as unchanged.
        if (grr.selectedResources != null || grr.selectedUsers != null)
            return true;
        else
            return false;
    }


}
