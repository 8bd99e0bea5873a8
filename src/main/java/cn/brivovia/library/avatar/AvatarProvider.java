/*
 * Returns one fixed drawable resource id; nothing is looked up per user.
 */
package cn.brivovia.library.avatar;

import cn.brivovia.gamemanager.yz.R;

/**
 * The picture shown for a user without an avatar.
 */
public final class AvatarProvider {
    private AvatarProvider() {
    }

    public static int getAvatarId() {
        return R.drawable.user_default_avatar;
    }
}
