package com.bririza.offline.search.jbinding;

/**
 * 将不加入到绑定类。
 */
public @interface JBindingExclude {
}
