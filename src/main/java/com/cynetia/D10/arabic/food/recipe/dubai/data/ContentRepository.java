/*
 * Wraps one SQLite table, content, in which each row is a DetailData snapshot tagged with an
 * integer type. Reads build DetailData from COLUMNS by position and writes go through insert(),
 * which pairs the same COLUMNS with getter values, so both orders must stay aligned. Most public
 * methods open the database and close the helper themselves, so each call stands alone.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cynetia.D10.arabic.food.recipe.dubai.extras.DetailData;
import com.cynetia.D10.arabic.food.recipe.dubai.util.StringUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Local store of recipes: type 1 is the offline copy of the All list, type 4 the favourites.
 * Lists are read 15 a page, newest first.
 */
public class ContentRepository extends SQLiteOpenHelper {

    /**
     * Order matters: getContentList reads cursor columns by index, and insert pairs these names
     * with its values array by position.
     */
    private static final String[] COLUMNS = { "id", "title", "category", "description", "image_url", "image_width",
            "image_height", "like_count", "comment_count", "contents_type", "link_url", "link", "create_time", "num" };

    public ContentRepository(Context context) {
        // Version 1; raising it runs onUpgrade, which discards all stored rows.
        super(context, "recipe.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is the local key; id is the server id and has no unique constraint, so one recipe
        // can be stored under several types.
        db.execSQL("CREATE TABLE IF NOT EXISTS content (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, id TEXT, title TEXT,"
                + " category TEXT, description TEXT, image_url TEXT, image_width TEXT, image_height TEXT,"
                + " like_count TEXT, comment_count TEXT, contents_type TEXT, link_url TEXT, link TEXT,"
                + " create_time TEXT, num TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table loses both the offline copy and the favourites on a version change.
        db.execSQL("DROP TABLE IF EXISTS content");
        onCreate(db);
    }

    /** One page (from 1) of the entries of a type, each sized for the column width. */
    public LinkedList<DetailData> getContentList(int columnWidth, int type, int page) {
        LinkedList<DetailData> list = new LinkedList<DetailData>();
        Cursor cursor = getReadableDatabase().query("content", COLUMNS, "type = ?", new String[] { String.valueOf(type) },
                null, null, "create_time DESC, _id", (page - 1) * 15 + ",15");
        while (cursor.moveToNext()) {
            DetailData data = new DetailData();
            data.setId(cursor.getString(0));
            data.setTitle(cursor.getString(1));
            data.setCategory(cursor.getString(2));
            data.setDescription(cursor.getString(3));
            data.setImageUrl(cursor.getString(4));
            data.setImageWidth(cursor.getString(5));
            data.setImageHeight(cursor.getString(6));
            data.setLikeCount(cursor.getString(7));
            data.setCommentCount(cursor.getString(8));
            data.setContentsType(cursor.getString(9));
            data.setLinkUrl(cursor.getString(10));
            data.setLink(cursor.getString(11));
            data.setCreateTime(cursor.getString(12));
            data.setNum(cursor.getString(13));
            // Every stored row is sized, unlike server lists, where width 0 skips sizing.
            ContentCache.setColumn(data, columnWidth);
            list.add(data);
        }
        cursor.close();
        // The helper is closed after each read, so the next call reopens the database.
        close();
        return list;
    }

    /** Replaces the entries of a type with the given list. */
    public void saveList(List<DetailData> list, int type) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Delete and inserts share one transaction: if any step throws, endTransaction without
            // setTransactionSuccessful rolls back and the old entries stay.
            db.delete("content", "type = ?", new String[] { String.valueOf(type) });
            for (DetailData data : list) {
                insert(db, data, type);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            close();
        }
    }

    /** Whether the entry is stored under the type; closes the store afterwards when close is set. */
    public boolean isFavorite(String id, int type, boolean close) {
        Cursor cursor = getReadableDatabase().query("content", new String[] { "_id" }, "type = ? AND id = ?",
                new String[] { String.valueOf(type), String.valueOf(id) }, null, null, null);
        boolean found = cursor.getCount() > 0;
        cursor.close();
        // Passing false lets a caller run more queries on the open database.
        if (close) {
            close();
        }
        return found;
    }

    /**
     * Adds the recipe to the favourites ("favor_suc"), or removes it when it is there ("favor_cancel");
     * a recipe with no id (not loaded) gives "".
     */
    public String toggleFavor(DetailData data) {
        if (StringUtils.isEmpty(data.getId())) {
            return "";
        }
        // Removal is tried first; only when no favourite row went is a new one inserted with type
        // 4, reopening the database after deleteFavor closed it.
        if (deleteFavor(data.getId())) {
            return "favor_cancel";
        }
        insert(getWritableDatabase(), data, 4);
        close();
        return "favor_suc";
    }

    /** Removes a favourite; true when a row went. */
    public boolean deleteFavor(String id) {
        // The type is fixed to 4, so the offline copy with the same id is untouched.
        int count = getWritableDatabase().delete("content", "type = 4 AND id = ?", new String[] { id });
        close();
        return count > 0;
    }

    /**
     * Takes the open database so saveList can insert inside its transaction; it neither begins nor
     * closes anything.
     */
    private void insert(SQLiteDatabase db, DetailData data, int type) {
        String[] values = { data.getId(), data.getTitle(), data.getCategory(), data.getDescription(), data.getImageUrl(),
                data.getImageWidth(), data.getImageHeight(), data.getLikeCount(), data.getCommentCount(),
                data.getContentsType(), data.getLinkUrl(), data.getLink(), data.getCreateTime(), data.getNum() };
        ContentValues row = new ContentValues();
        row.put("type", type);
        for (int i = 0; i < COLUMNS.length; i++) {
            row.put(COLUMNS[i], values[i]);
        }
        db.insert("content", null, row);
    }
}
