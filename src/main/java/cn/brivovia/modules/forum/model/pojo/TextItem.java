/*
 * Wraps one string as an OptionPicker.Option and returns that same string as both the title and
 * the subtitle.
 */
package cn.brivovia.modules.forum.model.pojo;

import cn.brivovia.modules.forum.view.widget.OptionPicker;

public final class TextItem extends OptionPicker.Option {

    public String text;

    public TextItem(String text) {
        this.text = text;
    }

    @Override
    public final String getTitle() {
        return this.text;
    }

    @Override
    public final String getSubtitle() {
        return this.text;
    }

}
