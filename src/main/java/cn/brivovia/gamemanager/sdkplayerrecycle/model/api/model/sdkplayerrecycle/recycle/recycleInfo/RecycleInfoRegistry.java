/*
 * Package-private final class that declares no fields or methods.
 */
package cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.sdkplayerrecycle.recycle.recycleInfo;

final class RecycleInfoRegistry {
}
