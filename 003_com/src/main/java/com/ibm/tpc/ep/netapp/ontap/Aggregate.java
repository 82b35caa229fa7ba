/*
 * Models one storage aggregate and the tree of plexes, RAID groups and disk names beneath it, as
 * read over an OntapConnection. The static lookups build a property table and hand it to the
 * inherited getEntities with the "aggr-list-info" request and "aggregates" as the list element.
 * The populate override fills one instance from an NaElement: it reads the scalar children first,
 * then populatePlexes builds Plex objects, each of which gets its groups from populateRAIDGroups,
 * which in turn gets disk names from populateDisks. toSerializableObject walks the same tree back
 * out into SerializableObject and SerializableArray values, and toString renders that as verbose
 * JSON.
 */
package com.ibm.tpc.ep.netapp.ontap;

import com.ibm.tpc.ep.json.SerializableArray;
import com.ibm.tpc.ep.json.SerializableObject;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import netapp.manage.NaAPIFailedException;
import netapp.manage.NaElement;

public class Aggregate extends Entity {

	/**
	 * The same literal is written directly as the "entityType" value in toSerializableObject, so
	 * changing it here alone leaves the output unchanged.
	 */
	public static final String ATTR_ENTITYTYPE = "aggregate";

	/** The disk checksum status<br>(attribute=<tt>checksumStatus</tt>, type=String)*/
	public static final String ATTR_CHECKSUMSTATUS = "checksumStatus";

	/** The disk checksum style<br>(attribute=<tt>checksumStyle</tt>, type=String)*/
	public static final String ATTR_CHECKSUMSTYLE = "checksumStyle";

	/** The count of disks<br>(attribute=<tt>diskCount</tt>, type=int)*/
	public static final String ATTR_DISKCOUNT = "diskCount";

	/** The total number of files<br>(attribute=<tt>filesTotal</tt>, type=long)*/
	public static final String ATTR_FILESTOTAL = "filesTotal";

	/** The total number of used files<br>(attribute=<tt>filesUsed</tt>, type=long)*/
	public static final String ATTR_FILESUSED = "filesUsed";

	/** Aggregate contains root volume that was booted <tt>true</tt> if so or <tt>false</tt> otherwise<br>(attribute=<tt>localRoot</tt>, type=boolean)*/
	public static final String ATTR_LOCALROOT = "localRoot";

	/**  Aggregate contains root volume that was not booted <tt>true</tt> if so or <tt>false</tt> otherwise<br>(attribute=<tt>partnerRoot</tt>, type=boolean)*/
	public static final String ATTR_PARTNERROOT = "partnerRoot";

	/**  Checksum is enabled <tt>true</tt> or <tt>false</tt><br>(attribute=<tt>checksumEnabled</tt>, type=boolean)*/
	public static final String ATTR_CHECKSUMENABLED = "checksumEnabled";

	/** Aggregate is inconsistent <tt>true</tt> or <tt>false</tt> (volume data is not accessible)<br>(attribute=<tt>inconsistent</tt>, type=boolean)*/
	public static final String ATTR_INCONSISTENT = "inconsistent";

	/** Aggregate is a snaplock <tt>true</tt> or <tt>false</tt><br>(attribute=<tt>snaplock</tt>, type=boolean)*/
	public static final String ATTR_SNAPLOCK = "snaplock";

	/** The mirror status<br>(attribute=<tt>mirrorStatus</tt>, type=String)*/
	public static final String ATTR_MIRRORSTATUS = "mirrorStatus";

	/** The number of plexes<br>(attribute=<tt>plexCount</tt>, type=int)*/
	public static final String ATTR_PLEXCOUNT = "plexCount";

	/** The plexes of the aggregate<br>(attribute=<tt>plexes</tt>, type=java.util.List&lt;com.ibm.tpc.ep.netapp.ontap.Aggregate.Plex&gt;)*/
	public static final String ATTR_PLEXES = "plexes";

	/** The RAID group size<br>(attribute=<tt>raidSize</tt>, type=int)*/
	public static final String ATTR_RAIDSIZE = "raidSize";

	/** The RAID status<br>(attribute=<tt>raidStatus</tt>, type=String)*/
	public static final String ATTR_RAIDSTATUS = "raidStatus";

	/** The available size of the aggregate in bytes<br>(attribute=<tt>sizeAvailable</tt>, type=long)*/
	public static final String ATTR_SIZEAVAILABLE = "sizeAvailable";

	/** The percent used of the aggregate<br>(attribute=<tt>sizePercentUsed</tt>, type=int)*/
	public static final String ATTR_SIZEPERCENTUSED = "sizePercentUsed";

	/** The total size of the aggregate in bytes<br>(attribute=<tt>sizeTotal</tt>, type=long)*/
	public static final String ATTR_SIZETOTAL = "sizeTotal";

	/** The used size of the aggregate in bytes<br>(attribute=<tt>sizeUsed</tt>, type=long)*/
	public static final String ATTR_SIZEUSED = "sizeUsed";

	/**  The SnapLock type<br>(attribute=<tt>snaplockType</tt>, type=String)*/
	public static final String ATTR_SNAPLOCKTYPE = "snaplockType";

	/** The state<br>(attribute=<tt>state</tt>, type=String)*/
	public static final String ATTR_STATE = "state";

	/** The type of the aggregate<br>(attribute=<tt>type</tt>, type=String)*/
	public static final String ATTR_TYPE = "type";

	/** A unique id of the aggregate<br>(attribute=<tt>uuid</tt>, type=String)*/
	public static final String ATTR_UUID = "uuid";

	/** The number of volumes in the aggregate<br>(attribute=<tt>volumeCount</tt>, type=int)*/
	public static final String ATTR_VOLUMECOUNT = "volumeCount";

	/** The volumes of the aggregate<br>(attribute=<tt>volumes</tt>, type=java.util.List&lt;String&gt;)*/
	public static final String ATTR_VOLUMES = "volumes";

	/**
	 * Each initial value matches the third argument passed for that field in toSerializableObject,
	 * so an aggregate whose element lacked a child is serialized with the same value it started
	 * with.
	 */
	private String checksumStatus = null;
	private String checksumStyle = null;
	private int diskCount = 0;
	private long filesTotal = 0;
	private long filesUsed = 0;
	private boolean localRoot = false;
	private boolean partnerRoot = false;
	private boolean checksumEnabled = false;
	private boolean inconsistent = false;
	private boolean snaplock = false;
	private String mirrorStatus = null;
	private int plexCount = 0;
	/**
	 * Stays null until populatePlexes meets a plex with a name; callers must expect null rather
	 * than an empty list when there are none.
	 */
	private List<Plex> plexes = null;
	private int raidSize = 0;
	private String raidStatus = null;
	private long sizeAvailable = 0;
	private int sizePercentUsed = 0;
	private long sizeTotal = 0;
	private long sizeUsed = 0;
	private String snaplockType = null;
	private String state = null;
	private String type = null;
	private String uuid = null;
	private int volumeCount = 0;
	/**
	 * Like plexes, this is created only when the first named volume is found, so an aggregate with
	 * no named volumes keeps null.
	 */
	private List<String> volumes = null;

	/**
	 * An inner, non-static class, so each Plex holds a reference to the Aggregate that created it;
	 * its String constants are compile-time constants, which Java allows in inner classes.
	 */
	public class Plex {

		/** The plex name<br>(attribute=<tt>name</tt>, type=String)*/
		public static final String ATTR_NAME = "name";

		/** If the plex is online <tt>true</tt> if so or <tt>false</tt> otherwise<br>(attribute=<tt>online</tt>, type=boolean)*/
		public static final String ATTR_ONLINE = "online";

		/** If the plex is resynching with another plex <tt>true</tt> if so or <tt>false</tt> otherwise<br>(attribute=<tt>resyncing</tt>, type=boolean)*/
		public static final String ATTR_RESYNCING = "resyncing";

		/** The percentage complete of the resycing, from 0 to 100<br>(attribute=<tt>resyncingPercent</tt>, type=short)*/
		public static final String ATTR_RESYNCINGPERCENT = "resyncingPercent";

		/** The RAID goups in the plex<br>(attribute=<tt>raidGroups</tt>, type=java.util.List&lt;com.ibm.tpc.ep.netapp.ontap.Aggregate.RAIDGroup&gt;)*/
		public static final String ATTR_RAIDGROUPS = "raidGroups";

		private String name = null;
		private boolean online = false;
		private boolean resyncing = false;
		/**
		 * Filled by Short.parseShort, so the text must fit a short; the attribute docs give its
		 * range as 0 to 100.
		 */
		private short resyncingPercent = 0;
		/**
		 * Null when the plex element had no named RAID groups; toSerializableObject then leaves
		 * out the raidGroups key entirely.
		 */
		private List<RAIDGroup> raidGroups = null;

		public Plex() {
			super();
		}

		public String getName() {
			return name;
		}

		public void setName(String val) {
			name = val;
			return;
		}

		public boolean isOnline() {
			return online;
		}

		public void setOnline(boolean val) {
			online = val;
			return;
		}

		public boolean isResyncing() {
			return resyncing;
		}

		public void setResyncing(boolean val) {
			resyncing = val;
			return;
		}

		public short getResyncingPercent() {
			return resyncingPercent;
		}

		public void setResyncingPercent(short val) {
			resyncingPercent = val;
			return;
		}

		public List<RAIDGroup> getRaidGroups() {
			return raidGroups;
		}

		public void setRaidGroups(List<RAIDGroup> val) {
			raidGroups = val;
			return;
		}

		/**
		 * Builds this plex's JSON form, nesting each RAID group's own object in an array; a null
		 * group list produces no raidGroups entry, while an empty one produces an empty array.
		 */
		public SerializableObject toSerializableObject() {
			SerializableObject obj = new SerializableObject();
			obj.putString(ATTR_NAME, name);
			obj.putBoolean(ATTR_ONLINE, online, false);
			obj.putBoolean(ATTR_RESYNCING, resyncing, false);
			obj.putShort(ATTR_RESYNCINGPERCENT, resyncingPercent, (short)0);
			if( raidGroups != null ) {
				SerializableArray rgArray = new SerializableArray();
				for( RAIDGroup rg : raidGroups ) {
					rgArray.addSerializableObject(rg.toSerializableObject());
				}
				obj.putSerializableArray(ATTR_RAIDGROUPS, rgArray);
			}
			return obj;
		}
	}

	/**
	 * Also an inner class, so it can only be created through an Aggregate instance, which is why
	 * populateRAIDGroups is an instance method.
	 */
	public class RAIDGroup {

		/** The RAID group name<br>(attribute=<tt>name</tt>, type=String)*/
		public static final String ATTR_NAME = "name";

		/** The disks in the RAID group<br>(attribute=<tt>disks</tt>, type=java.util.List&lt;String&gt;)*/
		public static final String ATTR_DISKS = "disks";

		/** If the RAID group is reconstructing <tt>true</tt> if so or <tt>false</tt> otherwise<br>(attribute=<tt>reconstructing</tt>, type=boolean)*/
		public static final String ATTR_RECONSTRUCTING = "reconstructing";

		/** The reconstruction progress, from 0 to 100<br>(attribute=<tt>reconstructionPercent</tt>, type=short)*/
		public static final String ATTR_RECONSTRUCTIONPERCENT = "reconstructionPercent";

		private String name = null;
		/**
		 * Holds only disk names, not disk objects; null when populateDisks found no named disk.
		 */
		private List<String> disks = null;
		private boolean reconstructing = false;
		private short reconstructionPercent = 0;

		public RAIDGroup() {
			super();
		}

		public String getName() {
			return name;
		}

		public void setName(String val) {
			name = val;
			return;
		}

		public List<String> getDisks() {
			return disks;
		}

		public void setDisks(List<String> val) {
			disks = val;
			return;
		}

		public boolean isReconstructing() {
			return reconstructing;
		}

		public void setReconstructing(boolean val) {
			reconstructing = val;
			return;
		}

		public short getReconstructionPercent() {
			return reconstructionPercent;
		}

		public void setReconstructionPercent(short val) {
			reconstructionPercent = val;
			return;
		}

		/**
		 * Writes the name, then the disk array only if disks is non-null, then the two
		 * reconstruction fields, with the key order following the order of the put calls.
		 */
		public SerializableObject toSerializableObject() {
			SerializableObject obj = new SerializableObject();
			obj.putString(ATTR_NAME, name);
			if( disks != null ) {
				SerializableArray disksArray = new SerializableArray();
				for( String d : disks ) {
					disksArray.addString(d);
				}
				obj.putSerializableArray(ATTR_DISKS, disksArray);
			}
			obj.putBoolean(ATTR_RECONSTRUCTING, reconstructing, false);
			obj.putShort(ATTR_RECONSTRUCTIONPERCENT, reconstructionPercent, (short)0);
			return obj;
		}
	}

	/**
	 * Returns whatever getEntities produced, cast unchecked to a list of Aggregate, so a null from
	 * getEntities reaches the caller as null.
	 */
	private static List<Aggregate> getAggregates(OntapConnection connection, Hashtable<String,String> properties) throws NetAppException {
		List<Aggregate> aggregates = (List<Aggregate>)getEntities(Aggregate.class, connection, "aggr-list-info", properties, "aggregates");
		if( aggregates == null ) {
			return null;
		}
		return aggregates;
	}

	/**
	 * Lists every aggregate by asking only for verbose output; no aggregate filter is added to the
	 * properties.
	 */
	public static List<Aggregate> getAggregates(OntapConnection connection) throws NetAppException {
		Hashtable<String,String> properties = new Hashtable<String,String>();
		properties.put("verbose","true");
		return getAggregates(connection,properties);
	}

	/**
	 * Narrows the request to one aggregate by adding its name next to the verbose flag, then turns
	 * one specific API error into a null result instead of an exception.
	 */
	public static Aggregate getAggregate(OntapConnection connection, String name) throws NetAppException {
		Hashtable<String,String> properties = new Hashtable<String,String>();
		properties.put("aggregate",name);
		properties.put("verbose","true");
		List<Aggregate> list = null;
		try {
			list = getAggregates(connection,properties);
		} catch( NetAppException ex ) {
			// Only a NetAppException whose cause is an NaAPIFailedException is inspected; any
			// other cause, or no cause, is rethrown unchanged.
			Throwable cause = ex.getCause();
			if( cause != null && cause instanceof NaAPIFailedException ) {
				NaAPIFailedException nae = (NaAPIFailedException)cause;
				if( nae.getErrno() == 13040 ) { // non-existent aggregate
					return null;
				}
			}
			// Any errno other than the one tested above is rethrown, so callers still see real
			// failures.
			throw ex;
		}
		// Takes the first element of the returned list; with the aggregate filter set, that is
		// expected to be the named aggregate.
		if( list != null ) return list.get(0);
		return null;
	}

	/**
	 * Collects the name of each child under the "disks" element; children without a name are
	 * skipped, and the list is only allocated on the first named disk, so no names yields null.
	 */
	private List<String> populateDisks(OntapConnection connection, NaElement elem) throws NetAppException {
		List<String> disks = null;
		NaElement list = elem.getChildByName("disks");
		Iterator<?> it = null;
		// The assignment inside the condition fetches the iterator only when the "disks" child
		// exists, which keeps the loop from running on a missing element.
		if( list != null && (it = list.getChildren().iterator()) != null ) {
			while(it.hasNext()) {
				NaElement e = (NaElement)it.next();
				String nm = connection.getChildContent(e,"name",null);
				if( nm == null ) continue;
				if( disks == null ) {
					disks = new Vector<String>();
				}
				disks.add(nm);
			}
		}
		return disks;
	}

	/**
	 * Builds one RAIDGroup per named child of "raid-groups", with its reconstruction state and
	 * disk names; a group element with no name is dropped after its fields have been read.
	 */
	private List<RAIDGroup> populateRAIDGroups(OntapConnection connection, NaElement elem) throws NetAppException {
		List<RAIDGroup> raidGroups = null;
		NaElement list = elem.getChildByName("raid-groups");
		Iterator<?> it = null;
		if( list != null && (it = list.getChildren().iterator()) != null ) {
			while(it.hasNext()) {
				NaElement e = (NaElement)it.next();
				String nm = connection.getChildContent(e,"name",null);
				// Only text equal to "true" in any letter case, such as "TRUE", sets the flag;
				// "yes" or "1" give false.
				boolean re = connection.getChildContent(e,"is-reconstructing","false").equalsIgnoreCase("true");
				// Short.parseShort throws NumberFormatException for non-numeric or out-of-range
				// text such as "40000"; that exception is not caught here and leaves populate.
				short rep = Short.parseShort(connection.getChildContent(e,"reconstruction-percentage","0"));
				List<String> dk = populateDisks(connection,e);
				// The name check comes after the parses and the disk scan, so a nameless group can
				// still fail on bad percentage text even though it is then skipped.
				if( nm == null ) continue;
				if( raidGroups == null ) {
					raidGroups = new Vector<RAIDGroup>();
				}
				RAIDGroup g = new RAIDGroup();
				g.setName(nm);
				g.setReconstructing(re);
				g.setReconstructionPercent(rep);
				g.setDisks(dk);
				raidGroups.add(g);
			}
		}
		return raidGroups;
	}

	/**
	 * Unlike the two helpers it calls, this one writes straight into the plexes field, appending
	 * to any list already there rather than returning a new one.
	 */
	private void populatePlexes(OntapConnection connection, NaElement elem) throws NetAppException {
		NaElement list = elem.getChildByName("plexes");
		Iterator<?> it = null;
		if( list != null && (it = list.getChildren().iterator()) != null ) {
			while(it.hasNext()) {
				NaElement e = (NaElement)it.next();
				String nm = connection.getChildContent(e,"name",null);
				// Here the name is checked before anything else is parsed, so a nameless plex is
				// skipped without its percentage being read.
				if( nm == null ) continue ;
				boolean on = connection.getChildContent(e,"is-online","false").equalsIgnoreCase("true");
				boolean rs = connection.getChildContent(e,"is-resyncing","false").equalsIgnoreCase("true");
				// Example: resyncing-percentage "45" gives 45; an absent child uses "0", giving 0.
				short rsp = Short.parseShort(connection.getChildContent(e,"resyncing-percentage","0"));
				List<RAIDGroup> rg = populateRAIDGroups(connection,e);
				if( plexes == null ) {
					plexes = new Vector<Plex>();
				}
				Plex pl = new Plex();
				pl.setName(nm);
				pl.setOnline(on);
				pl.setResyncing(rs);
				pl.setResyncingPercent(rsp);
				pl.setRaidGroups(rg);
				plexes.add(pl);
			}
		}
	}

	/**
	 * Fills this aggregate from one aggregate element and always returns true; parse errors on
	 * numeric children propagate as NumberFormatException instead of producing false.
	 */
	@Override
	protected boolean populate(OntapConnection connection, NaElement elem) throws NetAppException {

		// name is not declared in this class; it is the field inherited from Entity, and it is
		// what getAggregate's callers pass back in to look the aggregate up by name.
		name = connection.getChildContent(elem,"name",null);
		checksumStatus = connection.getChildContent(elem,"checksum-status",null);
		checksumStyle = connection.getChildContent(elem,"checksum-style",null);
		// Numeric children are parsed strictly: "12" gives 12, a missing child gives 0 through the
		// "0" fallback, and text such as "12 disks" throws.
		diskCount = Integer.parseInt(connection.getChildContent(elem,"disk-count","0"));
		filesTotal = Long.parseLong(connection.getChildContent(elem,"files-total","0"));
		filesUsed = Long.parseLong(connection.getChildContent(elem,"files-used","0"));
		// Each boolean flag follows the same rule as in the helpers: true only for "true" in any
		// letter case, false otherwise.
		localRoot = connection.getChildContent(elem,"has-local-root","false").equalsIgnoreCase("true");
		partnerRoot = connection.getChildContent(elem,"has-partner-root","false").equalsIgnoreCase("true");
		checksumEnabled = connection.getChildContent(elem,"is-checksum-enabled","false").equalsIgnoreCase("true");
		inconsistent = connection.getChildContent(elem,"is-inconsistent","false").equalsIgnoreCase("true");
		snaplock = connection.getChildContent(elem,"is-snaplock","false").equalsIgnoreCase("true");
		mirrorStatus = connection.getChildContent(elem,"mirror-status",null);
		plexCount = Integer.parseInt(connection.getChildContent(elem,"plex-count","0"));
		// The plex tree is built in the middle of the scalar reads; an exception inside it leaves
		// the later fields, such as raidSize and uuid, at their previous values.
		populatePlexes(connection,elem);
		raidSize = Integer.parseInt(connection.getChildContent(elem,"raid-size","0"));
		raidStatus = connection.getChildContent(elem,"raid-status",null);
		sizeAvailable = Long.parseLong(connection.getChildContent(elem,"size-available","0"));
		sizePercentUsed = Integer.parseInt(connection.getChildContent(elem,"size-percentage-used","0"));
		// Stored as long because byte totals can exceed the int range; Long.parseLong accepts any
		// value up to Long.MAX_VALUE.
		sizeTotal = Long.parseLong(connection.getChildContent(elem,"size-total","0"));
		sizeUsed = Long.parseLong(connection.getChildContent(elem,"size-used","0"));
		snaplockType = connection.getChildContent(elem,"snaplock-type",null);
		state = connection.getChildContent(elem,"state",null);
		type = connection.getChildContent(elem,"type",null);
		uuid = connection.getChildContent(elem,"uuid",null);
		// volumeCount comes from its own child and is not derived from the volumes list read
		// below, so the two can disagree.
		volumeCount = Integer.parseInt(connection.getChildContent(elem,"volume-count","0"));
		// Gathers volume names the same way populateDisks gathers disk names, but into the volumes
		// field, appending to any list from an earlier call.
		NaElement list = elem.getChildByName("volumes");
		Iterator<?> it = null;
		if( list != null && (it = list.getChildren().iterator()) != null ) {
			while(it.hasNext()) {
				NaElement e = (NaElement)it.next();
				String i = connection.getChildContent(e,"name",null);
				if( i == null ) continue;
				if( volumes == null ) {
					volumes = new Vector<String>();
				}
				volumes.add(i);
			}
		}
		return true;
	}

	@Override
	public SerializableObject toSerializableObject() {
		SerializableObject obj = new SerializableObject();
		// Uses the literal "aggregate" rather than ATTR_ENTITYTYPE; the two currently hold the
		// same text.
		obj.putString("entityType", "aggregate");
		obj.putString("name", name);
		obj.putString(ATTR_CHECKSUMSTATUS, checksumStatus, null);
		obj.putString(ATTR_CHECKSUMSTYLE, checksumStyle, null);
		obj.putInt(ATTR_DISKCOUNT, diskCount, 0);
		obj.putLong(ATTR_FILESTOTAL, filesTotal, 0);
		obj.putLong(ATTR_FILESUSED, filesUsed, 0);
		obj.putBoolean(ATTR_LOCALROOT, localRoot, false);
		obj.putBoolean(ATTR_PARTNERROOT, partnerRoot, false);
		obj.putBoolean(ATTR_CHECKSUMENABLED, checksumEnabled, false);
		obj.putBoolean(ATTR_INCONSISTENT, inconsistent, false);
		obj.putBoolean(ATTR_SNAPLOCK, snaplock, false);
		obj.putString(ATTR_MIRRORSTATUS, mirrorStatus, null);
		obj.putInt(ATTR_PLEXCOUNT, plexCount, 0);
		if( plexes != null ) {
			SerializableArray plexesArray = new SerializableArray();
			// Each plex serializes its own RAID groups, and each group serializes its disk names,
			// so the whole tree ends up in nested arrays.
			for( Plex p : plexes ) {
				plexesArray.addSerializableObject(p.toSerializableObject());
			}
			obj.putSerializableArray(ATTR_PLEXES, plexesArray);
		}
		obj.putInt(ATTR_RAIDSIZE, raidSize, 0);
		obj.putString(ATTR_RAIDSTATUS, raidStatus, null);
		obj.putLong(ATTR_SIZEAVAILABLE, sizeAvailable, 0);
		obj.putInt(ATTR_SIZEPERCENTUSED, sizePercentUsed, 0);
		obj.putLong(ATTR_SIZETOTAL, sizeTotal, 0);
		obj.putLong(ATTR_SIZEUSED, sizeUsed, 0);
		obj.putString(ATTR_SNAPLOCKTYPE, snaplockType, null);
		obj.putString(ATTR_STATE, state, null);
		obj.putString(ATTR_TYPE, type, null);
		obj.putString(ATTR_UUID, uuid, null);
		obj.putInt(ATTR_VOLUMECOUNT, volumeCount, 0);
		if( volumes != null ) {
			SerializableArray volumesArray = new SerializableArray();
			for( String s : volumes ) {
				volumesArray.addString(s);
			}
			obj.putSerializableArray(ATTR_VOLUMES, volumesArray);
		}
		return obj;
	}

	@Override
	public String toString() {
		return toSerializableObject().toVerboseJSON();
	}

	public String getChecksumStatus() {
		return checksumStatus;
	}

	public String getChecksumStyle() {
		return checksumStyle;
	}

	public int getDiskCount() {
		return diskCount;
	}

	public long getFilesTotal() {
		return filesTotal;
	}

	public long getFilesUsed() {
		return filesUsed;
	}

	public boolean isLocalRoot() {
		return localRoot;
	}

	public boolean isPartnerRoot() {
		return partnerRoot;
	}

	public boolean isChecksumEnabled() {
		return checksumEnabled;
	}

	public boolean isInconsistent() {
		return inconsistent;
	}

	public boolean isSnaplock() {
		return snaplock;
	}

	public String getMirrorStatus() {
		return mirrorStatus;
	}

	public int getPlexCount() {
		return plexCount;
	}

	/**
	 * Returns the live list held by this object, not a copy; changes made by the caller show up in
	 * later serialization.
	 */
	public List<Plex> getPlexes() {
		return plexes;
	}

	public int getRaidSize() {
		return raidSize;
	}

	public String getRaidStatus() {
		return raidStatus;
	}

	public long getSizeAvailable() {
		return sizeAvailable;
	}

	public int getSizePercentUsed() {
		return sizePercentUsed;
	}

	public long getSizeTotal() {
		return sizeTotal;
	}

	public long getSizeUsed() {
		return sizeUsed;
	}

	public String getSnaplockType() {
		return snaplockType;
	}

	public String getState() {
		return state;
	}

	public String getType() {
		return type;
	}

	public String getUuid() {
		return uuid;
	}

	public int getVolumeCount() {
		return volumeCount;
	}

	public List<String> getVolumes() {
		return volumes;
	}

	/**
	 * Runs a sequence of checks against a fixed connection: lists all aggregates, fetches the
	 * first one again by name, then asks for a name expected to be absent to exercise the null
	 * path of getAggregate.
	 */
	public static void main(String[] args) {
		try {

			Aggregate aggr = null;

			OntapConnection conn = new OntapConnection("filer.example","root","PASSWORD");

			System.out.println("***Listing aggregates***");
			List<Aggregate> list = getAggregates(conn);
			if( list == null ) {
				System.out.println("No aggregates found");
			} else {
				System.out.println("Found " + list.size() + " aggregates: ");
				for( Aggregate ag : list ) {
					System.out.println(ag.toSerializableObject().toCompactJSON());
				}
			}

			// Skipped when the listing returned null, since list.get(0) would otherwise be called
			// on a null list.
			if( list != null ) {
				System.out.println("\n***Getting an aggregate that exists***");
				aggr = getAggregate(conn,list.get(0).getName());
				if( aggr != null ) {
					System.out.println(aggr.toSerializableObject().toVerboseJSON());
				} else {
					System.out.println("ERROR: Aggregate " + list.get(0).getName() + " not found");
				}
			}

			System.out.println("\n***Getting an aggregate that hopefully does not exist***");
			// A missing aggregate is expected to come back as null through the errno check in
			// getAggregate rather than as an exception.
			aggr = getAggregate(conn,"aggr_does_not_exit");
			if( aggr != null ) {
				System.out.println(aggr.toSerializableObject().toCompactJSON());
			} else {
				System.out.println("Aggregate aggr_does_not_exit not found");
			}

			System.out.println("\n***Completed all tests***");

		} catch( Exception e ) {
			e.printStackTrace();
		}
	}
}
