/*
 * Enables or disables one schedule job for a client request. handle reads the job ID and an enable
 * flag from a NameList, looks up the job's attribute type in T_RES_ATTRIBUTE, and loads the
 * schedule row through the schedule accessor using the matching probe-job label. It then sets
 * ENABLED in T_SCHEDULE. The in-memory schedule queue is edited only when that update changed at
 * least one row. Every failure path returns status 12 with message GEN7110E, and the finally block
 * hands back the connection that the helper methods share through getConnection.
 */
package com.syrerio.itsrm.scheduler;

import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.syrerio.itsrm.TStorm.server.svp.GuiProbeHndlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 *
 * Class that enables or disables a job on the schedule.
 *
 */

public class SchEnableDisableHandler extends SchAccessor implements RequestHandler, ThrowAway
{

    private static final String CLASS=SchEnableDisableHandler.class.getName();

    private static final String GEN7110E = "GEN7110E";

    public SchEnableDisableHandler()
    {
    }

    public Response handle(Request request, Transceiver transceiver)
    {
        final String METHOD="handle";
        TraceLogger.entry(CLASS,METHOD,new String[]{"request","transceiver"},new Object[]{ request,transceiver});

        // Starts as status 0 with no data; the failure branches below overwrite it.
        Response response= Response.getResponse((short)0,null);

        try
        {
            ScheduleHeader row=new ScheduleHeader();

            NameList nameList=(NameList)getRequestData(request);

            row.ID=nameList.nlID;

            TraceLogger.traceMessage(3,CLASS,METHOD,"obj.nlID = "+nameList.nlID+" , obj.nlInfo = "+nameList.nlInfo);

            // Only 1 enables; 0 or any other value disables.
            boolean enableSchedule=nameList.nlInfo == 1;
            String type=null;

            // The value found for nlID picks the label passed to retrieve; an unmatched value or a
            // missing row (-1) gives "-1".
            switch(checkScheduleType(nameList.nlID))
            {
                case 16:
                    type=GuiProbeHndlr.PROBE_JOB_TYPE_LABEL;
                    break;
                case 17:
                    type=GuiProbeHndlr.PING_JOB_TYPE_LABEL;
                    break;
                case 75:
                    type=GuiProbeHndlr.NAQ_JOB_TYPE_LABEL;
                    break;
                case 144:
                    type=GuiProbeHndlr.SLAVE_SERVER_PROBE_JOB_TYPE_LABEL;
                    break;
                default:
                    type="-1";
            }

            // Fills row, whose ID was set above, before the queue sees it; enabled is overwritten
            // below only after the database update succeeds.
            getScheduleAccessor().retrieve(row,type);

            //The schedule queue is updated only if the T_SCHEDULE row was updated
            if(updateJob(String.valueOf(nameList.nlID),enableSchedule))
            {
                row.enabled=enableSchedule;

                // Pushes the edited row into the scheduler's queue so the running schedule follows
                // the new state.
                getScheduleQueue().addEdit(row);
            }
            else
            {
                MessageLog.logMessage(GEN7110E);
                response.errorMessage=MessageLog.getMessage(GEN7110E);
                response.responseData=new GuiTranslatableMessage(GEN7110E,null,null);
                // Reached when no T_SCHEDULE row matched the ID, for example an ID already
                // deleted.
                response.status=12;
            }

        }
        catch(SQLException pEx)
        {
            MessageLog.logException(GEN7110E,pEx);
            response.errorMessage=MessageLog.getMessage(GEN7110E);
            response.responseData=new GuiTranslatableMessage(GEN7110E,null,null);
            response.status=12;

            try
            {
                // Undoes any uncommitted work on the shared connection; a failing rollback is only
                // traced so the error response is still returned.
                getConnection().rollback();
            }
            catch(SQLException exc)
            {
                TraceLogger.exception(CLASS,METHOD,exc);
            }
        }
        catch(GeneralException pEx)
        {
            MessageLog.logException(GEN7110E,pEx);
            response.errorMessage=MessageLog.getMessage(GEN7110E);
            response.responseData=new GuiTranslatableMessage(GEN7110E,null,null);
            response.status=12;
        }
        finally
        {
            // Runs on success and failure alike, so the connection used by both helpers is
            // released once per request.
            if(getConnection() != null)
            {
                returnConnection();
            }
            TraceLogger.exit(CLASS,METHOD,response);
        }

        return response;
    }

    /**
     * Check the type of the schedule.
     *
     * @param pID The job ID.
     * @return The schedule type.
     * @throws SQLException In case of error with DB
     */
    private int checkScheduleType(int pID) throws SQLException
    {
        PreparedStatement mStmt=null;
        ResultSet mResult=null;
        // Stays -1 when no attribute row matches, which handle maps to the label "-1".
        int scheduleType=-1;

        try
        {
            String mQuery="select ATTRIBUTE_TYPE from T_RES_ATTRIBUTE where ATTRIBUTE_ID = ?"; //$NON-NLS-1$
            mStmt=getConnection().prepareStatement(mQuery);
            mStmt.setInt(1,pID);
            mResult=mStmt.executeQuery();

            // If several rows match, the last one read wins.
            while(mResult.next())
            {
                scheduleType=mResult.getInt(1);
            }
        }
        finally
        {
            // Commits even when the query threw, ending the read before updateJob runs on the same
            // connection.
            if(getConnection() != null)
            {
                getConnection().commit();
            }
            if(mResult != null)
            {
                mResult.close();
            }
            if(mStmt != null)
            {
                mStmt.close();
            }
        }

        return scheduleType;
    }

    /**
     * Disable/enable the selected T_SCHEDULE row.
     *
     * @param pID The job ID.
     * @param pEnable Enable/disable boolean
     * @return True in case of success.
     * @throws SQLException In case of error with DB
     */
    private boolean updateJob(String pID, boolean pEnable) throws SQLException
    {
        PreparedStatement mStmt=null;
        int mResult=0;

        try
        {
            // Stored in LAST_MODIFIED as the double's decimal text.
            double mTime=getTime();

            // For pID "42" and pEnable true this builds "update T_SCHEDULE set ENABLED = '1',
            // LAST_MODIFIED = <time> where SCHEDULE_ID =42".
            String mQuery="update T_SCHEDULE set ENABLED = '"+(pEnable ? "1" : "0")+"', "+  //$NON-NLS-1$
                "LAST_MODIFIED = "+Double.toString(mTime)+
                " where SCHEDULE_ID ="+pID;

            mStmt=getConnection().prepareStatement(mQuery);

            mResult=mStmt.executeUpdate();

            // Commits before the count is checked, so a zero-row result is also committed.
            getConnection().commit();

            // A count of 0 means no schedule had this ID, and handle answers with GEN7110E.
            if(mResult > 0)
            {
                return true;
            }

            return false;
        }
        finally
        {
            if(mStmt != null)
            {
                mStmt.close();
            }
        }
    }
}
