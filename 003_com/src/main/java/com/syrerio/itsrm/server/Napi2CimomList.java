/*
 * Builds the candidate rows for the NAPI cleanup from a result set, one row per `addIt` call.
 * Besides the list of kept rows, it collects three sets of distinct ids that the cleanup task
 * turns into delete statements.
 */
package com.syrerio.itsrm.server;

import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

class Napi2CimomList extends ArrayList<Napi2Cimom>
{
  private static final long serialVersionUID = 1L;

  /**
   * Being sets, these hold each id once even when many rows share it; they are separate from the
   * list itself, which keeps every accepted row.
   */
  private final Set<Integer> cimkeySubsystemIds = Collections.synchronizedSet(new HashSet<Integer>(10));
  private final Set<Integer> cimomNamespaceIds = Collections.synchronizedSet(new HashSet<Integer>(10));
  private final Set<Integer> regCimomIds = Collections.synchronizedSet(new HashSet<Integer>(10));

  void addIt(DBResultSet rs) throws SQLException
  {
    short osType = rs.getShort("os_type");
    int subsystemId = rs.getInt("subsystem_id");
    int cimNamespaceId = rs.getInt("cim_namespace_id");
    int regCimomId = rs.getInt("reg_cimom_id");
    String ipAddress = rs.getString("ip_address");
    String serviceUrl = rs.getString("service_url");

    Napi2Cimom napi2Cimom = new Napi2Cimom();
    napi2Cimom.osType = osType;
    napi2Cimom.subsystemId = subsystemId;
    napi2Cimom.cimNamespaceId = cimNamespaceId;
    napi2Cimom.regCimomId = regCimomId;
    napi2Cimom.serviceUrl = serviceUrl;
    napi2Cimom.ipAddress = ipAddress;

    // A row is kept, and its subsystem id recorded, only if `SubsystemFilter` accepts it. Its
    // namespace and CIMOM ids are added only if `CimomFilter` also accepts it, so a subsystem's
    // link rows can be deleted while its CIMOM and namespace rows are kept.
    if (SubsystemFilter.accept(napi2Cimom))
    {
      super.add(napi2Cimom);

      cimkeySubsystemIds.add(napi2Cimom.subsystemId);

      if (CimomFilter.accept(napi2Cimom))
      {
        cimomNamespaceIds.add(napi2Cimom.cimNamespaceId);
        regCimomIds.add(napi2Cimom.regCimomId);
      }
    }
  } // addIt()

  Set<Integer> getSubsystemIds()
  {
    // Callers get read-only views, so the ids can change only through `addIt`.
    return Collections.unmodifiableSet(cimkeySubsystemIds);
  }

  Set<Integer> getCimNamespaceIds()
  {
    return Collections.unmodifiableSet(cimomNamespaceIds);
  }

  Set<Integer> getRegCimomIds()
  {
    return Collections.unmodifiableSet(regCimomIds);
  }

} // class Napi2CimomList
