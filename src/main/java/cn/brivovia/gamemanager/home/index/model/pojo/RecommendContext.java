/*
 * Callers set the public fields directly; RecommendColumnRequest copies them into its request body
 * when a context is given. Parcelling writes currentPage, game and installedGames in that order,
 * and the protected constructor reads them back in the same order.
 */
package cn.brivovia.gamemanager.home.index.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a recommendation request tells the server about where it is asked from: the page, the game
 * the page is about and the games already installed.
 */
public class RecommendContext implements Parcelable {

    public static final Parcelable.Creator<RecommendContext> CREATOR = new RecommendContextCreator();

    public String currentPage;
    public String game;
    public String[] installedGames;

    public RecommendContext() {
    }

    protected RecommendContext(Parcel in) {
        currentPage = in.readString();
        game = in.readString();
        // createStringArray returns null when writeStringArray was given null, so a missing list
        // survives the round trip as null.
        installedGames = in.createStringArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currentPage);
        dest.writeString(game);
        dest.writeStringArray(installedGames);
    }
}
