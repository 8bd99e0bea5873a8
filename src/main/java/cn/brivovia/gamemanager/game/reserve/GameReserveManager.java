/*
 * Keeps the reserved game ids for the current account in a single shared instance, which the
 * nested Holder class creates on first use. The constructor registers for the account-status and
 * reserve-success notifications, then starts a fetch that clears old ids first. After that, login
 * triggers the same clearing fetch, logout empties the ids and broadcasts a change, and a reserve
 * success merges the ids carried in the message. Fetches send a GetReserveListRequest whose reply
 * goes to GameReserveUpdateCallback, and that callback writes gameIds, reserveInfoLoaded and
 * reserveInfoRequesting directly on this object.
 */
package cn.brivovia.gamemanager.game.reserve;

import cn.brivovia.gamemanager.game.reserve.request.GetReserveListRequest;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;
import cn.brivovia.library.network.datadroid.requestmanager.RequestManager;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.modules.account.AccountEnums;
import cn.brivovia.modules.account.AccountSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class GameReserveManager implements EventListener {
    /**
     * mergeGameIds and addGameIds each add an id only when it is absent, keeping arrival order;
     * getGameIds hands out this live queue, so holders see later changes.
     */
    public ConcurrentLinkedQueue<Integer> gameIds = new ConcurrentLinkedQueue<>();

    /**
     * 是否已自动拉取过预约信息
     */
    boolean reserveInfoLoaded = false;
    /**
     * 是否在请求预约信息
     */
    boolean reserveInfoRequesting = false;

    /**
     * 私有构造函数
     */
    private GameReserveManager() {
        StatLog.debug("GameReserve### init");
        EventCenter.getInstance().getEnvironment().registerNotification("base_biz_account_status_change", this);
        EventCenter.getInstance().getEnvironment().registerNotification("base_biz_game_reserve_success", this);

        // A clearing fetch, so a successful reply replaces any ids and broadcasts the change; with
        // no signed-in account (ucid 0) nothing is sent.
        updateGameReserveInfo(true);
    }

    /**
     * INSTANCE is built the first time Holder is touched, which is when the constructor's
     * registration and first fetch run.
     */
    public static final class Holder {
        public static GameReserveManager INSTANCE = new GameReserveManager();
    }

    /**
     * Dispatches on the message name; names other than the two registered ones fall through and
     * are ignored.
     */
    @Override
    public final void onNotify(EventMessage message) {
        if ("base_biz_account_status_change".equals(message.name)) {// 登录／登出状态变化
            StatLog.debug("GameReserve### ACCOUNT_STATUS_CHANGE");
            String accountStatus = message.bundle.getString("account_status");
            // The bundle's account_status string is compared with the enum names; any other state
            // leaves the ids and flags untouched.
            if (AccountEnums.AccountState.LOGINED.toString().equals(accountStatus)) {// 登录成功
                // 更新预约信息
                updateGameReserveInfo(true);

            } else if (AccountEnums.AccountState.UNLOGINED.toString().equals(accountStatus)) {// 未登录
                // 清空预约数据
                this.gameIds.clear();
                // Broadcast after clearing so listeners re-read an already empty queue.
                EventCenter.getInstance().getEnvironment().sendNotification(EventMessage.create("base_biz_game_reserve_status_change_when_login"));

            }
        } else if ("base_biz_game_reserve_success".equals(message.name)) {
            StatLog.debug("GameReserve### GAME_RESERVE_SUCCESS");
            // The ids come from the message bundle; a null or empty list leaves the queue
            // unchanged.
            ArrayList<Integer> list = message.bundle.getIntegerArrayList("gameIds");
            mergeGameIds(list);
        }
    }

    /**
     * 更新数据，会发送网络请求
     * @param clearBeforeUpdate 是否先清空旧数据
     */
    private void updateGameReserveInfo(boolean clearBeforeUpdate) {
        StatLog.debug("GameReserve### updateGameReserveInfo begin:" + clearBeforeUpdate + " ucid: " + AccountSession.getInstance().getUcid());
        // Only a non-zero ucid counts as signed in; otherwise the call returns without touching
        // either flag.
        if (AccountSession.getInstance().getUcid() != 0) {// 已登录
            // At most one fetch is in flight; a call made meanwhile is dropped along with its
            // clearBeforeUpdate choice, so a login refresh that arrives during a getGameIds fetch
            // ends up with the earlier false.
            if (this.reserveInfoRequesting) {// 正在获取预约信息中
                StatLog.debug("GameReserve### updateGameReserveInfo is asking return");
                return;
            }
            // Set before sending; GameReserveUpdateCallback clears it on both the finished and the
            // error path, so the next update can send again.
            this.reserveInfoRequesting = true;
            RequestManager.getInstance().sendRequest(new GetReserveListRequest(), new GameReserveUpdateCallback(this, clearBeforeUpdate));
        }
    }

    /**
     * 合并数据，不会发送网络请求
     */
    final void mergeGameIds(List<Integer> list) {
        // Adds ids in list order and skips ones already present, e.g. queue [3, 5] merged with [5,
        // 7, 7] becomes [3, 5, 7].
        if (list != null && list.size() > 0) {
            for (int gid : list) {
                if (!this.gameIds.contains(gid)) {
                    this.gameIds.add(gid);
                }
            }
        }
    }

    /**
     * 添加游戏预约列表
     *
     * @param list 新增列表
     */
    public final void addGameIds(List<Integer> list) {
        // Public entry for code outside the package; the skip-if-present loop matches
        // mergeGameIds, with the same [3, 5] + [5, 7, 7] -> [3, 5, 7] result.
        if (list != null && list.size() > 0) {
            for (int gid : list) {
                if (!this.gameIds.contains(gid)) {
                    this.gameIds.add(gid);
                }
            }
        }
    }

    /**
     * Until a fetch has succeeded, each call starts a non-clearing fetch, but it returns the queue
     * at once, so a first caller may see it empty and receive the fetched ids later through the
     * merge.
     */
    final ConcurrentLinkedQueue<Integer> getGameIds() {
        if (!this.reserveInfoLoaded) {
            this.updateGameReserveInfo(false);
        }
        return this.gameIds;
    }
}
