package com.renrevan.api.navi.core.network;

public class ServerErrorReporter {
}
