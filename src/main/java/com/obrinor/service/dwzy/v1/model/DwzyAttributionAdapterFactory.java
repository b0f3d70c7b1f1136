package com.obrinor.service.dwzy.v1.model;

import com.google.gson.TypeAdapterFactory;

/**
 * 目录编码查询 JSON 解析器工厂
 */
public abstract class DwzyAttributionAdapterFactory implements TypeAdapterFactory {
}
