/*
 * Models one host computer: its scalar attributes plus linked chains of devices, logical disks,
 * controllers, exports and similar resources, and converts those chains to and from arrays. pack()
 * turns each chain into a cmpPacked* array and nulls the chain; unpack() does the reverse, so
 * pack() must run before Java serialization and unpack() after it. printComputer writes XML
 * sections, reading the attached resources from the packed arrays, so it is meant for a packed
 * computer. parseData fills scalar fields from a parser entity's first data row via loadData and
 * primitiveMap, then adds LogicalDisk and Domain children.
 */
package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.agent.probe.Probe;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group;
import com.syrerio.itsrm.common.Packable;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.guireq.GComputer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Implements Packable so Computer objects can be chained through cmpNext and handed to Packer, and
 * Cloneable so clone() can use Object.clone.
 */
public class Computer implements Serializable, Packable, Cloneable {

	/**
	 * A fixed serialVersionUID lets Java serialization read back objects written before compatible
	 * field changes; changing it makes older streams fail to deserialize.
	 */
	static final long	serialVersionUID	= 2053146022022773667L;

	/**
	 * Class name passed as the class tag to every TraceLogger call in this class.
	 */
	private static String className = Computer.class.getName();

	/**
	 * Next Computer in a singly linked chain; getNext and setNext expose it through the Packable
	 * interface.
	 */
	public Computer     cmpNext;
	public int          cmpID;
	public int          cmpDomainID;
	public Domain       cmpDomain;
	public int          cmpGroupID;
	public Group        cmpGroup;
	/**
	 * Not transient, but pack() still moves the controller chain into cmpPackedControllers and
	 * nulls this field.
	 */
	public Controller   cmpController;
	public Cluster      cmpCluster;
	public int          cmpClusterID;
	public int		    cmpNodeHostedID;
	/**
	 * Transient fields are skipped by default Java serialization, so pack() moves their chains
	 * into the non-transient cmpPacked* arrays; after deserialization they stay null until
	 * unpack() rebuilds them.
	 */
	public transient Device       cmpDevice;
	public transient LogicalDisk  cmpLogicalDisk;
	public transient Export       cmpExport;
	public transient LdapTree     cmpLdapTree;
	public transient VolGroup     cmpVolGroup;
	public transient EntityWWPN   cmpEntityWWPN;
	public transient Rank         cmpRank;
	public String       cmpHostName;
	public String       cmpTimeZone;
	public String       cmpOSVersion;
	public String       cmpProcessorType;
	public String       cmpManufacturer;
	public String       cmpModel;
	public String       cmpSerialNumber;
	public String		cmpUUID;
	/**
	 * Starts at 0 and is overwritten only when loadData sees a cmpMacAddrInEsxVmRange header.
	 */
	public int			cmpMacAddrInEsxVmRange = 0;
	public int          cmpRAM;
	public int          cmpSwapSpace;
	public long         cmpDiskCapacity;
	public long         cmpDiskFreeSpace;
	public long         cmpPhysicalDiskCapacity;
	public long         cmpOwnedDiskCap;
	public long         cmpOwnedDiskFreeSp;
	public int          cmpNDisks;
	public int          cmpNLogicalDisks;
	public long         cmpLogicalDiskCapacity;
	public long 		cmpLogicalDiskAssignedCapacity;
	public long         cmpZOSLogicalDiskCapacity;
	public long         cmpLogicalDiskBackendCapacity;
	public long         cmpFilesystemFreeSpace;
	public long         cmpLastBootTime;
	public long         cmpLastProbeTime;
	public long			cmpLastSuccessfulDataCollection;
	public String		cmpProbeStatusTRuns;
	public short        cmpOSType;
	public short        cmpCPUArchitecture;
	public short        cmpProcessorCount;
	public short        cmpProcessorSpeed;
	public byte         cmpProbeStatus;
	public long         cmpDiscoveredTime;
	public CompHist     cmpHistory;
	public TieringInfo  cmpTieringInfo = null;

	public long         cmpVolGroupCapacity;
	public long         cmpVolGroupFreespace;
	public long         cmpDiskGroupFreeCap;

	public long         cmpRealConfiguredSpace;
    public long         cmpRealFreeSpace;

	public int          cmpProbingCompID;

	public DevAccess    cmpDevAccess;

	public transient GComputer gComputer; // not persisted
	public transient NasFiler  cmpNasFiler;

	/**
	 * Both are filled by loadData but are transient, so their values are lost across
	 * serialization.
	 */
	public transient boolean cmpNewVS;
	public transient int		cmpParentID;

	public String[]     applications;

	// filled by pack(), consumed by unpack()
	public Device[]     cmpPackedDevices;
	public LogicalDisk[] cmpPackedLogicalDisks;
	public Export[]     cmpPackedExports;
	public LdapTree[]   cmpPackedLdapTrees;
	public NasFiler[]   cmpPackedNasFilers;
	public Controller[] cmpPackedControllers;
	public VolGroup[]   cmpPackedVolGroups;
	public EntityWWPN[] cmpPackedEntityWWPNs;
	public Rank[]       cmpPackedRanks;
	
	public HBA[]	    cmpHBAs;
	
	public VMwareVirtualMachine vm;
	/**
	 * When null, printComputer writes no MACAddress elements.
	 */
	public String[] macAddresses = null;
	public boolean cmpIsVM = false;
	/**
	 * Private and not transient, so it is serialized; it is reachable only through setIpAddr and
	 * getIpAddr and is not filled by loadData.
	 */
	private String ipAddr;
	private short compType;
	
	/**
	 * Short constants, the same type as compType set through setCompType.
	 */
	public static final short PHYS_COMP = 0;
	public static final short VIRT_COMP = 1;
	
	/**
	 * Byte constants, the same type as cmpProbeStatus.
	 */
	public static final byte IN_PROGRESS   = 0;
	public static final byte FAILURE       = 1;
	public static final byte SUCCESS       = 2;
	public static final byte NEVER_PROBED  = 3;
    	

	/**
	 * Leaves every field at its Java default (0, null or false) except those with initializers,
	 * such as cmpMacAddrInEsxVmRange = 0.
	 */
	public Computer() {
	}

	/**
	 * With false this behaves like the no-arg constructor. With true the listed sizes and counts
	 * become -1 and the listed strings become " " or "". Fields not listed, such as
	 * cmpManufacturer or cmpNDisks, keep their defaults.
	 */
	public Computer(final boolean invalidate) {
		if (!invalidate) {
			return;
		}

		this.cmpRAM   			    = -1;
		this.cmpSwapSpace 		    = -1;
		this.cmpDiskCapacity 	    = -1;
		this.cmpDiskFreeSpace 	    = -1;
		this.cmpOwnedDiskCap 	    = -1;
		this.cmpOwnedDiskFreeSp     = -1;
		this.cmpProcessorCount 	    = -1;
		this.cmpProcessorSpeed 	    = -1;
		this.cmpOSVersion 		    = " ";
		// Processor type, model and serial number all point at the same " " instance; strings are
		// immutable, so sharing it has no side effect.
		this.cmpProcessorType 	    = this.cmpOSVersion;
		this.cmpModel 			    = this.cmpOSVersion;
		this.cmpSerialNumber 	    = this.cmpOSVersion;
		// cmpUUID gets an empty string, unlike the single space used for the other text fields.
		this.cmpUUID				= "";
		this.cmpLogicalDiskAssignedCapacity  = -1;
		this.cmpZOSLogicalDiskCapacity = -1;
		this.macAddresses			= null;
		this.cmpIsVM				= false;
		this.cmpRealConfiguredSpace = -1;
		this.cmpRealFreeSpace       = -1;
	}

	/**
	 * Moves every attached chain into its cmpPacked* array and nulls the chain head, so the object
	 * graph written by serialization holds arrays instead of linked nodes. The packed arrays are
	 * what printComputer later reads.
	 */
	public void pack() {
		for (Controller ctlr = this.cmpController; ctlr != null; ctlr = ctlr.ctlrNext) {
			// Each controller's own device list is packed into ctlrPackedDevices while the
			// controller chain is still walkable; this must happen before the chain itself is
			// handed to Packer and cmpController is nulled.
			ctlr.ctlrPackedDevices = DevAccess.pack(ctlr.ctlrDevices);
			ctlr.ctlrDevices = null;
		}
		this.cmpPackedControllers = (Controller[])Packer.pack(this.cmpController);
		this.cmpController = null;

		for (LogicalDisk ld = this.cmpLogicalDisk; ld != null; ld = ld.ldNext) {
			// Each logical disk packs its own contents first, while the ldNext chain is still
			// intact for this loop.
			ld.pack();

			// break the filesystem chain before serialization
			if (ld.ldFilesystem != null) {
				ld.ldFilesystem.fsNext = null;
			}
		}


		// Disk entries are packed one by one while they are still linked through devNext;
		// Device.pack below then converts the whole chain.
		for (Device devIt = this.cmpDevice; devIt != null; devIt = devIt.devNext) {
			if (devIt instanceof Disk) {
				((Disk)devIt).pack();
			}
		}

		// Only after the per-element packing above is each chain converted and its head cleared.
		this.cmpPackedLogicalDisks = LogicalDisk.packLDs(this.cmpLogicalDisk);
		this.cmpLogicalDisk = null;

		this.cmpPackedDevices = Device.pack(this.cmpDevice);
		this.cmpDevice = null;

		this.cmpPackedExports = Export.packExports(this.cmpExport);
		this.cmpExport = null;

		this.cmpPackedLdapTrees = LdapTree.pack(this.cmpLdapTree);
		this.cmpLdapTree = null;

		// Filers are packed individually first, then their chain is handed to Packer, mirroring
		// the controller and disk handling.
		for (NasFiler nfIt = this.cmpNasFiler; nfIt != null; nfIt = nfIt.nfNext) {
			nfIt.pack();
		}
		this.cmpPackedNasFilers = (NasFiler[])Packer.pack(this.cmpNasFiler);
		this.cmpNasFiler = null;

		this.cmpPackedVolGroups = (VolGroup[])Packer.pack(this.cmpVolGroup);
		this.cmpVolGroup = null;

		this.cmpPackedRanks = (Rank[])Packer.pack(this.cmpRank);
		this.cmpRank = null;

		this.cmpPackedEntityWWPNs = (EntityWWPN[])Packer.pack(this.cmpEntityWWPN);
		this.cmpEntityWWPN = null;
	}

	/**
	 * Reverses pack(): each chain is rebuilt from its packed array, and most arrays are nulled
	 * afterwards. The per-element unpack loops walk the rebuilt chains, so each must run after the
	 * matching chain-level unpack.
	 */
	public void unpack() {
		this.cmpLdapTree = LdapTree.unpack(this.cmpPackedLdapTrees);
		this.cmpPackedLdapTrees = null;

		this.cmpExport = Export.unpackExports(this.cmpPackedExports);
		this.cmpPackedExports = null;

		this.cmpDevice = Device.unpack(this.cmpPackedDevices);
		this.cmpPackedDevices = null;

		this.cmpLogicalDisk = LogicalDisk.unpackLDs(this.cmpPackedLogicalDisks);
		this.cmpPackedLogicalDisks = null;

		// This loop follows devNext, so it only works after Device.unpack has rebuilt cmpDevice
		// just above.
		for (Device devIt = this.cmpDevice; devIt != null; devIt = devIt.devNext) {
			if (devIt instanceof Disk) {
				((Disk)devIt).unpack();
			}
		}

		// Runs after unpackLDs so the ldNext chain exists to walk.
		for (LogicalDisk ld = this.cmpLogicalDisk; ld != null; ld = ld.ldNext) {
			ld.unpack();
		}


		// The controller chain must exist before the loop below can restore each controller's
		// device list from its ctlrPackedDevices.
		this.cmpController = (Controller)Packer.unpack(this.cmpPackedControllers);
		this.cmpPackedControllers = null;

		for (Controller ctlr = this.cmpController; ctlr != null; ctlr = ctlr.ctlrNext) {
			ctlr.ctlrDevices = DevAccess.unpack(ctlr.ctlrPackedDevices);
			ctlr.ctlrPackedDevices = null;
		}

		// Each filer is unpacked after the chain is rebuilt, matching the order used in pack().
		this.cmpNasFiler = (NasFiler)Packer.unpack(this.cmpPackedNasFilers);
		for (NasFiler nfIt = this.cmpNasFiler; nfIt != null; nfIt = nfIt.nfNext) {
			nfIt.unpack();
		}

		this.cmpVolGroup = (VolGroup)Packer.unpack(this.cmpPackedVolGroups);
		this.cmpPackedVolGroups = null;

		this.cmpRank = (Rank)Packer.unpack(this.cmpPackedRanks);
		this.cmpPackedRanks = null;

		this.cmpEntityWWPN = (EntityWWPN)Packer.unpack(this.cmpPackedEntityWWPNs);
		this.cmpPackedEntityWWPNs = null;
	}

	/**
	 * Exposes cmpNext through the Packable interface.
	 */
	public Packable getNext() {
		return this.cmpNext;
	}

	/**
	 * Casts to Computer, so passing any other Packable throws ClassCastException.
	 */
	public void setNext(final Packable next) {
		this.cmpNext = (Computer)next;
	}

	/**
	 * Object.clone makes a shallow copy, so the clone shares cmpNext, every attached chain and
	 * every packed array with the original. CloneNotSupportedException cannot occur because the
	 * class implements Cloneable.
	 */
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException cce) {
		}
		return null;
	}

    /**
     * Prints this computer's information in XML format.
     *
     * @param gp the print object to write to
     * @param name computer name
     */
    public void printComputer(final GenericPrint gp, final String name) {

        /*
         * Host Info
         */
        gp.printOpenTag("HostInfo");
        // Every section opened by this method carries version="1" as an attribute.
        gp.setAttribute("version", String.valueOf(1));

        gp.printChildNode("HostName", this.cmpHostName);
        gp.printChildNode("TimeZone", this.cmpTimeZone);
        gp.printChildNode("cmpDiskFreeSpace", String.valueOf(this.cmpDiskFreeSpace));
        gp.printChildNode("cmpDiskCapacity", String.valueOf(this.cmpDiskCapacity));
        gp.printChildNode("cmpOwnedDiskCap", String.valueOf(this.cmpOwnedDiskCap));
        gp.printChildNode("cmpOwnedDiskFreeSp", String.valueOf(this.cmpOwnedDiskFreeSp));
        gp.printChildNode("cmpNDisks", String.valueOf(this.cmpNDisks));
        gp.printChildNode("cmpVolGroupCapacity", String.valueOf(this.cmpVolGroupCapacity));
        gp.printChildNode("cmpVolGroupFreespace", String.valueOf(this.cmpVolGroupFreespace));
        gp.printChildNode("cmpLogicalDiskAssignedCapacity", String.valueOf(this.cmpLogicalDiskAssignedCapacity));
        gp.printChildNode("cmpFilesystemFreeSpace", String.valueOf(this.cmpFilesystemFreeSpace));
        gp.printChildNode("cmpRealConfiguredSpace", String.valueOf(this.cmpRealConfiguredSpace));
        gp.printChildNode("cmpRealFreeSpace", String.valueOf(this.cmpRealFreeSpace));

        gp.printCloseTag("HostInfo");

        /*
         * Component info
         */
        gp.printOpenTag("ComponentID");
        gp.setAttribute("version", String.valueOf(1));

        gp.printChildNode("Manufacturer", this.cmpManufacturer);
        gp.printChildNode("Product", this.cmpModel);
        gp.printChildNode("SerialNumber", this.cmpSerialNumber);
        gp.printChildNode("RAM", String.valueOf(this.cmpRAM));
        gp.printChildNode("SwapSpace", String.valueOf(this.cmpSwapSpace));
        gp.printChildNode("LastProbeTime", String.valueOf(this.cmpLastProbeTime));

        gp.printCloseTag("ComponentID");

        /*
		 * Processor info
		 */
        gp.printOpenTag("Processor");
        gp.setAttribute("version", String.valueOf(1));

        // All four processor nodes are written from the single cmpProcessorType string.
        gp.printChildNode("Manufacturer", this.cmpProcessorType);
        gp.printChildNode("ChipFamily", this.cmpProcessorType);
        gp.printChildNode("ChipModel", this.cmpProcessorType);
        gp.printChildNode("ChipStepping", this.cmpProcessorType);
        gp.printChildNode("Architecture", String.valueOf(this.cmpCPUArchitecture));

        gp.printCloseTag("Processor");

        gp.printOpenTag("OperatingSystem");
        gp.setAttribute("version", String.valueOf(1));

        gp.printChildNode("OSType", String.valueOf(this.cmpOSType));
        gp.printChildNode("SubVersion", this.cmpOSVersion);
        gp.printChildNode("LastBootUpTime", String.valueOf(this.cmpLastBootTime));

        gp.printCloseTag("OperatingSystem");


        gp.printOpenTag("PhysicalProcessor");
        gp.setAttribute("version", String.valueOf(1));

        gp.printChildNode("CpuFreq", String.valueOf(this.cmpProcessorSpeed));
        gp.printChildNode("LogicalProcPerCore", String.valueOf(this.cmpProcessorCount));

        gp.printCloseTag("PhysicalProcessor");

        /*
		 * Disks
		 */
        if (this.cmpPackedDevices != null) {
            for (int dev = 0; dev < this.cmpPackedDevices.length; ++dev) {
                // INDEX numbering is 1-based: the first device in the array is printed with 1, the
                // second with 2, and so on.
                this.cmpPackedDevices[dev].printDevice(gp, dev + 1);
            }
        }

        /*
		 * LogicalDisks
		 */
        if (this.cmpPackedLogicalDisks != null) {
            for (int ld = 0; ld < this.cmpPackedLogicalDisks.length; ++ld) {
                this.cmpPackedLogicalDisks[ld].printLogicalDisk(gp, ld + 1);
            }
        }


        /*
		 * Controllers
		 */
        if (this.cmpPackedControllers != null) {
            for (int ctlr = 0; ctlr < this.cmpPackedControllers.length; ++ctlr) {

                this.cmpPackedControllers[ctlr].printController(gp, ctlr + 1);
            }
        }


        /*
		 * VolGroups
		 */
        if (this.cmpPackedVolGroups != null) {
            for (int vgrp = 0; vgrp < this.cmpPackedVolGroups.length; ++vgrp) {
                this.cmpPackedVolGroups[vgrp].printVolGroup(gp, vgrp + 1);
            }
        }

        /*
		 * Exports
		 */
        if (this.cmpPackedExports != null) {
            for (int e = 0; e < this.cmpPackedExports.length; ++e) {
                this.cmpPackedExports[e].printExport(gp, e + 1);
            }
        }

        /*
		 * EntityWWPNs
		 */
        if (this.cmpPackedEntityWWPNs != null) {
            for (int ewwpn = 0; ewwpn < this.cmpPackedEntityWWPNs.length; ++ewwpn) {
                this.cmpPackedEntityWWPNs[ewwpn].printEntityWWPN(gp, ewwpn + 1);
            }
        }


        /*
		 * Cluster
		 */
        if (this.cmpCluster != null) {
            // For OS types that Constants.isClusterResourceGroup accepts, only a Cluster node
            // holding the cluster key is written; otherwise the full cluster is printed.
            if ( Constants.isClusterResourceGroup(this.cmpOSType) ) {
                gp.printChildNode("Cluster", this.cmpCluster.makeClusterKey());
            } else {
                this.cmpCluster.printCluster(gp);
            }
        }


        /*
		 * NasFilers
		 */
        if (this.cmpPackedNasFilers != null) {
            for (int nf = 0; nf < this.cmpPackedNasFilers.length; ++nf) {
                this.cmpPackedNasFilers[nf].printNasFiler(gp, nf + 1);
            }
        }

        /*
		 * Applications
		 */
        if (this.applications != null) {
            // Each name becomes its own Application element, for example ["db","web"] gives two
            // elements with INDEX 1 and 2.
            for (int app = 0; app < this.applications.length; ++app) {
                gp.printOpenTag("Application");
                gp.setAttribute("version", String.valueOf(1));


                gp.printChildNode("INDEX", String.valueOf(app + 1));
                gp.printChildNode("ApplicationName", this.applications[app]);
                gp.printCloseTag("Application");

            }
        }
        
        if (this.macAddresses != null) {
        	// Each address gets its own MACAddress element with a 1-based INDEX, following the
        	// same pattern as applications.
        	for (int i = 0; i < this.macAddresses.length; i++) {
        		gp.printOpenTag("MACAddress");
        		gp.setAttribute("version", String.valueOf(1));
        		gp.printChildNode("INDEX", String.valueOf(i + 1));
        		gp.printChildNode("Address", this.macAddresses[i]);
        		gp.printCloseTag("MACAddress");
        	}
        }
    }

    /**
     * Unpacks the computer and then arranges its devices.
     */
    public void unpackNA() {
    	// unpack() runs first, so the chains are rebuilt and most packed arrays are cleared before
    	// Probe.arrangeDevices is called with this computer and a null second argument.
    	unpack();
    	Probe.arrangeDevices(this,null);
    }

    public void setIpAddr(final String IPAddr) {
    	// Stored as given; a null argument is kept.
    	this.ipAddr = IPAddr;
    }
    
    public String getIpAddr() {
    	return this.ipAddr;
    }

    public void setCompType(final short type){
    	this.compType = type;
    }
    
    public short getCompType(){
    	return this.compType;
    } 

    /**
     * Fills this computer from a parser entity: its header and first data row go to loadData, then
     * LogicalDisk and Domain children are parsed into child objects. Returns false on the first
     * failure. Fields already set by then stay set, and NumberFormatException from loadData is
     * unchecked, so it is not turned into a false result.
     */
    public boolean parseData(ParserAPI parser, ParserAPI.Entity passedEntity) throws GeneralException {
    	
    	String methodName = "parseData()";
    	boolean traceResult = false;
    	if (TraceLogger.enableTrace)
    		TraceLogger.entry(Computer.className, methodName, "parser, passedEntity");


    	ParserAPI.Entity entity = null;
    	
    	// With no entity given, the parser is asked for the next entity starting from null;
    	// otherwise the given entity is used directly.
    	if (passedEntity == null){
    		entity = parser.findNextEntity(passedEntity);
    	}
    	else{
    		entity = passedEntity;
    	}

    	String entityName = entity.entityName;
    	String[] fieldNames = parser.getEntityHeader(entityName);
    	Vector<String[]> fieldValues = parser.getEntityData(entity);
    	Vector<ParserAPI.Entity> entities = parser.getEntityChildren(entity);

    	// Only the first data row is loaded; Vector.firstElement throws NoSuchElementException if
    	// the entity has no rows.
    	if (loadData(fieldNames, fieldValues.firstElement())) {
    		for (int i = 0; i < entities.size(); ++i) {
    			entity = entities.elementAt(i);
    			Boolean result;
    			entityName = entity.entityName;
    			// Child names are matched case-insensitively; children that are neither
    			// LogicalDisk nor Domain are skipped.
    			if (entityName.compareToIgnoreCase("LogicalDisk") == 0){
    				// Each LogicalDisk child is parsed into a new object appended to the end of
    				// the cmpLogicalDisk chain.
    				LogicalDisk ld = new LogicalDisk();
    				if (this.cmpLogicalDisk == null){
    					this.cmpLogicalDisk = ld;
    				}
    				else {
    					// The tail walk is linear per child: with chain A->B, a new node C is
    					// linked as B.ldNext, giving A->B->C.
    					LogicalDisk tail = this.cmpLogicalDisk;
    					while (tail.ldNext != null)
    						tail = tail.ldNext;
    					tail.ldNext = ld;
    				}
    				// The node is linked into the chain before parsing, so a disk that fails to
    				// parse remains at the tail when false is returned.
    				result = ld.parseData(parser, entity);
    				if (!result) { 
    					if (TraceLogger.enableTrace) {
    						TraceLogger.traceMessage(3, Computer.className, methodName,
							"Error parsing Computer (cmpLogicalDisk).");
    						TraceLogger.exit(Computer.className, methodName, traceResult);
    					}
    					return traceResult;
    				}
    			}
    			else if (entityName.compareToIgnoreCase("Domain") == 0){
    				// An existing Domain is reused, so several Domain children all parse into the
    				// same object, each overwriting what the previous one set.
    				if (this.cmpDomain == null){
    					this.cmpDomain = new Domain();
    				}
    				result = this.cmpDomain.parseData(parser, entity);
    				if (!result) { 
    					if (TraceLogger.enableTrace) {
    						TraceLogger.traceMessage(3, Computer.className, methodName,
							"Error parsing Computer (cmpDomain).");
    						TraceLogger.exit(Computer.className, methodName, traceResult);
    					}
    					return traceResult;
    				}
    			}
    		}
    	} else {
    		if (TraceLogger.enableTrace) {
    			TraceLogger.traceMessage(
    					3, Computer.className, methodName,
    			"Error parsing Computer.");
    			TraceLogger.exit(Computer.className, methodName, traceResult);
    		}
    		return traceResult;
    	}

    	traceResult = true;
    	if (TraceLogger.enableTrace)
    		TraceLogger.exit(Computer.className, methodName, traceResult);

    	return traceResult;

    }

    /**
     * Maps values to fields by position: headers[i] names the field for values[i]. Returns false
     * on a length mismatch or an unknown header; fields set earlier in the loop keep their new
     * values.
     */
    private boolean loadData(String[] headers, String[] values ) {

    	String methodName = "loadData()";
    	boolean traceResult = false;
    	if (TraceLogger.enableTrace)
    		TraceLogger.entry(Computer.className, methodName, "headers, values");


    	int headerSize = headers.length;
    	int valueSize = values.length;

    	// A mismatch rejects the whole row before any field is touched; for example 3 headers with
    	// 2 values returns false.
    	if (headerSize != valueSize) {
    		if (TraceLogger.enableTrace) {
    			TraceLogger.traceMessage(
    					3, Computer.className, methodName,
    			"The number of headers and values do not match.");
    			TraceLogger.exit(Computer.className, methodName, traceResult);
    		}

    		return traceResult;
    	}

    	for (int i = 0; i < headerSize; ++i) {
    		String header = headers[i];
    		String value = values[i];

    		// HashMap lookup is case-sensitive, unlike the entity-name checks in parseData, so
    		// "cmpid" is an unknown header.
    		PrimitiveFields f = primitiveMap.get(header);

    		// unknown header: same handling as the default branch below
    		if (f == null) {
    			if (TraceLogger.enableTrace) {
    				TraceLogger.traceMessage(
    						3, Computer.className, methodName,
    				"Undefined header: " + header + " found.");
    				TraceLogger.exit(Computer.className, methodName, traceResult);
    			}
    			return traceResult;
    		}

    		switch (f) {
    		case f_cmpID:
    			// Integer.valueOf throws NumberFormatException for non-numeric or out-of-range
    			// text; it is not caught here or in parseData.
    			this.cmpID = Integer.valueOf(value);
    			break;

    		case f_cmpGroupID:
    			this.cmpGroupID = Integer.valueOf(value);
    			break;
    		case f_cmpClusterID:
    			this.cmpClusterID = Integer.valueOf(value);
    			break;
    		case f_cmpNodeHostedID:
    			this.cmpNodeHostedID = Integer.valueOf(value);
    			break;
    		case f_cmpHostName:
    			// An empty value or "null" in any case stores null rather than the text; the same
    			// rule applies to every string field below.
    			if((value.length() == 0) || (value.compareToIgnoreCase("null") == 0)) this.cmpHostName = null;
    			else this.cmpHostName = value;
    			break;	
    		case f_cmpTimeZone:
    			if((value.length() == 0) || (value.compareToIgnoreCase("null") == 0)) this.cmpTimeZone = null;
    			else this.cmpTimeZone = value;
    			break;
    		case f_cmpOSVersion:
    			if((value.length() == 0) || (value.compareToIgnoreCase("null") == 0)) this.cmpOSVersion = null;
    			else this.cmpOSVersion = value;
    			break;
    		case f_cmpProcessorType:
    			if((value.length() == 0) || (value.compareToIgnoreCase("null") == 0)) this.cmpProcessorType = null;
    			else this.cmpProcessorType = value;
    			break;
    		case f_cmpManufacturer:
    			if((value.length() == 0) || (value.compareToIgnoreCase("null") == 0)) this.cmpManufacturer = null;
    			else this.cmpManufacturer = value;
    			break;
    		case f_cmpModel:
    			if((value.length() == 0) || (value.compareToIgnoreCase("null") == 0)) this.cmpModel = null;
    			else this.cmpModel = value;
    			break;
    		case f_cmpSerialNumber:
    			if((value.length() == 0) || (value.compareToIgnoreCase("null") == 0)) this.cmpSerialNumber = null;
    			else this.cmpSerialNumber = value;
    			break;
    		case f_cmpUUID:
    			if((value.length() == 0) || (value.compareToIgnoreCase("null") == 0)) this.cmpUUID = null;
    			else this.cmpUUID = value;
    			break;
    		case f_cmpMacAddrInEsxVmRange:
    			this.cmpMacAddrInEsxVmRange = Integer.valueOf(value);
    			break;
    		case f_cmpRAM:
    			this.cmpRAM = Integer.valueOf(value);
    			break;
    		case f_cmpSwapSpace:
    			this.cmpSwapSpace = Integer.valueOf(value);
    			break;
    		case f_cmpDiskCapacity:
    			this.cmpDiskCapacity = Long.valueOf(value);
    			break;
    		case f_cmpDiskFreeSpace:
    			this.cmpDiskFreeSpace = Long.valueOf(value);
    			break;
    		case f_cmpPhysicalDiskCapacity:
    			this.cmpPhysicalDiskCapacity = Long.valueOf(value);
    			break;
    		case f_cmpOwnedDiskCap:
    			this.cmpOwnedDiskCap = Long.valueOf(value);
    			break;
    		case f_cmpOwnedDiskFreeSp:
    			this.cmpOwnedDiskFreeSp = Long.valueOf(value);
    			break;
    		case f_cmpNDisks:
    			this.cmpNDisks = Integer.valueOf(value);
    			break;
    		case f_cmpNLogicalDisks:
    			this.cmpNLogicalDisks = Integer.valueOf(value);
    			break;
    		case f_cmpLogicalDiskCapacity:
    			this.cmpLogicalDiskCapacity = Long.valueOf(value);
    			break;
    		case f_cmpLogicalDiskAssignedCapacity:
    			this.cmpLogicalDiskAssignedCapacity = Long.valueOf(value);
    			break;
    		case f_cmpZOSLogicalDiskCapacity:
    			this.cmpZOSLogicalDiskCapacity = Long.valueOf(value);
    			break;
    		case f_cmpLogicalDiskBackendCapacity:
    			this.cmpLogicalDiskBackendCapacity = Long.valueOf(value);
    			break;
    		case f_cmpFilesystemFreeSpace:
    			this.cmpFilesystemFreeSpace = Long.valueOf(value);
    			break;
    		case f_cmpLastBootTime:
    			this.cmpLastBootTime = Long.valueOf(value);
    			break;
    		case f_cmpLastProbeTime:
    			this.cmpLastProbeTime = Long.valueOf(value);
    			break;
    		case f_cmpOSType:
    			// Short fields accept only -32768 to 32767; for example "40000" makes
    			// Short.valueOf throw NumberFormatException.
    			this.cmpOSType = Short.valueOf(value);
    			break;
    		case f_cmpCPUArchitecture:
    			this.cmpCPUArchitecture = Short.valueOf(value);
    			break;
    		case f_cmpProcessorCount:
    			this.cmpProcessorCount = Short.valueOf(value);
    			break;
    		case f_cmpProcessorSpeed:
    			this.cmpProcessorSpeed = Short.valueOf(value);
    			break;
    		case f_cmpDiscoveredTime:
    			this.cmpDiscoveredTime = Long.valueOf(value);
    			break;
    		case f_cmpVolGroupCapacity:
    			this.cmpVolGroupCapacity = Long.valueOf(value);
    			break;
    		case f_cmpVolGroupFreespace:
    			this.cmpVolGroupFreespace = Long.valueOf(value);
    			break;
    		case f_cmpDiskGroupFreeCap:
    			this.cmpDiskGroupFreeCap = Long.valueOf(value);
    			break;
    		case f_cmpProbingCompID:	
    			this.cmpProbingCompID = Integer.valueOf(value);
    			break;	
    		case f_cmpNewVS:			
    			// Boolean.valueOf yields true only for "true" ignoring case; any other text,
    			// including "1" or "yes", yields false.
    			this.cmpNewVS = Boolean.valueOf(value);
    			break;	
    		case f_cmpParentID:
    			this.cmpParentID = Integer.valueOf(value);
    			break;
    		case f_cmpIsVM:
    			this.cmpIsVM = Boolean.valueOf(value);
    			break;
    		case f_osComputerName:
    		// These headers are accepted so the row does not fail, but their values are discarded.
    		case f_osTimeZoneOffset:
    		case f_cmpGUID:
    		case f_multipathSDDVersion:
    			break;	
    		case f_cmpDomainID:			
    			this.cmpDomainID = Integer.valueOf(value);
    			break;				
    		// Every enum constant currently has a case above, so this branch runs only if a
    		// constant is added without one; it fails the row like an unknown header.
    		default:
    			if (TraceLogger.enableTrace) {
    				TraceLogger.traceMessage(
    						3, Computer.className, methodName,
    				"Undefined header: " + header + " found.");
    				TraceLogger.exit(Computer.className, methodName, traceResult);
    			}
    			return traceResult;
    		}
    	}


    	traceResult = true;
    	if (TraceLogger.enableTrace)
    		TraceLogger.exit(Computer.className, methodName, traceResult);
    	
    	return traceResult;

    }
    
	/**
	 * One constant per accepted header. A new loadable field needs a constant here, a primitiveMap
	 * entry and a case in loadData.
	 */
	private enum PrimitiveFields {
		f_cmpID,
		f_cmpGroupID,
		f_cmpClusterID,
		f_cmpNodeHostedID,
		f_cmpHostName,
		f_cmpTimeZone,
		f_cmpOSVersion,
		f_cmpProcessorType,
		f_cmpManufacturer,
		f_cmpModel,
		f_cmpSerialNumber,
		f_cmpUUID,
		f_cmpMacAddrInEsxVmRange,
		f_cmpRAM,
		f_cmpSwapSpace,
		f_cmpDiskCapacity,
		f_cmpDiskFreeSpace,
		f_cmpPhysicalDiskCapacity,
		f_cmpOwnedDiskCap,
		f_cmpOwnedDiskFreeSp,
		f_cmpNDisks,
		f_cmpNLogicalDisks,
		f_cmpLogicalDiskCapacity,
		f_cmpLogicalDiskAssignedCapacity,
		f_cmpZOSLogicalDiskCapacity,
		f_cmpLogicalDiskBackendCapacity,
		f_cmpFilesystemFreeSpace,
		f_cmpLastBootTime,
		f_cmpLastProbeTime,
		f_cmpOSType,
		f_cmpCPUArchitecture,
		f_cmpProcessorCount,
		f_cmpProcessorSpeed,
		f_cmpDiscoveredTime,
		f_cmpVolGroupCapacity,
		f_cmpVolGroupFreespace,
		f_cmpDiskGroupFreeCap,
		f_cmpProbingCompID,
		f_cmpNewVS,
		f_cmpParentID,
		f_cmpIsVM,
		f_osComputerName, /* not used */
		f_osTimeZoneOffset, /* not used */
		f_cmpGUID, /* not used */
		f_multipathSDDVersion, /* not used */
		f_cmpDomainID,
	}

	/**
	 * Maps exact header text to its enum constant; a header missing from this map makes loadData
	 * return false.
	 */
	private static Map<String, PrimitiveFields> primitiveMap = new HashMap<String, PrimitiveFields>();

	static {
		// Filled once when the class is loaded, before any loadData call; the keys match the field
		// names except the four ignored headers.
		primitiveMap.put("cmpID", PrimitiveFields.f_cmpID);
		primitiveMap.put("cmpGroupID", PrimitiveFields.f_cmpGroupID);
		primitiveMap.put("cmpClusterID", PrimitiveFields.f_cmpClusterID);
		primitiveMap.put("cmpNodeHostedID", PrimitiveFields.f_cmpNodeHostedID);
		primitiveMap.put("cmpHostName", PrimitiveFields.f_cmpHostName);
		primitiveMap.put("cmpTimeZone", PrimitiveFields.f_cmpTimeZone);
		primitiveMap.put("cmpOSVersion", PrimitiveFields.f_cmpOSVersion);
		primitiveMap.put("cmpProcessorType", PrimitiveFields.f_cmpProcessorType);
		primitiveMap.put("cmpManufacturer", PrimitiveFields.f_cmpManufacturer);
		primitiveMap.put("cmpModel", PrimitiveFields.f_cmpModel);
		primitiveMap.put("cmpSerialNumber", PrimitiveFields.f_cmpSerialNumber);
		primitiveMap.put("cmpUUID", PrimitiveFields.f_cmpUUID);
		primitiveMap.put("cmpMacAddrInEsxVmRange", PrimitiveFields.f_cmpMacAddrInEsxVmRange);
		primitiveMap.put("cmpRAM", PrimitiveFields.f_cmpRAM);
		primitiveMap.put("cmpSwapSpace", PrimitiveFields.f_cmpSwapSpace);
		primitiveMap.put("cmpDiskCapacity", PrimitiveFields.f_cmpDiskCapacity);
		primitiveMap.put("cmpDiskFreeSpace", PrimitiveFields.f_cmpDiskFreeSpace);
		primitiveMap.put("cmpPhysicalDiskCapacity", PrimitiveFields.f_cmpPhysicalDiskCapacity);
		primitiveMap.put("cmpOwnedDiskCap", PrimitiveFields.f_cmpOwnedDiskCap);
		primitiveMap.put("cmpOwnedDiskFreeSp", PrimitiveFields.f_cmpOwnedDiskFreeSp);
		primitiveMap.put("cmpNDisks", PrimitiveFields.f_cmpNDisks);
		primitiveMap.put("cmpNLogicalDisks", PrimitiveFields.f_cmpNLogicalDisks);
		primitiveMap.put("cmpLogicalDiskCapacity", PrimitiveFields.f_cmpLogicalDiskCapacity);
		primitiveMap.put("cmpLogicalDiskAssignedCapacity", PrimitiveFields.f_cmpLogicalDiskAssignedCapacity);
		primitiveMap.put("cmpZOSLogicalDiskCapacity", PrimitiveFields.f_cmpZOSLogicalDiskCapacity);
		primitiveMap.put("cmpLogicalDiskBackendCapacity", PrimitiveFields.f_cmpLogicalDiskBackendCapacity);
		primitiveMap.put("cmpFilesystemFreeSpace", PrimitiveFields.f_cmpFilesystemFreeSpace);
		primitiveMap.put("cmpLastBootTime", PrimitiveFields.f_cmpLastBootTime);
		primitiveMap.put("cmpLastProbeTime", PrimitiveFields.f_cmpLastProbeTime);
		primitiveMap.put("cmpOSType", PrimitiveFields.f_cmpOSType);
		primitiveMap.put("cmpCPUArchitecture", PrimitiveFields.f_cmpCPUArchitecture);
		primitiveMap.put("cmpProcessorCount", PrimitiveFields.f_cmpProcessorCount);
		primitiveMap.put("cmpProcessorSpeed", PrimitiveFields.f_cmpProcessorSpeed);
		primitiveMap.put("cmpDiscoveredTime", PrimitiveFields.f_cmpDiscoveredTime);
		primitiveMap.put("cmpVolGroupCapacity", PrimitiveFields.f_cmpVolGroupCapacity);
		primitiveMap.put("cmpVolGroupFreespace", PrimitiveFields.f_cmpVolGroupFreespace);
		primitiveMap.put("cmpDiskGroupFreeCap", PrimitiveFields.f_cmpDiskGroupFreeCap);
		primitiveMap.put("cmpProbingCompID", PrimitiveFields.f_cmpProbingCompID);
		primitiveMap.put("cmpNewVS", PrimitiveFields.f_cmpNewVS);
		primitiveMap.put("cmpParentID", PrimitiveFields.f_cmpParentID);
		primitiveMap.put("cmpIsVM", PrimitiveFields.f_cmpIsVM);
		primitiveMap.put("osComputerName", PrimitiveFields.f_osComputerName);
		primitiveMap.put("osTimeZoneOffset", PrimitiveFields.f_osTimeZoneOffset);
		primitiveMap.put("cmpGUID", PrimitiveFields.f_cmpGUID);
		primitiveMap.put("multipathSDDVersion", PrimitiveFields.f_multipathSDDVersion);
		primitiveMap.put("cmpDomainID", PrimitiveFields.f_cmpDomainID);
	}

}
