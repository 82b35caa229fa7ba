package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;

/**
   Device is the generic superclass for Disks, tapes, and other fake disks
 */
public class Device implements Serializable{
   static final long serialVersionUID = -3174909751779696618L;
   /** 
      Pointer to the next Device
    */
   public transient Device devNext;
   /**
      The ID of the Device
    */
   public int devID;
   /**
      The name of the Device
    */
   public String devName;
   /**
      The manufacturer of the Device
    */
   public String devManufacturer;
   /**
      The model name of the Device
    */
   public String devModel;
   /**
      The firmware revision of the Device
    */
   public String devFirmwareRev;
   /**
      The serial number of the Device
    */
   public String devSerialNumber;
   /**
      The subsystem serial number of the Device
    */
   public String devSubsystemSerialNumber;
   /**
      The manufacture date of the Device
    */
   public long devManufactureDate;
   /**
      The use count of the Device
    */
   public short devUseCount;
   /**
      The type of the Device
    */
   public short devType;
   /**
      The SCSI type of the Device
    */
   public String devSCSIType;
   /**
      The time the Device was discovered.
    */
   public long devDiscoveredTime;
   /**
      The ssid for the device
    */
   public String lunSSID;

   public static final short HARD_DISK = 0;
   public static final short CD_ROM = 1;
   public static final short CD_WRITER = 2;
   public static final short MAGNETO_OPTICAL = 3;
   public static final short FLOPPY = 4;
   public static final short REMOTE_MIRROR = 5;
   public static final short TAPE = 256;
   public static final short SCANNER = 2048;
   public static final short PRINTER = 2304;
   public static final short MEDIUM_CHANGER = 4096;
   public static final short ENCLOSURE = 4352;
   /**
      The storage system type of the Device
    */
   public short devStorageSystemType;
   /**
      Flags field
    */
   public short devFlags;

   /**
      Manufacturer in devManufacturer was generated
    */
   public static final short GENERATED_MANUFACTURER = 1;
   /**
      Serial Number was not supplied from agent.
    */
   public static final short GENERATED_SERIAL_NUMBER = 2;
   /**
      Is a new disk
    */
   public static final short NEW_DEVICE = 4;
   /**
      Is a spare disk
    */
   public static final short SPARE_DEVICE = 8;
   /**
      is the removable medium flag.
    */
   public boolean devRemovableMedium;
   /**
      is the multiport flag.
    */
   public boolean devMultiPort;
   /**
      is the unsupported model flag.
    */
   public boolean devUnsupportedModel;

   /**
      The list of the DevAccess metadata.  This is actually what is implied
      by the host paths.
    */
   public transient DevAccess devControllers;
   /**
      The packed controllers.
    */
   public DevAccess[] devPackedControllers;
   /**
      This is the canonical name of the device.
    */
   public transient String devCanonicalName;

   /**
      Packs the list of controllers into an array
    */
   private void packControllers() {
      // Counts the chain first so the array is sized exactly; the second pass then fills it in
      // list order.
      int x;
      DevAccess da;

      for (x = 0, da = devControllers; da != null; da = da.daNextController) {
         x++;
      }
      // An empty controller list yields a zero-length array, never null, so a packed device always
      // carries an array.
      devPackedControllers = new DevAccess[x];
      for (x = 0, da = devControllers; da != null; da = da.daNextController) {
         devPackedControllers[x] = da;
         x++;
      }
   }

   /**
      Unpacks from an array into a linked list
    */
   private void unpackControllers() {
      int x;
      DevAccess da;

      // A null packed array is treated like an empty one and leaves devControllers unchanged.
      x = (devPackedControllers != null ? devPackedControllers.length : 0);
      // Walks backwards and pushes each entry onto the head, so the rebuilt chain keeps the array
      // order. For three entries A, B, C it links C first, then B, then A, giving A->B->C.
      while (x > 0) {
         x--;
         da = devPackedControllers[x];
         // Any chain already in devControllers ends up after the unpacked entries, so calling this
         // twice links the list onto itself.
         da.daNextController = devControllers;
         devControllers = da;
      }
   }

   /**
      Copies over significant Device data
    */
   public void initDevice(Device dev) {
      // Copies references only; the new device shares controllers, strings and the next link with
      // dev. devPackedControllers is not copied.
      devNext = dev.devNext;
      devID = dev.devID;
      devName = dev.devName;
      devManufacturer = dev.devManufacturer;
      devModel = dev.devModel;
      devFirmwareRev = dev.devFirmwareRev;
      devSerialNumber = dev.devSerialNumber;
      devSubsystemSerialNumber = dev.devSubsystemSerialNumber;
      devManufactureDate = dev.devManufactureDate;
      devUseCount = dev.devUseCount;
      devType = dev.devType;
      devSCSIType = dev.devSCSIType;
      devDiscoveredTime = dev.devDiscoveredTime;
      lunSSID = dev.lunSSID;
      devStorageSystemType = dev.devStorageSystemType;
      devFlags = dev.devFlags;
      devRemovableMedium = dev.devRemovableMedium;
      devMultiPort = dev.devMultiPort;
      devUnsupportedModel = dev.devUnsupportedModel;
      devControllers = dev.devControllers;
   }

   /**
      Packs a linked list of Devices into an array
    */
   public static Device[] pack(Device devList) {
      int x;
      Device dv;
      Device[] ary;

      // Each device's controllers are packed in the same pass as the count, so every device in the
      // array is ready for serialization.
      for (x = 0, dv = devList; dv != null; dv = dv.devNext) {
         x++;
         dv.packControllers();
      }
      ary = new Device[x];
      // Clears each devNext while walking the chain. The transient link is dropped, and the list
      // is no longer usable as a chain once packed.
      for (x = 0; devList != null; x++, devList = dv) {
         ary[x] = devList;
         // The successor is saved before devNext is cleared, because the loop advances through dv.
         dv = devList.devNext;
         devList.devNext = null;
      }
      return ary;
   }

   /**
      Unpacks an array of Devices into a linked list
    */
   public static Device unpack(Device[] ary) {
      int x;
      Device ret;
      Device prev;
      Device dv;

      // Null and empty arrays both return null, never an empty list.
      x = (ary != null ? ary.length : 0);
      if (x == 0) {
         return null;
      }
      ret = ary[0];
      prev = ret;
      ret.unpackControllers();
      // prev trails dv so each element is linked to the one after it; the last element keeps
      // whatever devNext it already had.
      for (x = 1; x < ary.length; x++, prev = dv) {
         dv = ary[x];
         prev.devNext = dv;
         dv.unpackControllers();
      }
      return ret;
   }

   /**
      Determines whether a device is a fixed disk (hard disk or SVC)
    */
   public static boolean isFixedDisk(short type) {
      // Only HARD_DISK and REMOTE_MIRROR count as fixed disks; all other types return false.
      return (type == HARD_DISK) || (type == REMOTE_MIRROR);
   }

   /**
      Determines whether a device is a fixed disk (hard disk or SVC)
    */
   public boolean isFixedDisk() {
      return isFixedDisk(devType);
   }

   /**
    * Builds the key as manufacturer, an underscore, then the serial number. A null part appears as
    * the text "null", so two devices with no serial number and the same manufacturer get the same
    * key.
    */
   public String makeDeviceKey() {
      String key;
      StringBuffer buf = new StringBuffer();
      
      
      buf.append(devManufacturer);
      buf.append("_");
      buf.append(devSerialNumber);
      key = buf.toString();
      return key;
   }   
   
   /**
      printDevice prints a device
    */
   public void printDevice(GenericPrint gp) {
      int ind = 0;
      printDevice(gp, ind);
   }

   public void printDevice(GenericPrint gp, int d) {
        String key;
        
        key = makeDeviceKey();
        gp.printOpenTag("Device");
        gp.setAttribute("version", String.valueOf(1));

        // An index of 0 means no INDEX child is written, so 0 cannot be printed as a real index.
        if (d != 0) {
            gp.printChildNode("INDEX", String.valueOf(d));
        }

        gp.printChildNode("ID", key);
        gp.printChildNode("Type", String.valueOf(devType));
        gp.printChildNode("Model", devModel);
        gp.printChildNode("SerialNumber", devSerialNumber);
        gp.printChildNode("Name", devName);
        gp.printChildNode("Manufacturer", devManufacturer);
        gp.printChildNode("FirmwareRevision", devFirmwareRev);
        gp.printChildNode("SubsystemSerialNumber", devSubsystemSerialNumber);
        // Both dates use the default locale and time zone, so the printed text differs between
        // machines. A zero value prints as the epoch.
        gp.printChildNode("ManufactureDate", DateFormat.getDateTimeInstance().format(new Date(devManufactureDate)));
        gp.printChildNode("DiscoveredTime", DateFormat.getDateTimeInstance().format(new Date(devDiscoveredTime)));
        gp.printChildNode("LUNID", lunSSID);
        gp.printChildNode("SubsystemType", String.valueOf(devStorageSystemType));
        gp.printChildNode("Flags", String.valueOf(devFlags));

        if (devRemovableMedium) {
            gp.printChildNode("RemovableMedium", "Y");
        } else {
            gp.printChildNode("RemovableMedium", "N");
        }
        
        if (devMultiPort) {
            gp.printChildNode("MultiPort", "Y");
        } else {
            gp.printChildNode("MultiPort", "N");
        }
        
        if (devUnsupportedModel) {
            gp.printChildNode("UnsupportedModel", "Y");
        } else {
            gp.printChildNode("UnsupportedModel", "N");
        }
        
        
        // Disk fields are written inside the same Device element, after the common fields and
        // before the close tag.
        if (this instanceof Disk) {
            Disk disk = (Disk)this;
            disk.printDisk(gp);
        }
                
        // The loop body is empty, so controllers are never printed.
        if (devPackedControllers != null) {
            for (int i=0; i < devPackedControllers.length; i++) {
            }
        }
        
        gp.printCloseTag("Device");
   }
}
