/*
 * Empty package-private final class with no fields or methods.
 */
package cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.choose;

final class ChooseHolderPlaceholder {
}
