/*
 * An EditText subclass with no added behaviour; its three constructors only forward to EditText,
 * so it can be created from code or inflated from XML.
 */
package com.synetec.handscanner.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText used for the quantity field of list rows.
 */
public class ExtendedEditText extends EditText {

    public ExtendedEditText(Context context) {
        super(context);
    }

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
