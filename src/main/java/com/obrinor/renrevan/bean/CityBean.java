/*
 * Holds one city's name and pinyin, plus a row type used by the select-city adapter. It supplies
 * the pinned header label from the first pinyin character.
 */
package com.obrinor.renrevan.bean;

import com.obrinor.renrevan.widget.Pinnable;

import java.util.Locale;

public class CityBean implements Pinnable{
    private String name;
    private String pinyin;
    private int mType;//类型为了适配标题和热门城市

    /**
     * Leaves the type at 0, which matches none of the adapter's row types.
     */
    public CityBean(String name,String pinyin){
        this.name=name;
        this.pinyin=pinyin;
    }

    public CityBean(String name,String pinyin,int type){
        this.name=name;
        this.pinyin=pinyin;
        this.mType=type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public boolean isPanned() {
        return false;
    }

    @Override
    public String getPinnedTag() {
        // A leading "1" marks the hot group and yields "热门城市". Otherwise the label is the
        // upper-cased first character, e.g. "beijing" gives "B". An empty pinyin makes charAt
        // throw.
        String string=pinyin.charAt(0)+"";
        if (string.equals("1")){
            return "热门城市";
        }
        String firstCharacter=(pinyin.charAt(0)+"").toUpperCase(Locale.ENGLISH);
        return firstCharacter;
    }

    public int getmType() {
        return mType;
    }
}
