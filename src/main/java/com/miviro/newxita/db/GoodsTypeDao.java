/*
 * Maps GoodsType objects to the GOODS_TYPE table for greenDAO. Properties lists the eight columns
 * in order, and createTable and dropTable build the schema. bindValues writes an entity into a
 * prepared statement, and readEntity and readKey rebuild entities from a cursor. For each column,
 * the property ordinal, its position in CREATE TABLE, its bind index minus one and its cursor
 * offset are the same number, so a new field must be added at the same place in all of them.
 */
package com.miviro.newxita.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GoodsTypeDao extends AbstractDao<GoodsType, Long> {

    public static final String TABLENAME = "GOODS_TYPE";

    /**
     * Properties of entity GoodsType.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column is _id, declared INTEGER PRIMARY KEY, which makes it an alias of the
         * SQLite row id.
         */
        public final static Property ID = new Property(0, Long.class, "id", true, "_id");
        public final static Property IDX = new Property(1, String.class, "idx", false, "IDX");
        public final static Property NAME = new Property(2, String.class, "name", false, "NAME");
        public final static Property ICON = new Property(3, Integer.class, "icon", false, "ICON");
        public final static Property ICON_URL = new Property(4, String.class, "iconUrl", false, "ICON_URL");
        public final static Property PID = new Property(5, String.class, "pid", false, "PID");
        public final static Property TOP_ID = new Property(6, String.class, "topId", false, "TOP_ID");
        public final static Property SELECTED = new Property(7, Boolean.class, "selected", false, "SELECTED");
    } ;


    public GoodsTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists; DaoMaster's onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'GOODS_TYPE' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IDX' TEXT," + // 1: idx
                "'NAME' TEXT," + // 2: name
                "'ICON' INTEGER," + // 3: icon
                "'ICON_URL' TEXT," + // 4: iconUrl
                "'PID' TEXT," + // 5: pid
                "'TOP_ID' TEXT," + // 6: topId
                "'SELECTED' INTEGER);"); // 7: selected
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GOODS_TYPE'";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, GoodsType entity) {
        // Statements are reused, so clearing first stops a value bound for the previous entity
        // from staying in place of a null field.
        stmt.clearBindings();

        Long id = entity.getKey();
        // A null key leaves the column unbound, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String idx = entity.getIdx();
        if (idx != null) {
            stmt.bindString(2, idx);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        Integer icon = entity.getIcon();
        if (icon != null) {
            stmt.bindLong(4, icon);
        }

        String iconUrl = entity.getIconUrl();
        if (iconUrl != null) {
            stmt.bindString(5, iconUrl);
        }

        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(6, pid);
        }

        String topId = entity.getTopId();
        if (topId != null) {
            stmt.bindString(7, topId);
        }

        Boolean selected = entity.getSelected();
        if (selected != null) {
            // Booleans are stored as 1 or 0; readEntity turns any non-zero value back into true.
            stmt.bindLong(8, selected ? 1l: 0l);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, which is non-zero when
        // these columns follow others in a joined query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public GoodsType readEntity(Cursor cursor, int offset) {
        // Each read checks isNull first, because a NULL read with getLong or getInt could come
        // back as 0 and lose the difference.
        GoodsType entity = new GoodsType(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // idx
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // icon
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // iconUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pid
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // topId
                cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // selected
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(GoodsType entity, long rowId) {
        // Copies the row id that SQLite assigned into the entity, so an entity inserted with a
        // null key ends up holding its real key.
        entity.setKey(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, GoodsType entity, int offset) {
        // Uses the same column order as the constructor call above, but fills an existing object
        // instead of creating one.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdx(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setIconUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTopId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSelected(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(GoodsType entity) {
        // A null entity gives a null key rather than throwing.
        return entity != null ? entity.getKey() : null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows update calls on these entities.
        return true;
    }
}
