/*
 * Keeps each condition's chosen option in the models themselves (optionFlag) and builds one row of
 * option views per condition, each view tagged with its option flag. getOption writes the chosen
 * set as a JSON array of conditionFlag/optionFlag objects, and parseOption reads that form back. A
 * click only changes the model and broadcasts. The recoloring comes back through onNotify, because
 * this view listens for the event it sends.
 */
package cn.brivovia.gamemanager.home.category.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brivovia.gamemanager.home.category.detail.model.CategoryStatementItemData;
import cn.brivovia.genericframework.basic.EventCenter;
import cn.brivovia.genericframework.basic.EventListener;
import cn.brivovia.genericframework.basic.EventMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The category's filter conditions, one row of options each; the first option of a condition is
 * its default. Choosing an option sends "category_option_change" with the options now chosen.
 */
public class CategoryStatementView extends LinearLayout implements EventListener {

    static final int COLOR_SELECTED = Color.parseColor("#FF43A047");
    static final int COLOR_NORMAL = Color.parseColor("#FF616161");

    /**
     * Row i of the child views belongs to statements.get(i), and refreshSelection relies on that
     * order.
     */
    final List<CategoryStatementItemData> statements = new ArrayList<>();

    public CategoryStatementView(Context context) {
        this(context, null);
    }

    public CategoryStatementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        EventCenter.getInstance().getEnvironment().registerNotification("category_option_change", this);
    }

    /**
     * Shows the conditions; a preset option (a JSON array of {conditionFlag, optionFlag}) chooses
     * their options.
     */
    public void setData(List<CategoryStatementItemData> data, String presetOption) {
        statements.clear();
        // The given models are kept and changed in place, so later choices also show in the
        // caller's objects.
        statements.addAll(data);
        for (CategoryStatementItemData statement : statements) {
            if (!statement.options.isEmpty()) {
                // Each condition is set to its default first, and the preset then overrides it. A
                // condition with no options keeps whatever optionFlag it already had.
                statement.optionFlag = statement.options.get(0).flag;
            }
            // A null, empty or malformed preset gives an empty array, which leaves the defaults in
            // place.
            JSONArray preset = parseOption(presetOption);
            for (int i = 0; i < preset.length(); i++) {
                JSONObject chosen = preset.optJSONObject(i);
                // Matching goes by conditionFlag, and a later entry for the same condition wins.
                // With preset [{"conditionFlag":"a","optionFlag":"2"}] and conditions a and b, a
                // takes "2" and b stays on its first option.
                if (chosen != null && chosen.optString("conditionFlag").equals(statement.conditionFlag)) {
                    statement.optionFlag = chosen.optString("optionFlag");
                }
            }
        }
        // The rows are rebuilt from scratch, so a second setData replaces the views rather than
        // appending to them.
        removeAllViews();
        for (CategoryStatementItemData statement : statements) {
            LinearLayout row = new LinearLayout(getContext());
            for (final CategoryStatementItemData.Option option : statement.options) {
                final CategoryStatementItemData owner = statement;
                TextView optionView = new TextView(getContext());
                optionView.setText(option.name);
                // The tag holds the flag that refreshSelection compares with the condition's
                // chosen flag.
                optionView.setTag(option.flag);
                optionView.setPadding(16, 8, 16, 8);
                optionView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The model changes before the broadcast, so getOption below already
                        // includes this choice.
                        owner.optionFlag = option.flag;
                        Bundle bundle = new Bundle();
                        bundle.putString("option", getOption());
                        EventCenter.getInstance().getEnvironment().sendNotification(new EventMessage("category_option_change", bundle));
                    }
                });
                row.addView(optionView);
            }
            addView(row);
        }
        refreshSelection();
    }

    /** The chosen options, a JSON array of {conditionFlag, optionFlag}. */
    public String getOption() {
        JSONArray option = new JSONArray();
        for (CategoryStatementItemData statement : statements) {
            JSONObject chosen = new JSONObject();
            try {
                chosen.put("conditionFlag", statement.conditionFlag);
                chosen.put("optionFlag", statement.optionFlag);
            } catch (JSONException e) {
                // If put fails, that condition is left out of the array rather than failing the
                // whole string.
                continue;
            }
            option.put(chosen);
        }
        return option.toString();
    }

    static JSONArray parseOption(String option) {
        try {
            // Null or empty text means no preset. Malformed text also yields an empty array
            // instead of an error.
            return new JSONArray(option == null || option.isEmpty() ? "[]" : option);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    /** Puts every condition back on its default option; false when all already were. */
    public boolean resetOptions() {
        boolean changed = false;
        for (CategoryStatementItemData statement : statements) {
            // The first option counts as the default, and conditions without options are skipped.
            // For example, conditions on options 0 and 2 give one change and true.
            if (!statement.options.isEmpty() && !statement.options.get(0).flag.equals(statement.optionFlag)) {
                statement.optionFlag = statement.options.get(0).flag;
                changed = true;
            }
        }
        return changed;
    }

    void refreshSelection() {
        // The loop is bounded by both counts, so a mismatch between rows and models can't index
        // past either.
        for (int i = 0; i < getChildCount() && i < statements.size(); i++) {
            LinearLayout row = (LinearLayout) getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                TextView optionView = (TextView) row.getChildAt(j);
                // Within a row, the one view whose tag equals the chosen flag is drawn in the
                // selected color, and the rest are drawn in the normal color.
                optionView.setTextColor(optionView.getTag().equals(statements.get(i).optionFlag) ? COLOR_SELECTED : COLOR_NORMAL);
            }
        }
    }

    @Override
    public void onNotify(EventMessage message) {
        // Every option click comes back here, so the colors follow the model after each choice.
        refreshSelection();
    }
}
