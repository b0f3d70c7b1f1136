/*
 * Declares checkRuntime, a single check that takes no arguments and returns nothing.
 */
package cn.renrevan.api.location.device.blue.library;

public interface RuntimeChecker{
    void checkRuntime();
}
