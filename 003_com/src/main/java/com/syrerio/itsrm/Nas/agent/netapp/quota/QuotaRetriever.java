package com.syrerio.itsrm.Nas.agent.netapp.quota;

import com.syrerio.itsrm.Nas.agent.netapp.ProbeNetAppFiler;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.Nas.common.NetAppQuota;
import com.syrerio.itsrm.Nas.common.NetAppQuotaResults;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.AgentRequestHandler;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.req.AgentToAgentReq;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.snmp.SnmpSession;
import com.syrerio.snmp.data.OID;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This class manages the retrieval of all the quotas for a filer. It handles
 * user, group and tree quotas as well as default user and default group
 * quotas, and combines the quotas sharing a threshold into as few quotas as
 * possible.
 * <p>
 * The instance retrieves the quotas when {@link #retrieveQuotas(NasFiler, int)}
 * is invoked. Once that method succeeds, the results are available in
 * {@link #finalResults}.
 */
public class QuotaRetriever {

	public static final int QTABLE_LENGTH = 11;
	/**The index in the quota table of the quota type.*/
	private static final int QTYPE = 2;
	/**The index in the quota table of the quota ID.*/
	private static final int QUID = 3;
	/**The index in the quota table of the quota threshold in KB.*/
	private static final int QTHR_KB = 5;
	/**The index in the quota table of the user quota specifier.*/
	private static final int QU_SPEC = 8;
	/**The index in the quota table of the tree name.*/
	private static final int QTREE = 10;
	/**The index in the quota table of the user quota class (string or int).*/
	private static final int QWHICH_U = 11;
	/**
	 * The index in the quota table of the column holding user and group IDs
	 * as strings.
	 */
	public static final int QSID = 12;

	/**
	 * Values 1 to 6 run user, group, tree, then the default forms of the same three, so
	 * qTypeToIndex can subtract QTYPE_USER; changing this order breaks every index into
	 * filerQuotas.
	 */
	private static final byte QTYPE_USER = 1;
	private static final byte QTYPE_GROUP = 2;
	private static final byte QTYPE_TREE = 3;
	private static final byte QTYPE_DFLT_USER = 4;
	private static final byte QTYPE_DFLT_GROUP = 5;
	private static final byte QTYPE_DFLT_TREE = 6;

	/**
	 * Index into {@link #filerQuotas} and {@link #ourQuotas}, for user quotas.
	 */
	private static final int INDEX_USER = 0;
	/**
	 * Index into {@link #filerQuotas} and {@link #ourQuotas}, for group
	 * quotas.
	 */
	private static final int INDEX_GROUP = INDEX_USER + 1;
	/**
	 * Index into {@link #filerQuotas} and {@link #ourQuotas}, for tree quotas.
	 */
	private static final int INDEX_TREE = INDEX_GROUP + 1;
	/**
	 * Index into {@link #filerQuotas} and {@link #ourQuotas}, for default
	 * user quotas.
	 */
	private static final int INDEX_DFLT_USER = INDEX_TREE + 1;
	/**
	 * Index into {@link #filerQuotas} and {@link #ourQuotas}, for default
	 * group quotas.
	 */
	private static final int INDEX_DFLT_GROUP = INDEX_DFLT_USER + 1;
	/**
	 * The number of types of quotas as far as this class is concerned, which
	 * is the length of the {@link #filerQuotas} array.
	 */
	private static final int N_QUOTA_INDICES = INDEX_DFLT_GROUP + 1;

	/**
	 * Anything other than QID_AS_INTEGER or QID_AS_STRING stays in userGroupClasses as is, so
	 * neither ID handler accepts the row and it contributes no consumers.
	 */
	private static final byte QID_AS_UNKNOWN = 0;
	private static final byte QID_AS_INTEGER = 1;
	private static final byte QID_AS_STRING = 2;

	/**
	 * Index into the {@link #userMaps}, for Windows users.
	 */
	private static final int INDEX_WINDOWS_USERS = 0;
	/**
	 * Index into the {@link #userMaps}, for Windows groups.
	 */
	private static final int INDEX_WINDOWS_GROUPS = INDEX_WINDOWS_USERS + 1;
	/**
	 * Index into the {@link #userMaps}, for UNIX users.
	 */
	private static final int INDEX_UNIX_USERS = INDEX_WINDOWS_GROUPS + 1;
	/**
	 * Index into the {@link #userMaps}, for UNIX groups.
	 */
	private static final int INDEX_UNIX_GROUPS = INDEX_UNIX_USERS + 1;
	/**
	 * The number of consumer classifications.
	 */
	private static final int N_MAP_INDICES = 4;

	/**Contains a return code that can be passed back from multiple places. */
	private int rc;
	/** Used to talk to the NetApp filer. */
	private NasFiler filer;
	/** Used to listen to NetApp SNMP responses. */
	private SnmpSession listener;
	/**The volume list. */
	private NameList[] volumes;
	/** Retrieves the table of quotas from the NetApp filer. */
	private QuotaTableHandler enumerator;
	/** Holds the quota type for each row in the quota table. */
	private byte[] quotaTypes;
	/**
	 * The index of the row currently being chewed on in the SNMP quota table.
	 */
	private int enumIndex;
	/** The OID of the quota table. */
	private OID oid;
	/**
	 * The components of the quota table OID, including the column number and
	 * the volume number of the current row.
	 */
	private long[] oidArray;

	/**
	 * An array of headers, with one entry for each quota type (but the header
	 * is null where nobody donated a quota of that type). This is filled in
	 * from the SNMP quotas.
	 */
	private ThresholdHeader[] filerQuotas = new ThresholdHeader[N_QUOTA_INDICES];

	/**
	 * An array of lists, with one entry for each quota type (but the list is
	 * null where there were no quotas of that type), holding the quotas made
	 * from {@link #filerQuotas}.
	 */
	private NetAppQuota[] ourQuotas;

	/**An array of maps mapping the user and group IDs and SIDs to structures
	 * from the quota table. */
	private Map[] userMaps = new Map[N_MAP_INDICES];
	/**A re-usable wrapper for the numeric IDs found in the quota table. */
	private MutableInteger key;
	/**
	 * The directory quota rows found in the quota table, as a NameList link in
	 * insertion order. Once the table is fetched, these are converted to a
	 * hashed (and thus packed) array.
	 */
	private NameList dirQuotaHead;
	/** The tail of the original insertion list for directory quotas. */
	private NameList dirQuotaTail;
	/** Remembers the length of the unpacked directory quota list. */
	private int nDirQuotas;
	/** Remembers, for each row, the threshold header of user and group
	 * quotas. */
	private ThresholdHeader[] userGroupCrossLink;
	/**Remembers the user/group class for each ID. */
	private byte[] userGroupClasses;
	/**
	 * An enabler which indicates at least one of the numeric or string
	 * user/group mappings needs to be done.
	 */
	private boolean anyNumericIDs, anyStringIDs;
	/** Association array for doing an ID mapping. */
	private NameList[] nlArray;
	/**
	 * The number of user consumers after processing.
	 */
	private int nUsers;
	/**
	 * The number of group consumers after processing.
	 */
	private int nGroups;
	/**The mapped user names, in arbitrary order. */
	private UserOrGroup[] userArray;
	/**The mapped group names, in arbitrary order. */
	private UserOrGroup[] groupArray;
	/**The completed results, with quotas in the right NetApp-independent
	 * categories and combinations. */
	public NetAppQuotaResults finalResults;

	/**
	 * Creates the seed array of the quota table OID. The caller will modify
	 * the seed array, which is why it must be allocated on every creation.
	 *
	 * @return		the seed array for the quota table OID.
	 */
	private static long[] makeQTableArray() {

		/*
		 * Start with the RAID volume table prefix, then add the quota table's
		 * sub-identifiers, the starting column and the starting volume number.
		 */
		final long[] result = new long[14];
		// The first 8 sub-identifiers come from the RAID volume table prefix; slot 11 is the
		// column and slot 12 the volume number, both rewritten by the handlers and the enumerator.
		System.arraycopy(ProbeNetAppFiler.NETAPP_RAIDV_TABLE, 0,
			result, 0, 8);
		result[8] = 4;
		result[9] = 5;
		result[10] = 1;
		result[11] = 8;
		result[12] = 1;
		return result;
	}

	/**
	 * Counts the number of 1 bits in a block of integers.
	 *
	 * @param array				the array of integers
	 * @return					the number of bits set to 1
	 */
	private static int countBits(final int[] array) {
		int result = 0;
		for (int i = 0; i < array.length; i++)
			result += OverlapFinder.countWordBits(array[i]);
		return result;
	}

	/**
	 * The normal ctor. Does initialization that is common to all the methods
	 * of this class.
	 */
	public QuotaRetriever() {
		// The maps must exist before the first ID handler runs, because convertUGID and convertSID
		// insert into them unconditionally.
		for (int i = 0; i < userMaps.length; i++)
			userMaps[i] = new HashMap();
		key = new MutableInteger();
	}

	/**
	 * Accesses the {@link #volumes} list.
	 *
	 * @param volNo		the volume number in the quota table
	 * @return			an object describing the volume OR NULL if no entry
	 * 					exists with that number
	 */
	private NameList volumeFromNumber(
	final int volNo) {

		NameList result = null;
		try {
			// Volume numbers in the table start at 1 while the array starts at 0. A number of 0 or
			// past the end, or a null slot, yields null and sets rc to 8.
			result = volumes[volNo - 1];
		} catch (ArrayIndexOutOfBoundsException e) { }
		if (result == null) {
			MessageLog.logMessage("NAA0099E", new Integer(volNo));
			rc = 8;
		}
		return result;
	}

	/**
	 * Accesses the {@link #volumes} list using the volume number from the
	 * OID array.
	 *
	 * @return			an object describing the volume OR NULL if no entry
	 * 					exists with that number
	 */
	private NameList volumeFromArray() {
		// Slot QTABLE_LENGTH + 1 is the volume number the enumerator wrote for the current row.
		return volumeFromNumber((int) oidArray[QTABLE_LENGTH + 1]);
	}

	/**
	 * Provides a unique UserOrGroup instance for a numeric user or group ID.
	 * The same instance is returned whenever this method is invoked again
	 * with the same ID for the same kind of consumer.
	 *
	 * @param ugID				the value obtained from the quota table for this
	 * 							user or group
	 * @return					a UserOrGroup object reflecting the inbound user
	 * 							or group
	 */
	private UserOrGroup convertUGID(final int ugID) {
		final int index;
		// Only a group row goes to the group map; every other accepted row, including default
		// quotas, is treated as a user.
		if (quotaTypes[enumIndex] == QTYPE_GROUP)
			index = INDEX_UNIX_GROUPS;
		else
			index = INDEX_UNIX_USERS;
		Map map = userMaps[index];
		// The shared key is mutated for the lookup only; once it has been stored as a map key it
		// is replaced, so later mutation cannot corrupt an entry already in the map.
		key.value = ugID;
		UserOrGroup result = (UserOrGroup) map.get(key);
		if (result == null) {
			result = new UserOrGroup();
			result.ugID = ugID;
			map.put(key, result);
			// Without this fresh instance, the next call would change the key of the entry just
			// stored and lose it in the hash map.
			key = new MutableInteger();
		}
		return result;
	}

	/**
	 * Provides a unique UserOrGroup instance for a SID. The same instance is
	 * returned whenever this method is invoked again with the same SID for
	 * the same kind of consumer.
	 *
	 * @param sid				the SID from the NetApp
	 * @return					a UserOrGroup object reflecting the inbound user
	 * 							or group
	 */
	private UserOrGroup convertSID(
	final String sid) {

		final int index;
		if (quotaTypes[enumIndex] == QTYPE_GROUP)
			index = INDEX_WINDOWS_GROUPS;
		else
			index = INDEX_WINDOWS_USERS;
		Map map = userMaps[index];
		UserOrGroup result = (UserOrGroup) map.get(sid);
		if (result == null) {
			result = new UserOrGroup();
			result.ugName = sid;
			map.put(sid, result);
		}
		return result;
	}
	/**
	 * Converts a quota type to an index into {@link #filerQuotas}. This
	 * conversion just depends on the magnitudes of the values involved. The
	 * QTYPE_ constants are set to groups of three, each of which contain, in
	 * order, user, group, and tree quotas. This method exploits this property.
	 *
	 * @param qType		the quota type from the quota table
	 * @return			the corresponding index
	 */
	private static int qTypeToIndex(final byte qType) {
		// QTYPE_USER maps to 0 and QTYPE_DFLT_GROUP (5) maps to 4. Callers must never pass a
		// negative (culled) type, or the index is out of range.
		return qType - QTYPE_USER;
	}

	/**
	 * Finds the longword and the bit in the longword, based upon the entity
	 * number. The bit mask is returned while the longword number is kept in
	 * the MutableInteger {@link #key}.
	 *
	 * @param number		the entity number, such as a UGID or volume number
	 * @return				the corresponding bit mask
	 */
	private int indexAndBit(final int number) {
		// Example: number 37 selects int 1 (37 >> 5) and returns mask 1 << 5, that is 0x20. The
		// int index is handed back through the shared key, so read key.value before any other call
		// that uses key.
		key.value = number >> 5;
		return 1 << (number & 0x1F);
	}

	/**
	 * Adds a volume to a quota consumer's list of volumes for this threshold,
	 * creating the consumer's link first if there is none yet.
	 *
	 * @param	hdr			the linked-list header for this threshold
	 * @param 	ug			the user to whom the volume is being added
	 * @param	volume		the volume to which the quota applies
	 */
	private void addLink(
	final ThresholdHeader hdr,
	final UserOrGroup ug,
	final NameList volume) {

		// See if there is already a link for this quota and consumer.
		UserGroupVolume link;
		// A linear scan by identity; this works because convertUGID and convertSID return one
		// instance per ID.
		for (link = hdr.thLink; link != null && link.ugvConsumer != ug;
				link = link.ugvNext)
			;

		// If not, create it and link it up. Bump up the consumer count.
		if (link == null) {
			link = new UserGroupVolume();
			link.ugvConsumer = ug;
			link.ugvNext = hdr.thLink;
			hdr.thLink = link;
			hdr.thNConsumers++;
		}

		// Copy in the volume. Adjust the volume used-mask. Bump the volume
		// count if needed.
		final NameList cloan = (NameList) volume.clone();
		cloan.nlNext = link.ugvVolumes;
		link.ugvVolumes = cloan;
		// thVolumeBitMask was sized from volumes.length in ThresholdHandler, so nlID3 must be
		// below volumes.length.
		final int mask = indexAndBit(cloan.nlID3);
		final int index = key.value;
		// thNVolumes counts distinct volumes, whereas a consumer's own list may repeat the same
		// volume.
		if ((hdr.thVolumeBitMask[index] & mask) == 0) {
			hdr.thVolumeBitMask[index] |= mask;
			hdr.thNVolumes++;
		}
	}

	/**
	 * An object that handles items in the quota table. The item handler is
	 * passed to {@link #forAll(QuotaRetriever.LocalItemHandler)}.
	 */
	private abstract class LocalItemHandler {

		/**
		 * Determines whether a quota of the passed type should be passed to
		 * {@link #handle()}. By default, rows whose quota type is negative
		 * (unknown or culled) are skipped.
		 *
		 * @param quotaType	the quota type for the current row
		 * @return			TRUE if the handler should be invoked for this
		 * 					row; FALSE if the row should be ignored
		 */
		public boolean accept(
		final byte quotaType) {

			// Culled rows are set to -1 by the type and tree handlers, so this one test lets every
			// later pass skip them.
			return quotaType >= 0;
		}

		/**
		 * Checks the data type of the result in 'value', returning TRUE if it
		 * is OK.
		 * 
		 * @param value		the result to be checked
		 * @return			TRUE on success, FALSE if the result is of the
		 * 					wrong type
		 */
		public abstract boolean checkType(Serializable value);

		/**
		 * Processes the item retrieved from the quota table for the current
		 * row, as parsed by {@link #checkType(Serializable)}.
		 *
		 * @return		TRUE if the request is to proceed; FALSE if the entire
		 * 				operation should be aborted
		 */
		public abstract boolean handle();
	}

	/**
	 * An object that handles an item that is expected to be numeric.
	 * Specializations can access a {@link Number} representing the result.
	 */
	private abstract class NumericItemHandler
	extends LocalItemHandler {

		/** Contains the value returned by the SNMP request, reinterpreted as
		 * a Number. */
		protected Number numericValue;

		/**
		 * Verifies that the result is a numeric value. A null value coming from
		 * the request counts as being not numeric.
		 *
		 * @param value		the result to be checked
		 * @return			TRUE on success, FALSE if the result is not numeric
		 */
		public boolean checkType(
		final Serializable value) {

			numericValue = ProbeNetAppFiler.checkNumber(value, filer);
			return numericValue != null;
		}
	}

	/**
	 * An object that handles an item that is expected to be a string.
	 * Specializations can access a String representing the result.
	 */
	private abstract class StringItemHandler
	extends LocalItemHandler {

		/** Contains the value returned by the SNMP request, reinterpreted as
		 * a string. */
		protected String stringValue;

		/**
		 * Verifies that the result is a string or can be made into a string.
		 * A null value counts as being not a string.
		 *
		 * @param value		the result to be checked
		 * @return			TRUE on success, FALSE if the result is not a string
		 */
		public boolean checkType(
		final Serializable value) {

			stringValue = ProbeNetAppFiler.checkString(value, filer);
			return stringValue != null;
		}
	}

	/**
	 * A numeric item handler that handles quota type.
	 */
	private class QuotaTypeHandler
	extends NumericItemHandler {

		/**
		 * Sets up the handler to handle quota types. The {@link #QTYPE} column
		 * is just filled in.
		 */
		public QuotaTypeHandler() {
			// Each handler selects its column by writing into the shared oidArray, so only one
			// handler may be live at a time, and forAll must run right after construction.
			oidArray[QTABLE_LENGTH] = QTYPE;
		}

		/**
		 * Verifies that the type indicated is a handled type. The type is
		 * stored, or set to a negative value so that the later handlers skip
		 * the row. Default tree quotas are skipped without a warning.
		 *
		 * @return	TRUE, signifying to proceed regardless
		 */
		public boolean handle() {

			byte quotaType = numericValue.byteValue();
			// The check covers types below 1 and types 6 and above, so only user, group, tree and
			// the two default kinds survive; a default tree quota is dropped silently and every
			// other value is logged with rc set to 4.
			if (quotaType < QTYPE_USER || quotaType >= QTYPE_DFLT_TREE) {
				if (quotaType != QTYPE_DFLT_TREE) {
					final Object[] args = { filer.nfName, numericValue };
					MessageLog.logMessage("NAA0102W", args);
					MessageLog.logMessage("NAA0081I", oid.toString());
					rc = 4;
				}
				quotaType = -1;
			}
			// The type is stored even when culled, because every later pass indexes quotaTypes by
			// row.
			quotaTypes[enumIndex] = quotaType;

			return true;
		}
	}

	/**
	 * Handles the tree column. This handler acts as if the column were string.
	 * If the quota type is {@link #QTYPE_TREE}, the handler appends a new
	 * directory to the list headed by {@link #dirQuotaHead}. Rows of other
	 * quota types that name a tree are culled.
	 */
	private class QTreeHandler
	extends StringItemHandler {

		/**
		 * Sets up the handler to handle the {@link #QTREE} column.
		 */
		public QTreeHandler() {
			oidArray[QTABLE_LENGTH] = QTREE;
		}

		/**
		 * Add a new directory. Chew up a NameList instance and link it into
		 * the list of NameList instances. The method is invoked when the
		 * quota is a tree type quota.
		 * 
		 * @return		TRUE to proceed; FALSE to quit and return
		 */
		private boolean addNewDirectory() {
			boolean result = true;
			// An empty tree name on a tree row warns and culls the row, so ThresholdHandler never
			// looks for a directory for it.
			if (Util.isEmpty(stringValue)) {
				MessageLog.logMessage("NAA0103W",
					filer.nfName, oid.toString());
				rc = 4;
				quotaTypes[enumIndex] = -1;
			} else {

				// Make the directory for this PDU row quota
				NameList element = new NameList();
				final NameList volume = volumeFromArray();
				if (volume == null)
					result = false;
				else {
					element.nlName = volume.nlName + '/' + stringValue;
					element.nlID3 = volume.nlID3;
					// nlID2 keeps the insertion order, which makeDirectoryQuotas later uses to
					// index lilMap.
					element.nlID2 = nDirQuotas;
					nDirQuotas++;

					// Link it to the list.
					if (dirQuotaTail != null)
						dirQuotaTail.nlNext = element;
					else
						dirQuotaHead = element;
					dirQuotaTail = element;
				}
			}
			return result;
		}

		/**
		 * Handles all quota types other than a tree quota. A row that names a
		 * tree is culled.
		 */
		private void handleOther() {
			// A user, group or default row restricted to a qtree is culled, so only volume-wide
			// quotas of those kinds are kept.
			if (!Util.isEmpty(stringValue))
				quotaTypes[enumIndex] = -1;
		}

		/**
		 * Adds a directory for a tree quota; culls other rows naming a tree.
		 * 
		 * @return		TRUE to proceed; FALSE to quit and return
		 */
		public boolean handle() {
			boolean result;
			if (quotaTypes[enumIndex] == QTYPE_TREE)
				result = addNewDirectory();
			else {
				handleOther();
				result = true;
			}
			return result;
		}
	}

	/**
	 * Respond to the quota threshold by creating a {@link ThresholdHeader}
	 * instance if needed for this distinct threshold, and by linking the row
	 * to that threshold. Tree quotas are linked to the next directory from
	 * the directory list; default quotas to the volume from
	 * {@link #volumeFromArray()}; user and group quotas are cross-linked for
	 * the ID handlers.
	 */
	private class ThresholdHandler
	extends NumericItemHandler {

		/**
		 * Sets up to handle threshold values, the {@link #QTHR_KB} column.
		 * The handler sets {@link #dirQuotaTail} to {@link #dirQuotaHead}.
		 */
		public ThresholdHandler() {
			oidArray[QTABLE_LENGTH] = QTHR_KB;
			// The tree rows are consumed in the same order QTreeHandler appended them, so the tail
			// is reused here as a read cursor from the head.
			dirQuotaTail = dirQuotaHead;
		}

		/**
		 * If the threshold of the current entry has not been seen, create an
		 * instance of {@link ThresholdHeader} and link it to the proper linked
		 * list of thresholds; the one chosen is based upon the current entry's
		 * quota type. Then link the current row to it.
		 *
		 * @return		TRUE to proceed; FALSE to quit and return
		 */
		public boolean handle() {

			final long threshold = numericValue.longValue();
			final int index
				= qTypeToIndex(quotaTypes[enumIndex]);
			ThresholdHeader hdr;

			// One header per distinct threshold per quota type. The headers are prepended, so the
			// list runs in reverse order of first appearance.
			for (hdr = filerQuotas[index]; hdr != null
					&& hdr.thSpaceLimit != threshold; hdr = hdr.thNext)
				;
			if (hdr == null) {
				hdr = new ThresholdHeader();
				hdr.thSpaceLimit = threshold;
				hdr.thNext = filerQuotas[index];
				filerQuotas[index] = hdr;
			}

			final UserGroupVolume link;
			switch (index) {

				case INDEX_USER:
				case INDEX_GROUP:

					// Save the header for cross-referencing with the by-ID
					// values. Allocate a mask that will tell if a volume is
					// present in a quota, without iterating through all the
					// volumes for that quota.
					userGroupCrossLink[enumIndex] = hdr;
					// This is reallocated every time a row hits the header, throwing away the bits
					// set by earlier rows. Its size is one bit per volume rounded up, for example
					// 40 volumes gives 2 ints.
					hdr.thVolumeBitMask = new int[(volumes.length + 31) >> 5];
					break;

				case INDEX_TREE:

					// Create a link segment, and store the next directory
					// into it. Get the next insertion point.
					link = new UserGroupVolume();
					link.ugvNext = hdr.thLink;
					hdr.thLink = link;
					// This relies on one tree row here for each directory appended in
					// QTreeHandler, taken in the same row order.
					link.ugvVolumes = dirQuotaTail;
					dirQuotaTail = dirQuotaTail.nlNext;
					hdr.thNVolumes++;
					break;

				default:

					// Create a link segment, and store the volume retrieved
					// from the slot currently on.
					final NameList volume = volumeFromArray();
					if (volume == null)
						return false;
					link = new UserGroupVolume();
					link.ugvNext = hdr.thLink;
					hdr.thLink = link;
					link.ugvVolumes = volume;
					hdr.thNVolumes++;
					break;
			}

			return true;
		}
	}

	/**
	 * A numeric item handler that handles the which-user indicator of user
	 * and group quotas, telling whether their IDs are numbers or strings.
	 */
	private class QWhichUHandler
	extends NumericItemHandler {

		/**
		 * Sets up the handler to handle the {@link #QWHICH_U} column.
		 */
		public QWhichUHandler() {
			oidArray[QTABLE_LENGTH] = QWHICH_U;
		}

		/**
		 * Identifies those rows to which this handler should be applied. Those
		 * are identified as either user or group quotas.
		 *
		 * @return		TRUE to apply the handler; FALSE to skip the row
		 */
		public boolean accept(
		final byte quotaType) {

			return quotaType == QTYPE_USER || quotaType == QTYPE_GROUP;
		}

		/**
		 * Remember the which-U value as a class value in the list for the
		 * current entry.
		 *
		 * @return		TRUE to proceed; FALSE to quit and return
		 */
		public boolean handle() {
			Object[] args;
			final byte qWhichU = numericValue.byteValue();
			// Cases match on the raw byte, so out-of-range values are logged and then still
			// stored.
			switch (qWhichU) {

				case QID_AS_INTEGER:
					anyNumericIDs = true;
					break;

				case QID_AS_STRING:
					anyStringIDs = true;
					break;

				default:
					args = new Object[] { filer.nfName, new Integer(qWhichU) };
					MessageLog.logMessage("NAA0104W", args);
					MessageLog.logMessage("NAA0081I", oid.toString());
					rc = 4;
					break;
			}
			userGroupClasses[enumIndex] = qWhichU;

			return true;
		}
	}

	/**
	 * This class handles the IDs of user and group quotas whose which-U class
	 * is integer. It finds the volume corresponding to the current entry and
	 * creates or links up a consumer and the reference to it from the
	 * volume-linked list for that quota record.
	 */
	private class NumericIDHandler
	extends NumericItemHandler {

		/**
		 * Sets up the handler to handle the {@link #QUID} column.
		 */
		public NumericIDHandler() {
			oidArray[QTABLE_LENGTH] = QUID;
		}

		/**
		 * Verifies that the which-U class for the current row is integer type.
		 *
		 * @return		TRUE if the row should be processed; FALSE if not
		 */
		public boolean accept(final byte quotaType) {
			// The quota type is ignored; userGroupClasses is 0 for rows QWhichUHandler skipped, so
			// those never match.
			return userGroupClasses[enumIndex] == QID_AS_INTEGER;
		}

		/**
		 * Finds the volume, linking it to the current record, and links up or
		 * creates a consumer, linking him to the volume list for that record.
		 *
		 * @return		TRUE to proceed; FALSE to quit and return
		 */
		public boolean handle() {
			final NameList volume = volumeFromArray();
			if (volume == null)
				return false;

			final ThresholdHeader hdr
				= userGroupCrossLink[enumIndex];
			final UserOrGroup ug = convertUGID(numericValue.intValue());
			addLink(hdr, ug, volume);

			return true;
		}
	}

	/**
	 * This class handles the IDs of user and group quotas whose which-U class
	 * is string. A row may hold several whitespace-separated IDs. Any that
	 * start with a digit are interpreted as integer IDs; any that do not are
	 * taken as SIDs.
	 */
	private class StringIDHandler
	extends StringItemHandler {

		/** The number of characters in stringValue. */
		private int length;

		/**
		 * Sets up the handler to handle the {@link #QSID} column.
		 */
		public StringIDHandler() {
			oidArray[QTABLE_LENGTH] = QSID;
		}

		/**
		 * Verifies that the which-U class for the current row is string type.
		 *
		 * @return		TRUE if the row should be processed; FALSE if not
		 */
		public boolean accept(final byte quotaType) {
			// As with the numeric handler, only rows that QWhichUHandler marked as string-class
			// are taken.
			return userGroupClasses[enumIndex] == QID_AS_STRING;
		}

		/**
		 * Moves 'pPos' to the next string in 'stringValue'. This is the first
		 * string having anything in it starting after pPos. If one is found,
		 * pPos is updated to indicate the offset of the next character after
		 * it.
		 *
		 * @param pPos		the starting offset for searching for the string
		 * @return			the next string, or NULL if there is none
		 */
		private String next(
		final MutableInteger pPos) {

			int pos, pos2;

			// Find the start of the string proper.
			for (pos = pPos.value; pos < length
					&& Character.isWhitespace(stringValue.charAt(pos));
					pos++)
				;

			// Find the end of the string.
			for (pos2 = pos; pos2 < length
					&& !Character.isWhitespace(stringValue.charAt(pos2));
					pos2++)
				;

			// If nothing was found, return NULL; otherwise, save the offset of
			// the first character not formed into the string, for future calls.
			// The string runs from pos to pos2 exclusive.
			final String result;
			if (pos2 == pos)
				result = null;
			else {
				result = stringValue.substring(pos, pos2);
				// pPos is left unchanged when nothing is found, but the caller stops at null
				// anyway.
				pPos.value = pos2;
			}

			return result;
		}

		/**
		 * Finds the volume, linking it to the current record, and links up or
		 * creates a consumer for each ID, linking him to the volume list for
		 * that record.
		 *
		 * @return		TRUE to proceed; FALSE to quit and return
		 */
		public boolean handle() {
			final NameList volume = volumeFromArray();
			if (volume == null)
				return false;

			final ThresholdHeader hdr
				= userGroupCrossLink[enumIndex];
			length = stringValue.length();
			final MutableInteger pos = new MutableInteger();
			String substr;
			boolean ok = true;
			while (ok && (substr = next(pos)) != null) {
				final UserOrGroup ug;
				// A token is classed by its first character only, so one beginning with a digit
				// but containing other characters fails to parse and aborts the row.
				if (!Character.isDigit(substr.charAt(0)))
					ug = convertSID(substr);
				else {
					// Both a parse failure and a value that overflows int leave -1, so negative
					// IDs and unparseable tokens are rejected alike.
					int id = -1;
					try {
						id = Integer.parseInt(substr);
					} catch (NumberFormatException e) { }
					if (id < 0) {
						MessageLog.logMessage("NAA0105E", filer.nfName, substr);
						MessageLog.logMessage("NAA0081I", oid.toString());
						ok = false;
						// With ok set false the loop condition ends the scan, so continue just
						// skips addLink for the bad token.
						continue;
					}
					ug = convertUGID(id);
				}
				addLink(hdr, ug, volume);
			}

			return ok;
		}
	}

	/**
	 * Applies a handler to each row in the quota table. The column retrieved
	 * is the one the handler placed in {@link #oidArray}.
	 *
	 * @param handler				the handler describing the operation to be
	 * 								performed upon each row; note that the
	 * 								value of {@link #enumIndex} matches the row
	 * 								index for the current operation
	 * @throws GeneralException		thrown if the operation should abort
	 */
	private void forAll(
	final LocalItemHandler handler)
	throws GeneralException {

		boolean ok = true;
		// enumIndex starts at -1 and is incremented before use, so it matches the row even for
		// rows that the handler does not accept.
		enumIndex = -1;
		// setNext advances oidArray to the next row, writing its volume and index components, and
		// returns false at the end of the table.
		while (ok && enumerator.setNext(oidArray)) {
			enumIndex++;
			if (!handler.accept(quotaTypes[enumIndex]))
				continue;
			Serializable value = ProbeNetAppFiler.sendGetRequest(
				new OID(oidArray), true, listener, listener.makePDU(), filer);
			// A null reply, a wrong type or a failed handler all stop the pass, and the exception
			// aborts the whole retrieval.
			if ((ok = value != null)) {
				if ((ok = handler.checkType(value)))
					ok = handler.handle();
				if (!ok)
					MessageLog.logMessage("NAA0081I", oid.toString());
			}
		}
		if (!ok)
			throw new GeneralException();
	}

	/**
	 * Packs the users and the groups of two adjacent maps into one array,
	 * users first, and builds the matching name list in {@link #nlArray}.
	 * The counts are left in {@link #nUsers} and {@link #nGroups}.
	 *
	 * @param index		the index of the users' map; the groups' map follows
	 * @return			the array of users and groups, or null if there are
	 * 					none
	 */
	private UserOrGroup[] placeInArrays(
	final int index) {

		int i;
		byte state;

		// Get the collection of users.
		final Collection[] collections = new Collection[2];
		collections[0] = userMaps[index].values();
		collections[1] = userMaps[index + 1].values();

		// Un-attach them from their maps so that their garbage collection can
		// free up some memory.
		userMaps[index] = null;
		userMaps[index + 1] = null;

		// The two sums are the number of each collection. Set up the total and
		// see if there is anything to do.
		for (i = 0, nUsers = collections[0].size(),
				nGroups = collections[1].size();
				i < nUsers + nGroups;
				i++)
			;
		if (i == 0)
			return null;

		// Acquire persistent arrays. Copy in the map contents. Initialize the
		// copy so that it will be a stable array for the IDMapHandler to use.
		final UserOrGroup[] result = new UserOrGroup[i];
		nlArray = new NameList[i];
		i = 0;
		state = 0;
		for (int j = 0; j < 2; j++) {
			Iterator iterator = collections[j].iterator();
			while (iterator.hasNext()) {
				result[i] = (UserOrGroup) iterator.next();
				nlArray[i] = new NameList();
				nlArray[i].nlID = result[i].ugID;
				nlArray[i].nlName = result[i].ugName;
				// nlState is 0 for users and 1 for groups, which tells the ID mapper which kind
				// each entry is.
				nlArray[i].nlState = state;
				i++;
			}
			state = 1;
		}

		return result;
	}

	/**
	 * Backfills a response into an array of consumers, copying the names and
	 * descriptions element by element.
	 * <p>
	 * The response data must be an array of objects which are instances
	 * of {@link UserOrGroup}.
	 *
	 * @param response			the response from the resolution
	 * @param destArray			the destination array
	 */
	private static void backFill(
	final Response response,
	final UserOrGroup[] destArray) {

		final UserOrGroup[] sourceArray = (UserOrGroup[]) response.responseData;

		for (int i = 0; i < destArray.length; i++) {
			final UserOrGroup source = sourceArray[i];
			final UserOrGroup dest = destArray[i];
			dest.ugName = source.ugName;
			dest.ugDomain = source.ugDomain;
			dest.ugDescription = source.ugDescription;
			dest.ugRemoved = source.ugRemoved;
			dest.ugType = source.ugType;
			dest.ugComputerID = source.ugComputerID;
		}
	}

	/**
	 * Resolves the users and groups found in the quota table into names. The
	 * kind resolvable on this agent is resolved locally; the other kind is
	 * sent to the peer agent. The users and groups are then renumbered into
	 * {@link #userArray} and {@link #groupArray}.
	 *
	 * @param index				the map index of the consumers resolvable
	 * 							locally: {@link #INDEX_WINDOWS_USERS} on
	 * 							Windows, {@link #INDEX_UNIX_USERS} elsewhere
	 * @param peerCID			the computer ID of the agent able to resolve
	 * 							the other consumers; 0 if there is none
	 * @return					TRUE on success; FALSE if there was an error
	 * 							(but a non-severe warning error is not counted
	 * 							as a failure, and the method returns TRUE)
	 */
	private boolean resolveIDs(
	final int index,
	final int peerCID) {

		final int mapIndex;
		Request request;
		UserOrGroup[] localUGArray, remoteUGArray;
		NameList[] localNLArray, remoteNLArray;

		// Get the consumers resolvable locally, then the others.
		localUGArray = placeInArrays(index);
		localNLArray = nlArray;
		final int nLocalUsers = nUsers;
		final int nLocalGroups = nGroups;
		// This pairs Windows with UNIX: 0 + 2 gives 2, and 2 + 2 & 3 gives 0. It is parsed as
		// (index + 2) & 3.
		mapIndex = index + 2 & 3;
		remoteUGArray = placeInArrays(mapIndex);
		remoteNLArray = nlArray;

		// Compute total numbers of users and groups, and allocate space.
		nUsers += nLocalUsers;
		nGroups += nLocalGroups;
		// The maps were already emptied by placeInArrays, so dropping the array here is final; a
		// second call to resolveIDs on the same instance would fail.
		userMaps = null;
		nlArray = null;
		userArray = new UserOrGroup[nUsers];
		groupArray = new UserOrGroup[nGroups];

		// Prepare the request header.
		request = new Request();
		request.typeCode = RequestCode.AGENT;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.subType = 16;
		request.machineName = Agent.localName;

		// If there are any local IDs to map, do it here.
		if (localUGArray != null) {

			// Construct and send a request.
			request.requestData = localNLArray;
			localNLArray = null;
			Response response = new Response((short) 12,
				null);
			final AgentRequestHandler localHandler = new IDMapHandler();
			localHandler.handle(request, response, null);
			request.requestData = null;

			// Raise the alert if there is an error, but only if it is fatal.
			if (response.status != 0) {
				final PrintWriter out = MessageLog.getThreadLog();
				out.println(response.errorMessage);
				rc = response.status;
				if (response.status > 4)
					return false;
			}

			// Fill in the names of the users and groups, and then place them in
			// their correct arrays. The local ones get the lowest IDs.
			backFill(response, localUGArray);
			for (int i = 0; i < nLocalUsers; i++) {
				userArray[i] = localUGArray[i];
				// ugID is renumbered into a dense index, and the bit matrices and claimedConsumers
				// later index by it, so this numbering must finish before makeAllUGQuotas runs.
				userArray[i].ugID = i;
			}
			for (int i = 0; i < nLocalGroups; i++) {
				groupArray[i] = localUGArray[nLocalUsers + i];
				groupArray[i].ugID = i;
			}
			localUGArray = null;
			response = null;
		}

		// If there are any remote IDs to map, do it here.
		if (remoteUGArray != null) {

			// Without a peer, the IDs stay unresolved; otherwise send them
			// to the peer through the server.
			if (peerCID == 0) {

				// Warn the user that the IDs couldn't be mapped.
				MessageLog.logMessage("NAA0107W", filer.nfName);
				rc = 4;
				
				// Set the name to the unique numeric ID.
				if (Agent.isWindows) {
					// Off Windows, unresolved entries keep whatever name they had; for Windows
					// SIDs that is the SID itself.
					for (int i = 0; i < remoteUGArray.length; i++)
						remoteUGArray[i].ugName
							= Integer.toString(remoteUGArray[i].ugID);
				}
			} else {

				// Prepare to talk to another agent.
				final AgentToAgentReq aaReq = new AgentToAgentReq();
				aaReq.agentData = remoteNLArray;
				aaReq.computerID = peerCID;
				request.requestData = aaReq;
				request.typeCode = RequestCode.SERVER;
				request.serviceName = RequestCode.serviceNames[request.typeCode];
				request.subType = 28;
	
				// Get a socket to the server.
				Socket connection = null;
				try {
					connection = new Socket(Agent.server.host, Agent.server.port);
				} catch (UnknownHostException e) {
					MessageLog.logMessage("GEN0039E", Agent.server.host);
				} catch (IOException ex) {
					MessageLog.logException("GEN0040E", ex, Agent.server.host,
						new Integer(Agent.server.port));
				}
				if (connection == null)
					return false;

				// Do a blocking call telling the agent to resolve IDs into
				// their names.
				final Transceiver transceiver = new SocketTransceiver(
					connection, Agent.server.host, 60);
				final Response response
					= transceiver.transmitRequest(request, null);
				transceiver.close();
				// Failure to connect or a severe status fails the whole retrieval, while a status
				// of 4 or less is accepted quietly and rc is left unchanged.
				if (response == null || response.status > 4)
					return false;

				// Fill in the remaining unmapped IDs.
				backFill(response, remoteUGArray);
			}

			// Place the remote users and groups after the local ones in the
			// right arrays.
			for (int i = nLocalUsers; i < nUsers; i++) {
				userArray[i] = remoteUGArray[i - nLocalUsers];
				userArray[i].ugID = i;
			}
			for (int i = nLocalGroups; i < nGroups; i++) {
				// The remote array holds users first, then groups, so group i lies after all the
				// remote users: for example, with 2 local users, 5 total and local groups 1, group
				// 1 is remote slot 0 + 3.
				groupArray[i] = remoteUGArray[i - nLocalGroups
					+ nUsers - nLocalUsers];
				groupArray[i].ugID = i;
			}
		}

		return true;
	}

	/**
	 * Sets a specific bit in a two-dimensional bit array, whose rows and
	 * columns are volumes and users or groups. The flag tells which of the
	 * two runs across the matrix.
	 *
	 * @param array				the 2-dimensional bit array
	 * @param volIndex			the bit number of the volume
	 * @param ugIndex			the bit number of the user or group
	 * @param volumesAcross		TRUE if volumes should be the horizontal axis
	 * 							of the matrix; FALSE if the volumes should be
	 * 							vertical
	 */
	private void setBit(
	final int[][] array,
	final int volIndex,
	final int ugIndex,
	final boolean volumesAcross) {

		final int x, y;

		// Convert coordinates alignment, if asked.
		if (volumesAcross) {
			x = volIndex;
			y = ugIndex;
		} else {
			x = ugIndex;
			y = volIndex;
		}

		// Convert the column into an index and bit mask.
		final int mask = indexAndBit(x);

		// Add the bit to the row.
		array[y][key.value] |= mask;
	}

	/**
	 * Makes the quotas for one threshold of user or group quotas. The
	 * consumer and volume pairs are laid out in a bit matrix, from which
	 * {@link OverlapFinder} repeatedly picks sets of consumers and volumes
	 * that can share one quota. The volumes of each consumer are also
	 * recorded in 'claimedConsumers'.
	 *
	 * @param hdr					the threshold to split into quotas
	 * @param claimedConsumers		per volume, a bit mask of the consumers
	 * 								having a quota on that volume
	 * @return						the list of quotas made
	 */
	private NetAppQuota makeUGQuotasByVolume(
	final ThresholdHeader hdr,
	final int[][] claimedConsumers) {

		// The per-threshold volume mask is no longer needed once the counts are known.
		hdr.thVolumeBitMask = null;
		int totalBitsSet = 0;

		// Lay the longer dimension across the matrix.
		final boolean volumesAcross = hdr.thNVolumes > hdr.thNConsumers;
		final int width, height;
		if (volumesAcross) {
			width = hdr.thNVolumes;
			height = hdr.thNConsumers;
		} else {
			width = hdr.thNConsumers;
			height = hdr.thNVolumes;
		}
		final int[][] bitArray = new int[height][];
		int x = (width + 31) >> 5;
		int i;
		for (i = 0; i < height; i++)
			bitArray[i] = new int[x];

		// Fill in the matrix, numbering the volumes in order of appearance.
		final UserOrGroup[] masterUGArray = new UserOrGroup[hdr.thNConsumers];
		final NameList[] masterVolumeArray = new NameList[hdr.thNVolumes];
		short[] volumeTranslation = new short[volumes.length];
		Arrays.fill(volumeTranslation, (short) -1);
		int nUGs = 0;
		int nVols = 0;
		for (UserGroupVolume link = hdr.thLink; link != null;
				link = link.ugvNext) {
			masterUGArray[nUGs] = link.ugvConsumer;
			final int mask = indexAndBit(link.ugvConsumer.ugID);
			final int index = key.value;
			for (NameList element = link.ugvVolumes; element != null;
					element = element.nlNext) {
				// claimedConsumers is indexed by nlID3, which is used here as a 0-based volume
				// index, and by the dense ugID assigned in resolveIDs.
				claimedConsumers[element.nlID3][index] |= mask;
				x = volumeTranslation[element.nlID3];
				if (x < 0) {
					x = nVols;
					nVols++;
					volumeTranslation[element.nlID3] = (short) x;
					// The volume table entry at nlID3 is stored, not the cloned list element.
					masterVolumeArray[x] = volumes[element.nlID3];
				}
				// Each link adds one consumer column or row, since addLink makes one link per
				// distinct consumer, so nUGs never exceeds thNConsumers.
				setBit(bitArray, x, nUGs, volumesAcross);
				// Duplicate volumes in one consumer's list are counted twice while setting only
				// one bit, which would keep totalBitsSet above zero.
				totalBitsSet++;
			}
			nUGs++;
		}
		volumeTranslation = null;

		// Carve quotas out of the matrix until every bit is covered.
		NetAppQuota result = null;
		while (totalBitsSet > 0) {
			final OverlapFinder finder = new OverlapFinder(bitArray);
			// find returns the number of bits in the chosen rectangle and leaves its row count in
			// key.value, so dividing gives the column count; for example, 12 bits over 3 rows is 4
			// columns.
			final int bitsThisQuota = finder.find(key);
			int y = key.value;
			x = bitsThisQuota / y;
			totalBitsSet -= bitsThisQuota;
			if (volumesAcross) {
				nUGs = y;
				nVols = x;
			} else {
				nUGs = x;
				nVols = y;
			}
			final NetAppQuota quota = new NetAppQuota();
			quota.naqConsumers = new UserOrGroup[nUGs];
			quota.naqVolumes = new NameList[nVols];
			quota.naqSpaceLimit = hdr.thSpaceLimit;
			quota.naqNext = result;
			result = quota;

			// Pick out the chosen columns.
			int mask = 1;
			int index = 0;
			// Columns are filled from the end of the array backwards, as x counts down to 0.
			for (i = 0; i < width && x > 0; i++) {
				if ((finder.winningBits[index] & mask) != 0) {
					x--;
					if (volumesAcross)
						quota.naqVolumes[x] = masterVolumeArray[i];
					else
						quota.naqConsumers[x] = masterUGArray[i];
				}
				// Once bit 31 has been used, the mask becomes negative and the next step moves to
				// the next int; for example, column 32 is bit 0 of winningBits[1].
				if (mask > 0)
					mask <<= 1;
				else {
					mask = 1;
					index++;
				}
			}

			// Pick out the chosen rows, clearing the bits now covered.
			x = (width + 31) >> 5;
			for (i = 0; i < height && y > 0; i++) {
				if (finder.rowsChosen[i] != 0) {
					y--;
					if (volumesAcross)
						quota.naqConsumers[y] = masterUGArray[i];
					else
						quota.naqVolumes[y] = masterVolumeArray[i];
					for (index = 0; index < x; index++)
						bitArray[i][index] ^= finder.winningBits[index];
				}
			}
		}

		return result;
	}

	/**
	 * Makes the user or the group quotas, and then the matching default
	 * quotas, whose consumers are those having a quota of that kind on the
	 * default quota's volume. Quotas sharing the same consumers are combined.
	 *
	 * @param index			{@link #INDEX_USER} or {@link #INDEX_GROUP}
	 */
	private void makeAllUGQuotas(
	int index) {

		final UserOrGroup[] ugArray;
		if (index == INDEX_GROUP)
			ugArray = groupArray;
		else
			ugArray = userArray;
		// Each volume has one bit per consumer of this kind, using the dense IDs from resolveIDs.
		int x = (ugArray.length + 31) >> 5;
		int[][] claimedConsumers = new int[volumes.length][];
		for (int i = 0; i < claimedConsumers.length; i++)
			claimedConsumers[i] = new int[x];

		// Parse the ThresholdHeader.
		NetAppQuota tail = null;
		ThresholdHeader hdr;
		for (hdr = filerQuotas[index]; hdr != null; hdr = hdr.thNext) {
			final NetAppQuota naq = makeUGQuotasByVolume(hdr, claimedConsumers);
			if (naq == null)
				continue;
			if (tail != null)
				tail.naqNext = naq;
			else
				ourQuotas[index] = naq;
			// The tail is walked to the end of each new chain so that thresholds append in header
			// order.
			for (tail = naq; tail.naqNext != null; tail = tail.naqNext)
				;
		}

		// Now coordinate sets using identical patterns referencing different
		// volumes, so that such volumes share one array.
		Map map = new HashMap();
		IntArray arrayKey = new IntArray();
		// Volumes with equal consumer patterns end up sharing one array instance, so the
		// default-quota pass can compare them by reference with !=.
		for (x = 0; x < claimedConsumers.length; x++) {
			arrayKey.array = claimedConsumers[x];
			int[] value = (int[]) map.get(arrayKey);
			if (value != null)
				claimedConsumers[x] = value;
			else {
				// The key now holds the stored array, so a fresh IntArray is needed for the next
				// lookup.
				map.put(arrayKey, arrayKey.array);
				arrayKey = new IntArray();
			}
		}
		map = null;

		// Choose the proper index for installing default quotas. This
		// converts a user quota index to default user quota index, or group
		// to default group.
		if (index == INDEX_GROUP)
			index = INDEX_DFLT_GROUP;
		else
			index = INDEX_DFLT_USER;

		// Now iterate again, looking for the default quotas. Volumes sharing
		// the same consumers are combined into one quota.
		for (hdr = filerQuotas[index]; hdr != null; hdr = hdr.thNext) {
			for (UserGroupVolume link = hdr.thLink; link != null;
					link = link.ugvNext) {
				if (!link.ugvMarked) {
					final int[] value
						= claimedConsumers[link.ugvVolumes.nlID3];
					// A volume with no consumers of this kind yields a default quota with an empty
					// consumer array.
					x = countBits(value);

					// x now equals the number of consumers sharing this
					// quota. Collect them.
					final UserOrGroup[] consumerArray
						= new UserOrGroup[x];
					for (int i = 0; i < ugArray.length && x > 0; i++) {
						final int mask = indexAndBit(i);
						if ((value[key.value] & mask) != 0) {
							x--;
							consumerArray[x] = ugArray[i];
						}
					}

					// Create the quota, and add to it the volumes of the later
					// links having the same consumers. The scan resumes after
					// the last link before the first one not taken.
					final NetAppQuota naq = new NetAppQuota();
					naq.naqSpaceLimit = hdr.thSpaceLimit;
					naq.naqConsumers = consumerArray;
					final List list = new LinkedList();
					list.add(link.ugvVolumes);
					UserGroupVolume savedLink = null;
					boolean gapFound = false;
					// Later links with the same consumer set are absorbed and marked. savedLink
					// stops at the link just before the first mismatch, so the outer loop resumes
					// there and picks up that mismatching link next.
					do {
						if (!gapFound)
							savedLink = link;
						link = link.ugvNext;
						if (link != null && !link.ugvMarked) {
							if (claimedConsumers[link.ugvVolumes.nlID3]
									!= value)
								gapFound = true;
							else {
								link.ugvMarked = true;
								list.add(link.ugvVolumes);
							}
						}
					} while (link != null);
					naq.naqVolumes = new NameList[list.size()];
					list.toArray(naq.naqVolumes);
					naq.naqNext = ourQuotas[index];
					ourQuotas[index] = naq;
					link = savedLink;
				}
			}
		}
	}

	/**
	 * Adds the directories accumulated in the {@link #dirQuotaHead} list to
	 * {@link #finalResults}, along with the directory quotas. Directories of
	 * the same name on the same volume are projected onto the same directory
	 * object instance.
	 */
	private void makeDirectoryQuotas() {

		// Take the linked list of directories, and pack them into an array
		// indexable by a small integer handed out to each NameList instance.
		// Two instances with the same name in the same volume will project
		// onto the same name instance.
		List list = new LinkedList();
		// lilMap maps each tree row's insertion number to the index of its packed directory.
		final int[] lilMap = new int[nDirQuotas];
		int i = 0;
		NameList lastNL = null, nlDir = null;
		Map map = new HashMap();
		while (dirQuotaHead != null) {
			final NameList next = dirQuotaHead.nlNext;
			dirQuotaHead.nlNext = null;
			// Duplicates are only detected within a run of the same volume, so this relies on the
			// table returning a volume's rows together.
			if (lastNL == null || dirQuotaHead.nlID3 != lastNL.nlID3) {
				map.clear();
				lastNL = dirQuotaHead;
			}
			nlDir = (NameList) map.get(dirQuotaHead.nlName);
			if (nlDir == null) {
				nlDir = dirQuotaHead;
				// nlID is renumbered to the packed position, so allDirs[nlID] holds the entry
				// itself.
				nlDir.nlID = i;
				i++;
				map.put(nlDir.nlName, nlDir);
				list.add(nlDir);
			}
			lilMap[dirQuotaHead.nlID2] = nlDir.nlID;
			dirQuotaHead = next;
		}
		map = null;
		final NameList[] allDirs = new NameList[i];
		list.toArray(allDirs);
		list = null;
		finalResults.nqrPackedDirectories = allDirs;

		// Make each threshold and header for directory quotas.
		for (ThresholdHeader hdr = filerQuotas[INDEX_TREE];
				hdr != null; hdr = hdr.thNext) {

			// Make an instance for each.
			final NetAppQuota naq = new NetAppQuota();
			naq.naqSpaceLimit = hdr.thSpaceLimit;
			// thNVolumes equals the number of links, since ThresholdHandler increments it once for
			// each tree link.
			naq.naqVolumes = new NameList[hdr.thNVolumes];

			// Fill in all volumes.
			UserGroupVolume link = hdr.thLink;
			i = 0;
			while (link != null) {
				naq.naqVolumes[i] = allDirs[lilMap[link.ugvVolumes.nlID2]];
				i++;
				link = link.ugvNext;
			}

			// Link into the list. No consumers in this object; it is a 
			// directory quota.
			naq.naqNext = finalResults.nqrDirectoryQuotas;
			finalResults.nqrDirectoryQuotas = naq;
		}
	}

	/**
	 * Retrieve all the quotas from the filer.
	 *
	 * @param pFiler				the filer from which to obtain quotas
	 * @param	peerCID				the ID of the computer running the agent
	 * 								able to resolve the IDs this agent can't;
	 * 								zero if there is none
	 * @return						0 on success; 8 on failure; otherwise a
	 * 								code that indicates what problem made the
	 * 								operation questionable
	 */
	public int retrieveQuotas(
	final NasFiler pFiler,
	final int peerCID) {

		// Open a connection to the filer, then nab its volumes.
		filer = pFiler;
		// contact reports its status through key, and that status becomes the starting rc.
		listener = ProbeNetAppFiler.contact(filer, key);
		if (listener == null)
			return 8;
		rc = key.value;
		oidArray = new long[13];
		ProbeNetAppFiler.fillFSTableOID(oidArray);
		oidArray[QTABLE_LENGTH] = QTYPE;
		oid = new OID(oidArray);
		VolumeTableHandler volEnumerator
			= new VolumeTableHandler(oid, filer, listener);
		if (!volEnumerator.go()) {
			listener.close();
			return 8;
		}
		volumes = volEnumerator.getVolumes();

		// Construct the enumerator for the filer's quota table.
		oidArray = makeQTableArray();
		oid = new OID(oidArray);
		enumerator = new QuotaTableHandler(oid, pFiler, listener);
		if (!enumerator.go()) {
			listener.close();
			return 8;
		}
		// The OID is rebuilt after go() so that the log messages show the current state of
		// oidArray.
		oid = new OID(oidArray);

		// Chew up the table column by column: the quota type, the tree name,
		// the threshold, the which-U value, and then the IDs.
		quotaTypes = new byte[enumerator.getSize()];
		userGroupClasses = new byte[quotaTypes.length];
		userGroupCrossLink = new ThresholdHeader[quotaTypes.length];
		boolean ok = false;					// Yes, defaults to failure
		try {
			// The passes must run in this order: types first, because later passes skip culled
			// rows; trees before thresholds, so the directory list exists; and which-U before the
			// ID passes, which read userGroupClasses and userGroupCrossLink.
			forAll(new QuotaTypeHandler());
			forAll(new QTreeHandler());
			forAll(new ThresholdHandler());
			forAll(new QWhichUHandler());
			if (anyNumericIDs)
				forAll(new NumericIDHandler());
			if (anyStringIDs)
				forAll(new StringIDHandler());
			ok = true;
		} catch (GeneralException e) { }
		// The SNMP session is closed on both outcomes, so later steps never touch the filer.
		listener.close();
		if (!ok)
			return 8;
		quotaTypes = null;
		userGroupClasses = null;
		userGroupCrossLink = null;
		enumerator = null;
		oid = null;
		oidArray = null;
		listener = null;

		// Either Windows or UNIX-oriented ID mapping is performed at this
		// point.
		final int index;
		if (Agent.isWindows)
			index = INDEX_WINDOWS_USERS;
		else
			index = INDEX_UNIX_USERS;
		if (!resolveIDs(index, peerCID))
			return 8;

		// Build the user quotas from the volumes, then the group quotas.
		ourQuotas = new NetAppQuota[N_QUOTA_INDICES];
		// resolveIDs must have filled userArray and groupArray first, because makeAllUGQuotas
		// sizes its bit masks from them.
		makeAllUGQuotas(INDEX_USER);
		makeAllUGQuotas(INDEX_GROUP);

		// Collect the results.
		finalResults = new NetAppQuotaResults();
		finalResults.nqrUserQsByVolume = ourQuotas[INDEX_USER];
		finalResults.nqrGroupQsByVolume = ourQuotas[INDEX_GROUP];
		finalResults.nqrDfltUserQsByVolume = ourQuotas[INDEX_DFLT_USER];
		finalResults.nqrDfltGroupQsByVolume = ourQuotas[INDEX_DFLT_GROUP];
		finalResults.nqrPackedUsers = userArray;
		finalResults.nqrPackedGroups = groupArray;
		finalResults.nqrPackedVolumes = volumes;
		// Directory quotas go straight into finalResults, so this must follow its creation.
		makeDirectoryQuotas();

		return rc;
	}

}
