/*
 * Maps request types to operation class names and creates a fresh operation by reflection on each
 * lookup. RequestManager calls getOperation and then execute on the result. Every failure comes
 * back as a WrappedException, which the manager reports as a custom error. That covers an unknown
 * type, a missing class, a class that isn't an Operation and one without a reachable no-argument
 * constructor.
 */
package cn.brivovia.library.network.datadroid.service;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import cn.brivovia.library.network.datadroid.exception.DataError;
import cn.brivovia.library.network.datadroid.exception.DataException;
import cn.brivovia.library.network.datadroid.exception.WrappedException;
import cn.brivovia.library.network.datadroid.requestmanager.Request;

/**
 * Finds the operation that serves a request type. Operations live in the parts that own them, so
 * they are named here and created when a request of their type is sent.
 */
public final class RequestService {

    public interface Operation {
        Bundle execute(Context context, Request request) throws DataException, DataError, WrappedException;
    }

    /**
     * Keys are request types and values are fully qualified class names; putting the same type
     * twice keeps the last name.
     */
    private static final SparseArray<String> OPERATIONS = new SparseArray<>();

    static {
        OPERATIONS.put(1501, "cn.brivovia.gamemanager.upgrade.check.UpgradeRequestProcessor");
        OPERATIONS.put(7000, "cn.brivovia.library.network.net.operation.FollowGameOperation");
        OPERATIONS.put(7001, "cn.brivovia.library.network.net.operation.UnFollowGameOperation");
        OPERATIONS.put(2101, "cn.brivovia.search.model.impl.AutoCompleteOperation");
        OPERATIONS.put(2001, "cn.brivovia.library.network.net.operation.SubmitReportOperation");
        OPERATIONS.put(2102, "cn.brivovia.gamemanager.home.index.model.request.WindowAdOperation");
        OPERATIONS.put(2103, "cn.brivovia.gamemanager.home.index.model.request.CoinConfigOperation");
        OPERATIONS.put(2104, "cn.brivovia.gamemanager.home.index.model.request.ServerTimeOperation");
        OPERATIONS.put(2105, "cn.brivovia.library.network.net.operation.GetListOperation");
        OPERATIONS.put(7100, "cn.brivovia.library.network.net.operation.CheckInOperation2");
        OPERATIONS.put(7101, "cn.brivovia.library.network.net.operation.CheckInOperation");
        OPERATIONS.put(12008, "cn.brivovia.modules.forum.model.task.CheckPostOperation");
        OPERATIONS.put(50061, "cn.brivovia.gamemanager.game.mygame.PrizePageOperation");
    }

    /**
     * Only static members are used, so no instance is made.
     */
    private RequestService() {
    }

    public static Operation getOperation(int requestType) throws WrappedException {
        String className = OPERATIONS.get(requestType);
        if (className == null) {
            throw new WrappedException("no operation for request type " + requestType);
        }
        try {
            // Nothing is kept between lookups: each request gets its own operation object, so
            // operations share no instance state between calls.
            return (Operation) Class.forName(className).newInstance();
        } catch (Exception e) {
            throw new WrappedException(e);
        }
    }
}
