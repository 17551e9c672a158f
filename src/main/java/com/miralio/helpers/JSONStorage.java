package com.miralio.helpers;

import android.content.Context;

import com.google.gson.Gson;
import com.miralio.MiraLioApplication;
import com.miralio.models.ScreenModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

/**
 * Keeps each screen's JSON in a file of the app, so that it outlives the process.
 */
public class JSONStorage {

    /**
     * One file per screen id in the app's private files directory. The same id always gives the
     * same name, so a new copy replaces the old one.
     */
    static File screenFile(Context context, String screenId) {
        return new File(context.getFilesDir(), "screen_" + screenId + ".json");
    }

    /**
     * A null model leaves the stored copy as it is.
     */
    public static void putScreenModel(String screenId, ScreenModel screenModel) {
        if (screenModel == null)
            return;
        File file = screenFile(MiraLioApplication.getInstance(), screenId);
        // FileOutputStream truncates an existing file, so the stored copy is replaced whole.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new Gson().toJson(screenModel).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write is only logged; the caller is not told.
            Timber.e(e, "screen %s not stored", screenId);
        }
    }
}
