/*
 * Static helpers that read the app's own package and manifest data, work with the platform
 * contacts provider, and fire intents that add a launcher shortcut or open an APK for
 * installation. The version getters both go through getPackageInfo, which turns a failed lookup
 * into an empty PackageInfo instead of null. The contact methods use the Context's ContentResolver
 * and pass any exception on to the caller, while the package and meta-data helpers log or swallow
 * lookup failures and return defaults.
 */
package com.obletia.digestionpatient.utils;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.ContactsContract;

import java.io.File;
import java.util.ArrayList;

/**
 * 应用辅助类
 */
public class AppHelper {

    /**
     * 获取应用信息【PackageInfo】
     */
    public static PackageInfo getPackageInfo(Context context) {
        // Stays null when the lookup throws, which sends the return below to the empty fallback.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        // Never returns null; the fallback has versionCode 0 and a null versionName, so callers
        // get those values when the package cannot be found.
        return packageInfo == null ? new PackageInfo() : packageInfo;
    }

    /**
     * 获取版本号
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;//错误则返回0
        try {
            versionCode = getPackageInfo(context).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取版本名称
     */
    public static String getVersionName(Context context) {
        String versionName = "";//错误则返回Empty
        try {
            // The failed-lookup fallback carries a null versionName, so this can return null
            // rather than the empty string set above.
            versionName = getPackageInfo(context).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取Meta-data
     */
    public static String getMetaData(Context context, String key) {
        // Null arguments, a failed lookup, an absent key or a non-string value all end in null.
        if (context == null || key == null) {
            return null;
        }
        ApplicationInfo ai = null;
        try {
            // GET_META_DATA is required; without it ApplicationInfo.metaData is left null and
            // every key would read as missing.
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
        }
        final Bundle metaData = ai == null ? null : ai.metaData;
        return metaData == null ? null : metaData.getString(key);
    }

    /**
     * 读取手机联系人
     */
    public static void readContacts(Context context) throws Exception {
        // Lists every contact id, then for each one queries that contact's data rows and appends
        // its name, email and phone values, picked by mimetype, to a per-contact string.
        Uri uri = Uri.parse("content://com.android.contacts/contacts");

        ContentResolver resolver = context.getContentResolver();
        // Only _ID is projected, so column 0 in the loop is the contact id.
        Cursor cursor = resolver.query(uri, new String[]{ContactsContract.Contacts._ID}, null, null, null);//为null查询所有

        while (cursor.moveToNext()) {
            int contractID = cursor.getInt(0); //是他姓名与电话的唯一标识属性
            StringBuilder sb = new StringBuilder("contractID=");
            sb.append(contractID);
            //根据_id/contact_id去data表中查询数据
            uri = Uri.parse("content://com.android.contacts/contacts/" + contractID + "/data");
            // Rows whose mimetype is not one of the three compared below are passed over; a
            // contact with several phones or emails appends each one.
            Cursor dataCursor = resolver.query(uri, new String[]{"mimetype", "data1", "data2"}, null, null, null);
            //遍历
            while (dataCursor.moveToNext()) {
                String data1 = dataCursor.getString(dataCursor.getColumnIndex("data1"));
                String mimetype = dataCursor.getString(dataCursor.getColumnIndex("mimetype"));
                if ("vnd.android.cursor.item/name".equals(mimetype)) {
                    sb.append(",name=" + data1);
                } else if ("vnd.android.cursor.item/email_v2".equals(mimetype)) {
                    sb.append(",email=" + data1);
                } else if ("vnd.android.cursor.item/phone_v2".equals(mimetype)) {
                    sb.append(",phone=" + data1);
                }
            }
            // Each data cursor is closed before moving to the next contact, so only one is open at
            // a time.
            dataCursor.close();
        }
        cursor.close();
    }

    /**
     * 根据电话号码取得联系人
     */
    public static void queryContactByPhone(Context context) throws Exception {
        // Looks up a fixed number through the phone filter URI and reads the display name of the
        // first matching row only; with no match the cursor is just closed.
        String phone = "13000000000";

        Uri uri = Uri.parse("content://com.android.contacts/data/phones/filter/" + phone);

        Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (cursor.moveToFirst()) {
            cursor.getString(0);//获取name
        }
        cursor.close();
    }

    /**
     * 添加联系人
     */
    public static void addContact(Context context, String name, String phoneNum) throws Exception {
        Uri rawContactUri = Uri.parse("content://com.android.contacts/raw_contacts");//1首先向raw_contacts插入空值，目的是获取id
        ContentResolver resolver = context.getContentResolver();
        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();

        // This raw-contact insert must stay at index 0, because both data inserts below take
        // raw_contact_id from result 0 through withValueBackReference.
        ContentProviderOperation operation1 = ContentProviderOperation.newInsert(rawContactUri).withValue("account_name", null).build();
        operationList.add(operation1);

        Uri uri = Uri.parse("content://com.android.contacts/data");
        // Name row: under the structured-name mimetype, data2 holds the given name.
        ContentProviderOperation operation2 = ContentProviderOperation.newInsert(uri)//2
                .withValueBackReference("raw_contact_id", 0)
                .withValue("mimetype", "vnd.android.cursor.item/name")
                .withValue("data2", name)
                .build();
        operationList.add(operation2);

        // Phone row: data1 is the number and data2 is the phone type, "2" being Phone.TYPE_MOBILE.
        ContentProviderOperation operation3 = ContentProviderOperation.newInsert(uri)//3
                .withValueBackReference("raw_contact_id", 0)
                .withValue("mimetype", "vnd.android.cursor.item/phone_v2")
                .withValue("data1", phoneNum)
                .withValue("data2", "2")
                .build();

        operationList.add(operation3);
        //executes the given list of content provider operations as a single transaction.
        resolver.applyBatch(ContactsContract.AUTHORITY, operationList);
    }

    /**
     * 创建应用快捷方式
     */
    public void createShortcut(Context context, int idRes, int iconRes) {
        // Instance method, unlike the rest of the class; it broadcasts the launcher
        // install-shortcut action with a title from idRes and an icon from iconRes.
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        String title = context.getResources().getString(idRes);//快捷方式的名称
        Parcelable icon = Intent.ShortcutIconResource.fromContext(context, iconRes);//快捷方式的图标
        // The shortcut relaunches context.getClass(), so the passed context should be the Activity
        // the shortcut is meant to open.
        Intent intent = new Intent(context, context.getClass());
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);//名字
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);//图标
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);//意图
        context.sendBroadcast(shortcut);
    }

    /**
     * 安装应用
     */
    public static void installApk(File dir, String appName, Context context) {
        File apkFile = new File(dir, appName);
        if (!apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start from a non-Activity context such as an Application.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

}
