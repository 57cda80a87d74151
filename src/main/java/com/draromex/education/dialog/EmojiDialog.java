/*
 * Shows a bottom-anchored emoji picker. onCreate parses a raw JSON array of strings into a list
 * and feeds it to a quick adapter laid out as a sideways-scrolling grid. A tap dismisses the
 * dialog and passes the tapped string to the listener given at construction.
 */
package com.draromex.education.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.jiasheng.decide.R;
import com.draromex.education.databinding.EmojiDialogBinding;

import java.util.ArrayList;
import java.util.List;

import util.AppUtils;

public class EmojiDialog extends AppCompatDialog {

    private EmojiDialogBinding binding;
    private final EmojiSelectListener listener;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    public EmojiDialog(Context context, @NonNull EmojiSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Reads the item through the adapter field, not the parameter; both are the adapter built in
     * onCreate. The dialog is dismissed before the listener is called.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String emojiString = this.adapter.getItem(position);
        dismiss();
        listener.onEmojiSelected(emojiString);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EmojiDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setBackgroundDrawable(null);
        getWindow().setGravity(Gravity.BOTTOM);
        // The sheet spans the full screen width while its height follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setWindowAnimations(R.style.BottomInOut);

        String emojiJson = AppUtils.readRawText(getContext(), R.raw.emoji);
        List<String> emojiStringList = new ArrayList<>();
        // The resource must be a JSON array of primitives: a root that is not an array fails at
        // getAsJsonArray, and an object element makes getAsString throw.
        JsonArray jsonArray = new JsonParser().parse(emojiJson).getAsJsonArray();
        for (int i = 0; i < jsonArray.size(); i++) {
            emojiStringList.add(jsonArray.get(i).getAsString());
        }

        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.emoji_dialog_item, emojiStringList) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String emoji) {
                holder.setText(R.id.tv_emoji, emoji);
            }
        };
        adapter.setOnItemClickListener(this::onItemClick);
        binding.emojiList.setAdapter(adapter);
        // With horizontal orientation the span count of 5 sets the number of rows, so emojis fill
        // columns of five from top to bottom and the grid scrolls sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.emojiList.setLayoutManager(layoutManager);
    }

    public interface EmojiSelectListener {
        void onEmojiSelected(String emoji);
    }

}
