package com.syrerio.itsrm.Nas.agent.netapp.quota;

import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.common.NameList;

/**
 * One consumer's entry in a singly linked list, together with the volumes it uses.
 */
class UserGroupVolume {
    public UserGroupVolume  ugvNext;      // Next entry in the list.
    public UserOrGroup ugvConsumer;  // Points to the actual UserOrGroup.
    /**
     * The consumer's volumes, kept as a NameList chain.
     */
    public NameList    ugvVolumes;
    public boolean     ugvMarked;    // Marked if on a best (volume pairing) path.
}                             // ................................UserGroupVolume class
