/*
 * Abstract class with no members of its own beyond the empty nested interface Callback2.
 */
package com.renrevan.api.col.navi;

public abstract class ListenerBase
{
    public interface Callback2 {
    }
}
