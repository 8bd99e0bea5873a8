/*
 * Holds a game's rating summary: totals, average and expert scores, a score array and a recommend
 * rate. parse reads these from the first entry of data.list in a response object. The Parcel
 * constructor and writeToParcel carry the same fields in one fixed order.
 */
package cn.brivovia.modules.comment.list.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentScore implements Parcelable {

    public int ptotal;
    public int commentTotal;
    public String avgScoreStr;
    public float avgScore;
    /**
     * Starts empty so that parse can append to it directly; the Parcel constructor replaces it.
     */
    public List<Integer> scoreAry = new ArrayList<>();
    public float expertScore;
    public String expertScoreLevel;
    public String userRecommendRate;

    public CommentScore() {
    }

    /**
     * Field order must match writeToParcel exactly; reading in a different order would shift every
     * later value.
     */
    protected CommentScore(Parcel in) {
        ptotal = in.readInt();
        commentTotal = in.readInt();
        avgScoreStr = in.readString();
        avgScore = in.readFloat();
        scoreAry = new ArrayList<>();
        in.readList(scoreAry, Integer.class.getClassLoader());
        expertScore = in.readFloat();
        expertScoreLevel = in.readString();
        userRecommendRate = in.readString();
    }

    public static final Creator<CommentScore> CREATOR = new CommentScoreCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ptotal);
        dest.writeInt(commentTotal);
        dest.writeString(avgScoreStr);
        dest.writeFloat(avgScore);
        dest.writeList(scoreAry);
        dest.writeFloat(expertScore);
        dest.writeString(expertScoreLevel);
        dest.writeString(userRecommendRate);
    }

    public static CommentScore parse(JSONObject json) {
        CommentScore score;
        try {
            score = new CommentScore();
            // A null json returns a score with default values, not null. A json without data or
            // list throws inside the try and yields null.
            if (json != null) {
                JSONObject dataJs = json.optJSONObject("data");
                JSONArray listJA = dataJs.optJSONArray("list");
                JSONObject listJO = listJA.optJSONObject(0);
                // An empty list leaves listJO null, so the defaults are kept.
                if (listJO != null) {
                    score.ptotal = listJO.optInt("ptotal");
                    score.avgScoreStr = listJO.optString("avrgScore");
                    score.expertScoreLevel = listJO.optString("expertScoreLevel");
                    score.userRecommendRate = listJO.optString("userRecommendRate");
                    score.commentTotal = listJO.optInt("commentTotal");
                    String expertScoreStr = listJO.optString("expertScore");
                    // Both floats share one catch. With avrgScore 8.5 and expertScore abc,
                    // avgScore is first set to 8.5 and then reset to 0 when the second parse
                    // fails, while expertScore stays 0.
                    try {
                        if (!TextUtils.isEmpty(score.avgScoreStr)) {
                            score.avgScore = Float.parseFloat(score.avgScoreStr);
                        } else {
                            score.avgScore = 0;
                        }

                        if (!TextUtils.isEmpty(expertScoreStr)) {
                            score.expertScore = Float.parseFloat(expertScoreStr);
                        }

                    } catch (Exception e) {
                        score.avgScore = 0;

                    }

                    JSONArray scoreArry = listJO.optJSONArray("scoreAry");
                    if (scoreArry != null) {
                        for (int i = 0; i < scoreArry.length(); i++) {
                            // Each element is cast to Integer; any other element type throws, and
                            // the outer catch makes the whole result null.
                            score.scoreAry.add((Integer) scoreArry.opt(i));
                        }
                    }
                }
            }
        } catch (Exception e) {
            score = null;
        }
        return score;
    }
}
