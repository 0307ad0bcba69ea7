/*
 * Opens one SQLite database file, wraps it in an ORMLite connection source, and serves typed DAO
 * queries and raw SQL updates over it. Callers usually reach it through the shared getInstance
 * helper, whose constructor copies a bundled raw resource to external storage when the file is
 * missing. The db and connectionSource fields are the shared state. When they are null, getDao
 * returns null and the query helpers catch the resulting exception, returning null or an empty
 * list. The helpers that call db directly need an open database. A mission's ZT column moves it
 * between the lists: null means pending and '1' means committed.
 */
package com.obletia.digestionpatient.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Base64;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.db.bean.EQP_JYXDL;
import com.obletia.digestionpatient.db.bean.EQP_NZC;
import com.obletia.digestionpatient.db.bean.GG_DMNR;
import com.obletia.digestionpatient.db.bean.GIS_RWJL;
import com.obletia.digestionpatient.db.bean.GasPrepare;
import com.obletia.digestionpatient.db.bean.GasPrepareDetailImg;
import com.obletia.digestionpatient.db.bean.GasPrepareDetailWord;
import com.obletia.digestionpatient.db.bean.Tab_EQP_LINE;
import com.obletia.digestionpatient.db.bean.UsersItem;
import com.obletia.digestionpatient.utils.ImageUtils;
import com.obletia.digestionpatient.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * 数据库帮助类
 */
public class DBHelper {

    /**
     * Resolved once, when the class loads, to the external storage root.
     */
    public static final String SDCARD_PATH = Environment
            .getExternalStorageDirectory().getAbsolutePath();
    public static final String ROOT_DIR = SDCARD_PATH + "/pw/";

    public static final String DB_NAME = "pw.db";

    //获取数据库实例
    private static DBHelper dbHelper;

    //编写数据库
    private SQLiteDatabase db;

    //数据库连接的变量，编写数据库的变量
    private AndroidConnectionSource connectionSource;

    public static String APP_NAME = "pw";


    /**
     * Later calls return the first instance and ignore their context. After close() the same, now
     * closed, instance is still returned.
     */
    public static DBHelper getInstance(Context context) {
        if (dbHelper == null) {
            dbHelper = new DBHelper(context);
        }
        return dbHelper;
    }

    /**
     * Returns true only if the database is open and passes the integrity check. No method here
     * ends the transaction, so the caller has to end it through getDb().
     */
    public boolean beginTransaction() {
        boolean isRealse = false;
        if (db != null && db.isDatabaseIntegrityOk()) {
            db.beginTransaction();
            isRealse = true;
        }
        return isRealse;
    }

    /**
     * createOrUpdate inserts or updates the row by its id. A null obj writes nothing and still
     * returns true, while a null DAO or a database error returns false.
     */
    public <T> boolean saveObject(Class<T> clazz, T obj) {
        boolean issave = true;
        try {
            if (obj != null) {
                Dao<T, ?> dao = getDao(clazz);
                dao.createOrUpdate(obj);
            }
        } catch (Exception e) {
            issave = false;
            e.printStackTrace();
        }
        return issave;
    }

    public <T> boolean deleteObject(Class<T> clazz, T obj) {
        boolean issave = true;
        try {
            if (obj != null) {
                Dao<T, ?> dao = getDao(clazz);
                dao.delete(obj);
            }
        } catch (Exception e) {
            issave = false;
            e.printStackTrace();
        }
        return issave;
    }

    /**
     * Opens rootPath + "/" + name only if both the folder and the file exist. Otherwise db and
     * connectionSource stay null, so queries return null or empty results and saves return false.
     */
    public DBHelper(String rootPath, String name) {
        File rootFile = new File(rootPath);
        if (rootFile.exists()) {
            File dbFile = new File(rootPath + "/" + name);
            if (dbFile.exists()) {
                db = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
                if (db != null) {
                    connectionSource = new AndroidConnectionSource(db);
                }
            }
        }
    }

    public DBHelper(Context context) {
        // The file sits directly under the storage root, not under ROOT_DIR.
        File file = new File(SDCARD_PATH + File.separator + DBHelper.DB_NAME);
        if (!file.exists()) {
            try {
                ImageUtils.copyRawResource(context, file, R.raw.gasapp);
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.show3(context, "初始化数据库失败！");
            }
        }
        // Runs even when the copy failed, so a failed copy surfaces here as an exception from
        // openDatabase.
        db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        connectionSource = new AndroidConnectionSource(db);
    }

    /**
     * Wraps one statement in a transaction. If execSQL throws, setTransactionSuccessful is skipped
     * and endTransaction rolls back, and the error is only printed.
     */
    public void updateDB(String sql) {
        if (db != null) {
            try {
                db.beginTransaction();
                db.execSQL(sql);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
    }

    // 带参数绑定的更新，参数不拼接进SQL
    private void updateDB(String sql, Object[] bindArgs) {
        if (db != null) {
            try {
                db.beginTransaction();
                // The values are bound to the ? placeholders in array order, so the SQL text and
                // the array must list the columns in the same order.
                db.execSQL(sql, bindArgs);
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    @SuppressWarnings("unchecked")
    public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws Exception {
        D dao = null;
        // Returns null when no connection is open. The calls chained on that null then throw
        // inside the callers' try blocks.
        if (connectionSource != null) {
            dao = DaoManager.createDao(connectionSource, clazz);
        }
        return dao;
    }

    /**
     * The connection source is closed before the database it wraps. Both fields are nulled, so a
     * second close does nothing.
     */
    public void close() {
        if (connectionSource != null) {
            connectionSource.close();
            connectionSource = null;
        }

        if (db != null) {
            db.close();
            db = null;
        }
    }

    public List<GG_DMNR> queryGG_DMNR() {
        List<GG_DMNR> list = null;
        try {
            // Sorted by ID ascending. Returns null, not an empty list, on failure.
            list = getDao(GG_DMNR.class).queryBuilder().orderBy("ID", true).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Matches the ID column and returns the first hit, or null when nothing matches or the query
     * fails.
     */
    public <T> T queryTableById(Class<T> clazz, String id) {
        List<T> re = null;
        T data = null;
        try {
            re = getDao(clazz).queryBuilder().where().eq("ID", id).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (re != null && re.size() > 0) data = re.get(0);
        return data;
    }

    public void missionCommit(String id) {
        // Setting ZT to '1' moves the mission out of queryGIS_RWJL, which selects null ZT, and
        // into getListMission, which selects ZT = 1.
        String sql = "update GIS_RWJL set ZT='1' where ID=?";
        db.execSQL(sql, new Object[]{id});
    }

    public List<EQP_NZC> queryEQP_NZCByLineID(String lineId) {
        // The empty list is kept if the query throws, so callers get an empty list rather than
        // null.
        List<EQP_NZC> list = new ArrayList<EQP_NZC>();
        try {
            list = getDao(EQP_NZC.class).queryBuilder().where().eq("ID_EQP_LINE", lineId).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<EQP_JYXDL> queryEQP_JYXDLByLineID(String lineId) {
        // A two-step lookup: collect the ids of the line's EQP_NZC rows, then fetch the EQP_JYXDL
        // rows whose ID_EQP_NZC is in that set.
        List<EQP_NZC> nzcs = queryEQP_NZCByLineID(lineId);
        List<String> ids = new ArrayList<String>();
        for (EQP_NZC cc : nzcs) {
            ids.add(cc.getId());
        }
        List<EQP_JYXDL> list = new ArrayList<EQP_JYXDL>();
        try {
            list = getDao(EQP_JYXDL.class).queryBuilder().where().in("ID_EQP_NZC", ids).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public EQP_NZC queryEQP_NZCByLine(Tab_EQP_LINE line3) {
        List<EQP_NZC> nzcs = null;
        try {
            getDao(EQP_NZC.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (nzcs != null && nzcs.size() != 0) {
            return nzcs.get(0);
        } else {
            return null;
        }
    }

    /**
     * Each statement goes through updateDB in its own transaction, so a failing delete is printed
     * and the rest still run.
     */
    public void clearDB() {
        List<String> ss = new ArrayList<String>();
        ss.add("1");
        ss.add("delete from EQP_DP");
        ss.add("delete from EQP_GAN");
        ss.add("delete from EQP_JYXDL");
        ss.add("delete from EQP_KG");
        ss.add("delete from EQP_KP");
        ss.add("delete from EQP_LINE");
        ss.add("delete from EQP_LX");
        ss.add("delete from EQP_NZC");
        Iterator<String> it = ss.iterator();
        while (it.hasNext()) {
            updateDB(it.next());
        }
    }

    /**
     * An existing row for userID is returned as stored. userName and password are used only when a
     * new row is created, and any error yields null.
     */
    public UsersItem checkUser(String userID, String userName, String password) {
        UsersItem user = null;
        try {
            Dao<UsersItem, String> dao = getDao(UsersItem.class);
            List<UsersItem> users = dao.queryBuilder().where().eq("ID", userID).query();
            if (users != null && users.size() > 0) {
                user = users.get(0);
            } else {
                user = new UsersItem();
                user.setID(userID);
                user.setUSER_NAME(userName);
                // Only the salted hash is stored, not the plain password.
                user.setPASSWORD(hashPassword(password));
                dao.createOrUpdate(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
            user = null;
        }
        return user;
    }

    /**
     * A salted PBKDF2 hash as "salt:hash" in Base64, so the database on shared storage never holds
     * the password itself.
     */
    private static String hashPassword(String password) throws GeneralSecurityException {
        // A fresh 16-byte random salt per call means the same password gives a different stored
        // value each time. A comparison has to reuse the salt stored before the colon.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        // 10000 iterations with a 256-bit key length give a 32-byte hash.
        byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
        // With NO_WRAP the 16-byte salt encodes to 24 characters and the 32-byte hash to 44. That
        // makes a 69-character value including the colon.
        return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
    }

    public UsersItem getUser(String userID) {
        UsersItem user = null;
        try {
            // queryForFirst yields null when no user has this ID.
            user = getDao(UsersItem.class).queryBuilder().where().eq("ID", userID).queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * Removes everything tied to one id. Nine equipment tables are matched on TG_ID and the
     * mission table on TQID, all inside one transaction with the same bound id.
     */
    public void emptyRwglMission(String id) {
        List<String> ss = new ArrayList<String>();
        ss.add("delete from EQP_BYQ where TG_ID=?");
        ss.add("delete from EQP_DP where TG_ID=?");
        ss.add("delete from EQP_GAN where TG_ID=?");
        ss.add("delete from EQP_JYXDL where TG_ID=?");
        ss.add("delete from EQP_KG where TG_ID=?");
        ss.add("delete from EQP_KP where TG_ID=?");
        ss.add("delete from EQP_LINE where TG_ID=?");
        ss.add("delete from EQP_LX where TG_ID=?");
        ss.add("delete from EQP_NZC where TG_ID=?");
        ss.add("delete from GIS_RWJL where TQID=?");
        db.beginTransaction();
        Iterator<String> it = ss.iterator();
        while (it.hasNext()) {
            String s = it.next();
            db.execSQL(s, new Object[]{id});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    //获取任务列表
    public List<GIS_RWJL> getListMission(String rwid) {
        List<GIS_RWJL> list = new ArrayList<GIS_RWJL>();
        try {
            // Only committed missions (ZT = 1) received by rwid, the value matched against the
            // LQRID column.
            list = getDao(GIS_RWJL.class).queryBuilder().where().eq("LQRID", rwid).and().eq("ZT", 1).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    //没有ＩＤ
    public GIS_RWJL queryGIS_RWJLByGanTqId(String tqID) {
        GIS_RWJL list = null;
        try {
            // The first pending mission (ZT null) for this TQID, or null when there is none.
            list = getDao(GIS_RWJL.class).queryBuilder().where().eq("TQID", tqID).and().isNull("ZT").queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public GasPrepare getGasPrepare(String id) {
        GasPrepare list = null;
        try {
            // Keyed by gastroscopy_id, the same key updateMain uses for its update.
            list = getDao(GasPrepare.class).queryBuilder().where().eq("gastroscopy_id", id).queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public GasPrepareDetailWord getGasPrepareDetailWord(String id) {
        GasPrepareDetailWord list = null;
        try {
            list = getDao(GasPrepareDetailWord.class).queryBuilder().where().eq("id", id).queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<GasPrepareDetailImg> getListImg(String id) {
        List<GasPrepareDetailImg> list = new LinkedList<GasPrepareDetailImg>();
        try {
            // Ascending sort_no, the value updateImage writes, so updating an image can change its
            // position in this list.
            list = getDao(GasPrepareDetailImg.class).queryBuilder().orderBy("sort_no", true).where().eq("prepare_id", id).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    public List<GasPrepareDetailWord> getListWord(String id) {
        List<GasPrepareDetailWord> list = new LinkedList<GasPrepareDetailWord>();
        try {
            // No ordering is set, so rows come back in whatever order the database returns them.
            list = getDao(GasPrepareDetailWord.class).queryBuilder().where().eq("prepare_id", id).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    //获取任务列表
    public List<GIS_RWJL> queryGIS_RWJL() {
        List<GIS_RWJL> list = new ArrayList<GIS_RWJL>();
        try {
            list = getDao(GIS_RWJL.class).queryBuilder().where().isNull("ZT").query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void updateMain(String name4, String name6, String name7, String id) {
        // name4, name6 and name7 go to medical_name, inspection_name and inspection_state, in that
        // order.
        String sql = "update gas_prepare set medical_name=?,inspection_name=?,inspection_state=? "
                + " where gastroscopy_id=?";
        updateDB(sql, new Object[]{name4, name6, name7, id});
    }

    public void updateWord(String content, String doseTime, String id) {
        // Keyed by id, the same column that getGasPrepareDetailWord looks up.
        String sql = "update gas_prepare_detail_word set content=?,dose_time=? where id=?";
        updateDB(sql, new Object[]{content, doseTime, id});
    }

    public void updateImage(String id, int sort, String path, int times) {
        // The array order (path, sort, times, id) matches the placeholders uri, sort_no, times and
        // id.
        String sql = "update gas_prepare_detail_img set uri=?,sort_no=?, times=? " + "where id=?";
        updateDB(sql, new Object[]{path, sort, times, id});
    }

    /**
     * Deletes one image row by its id, inside a transaction. The open database is used directly,
     * so this needs a database that has not been closed.
     */
    public void deleteImages(String id) {
        final List<String> ss = new LinkedList<String>();
        ss.add("delete from gas_prepare_detail_img where id=?");
        db.beginTransaction();
        for (String s : ss) {
            db.execSQL(s, new Object[]{id});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }


}
