/*
 * Lists the saved templates and lets the user pick, add, edit or delete them. The list is read
 * from AppSettings pan data through PanItem.parseList. Each change is written back as JSON or
 * reloaded after the edit screen returns. Tapping a title stores its index and finishes with
 * RESULT_OK and no data. The toolbar edit item toggles editMode, which controls whether delete
 * buttons are shown.
 */
package com.draromex.education.activity.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jiasheng.decide.R;
import com.draromex.education.databinding.PanSelectActivityBinding;
import com.draromex.utillib.activity.BaseActivity;

import java.util.List;

import data.AppSettings;
import data.PanItem;
import util.AppUtils;

/**
 * 模版选择
 */
public class PanSelectActivity extends BaseActivity {

    private PanSelectActivityBinding binding;
    /**
     * Registered as a field initializer, so it exists before the activity starts, as the result
     * API requires. The input is the template position to edit, or null for a new one. The result
     * is true only when the edit screen returns RESULT_OK.
     */
    private final ActivityResultLauncher<Integer> editLauncher = registerForActivityResult(new ActivityResultContract<Integer, Boolean>() {
        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Integer input) {
            Intent intent = new Intent(context, PanEditActivity.class);
            intent.putExtra("input", input);
            return intent;
        }

        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            return resultCode == RESULT_OK;
        }
    }, this::onEditResult);

    private List<PanItem> items;
    private BaseQuickAdapter<PanItem, BaseViewHolder> adapter;
    private boolean editMode;

    /**
     * On success the whole list is re-parsed from settings rather than patched, so the adapter
     * shows what the edit screen saved.
     */
    private void onEditResult(boolean result) {
        if (result) {
            items = PanItem.parseList(AppSettings.getPanData());
            adapter.setNewInstance(items);
        }
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onAddClicked(View v) {
        // A null input means no position, which the edit screen receives as an absent or empty
        // "input" extra.
        editLauncher.launch(null);
    }

    private void onItemChildClicked(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (view.getId()) {
            //编辑
            case R.id.iv_edit:
                editLauncher.launch(position);
                break;
            //选中
            case R.id.tv_title:
                AppSettings.setPanIndex(position);
                setResult(RESULT_OK);
                finish();
                break;
            //删除
            case R.id.iv_delete:
                // The list is persisted right after removal, so the stored JSON and the shown rows
                // agree before the index is adjusted.
                items.remove(position);
                AppSettings.setPanData(PanItem.toJson(items));
                // The stored selection follows its template. When the selected one is deleted, the
                // one now in its place is selected, or the new last one.
                int selected = AppSettings.getSelectedIndex();
                // && binds tighter than ||. Example with three items and selection 2: deleting
                // position 0 moves the selection to 1. Deleting position 2 leaves size 2, so the
                // selection equals the size and also becomes 1. Deleting position 1 while 1 is
                // selected changes nothing.
                if (position < selected || selected == items.size() && selected > 0) {
                    AppSettings.setPanIndex(selected - 1);
                }
                // A full refresh is used because deleting can shift every later position.
                this.adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(true);
        binding = PanSelectActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        fitStatusBar(binding.toolbar);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked);
        binding.tvNew.setOnClickListener(this::onAddClicked);

        //初始化数据
        items = PanItem.parseList(AppSettings.getPanData());

        //初始化列表
        adapter = new BaseQuickAdapter<PanItem, BaseViewHolder>(R.layout.pan_select_item, items) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, PanItem item) {
                // editMode is read on every bind, so toggling it only takes effect after the
                // adapter is notified in onOptionsItemSelected.
                if (editMode) {
                    helper.setVisible(R.id.iv_delete, true);
                } else {
                    helper.setGone(R.id.iv_delete, true);
                }
                helper.setText(R.id.tv_title, item.title);
                helper.setText(R.id.tv_emoji, item.emoji);
            }
        };
        adapter.addChildClickViewIds(R.id.iv_delete, R.id.tv_title, R.id.iv_edit);
        adapter.setOnItemChildClickListener(this::onItemChildClicked);
        binding.recyclerMuban.setAdapter(adapter);
        binding.recyclerMuban.setLayoutManager(new LinearLayoutManager(this));
        final int padding = AppUtils.dp2px(this, 10);
        binding.recyclerMuban.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first row gets 10dp above and below and every other row only below. With
                // three rows, that gives equal 10dp gaps at the top, between rows and at the
                // bottom.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.set(0, padding, 0, padding);
                } else {
                    outRect.set(0, 0, 0, padding);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pan_select, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            //编辑
            case R.id.edit:
                editMode = !editMode;
                // The title shows the action the next tap will take: cancel while editing, edit
                // otherwise.
                item.setTitle(editMode ? "取消" : "编辑");
                adapter.notifyDataSetChanged();
                break;
        }
        return true;
    }
}
