/*
 * Loads and holds, in public static fields, the icons, fonts, colors, dimensions and borders that
 * the topology graph widgets draw with. init() runs initIcon and then initFont, and after the
 * first call it does nothing. initIcon reads each base GIF from the classpath or from IconFactory.
 * For most entity types it then derives a blue-tinted selected copy and a pale missing copy
 * through two LookupOp filters, each built on first use and then reused. Until init() has run,
 * every icon and font field is null, but the colors, dimensions and borders are final constants
 * that are ready as soon as the class loads. The lookup helpers, from getIconByName to
 * getSmallIcon, only read these shared fields, so any icon they would return is null before
 * init().
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSRGGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.util.GraphDebug;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IconFactory;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ByteLookupTable;
import java.awt.image.LookupOp;
import java.lang.reflect.Field;

import javax.swing.ImageIcon;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * This class acts as the resource location for the topology graph's resources
 * 
 */
public class TopoResource
{

    /** Whether or not the icons and fonts have been initialized. */
    private static boolean initFlag = false;


    /**
     * Fills the icon and font fields once. Icons load first, then fonts, and the flag is set only
     * after both helpers return. Neither helper lets an exception escape, because each catches its
     * own. So the flag ends up true even when some icons failed to load, and later calls will not
     * retry them.
     */
    public static void init()
    {
        // Once this is true, every later call returns at once, so callers can invoke init() freely
        // before each use without paying the loading cost again.
        if (!initFlag)
        {
            // This must have run before any lookup method here can return an icon, because those
            // methods only read the static fields that this call assigns.
            TopoResource.initIcon();
            // Fonts do not depend on the icons. They load second only because the calls are
            // written in this order.
            TopoResource.initFont();
            // The flag is set only after both loaders return. It therefore guards the calls that
            // come after the first one, not calls that overlap it.
            TopoResource.initFlag = true;
        }
    }



    // ============================================================
    // ICONS
    protected static BufferedImageOp selected_op = null;
    /**
     * Holds the filter for missing icons. It is built by the first generateMissingImageIcon call
     * and reused by every later one, and selected_op plays the same role for selected icons. While
     * null, each field tells its generator to build the table.
     */
    protected static BufferedImageOp missing_op = null;
    // Cluster
    public static ImageIcon ICON_CLUSTER_16_UNSELECTED = null;
    /**
     * Each entity type below follows one pattern. initIcon loads an UNSELECTED icon and derives
     * the SELECTED and MISSING copies from it. All three stay null until init() runs.
     */
    public static ImageIcon ICON_CLUSTER_16_SELECTED = null;
    /**
     * The 16 and 32 in these names match the _16 and _32 in the GIF file names that initIcon
     * loads. The cluster icons are built from the same computer GIFs as the computer icons.
     */
    public static ImageIcon ICON_CLUSTER_16_MISSING = null;
    public static ImageIcon ICON_CLUSTER_32_UNSELECTED = null;
    public static ImageIcon ICON_CLUSTER_32_SELECTED = null;
    /**
     * The MISSING variants are pale copies of the UNSELECTED base image, made by
     * generateMissingImageIcon.
     */
    public static ImageIcon ICON_CLUSTER_32_MISSING = null;
    // Cluster Group
    public static ImageIcon ICON_CLUSTERGROUP_16_UNSELECTED = null;
    public static ImageIcon ICON_CLUSTERGROUP_16_SELECTED = null;
    /**
     * The cluster group icons and the computer group icons are both loaded from the hostgroup
     * GIFs.
     */
    public static ImageIcon ICON_CLUSTERGROUP_16_MISSING = null;
    public static ImageIcon ICON_CLUSTERGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_CLUSTERGROUP_32_SELECTED = null;
    public static ImageIcon ICON_CLUSTERGROUP_32_MISSING = null;
    // Computer
    public static ImageIcon ICON_COMPUTER_16_UNSELECTED = null;
    /**
     * getSmallIcon returns ICON_COMPUTER_16_UNSELECTED for any GraphComputer. The selected and
     * missing variants are left for callers to pick.
     */
    public static ImageIcon ICON_COMPUTER_16_SELECTED = null;
    public static ImageIcon ICON_COMPUTER_16_MISSING = null;
    public static ImageIcon ICON_COMPUTER_32_UNSELECTED = null;
    public static ImageIcon ICON_COMPUTER_32_SELECTED = null;
    public static ImageIcon ICON_COMPUTER_32_MISSING = null;
    // Computer Group
    public static ImageIcon ICON_COMPUTERGROUP_16_UNSELECTED = null;
    public static ImageIcon ICON_COMPUTERGROUP_16_SELECTED = null;
    public static ImageIcon ICON_COMPUTERGROUP_16_MISSING = null;
    public static ImageIcon ICON_COMPUTERGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_COMPUTERGROUP_32_SELECTED = null;
    public static ImageIcon ICON_COMPUTERGROUP_32_MISSING = null;
    // Database
    public static ImageIcon ICON_DATABASE_16_UNSELECTED = null;
    /**
     * The database icons come from the dbvol GIFs, which the tablespace icons also load. Each load
     * still creates its own ImageIcon object.
     */
    public static ImageIcon ICON_DATABASE_16_SELECTED = null;
    public static ImageIcon ICON_DATABASE_16_MISSING = null;
    public static ImageIcon ICON_DATABASE_32_UNSELECTED = null;
    public static ImageIcon ICON_DATABASE_32_SELECTED = null;
    public static ImageIcon ICON_DATABASE_32_MISSING = null;
    // Database Group
    public static ImageIcon ICON_DATABASEGROUP_16_UNSELECTED = null;
    /**
     * The database group icons share the dbvolgroup GIFs with the tablespace group icons.
     */
    public static ImageIcon ICON_DATABASEGROUP_16_SELECTED = null;
    public static ImageIcon ICON_DATABASEGROUP_16_MISSING = null;
    public static ImageIcon ICON_DATABASEGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_DATABASEGROUP_32_SELECTED = null;
    public static ImageIcon ICON_DATABASEGROUP_32_MISSING = null;
    // Disk
    public static ImageIcon ICON_DISK_16_UNSELECTED = null;
    /**
     * getSmallIcon chooses among five 16-size disk icons: plain, SSD, backend, encryptable and
     * encrypted.
     */
    public static ImageIcon ICON_DISK_16_SELECTED = null;
    public static ImageIcon ICON_DISK_16_MISSING = null;
    public static ImageIcon ICON_DISK_32_UNSELECTED = null;
    public static ImageIcon ICON_DISK_32_SELECTED = null;
    public static ImageIcon ICON_DISK_32_MISSING = null;
    // Disk - SSD
    public static ImageIcon ICON_DISK_SSD_16_UNSELECTED = null;
    /**
     * getSmallIcon chooses the SSD disk icon first whenever getIsSolidState is TRUE, whatever the
     * other disk flags say.
     */
    public static ImageIcon ICON_DISK_SSD_16_SELECTED = null;
    public static ImageIcon ICON_DISK_SSD_16_MISSING = null;
    public static ImageIcon ICON_DISK_SSD_32_UNSELECTED = null;
    public static ImageIcon ICON_DISK_SSD_32_SELECTED = null;
    public static ImageIcon ICON_DISK_SSD_32_MISSING = null;
    // Disk - Backend
    public static ImageIcon ICON_DISK_BACKEND_16_UNSELECTED = null;
    /**
     * getSmallIcon chooses the backend disk icon when getIsVirtual is TRUE, unless the disk is
     * also solid state.
     */
    public static ImageIcon ICON_DISK_BACKEND_16_SELECTED = null;
    public static ImageIcon ICON_DISK_BACKEND_16_MISSING = null;
    public static ImageIcon ICON_DISK_BACKEND_32_UNSELECTED = null;
    public static ImageIcon ICON_DISK_BACKEND_32_SELECTED = null;
    public static ImageIcon ICON_DISK_BACKEND_32_MISSING = null;
    // Disk Group
    public static ImageIcon ICON_DISKGROUP_16_UNSELECTED = null;
    public static ImageIcon ICON_DISKGROUP_16_SELECTED = null;
    public static ImageIcon ICON_DISKGROUP_16_MISSING = null;
    public static ImageIcon ICON_DISKGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_DISKGROUP_32_SELECTED = null;
    public static ImageIcon ICON_DISKGROUP_32_MISSING = null;
    // Disk - Encrypted
    public static ImageIcon ICON_DISK_16_ENCRYPTED_UNSELECTED = null;
    /**
     * In the ENCRYPTED and ENCRYPTABLE names the size comes before the state word, unlike SSD and
     * BACKEND. getIconByName needs the exact declared spelling, so callers must follow this order.
     */
    public static ImageIcon ICON_DISK_16_ENCRYPTED_SELECTED = null;
    public static ImageIcon ICON_DISK_16_ENCRYPTED_MISSING = null;
    public static ImageIcon ICON_DISK_32_ENCRYPTED_UNSELECTED = null;
    public static ImageIcon ICON_DISK_32_ENCRYPTED_SELECTED = null;
    public static ImageIcon ICON_DISK_32_ENCRYPTED_MISSING = null;
    // Disk - Encryptable
    public static ImageIcon ICON_DISK_16_ENCRYPTABLE_UNSELECTED = null;
    /**
     * getSmallIcon chooses the encryptable disk icon before the encrypted one, so this variant
     * wins when a disk has both flags set.
     */
    public static ImageIcon ICON_DISK_16_ENCRYPTABLE_SELECTED = null;
    public static ImageIcon ICON_DISK_16_ENCRYPTABLE_MISSING = null;
    public static ImageIcon ICON_DISK_32_ENCRYPTABLE_UNSELECTED = null;
    public static ImageIcon ICON_DISK_32_ENCRYPTABLE_SELECTED = null;
    public static ImageIcon ICON_DISK_32_ENCRYPTABLE_MISSING = null;
    // Fabric
    public static ImageIcon ICON_FABRIC_16_UNSELECTED = null;
    /**
     * The fabric icons are loaded from the san GIFs.
     */
    public static ImageIcon ICON_FABRIC_16_SELECTED = null;
    public static ImageIcon ICON_FABRIC_16_MISSING = null;
    public static ImageIcon ICON_FABRIC_32_UNSELECTED = null;
    public static ImageIcon ICON_FABRIC_32_SELECTED = null;
    public static ImageIcon ICON_FABRIC_32_MISSING = null;
    // Fabric Group
    public static ImageIcon ICON_FABRICGROUP_16_UNSELECTED = null;
    /**
     * The fabric group icons are loaded from the sangroup GIFs.
     */
    public static ImageIcon ICON_FABRICGROUP_16_SELECTED = null;
    public static ImageIcon ICON_FABRICGROUP_16_MISSING = null;
    public static ImageIcon ICON_FABRICGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_FABRICGROUP_32_SELECTED = null;
    public static ImageIcon ICON_FABRICGROUP_32_MISSING = null;
    // FCPort - Used
    public static ImageIcon ICON_FCPORT_USED_UNSELECTED = null;
    /**
     * FC port icons come in one size only: one image each from portused.gif and portempty.gif,
     * with no 16 or 32 in the name.
     */
    public static ImageIcon ICON_FCPORT_USED_SELECTED = null;
    public static ImageIcon ICON_FCPORT_USED_MISSING = null;
    // FCPort - Empty
    public static ImageIcon ICON_FCPORT_EMPTY_UNSELECTED = null;
    /**
     * getSmallIcon never chooses the empty-port variants, so they are reached only by name or by
     * direct field use.
     */
    public static ImageIcon ICON_FCPORT_EMPTY_SELECTED = null;
    public static ImageIcon ICON_FCPORT_EMPTY_MISSING = null;
    // FCPort Group
    public static ImageIcon ICON_FCPORTGROUP_16_UNSELECTED = null;
    /**
     * Unlike single ports, FC port groups have both sizes, loaded from the portgroup GIFs.
     */
    public static ImageIcon ICON_FCPORTGROUP_16_SELECTED = null;
    public static ImageIcon ICON_FCPORTGROUP_16_MISSING = null;
    public static ImageIcon ICON_FCPORTGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_FCPORTGROUP_32_SELECTED = null;
    public static ImageIcon ICON_FCPORTGROUP_32_MISSING = null;
    // FileSystem
    public static ImageIcon ICON_FILESYSTEM_16_UNSELECTED = null;
    /**
     * The filesystem base icons come from IconFactory rather than from a resource path. The
     * derived copies are still made here.
     */
    public static ImageIcon ICON_FILESYSTEM_16_SELECTED = null;
    public static ImageIcon ICON_FILESYSTEM_16_MISSING = null;
    public static ImageIcon ICON_FILESYSTEM_32_UNSELECTED = null;
    public static ImageIcon ICON_FILESYSTEM_32_SELECTED = null;
    public static ImageIcon ICON_FILESYSTEM_32_MISSING = null;
    // FileSystem Group
    public static ImageIcon ICON_FILESYSTEMGROUP_16_UNSELECTED = null;
    /**
     * The filesystem group icons load the filesysgroup GIFs, which the export group icons load as
     * well.
     */
    public static ImageIcon ICON_FILESYSTEMGROUP_16_SELECTED = null;
    public static ImageIcon ICON_FILESYSTEMGROUP_16_MISSING = null;
    public static ImageIcon ICON_FILESYSTEMGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_FILESYSTEMGROUP_32_SELECTED = null;
    public static ImageIcon ICON_FILESYSTEMGROUP_32_MISSING = null;
    // Fileset
    public static ImageIcon ICON_FILESET_16_UNSELECTED = null;
    /**
     * The fileset base icons come from IconFactory.getFileSetIcon and getFileSetIcon32.
     */
    public static ImageIcon ICON_FILESET_16_SELECTED = null;
    public static ImageIcon ICON_FILESET_16_MISSING = null;
    public static ImageIcon ICON_FILESET_32_UNSELECTED = null;
    public static ImageIcon ICON_FILESET_32_SELECTED = null;
    public static ImageIcon ICON_FILESET_32_MISSING = null;
    // Fileset Group
    public static ImageIcon ICON_FILESETGROUP_16_UNSELECTED = null;
    /**
     * The fileset group and filepool group icons both load the filesysvolgroup GIFs.
     */
    public static ImageIcon ICON_FILESETGROUP_16_SELECTED = null;
    public static ImageIcon ICON_FILESETGROUP_16_MISSING = null;
    public static ImageIcon ICON_FILESETGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_FILESETGROUP_32_SELECTED = null;
    public static ImageIcon ICON_FILESETGROUP_32_MISSING = null;
    // Filepool
    public static ImageIcon ICON_FILEPOOL_16_UNSELECTED = null;
    /**
     * The filepool base icons come from IconFactory rather than from this package's icon folder.
     */
    public static ImageIcon ICON_FILEPOOL_16_SELECTED = null;
    public static ImageIcon ICON_FILEPOOL_16_MISSING = null;
    public static ImageIcon ICON_FILEPOOL_32_UNSELECTED = null;
    public static ImageIcon ICON_FILEPOOL_32_SELECTED = null;
    public static ImageIcon ICON_FILEPOOL_32_MISSING = null;
    // Filepool Group
    public static ImageIcon ICON_FILEPOOLGROUP_16_UNSELECTED = null;
    /**
     * The filepool group icons use the same image files as the fileset group icons, loaded into
     * separate ImageIcon objects.
     */
    public static ImageIcon ICON_FILEPOOLGROUP_16_SELECTED = null;
    public static ImageIcon ICON_FILEPOOLGROUP_16_MISSING = null;
    public static ImageIcon ICON_FILEPOOLGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_FILEPOOLGROUP_32_SELECTED = null;
    public static ImageIcon ICON_FILEPOOLGROUP_32_MISSING = null;
    // NSD
    public static ImageIcon ICON_NSD_16_UNSELECTED = null;
    /**
     * The NSD base icons come from IconFactory.getNSDIcon and getNSDIcon32.
     */
    public static ImageIcon ICON_NSD_16_SELECTED = null;
    public static ImageIcon ICON_NSD_16_MISSING = null;
    public static ImageIcon ICON_NSD_32_UNSELECTED = null;
    public static ImageIcon ICON_NSD_32_SELECTED = null;
    public static ImageIcon ICON_NSD_32_MISSING = null;
    // NSD Group
    public static ImageIcon ICON_NSDGROUP_16_UNSELECTED = null;
    /**
     * The NSD group icons load the volgroup GIFs, the same files as the volume group icons.
     */
    public static ImageIcon ICON_NSDGROUP_16_SELECTED = null;
    public static ImageIcon ICON_NSDGROUP_16_MISSING = null;
    public static ImageIcon ICON_NSDGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_NSDGROUP_32_SELECTED = null;
    public static ImageIcon ICON_NSDGROUP_32_MISSING = null;
    // Export
    public static ImageIcon ICON_EXPORT_16_UNSELECTED = null;
    /**
     * The export base icons come from IconFactory.getExportIcon and getExportIcon32.
     */
    public static ImageIcon ICON_EXPORT_16_SELECTED = null;
    public static ImageIcon ICON_EXPORT_16_MISSING = null;
    public static ImageIcon ICON_EXPORT_32_UNSELECTED = null;
    public static ImageIcon ICON_EXPORT_32_SELECTED = null;
    public static ImageIcon ICON_EXPORT_32_MISSING = null;
    // Export Group
    public static ImageIcon ICON_EXPORTGROUP_16_UNSELECTED = null;
    /**
     * The export group icons load the filesysgroup GIFs, the same files as the filesystem group
     * icons.
     */
    public static ImageIcon ICON_EXPORTGROUP_16_SELECTED = null;
    public static ImageIcon ICON_EXPORTGROUP_16_MISSING = null;
    public static ImageIcon ICON_EXPORTGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_EXPORTGROUP_32_SELECTED = null;
    public static ImageIcon ICON_EXPORTGROUP_32_MISSING = null;
    // HBA
    public static ImageIcon ICON_HBA_16_UNSELECTED = null;
    /**
     * The HBA icons are loaded from the hba GIFs.
     */
    public static ImageIcon ICON_HBA_16_SELECTED = null;
    public static ImageIcon ICON_HBA_16_MISSING = null;
    public static ImageIcon ICON_HBA_32_UNSELECTED = null;
    public static ImageIcon ICON_HBA_32_SELECTED = null;
    public static ImageIcon ICON_HBA_32_MISSING = null;
    // HBA Group
    public static ImageIcon ICON_HBAGROUP_16_UNSELECTED = null;
    /**
     * The HBA group icons are loaded from the hbagroup GIFs.
     */
    public static ImageIcon ICON_HBAGROUP_16_SELECTED = null;
    public static ImageIcon ICON_HBAGROUP_16_MISSING = null;
    public static ImageIcon ICON_HBAGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_HBAGROUP_32_SELECTED = null;
    public static ImageIcon ICON_HBAGROUP_32_MISSING = null;
    // Logical Volume
    public static ImageIcon ICON_LOGICALVOLUME_16_UNSELECTED = null;
    /**
     * The logical volume icons are loaded from the othervol GIFs.
     */
    public static ImageIcon ICON_LOGICALVOLUME_16_SELECTED = null;
    public static ImageIcon ICON_LOGICALVOLUME_16_MISSING = null;
    public static ImageIcon ICON_LOGICALVOLUME_32_UNSELECTED = null;
    public static ImageIcon ICON_LOGICALVOLUME_32_SELECTED = null;
    public static ImageIcon ICON_LOGICALVOLUME_32_MISSING = null;
    // Logical Volume Group
    public static ImageIcon ICON_LOGICALVOLUMEGROUP_16_UNSELECTED = null;
    /**
     * The logical volume group icons are loaded from the othervolgroup GIFs.
     */
    public static ImageIcon ICON_LOGICALVOLUMEGROUP_16_SELECTED = null;
    public static ImageIcon ICON_LOGICALVOLUMEGROUP_16_MISSING = null;
    public static ImageIcon ICON_LOGICALVOLUMEGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_LOGICALVOLUMEGROUP_32_SELECTED = null;
    public static ImageIcon ICON_LOGICALVOLUMEGROUP_32_MISSING = null;
    // LUN
    public static ImageIcon ICON_LUN_16_UNSELECTED = null;
    /**
     * The LUN icons are loaded from the lun GIFs.
     */
    public static ImageIcon ICON_LUN_16_SELECTED = null;
    public static ImageIcon ICON_LUN_16_MISSING = null;
    public static ImageIcon ICON_LUN_32_UNSELECTED = null;
    public static ImageIcon ICON_LUN_32_SELECTED = null;
    public static ImageIcon ICON_LUN_32_MISSING = null;
    // LUN Group
    public static ImageIcon ICON_LUNGROUP_16_UNSELECTED = null;
    /**
     * The LUN group icons are loaded from the lungroup GIFs.
     */
    public static ImageIcon ICON_LUNGROUP_16_SELECTED = null;
    public static ImageIcon ICON_LUNGROUP_16_MISSING = null;
    public static ImageIcon ICON_LUNGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_LUNGROUP_32_SELECTED = null;
    public static ImageIcon ICON_LUNGROUP_32_MISSING = null;
    // Media Changer
    public static ImageIcon ICON_MEDIACHANGER_16_UNSELECTED = null;
    /**
     * The media changer icons are loaded from the tapelibmediachanger GIFs.
     */
    public static ImageIcon ICON_MEDIACHANGER_16_SELECTED = null;
    public static ImageIcon ICON_MEDIACHANGER_16_MISSING = null;
    public static ImageIcon ICON_MEDIACHANGER_32_UNSELECTED = null;
    public static ImageIcon ICON_MEDIACHANGER_32_SELECTED = null;
    public static ImageIcon ICON_MEDIACHANGER_32_MISSING = null;
    // Media Changer Group
    public static ImageIcon ICON_MEDIACHANGERGROUP_16_UNSELECTED = null;
    /**
     * The media changer group icons are loaded from the tapelibmediachangergroup GIFs.
     */
    public static ImageIcon ICON_MEDIACHANGERGROUP_16_SELECTED = null;
    public static ImageIcon ICON_MEDIACHANGERGROUP_16_MISSING = null;
    public static ImageIcon ICON_MEDIACHANGERGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_MEDIACHANGERGROUP_32_SELECTED = null;
    public static ImageIcon ICON_MEDIACHANGERGROUP_32_MISSING = null;
    // Other
    public static ImageIcon ICON_OTHER_16_UNSELECTED = null;
    /**
     * getSmallIcon returns ICON_OTHER_16_UNSELECTED for GraphOther entities. The image comes from
     * the unknwn GIFs.
     */
    public static ImageIcon ICON_OTHER_16_SELECTED = null;
    public static ImageIcon ICON_OTHER_16_MISSING = null;
    public static ImageIcon ICON_OTHER_32_UNSELECTED = null;
    public static ImageIcon ICON_OTHER_32_SELECTED = null;
    public static ImageIcon ICON_OTHER_32_MISSING = null;
    // Other Group
    public static ImageIcon ICON_OTHERGROUP_16_UNSELECTED = null;
    /**
     * The other group icons are loaded from the unknwngroup GIFs.
     */
    public static ImageIcon ICON_OTHERGROUP_16_SELECTED = null;
    public static ImageIcon ICON_OTHERGROUP_16_MISSING = null;
    public static ImageIcon ICON_OTHERGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_OTHERGROUP_32_SELECTED = null;
    public static ImageIcon ICON_OTHERGROUP_32_MISSING = null;
    // Pool
    public static ImageIcon ICON_POOL_16_UNSELECTED = null;
    /**
     * A pool gets the plain pool icon only when it is neither solid state, encryptable nor
     * encrypted.
     */
    public static ImageIcon ICON_POOL_16_SELECTED = null;
    public static ImageIcon ICON_POOL_16_MISSING = null;
    public static ImageIcon ICON_POOL_32_UNSELECTED = null;
    public static ImageIcon ICON_POOL_32_SELECTED = null;
    public static ImageIcon ICON_POOL_32_MISSING = null;
    // Pool - SSD
    public static ImageIcon ICON_POOL_SSD_16_UNSELECTED = null;
    /**
     * getSmallIcon chooses this variant when a pool's getSolidState value equals
     * GraphPool.SOLID_STATE. That test comes before the encryption flags.
     */
    public static ImageIcon ICON_POOL_SSD_16_SELECTED = null;
    public static ImageIcon ICON_POOL_SSD_16_MISSING = null;
    public static ImageIcon ICON_POOL_SSD_32_UNSELECTED = null;
    public static ImageIcon ICON_POOL_SSD_32_SELECTED = null;
    public static ImageIcon ICON_POOL_SSD_32_MISSING = null;
    // Pool Group
    public static ImageIcon ICON_POOLGROUP_16_UNSELECTED = null;
    /**
     * The pool group icons are loaded from the storagepoolgroup GIFs.
     */
    public static ImageIcon ICON_POOLGROUP_16_SELECTED = null;
    public static ImageIcon ICON_POOLGROUP_16_MISSING = null;
    public static ImageIcon ICON_POOLGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_POOLGROUP_32_SELECTED = null;
    public static ImageIcon ICON_POOLGROUP_32_MISSING = null;
    // Pool - Encrypted
    public static ImageIcon ICON_POOL_16_ENCRYPTED_UNSELECTED = null;
    /**
     * For pools, the encryptable test in getSmallIcon comes first. A pool only gets this encrypted
     * icon when it is not also encryptable.
     */
    public static ImageIcon ICON_POOL_16_ENCRYPTED_SELECTED = null;
    public static ImageIcon ICON_POOL_16_ENCRYPTED_MISSING = null;
    public static ImageIcon ICON_POOL_32_ENCRYPTED_UNSELECTED = null;
    public static ImageIcon ICON_POOL_32_ENCRYPTED_SELECTED = null;
    public static ImageIcon ICON_POOL_32_ENCRYPTED_MISSING = null;
    // Pool - Encryptable
    public static ImageIcon ICON_POOL_16_ENCRYPTABLE_UNSELECTED = null;
    /**
     * getSmallIcon chooses the encryptable pool icon ahead of the encrypted one.
     */
    public static ImageIcon ICON_POOL_16_ENCRYPTABLE_SELECTED = null;
    public static ImageIcon ICON_POOL_16_ENCRYPTABLE_MISSING = null;
    public static ImageIcon ICON_POOL_32_ENCRYPTABLE_UNSELECTED = null;
    public static ImageIcon ICON_POOL_32_ENCRYPTABLE_SELECTED = null;
    public static ImageIcon ICON_POOL_32_ENCRYPTABLE_MISSING = null;
    // Subsystem
    public static ImageIcon ICON_SUBSYSTEM_16_UNSELECTED = null;
    /**
     * getSmallIcon uses the plain subsystem icon for a GraphSubsystem whose getIsVirtualizer is
     * not TRUE, and that includes null.
     */
    public static ImageIcon ICON_SUBSYSTEM_16_SELECTED = null;
    public static ImageIcon ICON_SUBSYSTEM_16_MISSING = null;
    public static ImageIcon ICON_SUBSYSTEM_32_UNSELECTED = null;
    public static ImageIcon ICON_SUBSYSTEM_32_SELECTED = null;
    public static ImageIcon ICON_SUBSYSTEM_32_MISSING = null;
    // Subsystem Group
    public static ImageIcon ICON_SUBSYSTEMGROUP_16_UNSELECTED = null;
    /**
     * The subsystem group icons are loaded from the storagesubsysgroup GIFs.
     */
    public static ImageIcon ICON_SUBSYSTEMGROUP_16_SELECTED = null;
    public static ImageIcon ICON_SUBSYSTEMGROUP_16_MISSING = null;
    public static ImageIcon ICON_SUBSYSTEMGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_SUBSYSTEMGROUP_32_SELECTED = null;
    public static ImageIcon ICON_SUBSYSTEMGROUP_32_MISSING = null;
    // Virtualizer
    public static ImageIcon ICON_SVC_16_UNSELECTED = null;
    /**
     * getSmallIcon returns the SVC icon instead of the subsystem icon when a GraphSubsystem
     * reports getIsVirtualizer as TRUE.
     */
    public static ImageIcon ICON_SVC_16_SELECTED = null;
    public static ImageIcon ICON_SVC_16_MISSING = null;
    public static ImageIcon ICON_SVC_32_UNSELECTED = null;
    public static ImageIcon ICON_SVC_32_SELECTED = null;
    public static ImageIcon ICON_SVC_32_MISSING = null;
    // Virtualizer Group
    public static ImageIcon ICON_SVCGROUP_16_UNSELECTED = null;
    /**
     * The virtualizer group icons are loaded from the svcgroup GIFs.
     */
    public static ImageIcon ICON_SVCGROUP_16_SELECTED = null;
    public static ImageIcon ICON_SVCGROUP_16_MISSING = null;
    public static ImageIcon ICON_SVCGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_SVCGROUP_32_SELECTED = null;
    public static ImageIcon ICON_SVCGROUP_32_MISSING = null;
    // Switch
    public static ImageIcon ICON_SWITCH_16_UNSELECTED = null;
    /**
     * getSmallIcon returns ICON_SWITCH_16_UNSELECTED for any GraphSwitch.
     */
    public static ImageIcon ICON_SWITCH_16_SELECTED = null;
    public static ImageIcon ICON_SWITCH_16_MISSING = null;
    public static ImageIcon ICON_SWITCH_32_UNSELECTED = null;
    public static ImageIcon ICON_SWITCH_32_SELECTED = null;
    public static ImageIcon ICON_SWITCH_32_MISSING = null;
    // Virtual Switch
    public static ImageIcon ICON_SWITCH_VIRTUAL_16_UNSELECTED = null;
    /**
     * The virtual switch icons load the switch _remote GIFs. getSmallIcon never chooses them, so
     * callers pick them by field or by name.
     */
    public static ImageIcon ICON_SWITCH_VIRTUAL_16_SELECTED = null;
    public static ImageIcon ICON_SWITCH_VIRTUAL_16_MISSING = null;
    public static ImageIcon ICON_SWITCH_VIRTUAL_32_UNSELECTED = null;
    public static ImageIcon ICON_SWITCH_VIRTUAL_32_SELECTED = null;
    public static ImageIcon ICON_SWITCH_VIRTUAL_32_MISSING = null;
    // Switch Group
    public static ImageIcon ICON_SWITCHGROUP_16_UNSELECTED = null;
    /**
     * The switch group icons are loaded from the switchgroup GIFs.
     */
    public static ImageIcon ICON_SWITCHGROUP_16_SELECTED = null;
    public static ImageIcon ICON_SWITCHGROUP_16_MISSING = null;
    public static ImageIcon ICON_SWITCHGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_SWITCHGROUP_32_SELECTED = null;
    public static ImageIcon ICON_SWITCHGROUP_32_MISSING = null;
    // Tablespace
    public static ImageIcon ICON_TABLESPACE_16_UNSELECTED = null;
    /**
     * The tablespace icons load the same dbvol GIFs as the database icons.
     */
    public static ImageIcon ICON_TABLESPACE_16_SELECTED = null;
    public static ImageIcon ICON_TABLESPACE_16_MISSING = null;
    public static ImageIcon ICON_TABLESPACE_32_UNSELECTED = null;
    public static ImageIcon ICON_TABLESPACE_32_SELECTED = null;
    public static ImageIcon ICON_TABLESPACE_32_MISSING = null;
    // Tablespace Group
    public static ImageIcon ICON_TABLESPACEGROUP_16_UNSELECTED = null;
    /**
     * The tablespace group icons load the same dbvolgroup GIFs as the database group icons.
     */
    public static ImageIcon ICON_TABLESPACEGROUP_16_SELECTED = null;
    public static ImageIcon ICON_TABLESPACEGROUP_16_MISSING = null;
    public static ImageIcon ICON_TABLESPACEGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_TABLESPACEGROUP_32_SELECTED = null;
    public static ImageIcon ICON_TABLESPACEGROUP_32_MISSING = null;
    // Tapedrive
    public static ImageIcon ICON_TAPEDRIVE_16_UNSELECTED = null;
    /**
     * The tape drive icons are loaded from the tapelibcontroller GIFs.
     */
    public static ImageIcon ICON_TAPEDRIVE_16_SELECTED = null;
    public static ImageIcon ICON_TAPEDRIVE_16_MISSING = null;
    public static ImageIcon ICON_TAPEDRIVE_32_UNSELECTED = null;
    public static ImageIcon ICON_TAPEDRIVE_32_SELECTED = null;
    public static ImageIcon ICON_TAPEDRIVE_32_MISSING = null;
    // Tapedrive Group
    public static ImageIcon ICON_TAPEDRIVEGROUP_16_UNSELECTED = null;
    /**
     * The tape drive group icons are loaded from the tapelibcontrollergroup GIFs.
     */
    public static ImageIcon ICON_TAPEDRIVEGROUP_16_SELECTED = null;
    public static ImageIcon ICON_TAPEDRIVEGROUP_16_MISSING = null;
    public static ImageIcon ICON_TAPEDRIVEGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_TAPEDRIVEGROUP_32_SELECTED = null;
    public static ImageIcon ICON_TAPEDRIVEGROUP_32_MISSING = null;
    // Tapelibrary
    public static ImageIcon ICON_TAPELIBRARY_16_UNSELECTED = null;
    /**
     * getSmallIcon returns ICON_TAPELIBRARY_16_UNSELECTED for any GraphTapeLibrary.
     */
    public static ImageIcon ICON_TAPELIBRARY_16_SELECTED = null;
    public static ImageIcon ICON_TAPELIBRARY_16_MISSING = null;
    public static ImageIcon ICON_TAPELIBRARY_32_UNSELECTED = null;
    public static ImageIcon ICON_TAPELIBRARY_32_SELECTED = null;
    public static ImageIcon ICON_TAPELIBRARY_32_MISSING = null;
    // Tapelibrary Group
    public static ImageIcon ICON_TAPELIBRARYGROUP_16_UNSELECTED = null;
    /**
     * The tape library group icons are loaded from the tapelibgroup GIFs.
     */
    public static ImageIcon ICON_TAPELIBRARYGROUP_16_SELECTED = null;
    public static ImageIcon ICON_TAPELIBRARYGROUP_16_MISSING = null;
    public static ImageIcon ICON_TAPELIBRARYGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_TAPELIBRARYGROUP_32_SELECTED = null;
    public static ImageIcon ICON_TAPELIBRARYGROUP_32_MISSING = null;
    // Volume
    public static ImageIcon ICON_VOLUME_16_UNSELECTED = null;
    /**
     * A volume gets the plain volume icon only when it is neither encrypted nor encryptable.
     */
    public static ImageIcon ICON_VOLUME_16_SELECTED = null;
    public static ImageIcon ICON_VOLUME_16_MISSING = null;
    public static ImageIcon ICON_VOLUME_32_UNSELECTED = null;
    public static ImageIcon ICON_VOLUME_32_SELECTED = null;
    public static ImageIcon ICON_VOLUME_32_MISSING = null;
    // Volume Source
    public static ImageIcon ICON_VOLUME_SRC_16_UNSELECTED = null;
    /**
     * The source volume's 16-size icons load plain vol_16.gif. Only the 32-size icon has its own
     * image, vol_src_32.gif.
     */
    public static ImageIcon ICON_VOLUME_SRC_16_SELECTED = null;
    public static ImageIcon ICON_VOLUME_SRC_16_MISSING = null;
    public static ImageIcon ICON_VOLUME_SRC_32_UNSELECTED = null;
    public static ImageIcon ICON_VOLUME_SRC_32_SELECTED = null;
    public static ImageIcon ICON_VOLUME_SRC_32_MISSING = null;
    // Volume Target
    public static ImageIcon ICON_VOLUME_TARGET_16_UNSELECTED = null;
    /**
     * As with source volumes, the 16-size target icon is the plain volume image. The 32-size one
     * loads vol_target_32.gif.
     */
    public static ImageIcon ICON_VOLUME_TARGET_16_SELECTED = null;
    public static ImageIcon ICON_VOLUME_TARGET_16_MISSING = null;
    public static ImageIcon ICON_VOLUME_TARGET_32_UNSELECTED = null;
    public static ImageIcon ICON_VOLUME_TARGET_32_SELECTED = null;
    public static ImageIcon ICON_VOLUME_TARGET_32_MISSING = null;
    // Volume Source/Target
    public static ImageIcon ICON_VOLUME_SRCTARGET_16_UNSELECTED = null;
    /**
     * The 16-size source/target icon also loads vol_16.gif. The 32-size one loads
     * vol_srctarget_32.gif.
     */
    public static ImageIcon ICON_VOLUME_SRCTARGET_16_SELECTED = null;
    public static ImageIcon ICON_VOLUME_SRCTARGET_16_MISSING = null;
    public static ImageIcon ICON_VOLUME_SRCTARGET_32_UNSELECTED = null;
    public static ImageIcon ICON_VOLUME_SRCTARGET_32_SELECTED = null;
    public static ImageIcon ICON_VOLUME_SRCTARGET_32_MISSING = null;
    // Volume Group
    public static ImageIcon ICON_VOLUMEGROUP_16_UNSELECTED = null;
    /**
     * The volume group icons load the volgroup GIFs, the same files as the NSD group icons.
     */
    public static ImageIcon ICON_VOLUMEGROUP_16_SELECTED = null;
    public static ImageIcon ICON_VOLUMEGROUP_16_MISSING = null;
    public static ImageIcon ICON_VOLUMEGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_VOLUMEGROUP_32_SELECTED = null;
    public static ImageIcon ICON_VOLUMEGROUP_32_MISSING = null;
    // Volume - Encrypted
    public static ImageIcon ICON_VOLUME_16_ENCRYPTED_UNSELECTED = null;
    /**
     * For volumes, getSmallIcon tests encrypted before encryptable, the opposite of the disk and
     * pool order.
     */
    public static ImageIcon ICON_VOLUME_16_ENCRYPTED_SELECTED = null;
    public static ImageIcon ICON_VOLUME_16_ENCRYPTED_MISSING = null;
    public static ImageIcon ICON_VOLUME_32_ENCRYPTED_UNSELECTED = null;
    public static ImageIcon ICON_VOLUME_32_ENCRYPTED_SELECTED = null;
    public static ImageIcon ICON_VOLUME_32_ENCRYPTED_MISSING = null;
    // Volume - Encryptable
    public static ImageIcon ICON_VOLUME_16_ENCRYPTABLE_UNSELECTED = null;
    /**
     * A volume gets the encryptable icon only when getIsEncrypted is not TRUE.
     */
    public static ImageIcon ICON_VOLUME_16_ENCRYPTABLE_SELECTED = null;
    public static ImageIcon ICON_VOLUME_16_ENCRYPTABLE_MISSING = null;
    public static ImageIcon ICON_VOLUME_32_ENCRYPTABLE_UNSELECTED = null;
    public static ImageIcon ICON_VOLUME_32_ENCRYPTABLE_SELECTED = null;
    public static ImageIcon ICON_VOLUME_32_ENCRYPTABLE_MISSING = null;
    // Volume Special
    public static ImageIcon ICON_VOLUME_16_H1 = null;
    /**
     * These special volume icons are loaded as single images. No selected or missing copies are
     * derived for them.
     */
    public static ImageIcon ICON_VOLUME_16_I1 = null;
    public static ImageIcon ICON_VOLUME_16_J1 = null;
    public static ImageIcon ICON_VOLUME_16_H2 = null;
    public static ImageIcon ICON_VOLUME_16_I2 = null;
    public static ImageIcon ICON_VOLUME_16_J2 = null;
    public static ImageIcon ICON_VOLUME_16_H3 = null;
    public static ImageIcon ICON_VOLUME_16_I3 = null;
    public static ImageIcon ICON_VOLUME_16_J3 = null;
    public static ImageIcon ICON_VOLUME_16_T1 = null;
    /**
     * The 32-size special volume icons pair one-to-one with the 16-size ones above, from the
     * matching _32 GIFs.
     */
    public static ImageIcon ICON_VOLUME_32_H1 = null;
    public static ImageIcon ICON_VOLUME_32_I1 = null;
    public static ImageIcon ICON_VOLUME_32_J1 = null;
    public static ImageIcon ICON_VOLUME_32_H2 = null;
    public static ImageIcon ICON_VOLUME_32_I2 = null;
    public static ImageIcon ICON_VOLUME_32_J2 = null;
    public static ImageIcon ICON_VOLUME_32_H3 = null;
    public static ImageIcon ICON_VOLUME_32_I3 = null;
    public static ImageIcon ICON_VOLUME_32_J3 = null;
    public static ImageIcon ICON_VOLUME_32_T1 = null;
    // SRG
    public static ImageIcon ICON_SRG_16_UNSELECTED = null;
    /**
     * The SRG icons are loaded from the srg GIFs, and getSmallIcon returns the 16-size one for
     * GraphSRG.
     */
    public static ImageIcon ICON_SRG_16_SELECTED = null;
    public static ImageIcon ICON_SRG_16_MISSING = null;
    public static ImageIcon ICON_SRG_32_UNSELECTED = null;
    public static ImageIcon ICON_SRG_32_SELECTED = null;
    public static ImageIcon ICON_SRG_32_MISSING = null;
    // SRG Group
    public static ImageIcon ICON_SRGGROUP_16_UNSELECTED = null;
    /**
     * getSmallIcon returns ICON_SRGGROUP_16_UNSELECTED for GraphSRGGroup entities.
     */
    public static ImageIcon ICON_SRGGROUP_16_SELECTED = null;
    public static ImageIcon ICON_SRGGROUP_16_MISSING = null;
    public static ImageIcon ICON_SRGGROUP_32_UNSELECTED = null;
    public static ImageIcon ICON_SRGGROUP_32_SELECTED = null;
    public static ImageIcon ICON_SRGGROUP_32_MISSING = null;
    // Image Buttons
    public static ImageIcon ICON_BOX_MINUS = null;
    /**
     * The box icons load expand.gif and collapse.gif. ICON_DRILL_DOWN and ICON_DRILL_UP load the
     * same two files.
     */
    public static ImageIcon ICON_BOX_PLUS = null;
    /**
     * This loads expandCollapseSpacer.gif, the same file as ICON_SORT_EMPTY.
     */
    public static ImageIcon ICON_BOX_EMPTY = null;
    /**
     * This is loaded from starGray.gif, with no derived variants.
     */
    public static ImageIcon ICON_BOX_RECURSIVE_SELECTION = null;
    /**
     * The ascending and descending sort icons load sort_asc.gif and sort_dsc.gif.
     */
    public static ImageIcon ICON_SORT_ASC = null;
    public static ImageIcon ICON_SORT_DSC = null;
    /**
     * This loads the expand/collapse spacer GIF, the same file as ICON_BOX_EMPTY.
     */
    public static ImageIcon ICON_SORT_EMPTY = null;
    /**
     * getIconHealth returns one of the five ICON_HEALTH fields, matched on a GraphModelConstant
     * status value.
     */
    public static ImageIcon ICON_HEALTH_UNKNOWN = null;
    public static ImageIcon ICON_HEALTH_NORMAL = null;
    public static ImageIcon ICON_HEALTH_WARNING = null;
    public static ImageIcon ICON_HEALTH_CRITICAL = null;
    public static ImageIcon ICON_HEALTH_MISSING = null;
    /**
     * getIconPerf returns one of the five ICON_PERF fields. It matches the same status constants
     * that getIconHealth uses.
     */
    public static ImageIcon ICON_PERF_NORMAL = null;
    public static ImageIcon ICON_PERF_WARNING = null;
    public static ImageIcon ICON_PERF_CRITICAL = null;
    public static ImageIcon ICON_PERF_MISSING = null;
    public static ImageIcon ICON_PERF_UNKNOWN = null;
    /**
     * getIconPin returns this for a pinned entity and null otherwise.
     */
    public static ImageIcon ICON_PIN_ON = null;
    /**
     * getIconAlert returns this when the alert flag is true and null otherwise.
     */
    public static ImageIcon ICON_ALERT_ON = null;
    /** Shared icon for the tab objects. */
    public static ImageIcon ICON_TAB_CLOSE = null;

    /** Shared icon for the tab objects. */
    public static ImageIcon ICON_TAB_REFRESH = null;
    /**
     * This is loaded from found.gif.
     */
    public static ImageIcon ICON_LOCATE_MATCH = null;

    /** 1px-wide, 14px-high empty image */
    public static ImageIcon ICON_EMPTY_1X14 = null;
    /** 2px-wide, 14px-high empty image */
    public static ImageIcon ICON_EMPTY_2X14 = null;
    /** 3px-wide, 14px-high empty image */
    public static ImageIcon ICON_EMPTY_3X14 = null;
    /** 4px-wide, 14px-high empty image */
    public static ImageIcon ICON_EMPTY_4X14 = null;
    /** 5px-wide, 14px-high empty image */
    public static ImageIcon ICON_EMPTY_5X14 = null;

    /**
     * The historical analysis icons are loaded from historicalanalysis_up.gif and
     * historicalanalysis_down.gif.
     */
    public static ImageIcon ICON_HISTORICAL_ANALYSIS_UP = null;
    public static ImageIcon ICON_HISTORICAL_ANALYSIS_DOWN = null;
    
    /**
     * The drill icons reuse the collapse and expand images of the box icons, loaded into separate
     * objects.
     */
    public static ImageIcon ICON_DRILL_UP = null;
    public static ImageIcon ICON_DRILL_DOWN = null;
    
    /**
     * getIconChange maps statuses to these names: MODIFIED gives CHANGED, REMOVED gives DELETED
     * and ADDED gives CREATED.
     */
    public static ImageIcon ICON_CHANGEROVER_CHANGED = null;
    public static ImageIcon ICON_CHANGEROVER_DELETED = null;
    public static ImageIcon ICON_CHANGEROVER_CREATED = null;
    /**
     * getIconChange returns this for STATUS_NORMAL.
     */
    public static ImageIcon ICON_CHANGEROVER_UNCHANGED = null;
    

    
    
    
    /**
     * Assigns every icon field inside one try block. Each UNSELECTED icon comes from a classpath
     * GIF or from IconFactory, and its SELECTED and MISSING copies are then built from it. The
     * order within each group matters, because the derived copies read the field assigned just
     * before. Any exception jumps to the one catch at the end. Fields assigned before the failing
     * line keep their icons, and every later field stays null.
     */
    protected static void initIcon()
    {
        try
        {
            // The leading slash makes getResource resolve the path from the classpath root rather
            // than from this class's package.
            TopoResource.ICON_CLUSTER_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/computer_16.gif"));
            // Each derived icon wraps a new BufferedImage. Reassigning the UNSELECTED field later
            // does not change the SELECTED or MISSING copy.
            TopoResource.ICON_CLUSTER_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_CLUSTER_16_UNSELECTED);
            // The missing variant is built from the same unselected base as the selected one.
            // Neither copy feeds into the other.
            TopoResource.ICON_CLUSTER_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_CLUSTER_16_UNSELECTED);
            // The 32-size group repeats the same three steps, using the _32 GIF as its base.
            TopoResource.ICON_CLUSTER_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/computer_32.gif"));
            TopoResource.ICON_CLUSTER_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_CLUSTER_32_UNSELECTED);
            TopoResource.ICON_CLUSTER_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_CLUSTER_32_UNSELECTED);
            // The cluster group base loads hostgroup_16.gif, the same file the computer group
            // icons load below.
            TopoResource.ICON_CLUSTERGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/hostgroup_16.gif"));
            TopoResource.ICON_CLUSTERGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_CLUSTERGROUP_16_UNSELECTED);
            TopoResource.ICON_CLUSTERGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_CLUSTERGROUP_16_UNSELECTED);
            TopoResource.ICON_CLUSTERGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/hostgroup_32.gif"));
            TopoResource.ICON_CLUSTERGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_CLUSTERGROUP_32_UNSELECTED);
            TopoResource.ICON_CLUSTERGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_CLUSTERGROUP_32_UNSELECTED);
            // This loads computer_16.gif again, already loaded for the cluster icons. The result
            // is a separate ImageIcon with its own derived copies.
            TopoResource.ICON_COMPUTER_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/computer_16.gif"));
            TopoResource.ICON_COMPUTER_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_COMPUTER_16_UNSELECTED);
            TopoResource.ICON_COMPUTER_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_COMPUTER_16_UNSELECTED);
            TopoResource.ICON_COMPUTER_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/computer_32.gif"));
            TopoResource.ICON_COMPUTER_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_COMPUTER_32_UNSELECTED);
            TopoResource.ICON_COMPUTER_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_COMPUTER_32_UNSELECTED);
            // The computer group base uses the hostgroup GIFs, shared with the cluster group
            // icons.
            TopoResource.ICON_COMPUTERGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/hostgroup_16.gif"));
            TopoResource.ICON_COMPUTERGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_COMPUTERGROUP_16_UNSELECTED);
            TopoResource.ICON_COMPUTERGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_COMPUTERGROUP_16_UNSELECTED);
            TopoResource.ICON_COMPUTERGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/hostgroup_32.gif"));
            TopoResource.ICON_COMPUTERGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_COMPUTERGROUP_32_UNSELECTED);
            TopoResource.ICON_COMPUTERGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_COMPUTERGROUP_32_UNSELECTED);

            // The database icons load dbvol_16.gif and dbvol_32.gif. The tablespace icons load
            // these same files later.
            TopoResource.ICON_DATABASE_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/dbvol_16.gif"));
            TopoResource.ICON_DATABASE_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_DATABASE_16_UNSELECTED);
            TopoResource.ICON_DATABASE_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_DATABASE_16_UNSELECTED);
            TopoResource.ICON_DATABASE_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/dbvol_32.gif"));
            TopoResource.ICON_DATABASE_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_DATABASE_32_UNSELECTED);
            TopoResource.ICON_DATABASE_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_DATABASE_32_UNSELECTED);
            // The database group icons load the dbvolgroup GIFs, shared with the tablespace group
            // icons.
            TopoResource.ICON_DATABASEGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/dbvolgroup_16.gif"));
            TopoResource.ICON_DATABASEGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_DATABASEGROUP_16_UNSELECTED);
            TopoResource.ICON_DATABASEGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_DATABASEGROUP_16_UNSELECTED);
            TopoResource.ICON_DATABASEGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/dbvolgroup_32.gif"));
            TopoResource.ICON_DATABASEGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_DATABASEGROUP_32_UNSELECTED);
            TopoResource.ICON_DATABASEGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_DATABASEGROUP_32_UNSELECTED);

            // The plain disk icons are loaded from the storagedisk GIFs.
            TopoResource.ICON_DISK_16_UNSELECTED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/storagedisk_16.gif"));
            TopoResource.ICON_DISK_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_DISK_16_UNSELECTED);
            TopoResource.ICON_DISK_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_DISK_16_UNSELECTED);
            TopoResource.ICON_DISK_32_UNSELECTED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/storagedisk_32.gif"));
            TopoResource.ICON_DISK_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_DISK_32_UNSELECTED);
            TopoResource.ICON_DISK_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_DISK_32_UNSELECTED);
            // The SSD disk icons are loaded from the storagedisk_SSD GIFs.
            TopoResource.ICON_DISK_SSD_16_UNSELECTED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/storagedisk_SSD_16.gif"));
            TopoResource.ICON_DISK_SSD_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_DISK_SSD_16_UNSELECTED);
            TopoResource.ICON_DISK_SSD_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_DISK_SSD_16_UNSELECTED);
            TopoResource.ICON_DISK_SSD_32_UNSELECTED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/storagedisk_SSD_32.gif"));
            TopoResource.ICON_DISK_SSD_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_DISK_SSD_32_UNSELECTED);
            TopoResource.ICON_DISK_SSD_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_DISK_SSD_32_UNSELECTED);
            // The backend disk icons are loaded from the storagedisk_backend GIFs.
            TopoResource.ICON_DISK_BACKEND_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/storagedisk_backend_16.gif"));
            TopoResource.ICON_DISK_BACKEND_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_DISK_BACKEND_16_UNSELECTED);
            TopoResource.ICON_DISK_BACKEND_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_DISK_BACKEND_16_UNSELECTED);
            TopoResource.ICON_DISK_BACKEND_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/storagedisk_backend_32.gif"));
            TopoResource.ICON_DISK_BACKEND_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_DISK_BACKEND_32_UNSELECTED);
            TopoResource.ICON_DISK_BACKEND_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_DISK_BACKEND_32_UNSELECTED);
            // The disk group icons are loaded from the storagediskgroup GIFs.
            TopoResource.ICON_DISKGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/storagediskgroup_16.gif"));
            TopoResource.ICON_DISKGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_DISKGROUP_16_UNSELECTED);
            TopoResource.ICON_DISKGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_DISKGROUP_16_UNSELECTED);
            TopoResource.ICON_DISKGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/storagediskgroup_32.gif"));
            TopoResource.ICON_DISKGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_DISKGROUP_32_UNSELECTED);
            TopoResource.ICON_DISKGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_DISKGROUP_32_UNSELECTED);
            // The encrypted disk icons are loaded from the storagedisk_encrypted GIFs.
            TopoResource.ICON_DISK_16_ENCRYPTED_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/storagedisk_encrypted_16.gif"));
            TopoResource.ICON_DISK_16_ENCRYPTED_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_DISK_16_ENCRYPTED_UNSELECTED);
            TopoResource.ICON_DISK_16_ENCRYPTED_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_DISK_16_ENCRYPTED_UNSELECTED);
            TopoResource.ICON_DISK_32_ENCRYPTED_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/storagedisk_encrypted_32.gif"));
            TopoResource.ICON_DISK_32_ENCRYPTED_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_DISK_32_ENCRYPTED_UNSELECTED);
            TopoResource.ICON_DISK_32_ENCRYPTED_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_DISK_32_ENCRYPTED_UNSELECTED);
            // The encryptable disk icons are loaded from the storagedisk_encryptable GIFs.
            TopoResource.ICON_DISK_16_ENCRYPTABLE_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/storagedisk_encryptable_16.gif"));
            TopoResource.ICON_DISK_16_ENCRYPTABLE_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_DISK_16_ENCRYPTABLE_UNSELECTED);
            TopoResource.ICON_DISK_16_ENCRYPTABLE_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_DISK_16_ENCRYPTABLE_UNSELECTED);
            TopoResource.ICON_DISK_32_ENCRYPTABLE_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/storagedisk_encryptable_32.gif"));
            TopoResource.ICON_DISK_32_ENCRYPTABLE_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_DISK_32_ENCRYPTABLE_UNSELECTED);
            TopoResource.ICON_DISK_32_ENCRYPTABLE_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_DISK_32_ENCRYPTABLE_UNSELECTED);
            
       

            // The fabric icons are loaded from san_16.gif and san_32.gif.
            TopoResource.ICON_FABRIC_16_UNSELECTED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/san_16.gif"));
            TopoResource.ICON_FABRIC_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_FABRIC_16_UNSELECTED);
            TopoResource.ICON_FABRIC_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_FABRIC_16_UNSELECTED);
            TopoResource.ICON_FABRIC_32_UNSELECTED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/san_32.gif"));
            TopoResource.ICON_FABRIC_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_FABRIC_32_UNSELECTED);
            TopoResource.ICON_FABRIC_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_FABRIC_32_UNSELECTED);
            // The fabric group icons are loaded from the sangroup GIFs.
            TopoResource.ICON_FABRICGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/sangroup_16.gif"));
            TopoResource.ICON_FABRICGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_FABRICGROUP_16_UNSELECTED);
            TopoResource.ICON_FABRICGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_FABRICGROUP_16_UNSELECTED);
            TopoResource.ICON_FABRICGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/sangroup_32.gif"));
            TopoResource.ICON_FABRICGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_FABRICGROUP_32_UNSELECTED);
            TopoResource.ICON_FABRICGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_FABRICGROUP_32_UNSELECTED);

            // The used FC port icon comes from portused.gif in a single size, so only three fields
            // are set here.
            TopoResource.ICON_FCPORT_USED_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/portused.gif"));
            TopoResource.ICON_FCPORT_USED_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_FCPORT_USED_UNSELECTED);
            TopoResource.ICON_FCPORT_USED_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_FCPORT_USED_UNSELECTED);
            // The empty FC port icon comes from portempty.gif and likewise has no size variants.
            TopoResource.ICON_FCPORT_EMPTY_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/portempty.gif"));
            TopoResource.ICON_FCPORT_EMPTY_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_FCPORT_EMPTY_UNSELECTED);
            TopoResource.ICON_FCPORT_EMPTY_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_FCPORT_EMPTY_UNSELECTED);
            // The FC port group icons are loaded from the portgroup GIFs in both sizes.
            TopoResource.ICON_FCPORTGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/portgroup_16.gif"));
            TopoResource.ICON_FCPORTGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_FCPORTGROUP_16_UNSELECTED);
            TopoResource.ICON_FCPORTGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_FCPORTGROUP_16_UNSELECTED);
            TopoResource.ICON_FCPORTGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/portgroup_32.gif"));
            TopoResource.ICON_FCPORTGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_FCPORTGROUP_32_UNSELECTED);
            TopoResource.ICON_FCPORTGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_FCPORTGROUP_32_UNSELECTED);

            // This is taken from IconFactory instead of a resource path. If the call returned
            // null, base.getImage() in the generator on the next line would throw, and the rest of
            // the block would be skipped.
            TopoResource.ICON_FILESYSTEM_16_UNSELECTED = IconFactory
                    .getFilesystemIcon();
            TopoResource.ICON_FILESYSTEM_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_FILESYSTEM_16_UNSELECTED);
            TopoResource.ICON_FILESYSTEM_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_FILESYSTEM_16_UNSELECTED);
            // The 32-size filesystem base comes from IconFactory.getFilesystemIcon32.
            TopoResource.ICON_FILESYSTEM_32_UNSELECTED = IconFactory
                    .getFilesystemIcon32();
            TopoResource.ICON_FILESYSTEM_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_FILESYSTEM_32_UNSELECTED);
            TopoResource.ICON_FILESYSTEM_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_FILESYSTEM_32_UNSELECTED);
            // The filesystem group icons are loaded from the filesysgroup GIFs.
            TopoResource.ICON_FILESYSTEMGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/filesysgroup_16.gif"));
            TopoResource.ICON_FILESYSTEMGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_FILESYSTEMGROUP_16_UNSELECTED);
            TopoResource.ICON_FILESYSTEMGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_FILESYSTEMGROUP_16_UNSELECTED);
            TopoResource.ICON_FILESYSTEMGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/filesysgroup_32.gif"));
            TopoResource.ICON_FILESYSTEMGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_FILESYSTEMGROUP_32_UNSELECTED);
            TopoResource.ICON_FILESYSTEMGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_FILESYSTEMGROUP_32_UNSELECTED);

            // The fileset base icon comes from IconFactory, and the same null rule applies as for
            // the filesystem icons.
            TopoResource.ICON_FILESET_16_UNSELECTED = IconFactory.getFileSetIcon();
            TopoResource.ICON_FILESET_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_FILESET_16_UNSELECTED);
            TopoResource.ICON_FILESET_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_FILESET_16_UNSELECTED);
            TopoResource.ICON_FILESET_32_UNSELECTED = IconFactory.getFileSetIcon32();
            TopoResource.ICON_FILESET_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_FILESET_32_UNSELECTED);
            TopoResource.ICON_FILESET_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_FILESET_32_UNSELECTED);
            // The fileset group icons load the filesysvolgroup GIFs, which the filepool group
            // icons load again below.
            TopoResource.ICON_FILESETGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/filesysvolgroup_16.gif"));
            TopoResource.ICON_FILESETGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_FILESETGROUP_16_UNSELECTED);
            TopoResource.ICON_FILESETGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_FILESETGROUP_16_UNSELECTED);
            TopoResource.ICON_FILESETGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/filesysvolgroup_32.gif"));
            TopoResource.ICON_FILESETGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_FILESETGROUP_32_UNSELECTED);
            TopoResource.ICON_FILESETGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_FILESETGROUP_32_UNSELECTED);

            // The filepool base icons come from IconFactory.getFilePoolIcon and getFilePoolIcon32.
            TopoResource.ICON_FILEPOOL_16_UNSELECTED = IconFactory.getFilePoolIcon();
            TopoResource.ICON_FILEPOOL_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_FILEPOOL_16_UNSELECTED);
            TopoResource.ICON_FILEPOOL_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_FILEPOOL_16_UNSELECTED);
            TopoResource.ICON_FILEPOOL_32_UNSELECTED = IconFactory.getFilePoolIcon32();
            TopoResource.ICON_FILEPOOL_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_FILEPOOL_32_UNSELECTED);
            TopoResource.ICON_FILEPOOL_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_FILEPOOL_32_UNSELECTED);
            // These are the same filesysvolgroup files as the fileset group icons, loaded into new
            // objects.
            TopoResource.ICON_FILEPOOLGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/filesysvolgroup_16.gif"));
            TopoResource.ICON_FILEPOOLGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_FILEPOOLGROUP_16_UNSELECTED);
            TopoResource.ICON_FILEPOOLGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_FILEPOOLGROUP_16_UNSELECTED);
            TopoResource.ICON_FILEPOOLGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/filesysvolgroup_32.gif"));
            TopoResource.ICON_FILEPOOLGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_FILEPOOLGROUP_32_UNSELECTED);
            TopoResource.ICON_FILEPOOLGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_FILEPOOLGROUP_32_UNSELECTED);

            // The NSD base icons come from IconFactory.getNSDIcon and getNSDIcon32.
            TopoResource.ICON_NSD_16_UNSELECTED = IconFactory.getNSDIcon();
            TopoResource.ICON_NSD_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_NSD_16_UNSELECTED);
            TopoResource.ICON_NSD_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_NSD_16_UNSELECTED);
            TopoResource.ICON_NSD_32_UNSELECTED = IconFactory.getNSDIcon32();
            TopoResource.ICON_NSD_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_NSD_32_UNSELECTED);
            TopoResource.ICON_NSD_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_NSD_32_UNSELECTED);
            // The NSD group icons load volgroup_16.gif and volgroup_32.gif, shared with the volume
            // group icons.
            TopoResource.ICON_NSDGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/volgroup_16.gif"));
            TopoResource.ICON_NSDGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_NSDGROUP_16_UNSELECTED);
            TopoResource.ICON_NSDGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_NSDGROUP_16_UNSELECTED);
            TopoResource.ICON_NSDGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/volgroup_32.gif"));
            TopoResource.ICON_NSDGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_NSDGROUP_32_UNSELECTED);
            TopoResource.ICON_NSDGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_NSDGROUP_32_UNSELECTED);

            // The export base icons come from IconFactory.getExportIcon and getExportIcon32.
            TopoResource.ICON_EXPORT_16_UNSELECTED = IconFactory.getExportIcon();
            TopoResource.ICON_EXPORT_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_EXPORT_16_UNSELECTED);
            TopoResource.ICON_EXPORT_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_EXPORT_16_UNSELECTED);
            TopoResource.ICON_EXPORT_32_UNSELECTED = IconFactory.getExportIcon32();
            TopoResource.ICON_EXPORT_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_EXPORT_32_UNSELECTED);
            TopoResource.ICON_EXPORT_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_EXPORT_32_UNSELECTED);
            // The export group icons load the filesysgroup GIFs, shared with the filesystem group
            // icons.
            TopoResource.ICON_EXPORTGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/filesysgroup_16.gif"));
            TopoResource.ICON_EXPORTGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_EXPORTGROUP_16_UNSELECTED);
            TopoResource.ICON_EXPORTGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_EXPORTGROUP_16_UNSELECTED);
            TopoResource.ICON_EXPORTGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/filesysgroup_32.gif"));
            TopoResource.ICON_EXPORTGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_EXPORTGROUP_32_UNSELECTED);
            TopoResource.ICON_EXPORTGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_EXPORTGROUP_32_UNSELECTED);

            // The HBA icons are loaded from hba_16.gif and hba_32.gif.
            TopoResource.ICON_HBA_16_UNSELECTED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/hba_16.gif"));
            TopoResource.ICON_HBA_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_HBA_16_UNSELECTED);
            TopoResource.ICON_HBA_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_HBA_16_UNSELECTED);
            TopoResource.ICON_HBA_32_UNSELECTED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/hba_32.gif"));
            TopoResource.ICON_HBA_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_HBA_32_UNSELECTED);
            TopoResource.ICON_HBA_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_HBA_32_UNSELECTED);
            // The HBA group icons are loaded from the hbagroup GIFs.
            TopoResource.ICON_HBAGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/hbagroup_16.gif"));
            TopoResource.ICON_HBAGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_HBAGROUP_16_UNSELECTED);
            TopoResource.ICON_HBAGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_HBAGROUP_16_UNSELECTED);
            TopoResource.ICON_HBAGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/hbagroup_32.gif"));
            TopoResource.ICON_HBAGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_HBAGROUP_32_UNSELECTED);
            TopoResource.ICON_HBAGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_HBAGROUP_32_UNSELECTED);

            // The logical volume icons are loaded from the othervol GIFs.
            TopoResource.ICON_LOGICALVOLUME_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/othervol_16.gif"));
            TopoResource.ICON_LOGICALVOLUME_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_LOGICALVOLUME_16_UNSELECTED);
            TopoResource.ICON_LOGICALVOLUME_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_LOGICALVOLUME_16_UNSELECTED);
            TopoResource.ICON_LOGICALVOLUME_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/othervol_32.gif"));
            TopoResource.ICON_LOGICALVOLUME_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_LOGICALVOLUME_32_UNSELECTED);
            TopoResource.ICON_LOGICALVOLUME_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_LOGICALVOLUME_32_UNSELECTED);
            // The logical volume group icons are loaded from the othervolgroup GIFs.
            TopoResource.ICON_LOGICALVOLUMEGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/othervolgroup_16.gif"));
            TopoResource.ICON_LOGICALVOLUMEGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_LOGICALVOLUMEGROUP_16_UNSELECTED);
            TopoResource.ICON_LOGICALVOLUMEGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_LOGICALVOLUMEGROUP_16_UNSELECTED);
            TopoResource.ICON_LOGICALVOLUMEGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/othervolgroup_32.gif"));
            TopoResource.ICON_LOGICALVOLUMEGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_LOGICALVOLUMEGROUP_32_UNSELECTED);
            TopoResource.ICON_LOGICALVOLUMEGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_LOGICALVOLUMEGROUP_32_UNSELECTED);

            // The LUN icons are loaded from lun_16.gif and lun_32.gif.
            TopoResource.ICON_LUN_16_UNSELECTED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/lun_16.gif"));
            TopoResource.ICON_LUN_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_LUN_16_UNSELECTED);
            TopoResource.ICON_LUN_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_LUN_16_UNSELECTED);
            TopoResource.ICON_LUN_32_UNSELECTED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/lun_32.gif"));
            TopoResource.ICON_LUN_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_LUN_32_UNSELECTED);
            TopoResource.ICON_LUN_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_LUN_32_UNSELECTED);

            // The LUN group icons are loaded from the lungroup GIFs.
            TopoResource.ICON_LUNGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/lungroup_16.gif"));
            TopoResource.ICON_LUNGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_LUNGROUP_16_UNSELECTED);
            TopoResource.ICON_LUNGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_LUNGROUP_16_UNSELECTED);

            TopoResource.ICON_LUNGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/lungroup_32.gif"));
            TopoResource.ICON_LUNGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_LUNGROUP_32_UNSELECTED);
            TopoResource.ICON_LUNGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_LUNGROUP_32_UNSELECTED);

            // The media changer icons are loaded from the tapelibmediachanger GIFs.
            TopoResource.ICON_MEDIACHANGER_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/tapelibmediachanger_16.gif"));
            TopoResource.ICON_MEDIACHANGER_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_MEDIACHANGER_16_UNSELECTED);
            TopoResource.ICON_MEDIACHANGER_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_MEDIACHANGER_16_UNSELECTED);
            TopoResource.ICON_MEDIACHANGER_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/tapelibmediachanger_32.gif"));
            TopoResource.ICON_MEDIACHANGER_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_MEDIACHANGER_32_UNSELECTED);
            TopoResource.ICON_MEDIACHANGER_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_MEDIACHANGER_32_UNSELECTED);
            // The media changer group icons are loaded from the tapelibmediachangergroup GIFs.
            TopoResource.ICON_MEDIACHANGERGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/tapelibmediachangergroup_16.gif"));
            TopoResource.ICON_MEDIACHANGERGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_MEDIACHANGERGROUP_16_UNSELECTED);
            TopoResource.ICON_MEDIACHANGERGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_MEDIACHANGERGROUP_16_UNSELECTED);
            TopoResource.ICON_MEDIACHANGERGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/tapelibmediachangergroup_32.gif"));
            TopoResource.ICON_MEDIACHANGERGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_MEDIACHANGERGROUP_32_UNSELECTED);
            TopoResource.ICON_MEDIACHANGERGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_MEDIACHANGERGROUP_32_UNSELECTED);

            // The other-entity icons are loaded from unknwn_16.gif and unknwn_32.gif.
            TopoResource.ICON_OTHER_16_UNSELECTED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/unknwn_16.gif"));
            TopoResource.ICON_OTHER_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_OTHER_16_UNSELECTED);
            TopoResource.ICON_OTHER_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_OTHER_16_UNSELECTED);
            TopoResource.ICON_OTHER_32_UNSELECTED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/unknwn_32.gif"));
            TopoResource.ICON_OTHER_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_OTHER_32_UNSELECTED);
            TopoResource.ICON_OTHER_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_OTHER_32_UNSELECTED);
            // The other group icons are loaded from the unknwngroup GIFs.
            TopoResource.ICON_OTHERGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/unknwngroup_16.gif"));
            TopoResource.ICON_OTHERGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_OTHERGROUP_16_UNSELECTED);
            TopoResource.ICON_OTHERGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_OTHERGROUP_16_UNSELECTED);
            TopoResource.ICON_OTHERGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/unknwngroup_32.gif"));
            TopoResource.ICON_OTHERGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_OTHERGROUP_32_UNSELECTED);
            TopoResource.ICON_OTHERGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_OTHERGROUP_32_UNSELECTED);

            // The plain pool icons are loaded from the storagepool GIFs.
            TopoResource.ICON_POOL_16_UNSELECTED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/storagepool_16.gif"));
            TopoResource.ICON_POOL_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_POOL_16_UNSELECTED);
            TopoResource.ICON_POOL_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_POOL_16_UNSELECTED);
            TopoResource.ICON_POOL_32_UNSELECTED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/storagepool_32.gif"));
            TopoResource.ICON_POOL_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_POOL_32_UNSELECTED);
            TopoResource.ICON_POOL_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_POOL_32_UNSELECTED);
            // The SSD pool icons are loaded from the storagepool_SSD GIFs.
            TopoResource.ICON_POOL_SSD_16_UNSELECTED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/storagepool_SSD_16.gif"));
            TopoResource.ICON_POOL_SSD_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_POOL_SSD_16_UNSELECTED);
            TopoResource.ICON_POOL_SSD_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_POOL_SSD_16_UNSELECTED);
            TopoResource.ICON_POOL_SSD_32_UNSELECTED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/storagepool_SSD_32.gif"));
            TopoResource.ICON_POOL_SSD_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_POOL_SSD_32_UNSELECTED);
            TopoResource.ICON_POOL_SSD_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_POOL_SSD_32_UNSELECTED);
            // The pool group icons are loaded from the storagepoolgroup GIFs.
            TopoResource.ICON_POOLGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/storagepoolgroup_16.gif"));
            TopoResource.ICON_POOLGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_POOLGROUP_16_UNSELECTED);
            TopoResource.ICON_POOLGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_POOLGROUP_16_UNSELECTED);
            TopoResource.ICON_POOLGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/storagepoolgroup_32.gif"));
            TopoResource.ICON_POOLGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_POOLGROUP_32_UNSELECTED);
            TopoResource.ICON_POOLGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_POOLGROUP_32_UNSELECTED);

            // The encrypted pool icons are loaded from the storagepool_encrypted GIFs.
            TopoResource.ICON_POOL_16_ENCRYPTED_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/storagepool_encrypted_16.gif"));
            TopoResource.ICON_POOL_16_ENCRYPTED_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_POOL_16_ENCRYPTED_UNSELECTED);
            TopoResource.ICON_POOL_16_ENCRYPTED_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_POOL_16_ENCRYPTED_UNSELECTED);
            TopoResource.ICON_POOL_32_ENCRYPTED_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/storagepool_encrypted_32.gif"));
            TopoResource.ICON_POOL_32_ENCRYPTED_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_POOL_32_ENCRYPTED_UNSELECTED);
            TopoResource.ICON_POOL_32_ENCRYPTED_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_POOL_32_ENCRYPTED_UNSELECTED);
            // The encryptable pool icons are loaded from the storagepool_encryptable GIFs.
            TopoResource.ICON_POOL_16_ENCRYPTABLE_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/storagepool_encryptable_16.gif"));
            TopoResource.ICON_POOL_16_ENCRYPTABLE_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_POOL_16_ENCRYPTABLE_UNSELECTED);
            TopoResource.ICON_POOL_16_ENCRYPTABLE_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_POOL_16_ENCRYPTABLE_UNSELECTED);
            TopoResource.ICON_POOL_32_ENCRYPTABLE_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/storagepool_encryptable_32.gif"));
            TopoResource.ICON_POOL_32_ENCRYPTABLE_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_POOL_32_ENCRYPTABLE_UNSELECTED);
            TopoResource.ICON_POOL_32_ENCRYPTABLE_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_POOL_32_ENCRYPTABLE_UNSELECTED);
            

            // The subsystem icons are loaded from the storagesubsys GIFs.
            TopoResource.ICON_SUBSYSTEM_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/storagesubsys_16.gif"));
            TopoResource.ICON_SUBSYSTEM_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_SUBSYSTEM_16_UNSELECTED);
            TopoResource.ICON_SUBSYSTEM_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_SUBSYSTEM_16_UNSELECTED);
            TopoResource.ICON_SUBSYSTEM_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/storagesubsys_32.gif"));
            TopoResource.ICON_SUBSYSTEM_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_SUBSYSTEM_32_UNSELECTED);
            TopoResource.ICON_SUBSYSTEM_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_SUBSYSTEM_32_UNSELECTED);
            // The subsystem group icons are loaded from the storagesubsysgroup GIFs.
            TopoResource.ICON_SUBSYSTEMGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/storagesubsysgroup_16.gif"));
            TopoResource.ICON_SUBSYSTEMGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_SUBSYSTEMGROUP_16_UNSELECTED);
            TopoResource.ICON_SUBSYSTEMGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_SUBSYSTEMGROUP_16_UNSELECTED);
            TopoResource.ICON_SUBSYSTEMGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/storagesubsysgroup_32.gif"));
            TopoResource.ICON_SUBSYSTEMGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_SUBSYSTEMGROUP_32_UNSELECTED);
            TopoResource.ICON_SUBSYSTEMGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_SUBSYSTEMGROUP_32_UNSELECTED);

            // The virtualizer icons are loaded from svc_16.gif and svc_32.gif.
            TopoResource.ICON_SVC_16_UNSELECTED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/svc_16.gif"));
            TopoResource.ICON_SVC_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_SVC_16_UNSELECTED);
            TopoResource.ICON_SVC_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_SVC_16_UNSELECTED);
            TopoResource.ICON_SVC_32_UNSELECTED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/svc_32.gif"));
            TopoResource.ICON_SVC_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_SVC_32_UNSELECTED);
            TopoResource.ICON_SVC_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_SVC_32_UNSELECTED);
            // The virtualizer group icons are loaded from the svcgroup GIFs.
            TopoResource.ICON_SVCGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/svcgroup_16.gif"));
            TopoResource.ICON_SVCGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_SVCGROUP_16_UNSELECTED);
            TopoResource.ICON_SVCGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_SVCGROUP_16_UNSELECTED);
            TopoResource.ICON_SVCGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/svcgroup_32.gif"));
            TopoResource.ICON_SVCGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_SVCGROUP_32_UNSELECTED);
            TopoResource.ICON_SVCGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_SVCGROUP_32_UNSELECTED);

            // The switch icons are loaded from switch_16.gif and switch_32.gif.
            TopoResource.ICON_SWITCH_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/switch_16.gif"));
            TopoResource.ICON_SWITCH_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_SWITCH_16_UNSELECTED);
            TopoResource.ICON_SWITCH_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_SWITCH_16_UNSELECTED);
            TopoResource.ICON_SWITCH_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/switch_32.gif"));
            TopoResource.ICON_SWITCH_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_SWITCH_32_UNSELECTED);
            TopoResource.ICON_SWITCH_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_SWITCH_32_UNSELECTED);
            // The virtual switch icons are loaded from the _remote switch GIFs.
            TopoResource.ICON_SWITCH_VIRTUAL_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/switch_16_remote.gif"));
            TopoResource.ICON_SWITCH_VIRTUAL_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_SWITCH_VIRTUAL_16_UNSELECTED);
            TopoResource.ICON_SWITCH_VIRTUAL_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_SWITCH_VIRTUAL_16_UNSELECTED);
            TopoResource.ICON_SWITCH_VIRTUAL_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/switch_32_remote.gif"));
            TopoResource.ICON_SWITCH_VIRTUAL_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_SWITCH_VIRTUAL_32_UNSELECTED);
            TopoResource.ICON_SWITCH_VIRTUAL_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_SWITCH_VIRTUAL_32_UNSELECTED);
            // The switch group icons are loaded from the switchgroup GIFs.
            TopoResource.ICON_SWITCHGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/switchgroup_16.gif"));
            TopoResource.ICON_SWITCHGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_SWITCHGROUP_16_UNSELECTED);
            TopoResource.ICON_SWITCHGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_SWITCHGROUP_16_UNSELECTED);
            TopoResource.ICON_SWITCHGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/switchgroup_32.gif"));
            TopoResource.ICON_SWITCHGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_SWITCHGROUP_32_UNSELECTED);
            TopoResource.ICON_SWITCHGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_SWITCHGROUP_32_UNSELECTED);

            // The tablespace icons reuse the dbvol GIFs loaded earlier for the database icons.
            TopoResource.ICON_TABLESPACE_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/dbvol_16.gif"));
            TopoResource.ICON_TABLESPACE_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_TABLESPACE_16_UNSELECTED);
            TopoResource.ICON_TABLESPACE_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_TABLESPACE_16_UNSELECTED);
            TopoResource.ICON_TABLESPACE_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/dbvol_32.gif"));
            TopoResource.ICON_TABLESPACE_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_TABLESPACE_32_UNSELECTED);
            TopoResource.ICON_TABLESPACE_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_TABLESPACE_32_UNSELECTED);
            // The tablespace group icons reuse the dbvolgroup GIFs loaded for the database group
            // icons.
            TopoResource.ICON_TABLESPACEGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/dbvolgroup_16.gif"));
            TopoResource.ICON_TABLESPACEGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_TABLESPACEGROUP_16_UNSELECTED);
            TopoResource.ICON_TABLESPACEGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_TABLESPACEGROUP_16_UNSELECTED);
            TopoResource.ICON_TABLESPACEGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/dbvolgroup_32.gif"));
            TopoResource.ICON_TABLESPACEGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_TABLESPACEGROUP_32_UNSELECTED);
            TopoResource.ICON_TABLESPACEGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_TABLESPACEGROUP_32_UNSELECTED);

            // The tape drive icons are loaded from the tapelibcontroller GIFs.
            TopoResource.ICON_TAPEDRIVE_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/tapelibcontroller_16.gif"));
            TopoResource.ICON_TAPEDRIVE_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_TAPEDRIVE_16_UNSELECTED);
            TopoResource.ICON_TAPEDRIVE_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_TAPEDRIVE_16_UNSELECTED);
            TopoResource.ICON_TAPEDRIVE_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/tapelibcontroller_32.gif"));
            TopoResource.ICON_TAPEDRIVE_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_TAPEDRIVE_32_UNSELECTED);
            TopoResource.ICON_TAPEDRIVE_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_TAPEDRIVE_32_UNSELECTED);
            // The tape drive group icons are loaded from the tapelibcontrollergroup GIFs.
            TopoResource.ICON_TAPEDRIVEGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/tapelibcontrollergroup_16.gif"));
            TopoResource.ICON_TAPEDRIVEGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_TAPEDRIVEGROUP_16_UNSELECTED);
            TopoResource.ICON_TAPEDRIVEGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_TAPEDRIVEGROUP_16_UNSELECTED);
            TopoResource.ICON_TAPEDRIVEGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/tapelibcontrollergroup_32.gif"));
            TopoResource.ICON_TAPEDRIVEGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_TAPEDRIVEGROUP_32_UNSELECTED);
            TopoResource.ICON_TAPEDRIVEGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_TAPEDRIVEGROUP_32_UNSELECTED);

            // The tape library icons are loaded from tapelib_16.gif and tapelib_32.gif.
            TopoResource.ICON_TAPELIBRARY_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/tapelib_16.gif"));
            TopoResource.ICON_TAPELIBRARY_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_TAPELIBRARY_16_UNSELECTED);
            TopoResource.ICON_TAPELIBRARY_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_TAPELIBRARY_16_UNSELECTED);
            TopoResource.ICON_TAPELIBRARY_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/tapelib_32.gif"));
            TopoResource.ICON_TAPELIBRARY_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_TAPELIBRARY_32_UNSELECTED);
            TopoResource.ICON_TAPELIBRARY_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_TAPELIBRARY_32_UNSELECTED);
            // The tape library group icons are loaded from the tapelibgroup GIFs.
            TopoResource.ICON_TAPELIBRARYGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/tapelibgroup_16.gif"));
            TopoResource.ICON_TAPELIBRARYGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_TAPELIBRARYGROUP_16_UNSELECTED);
            TopoResource.ICON_TAPELIBRARYGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_TAPELIBRARYGROUP_16_UNSELECTED);
            TopoResource.ICON_TAPELIBRARYGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/tapelibgroup_32.gif"));
            TopoResource.ICON_TAPELIBRARYGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_TAPELIBRARYGROUP_32_UNSELECTED);
            TopoResource.ICON_TAPELIBRARYGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_TAPELIBRARYGROUP_32_UNSELECTED);

            // The plain volume icons are loaded from vol_16.gif and vol_32.gif.
            TopoResource.ICON_VOLUME_16_UNSELECTED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/vol_16.gif"));
            TopoResource.ICON_VOLUME_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_VOLUME_16_UNSELECTED);
            TopoResource.ICON_VOLUME_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_VOLUME_16_UNSELECTED);
            TopoResource.ICON_VOLUME_32_UNSELECTED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/vol_32.gif"));
            TopoResource.ICON_VOLUME_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_VOLUME_32_UNSELECTED);
            TopoResource.ICON_VOLUME_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_VOLUME_32_UNSELECTED);

            // The 16-size source volume icon reuses the plain vol_16.gif, so at that size it looks
            // the same as an ordinary volume.
            TopoResource.ICON_VOLUME_SRC_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/vol_16.gif"));
            TopoResource.ICON_VOLUME_SRC_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_VOLUME_SRC_16_UNSELECTED);
            TopoResource.ICON_VOLUME_SRC_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_VOLUME_SRC_16_UNSELECTED);
            // Only at 32 does the source volume get its own image, vol_src_32.gif.
            TopoResource.ICON_VOLUME_SRC_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/vol_src_32.gif"));
            TopoResource.ICON_VOLUME_SRC_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_VOLUME_SRC_32_UNSELECTED);
            TopoResource.ICON_VOLUME_SRC_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_VOLUME_SRC_32_UNSELECTED);
            // The 16-size target volume icon also reuses vol_16.gif.
            TopoResource.ICON_VOLUME_TARGET_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/vol_16.gif"));
            TopoResource.ICON_VOLUME_TARGET_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_VOLUME_TARGET_16_UNSELECTED);
            TopoResource.ICON_VOLUME_TARGET_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_VOLUME_TARGET_16_UNSELECTED);
            // The 32-size target volume icon loads vol_target_32.gif.
            TopoResource.ICON_VOLUME_TARGET_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/vol_target_32.gif"));
            TopoResource.ICON_VOLUME_TARGET_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_VOLUME_TARGET_32_UNSELECTED);
            TopoResource.ICON_VOLUME_TARGET_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_VOLUME_TARGET_32_UNSELECTED);
            // The 16-size source/target volume icon again reuses vol_16.gif.
            TopoResource.ICON_VOLUME_SRCTARGET_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/vol_16.gif"));
            TopoResource.ICON_VOLUME_SRCTARGET_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_VOLUME_SRCTARGET_16_UNSELECTED);
            TopoResource.ICON_VOLUME_SRCTARGET_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_VOLUME_SRCTARGET_16_UNSELECTED);
            // The 32-size source/target volume icon loads vol_srctarget_32.gif.
            TopoResource.ICON_VOLUME_SRCTARGET_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/vol_srctarget_32.gif"));
            TopoResource.ICON_VOLUME_SRCTARGET_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_VOLUME_SRCTARGET_32_UNSELECTED);
            TopoResource.ICON_VOLUME_SRCTARGET_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_VOLUME_SRCTARGET_32_UNSELECTED);

            // The volume group icons load the volgroup GIFs, the same files as the NSD group
            // icons.
            TopoResource.ICON_VOLUMEGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/volgroup_16.gif"));
            TopoResource.ICON_VOLUMEGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_VOLUMEGROUP_16_UNSELECTED);
            TopoResource.ICON_VOLUMEGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_VOLUMEGROUP_16_UNSELECTED);
            TopoResource.ICON_VOLUMEGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/volgroup_32.gif"));
            TopoResource.ICON_VOLUMEGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_VOLUMEGROUP_32_UNSELECTED);
            TopoResource.ICON_VOLUMEGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_VOLUMEGROUP_32_UNSELECTED);

            // The encrypted volume icons are loaded from the vol_encrypted GIFs.
            TopoResource.ICON_VOLUME_16_ENCRYPTED_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/vol_encrypted_16.gif"));
            TopoResource.ICON_VOLUME_16_ENCRYPTED_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_VOLUME_16_ENCRYPTED_UNSELECTED);
            TopoResource.ICON_VOLUME_16_ENCRYPTED_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_VOLUME_16_ENCRYPTED_UNSELECTED);
            TopoResource.ICON_VOLUME_32_ENCRYPTED_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/vol_encrypted_32.gif"));
            TopoResource.ICON_VOLUME_32_ENCRYPTED_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_VOLUME_32_ENCRYPTED_UNSELECTED);
            TopoResource.ICON_VOLUME_32_ENCRYPTED_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_VOLUME_32_ENCRYPTED_UNSELECTED);
            
            // The encryptable volume icons are loaded from the vol_encryptable GIFs.
            TopoResource.ICON_VOLUME_16_ENCRYPTABLE_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/vol_encryptable_16.gif"));
            TopoResource.ICON_VOLUME_16_ENCRYPTABLE_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_VOLUME_16_ENCRYPTABLE_UNSELECTED);
            TopoResource.ICON_VOLUME_16_ENCRYPTABLE_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_VOLUME_16_ENCRYPTABLE_UNSELECTED);
            TopoResource.ICON_VOLUME_32_ENCRYPTABLE_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/vol_encryptable_32.gif"));
            TopoResource.ICON_VOLUME_32_ENCRYPTABLE_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_VOLUME_32_ENCRYPTABLE_UNSELECTED);
            TopoResource.ICON_VOLUME_32_ENCRYPTABLE_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_VOLUME_32_ENCRYPTABLE_UNSELECTED);
            
            // The special volume icons are plain loads with no generate calls, so no SELECTED or
            // MISSING copies exist for them.
            TopoResource.ICON_VOLUME_16_H1 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/vol_H1_16.gif"));
            TopoResource.ICON_VOLUME_16_I1 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/vol_I1_16.gif"));
            TopoResource.ICON_VOLUME_16_J1 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/vol_J1_16.gif"));
            TopoResource.ICON_VOLUME_16_H2 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/vol_H2_16.gif"));
            TopoResource.ICON_VOLUME_16_I2 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/vol_I2_16.gif"));
            TopoResource.ICON_VOLUME_16_J2 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/vol_J2_16.gif"));
            TopoResource.ICON_VOLUME_16_H3 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/vol_H3_16.gif"));
            TopoResource.ICON_VOLUME_16_I3 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/vol_I3_16.gif"));
            TopoResource.ICON_VOLUME_16_J3 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/vol_J3_16.gif"));
            TopoResource.ICON_VOLUME_16_T1 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/vol_T1_16.gif"));
            // The 32-size special volume icons mirror the 16-size list above, loading the matching
            // _32 GIFs.
            TopoResource.ICON_VOLUME_32_H1 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/vol_H1_32.gif"));
            TopoResource.ICON_VOLUME_32_I1 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/vol_I1_32.gif"));
            TopoResource.ICON_VOLUME_32_J1 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/vol_J1_32.gif"));
            TopoResource.ICON_VOLUME_32_H2 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/vol_H2_32.gif"));
            TopoResource.ICON_VOLUME_32_I2 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/vol_I2_32.gif"));
            TopoResource.ICON_VOLUME_32_J2 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/vol_J2_32.gif"));
            TopoResource.ICON_VOLUME_32_H3 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/vol_H3_32.gif"));
            TopoResource.ICON_VOLUME_32_I3 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/vol_I3_32.gif"));
            TopoResource.ICON_VOLUME_32_J3 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/vol_J3_32.gif"));
            TopoResource.ICON_VOLUME_32_T1 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/vol_T1_32.gif"));

            // The SRG icons are loaded from srg_16.gif and srg_32.gif.
            TopoResource.ICON_SRG_16_UNSELECTED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/srg_16.gif"));
            TopoResource.ICON_SRG_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_SRG_16_UNSELECTED);
            TopoResource.ICON_SRG_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_SRG_16_UNSELECTED);
            TopoResource.ICON_SRG_32_UNSELECTED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/srg_32.gif"));
            TopoResource.ICON_SRG_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_SRG_32_UNSELECTED);
            TopoResource.ICON_SRG_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_SRG_32_UNSELECTED);
            // The SRG group icons are loaded from the srggroup GIFs.
            TopoResource.ICON_SRGGROUP_16_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/srggroup_16.gif"));
            TopoResource.ICON_SRGGROUP_16_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_SRGGROUP_16_UNSELECTED);
            TopoResource.ICON_SRGGROUP_16_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_SRGGROUP_16_UNSELECTED);
            TopoResource.ICON_SRGGROUP_32_UNSELECTED = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/srggroup_32.gif"));
            TopoResource.ICON_SRGGROUP_32_SELECTED = TopoResource
                    .generateSelectedImageIcon(TopoResource.ICON_SRGGROUP_32_UNSELECTED);
            TopoResource.ICON_SRGGROUP_32_MISSING = TopoResource
                    .generateMissingImageIcon(TopoResource.ICON_SRGGROUP_32_UNSELECTED);

            // collapse.gif and expand.gif are loaded again later for ICON_DRILL_UP and
            // ICON_DRILL_DOWN.
            TopoResource.ICON_BOX_MINUS = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/collapse.gif"));
            TopoResource.ICON_BOX_PLUS = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/expand.gif"));
            // ICON_BOX_EMPTY and ICON_SORT_EMPTY both load expandCollapseSpacer.gif, into two
            // separate objects.
            TopoResource.ICON_BOX_EMPTY = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/expandCollapseSpacer.gif"));
            // The recursive selection icon is loaded from starGray.gif.
            TopoResource.ICON_BOX_RECURSIVE_SELECTION = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/starGray.gif"));
            // The sort icons are loaded from sort_asc.gif and sort_dsc.gif.
            TopoResource.ICON_SORT_ASC = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/sort_asc.gif"));
            TopoResource.ICON_SORT_DSC = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/sort_dsc.gif"));
            TopoResource.ICON_SORT_EMPTY = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/expandCollapseSpacer.gif"));
            // The locate match icon is loaded from found.gif.
            TopoResource.ICON_LOCATE_MATCH = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/found.gif"));

            // The health icons are loaded from the status GIFs, and getIconHealth returns them by
            // status constant.
            TopoResource.ICON_HEALTH_NORMAL = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/statusNormal.gif"));
            TopoResource.ICON_HEALTH_WARNING = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/statusWarning.gif"));
            TopoResource.ICON_HEALTH_CRITICAL = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/statusCritical.gif"));
            TopoResource.ICON_HEALTH_MISSING = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/statusMissing.gif"));
            // The health unknown icon is loaded last of the health set. Its field sits first in
            // the declarations, but the order has no effect.
            TopoResource.ICON_HEALTH_UNKNOWN = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/statusUnknown.gif"));

            // The performance icons are loaded from the perf GIFs, one per status that getIconPerf
            // recognises.
            TopoResource.ICON_PERF_NORMAL = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/perfNormal.gif"));
            TopoResource.ICON_PERF_WARNING = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/perfWarning.gif"));
            TopoResource.ICON_PERF_CRITICAL = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/perfCritical.gif"));
            TopoResource.ICON_PERF_MISSING = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/perfMissing.gif"));
            TopoResource.ICON_PERF_UNKNOWN = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/perfUnknown.gif"));

            // The pin icon is loaded from flagon.gif and returned by getIconPin(true).
            TopoResource.ICON_PIN_ON = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/flagon.gif"));

            // The alert icon is loaded from policycomplianceAlert2.gif and returned by
            // getIconAlert(true).
            TopoResource.ICON_ALERT_ON = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/policycomplianceAlert2.gif"));

            // The tab close icon is loaded from close-box.gif.
            TopoResource.ICON_TAB_CLOSE = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/close-box.gif"));

            // The tab refresh icon is loaded from rotatingProgressIconGray16x16.gif.
            TopoResource.ICON_TAB_REFRESH = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/rotatingProgressIconGray16x16.gif"));

            // The five spacer icons, 1 to 5 pixels wide and 14 high as their field comments state,
            // load the matching spacer GIFs.
            TopoResource.ICON_EMPTY_1X14 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/spacer-1x14.gif"));
            TopoResource.ICON_EMPTY_2X14 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/spacer-2x14.gif"));
            TopoResource.ICON_EMPTY_3X14 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/spacer-3x14.gif"));
            TopoResource.ICON_EMPTY_4X14 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/spacer-4x14.gif"));
            TopoResource.ICON_EMPTY_5X14 = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/spacer-5x14.gif"));

            // The historical analysis icons are loaded from historicalanalysis_up.gif and
            // historicalanalysis_down.gif.
            TopoResource.ICON_HISTORICAL_ANALYSIS_UP = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/historicalanalysis_up.gif"));
            TopoResource.ICON_HISTORICAL_ANALYSIS_DOWN = new ImageIcon(
                    TopoResource.class
                            .getResource("/com/ibm/tpc/gui/topo/icon/historicalanalysis_down.gif"));
            
            // ICON_DRILL_UP uses collapse.gif and ICON_DRILL_DOWN uses expand.gif, the same files
            // as the box minus and plus icons.
            TopoResource.ICON_DRILL_UP = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/collapse.gif"));
            TopoResource.ICON_DRILL_DOWN = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/expand.gif"));
            
            // These four icons back getIconChange: change.gif, deleted.gif, created.gif and
            // unchanged.gif.
            TopoResource.ICON_CHANGEROVER_CHANGED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/change.gif"));
            TopoResource.ICON_CHANGEROVER_DELETED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/deleted.gif"));
            TopoResource.ICON_CHANGEROVER_CREATED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/created.gif"));
            TopoResource.ICON_CHANGEROVER_UNCHANGED = new ImageIcon(TopoResource.class
                    .getResource("/com/ibm/tpc/gui/topo/icon/unchanged.gif"));
            
        }
        catch (Exception e)
        {
            // The exception is only printed to standard error and not rethrown. init() still sets
            // its flag, and every field past the failure stays null.
            e.printStackTrace();
        }
    }


    /**
     * Returns the icon specified by name.
     * 
     * @param iconName The name of the icon to find
     * @return The icon specified
     */
    public static ImageIcon getIconByName(String iconName)
    {
        // Null, empty and all-whitespace names return null before any reflection is attempted. The
        // trimmed text is only tested, not used, so a name with spaces around it passes this check
        // and then fails the field lookup.
        if ((iconName == null) || iconName.trim().equals(""))
        {
            return null;
        }
        // icon keeps this null on every failure path, so the method returns null rather than
        // throwing.
        ImageIcon icon = null;

        try
        {
            // The name must match a public field of this class exactly, letter case included, for
            // example "ICON_DISK_16_UNSELECTED".
            String fieldName = iconName;
            Class<?> c = TopoResource.class;
            // getField finds only public fields, so selected_op, missing_op and initFlag cannot be
            // reached. An unknown name throws NoSuchFieldException into the catch below.
            Field f = c.getField(fieldName);
            Object o = null;
            // The field is static, so the instance argument is null. The value read is whatever
            // the field holds now, which for icons is null before init().
            o = f.get(null);
            // A public field that is not an icon, such as FONT_BOLD or COLOR_SELECTED, fails this
            // cast with ClassCastException and is handled by the catch.
            icon = (ImageIcon) o;
        }
        catch (Exception e)
        {
            // Failures are logged through GraphDebug together with the name that was asked for,
            // then swallowed, leaving icon null.
            GraphDebug
                .error("TopoResource.getIconByName('" + iconName + "') threw an exception.");
            GraphDebug.exception(e);
        }

        return icon;
    }



    /**
     * Turns a change status into display text. It compares the status against five
     * GraphModelConstant values in turn and looks up the matching key through GuiUtil.getString. A
     * null status, or any value that matches none of the five, gives the empty string rather than
     * null.
     */
    public static String getChangeStringValue(Integer changeStatus)
    {
        // A null status is handled first, so the equals calls below never see null as the status
        // being tested.
        if (changeStatus == null)
        {
            return "";
        }
        else if (GraphModelConstant.STATUS_REMOVED.equals(changeStatus))
        {
            // Each branch puts the constant on the left of equals and compares by value. A REMOVED
            // status selects the TOPO_VALUE_ATTR_CHANGEROVER_STATUS_REMOVED key.
            return GuiUtil
                .getString("TOPO_VALUE_ATTR_CHANGEROVER_STATUS_REMOVED");
        }
        else if (GraphModelConstant.STATUS_ADDED.equals(changeStatus))
        {
            // An ADDED status selects the ..._STATUS_ADDED text key.
            return GuiUtil.getString("TOPO_VALUE_ATTR_CHANGEROVER_STATUS_ADDED");
        }
        else if (GraphModelConstant.STATUS_MODIFIED.equals(changeStatus))
        {
            // A MODIFIED status selects the ..._STATUS_MODIFIED text key.
            return GuiUtil
                .getString("TOPO_VALUE_ATTR_CHANGEROVER_STATUS_MODIFIED");
        }
        else if (GraphModelConstant.STATUS_INEXISTENT.equals(changeStatus))
        {
            // Unlike getIconChange, which gives no icon for INEXISTENT, this branch returns text
            // for that status.
            return GuiUtil
                .getString("TOPO_VALUE_ATTR_CHANGEROVER_STATUS_INEXISTENT");
        }
        else if (GraphModelConstant.STATUS_NORMAL.equals(changeStatus))
        {
            // NORMAL is tested last. The other four constants have already been ruled out by the
            // time it is reached.
            return GuiUtil
                .getString("TOPO_VALUE_ATTR_CHANGEROVER_STATUS_NORMAL");
        }
        // Any unmatched status falls through to the empty string, the same result as null.
        return "";
    }

    /** Returns the icon associated with the given change status. */
    public static ImageIcon getIconChange(Integer changeStatus)
    {
        // A null status gives no icon, and so does every value that matches none of the branches.
        if (changeStatus == null)
        {
            return null;
        }
        else if (changeStatus.equals(GraphModelConstant.STATUS_MODIFIED))
        {
            // The status names and icon names differ: MODIFIED returns CHANGED, REMOVED returns
            // DELETED, ADDED returns CREATED and NORMAL returns UNCHANGED. Before init() each of
            // these fields, and so the result, is null.
            return TopoResource.ICON_CHANGEROVER_CHANGED;
        }
        else if (changeStatus.equals(GraphModelConstant.STATUS_REMOVED))
        {
            return TopoResource.ICON_CHANGEROVER_DELETED;
        }
        else if (changeStatus.equals(GraphModelConstant.STATUS_ADDED))
        {
            return TopoResource.ICON_CHANGEROVER_CREATED;
        }
        else if (changeStatus.equals(GraphModelConstant.STATUS_NORMAL))
        {
            return TopoResource.ICON_CHANGEROVER_UNCHANGED;
        }
        else if (changeStatus.equals(GraphModelConstant.STATUS_INEXISTENT))
        {
            // INEXISTENT has a branch of its own but still returns null, the same as an unmatched
            // status, so no icon appears for it.
            return  null;
        }
        // Statuses outside the five checked constants end here with no icon.
        return null;
    }
    
    
    
    /** Returns the icon associated with the given status. */
    public static ImageIcon getIconHealth(Integer health)
    {
        // Integer.equals compares values, so any Integer holding a constant's value matches, not
        // only the constant object itself.
        if (health == null)
        {
            return null;
        }
        else if (health.equals(GraphModelConstant.STATUS_UNKNOWN))
        {
            // The five health branches each return the ICON_HEALTH field named after the matching
            // status.
            return TopoResource.ICON_HEALTH_UNKNOWN;
        }
        else if (health.equals(GraphModelConstant.STATUS_NORMAL))
        {
            return TopoResource.ICON_HEALTH_NORMAL;
        }
        else if (health.equals(GraphModelConstant.STATUS_WARNING))
        {
            return TopoResource.ICON_HEALTH_WARNING;
        }
        else if (health.equals(GraphModelConstant.STATUS_CRITICAL))
        {
            return TopoResource.ICON_HEALTH_CRITICAL;
        }
        else if (health.equals(GraphModelConstant.STATUS_MISSING))
        {
            return TopoResource.ICON_HEALTH_MISSING;
        }
        // An unmatched health value returns null, so no icon shows for it.
        return null;
    }



    /** Returns the icon associated with the given status. */
    public static ImageIcon getIconPerf(Integer perf)
    {
        // Same null rule as getIconHealth: a null value gives a null icon.
        if (perf == null)
        {
            return null;
        }
        else if (perf.equals(GraphModelConstant.STATUS_UNKNOWN))
        {
            // Uses the same five status constants as getIconHealth in the same order, but returns
            // the ICON_PERF fields.
            return TopoResource.ICON_PERF_UNKNOWN;
        }
        else if (perf.equals(GraphModelConstant.STATUS_NORMAL))
        {
            return TopoResource.ICON_PERF_NORMAL;
        }
        else if (perf.equals(GraphModelConstant.STATUS_WARNING))
        {
            return TopoResource.ICON_PERF_WARNING;
        }
        else if (perf.equals(GraphModelConstant.STATUS_CRITICAL))
        {
            return TopoResource.ICON_PERF_CRITICAL;
        }
        else if (perf.equals(GraphModelConstant.STATUS_MISSING))
        {
            return TopoResource.ICON_PERF_MISSING;
        }
        // An unmatched performance value returns null.
        return null;
    }



    /** Returns the icon associated with the given isPinned boolean. */
    public static ImageIcon getIconPin(boolean isPinned)
    {
        // Returns null rather than an empty icon when the entity is not pinned, so a renderer must
        // accept null.
        return isPinned ? TopoResource.ICON_PIN_ON : null;
    }



    /** Returns the icon associated with the given isAlert boolean. */
    public static ImageIcon getIconAlert(boolean isAlert)
    {
        // Returns null when there is no alert, and ICON_ALERT_ON otherwise. That field too is null
        // until init().
        return isAlert ? TopoResource.ICON_ALERT_ON : null;
    }

    /**
     * Returns the small icon which should be used for the specified entity.
     * 
     * @param entity The entity for which to obtain a small icon.
     * @return The small icon for the entity, or null if the entity type has none.
     **/
    public static ImageIcon getSmallIcon(GraphEntity entity)
    {
        // This stays null when entity is null or matches none of the listed classes, since
        // instanceof is false for null.
        ImageIcon icon = null;
        // The branches are tested top to bottom and the first match wins. If one listed class
        // extends another, whichever is checked first decides the icon.
        if (entity instanceof GraphComputer)
        {
            icon = TopoResource.ICON_COMPUTER_16_UNSELECTED;
        }
        else if (entity instanceof GraphSwitch)
        {
            icon = TopoResource.ICON_SWITCH_16_UNSELECTED;
        }
        else if (entity instanceof GraphSubsystem)
        {
            // Boolean.TRUE.equals treats a null flag as false, so a subsystem with no virtualizer
            // value gets the plain subsystem icon.
            if (Boolean.TRUE.equals(((GraphSubsystem) entity).getIsVirtualizer()))
            {
                icon = TopoResource.ICON_SVC_16_UNSELECTED;
            }
            else
            {
                icon = TopoResource.ICON_SUBSYSTEM_16_UNSELECTED;
            }
        }
        else if (entity instanceof GraphTapeLibrary)
        {
            icon = TopoResource.ICON_TAPELIBRARY_16_UNSELECTED;
        }
        else if (entity instanceof GraphSRG)
        {
            icon = TopoResource.ICON_SRG_16_UNSELECTED;
        }
        else if (entity instanceof GraphSRGGroup)
        {
            icon = TopoResource.ICON_SRGGROUP_16_UNSELECTED;
        }
        else if (entity instanceof GraphOther)
        {
            icon = TopoResource.ICON_OTHER_16_UNSELECTED;
        }
        else if (entity instanceof GraphFCPort)
        {
            // Every FC port gets the used-port image here. The empty-port icon is never chosen by
            // this method.
            icon = TopoResource.ICON_FCPORT_USED_UNSELECTED;
        }
        else if (entity instanceof GraphDisk)
        {
            GraphDisk disk = (GraphDisk) entity;
            // Solid state is checked first, so a disk that is solid state and also virtual or
            // encrypted still gets the SSD icon.
            if (Boolean.TRUE.equals(disk.getIsSolidState()))
            {
                icon = TopoResource.ICON_DISK_SSD_16_UNSELECTED;
            }
            else if (Boolean.TRUE.equals(disk.getIsVirtual()))
            {
                // The backend image is chosen for disks whose getIsVirtual is TRUE, provided they
                // are not solid state.
                icon = TopoResource.ICON_DISK_BACKEND_16_UNSELECTED;
            }
            else if (Boolean.TRUE.equals(disk.getIsEncryptable()))
            {
                // For disks, encryptable is tested before encrypted, so a disk with both flags
                // TRUE shows the encryptable icon. Volumes use the opposite order below.
                icon = TopoResource.ICON_DISK_16_ENCRYPTABLE_UNSELECTED;
            }
            else if (Boolean.TRUE.equals(disk.getIsEncrypted()))
            {
                icon = TopoResource.ICON_DISK_16_ENCRYPTED_UNSELECTED;
            }
            else
            {
                icon = TopoResource.ICON_DISK_16_UNSELECTED;
            }
        }
        else if (entity instanceof GraphPool)
        {
            GraphPool pool = (GraphPool) entity;
            // For pools, solid state is a value compared with the GraphPool.SOLID_STATE constant
            // rather than a Boolean flag as for disks.
            if (GraphPool.SOLID_STATE.equals(pool.getSolidState()))
            {
                icon = TopoResource.ICON_POOL_SSD_16_UNSELECTED;
            }
            else if( Boolean.TRUE.equals(pool.getIsEncryptable()))
            {
                // As with disks, encryptable comes before encrypted for pools.
                icon = TopoResource.ICON_POOL_16_ENCRYPTABLE_UNSELECTED;
            }
            else if( Boolean.TRUE.equals(pool.getIsEncrypted()))
            {
                icon = TopoResource.ICON_POOL_16_ENCRYPTED_UNSELECTED;
            }
            else
            {
                icon = TopoResource.ICON_POOL_16_UNSELECTED;
            }
        }
        else if (entity instanceof GraphVolume)
        {
            GraphVolume volume = (GraphVolume) entity;
            // For volumes, encrypted is tested first, so a volume with both flags TRUE shows the
            // encrypted icon.
            if( Boolean.TRUE.equals(volume.getIsEncrypted()))
            {
                icon = TopoResource.ICON_VOLUME_16_ENCRYPTED_UNSELECTED;
            }            
            else if( Boolean.TRUE.equals(volume.getIsEncryptable()))
            {
                icon = TopoResource.ICON_VOLUME_16_ENCRYPTABLE_UNSELECTED;
            }            
            else
            {
                icon = TopoResource.ICON_VOLUME_16_UNSELECTED;
            }
        }
        // Only the 16-size unselected variants are returned. Callers that need a selected, missing
        // or 32-size icon must read those fields themselves.
        return icon;
    }



    /**
     * Returns a new ImageIcon with the red and green channels of the base
     * image darkened, so that it appears tinted blue. This is used for the
     * "selected" icons in trees and tables.
     * 
     * @param base The un-selected and base icon for the entity.
     * @return The copy of the icon, tinted to make it look "selected".
     * @throws Exception Any errors that prevent an ImageIcon from being created
     *         immediately
     */
    protected static ImageIcon generateSelectedImageIcon(ImageIcon base)
        throws Exception
    {
        // base must be non-null. A null base throws NullPointerException here, and initIcon's try
        // block catches it.
        Image image = base.getImage();
        // Copying into TYPE_INT_ARGB gives the lookup a fixed four-band layout of red, green, blue
        // and alpha, whatever format the source decoded to. A base that reports a non-positive
        // width or height makes this constructor throw.
        BufferedImage bimage = new BufferedImage(base.getIconWidth(),
            base.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2D = bimage.createGraphics();
        // No image observer is passed, so the copy holds whatever pixels are available at the
        // moment of drawing.
        g2D.drawImage(image, 0, 0, null);
        // The graphics context is released before filtering. Only bimage's pixels are needed from
        // here on.
        g2D.dispose();

        // create filter if it hasn't been created yet
        if (selected_op == null)
        {
            // The tables are built only on the first call and then cached in selected_op. Every
            // later selected icon reuses the same operation.
            byte[] invert = new byte[256];
            byte[] ordered = new byte[256];
            for (int i = 0; i < 256; i++)
            {
                // invert scales a channel to two thirds of its value: 255 becomes 170, 150 becomes
                // 100 and 0 stays 0. ordered is the identity table, which leaves a channel
                // unchanged.
                invert[i] = (byte) (i / 1.5);
                ordered[i] = (byte) i;
            }
            // the blue will be brighter than the rest!
            byte[][] blueInvert = new byte[][]{invert, invert, ordered,
                ordered};
            // With four arrays the table maps the four ARGB bands in order: red, green, blue,
            // alpha. Red and green get the two-thirds table, while blue and alpha pass through, so
            // a white pixel (255,255,255) becomes (170,170,255). Offset 0 means each sample value
            // is used directly as the index.
            ByteLookupTable table = new ByteLookupTable(0, blueInvert);
            // No rendering hints are given. The operation is stored for reuse by every later call.
            selected_op = new LookupOp(table, null);
        }

        // run the filter operation
        BufferedImage darkerImage = selected_op.filter(bimage, null);
        // filter was given a null destination, so it allocated a new image. bimage stays an
        // unfiltered copy, and the returned icon wraps only the tinted result.
        ImageIcon icon = new ImageIcon(darkerImage);
        return icon;
    }



    /**
     * Returns a new ImageIcon with the base image faded towards white. This
     * is used for the "missing" icons.
     * 
     * @param base The un-selected and base icon for the entity.
     * @return The copy of the icon, brightened to make it look "missing".
     * @throws Exception Any errors that prevent an ImageIcon from being created
     *         immediately
     */
    protected static ImageIcon generateMissingImageIcon(ImageIcon base)
        throws Exception
    {
        // The precondition is the same as for the selected copy: base must be non-null and report
        // a positive width and height.
        Image image = base.getImage();
        // The copy is made into ARGB again so that the lookup sees known color and alpha bands.
        BufferedImage bimage = new BufferedImage(base.getIconWidth(),
            base.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2D = bimage.createGraphics();
        g2D.drawImage(image, 0, 0, null);
        g2D.dispose();

        // create filter if it hasn't been created yet
        if (missing_op == null)
        {
            // The brighten table is built once, on the first call, and kept in missing_op for
            // every later missing icon.
            byte[] brighten = new byte[256];
            for (int i = 0; i < 256; i++)
            {
                // Each value moves three quarters of the way toward 255: 0 gives 255 - 63.75 =
                // 191.25, truncated to 191; 128 gives 223.25, truncated to 223; 255 stays 255.
                // Dark outlines therefore turn pale gray.
                brighten[i] = (byte) (255 - (255 - i) / 4.0);
            }
            // A single array is given. For a BufferedImage with alpha, LookupOp applies it to the
            // color bands only and leaves alpha alone, so transparent areas of the GIF stay
            // transparent.
            ByteLookupTable table = new ByteLookupTable(0, brighten);
            missing_op = new LookupOp(table, null);
        }

        // run the filter operation
        BufferedImage brightenImage = missing_op.filter(bimage, null);

        // The new icon wraps only the brightened image. bimage is left as an unused unfiltered
        // copy.
        ImageIcon icon = new ImageIcon(brightenImage);
        return icon;
    }



    // ============================================================
    // FONTS
    public static Font FONT_CANVASPANELCONTAINER = null;
    /**
     * Like every font field here, this is null until initFont runs through init().
     */
    public static Font FONT_CANVASPANELCONTAINER_SMALL = null;
    /**
     * FONT_BOLD and FONT_PLAIN are both 12 point and differ only in style.
     */
    public static Font FONT_BOLD = null;
    public static Font FONT_PLAIN = null;



    /**
     * Builds four SansSerif fonts: 64 and 32 point plain for the two CANVASPANELCONTAINER fields,
     * and 12 point bold and plain for FONT_BOLD and FONT_PLAIN. SansSerif is a Java logical font
     * name that Java maps to an installed font, so no font file is read here.
     */
    protected static void initFont()
    {
        try
        {
            TopoResource.FONT_CANVASPANELCONTAINER = new Font("SansSerif",
                Font.PLAIN, 64);
            TopoResource.FONT_CANVASPANELCONTAINER_SMALL = new Font("SansSerif",
                Font.PLAIN, 32);

            TopoResource.FONT_BOLD = new Font("SansSerif", Font.BOLD, 12);
            TopoResource.FONT_PLAIN = new Font("SansSerif", Font.PLAIN, 12);
        }
        catch (Exception e)
        {
            // As in initIcon, errors are printed and swallowed, and init() still sets its flag
            // afterwards.
            e.printStackTrace();
        }
    }



    // ============================================================
    // COLORS
    public static final Color COLOR_BACKGROUND = Color.white;
    /**
     * Unlike the icons and fonts, these are final values set when the class loads, so they can be
     * used without calling init().
     */
    public static final Color COLOR_CANVAS_BACKGROUNDTEXT = new Color(240, 240, 240);
    public static final Color COLOR_TITLE_BACKGROUND = new Color(223, 223, 223);
    /**
     * This has the same RGB as COLOR_HIGHLIGHTED but is a separate object. equals reports the two
     * as equal, while == does not.
     */
    public static final Color COLOR_SELECTED = new Color(180, 180, 255);
    /**
     * COLOR_UNSELECTED and COLOR_UNSHIGHLIGHTED refer to the COLOR_BACKGROUND object itself.
     */
    public static final Color COLOR_UNSELECTED = COLOR_BACKGROUND;
    public static final Color COLOR_HIGHLIGHTED = new Color(180, 180, 255);
    public static final Color COLOR_UNSHIGHLIGHTED = COLOR_BACKGROUND;
    /**
     * The status colors NORMAL, WARNING, CRITICAL, MISSING and UNKNOWN are reused below as the
     * line colors of the same names.
     */
    public static final Color COLOR_NORMAL = new Color(16, 176, 48);
    public static final Color COLOR_WARNING = new Color(248, 192, 16);
    /**
     * The components 245, 0, 0 written in hex are F5 00 00, the same color that COLORCODE_CRITICAL
     * spells as text.
     */
    public static final Color COLOR_CRITICAL = new Color(245, 0, 0);
    public static final Color COLOR_MISSING =  new Color(0, 0, 0);
    public static final Color COLOR_UNKNOWN = new Color(88, 120, 248);
    public static final Color COLOR_NA = Color.GRAY;
    public static final Color COLOR_FONT = Color.black;
    /**
     * Each line color is the same object as its status color, so changing a status color above
     * also changes the line color.
     */
    public static final Color COLOR_LINE_NORMAL = COLOR_NORMAL;
    public static final Color COLOR_LINE_WARNING = COLOR_WARNING;
    public static final Color COLOR_LINE_CRITICAL = COLOR_CRITICAL;
    public static final Color COLOR_LINE_MISSING = COLOR_MISSING;
    public static final Color COLOR_LINE_UNKNOWN = COLOR_UNKNOWN;
    public static final Color COLOR_LINE_NA = COLOR_NA;
    /**
     * An alpha of 128 out of 255 makes the box about half transparent over what lies beneath it.
     */
    public static final Color COLOR_TRANSPARENTBOX = new Color(255, 255, 220,
        128);
    
    public static final Color COLOR_DIFF = Color.BLUE;
    
    
    /**
     * These hex strings match COLOR_CRITICAL and COLOR_WARNING: 245,0,0 is F50000 and 248,192,16
     * is F8C010. When one form changes, the other must change with it.
     */
    public static final String COLORCODE_CRITICAL = "#F50000";
    public static final String COLORCODE_WARNING = "#F8C010";
        
    
    
    /**
     * The int constructor reads the low 24 bits as red, green and blue and makes the color fully
     * opaque.
     */
    public static final Color COLOR_ADDED_VERSION = new Color(12582805); //bfff95
    public static final Color COLOR_NORMAL_VERSION = new Color(12632256); //c0c0c0
    public static final Color COLOR_INEXISTENT_VERSION = new Color(15790320); //f0f0f0
    public static final Color COLOR_MODIFIED_VERSION = new Color(12316415); //bbeeff
    public static final Color COLOR_MODIFIED_CELL = new Color(5872589); //599bcd
    public static final Color COLOR_REMOVED_VERSION = new Color(16752800); //ffa0a0
    
    
    public static final Color COLOR_BACKGROUND_CHANGE_ROVER_TABBED_PANE = new Color(231, 231, 231);
    
    /**
     * This uses the same single-int constructor as above, so it is opaque with RGB packed into the
     * low 24 bits.
     */
    public static final Color COLOR_BORDER_CHANGE_ROVER_TAB = new Color(16763904);
        
    
    
    
    // ============================================================
    // DIMENSIONS
    public static final Dimension DIMENSION_ICON_LABEL = new Dimension(55, 15);
    /**
     * The three label dimensions share the height of 15 and differ only in width: 55, 75 and 32.
     */
    public static final Dimension DIMENSION_ICONWWN_LABEL = new Dimension(75,
        15);
    public static final Dimension DIMENSION_ICONSWFCPORT_LABEL = new Dimension(
        32, 15);

    /**
     * This is deliberately null, so code that reads it receives null rather than a Dimension and
     * must handle that.
     */
    public static final Dimension DIMENSION_NOLIMIT = null;
    public static final Dimension DIMENSION_PRINTPREVIEW = new Dimension(450,
        500);

    // ============================================================
    // BORDERS
    public static final EmptyBorder BORDER_TILE_CONTAINER = new EmptyBorder(25,
        25, 25, 25);
    /**
     * The small tile border is 15 pixels on every side, against 25 for BORDER_TILE_CONTAINER.
     */
    public static final EmptyBorder BORDER_TILE_CONTAINER_SMALL = new EmptyBorder(
        15, 15, 15, 15);
    /**
     * The highlighted and unhighlighted line borders share the 4-pixel thickness. Swapping one for
     * the other changes only the color, not the component's insets.
     */
    public static final LineBorder BORDER_HIGHLIGHTED = new LineBorder(
        COLOR_HIGHLIGHTED, 4);
    public static final LineBorder BORDER_UNHIGHLIGHTED = new LineBorder(
        COLOR_UNSHIGHLIGHTED, 4);
    /**
     * In these compound borders the 4-pixel colored line is the outer border, and the gray line
     * from createGrayLineBorder sits inside it.
     */
    public static final CompoundBorder BORDER_CONTAINERHIGHLIGHTED = new CompoundBorder(
        BORDER_HIGHLIGHTED, LineBorder.createGrayLineBorder());
    public static final CompoundBorder BORDER_CONTAINERUNHIGHLIGHTED = new CompoundBorder(
        BORDER_UNHIGHLIGHTED, LineBorder.createGrayLineBorder());
    /**
     * The table cell borders are 2 pixels thick in the same highlighted and background colors, so
     * toggling them keeps the cell size unchanged.
     */
    public static final LineBorder BORDER_TABLECELL_HIGHLIGHTED = new LineBorder(
        COLOR_HIGHLIGHTED, 2);
    public static final LineBorder BORDER_TABLECELL_UNHIGHLIGHTED = new LineBorder(
        COLOR_UNSHIGHLIGHTED, 2);

}
