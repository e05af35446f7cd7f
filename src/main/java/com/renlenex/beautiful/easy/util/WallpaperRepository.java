/*
 * A lazily built singleton helper opens the database on first use, which runs onCreate and fills
 * the table once. The static getters and updateState all go through db(), and query turns each row
 * into a DataModel. Collecting is the state column: updateState writes it, and getCollected reads
 * the rows where it is 1.
 */
package com.renlenex.beautiful.easy.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renlenex.beautiful.easy.App;
import com.renlenex.beautiful.easy.model.DataModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallpapers, kept in the app's SQLite database. The rows are created with the database: 50 per
 * category, the categories taking turns, so any run of rows (such as 200 to 299) mixes them all.
 * Each row shows its category's placeholder image from the assets.
 */
public class WallpaperRepository extends SQLiteOpenHelper {
    private static final String[] CATEGORIES = {"男明星", "女明星", "海贼王", "火影", "死神", "王者荣耀", "刺客信条"};
    /**
     * Indexed with the same i % CATEGORIES.length as the categories, so this array must be at
     * least as long, and each category always gets the colour at its own position.
     */
    private static final String[] COLOURS = {"blue", "pink", "orange", "yellow", "purple", "green", "red"};
    private static final int PER_CATEGORY = 50;

    private static WallpaperRepository instance;

    private WallpaperRepository(Context context) {
        super(context, "wallpaper.db", null, 1);
    }

    private static synchronized SQLiteDatabase db() {
        if (instance == null) {
            instance = new WallpaperRepository(App.getContext());
        }
        return instance.getWritableDatabase();
    }

    /**
     * onCreate only runs when the database file is first created, so edits to these arrays do not
     * reach an existing database at version 1.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE wallpaper (id INTEGER PRIMARY KEY, category TEXT, img TEXT, content TEXT, state INTEGER)");
        for (int i = 0; i < CATEGORIES.length * PER_CATEGORY; i++) {
            // For example, i = 8 gives id 9, category index 1 and the pink image, with state 0, so
            // the row is left out of getCollected.
            String image = "file:///android_asset/wallpaper/" + COLOURS[i % CATEGORIES.length] + ".png";
            db.execSQL("INSERT INTO wallpaper (id, category, img, content, state) VALUES (?, ?, ?, ?, 0)",
                    new Object[]{i + 1, CATEGORIES[i % CATEGORIES.length], image, image});
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static List<DataModel> getAll() {
        return query("SELECT id, img, content, state FROM wallpaper ORDER BY id");
    }

    public static List<DataModel> getByCategory(String category) {
        return query("SELECT id, img, content, state FROM wallpaper WHERE category = ? ORDER BY id", category);
    }

    public static List<DataModel> getCollected() {
        return query("SELECT id, img, content, state FROM wallpaper WHERE state = 1 ORDER BY id");
    }

    public static void updateState(int id, int state) {
        db().execSQL("UPDATE wallpaper SET state = ? WHERE id = ?", new Object[]{state, id});
    }

    private static List<DataModel> query(String sql, String... args) {
        List<DataModel> list = new ArrayList<>();
        // The cursor closes with the try block. A query with no matching rows gives an empty list,
        // and the selected column order must match the DataModel arguments.
        try (Cursor cursor = db().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                list.add(new DataModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)));
            }
        }
        return list;
    }
}
