/*
 * Holds fully qualified fragment class names for the personal pages, so pages can be started by
 * name.
 */
package cn.brivovia.modules.personal;

public final class PersonalPageRoutes {

    public final static class PageClasses {
        public static String homePage = "cn.brivovia.person.fragment.PersonalHomePage";
        public static String friendsPage = "cn.brivovia.person.fragment.relationship.PersonalFriendsPage";
    }
}
