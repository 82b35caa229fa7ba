/*
 * Panel that asks the server for every run of one schedule and lists them with one row per run.
 * The constructor sends a SCHED request of subtype 2, query type 1, carrying the schedule ID. The
 * layout and content are only built when handleResponse gets a code of 4 or less. The reply's
 * linked list is copied into elementArray, which RunTableModel reads for each cell and the select
 * listener uses on double click to open that run's job display. A reply with no runs shows a
 * message in place of the table.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.scheduler.SchHistoryNameList;
import com.syrerio.itsrm.scheduler.SchHistoryRequestNode;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** Table of history run information. */
public class EditableObjectHistoryRunTable extends JPanel implements GuiRequestor
{
	/**
	 * Added to the panel only when the reply holds at least one run.
	 */
	TJCTable table = new TJCTable();
	/**
	 * Filled once in handleResponse; RunTableModel and the double click handler index it by table
	 * row, so the model must be created only after it is filled.
	 */
	SchHistoryNameList[] elementArray;        
        BaseTreeNode node;

	/** column titles */
	static final String RUN = MessageLog.getMessageNoID("JSS0028L");
	static final String START_TIME = MessageLog.getMessageNoID("JSS0029L");
	static final String STATUS = MessageLog.getMessageNoID("JSS0030L");
	static final String FINISH_TIME = MessageLog.getMessageNoID("JSS0031L");
        static final String NUMBER_JOBS = MessageLog.getMessageNoID("JSS0032L");
        static final String NUMBER_FAILED = MessageLog.getMessageNoID("JSS0033L");
	/**
	 * Order must match the *_COL indices below, which getTableDataItem switches on.
	 */
	static final String[] colNames = new String[] {RUN, START_TIME, STATUS, 
                                                       FINISH_TIME, NUMBER_JOBS, NUMBER_FAILED};
	
	static final int RUN_COL = 0;
	static final int START_TIME_COL = 1;
	static final int STATUS_COL = 2;
	static final int FINISH_TIME_COL = 3;
	static final int NUMBER_JOBS_COL = 4;
	static final int NUMBER_FAILED_COL = 5;
        
        /**
         * One holder per row, overwritten by whichever numeric cell of that row is read; the RUN,
         * NUMBER_JOBS and NUMBER_FAILED columns all return this same object.
         */
        MutableInteger[] mInteger;

    /** This is table constructor.
	 */
	public EditableObjectHistoryRunTable(int schedule_id, BaseTreeNode node)
	{
            this.node = node;
            // Query type 1 with queryID set to the schedule asks for that schedule's runs; the
            // reply comes back through handleResponse.
            SchHistoryRequestNode historyRequest = new SchHistoryRequestNode();
            historyRequest.queryType = 1;
            historyRequest.queryID = schedule_id;
            Request theRequest = new Request();
            theRequest.typeCode = RequestCode.SCHED;
            theRequest.subType = 2;
            theRequest.requestData = historyRequest;
            //send to server and later to method handleResponse below
            GuiClient.doRequest(this, theRequest);
      }
        public void handleResponse(short code, Response r)
        {
         // For codes above 4 the panel stays empty and keeps its default layout.
         if (code <= 4)
	  {
	    setLayout(new BorderLayout());
            // handle the response 
            SchHistoryNameList element = (SchHistoryNameList) r.responseData;
            // Counts the runs by following nlNext; a null responseData gives 0 and leads to the
            // message panel.
            int i = 0;
             for (; element != null; element = (SchHistoryNameList) element.nlNext)
               i++;
             if (i == 0)
             {
               JPanel noNodePanel = new JPanel();
               noNodePanel.add(new JLabel(MessageLog.getMessageNoID("STG0020M")));
               add(noNodePanel, BorderLayout.CENTER);
             }
           else
           {
	  	elementArray = new SchHistoryNameList[i];
	  	mInteger = new MutableInteger[i];
             // A second walk copies the nodes into the array in list order, for example three
             // linked runs fill indices 0, 1 and 2.
             element = (SchHistoryNameList) r.responseData;
             for (int index = 0; index < i; index++) 
             {
                  elementArray[index] = element; 
                  mInteger[index] = new MutableInteger();
                  element = (SchHistoryNameList) element.nlNext;
             } 
             table.setDataSource(new RunTableModel());
             // Keeps the run number column fixed while the other columns scroll.
             table.setFrozenColumns(1);
             table.mouseListener = new selectListener();
             table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
             table.setCellRenderer(Date.class, TableCellRenderers.date);
             table.setRowIcon(10, true);
             add(table, BorderLayout.CENTER);
           }
		}
	}

	/** Listener for selecting a record in the table */
	private class selectListener extends TJCTableMouseAdapter
        {
    		/** Every row is selectable */     
		public boolean select(int viewRow, int viewCol)
		{
                  return true;
          	}
		/** do something on double click
		 ** @param row the selected row.
		 */
		public void doubleClick(int row, int col)
		{
                      //open the job Ddi
                    new EditableObjectHistoryJobDDI(elementArray[row], node, "");
		}
    }
    public class RunTableModel extends TJCTableData
    {
	  RunTableModel()
	  {
	    columnNames = colNames;
            // The row count is fixed when the model is built and does not follow later changes.
            rowCount = elementArray.length;
	  }	
	  /* return a value for each cell in the table
	   * @param row represents a value in a table row
	   * @param col represents a value in a table column which maps to a property
       */
       public Object getTableDataItem(int row, int col)
       {
           Object theData = null;
		   Date dateValue;
           switch (col)
           {
             case RUN_COL: 
                 // The run number comes from nlID2.
                 mInteger[row].value = elementArray[row].nlID2;
                 theData = mInteger[row];
                    break;
             case START_TIME_COL: 
                    // startTime is read as milliseconds since the epoch and returned as a String
                    // formatted with the default locale's date and time style.
                    dateValue = new Date(elementArray[row].startTime);
			        theData = DateFormat.getDateTimeInstance().format(dateValue);
                    break;
             case STATUS_COL: 
                    // Status text comes from the job table's shared state conversion.
                    theData = EditableObjectHistoryJobTable.runStateToStatusText(elementArray[row]);
                    break;    
             case FINISH_TIME_COL: 
                    dateValue = new Date(elementArray[row].finishTime);
			        theData = DateFormat.getDateTimeInstance().format( dateValue);
                    break;
             case NUMBER_JOBS_COL: 
                   mInteger[row].value= elementArray[row].numberJobs;
                   theData = mInteger[row];
                   break;
             case NUMBER_FAILED_COL: 
                   // A negative successfulJobs gives 0 failed; otherwise failed is numberJobs
                   // minus successfulJobs, for example 10 and 7 give 3.
                   if (elementArray[row].successfulJobs < 0)
                      mInteger[row].value = 0;
                   else
                     mInteger[row].value= elementArray[row].numberJobs - 
                           elementArray[row].successfulJobs;
                   theData = mInteger[row];
                   break;
           }
            // A column outside 0 to 5 returns null.
            return theData;
       }
    }
}
