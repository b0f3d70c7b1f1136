/*
 * Wraps a ConnectionHandler as its target, together with started and stopped flags that are both
 * false when created.
 */
package com.renrevan.api.col.navi;

/**
 * 连接
 */
public final class Connection {
    private final ConnectionHandler target;
    private boolean started = false;
    private boolean stopped = false;

    public Connection(ConnectionHandler handler) {
        target = handler;
    }

}
