package com.syrerio.itsrm.TStorm.server.guireq;

import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;

/**
 * This is the request that the Gui sends to the server to get a report.
 */

public class GuiReportRequest extends Request 
{

	/**
	 * Keep fixed so instances sent between gui and server still deserialize.
	 */
	static final long serialVersionUID = -3571096192271739577L;
   /**
 * Constructs a GuiReportRequest object
 * 
 * @param grr the raw request
 */
public GuiReportRequest( GuiReportReq grr )
   {
   // Type code 5 is used as an index into RequestCode.serviceNames, so that table needs at least
   // six entries.
   typeCode = RequestCode.STORM_GUI;
   serviceName = RequestCode.serviceNames[typeCode];
   subType = 4;
   // The raw request is not checked for null; it is carried to the server as it is passed in.
   requestData = grr;
   }
}
