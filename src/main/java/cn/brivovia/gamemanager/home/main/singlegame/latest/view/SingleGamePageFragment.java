/*
 * Builds its page once by reflection from the arguments, sets it as the fragment's rootView, and
 * then relays lifecycle calls to it.
 */
package cn.brivovia.gamemanager.home.main.singlegame.latest.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.brivovia.gamemanager.BrivoviaBizFragment;
import cn.brivovia.gamemanager.home.main.singlegame.base.SingleGameBasePage;

/**
 * Shows one single-game page, named by class in the "page" argument (the latest page loads the
 * "url" argument). The page is told when the screen is shown or left, and is destroyed with it.
 */
public class SingleGamePageFragment extends BrivoviaBizFragment {
    public SingleGameBasePage page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page outlives view recreation: a later onCreateView reuses it instead of building
        // another.
        if (page == null) {
            Bundle args = getBundleArguments();
            try {
                // The named class must have a public constructor that takes a Context. A
                // reflective failure is rethrown as IllegalArgumentException, and a class that is
                // not a SingleGameBasePage fails the cast with ClassCastException.
                page = (SingleGameBasePage) Class.forName(args.getString("page")).getConstructor(android.content.Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no single-game page " + args.getString("page"), e);
            }
            if (page instanceof SingleGameLatestPage) {
                ((SingleGameLatestPage) page).url = args.getString("url");
            }
            // Assigned before the super call, which builds the view this method returns.
            rootView = page;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shown is reported after the base resume, but hidden is reported before the base pause.
        page.onPageVisibleChanged(true);
    }

    @Override
    public void onPause() {
        page.onPageVisibleChanged(false);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // page is still null if the view was never created.
        if (page != null) {
            page.destroy();
        }
        super.onDestroy();
    }
}
