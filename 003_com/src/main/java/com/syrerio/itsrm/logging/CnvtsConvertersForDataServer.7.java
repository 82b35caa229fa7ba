package com.syrerio.itsrm.logging;

import com.syrerio.itsrm.TStorm.common.Export;
import com.syrerio.itsrm.TStorm.common.ExtAccess;
import com.syrerio.itsrm.TStorm.common.ExtensionPolicy;
import com.syrerio.itsrm.TStorm.common.FileAttrList;
import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.FileSummary;
import com.syrerio.itsrm.TStorm.common.FileType;
import com.syrerio.itsrm.TStorm.common.FileTypeSummary;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.FoundComputer;

import java.util.List;

/*
 * Converters that turn data-server objects (exports, access records, policies, file
 * attributes and summaries, filesystems, file types and found computers) into string
 * form.
 */
public class CnvtsConvertersForDataServer {

     /**
      *  Converts object members to readable string through calls of memberToStr(...) Converter
      *  class instantiates default Cnvts.PartialState specific for Cnvts class.
      */
     static public class CnvtsComTivoliItsrmTStormCommonExport extends Cnvts.CnvtsBase {
             
        public String[] getAssociatedObjectTypes() {
            // This string must stay equal to the fully qualified name of the imported Export
            // class. The compiler does not check it, so renaming or moving the class would
            // silently break the match.
            return new String[] {"com.syrerio.itsrm.TStorm.common.Export"};
        }
        
        /**
         * This returns true whatever object is passed, so every Export is treated as the head of a
         * chain linked through xpNext.
         */
        public boolean allowsChaining(Object currentObj) {
             return true;
        }
        
    	/**
    	 * The cast has no type check, so this must only be called with an Export. Any other type
    	 * throws ClassCastException, and null throws NullPointerException when xpNext is read.
    	 */
    	public Object nextObjectInChain( Object currentObj) {
             return ((Export) currentObj).xpNext;
        }
            
        /**
         * mapKeys, exclMapKeys and wholeChain are not read in this body. Only travers, detail and
         * trunc are passed on, through instantiatePartialState.
         */
        public StringBuffer toStr( List travers, Object obj, int detail, 
                            int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain )
            {
                // A null obj or an object of another type is not converted member by member. The
                // caller gets only what tsOnlyClassName produces for it.
                if ((obj==null) || !(obj instanceof Export))
                    return tsOnlyClassName(obj);

                Cnvts.PartialState stat = instantiatePartialState(obj,  detail, trunc, travers); 
                
                Export castObj = (Export) obj;
                
                // 1) Next append all native members calling memberToStr( ... )

                memberToStr(2, stat, "xpExportID", castObj.xpExportID );
                // Members are appended to stat in the order of these calls, so reordering them
                // changes the order of the output. The first argument differs per member (2, 4, 8
                // or 12) and is passed through unchanged.
                memberToStr(4, stat, "xpComputerID", castObj.xpComputerID );
                memberToStr(8, stat, "xpPath", castObj.xpPath );
                memberToStr(8, stat, "xpProtocol", castObj.xpProtocol );
                memberToStr(4, stat, "xpExportName", castObj.xpExportName );
                memberToStr(8, stat, "xpDiscoveredTime", castObj.xpDiscoveredTime );
                memberToStr(4, stat, "xpComputerName", castObj.xpComputerName );
                memberToStr(8, stat, "xpAdministrative", castObj.xpAdministrative );
                // The link is written only when present, through the overload that takes the extra
                // arguments 0 and 1. A null xpNext therefore adds nothing to the output.
                if (castObj.xpNext != null) {
                       memberToStr( 12, stat, "xpNext", castObj.xpNext, 0, 1 );
                }

                
                // Every converter in this file finishes with the same arguments ("[]", 1, false).
                // Keep them in step so all data-server objects render alike.
                StringBuffer bf = finalizeObjectProcessing( stat, obj, "[]", 1, 
                                                            false  );
                return bf;
                
            }
            
     }
     
     
     /**
      *  Converts object members to readable string through calls of memberToStr(...) Converter
      *  class instantiates default Cnvts.PartialState specific for Cnvts class.
      */
     static public class CnvtsComTivoliItsrmTStormCommonExtAccess extends Cnvts.CnvtsBase {
             
        public String[] getAssociatedObjectTypes() {
            return new String[] {"com.syrerio.itsrm.TStorm.common.ExtAccess"};
        }
        
        /**
         * ExtAccess is never chained, so nextObjectInChain below has nothing to follow and returns
         * null.
         */
        public boolean allowsChaining(Object currentObj) {
             return false;
        }
        
    	public Object nextObjectInChain( Object currentObj) {
             return null;
        }
            
        public StringBuffer toStr( List travers, Object obj, int detail, 
                            int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain )
            {
                if ((obj==null) || !(obj instanceof ExtAccess))
                    return tsOnlyClassName(obj);

                Cnvts.PartialState stat = instantiatePartialState(obj,  detail, trunc, travers); 
                
                ExtAccess castObj = (ExtAccess) obj;
                
                // 1) Next append all native members calling memberToStr( ... )

                memberToStr(2, stat, "eaControllerID", castObj.eaControllerID );
                memberToStr(4, stat, "eaRankID", castObj.eaRankID );
                memberToStr(8, stat, "eaInactive", castObj.eaInactive );
                memberToStr(4, stat, "eaName", castObj.eaName );
                // eaNextController and eaNextExtent go through plain memberToStr rather than the
                // chain form. Since allowsChaining is false, they are not followed as a chain by
                // this converter.
                memberToStr(12, stat, "eaNextController", castObj.eaNextController );
                memberToStr(12, stat, "eaNextExtent", castObj.eaNextExtent );
                // Reference members of this object are written with memberToStrChain, unlike the
                // scalar members above.
                memberToStrChain(12, stat, "eaController", castObj.eaController );
                memberToStrChain(12, stat, "eaRank", castObj.eaRank );

                
                StringBuffer bf = finalizeObjectProcessing( stat, obj, "[]", 1, 
                                                            false  );
                return bf;
                
            }
            
     }
     
     
     /**
      *  Converts object members to readable string through calls of memberToStr(...) Converter
      *  class instantiates default Cnvts.PartialState specific for Cnvts class.
      */
     static public class CnvtsComTivoliItsrmTStormCommonExtensionPolicy extends Cnvts.CnvtsBase {
             
        public String[] getAssociatedObjectTypes() {
            return new String[] {"com.syrerio.itsrm.TStorm.common.ExtensionPolicy"};
        }
        
        /**
         * ExtensionPolicy is never chained, so its chain link is always null.
         */
        public boolean allowsChaining(Object currentObj) {
             return false;
        }
        
    	public Object nextObjectInChain( Object currentObj) {
             return null;
        }
            
        public StringBuffer toStr( List travers, Object obj, int detail, 
                            int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain )
            {
                if ((obj==null) || !(obj instanceof ExtensionPolicy))
                    return tsOnlyClassName(obj);

                Cnvts.PartialState stat = instantiatePartialState(obj,  detail, trunc, travers); 
                
                ExtensionPolicy castObj = (ExtensionPolicy) obj;
                
                // 1) Next append all native members calling memberToStr( ... )

                memberToStr(2, stat, "epPolicyID", castObj.epPolicyID );
                memberToStr(8, stat, "epCreator", castObj.epCreator );
                memberToStr(4, stat, "epName", castObj.epName );
                memberToStr(8, stat, "epEnabled", castObj.epEnabled );
                memberToStr(8, stat, "epProvisionLun", castObj.epProvisionLun );
                memberToStr(8, stat, "epProvisionScope", castObj.epProvisionScope );
                memberToStr(8, stat, "epModelFsLun", castObj.epModelFsLun );
                memberToStr(8, stat, "epMaxCapacity", castObj.epMaxCapacity );
                memberToStr(8, stat, "epMaxCapacityUnit", castObj.epMaxCapacityUnit );
                memberToStr(8, stat, "epExtendAmt", castObj.epExtendAmt );
                memberToStr(8, stat, "epExtendAmtUnit", castObj.epExtendAmtUnit );
                memberToStr(8, stat, "epExtendAmtType", castObj.epExtendAmtType );
                memberToStr(8, stat, "epAssignLun", castObj.epAssignLun );
                memberToStr(8, stat, "epAssignLunLimit", castObj.epAssignLunLimit );
                memberToStr(8, stat, "epCreateLun", castObj.epCreateLun );
                memberToStr(8, stat, "epCreateLunSize", castObj.epCreateLunSize );
                memberToStr(8, stat, "epCreateLunUnit", castObj.epCreateLunUnit );
                memberToStr(8, stat, "epTriggerAmt", castObj.epTriggerAmt );
                memberToStr(8, stat, "epTriggerAmtUnit", castObj.epTriggerAmtUnit );
                memberToStr(8, stat, "epAutoExtend", castObj.epAutoExtend );
                memberToStr(8, stat, "epLogOnly", castObj.epLogOnly );
                // epFilesystem is the only reference member and is written last, after all the
                // scalar policy fields.
                memberToStrChain(12, stat, "epFilesystem", castObj.epFilesystem );

                
                StringBuffer bf = finalizeObjectProcessing( stat, obj, "[]", 1, 
                                                            false  );
                return bf;
                
            }
            
     }
     
     
     /**
      *  Converts object members to readable string through calls of memberToStr(...) Converter
      *  class instantiates default Cnvts.PartialState specific for Cnvts class.
      */
     static public class CnvtsComTivoliItsrmTStormCommonFileAttributes extends Cnvts.CnvtsBase {
             
        public String[] getAssociatedObjectTypes() {
            return new String[] {"com.syrerio.itsrm.TStorm.common.FileAttributes"};
        }
        
        /**
         * FileAttributes is never chained. The chained counterpart with the same fields is
         * FileAttrList below.
         */
        public boolean allowsChaining(Object currentObj) {
             return false;
        }
        
    	public Object nextObjectInChain( Object currentObj) {
             return null;
        }
            
        public StringBuffer toStr( List travers, Object obj, int detail, 
                            int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain )
            {
                if ((obj==null) || !(obj instanceof FileAttributes))
                    return tsOnlyClassName(obj);

                Cnvts.PartialState stat = instantiatePartialState(obj,  detail, trunc, travers); 
                
                FileAttributes castObj = (FileAttributes) obj;
                
                // 1) Next append all native members calling memberToStr( ... )

                memberToStr(8, stat, "faType", castObj.faType );
                memberToStr(8, stat, "faCreated", castObj.faCreated );
                memberToStr(8, stat, "faModified", castObj.faModified );
                memberToStr(8, stat, "faAccessed", castObj.faAccessed );
                memberToStr(8, stat, "faBlocks", castObj.faBlocks );
                memberToStr(8, stat, "faLength", castObj.faLength );
                memberToStr(8, stat, "faAttributes", castObj.faAttributes );
                memberToStr(8, stat, "faLinkCount", castObj.faLinkCount );
                memberToStr(8, stat, "faInodeNumber", castObj.faInodeNumber );
                // faName uses the same first argument, 12, as the reference members that follow
                // it.
                memberToStr(12, stat, "faName", castObj.faName );
                memberToStrChain(12, stat, "faOwner", castObj.faOwner );
                memberToStrChain(12, stat, "faGroup", castObj.faGroup );

                
                StringBuffer bf = finalizeObjectProcessing( stat, obj, "[]", 1, 
                                                            false  );
                return bf;
                
            }
            
     }
     
     
     /**
      *  Converts object members to readable string through calls of memberToStr(...) Converter
      *  class instantiates default Cnvts.PartialState specific for Cnvts class.
      */
     static public class CnvtsComTivoliItsrmTStormCommonFileAttrList extends Cnvts.CnvtsBase {
             
        public String[] getAssociatedObjectTypes() {
            return new String[] {"com.syrerio.itsrm.TStorm.common.FileAttrList"};
        }
        
        public boolean allowsChaining(Object currentObj) {
             return true;
        }
        
    	public Object nextObjectInChain( Object currentObj) {
             // The cast has no type check, so this must only be called with a FileAttrList. Any
             // other type throws ClassCastException, and null throws NullPointerException.
             return ((FileAttrList) currentObj).falNext;
        }
            
        public StringBuffer toStr( List travers, Object obj, int detail, 
                            int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain )
            {
                if ((obj==null) || !(obj instanceof FileAttrList))
                    return tsOnlyClassName(obj);

                Cnvts.PartialState stat = instantiatePartialState(obj,  detail, trunc, travers); 
                
                FileAttrList castObj = (FileAttrList) obj;
                
                // 1) Next append all native members calling memberToStr( ... )

                memberToStr(8, stat, "faType", castObj.faType );
                memberToStr(8, stat, "faCreated", castObj.faCreated );
                memberToStr(8, stat, "faModified", castObj.faModified );
                memberToStr(8, stat, "faAccessed", castObj.faAccessed );
                memberToStr(8, stat, "faBlocks", castObj.faBlocks );
                memberToStr(8, stat, "faLength", castObj.faLength );
                memberToStr(8, stat, "faAttributes", castObj.faAttributes );
                memberToStr(8, stat, "faLinkCount", castObj.faLinkCount );
                memberToStr(8, stat, "faInodeNumber", castObj.faInodeNumber );
                memberToStr(12, stat, "faName", castObj.faName );
                memberToStrChain(12, stat, "faOwner", castObj.faOwner );
                memberToStrChain(12, stat, "faGroup", castObj.faGroup );
                // falNext is written only when non-null, and it comes after the faOwner and
                // faGroup chains.
                if (castObj.falNext != null) {
                       memberToStr( 12, stat, "falNext", castObj.falNext, 0, 1 );
                }

                
                StringBuffer bf = finalizeObjectProcessing( stat, obj, "[]", 1, 
                                                            false  );
                return bf;
                
            }
            
     }
     
     
     /**
      *  Converts object members to readable string through calls of memberToStr(...) Converter
      *  class instantiates default Cnvts.PartialState specific for Cnvts class.
      */
     static public class CnvtsComTivoliItsrmTStormCommonFileSummary extends Cnvts.CnvtsBase {
             
        public String[] getAssociatedObjectTypes() {
            return new String[] {"com.syrerio.itsrm.TStorm.common.FileSummary"};
        }
        
        public boolean allowsChaining(Object currentObj) {
             return true;
        }
        
    	public Object nextObjectInChain( Object currentObj) {
             // The cast has no type check, so the argument must be a FileSummary, or a
             // ClassCastException or NullPointerException follows.
             return ((FileSummary) currentObj).fsuNext;
        }
            
        public StringBuffer toStr( List travers, Object obj, int detail, 
                            int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain )
            {
                if ((obj==null) || !(obj instanceof FileSummary))
                    return tsOnlyClassName(obj);

                Cnvts.PartialState stat = instantiatePartialState(obj,  detail, trunc, travers); 
                
                FileSummary castObj = (FileSummary) obj;
                
                // 1) Next append all native members calling memberToStr( ... )

                memberToStr(8, stat, "fsuID1", castObj.fsuID1 );
                memberToStr(8, stat, "fsuID2", castObj.fsuID2 );
                memberToStr(8, stat, "fsuName1", castObj.fsuName1 );
                memberToStr(8, stat, "fsuFileCount", castObj.fsuFileCount );
                memberToStr(8, stat, "fsuDirectoryCount", castObj.fsuDirectoryCount );
                memberToStr(8, stat, "fsuTotalSize", castObj.fsuTotalSize );
                memberToStr(8, stat, "fsuAverageSize", castObj.fsuAverageSize );
                memberToStr(8, stat, "fsuFileSystemCapacity", castObj.fsuFileSystemCapacity );
                memberToStr(8, stat, "fsuDirGroupLimit", castObj.fsuDirGroupLimit );
                // fsuNext is written only when non-null, and it is the last member of the output.
                if (castObj.fsuNext != null) {
                       memberToStr( 12, stat, "fsuNext", castObj.fsuNext, 0, 1 );
                }

                
                StringBuffer bf = finalizeObjectProcessing( stat, obj, "[]", 1, 
                                                            false  );
                return bf;
                
            }
            
     }
     
     
     /**
      *  Converts object members to readable string through calls of memberToStr(...) Converter
      *  class instantiates default Cnvts.PartialState specific for Cnvts class.
      */
     static public class CnvtsComTivoliItsrmTStormCommonFilesystem extends Cnvts.CnvtsBase {
             
        public String[] getAssociatedObjectTypes() {
            return new String[] {"com.syrerio.itsrm.TStorm.common.Filesystem"};
        }
        
        public boolean allowsChaining(Object currentObj) {
             return true;
        }
        
    	public Object nextObjectInChain( Object currentObj) {
             // The cast has no type check, so the argument must be a Filesystem, or a
             // ClassCastException or NullPointerException follows.
             return ((Filesystem) currentObj).fsNext;
        }
            
        public StringBuffer toStr( List travers, Object obj, int detail, 
                            int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain )
            {
                if ((obj==null) || !(obj instanceof Filesystem))
                    return tsOnlyClassName(obj);

                Cnvts.PartialState stat = instantiatePartialState(obj,  detail, trunc, travers); 
                
                Filesystem castObj = (Filesystem) obj;
                
                // 1) Next append all native members calling memberToStr( ... )

                memberToStr(2, stat, "fsID", castObj.fsID );
                memberToStr(4, stat, "fsLogicalDiskID", castObj.fsLogicalDiskID );
                memberToStr(4, stat, "fsComputerID", castObj.fsComputerID );
                memberToStr(4, stat, "fsScanningCompID", castObj.fsScanningCompID );
                memberToStr(4, stat, "fsGroupID", castObj.fsGroupID );
                memberToStr(8, stat, "fsMaxFiles", castObj.fsMaxFiles );
                memberToStr(8, stat, "fsUsedInodes", castObj.fsUsedInodes );
                memberToStr(8, stat, "fsFreeInodes", castObj.fsFreeInodes );
                memberToStr(8, stat, "fsMountPoint", castObj.fsMountPoint );
                memberToStr(8, stat, "fsPhysicalSize", castObj.fsPhysicalSize );
                memberToStr(8, stat, "fsCapacity", castObj.fsCapacity );
                memberToStr(8, stat, "fsUsedSpace", castObj.fsUsedSpace );
                memberToStr(8, stat, "fsFreeSpace", castObj.fsFreeSpace );
                memberToStr(8, stat, "fsScanTime", castObj.fsScanTime );
                memberToStr(8, stat, "fsType", castObj.fsType );
                memberToStr(8, stat, "fsUseCount", castObj.fsUseCount );
                memberToStr(8, stat, "fsScanned", castObj.fsScanned );
                memberToStr(8, stat, "fsDiscoveredTime", castObj.fsDiscoveredTime );
                memberToStr(8, stat, "fsFileCount", castObj.fsFileCount );
                memberToStr(8, stat, "fsDirectoryCount", castObj.fsDirectoryCount );
                memberToStr(4, stat, "fsExportName", castObj.fsExportName );
                memberToStr(8, stat, "fsNewFilesystem", castObj.fsNewFilesystem );
                memberToStr(8, stat, "fsCapacityChanged", castObj.fsCapacityChanged );
                memberToStr(4, stat, "fsLogDiskID", castObj.fsLogDiskID );
                memberToStr(8, stat, "fsClusterSize", castObj.fsClusterSize );
                memberToStr(8, stat, "fsMFTEntrySize", castObj.fsMFTEntrySize );
                // fsNext is written before the three reference chains. Moving it would change
                // where the link appears in the output.
                if (castObj.fsNext != null) {
                       memberToStr( 12, stat, "fsNext", castObj.fsNext, 0, 1 );
                }
                // fsLogicalDisk, fsNasFiler and fsLogDisk are written through memberToStrChain,
                // after all the scalar members and the fsNext link.
                memberToStrChain(12, stat, "fsLogicalDisk", castObj.fsLogicalDisk );
                memberToStrChain(12, stat, "fsNasFiler", castObj.fsNasFiler );
                memberToStrChain(12, stat, "fsLogDisk", castObj.fsLogDisk );

                
                StringBuffer bf = finalizeObjectProcessing( stat, obj, "[]", 1, 
                                                            false  );
                return bf;
                
            }
            
     }
     
     
     /**
      *  Converts object members to readable string through calls of memberToStr(...) Converter
      *  class instantiates default Cnvts.PartialState specific for Cnvts class.
      */
     static public class CnvtsComTivoliItsrmTStormCommonFileType extends Cnvts.CnvtsBase {
             
        public String[] getAssociatedObjectTypes() {
            return new String[] {"com.syrerio.itsrm.TStorm.common.FileType"};
        }
        
        public boolean allowsChaining(Object currentObj) {
             return true;
        }
        
    	public Object nextObjectInChain( Object currentObj) {
             // The cast has no type check, so the argument must be a FileType, or a
             // ClassCastException or NullPointerException follows.
             return ((FileType) currentObj).ftpNext;
        }
            
        public StringBuffer toStr( List travers, Object obj, int detail, 
                            int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain )
            {
                if ((obj==null) || !(obj instanceof FileType))
                    return tsOnlyClassName(obj);

                Cnvts.PartialState stat = instantiatePartialState(obj,  detail, trunc, travers); 
                
                FileType castObj = (FileType) obj;
                
                // 1) Next append all native members calling memberToStr( ... )

                memberToStr(2, stat, "ftpID", castObj.ftpID );
                memberToStr(8, stat, "ftpFileExtension", castObj.ftpFileExtension );
                memberToStr(8, stat, "ftpDescription", castObj.ftpDescription );
                // ftpNext is written only when non-null.
                if (castObj.ftpNext != null) {
                       memberToStr( 12, stat, "ftpNext", castObj.ftpNext, 0, 1 );
                }

                
                StringBuffer bf = finalizeObjectProcessing( stat, obj, "[]", 1, 
                                                            false  );
                return bf;
                
            }
            
     }
     
     
     /**
      *  Converts object members to readable string through calls of memberToStr(...) Converter
      *  class instantiates default Cnvts.PartialState specific for Cnvts class.
      */
     static public class CnvtsComTivoliItsrmTStormCommonFileTypeSummary extends Cnvts.CnvtsBase {
             
        public String[] getAssociatedObjectTypes() {
            return new String[] {"com.syrerio.itsrm.TStorm.common.FileTypeSummary"};
        }
        
        public boolean allowsChaining(Object currentObj) {
             return true;
        }
        
    	public Object nextObjectInChain( Object currentObj) {
             // The cast has no type check, so the argument must be a FileTypeSummary, or a
             // ClassCastException or NullPointerException follows.
             return ((FileTypeSummary) currentObj).ftsNext;
        }
            
        public StringBuffer toStr( List travers, Object obj, int detail, 
                            int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain )
            {
                if ((obj==null) || !(obj instanceof FileTypeSummary))
                    return tsOnlyClassName(obj);

                Cnvts.PartialState stat = instantiatePartialState(obj,  detail, trunc, travers); 
                
                FileTypeSummary castObj = (FileTypeSummary) obj;
                
                // 1) Next append all native members calling memberToStr( ... )

                memberToStr(8, stat, "hsStatisticTime", castObj.hsStatisticTime );
                memberToStr(8, stat, "hsAccumCount", castObj.hsAccumCount );
                memberToStr(8, stat, "hsStatisticType", castObj.hsStatisticType );
                // profileID is written with first argument 2, even though three statistic fields
                // come before it in the output.
                memberToStr(2, stat, "profileID", castObj.profileID );
                memberToStr(4, stat, "filesystemID", castObj.filesystemID );
                memberToStr(8, stat, "fileCount", castObj.fileCount );
                memberToStr(8, stat, "spaceUsed", castObj.spaceUsed );
                // ftsNext is written only when non-null, and it comes before the fileType chain.
                if (castObj.ftsNext != null) {
                       memberToStr( 12, stat, "ftsNext", castObj.ftsNext, 0, 1 );
                }
                // fileType is the only member written through memberToStrChain, and it is written
                // last.
                memberToStrChain(12, stat, "fileType", castObj.fileType );

                
                StringBuffer bf = finalizeObjectProcessing( stat, obj, "[]", 1, 
                                                            false  );
                return bf;
                
            }
            
     }
     
     
     /**
      *  Converts object members to readable string through calls of memberToStr(...) Converter
      *  class instantiates default Cnvts.PartialState specific for Cnvts class.
      */
     static public class CnvtsComTivoliItsrmTStormCommonFoundComputer extends Cnvts.CnvtsBase {
             
        public String[] getAssociatedObjectTypes() {
            return new String[] {"com.syrerio.itsrm.TStorm.common.FoundComputer"};
        }
        
        public boolean allowsChaining(Object currentObj) {
             return true;
        }
        
    	public Object nextObjectInChain( Object currentObj) {
             // The cast has no type check, so the argument must be a FoundComputer, or a
             // ClassCastException or NullPointerException follows.
             return ((FoundComputer) currentObj).fcNext;
        }
            
        public StringBuffer toStr( List travers, Object obj, int detail, 
                            int trunc, Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain )
            {
                if ((obj==null) || !(obj instanceof FoundComputer))
                    return tsOnlyClassName(obj);

                Cnvts.PartialState stat = instantiatePartialState(obj,  detail, trunc, travers); 
                
                FoundComputer castObj = (FoundComputer) obj;
                
                // 1) Next append all native members calling memberToStr( ... )

                memberToStr(2, stat, "fcID", castObj.fcID );
                memberToStr(4, stat, "fcName", castObj.fcName );
                memberToStr(8, stat, "fcDomain", castObj.fcDomain );
                memberToStr(8, stat, "fcIPAddress", castObj.fcIPAddress );
                memberToStr(8, stat, "fcOSType", castObj.fcOSType );
                memberToStr(8, stat, "fcDiscoveryMethod", castObj.fcDiscoveryMethod );
                memberToStr(8, stat, "fcNameIsLocal", castObj.fcNameIsLocal );
                memberToStr(8, stat, "fcWhenDiscovered", castObj.fcWhenDiscovered );
                memberToStr(8, stat, "fcTimesMissing", castObj.fcTimesMissing );
                memberToStr(8, stat, "fcSQLServer", castObj.fcSQLServer );
                memberToStr(8, stat, "fcIsWorkstation", castObj.fcIsWorkstation );
                memberToStr(8, stat, "fcWin2kCluster", castObj.fcWin2kCluster );
                // fcNext is written only when non-null.
                if (castObj.fcNext != null) {
                       memberToStr( 12, stat, "fcNext", castObj.fcNext, 0, 1 );
                }
                // fcAddress goes through plain memberToStr with first argument 12, and it is
                // written after the fcNext link.
                memberToStr(12, stat, "fcAddress", castObj.fcAddress );

                
                StringBuffer bf = finalizeObjectProcessing( stat, obj, "[]", 1, 
                                                            false  );
                return bf;
                
            }
            
     }
     
     

}
