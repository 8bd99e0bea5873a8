/*
 * Response model for the evaluation getDetail API, nested as Result, then ResponseData, then an
 * article and a game intro. ResponseData holds an id, an article and a game intro. The article has
 * a title and a list of entries, each with data, descr and type strings. The game intro has game
 * details, score strings and two string lists. Every level below Result is Parcelable through its
 * own creator class. Nested objects are written as whole parcelables, so the entire ResponseData
 * tree travels in one Parcel.
 */
package cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.evaluation;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.mbg.maga.android.core.annotation.ModelRef;
import com.alibaba.mbg.maga.android.core.base.model.NGResponse;
import com.alibaba.mbg.maga.android.core.base.model.NGState;

import java.util.ArrayList;
import java.util.List;

@ModelRef
public class GetDetailResponse
        extends NGResponse<GetDetailResponse.Result> {

    public GetDetailResponse() {
        // result starts non-null, but its state and data fields start null.
        result = new Result();
    }

    @ModelRef
    public static class ResponseDataGameintro
            implements Parcelable {

        /**
         * Both lists start empty rather than null, and the Parcel constructor depends on that:
         * readList adds into the list it is given instead of creating one.
         */
        public List<String> advList = new ArrayList<String>();

        public String audiences;

        public List<String> disadvList = new ArrayList<String>();

        public int gameId;

        public String gameName;

        public String imgUrl;

        public String publishTime;

        public String tester;

        public String testScore;

        public String testScoreLevel;

        public static final Creator<ResponseDataGameintro> CREATOR = new GetDetailGameIntroCreator();

        public ResponseDataGameintro() {
        }

        /**
         * The read order must match writeToParcel exactly: list, string, list, int, then six
         * strings. readList and writeList tag each element's type, unlike the typed list used for
         * article entries.
         */
        ResponseDataGameintro(Parcel in) {
            in.readList(advList, String.class.getClassLoader());
            audiences = in.readString();
            in.readList(disadvList, String.class.getClassLoader());
            gameId = in.readInt();
            gameName = in.readString();
            imgUrl = in.readString();
            publishTime = in.readString();
            tester = in.readString();
            testScore = in.readString();
            testScoreLevel = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(advList);
            dest.writeString(audiences);
            dest.writeList(disadvList);
            dest.writeInt(gameId);
            dest.writeString(gameName);
            dest.writeString(imgUrl);
            dest.writeString(publishTime);
            dest.writeString(tester);
            dest.writeString(testScore);
            dest.writeString(testScoreLevel);
        }
    }

    @ModelRef
    public static class ResponseDataArticleList
            implements Parcelable {

        public String data;

        public String descr;

        public String type;

        public static final Creator<ResponseDataArticleList> CREATOR = new GetDetailArticleListCreator();

        public ResponseDataArticleList() {
        }

        /**
         * The three strings are read back in the same order writeToParcel writes them: data,
         * descr, type.
         */
        ResponseDataArticleList(Parcel in) {
            data = in.readString();
            descr = in.readString();
            type = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(data);
            dest.writeString(descr);
            dest.writeString(type);
        }
    }

    @ModelRef
    public static class ResponseDataArticle
            implements Parcelable {

        /**
         * list starts as an empty ArrayList because readTypedList fills the existing list in place
         * rather than returning a new one.
         */
        public List<ResponseDataArticleList> list = new ArrayList<ResponseDataArticleList>();

        public String title;

        public static final Creator<ResponseDataArticle> CREATOR = new GetDetailArticleCreator();

        public ResponseDataArticle() {
        }

        ResponseDataArticle(Parcel in) {
            // Read back in the same typed form that writeToParcel uses
            in.readTypedList(list, ResponseDataArticleList.CREATOR);
            title = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes no class name per entry, so the reader must supply
            // ResponseDataArticleList.CREATOR, as the Parcel constructor does.
            dest.writeTypedList(list);
            dest.writeString(title);
        }
    }

    @ModelRef
    public static class ResponseData
            implements Parcelable {

        public ResponseDataArticle article;

        public ResponseDataGameintro gameIntro;

        public int id;

        public static final Creator<ResponseData> CREATOR = new GetDetailResponseDataCreator();

        public ResponseData() {
        }

        /**
         * readParcelable needs a class loader that can find the class name stored by
         * writeParcelable. A null article or gameIntro is written as a null marker and read back
         * as null.
         */
        ResponseData(Parcel in) {
            article = in.readParcelable(ResponseDataArticle.class.getClassLoader());
            gameIntro = in.readParcelable(ResponseDataGameintro.class.getClassLoader());
            id = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The article and game intro go before id, matching the read order. Swapping the
            // writes without the reads would make each value read as the wrong type.
            dest.writeParcelable(article, flags);
            dest.writeParcelable(gameIntro, flags);
            dest.writeInt(id);
        }
    }

    /**
     * Result does not implement Parcelable, so only its data part can be put into a Parcel; state
     * is not carried with it.
     */
    @ModelRef
    public static class Result {
        public NGState state;
        public ResponseData data;
    }
}
