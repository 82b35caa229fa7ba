/*
 * Singleton parser that turns an element into an InputData leaf, using the element's "name"
 * attribute as the sensor name.
 */
package com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions.factory;

import com.ibm.autonomic.policy.expression.Expression;
import com.ibm.autonomic.policy.expression.acplfactory.SpecialCaseElementParser;
import com.ibm.tpc.policy.configurationchecker.pmac.expressionextensions.InputData;

import org.w3c.dom.Element;

public class InputDataParser implements SpecialCaseElementParser 
{

    
    private InputDataParser(){}
    
    /**
     * The JVM builds the instance when this holder class is first initialized, which happens on
     * the first getInstance call, and class initialization makes that thread-safe.
     */
    private static class Instantiator{
        static InputDataParser instance = new InputDataParser();
    }
    
    public static InputDataParser getInstance(){
        // use the Initialize on demand holder class idiom
        return Instantiator.instance;
    }

    public Expression getExpression(Element element)
            throws NullPointerException {
       
        return new InputData(element.getAttribute("name"));
    }

}
