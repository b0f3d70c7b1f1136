package com.renrevan.api.col.navi;

/** What a Connection is handed at construction: the side that handles its traffic. */
public interface ConnectionHandler {
}
