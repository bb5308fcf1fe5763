/*
 * Callback interface; the implementor receives the new position when the shown subject changes.
 */
package com.syrotro.omc.survey.android.view;

public interface FilpperCallback {
    
    public void subjectChange(int position);
    
}
