/*
 * Process-wide holder of one gift-receive prompt: setPrompt replaces whatever is held, and
 * isPromptShown reports whether a non-null prompt is held.
 */
package cn.brivovia.gamemanager.home.index.model;

import cn.brivovia.gamemanager.home.index.model.pojo.commercial.PanelGiftReceivePrompt;

/**
 * Keeps the gift-receive prompt of the home feed: the first one handed over is the one shown, and
 * prompts of later loads are dropped.
 */
public final class GiftReceivePromptManager {

    private static final GiftReceivePromptManager INSTANCE = new GiftReceivePromptManager();

    private PanelGiftReceivePrompt prompt;

    public static GiftReceivePromptManager getInstance() {
        return INSTANCE;
    }

    public boolean isPromptShown() {
        return prompt != null;
    }

    public void setPrompt(PanelGiftReceivePrompt prompt) {
        // Passing null clears the held prompt, after which isPromptShown returns false.
        this.prompt = prompt;
    }
}
