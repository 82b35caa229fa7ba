package com.ibm.tpc.common.cep.util;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The trap variable OIDs of alerts. */
class BaseAlerterTest {

    @Test
    void inodeUsageAndQuotaLimitTypeHaveTheirOwnOids() {
        assertFalse(Arrays.equals(BaseAlerter.INODE_USAGE_OID, BaseAlerter.QUOTA_LIMIT_TYPE_OID));
    }
}
