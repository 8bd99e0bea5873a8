/*
 * Shows a two-level list of provinces, then cities, and hands the choice back to the opening
 * fragment. onInflateView sets up the list and starts a LocationAreaLoadTask on an IO thread, and
 * UiPostTask later calls showAreas with the provinces. onItemClick uses the province field as a
 * step marker: the first tap picks a province, the second a city. The result always carries the
 * province id and name, and a city id of -1 with an empty name when the province has no city list.
 * cities must be filled before the first tap.
 */
package cn.brivovia.sns.user.homepage.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.brivovia.gamemanager.BizSubFragmentWraper;
import cn.brivovia.gamemanager.home.usercenter.model.pojo.UserInfo;
import cn.brivovia.gamemanager.yz.R;
import cn.brivovia.library.task.TaskExecutor;
import cn.brivovia.library.task.thread.model.TaskPriority;
import cn.brivovia.library.task.thread.model.ThreadType;
import cn.brivovia.library.uilib.adapter.template.subfragment.SubToolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks the user's area: the provinces, then the cities of the tapped one. The page closes with
 * the choice under UserInfo's province and city keys (a province without cities closes at once).
 */
public class LocationBizFragment extends BizSubFragmentWraper implements AdapterView.OnItemClickListener {

    /**
     * Reads the area table literal: "area0" maps province codes to names, "area1" a province code
     * to its [name, code] city pairs. Entries keep the literal's order.
     */
    static final class AreaDataParser {
        /**
         * Feature.OrderedField keeps the key order of the literal, so {"area0":{"1":"A","2":"B"}}
         * gives [A/1, B/2] in that order.
         */
        List<AreaEntry> parseProvinces(String table, String section) {
            List<AreaEntry> provinces = new ArrayList<AreaEntry>();
            // If the section key is missing, fastjson's getJSONObject returns null and the loop
            // below throws.
            JSONObject names = JSON.parseObject(table, Feature.OrderedField).getJSONObject(section);
            for (String code : names.keySet()) {
                provinces.add(new AreaEntry(names.getString(code), code));
            }
            return provinces;
        }

        /**
         * The result is a HashMap, so provinces come out in no set order, but each city list keeps
         * the literal's order.
         */
        Map<String, List<AreaEntry>> parseCities(String table, String section) {
            Map<String, List<AreaEntry>> cities = new HashMap<String, List<AreaEntry>>();
            JSONObject lists = JSON.parseObject(table, Feature.OrderedField).getJSONObject(section);
            for (String provinceCode : lists.keySet()) {
                List<AreaEntry> entries = new ArrayList<AreaEntry>();
                for (Object pair : lists.getJSONArray(provinceCode)) {
                    // Each pair is read as [name, code], so ["X","101"] becomes an entry with name
                    // X and code 101.
                    entries.add(new AreaEntry(((JSONArray) pair).getString(0), ((JSONArray) pair).getString(1)));
                }
                cities.put(provinceCode, entries);
            }
            return cities;
        }
    }

    List<AreaEntry> entries;

    /**
     * Maps a province code to its cities; onItemClick reads it on the first tap.
     */
    Map<String, List<AreaEntry>> cities;

    private ListView listView;

    /**
     * Holds the list the adapter now shows, so a tap position maps back to its entry.
     */
    private List<AreaEntry> shown;

    /**
     * Null while provinces are shown. The first tap sets it and nothing clears it, since the page
     * closes after the pick.
     */
    private AreaEntry province;

    @Override
    protected final void onInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentLayout(R.layout.location_area_list);
        listView = (ListView) findViewById(R.id.lv_area);
        listView.setOnItemClickListener(this);
        // Parsing runs off the main thread, and the list stays empty until showAreas is called.
        TaskExecutor.execute(new LocationAreaLoadTask(this, ThreadType.IO, TaskPriority.NORMAL));
    }

    @Override
    protected final boolean hasToolbar() {
        return true;
    }

    @Override
    protected final void configureToolbar(SubToolbar headerBar) {
        headerBar.setTitle(getString(R.string.location_area_title));
    }

    /**
     * Builds a new adapter on every call and touches listView, so it must run on the UI thread.
     */
    final void showAreas(List<AreaEntry> areas) {
        shown = areas;
        List<String> names = new ArrayList<String>();
        for (AreaEntry area : areas) {
            names.add(area.name);
        }
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AreaEntry area = shown.get(position);
        // With no province chosen yet, the tap picks a province.
        if (province == null) {
            province = area;
            List<AreaEntry> provinceCities = cities.get(area.code);
            // A province with a city list shows its cities and waits for a second tap.
            if (provinceCities != null) {
                showAreas(provinceCities);
                return;
            }
            // A province without a city list closes at once, and area is nulled so the result
            // reports no city.
            area = null;
        }
        Bundle result = new Bundle();
        // Integer.parseInt throws on a code that is not decimal digits.
        result.putInt(UserInfo.KEY_PROPERTY_PROVINCEID, Integer.parseInt(province.code));
        result.putString(UserInfo.KEY_PROPERTY_PROVINCE, province.name);
        // -1 and an empty name (next line) mark the no-city case.
        result.putInt(UserInfo.KEY_PROPERTY_CITYID, area != null ? Integer.parseInt(area.code) : -1);
        result.putString(UserInfo.KEY_PROPERTY_CITY, area != null ? area.name : "");
        setResultBundle(result);
        finishFragment();
    }
}
