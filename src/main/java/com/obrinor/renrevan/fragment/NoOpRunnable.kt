/*
 * A singleton Runnable whose run does nothing, so every caller shares one instance.
 */
package com.obrinor.renrevan.fragment

internal object NoOpRunnable : Runnable {
    override fun run() {}
}
