package com.renrevan.api.col.navi;

/** A request sent as its subclass gives it, without signing. */
public abstract class BaseHttpRequest extends HttpRequest {
}
