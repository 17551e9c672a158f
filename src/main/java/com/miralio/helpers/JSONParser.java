package com.miralio.helpers;

import android.content.Context;

import com.google.gson.Gson;
import com.miralio.models.ScreenModel;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Reads the stored screens and compares their dates.
 */
public class JSONParser {

    /**
     * Both dates must be in this form: a four-digit year, then 24-hour time to the second.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    @Inject
    public JSONParser() {
    }

    /**
     * The screen that JSONStorage stored, or null when there is none.
     */
    public ScreenModel getLocalScreenModel(Context context, String screenId) {
        File file = JSONStorage.screenFile(context, screenId);
        if (!file.exists())
            return null;
        try {
            // Reads the whole file as UTF-8, the encoding JSONStorage writes it in.
            return new Gson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), ScreenModel.class);
        } catch (IOException e) {
            // A read failure is treated like a missing file.
            return null;
        }
    }

    /**
     * True while the local copy is not older than the navigation's date; a date that does not
     * parse counts as old, and no navigation date as not newer.
     */
    public boolean dateControlString(String localDate, String navigationDate) {
        if (navigationDate == null)
            return true;
        // A new format on each call, since SimpleDateFormat is not thread-safe. Locale.US keeps
        // parsing the same on any device locale.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        try {
            // Equal times count as current: only a strictly later navigation date makes the local
            // copy old.
            return !format.parse(localDate).before(format.parse(navigationDate));
        } catch (ParseException e) {
            return false;
        }
    }
}
