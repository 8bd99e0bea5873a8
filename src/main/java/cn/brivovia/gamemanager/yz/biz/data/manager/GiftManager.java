/*
 * A stateless singleton that forwards gift and subscription changes to their DAOs. Each call looks
 * its DAO up in ModelLocator afresh instead of keeping it, and both removals go by scene id.
 */
package cn.brivovia.gamemanager.yz.biz.data.manager;

import cn.brivovia.gamemanager.yz.model.database.ModelLocator;
import cn.brivovia.gamemanager.yz.model.db.dao.GiftRecordDao;
import cn.brivovia.gamemanager.yz.model.db.dao.SubscribeRecordDao;
import cn.brivovia.gamemanager.yz.model.pojo.GiftRecord;
import cn.brivovia.gamemanager.yz.model.pojo.SubscribeRecord;

/** Keeps the user's gifts and gift subscriptions on the device. */
public class GiftManager {

    private static final GiftManager INSTANCE = new GiftManager();

    public static GiftManager getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call, so the manager holds no DAO reference of its own.
     */
    private static GiftRecordDao gifts() {
        return (GiftRecordDao) ModelLocator.get(GiftRecordDao.class);
    }

    private static SubscribeRecordDao subscribes() {
        return (SubscribeRecordDao) ModelLocator.get(SubscribeRecordDao.class);
    }

    public void addGift(GiftRecord gift) {
        gifts().insert(gift);
    }

    public void removeGift(long sceneId) {
        gifts().deleteBySceneId(sceneId);
    }

    public void addSubscribe(SubscribeRecord record) {
        subscribes().save(record);
    }

    public void removeSubscribe(long sceneId) {
        subscribes().delete(sceneId);
    }
}
