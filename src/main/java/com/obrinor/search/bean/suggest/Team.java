/*
 * Groups suggestion Members under a title, with a keyword and adcode, and passes the group through
 * a Parcel. Member is not Parcelable, so writeToParcel writes title, adcode and keyword, then the
 * member count, then each member's name, memo and Tip. The Parcel constructor and readFromParcel
 * read that same sequence back into a new member list.
 */
package com.obrinor.search.bean.suggest;

import android.os.Parcel;
import android.os.Parcelable;

import cn.renrevan.api.services.help.Tip;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */
public class Team  implements Parcelable {

    public String title;//分类名
    public String keyword;//关键词
    public String adcode;//所属区域对应的adcode
    public List<Member> members = new ArrayList<>();

    protected Team(Parcel in) {
        this.title = in.readString();
        this.adcode = in.readString();
        this.keyword = in.readString();
        this.members = new ArrayList<>();
        // The count written first drives the loop, and a count of 0 yields an empty list; each
        // pass reads name, memo and Tip in the order writeToParcel wrote them.
        for (int i = in.readInt(); i > 0; i--) {
            this.members.add(new Member(in.readString(), in.readString(), in.readParcelable(Tip.class.getClassLoader())));
        }
    }



    /**
     * keyword and adcode stay null here, and they are written and read back as null strings.
     */
    public Team(String title, List<Member> members) {
        this.title = title;
        this.members = members;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.adcode);
        dest.writeString(this.keyword);
        // Member is not Parcelable, so each one is written as its name, memo and Tip.
        dest.writeInt(this.members.size());
        for (Member member : this.members) {
            dest.writeString(member.name);
            dest.writeString(member.memo);
            dest.writeParcelable(member.tip, flags);
        }
    }

    /**
     * Reads the same sequence as the Parcel constructor but refills this instance, replacing
     * members with a fresh list instead of appending to it.
     */
    public void readFromParcel(Parcel source) {
        this.title = source.readString();
        this.adcode = source.readString();
        this.keyword = source.readString();
        this.members = new ArrayList<>();
        for (int i = source.readInt(); i > 0; i--) {
            this.members.add(new Member(source.readString(), source.readString(), source.readParcelable(Tip.class.getClassLoader())));
        }
    }


    public static final Creator<Team> CREATOR = new Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel in) {
            return new Team(in);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };
}
