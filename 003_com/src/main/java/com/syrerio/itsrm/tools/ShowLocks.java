/*
 * Asks a lock server which locks it holds and prints them as an indented tree. main builds a
 * single Request whose LockResource payload is kept in static fields. lockQuery then changes the
 * product ID on that payload and opens a new socket for each of the product IDs 0 to 3. It unpacks
 * each reply into a chain of resources linked through lrsNext. printLocks walks that chain,
 * printRequestors walks each holder and waiter chain, and the static indent sets how far print
 * indents each line.
 */
package com.syrerio.itsrm.tools;

import com.syrerio.itsrm.common.LockRequestor;
import com.syrerio.itsrm.common.LockResource;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.Transceiver;

import java.net.Socket;
import java.util.Date;

/**
	Program displays currently held locks on the server
	
	Usage:
		ShowLocks <server-host-name> <server-port>
*/

public class ShowLocks {

	private static String 		hostName;
	private static int 			port;
	private static Request 		request;
	private static LockResource requestData;
	private static String 		indent = "";
	private static Date			date = new Date();
	
	/**
	 * Indexed by lrqLockType; index 0 is blank, so type 1 prints Exclusive and type 2 prints
	 * Shared.
	 */
	private static final String[] LOCK_TYPE = {"", "Exclusive", "Shared"};
	
	
	public static void main(String[] args) {
				
		if (args.length < 2) {
			System.out.println("Usage: ShowLocks <server-host> <server-port>");
			System.exit(1);
		}
		
		hostName = args[0];
		// A non-numeric port makes Integer.parseInt throw NumberFormatException out of main.
		port 	 = Integer.parseInt(args[1]);

		requestData = new LockResource();
	
		request = new Request();
		request.typeCode 	= RequestCode.SERVER;
		request.subType  	= 6;
		request.serviceName = RequestCode.serviceNames[1];
		request.flags		= 5;
		request.requestData = requestData;
		
		print("Server Side Locks As Of: " + date);
		
		// Every call resends the same request object with only lrsProductID changed, so these
		// queries must run one at a time.
		lockQuery((short) 0);
		lockQuery((short) 1);
		lockQuery((short) 2);
		lockQuery((short) 3);
	}
	
	private static void lockQuery(short productID) {
		
		requestData.lrsProductID = productID;
		
		Socket connection = null;
		try {
			connection = new Socket(hostName, port);
		}
		catch (Exception e) {
			System.out.println("Unable to open socket");
			if (e.getMessage() != null) {
				System.out.println(e.getMessage());
			}
			// A failed connection skips only this product; the later queries still run.
			return;
		}
		
		Transceiver t = new SocketTransceiver(connection, hostName);
		Response response = t.transmitRequest(request, null);
		t.close();
		
		LockResource  results = null;
		if (response != null) {
			results = LockResource.unpack((LockResource[]) response.responseData);
		}
		
		if (results != null) {
			System.out.println("Locks for: " + LockResource.productName[productID]);
			printLocks(results);
		}
	}
	
	private static void printLocks(LockResource lrs) {
		
		while (lrs != null) {
			indent = "  ";
			print("Resource: " + lrs.lrsResource);
			indent = "    ";
			print("Lock Holders: ");
			printRequestors(lrs.lrsHolders);
			indent = "    ";
			print("Lock Waiters: ");
			printRequestors(lrs.lrsWaitersHead);
			print("");
			lrs = lrs.lrsNext;
		}
	}
	
	private static void printRequestors(LockRequestor lrq) {
		
		// The indent grows by two spaces per call; printLocks resets it to four spaces first, so
		// requestor lines print at six.
		indent += "  ";
		while (lrq != null) {
		
			date.setTime(lrq.lrqTimestamp);
			print("Thread: " + lrq.lrqThread + ", Type: " + LOCK_TYPE[lrq.lrqLockType]);
			print("Time  : " + date + "\n");
			lrq = lrq.lrqNext;
		}
	}
	
	private static void print(String text) {
		System.out.println(indent + text);
	}
}
