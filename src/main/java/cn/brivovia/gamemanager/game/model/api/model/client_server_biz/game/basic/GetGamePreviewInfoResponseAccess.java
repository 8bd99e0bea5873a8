/*
 * Declares an empty package-private final class with no members.
 */
package cn.brivovia.gamemanager.game.model.api.model.client_server_biz.game.basic;

final class GetGamePreviewInfoResponseAccess {
}
