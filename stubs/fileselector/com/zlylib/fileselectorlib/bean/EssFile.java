// Stand-in for FileSelector's EssFile (com.zlylib.fileselectorlib.bean): one chosen file, by path,
// with its name and MIME type (from its extension).
package com.zlylib.fileselectorlib.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.MimeTypeMap;

import java.io.File;

public class EssFile implements Parcelable {
    private final String absolutePath;
    private final String name;
    private final String mimeType;

    public EssFile(String path) {
        File file = new File(path);
        absolutePath = path.isEmpty() ? "" : file.getAbsolutePath();
        name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        mimeType = type != null ? type : ext;
    }

    public String getName() {
        return name;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public String getMimeType() {
        return mimeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(absolutePath);
    }

    public static final Creator<EssFile> CREATOR = new Creator<EssFile>() {
        @Override
        public EssFile createFromParcel(Parcel in) {
            return new EssFile(in.readString());
        }

        @Override
        public EssFile[] newArray(int size) {
            return new EssFile[size];
        }
    };

    @Override
    public String toString() {
        return absolutePath;
    }
}
