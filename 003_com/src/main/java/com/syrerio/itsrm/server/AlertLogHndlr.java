package com.syrerio.itsrm.server;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;
import com.syrerio.itsrm.TStorm.repository.TResCompUser;
import com.syrerio.itsrm.TStorm.repository.TResUserGroup;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAlertLog;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.guireq.AlertLogReq;
import com.syrerio.itsrm.server.guireq.ExtAlertLog;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This class is used to handle requests to access alert logs. The
 * requests can be to read alerts, to delete alerts or to clear alerts.
 *
 */

public class AlertLogHndlr implements RequestHandler, ThrowAway {
   /**
    * Set per request in handle and read by getJobs, getTapeDetails, getProductData and
    * getUsersAndGroups, so one instance must serve only one request at a time.
    */
   private Connection dbc;
   
   // Class names for the alert log resolvers, indexed by product ID
   private static final String[] productClasses =
   { "com.syrerio.itsrm.TStorm.server.svp.AlertLogResolver",
     null,
     "com.syrerio.itsrm.Db.server.svp.AlertLogResolver",
     "com.syrerio.itsrm.TStorm.server.svp.AlertLogResolver" };
     
   /**
    * Holds the mode of the current request and is passed to the accessor selects; it is
    * overwritten at the start of every handle call.
    */
   private int allRequest = 0;
   public static int DELETE_ALL_REQUEST = 1;
   public static int CLEAR_ALL_REQUEST = 2;
   public static int READ_REQUEST = 0;
   
   /**
    * This method handles read, delete and clear requests for alert logs.
    * 
    *  @param request A Request object containing the details of the request.
    *                 requestData: an AlertLogReq object
    *                 
    *  @return A response object
    *          responseData: an array of ExtAlertLog arrays, one per product
    */
   public Response handle(Request request, Transceiver transceiver) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(AlertLogHndlr.class.getName(), "handle", "request, transceiver");
      }
      
      Response response = Response.getResponse((short) 0, null);
      // Check for correctly cast request data
      if (!RequestChecker.isDesiredType(AlertLogReq.class, request, response)) {
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(AlertLogHndlr.class.getName(), "handle", response);
         }
         return response;
      }
      
      // Subtype 47 selects delete-all mode and 48 selects clear-all mode; every other subtype is
      // treated as a plain read.
      if (request.subType == 47){
         allRequest = DELETE_ALL_REQUEST;
      } else if (request.subType == 48) {
         allRequest = CLEAR_ALL_REQUEST;
      } else {
         allRequest = READ_REQUEST;
      }
      
      AlertLogReq requestData = (AlertLogReq)request.requestData;
      
      // get the database connection
      dbc = Server.getConnection();
      // get an accessor object
      TAlertLog accessor = new TAlertLog(dbc);
      ExtAlertLog records[] = null;
      boolean error = true;
      try {
         // get the requested alert log records
         if (requestData.displayActive > 0) {
            String userID;
            if (requestData.displayActive == 1) {
               // return alerts assigned to the user only
               userID = request.userName;
            } else {
               // return alerts assigned to all users
               userID = null;
            }
            records = accessor.selectActive(requestData.productCode,
                                              userID,
                                              requestData.maxResults,
                                              requestData.lastAlertTimeLimit,
                                              requestData.pageDirection,
                                              allRequest);
         } else if (requestData.alertID > 0 ) {
            // Only delete-all and clear-all pass the mode with a single alert ID; a read uses the
            // two-argument select.
            if (allRequest == DELETE_ALL_REQUEST || allRequest == CLEAR_ALL_REQUEST) {
               records = accessor.select(requestData.alertID, request.userName, allRequest);
            } else {
               records = accessor.select(requestData.alertID, request.userName);
            }
            
         } else if (requestData.objectType >= 0) {
            records = accessor.select( requestData.objectType,
                                       requestData.objectID,
                                       requestData.productCode,
                                       requestData.subProductCode,
                                       requestData.maxResults,
                                       requestData.lastAlertTimeLimit,
                                       requestData.pageDirection,
                                       allRequest,
                                       request.userName);
            
         } else if (requestData.productCode == 2) {
            records = accessor.select( requestData.productCode,
                                       requestData.subProductCode,
                                       requestData.maxResults,
                                       requestData.lastAlertTimeLimit,
                                       requestData.pageDirection,
                                       allRequest,
                                       request.userName);
         } else {
            records = accessor.select( requestData.productCode,
                                       requestData.maxResults,
                                       requestData.lastAlertTimeLimit,
                                       requestData.pageDirection,
                                       allRequest,
                                       request.userName);
         }
         
         // Job and tape name lookups run only for reads. The fixed slots 5 and 18 assume the
         // accessor returns an array of at least 19 entries.
         if (allRequest == READ_REQUEST) {
            
            // Get the job names for the job alerts
            ExtAlertLog conProPerRecord = records[5];
            if (conProPerRecord != null) {
               getJobs(conProPerRecord);
            }
            
            // get the object names for tape libraries
            ExtAlertLog tapeRecord = records[18];
            if (tapeRecord != null) {
               getTapeDetails(tapeRecord);
            }   
         }
         
         // Call the alert log resolvers for each product
         
         if (requestData.productCode == -1) {
            // Return alerts for all products
            ArrayList alTemp = new ArrayList();
            
            // Entries 0 and 3 name the same resolver class, so alTemp makes sure each class runs
            // only once per request. Null entries are skipped.
            for (int i = 0; i < productClasses.length; i++) {
               String className = productClasses[i];
               if (className != null && !alTemp.contains(className)) {
                  getProductData(className, records);
                  alTemp.add(className);
               }
            }
            
         } else if (requestData.productCode == -2) {
            // Use the resolver of the first product found in the records
            for (int i = 0; i < records.length; i++) {
               if (records[i] != null) {
                  int productID = records[i].alProductID;
                  
                  // Product IDs above 3 are mapped to slot 0. Negative IDs are not remapped and
                  // would fail the array index.
                  if (productID > 3) {
                     productID = 0;
                  }
                  
                  String className = productClasses[productID];
                  if (className != null) {
                    
                     getProductData(className, records);
                     break;
                  }
               }
            }
         } else {
            // Return alerts for a single product
            int productID = requestData.productCode;
            if (productID > 3) {
               productID = 0;
            }
            if (productClasses[productID] != null) {
               getProductData(productClasses[productID], records);
            }
         }
         // This is reached only if every select and resolver succeeded; on a GeneralException the
         // response carries the error and no data.
         error = false;
      } catch (GeneralException e) {
         if (TraceLogger.enableTrace) {
            TraceLogger.exception(AlertLogHndlr.class.getName(), "handle", e);
         }
         // Set the response error
         Server.setResponseError(response, e);
      } finally {
         // Return the connection to the pool
         Server.returnConnection(dbc);
      }
      
      if (error == false) {
         
         // If querying alerts where object type = 10 without a specific object,
         // set the alComputerID of the records at index 28 to -1

         if (requestData.objectType == 10 && requestData.objectID <= 0 && records.length > 28) {
            ExtAlertLog NSDrecord = records[28];
            while (NSDrecord != null) {
               NSDrecord.alComputerID = -1;
               NSDrecord = NSDrecord.alnExt;
            }
         }
         
         // Return the alerts grouped by alProductID value
         // Get the alert records in an array of arrays for return to the GUI
         int[] plugIndices = new int[productClasses.length];
         ExtAlertLog[] newPlugs = new ExtAlertLog[productClasses.length];
         String userName = request.userName;
         
         // Spin through the alerts to get the per-product counts
         // so the arrays can be allocated.
         for (int i = 0; i < records.length; i++) {
            ExtAlertLog nextLog = records[i];
            if (nextLog != null) {
               while (nextLog != null) {
                  // Keep the notify user only if the alert is assigned to the current user.
                  String notifyUser = nextLog.alNotifyUser;
                  // Any notify user other than the requester is blanked out, so a caller never
                  // sees another user's assignment. This throws if request.userName is null.
                  if (userName.equals(notifyUser)) {
                     nextLog.alNotifyUser = userName;
                  } else {
                     nextLog.alNotifyUser = null;                           
                  }
                  
                  int plugIndex = nextLog.alProductID;
                  // This uses the same over-3 mapping as above, so unknown products are grouped
                  // with product 0.
                  if (plugIndex > 3) {
                     plugIndex = 0;
                  }
                  plugIndices[plugIndex]++;
                  // Save the next linked list node, then push this one
                  // onto the front of the list for its product.
                  ExtAlertLog nextNode = nextLog.alnExt;
                  // Each node is pushed onto the front of its product list, which reverses the
                  // original order. For example, A then B becomes B, A.
                  nextLog.alnExt = newPlugs[plugIndex];
                  newPlugs[plugIndex] = nextLog;
                  nextLog = nextNode;
               }
            }
         }
   
         // Spin through the per-product lists and create the alert log
         // arrays of arrays that will be returned to the client.
         ExtAlertLog[][] responseData = new ExtAlertLog[plugIndices.length][];
         for (int i = 0; i < plugIndices.length; i++) {
            // The count from the first pass sizes this array exactly, so plugCounter never exceeds
            // it.
            responseData[i] = new ExtAlertLog[plugIndices[i]];
            int plugCounter = 0;
            // Now get the array that items will be put into.
            ExtAlertLog[] localAlertLogs = responseData[i];
            // Get the alerts found for this product.
            ExtAlertLog currentNode = newPlugs[i];
            while (currentNode != null) {
               // Save the linked list node;
               ExtAlertLog nextNode = currentNode.alnExt;
               // Reset the node that's going into the array.
               currentNode.alnExt = null;
   
               localAlertLogs[plugCounter++] = currentNode;
               // Move to the next item in the linked list.
               currentNode = nextNode;
            }
         }
         response.responseData = responseData;
      }
            
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(AlertLogHndlr.class.getName(), "handle", response);
      }
      return response;
      
   } // handle
   
   /**
    * To get the job names for the specified
    * list of job alerts.
    *
    * @param conProPerRecord   The list of job alerts
    * @throws GeneralException 
    */
   private void getJobs(ExtAlertLog conProPerRecord) 		
   throws GeneralException  {
      
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(AlertLogHndlr.class.getName(), "getJobs", "records" );
      }
      
      // create a NameList object to receive the job name and info
      NameList stuff = new NameList();
      
      // Set up an accessor and prepare a statement to be used for the job name request
      TSchedule accessor = new TSchedule(dbc);
      accessor.prepareSelectByID();
      
       // Loop through each job alert
      while (conProPerRecord != null) {
      	
        // The same NameList is reused for every alert. If selectByID leaves it unchanged on a
        // miss, the alert gets the previous job's values.
        accessor.selectByID(conProPerRecord.alResourceID, stuff);
        conProPerRecord.alResourceType = stuff.nlInfo;
        conProPerRecord.setAlObjectName(stuff.nlName);
        
        // Move on to the next alert
        conProPerRecord = conProPerRecord.alnExt;
      }
      
      // Close the select statement
      accessor.closeSelect();
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(AlertLogHndlr.class.getName(), "getJobs");
      }
      
   }// getJobs
   
   /**
    * To get the names of associated tape library for
    * the list of alerts regarding tape libraries.
    * @param tapeRecord   The list of tape library alerts
    */
   private void getTapeDetails (ExtAlertLog tapeRecord)
   throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(AlertLogHndlr.class.getName(), "getTapeDetails", "records");
      }
      
      DBConnection mConn = DBConnection.getDBConnection(dbc);
      while (tapeRecord != null) { 
         TapeLibrary lib = null;
         Hashtable mWhereClause = new Hashtable();
         mWhereClause.put(TapeLibrary.getColumnInfo("TAPE_LIBRARY_ID"), 
        new Integer(tapeRecord.alResourceID).toString());  
        try {
        TapeLibrary.TapeLibraryCursor mCursor = TapeLibrary.getCursor(mConn,
              mWhereClause, null);
        if (mCursor.next()) {
              lib = mCursor.getAttributes();
              // A null or blank user-provided name falls back to the display name.
              if (lib.getUserProvidedName() == null) {
                  tapeRecord.setAlObjectName(lib.getDisplayName());
               } else if (lib.getUserProvidedName().trim().equals("")){
                  tapeRecord.setAlObjectName(lib.getDisplayName());
               } else {
                  tapeRecord.setAlObjectName(lib.getUserProvidedName());
               }
        }
        mCursor.close();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(AlertLogHndlr.class.getName(), "getTapeDetails", e);
            }
        }
      
        // Move on to the next alert
        tapeRecord = tapeRecord.alnExt;
     } 
         
     if (TraceLogger.enableTrace) {
         TraceLogger.exit(AlertLogHndlr.class.getName(), "getTapeDetails");
     }   
   }  //getTapeDetails()
   
   /**
    * This method will instantiate an alert log resolver object of the name
    * provided and call the getProductData method on that object.
    * 
    */
   private void getProductData(String className, ExtAlertLog[] records) throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(AlertLogHndlr.class.getName(), "getProductData", "className, array");
         }
      
      // Instantiate an alert resolver object for this product
      // and resolve the alerts
      Class productClass;
      ProductAlertLogHndlr productHandler;
      try {
         productClass = Class.forName(className);
         
         productHandler = (ProductAlertLogHndlr)productClass.newInstance();
         
         productHandler.getProductData(this, records, dbc);
         
      } catch (ClassNotFoundException e) {
         if (TraceLogger.enableTrace) {
            TraceLogger.exception(AlertLogHndlr.class.getName(), "getProductData", e);
         }
         // thrown by the forName call
         // Set the response error
         String errMsg = MessageLog.getMessageWithException("STS0161E", e, className);
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(AlertLogHndlr.class.getName(), "getProductData");
         }
         throw new GeneralException(errMsg);
      } catch (InstantiationException e) {
         if (TraceLogger.enableTrace) {
            TraceLogger.exception(AlertLogHndlr.class.getName(), "getProductData", e);
         }
         // thrown by the newInstance call
         // Set the response error
         String errMsg = MessageLog.getMessageWithException("STS0161E", e, className);
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(AlertLogHndlr.class.getName(), "getProductData");
         }
         throw new GeneralException(errMsg);
      } catch (IllegalAccessException e) {
         if (TraceLogger.enableTrace) {
            TraceLogger.exception(AlertLogHndlr.class.getName(), "getProductData", e);
         }
         // thrown by the newInstance call
         // Set the response error
         String errMsg = MessageLog.getMessageWithException("STS0161E", e, className);
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(AlertLogHndlr.class.getName(), "getProductData");
         }
         throw new GeneralException(errMsg);
      }
     
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(AlertLogHndlr.class.getName(), "getProductData");
         }
   }
   
   /**
    * Map keys are MutableInteger IDs. Lookup reuses one MutableInteger, so it depends on equals
    * and hashCode comparing by value. A returned ID with no key gives a null list here.
    */
   private void processMap(TResUserGroup accessor, Map map) throws GeneralException {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(AlertLogHndlr.class.getName(),
                           "processMap",
                           "accessor, map");
      }
      Iterator iter = map.keySet().iterator();
      NameList nameList = accessor.selectNames(iter);
      MutableInteger id = new MutableInteger();
      while (nameList != null) {
         id.value = nameList.nlID;
         List list = (List) map.get(id);
         iter = list.iterator();
         while (iter.hasNext()) {
            ExtAlertLog a = (ExtAlertLog) iter.next();
            a.setAlObjectName(nameList.nlName);
         }
         nameList = nameList.nlNext;
      }
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(AlertLogHndlr.class.getName(),
                           "processMap");
      }
   }
   
   /**
    * Splits the chain by resource type: type 9 is looked up as a group and all other types as
    * users. Alerts with the same ID share one list, so each name is fetched once.
    */
   public void getUsersAndGroups(ExtAlertLog records) throws GeneralException {
      
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(AlertLogHndlr.class.getName(),
                           "getUsersAndGroups",
                           "records");
      }
      
      // Builds 2 maps from the alerts. 
      // In one map the keys are users, in the other they are groups.
      Map usrMap = new HashMap();
      Map grpMap = new HashMap();
      
      MutableInteger id;
      Map map;
      List list;
      while (records != null) {
         id = new MutableInteger(records.alResourceID);
         if (records.alResourceType == 9) {
            map = grpMap;
         } else {
            map = usrMap;
         }
         list = (List) map.get(id);
         if (list == null) {
            list = new LinkedList();
            map.put(id, list);
         }
         list.add(records);
         records = records.alnExt;
      }
      
      TResUserGroup accessor;
      if (!usrMap.isEmpty()) {
         accessor = new TResCompUser(dbc);
         processMap(accessor, usrMap);
      }
      
      if (!grpMap.isEmpty()) {
         accessor = new TResUserGroup(dbc);
         processMap(accessor, grpMap);
      }
      
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(AlertLogHndlr.class.getName(),
                           "getUsersAndGroups");
      }
   }

   /**
    * Public interface that must be implemented by all alert log resolvers
    */
   public interface ProductAlertLogHndlr {
      /**
       * The method called to resolve alerts for a alert log resolver
       * class.
       * 
       * @param alertHndlr: the main AlertLogHndlr object, this is provided so
       *                    the getUsersAndGroups method can be called from the product specific
       *                    alert log resolvers
       * @param records:    the alert log records
       * @param dbc:        the database connection
       */
      public void getProductData(AlertLogHndlr alertHndlr, ExtAlertLog[] records, Connection dbc)
      throws GeneralException;
   }
}
