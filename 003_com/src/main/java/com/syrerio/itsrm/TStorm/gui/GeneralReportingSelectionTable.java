/*
 * Fills and manages a dialog table in which the user chooses which objects a report covers. The
 * constructor maps the report subtype and report type to an object type, setting status -1 when
 * none applies. getRequest asks the server for the objects of that type, and handleResponse stores
 * them in nodeArray, sets status and shows the dialog. The selected flag on each object is the
 * shared state: the model shows it as the checkbox column, selectRows restores it from grr,
 * setArray writes it back to grr, and the select and clear buttons set every flag at once.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.klg.jclass.table.data.AbstractDataSource;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.TStorm.server.guireq.GuiSelectionReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespSelectionObject;
import com.syrerio.itsrm.TStorm.server.guireq.SelectionObjectBean;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;

//******************************************************************************
//
// GeneralReportingSelectionTable
//
//******************************************************************************
public class GeneralReportingSelectionTable extends ReportingSelectionTable
{
   //
   // global variables for this class
   //
   GuiSelectionReq gsr;
	/**
	 * Objects from the last reply; the model, selection and count methods all index it, so they
	 * need a successful reply first.
	 */
	RespSelectionObject[] nodeArray;
	/**
	 * Left holding the last object of the reply by handleResponse's loop.
	 */
	RespSelectionObject node;

	/**
	 * Checked in handleResponse to decide whether to show the dialog after a reply.
	 */
	private boolean creatingDialog = true;

   //
   // constructor
   //
   public GeneralReportingSelectionTable(
   		ReportingSelectionTableDialog pDialog,
   		GuiReportReq grr,
   		int reportSubtype,
   		Object[] objectName)
   {
   	// Subtype and report type pairs not listed below leave objectType as the superclass set it;
   	// the check after the switch treats -1 as no match.
   	super(pDialog, grr, reportSubtype, objectName);

      // Set the objectType for the type of object we're getting
      switch (reportSubtype)
   	{
   		// Example: subtype 128 with report type 103 gives 52, while report types 115, 117, 116 and
   		// 109 all share 66.
   		case 128:
   			if ( grr.reportType == 102 ) objectType = 51;
   			else if ( grr.reportType == 103 ) objectType = 52;
   			else if ( grr.reportType == 104 ) objectType = 53;
   			else if ( grr.reportType == 105 ) objectType = 54;
   			else if ( grr.reportType == 106 ) objectType = 55;
   			else if ( grr.reportType == 115 ) objectType = 66;
   			else if ( grr.reportType == 117 ) objectType = 66;
   			else if ( grr.reportType == 116 ) objectType = 66;
   			else if ( grr.reportType == 109 ) objectType = 66;
   			break;
   		case 129:
			if (grr.reportType == 109 ) objectType = 43;
			break;
   		// Subtypes 138 and 157 set a type whatever the report type.
   		case 138:
			objectType = 46;
			break;
   		case 140:
			if (grr.reportType == 109 ) objectType = 70;
   			break;
   		case 141:
			if (grr.reportType == 102 ) objectType = 56;
   			else if (grr.reportType == 103 ) objectType = 57;
   			else if (grr.reportType == 104 ) objectType = 58;
   			else if (grr.reportType == 105 ) objectType = 59;
   			else if (grr.reportType == 106 ) objectType = 60;
   			else if (grr.reportType == 115 ) objectType = 67;
   			else if (grr.reportType == 117 ) objectType = 67;
   			else if (grr.reportType == 116 ) objectType = 67;
   			else if (grr.reportType == 109 ) objectType = 67;
   			break;
   		case 142:
			if (grr.reportType == 115 ) objectType = 68;
   			else if (grr.reportType == 117 ) objectType = 68;
   			else if (grr.reportType == 116 ) objectType = 68;
   			else if (grr.reportType == 109 ) objectType = 68;
   			break;
   		case 143:
			if (grr.reportType == 103 ) objectType = 47;
   			else if (grr.reportType == 104 ) objectType = 48;
   			else if (grr.reportType == 105 ) objectType = 49;
   			else if (grr.reportType == 106 ) objectType = 50;
   			break;
   		case 157:
   			objectType = 74;
   			break;
   		default:
   			break;
   	}

   	// Status -1 marks this table as having nothing it can request.
   	if (objectType == -1) // no object type matched the report
   	{
			status = -1;
   	}	
   }
   //
   // getRequest
   //
   @Override
   protected Request getRequest()
   {
      Request request = new Request();
      // selectionList places a GuiSelectionReq in the request, which is then completed from grr.
      GuiRequest.selectionList(request);
      gsr = (GuiSelectionReq) request.requestData;

      // And for the objectType complete the request data
      gsr.objectType = objectType;
      gsr.reportType = grr.reportType;
      gsr.productCode = grr.productCode;
      gsr.dbmsType = grr.dbmsType;
      
      // True for every report type except 8, 9, 10, 30 and 125; for example 102 gives true and 9
      // gives false.
      gsr.excludeDetector = ( 
							   !(grr.reportType == 9)
							&& !(grr.reportType == 10)
							&& !(grr.reportType == 30)
							&& !(grr.reportType == 8)
							&& !(grr.reportType == 125)
							);
      
      return request;
   }
   //
   // handleResponse
   //
   @Override
   public void handleResponse(short responseStatus, Response response)
   {
      int count = 0;        // object count

      // Statuses above 4 count as failure and leave nodeArray as it was.
      if ( responseStatus  > 4 )
      {
         status = -1;
      }
      else
      {
         // gsr is replaced by the server's reply, so the names, types and sort columns used later
         // come from the response, not the request.
         gsr = (GuiSelectionReq) response.responseData;
         nodeArray = gsr.objectHdr;
         
         if (nodeArray != null)
         {
            // The loop only counts: it ends with count equal to the array length and node at the
            // last element, or count 0 for a null or empty array.
            for (; count < nodeArray.length; count++)
            {
               node = nodeArray[count];
            }
         }
         if ( count != 0)
         {
            // Status 2 marks a usable list; an empty one shows a message naming the object
            // instead.
            status = 2;
         }
         else
         {
            status = -1;
         	GuiMain.displayMessage(MessageLog.getMessageNoTS("STG5011L", objectName), 0);
         }   		
      }

      if ( creatingDialog )
         dialog.show();
   }
   
   @Override
   protected int getCountValue()
   {
      // Needs nodeArray from a successful reply.
      return nodeArray.length;
   }
   
   @Override
   protected void sortData()
   {
	    // Sorts ascending by the first sortColumns data columns, starting at 1 because column 0 is
	    // the checkbox; sortColumns 2 gives columns {1, 2}.
	    if (gsr.sortColumns > 0)
    	{
    		int[] cols = new int[gsr.sortColumns];
    		int[] order = new int[gsr.sortColumns];
    		for (int col=0; col<gsr.sortColumns; col++)
    		{
    			cols[col] = col+1;
    			order[col] = 0;
    		}
    		table.sortByColumn(cols, order);
    	}    	
   }
   
   /*********************************************************************************
    * 
    * selectRows()
    * 
    * Only reselect rows that were previously selected and still exist in the array of 
    * eligible objects.
    * 
    *********************************************************************************/
   @Override
   public void selectRows(boolean redraw)
   {
	   // Restores the flags from the list kept in grr; redraw repaints only the checkbox column.
	   selectRows(grr.selectedObjects, grr.isResourceInList);
	   if (redraw)
	   {
		   dataModel.fireColumnChanged(0);
	   }
   }
   
   /*********************************************************************************
    * 
    * selectRows()
    * 
    * Only select rows that were in the previously selected list. This method sets 
    * all entries 'selected' flag to the reverse of the state of the passed in 
    * 'isInList' parm, and entries matching the list to 'isInList'.
    * 
    * Entries are matched on their string and int IDs.
    * 
    ********************************************************************************/
   protected void selectRows(Object[] prevArray, boolean isInList)
   {
	   // With no previous list, isInList becomes false, so every entry gets selected true and
	   // nothing is matched.
	   if (prevArray == null)
	   {
		   isInList = false;  			// nothing selected
	   }
	   for (int i=0; i<nodeArray.length; i++)
	   {
		   // Each entry starts at the opposite of isInList and only matches get isInList: with
		   // true only listed rows are checked, with false every row except the listed ones.
		   nodeArray[i].selected = ! isInList;
		   if (prevArray != null)
		   {
			   String[] nodeStringTemp = nodeArray[i].stringIDArray;
			   int[] nodeIntTemp = nodeArray[i].intIDArray;
			   for (int prevIndex=0; prevIndex<prevArray.length; prevIndex++)
			   {
				   // A match needs every string ID and every int ID of the previous entry to equal
				   // the node's at the same index; a null array on the previous entry skips that
				   // check, and the first match ends the search.
				   boolean checkStringID = true;
				   boolean checkIntID = true;
				   String[] prevStringTemp = ((SelectionObjectBean)prevArray[prevIndex]).
				   			stringIDArray;
				   if (prevStringTemp != null)
				   {
					   for (int j=0; j<prevStringTemp.length; j++)
					   {
						   if (! prevStringTemp[j].equals(nodeStringTemp[j]))
						   {
							   checkStringID = false;
							   break;
						   }
					   }
				   }
				   int[] prevIntTemp = ((SelectionObjectBean)prevArray[prevIndex]).
		   					intIDArray;
				   if (prevIntTemp != null)
				   {
					    for (int k=0; k<prevIntTemp.length; k++)
					    {
						   if (prevIntTemp[k] != nodeIntTemp[k])
						   {
							  checkIntID = false;
							  break;
						   }
					    }
				   }
				   if (checkStringID && checkIntID)
				   {
					   nodeArray[i].selected = isInList;
					   break;
				   }
			   }
		   }
	   }
   }

   @Override
   public void setArray() throws GeneralException
   {
	   // Delegates with someMissing false.
	   setArray(false);
   }
   
   /*********************************************************************************
    * 
    * setArray(boolean) sets whatever is selected on the current panel's table in the
    * grr as the selectedObjects in the grr. If all rows are selected, selectedObjects
    * is set to null.
    * 
    *********************************************************************************/
   public void setArray(boolean someMissing) throws GeneralException
   {
      Object[] selectedArray = null;
      String s;
      boolean error = false;
 	  boolean isInList = true;
      
      // No objects or no checked rows both raise a GeneralException naming the object.
      if (nodeArray == null)
      {
         error = true;
      }
      else
      {
         int selected = 0;
         for (int i=0; i<nodeArray.length; i++)
            if (nodeArray[i].selected)     selected++;
         
         if (selected == 0) error = true;
         else if (selected < nodeArray.length)
         {
            selectedArray = new Object[selected];
            int selectedIndex = 0;
            for (int i=0; i<nodeArray.length; i++)
            {
               if (nodeArray[i].selected) 
               {
            	  SelectionObjectBean sob = new SelectionObjectBean();
            	  sob.intIDArray        = nodeArray[i].intIDArray;
            	  sob.stringIDArray     = nodeArray[i].stringIDArray;
               	  selectedArray[selectedIndex] = sob;
            	  selectedIndex++;
               }
            }
         }
      }
      
      if (error)
      {
         s = MessageLog.getMessageNoTS("STG5038L", objectName);
         throw new GeneralException(s);
      }
	  // isInList is always true here, so a stored list names the included objects.
	  grr.selectedObjects = selectedArray;
	  grr.isResourceInList = isInList;
   }
   //
   // actionPerformed
   //
   public void actionPerformed(ActionEvent event)
   {
      Object source = event.getSource();
      
      // Select and clear set every flag; any other source only resets the table's data.
      if (source == selectButton)
      {
         for (int index=0; index< nodeArray.length; index++)
            nodeArray[index].selected = true;
      }
      else if (source == clearButton)
      {
         for (int index=0; index< nodeArray.length; index++)
             nodeArray[index].selected = false;
      }

		((AbstractDataSource)table.getDataSource()).fireDataReset();
   }
	// -----------------------------------------------------------------------------------
	// Table Data Model for the selection lists.
	// -----------------------------------------------------------------------------------
	class SelectionModel extends TJCTableData
	{
		public SelectionModel()
		{
			// Column names come from the reply and the row count is fixed here, so the model must
			// be built after handleResponse has filled nodeArray.
			columnNames = gsr.nameArray;
			rowCount = nodeArray.length;
		}

		public Object getTableDataItem(int rowNum, int colNum)
		{
			// Column 0 is the checkbox; other columns follow typeArray: 1 is a translated string,
			// 2 a long, 3 a long narrowed to int, and any other type gives null.
			if (colNum == 0)            // then returns a check box
				return new Boolean(nodeArray[rowNum].selected);
			else if (gsr.typeArray[colNum] == 1) {
					return GuiUtil.getTranslatedName(nodeArray[rowNum].stringArray[colNum]);
			} 
			else if (gsr.typeArray[colNum] == 2)
			{
				// The holder object per row is reused: its value is overwritten and the same
				// object returned on each call for that row.
				mLong[rowNum].value = nodeArray[rowNum].longArray[colNum];
				return mLong[rowNum];
			}
			else if (gsr.typeArray[colNum] == 3)
			{
				mInt[rowNum].value = (int) nodeArray[rowNum].longArray[colNum];
				return mInt[rowNum];
			}			
			return null;
		}
	}

	/**
	 * This is overridden to return the above table data model for the selection table.
	 *
	 **/
	@Override
	protected TJCTableData getDataModel()
	{
		// A new model is built on each call, reading the current nodeArray and gsr.
		return new SelectionModel();
	}	

	@Override
	protected boolean isSelectedRow(int row)
	{
		// The table's checkbox state is read from and written to the objects' selected flags.
		return nodeArray[row].selected;
	}
	
	@Override
	protected void setSelectedRow(int row, boolean selected)
	{
		nodeArray[row].selected = selected;
	}

	@Override
	public boolean selectionChanged()
	{
		// True only when setArray stored a partial selection.
		if (grr.selectedObjects != null) {return true;}
		return false;
	}
}
