/*
 * Plain string holder for one attribute in a layer detail result: field name, alias, code value
 * and transferred value, each with a getter and a setter that stores the value unchecked.
 */
package com.obrinor.plugin.grid.layers.detail.result;

public class DetailBean {
    private String fieldName;
    private String alias;
    private String codeValue;
    /**
     * Stored apart from codeValue; nothing here derives one from the other.
     */
    private String transferredValue;

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setTransferredValue(String transferredValue) {
        this.transferredValue = transferredValue;
    }

    public String getTransferredValue() {
        return transferredValue;
    }

}
