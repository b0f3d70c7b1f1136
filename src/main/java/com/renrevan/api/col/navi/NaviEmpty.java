/*
 * Declares an empty final class with no members or behaviour.
 */
package com.renrevan.api.col.navi;

public final class NaviEmpty {

}
