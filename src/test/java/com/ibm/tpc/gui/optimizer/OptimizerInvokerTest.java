package com.ibm.tpc.gui.optimizer;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class OptimizerInvokerTest
{
    @Test
    void plainJobDoesNotEqualRunPlanWithOtherInputs()
    {
        OptimizerInvoker plain = new OptimizerInvoker((short) 1);
        OptimizerInvoker run = new OptimizerInvoker((short) 1);
        plain.enabled = run.enabled = true;
        run.proceedWithPlan = true;
        run.highRunNumber = 4;
        plain.storageInputs = null;
        assertFalse(run.equals(plain));
        assertFalse(plain.equals(run));
    }
}
