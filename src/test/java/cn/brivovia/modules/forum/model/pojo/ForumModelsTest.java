package cn.brivovia.modules.forum.model.pojo;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import cn.brivovia.gamemanager.home.index.model.pojo.DiscoveryItemModel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForumModelsTest {
    private static Parcel marshalled(android.os.Parcelable p) {
        Parcel parcel = Parcel.obtain();
        p.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void favouriteBoardsSurviveTheBundleTheirPageReads() {
        ForumItem first = new ForumItem();
        first.setId(7);
        first.setName("Board 7");
        ForumItem second = new ForumItem();
        second.setId(9);
        second.setStat("wgzdbk");
        ForumChildFavForumPanel panel = new ForumChildFavForumPanel();
        panel.setForumItemList(Arrays.asList(first, second));
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_data", panel);

        Bundle copy = marshalled(bundle).readBundle(ForumChildFavForumPanel.class.getClassLoader());
        ForumChildFavForumPanel read = copy.getParcelable("bundle_data");
        assertEquals(2, read.getForumItemList().size());
        assertEquals("Board 7", read.getForumItemList().get(0).getName());
        assertEquals(9, read.getForumItemList().get(1).getId());
        assertEquals("wgzdbk", read.getForumItemList().get(1).getStat());
    }

    @Test
    public void discoveryItemSurvivesAParcel() {
        DiscoveryItemModel item = new DiscoveryItemModel();
        item.setCode("yxlt");
        item.setUrl("native:///forum.html");
        item.setLoginFlag(1);
        item.setLoginWord("Sign in first");
        DiscoveryItemModel read = DiscoveryItemModel.CREATOR.createFromParcel(marshalled(item));
        assertEquals("yxlt", read.getCode());
        assertEquals("native:///forum.html", read.getUrl());
        assertEquals(1, read.getLoginFlag());
        assertEquals("Sign in first", read.getLoginWord());
    }
}
