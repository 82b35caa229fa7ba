package com.ibm.tpc.optimizer.framework.entity;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ControllerTypeTest
{
    @Test
    void unknownModelLeavesFirstModelSupported()
    {
        assertFalse(ControllerType.getControllerType("DS8000", "999", "").isBSOSupported());
        assertTrue(ControllerType.getControllerType("DS8000", "921", "").isBSOSupported());
    }
}
