/*
 * Plain data holder for one feature tile: a type code that identifies the feature, an icon stored
 * as an int resource id, and a display label. The adapter creates it with the no-argument
 * constructor and fills it through the setters.
 */
package com.pribedex.blqapp.devicefunctions;

public class FunctionBean {

    private String functionType;

    private int funIcon;

    private String funName;

    public FunctionBean() {
    }

    public FunctionBean(String functionType, int funIcon, String funName) {
        this.functionType = functionType;
        this.funIcon = funIcon;
        this.funName = funName;
    }

    public String getFunctionType() {
        return functionType;
    }

    public void setFunctionType(String functionType) {
        this.functionType = functionType;
    }

    public int getFunIcon() {
        return funIcon;
    }

    public void setFunIcon(int funIcon) {
        this.funIcon = funIcon;
    }

    public String getFunName() {
        return funName;
    }

    public void setFunName(String funName) {
        this.funName = funName;
    }

    @Override
    public String toString() {
        // Builds a readable dump of all three fields, with the icon printed as its raw int id.
        return "FunctionBean{" +
                "functionType='" + functionType + '\'' +
                ", funIcon=" + funIcon +
                ", funName='" + funName + '\'' +
                '}';
    }
}
