/*
 * Binds an EditText, a clear button and a submit button to a list of SearchBarListener objects,
 * while a SearchBarPresenter forwards each text change to the search model. Text changes flow
 * through afterTextChanged to the clear button, the presenter and onQueryChanged. Searches flow
 * through startSearch to onSearchSubmitted. The userInput flag lets listeners tell text set by
 * setText apart from typing, because setText's change event fires while the flag is false.
 */
package cn.brivovia.search.searchbar;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.brivovia.gamemanager.yz.R;

/**
 * The search box: tells its listeners of every change of the text and of each search, started
 * with the keyboard's search key, the search button or {@link #startSearch}.
 */
public class SearchBarWidget implements SearchBarApi, TextWatcher, TextView.OnEditorActionListener, View.OnClickListener {

    public interface SearchBarListener {
        void onQueryChanged(CharSequence s);

        void onSearchSubmitted(EditText editText);
    }

    final EditText input;
    final View clearButton;
    /**
     * Created in a field initializer with this, before the constructor body assigns input.
     */
    final SearchBarPresenter presenter = new SearchBarPresenter(this);
    final List<SearchBarListener> listeners = new ArrayList<>();
    /**
     * True at all times except during setText.
     */
    boolean userInput = true;

    public SearchBarWidget(View view) {
        input = (EditText) view.findViewById(R.id.search_bar_input);
        clearButton = view.findViewById(R.id.search_bar_clear);
        input.addTextChangedListener(this);
        input.setOnEditorActionListener(this);
        clearButton.setOnClickListener(this);
        view.findViewById(R.id.search_bar_submit).setOnClickListener(this);
        // Starts hidden for an empty box; afterTextChanged shows it once there is text.
        clearButton.setVisibility(View.GONE);
    }

    @Override
    public SearchBarPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void addSearchBarListener(SearchBarListener listener) {
        listeners.add(listener);
    }

    /** Puts text in the box as the program's, not the user's, input. */
    @Override
    public void setText(String text) {
        userInput = false;
        // setText triggers afterTextChanged synchronously, so listeners see isUserInput false
        // during this call.
        input.setText(text);
        // Example: after setText("abc") the cursor sits at 3.
        input.setSelection(input.length());
        userInput = true;
    }

    @Override
    public void setSelection(int index) {
        input.setSelection(index);
    }

    @Override
    public void startSearch(String keyword) {
        // Rewrites the box only when its text differs, avoiding a redundant change event.
        if (!input.getText().toString().equals(keyword)) {
            setText(keyword);
        }
        hideKeyboard();
        input.clearFocus();
        // Iterates over a copy, so a listener may add listeners without a
        // ConcurrentModificationException.
        for (SearchBarListener listener : new ArrayList<>(listeners)) {
            // Listeners receive the EditText, whose text now equals keyword.
            listener.onSearchSubmitted(input);
        }
    }

    @Override
    public boolean isUserInput() {
        return userInput;
    }

    /** Back on the page, an empty box takes the focus and the keyboard again. */
    @Override
    public void resume() {
        // requestFocus must succeed before the keyboard is shown; a box with text is left as it
        // is.
        if (input.length() == 0 && input.requestFocus()) {
            ((InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
        }
    }

    @Override
    public void hideKeyboard() {
        ((InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: clearing "abc" gives length 0 here, which hides the clear button and sends ""
        // to the presenter and the listeners.
        clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        presenter.onInputChanged(s.toString());
        for (SearchBarListener listener : new ArrayList<>(listeners)) {
            listener.onQueryChanged(s);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; returning false lets the default handling go on for
        // other actions.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            startSearch(input.getText().toString());
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v == clearButton) {
            // Goes through the watcher with userInput still true, so listeners see the clear as
            // user input.
            input.setText("");
        } else {
            // The only other view wired to this listener is the submit button, which searches the
            // box's current text.
            startSearch(input.getText().toString());
        }
    }
}
