/*
 * Full-screen viewer for game vendor images. onCreateView wires the gallery view and its listeners
 * once; onActivityCreated reads the bundle arguments, builds one gallery item per vendor image and
 * jumps to the requested index, so it depends on onCreateView having run first. Fullscreen is
 * switched on when the view is created and off when it is destroyed, and the gallery is released
 * in onDestroy. A back press first undoes a zoom. After that, back, close and goBack finish the
 * fragment when from is 0 or 1, and otherwise defer to the base class.
 */
package cn.brivovia.gamemanager.game.gamedetail.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.brivovia.gamemanager.BrivoviaBizFragment;
import cn.brivovia.gamemanager.game.gamedetail.model.GameImage;
import cn.brivovia.gamemanager.game.gamedetail.model.GamePlayerImgInfo;
import cn.brivovia.gamemanager.game.gamedetail.view.HorizontalSwitchView;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.uilib.adapter.slidingmenu.ImageItem;
import cn.brivovia.library.uilib.generic.pageScalableGalleryView.PageScalableGalleryView;

import java.util.ArrayList;
import java.util.List;

public class VendorImageGalleryFragment extends BrivoviaBizFragment implements PageScalableGalleryView.OnCloseListener {

	private FrameLayout galleryContainer;
	private HorizontalSwitchView switchView;
	private ViewPager viewPager;

	/**
	 * Package-private so the tap listener can check isNormalScale.
	 */
	PageScalableGalleryView gallery;
	private boolean boolFromBundle;
	/**
	 * Starts empty and is replaced by the bundle list when one is given, so the item loop never
	 * sees null.
	 */
	private ArrayList<GameImage> vendorImages = new ArrayList<GameImage>();
	private ArrayList<GamePlayerImgInfo> playerImages = new ArrayList<GamePlayerImgInfo>();

	/**
	 * Stays -1 until onActivityCreated reads "from". getInt yields 0 when the key is missing, so a
	 * bundle without it behaves like the 0 case.
	 */
	private int fromType = -1;
	private int gameId = 0;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		StatLog.log("GalleryFragment# onCreateView");
		if (getActivity() != null) {
			getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		// The root view is inflated and wired only once and then reused after the view is
		// destroyed, so the lookups and listener setup are not repeated.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.game_detail_page_gallery, null);

			switchView = (HorizontalSwitchView) rootView.findViewById(R.id.horizontal_switch_view);
			galleryContainer = (FrameLayout) rootView.findViewById(R.id.fl_container_gallery);
			gallery = (PageScalableGalleryView) rootView.findViewById(R.id.view_gallery);
			// ColorDrawable(0) is fully transparent, so nothing is painted behind the gallery.
			galleryContainer.setBackgroundDrawable(new ColorDrawable(0));
			gallery.onTapListener = new GalleryEdgeListener(this);
			gallery.onCloseListener = this;
			viewPager = gallery.viewPager;
			switchView.leftSwitchEnabled = false;
			switchView.rightSwitchEnabled = false;
		}

		// A reused root may still be attached to its previous parent. Detaching it avoids the
		// error Android raises when a view that already has a parent is added again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		if (getActivity() != null) {
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		super.onDestroyView();
	}

	public final void setBundleArguments(Bundle savedInstanceState) {
		bundleArguments = savedInstanceState;
	}

	public final boolean onBackPressed() {
		boolean handled = false;
		// A zoomed image absorbs the first back press by resetting its scale; back leaves only at
		// normal scale.
		if (!gallery.isNormalScale) {
			handled = true;
			gallery.resetScale();
		} else if (fromType == 0) { // 图片来自游戏简介时点击返回，回到游戏简介 tab
			finishFragment(); // back to the GameDetailNativePage that opened it
			handled = true;
		} else if (fromType == 1) {
			finishFragment(); // back to the PlayerImageListFragment that opened it
			handled = true;
		} else {
			handled = super.onBackPressed();
		}
		return handled;
	}

	public final void onClose() {
		goBack();
	}

	public final void goBack() {
		if (fromType == 0) {
			// 图片来自游戏简介时点击返回，回到游戏简介 tab
			finishFragment(); // back to the GameDetailNativePage that opened it
		} else if (fromType == 1) {
			// 图片来自玩家晒图时点击返回，回到玩家晒图
			finishFragment(); // back to the PlayerImageListFragment that opened it
		} else {
			super.goBack();
		}
	}

	public void onDestroy() {
		if (gallery != null) {
			gallery.release();
		}
		super.onDestroy();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Bundle bundle = getBundleArguments();
		// Without arguments the gallery stays empty and the fields keep their defaults, including
		// fromType -1.
		if (bundle == null) {
			super.onActivityCreated(savedInstanceState);
			return;
		}

		boolFromBundle = bundle.getBoolean("bool");

		ArrayList<GameImage> vendorImageArrayList = bundle.getParcelableArrayList("bundle_vendor_list");
		if (vendorImageArrayList != null) {
			vendorImages = vendorImageArrayList;
		}

		// getInt gives 0 when the key is absent, so the gallery opens on the first image.
		int index = bundle.getInt("bundle_index");

		ArrayList<GamePlayerImgInfo> playerImageArrayList = bundle
				.getParcelableArrayList("bundle_player_list");
		if (playerImageArrayList != null) {
			playerImages = playerImageArrayList;
		}

		fromType = bundle.getInt("from");
		gameId = bundle.getInt("game_id");

		List<ImageItem> galleryImages = new ArrayList<ImageItem>();

		for (GameImage gameImage : vendorImages) {
			ImageItem gi = new ImageItem();
			// Prefers the original image url and falls back to imgUrl when that is null or empty,
			// while the title always holds imgUrl.
			gi.url = TextUtils.isEmpty(gameImage.originImgUrl) ? gameImage.imgUrl : gameImage.originImgUrl;
			gi.title = gameImage.imgUrl;
			galleryImages.add(gi);
		}

		// With an empty list the gallery is left untouched, so setCurrentIndex never runs without
		// items.
		if (!galleryImages.isEmpty()) {
			gallery.setImageItems(galleryImages, 0);
			gallery.setCurrentIndex(index);
		}
		super.onActivityCreated(savedInstanceState);
	}
}
