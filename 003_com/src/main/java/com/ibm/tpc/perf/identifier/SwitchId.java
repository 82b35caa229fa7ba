package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCSwitchId;

/**
 * Device id for a switch. The device type is always 6, and the OS type is 101 when built from
 * parts.
 */
public class SwitchId extends DeviceId {

	/* ************************************************************************************************
	 *                         PRIVATE DATA
	 ************************************************************************************************/

        private static final long serialVersionUID = 6158135363913258160L;

        /* ************************************************************************************** ***
         *                          CONSTRUCTORS
         ************************************************************************************************/
        /**
         * Constructor for specified snapshot number
         *
         * @param    int      - the number of this runtime snapshot
         * @param    int        - a unique identifier for the device within
                                        the resource manager
         * @param    String     - the device's name, typically the name returned by GETDEVID
         * @param    String     - the device's nickname
         *
         */
        public SwitchId(int iSnapshotNum,
                        int iKey,
                        String strDevname,
                        String strNickname){
                // Type 6 is the device type that TopLevCompId maps to component type 13.
                super(iSnapshotNum, (short) 6, iKey, (short) 101, strDevname, strNickname);
        }

        /**
         * Constructor for a given DeviceId and snapshot
         *
         * @param    DeviceId did
         * @param    int snapshotNum
         */
        public SwitchId(DeviceId did, int iSnapshotNum) {
                // The device type and OS type come from did, so they may differ from 6 and 101.
                super(did,iSnapshotNum);
        }

        /* ************************************************************************************************
         *                          PUBLIC METHODS
         ************************************************************************************************/

        /**
         * This method gets the TPCDeviceId for the SwitchId
         */
        public TPCDeviceId getTPCDeviceId() {
                TPCSwitchId swId = null;

                // Only the names are passed. The device type is set next from this object.
                swId = new TPCSwitchId(getInternalName(),getDisplayName());
                swId.setDeviceType(getDeviceType());

                return swId;
        }
}
