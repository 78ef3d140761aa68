/*
 * Keeps a record of downloaded files in one SQLite table, reached through a process-wide
 * TasksManager built from the application context on first getInstance. TasksManagerDBController
 * wraps the open helper. allTasks runs a fresh query each time it is read. addTask replaces any
 * row for the same path and returns the model it inserted. Table and column names are file-level
 * constants shared by the schema, query and insert.
 */
package com.draletec.school.tasks

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.draletec.school.app.MyApplication
import com.draletec.school.bean.TasksManagerModel

/**
 * 下载记录管理: the files started from the course detail screen, kept in a SQLite table so that
 * My downloads still lists them after a restart.
 */
class TasksManager private constructor(context: Context) {

    val dbController = TasksManagerDBController(context)

    companion object {
        @Volatile
        private var instance: TasksManager? = null

        @JvmStatic
        fun getInstance(): TasksManager =
            instance ?: synchronized(this) {
                // Double-checked locking: the volatile field is read without the lock and again
                // inside it, so two threads racing on first use create only one instance.
                instance ?: TasksManager(MyApplication.getContext()).also { instance = it }
            }
    }

    class TasksManagerDBController(context: Context) {
        private val helper = TasksManagerDBOpenHelper(context)

        /**
         * Every record, newest first.
         */
        val allTasks: List<TasksManagerModel>
            get() {
                val list = mutableListOf<TasksManagerModel>()
                // Rows come back ordered by time, largest first. The cursor is closed by use even
                // if a column lookup throws, and getColumnIndexOrThrow fails on a missing column
                // instead of returning -1.
                helper.readableDatabase.query(
                    TABLE_NAME, null, null, null, null, null, "$TIME DESC"
                ).use { c ->
                    while (c.moveToNext()) {
                        list.add(
                            TasksManagerModel(
                                c.getLong(c.getColumnIndexOrThrow(ID)),
                                c.getString(c.getColumnIndexOrThrow(URL)),
                                c.getString(c.getColumnIndexOrThrow(PATH)),
                                c.getString(c.getColumnIndexOrThrow(NAME)),
                                c.getLong(c.getColumnIndexOrThrow(TIME))
                            )
                        )
                    }
                }
                return list
            }

        /**
         * Adds a record; a second download to the same path replaces the earlier record, so each
         * saved file is listed once.
         */
        fun addTask(url: String?, path: String, name: String?, time: Long): TasksManagerModel? {
            val values = ContentValues().apply {
                put(URL, url)
                put(PATH, path)
                put(NAME, name)
                put(TIME, time)
            }
            val db = helper.writableDatabase
            // Deleting before inserting keeps one row per path: adding the same path twice leaves
            // a single row, carrying the second call's id, url, name and time.
            db.delete(TABLE_NAME, "$PATH = ?", arrayOf(path))
            val id = db.insert(TABLE_NAME, null, values)
            return if (id == -1L) null else TasksManagerModel(id, url, path, name, time)
        }
    }

    private class TasksManagerDBOpenHelper(context: Context) :
        SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
        override fun onCreate(db: SQLiteDatabase) {
            // AUTOINCREMENT keeps deleted ids from being handed out again; path is the only column
            // declared NOT NULL.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS $TABLE_NAME ($ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "$URL VARCHAR, $PATH VARCHAR NOT NULL, $NAME VARCHAR, $TIME INTEGER)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }
    }
}

private const val DATABASE_NAME = "tasksmanager.db"
private const val DATABASE_VERSION = 1
private const val TABLE_NAME = "tasks"
private const val ID = "id"
private const val URL = "url"
private const val PATH = "path"
private const val NAME = "name"
private const val TIME = "time"
