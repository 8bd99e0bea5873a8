/*
 * Builds ad statistic records and sends them to StatReporter. The create overloads fill the same
 * six strings from explicit values, a StatInfo, a Game or an Adm; the Game and Adm versions turn
 * positive ids into decimal strings and anything else into "". Records cross Parcels through
 * writeToParcel and the parcel constructor that StatCreator calls, which must keep the same field
 * order. report and addStat make identical StatReporter calls that forward action, a1, a2, adm and
 * adp with null as the first and fifth arguments, so a3 is never reported.
 */
package cn.brivovia.gamemanager.game.base.pojo.base;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.library.stat.StatInfo;
import cn.brivovia.library.stat.StatReporter;
import cn.brivovia.library.stat.log.StatLog;

public class Stat implements Parcelable {
    public static final String ACTION_AD_DOWN = "ad_down";
    public static final String ACTION_AD_SHOW = "ad_show";
    public static final String ACTION_CLICK = "ad_click";
    public static final Parcelable.Creator<Stat> CREATOR = new StatCreator();
    public String action;
    public String adm;
    public String adp;
    public String a3;
    public String a2;
    public String a1;

    /**
     * Private so callers go through a create overload; the package-private parcel constructor is
     * the only other way to build one.
     */
    private Stat() {
    }

    public static Stat create(String action, String a1, String a2, String a3, String adm, String adp) {
        Stat stat = new Stat();
        stat.action = action;
        stat.a1 = a1;
        stat.a2 = a2;
        stat.a3 = a3;
        stat.adm = adm;
        stat.adp = adp;
        return stat;
    }

    /**
     * Maps admId to adm and adPosId to adp; unlike the Game and Adm overloads nothing is caught
     * here, so a null info throws NullPointerException.
     */
    public static Stat create(StatInfo info) {
        Stat stat = new Stat();
        stat.action = info.action;
        stat.a1 = info.a1;
        stat.a2 = info.a2;
        stat.a3 = info.a3;
        stat.adm = info.admId;
        stat.adp = info.adPosId;
        return stat;
    }

    /**
     * Example: a Game whose base.gameId is 12 and whose adm has admId -1 and adpId 5 gives a2
     * "12", adm "" and adp "5"; a3 stays null. A null game or game.base throws inside the try, is
     * logged, and the record comes back with only action and a1 set.
     */
    public static Stat create(Game game, String action, String a1) {
        Stat stat = new Stat();
        stat.action = action;
        stat.a1 = a1;

        try {
            if (game.adm != null) {
                String value;
                if (game.base.gameId > 0) {
                    value = String.valueOf(game.base.gameId);
                } else {
                    value = "";
                }

                stat.a2 = value;
                if (game.adm.admId > 0) {
                    value = String.valueOf(game.adm.admId);
                } else {
                    value = "";
                }

                stat.adm = value;
                if (game.adm.adpId > 0) {
                    value = String.valueOf(game.adm.adpId);
                } else {
                    value = "";
                }

                stat.adp = value;
            } else {
                String value;
                if (game.base.gameId > 0) {
                    value = String.valueOf(game.base.gameId);
                } else {
                    value = "";
                }

                stat.a2 = value;
                stat.adm = "";
                stat.adp = "";
            }
        } catch (Exception e) {
            StatLog.error(e);
        }

        return stat;
    }

    /**
     * Same id-to-string rule as the Game overload, reading gameId from the Adm itself. A null adm
     * fails on the first field access, is logged, and the returned record holds only action and
     * a1.
     */
    public static Stat create(Adm adm, String action, String a1) {
        Stat stat = new Stat();
        stat.action = action;
        stat.a1 = a1;

        try {
            String value;
            if (adm.gameId > 0) {
                value = String.valueOf(adm.gameId);
            } else {
                value = "";
            }

            stat.a2 = value;
            if (adm.admId > 0) {
                value = String.valueOf(adm.admId);
            } else {
                value = "";
            }

            stat.adm = value;
            if (adm.adpId > 0) {
                value = String.valueOf(adm.adpId);
            } else {
                value = "";
            }

            stat.adp = value;
            return stat;
        } catch (Exception e) {
            StatLog.error(e);
            return stat;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.action);
        parcel.writeString(this.a1);
        parcel.writeString(this.a2);
        parcel.writeString(this.a3);
        parcel.writeString(this.adm);
        parcel.writeString(this.adp);
    }

    /**
     * Reads the six strings in exactly the order writeToParcel writes them.
     */
    Stat(Parcel parcel) {
        this.action = parcel.readString();
        this.a1 = parcel.readString();
        this.a2 = parcel.readString();
        this.a3 = parcel.readString();
        this.adm = parcel.readString();
        this.adp = parcel.readString();
    }

    /**
     * A null stat is ignored and nothing is reported.
     */
    public static void report(Stat stat) {
        if (stat != null) {
            StatReporter.report(null, stat.action, stat.a1, stat.a2, null, stat.adm, stat.adp);
        }

    }

    /**
     * Reports the given action in place of stat.action, leaving the stored field unchanged.
     */
    public static void report(Stat stat, String action) {
        if (stat != null) {
            StatReporter.report(null, action, stat.a1, stat.a2, null, stat.adm, stat.adp);
        }

    }

    /**
     * Makes the same StatReporter call as report(Stat); a null stat is ignored.
     */
    public static void addStat(Stat stat) {
        if (stat != null) {
            StatReporter.report(null, stat.action, stat.a1, stat.a2, null, stat.adm, stat.adp);
        }

    }

    /**
     * Makes the same call as report(Stat, String), sending the given action instead of
     * stat.action.
     */
    public static void addStat(Stat stat, String action) {
        if (stat != null) {
            StatReporter.report(null, action, stat.a1, stat.a2, null, stat.adm, stat.adp);
        }

    }
}
