/*
 * Declares an empty package-private final class with no members.
 */
package cn.brivovia.gamemanager.sdkplayerrecycle.model.api.model.sdkplayerrecycle.recycle.ransomOrder;

final class RansomOrderHolderC {
}
