package com.zalbevan.cn.app.util;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Objects kept in the settings as Java serialization in Base64 (elements must be Serializable). */
public class SpUtil {

    public static <T> void putList(Context context, String key, List<T> list) {
        putObject(context, key, list == null ? null : new ArrayList<>(list));
    }

    /** The list stored under key, with its element types; null when none. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> getList(Context context, String key) {
        return (List<T>) getObject(context, key);
    }

    /** Stores the object (null removes it). */
    public static void putObject(Context context, String key, Serializable object) {
        if (object == null) {
            PreferUtils.sp(context).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(object);
            }
            PreferUtils.putString(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            throw new IllegalArgumentException("not serializable: " + key, e);
        }
    }

    /** The object stored under key; null when none or unreadable (e.g. from an older app version). */
    public static Object getObject(Context context, String key) {
        String s = PreferUtils.getString(context, key);
        if (s.isEmpty()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(s, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }
}
