/*
 * Declares an empty package-private final class with no fields or methods.
 */
package cn.brivovia.gamemanager.game.tryplay.api.model.client_server_biz.game.trial.activity;

final class TrialActivityStub {}
