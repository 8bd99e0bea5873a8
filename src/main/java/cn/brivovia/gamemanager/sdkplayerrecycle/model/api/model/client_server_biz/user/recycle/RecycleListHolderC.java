/*
 * Declares an empty package-private final class with no members.
 */
package cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.client_server_biz.user.recycle;

final class RecycleListHolderC  {
}
