/*
 * Turns the server's reservation entries into list items that can carry download state.
 * convertFromMaga makes one item per entry and gives it a placeholder game. combineData then
 * replaces that placeholder with the real game and download record, matched on the entry's gameId.
 * Because combineData reads reserveGame on every item, convertFromMaga (or equivalent setup) must
 * run first. The Parcel constructor and writeToParcel let items be written to and restored from a
 * Parcel.
 */
package cn.brivovia.gamemanager.game.reserve.page.myreserve.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.gamemanager.game.base.pojo.Base;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.game.base.pojo.Reserve;
import cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.user.reserve.GetReserveGameListResponse;
import cn.brivovia.library.uilib.adapter.downloadbtn.DownLoadItemDataWrapper;

import java.util.ArrayList;
import java.util.List;

public class MyReserveGame extends DownLoadItemDataWrapper {

    /**
     * Server entry for this reservation. Its gameId is the key combineData matches on and the id
     * GameBasicDataRequest sends, so it must be set before either runs.
     */
    public GetReserveGameListResponse.ResponseDataList reserveGame;

    /**
     * Optional extra content block. It may be null, and the view holders then show nothing for it.
     */
    public MyReserveGameExtend reserveGameExtend;

    public MyReserveGame() {
    }

    public static List<MyReserveGame> convertFromMaga(List<GetReserveGameListResponse.ResponseDataList> magaList) {

        //空壳数据
        if (magaList.isEmpty()) {
            // Empty input gives a new empty list, not the input instance.
            return new ArrayList<>();
        } else {
            List<MyReserveGame> list = new ArrayList<>();
            for (GetReserveGameListResponse.ResponseDataList responData : magaList) {
                // Each item gets a placeholder Game with playType 0 and reserve status 1, so the
                // wrapper already has a game before combineData swaps in the real one.
                MyReserveGame item = new MyReserveGame();
                item.reserveGame = responData;
                item.game = new Game();
                item.game.base = new Base();
                item.game.base.playType = 0;
                item.game.reserve = new Reserve();
                item.game.reserve.status = 1;
                list.add(item);
            }
            return list;
        }
    }

    /**
     * Changes and returns the same reserves list instance. If either list is null or empty, the
     * list comes back untouched, and that can be null.
     */
    public static List<MyReserveGame> combineData(List<MyReserveGame> reserves, List<DownLoadItemDataWrapper> datas) {
        //游戏基础数据与预约状态【下载状态等】绑定
        if (reserves == null || datas == null || reserves.isEmpty() || datas.isEmpty()) {
            return reserves;
        }
        for (MyReserveGame item : reserves) {
            int id = item.reserveGame.gameId;
            // This is a linear scan where the first wrapper with an equal id wins and break stops
            // the search. Example: reserves with ids 5 and 7 and datas holding only id 7: item 7
            // takes that wrapper's game and download record, while item 5 keeps its placeholder
            // game.
            for (DownLoadItemDataWrapper data : datas) {
                int dataId = data.getGameId();
                if (id == dataId) {
                    item.setGame(data.getGame());
                    item.setDownloadRecord(data.getDownloadRecord());
                    break;
                }
            }
        }
        return reserves;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: superclass data first, then reserveGame, then reserveGameExtend.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.reserveGame, flags);
        dest.writeValue(this.reserveGameExtend);
    }

    /**
     * Reads in the same order writeToParcel writes. readValue gives back null when a null extend
     * was written.
     */
    protected MyReserveGame(Parcel in) {
        super(in);
        this.reserveGame = in.readParcelable(GetReserveGameListResponse.ResponseDataList.class.getClassLoader());
        this.reserveGameExtend = (MyReserveGameExtend) in.readValue(MyReserveGameExtend.class.getClassLoader());
    }

    public static final Parcelable.Creator<MyReserveGame> CREATOR = new MyReserveGameCreator();
}
