/*
 * Holds a name and a symbol string, each exposed only through its getter and setter.
 */
package com.obrinor.renrevan.bean;

public class LPropertiesBean {
    private String _name;
    private String _symbol;

    public String get_name() {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    public String get_symbol() {
        return _symbol;
    }

    public void set_symbol(String _symbol) {
        this._symbol = _symbol;
    }
}
