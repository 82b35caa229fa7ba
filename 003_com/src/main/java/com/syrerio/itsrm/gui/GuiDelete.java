/*
 * Deletes the objects in a NameList by turning its nlInfo index into a request type and sub type
 * through a static 274-entry table, then sends the request asynchronously with
 * GuiClient.doRequest. handleResponse then removes the optional job listener and signals
 * ChangeManager. The fields hold only the most recent delete, so a second call before the first
 * response arrives overwrites what handleResponse reads.
 */
package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;

public class GuiDelete implements GuiRequestor {
    
	// request code in the high 16 bits, sub type in the low 16 bits
	private static int combineCodes(short requestCode, short subType) {
		// Puts the request code in the high 16 bits and masks the sub type so a negative short
		// cannot sign-extend over them; for example, (5, 11) gives 5 << 16 | 11 = 327691.
		int result = requestCode;
		result <<= 16;
		int temp= subType;
		temp &= 0x0000FFFF;
		result |= temp;
		return result;
	}
	
	/**
	 * Indexed by nlInfo; -1 marks an unsupported list type, and an index outside 0 to 273 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static int[] requestCodes = new int[274];
	private static int groupDelete;
	
	static {
		Arrays.fill(requestCodes, -1);
		
		// Every entry holding this exact combination is treated as a group delete, which adds a
		// second change signal.
		groupDelete = combineCodes((short) 5, (short) 11);
		requestCodes[0] = groupDelete;
		requestCodes[2] = groupDelete;
		requestCodes[89] = groupDelete;
		requestCodes[90] = groupDelete;
		requestCodes[94] = groupDelete;
		
		requestCodes[4] = combineCodes((short) 5, (short) 12);
		requestCodes[6] = groupDelete;
		
		requestCodes[8] = groupDelete;

		requestCodes[15] = combineCodes((short) 5, (short) 10);
		
		requestCodes[16] = combineCodes((short) 5, (short) 17);
		
		requestCodes[17] = combineCodes((short) 5, (short) 17);
		
		requestCodes[18] = combineCodes((short) 5, (short) 13);
		
		requestCodes[19] = combineCodes((short) 5, (short) 22);
		
		requestCodes[20] = combineCodes((short) 1, (short) 11);
		
		requestCodes[23] = combineCodes((short) 5, (short) 14);
		
		requestCodes[35] = combineCodes((short) 5, (short) 26);
		
		requestCodes[36] = combineCodes((short) 5, (short) 28);
		
		requestCodes[39] = combineCodes((short) 5, (short) 32);
		
		requestCodes[48] = groupDelete;
		
		requestCodes[42] = combineCodes((short) 5, (short) 34);
		
		requestCodes[37] = combineCodes((short) 5, (short) 28);
		
		requestCodes[40] = combineCodes((short) 5, (short) 36);
		
		requestCodes[50] = combineCodes((short) 5, (short) 40);
		
		requestCodes[41] = combineCodes((short) 5, (short) 42);
		
		requestCodes[67] = combineCodes((short) 5, (short) 48);
		
		requestCodes[75] = combineCodes((short) 5, (short) 50);
		
		requestCodes[77] = groupDelete;
		
		requestCodes[83] = combineCodes((short) 5, (short) 53);
		
		requestCodes[88] = combineCodes((short) 5, (short) 55);
		
		requestCodes[102] = combineCodes((short) 5, (short) 58);
		
		requestCodes[112] = combineCodes((short) 5, (short) 80);
		
		requestCodes[116] = combineCodes((short) 5, (short) 80);
		
		requestCodes[133] = groupDelete;
		
		requestCodes[113] = groupDelete;
		
		requestCodes[165] = combineCodes((short) 5, (short) 128);
		
		requestCodes[167] = combineCodes((short) 5, (short) 58);
		
		requestCodes[161] = combineCodes((short) 5, (short) 125);
		
		requestCodes[144] = combineCodes((short) 5, (short) 141);
		
		requestCodes[168] = groupDelete;
		
		requestCodes[181] = combineCodes((short) 5, (short) 162);
		
		requestCodes[178] = combineCodes((short) 5, (short) 149);

		requestCodes[203] = combineCodes((short) 5, (short) 217);
	}

	private NameList toDelete;
	private boolean isGroup;
	private JobChangeListener listener = null;
	
	public void delete(NameList pToDelete)
	{
		delete(pToDelete, null);
	}
	
	public void delete(NameList pToDelete, JobChangeListener pListener)
	{
		listener = pListener;
		toDelete = pToDelete;
		// An unsupported type shows GUI2016E with the nlInfo value and sends nothing.
		int combined = requestCodes[toDelete.nlInfo];
		if (combined == -1)
		{
			Object args[] = { new Integer(toDelete.nlInfo) };
			String s = MessageLog.getMessageNoTS("GUI2016E", args);
			GuiMain.displayErrorMessage(s);
			return;
		}
		isGroup = (combined == groupDelete) ? true : false;
		Request request;
		// Types 112 and 116 go to the DR_PM device manager and type 161 to DR_FABRIC; all others
		// use a plain Request.
		if (toDelete.nlInfo == 112 || toDelete.nlInfo == 116)
		{
			request = new DeviceRequest();
			((DeviceRequest) request).deviceManager = DeviceRequest.DR_PM;
		}
		else if (toDelete.nlInfo == 161)
		{
			request = new DeviceRequest();
			((DeviceRequest) request).deviceManager = DeviceRequest.DR_FABRIC;
		}
		else
		{
			request = new Request();
		}
		// Unpacks combineCodes: the shift recovers the type code and the short cast keeps the low
		// 16 bits as the sub type.
		request.typeCode = (short) (combined >> 16);
		request.subType = (short) combined;
		request.requestData = toDelete;
		// The type code also indexes the service name table.
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.userName = GuiMain.getUserName();
		request.flags = Request.MUST_COMPLETE;
		GuiClient.doRequest(this, request);
	}

	public void handleResponse(short status, Response response)
	{
		// Statuses below 4 and status 12 continue; for example, 4 returns here, while 12 still
		// signals the change.
		if (status >= 4 && status != 12)
			return;
		
		if (listener != null)
		{
			JobChangeManager.removeListener(listener);
		}
		
		ChangeManager.signalChange(-1, toDelete);

		if (isGroup)
		{
			ChangeManager.signalChange(100, toDelete);
		}
	}
	
}
