/*
 * Round-trips objects through Java serialization and Base64 text. serialize needs a Serializable
 * object graph. deserialize needs the same classes available, or it throws ClassNotFoundException.
 */
package com.obletia.digestionpatient.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 可序列化对象与字符串互转（Java 序列化后 Base64），用于存入 SharedPreferences
 */
public class SharedPrefsHelper {

    public static String serialize(Object object) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(object);
        // Closing first flushes the object stream's buffer into bos, so toByteArray sees every
        // byte.
        oos.close();
        return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
    }

    public static Object deserialize(String text) throws IOException, ClassNotFoundException {
        ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
        Object object = ois.readObject();
        ois.close();
        return object;
    }
}
