/*
 * Asks the server which installed packages are games. execute sends the package names as a
 * pkgNames array. parseResult keeps each reply entry whose pkgName was among those sent and maps
 * that name to the entry's full JSON text. InstalledGamesManager later parses that text for the
 * id, name and icon.
 */
package cn.brivovia.gamemanager.game.gameinfo.model;

import android.content.Context;
import android.os.Bundle;

import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;
import cn.brivovia.library.network.net.request.NetworkRequestTask;
import com.alibaba.mbg.maga.android.core.network.net.model.Result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * Asks which games the installed packages are; the reply maps each recognised package name to its
 * game JSON (gameId, gameName, iconUrl) under "games".
 */
final class InstalledGameIdRequest extends NetworkRequestTask {

    private final List<String> packageNames;

    InstalledGameIdRequest(List<String> packageNames) {
        this.packageNames = packageNames;
    }

    @Override
    protected void configRequest(Request request) {
        request.setRequestPath("/api/game.basic.data.listByPkgNames");
    }

    @Override
    public Bundle execute(Context c, Request request) throws DataException, WrappedException {
        JSONObject data = new JSONObject();
        try {
            // The list is sent in its own order; the reply is matched back by name, not by
            // position.
            data.put("pkgNames", new JSONArray(packageNames));
        } catch (JSONException e) {
            throw new WrappedException();
        }
        return sendRequest(c, request, 1, data);
    }

    @Override
    protected Bundle parseResult(Result result) throws WrappedException {
        // A failed reply throws instead of returning an empty map.
        if (!result.checkResult()) {
            throw new WrappedException();
        }
        HashMap<String, String> games = new HashMap<>();
        JSONObject data = (JSONObject) result.getData();
        // No data or no list gives an empty map rather than an error.
        JSONArray list = data == null ? null : data.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject game = list.optJSONObject(i);
            // Entries for packages that were not sent are dropped: sending [a, b] and getting back
            // a and c keeps only a, and a repeated name keeps its last entry.
            if (game != null && packageNames.contains(game.optString("pkgName"))) {
                games.put(game.optString("pkgName"), game.toString());
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("games", games);
        return bundle;
    }
}
