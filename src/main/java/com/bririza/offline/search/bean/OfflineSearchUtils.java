/*
 * Defines int codes for output language, search type and search form, plus the -1000 default that
 * marks unset int fields.
 */
package com.bririza.offline.search.bean;

public class OfflineSearchUtils {

    /**
     * Returns simplified Chinese, code 0, on every call.
     */
    public static int getLanguage() {
        return LanguageTypeSimpleChinese;
    }

    public static final int LanguageTypeSimpleChinese = 0;
    public static final int LanguageTypeEnglish = 1;
    public static final int LanguageTypeTraditionalChinese = 2;
    public static final int LanguageTypeMax = 3;

    /**
     * Form and type codes reuse the same numbers, for example SearchFormSearch and
     * SearchTypeAround are both 2, so a value only makes sense in its own field.
     */
    public static final int SearchFormCustom = 3;
    public static final int SearchTypeFts = 1;
    public static final int SearchTypeNearest = 4;

    public static final int SearchFormSearch = 2;
    public static final int SearchTypeAround = 2;
    public static final int SearchTypeOnRoute = 3;

    public static final int SearchFormSuggest = 1;
    public static final int SearchTypeSelect = 5;
    public static final int SearchTypeText = 6;

    /**
     * 默认int类型值-1000
     */
    public static final int DEFAULT_INT_VALUE_1000 = -1000;
}
