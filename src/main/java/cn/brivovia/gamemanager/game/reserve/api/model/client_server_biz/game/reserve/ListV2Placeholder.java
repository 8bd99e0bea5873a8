/*
 * Package-private class that declares no fields or methods.
 */
package cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.game.reserve;

final class ListV2Placeholder {
}
