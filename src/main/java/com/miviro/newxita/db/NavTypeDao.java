/*
 * Maps ArticleType objects to the NAV_TYPE table for greenDAO, in the same way as GoodsTypeDao.
 * Its seven columns line up by property ordinal, CREATE TABLE order, bind index minus one and
 * cursor offset. Column names differ from the entity's accessors: code goes to IDX, name to TITLE,
 * sort to TYPE, count to LEVEL, icon to PID and remark to TOP_ID. Queries built with these
 * Properties therefore filter on those entity values; for example, a PID condition compares
 * against the stored icon value.
 */
package com.miviro.newxita.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class NavTypeDao extends AbstractDao<ArticleType, Long> {

    public static final String TABLENAME = "NAV_TYPE";

    /**
     * Properties of entity ArticleType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property names such as title and level describe the columns; the values come from the
         * ArticleType accessors used in bindValues and readEntity.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property IDX = new Property(1, String.class, "idx", false, "IDX");
        public final static Property TITLE = new Property(2, String.class, "title", false, "TITLE");
        public final static Property TYPE = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property LEVEL = new Property(4, Integer.class, "level", false, "LEVEL");
        public final static Property PID = new Property(5, String.class, "pid", false, "PID");
        public final static Property TOP_ID = new Property(6, String.class, "topId", false, "TOP_ID");
    };


    public NavTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TYPE and LEVEL are both INTEGER, matching the Integer sort and count values bound into
        // them.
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
    protected void bindValues(SQLiteStatement stmt, ArticleType entity) {
        // Clearing stops a value bound for a previous entity from being reused where this entity's
        // field is null.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite picks the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String idx = entity.getCode();
        if (idx != null) {
            stmt.bindString(2, idx);
        }

        String title = entity.getName();
        if (title != null) {
            stmt.bindString(3, title);
        }

        // The entity's sort value is written to the TYPE column, so TYPE conditions in
        // DatabaseManager compare against sort.
        Integer type = entity.getSort();
        if (type != null) {
            stmt.bindLong(4, type);
        }

        // The count value goes to LEVEL, so the LEVEL equals 3 condition in DatabaseManager
        // selects entities whose count is 3.
        Integer level = entity.getCount();
        if (level != null) {
            stmt.bindLong(5, level);
        }

        String pid = entity.getIcon();
        if (pid != null) {
            stmt.bindString(6, pid);
        }

        // The remark value goes to TOP_ID, which DatabaseManager matches against another entity's
        // code.
        String topId = entity.getRemark();
        if (topId != null) {
            stmt.bindString(7, topId);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ArticleType readEntity(Cursor cursor, int offset) {
        // The constructor receives the columns in table order: _id, IDX, TITLE, TYPE, LEVEL, PID,
        // TOP_ID.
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
    protected Long updateKeyAfterInsert(ArticleType entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ArticleType entity, int offset) {
        // Fills an existing ArticleType using the reverse of the column-to-accessor mapping in
        // bindValues.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSort(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRemark(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ArticleType entity) {
        // A null entity gives a null key rather than throwing.
        return entity != null ? entity.getId() : null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
