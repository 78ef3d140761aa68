// Stand-in for FileSelector (com.zlylib.fileselectorlib): from(activity) and its settings open
// FileSelectorActivity for a result; the chosen files come back as a list of EssFile under
// EXTRA_RESULT_SELECTION.
package com.zlylib.fileselectorlib;

import android.app.Activity;
import android.content.Intent;

import com.zlylib.fileselectorlib.ui.FileSelectorActivity;

public final class FileSelector {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    private final Activity activity;
    private int maxCount = 1;
    private String[] fileTypes = new String[0];
    private int sortType;
    private int requestCode;

    private FileSelector(Activity activity) {
        this.activity = activity;
    }

    public static FileSelector from(Activity activity) {
        return new FileSelector(activity);
    }

    public FileSelector setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FileSelector setFileTypes(String... fileTypes) {
        this.fileTypes = fileTypes;
        return this;
    }

    public FileSelector setSortType(int sortType) {
        this.sortType = sortType;
        return this;
    }

    public FileSelector requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, FileSelectorActivity.class)
                .putExtra(FileSelectorActivity.EXTRA_MAX_COUNT, maxCount)
                .putExtra(FileSelectorActivity.EXTRA_FILE_TYPES, fileTypes)
                .putExtra(FileSelectorActivity.EXTRA_SORT_TYPE, sortType);
        activity.startActivityForResult(intent, requestCode);
    }
}
