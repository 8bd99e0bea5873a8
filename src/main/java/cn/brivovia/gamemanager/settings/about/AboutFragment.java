/*
 * Shows the About screen: version and build labels, a list of contact and follow rows, and links
 * to the regulations and privacy pages. The rows come from a JSON array stored in preferences, or
 * from built-in defaults when none is stored, and they feed an AboutAdapter on an
 * NGLineBreakLayout. Tapping a row that has a url opens it through an ACTION_VIEW intent. Taps on
 * the logo, app name, version and build views collect in clickedIds, and eight taps matching
 * secretClickIds open TestAfuFragment.
 */
package cn.brivovia.gamemanager.settings.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.brivovia.gamemanager.BizSubFragmentWraper;
import cn.brivovia.gamemanager.settings.test.TestAfuFragment;
import cn.brivovia.gamemanager.startup.init.AppComponents.AppEnvironment;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.dynamicconfig.DynamicConfig;
import cn.brivovia.library.network.net.operation.ApiUrlBuilder;
import cn.brivovia.library.stat.log.StatLog;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubToolbar;
import cn.brivovia.library.uilib.adapter.webFragment.SingleWebPageFragment;
import cn.brivovia.library.uilib.generic.NGLineBreakLayout;
import cn.brivovia.library.util.PackageUtil;
import cn.brivovia.library.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于我们界面
 */
public class AboutFragment extends BizSubFragmentWraper implements View.OnClickListener, NGLineBreakLayout.OnItemClickListener {
    /**
     * Set only when rows exist, either from stored JSON with at least one entry or from the
     * defaults; otherwise it stays null.
     */
    private AboutAdapter aboutAdapter;
    private NGLineBreakLayout aboutListView;
    // 按此顺序点击后打开测试页
    private final static int[] secretClickIds = new int[]{
            R.id.logoImage,
            R.id.tvAppName,
            R.id.tvVersion,
            R.id.tvBuild,
            R.id.tvBuild,
            R.id.tvVersion,
            R.id.tvAppName,
            R.id.logoImage,
    };
    /**
     * Collects header taps since the last reset. They are compared with secretClickIds, which must
     * be matched in exact order: logo to build, then back again.
     */
    private final List<Integer> clickedIds = new ArrayList<Integer>();

    @Override
    protected final void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceKey) {
        setContentLayout(R.layout.about_layout);
        findViewById(R.id.about_layout).setOnClickListener(this);
        TextView tvVersion = (TextView) findViewById(R.id.tvVersion);
        TextView tvBuild = (TextView) findViewById(R.id.tvBuild);
        tvVersion.setText("v" + PackageUtil.getVersionName(appContext));
        tvBuild.setText(" Build " + appContext.getString(R.string.build));
        findViewById(R.id.logoImage).setOnClickListener(this);
        findViewById(R.id.tvAppName).setOnClickListener(this);
        tvVersion.setOnClickListener(this);
        tvBuild.setOnClickListener(this);

        aboutListView = (NGLineBreakLayout) findViewById(R.id.about_listview);
        aboutListView.setVerticalScrollBarEnabled(false);
        aboutListView.setOnItemClickListener(this);

        findViewById(R.id.tvRegulations).setOnClickListener(this);
        findViewById(R.id.tvPrivacy).setOnClickListener(this);

        // The host lines appear only when StatLog reports debug mode. Otherwise their visibility
        // is left as the layout sets it.
        if (StatLog.isDebug()) {
            TextView tvHost = (TextView) findViewById(R.id.tvHost);
            tvHost.setVisibility(View.VISIBLE);
            tvHost.setText(ApiUrlBuilder.getHost(tvHost.getContext()));

            TextView tvHostGuild = (TextView) findViewById(R.id.tvHostGuild);
            tvHostGuild.setVisibility(View.VISIBLE);
            tvHostGuild.setText(DynamicConfig.getInstance().getString("native_domain_biz_guild"));
        }

        // Any non-empty stored string takes priority over the defaults, even if it later fails to
        // parse.
        String dataString = AppEnvironment.getInstance().getPreferences().getString("prefs_key_about_data_list", null);
        if (!TextUtils.isEmpty(dataString)) {
            loadAboutItems(dataString);
        } else {
            // The defaults are three text rows in group "1" and two url rows in group "2". The
            // adapter therefore draws a separator above the first follow row and shows buttons on
            // the last two rows.
            List<AboutItem> datas = new ArrayList<AboutItem>();
            AboutItem tel = new AboutItem();
            tel.name = getResources().getString(R.string.about_label_tel);
            tel.content = getResources().getString(R.string.about_tel_default_value);
            tel.groupId = "1";
            AboutItem weixin = new AboutItem();
            weixin.name = getResources().getString(R.string.about_label_weixin);
            weixin.content = getResources().getString(R.string.about_weixin_default_value);
            weixin.groupId = "1";
            AboutItem qq = new AboutItem();
            qq.name = getResources().getString(R.string.about_label_qqgroup);
            qq.content = getResources().getString(R.string.about_qqgroup_default_value);
            qq.groupId = "1";
            AboutItem game = new AboutItem();
            game.name = getResources().getString(R.string.about_label_follow_9game);
            game.groupId = "2";
            game.url = getResources().getString(R.string.about_9game_default_url);
            AboutItem weibo = new AboutItem();
            weibo.name = getResources().getString(R.string.about_label_follow_9game_weibo);
            weibo.groupId = "2";
            weibo.url = getResources().getString(R.string.about_9game_weibo_default_value);
            datas.add(tel);
            datas.add(weixin);
            datas.add(qq);
            datas.add(game);
            datas.add(weibo);
            aboutAdapter = new AboutAdapter(getActivity(), datas);
            aboutListView.setAdapter(aboutAdapter);
        }
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected final void configureToolbar(SubToolbar toolBarAdapter) {
        toolBarAdapter.setTitle(appContext.getString(R.string.about_ng));
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        int viewId = v.getId();
        switch (viewId) {
            case R.id.tvRegulations:
                bundle.putString("url", getResources().getString(R.string.about_9game_regulations_default_url));
                bundle.putString("title", getResources().getString(R.string.about_label_regulations_title));
                environment.startFragment(SingleWebPageFragment.class.getName(), bundle);
                break;
            case R.id.tvPrivacy:
                bundle.putString("url", getResources().getString(R.string.about_label_privacy_url));
                bundle.putString("title", getResources().getString(R.string.about_label_privacy_title));
                environment.startFragment(SingleWebPageFragment.class.getName(), bundle);
                break;
            // The four header views fall through to default after recording, so each tap is
            // counted and nothing else happens.
            case R.id.tvVersion:
            case R.id.tvBuild:
            case R.id.logoImage:
            case R.id.tvAppName:
                recordSecretClick(viewId);
            default:
                break;
        }
    }

    /**
     * Gets the tapped row from the adapter; a null item or a row without a url is ignored.
     * NEW_TASK lets the intent start outside the current task. ActivityNotFoundException, raised
     * when no app handles the url, is logged so the page does not crash.
     */
    @Override
    public final void onItemClick(NGLineBreakLayout parent, int index) {
        AboutItem about = (AboutItem) aboutAdapter.getItem(index);
        if (about != null && !TextUtils.isEmpty(about.url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(about.url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                StatLog.error(e);
            }
        }
    }

    /**
     * Parses the stored array and reads content, groupId, name and url from each object through
     * SizeFormatter. The adapter is replaced only when at least one item was read, so an empty
     * array leaves the list with no rows. A JSONException is swallowed and also leaves the list
     * empty, because this path does not fall back to the defaults.
     */
    private void loadAboutItems(String dataString) {
        try {
            JSONArray json = new JSONArray(dataString);
            List<AboutItem> datas = new ArrayList<AboutItem>();
            for (int i = 0; i < json.length(); i++) {
                AboutItem item = new AboutItem();
                JSONObject jb = SizeFormatter.getJSONObject(json, i);
                item.content = SizeFormatter.getString(jb, "content");
                item.groupId = SizeFormatter.getString(jb, "groupId");
                item.name = SizeFormatter.getString(jb, "name");
                item.url = SizeFormatter.getString(jb, "url");
                datas.add(item);
            }
            if (datas.size() > 0) {
                aboutAdapter = new AboutAdapter(getActivity(), datas);
                aboutListView.setAdapter(aboutAdapter);
            }
        } catch (JSONException e) {
            // 捕获异常保证不崩整个页面
        }
    }

    /**
     * Appends the tap. Once eight taps are held, it compares them in order with secretClickIds,
     * opens TestAfuFragment on a full match and clears the list either way. Checking therefore
     * runs in blocks of eight: one stray tap followed by the correct eight fails, because the
     * block closes after the stray tap plus seven correct ones.
     */
    private void recordSecretClick(int viewId) {
        try {
            clickedIds.add(viewId);
            if (clickedIds.size() >= secretClickIds.length) {
                boolean match = true;
                for (int index = 0; index < secretClickIds.length; index++) {
                    if (secretClickIds[index] != clickedIds.get(index)) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    environment.startFragment(TestAfuFragment.class.getName(), null);
                }
                clickedIds.clear();
            }
        } catch (Throwable e) {
            // Any Throwable in the sequence check is logged instead of being thrown into the click
            // handler.
            StatLog.error(e);
        }
    }
}
