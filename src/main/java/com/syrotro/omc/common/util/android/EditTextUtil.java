/*
 * Helpers that read trimmed text from an Editable; both reject null with IllegalArgumentException.
 */
package com.syrotro.omc.common.util.android;

import android.text.Editable;

public final class EditTextUtil {

    private EditTextUtil() {
    }
    
    public static String getText(Editable editable) {
        if (editable == null) {
            throw new IllegalArgumentException("Editable may not be null!");
        }
        return editable.toString().trim();
    }
    
    public static boolean isEmpty(Editable editable) {
        if (editable == null) {
            throw new IllegalArgumentException("Editable may not be null!");
        }
        
        // Whitespace-only input counts as empty, e.g. "  " trims to "".
        return "".equals(getText(editable));
    }
}
