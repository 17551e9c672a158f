package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

/**
 * Stand-in for material-dialogs, whose served build needs libraries that are not served: a
 * dialog with a title, a text and two buttons, shown as an AlertDialog. The negative button only
 * closes it.
 */
public class MaterialDialog {

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    /**
     * Collects the dialog's parts; show builds and shows it.
     */
    public static class Builder {
        private final AlertDialog.Builder builder;
        private SingleButtonCallback onPositive;
        /**
         * Defaults to OK, so a positive button always shows. material-dialogs shows none unless
         * positiveText is set.
         */
        private int positiveText = android.R.string.ok;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder title(int title) {
            builder.setTitle(title);
            return this;
        }

        public Builder content(int content) {
            builder.setMessage(content);
            return this;
        }

        public Builder content(CharSequence content) {
            builder.setMessage(content);
            return this;
        }

        public Builder positiveText(int positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeText(int negativeText) {
            builder.setNegativeButton(negativeText, null);
            return this;
        }

        public Builder onPositive(SingleButtonCallback onPositive) {
            this.onPositive = onPositive;
            return this;
        }

        public MaterialDialog show() {
            final MaterialDialog dialog = new MaterialDialog();
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (onPositive != null)
                        onPositive.onClick(dialog, DialogAction.POSITIVE);
                }
            }).show();
            return dialog;
        }
    }
}
