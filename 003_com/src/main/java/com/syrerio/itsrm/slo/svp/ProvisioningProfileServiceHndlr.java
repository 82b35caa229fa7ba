package com.syrerio.itsrm.slo.svp;

import com.ibm.tpc.gui.provisioning.ProvisioningProfileData;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileService;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.ProvisioningProfile;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.guireq.GuiSvpHandlers;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.InvalidParameterException;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.ThreadSafe;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Handles the GUI's provisioning profile requests, kept in T_SLO_PROVISIONING_PROFILE:
 * <ul>
 * <li>157 create: a ProvisioningProfileService carrying the new profile; a new ID is taken
 *     from the identifier table (ProvisioningProfileData.getProfileId);</li>
 * <li>158 list: answers with every stored profile;</li>
 * <li>159 modify or rename: a ProvisioningProfileService carrying the profile (its ID, or
 *     ProvisioningProfileID when that is given);</li>
 * <li>160 delete: a ProvisioningProfileData[]; answers with the IDs deleted, as Integer[].</li>
 * </ul>
 * Create and modify answer with an Object[] holding the stored profile, the list with an
 * Object[] of profiles. Whether a profile is a system default is not stored: the GUI tells it
 * from its translated name.
 */
public class ProvisioningProfileServiceHndlr extends DeviceRequestHndlr implements ThreadSafe
{
  private static final String className = ProvisioningProfileServiceHndlr.class.getName();

  private static final String TABLE = "T_SLO_PROVISIONING_PROFILE";

  public int deviceAPI(DeviceRequest request, Response response)
  {
    final String methodName = "deviceAPI";
    if (TraceLogger.enableTrace)
      TraceLogger.entry(className, methodName, "request, response");
    int retval = 0;

    Object data = request.requestData;
    boolean isDelete = request.subType == GuiSvpHandlers.PROVISIONING_PROFILE_REM;
    boolean dataOK = isDelete ? data instanceof ProvisioningProfileData[]
                              : (request.subType == GuiSvpHandlers.PROVISIONING_PROFILE_GET
                                 || data instanceof ProvisioningProfileService);
    if (!dataOK)
    {
      Object o = (data == null) ? null : data.getClass().toString();
      ResponseLibrary.error(response, new InvalidParameterException("GEN7001E", 1,
          new Object[] {o, isDelete ? "ProvisioningProfileData[]" : "ProvisioningProfileService"}));
      if (TraceLogger.enableTrace)
        TraceLogger.exit(className, methodName, retval);
      return retval;
    }

    DBConnection con = null;
    try
    {
      con = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
      switch (request.subType)
      {
        case GuiSvpHandlers.PROVISIONING_PROFILE_DEF:
          ResponseLibrary.success(response, new Object[] {
              create(con, ((ProvisioningProfileService) data).provisioningProfileData) });
          break;
        case GuiSvpHandlers.PROVISIONING_PROFILE_GET:
          ResponseLibrary.success(response, list(con));
          break;
        case GuiSvpHandlers.PROVISIONING_PROFILE_MOD:
          ResponseLibrary.success(response, new Object[] { modify(con, (ProvisioningProfileService) data) });
          break;
        case GuiSvpHandlers.PROVISIONING_PROFILE_REM:
          ResponseLibrary.success(response, delete(con, (ProvisioningProfileData[]) data));
          break;
        default:
          ResponseLibrary.error(response, new InvalidParameterException("GEN7000E", 1,
              new Object[] { new Short(request.subType) }));
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(className, methodName, e);
      rollback(con);
      ResponseLibrary.error(response, SQLUtil.getGeneralSQLException("SRV0082E", e, new Object[] { TABLE }));
    }
    finally
    {
      if (con != null)
      {
        try
        {
          con.close();
        }
        catch (SQLException e)
        {
          if (TraceLogger.enableTrace)
            TraceLogger.exception(className, methodName, e);
        }
      }
    }
    if (TraceLogger.enableAudit && response.status == Response.SUCCESS
        && request.subType != GuiSvpHandlers.PROVISIONING_PROFILE_GET)
      TraceLogger.auditMessage(className, methodName, "\n Username=" + request.userName
          + " request=" + request.subType + ". Definition type=Provisioning profile.");
    if (TraceLogger.enableTrace)
      TraceLogger.exit(className, methodName, retval);
    return retval;
  }

  private ProvisioningProfileData create(DBConnection con, ProvisioningProfileData profile)
      throws SQLException
  {
    int id = profile.getProfileId();  // takes a new identifier
    if (id < 0)
      throw new SQLException("no identifier for a new provisioning profile");
    profile.setProfileId(id);
    profile.setUpdateTimestamp(new Timestamp(System.currentTimeMillis()));
    toRow(profile).insert(con);
    con.commit();
    return profile;
  }

  private ProvisioningProfileData[] list(DBConnection con) throws SQLException
  {
    List result = new ArrayList();
    ProvisioningProfile.ProvisioningProfileCursor cursor =
        ProvisioningProfile.getCursor(con, new Hashtable(), null);
    try
    {
      while (cursor.next())
        result.add(fromRow(cursor.getObject()));
    }
    finally
    {
      cursor.close();
    }
    return (ProvisioningProfileData[]) result.toArray(new ProvisioningProfileData[result.size()]);
  }

  private ProvisioningProfileData modify(DBConnection con, ProvisioningProfileService service)
      throws SQLException
  {
    ProvisioningProfileData profile = service.provisioningProfileData;
    if (service.ProvisioningProfileID != null)
      profile.setProfileId(Integer.parseInt(service.ProvisioningProfileID.trim()));
    profile.setUpdateTimestamp(new Timestamp(System.currentTimeMillis()));
    if (toRow(profile).update(con) == 0)
      throw new SQLException("provisioning profile " + profile.getID() + " not found");
    con.commit();
    return profile;
  }

  private Integer[] delete(DBConnection con, ProvisioningProfileData[] profiles) throws SQLException
  {
    Integer[] ids = new Integer[profiles.length];
    for (int i = 0; i < profiles.length; i++)
    {
      ProvisioningProfile row = new ProvisioningProfile();
      row.setProfileId(profiles[i].getID());
      row.delete(con);
      ids[i] = new Integer(profiles[i].getID());
    }
    con.commit();
    return ids;
  }

  private static void rollback(DBConnection con)
  {
    if (con == null)
      return;
    try
    {
      con.rollback();
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(className, "rollback", e);
    }
  }

  /** The table row of a profile; fields the profile leaves null stay out of the statement. */
  private static ProvisioningProfile toRow(ProvisioningProfileData p)
  {
    ProvisioningProfile row = new ProvisioningProfile();
    row.setProfileId(p.getID());
    row.setName(p.getName());
    row.setDescription(p.getDescription());
    if (p.getUpdateTimestamp() != null)
      row.setUpdateTimestamp(p.getUpdateTimestamp());
    if (p.getActivateVolumeSettings() != null)
      row.setActivateVolumeSettings(p.getActivateVolumeSettings().shortValue());
    if (p.getActivateMultipathSettings() != null)
      row.setActivateMultipathSettings(p.getActivateMultipathSettings().shortValue());
    if (p.getActivateSecuritySettings() != null)
      row.setActivateSecuritySettings(p.getActivateSecuritySettings().shortValue());
    if (p.getTotalCapacity() != null)
      row.setTotalCapacity(p.getTotalCapacity().intValue());
    if (p.getCapacityDivision() != null)
      row.setCapacityDivision(p.getCapacityDivision().shortValue());
    if (p.getCapacityDivisionStart() != null)
      row.setCapacityDivisionStart(p.getCapacityDivisionStart().intValue());
    if (p.getCapacityDivisionEnd() != null)
      row.setCapacityDivisionEnd(p.getCapacityDivisionEnd().intValue());
    row.setWorkloadProfileName(p.getWorkloadProfileName());
    if (p.getRaidLevel() != null)
      row.setRaidLevel(p.getRaidLevel().shortValue());
    row.setVolumeNamePrefix(p.getVolumeNamePrefix());
    if (p.getActivateUseExistingVols() != null)
      row.setActivateUseExistingVols(p.getActivateUseExistingVols().shortValue());
    if (p.getMultipathingPolicy() != null)
      row.setMultipathingPolicy(p.getMultipathingPolicy().shortValue());
    if (p.getNumberOfPaths() != null)
      row.setNumberOfPaths(p.getNumberOfPaths().shortValue());
    if (p.getActivateUseRedundantPaths() != null)
      row.setActivateUseRedundantPaths(p.getActivateUseRedundantPaths().shortValue());
    if (p.getCreateZoneFor() != null)
      row.setCreateZoneFor(p.getCreateZoneFor().shortValue());
    if (p.getMaxNumZones() != null)
      row.setMaxNumZones(p.getMaxNumZones().shortValue());
    if (p.getMaxNumZoneMem() != null)
      row.setMaxNumZoneMem(p.getMaxNumZoneMem().shortValue());
    if (p.getActivateMultiTypeCntrlr() != null)
      row.setActivateMultiTypeCntrlr(p.getActivateMultiTypeCntrlr().shortValue());
    if (p.getActivateUseActiveZoneset() != null)
      row.setActivateUseActiveZoneset(p.getActivateUseActiveZoneset().shortValue());
    row.setZoneNamePrefix(p.getZoneNamePrefix());
    if (p.getPMCollectionDays() != null)
      row.setPmCollectDays(p.getPMCollectionDays().intValue());
    row.setVirtualizedstorage((short) (p.getVirtualizedStorage() ? 1 : 0));
    row.setExcludeSolidStateDisks((short) (p.getExcludeSolidStateDisks() ? 1 : 0));
    row.setThinProvisioningProfileName(p.getThinProvisionProfileName());
    row.setEncryptionGroupId(p.getEncryptionGroup());
    return row;
  }

  /** The profile of a table row. */
  private static ProvisioningProfileData fromRow(ProvisioningProfile row)
  {
    ProvisioningProfileData p = new ProvisioningProfileData(row.getName());
    p.setProfileId(row.getProfileId());
    p.setDescription(row.getDescription());
    p.setUpdateTimestamp(row.getUpdateTimestamp());
    p.setActivateVolumeSettings(new Short(row.getActivateVolumeSettings()));
    p.setActivateMultipathSettings(new Short(row.getActivateMultipathSettings()));
    p.setActivateSecuritySettings(new Short(row.getActivateSecuritySettings()));
    p.setTotalCapacity(new Integer(row.getTotalCapacity()));
    p.setCapacityDivision(new Short(row.getCapacityDivision()));
    p.setCapacityDivisionStart(new Integer(row.getCapacityDivisionStart()));
    p.setCapacityDivisionEnd(new Integer(row.getCapacityDivisionEnd()));
    p.setWorkloadProfileName(row.getWorkloadProfileName());
    p.setRaidLevel(new Short(row.getRaidLevel()));
    p.setVolumeNamePrefix(row.getVolumeNamePrefix());
    p.setActivateUseExistingVols(new Short(row.getActivateUseExistingVols()));
    p.setMultipathingPolicy(new Short(row.getMultipathingPolicy()));
    p.setNumberOfPaths(new Short(row.getNumberOfPaths()));
    p.setActivateUseRedundantPaths(new Short(row.getActivateUseRedundantPaths()));
    p.setCreateZoneFor(new Short(row.getCreateZoneFor()));
    p.setMaxNumZones(new Short(row.getMaxNumZones()));
    p.setMaxNumZoneMem(new Short(row.getMaxNumZoneMem()));
    p.setActivateMultiTypeCntrlr(new Short(row.getActivateMultiTypeCntrlr()));
    p.setActivateUseActiveZoneset(new Short(row.getActivateUseActiveZoneset()));
    p.setZoneNamePrefix(row.getZoneNamePrefix());
    p.setPMCollectionDays(new Integer(row.getPmCollectDays()));
    p.setVirtualizedStorage(row.getVirtualizedstorage() == 1);
    p.setExcludeSolidStateDisks(row.getExcludeSolidStateDisks() == 1);
    p.setThinProvisionProfileName(row.getThinProvisioningProfileName());
    p.setEncryptionGroup(row.getEncryptionGroupId());
    return p;
  }
}
