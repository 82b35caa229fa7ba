package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.srm.reportdata.api.ReportDataEnums;
import com.ibm.srm.reportdata.api.rest.ReportScheduleConfigBean;
import com.ibm.tpc.reporting.EmailReportSchedule;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RaceConditionChecker;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Handles saving and deleting email report schedules
 */
public class ScheduleEmailReportHndlr implements RequestHandler, ThrowAway
{
  private EmailReportSchedule scheduleInfo;     // the request data
  private int scheduleId;                       // the specific database id
  private Response response;                    // the response to be returned
  private Connection dbc;                       // the database connection

  static final String JOB_TYPE = "EMAIL_REPORT";      // general E-mail report job type
  static final String JOB_TYPE_LABEL =
      MessageLog.getMessageNoID("STG9721L");          // string to use for job type in executions, etc.
  
  private boolean rowExists = false;

  /**
   * Constructor
   */
  public ScheduleEmailReportHndlr()
  {
  }

  /**
   * Handle the E-mail report schedule request. Required:
   * 1) Data is a EmailReportSchedule object
   * 2) Operation (create or delete)
   * 3) Schedule id
   * 4) Name (CREATE only)
   * 5) ScheduleBean data is not null (CREATE only)
   * 
   * @param request   the request to process
   * @param transCeiver   the socket transceiver
   * 
   * @return a response object; this should be sent back to the requester
   */
  @Override
  public Response handle(Request request, Transceiver transCeiver)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ScheduleEmailReportHndlr.class.getName(), "handle", new String[] { "request", "transceiver" }, new Object[] { request, transCeiver });

    // set up the status value here
    response = Response.getResponse((short) 0, null);

    // make sure the request data is present and valid
    if (RequestChecker.isDesiredType(EmailReportSchedule.class, request, response))
    {
      // request is valid, get the request information and validate
      // basic parameters
      scheduleInfo = (EmailReportSchedule) request.requestData;
      short operation = scheduleInfo.operation;
      // Only 1 (save) and 2 (delete) are accepted. Each check below sets status 12 and skips the
      // database entirely.
      if (operation != 1 && operation != 2)
      {
        response.errorMessage = MessageLog.getMessageNoID("GEN0522E", "operation", Short.valueOf(operation));
        response.status = 12;
      }
      else if ((scheduleId = scheduleInfo.scheduleId) <= 0)
      {
        response.errorMessage = MessageLog.getMessageNoID("GEN0522E", "scheduleId", Integer.valueOf(scheduleId));
        response.status = 12;
      }
      else if (operation == 1 && (scheduleInfo.name == null || scheduleInfo.name.trim().length() == 0))
      {
        response.errorMessage = MessageLog.getMessageNoID("GEN0522E", "name", scheduleInfo.name);
        response.status = 12;
      }
      else if (operation == 1 && scheduleInfo.scheduleBean == null)
      {
        response.errorMessage = MessageLog.getMessageNoID("GEN0522E", "scheduleBean", scheduleInfo.scheduleBean);
        response.status = 12;
      }
      else
      {
        // request basically valid - get a database connection
        dbc = Server.getConnection();

        if (dbc == null)
        {
          // no connection - error
          response.errorMessage = MessageLog.getMessageNoID("GEN0050E");
          response.status = 12;
        }
        else
        {
          // got a database connection; get permission to modify this item
          String resource = Integer.toString(scheduleId);
          // The lock is keyed by job type and schedule ID, so two requests for the same schedule
          // cannot both run the race check and then the delete and insert; it is released in the
          // finally block even when the operation fails.
          LockManager.lock((short) 0, JOB_TYPE, resource, (byte) 1, true);

          try
          {
            // check for race condition
            ScheduleHeader newSchedule = new ScheduleHeader();
            newSchedule.ID = scheduleId;

            RaceConditionChecker rcc = new RaceConditionChecker(dbc, "t_schedule", TSchedule.ID_COLUMN_NAME, newSchedule, JOB_TYPE_LABEL);

            rcc.check();
            // rowExists is taken from the race check before any change; save chooses edit versus
            // create from it, delete is skipped when false, and the caller receives it as the
            // response data.
            rowExists = !rcc.wasDeleted;
            rcc = null;
            
            // actually save or delete
            switch (scheduleInfo.operation)
            {
              case 1:
                save();
                break;

              case 2:
                // Deleting a schedule that is not in t_schedule is not an error; the response
                // keeps status 0 and reports false.
                if (rowExists)
                  delete();
            }
            response.responseData = rowExists;
          }
          catch (GeneralException e)
          {
            // error during operation - report it to the caller
            if (TraceLogger.enableTrace)
              TraceLogger.exception(ScheduleEmailReportHndlr.class.getName(), "handle", e);
            
            // A status of 4 or lower, which includes 0 and warnings, is raised to 12 so that a
            // failed save or delete is never reported as a success; a higher status already set is
            // kept.
            if (response.status <= 4)
            {
              response.status = 12;
            }
            
            response.errorMessage = e.getMessage();
          }
          finally
          {
            // always remember to release the lock
            if (resource != null)
            {
              LockManager.unLock((short) 0, JOB_TYPE, resource);
            }
          }

          // The connection is returned only after the lock has been released in the finally block.
          // A runtime exception other than GeneralException would skip this return.
          Server.returnConnection(dbc);
        }
      }
    }

    // The response is copied to a local before tracing so that the object traced is the same one
    // returned.
    Response tmp = response;
    // trace exit before returning
    if (TraceLogger.enableTrace)
      TraceLogger.exit(ScheduleEmailReportHndlr.class.getName(), "handle", tmp);

    return tmp;
  }

  private void delete() throws GeneralException
  {
    // trace this method
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ScheduleEmailReportHndlr.class.getName(), "delete", "");

    // delete the item from the database
    TSchedule job = new TSchedule(dbc);

    job.deleteByID(scheduleId, GuiBatchReportHndlr.JOB_TYPE_LABEL, true);
    job.commit();
    
    ScheduleQueue.routine.addDelete(scheduleId);
  }

  private void save() throws GeneralException
  {
    // trace this method
    if (TraceLogger.enableTrace)
      TraceLogger.entry(ScheduleEmailReportHndlr.class.getName(), "save", "");

    // insert the item into the database
    TSchedule job = new TSchedule(dbc);
    ScheduleHeader sh = new ScheduleHeader();
    sh.ID = scheduleId;
    
    ReportScheduleConfigBean configBean = scheduleInfo.scheduleBean;
    String user = configBean.getUser();
    if (rowExists)
    {
      job.retrieve(sh, GuiBatchReportHndlr.JOB_TYPE_LABEL);
      if (user == null || (user = user.trim()).length() == 0)
      {
        // On an edit with no user given, the original creator stands as the last modifying user; a
        // new schedule falls back to "unknown" instead.
        user = sh.creator;
      }
    }
    else
    {
      if (user == null || (user = user.trim()).length() == 0)
      {
        user = "unknown";
      }
      sh.creator = user;
      sh.highRunNumber = 0;
    }
    
    // active
    sh.enabled = configBean.isEnabled();
    
    // name
    sh.setName(scheduleInfo.name);

    // summary (same as name)
    sh.setDescription(scheduleInfo.name);
    
    // last modified user
    sh.lastModUser = user;

    // job type
    sh.jobType = 319;

    // timezone type
    sh.timezoneType = 2;

    // global type
    sh.globalType = 1;

    // starting date, clamped to valid ranges
    Calendar todayCal = new GregorianCalendar();
    // The start date is always January of the current year, with only the day, hour and minute
    // taken from the bean; out-of-range values are clamped rather than rejected, for example day
    // 40 becomes 31 and hour -1 becomes 0.
    sh.startYear = (short) todayCal.get(Calendar.YEAR);
    sh.startMonth = 1;
    int day = configBean.getDayOfMonth();
    if (day < 1)
      day = 1;
    else if (day > 31)
      day = 31;
    sh.startDay = (short) day;
    int hour = configBean.getHour();
    if (hour < 0)
      hour = 0;
    else if (hour > 23)
      hour = 23;
    sh.startHour = (short) hour;
    int min = configBean.getMinute();
    if (min < 0)
      min = 0;
    else if (min > 59)
      min = 59;
    sh.startMinute = (short) min;
    
    // default schedule settings, adjusted by frequency below
    sh.scheduleType = 3;
    sh.repeatType = 1;
    sh.intervalType = 3;
    sh.intervalNumber = 1;

    if (configBean.getFrequency() == ReportDataEnums.ReportFrequencyType.MONTHLY)
    {
      sh.intervalType = 5;
    }
    else if (configBean.getFrequency() == ReportDataEnums.ReportFrequencyType.WEEKLY)
    {
      sh.repeatType = 2;
      // have to set weekdays
      boolean[] weekDays = configBean.getDaysOfWeek();
      int index = 0;
      // Each day takes the next element of weekDays in Sunday-first order, and index only advances
      // when an element is read. A null or short array leaves the remaining days at 1 (off); for
      // example, a length 3 array sets only Sunday to Tuesday from the array. A true element gives
      // 2 (on).
      sh.runSunday    = ((weekDays != null && weekDays.length > index) ? (weekDays[index++] ? (byte) 2 : (byte) 1) : (byte) 1);
      sh.runMonday    = ((weekDays != null && weekDays.length > index) ? (weekDays[index++] ? (byte) 2 : (byte) 1) : (byte) 1);
      sh.runTuesday   = ((weekDays != null && weekDays.length > index) ? (weekDays[index++] ? (byte) 2 : (byte) 1) : (byte) 1);
      sh.runWednesday = ((weekDays != null && weekDays.length > index) ? (weekDays[index++] ? (byte) 2 : (byte) 1) : (byte) 1);
      sh.runThursday  = ((weekDays != null && weekDays.length > index) ? (weekDays[index++] ? (byte) 2 : (byte) 1) : (byte) 1);
      sh.runFriday    = ((weekDays != null && weekDays.length > index) ? (weekDays[index++] ? (byte) 2 : (byte) 1) : (byte) 1);
      sh.runSaturday  = ((weekDays != null && weekDays.length > index) ? (weekDays[index++] ? (byte) 2 : (byte) 1) : (byte) 1);
    }
    else if (configBean.getFrequency() == ReportDataEnums.ReportFrequencyType.NOW)
    {
      sh.scheduleType = 1;
    }

    if (rowExists)
    {
      // An existing schedule is replaced by deleting its row and inserting a new one under the
      // same ID, not updated in place; the delete must come first or the insert would find the ID
      // already present.
      job.deleteByID(sh.ID, JOB_TYPE_LABEL);

      // carry over the run number of the existing schedule
      ScheduleQueue.routine.getHighRunNumber(sh);
    }
    job.insert(sh, JOB_TYPE_LABEL);
    job.commitInsert();

    // add row to queue as an edit or a create
    if (rowExists)
    {
      ScheduleQueue.routine.addEdit(sh);
    }
    else
    {
      ScheduleQueue.routine.addCreate(sh);
    }
    
    // trace exiting this method
    if (TraceLogger.enableTrace)
      TraceLogger.exit(ScheduleEmailReportHndlr.class.getName(), "save");
  }
}
