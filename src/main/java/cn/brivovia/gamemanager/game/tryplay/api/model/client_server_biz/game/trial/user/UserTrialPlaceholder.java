/*
 * An empty package-private class with no fields or methods.
 */
package cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.user;

final class UserTrialPlaceholder {
}
