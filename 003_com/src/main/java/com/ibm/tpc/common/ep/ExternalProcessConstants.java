package com.ibm.tpc.common.ep;

import com.ibm.tpc.common.api.TPCMessage;

/**
 * Constants shared by the server and the external processes that run NAPI (native device
 * interface) requests.
 */
public class ExternalProcessConstants
{
	/**
	 * The operations an external process runs on a device. The server passes the name as the
	 * task of a request (NapiUtilities.convertToNapiOp reads it back, in any case).
	 */
	public static enum NapiOperation
	{
		/**
		 * The server passes a constant's name as the request's task, so renaming a constant
		 * changes what a request carries.
		 */
		NOTHING,
		// information
		CONFIG_GET, VERSION_GET, VOLUME_LIST, POOL_LIST, HOST_LIST, ALL_MAPPINGS_LIST,
		// mini-probes
		SVC_CLUSTER_BASIC_MINIPROBE, NODE_MINIPROBE, POOL_BASIC_MINIPROBE, POOL_EXTENDED_MINIPROBE,
		VOL_MINIPROBE, HOST_MINIPROBE, DATAPATH_MINIPROBE, FLASHCOPY_MINIPROBE, REMOTECOPY_MINIPROBE,
		// volumes
		VOL_CREATE, VOL_DELETE, VOL_RESIZE, VOL_ASSIGN, VOL_UNASSIGN,
		VDISK_MODIFY, VDISK_ADD_COPY, VDISK_REMOVE_COPY, VDISK_SYNC_PROGRESS, ADD_MDISK_TO_MDISKGROUP,
		// hosts
		HOST_CREATE, HOST_DELETE, CHANGE_HOST, ADD_PORTS_TO_HOST, SET_HOST_SPECIAL_TYPE,
		// file storage: each names itself by a message of NativeAPIMsgs
		EXPORT_CREATE("HWNEP0197I"), EXPORT_CHANGE("HWNEP0196I"), EXPORT_REMOVE("HWNEP0198I"),
		FILESET_CREATE("HWNEP0199I"), FILESET_MODIFY("HWNEP0195I"), FILESET_REMOVE("HWNEP0201I"),
		FILESET_LINK("HWNEP0200I"), FILESET_UNLINK("HWNEP0202I"),
		FILESYSTEM_CREATE("HWNEP0204I"), FILESYSTEM_CHANGE("HWNEP0203I"), FILESYSTEM_MOUNT("HWNEP0205I"),
		FILESYSTEM_UNMOUNT("HWNEP0207I"), FILESYSTEM_REMOVE("HWNEP0206I"),
		QUOTA_SET("HWNEP0209I"), QUOTA_CHECK("HWNEP0208I"),
		CACHE_CREATE("HWNEP0219I"), CACHE_MODIFY("HWNEP0234I"), CACHE_REMOVE("HWNEP0220I"), CACHE_CONTROL("HWNEP0241I"),
		CACHESOURCE_CREATE("HWNEP0235I"), CACHESOURCE_MODIFY("HWNEP0221I"), CACHESOURCE_REMOVE("HWNEP0216I"),
		CACHENODE_CREATE("HWNEP0217I"), CACHENODE_REMOVE("HWNEP0218I"),
		PREPOP_LIST("HWNEP0243I"), PREPOP_RUN("HWNEP0242I");

		private final String opMsgId;

		/**
		 * Operations declared without a message ID come through here, which leaves opMsgId null.
		 */
		private NapiOperation()
		{
			this(null);
		}

		private NapiOperation(String opMsgId)
		{
			this.opMsgId = opMsgId;
		}

		/**
		 * The name of the operation as the message that names it in the messages of a failed
		 * command; null for an operation that has none.
		 */
		public TPCMessage getOpName()
		{
			// Only the file storage operations carry a message ID, so every other operation
			// returns null here. Each call builds a new message with no arguments.
			return (opMsgId == null) ? null : new TPCMessage(opMsgId, null);
		}
	}
}
