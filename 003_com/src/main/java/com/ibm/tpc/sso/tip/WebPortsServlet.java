/*
 * Answers a GET with one NAME=host-and-port line for each cached web port, reloading the cache
 * from the database first when the refresh parameter is true.
 */
package com.ibm.tpc.sso.tip;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * WebPortsServlet class
 *
 */
public class WebPortsServlet extends HttpServlet {
	private static final long serialVersionUID = 3761596161659603440L;
	
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// Boolean.valueOf accepts "true" in any letter case; a missing or different value gives
		// false, which serves the cached map without a reload.
		boolean refresh = Boolean.valueOf(req.getParameter("refresh")).booleanValue();
		Map<WebPorts.WEBPORT, HostPort> webPorts = WebPorts.getWebPorts(refresh);
		
		PrintWriter out = resp.getWriter();
		for (WebPorts.WEBPORT webPort : webPorts.keySet()) {
			out.print(webPort.name());
			out.print("=");
			out.println(webPorts.get(webPort));
		}
		
		out.flush();
	}
}
