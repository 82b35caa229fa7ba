/*
 * Makes sure a computer sent as a Computer request is licensed for products 1 and 4, and writes a
 * license record through Server.licenseMgr when it is not. handle borrows a database connection
 * from Server, checks both licenses through TResComputer, and calls the static licenseFiler.
 * licenseFiler can also be called on its own and saves a single LicensedComputer entry.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.guireq.LicensedComputer;

import java.sql.Connection;

public class LicenseFilerHndlr implements RequestHandler
{
	public Response handle(Request request, Transceiver transceiver)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(LicenseFilerHndlr.class.getName(), "handle", "request, transceiver");
		Response response = Response.getResponse((short) 0, null);

		if (RequestChecker.isDesiredType(Computer.class, request, response))
		{
			final Computer c = (Computer) request.requestData;
			final Connection dbc = Server.getConnection();
			// Without a connection the handler sets error GEN0050E and returns before any license
			// check.
			if (dbc == null)
			{
				Server.setResponseError(response, "GEN0050E");
				if (TraceLogger.enableTrace)
					TraceLogger.exit(LicenseFilerHndlr.class.getName(), "handle", response);
				return response;
			}

			final TResComputer compAccessor = new TResComputer(dbc);

			try
			{
				// Both products must be licensed. If product 4 is not, the && skips the second
				// lookup and a record is filed.
				boolean isLicensed = compAccessor.isComputerLicensed(c.cmpID, (byte) 4)
						&& compAccessor.isComputerLicensed(c.cmpID, (byte) 1);
				if (!isLicensed)
					licenseFiler(c.cmpID, c.cmpOSType);
			}
			catch (GeneralException ex)
			{
				// A failed lookup files nothing and leaves the response at code 0.
				if (TraceLogger.enableTrace)
					TraceLogger.traceMessage(3, getClass().getName(), "licenseFiler", "Unable to check license state for filer: (cmpID = " + c.cmpID + "). Got exception: " + ex.toString());
			}
			Server.returnConnection(dbc);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(LicenseFilerHndlr.class.getName(), "handle", response);
		return response;
	}

	public static void licenseFiler(int cmpID, short osType)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry("LicenseFilerHndlr", "licenseFiler", "cmpID, osType");

		// Nine flags indexed by product number; only 1 and 4 are set, and the rest stay false.
		final boolean[] tempLicProducts = new boolean[9];
		tempLicProducts[1] = true;
		tempLicProducts[4] = true;
		final LicensedComputer[] comp = new LicensedComputer[1];
		comp[0] = new LicensedComputer();
		comp[0].lcComputerID = cmpID;
		comp[0].lcOSType = osType;
		comp[0].lcLicensedProducts = tempLicProducts;
		Server.licenseMgr.save(comp, 1);

		if (TraceLogger.enableTrace)
			TraceLogger.exit("LicenseFilerHndlr", "licenseFiler");
	}
}
