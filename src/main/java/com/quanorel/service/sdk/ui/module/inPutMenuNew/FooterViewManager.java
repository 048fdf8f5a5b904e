/*
 * Coordinates the chat input's footer panel, the soft keyboard and the text-or-voice input so that
 * only one is in use at a time. Callers chain the setters and then call build, which hides the
 * footer and installs the click handlers. build uses every view except the message list, so all of
 * those must be set first. The emotion and add buttons share one footer and differ only in the
 * pager page they pick; the footer's visibility and the pager's current page decide whether a tap
 * switches pages or closes the footer.
 */
package com.quanorel.service.sdk.ui.module.inPutMenuNew;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.quanorel.service.sdk.ui.module.messageList.MessageList;
import com.quanorel.service.sdk.ui.widgets.AudioRecorderButton;

/**
 * Switches the chat input's footer: the emotion page (0) or the function page (1) below the input,
 * the keyboard, and the text input or the hold-to-talk button.
 */
public class FooterViewManager {
    private Activity activity;
    private View footer;
    private ViewPager pager;
    private MessageList content;
    private EditText editText;
    private View emotionButton;
    private View addButton;
    private View sendButton;
    private ImageView voiceIcon;
    private AudioRecorderButton voiceButton;

    public FooterViewManager with(Activity activity) {
        this.activity = activity;
        return this;
    }

    public FooterViewManager setEmotionView(View footer) {
        this.footer = footer;
        return this;
    }

    public FooterViewManager setViewPager(ViewPager pager) {
        this.pager = pager;
        return this;
    }

    public FooterViewManager bindToContent(MessageList content) {
        this.content = content;
        return this;
    }

    public FooterViewManager bindToEditText(EditText editText) {
        this.editText = editText;
        return this;
    }

    public FooterViewManager bindToEmotionButton(View v) {
        emotionButton = v;
        return this;
    }

    public FooterViewManager bindToAddButton(View v) {
        addButton = v;
        return this;
    }

    public FooterViewManager bindToSendButton(View v) {
        sendButton = v;
        return this;
    }

    public FooterViewManager bindToIvVoiceRecord(ImageView v) {
        voiceIcon = v;
        return this;
    }

    public FooterViewManager bindToBtnTouchVoice(AudioRecorderButton v) {
        voiceButton = v;
        return this;
    }

    public FooterViewManager build() {
        footer.setVisibility(View.GONE);
        // Page 0 is the emotion page and page 1 the function page, and both buttons go through
        // toggle.
        emotionButton.setOnClickListener(v -> toggle(0));
        addButton.setOnClickListener(v -> toggle(1));
        // A tap on the text field closes the footer and leaves the keyboard to the field.
        editText.setOnClickListener(v -> hideFooterOnly());
        voiceIcon.setOnClickListener(v -> {
            // This is read before anything changes. If the voice button is hidden, the tap
            // switches to voice; otherwise it switches back to text. Only the switch to voice
            // hides the keyboard.
            boolean toVoice = voiceButton.getVisibility() != View.VISIBLE;
            hideFooterOnly();
            if (toVoice) hideKeyboard();
            voiceButton.setVisibility(toVoice ? View.VISIBLE : View.GONE);
            editText.setVisibility(toVoice ? View.GONE : View.VISIBLE);
        });
        return this;
    }

    private void toggle(int page) {
        // A second tap on the button of the page already shown closes the footer. For example,
        // with page 0 open, tapping emotion closes the footer, while tapping add switches to page
        // 1.
        if (footer.getVisibility() == View.VISIBLE && pager.getCurrentItem() == page) {
            hideFooterOnly();
            return;
        }
        hideKeyboard();
        voiceButton.setVisibility(View.GONE);
        editText.setVisibility(View.VISIBLE);
        footer.setVisibility(View.VISIBLE);
        // Passing false switches pages without the scroll animation.
        pager.setCurrentItem(page, false);
        // The list is optional. When it is bound, it is scrolled so the newest message stays
        // visible above the opened footer.
        if (content != null) content.listScrollToBottom();
    }

    private void hideFooterOnly() {
        footer.setVisibility(View.GONE);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Back closes an open footer first: true when it did. */
    public boolean interceptBackPress() {
        if (footer.getVisibility() == View.VISIBLE) {
            hideFooterOnly();
            return true;
        }
        return false;
    }
}
