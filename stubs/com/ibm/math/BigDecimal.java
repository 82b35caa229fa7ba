// Stand-in for the platform's decimal class: java.math.BigDecimal with the calls its users make.
package com.ibm.math;

import java.math.RoundingMode;

public class BigDecimal extends java.math.BigDecimal {

    public BigDecimal(String value) {
        super(value);
    }

    private BigDecimal(java.math.BigDecimal value) {
        super(value.unscaledValue(), value.scale());
    }

    public static BigDecimal valueOf(long value) {
        return new BigDecimal(java.math.BigDecimal.valueOf(value));
    }

    public BigDecimal add(BigDecimal other) {
        return new BigDecimal(super.add(other));
    }

    public BigDecimal subtract(BigDecimal other) {
        return new BigDecimal(super.subtract(other));
    }

    public BigDecimal multiply(BigDecimal other) {
        return new BigDecimal(super.multiply(other));
    }

    /** Divides, keeping this number's scale, rounded as the given java.math rounding mode. */
    public BigDecimal divide(BigDecimal other, int roundingMode) {
        return new BigDecimal(super.divide(other, scale(), RoundingMode.valueOf(roundingMode)));
    }

    /** Divides exactly where the quotient ends, else to 34 digits (rounded half up). */
    public BigDecimal divide(BigDecimal other) {
        // IBM's class keeps this number's scale, rounding half up; this stub gives exact or 34
        // digits.
        try {
            return new BigDecimal(super.divide(other));
        } catch (ArithmeticException e) {
            if (other.signum() == 0) {
                throw e;
            }
            return new BigDecimal(super.divide(other, java.math.MathContext.DECIMAL128));
        }
    }
}
