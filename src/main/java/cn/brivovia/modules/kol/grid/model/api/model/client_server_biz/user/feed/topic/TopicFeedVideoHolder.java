/*
 * Declares an empty package-private class with no fields or methods.
 */
package cn.brivovia.modules.kol.grid.model.api.model.client_server_biz.user.feed.topic;

class TopicFeedVideoHolder {
}
