/*
 * Shows a database's details as a tabbed pane. The database-detail tab and a tablespace table are
 * built in the constructor. A server request is then sent through GuiClient, and when the answer
 * reaches handleResponse through the GuiRequestor interface, a log-information tab is appended.
 * getTime and getInt turn a timestamp or a number into a label.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.ArchLogDir;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.TStorm.server.guireq.GuiInfoReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.TableCellStrings;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class UdbDbDetailData extends JTabbedPane implements GuiRequestor {

  ArchLogDir data;
  Database db;
  Date date = new Date();
  DateFormat df = DateFormat.getDateTimeInstance();
  String whazit;

  static final String DATABASE_DETAIL = MessageLog.getMessageNoID("DBG0132L");
  static final String TABLESPACES = MessageLog.getMessageNoID("DBG0115L");
  static final String LOG_INFO = MessageLog.getMessageNoID("DBG2043L");


//----------------------------------------------------------------------------
	public UdbDbDetailData(Object object) {

    // The argument must be a Database, or the cast throws ClassCastException.
    db = (Database) object;                       // Save the object
    setFont(BaseTree.boldFont);

    // First panel: database detail
    addTab(DATABASE_DETAIL, new DatabaseDetailData(db));

    // The tablespace report is limited to this database's ID and uses DBMS type 3.
    GuiReportReq grrTS = new GuiReportReq((byte) 2);
    grrTS.reportType = 56;
    grrTS.reportSubtype = 41;
    grrTS.dbmsType = 3;
    grrTS.selectedResources = new int[1];
    grrTS.selectedResources[0] = db.ID;
    JPanel tsPanel = new TablespaceAssetTable(grrTS, null);
    tsPanel.setPreferredSize(DetailDDI.DIM11);
    addTab(TABLESPACES, tsPanel);

		// the log tab is added once the server answers in handleResponse
		Request request = new Request();
  		request.typeCode = RequestCode.STORM_GUI;
		// The service name is looked up by the type code, so it always matches typeCode.
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.subType = 30; 
		request.flags = Request.MUST_COMPLETE;
		GuiInfoReq gir = new GuiInfoReq();
		gir.objectType = 15;
		gir.objectID = db.ID;
		request.requestData = gir;
		// Passing this makes the client report back through handleResponse.
		GuiClient.doRequest(this, request);

		}





  public void handleResponse(short status, Response response) {

		// Status values up to 4 count as success; above that, data is null and the log tab is
		// still added with null.
		if (status <= 4)
			data = (ArchLogDir) response.responseData;
		else
			data = null;

      addTab(LOG_INFO, new ArchiveLogDetailData(data));

  }

  


//----------------------------------------------------------------------------
	private JLabel getTime(long time) {

		JLabel timeLabel;

		// Times below 1, such as 0, show "-". Otherwise the shared Date is reset and formatted in
		// the default date-time style.
		if (time < 1)
			timeLabel = new JLabel("-");
		else {
			date.setTime(time);
			timeLabel = new JLabel(df.format(date));
		}

		return(timeLabel);
	}


//----------------------------------------------------------------------------
	private JLabel getInt (int number) {
		// TableCellStrings.NumberRenderer supplies the label text.
		return(new JLabel(TableCellStrings.NumberRenderer(number)));
	}
}
