/*
 * Restores a Post from a Parcel by reading each field back in one fixed sequence, so any change to
 * the order in which a Post is written must be mirrored here. Scalars and strings come first, then
 * three Parcelable arrays that become the comment, medal and attachment lists, and last the
 * attachment count and honour list.
 */
package cn.brivovia.modules.forum.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import cn.brivovia.modules.comment.pojo.HonourInfo;

import java.util.ArrayList;

final class PostCreator implements Parcelable.Creator {

    PostCreator() {
    }

    @Override
    public final Post createFromParcel(Parcel parcel) {
        Post post = new Post();
        post.tid = parcel.readInt();
        post.pid = parcel.readInt();
        post.author = parcel.readInt();
        post.authorName = parcel.readString();
        post.dateline = parcel.readInt();
        post.nowTime = parcel.readInt();
        post.message = parcel.readString();
        post.messageList = parcel.createTypedArrayList(PostsThreadContent.CREATOR);
        post.groupTitle = parcel.readString();
        post.floor = parcel.readInt();
        post.commentRemain = parcel.readInt();
        post.isMark = parcel.readInt();
        post.pageNum = parcel.readInt();
        // Booleans travel as single bytes, and any nonzero byte reads as true.
        post.jumpAnimation = parcel.readByte() != 0;
        post.isTemporary = parcel.readByte() != 0;
        post.banned = parcel.readInt();
        post.level = parcel.readInt();
        post.vipLevel = parcel.readInt();
        post.levelName = parcel.readString();
        post.liked = parcel.readInt();
        post.likes = parcel.readInt();
        post.remarkUrl = parcel.readInt();
        post.portalId = parcel.readString();
        // Post's class loader is shared by all three Parcelable array reads below.
        ClassLoader classLoader = Post.class.getClassLoader();
        Parcelable[] comments = parcel.readParcelableArray(classLoader);
        // count is reused for each of the three arrays, and a null array counts as zero.
        int count;
        if (comments == null) {
            count = 0;
        } else {
            count = comments.length;
        }

        // A null or empty array leaves commentList as the no-arg Post left it instead of assigning
        // an empty list; three comments give an ArrayList of capacity three, filled in parcel
        // order.
        if (count > 0) {
            post.commentList = new ArrayList(count);

            for (int i = 0; i < count; ++i) {
                post.commentList.add((Comment) comments[i]);
            }
        }

        Parcelable[] medals = parcel.readParcelableArray(classLoader);
        if (medals == null) {
            count = 0;
        } else {
            count = medals.length;
        }

        // The medal array follows the same rule: it is only copied into a new list when at least
        // one entry was read.
        if (count > 0) {
            post.medalList = new ArrayList(count);

            for (int i = 0; i < count; ++i) {
                post.medalList.add((Medal) medals[i]);
            }
        }

        Parcelable[] attachments = parcel.readParcelableArray(classLoader);
        if (attachments == null) {
            count = 0;
        } else {
            count = attachments.length;
        }

        if (count > 0) {
            post.attachmentList = new ArrayList(count);

            for (int i = 0; i < count; ++i) {
                post.attachmentList.add((Attachment) attachments[i]);
            }
        }

        // The attachment count is read after the three arrays, and honourInfos comes last, so both
        // must stay at the end of the written data.
        post.attachment = parcel.readInt();
        post.honourInfos = parcel.createTypedArrayList(HonourInfo.CREATOR);
        return post;
    }

    @Override
    public final Post[] newArray(int size) {
        return new Post[size];
    }

}
