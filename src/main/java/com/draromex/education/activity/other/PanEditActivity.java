/*
 * Edits one wheel entry: a title, an emoji picked in EmojiDialog, and a list of options shown in a
 * RecyclerView. The backing list ends with two placeholder rows, "add option" and "batch add", and
 * the insert and delete paths keep those two rows last. The intent extra "input" gives the index
 * of the stored entry to edit, or -1 to create a new one. save checks the form, writes the entry
 * into the stored JSON list and returns RESULT_OK. Typing reaches the list through one shared
 * focus listener and text watcher instead of one watcher per row.
 */
package com.draromex.education.activity.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jiasheng.decide.R;
import com.draromex.education.databinding.PanEditActivityBinding;
import com.draromex.education.dialog.EmojiDialog;
import com.draromex.utillib.activity.BaseActivity;

import data.AppSettings;
import data.PanItem;
import util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 转盘编辑
 */
public class PanEditActivity extends BaseActivity {
    private PanEditActivityBinding binding;
    /**
     * Built on items; the code reads items.size() after adapter inserts and removals, so the
     * adapter and items are treated as one list.
     */
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    /**
     * Option strings followed by the two placeholder rows, so the real options are the entries
     * below size - 2.
     */
    private List<String> items;
    /**
     * Index of the stored entry being edited, or -1 when a new entry is created.
     */
    private int editIndex;
    /**
     * Shared by every editable row. On focus it reads the row position from the tag set in convert
     * and attaches the single watcher; on focus loss it removes the watcher, so only the focused
     * EditText writes into items.
     */
    private final View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        // Position of the row whose focus changed last; the watcher writes to this index.
        private int position;
        private final TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies each edit into items at the stored position, which is where save later
                // reads the options.
                items.set(position, s.toString());
            }
        };

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                position = (Integer) tag;
                if (v instanceof EditText) {
                    EditText editText = (EditText) v;
                    if (hasFocus) {
                        editText.addTextChangedListener(watcher);
                    } else {
                        editText.removeTextChangedListener(watcher);
                    }
                }
            }
        }
    };
    private final ActivityResultLauncher<Void> listLauncher = registerForActivityResult(new ActivityResultContract<Void, ArrayList<String>>() {
        @Override
        public ArrayList<String> parseResult(int resultCode, @Nullable Intent intent) {
            if (resultCode == RESULT_OK && intent != null) {
                return intent.getStringArrayListExtra("result");
            }
            return null;
        }

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Void input) {
            return new Intent(context, PanLiangActivity.class);
        }
    }, this::onBatchAdded);

    /**
     * A null list means the batch screen did not return RESULT_OK with data. Inserting at size - 2
     * puts the new options just above the placeholders: items [a, b, add, batch] with result [c,
     * d] becomes [a, b, c, d, add, batch].
     */
    private void onBatchAdded(ArrayList<String> list) {
        if (list != null) {
            adapter.addData(items.size() - 2, list);
        }
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * Delete icons act only on option rows, at position count - 3 or lower, so the placeholders
     * cannot be removed. Text on the last row opens the batch screen. Text on the second-last row
     * inserts an empty option at its own position, which pushes both placeholders down one place.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.iv) {
            if (position <= this.adapter.getItemCount() - 3) {
                this.adapter.removeAt(position);
            }
        } else if (id == R.id.tv) {
            if (position == this.adapter.getItemCount() - 1) {
                listLauncher.launch(null);
            } else if (position == this.adapter.getItemCount() - 2) {
                this.adapter.addData(position, "");
            }
        }
    }

    /**
     * Callback passed to EmojiDialog; the chosen emoji is kept only in the view until save reads
     * it.
     */
    private void setEmojiText(String emoji) {
        binding.emojiText.setText(emoji);
    }

    private void onEmojiClick(View v) {
        new EmojiDialog(this, this::setEmojiText).show();
    }

    /**
     * The title must not be empty. Options are the items without the two placeholders, copied so
     * items is left as it is. Empty strings are removed by walking backward, so each removal
     * leaves the indexes not yet visited in place. Fewer than two options aborts with a toast; a
     * new form left as ["", add, batch] yields [] and fails.
     */
    private void save() {
        String title = binding.titleInput.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入标题！");
            return;
        }
        String emoji = binding.emojiText.getText().toString();
        List<String> options = new ArrayList<>(items.subList(0, items.size() - 2));
        for (int i = options.size() - 1; i >= 0; i--) {
            String s = options.get(i);
            if (TextUtils.isEmpty(s)) {
                options.remove(i);
            }
        }
        if (options.size() < 2) {
            showToast("最少添加2个选项！");
            return;
        }
        PanItem item = new PanItem();
        item.title = title;
        item.type = 0;
        item.emoji = emoji;
        item.options = options;

        // Reads the stored entries again, appends the new item when editIndex is -1 or replaces
        // the one at editIndex, then writes the whole list back as JSON.
        List<PanItem> pans = PanItem.parseList(AppSettings.getPanData());
        if (editIndex == -1) { //添加
            pans.add(item);
        } else { // 修改
            pans.set(editIndex, item);
        }
        String json = PanItem.toJson(pans);
        AppSettings.setPanData(json);

        // RESULT_OK tells the caller that the stored wheel list has changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(true);
        binding = PanEditActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fitStatusBar(binding.toolbar);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClick);
        items = new ArrayList<>();
        editIndex = getIntent().getIntExtra("input", -1);
        // A new entry starts with one empty option row plus the two placeholders.
        if (editIndex == -1) {
            items.add("");
            items.add("");
            items.add("");
        } else {
            String json = AppSettings.getPanData();
            JsonParser parser = new JsonParser();
            JsonArray jsonArray = parser.parse(json).getAsJsonArray();
            // The existing entry is parsed from storage, and its options become the editable rows
            // ahead of the two placeholders added next.
            JsonObject jsonObj = jsonArray.get(editIndex).getAsJsonObject();
            PanItem item = new PanItem(jsonObj);
            binding.titleInput.setText(item.title);
            binding.emojiText.setText(item.emoji);
            items.addAll(item.options);
            items.add("");
            items.add("");
        }
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.pan_edit_item, items) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String item) {
                AppCompatEditText et = holder.getView(R.id.et);
                AppCompatImageView iv = holder.getView(R.id.iv);
                MaterialTextView tv = holder.getView(R.id.tv);
                // Each row's role comes from its adapter position: the last row is batch add, the
                // second-last is add, and every other row is an option whose EditText gets its
                // position as the tag that focusListener reads.
                int pos = holder.getAdapterPosition();
                if (pos == (getItemCount() - 1)) {
                    iv.setImageResource(R.mipmap.pan_edit_item_liang);
                    iv.setClickable(false);
                    et.setVisibility(View.INVISIBLE);
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("批量添加选项");
                } else if (pos == (getItemCount() - 2)) {
                    iv.setImageResource(R.mipmap.pan_edit_item_add);
                    iv.setClickable(false);
                    et.setVisibility(View.INVISIBLE);
                    tv.setVisibility(View.VISIBLE);
                    tv.setText("添加选项");
                } else {
                    iv.setImageResource(R.mipmap.pan_select_item_delete);
                    iv.setClickable(true);
                    et.setVisibility(View.VISIBLE);
                    et.setText(item);
                    et.setTag(pos);
                    et.setOnFocusChangeListener(focusListener);
                    tv.setVisibility(View.INVISIBLE);
                }
            }
        };
        adapter.addChildClickViewIds(R.id.iv, R.id.tv);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        binding.optionList.setLayoutManager(new LinearLayoutManager(this));
        binding.optionList.setAdapter(adapter);
        int padding = AppUtils.dp2px(this, 10);
        binding.optionList.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                // The first row gets 10 dp of space above and below it, and every later row only
                // below, so rows are evenly spaced with a top margin.
                if (itemPosition == 0) {
                    outRect.set(0, padding, 0, padding);
                } else {
                    outRect.set(0, 0, 0, padding);
                }
            }
        });
        binding.emojiText.setOnClickListener(this::onEmojiClick);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pan_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu item is reported as handled, but only R.id.done runs save, which may stay on
        // screen if the form fails its checks.
        if (item.getItemId() == R.id.done) {
            save();
        }
        return true;
    }


}
