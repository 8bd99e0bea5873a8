/*
 * Declares an empty package-private final class with no fields or methods.
 */
package cn.brivovia.sns.user.hobby.model.api.model.sns_server.profile.tag;

final class ProfileTagHolder {
}
