package com.syrerio.itsrm.San.repository;

import com.syrerio.itsrm.San.server.guireq.RespTape;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Supplies the tape library report for the GUI, packed into a Serializable.
 */
public class RptTape extends RepositoryAccessor implements GuiDataProvider {
   
   private int tapeLibraryId;
   
   /**
    * A non-empty user_provided_name takes the place of display_name, and the result keeps the
    * display_name column label.
    */
   private static final String TAPE_LIBRARIES =
        " select "
        + "case when user_provided_name is not null  and user_provided_name not in ''  then user_provided_name"
        + " else display_name end display_name "
        + ", max_cartridges, tape_library_id  "
        + " from " + "t_res_tape_library ";           
   // constructor
   public RptTape(Connection dbc) {
      super(dbc);
      // The accessor is bound to the tape library table.
      tableName = "t_res_tape_library";
   } 
   
   public Serializable getReportData(GuiReportReq req) throws GeneralException {
      
      RespTape unfiltered = new RespTape();
      
      // Only subtype 116 fills the report. Any other subtype packs the empty RespTape created
      // above rather than null.
      switch (req.reportSubtype) {
         case 116:
            unfiltered = tapeData(req);
            break;
      }
      RespTape unpacked = unfiltered;
     
      // Filtering runs only when column filters are present. Without them, the list from tapeData
      // goes straight to the packer.
      if ((unfiltered != null) && (req.columnFilters != null)) {
         
         // have filtering and filtering is not yet done
         // get the filter
         unpacked = null;
         ReportFilter filter = new ReportFilter(req, unfiltered);

         // apply the filter and remove unpacked objects
         RespTape next;
         RespTape node = unfiltered;
         
         while (unfiltered != null) {      
            node = unfiltered;
            next = node.reeNext;
            // The filter sees a clone of each node, so whatever it does to its argument leaves the
            // packed node untouched. The original node is relinked instead.
            RespTape clone = (RespTape)node.clone();
            if (filter.isSelected(clone)) {
               // Kept nodes are pushed onto the front of the new list, which reverses their order
               // again. The fetch loop had already reversed the rows, so the filtered list comes
               // out in query order. An unfiltered list is returned in reverse query order.
               node.reeNext = unpacked;
               unpacked = node;
            }
            unfiltered = next;
         }
      }
      // pack the result
      return (Serializable)Packer.pack(unpacked);
   }
   
   /**
    * Builds one RespTape per tape library row, linked through reeNext. Each library also gets the
    * results of the six count subqueries.
    */
   private RespTape tapeData(
                                 GuiReportReq req) throws GeneralException {
      
            StringBuffer buf = new StringBuffer(1000);

            // head of the returned list
            RespTape returnValue = null;
           // Needed value for tape library
            String qualifiedColumn = "tape_library_id";

            buf.append(TAPE_LIBRARIES);
            // The where keyword is added only when resources were selected. The in clause is
            // assumed to append nothing when the list is null, which leaves the plain select over
            // every library.
            if (req.selectedResources != null)
               buf.append(" where ");
             
            SQLUtil.appendInClause(buf, qualifiedColumn, req.selectedResources,
                                   req.isResourceInList, false);
            
            String sqlString = buf.toString();

            // initialise variables 
            RespTape reportObject;
      
            reportObject = null;
      
            setSQLText(sqlString);
            try
            {
               // Create and execute the statement 
               staticStmt = createStatement();
               stmtPhase = 3;
               resultSet = staticStmt.executeQuery(sqlString);
               
                while (nextResult()) {
                   
                  // check if we are still processing this list
                  getPhase();

                  // get the data for this tape library

                  // make this the current report object
                  if (reportObject != null) {
                     reportObject.reeNext = returnValue;
                     returnValue = reportObject;
                  }
                  reportObject = new RespTape();
                  
                  // The reads follow the select order: display name, max_cartridges, then
                  // tape_library_id.
                  reportObject.reeTapeLibrary = getString(resultSet);
                  reportObject.reeSlots = getLong(resultSet);
                  
                  // get global variable [tape_library_id] for use in SUBQUERIES
                  tapeLibraryId = getInt(resultSet);
                 
                  // get the data for each tape library from the other tables
                  reportObject.reeFrames = tapeDataFrames();
                   
                  reportObject.reeDrives = tapeDataDrives();
                   
                  reportObject.reeCartridges = tapeDataCartridges();
                   
                  reportObject.reeMediaChangers = tapeDataMedia();
                   
                  reportObject.reeIOPorts = tapeDataIOPorts();
                  
                  reportObject.reeSlotsOccupied = tapeDataSlots_Occupied();
                   
                }
            } catch (SQLException se) {
               sqlError(se);
            }   
            // The statement is closed once, after all rows and their subqueries have been read.
            closeStaticStmt();

            // link the last report object into the list

            if (reportObject != null) {
               // This links the final row, which the loop never linked itself.
               reportObject.reeNext = returnValue;
               returnValue = reportObject;
            }

            // return the first object
            return returnValue;
   }
   
   /**
    * Returns the number of frames for the library held in tapeLibraryId.
    */
   private long tapeDataFrames() throws GeneralException
   {
      long frameCount;

      // SUBQUERY1  Frames
       final String FRAME_COUNT = " select "
          + "COUNT(*) " + " from " + "t_res_tape_frame fra where fra.tape_library_id = " + tapeLibraryId + " ";

      // If sqlError returns instead of throwing, the count reported for this library stays 0.
      frameCount = 0;

      StringBuffer buf = new StringBuffer(1000);

      buf.append(FRAME_COUNT);

      String sqlString = buf.toString();
      setSQLText(sqlString);

      ResultSet resultSetFr = null;
      Statement stmtFr = null;

      try
      {
         // Create and execute the statement 
         stmtFr = createStatement();
         stmtPhase = 3;
         resultSetFr = stmtFr.executeQuery(sqlString);

         // Get the frames count from the resultset of the query
         resultSetFr.next();
         frameCount = resultSetFr.getLong(1);

      } catch (SQLException se)
      {
         // The result set is closed in the finally block. Errors from closing it are ignored so
         // that they do not hide the count or the error reported here.
         sqlError(se);
      } finally
      {
         try
         {
            if (null != resultSetFr)
               resultSetFr.close();
            if (null != stmtFr)
               stmtFr.close();
         } catch (SQLException se)
         {
         }
      }   

      // Return the Frames count for that tape library
      return frameCount;
   }
   
   /**
    * Returns the number of drives for the library held in tapeLibraryId.
    */
   private long tapeDataDrives() throws GeneralException
   {
      long driveCount;

      // SUBQUERY2   Drives
      final String DRIVE_COUNT = " select "
         + "COUNT(*) " + " from " + "t_res_tape_drive dr where dr.tape_library_id = " + tapeLibraryId + " ";

      driveCount = 0;

      StringBuffer buf = new StringBuffer(1000);

      buf.append(DRIVE_COUNT);

      String sqlString = buf.toString();
      setSQLText(sqlString);

      ResultSet resultSetFr = null;
      Statement stmtFr = null;

      try
      {
         // Create and execute the statement 
         stmtFr = createStatement();
         stmtPhase = 3;
         resultSetFr = stmtFr.executeQuery(sqlString);

         
         // Get the drive count from the resultset of the query
         resultSetFr.next();
         driveCount = resultSetFr.getLong(1);

      } catch (SQLException se)
      {
         sqlError(se);
      } finally
      {
         try
         {
            if (null != resultSetFr)
               resultSetFr.close();
            if (null != stmtFr)
               stmtFr.close();
         } catch (SQLException se)
         {
         }
      }

      // Return the Drive count for that tape library
      return driveCount;
   }
   
   /**
    * Returns the number of cartridges for the library held in tapeLibraryId, regardless of where
    * they are located.
    */
   private long tapeDataCartridges() throws GeneralException
   {
      long cartridgesCount;
            
      // SUBQUERY3   Cartridges
      final String CARTRIDGES_COUNT = " select "
         + "COUNT(*) " + " from " + "t_res_tape_cartridge cart where cart.tape_library_id = " + tapeLibraryId + " ";

      cartridgesCount = 0;

      StringBuffer buf = new StringBuffer(1000);

      buf.append(CARTRIDGES_COUNT);

      String sqlString = buf.toString();
      setSQLText(sqlString);

      ResultSet resultSetFr = null;
      Statement stmtFr = null;

      try
      {
         // Create and execute the statement 
         stmtFr = createStatement();
         stmtPhase = 3;
         resultSetFr = stmtFr.executeQuery(sqlString);

         // Get the Cartridges count from the resultset of the query
         resultSetFr.next();
         cartridgesCount = resultSetFr.getLong(1);

      } catch (SQLException se)
      {
         sqlError(se);
      } finally
      {
         try
         {
            if (null != resultSetFr)
               resultSetFr.close();
            if (null != stmtFr)
               stmtFr.close();
         } catch (SQLException se)
         {
         }
      }

      // Return the Cartridges count for that tape library
      return cartridgesCount;
   }

   /**
    * Returns the number of I/O ports for the library held in tapeLibraryId.
    */
   private long tapeDataIOPorts() throws GeneralException
   {
      long ioPortsCount;
           
      // SUBQUERY4   IO Ports
      final String IOPORTS_COUNT = " select "
         + "COUNT(*) " + " from " + "t_res_tape_ioport io where io.tape_library_id = " + tapeLibraryId + " ";

      ioPortsCount = 0;

      StringBuffer buf = new StringBuffer(1000);

      buf.append(IOPORTS_COUNT);

      String sqlString = buf.toString();
      setSQLText(sqlString);

      ResultSet resultSetFr = null;
      Statement stmtFr = null;

      try
      {
         // Create and execute the statement 
         stmtFr = createStatement();
         stmtPhase = 3;
         resultSetFr = stmtFr.executeQuery(sqlString);

         // Get the IO Ports count from the resultset of the query
         resultSetFr.next();
         ioPortsCount = resultSetFr.getLong(1);

      } catch (SQLException se)
      {
         sqlError(se);
      } finally
      {
         try
         {
            if (null != resultSetFr)
               resultSetFr.close();
            if (null != stmtFr)
               stmtFr.close();
         } catch (SQLException se)
         {
         }
      }

      // Return the IO Ports count for that tape library
      return ioPortsCount;
   }
   
   /**
    * Returns the number of slot locations in the library held in tapeLibraryId that hold a
    * cartridge.
    */
   private long tapeDataSlots_Occupied() throws GeneralException
   {
      long slotsOccCount;
      
      // automatic location_type for SLOTS == 2
      String location_type = "2";
  
      // SUBQUERY5   Slots Occupied
      final String SLOTS_OCCUPIED_COUNT = " select "
         + "COUNT(*) " 
         +  " from t_res_tape_media_location as med inner join t_res_tape_cartridge as car "
         + " on med.location_id = car.location_id "
         + " where med.tape_library_id = " + tapeLibraryId + " " + "and med.location_type = " + location_type + " ";

      slotsOccCount = 0;

      StringBuffer buf = new StringBuffer(1000);

      buf.append(SLOTS_OCCUPIED_COUNT);

      String sqlString = buf.toString();
      setSQLText(sqlString);

      ResultSet resultSetFr = null;
      Statement stmtFr = null;

      try
      {
         // Create and execute the statement 
         stmtFr = createStatement();
         stmtPhase = 3;
         resultSetFr = stmtFr.executeQuery(sqlString);

         // Get the slots occupied count from the resultset of the query
         resultSetFr.next();
         slotsOccCount = resultSetFr.getLong(1);

      } catch (SQLException se)
      {
         sqlError(se);
      } finally
      {
         try
         {
            if (null != resultSetFr)
               resultSetFr.close();
            if (null != stmtFr)
               stmtFr.close();
         } catch (SQLException se)
         {
         }
      }

      // Return the slots occupied count for that tape library
      return slotsOccCount;
   }

   /**
    * Returns the number of media changers for the library held in tapeLibraryId.
    */
   private long tapeDataMedia() throws GeneralException
   {
      long mediaCount;
           
      // SUBQUERY6   Media Changers
      final String MEDIA_COUNT = " select "
         + "COUNT(*) "+" from " + "t_res_tape_media_changer io where io.tape_library_id = " + tapeLibraryId + " ";

      mediaCount = 0;

      StringBuffer buf = new StringBuffer(1000);

      buf.append(MEDIA_COUNT);

      String sqlString = buf.toString();
      setSQLText(sqlString);

      ResultSet resultSetFr = null;
      Statement stmtFr = null;

      try
      {
         // Create and execute the statement 
         stmtFr = createStatement();
         stmtPhase = 3;
         resultSetFr = stmtFr.executeQuery(sqlString);

         // Get the Media Changers count from the resultset of the query
         resultSetFr.next();
         mediaCount = resultSetFr.getLong(1);

      } catch (SQLException se)
      {
         sqlError(se);
      } finally
      {
         try
         {
            if (null != resultSetFr)
               resultSetFr.close();
            if (null != stmtFr)
               stmtFr.close();
         } catch (SQLException se)
         {
         }
      }

      // Return the Media Changers count for that tape library
      return mediaCount;
   }
}
