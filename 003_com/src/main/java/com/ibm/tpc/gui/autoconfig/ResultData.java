package com.ibm.tpc.gui.autoconfig;

import com.syrerio.itsrm.gui.GuiUtil;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Holds the outcome of one auto-configuration action and turns its message keys into display
 * strings.
 */
public class ResultData implements Serializable
{
	private static final long serialVersionUID = 2660021677501625706L;
	private int status = 0;
	private String actionID = null;
	private String resultID = null;
	private String reasonID = null;
	private String failedMsg = null;
	private String runtimeStr = null;
	private String name = null;
	private Calendar runtime = null;

	/**
	 * 
	 * @param actionid
	 */
	public ResultData(String actionid)
	{
		actionID = actionid;
	}

	public void setStatus(int status)
	{
		this.status = status;
		// A status of -1 gets its own key, any other value up to 4 is one result, and anything
		// above 4 is another.
		if (status == -1)
			resultID = "STG0019T";
		else if (status <= 4)
			resultID = "STG1123T";
		else if (status > 4)
			resultID = "STG1122T";
	}
	
	public void setActionID(String actionid)
	{
		actionID = actionid;
		
		// Switching to any action other than probe drops the probe-only runtime fields. A null
		// actionid throws a NullPointerException here.
		if (!actionID.equals("AUTOCONFIG_ACTION_PROBE"))
		{
      runtimeStr = null;
			runtime = null;
		}
	}
	public void setReasonID(String reasonid)
	{
		reasonID = reasonid;
	}
	public void setFailedMsg(String reason)
	{
		failedMsg = reason;
	}
	public void setName(String name)
	{
		this.name = name;
	}	
	public void setRuntimeStr(String runtime)
	{
		//Note: runtimeStr is only intended for use with probe.
		//Otherwise, it is ignored by getReason().
		if ("AUTOCONFIG_ACTION_PROBE".equals(actionID))
		{
			runtimeStr = runtime;
		}
		else
		{
			runtimeStr = null;
		}
	}	
	public void setRuntime(Calendar runtime)
	{
		//Note: runtime is only intended for use with probe.
		//Otherwise, it is ignored by getReason().
		if ("AUTOCONFIG_ACTION_PROBE".equals(actionID))
			this.runtime = runtime;
		else
			this.runtime = null;
	}	
	public String getAction()
	{
		if (actionID != null)
			// this string comes from property file
			return GuiUtil.getString(actionID);
		else
			return actionID;		
	}
	public String getResult()
	{
		if (resultID != null)
			// this string comes from property file
			return GuiUtil.getString(resultID);
		else
			return resultID;		
	}
	public String getReason()
	{
		// Status 4 is handled in the else branch, even though setStatus groups 4 with the lower
		// values.
		if (status < 4)
		{
			if (runtime != null)
			{
				if (reasonID != null)
				{
					Date guiDate = new Date(runtime.getTimeInMillis());
					// A runtime at or before the epoch counts as unset, so the reason is formatted
					// with only the name.
					if (runtime.getTimeInMillis() < 0 || guiDate.compareTo(new Date(0)) == 0)
					{
						//If date is uninitialized, do not add date to string
						runtimeStr = null;
						return GuiUtil.getString(reasonID, new String[] {name});						
					}
					else
					{
						// getReason also overwrites runtimeStr, replacing any string set through
						// setRuntimeStr.
						runtimeStr = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG).format(guiDate);
						return GuiUtil.getString(reasonID, new String[] {name,runtimeStr});
					}
				}
				else
					return reasonID;		
			}
			else if (reasonID != null)
			{
				//this string comes from property file
				return GuiUtil.getString(reasonID);
			}
			else
			{
				return reasonID;
			}
		}
		else
		{
			//status >= 4
			if ((reasonID != null) 
			&&  (actionID.equals("AUTOCONFIG_ACTION_ALERT")) 
			&&  (reasonID.equals("AUTOCONFIG_REASON_ALERTFAIL")))
			{
				//reason ID gives message key for a message with two substitution tokens
				return GuiUtil.getString(reasonID, new String[] {name, failedMsg != null ? failedMsg : ""});
			}
			else if (reasonID != null)
			{
				if (failedMsg != null)
				{
					//reason ID gives message key for a message with a single substitution token
					return GuiUtil.getString(reasonID, failedMsg.toString());
				}
				else
				{
					//simple string taken directly from nls file
					return GuiUtil.getString(reasonID);
				}
			}
			else
			{
				return reasonID;
			}
		}
	}
	public String getFailedMsg()
	{
		return failedMsg;
	}
	public String getRuntimeStr()
	{
		return runtimeStr;
	}
	public String getName()
	{
		return name;
	}
	public int getStatus()
	{
		return status;
	}	

	/**
	 * clone
	 * 
	 * @return
	 */
	@Override
	public ResultData clone()
	{
		// The Calendar is shared with the copy, not copied, and runtimeStr is left out; getReason
		// rebuilds it when a date is present.
		ResultData rd = new ResultData(actionID);
		rd.name = name;
		rd.status = status;
		rd.resultID = resultID;
		rd.reasonID = reasonID;
		rd.failedMsg = failedMsg;
		rd.runtime = runtime;
		
		return rd;
	}

}
