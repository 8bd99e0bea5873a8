/*
 * Declares an empty package-private final class with no fields or methods.
 */
package cn.brivovia.gamemanager.game.reserve.api.model.client_server_biz.game.reserve.general;

final class GeneralInfoPlaceholderA {

}
