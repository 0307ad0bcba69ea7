/*
 * Persists a list of MedicineTypeBean in private SharedPreferences as one serialized string under
 * a single key, and reads it back on demand. Every load deserializes from preferences again, so
 * nothing is kept in memory between calls. Saving replaces the whole list, and clearing writes an
 * empty string, which loading treats as no cache by returning null. The singleton keeps the
 * Context from its first caller.
 */
package com.obletia.digestionpatient.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.obletia.digestionpatient.bean.MedicineTypeBean;
import com.obletia.digestionpatient.utils.LogUtils;
import com.obletia.digestionpatient.utils.SharedPrefsHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地缓存服务器类别信息。
 */
public class MedicineTypeCache {
    private static final String PREFS_NAME = "ServerMedicineHandler";
    private static final String DEVICES_KEY = "DEVICES_KEY";

    private static MedicineTypeCache instance = null;
    private Context context;
    private static Map<String, MedicineTypeBean> medicineCache = new HashMap<String, MedicineTypeBean>();

    /**
     * 获取单例
     */
    public static MedicineTypeCache getInstance(Context context) {
        if (instance == null) {
            // Once the instance exists, the context passed on later calls is ignored.
            instance = new MedicineTypeCache(context);
        }
        return instance;
    }

    private MedicineTypeCache() {
    }

    private MedicineTypeCache(Context context) {
        this.context = context;
    }

    /**
     * 不为空时才保存
     */
    public void saveIfNotEmpty(List<MedicineTypeBean> medicineTypeBeans) {
        try {
            // A null or empty list leaves the stored list as it was, so an empty reply does not
            // wipe the cache.
            if (medicineTypeBeans != null && medicineTypeBeans.size() > 0) {
                saveMedicineTypes(medicineTypeBeans);
            } else if (medicineTypeBeans != null && medicineTypeBeans.size() == 0) {

            }
        } catch (Exception e) {
            LogUtils.e(e, "处理消息反馈异常", new Object[0]);
        }
    }

    /**
     * 保存类别列表
     */
    public void saveMedicineTypes(List<MedicineTypeBean> medicineTypeBeans) {
        try {
            // If serialization fails, the error is logged and nothing is written, so the previous
            // value stays.
            String serverHandlers = SharedPrefsHelper.serialize(medicineTypeBeans);
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
            SharedPreferences.Editor editor = settings.edit();

            editor.putString(DEVICES_KEY, serverHandlers);
            // commit writes synchronously before returning, so a load right after this sees the
            // new list.
            editor.commit();
        } catch (Exception e) {
            LogUtils.e("存储" + medicineTypeBeans + "异常！", e);
            e.printStackTrace();
        }
    }

    public void saveAll(List<MedicineTypeBean> medicineTypeBeans) {
        saveMedicineTypes(medicineTypeBeans);
    }

    /**
     * 清空类别列表
     */
    public void clearMedicineTypes() {
        try {
            SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
            SharedPreferences.Editor editor = settings.edit();

            // Writing an empty string instead of removing the key gives the same result, because
            // loadMedicineTypes treats an empty string like a missing key.
            editor.putString(DEVICES_KEY, "");
            editor.commit();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 获取缓存
     *
     * @return 类列表
     */
    public List<MedicineTypeBean> loadMedicineTypes() {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        // The empty default covers a key that was never written.
        String serverHandlers = settings.getString(DEVICES_KEY, "");
        List<MedicineTypeBean> list = null;
        if (serverHandlers == null || "".equals(serverHandlers)) {
            return list;
        }
        try {
            // This is an unchecked cast. If the stored text cannot be deserialized, the error is
            // logged and null is returned, the same as for an empty cache.
            list = (List<MedicineTypeBean>) SharedPrefsHelper.deserialize(serverHandlers);
        } catch (Exception e) {
            LogUtils.e("获取" + serverHandlers + "异常！", e);
        }
        return list;
    }

    public List<MedicineTypeBean> getAll() {
        return loadMedicineTypes();
    }

    /**
     * 获取第一个类别
     *
     * @return 类别
     */
    public MedicineTypeBean getFirstMedicineType() {
        List<MedicineTypeBean> medicineBeanList = loadMedicineTypes();
        MedicineTypeBean medicineTypeBean = null;
        // Returns null both when nothing is cached and when the cached list is empty.
        if (medicineBeanList != null && 0 < medicineBeanList.size()) {
            medicineTypeBean = medicineBeanList.get(0);
        }
        return medicineTypeBean;
    }

}
