/*
 * Declares an empty class with no fields or methods.
 */
package com.syrotro.smartfast.android.control.record;

public class RecordLowImpl {}
