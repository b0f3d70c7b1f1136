/*
 * Immutable pair of an int type code and an arbitrary payload object; both are fixed at
 * construction, and each getter returns the stored value.
 */
package com.obrinor.renrevan.offline.service;

/**
 * An event posted on the EventBus: a type code and the object it is about (e.g. 61 and "COLLECT").
 */
public class EventMessage {
    private final int type;
    private final Object object;

    public EventMessage(int type, Object object) {
        this.type = type;
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }
}
