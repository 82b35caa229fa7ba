/*
 * Looks up the details needed to reach the CIM service that manages a storage subsystem. It does
 * this by joining the registered-cimom, subsystem, cimkey-to-subsystem and cimom-to-namespace
 * tables. Callers look up either by subsystem name and type or by subsystem id. Each variant
 * prepares its statement on first use and reuses it afterwards, and close releases both so the
 * next lookup prepares them again. Both lookups funnel into fetchAccessParms, which maps the first
 * result row to a CIMStorageSystemAccessParms or returns null when nothing matches.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.svp.CIMStorageSystemAccessParms;
import com.syrerio.itsrm.cim.access.CIMAccessParameterSet;
import com.syrerio.itsrm.cim.access.CIMService;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.srm.util.SRMCrypto;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public
class CIMAccessParmReader
extends RepositoryAccess
{
   private Connection        dbc;
   /**
    * Prepared lazily by the id lookup; the name lookup uses the inherited selectStmt instead.
    */
   private
   PreparedStatement         selectByIDStmt;

   /**
    * fetchAccessParms reads these eight columns in exactly this order through index-free getters,
    * so any change here must be mirrored there.
    */
   private static final String SELECT_SUBSYSTEM_ACCESS_DATA =
   "select " +
   "rc.service_url, rc.password, rc.user_id, rc.reg_cimom_id, " +
   "ss.name, ss.subsystem_id, ss.os_type, " +
   "rc.interop_schema_namespace " +
   "from " +
   " t_res_registered_cimom rc," +
   " t_res_storage_subsystem ss," +
   " t_res_cimkey_subsystem ckss," +
   " t_res_cimom2namespace c2n " +
   "where ss.subsystem_id = ckss.subsystem_id " +
      "and ckss.cim_namespace_id = c2n.cim_namespace_id " +
      "and c2n.cimom_id = rc.reg_cimom_id";
   /**
    * The placeholder order, name then type, matches the setString and then setShort calls.
    */
   private static final String BY_SUBSYSTEM_NAME =
   " and ss.name = ? and ss.os_type = ?";
   private static final String BY_SUBSYSTEM_ID =
   " and ss.subsystem_id = ?";
   
   public CIMAccessParmReader(Connection FNC_dbc)
   {
      super(FNC_dbc);
      String cname = "CIMAccessParmReader";
      if (TraceLogger.enableTrace)
        TraceLogger.entry(CIMAccessParmReader.class.getName(),cname,"dbc");

      // Table name handed to the inherited repository code.
      tableName            = "t_res_registered_cimom";
   
      if (TraceLogger.enableTrace)
        TraceLogger.exit(CIMAccessParmReader.class.getName(),cname);
      
   }

   public CIMStorageSystemAccessParms
   getAccessParms
   (String FNC_subsystemName, short FNC_subsystemType)
   throws StorageException
   {
      String cname = "getAccessParms";
      if (TraceLogger.enableTrace)
        TraceLogger.entry(CIMAccessParmReader.class.getName(),cname,
                          "subsystemName, subsystemType");

      // Prepared once and kept until close.
      if (selectStmt == null)
      {
         selectStmt = prepareStmt(SELECT_SUBSYSTEM_ACCESS_DATA+BY_SUBSYSTEM_NAME);
      }

      CIMStorageSystemAccessParms retValue = null;
      try
      {
         setPhase();
         setString(selectStmt,FNC_subsystemName);
         setShort(selectStmt,FNC_subsystemType);
         retValue = fetchAccessParms(selectStmt);
      }
      catch (SQLException e)
      {
         if (TraceLogger.enableTrace)
           TraceLogger.exception(CIMAccessParmReader.class.getName(),cname,e);
         // On SQL failure stmtType is reset and sqlError handles the exception; if sqlError
         // returns, null is returned.
         stmtType    = 0;
         sqlError(e);
      }
      if (TraceLogger.enableTrace)
        TraceLogger.exit(CIMAccessParmReader.class.getName(),cname,retValue);
      return retValue;
   }

   
   public
   CIMStorageSystemAccessParms
   getAccessParms
   (int FNC_subsystemID)
   throws StorageException
   {
       String cname = "getAccessParms";
       
       if (TraceLogger.enableTrace)
         TraceLogger.entry(CIMAccessParmReader.class.getName(), cname, "subsystemID");
       
      if (selectByIDStmt == null)
      {
         // Same lazy preparation as the name lookup, kept in its own field so both statements can
         // stay open together.
         selectByIDStmt = prepareStmt(SELECT_SUBSYSTEM_ACCESS_DATA+BY_SUBSYSTEM_ID);
      }

      CIMStorageSystemAccessParms retValue = null;
      try
      {
         setPhase();
         setInt(selectByIDStmt,FNC_subsystemID);
         retValue = fetchAccessParms(selectByIDStmt);
      }
      catch (SQLException e)
      {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(CIMAccessParmReader.class.getName(),cname,e);
         stmtType    = 0;
         sqlError(e);
      }
      if (TraceLogger.enableTrace)
        TraceLogger.exit(CIMAccessParmReader.class.getName(), cname, retValue);
      return retValue;
   }

   public void
   close()
   {
       String cname = "close";
       
       if (TraceLogger.enableTrace)
         TraceLogger.entry(CIMAccessParmReader.class.getName(),cname,"");
      close(selectStmt);
      close(selectByIDStmt);
      // Nulling both makes the next lookup prepare a fresh statement.
      selectStmt         = null;
      selectByIDStmt     = null;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(CIMAccessParmReader.class.getName(),cname);
   }

   private CIMStorageSystemAccessParms
   fetchAccessParms
   (PreparedStatement FNC_stmt)
   throws SQLException, GeneralException
   {
      String cname = "fetchAccessParms";
      if (TraceLogger.enableTrace)
        TraceLogger.entry(CIMAccessParmReader.class.getName(),cname,"pStmt");
      
      CIMStorageSystemAccessParms apResult = null;
      stmtPhase  = 3;
      resultSet = FNC_stmt.executeQuery();
      getPhase();
      // Only the first row is used; the query has no ORDER BY, so if several cimoms serve the
      // subsystem the database decides which one is returned.
      if (resultSet.next())
      {
         apResult = new CIMStorageSystemAccessParms();
         String serviceUrl = getString(resultSet);
         String host="";
         String prot="";
         int port=0;
         try{
            
            URL url = new URL(serviceUrl);
            prot=url.getProtocol();
            host= url.getHost();
            port=url.getPort();
            
         }catch(MalformedURLException mue){
             
         }
         
         apResult.apCimom = new CIMService(
             host,port,prot);
        
         String pwd = getString(resultSet);
         // A null password is passed on as null; if decryption throws, the stored value is kept as
         // it is and the error is only traced.
         if (pwd!=null) {
             try{
                 
                 pwd = SRMCrypto.decrypt(pwd);
                 
             }catch(Exception e){
                 
                 if ( TraceLogger.enableTrace)
                     TraceLogger.exception(CIMAccessParmReader.class.getName(), cname, e);
             }
         }
         
         // The user id is read here, between password and cimom id, to keep the column order of
         // the select.
         apResult.apAccessParms =
         new CIMAccessParameterSet(getString(resultSet),pwd);
         
         apResult.apCimomID = getInt(resultSet);
         apResult.apSubsystemName = getString(resultSet);
         apResult.apSubsystemID   = getInt(resultSet);
         apResult.apSubsystemType = getShort(resultSet);
         apResult.apNameSpace = getString(resultSet);
                 
         // Builds a path of the form namespace:Class.CreationClassName="Class",Name="subsystem
         // name", with the class name fixed by the literal.
         apResult.apObjectPath =
         apResult.apNameSpace+":"+ "IBMTSESS_StorageSystem"+"."+
              "CreationClassName"+"="+"\""+"IBMTSESS_StorageSystem" +"\","+      
              "Name"+"="+"\""+apResult.apSubsystemName+"\"";
      }
      // Closed on both the match and no-match paths before returning.
      closeResultSet();
      if (TraceLogger.enableTrace)
        TraceLogger.exit(CIMAccessParmReader.class.getName(), cname, apResult);
      
      return apResult;
   }

   private void
   close
   (PreparedStatement FNC_stmt)
   {
       String cname = "close";
       
       if (TraceLogger.enableTrace)
         TraceLogger.entry(CIMAccessParmReader.class.getName(),cname,"pStmt");
       
      // Tolerates a statement that was never prepared; a failure to close is only traced.
      if (FNC_stmt != null)
      {
         try
         {
            FNC_stmt.close();
         }
         catch (SQLException e)
         {
            if (TraceLogger.enableTrace)
              TraceLogger.exception(CIMAccessParmReader.class.getName(),cname,e);
         }
      }
      if (TraceLogger.enableTrace)
        TraceLogger.exit(CIMAccessParmReader.class.getName(),cname);
   }
}
