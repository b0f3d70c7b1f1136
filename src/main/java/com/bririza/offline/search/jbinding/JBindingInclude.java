package com.bririza.offline.search.jbinding;

/**
 * 不加入jni库中，直接引用现有的类。
 */
public @interface JBindingInclude {

}
