/*
 * Groups constants taken from other modules: the integer value of the single-chat type and the
 * fully qualified class name of ThemeListFragment. Both are fixed when their interfaces are
 * initialized.
 */
package cn.brivovia.modules.star;

import cn.brivovia.modules.forum.fragment.ThemeListFragment;
import cn.brivovia.modules.im.biz.ChatType;

public interface StarConstants {

    interface ChatTypes {

        interface SingleChatType {
            int chatType = ChatType.SingleChat.value;
        }
    }


    interface FragmentNames {

        interface ThemeListFragmentName {
            String themeListName = ThemeListFragment.class.getName();
        }
    }
}
