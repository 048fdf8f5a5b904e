/*
 * Shows EmojiUtil's emoji as a six-column grid and, on a tap, inserts the chosen emoji into the
 * bound EditText at its cursor.
 */
package com.quanorel.service.sdk.ui.module.inPutMenuNew.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.quanorel.service.sdk.ui.utils.EmojiUtil;

/**
 * The emotion page of the chat footer: a tap puts the emoji into the input at its cursor.
 */
public class ChatEmotionFragment extends Fragment {
    private EditText editText;

    public void bindEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getContext());
        grid.setNumColumns(6);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, EmojiUtil.EMOJIS));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // Taps do nothing until bindEditText has been called.
            if (editText == null) return;
            // getSelectionStart is -1 when the field has no cursor, so the emoji then goes at the
            // start. When a range is selected, the emoji is inserted before it and the range is
            // kept.
            int at = Math.max(0, editText.getSelectionStart());
            editText.getText().insert(at, EmojiUtil.EMOJIS[position]);
        });
        return grid;
    }
}
