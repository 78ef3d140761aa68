// Stand-in for FileSelector's selection screen (com.zlylib.fileselectorlib): lists the files of the
// wanted types found in shared storage (by name, or newest first with sort type 1), lets the user
// tick up to the maximum, and returns them as EssFile under EXTRA_RESULT_SELECTION.
package com.zlylib.fileselectorlib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zlylib.fileselectorlib.FileSelector;
import com.zlylib.fileselectorlib.bean.EssFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileSelectorActivity extends Activity {
    public static final String EXTRA_MAX_COUNT = "max_count";
    public static final String EXTRA_FILE_TYPES = "file_types";
    public static final String EXTRA_SORT_TYPE = "sort_type";
    private static final int MAX_DEPTH = 4;

    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
        String[] types = getIntent().getStringArrayExtra(EXTRA_FILE_TYPES);
        int sortType = getIntent().getIntExtra(EXTRA_SORT_TYPE, 0);

        collect(Environment.getExternalStorageDirectory(), types == null ? new String[0] : types, 0);
        Comparator<File> order = sortType == 1
                ? (x, y) -> Long.compare(y.lastModified(), x.lastModified())
                : (x, y) -> x.getName().compareToIgnoreCase(y.getName());
        Collections.sort(files, order);

        final ListView list = new ListView(this);
        list.setChoiceMode(maxCount > 1 ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.getCheckedItemCount() > maxCount) {
                list.setItemChecked(position, false);
            }
        });

        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(v -> {
            ArrayList<EssFile> chosen = new ArrayList<>();
            for (int i = 0; i < files.size(); i++) {
                if (list.isItemChecked(i)) {
                    chosen.add(new EssFile(files.get(i).getAbsolutePath()));
                }
            }
            if (chosen.isEmpty()) {
                setResult(RESULT_CANCELED);
            } else {
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(FileSelector.EXTRA_RESULT_SELECTION, chosen));
            }
            finish();
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1f));
        root.addView(done, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
    }

    private void collect(File dir, String[] types, int depth) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Recursion stops once depth reaches MAX_DEPTH and skips folders whose name starts
                // with a dot, and every match goes into one flat list; FileSelector's own screen
                // instead lets the user browse folder by folder.
                if (depth < MAX_DEPTH && !child.getName().startsWith(".")) {
                    collect(child, types, depth + 1);
                }
            } else if (matches(child.getName(), types)) {
                files.add(child);
            }
        }
    }

    private static boolean matches(String name, String[] types) {
        if (types.length == 0) {
            return true;
        }
        for (String type : types) {
            if (name.endsWith("." + type)) {
                return true;
            }
        }
        return false;
    }
}
