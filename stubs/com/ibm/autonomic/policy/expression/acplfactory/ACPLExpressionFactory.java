// Stand-in for the core expression factory of the autonomic computing policy engine: the
// expressions of the namespace http://www.ibm.com/namespaces/autonomic/policy/expressions/1.2.
package com.ibm.autonomic.policy.expression.acplfactory;

import com.ibm.autonomic.policy.expression.BooleanExpression;
import com.ibm.autonomic.policy.expression.CollectionExpression;
import com.ibm.autonomic.policy.expression.EvaluationException;
import com.ibm.autonomic.policy.expression.Expression;
import com.ibm.autonomic.policy.expression.ExpressionCreator;
import com.ibm.autonomic.policy.expression.ExpressionException;
import com.ibm.autonomic.policy.expression.ExpressionFactory;
import com.ibm.autonomic.policy.expression.SensorElement;
import com.ibm.autonomic.policy.expression.SensorLookup;
import com.ibm.autonomic.policy.expression.SensorOperation;
import com.ibm.autonomic.policy.expression.acpl.CoreExpression;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The core expressions, by element name:
 * <ul>
 * <li>constants StringConstant, BooleanConstant, ShortConstant, IntegerConstant, LongConstant,
 * FloatConstant, DoubleConstant (the text of a child Value) and CollectionConstant (its child
 * expressions);</li>
 * <li>PropertySensor (attribute propertyName): a sensor value of the resource;</li>
 * <li>And, Or, Not; Equal, NotEqual, Less, LessOrEqual, Greater, GreaterOrEqual (numbers by value,
 * other values by equals and compareTo); Add, Subtract, Multiply, Divide; In (a value in a
 * collection) and Size (of a collection).</li>
 * </ul>
 */
public final class ACPLExpressionFactory implements ExpressionFactory {

    public static final String NAMESPACE = "http://www.ibm.com/namespaces/autonomic/policy/expressions/1.2";

    private static final ACPLExpressionFactory INSTANCE = new ACPLExpressionFactory();

    public static ACPLExpressionFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Expression createExpression(Element element) throws ExpressionException {
        String name = element.getLocalName() != null ? element.getLocalName() : element.getTagName();
        if (name.endsWith("Constant") && !name.equals("CollectionConstant")) {
            return new Constant(name, constant(name, valueText(element)));
        }
        if (name.equals("PropertySensor")) {
            String property = element.getAttribute("propertyName");
            if (property.isEmpty()) {
                property = valueText(element);
            }
            return new PropertySensor(property);
        }
        List<Expression> operands = new ArrayList<>();
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
                operands.add(ExpressionCreator.createExpression((Element) children.item(i)));
            }
        }
        switch (name) {
            case "CollectionConstant":
            case "And":
            case "Or":
            case "Not":
            case "Equal":
            case "NotEqual":
            case "Less":
            case "LessOrEqual":
            case "Greater":
            case "GreaterOrEqual":
            case "Add":
            case "Subtract":
            case "Multiply":
            case "Divide":
            case "In":
            case "Size":
                int wanted = name.equals("Not") || name.equals("Size") ? 1
                        : name.equals("And") || name.equals("Or") || name.equals("CollectionConstant") ? -1 : 2;
                if (wanted >= 0 && operands.size() != wanted) {
                    throw new ExpressionException(1, EvaluationException.MESSAGE_FILE, "ERROR_WRONG_NUMBER_OF_OPERANDS",
                            new Object[] { name, operands.size() });
                }
                return new Operation(name, operands);
            default:
                throw new ExpressionException(1, EvaluationException.MESSAGE_FILE, "ERROR_UNKNOWN_EXPRESSION",
                        new Object[] { name });
        }
    }

    private static String valueText(Element element) {
        NodeList values = element.getElementsByTagName("Value");
        return (values.getLength() > 0 ? values.item(0).getTextContent() : element.getTextContent()).trim();
    }

    private static Object constant(String type, String text) throws ExpressionException {
        try {
            switch (type) {
                case "StringConstant": return text;
                case "BooleanConstant": return Boolean.valueOf(text);
                case "ShortConstant": return Short.valueOf(text);
                case "IntegerConstant": return Integer.valueOf(text);
                case "LongConstant": return Long.valueOf(text);
                case "FloatConstant": return Float.valueOf(text);
                case "DoubleConstant": return Double.valueOf(text);
                default:
                    throw new ExpressionException(1, EvaluationException.MESSAGE_FILE, "ERROR_UNKNOWN_EXPRESSION",
                            new Object[] { type });
            }
        } catch (NumberFormatException e) {
            throw new ExpressionException(1, EvaluationException.MESSAGE_FILE, "ERROR_INVALID_CONSTANT",
                    new Object[] { type, text }, e);
        }
    }

    /** A constant value. */
    static final class Constant implements BooleanExpression, CoreExpression {
        private final String type;
        private final Object value;

        Constant(String type, Object value) {
            this.type = type;
            this.value = value;
        }

        public Object evaluate(SensorLookup sensors) {
            return value;
        }

        public String[] getRequiredSensorProperties() {
            return new String[0];
        }

        public SensorOperation[] getRequiredSensorOperations() {
            return new SensorOperation[0];
        }

        public Vector getSubexpressions() {
            return new Vector();
        }

        @Override
        public String toString() {
            return "[" + type + " " + value + "]";
        }
    }

    /** A sensor value of the managed resource; missing, it fails the evaluation. */
    static final class PropertySensor implements SensorElement, CoreExpression {
        private final String property;

        PropertySensor(String property) {
            this.property = property;
        }

        public Object evaluate(SensorLookup sensors) throws EvaluationException {
            Object value = sensors.getSensorValue(property);
            if (value == null) {
                throw new EvaluationException(-1, EvaluationException.MESSAGE_FILE,
                        "ERROR_EVALUATION_SENSOR_PROPERTY_EMPTY", new Object[] { property });
            }
            return value;
        }

        public String[] getRequiredSensorProperties() {
            return new String[] { property };
        }

        public SensorOperation[] getRequiredSensorOperations() {
            return new SensorOperation[0];
        }

        public Vector getSubexpressions() {
            return new Vector();
        }

        @Override
        public String toString() {
            return "[PropertySensor " + property + "]";
        }
    }

    /** An operator on operand expressions. */
    static final class Operation implements BooleanExpression, CollectionExpression, CoreExpression {
        private final String operator;
        private final List<Expression> operands;

        Operation(String operator, List<Expression> operands) {
            this.operator = operator;
            this.operands = operands;
        }

        public Object evaluate(SensorLookup sensors) throws EvaluationException {
            switch (operator) {
                case "CollectionConstant": {
                    List<Object> values = new ArrayList<>();
                    for (Expression operand : operands) {
                        values.add(operand.evaluate(sensors));
                    }
                    return values;
                }
                case "And":
                    for (Expression operand : operands) {
                        if (!bool(operand.evaluate(sensors))) {
                            return Boolean.FALSE;
                        }
                    }
                    return Boolean.TRUE;
                case "Or":
                    for (Expression operand : operands) {
                        if (bool(operand.evaluate(sensors))) {
                            return Boolean.TRUE;
                        }
                    }
                    return Boolean.FALSE;
                case "Not":
                    return !bool(operands.get(0).evaluate(sensors));
                case "Size":
                    return collection(operands.get(0).evaluate(sensors)).size();
                default:
                    break;
            }
            Object left = operands.get(0).evaluate(sensors);
            Object right = operands.get(1).evaluate(sensors);
            switch (operator) {
                case "Equal": return equal(left, right);
                case "NotEqual": return !equal(left, right);
                case "Less": return compare(left, right) < 0;
                case "LessOrEqual": return compare(left, right) <= 0;
                case "Greater": return compare(left, right) > 0;
                case "GreaterOrEqual": return compare(left, right) >= 0;
                case "In": return collection(right).contains(left) || contains(collection(right), left);
                default: return arithmetic(left, right);
            }
        }

        private boolean bool(Object value) throws EvaluationException {
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
            throw new EvaluationException(-1, EvaluationException.MESSAGE_FILE, "ERROR_EVALUATION_NOT_BOOLEAN",
                    new Object[] { operator, value });
        }

        private Collection<?> collection(Object value) throws EvaluationException {
            if (value instanceof Collection) {
                return (Collection<?>) value;
            }
            throw new EvaluationException(-1, EvaluationException.MESSAGE_FILE, "ERROR_EVALUATION_NOT_COLLECTION",
                    new Object[] { operator, value });
        }

        private static boolean contains(Collection<?> values, Object value) {
            for (Object element : values) {
                if (equal(element, value)) {
                    return true;
                }
            }
            return false;
        }

        private static boolean equal(Object left, Object right) {
            if (left instanceof Number && right instanceof Number) {
                return number(left).compareTo(number(right)) == 0;
            }
            return left == null ? right == null : left.equals(right);
        }

        @SuppressWarnings("unchecked")
        private int compare(Object left, Object right) throws EvaluationException {
            if (left instanceof Number && right instanceof Number) {
                return number(left).compareTo(number(right));
            }
            if (left instanceof Comparable && left.getClass().isInstance(right)) {
                return ((Comparable<Object>) left).compareTo(right);
            }
            throw new EvaluationException(-1, EvaluationException.MESSAGE_FILE, "ERROR_EVALUATION_NOT_COMPARABLE",
                    new Object[] { operator, left, right });
        }

        private Object arithmetic(Object left, Object right) throws EvaluationException {
            if (!(left instanceof Number) || !(right instanceof Number)) {
                throw new EvaluationException(-1, EvaluationException.MESSAGE_FILE, "ERROR_EVALUATION_NOT_NUMBER",
                        new Object[] { operator, left, right });
            }
            boolean whole = !(left instanceof Double || left instanceof Float || right instanceof Double
                    || right instanceof Float);
            BigDecimal a = number(left);
            BigDecimal b = number(right);
            BigDecimal result;
            switch (operator) {
                case "Add": result = a.add(b); break;
                case "Subtract": result = a.subtract(b); break;
                case "Multiply": result = a.multiply(b); break;
                default:
                    if (b.signum() == 0) {
                        throw new EvaluationException(-1, EvaluationException.MESSAGE_FILE,
                                "ERROR_EVALUATION_DIVISION_BY_ZERO", new Object[] { left });
                    }
                    result = whole ? new BigDecimal(a.toBigInteger().divide(b.toBigInteger()))
                            : a.divide(b, java.math.MathContext.DECIMAL64);
            }
            return whole ? (Object) result.longValue() : (Object) result.doubleValue();
        }

        private static BigDecimal number(Object value) {
            return new BigDecimal(value.toString());
        }

        public String[] getRequiredSensorProperties() throws EvaluationException {
            Set<String> names = new LinkedHashSet<>();
            for (Expression operand : operands) {
                names.addAll(java.util.Arrays.asList(operand.getRequiredSensorProperties()));
            }
            return names.toArray(new String[0]);
        }

        public SensorOperation[] getRequiredSensorOperations() throws EvaluationException {
            Set<SensorOperation> operations = new LinkedHashSet<>();
            for (Expression operand : operands) {
                operations.addAll(java.util.Arrays.asList(operand.getRequiredSensorOperations()));
            }
            return operations.toArray(new SensorOperation[0]);
        }

        public Vector getSubexpressions() {
            return new Vector(operands);
        }

        @Override
        public String toString() {
            return "[" + operator + " " + operands + "]";
        }
    }
}
