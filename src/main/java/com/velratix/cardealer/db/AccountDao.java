/*
 * Maps Account objects to rows of the ACCOUNT SQLite table through greenDAO's AbstractDao, keyed
 * by the Long _id column. Properties, createTable, both bindValues methods and both readEntity
 * methods share one column order, 0 to 15. So a field's Property ordinal is also its cursor
 * offset, and that ordinal plus one is its statement bind index. Writes go from the entity through
 * bindValues into a statement; reads go from a cursor through readEntity, with readKey pulling
 * just the key. After an insert the base class hands the new row id to updateKeyAfterInsert, which
 * stores it back on the entity, so adding or moving a column means changing all of these places
 * together.
 */
package com.velratix.cardealer.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velratix.cardealer.entity.Account;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACCOUNT".
*/
public class AccountDao extends AbstractDao<Account, Long> {

    public static final String TABLENAME = "ACCOUNT";

    /**
     * Properties of entity Account.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name,
         * and _id alone is flagged as the key. The ordinal must equal the column's position in
         * createTable: for example Token is ordinal 5, so it is read at cursor offset 5 and bound
         * at index 6.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Userid = new Property(1, int.class, "userid", false, "USERID");
        public final static Property _name = new Property(2, String.class, "_name", false, "_NAME");
        public final static Property Username = new Property(3, String.class, "username", false, "USERNAME");
        public final static Property Userpass = new Property(4, String.class, "userpass", false, "USERPASS");
        public final static Property Token = new Property(5, String.class, "token", false, "TOKEN");
        public final static Property Company_id = new Property(6, int.class, "company_id", false, "COMPANY_ID");
        public final static Property Rightid = new Property(7, int.class, "rightid", false, "RIGHTID");
        public final static Property Company_name = new Property(8, String.class, "company_name", false, "COMPANY_NAME");
        public final static Property _position = new Property(9, String.class, "_position", false, "_POSITION");
        public final static Property LoginDate = new Property(10, Long.class, "loginDate", false, "LOGIN_DATE");
        public final static Property Province = new Property(11, String.class, "province", false, "PROVINCE");
        public final static Property Province_id = new Property(12, String.class, "province_id", false, "PROVINCE_ID");
        public final static Property Company_logo = new Property(13, String.class, "company_logo", false, "COMPANY_LOGO");
        /**
         * A Boolean property kept in an INTEGER column as 1 or 0, with NULL left for an unset
         * value.
         */
        public final static Property UserInformationCompleted = new Property(14, Boolean.class, "userInformationCompleted", false, "USER_INFORMATION_COMPLETED");
        public final static Property Isp = new Property(15, int.class, "isp", false, "ISP");
    }

    public AccountDao(DaoConfig config) {
        super(config);
    }
    
    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USERID is NOT NULL UNIQUE, so no two rows can share a userid: a plain insert of a
        // duplicate fails, while INSERT OR REPLACE removes the old row first. The int-typed fields
        // map to NOT NULL columns and the boxed or String ones to nullable columns.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USERID\" INTEGER NOT NULL UNIQUE ," + // 1: userid
                "\"_NAME\" TEXT," + // 2: _name
                "\"USERNAME\" TEXT," + // 3: username
                "\"USERPASS\" TEXT," + // 4: userpass
                "\"TOKEN\" TEXT," + // 5: token
                "\"COMPANY_ID\" INTEGER NOT NULL ," + // 6: company_id
                "\"RIGHTID\" INTEGER NOT NULL ," + // 7: rightid
                "\"COMPANY_NAME\" TEXT," + // 8: company_name
                "\"_POSITION\" TEXT," + // 9: _position
                "\"LOGIN_DATE\" INTEGER," + // 10: loginDate
                "\"PROVINCE\" TEXT," + // 11: province
                "\"PROVINCE_ID\" TEXT," + // 12: province_id
                "\"COMPANY_LOGO\" TEXT," + // 13: company_logo
                "\"USER_INFORMATION_COMPLETED\" INTEGER," + // 14: userInformationCompleted
                "\"ISP\" INTEGER NOT NULL );"); // 15: isp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a table that is not there does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Account entity) {
        // Clearing first matters because the statement is reused across entities. Null fields
        // below are simply left unbound, and without the clear they would keep the previous
        // entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id stays unbound, so SQLite stores NULL and AUTOINCREMENT picks a new id.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Primitive int fields are always bound, so USERID, COMPANY_ID, RIGHTID and ISP get 0 when
        // never set.
        stmt.bindLong(2, entity.getUserid());
 
        String _name = entity.get_name();
        if (_name != null) {
            stmt.bindString(3, _name);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(4, username);
        }
 
        String userpass = entity.getUserpass();
        if (userpass != null) {
            stmt.bindString(5, userpass);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
        stmt.bindLong(7, entity.getCompany_id());
        stmt.bindLong(8, entity.getRightid());
 
        String company_name = entity.getCompany_name();
        if (company_name != null) {
            stmt.bindString(9, company_name);
        }
 
        String _position = entity.get_position();
        if (_position != null) {
            stmt.bindString(10, _position);
        }
 
        Long loginDate = entity.getLoginDate();
        if (loginDate != null) {
            stmt.bindLong(11, loginDate);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(12, province);
        }
 
        String province_id = entity.getProvince_id();
        if (province_id != null) {
            stmt.bindString(13, province_id);
        }
 
        String company_logo = entity.getCompany_logo();
        if (company_logo != null) {
            stmt.bindString(14, company_logo);
        }
 
        Boolean userInformationCompleted = entity.getUserInformationCompleted();
        if (userInformationCompleted != null) {
            // True goes in as 1 and false as 0; readEntity turns any non-zero value back into
            // true.
            stmt.bindLong(15, userInformationCompleted ? 1L: 0L);
        }
        stmt.bindLong(16, entity.getIsp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Account entity) {
        // Same bindings as the DatabaseStatement overload, but for Android's SQLiteStatement. The
        // two must stay identical, or rows written through either path would differ.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getUserid());
 
        String _name = entity.get_name();
        if (_name != null) {
            stmt.bindString(3, _name);
        }
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(4, username);
        }
 
        String userpass = entity.getUserpass();
        if (userpass != null) {
            stmt.bindString(5, userpass);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(6, token);
        }
        stmt.bindLong(7, entity.getCompany_id());
        stmt.bindLong(8, entity.getRightid());
 
        String company_name = entity.getCompany_name();
        if (company_name != null) {
            stmt.bindString(9, company_name);
        }
 
        String _position = entity.get_position();
        if (_position != null) {
            stmt.bindString(10, _position);
        }
 
        Long loginDate = entity.getLoginDate();
        if (loginDate != null) {
            stmt.bindLong(11, loginDate);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(12, province);
        }
 
        String province_id = entity.getProvince_id();
        if (province_id != null) {
            stmt.bindString(13, province_id);
        }
 
        String company_logo = entity.getCompany_logo();
        if (company_logo != null) {
            stmt.bindString(14, company_logo);
        }
 
        Boolean userInformationCompleted = entity.getUserInformationCompleted();
        if (userInformationCompleted != null) {
            stmt.bindLong(15, userInformationCompleted ? 1L: 0L);
        }
        stmt.bindLong(16, entity.getIsp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; the key is its first
        // column, and a NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Account readEntity(Cursor cursor, int offset) {
        // Builds a new Account through the 16-argument constructor, whose parameter order must
        // follow the column order. Nullable columns are checked with isNull so NULL becomes null,
        // and the NOT NULL int columns are read directly. For the Boolean column a stored 1 gives
        // true, 0 gives false and NULL gives null.
        Account entity = new Account( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // userid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // _name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // username
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userpass
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // token
            cursor.getInt(offset + 6), // company_id
            cursor.getInt(offset + 7), // rightid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // company_name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // _position
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // loginDate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // province
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // province_id
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // company_logo
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // userInformationCompleted
            cursor.getInt(offset + 15) // isp
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        // Refills an existing Account in place from the same column layout, so an instance can be
        // refreshed instead of a new one allocated.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.getInt(offset + 1));
        entity.set_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUsername(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserpass(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompany_id(cursor.getInt(offset + 6));
        entity.setRightid(cursor.getInt(offset + 7));
        entity.setCompany_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.set_position(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLoginDate(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setProvince(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setProvince_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCompany_logo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setUserInformationCompleted(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        entity.setIsp(cursor.getInt(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Account entity, long rowId) {
        // Copies the row id SQLite assigned on insert into the entity. For example, an Account
        // inserted with a null _id gets 7, and later updates or deletes then address row 7.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Account entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Account entity) {
        // True once _id is set, either by loading from the table or by an insert.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write into existing Account objects, as
        // updateKeyAfterInsert and the in-place readEntity do.
        return true;
    }

}
