/*
 * Holds one autocomplete response: an optional leading game and the suggested words after it.
 * parse checks the first array element to decide whether a game is present, and enriches that game
 * with extInfo and purchase state. It then turns the remaining elements into AutoCompleteWord
 * items. The Parcel form writes firstGame and then the typed word list, and the Parcel constructor
 * reads them back in that order.
 */
package cn.brivovia.search.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.download.PayGameManager;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.Status;
import cn.brivovia.gamemanager.home.main.home.view.GameBindHelper;
import cn.brivovia.library.stat.log.StatLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自动联想中的推荐游戏及词组
 */
public class SearchAutoCompleteData implements Parcelable {
    public Game firstGame;
    public List<AutoCompleteWord> words;

    public static SearchAutoCompleteData parse(JSONArray autoComplete, JSONObject extInfo) {
        // A null or empty array yields null instead of an empty result.
        if (autoComplete != null && autoComplete.length() > 0) {
            int count = autoComplete.length();
            SearchAutoCompleteData autoCompleteData = new SearchAutoCompleteData();
            boolean hasGame = false;
            JSONObject game = autoComplete.optJSONObject(0);
            // The first element counts as a game only when it has no "gameId" key. hasGame is set
            // even if Game.parse returns null, so that element is still left out of words.
            if (game != null && !game.has("gameId")) {
                hasGame = true;
                StatLog.log(game.toString());
                autoCompleteData.firstGame = Game.parse(game);
                if (autoCompleteData.firstGame != null) {
                    GameBindHelper.applyExtInfo(autoCompleteData.firstGame, extInfo);
                    PayGameManager payMgr = PayGameManager.getInstance();
                    // 已购买的付费优先游戏，修正为当前账号已绑定、已购买
                    Game target = autoCompleteData.firstGame;
                    // For a pay-first game found by id among the purchased games, the bind status
                    // and bought flag are set so it counts as owned by the current account.
                    if (target != null && target.isPayFirst()) {
                        List<Game> purchaseGameList = payMgr.getPurchasedGames();
                        if (purchaseGameList != null) {
                            for (Game g : purchaseGameList) {
                                if (g.getGameId() == target.getGameId()) {
                                    target.setBindStatus(Status.EQUAL_CURRENT_UT);
                                    target.setUcIdBought(true);
                                    break;
                                }
                            }
                        }
                    }

                }
            }
            // For example, 4 elements with a leading game give firstGame from index 0 and 3 words
            // from indexes 1 to 3; without a game, all 4 become words.
            autoCompleteData.words = new ArrayList<>(count - (hasGame ? 1 : 0));
            for (int i = hasGame ? 1 : 0; i < count; i++) {
                autoCompleteData.words.add(AutoCompleteWord.parse(autoComplete.optJSONObject(i)));
            }
            return autoCompleteData;
        }
        return null;
    }

    public SearchAutoCompleteData() {
    }

    SearchAutoCompleteData(Parcel in) {
        this.firstGame = in.readParcelable(Game.class.getClassLoader());
        this.words = new ArrayList<>();
        in.readTypedList(words, AutoCompleteWord.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.firstGame, flags);
        dest.writeTypedList(this.words);
    }

    public static final Parcelable.Creator<SearchAutoCompleteData> CREATOR = new SearchAutoCompleteDataCreator();
}
