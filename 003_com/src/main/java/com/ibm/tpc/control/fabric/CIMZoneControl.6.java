package com.ibm.tpc.control.fabric;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Alias;
import com.ibm.tpc.infrastructure.database.objects.CimkeyAlias;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZone;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZone2alias;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZone2member;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZoneMember;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.ZoneControlAgent;
import java.util.HashMap;
import javax.cim.CIMObjectPath;

public class CIMZoneControl extends ZoneControlAgent {

    static final String className = CIMZoneControl.class.getName();
    
    /**
     * These caches are static and shared across all instances and threads, and nothing in this
     * class ever clears them; entries persist for the life of the class.
     */
    public static HashMap createdZoneCOPs = new HashMap();
    public static HashMap createdZoneAliasCOPs = new HashMap();
    public static HashMap createdZoneMemberCOPs = new HashMap();
    
    
    /**
     * Returns {added, removed} as the number of members present only in the desired alias and only
     * in the current alias. The result is {0, 0} when the alias is in the like map or is missing
     * from either definition. For example, current {a, b} and desired {b, c} give {1, 1}.
     */
    private int[] countUnlikeZoneAliasesMembers(
            ZoneAlias zoneAlias, ZoneDefinition current, ZoneDefinition desired, HashMap likeMap)  {
        
        String mMethodName = "countUnlikeZoneAliases"; 
        
        if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);
        
        String mActAliasName = zoneAlias.getName();
        
        int countAliasesAdded = 0;
        int countAliasesRemoved = 0;
        
        // The name is in neither the like map nor the current definition, so the alias is new and
        // counts nothing.
        if ( likeMap.get(mActAliasName) == null && 
            ( current.getZoneAlias(mActAliasName) == null ) ) {
            return new int[] {countAliasesAdded, countAliasesRemoved};  
        }
        else if ( likeMap.get(mActAliasName) == null && 
            ( desired.getZoneAlias(mActAliasName) == null ) ) {
            return new int[] {countAliasesAdded, countAliasesRemoved};
        }
        else if ( likeMap.get(mActAliasName) == null ) {
            ZoneMember[] mCurrentMembers = current.getMembers(zoneAlias);
            ZoneMember[] mDesiredMembers = desired.getMembers(zoneAlias);

            ZoneMember mDesiredZoneMember;
            ZoneMember mCurrentZoneMember;
            
            boolean mDesiredMemberFound;
            boolean mCurrentMemberFound;
            
            for (int d = 0; d < mDesiredMembers.length; d++) {
                mDesiredZoneMember = mDesiredMembers[d];
                mDesiredMemberFound = false;
                for (int c = 0; c < mCurrentMembers.length; c++) {
                    if ( mDesiredZoneMember.equals( mCurrentMembers[c] ) ) {
                        mDesiredMemberFound = true;
                        break;
                    }
                }
                
                if (mDesiredMemberFound == false) {
                    countAliasesAdded++;
                }
            }

            for (int c = 0; c < mCurrentMembers.length; c++) {
                mCurrentZoneMember = mCurrentMembers[c];
                mCurrentMemberFound = false;
                for (int d = 0; d < mDesiredMembers.length; d++) {
                    if ( mCurrentZoneMember.equals( mDesiredMembers[d] ) ) {
                        mCurrentMemberFound = true;
                        break;
                    }
                }
                
                if (mCurrentMemberFound == false) {
                    countAliasesRemoved++;
                }
            }          
        }

        return new int[] {countAliasesAdded, countAliasesRemoved};             
    }

    
    
    /**
     * Returns the searched object itself rather than the array element that equals it, or null
     * when there is no match. The searched object must not be null.
     */
    private Object findObjectInArray(Object pSearchedObject, Object[] pArray) {
        for (int i = 0; i < pArray.length; i++) {
            if (pSearchedObject.equals(pArray[i])) {
                return pSearchedObject;
            }
        }
        return null;
    }

    
    /**
     * Applies the difference between current and desired for one zone over CIM. It may create or
     * delete the zone, add or remove members, and link or unlink aliases. It stops at the first
     * nonzero status and returns it, or 0 when every step succeeds.
     */
    private int modifyUnlikeZones(Zone zone, ZoneDefinition current, ZoneDefinition desired, HashMap likeMap, 
            CIMOMSelector.FabricConnectionData handle, String SAN, DBConnection dbc) {
        
        int STRING_NOT_FOUND = -1;
        short WWN = 2;
        short DOMAIN_PORT = 4;
        short mZoneType = 2;
        short mZoneSubType = 0;
        short mZoneMemberType = 0;
        
        int currStatus = 0;

        String mMethodName = "modifyUnlikeZones";
        if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);

        // Actual Zone
        String mActZoneName = zone.getName();
        com.ibm.tpc.infrastructure.database.objects.Zone mZone = getZoneFromDB(dbc, mActZoneName,
                handle.getFabricWwn(), (short)0);
        CimkeyZone mActZoneKey = null;
        CIMObjectPath mActZonePath = null;
        
        try{
            mActZoneKey = ExternalKeyManager.getZoneCIM(mZone.getZoneId(), handle
                    .getConnData().getCimNamespaceId(), dbc);
            mActZonePath = ExternalKeyManager.getCIMObjectPath(mActZoneKey, handle
                    .getConnData().getCimNamespace());
        }catch(Exception e){
            // A failed key or path lookup falls back to the path cached by name when this run
            // created the zone; if the zone was neither stored nor created here, the path stays
            // null.
            mActZonePath = (CIMObjectPath) createdZoneCOPs.get(mActZoneName);
        }
        
        // Create the zone if it is not in the like map and does not exist yet
        if ( likeMap.get(mActZoneName) == null && 
            ( current.getZone( mActZoneName ) == null ) ) {
            
            // The zone is created with type 2 and subtype 0; on success the new path replaces any
            // earlier lookup and is cached by zone name so later lookups in this class can find
            // it.
            TPCResult mResult = createZoneCIM(handle, mActZoneName, (short) 2, (short) 0 );
            currStatus = mResult.getRc();
            if (currStatus != 0){
                return currStatus;
            } else {
                Object[] resultObj = mResult.getResults();
                mActZonePath = (CIMObjectPath) resultObj[0];
                createdZoneCOPs.put(mActZoneName, mActZonePath);
            }
        }
        
        boolean mZoneDelete = false;
        // Deletion returns at once, so the member and alias passes below never run for a zone that
        // is gone from the desired definition.
        if ( likeMap.get(mActZoneName) == null && 
            ( desired.getZone( mActZoneName ) == null ) ) {  
            currStatus = deleteZoneCIM(handle, mActZonePath, mActZoneName);
            return currStatus;
        }
        else if ( likeMap.get(mActZoneName) == null ) {            

            // Membership is tested with equals in an O(n*m) nested scan; with duplicates in the
            // arrays, each copy is counted and handled separately.
            ZoneMember[] mCurrentMembers = current.getMembers(zone);
            ZoneMember[] mDesiredMembers = desired.getMembers(zone);

            ZoneMember mDesiredZoneMember;
            ZoneMember mCurrentZoneMember;
            
            boolean mDesiredMemberFound;
            boolean mCurrentMemberFound;
            
            for (int d = 0; d < mDesiredMembers.length; d++) {
                mDesiredZoneMember = mDesiredMembers[d];
                mDesiredMemberFound = false;
                for (int c = 0; c < mCurrentMembers.length; c++) {
                    if ( mDesiredZoneMember.equals( mCurrentMembers[c] ) ) {
                        mDesiredMemberFound = true;
                        break;
                    }
                }
                
                if (mDesiredMemberFound == false) {                      
                    // Member types 11 and 14 map to WWN (2) and type 12 maps to DOMAIN_PORT (4);
                    // any other type passes through unchanged.
                    if(mDesiredZoneMember.getType() == 11 ||
                            mDesiredZoneMember.getType() == 14){
                        mZoneMemberType = WWN;
                    } else if(mDesiredZoneMember.getType() == 12){
                        mZoneMemberType = DOMAIN_PORT;
                    } else {
                        mZoneMemberType = mDesiredZoneMember.getType();
                    }
                    com.ibm.tpc.infrastructure.database.objects.ZoneMember zm = getZoneMemberFromDB(dbc,
                            mDesiredZoneMember.getName(), mDesiredZoneMember.getType());
                    
                    CIMObjectPath mDesiredZoneMemberPath = null;
                    
                    try{
                        CimkeyZoneMember mDesiredZoneMemberKey = ExternalKeyManager.getZoneMemberCIM(zm.getZoneMemberId(),
                                handle.getConnData().getCimNamespaceId(), SAN, dbc);
                        mDesiredZoneMemberPath = ExternalKeyManager.getCIMObjectPath(mDesiredZoneMemberKey, 
                                handle.getConnData().getCimNamespace());
                    }catch(Exception e){
                        // The member cache is consulted only for zone paths of these three class
                        // names; for any other class, a missing member key leads straight to
                        // creating new member setting data.
                        if( mActZonePath.getObjectName().equalsIgnoreCase("Brocade_Zone") ||
                                mActZonePath.getObjectName().equalsIgnoreCase("IBM_Zone") ||
                                mActZonePath.getObjectName().equalsIgnoreCase("McData_Zone")) {
                            // This lookup is keyed by member name, while the put after creation is
                            // keyed by member ID; a hit here depends on those two values matching.
                            mDesiredZoneMemberPath = (CIMObjectPath) createdZoneMemberCOPs.get(mDesiredZoneMember.getName());
                        } else {
                            mDesiredZoneMemberPath = null;
                        }                        
                    }
                    
                    if(mDesiredZoneMemberPath != null){
                        currStatus = addZoneMemberToZoneCIM(handle, mActZonePath, mDesiredZoneMemberPath);
                    }
                    // Creation also runs when adding an existing member fails, so a failed add is
                    // retried as a create instead of aborting; only a failed create returns the
                    // error.
                    if(currStatus != 0 || mDesiredZoneMemberPath == null){
                        TPCResult mResult = createZoneMemberSettingDataCIM(handle, mActZonePath, mZoneMemberType, 
                                mDesiredZoneMember.getName(), mZoneMemberType, mActZoneName);
                        currStatus = mResult.getRc();
                        if(currStatus != 0){
                            return currStatus;
                        } else {
                            Object[] resultObj = mResult.getResults();
                            mDesiredZoneMemberPath = (CIMObjectPath) resultObj[0];
                            createdZoneMemberCOPs.put(mDesiredZoneMember.getID(), mDesiredZoneMemberPath);
                        }
                    }
                }
            }

            CimkeyZoneMember mCurrentZoneMemberKey = null;
            
            for (int c = 0; c < mCurrentMembers.length; c++) {
                mCurrentZoneMember = mCurrentMembers[c];
                mCurrentMemberFound = false;
                for (int d = 0; d < mDesiredMembers.length; d++) {
                    if ( mCurrentZoneMember.equals( mDesiredMembers[d] ) ) {
                        mCurrentMemberFound = true;
                        break;
                    }
                }
                
                if (mCurrentMemberFound == false) {
                    // The zone key and path are resolved again here because the association key
                    // below needs the stored zone key; if that lookup fails, the key stays as it
                    // was and the cached path is used.
                    try{
                        mActZoneKey = ExternalKeyManager.getZoneCIM(mZone.getZoneId(), handle
                                .getConnData().getCimNamespaceId(), dbc);
                        mActZonePath = ExternalKeyManager.getCIMObjectPath(mActZoneKey, handle
                                .getConnData().getCimNamespace());
                    }catch(Exception e){
                        mActZonePath = (CIMObjectPath) createdZoneCOPs.get(mActZoneName);
                    }
                    
                    com.ibm.tpc.infrastructure.database.objects.ZoneMember zm = getZoneMemberFromDB(dbc,
                            mCurrentZoneMember.getName(), mCurrentZoneMember.getType());
                    
                    CimkeyZone2member mAssocKey;
                    
                    try {
                        mCurrentZoneMemberKey = ExternalKeyManager.getZoneMemberCIM(zm.getZoneMemberId(),
                                handle.getConnData().getCimNamespaceId(), SAN, dbc);
                        // If the earlier zone-key lookup failed, the key can still be null here;
                        // the resulting exception is caught and reported as status 1111.
                        mAssocKey = ExternalKeyManager.getZone2memberCIM(mActZoneKey.getCimkeyZoneId(),
                                mCurrentZoneMemberKey.getCimkeyZoneMemberId(),
                                handle.getConnData().getCimNamespaceId(), dbc );
                    } catch (Exception e) {
                        msgLogger.exception(IRecordType.TYPE_ERR,this,mMethodName, e);           
                        if (traceLogger!=null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, mMethodName, e);
                        if (traceLogger!=null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, mMethodName);        
                        // Status 1111 marks a failed key lookup while removing, as distinct from a
                        // return code of a CIM call.
                        currStatus = 1111;
                        return currStatus;
                    }
                
                    CIMObjectPath mCurrentZoneMemberPath = 
                        ExternalKeyManager.getCIMObjectPath(mCurrentZoneMemberKey, 
                            handle.getConnData().getCimNamespace());
                    
                    CIMObjectPath mAssocPath = ExternalKeyManager.getCIMObjectPath( mAssocKey, 
                            mActZonePath, mCurrentZoneMemberPath, handle.getConnData().getCimNamespace() );       
                    
                    currStatus = removeZoneMemberFromZoneCIM(handle, mAssocPath, mCurrentZoneMember.getID(),
                            mActZoneName);
                    
                    if(currStatus != 0){
                        return currStatus;
                    }
                }
            }            
        }

        // The alias pass runs for every zone that reaches this point, including zones in the like
        // map or zones created above, not only zones whose members were compared.
        ZoneAlias[] mCurrentZoneAliases = current.getAliases(zone);
        ZoneAlias[] mDesiredZoneAliases = desired.getAliases(zone);

        ZoneAlias mDesiredZoneAlias;
        ZoneAlias mCurrentZoneAlias;
        
        boolean mDesiredZoneAliasFound;
        boolean mCurrentZoneAliasFound;
        
        for (int d = 0; d < mDesiredZoneAliases.length; d++) {
            mDesiredZoneAlias = mDesiredZoneAliases[d];                
            mDesiredZoneAliasFound = false;
            for (int c = 0; c < mCurrentZoneAliases.length; c++) {
                if ( mDesiredZoneAlias.equals( mCurrentZoneAliases[c] ) ) {
                    mDesiredZoneAliasFound = true;
                    break;
                }
            }
            
            if (mDesiredZoneAliasFound == false) {
                String mDesiredZoneAliasName = mDesiredZoneAlias.getName();
                Alias mAlias = getZoneAliasFromDB(dbc, mDesiredZoneAliasName, handle.getFabricWwn());
                
                CIMObjectPath mDesiredZoneAliasPath = null;
                
                try{                    
                    CimkeyAlias mDesiredZoneAliasKey = ExternalKeyManager.getAliasCIM( mAlias.getAliasId(),
                            handle.getConnData().getCimNamespaceId(), dbc );
                    mDesiredZoneAliasPath = ExternalKeyManager.getCIMObjectPath(mDesiredZoneAliasKey, handle
                            .getConnData().getCimNamespace());

                }catch(Exception e){
                    // A missing alias key falls back to the path cached by alias name; if there is
                    // none, the path passed to the add call is null.
                    mDesiredZoneAliasPath = (CIMObjectPath) createdZoneAliasCOPs.get(mDesiredZoneAliasName);                    
                }

                currStatus = addZoneAliasToZoneCIM(handle, mDesiredZoneAliasPath, mActZonePath);
                
                if(currStatus != 0){
                    return currStatus;
                }
            }            
        }

        for (int c = 0; c < mCurrentZoneAliases.length; c++) {
            mCurrentZoneAlias = mCurrentZoneAliases[c];
            mCurrentZoneAliasFound = false;
            for (int d = 0; d < mDesiredZoneAliases.length; d++) {
                if ( mCurrentZoneAlias.equals( mDesiredZoneAliases[d] ) ) {
                    mCurrentZoneAliasFound = true;
                    break;
                }
            }
            
            if (mCurrentZoneAliasFound == false) {  
                CimkeyAlias mCurrentZoneAliasKey;
                String mCurrentZoneAliasName = mCurrentZoneAlias.getName();
                Alias mAlias = getZoneAliasFromDB(dbc, mCurrentZoneAliasName, handle.getFabricWwn());
                try{                    
                    mCurrentZoneAliasKey = ExternalKeyManager.getAliasCIM( mAlias.getAliasId(),
                            handle.getConnData().getCimNamespaceId(), dbc );
                }catch(Exception e){
                    msgLogger.exception(IRecordType.TYPE_ERR,this,mMethodName, e);           
                    if (traceLogger!=null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, mMethodName, e);
                    if (traceLogger!=null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, mMethodName);        
                    currStatus = 1111;
                    return currStatus;
                }
                
                CIMObjectPath mCurrentZoneAliasPath =  ExternalKeyManager
                            .getCIMObjectPath(mCurrentZoneAliasKey, handle
                                .getConnData().getCimNamespace());
                
                // A current alias that is absent from this zone is unlinked only when it still
                // exists in the desired definition and is not in the like map; otherwise the
                // association is left in place.
                if ( likeMap.get(mCurrentZoneAliasName) == null && 
                        ( desired.getZoneAlias( mCurrentZoneAliasName ) != null ) ) {
                    
                    CimkeyZone2alias mAssocKey;
                    
                    try {
                        CimkeyZone mZKey = ExternalKeyManager.getZoneCIM(mZone.getZoneId(), handle
                                .getConnData().getCimNamespaceId(), dbc);
                        mAssocKey = ExternalKeyManager.getZone2aliasCIM( mZKey.getCimkeyZoneId(),
                                mCurrentZoneAliasKey.getCimkeyAliasId(),
                                handle.getConnData().getCimNamespaceId(), dbc );
                    } catch (Exception e) {
                        msgLogger.exception(IRecordType.TYPE_ERR,this,mMethodName, e);           
                        if (traceLogger!=null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, mMethodName, e);
                        if (traceLogger!=null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, mMethodName);        
                        currStatus = 1111;
                        return currStatus;
                    }
                
                    CIMObjectPath mAssocPath = ExternalKeyManager.getCIMObjectPath( mAssocKey, 
                            mActZonePath, mCurrentZoneAliasPath, handle.getConnData().getCimNamespace() );       
                    
                    currStatus = removeZoneAliasFromZoneCIM(handle, mAssocPath, mCurrentZoneAliasName,
                            mActZoneName);
                    
                    if(currStatus != 0){
                        return currStatus;
                    }
                }
            }
        }
        return currStatus;
    }
    
    
    /**
     * Returns {added, removed} for one zone, counting members and then aliases into the same two
     * totals. For example, one new member plus one dropped alias gives {1, 1}. The result is {0,
     * 0} when the zone is in the like map or is missing from either definition.
     */
    private int[] countUnlikeZoneMembers(
            Zone zone, ZoneDefinition current, ZoneDefinition desired, HashMap likeMap) {

        String mMethodName = "countUnlikeZoneMembers"; 
        
        if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);

        String mActZoneName = zone.getName();
        
        int countZoneMembersAdded = 0;
        int countZoneMembersRemoved = 0;
        
        if ( likeMap.get(mActZoneName) == null && 
            ( current.getZone( mActZoneName ) == null ) ) {
            return new int[] {countZoneMembersAdded, countZoneMembersRemoved};  
        }
        else if ( likeMap.get(mActZoneName) == null && 
            ( desired.getZone( mActZoneName ) == null ) ) {
            return new int[] {countZoneMembersAdded, countZoneMembersRemoved};
        }
        else if ( likeMap.get(mActZoneName) == null ) {
            
            ZoneMember[] mCurrentMembers = current.getMembers(zone);
            ZoneMember[] mDesiredMembers = desired.getMembers(zone);

            ZoneMember mDesiredZoneMember;
            ZoneMember mCurrentZoneMember;
            
            boolean mDesiredMemberFound;
            boolean mCurrentMemberFound;
            
            for (int d = 0; d < mDesiredMembers.length; d++) {
                mDesiredZoneMember = mDesiredMembers[d];
                mDesiredMemberFound = false;
                for (int c = 0; c < mCurrentMembers.length; c++) {
                    if ( mDesiredZoneMember.equals( mCurrentMembers[c] ) ) {
                        mDesiredMemberFound = true;
                        break;
                    }
                }
                
                if (mDesiredMemberFound == false) {
                    countZoneMembersAdded += 1;
                }
            }

            for (int c = 0; c < mCurrentMembers.length; c++) {
                mCurrentZoneMember = mCurrentMembers[c];
                mCurrentMemberFound = false;
                for (int d = 0; d < mDesiredMembers.length; d++) {
                    if ( mCurrentZoneMember.equals( mDesiredMembers[d] ) ) {
                        mCurrentMemberFound = true;
                        break;
                    }
                }
                
                if (mCurrentMemberFound == false) {
                    countZoneMembersRemoved += 1;
                }
            }

            // Aliases are counted only inside this branch; in modifyUnlikeZones, the alias pass
            // also runs for zones that are in the like map.
            ZoneAlias[] mCurrentZoneAliases = current.getAliases(zone);
            ZoneAlias[] mDesiredZoneAliases = desired.getAliases(zone);

            ZoneAlias mDesiredZoneAlias;
            ZoneAlias mCurrentZoneAlias;
            
            boolean mDesiredZoneAliasFound;
            boolean mCurrentZoneAliasFound;
            
            for (int d = 0; d < mDesiredZoneAliases.length; d++) {
                mDesiredZoneAlias = mDesiredZoneAliases[d];                
                mDesiredZoneAliasFound = false;
                for (int c = 0; c < mCurrentZoneAliases.length; c++) {
                    if ( mDesiredZoneAlias.equals( mCurrentZoneAliases[c] ) ) {
                        mDesiredZoneAliasFound = true;
                        break;
                    }
                }
                
                if (mDesiredZoneAliasFound == false) {
                    countZoneMembersAdded += 1;
                }
            }

            for (int c = 0; c < mCurrentZoneAliases.length; c++) {
                mCurrentZoneAlias = mCurrentZoneAliases[c];
                mCurrentZoneAliasFound = false;
                for (int d = 0; d < mDesiredZoneAliases.length; d++) {
                    if ( mCurrentZoneAlias.equals( mDesiredZoneAliases[d] ) ) {
                        mCurrentZoneAliasFound = true;
                        break;
                    }
                }
                
                if (mCurrentZoneAliasFound == false) {
                    countZoneMembersRemoved += 1;
                }
            }            
        }

        return new int[] {countZoneMembersAdded, countZoneMembersRemoved};        
    }
}
