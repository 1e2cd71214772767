package com.miviro.newxita.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renrelor.a.g;

/**
 * Stores ArticleType rows in the NAV_TYPE table. Entity getters map to differently named columns:
 * code to IDX, name to TITLE, sort to TYPE, count to LEVEL, icon to PID and remark to TOP_ID.
 */
public class NavTypeDao extends com.renrelor.a.a_2<ArticleType, Long> {

    public static final String TABLENAME = "NAV_TYPE";

    /**
     * Properties of entity ArticleType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Indexes 0 to 6 must match the column order in createTable and the constructor argument
         * order in the read below.
         */
        public final static g ID = new g(0, Long.class, "id", true, "_id", TABLENAME);
        public final static g IDX = new g(1, String.class, "idx", false, "IDX", TABLENAME);
        public final static g TITLE = new g(2, String.class, "title", false, "TITLE", TABLENAME);
        public final static g TYPE = new g(3, Integer.class, "type", false, "TYPE", TABLENAME);
        public final static g LEVEL = new g(4, Integer.class, "level", false, "LEVEL", TABLENAME);
        public final static g PID = new g(5, String.class, "pid", false, "PID", TABLENAME);
        public final static g TOP_ID = new g(6, String.class, "topId", false, "TOP_ID", TABLENAME);
    };


    public NavTypeDao(com.renrelor.a.b.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The table and column names must stay in step with Properties, since queries refer to the
        // columns by those names.
        db.execSQL("CREATE TABLE " + constraint + "'NAV_TYPE' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IDX' TEXT," + // 1: idx
                "'TITLE' TEXT," + // 2: title
                "'TYPE' INTEGER," + // 3: type
                "'LEVEL' INTEGER," + // 4: level
                "'PID' TEXT," + // 5: pid
                "'TOP_ID' TEXT);"); // 6: topId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NAV_TYPE'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void a(SQLiteStatement stmt, ArticleType entity) {
        // Bindings are cleared because the statement is reused. Null fields stay unbound and are
        // stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // The entity's code is stored in IDX. queryNavTypeGroups compares codes against TOP_ID, so
        // both columns hold the same kind of value.
        String idx = entity.getCode();
        if (idx != null) {
            stmt.bindString(2, idx);
        }

        String title = entity.getName();
        if (title != null) {
            stmt.bindString(3, title);
        }

        Integer type = entity.getSort();
        if (type != null) {
            stmt.bindLong(4, type);
        }

        Integer level = entity.getCount();
        if (level != null) {
            stmt.bindLong(5, level);
        }

        String pid = entity.getIcon();
        if (pid != null) {
            stmt.bindString(6, pid);
        }

        String topId = entity.getRemark();
        if (topId != null) {
            stmt.bindString(7, topId);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long b(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ArticleType a(Cursor cursor, int offset) {
        // Values are passed by position, so this order must match the ArticleType constructor: id,
        // code, name, sort, count, icon, remark.
        ArticleType entity = new ArticleType(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // idx
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // level
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pid
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // topId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long a(ArticleType entity, long rowId) {
        // Writes the assigned rowid back into the entity's id after an insert.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean h() {
        return true;
    }
}
