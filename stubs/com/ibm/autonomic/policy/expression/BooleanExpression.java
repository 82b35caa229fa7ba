// Stand-in for BooleanExpression of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.expression;

/** An expression whose value is a Boolean. */
public interface BooleanExpression extends Expression {
}
