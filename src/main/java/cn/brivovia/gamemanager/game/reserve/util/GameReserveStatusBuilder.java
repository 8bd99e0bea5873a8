/*
 * Builds reserve statuses for a list of game ids from the locally stored preference of reserved
 * ids, without any network call.
 */
package cn.brivovia.gamemanager.game.reserve.util;

import cn.brivovia.gamemanager.game.reserve.GameReserveStatus;
import cn.brivovia.gamemanager.startup.init.AppComponents.AppEnvironment;

import java.util.ArrayList;

public final class GameReserveStatusBuilder {

    public static ArrayList<GameReserveStatus> buildReserveStatuses(ArrayList<Integer> gameIds) {
        // A null or empty input returns a new empty list rather than null.
        if (gameIds == null || gameIds.isEmpty()) {
            return new ArrayList<>();
        }

        String reservedIds = AppEnvironment.getInstance().getPreferences().getString("prefs_key_reserve_game_id", "");
        ArrayList<GameReserveStatus> results = new ArrayList<>();
        for (Integer gameId : gameIds) {
            GameReserveStatus info = new GameReserveStatus();
            info.gameId = gameId;
            // 本地记录中有该游戏为1，否则为2
            info.status = containsReservedId(reservedIds, gameId) ? 1 : 2;
            results.add(info);
        }
        return results;
    }

    private static boolean containsReservedId(String reservedIds, Integer gameId) {
        String target = String.valueOf(gameId);
        // Splits on runs of non-digits, so any separator works: "12,345;7" gives 12, 345 and 7.
        // Game 345 then matches exactly, while 34 does not. With no stored ids, every game gets
        // status 2.
        for (String id : reservedIds.split("\\D+")) {
            if (id.equals(target)) {
                return true;
            }
        }
        return false;
    }
}
