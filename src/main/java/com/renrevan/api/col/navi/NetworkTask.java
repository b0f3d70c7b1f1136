package com.renrevan.api.col.navi;

/** A background task that talks to a server. */
public abstract class NetworkTask extends Task {
}
