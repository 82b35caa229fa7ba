package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResCreationClassNameTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabSwCapabilityDataTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabric2switchTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.Hashtable;

public class FabricDbAccess
{
   private static ILogger traceLogger;
   static final String className;

   /**
    * This method returns a list of switches with their creation class name and SmisSubProfiles
    *
    * @param namespaceId the CIM namespace id of the switches
    * @param fabricWwn the wwn of the fabric of interest to return the list of related switches
    * @param embedInCimom value to match against OWN_EMBED_CIMOM, or -1 to match any value
    * @return list of String[] entries: [0] = switchWwn, [1] = creation class name, [2] = SmisSubProfiles;
    *         null if no connection could be obtained
    * @throws Exception if an error occurs
    */
   public static ArrayList
      getSwitchFrmCimkeyswitch(int namespaceId, String fabricWwn, short embedInCimom) throws Exception
   {
      final String methodName = "getSwitchFrmCimkeyswitch";
      ArrayList switchWwnList = new ArrayList<>();

      // Every trace call is guarded by a null check because traceLogger is static and may never
      // have been assigned.
      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
      }

      // When no connection is available the method returns null rather than an empty list, so
      // callers have to handle both results. The exit trace is not written on this path.
      DBConnection con = ServiceUtils.getConnection();
      if (con == null) {
         return null;
      }

      // The optional filter ends with " AND " so it can be dropped straight in front of the next
      // join condition; when it is empty, the WHERE clause still reads correctly.
      String m_whereClause = "";

      if (embedInCimom != -1) // -1 matches any value of OWN_EMBED_CIMOM
          m_whereClause = new StringBuffer().append("A.").append("OWN_EMBED_CIMOM").append("=")
                          .append(embedInCimom).append(" AND ").toString();

      // Values are placed straight into the SQL text instead of being bound as parameters.
      // namespaceId and embedInCimom are numbers, so they need no quoting; fabricWwn is the only
      // string and is wrapped in single quotes. The join links switch rows (A) to fabric
      // membership (B) by SWITCH_WWN, to class names (C) by creation class id, and to capability
      // data (D) by capability id, so a switch with no matching row in any one of these tables is
      // left out of the result.
      String m_query = new StringBuffer().append("SELECT ").append("A.").append("SWITCH_WWN")
                      .append(", ").append("C.").append("NAME").append(", ")
                      .append("D.").append("SMIS_SUB_PROFILES")
                      .append(" FROM ")
                      .append(TResCimkeySwitchTable.getTablename()).append(" A, ")
                      .append(TResFabric2switchTable.getTablename()).append(" B, ")
                      .append(TResCreationClassNameTable.getTablename()).append(" C, ")
                      .append(TResFabSwCapabilityDataTable.getTablename()).append(" D ")
                      .append("WHERE ").append("A.").append("CIM_NAMESPACE_ID")
                      .append("=").append(namespaceId)
                      .append(" AND ")
                      .append(m_whereClause).append("A.").append("SWITCH_WWN")
                      .append("=").append("B.").append("SWITCH_WWN")
                      .append(" AND ").append("A.")
                                        .append("CREATION_CLASS_NAME_ID")
                                        .append("=").append("C.").append("ID")
                                        .append(" AND ").append("A.")
                                        .append("FABSW_CAPABILITY_DATA_ID").append("=").append("D.")
                                        .append("FABSW_CAPABILITY_DATA_ID")
                                        .append(" AND ")
                                        .append("B.").append("FABRIC_WWN")
                                        // quotes are doubled so the value stays inside the SQL literal
                                        .append("='").append(fabricWwn == null ? null : fabricWwn.replace("'", "''"))
                                        .append("'").toString();

      if (traceLogger != null && traceLogger.isLogging())
      {
         // The whole generated SQL, including the fabric WWN, is written to the trace when tracing
         // is on.
         traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                            new StringBuffer().append("query = ").append(m_query).toString());
      }

      DBResultSet dbr = null;

      try
      {
         // The empty Hashtable is passed because the query carries no separate parameters; every
         // value is already part of m_query.
         dbr = ComplexQuery.sqlQuery(con, m_query, new Hashtable<>());

         while (dbr.next())
         {
             // Each row becomes a three-element array in the column order of the SELECT: switch
             // WWN, class name, then sub-profiles. Any of the three may be null if the column is
             // null.
             String[] mList = new String[3];
             mList[0] = dbr.getString(1);
             mList[1] = dbr.getString(2);
             mList[2] = dbr.getString(3);
             switchWwnList.add(mList);
         }
         // The query only reads, and the commit ends the transaction before the connection is
         // closed.
         con.commit();
      }
      catch (Exception e)
      {
         if (traceLogger != null && traceLogger.isLogging())
         {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
         }
         // The original exception is rethrown after it is traced, so the caller sees the database
         // error itself. The finally block still closes the result set and the connection.
         throw e;
      }
      finally
      {
         // Errors while closing are swallowed so that they cannot replace an exception already on
         // its way out, or turn a successful read into a failure. The result set is closed before
         // the connection it came from.
         try
         {
            if (dbr != null)
            {
               dbr.close();
            }
         }
         catch (Exception e)
         {
         }

         try
         {
             if (con != null)
             {
                con.close();
             }
         }
         catch (Exception e)
         {
         }
      }

      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
      }

      return switchWwnList;
   }

   public static boolean isCiscoWWN( String wwn )
   {
      final String methodName = "isCiscoWWN";

      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
      }
      boolean ret = false;

      // A match needs the six-character hex string to begin exactly at index 4, so the first four
      // characters are skipped and the prefix check is case-sensitive; for example "2000000C..."
      // matches on "00000C" because it starts at index 4. indexOf returns the first occurrence
      // only, so a string that contains the value earlier as well does not match even if it also
      // appears at index 4. A null wwn throws NullPointerException, and a string shorter than ten
      // characters never matches.
      if   (wwn.indexOf("00000C")==4 || wwn.indexOf("000142")==4 ||
            wwn.indexOf("000143")==4 || wwn.indexOf("000163")==4 ||
            wwn.indexOf("000164")==4 || wwn.indexOf("000196")==4 ||
            wwn.indexOf("000197")==4 || wwn.indexOf("0001C7")==4 ||
            wwn.indexOf("0001C9")==4 || wwn.indexOf("000216")==4 ||
            wwn.indexOf("000217")==4 || wwn.indexOf("00024A")==4 ||
            wwn.indexOf("00024B")==4 || wwn.indexOf("00027D")==4 ||
            wwn.indexOf("00027E")==4 || wwn.indexOf("0002B9")==4 ||
            wwn.indexOf("0002BA")==4 || wwn.indexOf("0002FC")==4 ||
            wwn.indexOf("0002FD")==4 || wwn.indexOf("000331")==4 ||
            wwn.indexOf("000332")==4 || wwn.indexOf("00036B")==4 ||
            wwn.indexOf("00036C")==4 || wwn.indexOf("00039F")==4 ||
            wwn.indexOf("0003A0")==4 || wwn.indexOf("0003E3")==4 ||
            wwn.indexOf("0003E4")==4 || wwn.indexOf("0003FD")==4 ||
            wwn.indexOf("0003FE")==4 || wwn.indexOf("000427")==4 ||
            wwn.indexOf("000428")==4 || wwn.indexOf("00044D")==4 ||
            wwn.indexOf("00044E")==4 || wwn.indexOf("00046D")==4 ||
            wwn.indexOf("00046E")==4 || wwn.indexOf("00049A")==4 ||
            wwn.indexOf("00049B")==4 || wwn.indexOf("0004C0")==4 ||
            wwn.indexOf("0004C1")==4 || wwn.indexOf("0004DD")==4 ||
            wwn.indexOf("0004DE")==4 || wwn.indexOf("000500")==4 ||
            wwn.indexOf("000501")==4 || wwn.indexOf("000530")==4 ||
            wwn.indexOf("000531")==4 || wwn.indexOf("000532")==4 ||
            wwn.indexOf("00055E")==4 || wwn.indexOf("00055F")==4 ||
            wwn.indexOf("000573")==4 || wwn.indexOf("000574")==4 ||
            wwn.indexOf("00059A")==4 || wwn.indexOf("00059B")==4 ||
            wwn.indexOf("0005DC")==4 || wwn.indexOf("0005DD")==4 ||
            wwn.indexOf("000628")==4 || wwn.indexOf("00062A")==4 ||
            wwn.indexOf("000652")==4 || wwn.indexOf("000653")==4 ||
            wwn.indexOf("00067C")==4 || wwn.indexOf("0006C1")==4 ||
            wwn.indexOf("0006D6")==4 || wwn.indexOf("0006D7")==4 ||
            wwn.indexOf("00070D")==4 || wwn.indexOf("00070E")==4 ||
            wwn.indexOf("00074F")==4 || wwn.indexOf("000750")==4 ||
            wwn.indexOf("000784")==4 || wwn.indexOf("000785")==4 ||
            wwn.indexOf("0007B3")==4 || wwn.indexOf("0007B4")==4 ||
            wwn.indexOf("0007EB")==4 || wwn.indexOf("0007EC")==4 ||
            wwn.indexOf("000820")==4 || wwn.indexOf("000821")==4 ||
            wwn.indexOf("00087C")==4 || wwn.indexOf("00087D")==4 ||
            wwn.indexOf("0008A3")==4 || wwn.indexOf("0008A4")==4 ||
            wwn.indexOf("0008C2")==4 || wwn.indexOf("0008E2")==4 ||
            wwn.indexOf("0008E3")==4 || wwn.indexOf("000911")==4 ||
            wwn.indexOf("000912")==4 || wwn.indexOf("000943")==4 ||
            wwn.indexOf("000944")==4 || wwn.indexOf("00097B")==4 ||
            wwn.indexOf("00097C")==4 || wwn.indexOf("0009B6")==4 ||
            wwn.indexOf("0009B7")==4 || wwn.indexOf("0009E8")==4 ||
            wwn.indexOf("0009E9")==4 || wwn.indexOf("000A41")==4 ||
            wwn.indexOf("000A42")==4 || wwn.indexOf("000A8A")==4 ||
            wwn.indexOf("000A8B")==4 || wwn.indexOf("000AB7")==4 ||
            wwn.indexOf("000AB8")==4 || wwn.indexOf("000AF3")==4 ||
            wwn.indexOf("000AF4")==4 || wwn.indexOf("000B45")==4 ||
            wwn.indexOf("000B46")==4 || wwn.indexOf("000B5F")==4 ||
            wwn.indexOf("000B60")==4 || wwn.indexOf("000BBE")==4 ||
            wwn.indexOf("000BBF")==4 || wwn.indexOf("000BFC")==4 ||
            wwn.indexOf("000BFD")==4 || wwn.indexOf("000C30")==4 ||
            wwn.indexOf("000C31")==4 || wwn.indexOf("000C85")==4 ||
            wwn.indexOf("000C86")==4 || wwn.indexOf("000CCE")==4 ||
            wwn.indexOf("000CCF")==4 || wwn.indexOf("000D28")==4 ||
            wwn.indexOf("000D29")==4 || wwn.indexOf("000D65")==4 ||
            wwn.indexOf("000D66")==4 || wwn.indexOf("000DBC")==4 ||
            wwn.indexOf("000DBD")==4 || wwn.indexOf("000DEC")==4 ||
            wwn.indexOf("000DED")==4 || wwn.indexOf("000E38")==4 ||
            wwn.indexOf("000E39")==4 || wwn.indexOf("000E83")==4 ||
            wwn.indexOf("000E84")==4 || wwn.indexOf("000ED6")==4 ||
            wwn.indexOf("000ED7")==4 || wwn.indexOf("000F23")==4 ||
            wwn.indexOf("000F24")==4 || wwn.indexOf("000F34")==4 ||
            wwn.indexOf("000F35")==4 || wwn.indexOf("000F8F")==4 ||
            wwn.indexOf("000F90")==4 || wwn.indexOf("000FF7")==4 ||
            wwn.indexOf("000FF8")==4 || wwn.indexOf("001007")==4 ||
            wwn.indexOf("00100B")==4 || wwn.indexOf("00100D")==4 ||
            wwn.indexOf("001011")==4 || wwn.indexOf("001014")==4 ||
            wwn.indexOf("00101F")==4 || wwn.indexOf("001029")==4 ||
            wwn.indexOf("00102F")==4 || wwn.indexOf("001054")==4 ||
            wwn.indexOf("001079")==4 || wwn.indexOf("00107B")==4 ||
            wwn.indexOf("0010A6")==4 || wwn.indexOf("0010F6")==4 ||
            wwn.indexOf("0010FF")==4 || wwn.indexOf("001120")==4 ||
            wwn.indexOf("001121")==4 || wwn.indexOf("00115C")==4 ||
            wwn.indexOf("00115D")==4 || wwn.indexOf("001192")==4 ||
            wwn.indexOf("001193")==4 || wwn.indexOf("0011BB")==4 ||
            wwn.indexOf("0011BC")==4 || wwn.indexOf("001200")==4 ||
            wwn.indexOf("001201")==4 || wwn.indexOf("001243")==4 ||
            wwn.indexOf("001244")==4 || wwn.indexOf("00127F")==4 ||
            wwn.indexOf("001280")==4 || wwn.indexOf("0012D9")==4 ||
            wwn.indexOf("0012DA")==4 || wwn.indexOf("001319")==4 ||
            wwn.indexOf("00131A")==4 || wwn.indexOf("00135F")==4 ||
            wwn.indexOf("001360")==4 || wwn.indexOf("00137F")==4 ||
            wwn.indexOf("001380")==4 || wwn.indexOf("0013C3")==4 ||
            wwn.indexOf("0013C4")==4 || wwn.indexOf("00141B")==4 ||
            wwn.indexOf("00141C")==4 || wwn.indexOf("001469")==4 ||
            wwn.indexOf("00146A")==4 || wwn.indexOf("0014A8")==4 ||
            wwn.indexOf("0014A9")==4 || wwn.indexOf("0014F1")==4 ||
            wwn.indexOf("0014F2")==4 || wwn.indexOf("00152B")==4 ||
            wwn.indexOf("00152C")==4 || wwn.indexOf("001562")==4 ||
            wwn.indexOf("001563")==4 || wwn.indexOf("0015C6")==4 ||
            wwn.indexOf("0015C7")==4 || wwn.indexOf("0015F9")==4 ||
            wwn.indexOf("0015FA")==4 || wwn.indexOf("001646")==4 ||
            wwn.indexOf("001647")==4 || wwn.indexOf("00169C")==4 ||
            wwn.indexOf("00169D")==4 || wwn.indexOf("0016C7")==4 ||
            wwn.indexOf("0016C8")==4 || wwn.indexOf("00170E")==4 ||
            wwn.indexOf("00170F")==4 || wwn.indexOf("001759")==4 ||
            wwn.indexOf("00175A")==4 || wwn.indexOf("001794")==4 ||
            wwn.indexOf("001795")==4 || wwn.indexOf("0017DF")==4 ||
            wwn.indexOf("0017E0")==4 || wwn.indexOf("001818")==4 ||
            wwn.indexOf("001819")==4 || wwn.indexOf("001873")==4 ||
            wwn.indexOf("001874")==4 || wwn.indexOf("0018B9")==4 ||
            wwn.indexOf("0018BA")==4 || wwn.indexOf("001906")==4 ||
            wwn.indexOf("001907")==4 || wwn.indexOf("00192F")==4 ||
            wwn.indexOf("001930")==4 || wwn.indexOf("001955")==4 ||
            wwn.indexOf("001956")==4 || wwn.indexOf("0019A9")==4 ||
            wwn.indexOf("0019AA")==4 || wwn.indexOf("0019E7")==4 ||
            wwn.indexOf("0019E8")==4 || wwn.indexOf("001A2F")==4 ||
            wwn.indexOf("001A2F")==4 || wwn.indexOf("001A30")==4 ||
            wwn.indexOf("001A6C")==4 || wwn.indexOf("001A6D")==4 ||
            wwn.indexOf("001AA1")==4 || wwn.indexOf("001AA2")==4 ||
            wwn.indexOf("001AE2")==4 || wwn.indexOf("001AE3")==4 ||
            wwn.indexOf("001B0C")==4 || wwn.indexOf("001B0D")==4 ||
            wwn.indexOf("001B2A")==4 || wwn.indexOf("001B2B")==4 ||
            wwn.indexOf("001B53")==4 || wwn.indexOf("001B54")==4 ||
            wwn.indexOf("001B8F")==4 || wwn.indexOf("001B90")==4 ||
            wwn.indexOf("001BD4")==4 || wwn.indexOf("001BD5")==4 ||
            wwn.indexOf("001C0E")==4 || wwn.indexOf("001C0F")==4 ||
            wwn.indexOf("001C57")==4 || wwn.indexOf("001C58")==4 ||
            wwn.indexOf("001CB0")==4 || wwn.indexOf("001CB1")==4 ||
            wwn.indexOf("001CF6")==4 || wwn.indexOf("001CF9")==4 ||
            wwn.indexOf("001D45")==4 || wwn.indexOf("001D46")==4 ||
            wwn.indexOf("001D70")==4 || wwn.indexOf("001D71")==4 ||
            wwn.indexOf("001DA1")==4 || wwn.indexOf("001DA2")==4 ||
            wwn.indexOf("003019")==4 ||
            wwn.indexOf("003024")==4 ||
            wwn.indexOf("003040")==4 ||
            wwn.indexOf("003071")==4 ||
            wwn.indexOf("003078")==4 ||
            wwn.indexOf("00307B")==4 ||
            wwn.indexOf("003080")==4 ||
            wwn.indexOf("003085")==4 ||
            wwn.indexOf("003094")==4 ||
            wwn.indexOf("003096")==4 ||
            wwn.indexOf("0030A3")==4 ||
            wwn.indexOf("0030B6")==4 ||
            wwn.indexOf("0030F2")==4 ||
            wwn.indexOf("00400B")==4 ||
            wwn.indexOf("004096")==4 ||
            wwn.indexOf("00500B")==4 ||
            wwn.indexOf("00500F")==4 ||
            wwn.indexOf("005014")==4 ||
            wwn.indexOf("00502A")==4 ||
            wwn.indexOf("00503E")==4 ||
            wwn.indexOf("005050")==4 ||
            wwn.indexOf("005053")==4 ||
            wwn.indexOf("005054")==4 ||
            wwn.indexOf("005073")==4 ||
            wwn.indexOf("005080")==4 ||
            wwn.indexOf("0050A2")==4 ||
            wwn.indexOf("0050A7")==4 ||
            wwn.indexOf("0050BD")==4 ||
            wwn.indexOf("0050D1")==4 ||
            wwn.indexOf("0050E2")==4 ||
            wwn.indexOf("0050F0")==4 ||
            wwn.indexOf("006009")==4 ||
            wwn.indexOf("00602F")==4 ||
            wwn.indexOf("00603E")==4 ||
            wwn.indexOf("006047")==4 ||
            wwn.indexOf("00605C")==4 ||
            wwn.indexOf("006070")==4 ||
            wwn.indexOf("006083")==4 ||
            wwn.indexOf("00900C")==4 ||
            wwn.indexOf("009021")==4 ||
            wwn.indexOf("00902B")==4 ||
            wwn.indexOf("00905F")==4 ||
            wwn.indexOf("00906D")==4 ||
            wwn.indexOf("00906F")==4 ||
            wwn.indexOf("009086")==4 ||
            wwn.indexOf("009092")==4 ||
            wwn.indexOf("0090A6")==4 ||
            wwn.indexOf("0090AB")==4 ||
            wwn.indexOf("0090B1")==4 ||
            wwn.indexOf("0090BF")==4 ||
            wwn.indexOf("0090D9")==4 ||
            wwn.indexOf("0090F2")==4 ||
            wwn.indexOf("00B04A")==4 ||
            wwn.indexOf("00B064")==4 ||
            wwn.indexOf("00B08E")==4 ||
            wwn.indexOf("00B0C2")==4 ||
            wwn.indexOf("00D006")==4 ||
            wwn.indexOf("00D058")==4 ||
            wwn.indexOf("00D063")==4 ||
            wwn.indexOf("00D079")==4 ||
            wwn.indexOf("00D090")==4 ||
            wwn.indexOf("00D097")==4 ||
            wwn.indexOf("00D0BA")==4 ||
            wwn.indexOf("00D0BB")==4 ||
            wwn.indexOf("00D0BC")==4 ||
            wwn.indexOf("00D0C0")==4 ||
            wwn.indexOf("00D0D3")==4 ||
            wwn.indexOf("00D0E4")==4 ||
            wwn.indexOf("00D0FF")==4 ||
            wwn.indexOf("00E014")==4 ||
            wwn.indexOf("00E01E")==4 ||
            wwn.indexOf("00E034")==4 ||
            wwn.indexOf("00E04F")==4 ||
            wwn.indexOf("00E08F")==4 ||
            wwn.indexOf("00E0A3")==4 ||
            wwn.indexOf("00E0B0")==4 ||
            wwn.indexOf("00E0F7")==4 ||
            wwn.indexOf("00E0F9")==4 ||
            wwn.indexOf("00E0FE")==4
      )
      {
          ret = true;
      }

      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
      }
      return( ret );
   }

   public static boolean isBrocadeWWN(String wwn)
   {
      final String methodName = "isBrocadeWWN";

      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
      }
      boolean ret = false;

      // This uses the same rule as isCiscoWWN: the value has to be the first occurrence and has to
      // start at index 4, and the method throws on a null wwn.
      if ( wwn.indexOf("00051E") == 4 || wwn.indexOf("006069") == 4)
      {
          ret = true;
      }

      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
      }
      return ret;
   }

   public static boolean isMcDataWWN(String wwn)
   {
      final String methodName = "isMcDataWWN";

      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
      }
      boolean ret = false;

      // This uses the same index-4, first-occurrence rule as the other vendor checks; a null wwn
      // throws NullPointerException.
      if ( wwn.indexOf("080088") == 4 || wwn.indexOf("00010F") == 4)
      {
          ret = true;
      }

      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.exit( IRecordType.TYPE_EXIT,  className, methodName );
      }
      return  ret;
   }

   public static boolean isQLogicWWN(String wwn)
   {
      final String methodName = "isQLogicWWN";

      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
      }
      boolean ret = false;

      // This uses the same index-4, first-occurrence rule as the other vendor checks; a null wwn
      // throws NullPointerException.
      if ( wwn.indexOf("00C0DD") == 4 || wwn.indexOf("00E08B") == 4)
      {
          ret = true;
      }

      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
      }
      return  ret;
   }

   private static boolean isCntWWN(String wwn)
   {
      final String methodName = "isCntWWN";
      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );
      }
      boolean ret = false;

      // This uses the same index-4, first-occurrence rule as the other vendor checks. The method
      // is private and is called nowhere in this class.
      if ( wwn.indexOf("0060DF") == 4)
      {
          ret = true;
      }
      else
      {
          ret = false;
      }
      if (traceLogger != null && traceLogger.isLogging())
      {
         traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );
      }
      return  ret;
   }
}
