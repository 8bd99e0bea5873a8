package cn.brivovia.gamemanager.game.gamedetail.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.framework.adapter.BaseFragmentWrapper;
import cn.brivovia.gamemanager.game.base.pojo.Game;
import cn.brivovia.gamemanager.yz.R;

/** The detail tab: the game's description and its review summary. */
public class NativeGameDetail extends BaseFragmentWrapper {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.game_detail_native_detail, container, false);
        Game game = getBundleArguments().getParcelable("game");
        if (game != null) {
            ((TextView) rootView.findViewById(R.id.game_detail_description)).setText(game.detail == null ? "" : game.detail.description);
            ((TextView) rootView.findViewById(R.id.game_detail_review)).setText(game.evaluation == null ? "" : game.evaluation.instruction);
        }
        return rootView;
    }
}
