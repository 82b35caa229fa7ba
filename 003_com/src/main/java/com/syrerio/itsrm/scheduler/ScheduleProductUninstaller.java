package com.syrerio.itsrm.scheduler;

import com.syrerio.itsrm.TStorm.repository.StatDeleter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.ProductUninstaller;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Removes the run-job records of a computer, or of a cluster resource group,
 * when a product is uninstalled.
 */
public class ScheduleProductUninstaller extends ProductUninstaller
{
	/**
	 * Set before uninstall is called; it only changes which column the delete-all branch filters
	 * on.
	 */
	private boolean isClusterResourceGroup = false;

	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.common.ProductUninstaller#uninstall(int, byte)
	 */
	@Override
	public boolean uninstall(int computerID, byte productCode)
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(ScheduleProductUninstaller.class.getName(), "uninstall", "computerID, productCode");
		boolean ok = true;
		String delete;
		Statement statement = null;
		Connection connection = null;
		String deleteCRG;

		// Get a connection.
		try
		{
			connection = Server.getConnection();
		}
		catch(DBConnectRuntimeException e)
		{
			// We'll deal with it below.
		}
		
		// Null here covers both a failed getConnection and a thrown DBConnectRuntimeException.
		if(connection == null)
		{
			MessageLog.logMessage("JSS0063E");
			ok = false;
		}
		else
		{
			delete = "delete from t_run_jobs where computer_id = " + computerID;
			// When isClusterResourceGroup is set, computerID holds a cluster resource group ID.
			deleteCRG = "delete from t_run_jobs where cluster_rg_id = " + computerID; //id stored in computerID is actually cluster_rg_id
			// Product codes 0 and 1 remove all run jobs of the computer; any other product removes only
			// the run jobs of its own schedules.
			if((productCode==0)||(productCode==1))
			{
				// Delete all run jobs of the computer (or cluster resource group).
				try
				{
					statement = connection.createStatement();
					// Exactly one of the two deletes runs, chosen by isClusterResourceGroup.
					statement.executeUpdate(isClusterResourceGroup ? deleteCRG : delete);
					connection.commit();
				}
				catch(SQLException e)
				{
					if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleProductUninstaller.class.getName(), "uninstall", e);
					MessageLog.logException("JSS0064E", e);
					ok = false;
				}

				// The statement is closed even when the delete failed. A close failure is only
				// traced and does not change the result.
				if(statement!=null)
				{
					try
					{
						statement.close();
					}
					catch(SQLException ignore)
					{
						if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleProductUninstaller.class.getName(), "uninstall", ignore);
					}
				}
			}
			else
			{
				// Do the set of deletes of schedules associated with a particular product.
				try
				{
					TSchedule getter = new TSchedule(connection);
					// Get all schedules of the product as one linked list.
					LinkedInteger head = getter.getSchedulesForProduct(productCode);
					// A product with no schedules deletes nothing and still reports success.
					if(head!=null)
					{
						StatDeleter deleter = new StatDeleter(connection);
						// Each schedule ID from the list is used as the schedule_id value of the delete.
						deleter.prepDeleteByText(delete + " and schedule_id");
						while(head!=null)
						{
							// deleteByID returns the next list node, so the loop ends once the
							// list is used up.
							head = deleter.deleteByID(head);
						}
					}
				}
				catch(GeneralException e)
				{
					if (TraceLogger.enableTrace) TraceLogger.exception(ScheduleProductUninstaller.class.getName(), "uninstall", e);
					MessageLog.logException("JSS0064E",e);
					ok = false;
				}
			}
			// Put the connection back.
			Server.returnConnection(connection);
		}

		boolean traceResult = ok;
		if (TraceLogger.enableTrace) TraceLogger.exit(ScheduleProductUninstaller.class.getName(), "uninstall", traceResult);
		return(traceResult);
	}

	/**
	 * Sets the isClusterResourceGroup.
	 * @param isClusterResourceGroup The isClusterResourceGroup to set
	 */
	public void setClusterResourceGroup(boolean isClusterResourceGroup) {
		this.isClusterResourceGroup = isClusterResourceGroup;
	}
	
}
