/*
 * Lists what the search page may call on its search box.
 */
package cn.brivovia.search.searchbar;

/**
 * The search box as the search page drives it.
 */
public interface SearchBarApi {
    SearchBarPresenter getPresenter();

    void addSearchBarListener(SearchBarWidget.SearchBarListener listener);

    void setText(String text);

    void setSelection(int index);

    void startSearch(String keyword);

    /**
     * In SearchBarWidget this is false only while setText is writing into the box.
     */
    boolean isUserInput();

    void resume();

    void hideKeyboard();
}
