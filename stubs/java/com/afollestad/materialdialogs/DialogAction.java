package com.afollestad.materialdialogs;

/**
 * Stand-in for material-dialogs, whose served build needs libraries that are not served: the
 * dialog's buttons.
 */
public enum DialogAction {
    POSITIVE, NEGATIVE
}
