package com.ibm.tpc.control.interfaces.fabric;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.control.interfaces.IControlEngine;
import com.ibm.tpc.control.interfaces.InvalidTokenException;
import com.ibm.tpc.control.interfaces.JobInProgressException;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.Command;

/**
 *
 * This interface represents the FMM API for doing Fabric Zoning (normal).
 */
public interface IZoneControl extends IControlEngine {
    /**
     * Starts the transaction.
     * @param token - The token returned from the reservation	 */
    public int startTransaction(Token token) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * Commits the transaction. All the ongoing zoning activity will be
     * sent to the switch.
     * @param token - The token returned from the reservation
     * @throws InvalidTokenException - In case of invalid token.
     */
    public TPCAsyncResult commitTransaction(Token token) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * Rolls back the transaction.
     */
    public int rollbackTransaction (Token token) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * Method used to create a zone description for a given zone name in the context of a transaction. The zone dataType:  zoneName (valid length: 32 characters) and
zoneType (valid values: 5. zone, 10. logical path , 20. trunk broadcast zone(IVR) or 21 trunk broadcast zone(WWN)
     * @param token - The token returned from the reservation
     * @return a TPCAsyncResult (contains a job ID and a job object in case that the task was started)
     * @throws InvalidTokenException - In case of invalid token.
     */
    public TPCAsyncResult setZoneInfo (Token token, ZoneDefinition zone, int timeout) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * Method used to read the current ZoneSet definition from the switch
     * @param token - The token returned from the reservation
     * @throws InvalidTokenException - In case of invalid token.
     */
    public TPCAsyncResult readCurrentZoneDefinition (Token token, String fabricName) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * Method to commit the specified commands to the switch.
- In case of successful execution, the return value is ZSET_OK, otherwise the return value is ZSET_EXECUTION_ERROR
     */
    public int sendCommandArray (Token token, Command[] commands) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * Method to create a zone set with the specified name.
     * - In case of successful execution, the return value (id of the zone set created) is a positive number between ZS_MIN_FABRIC_ID and ZS_MAX_FABRIC_ID, otherwise ZSET_ERROR, ZSET_NAME_EMPTY, ZSET_NOT_VALID or ZSET_DUPLICATE_NAME.

     * @param token
    ID obtained from the ZoneControlServer at reservation time.
     */
    public int createZoneSet (Token token, String zoneSetName) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * Method to create a zone with the specified name and type.
Zone types are:
- ZS_ZONE_TYPE_NORMAL(value 5);
- ZS_ZONE_TYPE_LOGICAL(value 10);
- ZS_ZONE_TYPE_TRUNK_BROADCAST_WWN(value 21);
- ZS_ZONE_TYPE_TRUNK_BROADCAST_IVR(value 20);
In case of successful execution, the return value (id of the zone created) is a positive number between ZS_MIN_FABRIC_ID and ZS_MAX_FABRIC_ID, otherwise NZS_NAME_EMPTY, ZS_DUPLICATE_NAME, ZS_DUPLICATE_FABRIC_ID, ZS_WRONG_MEMBER_TYPE, ZS_DUPLICATE_MEMBER_INCOMPATIBLE_FABRIC_ID, ZS_DUPLICATE_MEMBER_SAME_FABRIC_ID, ZS_DUPLICATE_MEMBER_NOT_LOGICAL, ZS_WRONG_RFC_MEMBER, ZS_WRONG_IVR_MEMBER, ZS_INCOMPATIBLE_ZONE_TYPE,ZS_INCOMPATIBLE_ZONE_MEMBER_TYPE, ZS_ERROR_WRONG_FABRIC_ID, ZS_ERROR_WRONG_PROTOCOL.
     */
    public int createZone (Token token, String zoneName, short fabricID, short zoneType) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * Method to create a zone alias with the specified name

     * @param aliasName name of the alias - string of maximum MAX_FABRIC_ALIAS_LENGTH length

     */
    public int createZoneAlias (Token token, String aliasName) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * Method to add the specified member to the specified zone.
The member type can be:
- ZS_MEMBER_WWPN (value 5)
- ZS_MEMBER_DOMAIN_PORTNUMBER (value 10)
A member must be specified with the following format:
- WWPN members: general format (NN:NN:NN:NN:NN:NN:NN:NN)
- DOMAIN_PORTNUMBER members: 2 characters for the domain id (integer between 1 and 239), symbol, 2 characters for the port id (integer between 0 and 255): format DD,PP
     * @param zoneName name of the zone - string of maximum MAX_FABRIC_NAME_LENGTH length

     */
    public int createZoneMemberSettingData (Token token, short memberType, String memberID, short memberFormat, String zoneName) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * Like the other zoning calls, this takes the token from reserve and can fail with
     * InvalidTokenException or JobInProgressException before any change is made.
     */
    public int addZoneToZoneSet (Token token, String zoneSetName, String zoneName) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * Method to add the specified (member type and value) to the zone with the specified name.
     */
    public int addZoneMemberToZone (Token token, String zoneName, String memberId, short memberType) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * Method to add the specified zone alias name to the specified zone.
     */
    public int addZoneAliasToZone (Token token, String zoneName, String alias) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * This method adds the specified member to the zone alias.
     */
    public int addZoneMemberToZoneAlias (Token token, String aliasName, String member, short memberType) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * Takes the same token as every other zoning call; the int result is a status code, not an
     * exception, so callers must check it.
     */
    public int removeZoneFromZoneSet (Token token, String zoneSetName, String zoneName) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * Both names are matched as given; a status code reports the outcome, so callers cannot rely
     * on an exception alone.
     */
    public int removeZoneAliasFromZone (Token token, String zoneName, String zoneAlias) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * Delete a zone member with a given ID and Type from the specified zone
     */
    public int removeZoneMemberFromZone (Token token, String zoneName, String memberID, short memberType) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * Remove the specified member from the specified zone alias
     */
    public int removeZoneMemberFromZoneAlias (Token token, String aliasName, String member, short memberType) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * Unlike removeZoneMemberFromZone, this takes no member ID, only the alias name and the member
     * type.
     */
    public int deleteZoneMember (Token token, String aliasName, short memberType) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * Method to delete the zone with the specified name.
     * - In case of successful execution, the return value is ZSET_OK, otherwise the value is ZSET_NAME_NOTFOUND.
     */
    public int deleteZone (Token token, String zName) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * Method to delete the specified zone set.
     * - In case of successful execution, the return value is ZSET_OK, otherwise the value is ZSET_NAME_NOTFOUND.
     * @param token is the ID obtained from the ZoneControlServer at reservation time
     */
    public int deleteZoneSet (Token token, String zSet) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * Method to delete the specified zone alias. In case of successful execution, the return value is ZSET_OK, otherwise the value is ZSET_NAME_NOTFOUND.
     */
    public int deleteZoneAlias (Token token, String zoneAlias) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * Method to activate the specified zone set. - In case of successful execution, the return value is ZSET_OK, otherwise ZSET_NAME_NOTFOUND.
     * @param token - The token returned from the reservation
     */
    public int activateZoneSet (Token token, String zSet) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * Method to de-activate the specified zone set. - In case of successful execution, the return value is ZSET_OK, otherwise ZSET_NAME_NOTFOUND.
     */
    public int deactivateZoneSet (Token token, String zSet) throws InvalidTokenException, JobInProgressException, Exception;

    /**
     * Method used to ping the switch and to verify the connectivity between the zone server and the switch.
     */
    public TPCAsyncResult ping (Token token) throws NotAvailableException, InvalidTokenException, JobInProgressException, Exception;


}
