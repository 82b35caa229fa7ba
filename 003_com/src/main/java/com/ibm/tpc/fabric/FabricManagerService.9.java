package com.ibm.tpc.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.control.interfaces.InvalidTokenException;
import com.ibm.tpc.control.interfaces.JobInProgressException;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.fabric.api.TransactionExpiredException;
import com.ibm.tpc.fabric.api.TransactionInProgressException;
import com.ibm.tpc.fabric.interfaces.IFabricInternalService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import java.util.Hashtable;
import javax.jms.MessageListener;

/**
 * Fabric manager service: its zoning operations run inside a reserved transaction whose token is
 * looked up per fabric in reservedTokens.
 */
public class FabricManagerService implements IService, IFabricInternalService,
    ICliDispatcher, MessageListener {

  private static ILogger msgLogger;

  private static ILogger traceLogger;

  static final String className;

  /**
   * Maps fabric ID to the reserved Token for that fabric. A fabric without an entry has no open
   * transaction, and zoning calls on it fail as expired.
   */
  private static Hashtable reservedTokens;

  //////////////////////////////////////////////////////////////
  ///                                                        ///
  /// @TPC_ADMIN Operations                                  ///
  ///                                                        ///
  //////////////////////////////////////////////////////////////

  /**
   * Add a zone to a zoneset.
   *
   * @param String
   *          fabricID - Internal unique fabric ID.
   * @param String
   *          zoneSetName - Name of zone set.
   * @param String
   *          zoneName - Name of zone.
   *
   * @return int - RC. 0 means success. !=0 means failure.
   *
   * @throws MissingParameterException
   *           When one or more required parameters are missing.
   * @throws InvalidParameterException
   *           One or more of the parameters are invalid.
   * @throws TransactionExpiredException
   *           When reserved token expired.
   * @throws TransactionInProgressException
   *           When a zone control job is already in progress for the fabric.
   * @throws TPCServerException
   *           Any internal errors.
   *
   */
  @Authorize(functionGroups = { FunctionGroup.TPC_ADMIN})
  public int addZoneToZoneSet(String fabricID, String zoneSetName, String zoneName)
      throws TPCServerException, InvalidParameterException, MissingParameterException,
      TransactionExpiredException, TransactionInProgressException {

    String methodName = "addZoneToZoneSet";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
          "fabricID = " + fabricID);
      traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
          "zoneSetName = " + zoneSetName);
      traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
          "zoneName = " + zoneName);

    }

    // -999 is the value before the controller call. It is overwritten by that call's rc on the
    // normal path.
    int rc = -999;
    // Parameter checks run before the try block, so their exceptions reach the caller directly
    // instead of being wrapped as internal errors. The number is the parameter's position.
    checkMandatoryParam (fabricID, "fabricID", 1, methodName);
    checkMandatoryParam (zoneSetName, "zoneSetName", 2, methodName);
    checkMandatoryParam (zoneName, "zoneName", 3, methodName);

    checkFabric(fabricID, methodName);

    try {
      Token token = null;
      // A missing entry and a null entry are treated the same way: both lead to
      // TransactionExpiredException below.
      if (reservedTokens != null && reservedTokens.containsKey(fabricID)) {
        token = (Token) reservedTokens.get(fabricID);
      }

      // A missing token is reported as an expired transaction, not a missing parameter, so callers
      // see the same exception as for a token the controller rejects.
      if (token == null) {
        if (traceLogger != null && traceLogger.isLogging())
          traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
              "Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");

        String[] params = {fabricID};

        if (msgLogger != null) {
          msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED,
              params);
        }

        TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
        throw new TransactionExpiredException(tpcMsg);
      }

      rc = getZoneControllerProxy().addZoneToZoneSet(token, zoneSetName, zoneName);

    } catch (InvalidParameterException ipe) {
      throw ipe;
    } 
    catch (TransactionExpiredException tee) {
      if (traceLogger != null && traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
            "Transaction Expired.  Fabric with Name = " + fabricID);
      throw tee;
    } 
    catch (JobInProgressException jip) {
      if (msgLogger != null)
        msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
            FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String [] {fabricID});
      
      if (traceLogger != null && traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
            "A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
      
      throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String [] {fabricID}));
    } 
    catch (InvalidTokenException ite) {
      if (msgLogger != null)
        msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
            FabricMsgConsts.TRANSACTION_EXPIRED, new String [] {fabricID});
      
      if (traceLogger != null && traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
            "The Transaction Expired or was not started for Fabric with Name = " + fabricID);
      
      throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, new String [] {fabricID}));
    } 
    catch (Exception e) {
      if (msgLogger != null)
        msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
            FabricMsgConsts.INTERNAL_ERROR, new String [] {e.getMessage()});
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "A Fabric Internal Error occurred.  Fabric with Name = "
                + fabricID + " Error = " + e.getMessage());
        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
      }
      String[] params = { methodName };
      throw new TPCServerException (new TPCMessage (
          FabricMsgConsts.INTERNAL_ERROR, params), e);
      
    } finally {
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }

    // The audit record is written only when no exception escaped. Failed calls that threw are not
    // audited, but a nonzero rc is.
    String inputParms = DiskMessageHelper.toMsgString(new Object[] {fabricID, zoneSetName, zoneName});
    ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, rc);

    return rc;

  }

  /**
   * Add one or more members to a zone on a fabric.
   *
   * @param String
   *          fabricID - Internal unique fabric ID.
   * @param String
   *          zoneName - Name of zone.
   * @param String[]
   *          zoneMemberNames - Names of the zone members.
   * @param short[]
   *          zoneMemberType - The zone member types.
   *
   * @return int - RC. 0 means success. !=0 means failure.
   *
   * @throws MissingParameterException
   *           When one or more required parameters are missing.
   * @throws InvalidParameterException
   *           One or more of the parameters are invalid.
   * @throws TransactionExpiredException
   *           When reserved token expired.
   * @throws TransactionInProgressException
   *           When a zone control job is already in progress for the fabric.
   * @throws TPCServerException
   *           Any internal errors.
   *
   */

  @Authorize(functionGroups = { FunctionGroup.TPC_ADMIN})
  public int addZoneMembersToZone(String fabricID, String zoneName, String[] zoneMemberNames,
      short[] zoneMemberType) throws TPCServerException, InvalidParameterException,
      MissingParameterException, TransactionExpiredException, TransactionInProgressException {

    String methodName = "addZoneMembersToZone";
    if (traceLogger != null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
      traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
          "fabricID = " + fabricID);
      traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
          "zoneName = " + zoneName);

      // Entry tracing runs before parameter validation, so it must tolerate null inputs.
      if (zoneMemberNames != null) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Zone Members:");
        for (int i = 0; i < zoneMemberNames.length; i++) {
          String type;
          // This guards against a type array shorter than the name array, so tracing prints "null"
          // instead of indexing past the end.
          if (zoneMemberType.length > i)
            type = new Short(zoneMemberType[i]).toString();
          else
            type = "null";

          traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, (zoneMemberNames[i] + " , " + type));
        }
      } else {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneMemberNames is null");
      }
    }

    // -999 is the value before any controller call. With an empty zoneMemberNames the loop never
    // runs, so -999 is audited and returned.
    int rc = -999;
    boolean zoneExists = true;
    boolean zoneMemberExists = true;
    // Validation happens before the try block, so these exceptions are never converted to
    // TPCServerException.
    checkMandatoryParam (fabricID, "fabricID", 1, methodName);
    checkMandatoryParam (zoneName, "zoneName", 2, methodName);
    checkMandatoryParam(zoneMemberNames, "zoneMemberNames", 3, methodName);

    checkFabric(fabricID, methodName);

    try {

      // A zone missing from the database only produces a warning. The transaction continues, so
      // members can still be added to a zone created earlier in the same transaction.
      if (!FabricDbAccess.verifyZone(fabricID, zoneName)) {
        if (traceLogger != null && traceLogger.isLogging())
          traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "zone  not found, but continue transaction");

        zoneExists = false;
      }

      Token token = null;
      if (reservedTokens != null && reservedTokens.containsKey(fabricID)) {
        token = (Token) reservedTokens.get(fabricID);

        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Reserved token found...");
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "token = " + token.toString());
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "tokenId = " + token.getTokenId());
        }
      }
      if (token == null) {
        if (traceLogger != null && traceLogger.isLogging())
          traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
              "Reserved token not found for fabric " + fabricID + ", throwing TransactionExpiredException");

        String[] params = {fabricID};

        if (msgLogger != null) {
          msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.TRANSACTION_EXPIRED,
              params);
        }

        TPCMessage tpcMsg = new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, params);
        throw new TransactionExpiredException(tpcMsg);
      }

      // zoneMemberType is indexed in step with zoneMemberNames, so it must be at least as long as
      // the name array.
      for (int i = 0; i < zoneMemberNames.length; i++) {
        if (traceLogger != null && traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "zoneMemberName = " + zoneMemberNames[i]);
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "zoneMemberType = " + zoneMemberType[i]);
        }
        zoneMemberExists = FabricDbAccess.isZoneMemberInFabric(zoneMemberNames[i], fabricID);

        // member type 15 denotes a zone alias
        boolean tried_member_create = false;
        // Type 15 marks a zone alias. A non-alias member that is not yet known in the fabric is
        // created first, with 0 as the third value and the target zone name. An alias is created
        // only when verifyZoneAlias does not find it.
        if (zoneMemberExists == false && zoneMemberType[i] != 15) {
          rc = getZoneControllerProxy().createZoneMemberSettingData(token, zoneMemberType[i],
              zoneMemberNames[i], (short) 0, zoneName);
          tried_member_create = true;
          if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "rc (createZoneMemberSettingData) = " + rc);
          }
        } 
        else if (zoneMemberType[i] == 15
            && !FabricDbAccess.verifyZoneAlias(fabricID, zoneMemberNames[i])) {
          rc = getZoneControllerProxy().createZoneAlias(token, zoneMemberNames[i]);
          tried_member_create = true;
          if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "rc (createZoneAlias) = " + rc);
          }
        }

        // The add step runs when no create was needed, or when the create returned 0. A failed
        // create leaves its nonzero rc in place, so the check below stops the loop without
        // attempting the add.
        if (tried_member_create == false || (tried_member_create == true && rc == 0)) {
          if (zoneMemberType[i] == 15) {
            rc = getZoneControllerProxy().addZoneAliasToZone(token, zoneName, zoneMemberNames[i]);
            if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "rc (addZoneAliasToZone) = " + rc);
            }
          } else {
            rc = getZoneControllerProxy().addZoneMemberToZone(token, zoneName, zoneMemberNames[i],
                (short) zoneMemberType[i]);
            if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "rc (addZoneMemberToZone) = " + rc);
            }
          }
        }

        // The loop stops at the first failing member. Members added before it are not rolled back,
        // and the rc returned is that of the call that failed.
        if (rc != 0) {
          if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "Failed to add zone member " + zoneMemberNames[i] + " to zone " + zoneName);
          }
          break;
        } else {
          if (traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                "Zone member " + zoneMemberNames[i] + " successfuly added to zone " + zoneName);
        }

      } // End for loop

    } catch (InvalidParameterException ipe) {
      throw ipe;
    } 
    catch (TransactionExpiredException tee) {
      if (traceLogger != null && traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
            "Transaction Expired.  Fabric with Name = " + fabricID);
      throw tee;
    } 
    catch (JobInProgressException jip) {
      if (msgLogger != null)
        msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
            FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String [] {fabricID});
      
      if (traceLogger != null && traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
            "A Zone Control Job is already in progress for Fabric with Name = " + fabricID);
      
      throw new TransactionInProgressException(new TPCMessage(FabricMsgConsts.TRANSACTION_IN_PROGRESS, new String [] {fabricID}));
    } 
    catch (InvalidTokenException ite) {
      if (msgLogger != null)
        msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
            FabricMsgConsts.TRANSACTION_EXPIRED, new String [] {fabricID});
      
      if (traceLogger != null && traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName,
            "The Transaction Expired or was not started for Fabric with Name = " + fabricID);
      
      throw new TransactionExpiredException(new TPCMessage(FabricMsgConsts.TRANSACTION_EXPIRED, new String [] {fabricID}));
    } 
    catch (Exception e) {
      if (msgLogger != null)
        msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
            FabricMsgConsts.INTERNAL_ERROR, new String [] {e.getMessage()});
      
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_ERROR, this, methodName, "A Fabric Internal Error occurred.  Fabric with Name = "
            + fabricID + " Error = " + e.getMessage());
        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
      }
      String[] params = { methodName };
      throw new TPCServerException (new TPCMessage (
          FabricMsgConsts.INTERNAL_ERROR, params), e);
      
    } finally {
      if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
      }
    }

    // Both arrays are passed to the audit string as given, including any members after the one
    // that failed.
    String inputParms = DiskMessageHelper.toMsgString(new Object[] {fabricID, zoneName, zoneMemberNames, zoneMemberType});
    ServiceUtils.recordInAuditLog("FabricManagerService", methodName, inputParms, rc);

    return rc;

  }
}
