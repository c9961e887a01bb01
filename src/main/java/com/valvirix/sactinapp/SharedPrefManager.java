package com.valvirix.sactinapp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.valvirix.sactinapp.ui.teacher.TeacherModel;

/**
 * The stored session. Login, which is not part of this app's code, writes the selected teacher as
 * JSON under KEY_SELECTED_TEACHER in the preferences named PREF_NAME.
 */
public class SharedPrefManager {
    public static final String PREF_NAME = "sactin_prefs";
    public static final String KEY_SELECTED_TEACHER = "selected_teacher";

    private final SharedPreferences preferences;

    private SharedPrefManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** A manager over the app's preferences, which Android keeps one of per process. */
    public static SharedPrefManager getInstance(Context context) {
        return new SharedPrefManager(context);
    }

    /** The teacher stored at login, or null when there is none. */
    public TeacherModel getSelected_teacher() {
        String json = preferences.getString(KEY_SELECTED_TEACHER, null);
        return json == null ? null : new Gson().fromJson(json, TeacherModel.class);
    }
}
