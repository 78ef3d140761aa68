// Stand-in for the Qiniu SDK's UploadOptions (com.qiniu.android.storage): per-upload options; the app
// passes none.
package com.qiniu.android.storage;

public class UploadOptions {
}
